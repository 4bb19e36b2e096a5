/*
 * Holds a replaceable list of LastPost.Results thread entries behind plain accessors.
 */
package com.jalverix.doubleexposure.data.model.forums;

import java.util.List;

public class DetailForums {

    List<LastPost.Results> threads;

    public List<LastPost.Results> getThreads() {
        return threads;
    }

    public void setThreads(List<LastPost.Results> threads) {
        this.threads = threads;
    }


}
