/*
 * Mutable record of one shot within a game round, storing where it hit, its score as a float ring
 * count, its direction, the target type, a trajectory flattened into one string and three separate
 * time values. Only constructors and a getter and setter per field exist; nothing is computed.
 */
package com.garrato.jzjbfighting.target.db.bean;

public class ShootHistory {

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
     * index is an int kept apart from the long game_index; nothing here assigns it or keeps it
     * consistent with other rows.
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
     * 靶类型
     */
    private int target_type;
    /**
     * 轨迹
     */
    private String trajectory;
    /**
     * 时间戳
     */
    private long timestamp;
    /**
     * 时间
     */
    private long time;

    /**
     * Thirteen arguments; x and y come before shoot_time, and time before timestamp, so swapping
     * two adjacent float or long arguments still compiles and goes unnoticed.
     */
    public ShootHistory(Long id, long user_id, long game_index, int index, float x, float y, long shoot_time,
                        float ring_count, int direction, int target_type, String trajectory, long time, long timestamp) {
        this.id = id;
        this.user_id = user_id;
        this.game_index = game_index;
        this.index = index;
        this.x = x;
        this.y = y;
        this.shoot_time = shoot_time;
        this.ring_count = ring_count;
        this.direction = direction;
        this.target_type = target_type;
        this.trajectory = trajectory;
        this.time = time;
        this.timestamp = timestamp;
    }

    /**
     * Leaves id and trajectory null and all numbers at zero.
     */
    public ShootHistory() {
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

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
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

    public int getTarget_type() {
        return this.target_type;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    /**
     * The trajectory string is stored and returned as given; no encoding or parsing happens here.
     */
    public String getTrajectory() {
        return this.trajectory;
    }

    public void setTrajectory(String trajectory) {
        this.trajectory = trajectory;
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

    /**
     * shoot_time is a third long time value, independent of time and timestamp; none is derived
     * from another.
     */
    public long getShoot_time() {
        return this.shoot_time;
    }

    public void setShoot_time(long shoot_time) {
        this.shoot_time = shoot_time;
    }
}
