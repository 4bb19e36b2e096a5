/*
 * Carries one download's state: a status code, a progress value, a message, a cancel flag, the
 * post's id and title and the file path. There is no constructor logic; fields are set only
 * through setters.
 */
package com.jalverix.doubleexposure.data.model;

public class EventDownloadProgress {

    /**
     * Plain int codes; setStatus takes any int, so nothing limits status to these five values.
     */
    public static final int START = 0;
    public static final int PROGRESSING = 1;
    public static final int FAIL = 2;
    public static final int STOP = 3;
    public static final int COMPLETE = 4;

    private int status;
    /**
     * Stored as given; no range is enforced here.
     */
    private int progress;
    private String message;
    private boolean isCancel;
    private String idPost;
    private String pathFile;
    private String titlePost;

    public String getIdPost() {
        return idPost;
    }

    public String getMessage() {
        return message;
    }

    public String getPathFile() {
        return pathFile;
    }

    public int getProgress() {
        return progress;
    }

    public int getStatus() {
        return status;
    }

    public String getTitlePost() {
        return titlePost;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public void setIdPost(String idPost) {
        this.idPost = idPost;
    }

    /**
     * Named setMsg but writes message, the field getMessage returns.
     */
    public void setMsg(String msg) {
        this.message = msg;
    }

    public void setPathFile(String pathFile) {
        this.pathFile = pathFile;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitlePost(String titlePost) {
        this.titlePost = titlePost;
    }
}
