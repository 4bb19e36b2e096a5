/*
 * Gson target for a profile post with its comments: the top object holds the post, a total count
 * and a comments list, while the post nests its permissions and a reply tree whose entries carry
 * their own permissions. Fields without @SerializedName match JSON keys spelled exactly like the
 * field names, underscores included, so renaming a field silently leaves it at its default.
 * Missing keys leave objects and lists null and numbers and flags at 0 or false, and unknown keys
 * are ignored. Nothing here computes or checks values; every class is a plain holder.
 */
package com.jalverix.doubleexposure.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentPostResponse {


    /**
     * Read from the key profile_post and null when that key is absent, so callers must check it
     * before reaching into the post.
     */
    private ProfilePostBean profile_post;
    /**
     * Kept as sent and never compared with the list: for JSON with total 25 and a comments array
     * of 10 entries, getTotal returns 25 and getComments().size() returns 10.
     */
    private int total;
    /**
     * The getter hands back this same list, so adding to or removing from it changes this response
     * object.
     */
    private List<CommentsBean> comments;

    public List<CommentsBean> getComments() {
        return comments;
    }

    public ProfilePostBean getProfile_post() {
        return profile_post;
    }

    public int getTotal() {
        return total;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    public void setProfile_post(ProfilePostBean profile_post) {
        this.profile_post = profile_post;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * The post itself. Poster fields (poster_user_id, poster_username, poster_avatar) and timeline
     * fields (timeline_user_id, timeline_username) are stored independently, and nothing here
     * relates the two sets.
     */
    public static class ProfilePostBean {
        private String flag;
        /**
         * Gson reads these flags from JSON true or false; a JSON string is parsed so only "true",
         * in any letter case, gives true, and a JSON number such as 1 makes the whole parse fail.
         */
        private boolean is_admin;
        private boolean is_banned;
        private boolean is_staff;
        private boolean is_vip;
        /**
         * Uses PermissionsBeanX, the six-flag variant that alone includes comment; replies and
         * top-level comments use smaller permission classes.
         */
        private PermissionsBeanX permissions;
        private String post_body;
        /**
         * Stored apart from replyTree.total and from the size of any list; no code keeps these
         * counts equal.
         */
        private int post_comment_count;
        /**
         * Read as a Java int, so the JSON number must lie between -2147483648 and 2147483647; a
         * larger value or a fraction makes Gson fail the parse rather than wrap or round.
         */
        private int post_create_date;
        private boolean post_is_deleted;
        private boolean post_is_liked;
        private boolean post_is_published;
        /**
         * post_like_count and post_is_liked are separate values; changing one in code leaves the
         * other as it was, so both must be updated together to stay consistent.
         */
        private int post_like_count;
        private String poster_avatar;
        private int poster_user_id;
        private String poster_username;
        private int profile_post_id;

        private int timeline_user_id;
        private String timeline_username;
        private boolean user_is_ignored;


        /**
         * Field name is camelCase, so under a default Gson it reads the key replyTree, unlike the
         * underscored keys around it.
         */
        private ReplyTreeBean replyTree;

        /**
         * Kept as a raw string; no set of allowed values is defined or checked here.
         */
        public String getFlag() {
            return flag;
        }

        public PermissionsBeanX getPermissions() {
            return permissions;
        }

        public String getPost_body() {
            return post_body;
        }

        public int getPost_comment_count() {
            return post_comment_count;
        }

        public int getPost_create_date() {
            return post_create_date;
        }

        public int getPost_like_count() {
            return post_like_count;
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
        /**
         * Returns null when the JSON had no replyTree key, so callers get no tree at all rather
         * than an empty one.
         */
        public ReplyTreeBean getReplyTree() {
            return replyTree;
        }

        public int getTimeline_user_id() {
            return timeline_user_id;
        }

        public String getTimeline_username() {
            return timeline_username;
        }

        /**
         * Boolean getters prefix is to the field name, giving isIs_admin; Gson reads and writes
         * the field, not this method name.
         */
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

        public boolean isPost_is_deleted() {
            return post_is_deleted;
        }

        public boolean isPost_is_liked() {
            return post_is_liked;
        }

        public boolean isPost_is_published() {
            return post_is_published;
        }

        public boolean isUser_is_ignored() {
            return user_is_ignored;
        }

        public void setFlag(String flag) {
            this.flag = flag;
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

        public void setPermissions(PermissionsBeanX permissions) {
            this.permissions = permissions;
        }

        public void setPost_body(String post_body) {
            this.post_body = post_body;
        }

        public void setPost_comment_count(int post_comment_count) {
            this.post_comment_count = post_comment_count;
        }

        public void setPost_create_date(int post_create_date) {
            this.post_create_date = post_create_date;
        }

        public void setPost_is_deleted(boolean post_is_deleted) {
            this.post_is_deleted = post_is_deleted;
        }

        public void setPost_is_liked(boolean post_is_liked) {
            this.post_is_liked = post_is_liked;
        }

        public void setPost_is_published(boolean post_is_published) {
            this.post_is_published = post_is_published;
        }

        public void setPost_like_count(int post_like_count) {
            this.post_like_count = post_like_count;
        }

        public void setPoster_avatar(String poster_avatar) {
            this.poster_avatar = poster_avatar;
        }

        public void setPoster_user_id(int poster_user_id) {
            this.poster_user_id = poster_user_id;
        }

        public void setPoster_username(String poster_username) {
            this.poster_username = poster_username;
        }

        public void setProfile_post_id(int profile_post_id) {
            this.profile_post_id = profile_post_id;
        }



        public void setReplyTree(ReplyTreeBean replyTree) {
            this.replyTree = replyTree;
        }

        public void setTimeline_user_id(int timeline_user_id) {
            this.timeline_user_id = timeline_user_id;
        }

        public void setTimeline_username(String timeline_username) {
            this.timeline_username = timeline_username;
        }

        public void setUser_is_ignored(boolean user_is_ignored) {
            this.user_is_ignored = user_is_ignored;
        }



        public static class PermissionsBeanX {
            private boolean comment;
            private boolean delete;
            private boolean edit;
            private boolean like;
            private boolean report;
            private boolean view;

            public boolean isComment() {
                return comment;
            }

            public boolean isDelete() {
                return delete;
            }

            public boolean isEdit() {
                return edit;
            }

            public boolean isLike() {
                return like;
            }

            public boolean isReport() {
                return report;
            }

            public boolean isView() {
                return view;
            }

            public void setComment(boolean comment) {
                this.comment = comment;
            }

            public void setDelete(boolean delete) {
                this.delete = delete;
            }

            public void setEdit(boolean edit) {
                this.edit = edit;
            }

            public void setLike(boolean like) {
                this.like = like;
            }

            public void setReport(boolean report) {
                this.report = report;
            }

            public void setView(boolean view) {
                this.view = view;
            }
        }
        /**
         * Replies to the post: total and list are set independently, so total may differ from
         * list.size(), and list is null when its key is absent; getList returns this same list.
         */
        public static class ReplyTreeBean {
            private int total;
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public int getTotal() {
                return total;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public void setTotal(int total) {
                this.total = total;
            }
            /**
             * One reply. Compared with CommentsBean it has like data (post_is_liked,
             * post_like_count) but no timeline_user_id or user_is_ignored, so one cannot stand in
             * for the other without mapping fields.
             */
            public static class ListBean {
                private String avatar;
                private boolean is_admin;
                private boolean is_banned;
                private boolean is_staff;
                private boolean is_vip;
                /**
                 * Uses PermissionsBean, the five-flag class without comment.
                 */
                private PermissionsBean permissions;
                private String post_body;
                /**
                 * Same int range rule as the post date: the value must fit a Java int or the parse
                 * fails.
                 */
                private int post_date;
                private int post_id;
                private boolean post_is_liked;
                private int post_like_count;
                private int profile_post_id;
                private int user_id;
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

                public int getPost_like_count() {
                    return post_like_count;
                }

                public int getProfile_post_id() {
                    return profile_post_id;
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

                public boolean isPost_is_liked() {
                    return post_is_liked;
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

                public void setPost_is_liked(boolean post_is_liked) {
                    this.post_is_liked = post_is_liked;
                }

                public void setPost_like_count(int post_like_count) {
                    this.post_like_count = post_like_count;
                }

                public void setProfile_post_id(int profile_post_id) {
                    this.profile_post_id = profile_post_id;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public static class PermissionsBean {
                    @SerializedName("view")
                    private boolean view =false;
                    @SerializedName("edit")
                    private boolean edit =false;
                    @SerializedName("delete")
                    private boolean delete =false;
                    @SerializedName("like")
                    private boolean like=false ;
                    @SerializedName("report")
                    private boolean report=false ;

                    public boolean isDelete() {
                        return delete;
                    }

                    public boolean isEdit() {
                        return edit;
                    }

                    public boolean isLike() {
                        return like;
                    }

                    public boolean isReport() {
                        return report;
                    }

                    public boolean isView() {
                        return view;
                    }

                    public void setDelete(boolean delete) {
                        this.delete = delete;
                    }

                    public void setEdit(boolean edit) {
                        this.edit = edit;
                    }

                    public void setLike(boolean like) {
                        this.like = like;
                    }

                    public void setReport(boolean report) {
                        this.report = report;
                    }

                    public void setView(boolean view) {
                        this.view = view;
                    }
                }
            }
        }
    }

    /**
     * One entry of the top-level comments list; it has no reply tree or like fields, and its
     * profile_post_id is stored as sent without being checked against the post's profile_post_id.
     */
    public static class CommentsBean {
        private String avatar;
        private boolean is_admin;
        private boolean is_banned;
        private boolean is_staff;
        private boolean is_vip;
        /**
         * PermissionsBeanXX carries only delete and view, so any other permission a caller wants
         * to test has no field here.
         */
        private PermissionsBeanXX permissions;
        private String post_body;
        /**
         * Must fit a Java int; a larger number or a fraction in the JSON fails the parse, and a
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

        public PermissionsBeanXX getPermissions() {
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

        public void setPermissions(PermissionsBeanXX permissions) {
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
         * Two flags, each false when its key is missing; shaped like
         * CommentResponse.CommentBean.PermissionsBean but a distinct type, so values cannot be
         * assigned across without copying.
         */
        public static class PermissionsBeanXX {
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
