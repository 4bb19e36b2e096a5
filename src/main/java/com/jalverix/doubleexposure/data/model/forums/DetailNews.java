/*
 * Models a forum together with its threads and a total count, using the same Forum type for the
 * header and for each thread entry. Fields bind to JSON keys of the same name. Forum.fromJson can
 * parse a single entry on its own.
 */
package com.jalverix.doubleexposure.data.model.forums;

import com.google.gson.GsonBuilder;

import java.util.List;

public class DetailNews {

    Forum forum;
    /**
     * Read from the JSON and never derived from threads, so the two can differ.
     */
    int threads_total;
    List<Forum> threads;

    public Forum getForum() {
        return forum;
    }

    public List<Forum> getThreads() {
        return threads;
    }

    public int getThreads_total() {
        return threads_total;
    }

    public static class Forum {

        String thread_id;
        String thread_title;
        int forum_id;
        String forum_title;
        String forum_description;
        String thread_default_prefix_id;
        String creator_username;
        /**
         * Ids and the view count are strings while the forum counts are ints. A JSON number still
         * fills a String field, but a non-numeric value in an int field makes Gson throw.
         */
        String thread_view_count;
        First_post first_post;
        int forum_post_count;
        int forum_thread_count;

        /**
         * Null input gives an empty Forum with null strings and zero counts instead of null.
         */
        public static Forum fromJson(String json) {
            if (json == null) {
                return new Forum();
            }
            return new GsonBuilder().create().fromJson(json, Forum.class);
        }

        public String getCreator_username() {
            return creator_username;
        }

        public First_post getFirst_post() {
            return first_post;
        }

        public String getForum_description() {
            return forum_description;
        }

        public int getForum_id() {
            return forum_id;
        }

        public int getForum_post_count() {
            return forum_post_count;
        }

        public int getForum_thread_count() {
            return forum_thread_count;
        }

        public String getForum_title() {
            return forum_title;
        }

        public String getThread_default_prefix_id() {
            return thread_default_prefix_id;
        }

        public String getThread_id() {
            return thread_id;
        }

        public String getThread_title() {
            return thread_title;
        }

        public String getThread_view_count() {
            return thread_view_count;
        }
    }

    /**
     * Only the body HTML of the first post is mapped; Gson ignores any other keys in that object.
     */
    public static class First_post {

        String post_body_html;

        public String getPost_body_html() {
            return post_body_html;
        }
    }
}
