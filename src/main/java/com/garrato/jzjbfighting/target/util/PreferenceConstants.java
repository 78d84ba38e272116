/*
 * Holds the string keys under which settings and caches are stored through SPUtils. Each key's
 * value equals its constant name, so changing a value leaves data saved under the old string
 * unread.
 */
package com.garrato.jzjbfighting.target.util;

public class PreferenceConstants {

    public static final String IS_PRIVACE_AGREEMENT = "IS_PRIVACE_AGREEMENT";

    public static final String USER_ID = "USER_ID";
    public static final String FRIS_USER_GUN_INFO = "FRIS_USER_GUN_INFO";
    public static final String BATTERY = "BATTERY";
    public static final String VERSION_INFO = "VERSION_INFO";
    public static final String COMMON_BLUE_ADDRESS = "COMMON_BLUE_ADDRESS";
    /**
     * 打印机相关选项
     */
    public static final String PRINT_SET_DATA_NUM = "PRINT_SET_DATA_NUM";
    public static final String PRINT_SET_COMPANY = "PRINT_SET_COMPANY";
    public static final String PRINT_SET_AUTO = "PRINT_SET_AUTO";

    /**
     * 箭阵图轨迹时间
     */
    public static final String JZ_TRAJECTORY_TIME = "JZ_TRAJECTORY_TIME";
    /**
     * 箭阵图轨迹留存时间
     */
    public static final String JZ_TRAJECTORY_RETENTION_TIME = "JZ_TRAJECTORY_RETENTION_TIME";


    public static final String SYSTEM_TYPE = "SYSTEM_TYPE";
    public static final String SYSTEM_JZ_BANO = "SYSTEM_JZ_BANO";
    public static final String SYSTEM_ZS_BANO = "SYSTEM_ZS_BANO";


    public static final String SCAN_SET_DATA_UPDATA = "SCAN_SET_DATA_UPDATA";
    public static final String SCAN_SET_DATA_UPDATA_NUM = "SCAN_SET_DATA_UPDATA_NUM";
    public static final String PLATFORM_SET_DATA_UPDATA = "PLATFORM_SET_DATA_UPDATA";


    public static final String JZ_BAOBA_TYPE = "JZ_BAOBA_TYPE";

    /**
     * 射击有效声
     */
    public static final String SHOOT_AUDIO = "SHOOT_AUDIO";
    /**
     * 射击结束
     */
    public static final String SHOOT_END_AUDIO = "SHOOT_END_AUDIO";
    /**
     * 战术版 设备号
     */
    public static final String ZHANSHU_DEVICE_NO = "ZHANSHU_DEVICE_NO";

    /**
     * 串口设置
     */
    public static final String SERALPORT_PORT = "SERALPORT_PORT";
    public static final String SERALPORT_BAUD = "SERALPORT_BAUD";
    public static final String SERALPORT_SHUJUWEI = "SERALPORT_SHUJUWEI";
    public static final String SERALPORT_JIAOYANWEI = "SERALPORT_JIAOYANWEI";
    public static final String SERALPORT_TINGZHIWEI = "SERALPORT_TINGZHIWEI";
    public static final String TONG_XUN_TYPE = "TONG_XUN_TYPE";

    /**
     * Has the same value as the private key in ZhanShuSpUtil, so both name one stored entry and
     * must stay equal.
     */
    public static final String ZHANSHU_BA_LIST_INFO ="ZHANSHU_BA_LIST_INFO";

    /**
     * ArrowShootingDirection uses this key to persist its zone cache as a JSON map from coordinate
     * text to zone code.
     */
    public static final String ZJ_CALCULATE_DIRECTION_MAP = "ZJ_CALCULATE_DIRECTION_MAP";
    public static final String ZJ_CALCULATE_RING_NUMBER_MAP = "ZJ_CALCULATE_RING_NUMBER_MAP";
    public static final String ARROW_CALCULATE_DIRECTION_MAP = "ARROW_CALCULATE_DIRECTION_MAP";
    /**
     * ArrowShootingTarget uses this key to persist its ring cache as a JSON map from coordinate
     * text to ring value.
     */
    public static final String ARROW_CALCULATE_RING_NUMBER_MAP = "ARROW_CALCULATE_RING_NUMBER_MAP";
}
