/*
 * Builds serial commands as hex text from the two constant classes and hands each to
 * SerialportUtils.sendData, logging along the way. Target and device numbers become hex text
 * through FormatNumUtil.toHexString before filling the String.format slots. The JingZhun target
 * number is read from SPUtils, and a search command is sent instead when it is absent or not
 * positive. setJingZhunSystem and searchZhanShuStatus sleep between sends, blocking whichever
 * thread calls them.
 */
package com.garrato.jzjbfighting.target.serialport.util;

import android.util.Log;

import com.garrato.jzjbfighting.target.serialport.SerialportUtils;
import com.garrato.jzjbfighting.util.FormatNumUtil;
import com.garrato.jzjbfighting.util.LogManager;
import com.garrato.jzjbfighting.util.SPUtils;

public class SerialportCommandSendUtil {

    private static String Tag = "SerialportCommandSendUtil";
    private static String TAG_JZ = "---精准射击---";
    private static String TAG_ZS = "---战术射击---";

    /**
     * *******************************************精准射击******************************************************
     */
    public static void searchBaNo() {
        // FF fills the position where setJingZhunBaNo places the hex target number.
        SerialportUtils.getInstance().sendData(CommandConstant.SET_BA_NO + "FF" + CommandConstant.SET_BA_NO_END);
        LogManager.e("changeBaNo" + TAG_JZ, "searchBaNo");
    }

    /**
     * 设置精准射击靶号
     */
    public static boolean setJingZhunBaNo() {
        // -1 is the default when the key is absent. Any value of 0 or below sends the search
        // instead and returns true without the send result.
        int baNo = SPUtils.getInstance().getInt("SYSTEM_JZ_BANO", -1);
        if(baNo <= 0){
            searchBaNo();
            return true;
        }
        String jingZhunBaNo = FormatNumUtil.toHexString(baNo);
        // The return value is sendData's result for this command.
        String command = CommandConstant.SET_BA_NO + jingZhunBaNo + CommandConstant.SET_BA_NO_END;
        LogManager.e("changeBaNo" + TAG_JZ, "changeBaNo:" + jingZhunBaNo + "/" + baNo + "/" + command);
        return SerialportUtils.getInstance().sendData(command);
    }

    public static void setJingZhunSystem() {
        try {
            //精准射击 00
            LogManager.e(Tag + TAG_JZ, "setJingZhunSystem:设置精准射击：");
            SerialportUtils.getInstance().sendData(String.format(CommandConstant.SET_SYSTEM, "00"));
            // The same 00 system command goes out twice, 20 ms apart. An interrupt during the
            // pause is logged and rethrown unchecked, so the second send is skipped.
            Thread.sleep(20);
            SerialportUtils.getInstance().sendData(String.format(CommandConstant.SET_SYSTEM, "00"));
        } catch (InterruptedException e) {
            LogManager.e(Tag + TAG_JZ, "e：" + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    public static void setZhanShuSystem() {
        //战术射击 01
        LogManager.e(Tag + TAG_ZS, "setZhanShuSystem:设置战术射击：");
        SerialportUtils.getInstance().sendData(String.format(CommandConstant.SET_SYSTEM, "01"));
    }

    public static void setFrisbeeSystem() {
        LogManager.e(Tag + TAG_ZS, "setZhanShuSystem:设置飞碟射击：");
    }

    /**
     * *******************************************战术射击******************************************************
     */

    public static void setZhanShuDevice(int deviceNo) {
        // 设备编号 FF
        String deviceNumber = "FF";
        // A value of 0 or below keeps FF in the device slot.
        if(deviceNo > 0) {
            deviceNumber = FormatNumUtil.toHexString(deviceNo);
        }
        // 格式化字符串
        String command = String.format(ZhanShuCommandConstant.SET_DEVICE, deviceNumber);
        // 打印日志，或根据需要发送数据
        Log.i(Tag + TAG_ZS, "setZhanShuDevice:设置转接板设备号命令：" + command + ";" + ZhanShuCommandConstant.SET_DEVICE);
        SerialportUtils.getInstance().sendData(command);
    }

    public static void setZhanShuStartStop() {
        Log.i(Tag, "setZhanShuStartStop:启停动作命令：");
        SerialportUtils.getInstance().sendData(ZhanShuCommandConstant.START_STOP);
    }

    /**
     * 查询靶纸状态命令
     * 每发送一条查询，串口睡眠100毫秒
     *
     * @param deviceNos
     */
    public static void searchZhanShuStatus(int[] deviceNos) {
        // Null or empty input sends nothing.
        if (deviceNos == null || deviceNos.length == 0) {
            return;
        }
        for (int i = 0; i < deviceNos.length; i++) {
            try {
                int deviceNo = deviceNos[i];
                String deviceNumber = FormatNumUtil.toHexString(deviceNo);
                // 格式化字符串
                String command = String.format(ZhanShuCommandConstant.SEARCH_STATUS, deviceNumber);
                SerialportUtils.getInstance().sendData(command);
                // Pauses 100 ms after each query. An interrupt throws out of the loop, so the
                // remaining devices are not queried.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static void zhanShuActionReset(int deviceNo) {
        LogManager.e(Tag + TAG_ZS, "zhanShuActionReset:动作下发命令：" + deviceNo);
        String deviceNumber = FormatNumUtil.toHexString(deviceNo);
        String resetData = "01";
        // Fills the first slot with the device number and the second with the fixed 01;
        // zhanShuRuleReset does the same with RULE.
        String command = String.format(ZhanShuCommandConstant.ACTION_RESET, deviceNumber, resetData);
        SerialportUtils.getInstance().sendData(command);
    }

    public static void zhanShuRuleReset(int deviceNo) {
        Log.i(Tag + TAG_ZS, "ruleReset:规则下发命令：" + deviceNo);
        String deviceNumber = FormatNumUtil.toHexString(deviceNo);
        String resetData = "01";
        String command = String.format(ZhanShuCommandConstant.RULE, deviceNumber, resetData);
        SerialportUtils.getInstance().sendData(command);
    }

    public static void zhanShuShootResult(int deviceNo, int result) {
        Log.i(Tag + TAG_ZS, "shootResult:上报击发结果命令应答");
        String deviceNumber = FormatNumUtil.toHexString(deviceNo);
        String resetData = FormatNumUtil.toHexString(result);
        // The result value goes into the second slot as hex text.
        String command = String.format(ZhanShuCommandConstant.SHOOT_RESULT, deviceNumber, resetData);
        SerialportUtils.getInstance().sendData(command);
    }

    public static void zhanShuSearchVersionBattery(int deviceNo) {
        Log.i(Tag + TAG_ZS, "zhanShuSearchVersionBattery:查询转接板版本号和电量命令");
        String deviceNumber = FormatNumUtil.toHexString(deviceNo);
        String command = String.format(ZhanShuCommandConstant.SEARCH_VERSION_BATTERY, deviceNumber);
        SerialportUtils.getInstance().sendData(command);
    }

    public static void jingZhunSearchVersionBattery() {
        Log.i(Tag + TAG_JZ, "jingZhunSearchVersionBattery:查询转接板版本号和电量命令");
        // Fixed command with no device number; SafeSerialPortDataDocThread.findBaNo sends it 500
        // ms after a target number is reported.
        SerialportUtils.getInstance().sendData(CommandConstant.SEARCH_VERSION_BATTERY);
    }
}
