package app.common.util;

import android.text.TextUtils;

public class PhoneUtils {

    /**
     * Hides the middle four digits of an 11-digit phone number, e.g. 138****5678; other text is
     * returned as it is.
     */
    public static String format(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
