/*
 * Mutable holder for the data of one pulled notification. It has string fields for the title,
 * image, type, text content, creator user id, package name and thread id. Every field starts null
 * until a setter assigns it, and nothing is validated on the way in.
 */
package com.jalverix.doubleexposure.data.model;

public class NotifyPullData {
    private String title;
    private String image;
    private String type;
    private String content;
    private String creatorUserId;
    private String packageName;
    private String threadId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatorUserId() {
        return creatorUserId;
    }

    public void setCreatorUserId(String creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }
}
