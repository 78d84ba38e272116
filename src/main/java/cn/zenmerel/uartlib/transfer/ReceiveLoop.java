/*
 * Keeps a pool of inbound USB requests queued on a device connection and drains them as they
 * complete. The constructor classifies the chip, builds the endpoint list and queues one request
 * per entry. run then waits on the connection, passes each completed buffer's filled bytes to
 * DataHandler and hands the request to RequestQueue. From there RequestRequeuer queues it again
 * with a fresh buffer. The started flag ties construction, run and stop together.
 */
package cn.zenmerel.uartlib.transfer;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbRequest;
import android.os.Build;
import android.os.SystemClock;

import cn.zenmerel.uartlib.chip.type.ChipType2;
import cn.zenmerel.uartlib.core.device.ChipDevice;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

public class ReceiveLoop implements Runnable {

    private UsbDeviceConnection connection;
    private DataHandler handler;
    private RequestQueue queue;
    private List<UsbEndpoint> endpoints;

    /**
     * Number of rounds in queueRequests: each bulk endpoint gets this many outstanding requests,
     * while interrupt endpoints get only one.
     */
    private final int queueDepth = 160;

    /**
     * Set to true once the requests are queued and read by the thread running run, so being
     * volatile lets a stop from another thread end the loop.
     */
    private volatile boolean started = false;
    private boolean isCh343;


    public ReceiveLoop(ChipType2 chipType, UsbDeviceConnection connection, DataHandler handler, RequestQueue queue, ArrayList<ChipDevice.EndpointPair> pairs) {
        this.connection = connection;
        this.handler = handler;
        this.queue = queue;
        this.endpoints = new ArrayList<>();
        setChipType(chipType);
        queueRequests(pairs);
    }

    private void sleepQuietly(long millis, int nanos) {
        try {
            Thread.sleep(millis, nanos);
        } catch (InterruptedException e) {
        }
    }

    private void setChipType(ChipType2 t) {
        // The chip types listed here get one-packet receive buffers instead of four-packet buffers
        // in queueRequests.
        if (t == ChipType2.CHIP_CH343G_AUTOBAUD || t == ChipType2.CHIP_CH343GP || t == ChipType2.CHIP_CH343K || t == ChipType2.CHIP_CH343J || t == ChipType2.CHIP_CH341) {
            isCh343 = true;
        } else {
            isCh343 = false;
        }
    }

    private void queueRequests(ArrayList<ChipDevice.EndpointPair> pairs) {
        ArrayList<UsbEndpoint> eps = new ArrayList<>();
        for(ChipDevice.EndpointPair p: pairs) {
            eps.add(p.getFirstEndpoint());
            eps.add(p.getSecondEndpoint());
        }

        // Every endpoint is added on round zero, but interrupt endpoints are skipped after that;
        // with one bulk and one interrupt endpoint the list ends with 161 entries.
        for(int i=0; i< queueDepth; i++)
            for (UsbEndpoint e : eps) {

                if (e.getType() == UsbConstants.USB_ENDPOINT_XFER_INT && i != 0) {
                    continue;
                }

                // for interrupt endpoints queue no more than 1 deep
                this.endpoints.add(e);
            }

        for(UsbEndpoint e: this.endpoints) {
            UsbRequest request = new UsbRequest();
            int bufferSize;

            // For a 64-byte max packet size this gives 64 bytes on these chips and 256 bytes
            // otherwise.
            if (isCh343) {
                // buffer of one packet
                bufferSize = e.getMaxPacketSize();
            } else {
                // 4 full packets
                bufferSize = e.getMaxPacketSize() * 4;
            }
            // Initialization is tried up to five times; if every try fails, no request is queued
            // for this entry.
            for (int k = 0; k < 5; ++k) {
                if (request.initialize(this.connection, e)) {
                    ByteBuffer buf = ByteBuffer.allocate(bufferSize);
                    // The buffer is stored as client data because run reads the received bytes
                    // back from it after requestWait returns this request.
                    request.setClientData(buf);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        request.queue(buf);
                    } else {
                        request.queue(buf, bufferSize);
                    }
                    break;
                }
            }
        }

        started = true;
    }

    /**
     * Ends the run loop at its next check: on API 26 and later within about 100 ms, while the
     * older blocking requestWait returns only when some request completes.
     */
    public void stop() {
        if (this.endpoints != null) {
            this.endpoints.clear();
        }
        started = false;
    }

    @Override
    public void run() {
        Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
        int idleCount=0;

        while (started) {
            UsbRequest request;

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The timed wait throws TimeoutException when no request completes within 100
                    // ms, which feeds the idle backoff below.
                    request = this.connection.requestWait(100);
                } else {
                    request = this.connection.requestWait();
                }

                if (request == null) {
                    continue;
                }
            } catch (TimeoutException e) {
                idleCount++;
                // Backoff grows by 10 ms per consecutive timeout and caps at 100 ms: 10 ms on the
                // first timeout, 50 ms on the fifth, and 100 ms from the tenth on.
                SystemClock.sleep(Math.min(idleCount*10, 100));
                continue;
            }

            ByteBuffer buf = (ByteBuffer) request.getClientData();
            if (buf != null) {
                // The buffer's position is the number of bytes the transfer wrote, so only that
                // prefix of the backing array is passed on; empty transfers are not reported.
                int pos = buf.position();
                if (pos > 0) {
                    this.handler.handle(request.getEndpoint(), buf.array(), pos);
                }
            }

            // queue the request again
            this.queue.recycle(request);
            // A completed request resets the backoff, so the next timeout sleeps only 10 ms.
            idleCount = 0;
        }
    }
}
