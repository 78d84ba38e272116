/*
 * Turns USB attach, detach and permission-result broadcasts into calls on the IUsbStateChange set
 * with setUsbStateChange. onReceive checks the intent action against the two UsbManager actions
 * and the library's own permission action. It takes the UsbDevice from EXTRA_DEVICE in each case.
 * Each branch does nothing while no callback has been set.
 */
package cn.zenmerel.uartlib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import cn.zenmerel.uartlib.callback.IUsbStateChange;

/**
 * USB接口广播接收器，将插拔及权限广播转换成{@link IUsbStateChange}的回调函数
 */
@SuppressWarnings("WeakerAccess")
public class UsbReceiver  extends BroadcastReceiver {

    /**
     * Stays null until setUsbStateChange is called, and any broadcast received before then is
     * dropped.
     */
    private IUsbStateChange usbStateChange;

    public UsbReceiver() {
    }

    public void setUsbStateChange(IUsbStateChange usbStateChange) {
        this.usbStateChange = usbStateChange;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Actions other than the three compared here are ignored without any callback.
        if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
            // USB设备插入事件
            if (usbStateChange != null) {
                usbStateChange.usbDeviceAttach((UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE));
            }
        } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
            // USB设备移除事件
            if (usbStateChange != null) {
                usbStateChange.usbDeviceDetach((UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE));
            }
        } else if ("cn.zenmerel.uartlib.permission".equals(action)) {
            // 用户是否同意申请USB使用权限
            if (usbStateChange != null) {
                // If the broadcast carries no EXTRA_PERMISSION_GRANTED, the grant is reported as
                // false.
                usbStateChange.usbDevicePermission((UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE),
                        intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false));
            }
        }
    }
}
