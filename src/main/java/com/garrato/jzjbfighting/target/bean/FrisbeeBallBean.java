package com.garrato.jzjbfighting.target.bean;

/**
 * One frisbee as reported when it powers on: battery value, firmware version and serial number.
 */
public class FrisbeeBallBean {
    private int battry;
    private String version;
    private String sn;

    /**
     * The argument order is battery, version, serial number.
     */
    public FrisbeeBallBean(int battry, String version, String sn) {
        this.battry = battry;
        this.version = version;
        this.sn = sn;
    }

    public int getBattry() {
        return battry;
    }

    public String getVersion() {
        return version;
    }

    public String getSn() {
        return sn;
    }
}
