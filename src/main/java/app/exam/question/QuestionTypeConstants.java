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

    public static final boolean isSingleChoice(int type) {
        return type == TYPE_A1_A2;
    }

    /**
     * Type C counts as option-based and multi-based, yet isMultiOnly below leaves it out.
     */
    public static final boolean isOptionBased(int type) {
        return type == TYPE_A1 || type == TYPE_C || type == TYPE_X;
    }

    public static final boolean isTypeC(int type) {
        return type == TYPE_C;
    }

    /**
     * Same test as isTypeC; both accept only type 6.
     */
    public static final boolean isTypeCSingle(int type) {
        return type == TYPE_C;
    }

    public static final boolean isMatch(int type) {
        return type == TYPE_MATCH;
    }

    public static final boolean isSingleBased(int type) {
        return type == TYPE_A1_A2;
    }

    /**
     * Only chapter/section practice (1) resumes where the user left off, so only it sends the
     * position.
     */
    public static final boolean isReviewSource(int type) {
        return type == TYPE_A1_A2;
    }

    public static final boolean isMultiBased(int type) {
        return type == TYPE_A1 || type == TYPE_X || type == TYPE_C;
    }

    public static final boolean isMultiOnly(int type) {
        return type == TYPE_A1 || type == TYPE_X;
    }

    /**
     * Accepts types 1 to 5 and 11; type 10 (A3) and type 6 are not included.
     */
    public static final boolean isSharedStem(int type) {
        return type == TYPE_A1_A2 || type == TYPE_A4 || type == TYPE_A1 || type == TYPE_A2 || type == TYPE_A3_A4
                || type == TYPE_B;
    }

    /**
     * Mode numbers are a separate scale from the type numbers above; 3 and 4 are unused here.
     */
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;
    public static final int MODE_SHARED = 5;
}
