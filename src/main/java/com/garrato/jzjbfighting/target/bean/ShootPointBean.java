/*
 * Mutable holder for one shot point: its x and y, plus an integer gun_no with a second coordinate
 * pair. The constructor takes all five values in field order, and nothing is checked or derived.
 */
package com.garrato.jzjbfighting.target.bean;

public class ShootPointBean {
    private float x;
    private float y;
    private int gun_no;
    /**
     * gun_no_x and gun_no_y are stored apart from x and y, so setting one pair leaves the other
     * unchanged.
     */
    private float gun_no_x;
    private float gun_no_y;

    public ShootPointBean(float x, float y, int gun_no, float gun_no_x, float gun_no_y) {
        this.x = x;
        this.y = y;
        this.gun_no = gun_no;
        this.gun_no_x = gun_no_x;
        this.gun_no_y = gun_no_y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getGun_no() {
        return gun_no;
    }

    public void setGun_no(int gun_no) {
        this.gun_no = gun_no;
    }

    public float getGun_no_x() {
        return gun_no_x;
    }

    public void setGun_no_x(float gun_no_x) {
        this.gun_no_x = gun_no_x;
    }

    public float getGun_no_y() {
        return gun_no_y;
    }

    public void setGun_no_y(float gun_no_y) {
        this.gun_no_y = gun_no_y;
    }
}
