/*
 * Mutable record of one result within a game round for this shooting mode, linking the player's
 * numeric id and student code to the round index, a ban_no, an int chengji, the round type and
 * three time values. Only constructors and a getter and setter per field are present.
 */
package com.garrato.jzjbfighting.target.db.bean;

public class ZhanShuShootHistory {

    /**
     * id
     */
    private Long id;
    /**
     * 学生ID
     */
    private long user_id;
    /**
     * 当前比赛局index
     */
    private long game_index;
    /**
     * 学生code
     */
    private String student_code;
    /**
     * ban_no is an uncommented int set only through the constructor or setBan_no; nothing here
     * checks its range.
     */
    private int ban_no;
    /**
     * 成绩
     */
    private int chengji;
    /**
     * 当前射击局类型
     */
    private int target_type;
    /**
     * 时间
     */
    private long time;
    /**
     * 总时间
     */
    private long totalTime;
    /**
     * 时间戳
     */
    private long timestamp;

    /**
     * Unlike the other history records, arguments follow the field order exactly: time, then
     * totalTime, then timestamp, with student_code before ban_no.
     */
    public ZhanShuShootHistory(Long id, long user_id, long game_index, String student_code, int ban_no, int chengji, int target_type, long time, long totalTime, long timestamp) {
        this.id = id;
        this.user_id = user_id;
        this.game_index = game_index;
        this.student_code = student_code;
        this.ban_no = ban_no;
        this.chengji = chengji;
        this.target_type = target_type;
        this.time = time;
        this.totalTime = totalTime;
        this.timestamp = timestamp;
    }

    /**
     * Leaves id and student_code null and all numbers at zero.
     */
    public ZhanShuShootHistory() {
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

    public long getGame_index() {
        return this.game_index;
    }

    public void setGame_index(long game_index) {
        this.game_index = game_index;
    }

    public int getBan_no() {
        return this.ban_no;
    }

    public void setBan_no(int ban_no) {
        this.ban_no = ban_no;
    }

    public int getChengji() {
        return this.chengji;
    }

    public void setChengji(int chengji) {
        this.chengji = chengji;
    }

    public int getTarget_type() {
        return this.target_type;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * totalTime is stored independently of time; it is not computed from it here.
     */
    public long getTotalTime() {
        return this.totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getStudent_code() {
        return this.student_code;
    }

    public void setStudent_code(String student_code) {
        this.student_code = student_code;
    }
}
