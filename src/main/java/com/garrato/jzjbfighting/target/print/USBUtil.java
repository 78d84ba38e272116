package com.garrato.jzjbfighting.target.print;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welreno.dp_nusblist.USBFactory;

/**
 * The USB receipt printer: finds it through UsbManager, connects it with the printer SDK's
 * USBFactory, and keeps the paper state the printer reports.
 */
public class USBUtil {
    private static final String ACTION_USB_PERMISSION = "com.garrato.jzjbfighting.USB_PRINTER_PERMISSION";

    private static volatile USBUtil instance;

    private Context context;
    private UsbManager usbManager;
    private USBFactory usbFactory;
    /**
     * The device of the last connection.
     */
    private UsbDevice printerDevice;

    /**
     * Set from the printer's PRINTSTATE replies. Printing is refused while this is false, so it
     * stays false until the printer reports it is ready.
     */
    public volatile boolean isPaperstate = false;

    /**
     * USBFactory reports the printer's replies here, on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == USBFactory.PRINTSTATE) {
                isPaperstate = msg.getData().getBoolean("printstate");
            }
        }
    };

    private USBUtil() {
    }

    public static USBUtil getInstance() {
        if (instance == null) {
            synchronized (USBUtil.class) {
                if (instance == null) {
                    instance = new USBUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Called from onCreate of the screens that print (on the main thread: USBFactory's own reply
     * handler is created on the calling thread). Only the application context is kept.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        usbManager = (UsbManager) this.context.getSystemService(Context.USB_SERVICE);
        if (usbFactory == null) {
            usbFactory = USBFactory.getUsbFactory(handler);
        }
    }

    /**
     * Called on every onResume: connects the attached printer unless it is already connected. A
     * printer without permission gets the permission request; the request's dialog pauses the
     * screen, so the next onResume connects it once granted.
     */
    public void PrinterConnect() {
        if (usbManager == null) {
            return;
        }
        UsbDevice device = findPrinter();
        if (device == null) {
            // unplugged: drop the old connection
            if (usbFactory.IsOpened()) {
                usbFactory.CloseUSB();
            }
            printerDevice = null;
            isPaperstate = false;
            return;
        }
        if (usbFactory.IsOpened() && device.equals(printerDevice)) {
            return;
        }
        if (!usbManager.hasPermission(device)) {
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
            Intent intent = new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName());
            usbManager.requestPermission(device, PendingIntent.getBroadcast(context, 0, intent, flags));
            return;
        }
        isPaperstate = false;
        if (usbFactory.connectUsb(usbManager, device)) {
            printerDevice = device;
        }
    }

    public USBFactory GetUSBFactory() {
        return usbFactory;
    }

    /**
     * The first attached device with a printer-class interface.
     */
    private UsbDevice findPrinter() {
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                    return device;
                }
            }
        }
        return null;
    }
}
