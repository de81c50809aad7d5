/*
 * Describes one course resource: audition and last-watched flags, a resource id and title, and a
 * nested StatisticsBean with exercise counts and positions, video duration and file size. The
 * outer object holds a reference to that bean, which stays null until setStatistics is called or
 * the field is assigned. Callers reading statistics must handle null. All members are public with
 * pass-through accessors.
 */
package com.talrozo.medical.http.entity;

public class CourseResourceEntity {
    public boolean auditionFlag;
    public boolean lastWatchFlag;
    /**
     * Held as a long; setResourceId takes an int, which Java widens on assignment.
     */
    public long resourceId;
    public String resourceTitle;
    public StatisticsBean statistics;

    /**
     * Static nested class, so it can be created without an outer CourseResourceEntity instance.
     */
    public static class StatisticsBean {
        public int exerciseNum;
        public int exercisePosition;
        public int userPosition;
        public int videoDuration;
        /**
         * A double, unlike the int counters beside it, so it can hold fractional sizes.
         */
        public double videoFileSize;

        public int getExerciseNum() {
            return exerciseNum;
        }

        public int getExercisePosition() {
            return exercisePosition;
        }

        public int getUserPosition() {
            return userPosition;
        }

        public int getVideoDuration() {
            return videoDuration;
        }

        public double getVideoFileSize() {
            return videoFileSize;
        }

        public void setExerciseNum(int exerciseNum) {
            this.exerciseNum = exerciseNum;
        }

        public void setExercisePosition(int exercisePosition) {
            this.exercisePosition = exercisePosition;
        }

        public void setUserPosition(int userPosition) {
            this.userPosition = userPosition;
        }

        public void setVideoDuration(int videoDuration) {
            this.videoDuration = videoDuration;
        }
    }

    public long getResourceId() {
        return resourceId;
    }

    public String getResourceTitle() {
        return resourceTitle;
    }

    public StatisticsBean getStatistics() {
        return statistics;
    }

    public boolean isAuditionFlag() {
        return auditionFlag;
    }

    public boolean isLastWatchFlag() {
        return lastWatchFlag;
    }

    public void setAuditionFlag(boolean auditionFlag) {
        this.auditionFlag = auditionFlag;
    }

    public void setLastWatchFlag(boolean lastWatchFlag) {
        this.lastWatchFlag = lastWatchFlag;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceTitle(String resourceTitle) {
        this.resourceTitle = resourceTitle;
    }

    public void setStatistics(StatisticsBean statistics) {
        this.statistics = statistics;
    }
}
