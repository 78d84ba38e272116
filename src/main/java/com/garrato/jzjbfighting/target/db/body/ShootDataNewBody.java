/*
 * Serializable value holder for one shot record: the hit position, ring value, two time values,
 * bullet and target numbers, a direction code and four further float scores. The constructor fills
 * every field, and each field has its own getter and setter. setX and setY take int parameters
 * that widen into the float fields, so a fractional x or y can only be set through the
 * constructor.
 */
package com.garrato.jzjbfighting.target.db.body;

import java.io.Serializable;

public class ShootDataNewBody implements Serializable {

    private float x;
    private float y;
    private float ring;
    private long useTime;
    private int bulletNum;
    private long shootTime;
    private int targetNum;
    private int direction;
    private float firing;
    private float aim;
    private float holdingGun;
    private float total;


    /**
     * Arguments are assigned in declaration order. Several neighbouring parameters share a type
     * (four floats at the end, several ints and longs in the middle), so the compiler does not
     * catch swapped arguments.
     */
    public  ShootDataNewBody(float x, float y, float ring, long useTime, int bulletNum, long shootTime, int targetNum, int direction,float firing,float aim,float holdingGun,float total) {
        this.x = x;
        this.y = y;
        this.ring = ring;
        this.useTime = useTime;
        this.bulletNum = bulletNum;
        this.shootTime = shootTime;
        this.targetNum = targetNum;
        this.direction = direction;
        this.firing = firing;
        this.aim = aim;
        this.holdingGun = holdingGun;
        this.total = total;
    }

    public float getFiring() {
        return firing;
    }

    public void setFiring(float firing) {
        this.firing = firing;
    }

    public float getAim() {
        return aim;
    }

    public void setAim(float aim) {
        this.aim = aim;
    }

    public float getHoldingGun() {
        return holdingGun;
    }

    public void setHoldingGun(float holdingGun) {
        this.holdingGun = holdingGun;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }



    public int getTargetNum() {
        return targetNum;
    }

    public void setTargetNum(int targetNum) {
        this.targetNum = targetNum;
    }

    public float getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public float getRing() {
        return ring;
    }

    public void setRing(float ring) {
        this.ring = ring;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public int getBulletNum() {
        return bulletNum;
    }

    public void setBulletNum(int bulletNum) {
        this.bulletNum = bulletNum;
    }

    public long getShootTime() {
        return shootTime;
    }

    public void setShootTime(long shootTime) {
        this.shootTime = shootTime;
    }

}
