package com.garrato.jzjbfighting.target.bean;

/**
 * One frisbee slot: the bound gun number and user, with the hits and total time of the current game.
 * Stored by Gson as JSON (SettingUtils, FRIS_USER_GUN_INFO), so the field names are the JSON keys.
 * userId 0 means no user is bound.
 */
public class FrisbeeGunUserBean {
    private int gun_no;
    private long userId;
    private String userName;
    private String userNum;
    private int score;
    private long use_time;

    public int getGun_no() {
        return gun_no;
    }

    public void setGun_no(int gun_no) {
        this.gun_no = gun_no;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public long getUse_time() {
        return use_time;
    }

    public void setUse_time(long use_time) {
        this.use_time = use_time;
    }
}
