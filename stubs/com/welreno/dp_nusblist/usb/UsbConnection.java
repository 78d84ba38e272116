// Stand-in for the USB printer SDK (com.welreno), which no registry serves: the connection to a
// USB printer, through UsbManager.openDevice and bulk transfers on the printer's interface (writes
// to its bulk-OUT endpoint, reads its replies from its bulk-IN endpoint), so that Robolectric's
// ShadowUsbManager and ShadowUsbDeviceConnection can play the printer.
package com.welreno.dp_nusblist.usb;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.os.Build;

import java.nio.ByteBuffer;

public class UsbConnection {
    private static final int TIMEOUT_MS = 3000;
    // the largest bulk transfer older Android versions take at once
    private static final int CHUNK = 16384;

    private UsbDeviceConnection connection;
    private UsbInterface usbInterface;
    private UsbEndpoint out;
    private UsbEndpoint in;
    private UsbRequest request;

    public UsbConnection() {
    }

    /**
     * Opens the device and claims the first interface with a bulk-OUT endpoint (and its bulk-IN
     * endpoint, if it has one, for the replies). False when it cannot (no permission, no such
     * interface).
     */
    public synchronized boolean open(UsbManager usbManager, UsbDevice usbDevice) {
        UsbDeviceConnection c = usbManager.openDevice(usbDevice);
        if (c == null) {
            return false;
        }
        for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
            UsbInterface candidate = usbDevice.getInterface(i);
            UsbEndpoint bulkIn = null;
            UsbEndpoint bulkOut = null;
            for (int j = 0; j < candidate.getEndpointCount(); j++) {
                UsbEndpoint endpoint = candidate.getEndpoint(j);
                if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) {
                    continue;
                }
                if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                    bulkIn = endpoint;
                } else {
                    bulkOut = endpoint;
                }
            }
            if (bulkOut == null || !c.claimInterface(candidate, true)) {
                continue;
            }
            connection = c;
            usbInterface = candidate;
            out = bulkOut;
            in = bulkIn;
            if (bulkIn != null) {
                // Set up before this returns, so a reply written right after opening has a
                // request to land in.
                request = new UsbRequest();
                if (!request.initialize(c, bulkIn)) {
                    request = null;
                }
            }
            return true;
        }
        c.close();
        return false;
    }

    public synchronized boolean isOpen() {
        return connection != null;
    }

    public synchronized void close() {
        if (connection == null) {
            return;
        }
        connection.releaseInterface(usbInterface);
        connection.close();
        if (request != null) {
            request.close();
        }
        connection = null;
        usbInterface = null;
        out = null;
        in = null;
        request = null;
    }

    /**
     * Bulk-OUT write of len bytes of buf from off. Returns the bytes written, -1 when not open or
     * when a transfer fails.
     */
    public int write(byte[] buf, int off, int len) {
        UsbDeviceConnection c;
        UsbEndpoint endpoint;
        synchronized (this) {
            c = connection;
            endpoint = out;
        }
        if (c == null) {
            return -1;
        }
        int done = 0;
        while (done < len) {
            int n = c.bulkTransfer(endpoint, buf, off + done, Math.min(CHUNK, len - done), TIMEOUT_MS);
            if (n < 0) {
                return -1;
            }
            done += n;
        }
        return done;
    }

    /**
     * Waits for one packet from the printer's bulk-IN endpoint (at most buf.length bytes) and
     * returns its length; -1 when not open, when the printer has no bulk-IN endpoint, or when the
     * connection closes. Called by ReadThread.
     */
    public int read(byte[] buf) {
        UsbDeviceConnection c;
        UsbRequest r;
        UsbEndpoint endpoint;
        synchronized (this) {
            c = connection;
            r = request;
            endpoint = in;
        }
        if (c == null || r == null) {
            return -1;
        }
        int size = Math.min(buf.length, endpoint.getMaxPacketSize());
        ByteBuffer buffer = ByteBuffer.wrap(buf, 0, size);
        try {
            boolean queued = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? r.queue(buffer) : r.queue(buffer, size);
            if (!queued || c.requestWait() == null) {
                return -1;
            }
        } catch (RuntimeException e) {
            // the connection went away under the read
            return -1;
        }
        return buffer.position();
    }
}
