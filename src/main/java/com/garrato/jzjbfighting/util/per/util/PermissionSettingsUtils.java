/*
 * Sends the user from the app to Android's settings screens so denied permissions can be changed
 * by hand, and offers two confirmation dialogs that lead there. Every route ends at
 * openAppDetailsSettings. That method opens this package's details page and, if starting it
 * throws, falls back to the general application settings list and finally to a short toast. The
 * type-specific methods keep separate entry points, but all of them resolve to the same details
 * page.
 */
package com.garrato.jzjbfighting.util.per.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

/**
 * 权限设置跳转工具类
 * 提供多种方法来跳转到应用权限设置页面
 */
public class PermissionSettingsUtils {

    /**
     * 打开应用详情页面（包含所有权限设置）
     * 这是最通用的方法，适用于所有权限类型
     * @param activity Activity实例
     */
    public static void openAppDetailsSettings(Activity activity) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package" scheme with this app's package name points the details screen at this
            // app rather than at another one.
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            // 如果失败，尝试打开应用设置页面
            e.printStackTrace();
            // Any exception lands here, not only a missing settings activity; the fallback opens
            // the list of all apps, one level above this app's own page.
            openAppInfoSettings(activity);
        }
    }

    /**
     * 打开应用设置页面
     * @param activity Activity实例
     */
    public static void openAppInfoSettings(Activity activity) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Last step of the chain: nothing else is tried, and the user only sees the toast.
            Toast.makeText(activity, "无法打开设置页面", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开特定权限设置页面（目前跳转到应用详情页）
     * @param activity Activity实例
     * @param permission 权限类型
     */
    public static void openSpecificPermissionSettings(Activity activity, String permission) {
        try {
            // The permission argument is not read; the intent built here is the same details
            // intent as in openAppDetailsSettings.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Retrying through openAppDetailsSettings rebuilds the same intent; if that throws
            // again, its own catch moves on to the application list and then to the toast.
            openAppDetailsSettings(activity);
        }
    }

    /**
     * 打开位置权限设置页面（应用详情页）
     * @param activity Activity实例
     */
    public static void openLocationPermissionSettings(Activity activity) {
        // This app's details page, where the app's location grant can be changed.
        openAppDetailsSettings(activity);
    }

    /**
     * 打开蓝牙权限设置页面（应用详情页）
     * @param activity Activity实例
     */
    public static void openBluetoothPermissionSettings(Activity activity) {
        // This app's details page on all versions, where the Bluetooth grants can be changed.
        openAppDetailsSettings(activity);
    }

    /**
     * 根据权限类型打开相应的设置页面
     * @param activity Activity实例
     * @param permission 权限常量
     */
    public static void openPermissionSettingsByType(Activity activity, String permission) {
        // A null permission throws NullPointerException here, because a switch on a String
        // dereferences it. Every case and the default end at openAppDetailsSettings, either
        // directly or through the location and Bluetooth wrappers.
        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                openLocationPermissionSettings(activity);
                break;
                
            case Manifest.permission.BLUETOOTH:
            case Manifest.permission.BLUETOOTH_ADMIN:
            case Manifest.permission.BLUETOOTH_SCAN:
            case Manifest.permission.BLUETOOTH_CONNECT:
                openBluetoothPermissionSettings(activity);
                break;
                
            case Manifest.permission.CAMERA:
                openAppDetailsSettings(activity);
                break;
                
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                openAppDetailsSettings(activity);
                break;
                
            default:
                // 默认跳转到应用详情页面
                openAppDetailsSettings(activity);
                break;
        }
    }

    /**
     * 显示权限被禁用的引导对话框
     * @param activity Activity实例
     * @param permissionName 权限名称
     */
    public static void showGoToSettingsDialog(Activity activity, String permissionName) {
        // setCancelable(false) means the back key and outside taps do not dismiss the dialog; only
        // the buttons close it, and the negative button with a null listener just dismisses.
        new AlertDialog.Builder(activity)
                .setTitle(permissionName + "权限被禁用")
                .setMessage("您已永久拒绝" + permissionName + "权限，请在设置中启用该权限以使用相关功能")
                .setPositiveButton("去设置", (dialog, which) -> {
                    // permissionName is both shown in the texts and passed on as the switch key; a
                    // value that matches none of the Manifest constants reaches the default branch
                    // and still opens the details page.
                    openPermissionSettingsByType(activity, permissionName);
                })
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show();
    }

    /**
     * 显示通用权限设置引导对话框
     * @param activity Activity实例
     * @param message 显示消息
     */
    public static void showGeneralSettingsDialog(Activity activity, String message) {
        // Same non-cancelable two-button shape as showGoToSettingsDialog, but the caller supplies
        // the whole message, and the positive button opens the details page without any permission
        // key.
        new AlertDialog.Builder(activity)
                .setTitle("权限设置")
                .setMessage(message)
                .setPositiveButton("去设置", (dialog, which) -> {
                    openAppDetailsSettings(activity);
                })
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show();
    }
}
