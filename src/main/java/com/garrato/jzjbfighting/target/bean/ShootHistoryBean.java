/*
 * Plain holder for one history row. Each field has a getter and setter with no checks, so a getter
 * returns what its setter last stored, or null, 0 or 0f before any set.
 */
package com.garrato.jzjbfighting.target.bean;

/**
 * One row of the joined user and shot query. time and date arrive already formatted as text.
 */
public class ShootHistoryBean {
    private String name;
    private int game_index;
    /**
     * This is a float, so a fractional ring value such as 9.5 is kept as is.
     */
    private float ring_count;
    private int direction;
    /**
     * Plain text: nothing here parses or formats time or date.
     */
    private String time;
    private String date;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGame_index() {
        return game_index;
    }

    public void setGame_index(int game_index) {
        this.game_index = game_index;
    }

    public float getRing_count() {
        return ring_count;
    }

    public void setRing_count(float ring_count) {
        this.ring_count = ring_count;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
