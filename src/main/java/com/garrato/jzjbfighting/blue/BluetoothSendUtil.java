/*
 * Static helpers that build device commands. Each fills a hex-text template from
 * ZhanShuCommandConstant with String.format, converts the text to bytes with
 * FormatNumUtil.hexStringToByteArray, and passes them to BluetoothManager.sendMsg, which writes to
 * the fff2 characteristic. Nothing is returned, and write results are only logged.
 */
package com.garrato.jzjbfighting.blue;

import android.util.Log;

import com.garrato.jzjbfighting.target.serialport.util.ZhanShuCommandConstant;
import com.garrato.jzjbfighting.util.FormatNumUtil;
import com.garrato.jzjbfighting.util.LogManager;

public class BluetoothSendUtil {

    private static final String TAG = "BluetoothSendUtil";

    /**
     * 山树设备规则下发
     *
     * @param rule 规则
     */
    public static void zhanShuRuleReset(int rule) {
        // The rule is inserted as FormatNumUtil hex text; the second placeholder always gets the
        // fixed "01".
        String rules = FormatNumUtil.toHexString(rule);
        String Sum = "01";
        String data = String.format(ZhanShuCommandConstant.RULE, rules, Sum);
        Log.i(TAG, "ruleReset:规则下发命令:" + data + "/" + rule);
        byte[] bytes = FormatNumUtil.hexStringToByteArray(data);
        BluetoothManager.getInstance().sendMsg(bytes);
    }

    /**
     * 山树设备动作下发
     *
     * @param actionType 动作值
     */
    public static void zhanShuActionReset(int actionType) {
        LogManager.e(TAG, "zhanShuActionReset:动作下发命令：" + actionType);
        String action = FormatNumUtil.toHexString(actionType);
        String bytesum = "01";
        // Same shape as the rule command: the action hex text, then the fixed "01".
        String data = String.format(ZhanShuCommandConstant.ACTION_RESET, action, bytesum);
        byte[] bytes = FormatNumUtil.hexStringToByteArray(data);
        BluetoothManager.getInstance().sendMsg(bytes);
    }

    /**
     * 山树设备上报击发结果命令应答
     *
     * @param playerBulletResult 击发结果
     * @param frameId            帧序号
     */
    public static void zhanShuShootResult(int playerBulletResult, int frameId) {
        Log.i(TAG, "shootResult:上报击发结果命令应答");
        String bulletResult = FormatNumUtil.toHexString(playerBulletResult);
        String id = FormatNumUtil.toHexString(frameId);
        // Both arguments fill the template in order, result first and then frame id, with no fixed
        // field.
        String data = String.format(ZhanShuCommandConstant.SHOOT_RESULT, bulletResult, id);
        byte[] bytes = FormatNumUtil.hexStringToByteArray(data);
        BluetoothManager.getInstance().sendMsg(bytes);
    }

}
