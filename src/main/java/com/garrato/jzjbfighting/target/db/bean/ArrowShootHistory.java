/*
 * Holds one stored arrow shot as a mutable bean. The full constructor fills every field and the
 * empty one leaves the defaults. Each getter and setter reads or writes one field with no checks.
 */
package com.garrato.jzjbfighting.target.db.bean;

/**
 * One record per arrow, holding the position, ring count, direction and trajectory string, plus
 * three long time values.
 */
public class ArrowShootHistory {

    /**
     * id
     */
    private Long id;
    /**
     * 学生编码
     */
    private long user_id;
    /**
     * 当前比赛局index
     */
    private long game_index;
    /**
     * 箭序
     */
    private int index;
    /**
     * x
     */
    private float x;
    /**
     * y
     */
    private float y;
    /**
     * 射击时间
     */
    private long shoot_time;
    /**
     * 环数
     */
    private float ring_count;
    /**
     * 方向
     */
    private int direction;
    /**
     * 轨迹
     */
    private String trajectory;
    /**
     * 时间
     */
    private long time;
    /**
     * 时间戳
     */
    private long timestamp;

    /**
     * Arguments follow the field order, which is also the column order of ArrowShootHistoryDao.
     */
    public ArrowShootHistory(Long id, long user_id, long game_index, int index, float x, float y, long shoot_time, float ring_count, int direction, String trajectory, long time, long timestamp) {
        // id is a boxed Long and, together with trajectory, the only field that can hold null; the
        // rest are primitives.
        this.id = id;
        this.user_id = user_id;
        this.game_index = game_index;
        this.index = index;
        // x and y are stored as given; no range or unit is enforced.
        this.x = x;
        this.y = y;
        this.shoot_time = shoot_time;
        // ring_count is a float, so a fractional value such as 9.5 is kept rather than truncated.
        this.ring_count = ring_count;
        this.direction = direction;
        this.trajectory = trajectory;
        this.time = time;
        this.timestamp = timestamp;
    }

    /**
     * Leaves id and trajectory null and every number 0, so a value read before its setter runs is
     * 0 rather than an error.
     */
    public ArrowShootHistory() {
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Setting id to null is allowed, since the field is boxed.
     */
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

    /**
     * game_index is a long, matching the long counters on User. The setter accepts any value,
     * including 0 or a negative one.
     */
    public void setGame_index(long game_index) {
        this.game_index = game_index;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public float getX() {
        return this.x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return this.y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public long getShoot_time() {
        return this.shoot_time;
    }

    public void setShoot_time(long shoot_time) {
        this.shoot_time = shoot_time;
    }

    public float getRing_count() {
        return this.ring_count;
    }

    public void setRing_count(float ring_count) {
        this.ring_count = ring_count;
    }

    public int getDirection() {
        return this.direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getTrajectory() {
        return this.trajectory;
    }

    /**
     * trajectory is kept as one opaque string; nothing here splits or validates it.
     */
    public void setTrajectory(String trajectory) {
        this.trajectory = trajectory;
    }

    public long getTime() {
        return this.time;
    }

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
