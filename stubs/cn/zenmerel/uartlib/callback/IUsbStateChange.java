// Stand-in for the USB-serial chip library (cn.zenmerel.uartlib), which no registry serves: plug, unplug and
// USB-permission events, as UsbReceiver and the app's USB managers use them.
package cn.zenmerel.uartlib.callback;

import android.hardware.usb.UsbDevice;

public interface IUsbStateChange {
    void usbDeviceDetach(UsbDevice usbDevice);

    void usbDeviceAttach(UsbDevice usbDevice);

    void usbDevicePermission(UsbDevice usbDevice, boolean granted);
}
