/*
 * Holds five string values, namely thread id, name, package name, creator id and image, exposed
 * through getters only, with no setters or parsing of its own.
 */
package com.jalverix.doubleexposure.data.model.forums;

public class TopHot {

    String thread_id;
    String name;
    String package_name;
    String creator_user_id;
    String image;

    public String getCreator_user_id() {
        return creator_user_id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getThread_id() {
        return thread_id;
    }


}
