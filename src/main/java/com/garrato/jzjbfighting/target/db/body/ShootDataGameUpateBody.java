package com.garrato.jzjbfighting.target.db.body;

/**
 * Body of the batch score upload (teaching/shootscore/terminal): the student, the gun, target and
 * distance, how many shots, first and last shot time, and the ring total.
 */
public class ShootDataGameUpateBody {

    private String studentId;
    private String studentCode;
    private String gunType;
    private String targetType;
    private long shootDistance;
    private int useBulletNum;
    private String startDate;
    private String endDate;
    private float totalRing;

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setStudentCode(String studentCode) {
        this.studentCode = studentCode;
    }

    public void setGunType(String gunType) {
        this.gunType = gunType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setShootDistance(long shootDistance) {
        this.shootDistance = shootDistance;
    }

    public void setUseBulletNum(int useBulletNum) {
        this.useBulletNum = useBulletNum;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setTotalRing(float totalRing) {
        this.totalRing = totalRing;
    }
}
