/*
 * Groups four separately obtained results, a Category, two DetailForums and a list of TopHot, into
 * one object. It has no JSON annotations, and each field stays null until its setter is called.
 */
package com.jalverix.doubleexposure.network.response;

import com.jalverix.doubleexposure.data.model.forums.Category;
import com.jalverix.doubleexposure.data.model.forums.DetailForums;
import com.jalverix.doubleexposure.data.model.forums.TopHot;

import java.util.List;

public class HomeDiscoverZip {
    private Category category;
    /**
     * topUpdate and lastThread share the DetailForums type, so swapping their setters compiles
     * without error; each value must go to its own setter.
     */
    private DetailForums topUpdate;
    private DetailForums lastThread;
    private List<TopHot> topHotList;

    public Category getCategory() {
        return category;
    }

    public DetailForums getLastThread() {
        return lastThread;
    }

    public List<TopHot> getTopHotList() {
        return topHotList;
    }

    public DetailForums getTopUpdate() {
        return topUpdate;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setLastThread(DetailForums lastThread) {
        this.lastThread = lastThread;
    }

    public void setTopHotList(List<TopHot> topHotList) {
        this.topHotList = topHotList;
    }

    public void setTopUpdate(DetailForums topUpdate) {
        this.topUpdate = topUpdate;
    }
}
