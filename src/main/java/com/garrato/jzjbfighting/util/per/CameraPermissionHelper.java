/*
 * Runs the camera permission request through PermissionPresets.requestCameraPermission and maps
 * its outcomes onto the caller's PermissionCallback, using the same dialog flow as the Bluetooth
 * helper in this package. The method named requestBluetoothPermissions here asks for the camera
 * set. It passes a grant or error straight on. A plain denial leads to a 同意 dialog that asks
 * again, and a permanent denial leads to a 设置 dialog that opens the app's settings page.
 * isCameraPermissionFullyGranted checks the single CAMERA grant with no prompt.
 */
package com.garrato.jzjbfighting.util.per;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garrato.jzjbfighting.target.dialog.OkCancelDialog;
import com.garrato.jzjbfighting.util.per.util.PermissionPresets;
import com.garrato.jzjbfighting.util.per.util.PermissionSettingsUtils;
import com.garrato.jzjbfighting.util.per.util.RxPermissionRequestHelper;

/**
 * 相机权限便捷工具类
 * 负责处理相机相关的权限申请
 */
public class CameraPermissionHelper {
    private static final String TAG = "CameraPermissionHelper";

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
     * Public, so callers start the camera flow here. Neither kind of denial reaches the callback,
     * since each becomes a dialog.
     */
    public static void requestBluetoothPermissions(FragmentActivity activity, PermissionCallback callback) {
        PermissionPresets.requestCameraPermission(activity, new RxPermissionRequestHelper.PermissionCallback() {
            @Override
            public void onAllGranted() {
                callback.onAllGranted();
            }

            @Override
            public void onDenied() {
                // Each retry that is denied again lands back here and shows the dialog once more.
                showPermissionDialog(activity, callback, true);
            }

            @Override
            public void onPermanentlyDenied() {
                // A permanent denial offers 设置, whose button opens the app details settings page.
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
        // Cancelling passes a null listener, so the dialog closes and the callback gets no call.
        showOkCancelDialog(
                activity,
                "权限申请",
                "相机权限使用说明：用于拍照、录制视频、扫一扫等场景",
                flag ? "同意" : "设置",
                "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
    public static void showOkCancelDialog(
            final Activity activity,
            String title,
            String message,
            String positiveButtonText,
            String negativeButtonText,
            final View.OnClickListener positiveListener,
            final View.OnClickListener negativeListener) {
        // A null or finishing activity shows nothing and ends the flow silently.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        final OkCancelDialog okCancelDialog = new OkCancelDialog(activity);
        okCancelDialog.setValue(title, message, positiveButtonText, negativeButtonText,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing before calling the listener keeps the old dialog from staying
                        // on screen under a new one opened by a retry.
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
     * 检查相机权限是否完全获取
     */
    public static boolean isCameraPermissionFullyGranted(Activity activity) {
        // Checks only Manifest.permission.CAMERA through the generic isPermissionGranted preset.
        return PermissionPresets.isPermissionGranted(activity, Manifest.permission.CAMERA);
    }
}
