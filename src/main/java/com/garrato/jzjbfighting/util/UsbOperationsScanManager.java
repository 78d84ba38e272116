/*
 * Wraps the singleton WCHUARTManager for one selected USB serial device, opens it at 9600 baud,
 * and delivers received bytes in batches instead of splitting them on a delimiter. onData appends
 * each chunk to bufferCache and reschedules a single pending Runnable on the main looper. Once 200
 * ms pass with no new chunk, processBufferCache hands the whole buffer to onUsbDataListener and
 * empties it. onData, processBufferCache and cleanup all lock the manager itself around
 * bufferCache. usbDeviceSelected must be set before openUsb and registerDataCallback, since both
 * act on it.
 */
package com.garrato.jzjbfighting.util;

import android.app.Activity;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Looper;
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
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class UsbOperationsScanManager {
    private static final String TAG = "UsbOperationsManager";

    /**
     * Quiet period: a batch is delivered once this much time passes with no new chunk.
     */
    private static final long BUFFER_PROCESS_DELAY_MS = 200; // 200ms 延迟
    /**
     * Bound to the main looper, so processBufferCache and the data listener run on the main
     * thread.
     */
    private Handler handler; // 用于处理延迟
    /**
     * The single pending delivery, replaced on every chunk and cancelled by cleanup.
     */
    private Runnable bufferProcessRunnable; // 用于缓冲区处理

    final Set<UsbDevice> devices = Collections.synchronizedSet(new HashSet<>());

    private static volatile UsbOperationsScanManager instance;
    private final Context context;
    private final WCHUARTManager wchUartManager;

    private UsbDevice usbDeviceSelected;
    private IUsbStateChange usbStateListener;
    private final IUsbStateChange internalStateListener;
    private OnUsbDataListener onUsbDataListener;
    /**
     * Only ever replaced, never written in place, so an array already passed to the listener is
     * not changed afterwards by this class.
     */
    private byte[] bufferCache = new byte[0];

    /**
     * Created once through getInstance; registering internalStateListener here keeps detach
     * handling active before any caller listener exists.
     */
    private UsbOperationsScanManager() {
        handler = new Handler(Looper.getMainLooper());

        context = AppCtxUtils.getContext();
        wchUartManager = WCHUARTManager.getInstance();

        // 设置内部状态监听器
        internalStateListener = new IUsbStateChange() {
            @Override
            public void usbDeviceDetach(UsbDevice usbDevice) {
                // 当设备断开时清空选中设备
                if (usbDeviceSelected != null && usbDevice.getDeviceName().equals(usbDeviceSelected.getDeviceName())) {
                    usbDeviceSelected = null;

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
     * Double-checked locking; the volatile instance ensures a thread that skips the lock sees a
     * fully constructed manager.
     */
    public static UsbOperationsScanManager getInstance() {
        if (instance == null) {
            synchronized (UsbOperationsScanManager.class) {
                if (instance == null) {
                    instance = new UsbOperationsScanManager();
                }
            }
        }
        return instance;
    }

    public void setUsbDeviceSelected(UsbDevice usbDevice) {
        this.usbDeviceSelected = usbDevice;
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
        // The library keeps receiving internalStateListener, so the selection is cleared on detach
        // before the caller's listener is called.
        this.usbStateListener = listener;
        // 同时设置到底层管理器，以便接收USB插拔事件
        wchUartManager.setUsbStateListener(internalStateListener);
    }

    /**
     * Opens usbDeviceSelected, so setUsbDeviceSelected must come first; a null selection returns
     * false with a toast. A missing permission starts a request and returns false, ChipException
     * shows a toast, and UartLibException is logged. Any other exception, or a failed permission
     * request, is rethrown unchecked.
     */
    public boolean openUsb(Activity activity) {
        if (usbDeviceSelected == null) {
            ToastUtil.showShortToastCenter("请选择Usb设备");
            return false;
        }

        try {
            if (wchUartManager.openDevice(usbDeviceSelected)) {
                // Configures serial index 0 at 9600 baud.
                WCHUARTManager.getInstance().setSerialParameter(usbDeviceSelected, 0, 9600, 8, 1, 0, false);

                // 获取串口数量
                try {
                    // A failure here is only printed; the method still returns true because the
                    // open already succeeded.
                    WCHUARTManager.getInstance().getSerialCount(usbDeviceSelected);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            }
        } catch (ChipException e) {
            ToastUtil.showShortToastCenter("请断开USB设备，重新连接");
            Log.e("11111", "异常：" + e.getMessage());
            e.printStackTrace();

        } catch (NoPermissionException e) {
            try {
                // 请求设备权限
                requestPermission(activity, usbDeviceSelected);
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
                    // Locks the manager, the same monitor that processBufferCache and cleanup use,
                    // so appending a chunk and delivering a batch never interleave.
                    synchronized (UsbOperationsScanManager.this) {
                        LogManager.d("111111111", "handlePacketDoc  [ String ]2: " + FormatNumUtil.byteArrayToHexString(data) + ";" + "长度：" + dataLength);

                        // 创建新数组存储合并数据
                        byte[] newBuffer = new byte[bufferCache.length + dataLength];
                        // 复制缓存数据
                        System.arraycopy(bufferCache, 0, newBuffer, 0, bufferCache.length);
                        // 复制新数据
                        System.arraycopy(data, 0, newBuffer, bufferCache.length, dataLength);
                        bufferCache = newBuffer;

                        // 如果有之前的 Runnable，先取消它
                        if (bufferProcessRunnable != null) {
                            // Cancelling the old Runnable restarts the quiet period: chunks at 0,
                            // 50 and 120 ms produce one delivery near 320 ms that carries all
                            // three.
                            handler.removeCallbacks(bufferProcessRunnable);
                        }

                        // 创建新的 Runnable 用于处理缓冲区
                        bufferProcessRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // 在延迟后处理缓存中的数据
                                processBufferCache();
                            }
                        };

                        // 延迟200毫秒后执行处理
                        handler.postDelayed(bufferProcessRunnable, BUFFER_PROCESS_DELAY_MS);
                    }
                }
            };

            // Attaches to the device selected at this moment; failures, including having no
            // selection, are logged, and the listener stays stored.
            WCHUARTManager.getInstance().registerDataCallback(usbDeviceSelected, dataCallback);
        } catch (Exception e) {
            // 处理异常
            Log.e(TAG, "registerDataCallback error", e);
        }
    }

    // 处理缓存数据的方法
    private void processBufferCache() {
        // Runs on the main thread after the quiet period. With no listener set the buffered bytes
        // are dropped, because the cache is emptied either way.
        synchronized (this) {
            // 如果缓存为空，直接返回
            if (bufferCache.length == 0) {
                return;
            }

            // 直接整体传给监听器处理
            if (onUsbDataListener != null) {
                // 通过回调处理指令包
                LogManager.d("111111111", "Processing buffered data: " + FormatNumUtil.byteArrayToHexString(bufferCache) + "; length: " + bufferCache.length);
                // The listener gets the cache array itself and may keep it, since the next chunk
                // goes into a freshly allocated array.
                onUsbDataListener.dataReceive(bufferCache);
            }

            // 清空缓存
            bufferCache = new byte[0];
        }
    }

    // 清理资源
    public void cleanup() {
        // Cancels the pending delivery and empties the cache before closing, so buffered bytes are
        // discarded rather than delivered. An exception from enumeration or disconnect is logged
        // and skips the remaining steps including close. The selection is not cleared.
        try {
            // 清理延迟处理的 Runnable
            if (handler != null && bufferProcessRunnable != null) {
                handler.removeCallbacks(bufferProcessRunnable);
            }
            synchronized (this) {
                bufferCache = new byte[0];
            }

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

    // USB数据回调接口
    public interface OnUsbDataListener {
        /**
         * Receives every byte buffered during one quiet period, with no framing applied.
         */
        void dataReceive(byte[] data);
    }


    /**
     * 清除usbDeviceSelected
     */
    public void clearUsbDevice(UsbDevice device) {
        // Matches by device name; on a match it clears the selection and posts MessageEvent code
        // 26, leaving bufferCache and any pending delivery untouched.
        if (usbDeviceSelected != null && device != null
                && usbDeviceSelected.getDeviceName().equals(device.getDeviceName())) {
            usbDeviceSelected = null;
            EventBus.getDefault().post(new MessageEvent(26));
        }
    }
}
