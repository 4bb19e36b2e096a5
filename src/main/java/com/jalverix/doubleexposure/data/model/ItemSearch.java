/*
 * Gson model for search results: a status string, an error list, result entries typed as
 * LastPost.Results and a total count.
 */
package com.jalverix.doubleexposure.data.model;

import com.jalverix.doubleexposure.data.model.forums.LastPost;

import java.util.List;

public class ItemSearch {
    private List<String> errors;
    List<LastPost.Results> data;
    private String status;
    /**
     * Has a getter but no setter, so only parsing or code in this package sets it; 0 when absent.
     */
    int data_total;

    public List<LastPost.Results> getData() {
        return data;
    }

    public int getData_total() {
        return data_total;
    }

    public List<String> getErrors() {
        return errors;
    }

    public String getStatus() {
        return status;
    }

    public void setData(List<LastPost.Results> data) {
        this.data = data;
    }

    public void setErrors(List<String> errors) {
        this.errors = errors;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
