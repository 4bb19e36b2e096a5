/*
 * Describes one language by title, id and code, and reports whether it is current by comparing its
 * code with the stored "language_current" preference.
 */
package com.jalverix.doubleexposure.data.model;

import com.jalverix.doubleexposure.utils.AppPreferences;

public class Language {
    String title;
    int id;
    String code;
    boolean languageCurent;

    public Language(String title, int id, String code) {
        this.title = title;
        this.id = id;
        this.code = code;
        languageCurent = false;
    }

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Reads the preference on every call, so it follows later language changes; equals gives false
     * when the stored value is null.
     */
    public boolean isLanguageCurent() {
        if (code.equals(AppPreferences.getInstance().getString("language_current"))) {
            return true;
        }
        return false;
    }
}
