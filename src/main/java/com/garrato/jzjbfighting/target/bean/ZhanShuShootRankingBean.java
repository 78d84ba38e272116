package com.garrato.jzjbfighting.target.bean;

/**
 * One ranking row: a user's summed tactical score for one game. totalTime and date arrive already
 * formatted as text.
 */
public class ZhanShuShootRankingBean {
    private String name;
    private int game_index;
    private int chengji;
    private String totalTime;
    private String date;

    public void setName(String name) {
        this.name = name;
    }

    public void setGame_index(int game_index) {
        this.game_index = game_index;
    }

    public void setChengji(int chengji) {
        this.chengji = chengji;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
