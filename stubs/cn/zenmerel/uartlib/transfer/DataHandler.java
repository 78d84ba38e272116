// Stand-in for the USB-serial chip library (cn.zenmerel.uartlib), which no registry serves: where ReceiveLoop hands
// the bytes of a finished read.
package cn.zenmerel.uartlib.transfer;

import android.hardware.usb.UsbEndpoint;

public interface DataHandler {
    void handle(UsbEndpoint endpoint, byte[] buf, int len);
}
