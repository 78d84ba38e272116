package com.garrato.jzjbfighting.target.type;

/**
 * How the precision target reports a ring: JINGZHUN keeps the decimal ring, HUANSHU a whole ring.
 * The codes are the positions in the jz_baoba_type spinner.
 */
public enum BaoBaType {
    JINGZHUN(0),
    HUANSHU(1);

    private final int code;

    BaoBaType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
