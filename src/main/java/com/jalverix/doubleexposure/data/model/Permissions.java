/*
 * Holds six action flags (like, report, edit, delete, reply, upload_attachment) as plain booleans
 * with getters and setters. Nothing links the flags to each other, and each is false until set, so
 * an object built without data denies every action.
 */
package com.jalverix.doubleexposure.data.model;

public class Permissions {
    private boolean like;
    private boolean report;
    private boolean edit;
    private boolean delete;
    private boolean reply;
    private boolean upload_attachment;

    public boolean isLike() {
        return like;
    }

    public boolean isReport() {
        return report;
    }

    public boolean isEdit() {
        return edit;
    }

    public boolean isDelete() {
        return delete;
    }

    public boolean isReply() {
        return reply;
    }

    public boolean isUpload_attachment() {
        return upload_attachment;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setReport(boolean report) {
        this.report = report;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public void setReply(boolean reply) {
        this.reply = reply;
    }

    public void setUpload_attachment(boolean upload_attachment) {
        this.upload_attachment = upload_attachment;
    }
}
