/*
 * Treats null, empty and whitespace-only strings as empty.
 */
package com.tormerel.core.sticker;

public class StringUtils {

    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }
}
