package app.exam.question;

public class QuestionTypeConstants {

    public static final int TYPE_A1_A2 = 1;

    public static final int TYPE_A1 = 2;

    public static final int TYPE_A2 = 3;

    public static final int TYPE_A3_A4 = 4;

    public static final int TYPE_B = 5;

    public static final int TYPE_C = 6;

    public static final int TYPE_X = 7;

    public static final int TYPE_MATCH = 8;

    public static final int TYPE_B1 = 9;

    public static final int TYPE_A3 = 10;

    public static final int TYPE_A4 = 11;

    public static final boolean isPracticeSource(int source) {
        return source == 1;
    }

    /**
     * Source 6 counts as timed, yet isRecordedExamSource below leaves it out.
     */
    public static final boolean isTimedSource(int source) {
        return source == 2 || source == 6 || source == 7;
    }

    public static final boolean isShareFirstSource(int source) {
        return source == 6;
    }

    /**
     * Same test as isShareFirstSource; both accept only source 6.
     */
    public static final boolean isSignInSource(int source) {
        return source == 6;
    }

    public static final boolean isRecordReviewSource(int source) {
        return source == 8;
    }

    public static final boolean isSingleBased(int type) {
        return type == TYPE_A1_A2;
    }

    /**
     * Only chapter/section practice (1) resumes where the user left off, so only it sends the
     * position.
     */
    public static final boolean isReviewSource(int source) {
        return source == 1;
    }

    public static final boolean isMultiBased(int type) {
        return type == TYPE_A1 || type == TYPE_X || type == TYPE_C;
    }

    public static final boolean isRecordedExamSource(int source) {
        return source == 2 || source == 7;
    }

    /**
     * Accepts sources 1 to 5 and 11; source 10 and source 6 are not included.
     */
    public static final boolean isStudySource(int source) {
        return source == 1 || source == 11 || source == 2 || source == 3 || source == 4
                || source == 5;
    }

    /**
     * Mode numbers are a separate scale from the type numbers above; 3 and 4 are unused here.
     */
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;
    public static final int MODE_SHARED = 5;
}
