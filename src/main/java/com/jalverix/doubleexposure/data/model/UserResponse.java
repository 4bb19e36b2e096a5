/*
 * Wraps one DataUser in the user field; null until set or parsed.
 */
package com.jalverix.doubleexposure.data.model;

public class UserResponse {
    private DataUser user;

    public DataUser getUser() {
        return user;
    }

    public void setUser(DataUser user) {
        this.user = user;
    }
}
