/*
 * Wraps the singleton WCHUARTManager for one selected USB serial device: it opens and configures
 * the device, forwards plug, unplug and permission events to an optional caller listener, and
 * splits incoming bytes into packets that end in '^'. openUsb sets usbDeviceSelected only after a
 * successful open, and registerDataCallback then attaches to that device, so the two must run in
 * that order. Each incoming chunk is appended to bufferCache and then processBufferCache runs. It
 * hands every complete packet to onUsbDataListener and keeps the unterminated tail for the next
 * chunk. A detach of the selected device clears both the selection and the partial buffer.
 */
package com.garrato.jzjbfighting.util;

import android.app.Activity;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.util.Log;

import cn.zenmerel.uartlib.WCHUARTManager;
import cn.zenmerel.uartlib.base.error.SerialErrorType;
import cn.zenmerel.uartlib.callback.IDataCallback;
import cn.zenmerel.uartlib.callback.IModemStatus;
import cn.zenmerel.uartlib.callback.IUsbStateChange;
import cn.zenmerel.uartlib.chip.type.ChipType2;
import cn.zenmerel.uartlib.exception.ChipException;
import cn.zenmerel.uartlib.exception.NoPermissionException;
import cn.zenmerel.uartlib.exception.UartLibException;

import com.garrato.jzjbfighting.target.event.MessageEvent;
import com.garrato.jzjbfighting.view.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class UsbOperationsManager {
    private static final String TAG = "UsbOperationsManager";

    final Set<UsbDevice> devices = Collections.synchronizedSet(new HashSet<>());

    private static volatile UsbOperationsManager instance;
    private final Context context;
    private final WCHUARTManager wchUartManager;

    /**
     * Set by openUsb or setUsbDeviceSelected and cleared on detach or clearUsbDevice;
     * isDeviceConnected(), disconnectDevice() and registerDataCallback all act on this device.
     */
    private UsbDevice usbDeviceSelected;
    private IUsbStateChange usbStateListener;
    /**
     * This is the listener handed to the library; it does the bookkeeping below first and then
     * forwards to usbStateListener, which may be null.
     */
    private final IUsbStateChange internalStateListener;
    private OnUsbDataListener onUsbDataListener;
    /**
     * Bytes received that do not yet end in '^'; the array is replaced on every change rather than
     * edited in place.
     */
    private byte[] bufferCache = new byte[0];

    /**
     * Runs once through getInstance; the library's state listener is set here so that detach
     * events clear the selection even before any caller registers a listener.
     */
    private UsbOperationsManager() {
        context = AppCtxUtils.getContext();
        wchUartManager = WCHUARTManager.getInstance();

        // 设置内部状态监听器
        internalStateListener = new IUsbStateChange() {
            @Override
            public void usbDeviceDetach(UsbDevice usbDevice) {
                // 当设备断开时清空选中设备
                if (usbDeviceSelected != null && usbDevice.getDeviceName().equals(usbDeviceSelected.getDeviceName())) {
                    usbDeviceSelected = null;
                    // Drops any partial packet so bytes from the removed device cannot prefix the
                    // first packet from the next device.
                    bufferCache = new byte[0];
                }
                // 如果有外部监听器，继续调用
                if (usbStateListener != null) {
                    usbStateListener.usbDeviceDetach(usbDevice);
                }
            }

            @Override
            public void usbDeviceAttach(UsbDevice usbDevice) {
                // 如果有外部监听器，调用
                if (usbStateListener != null) {
                    usbStateListener.usbDeviceAttach(usbDevice);
                }
            }

            @Override
            public void usbDevicePermission(UsbDevice usbDevice, boolean isGranted) {
                // 如果有外部监听器，调用
                if (usbStateListener != null) {
                    usbStateListener.usbDevicePermission(usbDevice, isGranted);
                }
            }
        };
        wchUartManager.setUsbStateListener(internalStateListener);
    }

    /**
     * Double-checked locking; instance is volatile so a thread that skips the lock sees a fully
     * constructed manager.
     */
    public static UsbOperationsManager getInstance() {
        if (instance == null) {
            synchronized (UsbOperationsManager.class) {
                if (instance == null) {
                    instance = new UsbOperationsManager();
                }
            }
        }
        return instance;
    }

    public void setUsbDeviceSelected(UsbDevice usbDevice) {
        this.usbDeviceSelected = usbDevice;
    }

    /**
     * Clears the selection and posts MessageEvent code 25 only when the given device has the same
     * name as the selected one; a null argument or no selection does nothing. Unlike a detach,
     * this keeps bufferCache.
     */
    public void clearUsbDevice(UsbDevice usbDevice) {
        if (usbDeviceSelected != null && usbDevice != null && usbDeviceSelected.getDeviceName().equals(usbDevice.getDeviceName())) {
            usbDeviceSelected = null;

            // 发送断开连接事件
            EventBus.getDefault().post(new MessageEvent(25));
        }
    }

    public UsbDevice getUsbDeviceSelected() {
        return usbDeviceSelected;
    }

    public ArrayList<UsbDevice> enumerateDevices() throws Exception {
        return wchUartManager.enumDevice();
    }

    public void requestPermission(Activity activity, UsbDevice usbDevice) throws Exception {
        wchUartManager.requestPermission(activity, usbDevice);
    }

    public boolean isDeviceConnected() {
        if (usbDeviceSelected == null) {
            return false;
        }
        return wchUartManager.isConnected(usbDeviceSelected);
    }

    public boolean isDeviceConnected(UsbDevice usbDevice) {
        return wchUartManager.isConnected(usbDevice);
    }

    public void disconnectDevice(UsbDevice usbDevice) {
        wchUartManager.disconnect(usbDevice);
    }

    public void disconnectDevice() {
        if (usbDeviceSelected != null) {
            wchUartManager.disconnect(usbDeviceSelected);
        }
    }

    public ChipType2 getChipType(UsbDevice usbDevice) throws Exception {
        return wchUartManager.getChipType(usbDevice);
    }

    public int getSerialCount(UsbDevice usbDevice) throws Exception {
        return wchUartManager.getSerialCount(usbDevice);
    }

    public int querySerialErrorCount(UsbDevice usbDevice, int serialIndex, SerialErrorType errorType) throws Exception {
        return wchUartManager.querySerialErrorCount(usbDevice, serialIndex, errorType);
    }

    public byte[] readData(UsbDevice usbDevice, int serialIndex, int length) throws Exception {
        return wchUartManager.readData(usbDevice, serialIndex, length);
    }

    public int getCurrentReadDataLength(UsbDevice usbDevice, int serialIndex) throws Exception {
        return wchUartManager.getCurrentReadDataLength(usbDevice, serialIndex);
    }

    public void registerModemStatusCallback(UsbDevice usbDevice, IModemStatus modemStatus) throws Exception {
        wchUartManager.registerModemStatusCallback(usbDevice, modemStatus);
    }

    // 实现状态监听器设置方法
    public void setUsbStateListener(IUsbStateChange listener) {
        // The library keeps receiving internalStateListener rather than the caller's listener, so
        // the detach bookkeeping runs before each event is forwarded.
        this.usbStateListener = listener;
        // 同时设置到底层管理器，以便接收USB插拔事件
        wchUartManager.setUsbStateListener(internalStateListener);
    }

    // 清理资源
    public void cleanup() {
        // Any exception, for example from enumeration, is logged and ends cleanup, so the later
        // disconnects and close are skipped. The selection and bufferCache are left unchanged.
        try {
            // 关闭所有设备连接
            ArrayList<UsbDevice> devices = enumerateDevices();
            for (UsbDevice device : devices) {
                if (isDeviceConnected(device)) {
                    disconnectDevice(device);
                }
            }
            // 关闭底层连接
            wchUartManager.close(context);
        } catch (Exception e) {
            Log.e(TAG, "Error during cleanup", e);
        }
    }

    /**
     * A null device returns false with a toast. A missing permission starts a permission request
     * and also returns false, so openUsb must be called again after the grant. ChipException shows
     * a reconnect toast, and UartLibException is only logged. Any other exception, or a failing
     * permission request, is rethrown unchecked.
     */
    public boolean openUsb(Activity activity, UsbDevice selectDevice) {
        if (selectDevice == null) {
            ToastUtil.showShortToastCenter("请选择Usb设备");
            return false;
        }

        try {
            if (wchUartManager.openDevice(selectDevice)) {
                // Configures serial index 0 at 115200 baud before the selection is set.
                WCHUARTManager.getInstance().setSerialParameter(selectDevice, 0, 115200, 8, 1, 0, false);

                // 获取串口数量
                try {
                    // The device becomes selected only if this call succeeds. The method
                    // returns false when it throws.
                    WCHUARTManager.getInstance().getSerialCount(selectDevice);

                    // 标记设备已选中
                    usbDeviceSelected = selectDevice;
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (ChipException e) {
            ToastUtil.showShortToastCenter("请断开USB设备，重新连接");
            Log.e("11111", "异常：" + e.getMessage());
            e.printStackTrace();
        } catch (NoPermissionException e) {
            try {
                // 请求设备权限
                requestPermission(activity, selectDevice);
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        } catch (UartLibException e) {
            Log.e("11111", "异常：" + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("11111", "异常：" + e.getMessage());
            throw new RuntimeException(e);
        }

        return false;
    }

    // 注册数据回调以接收USB数据
    public void registerDataCallback(OnUsbDataListener listener) {
        try {
            // 存储监听器
            this.onUsbDataListener = listener;

            IDataCallback dataCallback = new IDataCallback() {
                @Override
                public void onData(int serialIndex, byte[] data, int dataLength) {
                    // Here this is the anonymous callback object, so the lock serializes calls
                    // into this callback only, not other accesses to bufferCache.
                    synchronized (this) {
                        // 创建新数组存储合并数据
                        byte[] newBuffer = new byte[bufferCache.length + dataLength];
                        // 复制缓存数据
                        System.arraycopy(bufferCache, 0, newBuffer, 0, bufferCache.length);
                        // 复制新数据
                        System.arraycopy(data, 0, newBuffer, bufferCache.length, dataLength);
                        bufferCache = newBuffer;

                        // 处理缓存中的数据
                        processBufferCache();
                    }
                }
            };

            // Registers for whichever device is selected at this moment, so it must follow
            // openUsb. Any exception, including one from having no selection, is swallowed, and
            // the listener stays stored.
            WCHUARTManager.getInstance().registerDataCallback(usbDeviceSelected, dataCallback);
        } catch (Exception e) {
            // 忽略注册失败
        }
    }

    // 处理缓存数据的方法
    private void processBufferCache() {
        // 如果缓存为空，直接返回
        if (bufferCache.length == 0) {
            return;
        }

        // 找到所有以^结尾的指令
        List<byte[]> packets = new ArrayList<>();
        // startIndex holds the index of the last '^' seen, and each packet runs from the byte
        // after it through the next '^' inclusive. For "AB^CD^E", the '^' at 2 yields "AB^" (0..2)
        // and the '^' at 5 yields "CD^" (3..5), leaving startIndex at 5.
        int startIndex = -1; // 初始为-1，表示没有找到起始位置

        for (int i = 0; i < bufferCache.length; i++) {
            if (bufferCache[i] == (byte) '^') {
                startIndex++;
                byte[] packet = Arrays.copyOfRange(bufferCache, startIndex, i + 1);
                packets.add(packet);
                startIndex = i; // 更新起始位置，以便找到下一个^
            }
        }

        // 处理所有找到的指令包
        for (byte[] packet : packets) {

            LogManager.d("111111111", "handlePacketDoc  [ String ]2: " + FormatNumUtil.byteArrayToHexString(packet) + ";");
            // 通过回调处理指令包
            onUsbDataListener.dataReceive(packet);
        }

        // 更新缓存，只保留未处理的数据；未找到^时保留全部缓存
        if (startIndex >= 0) {
            // Keeps the bytes after the last '^', so in the example "E" becomes the new cache. A
            // buffer ending in '^' is emptied, and a buffer with no '^' at all is kept whole.
            if (startIndex < bufferCache.length - 1) {
                bufferCache = Arrays.copyOfRange(bufferCache, startIndex + 1, bufferCache.length); // 从startIndex + 1开始截取
            } else {
                bufferCache = new byte[0]; // 如果没有未处理的数据，清空缓存
            }
        }
    }

    // USB数据回调接口
    public interface OnUsbDataListener {
        /**
         * Receives each complete packet including its trailing '^'.
         */
        void dataReceive(byte[] data);
    }
}
