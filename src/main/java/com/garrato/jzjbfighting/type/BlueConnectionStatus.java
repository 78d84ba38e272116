package com.garrato.jzjbfighting.type;

/**
 * Texts of the connect and scan buttons. The screens compare a button's text with these labels to
 * know its state, so every label is different.
 */
public enum BlueConnectionStatus {
    UNCOUNNECT("未连接"),
    COUNNECTING("连接中"),
    COUNNECTED("已连接"),
    COUNNECT_START("连接"),
    START_SCRAN("开始扫描"),
    SCRANNING("扫描中");

    private final String label;

    BlueConnectionStatus(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
