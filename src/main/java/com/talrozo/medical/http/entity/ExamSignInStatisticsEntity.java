/*
 * Carries one int count of sign-in days in a week, 0 until set.
 */
package com.talrozo.medical.http.entity;

public class ExamSignInStatisticsEntity {
    public int weekSignDay;

    public int getWeekSignDay() {
        return weekSignDay;
    }

    public void setWeekSignDay(int weekSignDay) {
        this.weekSignDay = weekSignDay;
    }
}
