/*
 * Gson model for the profile post returned by PostService.getProfilePost. The outer object holds
 * one ProfilePostBean, whose fields keep the JSON's snake_case names. The bean carries the
 * poster's flags and identity, the body, the like state and a reply tree of Tree items. Only the
 * like flag, the like count and the reply tree have setters, so they are the parts that can change
 * on a loaded object.
 */
package com.jalverix.doubleexposure.network.response;

import java.util.List;

public class ProfilePostResponse {
    /**
     * No SerializedName is given, so under default Gson naming the field name itself must match
     * the profile_post key.
     */
    private ProfilePostBean profile_post;

    public ProfilePostBean getProfile_post() {
        return profile_post;
    }

    public void setProfile_post(ProfilePostBean profile_post) {
        this.profile_post = profile_post;
    }

    public static class ProfilePostBean {
        private boolean is_admin;
        private boolean is_banned;
        private boolean is_staff;
        private boolean is_vip;
        /**
         * Reuses the permissions type nested in CommentPostResponse rather than declaring one
         * here.
         */
        private CommentPostResponse.ProfilePostBean.PermissionsBeanX permissions;
        private String post_body;
        private int post_create_date;
        private boolean post_is_liked;
        private int post_like_count;
        private String poster_avatar;
        private int poster_user_id;
        private String poster_username;
        private int profile_post_id;
        private ReplyTreeBean replyTree;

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

        public CommentPostResponse.ProfilePostBean.PermissionsBeanX getPermissions() {
            return permissions;
        }

        public String getPost_body() {
            return post_body;
        }

        public int getPost_create_date() {
            return post_create_date;
        }

        public boolean isPost_is_liked() {
            return post_is_liked;
        }

        public void setPost_is_liked(boolean post_is_liked) {
            this.post_is_liked = post_is_liked;
        }

        public int getPost_like_count() {
            return post_like_count;
        }

        public void setPost_like_count(int post_like_count) {
            this.post_like_count = post_like_count;
        }

        public String getPoster_avatar() {
            return poster_avatar;
        }

        public int getPoster_user_id() {
            return poster_user_id;
        }

        public String getPoster_username() {
            return poster_username;
        }

        public int getProfile_post_id() {
            return profile_post_id;
        }

        public ReplyTreeBean getReplyTree() {
            return replyTree;
        }

        public void setReplyTree(ReplyTreeBean replyTree) {
            this.replyTree = replyTree;
        }

        /**
         * Matches a replyTree object that holds its replies under list; each reply parses as the
         * same Tree type used for posted comments.
         */
        public static class ReplyTreeBean {
            private List<Tree> list;

            public List<Tree> getList() {
                return list;
            }

            public void setList(List<Tree> list) {
                this.list = list;
            }
        }
    }
}
