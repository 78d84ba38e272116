/*
 * Serializable wrapper that holds a list of ShootDataBody records, storing the list reference as
 * given without copying it.
 */
package com.garrato.jzjbfighting.target.db.body;

import java.io.Serializable;
import java.util.List;

public class ShootDataList implements Serializable {
    List<ShootDataBody> shootDatas;
    public ShootDataList(List<ShootDataBody> shootDatas){
        this.shootDatas=shootDatas;
    }

    public List<ShootDataBody> getShootDatas() {
        return shootDatas;
    }

    public void setShootDatas(List<ShootDataBody> shootDatas) {
        this.shootDatas = shootDatas;
    }
}
