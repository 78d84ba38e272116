/*
 * Holds the integer codes stored in MessageEvent.type, which tell a receiver which of the event's
 * fields are filled. The codes are not contiguous (0–9, 18–26, 31, 40, 50). Receivers match on the
 * exact value, so each code must stay unique, and changing one requires updating both the senders
 * and the receivers.
 */
package com.garrato.jzjbfighting.target.event;

public class MessageEventType {
    public static final int EVENT_TYPE = 0;
    public static final int EVENT_TYPE_SerialPort = 1;
    /**
     * Assigned by the shot constructor of MessageEvent rather than passed in by callers.
     */
    public static final int EVENT_TYPE_SHOOT = 2;
    public static final int EVENT_TYPE_SHOOT_TAKE_OFF = 3;
    public static final int EVENT_TYPE_RESTART = 4;
    public static final int EVENT_TYPE_FIND_BANO = 5;
    public static final int EVENT_TYPE_SerialPort_Success = 6;
    public static final int EVENT_TYPE_SerialPort_Fail = 7;
    public static final int EVENT_TYPE_TRAJECTORY = 8;
    public static final int EVENT_TYPE_SHOOT_END = 9;
    public static final int EVENT_TYPE_BLUE_STATUS_SETPAGE = 18;
    public static final int EVENT_TYPE_BLUE_CONNECT = 19;
    public static final int EVENT_TYPE_BLUE_STATUS = 20;
    public static final int EVENT_TYPE_Battery = 21;
    /**
     * 系统时间
     */
    public static final int EVENT_TYPE_SYSTEM = 22;
    /**
     * 设置子弹轨迹的时间
     */
    public static final int EVENT_TYPE_SET_TRAJECTORY_TIME = 23;
    /**
     * 设置轨迹保留时间
     */
    public static final int EVENT_TYPE_SET_TRAJECTORY_RETENTION_TIME = 24;
    /**
     * USB连接状态改变
     */
    public static final int EVENT_TYPE_USB_STATUS_CHANGE = 25;
    /**
     * usb扫描二维码状态改变
     */
    public static final int EVENT_TYPE_USB_SCAN_STATUS_CHANGE = 26;

    /**
     * Differs from EVENT_TYPE_BLUE_CONNECT (19) and EVENT_TYPE_BLUE_STATUS (20); receivers tell
     * these apart only by the number.
     */
    public static final int EVENT_TYPE_BLUE_CONNECT_STATUS = 31;
    public static final int EVENT_TYPE_ZHAN_SHU_RESET = 40;
    public static final int EVENT_TYPE_FRISBEE_SET = 50;//飞盘setPage

}
