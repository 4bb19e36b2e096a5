/*
 * Loads the default pattern names as the lines of the "patterns" resource read through
 * StringHelper.
 */
package com.tormerel.core.sticker.model;

import com.tormerel.core.sticker.StringHelper;

import java.io.IOException;
import java.util.List;

public class JPattern {

    public static List<String> defaultPatterns() {
        List<String> list = null;
        try {
            list = StringHelper.readLines("patterns");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null when reading fails.
        return list;
    }
}
