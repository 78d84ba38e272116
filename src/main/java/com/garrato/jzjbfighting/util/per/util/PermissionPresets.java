/*
 * Builds ready-made PermissionConfig objects for location, Bluetooth, location plus Bluetooth,
 * camera and storage. Each config pairs a permission array with dialog and overlay texts and a
 * private request code. Thin request methods hand these configs to RxPermissionRequestHelper. The
 * Bluetooth-related configs choose their permission set from Build.VERSION.SDK_INT at call time,
 * so the same getter yields different arrays on different devices. Request codes link a config
 * back to a readable name through getPermissionNameByRequestCode, while the is*Granted checks read
 * the current grant state directly through ContextCompat and share no state with the request path.
 */
package com.garrato.jzjbfighting.util.per.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 预设的权限配置工具类
 * 提供常用权限的标准配置
 */
public class PermissionPresets {

    /**
     * 检查蓝牙相关权限是否完全开启
     * @param activity 当前Activity
     * @return true如果所有蓝牙相关权限都已开启，false如果有任何权限未开启
     */
    public static boolean isBluetoothPermissionFullyGranted(Activity activity) {
        // Delegates entirely to BluetoothPermissionChecker, so which grants count as the full set
        // is decided there, not by isBluetoothPermissionGranted below.
        return BluetoothPermissionChecker.hasAllBluetoothPermissions(activity);
    }

    // 预设的请求码常量
    private static final int REQUEST_CODE_LOCATION = 1001;
    /**
     * Codes 1001 to 1005 are distinct so getPermissionNameByRequestCode can tell the presets
     * apart. They are private, so callers reach them only through a built config or that lookup. A
     * new preset needs its own unused value and a matching case in that switch.
     */
    private static final int REQUEST_CODE_BLUETOOTH = 1002;
    private static final int REQUEST_CODE_BOTH = 1003;
    private static final int REQUEST_CODE_CAMERA = 1004;
    private static final int REQUEST_CODE_STORAGE = 1005;

    /**
     * 获取位置权限配置
     * @return PermissionConfig 位置权限配置
     */
    public static PermissionConfig getLocationPermissionConfig() {
        // Both location levels are requested together, but isLocationPermissionGranted accepts
        // either one, so a user who grants only coarse location still counts as having location.
        return new PermissionConfig.Builder()
                .setPermissions(new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,    // 精确位置
                        Manifest.permission.ACCESS_COARSE_LOCATION   // 大概位置
                })
                .setDialogTitle("位置权限说明")
                .setDialogMessage("我们需要位置权限来：\n\n" +
                        "• 扫描附近的蓝牙设备\n" +
                        "• 确保设备间的精准连接\n" +
                        "• 提供基于位置的相关服务\n\n" +
                        "您的定位数据仅用于设备连接，不会与第三方共享。")
                .setOverlayTitle("位置权限申请")
                .setOverlayMessage("请允许应用访问位置信息，用于设备发现和连接")
                .setRequestCode(REQUEST_CODE_LOCATION)
                .build();
    }

    /**
     * 获取兼容的蓝牙权限配置（适配Android版本）
     * @return PermissionConfig 兼容的蓝牙权限配置
     */
    public static PermissionConfig getBluetoothPermissionConfig() {
        // Built fresh on every call, so the array reflects the SDK level of the running device
        // rather than a value fixed when the class loads.
        List<String> bluetoothPermissions = new ArrayList<>();

        // 根据Android版本添加相应权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // Android 12+
            // From API 31 (Android 12, VERSION_CODES.S) scanning and connecting are separate
            // runtime permissions; fine location is still added alongside them.
            bluetoothPermissions.add(Manifest.permission.BLUETOOTH_SCAN);
            bluetoothPermissions.add(Manifest.permission.BLUETOOTH_CONNECT);
            bluetoothPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            // Android 12以下版本
            bluetoothPermissions.add(Manifest.permission.BLUETOOTH);
            // Below API 31 the legacy BLUETOOTH and BLUETOOTH_ADMIN pair applies instead; both
            // branches end with fine location, so the array holds three entries either way.
            bluetoothPermissions.add(Manifest.permission.BLUETOOTH_ADMIN);
            bluetoothPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // toArray(new String[0]) sizes the result from the list, three entries in either branch;
        // the dialog and the overlay show identical text.
        return new PermissionConfig.Builder()
                .setPermissions(bluetoothPermissions.toArray(new String[0]))
                .setDialogTitle("蓝牙权限申请")
                .setDialogMessage("蓝牙功能需开启定位权限(搜索蓝牙所需，此为系统限制)、蓝牙扫描权限、蓝牙广播权限、蓝牙连接权限")
                .setOverlayTitle("蓝牙权限申请")
                .setOverlayMessage("蓝牙功能需开启定位权限(搜索蓝牙所需，此为系统限制)、蓝牙扫描权限、蓝牙广播权限、蓝牙连接权限")
                .setRequestCode(REQUEST_CODE_BLUETOOTH)
                .build();
    }

    /**
     * 获取设备连接所需的权限配置（位置+蓝牙）
     * @return PermissionConfig 设备连接权限配置
     */
    public static PermissionConfig getLocationBluetoothPermissionConfig() {
        // Unlike getBluetoothPermissionConfig, this list starts with both fine and coarse location
        // and then adds two Bluetooth entries, giving four permissions on every SDK level.
        List<String> allPermissions = new ArrayList<>();

        // 位置权限
        allPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        allPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);

        // 根据Android版本添加蓝牙权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // Android 12+
            allPermissions.add(Manifest.permission.BLUETOOTH_SCAN);
            allPermissions.add(Manifest.permission.BLUETOOTH_CONNECT);
        } else {
            // Android 12以下版本
            allPermissions.add(Manifest.permission.BLUETOOTH);
            allPermissions.add(Manifest.permission.BLUETOOTH_ADMIN);
        }

        // Uses REQUEST_CODE_BOTH, which getPermissionNameByRequestCode maps to its own combined
        // name rather than to the location or the Bluetooth name.
        return new PermissionConfig.Builder()
                .setPermissions(allPermissions.toArray(new String[0]))
                .setDialogTitle("蓝牙权限申请")
                .setDialogMessage("我们需要以下权限来：\n\n" +
                        "📍 位置权限：\n" +
                        "• 扫描发现附近的设备\n" +
                        "• 确保稳定的连接质量\n\n" +
                        "📡 蓝牙权限：\n" +
                        "• 与设备建立安全连接\n" +
                        "• 实现数据交换功能\n\n" +
                        "所有数据仅用于应用功能，不会共享给第三方。")
                .setOverlayTitle("蓝牙权限申请")
                .setOverlayMessage("请允许应用访问位置和使用蓝牙，用于设备发现和连接")
                .setRequestCode(REQUEST_CODE_BOTH)
                .build();
    }

    /**
     * 获取相机权限配置
     * @return PermissionConfig 相机权限配置
     */
    public static PermissionConfig getCameraPermissionConfig() {
        // Single-permission config whose dialog and overlay reuse one message.
        return new PermissionConfig.Builder()
                .setPermissions(new String[]{
                        Manifest.permission.CAMERA
                })
                .setDialogTitle("相机权限说明")
                .setDialogMessage("用于拍照、录制视频、扫一扫等场景")
                .setOverlayTitle("相机权限申请")
                .setOverlayMessage("用于拍照、录制视频、扫一扫等场景")
                .setRequestCode(REQUEST_CODE_CAMERA)
                .build();
    }

    /**
     * 获取存储权限配置
     * @return PermissionConfig 存储权限配置
     */
    public static PermissionConfig getStoragePermissionConfig() {
        // Read and write storage are always requested together under one code, because no SDK
        // version check is made here, unlike the Bluetooth presets.
        return new PermissionConfig.Builder()
                .setPermissions(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                })
                .setDialogTitle("存储权限说明")
                .setDialogMessage("我们需要存储权限来：\n\n" +
                        "• 保存应用数据\n" +
                        "• 读取必要的文件\n" +
                        "• 备份用户设置\n\n" +
                        "我们仅访问应用相关文件，不会读取您的私人文件。")
                .setOverlayTitle("存储权限申请")
                .setOverlayMessage("请允许应用访问存储，用于保存和读取数据")
                .setRequestCode(REQUEST_CODE_STORAGE)
                .build();
    }

    /**
     * 快速请求位置权限的方法
     * @param activity FragmentActivity实例
     * @param callback 权限请求回调
     * @return Disposable 用于管理订阅生命周期
     */
    public static Disposable requestLocationPermission(FragmentActivity activity,
                                                       RxPermissionRequestHelper.PermissionCallback callback) {
        // Each request method builds a new RxPermissionRequestHelper bound to the given activity,
        // so nothing is shared between calls; the caller keeps the returned Disposable to cancel
        // that request's subscription.
        RxPermissionRequestHelper helper = new RxPermissionRequestHelper(activity);
        return helper.requestPermissions(getLocationPermissionConfig(), callback);
    }

    /**
     * 快速请求蓝牙权限的方法
     * @param activity FragmentActivity实例
     * @param callback 权限请求回调
     * @return Disposable 用于管理订阅生命周期
     */
    public static Disposable requestBluetoothPermission(FragmentActivity activity,
                                                        RxPermissionRequestHelper.PermissionCallback callback) {
        RxPermissionRequestHelper helper = new RxPermissionRequestHelper(activity);
        return helper.requestPermissions(getBluetoothPermissionConfig(), callback);
    }

    /**
     * 请求设备连接所需权限（位置+蓝牙）的便捷方法
     * @param activity FragmentActivity实例
     * @param callback 权限请求回调
     * @return Disposable 用于管理订阅生命周期
     */
    public static Disposable requestLocationBluetoothPermission(FragmentActivity activity,
                                                                RxPermissionRequestHelper.PermissionCallback callback) {
        RxPermissionRequestHelper helper = new RxPermissionRequestHelper(activity);
        return helper.requestPermissions(getLocationBluetoothPermissionConfig(), callback);
    }

    /**
     * 请求相机权限的便捷方法
     * @param activity FragmentActivity实例
     * @param callback 权限请求回调
     * @return Disposable 用于管理订阅生命周期
     */
    public static Disposable requestCameraPermission(FragmentActivity activity,
                                                     RxPermissionRequestHelper.PermissionCallback callback) {
        RxPermissionRequestHelper helper = new RxPermissionRequestHelper(activity);
        return helper.requestPermissions(getCameraPermissionConfig(), callback);
    }

    /**
     * 请求存储权限的便捷方法
     * @param activity FragmentActivity实例
     * @param callback 权限请求回调
     * @return Disposable 用于管理订阅生命周期
     */
    public static Disposable requestStoragePermission(FragmentActivity activity,
                                                      RxPermissionRequestHelper.PermissionCallback callback) {
        RxPermissionRequestHelper helper = new RxPermissionRequestHelper(activity);
        return helper.requestPermissions(getStoragePermissionConfig(), callback);
    }

    /**
     * 请求多个权限的便捷方法
     * @param activity FragmentActivity实例
     * @param configs 权限配置列表
     * @param callback 链式权限请求回调
     * @return Disposable 用于管理订阅生命周期
     */
    public static Disposable requestMultiplePermissions(FragmentActivity activity,
                                                        List<PermissionConfig> configs,
                                                        RxPermissionRequestHelper.ChainCallback callback) {
        // Passes configs unchanged, list order included, to requestChainPermissions; results come
        // back through ChainCallback rather than PermissionCallback.
        RxPermissionRequestHelper helper = new RxPermissionRequestHelper(activity);
        return helper.requestChainPermissions(configs, callback);
    }

    /**
     * 请求常用的设备权限（位置+蓝牙）
     * @param activity FragmentActivity实例
     * @param callback 链式权限请求回调
     * @return Disposable 用于管理订阅生命周期
     */
    public static Disposable requestAllDevicePermissions(FragmentActivity activity,
                                                         RxPermissionRequestHelper.ChainCallback callback) {
        // Location comes first, then Bluetooth, and ACCESS_FINE_LOCATION appears in both configs;
        // requestLocationBluetoothPermission instead asks for a combined set in a single config.
        return requestMultiplePermissions(activity,
                Arrays.asList(
                        getLocationPermissionConfig(),
                        getBluetoothPermissionConfig()
                ),
                callback);
    }

    /**
     * 根据请求码获取权限名称
     * @param requestCode 请求码
     * @return String 权限名称
     */
    public static String getPermissionNameByRequestCode(int requestCode) {
        // Example: code 1004, set by getCameraPermissionConfig, maps to the camera name. Any value
        // outside 1001 to 1005 returns the unknown-permission string rather than throwing.
        switch (requestCode) {
            case REQUEST_CODE_LOCATION:
                return "位置权限";
            case REQUEST_CODE_BLUETOOTH:
                return "蓝牙权限";
            case REQUEST_CODE_BOTH:
                return "设备和位置权限";
            case REQUEST_CODE_CAMERA:
                return "相机权限";
            case REQUEST_CODE_STORAGE:
                return "存储权限";
            default:
                return "未知权限";
        }
    }

    /**
     * 判断权限是否已授予
     * @param activity Activity实例
     * @param permission 权限名称
     * @return boolean 是否已授予
     */
    public static boolean isPermissionGranted(Activity activity, String permission) {
        // Reports the state at this moment only; a permission that was never declared or not yet
        // answered also reads as not granted.
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查位置权限是否已授予（精确或大概位置任一即可）
     * @param activity Activity实例
     * @return boolean 位置权限是否已授予
     */
    public static boolean isLocationPermissionGranted(Activity activity) {
        // Either level is enough, so a coarse-only grant returns true. The second check runs only
        // when fine location is denied, because || short-circuits.
        return isPermissionGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION) ||
                isPermissionGranted(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * 检查蓝牙权限是否已全部授予
     * @param activity Activity实例
     * @return boolean 蓝牙权限是否已授予
     */
    public static boolean isBluetoothPermissionGranted(Activity activity) {
        // Checks only the two Bluetooth grants for the running SDK level. The fine-location grant
        // that getBluetoothPermissionConfig also requests is not part of this result, so combine
        // it with isLocationPermissionGranted when both matter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return isPermissionGranted(activity, Manifest.permission.BLUETOOTH_SCAN) &&
                    isPermissionGranted(activity, Manifest.permission.BLUETOOTH_CONNECT);
        } else {
            // Below API 31 the legacy pair is checked, matching the else branch of
            // getBluetoothPermissionConfig.
            return isPermissionGranted(activity, Manifest.permission.BLUETOOTH) &&
                    isPermissionGranted(activity, Manifest.permission.BLUETOOTH_ADMIN);
        }
    }
}
