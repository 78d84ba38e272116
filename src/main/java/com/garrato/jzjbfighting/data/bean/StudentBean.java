/*
 * Read-only record of one student from the terminal-code lookup: two id strings, school, class,
 * sex and name, each exposed by a getter and never changed by the shown code.
 */
package com.garrato.jzjbfighting.data.bean;

/**
 * A student found by terminal code (teaching/v2/student/terminal).
 */
public class StudentBean {
    private String id;
    private String codeId;
    private String schoolName;
    private String className;
    private String studentSex;
    private String studentName;

    public String getId() {
        return id;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getClassName() {
        return className;
    }

    public String getStudentSex() {
        return studentSex;
    }

    public String getStudentName() {
        return studentName;
    }
}
