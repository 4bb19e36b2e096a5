/*
 * Parses a date string with a SimpleDateFormat pattern.
 */
package com.jalverix.doubleexposure.data.installer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateParser {
    public static Date parse(String ds, String df) {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat(df);
        try {
            // A parse failure is swallowed, so callers receive null.
            date = sdf.parse(ds);
        } catch (Exception e) {
        }
        return date;
    }
}
