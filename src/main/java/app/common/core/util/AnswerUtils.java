package app.common.core.util;

import java.util.Arrays;

/**
 * Option letters of an answer, sorted and without repeats, so that picking D then B gives "BD",
 * the same string as the right letters in option order.
 */
public final class AnswerUtils {

    private AnswerUtils() {
    }

    public static String normalize(String answer) {
        if (answer == null) {
            return null;
        }
        char[] letters = answer.toCharArray();
        Arrays.sort(letters);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < letters.length; i++) {
            if (i == 0 || letters[i] != letters[i - 1]) {
                builder.append(letters[i]);
            }
        }
        return builder.toString();
    }
}
