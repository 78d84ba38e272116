/*
 * Takes completed requests from RequestQueue and queues each one again on its endpoint with a new
 * empty buffer of the same capacity. While the queue is empty it backs off with sleeps, and it
 * runs until stop clears the volatile running flag.
 */
package cn.zenmerel.uartlib.transfer;

import android.hardware.usb.UsbRequest;
import android.os.Build;
import android.os.SystemClock;

import java.nio.ByteBuffer;

public class RequestRequeuer implements Runnable {

    private RequestQueue queue;
    private volatile boolean running;
    // 用idle来判断是否无数据，空闲时暂停poll以节省cpu使用率。
    private int idleCount = 0;

    public RequestRequeuer(RequestQueue queue) {
        this.queue = queue;
        running = true;
    }

    private void sleepQuietly(long millis, int nanos) {
        try {
            Thread.sleep(millis, nanos);
        } catch (InterruptedException e) {
        }
    }

    public void stop() {
        running = false;
    }

    @Override
    public void run() {
        Thread.currentThread().setPriority(Thread.NORM_PRIORITY);

        while (running) {

            UsbRequest req = queue.poll();
            if (req == null) {
                // Sleeps 10 ms per consecutive empty poll, up to 100 ms: 10, 20, 30 ms and so on.
                SystemClock.sleep(Math.min(++idleCount*10, 100));
                continue;
            } else {
                idleCount = 0;
            }

            int bufSize = ((ByteBuffer) req.getClientData()).capacity();
            // A fresh buffer starts at position zero, so the position ReceiveLoop reads counts
            // only the next transfer's bytes, and the old array already handed to DataHandler is
            // not overwritten.
            ByteBuffer buf = ByteBuffer.allocate(bufSize);
            req.setClientData(buf);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                req.queue(buf);
            } else {
                req.queue(buf, bufSize);
            }
            // A short 50-microsecond pause after each requeue; an interrupt only cuts the pause
            // short.
            sleepQuietly(0, 50000);
        }
    }
}
