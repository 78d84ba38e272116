/*
 * Carries one event whose meaning is set by an integer type code from MessageEventType. Each
 * constructor fills only the fields that one kind of event needs, such as a Bluetooth status, a
 * serial port and baud rate, or shot data. All other fields keep Java defaults (0, 0f or null)
 * until a setter is called. Receivers should read only the fields that match getType().
 */
package com.garrato.jzjbfighting.target.event;

import com.garrato.jzjbfighting.target.event.bean.BlueConnectStatusBean;

public class MessageEvent {
    /**
     * Selects which of the other fields hold data; every constructor assigns it, and the shot
     * constructor fixes it to EVENT_TYPE_SHOOT.
     */
    private int type;
    private int baNo;//靶号
    private float x;
    private float y;
    private int gun_no;//枪位
    private int bullet_no;//弹药类型
    private long shoot_time;//射击时间
    private String blueStatus;//蓝牙连接状态
    private float huan;//环数
    private int fangX;//方向
    private int battery;//电池电量
    private String serialport;//串口名称
    private String botelv;//波特率
    private long useTime;

    private BlueConnectStatusBean blueConnectStatusBean;

    /**
     * Carries a connection-status bean; every other field stays at its default.
     */
    public MessageEvent(int type, BlueConnectStatusBean blueConnectStatusBean) {
        this.type = type;
        this.blueConnectStatusBean = blueConnectStatusBean;
    }

    /**
     * Carries the status as plain text in blueStatus.
     */
    public MessageEvent(int type, String blueStatus) {
        this.type = type;
        this.blueStatus=blueStatus;
    }

    /**
     * Carries a port name and baud rate as strings, with coordinates and shot fields left at zero.
     */
    public MessageEvent(int type,String serialport,String botelv) {
        this.serialport=serialport;
        this.botelv=botelv;
        this.type = type;
    }

    public BlueConnectStatusBean getBlueConnectStatusBean() {
        return blueConnectStatusBean;
    }

    public void setBlueConnectStatusBean(BlueConnectStatusBean blueConnectStatusBean) {
        this.blueConnectStatusBean = blueConnectStatusBean;
    }

    public int getBullet_no() {
        return bullet_no;
    }

    public void setBullet_no(int bullet_no) {
        this.bullet_no = bullet_no;
    }

    /**
     * Shot event: sets type itself and fills coordinates, times, gun, bullet, ring score and
     * direction; baNo and battery are not set here and stay 0 unless set later.
     */
    public MessageEvent(float x, float y, long shootTime,int gunNo, int bulletNo, float huan, int fangX, long useTime) {
        type = MessageEventType.EVENT_TYPE_SHOOT;
        this.x = x;
        this.y = y;
        gun_no = gunNo;
        bullet_no = bulletNo;
        this.huan = huan;
        this.fangX = fangX;
        this.useTime = useTime;
        this.shoot_time = shootTime;
    }

    /**
     * Type-only signal with no payload.
     */
    public MessageEvent(int type) {
        this.type = type;
    }

    /**
     * Type plus coordinates; all shot fields stay zero.
     */
    public MessageEvent(int type, float x, float y) {
        this.type = type;
        this.x = x;
        this.y = y;
    }

    public long getShoot_time() {
        return shoot_time;
    }

    public void setShoot_time(long shoot_time) {
        this.shoot_time = shoot_time;
    }

    public String getSerialport() {
        return serialport;
    }

    public void setSerialport(String serialport) {
        this.serialport = serialport;
    }

    public String getBotelv() {
        return botelv;
    }

    public void setBotelv(String botelv) {
        this.botelv = botelv;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public void setGun_no(int gun_no) {
        this.gun_no = gun_no;
    }

    public int getBaNo() {
        return baNo;
    }

    public void setBaNo(int baNo) {
        this.baNo = baNo;
    }

    public String getBlueStatus() {
        return blueStatus;
    }

    public void setBlueStatus(String blueStatus) {
        this.blueStatus = blueStatus;
    }

    public float getHuan() {
        return huan;
    }

    public void setHuan(float huan) {
        this.huan = huan;
    }

    public int getFangX() {
        return fangX;
    }

    public void setFangX(int fangX) {
        this.fangX = fangX;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }
}
