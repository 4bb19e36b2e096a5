/*
 * Holds a forum listing parsed from JSON: a list of forum entries plus a total count, where each
 * entry carries its own permission flags, links and thread prefixes. No field has a name mapping,
 * so each field binds only to the JSON key spelled exactly like it, and renaming a field silently
 * drops that value. ItemBean.fromJson is the one place here that parses text itself.
 */
package com.jalverix.doubleexposure.data.model.forums;

import com.google.gson.GsonBuilder;

import java.util.List;

public class Category {

    /**
     * Replaceable through setForums, which does not touch forums_total, so the total and the list
     * size can disagree.
     */
    List<ItemBean> forums;
    int forums_total;

    public List<ItemBean> getForums() {
        return forums;
    }

    public int getForums_total() {
        return forums_total;

    }

    public void setForums(List<ItemBean> forums) {
        this.forums = forums;
    }

    public static class ItemBean {

        int forum_id;
        String forum_title;
        String forum_description;
        /**
         * Counts and prefix values are kept as strings here, unlike the int counts in
         * DetailNews.Forum, so callers must parse them before doing arithmetic.
         */
        String forum_thread_count;
        String forum_post_count;
        String thread_prefix_is_required;
        String thread_default_prefix_id;
        /**
         * Stays false when the key is absent, because a missing boolean keeps its default.
         */
        boolean forum_is_follow;
        Permissions permissions;
        Links links;
        List<ForumPrefixes> forum_prefixes;


        public String getForum_description() {
            return forum_description;
        }

        public int getForum_id() {
            return forum_id;
        }

        public String getForum_post_count() {
            return forum_post_count;

        }

        public List<ForumPrefixes> getForum_prefixes() {
            return forum_prefixes;
        }

        public String getForum_thread_count() {
            return forum_thread_count;
        }

        public String getForum_title() {
            return forum_title;
        }

        public Links getLinks() {
            return links;
        }

        public Permissions getPermissions() {
            return permissions;
        }

        public String getThread_default_prefix_id() {
            return thread_default_prefix_id;
        }

        public String getThread_prefix_is_required() {
            return thread_prefix_is_required;
        }

        public boolean isForum_is_follow() {
            return forum_is_follow;
        }

        /**
         * A null argument yields an empty bean with id 0, null strings and false flags rather than
         * null, so callers need no null check. Malformed JSON makes Gson throw
         * JsonSyntaxException, and a new Gson instance is built on every call.
         */
        public static ItemBean fromJson(String json) {
            if (json == null) {
                return new ItemBean();
            }
            return new GsonBuilder().create().fromJson(json, ItemBean.class);
        }
    }

    /**
     * Each flag stays false when its key is absent, so a missing permission reads the same as a
     * denied one.
     */
    public class Permissions {

        boolean view;
        boolean create_thread;
        boolean upload_attachment;
        boolean edit;
        boolean delete;
        boolean follow;

        public boolean isCreate_thread() {
            return create_thread;
        }

        public boolean isDelete() {
            return delete;
        }

        public boolean isEdit() {
            return edit;
        }

        public boolean isFollow() {
            return follow;
        }

        public boolean isUpload_attachment() {
            return upload_attachment;
        }

        public boolean isView() {
            return view;
        }
    }

    /**
     * Keeps each link string exactly as received; nothing here builds, joins or checks them.
     */
    public class Links {

        String detail;
        String permalink;
        String threads;
        String layout;
        String followers;

        public String getDetail() {
            return detail;
        }

        public String getFollowers() {
            return followers;
        }

        public String getLayout() {
            return layout;
        }

        public String getPermalink() {
            return permalink;
        }

        public String getThreads() {
            return threads;
        }
    }

    /**
     * The prefix id is a string, the same type as thread_default_prefix_id on ItemBean, so the two
     * can be compared without conversion.
     */
    public class ForumPrefixes {

        String prefix_id;
        String prefix_title;

        public String getPrefix_id() {
            return prefix_id;
        }

        public String getPrefix_title() {
            return prefix_title;
        }
    }
}
