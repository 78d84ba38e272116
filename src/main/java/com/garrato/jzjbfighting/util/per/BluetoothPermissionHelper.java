/*
 * Asks for the Bluetooth permission set through PermissionPresets and turns each outcome into a
 * call on the caller's PermissionCallback or into an explanation dialog. A grant or an error is
 * passed straight through. A plain denial shows a dialog whose 同意 button requests again. A
 * permanent denial shows one whose 设置 button opens the app's system settings page. Because the
 * retry button calls back into the request, the request, denial and dialog can repeat until the
 * user grants, cancels, or the outcome is reported as permanent.
 */
package com.garrato.jzjbfighting.util.per;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garrato.jzjbfighting.target.dialog.OkCancelDialog;
import com.garrato.jzjbfighting.util.per.util.PermissionPresets;
import com.garrato.jzjbfighting.util.per.util.PermissionSettingsUtils;
import com.garrato.jzjbfighting.util.per.util.RxPermissionRequestHelper;

/**
 * 蓝牙权限便捷工具类
 * 负责处理蓝牙相关的权限申请
 */
public class BluetoothPermissionHelper {
    private static final String TAG = "BluetoothPermissionHelper";

    /**
     * 权限申请回调接口
     */
    public interface PermissionCallback {
        void onAllGranted(); // 所有权限被授予
        void onDenied(); // 权限被拒绝
        void onPermanentlyDenied(); // 权限被永久拒绝
        void onError(Throwable throwable); // 权限申请出错
    }

    /**
     * Private, and within this class only the dialog's retry button calls it. The caller's
     * onDenied and onPermanentlyDenied are not called from this class, because both outcomes are
     * turned into a dialog instead.
     */
    private static void requestBluetoothPermissions(FragmentActivity activity, PermissionCallback callback) {
        PermissionPresets.requestBluetoothPermission(activity, new RxPermissionRequestHelper.PermissionCallback() {
            @Override
            public void onAllGranted() {
                callback.onAllGranted();
            }

            @Override
            public void onDenied() {
                showPermissionDialog(activity, callback, true);
            }

            @Override
            public void onPermanentlyDenied() {
                showPermissionDialog(activity, callback, false);
            }

            @Override
            public void onError(Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }

    /**
     * 显示权限申请对话框
     */
    public static void showPermissionDialog(FragmentActivity activity, PermissionCallback callback, boolean flag) {
        // The negative listener is null, so 取消 only dismisses the dialog and the callback receives
        // no call for that choice.
        showOkCancelDialog(
                activity,
                "权限申请",
                "蓝牙功能需开启定位权限(搜索蓝牙所需，此为系统限制)、蓝牙扫描权限、蓝牙广播权限、蓝牙连接权限",
                flag ? "同意" : "设置",
                "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // flag is true for a plain denial, so the button asks again. When false,
                        // for a permanent denial, it opens the settings page and nothing more is
                        // reported to the callback.
                        if (flag) {
                            requestBluetoothPermissions(activity, callback);
                        } else {
                            // 去设置权限
                            PermissionSettingsUtils.openAppDetailsSettings(activity);
                        }
                    }
                },
                null);
    }

    /**
     * 显示确认取消对话框的便捷方法
     */
    private static void showOkCancelDialog(
            final Activity activity,
            String title,
            String message,
            String positiveButtonText,
            String negativeButtonText,
            final View.OnClickListener positiveListener,
            final View.OnClickListener negativeListener) {
        // A null or finishing activity shows nothing, so the flow stops with no callback call and
        // no dialog is attached to a window that is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        final OkCancelDialog okCancelDialog = new OkCancelDialog(activity);
        okCancelDialog.setValue(title, message, positiveButtonText, negativeButtonText,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismiss comes first so this dialog is gone before the listener runs,
                        // since that listener may open another dialog or leave for settings.
                        okCancelDialog.dismiss();
                        if (positiveListener != null) {
                            positiveListener.onClick(v);
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        okCancelDialog.dismiss();
                        if (negativeListener != null) {
                            negativeListener.onClick(v);
                        }
                    }
                });
        okCancelDialog.show();
    }

    /**
     * 检查蓝牙权限是否完全获取
     */
    public static boolean isBluetoothPermissionFullyGranted(Activity activity) {
        return PermissionPresets.isBluetoothPermissionFullyGranted(activity);
    }
}
