/*
 * Mutable record of one finished game round for this shooting mode, holding the player's name,
 * numeric id and student code, the round index, gun number, round type, an int chengji and two
 * time values. It mirrors ArrowShootGameHistory except that chengji is an int where that class
 * keeps a float ring total.
 */
package com.garrato.jzjbfighting.target.db.bean;

public class ZhanShuShootGameHistory {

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
     * 当前枪编号
     */
    private int gun_no;
    /**
     * 当前射击局类型
     */
    private int target_type;
    /**
     * 本局成绩
     */
    private int chengji;
    /**
     * 时间戳
     */
    private long timestamp;
    /**
     * 时间
     */
    private long time;

    /**
     * Same argument order as ArrowShootGameHistory, with chengji in the score slot and time before
     * timestamp despite the field order.
     */
    public ZhanShuShootGameHistory(Long id, String user_name, long user_id, String student_code, long game_index, int gun_no, int target_type, int chengji, long time, long timestamp) {
        this.id = id;
        this.user_name = user_name;
        this.user_id = user_id;
        this.student_code = student_code;
        this.game_index = game_index;
        this.gun_no = gun_no;
        this.target_type = target_type;
        this.chengji = chengji;
        this.time = time;
        this.timestamp = timestamp;
    }

    /**
     * Leaves id, user_name and student_code null and the numbers at zero.
     */
    public ZhanShuShootGameHistory() {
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

    public int getTarget_type() {
        return this.target_type;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    /**
     * chengji is returned as the stored int, with no scaling or rounding.
     */
    public int getChengji() {
        return this.chengji;
    }

    public void setChengji(int chengji) {
        this.chengji = chengji;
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

    public int getGun_no() {
        return this.gun_no;
    }

    public void setGun_no(int gun_no) {
        this.gun_no = gun_no;
    }
}
