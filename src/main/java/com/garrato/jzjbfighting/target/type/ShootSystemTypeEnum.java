package com.garrato.jzjbfighting.target.type;

/**
 * The shooting systems. The code is what SYSTEM_TYPE stores; 0..3 follow the order of the system
 * picker. The label is the system's name.
 */
public enum ShootSystemTypeEnum {
    精准射击(0, "精准射击"),
    战术射击(1, "战术射击"),
    飞碟射击(2, "飞碟射击"),
    模拟射箭(3, "模拟射箭"),
    竞技射击(4, "竞技射击");

    private final int code;
    private final String label;

    ShootSystemTypeEnum(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
