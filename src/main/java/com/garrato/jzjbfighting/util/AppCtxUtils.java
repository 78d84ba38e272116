package com.garrato.jzjbfighting.util;

import android.app.UiModeManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.garrato.jzjbfighting.BuildConfig;
import com.garrato.jzjbfighting.MyApplication;
import com.garrato.jzjbfighting.target.util.SettingUtils;

import java.io.File;

/**
 * The application context, the app version, and what kind of device the app runs on.
 */
public class AppCtxUtils {

    /**
     * The Application, published in MyApplication.onCreate.
     */
    public static Context getContext() {
        return MyApplication.getInstance();
    }

    public static int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * A TV: the system runs in television UI mode or offers the leanback (D-pad) feature.
     */
    public static boolean isTV() {
        Context context = getContext();
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return true;
        }
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    /**
     * Serial-port device: the configured serial device file (default /dev/ttyS3) exists.
     */
    public static boolean isChuanKou() {
        return new File(SettingUtils.getSeral_Port()).exists();
    }

    /**
     * The device has a Bluetooth adapter.
     */
    public static boolean isBlue() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    /**
     * Student lookup through the Tianjin platform (POST body). No setting in the app selects it.
     */
    public static boolean isTJPM() {
        return false;
    }
}
