package com.garrato.jzjbfighting.target.db.body;

import java.io.Serializable;

/**
 * One shot of a batch: hit position, ring, shot time ("yyyy-MM-dd HH:mm:ss.SSS") and the shot's
 * number; values are set only through the constructor. Serializable, since ShootDataList is.
 */
public class ShootDataBody implements Serializable {

    private float x;
    private float y;
    private float ring;
    private String shootTime;
    private int useBulletNum;

    public ShootDataBody(float x, float y, float ring, String shootTime, int useBulletNum) {
        this.x = x;
        this.y = y;
        this.ring = ring;
        this.shootTime = shootTime;
        this.useBulletNum = useBulletNum;
    }
}
