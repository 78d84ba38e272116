/*
 * Holds one precision game result as a mutable bean. The full constructor sets every field and the
 * empty one leaves the defaults. Each getter and setter touches one field without checks.
 */
package com.garrato.jzjbfighting.target.db.bean;

/**
 * One record per precision game, holding the user's name, user_id, student_code, game index, target
 * number and total ring count.
 */
public class JingZhunShootGameHistory {

    /**
     * id
     */
    private Long id;
    /**
     * 运动员姓名
     */
    private String user_name;
    /**
     * 运动员编码
     */
    private long user_id;
    /**
     * 学生ID
     */
    private String student_code;
    /**
     * 当前比赛局index
     */
    private long game_index;
    /**
     * 靶号
     */
    private int ba_no;
    /**
     * 总环数
     */
    private float ring_total_count;
    /**
     * 时间
     */
    private long time;
    /**
     * 时间戳
     */
    private long timestamp;

    /**
     * Arguments follow the field order, which is also the column order of JingZhunShootGameHistoryDao.
     */
    public JingZhunShootGameHistory(Long id, String user_name, long user_id, String student_code, long game_index, int ba_no, float ring_total_count, long time, long timestamp) {
        // id is boxed and may be null; user_name and student_code are the other fields that can be
        // null.
        this.id = id;
        // The name is stored as this object's own field, so a later change to a User object's name
        // does not reach it.
        this.user_name = user_name;
        this.user_id = user_id;
        this.student_code = student_code;
        this.game_index = game_index;
        this.ba_no = ba_no;
        // ring_total_count is a float, so a sum of fractional rings such as 9.5 + 10.2 = 19.7
        // keeps its decimals.
        this.ring_total_count = ring_total_count;
        this.time = time;
        this.timestamp = timestamp;
    }

    /**
     * Every field starts at its default: id, user_name and student_code are null, and the numbers
     * are 0.
     */
    public JingZhunShootGameHistory() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_name() {
        return this.user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public long getUser_id() {
        return this.user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getStudent_code() {
        return this.student_code;
    }

    public void setStudent_code(String student_code) {
        this.student_code = student_code;
    }

    public long getGame_index() {
        return this.game_index;
    }

    /**
     * game_index is a long, like the game_index counter on User.
     */
    public void setGame_index(long game_index) {
        this.game_index = game_index;
    }

    public int getBa_no() {
        return this.ba_no;
    }

    /**
     * ba_no takes any int; no range of target numbers is checked.
     */
    public void setBa_no(int ba_no) {
        this.ba_no = ba_no;
    }

    public float getRing_total_count() {
        return this.ring_total_count;
    }

    public void setRing_total_count(float ring_total_count) {
        this.ring_total_count = ring_total_count;
    }

    public long getTime() {
        return this.time;
    }

    /**
     * time and timestamp are separate longs; setting one does not change the other.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
