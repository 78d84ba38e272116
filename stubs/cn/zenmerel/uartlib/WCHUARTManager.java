// Stand-in for the USB-serial chip library (cn.zenmerel.uartlib), which no registry serves: lists
// the USB devices, asks for USB permission, opens a device and claims its bulk interface, sets the
// serial parameters with a control transfer, reads the bulk-IN endpoint on a thread of its own and
// hands the bytes to IDataCallback, and closes again; all through android.hardware.usb, so that
// Robolectric's ShadowUsbManager and ShadowUsbDeviceConnection can play the chip.
package cn.zenmerel.uartlib;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.os.Build;

import cn.zenmerel.uartlib.base.error.SerialErrorType;
import cn.zenmerel.uartlib.callback.IDataCallback;
import cn.zenmerel.uartlib.callback.IModemStatus;
import cn.zenmerel.uartlib.callback.IUsbStateChange;
import cn.zenmerel.uartlib.chip.type.ChipType2;
import cn.zenmerel.uartlib.exception.ChipException;
import cn.zenmerel.uartlib.exception.NoPermissionException;
import cn.zenmerel.uartlib.exception.UartLibException;
import cn.zenmerel.uartlib.receiver.UsbReceiver;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * One serial port per device: the first interface that has a bulk-IN and a bulk-OUT endpoint.
 * The application context is taken from the running process (nothing in the app initialises the
 * library with one).
 */
public class WCHUARTManager {
    private static final String ACTION_USB_PERMISSION = "cn.zenmerel.uartlib.permission";
    private static final int TIMEOUT_MS = 2000;

    private static WCHUARTManager instance;

    private final UsbReceiver usbReceiver = new UsbReceiver();
    private Context receiverContext;
    private final Map<String, SerialPort> ports = new HashMap<>();

    private WCHUARTManager() {
    }

    public static synchronized WCHUARTManager getInstance() {
        if (instance == null) {
            instance = new WCHUARTManager();
        }
        return instance;
    }

    /**
     * One listener at a time: the last one set gets the attach, detach and permission events.
     */
    public void setUsbStateListener(IUsbStateChange usbStateChange) {
        usbReceiver.setUsbStateChange(usbStateChange);
        registerReceiver(applicationContext());
    }

    /**
     * Every USB device the system lists; the stand-in does not tell chip models apart.
     */
    public ArrayList<UsbDevice> enumDevice() {
        return new ArrayList<>(usbManager(applicationContext()).getDeviceList().values());
    }

    /**
     * The answer comes back as a broadcast to the UsbReceiver, then to the state listener.
     */
    public void requestPermission(Context context, UsbDevice usbDevice) {
        registerReceiver(context);
        Intent intent = new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName());
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, flags);
        usbManager(context).requestPermission(usbDevice, pendingIntent);
    }

    /**
     * Opens the device, claims its serial interface and starts reading it. True when it is open
     * (also when it already was).
     *
     * @throws NoPermissionException without USB permission for the device
     * @throws ChipException         when it cannot be opened or has no bulk-IN/bulk-OUT interface
     */
    public synchronized boolean openDevice(UsbDevice usbDevice) throws UartLibException {
        UsbManager usbManager = usbManager(applicationContext());
        if (!usbManager.hasPermission(usbDevice)) {
            throw new NoPermissionException("no USB permission for " + usbDevice.getDeviceName());
        }
        if (ports.containsKey(usbDevice.getDeviceName())) {
            return true;
        }
        UsbDeviceConnection connection = usbManager.openDevice(usbDevice);
        if (connection == null) {
            throw new ChipException("cannot open " + usbDevice.getDeviceName());
        }
        for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
            UsbInterface usbInterface = usbDevice.getInterface(i);
            UsbEndpoint in = null;
            UsbEndpoint out = null;
            for (int j = 0; j < usbInterface.getEndpointCount(); j++) {
                UsbEndpoint endpoint = usbInterface.getEndpoint(j);
                if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) {
                    continue;
                }
                if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                    in = endpoint;
                } else {
                    out = endpoint;
                }
            }
            if (in == null || out == null) {
                continue;
            }
            if (!connection.claimInterface(usbInterface, true)) {
                break;
            }
            // The read request is set up here, before this returns, so data written to the
            // device right after opening has a request to land in.
            UsbRequest request = new UsbRequest();
            if (!request.initialize(connection, in)) {
                connection.releaseInterface(usbInterface);
                break;
            }
            SerialPort port = new SerialPort(connection, usbInterface, in, request);
            ports.put(usbDevice.getDeviceName(), port);
            port.start(usbDevice.getDeviceName());
            return true;
        }
        connection.close();
        throw new ChipException("no serial interface on " + usbDevice.getDeviceName());
    }

    /**
     * Sends the line coding as the standard USB CDC SET_LINE_CODING request (baud rate, stop
     * bits, parity, data bits). Parity 0 is none; stopBits 2 is two stop bits, anything else one.
     * No flow control is set. False when the device is not open or the chip refuses.
     */
    public synchronized boolean setSerialParameter(UsbDevice usbDevice, int serialIndex, int baud, int dataBits, int stopBits, int parity, boolean flowCtl) {
        SerialPort port = port(usbDevice);
        if (port == null) {
            return false;
        }
        byte[] lineCoding = {(byte) baud, (byte) (baud >> 8), (byte) (baud >> 16), (byte) (baud >> 24),
                (byte) (stopBits == 2 ? 2 : 0), (byte) parity, (byte) dataBits};
        int sent = port.connection.controlTransfer(0x21, 0x20, 0, port.usbInterface.getId(), lineCoding, lineCoding.length, TIMEOUT_MS);
        return sent == lineCoding.length;
    }

    /**
     * The stand-in serves one port per device (serial index 0).
     */
    public synchronized int getSerialCount(UsbDevice usbDevice) throws UartLibException {
        if (port(usbDevice) == null) {
            throw new ChipException("device is not open");
        }
        return 1;
    }

    public synchronized boolean isConnected(UsbDevice usbDevice) {
        return port(usbDevice) != null;
    }

    public synchronized void disconnect(UsbDevice usbDevice) {
        SerialPort port = port(usbDevice);
        if (port != null) {
            ports.remove(usbDevice.getDeviceName());
            port.close();
        }
    }

    /**
     * The stand-in keeps no table of chip models, so it names none: null.
     */
    public ChipType2 getChipType(UsbDevice usbDevice) {
        return null;
    }

    /**
     * The stand-in counts no line errors: 0.
     */
    public int querySerialErrorCount(UsbDevice usbDevice, int serialIndex, SerialErrorType errorType) {
        return 0;
    }

    /**
     * Up to length of the bytes read while no data callback was registered.
     */
    public synchronized byte[] readData(UsbDevice usbDevice, int serialIndex, int length) throws UartLibException {
        SerialPort port = port(usbDevice);
        if (port == null) {
            throw new ChipException("device is not open");
        }
        return port.takePending(length);
    }

    public synchronized int getCurrentReadDataLength(UsbDevice usbDevice, int serialIndex) throws UartLibException {
        SerialPort port = port(usbDevice);
        if (port == null) {
            throw new ChipException("device is not open");
        }
        return port.pendingLength();
    }

    /**
     * The stand-in reads no modem lines, so the callback is never called.
     */
    public void registerModemStatusCallback(UsbDevice usbDevice, IModemStatus modemStatus) {
    }

    /**
     * Replaces the device's data callback; bytes read from now on go to it.
     */
    public synchronized void registerDataCallback(UsbDevice usbDevice, IDataCallback dataCallback) throws UartLibException {
        SerialPort port = port(usbDevice);
        if (port == null) {
            throw new ChipException("device is not open");
        }
        port.dataCallback = dataCallback;
    }

    /**
     * Closes every open device and stops listening for USB broadcasts.
     */
    public synchronized void close(Context context) {
        for (SerialPort port : ports.values()) {
            port.close();
        }
        ports.clear();
        if (receiverContext != null) {
            receiverContext.unregisterReceiver(usbReceiver);
            receiverContext = null;
        }
    }

    private SerialPort port(UsbDevice usbDevice) {
        return usbDevice == null ? null : ports.get(usbDevice.getDeviceName());
    }

    private static UsbManager usbManager(Context context) {
        return (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    private static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application context", e);
        }
    }

    /**
     * Registers the UsbReceiver once with the application context (again if that context
     * changed, as between Robolectric tests).
     */
    private synchronized void registerReceiver(Context context) {
        Context app = context.getApplicationContext();
        if (app == receiverContext) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(ACTION_USB_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(usbReceiver, filter);
        }
        receiverContext = app;
    }

    /**
     * An open device: its connection, the claimed interface and the thread reading its bulk-IN
     * endpoint one packet at a time.
     */
    private static class SerialPort implements Runnable {
        final UsbDeviceConnection connection;
        final UsbInterface usbInterface;
        private final UsbEndpoint in;
        private final UsbRequest request;
        volatile IDataCallback dataCallback;
        private volatile boolean running;
        private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

        SerialPort(UsbDeviceConnection connection, UsbInterface usbInterface, UsbEndpoint in, UsbRequest request) {
            this.connection = connection;
            this.usbInterface = usbInterface;
            this.in = in;
            this.request = request;
        }

        void start(String name) {
            running = true;
            Thread thread = new Thread(this, "uart-read " + name);
            thread.setDaemon(true);
            thread.start();
        }

        @Override
        public void run() {
            int size = in.getMaxPacketSize();
            try {
                while (running) {
                    ByteBuffer buffer = ByteBuffer.allocate(size);
                    boolean queued = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? request.queue(buffer) : request.queue(buffer, size);
                    if (!queued || connection.requestWait() == null) {
                        break;
                    }
                    int length = buffer.position();
                    if (length > 0 && running) {
                        deliver(Arrays.copyOf(buffer.array(), length));
                    }
                }
            } catch (RuntimeException e) {
                // the connection went away under the read
            }
            running = false;
        }

        private void deliver(byte[] data) {
            IDataCallback callback = dataCallback;
            if (callback != null) {
                callback.onData(0, data, data.length);
            } else {
                synchronized (pending) {
                    pending.write(data, 0, data.length);
                }
            }
        }

        byte[] takePending(int length) {
            synchronized (pending) {
                byte[] all = pending.toByteArray();
                int n = Math.min(length, all.length);
                pending.reset();
                pending.write(all, n, all.length - n);
                return Arrays.copyOf(all, n);
            }
        }

        int pendingLength() {
            synchronized (pending) {
                return pending.size();
            }
        }

        void close() {
            running = false;
            connection.releaseInterface(usbInterface);
            connection.close();
            request.close();
        }
    }
}
