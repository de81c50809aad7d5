/*
 * Turns a byte count into a label in B, KB, MB or GB, using powers of 1024 as the thresholds.
 */
package com.talrozo.medical.helper.download.util;

import java.util.Locale;

public class Formatter {

    /**
     * 文件大小（字节）的显示文字，如 512B、1.50KB、2.00MB、1.20GB
     */
    public static String getFileSizeDescription(long size) {
        if (size < 1024) {
            // Negative sizes also land in this branch, for example -5B.
            return size + "B";
        } else if (size < 1024 * 1024) {
            // Locale.US keeps the dot as the decimal separator; 1536 becomes 1536 / 1024.0 = 1.5,
            // shown as 1.50KB.
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }
}
