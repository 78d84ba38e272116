/*
 * Pairs a group number with an array of target numbers, keeping the array reference as passed.
 */
package com.garrato.jzjbfighting.target.db.body;

public class ZSTargetListBody {

    private int groupNum;
    private int[] targetList;

    public ZSTargetListBody(int groupNum, int[] targetList) {
        this.groupNum = groupNum;
        this.targetList = targetList;
    }
}
