/*
 * Lazily created singleton of time-window throttles, each keeping its own last timestamp in
 * milliseconds and reporting whether a call falls strictly inside its window. The first three
 * record the time only when a call is not fast. The two methods taking a window record every call.
 */
package com.garrato.jzjbfighting.target.serialport.util;

public class CheckFastDoubleUtil {

    private long lastClickTime;
    private long lastdoubleTime;
    long  lastdoubleTime2=0;
    long  lastdoubleTime3=0;
    private long lastRestartTime;

    private static CheckFastDoubleUtil INSTANCE;

    public static CheckFastDoubleUtil getINSTANCE() {
        if(INSTANCE == null){
            INSTANCE =  new CheckFastDoubleUtil();
        }
        return INSTANCE;
    }

    public void init() {
        lastClickTime = 0;
    }

    /**
     * 是否快速2次点击以上
     */
    public boolean isFastSheJiDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A gap of 0 is excluded, so two calls in the same millisecond are not reported as fast.
        if (0 < timeD && timeD < 10) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 两次重启快速安全锁
     * 连续快速发了好几条数据
     */
    public boolean isFastRestartDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastRestartTime;
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastRestartTime = time;
        return false;
    }

    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastdoubleTime;
        // Example: a call at 0 is accepted; calls at 400 and 1200 give true then false, because
        // the window counts from the accepted call.
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastdoubleTime = time;
        return false;
    }

    public boolean isFastDoubleClick(long second) {
        long time = System.currentTimeMillis();
        long timeD = time  - lastdoubleTime2;
        lastdoubleTime2 = time;
        // Example with 500: calls at 0, 400 and 800 give false, true, true, since each is measured
        // from the previous call.
        return 0 < timeD && timeD < second;
    }

    public boolean isFastDoubleHttpTargetNum(long second) {
        long time = System.currentTimeMillis();
        long timeD = time  - lastdoubleTime3;
        lastdoubleTime3 = time;
        return 0 < timeD && timeD < second;
    }


}
