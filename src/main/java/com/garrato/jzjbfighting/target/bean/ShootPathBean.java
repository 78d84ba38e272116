/*
 * Holds one block of point bytes together with a millisecond time value. The array is stored and
 * returned as the same reference, so a caller's later changes to it show through getPointBytes.
 */
package com.garrato.jzjbfighting.target.bean;

public class ShootPathBean {

    private byte[] pointBytes;
    private long currentTimeMillis;

    public ShootPathBean(byte[] pointBytes, long currentTimeMillis) {
        this.pointBytes = pointBytes;
        this.currentTimeMillis = currentTimeMillis;
    }

    public byte[] getPointBytes() {
        return pointBytes;
    }

    public void setPointBytes(byte[] pointBytes) {
        this.pointBytes = pointBytes;
    }

    public long getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    public void setCurrentTimeMillis(long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }
}
