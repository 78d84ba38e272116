package com.garrato.jzjbfighting.target.bean;

/**
 * One row of the joined user and tactical-shot query. time and date arrive already formatted as text;
 * totalTime is in milliseconds.
 */
public class ZhanShuShootHistoryBean {
    private String name;
    private int game_index;
    private int ban_no;
    private int chengji;
    private long totalTime;
    private String time;
    private String date;

    public void setName(String name) {
        this.name = name;
    }

    public void setGame_index(int game_index) {
        this.game_index = game_index;
    }

    public void setBan_no(int ban_no) {
        this.ban_no = ban_no;
    }

    public void setChengji(int chengji) {
        this.chengji = chengji;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
