/*
 * Registration result that holds the user and an errors object. Error carries one message per
 * rejected form field (dob, email, username) plus a general message, and each is null when not
 * sent.
 */
package com.jalverix.doubleexposure.data.model;

public class RegisterResponse {
    private DataUser user;
    private Error errors;

    public DataUser getUser() {
        return user;
    }

    public Error getErrors() {
        return errors;
    }

    public static class Error {
        private String dob;
        private String email;
        private String message;
        private String username;

        public String getDob() {
            return dob;
        }

        public String getEmail() {
            return email;
        }

        public String getMessage() {
            return message;
        }

        public String getUsername() {
            return username;
        }
    }
}
