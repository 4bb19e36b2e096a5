/*
 * Plain mutable holder for one download entry (id, title, thread id, size and progress), set only
 * through setters with no annotations, checks or derived values, so size and progressDownload hold
 * whatever numbers callers store.
 */
package com.jalverix.doubleexposure.data.model;

public class DataDownloading {
    private String id;
    private String title;
    private String idThread;
    private int size;
    /**
     * An int with no bound applied here; callers own its range.
     */
    private int progressDownload;

    public String getId() {
        return id;
    }

    public String getIdThread() {
        return idThread;
    }

    public int getProgressDownload() {
        return progressDownload;
    }

    public int getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdThread(String idThread) {
        this.idThread = idThread;
    }

    public void setProgressDownload(int progressDownload) {
        this.progressDownload = progressDownload;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
