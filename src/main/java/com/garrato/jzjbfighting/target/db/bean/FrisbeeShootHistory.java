/*
 * Mutable record of a single frisbee result within a game round, keyed by the round index and
 * carrying the player's id, name and code, the frisbee number and version as strings, its battery
 * as an int, the score and two time values. The class only stores these values and checks none of
 * them.
 */
package com.garrato.jzjbfighting.target.db.bean;

public class FrisbeeShootHistory {

    /**
     * id
     */
    private Long id;
    /**
     * 学生ID
     */
    private long user_id;
    /**
     * 运动员姓名
     */
    private String user_name;
    /**
     * 当前比赛局index
     */
    private long game_index;
    /**
     * 飞镖编号
     */
    private String frisbee_num;
    /**
     * user_code is a string kept apart from the numeric user_id, so the two can disagree; nothing
     * here ties them together.
     */
    private String user_code;
    /**
     * 得分
     */
    private int score;
    /**
     * 飞镖版本
     */
    private String frisbee_ver;
    /**
     * 飞镖电量
     */
    private int frisbee_battry;
    /**
     * 时间戳
     */
    private long timestamp;
    /**
     * 时间
     */
    private long time;

    /**
     * Eleven arguments, with time placed before timestamp; user_id and user_name come in the
     * reverse of the order used by the game history records, so check positions when calling.
     */
    public FrisbeeShootHistory(Long id, long user_id, String user_name, long game_index, String frisbee_num, String user_code, int score, String frisbee_ver, int frisbee_battry, long time, long timestamp) {
        this.id = id;
        this.user_id = user_id;
        this.user_name = user_name;
        this.game_index = game_index;
        this.frisbee_num = frisbee_num;
        this.user_code = user_code;
        this.score = score;
        this.frisbee_ver = frisbee_ver;
        this.frisbee_battry = frisbee_battry;
        this.time = time;
        this.timestamp = timestamp;
    }

    /**
     * Leaves id and every string null and all numbers, battery included, at zero.
     */
    public FrisbeeShootHistory() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUser_id() {
        return this.user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return this.user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public long getGame_index() {
        return this.game_index;
    }

    public void setGame_index(long game_index) {
        this.game_index = game_index;
    }

    public String getFrisbee_num() {
        return this.frisbee_num;
    }

    public void setFrisbee_num(String frisbee_num) {
        this.frisbee_num = frisbee_num;
    }

    public String getUser_code() {
        return this.user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public int getScore() {
        return this.score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getFrisbee_ver() {
        return this.frisbee_ver;
    }

    public void setFrisbee_ver(String frisbee_ver) {
        this.frisbee_ver = frisbee_ver;
    }

    /**
     * Returns the raw int stored; no range or unit is applied here.
     */
    public int getFrisbee_battry() {
        return this.frisbee_battry;
    }

    public void setFrisbee_battry(int frisbee_battry) {
        this.frisbee_battry = frisbee_battry;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
