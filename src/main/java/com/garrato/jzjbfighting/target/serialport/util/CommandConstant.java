/*
 * Hex-text commands for JingZhun mode; SET_BA_NO and SET_BA_NO_END wrap a hex target number, and
 * SET_SYSTEM takes one %s.
 */
package com.garrato.jzjbfighting.target.serialport.util;

public class CommandConstant {

    //--------精准射击命令
    //电量搜索
    public static String SEARCH_BATTERY = "2480005EE8";
    //电量、版本号搜索
    public static String SEARCH_VERSION_BATTERY = "2481005EE8";
    //搜索靶号
    public static String SET_BA_NO = "2482";
    public static String SET_BA_NO_END = "005EFF";
    //发送切换靶系统命令
    public static String SET_SYSTEM = "AAAAAAAAAA%sBB";
}
