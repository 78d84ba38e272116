/*
 * Mutable record of one finished game round, holding player identity, the round index, a target
 * number and type, a float ring total and two time values. It has a full constructor, an empty one
 * and a getter and setter per field; nothing is validated or computed.
 */
package com.garrato.jzjbfighting.target.db.bean;

public class ArrowShootGameHistory {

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
     * 当前靶面编号
     */
    private int gun_no;
    /**
     * 靶类型
     */
    private int target_type;
    /**
     * 总环数
     */
    private float ring_total_count;
    /**
     * This is the uncommented companion to time below; both are plain longs set only through the
     * constructor or their setters, and nothing here relates one to the other.
     */
    private long timestamp;
    /**
     * 时间
     */
    private long time;

    /**
     * Takes time before timestamp, the reverse of the field order, so positional callers must keep
     * that order; the boxed Long id may be null.
     */
    public ArrowShootGameHistory(Long id, String user_name, long user_id, String student_code, long game_index, int gun_no, int target_type, float ring_total_count, long time, long timestamp) {
        this.id = id;
        this.user_name = user_name;
        this.user_id = user_id;
        this.student_code = student_code;
        this.game_index = game_index;
        this.gun_no = gun_no;
        this.target_type = target_type;
        this.ring_total_count = ring_total_count;
        this.time = time;
        this.timestamp = timestamp;
    }

    /**
     * Leaves id, user_name and student_code null and every numeric field at zero until setters
     * fill them.
     */
    public ArrowShootGameHistory() {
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

    public void setGame_index(long game_index) {
        this.game_index = game_index;
    }

    public int getGun_no() {
        return this.gun_no;
    }

    public void setGun_no(int gun_no) {
        this.gun_no = gun_no;
    }

    public int getTarget_type() {
        return this.target_type;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    /**
     * ring_total_count is a float, unlike the int chengji in ZhanShuShootGameHistory.
     */
    public float getRing_total_count() {
        return this.ring_total_count;
    }

    public void setRing_total_count(float ring_total_count) {
        this.ring_total_count = ring_total_count;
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
