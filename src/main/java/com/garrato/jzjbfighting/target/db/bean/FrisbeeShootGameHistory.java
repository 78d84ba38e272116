/*
 * Mutable record of one frisbee game round: a round index, a free-form user_info string, an
 * integer score total, a frisbee count and two time values. Only constructors, getters and setters
 * are present.
 */
package com.garrato.jzjbfighting.target.db.bean;

public class FrisbeeShootGameHistory {

    /**
     * id
     */
    private Long id;
    /**
     * 当前比赛局index
     */
    private long game_index;
    /**
     * user_info is a single string with no format enforced here, unlike the separate name and id
     * fields in the other history records.
     */
    private String user_info;
    /**
     * 得分
     */
    private int score_total;
    /**
     * 飞镖数量
     */
    private int frisbee_total;
    /**
     * 时间戳
     */
    private long timestamp;
    /**
     * 时间
     */
    private long time;

    /**
     * As in the other history records, time comes before timestamp in the argument list although
     * the fields are declared the other way round.
     */
    public FrisbeeShootGameHistory(Long id, long game_index, String user_info, int score_total, int frisbee_total, long time, long timestamp) {
        this.id = id;
        this.game_index = game_index;
        this.user_info = user_info;
        this.score_total = score_total;
        this.frisbee_total = frisbee_total;
        this.time = time;
        this.timestamp = timestamp;
    }

    /**
     * Leaves id and user_info null and the numbers at zero.
     */
    public FrisbeeShootGameHistory() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getGame_index() {
        return this.game_index;
    }

    public void setGame_index(long game_index) {
        this.game_index = game_index;
    }

    public String getUser_info() {
        return this.user_info;
    }

    public void setUser_info(String user_info) {
        this.user_info = user_info;
    }

    public int getScore_total() {
        return this.score_total;
    }

    public void setScore_total(int score_total) {
        this.score_total = score_total;
    }

    public int getFrisbee_total() {
        return this.frisbee_total;
    }

    public void setFrisbee_total(int frisbee_total) {
        this.frisbee_total = frisbee_total;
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
