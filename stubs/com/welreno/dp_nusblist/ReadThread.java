// Stand-in for the USB printer SDK (com.welreno), which no registry serves: the thread that reads
// the printer's replies from USBFactory's connection and hands each one to USBFactory's handler
// (ReplyHandler) as a BACKDATA message.
package com.welreno.dp_nusblist;

import android.os.Message;

import java.util.Arrays;

public class ReadThread extends Thread {
    private final USBFactory factory;

    public ReadThread(USBFactory factory) {
        super("printer-read");
        this.factory = factory;
        setDaemon(true);
    }

    /**
     * Each reply (empty packets are skipped) goes out as BACKDATA with obj = the reply's bytes and
     * arg1 = their count. When the connection ends, a last BACKDATA with arg1 = -1 (ReplyHandler
     * then marks the printer disconnected). The thread stays alive for the next connection:
     * USBFactory.connectUsb starts it only once and keeps it while it is alive.
     */
    @Override
    public void run() {
        byte[] buf = new byte[1024];
        while (true) {
            if (!USBFactory.driver.isOpen()) {
                pause();
                continue;
            }
            int n = USBFactory.driver.read(buf);
            if (n == 0) {
                continue;
            }
            Message message = factory.handler.obtainMessage(USBFactory.BACKDATA);
            message.arg1 = n;
            message.obj = n > 0 ? Arrays.copyOf(buf, n) : new byte[0];
            factory.handler.sendMessage(message);
            if (n < 0) {
                // no replies on this connection any more: wait until it is closed
                while (USBFactory.driver.isOpen()) {
                    pause();
                }
            }
        }
    }

    private static void pause() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            // keep waiting
        }
    }
}
