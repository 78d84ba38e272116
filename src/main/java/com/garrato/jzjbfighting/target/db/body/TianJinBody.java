package com.garrato.jzjbfighting.target.db.body;

/**
 * Body of the student lookup by POST: the scanned terminal code.
 */
public class TianJinBody {

    private String code;

    public TianJinBody(String code) {
        this.code = code;
    }
}
