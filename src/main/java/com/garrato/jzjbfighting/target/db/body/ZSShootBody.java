/*
 * Holds a group number, target number, user id and user name. It has no getters or setters, so
 * outside code can reach its fields only through reflection.
 */
package com.garrato.jzjbfighting.target.db.body;

public class ZSShootBody {

    private int groupNum;
    private int targetNum;
    private long userId;
    private String userName;

    /**
     * The user_id parameter is stored in the userId field.
     */
    public ZSShootBody(int groupNum, int targetNum, long user_id, String userName) {
        this.groupNum = groupNum;
        this.targetNum = targetNum;
        this.userId = user_id;
        this.userName = userName;
    }
}
