/*
 * Hex-text command templates for ZhanShu mode. String.format in SerialportCommandSendUtil fills
 * each %s, first with a device number's hex text and then, in two-slot templates, a data value.
 */
package com.garrato.jzjbfighting.target.serialport.util;

public class ZhanShuCommandConstant {

    //设置转接板设备号
    public static String SET_DEVICE = "24060370%s005e";

    //启停测试，广播发送
    public static String START_STOP = "2405037000005e";
    //查询靶纸状态
    public static String SEARCH_STATUS = "24010340%s005e";
    //动作下发
    public static String ACTION_RESET = "24020640%s%s0103005e";
    //规则下发
    public static String RULE = "24030540%s%s00015e";
    public static String RULE_OLD = "24030540%s%s00005e";
    //上报靶纸的击发结果
    public static String SHOOT_RESULT = "24840540%s%s00035e";
    //查询转接板版本号和电量
    public static String SEARCH_VERSION_BATTERY = "24070370%s005e";
}
