/*
 * Gson target for a single comment wrapped under the key comment; the nested bean repeats the
 * fields of CommentPostResponse.CommentsBean with its own permission class. Fields match JSON keys
 * by their exact names, missing keys leave defaults, and nothing is checked or computed.
 */
package com.jalverix.doubleexposure.network.response;

public class CommentResponse {


    /**
     * Null when the JSON lacks the comment key, so getComment must be checked before its fields
     * are read.
     */
    private CommentBean comment;

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    /**
     * Same field names and types as CommentPostResponse.CommentsBean, yet a separate class:
     * putting this comment into that response's comments list means copying every field, including
     * permissions into a PermissionsBeanXX.
     */
    public static class CommentBean {
        private String avatar;
        /**
         * Flags accept JSON true or false or a string, where only "true" in any letter case gives
         * true; a number such as 1 makes the parse fail.
         */
        private boolean is_admin;
        private boolean is_banned;
        private boolean is_staff;
        private boolean is_vip;
        private PermissionsBean permissions;
        private String post_body;
        /**
         * int field: a JSON number beyond 2147483647 or with a fraction fails the parse, and a
         * missing key leaves 0.
         */
        private int post_date;
        private int post_id;
        private int profile_post_id;
        private int timeline_user_id;
        private int user_id;
        private boolean user_is_ignored;
        private String username;

        public String getAvatar() {
            return avatar;
        }

        public PermissionsBean getPermissions() {
            return permissions;
        }

        public String getPost_body() {
            return post_body;
        }

        public int getPost_date() {
            return post_date;
        }

        public int getPost_id() {
            return post_id;
        }

        public int getProfile_post_id() {
            return profile_post_id;
        }

        public int getTimeline_user_id() {
            return timeline_user_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        public boolean isIs_admin() {
            return is_admin;
        }

        public boolean isIs_banned() {
            return is_banned;
        }

        public boolean isIs_staff() {
            return is_staff;
        }

        public boolean isIs_vip() {
            return is_vip;
        }

        public boolean isUser_is_ignored() {
            return user_is_ignored;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setIs_admin(boolean is_admin) {
            this.is_admin = is_admin;
        }

        public void setIs_banned(boolean is_banned) {
            this.is_banned = is_banned;
        }

        public void setIs_staff(boolean is_staff) {
            this.is_staff = is_staff;
        }

        public void setIs_vip(boolean is_vip) {
            this.is_vip = is_vip;
        }

        public void setPermissions(PermissionsBean permissions) {
            this.permissions = permissions;
        }

        public void setPost_body(String post_body) {
            this.post_body = post_body;
        }

        public void setPost_date(int post_date) {
            this.post_date = post_date;
        }

        public void setPost_id(int post_id) {
            this.post_id = post_id;
        }

        public void setProfile_post_id(int profile_post_id) {
            this.profile_post_id = profile_post_id;
        }

        public void setTimeline_user_id(int timeline_user_id) {
            this.timeline_user_id = timeline_user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setUser_is_ignored(boolean user_is_ignored) {
            this.user_is_ignored = user_is_ignored;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Only delete and view, each reading as false when its key is absent.
         */
        public static class PermissionsBean {
            private boolean delete;
            private boolean view;

            public boolean isDelete() {
                return delete;
            }

            public boolean isView() {
                return view;
            }

            public void setDelete(boolean delete) {
                this.delete = delete;
            }

            public void setView(boolean view) {
                this.view = view;
            }
        }
    }
}
