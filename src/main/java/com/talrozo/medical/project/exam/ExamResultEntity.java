/*
 * Exam result passed between screens as a Parcelable. The public constructor sets all six values.
 * writeToParcel writes them, and the Parcel constructor reads them back in that same order.
 */
package com.talrozo.medical.project.exam;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一次考试的成绩：试卷总分、得分、及格分、题数、答对题数和用时（秒）。
 */
public class ExamResultEntity implements Parcelable {

    public int examinationScore;
    public int score;
    public int passScore;
    public int totalCount;
    public int rightCount;
    /**
     * Counted in seconds, so a 90-minute exam is 5400.
     */
    public long useTime;

    /**
     * No checks: a rightCount above totalCount, or a score above examinationScore, is stored as
     * given.
     */
    public ExamResultEntity(int examinationScore, int score, int passScore, int totalCount, int rightCount, long useTime) {
        this.examinationScore = examinationScore;
        this.score = score;
        this.passScore = passScore;
        this.totalCount = totalCount;
        this.rightCount = rightCount;
        this.useTime = useTime;
    }

    /**
     * Reads must mirror writeToParcel exactly, five ints and then one long; swapping score and
     * passScore on one side only would show the pass mark as the score.
     */
    protected ExamResultEntity(Parcel in) {
        examinationScore = in.readInt();
        score = in.readInt();
        passScore = in.readInt();
        totalCount = in.readInt();
        rightCount = in.readInt();
        useTime = in.readLong();
    }

    public int getExaminationScore() {
        return examinationScore;
    }

    public int getScore() {
        return score;
    }

    public int getPassScore() {
        return passScore;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getRightCount() {
        return rightCount;
    }

    public long getUseTime() {
        return useTime;
    }

    /** 上传成绩时的用时，与 getUseTime 相同。 */
    public long getUseDuration() {
        return useTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(examinationScore);
        dest.writeInt(score);
        dest.writeInt(passScore);
        dest.writeInt(totalCount);
        dest.writeInt(rightCount);
        dest.writeLong(useTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild the object from a Parcel.
     */
    public static final Creator<ExamResultEntity> CREATOR = new Creator<ExamResultEntity>() {
        @Override
        public ExamResultEntity createFromParcel(Parcel in) {
            return new ExamResultEntity(in);
        }

        @Override
        public ExamResultEntity[] newArray(int size) {
            // The array comes back filled with nulls.
            return new ExamResultEntity[size];
        }
    };
}
