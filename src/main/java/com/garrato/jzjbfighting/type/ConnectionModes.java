package com.garrato.jzjbfighting.type;

/**
 * How the app talks to the target hardware. The codes are the positions in the tongxun_type
 * spinner.
 */
public enum ConnectionModes {
    SERIALPORT(0),
    BLUE(1);

    private final int code;

    ConnectionModes(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
