/*
 * Holds the course list and mock-exam list inside one package, reusing LearnCenterCourseEntity and
 * LearnCenterExamEntity; both lists are null until set and are returned by reference.
 */
package com.talrozo.medical.http.entity;

import java.util.List;

/**
 * 学习中心套餐详情
 */
public class LearnCenterGroupDetailEntity {

    public List<LearnCenterCourseEntity> courseList;
    public List<LearnCenterExamEntity> examinationList;

    public List<LearnCenterCourseEntity> getCourseList() {
        return courseList;
    }

    public List<LearnCenterExamEntity> getExaminationList() {
        return examinationList;
    }

    public void setCourseList(List<LearnCenterCourseEntity> courseList) {
        this.courseList = courseList;
    }

    public void setExaminationList(List<LearnCenterExamEntity> examinationList) {
        this.examinationList = examinationList;
    }

}
