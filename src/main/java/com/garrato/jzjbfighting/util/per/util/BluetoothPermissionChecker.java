/*
 * Reads the app's Bluetooth-related permission grants and the adapter state without prompting, and
 * logs each result under TAG. The required set depends on the running version. From Android 12
 * (API 31, S) it is BLUETOOTH_SCAN and BLUETOOTH_CONNECT, below that it is BLUETOOTH and
 * BLUETOOTH_ADMIN, and on every version at least one of fine or coarse location is needed. The
 * single checks feed hasAllBluetoothPermissions, which together with isBluetoothEnabled gives
 * canPerformBluetoothScan. getDetailedBluetoothPermissionStatus gathers them all into a
 * BluetoothPermissionStatus snapshot, which logBluetoothPermissionStatus prints and whose methods
 * list what is missing.
 */
package com.garrato.jzjbfighting.util.per.util;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static methods and no state, so every call reads the current grants and adapter state
 * again.
 */
public class BluetoothPermissionChecker {
    private static final String TAG = "BluetoothPermissionChecker";

    /**
     * 检查是否已获取所有蓝牙相关权限
     * @param context 上下文
     * @return true表示已获取所有权限，false表示缺少至少一个权限
     */
    public static boolean hasAllBluetoothPermissions(Activity context) {
        // Example: on API 33 with scan granted and connect denied, the && stops at the connect
        // check and returns false without checking or logging location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return hasBluetoothScanPermission(context) &&
                    hasBluetoothConnectPermission(context) &&
                    hasLocationPermissionForBluetooth(context);
        } else {
            // Below API 31 the legacy pair plus location decides the result.
            return hasBluetoothPermission(context) &&
                    hasBluetoothAdminPermission(context) &&
                    hasLocationPermissionForBluetooth(context);
        }
    }

    /**
     * 检查BLUETOOTH_SCAN权限 (Android 12+)
     */
    public static boolean hasBluetoothScanPermission(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            boolean granted = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == android.content.pm.PackageManager.PERMISSION_GRANTED;
            Log.d(TAG, "BLUETOOTH_SCAN permission: " + (granted ? "GRANTED" : "DENIED"));
            return granted;
        } else {
            Log.d(TAG, "BLUETOOTH_SCAN not required on Android " + Build.VERSION.SDK_INT);
            // Reports true below API 31 so a caller on any version can use it without a version
            // check of its own.
            return true; // Android 12以下不需要此权限
        }
    }

    /**
     * 检查BLUETOOTH_CONNECT权限 (Android 12+)
     */
    public static boolean hasBluetoothConnectPermission(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            boolean granted = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == android.content.pm.PackageManager.PERMISSION_GRANTED;
            Log.d(TAG, "BLUETOOTH_CONNECT permission: " + (granted ? "GRANTED" : "DENIED"));
            return granted;
        } else {
            Log.d(TAG, "BLUETOOTH_CONNECT not required on Android " + Build.VERSION.SDK_INT);
            return true; // Android 12以下不需要此权限
        }
    }

    /**
     * 检查BLUETOOTH权限 (Android 11及以下)
     */
    public static boolean hasBluetoothPermission(Activity context) {
        // Has no version guard, so on API 31 and above it still checks BLUETOOTH.
        // hasAllBluetoothPermissions calls it only below API 31.
        boolean granted = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) == android.content.pm.PackageManager.PERMISSION_GRANTED;
        Log.d(TAG, "BLUETOOTH permission: " + (granted ? "GRANTED" : "DENIED"));
        return granted;
    }

    /**
     * 检查BLUETOOTH_ADMIN权限 (Android 11及以下)
     */
    public static boolean hasBluetoothAdminPermission(Activity context) {
        boolean granted = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADMIN) == android.content.pm.PackageManager.PERMISSION_GRANTED;
        Log.d(TAG, "BLUETOOTH_ADMIN permission: " + (granted ? "GRANTED" : "DENIED"));
        return granted;
    }

    /**
     * 检查位置权限 (蓝牙扫描需要)
     */
    public static boolean hasLocationPermissionForBluetooth(Activity context) {
        boolean fineLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED;
        boolean coarseLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED;

        // Either location grant is enough, so a coarse-only grant without fine location still
        // counts as granted.
        boolean granted = fineLocation || coarseLocation;
        Log.d(TAG, "Location permission for Bluetooth: " + (granted ? "GRANTED" : "DENIED"));
        return granted;
    }

    /**
     * 检查蓝牙硬件是否可用并开启
     */
    public static boolean isBluetoothEnabled() {
        // A null adapter means no Bluetooth hardware. The && keeps isEnabled from being called on
        // it and leaves enabled false.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        boolean available = bluetoothAdapter != null;
        boolean enabled = available && bluetoothAdapter.isEnabled();

        Log.d(TAG, "Bluetooth hardware: " + (available ? "AVAILABLE" : "UNAVAILABLE"));
        Log.d(TAG, "Bluetooth enabled: " + (enabled ? "YES" : "NO"));

        return enabled;
    }

    /**
     * 检查是否可以执行蓝牙扫描操作
     */
    public static boolean canPerformBluetoothScan(Activity context) {
        // Both results are computed into locals before combining, so both checks always run and
        // log even when the first fails.
        boolean hasPermissions = hasAllBluetoothPermissions(context);
        boolean bluetoothEnabled = isBluetoothEnabled();

        boolean canScan = hasPermissions && bluetoothEnabled;
        Log.d(TAG, "Can perform Bluetooth scan: " + (canScan ? "YES" : "NO"));

        return canScan;
    }

    /**
     * 检查是否可以执行蓝牙连接操作
     */
    public static boolean canPerformBluetoothConnect(Activity context) {
        // Returns exactly the scan result, so the permissions plus the adapter being on also
        // decide connect capability.
        return canPerformBluetoothScan(context); // 连接操作权限要求相同
    }

    /**
     * 获取详细的蓝牙权限状态信息
     */
    public static BluetoothPermissionStatus getDetailedBluetoothPermissionStatus(Activity context) {
        BluetoothPermissionStatus status = new BluetoothPermissionStatus();

        // Read separately from isBluetoothEnabled so the status can tell missing hardware apart
        // from hardware that is switched off.
        status.bluetoothHardwareAvailable = BluetoothAdapter.getDefaultAdapter() != null;
        status.bluetoothEnabled = isBluetoothEnabled();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            status.bluetoothScanGranted = hasBluetoothScanPermission(context);
            status.bluetoothConnectGranted = hasBluetoothConnectPermission(context);
            // Fields that do not apply to the running version are set true, so a permission that
            // is not required never reads as missing.
            status.legacyBluetoothGranted = true; // Android 12+ 不需要
            status.legacyBluetoothAdminGranted = true; // Android 12+ 不需要
        } else {
            status.bluetoothScanGranted = true; // Android 12+ 才需要
            status.bluetoothConnectGranted = true; // Android 12+ 才需要
            status.legacyBluetoothGranted = hasBluetoothPermission(context);
            status.legacyBluetoothAdminGranted = hasBluetoothAdminPermission(context);
        }

        status.locationPermissionGranted = hasLocationPermissionForBluetooth(context);
        // Each of these three fields repeats the single checks through its own calls, so one
        // status build runs and logs every check several times. canPerformOperations amounts to
        // allPermissionsGranted together with the adapter being on, as read at that moment.
        status.allPermissionsGranted = hasAllBluetoothPermissions(context);
        status.canPerformOperations = canPerformBluetoothScan(context);

        return status;
    }

    /**
     * 打印完整的蓝牙权限状态报告
     */
    public static void logBluetoothPermissionStatus(Activity context) {
        BluetoothPermissionStatus status = getDetailedBluetoothPermissionStatus(context);

        Log.d(TAG, "=== 蓝牙权限详细状态 ===");
        Log.d(TAG, "蓝牙硬件: " + (status.bluetoothHardwareAvailable ? "可用" : "不可用"));
        Log.d(TAG, "蓝牙开关: " + (status.bluetoothEnabled ? "已开启" : "未开启"));

        // Logs only the pair that applies to the running version, matching which fields were
        // really checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Log.d(TAG, "BLUETOOTH_SCAN: " + (status.bluetoothScanGranted ? "✅ 已授予" : "❌ 未授予"));
            Log.d(TAG, "BLUETOOTH_CONNECT: " + (status.bluetoothConnectGranted ? "✅ 已授予" : "❌ 未授予"));
        } else {
            Log.d(TAG, "BLUETOOTH: " + (status.legacyBluetoothGranted ? "✅ 已授予" : "❌ 未授予"));
            Log.d(TAG, "BLUETOOTH_ADMIN: " + (status.legacyBluetoothAdminGranted ? "✅ 已授予" : "❌ 未授予"));
        }

        Log.d(TAG, "位置权限: " + (status.locationPermissionGranted ? "✅ 已授予" : "❌ 未授予"));
        Log.d(TAG, "所有权限: " + (status.allPermissionsGranted ? "✅ 已获取" : "❌ 缺失"));
        Log.d(TAG, "可执行操作: " + (status.canPerformOperations ? "✅ 可以" : "❌ 不可以"));
        Log.d(TAG, "=== 状态报告结束 ===");
    }

    /**
     * 蓝牙权限状态信息类
     */
    public static class BluetoothPermissionStatus {
        public boolean bluetoothHardwareAvailable;    // 蓝牙硬件是否可用
        public boolean bluetoothEnabled;              // 蓝牙是否已开启
        public boolean bluetoothScanGranted;          // BLUETOOTH_SCAN权限
        public boolean bluetoothConnectGranted;       // BLUETOOTH_CONNECT权限
        public boolean legacyBluetoothGranted;        // BLUETOOTH权限 (Android 11及以下)
        public boolean legacyBluetoothAdminGranted;   // BLUETOOTH_ADMIN权限 (Android 11及以下)
        public boolean locationPermissionGranted;     // 位置权限 (蓝牙扫描需要)
        public boolean allPermissionsGranted;         // 所有权限是否已获取
        public boolean canPerformOperations;          // 是否可以执行蓝牙操作

        /**
         * 获取权限缺失信息
         */
        public List<String> getMissingPermissions(Activity context) {
            // Entries come in this order: hardware, switch, version-specific permissions, then
            // location. Without hardware, both 蓝牙硬件不可用 and 蓝牙未开启 appear, because
            // isBluetoothEnabled reports false for a null adapter. Example: on API 33 with
            // Bluetooth off and scan denied, the result is [蓝牙未开启, BLUETOOTH_SCAN]. The version is
            // read again here, at call time, not taken from when the status was built.
            List<String> missing = new ArrayList<>();

            if (!bluetoothHardwareAvailable) {
                missing.add("蓝牙硬件不可用");
            }
            if (!bluetoothEnabled) {
                missing.add("蓝牙未开启");
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (!bluetoothScanGranted) missing.add("BLUETOOTH_SCAN");
                if (!bluetoothConnectGranted) missing.add("BLUETOOTH_CONNECT");
            } else {
                if (!legacyBluetoothGranted) missing.add("BLUETOOTH");
                if (!legacyBluetoothAdminGranted) missing.add("BLUETOOTH_ADMIN");
            }

            if (!locationPermissionGranted) missing.add("位置权限");

            return missing;
        }

        /**
         * 获取权限状态摘要
         */
        public String getStatusSummary(Activity context) {
            // The missing list is built only when canPerformOperations is false. Example: with the
            // list above, the summary reads ❌ 缺失权限: 蓝牙未开启, BLUETOOTH_SCAN.
            if (canPerformOperations) {
                return "✅ 蓝牙权限完整，可以正常使用";
            } else {
                List<String> issues = getMissingPermissions(context);
                return "❌ 缺失权限: " + String.join(", ", issues);
            }
        }
    }
}
