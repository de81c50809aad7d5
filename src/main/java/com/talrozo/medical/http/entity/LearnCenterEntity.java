/*
 * Aggregates learning-center data: lists of course, mock-exam and package entities plus a
 * statistics block of study durations and an exceed rate. Each list is exposed by reference
 * through its getter and is null until set, so code iterating it needs a null check.
 */
package com.talrozo.medical.http.entity;

import java.util.List;

/**
 * Describe:学习中心
 */
public class LearnCenterEntity {

    public List<LearnCenterCourseEntity> courseList;
    public List<LearnCenterExamEntity> examinationList;
    /**
     * Its elements are LearnCenterGroupEntity, so this list holds the package entries.
     */
    public List<LearnCenterGroupEntity> mealList;
    public StatisticsBean statistics;


    public List<LearnCenterCourseEntity> getCourseList() {
        return courseList;
    }

    public List<LearnCenterExamEntity> getExaminationList() {
        return examinationList;
    }

    public List<LearnCenterGroupEntity> getMealList() {
        return mealList;
    }

    public StatisticsBean getStatistics() {
        return statistics;
    }

    public void setCourseList(List<LearnCenterCourseEntity> courseList) {
        this.courseList = courseList;
    }

    public void setExaminationList(List<LearnCenterExamEntity> examinationList) {
        this.examinationList = examinationList;
    }

    public void setMealList(List<LearnCenterGroupEntity> mealList) {
        this.mealList = mealList;
    }

    public void setStatistics(StatisticsBean statistics) {
        this.statistics = statistics;
    }

    /**
     * Plain int counters with no unit or range enforced; getExceedRate returns whatever int was
     * stored, so 85 stays 85 and no scaling is applied.
     */
    public static class StatisticsBean {

        public int todayStudyDuration;
        public int exceedRate;
        public int totalStudyDuration;


        public int getExceedRate() {
            return exceedRate;
        }

        public int getTodayStudyDuration() {
            return todayStudyDuration;
        }

        public int getTotalStudyDuration() {
            return totalStudyDuration;
        }

        public void setExceedRate(int exceedRate) {
            this.exceedRate = exceedRate;
        }

        public void setTodayStudyDuration(int todayStudyDuration) {
            this.todayStudyDuration = todayStudyDuration;
        }

        public void setTotalStudyDuration(int totalStudyDuration) {
            this.totalStudyDuration = totalStudyDuration;
        }
    }
}
