/*
 * Gson model for a text block on a detail page: a content string, an optional title, a more_button
 * flag and two string lists read from "before_content" and "after_content". It has no logic; every
 * accessor reads or writes one field, and the Java names differ from the keys only where
 * @SerializedName says so.
 */
package com.jalverix.doubleexposure.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailItemBlockText {

    @SerializedName("content")
    private String content;

    /**
     * False when the key is missing, since Gson leaves a primitive at its default.
     */
    @SerializedName("more_button")
    private boolean more_button;

    @SerializedName("title")
    private String title;

    @SerializedName("after_content")
    private List<String> afterContent;

    @SerializedName("before_content")
    private List<String> beforeContent;

    public List<String> getAfterContent() {
        return afterContent;
    }

    public List<String> getBeforeContent() {
        return beforeContent;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMore_button() {
        return more_button;
    }

    public void setAfterContent(List<String> afterContent) {
        this.afterContent = afterContent;
    }

    public void setBeforeContent(List<String> beforeContent) {
        this.beforeContent = beforeContent;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMore_button(boolean more_button) {
        this.more_button = more_button;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
