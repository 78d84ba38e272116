package com.garrato.jzjbfighting.common.dragsort;

/**
 * One steel target in the grid: its number, its status (-1 failed, 0 connecting, 1 down, 2 up)
 * and the flip animation to play next (0 none, 1 down, 2 up).
 */
public class ChannelBean {
    private int index;
    private int status;
    private int animType;

    public ChannelBean(int index, int status) {
        this.index = index;
        this.status = status;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAnimType() {
        return animType;
    }

    public void setAnimType(int animType) {
        this.animType = animType;
    }
}
