/*
 * Integer progress bounds built from a fixed step.
 */
package app.exam.constant;

public class ProgressConstants {

    public static final int PROGRESS_MIN = 0;

    public static final int PROGRESS_STEP = 10;

    /**
     * Derived as two steps: 10 * 2 = 20.
     */
    public static final int PROGRESS_MAX = PROGRESS_STEP * 2;
}
