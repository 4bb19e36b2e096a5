/*
 * Shortens integers to compact forms like "1.5M" and adds US thousands separators.
 */
package com.jalverix.doubleexposure.utils;

import java.text.NumberFormat;
import java.util.Locale;

public class CompactNumberFormatter {

    public static String format(int number) {
        return formatCompact(number);
    }

    public static String formatCompact(int number) {
        // Values below 1000, including every negative, are returned unchanged.
        if (number < 1000) return String.valueOf(number);
        String[] units = {"K", "M", "B"};
        double value = number;
        int unit = -1;
        // Divides by 1000 until the value is under 1000 or the largest unit is reached: 1,500,000
        // gives 1.5 with unit 1 ("M"), and 12,345 gives 12.345 with unit 0 ("K").
        while (value >= 1000 && unit < units.length - 1) {
            value /= 1000;
            unit++;
        }
        // One decimal only below 10, then ".0" is stripped, so 1,000 gives "1K", 1,500,000 gives
        // "1.5M" and 12,345 gives "12K".
        return String.format(Locale.US, value < 10 ? "%.1f%s" : "%.0f%s", value, units[unit]).replace(".0", "");
    }

    public static String formatWithSeparator(int number) {
        return NumberFormat.getNumberInstance(Locale.US).format(number);
    }
}
