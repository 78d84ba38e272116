/*
 * Queues a version-and-battery query over the serial port at start and then every five minutes
 * while running. start wraps a query task, chosen by the stored SYSTEM_TYPE preference, in a
 * runnable that reposts itself on one Handler; stop removes that runnable, and isRunning stops a
 * second chain from starting.
 */
package com.garrato.jzjbfighting.target.battery;

import android.os.Handler;

import com.garrato.jzjbfighting.target.bean.AppDataInfo;
import com.garrato.jzjbfighting.target.serialport.util.SerialportCommandSendUtil;
import com.garrato.jzjbfighting.target.type.ShootSystemTypeEnum;
import com.garrato.jzjbfighting.util.SPUtils;

public class HeartBeatBattery {

    private final Handler handler = new Handler();
    private Runnable runnable;
    private boolean isRunning = false;
    private long interval = 1000 * 60 * 5;

    public void start() {
        if (isRunning) return;

        Runnable task = new Runnable() {
            @Override
            public void run() {
                int systemType = SPUtils.getInstance().getInt("SYSTEM_TYPE");
                if (ShootSystemTypeEnum.战术射击.getCode() == systemType) {
                    // Skips only this round when the number is -1; the outer runnable still
                    // reposts, so later rounds try again.
                    if (AppDataInfo.getInstance().getZhanShuBaNo() == -1) return;
                    SerialportCommandSendUtil.zhanShuSearchVersionBattery(AppDataInfo.getInstance().getZhanShuBaNo());
                } else if (ShootSystemTypeEnum.精准射击.getCode() == systemType) {
                    SerialportCommandSendUtil.jingZhunSearchVersionBattery();
                }
            }
        };

        // Runs the query now and then repeats it every interval
        runnable = new Runnable() {
            @Override
            public void run() {
                task.run();
                // Reposting after the task means each five-minute gap (300000 ms) is measured from
                // the end of the previous query.
                handler.postDelayed(this, interval);
            }
        };

        isRunning = true;
        handler.post(runnable);
    }

    public void stop() {
        if (!isRunning) return;
        handler.removeCallbacks(runnable);
        isRunning = false;
    }

    public boolean isRunning() {
        return isRunning;
    }

}
