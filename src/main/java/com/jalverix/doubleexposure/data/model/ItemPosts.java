/*
 * Gson model for a list of posts. Fields carry no annotations, so Gson maps them by their
 * snake_case names. ItemPost holds each post's text in three forms, its counts and ids, and a
 * Links object of URL strings; both expose only getters, so code outside this package cannot
 * change a parsed post.
 */
package com.jalverix.doubleexposure.data.model;

import java.util.List;

public class ItemPosts {
    List<ItemPost> posts;

    public List<ItemPost> getPosts() {
        return posts;
    }

    public void setPosts(List<ItemPost> posts) {
        this.posts = posts;
    }

    public static class ItemPost{
        Links links;
        /**
         * Has no getter, so only code in this package can read it.
         */
        Permissions permissions;
        int post_attachment_count;
        /**
         * The same post arrives as three strings; each is parsed separately and none is built from
         * another here.
         */
        String post_body;
        String post_body_html;
        String post_body_plain_text;
        /**
         * Ids are strings, while the counts beside them are ints.
         */
        String post_id;
        int post_like_count;
        int post_update_date;
        String poster_user_id;
        String poster_username;
        String thread_id;

        public Links getLinks() {
            return links;
        }

        public int getPost_attachment_count() {
            return post_attachment_count;
        }

        public String getPost_body() {
            return post_body;
        }

        public String getPost_body_html() {
            return post_body_html;
        }

        public String getPost_body_plain_text() {
            return post_body_plain_text;
        }

        public String getPost_id() {
            return post_id;
        }

        public int getPost_like_count() {
            return post_like_count;
        }

        public int getPost_update_date() {
            return post_update_date;
        }

        public String getPoster_user_id() {
            return poster_user_id;
        }

        public String getPoster_username() {
            return poster_username;
        }

        public String getThread_id() {
            return thread_id;
        }


    }

    public static class Links{
        String likes;
        String poster;
        String poster_avatar;
        String thread;

        public String getLikes() {
            return likes;
        }

        public String getPoster() {
            return poster;
        }

        public String getPoster_avatar() {
            return poster_avatar;
        }

        public String getThread() {
            return thread;
        }
    }
}
