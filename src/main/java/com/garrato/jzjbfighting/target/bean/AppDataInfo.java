/*
 * Lazily created, process-wide holder for the number that HeartBeatBattery checks before one of
 * its queries; the number stays 0 until setZhanShuBaNo is called.
 */
package com.garrato.jzjbfighting.target.bean;

public class AppDataInfo {

    private static AppDataInfo instance;
    private int zhanShuBaNo;

    private AppDataInfo() {
    }

    public static synchronized AppDataInfo getInstance() {
        if (instance == null) {
            instance = new AppDataInfo();
        }
        return instance;
    }

    public int getZhanShuBaNo() {
        return zhanShuBaNo;
    }

    public void setZhanShuBaNo(int zhanShuBaNo) {
        this.zhanShuBaNo = zhanShuBaNo;
    }
}
