/*
 * Stores and reads the shooting app's settings through SPUtils.getInstance(), with one put-based
 * setter and one getter per key. Each getter carries a hard-coded default, so it can be called
 * before anything is written. The nested ShootSystemUtil keeps the active shooting system under
 * "SYSTEM_TYPE" and derives boolean checks from it. Frisbee gun data is the one compound value: it
 * is reset, turned into a Gson JSON string of a map and read back into that map. Other classes in
 * this package read these values to decide whether and how often to upload shot data.
 */
package com.garrato.jzjbfighting.target.util;

import android.text.TextUtils;

import com.garrato.jzjbfighting.target.bean.FrisbeeGunUserBean;
import com.garrato.jzjbfighting.target.type.BaoBaType;
import com.garrato.jzjbfighting.target.type.ShootSystemTypeEnum;
import com.garrato.jzjbfighting.type.ConnectionModes;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.GsonUtil;
import com.garrato.jzjbfighting.util.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 打靶系统设置常量存储类
 */

public class SettingUtils {
    /**
     * 设置通讯方式
     *
     * @param type
     */
    public static void setTongXunType(int type) {
        // Stored as an int under the same key that getTongXunType reads.
        SPUtils.getInstance().put("TONG_XUN_TYPE", type);
    }

    public static int getTongXunType() {
        // With nothing stored, the default depends on AppCtxUtils.isChuanKou(): the SERIALPORT
        // code when it returns true, otherwise the BLUE code. A stored value wins in both
        // branches.
        if (AppCtxUtils.isChuanKou()) {
            return SPUtils.getInstance().getInt("TONG_XUN_TYPE",ConnectionModes.SERIALPORT.getCode());
        } else {
            return SPUtils.getInstance().getInt("TONG_XUN_TYPE",ConnectionModes.BLUE.getCode());
        }
    }

    /**
     * 精准靶设置 轨迹保留时间
     *
     * @param type
     */
    public static void setJZTrajectoryRetentionTime(int type) {
        SPUtils.getInstance().put("JZ_TRAJECTORY_RETENTION_TIME", type);
    }

    /**
     * 精准靶设置 轨迹保留时间
     *
     * @return
     */
    public static int getJZTrajectoryRetentionTime() {
        // Defaults to 10 when never set. The matching setter writes the same int key.
        return SPUtils.getInstance().getInt("JZ_TRAJECTORY_RETENTION_TIME",10);
    }

    /**
     * 精准靶设置 移动轨迹的停留时间
     *
     * @param type
     */
    public static void setJZTrajectoryTime(int type) {
        SPUtils.getInstance().put("JZ_TRAJECTORY_TIME", type);
    }

    /**
     * 精准靶设置 移动轨迹的停留时间
     */
    public static int getJZTrajectoryTime() {
        return SPUtils.getInstance().getInt("JZ_TRAJECTORY_TIME",2);
    }


    /**
     * 精准靶设置 报坝、精准设置
     *
     * @param type
     */
    public static void setJzBaoBaType(int type) {
        SPUtils.getInstance().put("JZ_BAOBA_TYPE", type);
    }

    /**
     * 精准靶设置 报坝、精准设置
     */
    public static int getJzBaoBaType() {
        // Defaults to the code of BaoBaType.JINGZHUN.
        return SPUtils.getInstance().getInt("JZ_BAOBA_TYPE",BaoBaType.JINGZHUN.getCode());
    }

    /**
     * 串口 编号
     *
     * @param port
     */
    public static void setSeral_Port(String port) {
        SPUtils.getInstance().put("SERALPORT_PORT", port);
    }

    public static String getSeral_Port() {
        // The device path is returned as stored. With nothing saved it is "/dev/ttyS3".
        return SPUtils.getInstance().getString("SERALPORT_PORT", "/dev/ttyS3");
    }

    /**
     * 波特率
     *
     * @param baudrate
     */
    public static void setBaud(int baudrate) {
        SPUtils.getInstance().put("SERALPORT_BAUD", baudrate);
    }

    public static int getBaud() {
        // Defaults to 115200 when no baud rate has been stored.
        return SPUtils.getInstance().getInt("SERALPORT_BAUD", 115200);
    }

    /**
     * 数据位
     * @param a
     */
    public static void setShuJuWei(String a) {
        // Data bits, stop bits and parity are kept as strings ("8", "1" and "N" by default), so
        // callers must parse or map them themselves.
        SPUtils.getInstance().put("SERALPORT_SHUJUWEI", a);
    }

    public static String getShuJuWei() {
        return SPUtils.getInstance().getString("SERALPORT_SHUJUWEI", "8");
    }

    /**
     * 停止位
     * @param a
     */
    public static void setTingZhiWei(String a) {
        SPUtils.getInstance().put("SERALPORT_TINGZHIWEI", a);
    }

    public static String getTingZhiWei() {
        return SPUtils.getInstance().getString("SERALPORT_TINGZHIWEI", "1");
    }

    /**
     * 校验位
     * @param a
     */
    public static void setJiaoYanWei(String a) {
        SPUtils.getInstance().put("SERALPORT_JIAOYANWEI", a);
    }

    public static String getJiaoYanWei() {
        return SPUtils.getInstance().getString("SERALPORT_JIAOYANWEI", "N");
    }

    /**
     * 打靶系统-开枪音效
     */
    public static void setShootAudio(boolean isOpen) {
        SPUtils.getInstance().put("SHOOT_AUDIO", isOpen);
    }

    public static boolean getShootAudio() {
        // Both audio switches default to true (on) until set.
        return SPUtils.getInstance().getBoolean("SHOOT_AUDIO", true);
    }

    /**
     * 打靶系统-发枪结束音效
     */
    public static void setShootEndAudio(boolean isOpen) {
        SPUtils.getInstance().put("SHOOT_END_AUDIO", isOpen);
    }

    public static boolean getShootEndAudio() {
        return SPUtils.getInstance().getBoolean("SHOOT_END_AUDIO", true);
    }

    /**
     * 扫描枪-自动上传
     * @param isUpdata
     */
    public static void setScanDataUpdata(boolean isUpdata) {
        SPUtils.getInstance().put("SCAN_SET_DATA_UPDATA", isUpdata);
    }

    public static boolean getScanDataUpdata() {
        // Defaults to false, so UpdateShootDataUtil.updataBaNo and updataStudent return early
        // until this is enabled.
        return SPUtils.getInstance().getBoolean("SCAN_SET_DATA_UPDATA", false);
    }

    /**
     * 开启平台上传数据功能
     * @param isUpdata
     */
    public static void setPlatformDataUpdata(boolean isUpdata) {
        SPUtils.getInstance().put("PLATFORM_SET_DATA_UPDATA", isUpdata);
    }

    public static boolean getPlatformDataUpdata() {
        // Defaults to false when never set.
        return SPUtils.getInstance().getBoolean("PLATFORM_SET_DATA_UPDATA", false);
    }

    /**
     * 设置 射击数据上传触发数量
     */
    public static void setScanDataUpdataNum(int num) {
        SPUtils.getInstance().put("SCAN_SET_DATA_UPDATA_NUM", num);
    }

    public static int getScanDataUpdataNum() {
        // The default of 1 makes UpdateShootDataUtil.updataStudent upload after every shot once
        // uploads are enabled. A stored value of 0 or below makes it skip uploading entirely.
        return SPUtils.getInstance().getInt("SCAN_SET_DATA_UPDATA_NUM", 1);
    }

    /**
     * 设置 打印 数据数量
     */
    public static void setPrintDataNum(int num) {
        SPUtils.getInstance().put("PRINT_SET_DATA_NUM", num);
    }

    public static int getPrintDataNum() {
        // Defaults to 5 when never set.
        return SPUtils.getInstance().getInt("PRINT_SET_DATA_NUM", 5);
    }

    /**
     * 飞靶系统设置-清除运行时间和靶枪分数后保存
     * @param fris_User_Gun_Info
     */
    public static void setFrisbeeGun(Map<Integer, FrisbeeGunUserBean> fris_User_Gun_Info) {
        // For a null map nothing is written, so any previously saved value stays in place.
        if (fris_User_Gun_Info==null){
            return;
        }
        // Score and use time are zeroed on the caller's own bean objects, not on copies, so the
        // caller sees the reset. Null values are skipped by the reset but stay in the map.
        for (Map.Entry<Integer, FrisbeeGunUserBean> entry : fris_User_Gun_Info.entrySet()) {
            if (entry.getValue()!=null){
                entry.getValue().setScore(0);
                entry.getValue().setUse_time(0);
            }
        }
        // Gson writes the Integer map keys as JSON strings. The TypeToken in getFrisbeeGun turns
        // them back into Integer keys.
        String json = GsonUtil.toJson(fris_User_Gun_Info);
        SPUtils.getInstance().put("FRIS_USER_GUN_INFO", json);
    }

    public static Map<Integer, FrisbeeGunUserBean> getFrisbeeGun() {
        String json = SPUtils.getInstance().getString("FRIS_USER_GUN_INFO","");
        // Returns null rather than an empty map when nothing has been saved, so callers must check
        // for null.
        if (TextUtils.isEmpty(json)){
            return null;
        }
        Map<Integer, FrisbeeGunUserBean> map =
                GsonUtil.fromJson(json, new TypeToken<Map<Integer, FrisbeeGunUserBean>>(){}.getType());
        return map;
    }


    /**
     * Shooting-system selection, persisted as an int code from ShootSystemTypeEnum.
     */
    public static class ShootSystemUtil {
        public static String getSystemTitle(String title) {
            // Appends "系统" to the given title, e.g. "飞碟射击" becomes "飞碟射击系统".
            return title + "系统";
        }

        /**
         *   精准射击
         * @return
         */
        public static boolean isHuanBaShootSystem() {
            // With no stored SYSTEM_TYPE this returns true, because getShootSystem falls back to
            // the 精准射击 code.
            return getShootSystem() == ShootSystemTypeEnum.精准射击.getCode();
        }

        public static boolean isGangBanBaShootSystem() {
            return getShootSystem() == ShootSystemTypeEnum.战术射击.getCode();
        }

        public static boolean isFrisbeeShootSystem() {
            return getShootSystem() == ShootSystemTypeEnum.飞碟射击.getCode();
        }



        public static void setShootSystem(int type) {
            //（设置为当前射击系统）
            SPUtils.getInstance().put("SYSTEM_TYPE", type);
        }

        public static int getShootSystem() {
            // The fallback is the 精准射击 code, and the three is…ShootSystem checks above rely on it.
            return SPUtils.getInstance().getInt("SYSTEM_TYPE", ShootSystemTypeEnum.精准射击.getCode());
        }

        public static boolean isArrowSystem() {
            // Reads SYSTEM_TYPE with its own default of the 模拟射箭 code. With nothing stored it
            // therefore returns true, while getShootSystem would report 精准射击.
            return SPUtils.getInstance().getInt("SYSTEM_TYPE", ShootSystemTypeEnum.模拟射箭.getCode()) == ShootSystemTypeEnum.模拟射箭.getCode();
        }

    }

}
