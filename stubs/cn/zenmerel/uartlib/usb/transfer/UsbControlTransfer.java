// Stand-in for the USB-serial chip library (cn.zenmerel.uartlib), which no registry serves: vendor control requests
// to the chip (GpioControl), put onto UsbDeviceConnection.controlTransfer.
package cn.zenmerel.uartlib.usb.transfer;

import android.hardware.usb.UsbDeviceConnection;

public class UsbControlTransfer {
    private static final int TIMEOUT_MS = 2000;

    /**
     * Device-to-host request that reads into buf; returns the byte count, negative on error.
     */
    public static int controlIn(UsbDeviceConnection connection, byte request, int requestType, int value, int index, byte[] buf) {
        return connection.controlTransfer(requestType, request & 0xFF, value & 0xFFFF, index & 0xFFFF, buf, buf.length, TIMEOUT_MS);
    }

    /**
     * Host-to-device request without data; negative on error.
     */
    public static int controlOut(UsbDeviceConnection connection, byte request, int requestType, int value, int index, int timeoutMs) {
        return connection.controlTransfer(requestType, request & 0xFF, value & 0xFFFF, index & 0xFFFF, null, 0, timeoutMs);
    }
}
