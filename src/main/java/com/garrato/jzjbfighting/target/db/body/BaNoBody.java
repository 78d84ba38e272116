package com.garrato.jzjbfighting.target.db.body;

/**
 * Body of the target-number upload (teaching/shootscore/target-num): the target number, the
 * shooter's name and the student id; values are set only through the constructor.
 */
public class BaNoBody {

    private int id;
    private String name;
    private String studentId;

    public BaNoBody(int id, String name, String studentId) {
        this.id = id;
        this.name = name;
        this.studentId = studentId;
    }
}
