/*
 * Holds one list of forum post results behind a plain getter and setter.
 */
package com.jalverix.doubleexposure.data.model;

import com.jalverix.doubleexposure.data.model.forums.LastPost;

import java.util.List;

public class Creattor {

    /**
     * Null until setThreads runs; getThreads returns this same list reference, not a copy.
     */
    private List<LastPost.Results> threads;

    public List<LastPost.Results> getThreads() {
        return threads;
    }

    public void setThreads(List<LastPost.Results> threads) {
        this.threads = threads;
    }

}
