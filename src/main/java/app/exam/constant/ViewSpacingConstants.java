/*
 * Four padding sizes rising by 2, from 2 to 8.
 */
package app.exam.constant;

public class ViewSpacingConstants {

    public static final int PADDING_SMALL = 2;

    public static final int PADDING_MEDIUM = 4;

    public static final int PADDING_LARGE = 6;

    public static final int PADDING_XLARGE = 8;
}
