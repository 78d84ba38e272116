/*
 * Mutable holder for one record with six fields, four of them strings, each read and written
 * through plain accessors that do no checks.
 */
package com.garrato.jzjbfighting.data.bean;

public class RightBean {

    private String index;
    private String huanCount;
    /**
     * Boxed, so it stays null until set, while jianSu, a primitive, reads 0 when never set.
     */
    private Integer fangXiang;
    private float jianSu;
    private String yongTime;
    private String date;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getHuanCount() {
        return huanCount;
    }

    public void setHuanCount(String huanCount) {
        this.huanCount = huanCount;
    }

    public Integer getFangXiang() {
        return fangXiang;
    }

    public void setFangXiang(Integer fangXiang) {
        this.fangXiang = fangXiang;
    }

    public float getJianSu() {
        return jianSu;
    }

    public void setJianSu(float jianSu) {
        this.jianSu = jianSu;
    }

    public String getYongTime() {
        return yongTime;
    }

    public void setYongTime(String yongTime) {
        this.yongTime = yongTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
