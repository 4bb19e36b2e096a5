/*
 * Path formatting and text reading for asset files. readLines opens the asset through
 * StickerContext's Context, and readFile joins those lines with newlines.
 */
package com.tormerel.core.sticker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class StringHelper {

    public static String formatPath(String path) {
        return path.startsWith("file://") ? path : "file://" + path;
    }

    /**
     * Reads the lines of a file in the assets folder.
     */
    public static List<String> readLines(String assetPath) throws IOException {
        List<String> lines = new ArrayList<String>();
        // Throws if StickerContext.context has not been set, or an IOException if the asset is
        // missing.
        BufferedReader reader = new BufferedReader(new InputStreamReader(StickerContext.getContext().getAssets().open(assetPath), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } finally {
            // Closing in finally releases the asset stream even when a read fails.
            reader.close();
        }
        return lines;
    }

    public static String readFile(String assetPath) throws IOException {
        StringBuilder builder = new StringBuilder();
        for (String line : readLines(assetPath)) {
            // Every line, the last included, ends with '\n', and Windows line endings come back as
            // plain '\n'.
            builder.append(line).append('\n');
        }
        return builder.toString();
    }
}
