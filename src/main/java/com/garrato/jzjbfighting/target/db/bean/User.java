/*
 * Holds one player as a mutable bean: identity strings, three per-mode game counters, a shot count
 * and a creation timestamp, each with a plain getter and setter. Nothing here increments a
 * counter, so a counter changes only when its new value is passed to its setter.
 */
package com.garrato.jzjbfighting.target.db.bean;

/**
 * One player. The three game counters (game_index, shejian_index, zhanshu_index) count finished games;
 * history rows store the counter plus one.
 */
public class User {

    /**
     * id
     */
    private Long id;
    /**
     * 运动员姓名
     */
    private String name;
    /**
     * 学生编号
     */
    private String student_code;
    /**
     * 学生ID
     */
    private String student_id;
    /**
     * 学校
     */
    private String school_name;
    /**
     * 班级
     */
    private String class_name;
    /**
     * 性别
     */
    private String student_sex;
    /**
     * 精准射击局数
     */
    private long game_index;
    /**
     * 弓箭局数
     */
    private long shejian_index;
    /**
     * 战术射击局数
     */
    private long zhanshu_index;
    /**
     * 射击次数
     */
    private long shoot_count;
    /**
     * 创建时间戳
     */
    private long timestamp;

    /**
     * Arguments follow the field order, which is also the column order of UserDao.
     */
    public User(Long id, String name, String student_code, String student_id, String school_name, String class_name, String student_sex, long game_index, long shejian_index, long zhanshu_index, long shoot_count, long timestamp) {
        // Only id is boxed, so a null id is allowed, while the long counters can never be null.
        this.id = id;
        this.name = name;
        this.student_code = student_code;
        this.student_id = student_id;
        this.school_name = school_name;
        this.class_name = class_name;
        this.student_sex = student_sex;
        // Each counter is its own field; setting game_index leaves shejian_index and zhanshu_index
        // as they were.
        this.game_index = game_index;
        this.shejian_index = shejian_index;
        this.zhanshu_index = zhanshu_index;
        this.shoot_count = shoot_count;
        this.timestamp = timestamp;
    }

    /**
     * Leaves every string and id null, and all the counters, shoot_count and timestamp at 0, that
     * is, a player with no finished games.
     */
    public User() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns null until a name is set.
     */
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStudent_code() {
        return this.student_code;
    }

    public void setStudent_code(String student_code) {
        this.student_code = student_code;
    }

    /**
     * student_id and student_code are separate strings; neither is derived from the other here.
     */
    public String getStudent_id() {
        return this.student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getSchool_name() {
        return this.school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getClass_name() {
        return this.class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getStudent_sex() {
        return this.student_sex;
    }

    public void setStudent_sex(String student_sex) {
        this.student_sex = student_sex;
    }

    public long getGame_index() {
        return this.game_index;
    }

    /**
     * Example of the counter rule: with game_index 2, the next precision history row carries 3.
     * The setter stores any value unchecked.
     */
    public void setGame_index(long game_index) {
        this.game_index = game_index;
    }

    public long getShejian_index() {
        return this.shejian_index;
    }

    public void setShejian_index(long shejian_index) {
        this.shejian_index = shejian_index;
    }

    public long getZhanshu_index() {
        return this.zhanshu_index;
    }

    public void setZhanshu_index(long zhanshu_index) {
        this.zhanshu_index = zhanshu_index;
    }

    public long getShoot_count() {
        return this.shoot_count;
    }

    /**
     * shoot_count is a separate total; nothing here derives it from the three game counters.
     */
    public void setShoot_count(long shoot_count) {
        this.shoot_count = shoot_count;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * timestamp is a plain long; this class fixes no unit or clock for it.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
