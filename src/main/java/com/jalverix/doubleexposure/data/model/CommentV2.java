/*
 * Models a single forum post payload that Gson builds from JSON: the outer CommentV2 holds one
 * PostBean under the "post" key. PostBean in turn nests a LinksBean, a PermissionsBean and a list
 * of ReplyTreeBean entries. Each field is bound to its JSON key by @SerializedName, so renaming a
 * Java field leaves parsing unchanged, but changing an annotation string changes which key is
 * read. Nothing here validates or derives values, and the getters and setters only read and write
 * fields. Callers therefore see exactly what the response carried, with Java defaults for any key
 * that was missing.
 */
package com.jalverix.doubleexposure.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentV2 {

    /**
     * The entire payload sits under this one key; if the response lacks "post", getPost returns
     * null and every nested access must guard for that.
     */
    @SerializedName("post")
    private PostBean post;

    /**
     * Returns the nested bean itself, so setters called on the result change the state held by
     * this CommentV2.
     */
    public PostBean getPost() {
        return post;
    }

    public void setPost(PostBean post) {
        this.post = post;
    }

    /**
     * Flat mirror of the post object; keys absent from the JSON leave booleans false, ints 0 and
     * references null, so a missing flag cannot be told apart from an explicit false.
     */
    public static class PostBean {

        @SerializedName("flag")
        private String flag;
        /**
         * Gson binds by field, not by accessor, so the doubled "isIs" getter names below have no
         * effect on which key is read.
         */
        @SerializedName("is_admin")
        private boolean isAdmin;
        @SerializedName("is_banned")
        private boolean isBanned;
        @SerializedName("is_staff")
        private boolean isStaff;
        @SerializedName("is_vip")
        private boolean isVip;
        /**
         * links and permissions are nested objects, each null when its key is absent, so a caller
         * must check them before reading their strings or flags.
         */
        @SerializedName("links")
        private LinksBean links;
        @SerializedName("permissions")
        private PermissionsBean permissions;
        @SerializedName("post_attachment_count")
        private int postAttachmentCount;
        /**
         * The body arrives in three forms under separate keys (post_body, post_body_html,
         * post_body_plain_text); each is stored as given and none is derived from another, so a
         * caller choosing one must handle that one being null on its own.
         */
        @SerializedName("post_body")
        private String postBody;
        @SerializedName("post_body_html")
        private String postBodyHtml;
        @SerializedName("post_body_plain_text")
        private String postBodyPlainText;
        /**
         * Dates are held as int; Gson fails the whole parse, not just this field, if the JSON
         * number does not fit in an int or has a fractional part.
         */
        @SerializedName("post_create_date")
        private int postCreateDate;
        @SerializedName("post_description")
        private String postDescription;
        /**
         * Identifies this post; each ReplyTreeBean carries its own post_id, which is a separate
         * value.
         */
        @SerializedName("post_id")
        private int postId;
        @SerializedName("post_is_deleted")
        private boolean postIsDeleted;
        /**
         * The deleted, first-post and published flags are copied as received; no combination
         * between them is enforced here.
         */
        @SerializedName("post_is_first_post")
        private boolean postIsFirstPost;
        @SerializedName("post_is_liked")
        private boolean postIsLiked;
        @SerializedName("post_is_published")
        private boolean postIsPublished;
        /**
         * The like count and the liked flag are independent fields, and neither setter adjusts the
         * other.
         */
        @SerializedName("post_like_count")
        private int postLikeCount;
        /**
         * Kept as a String under post_reply, separate from the body fields and from the replyTree
         * list; the three are never reconciled here.
         */
        @SerializedName("post_reply")
        private String postReply;
        @SerializedName("post_update_date")
        private int postUpdateDate;
        /**
         * Both the numeric id and the name of the poster are kept as received, with the related
         * link strings held in LinksBean.
         */
        @SerializedName("poster_user_id")
        private int posterUserId;
        @SerializedName("poster_username")
        private String posterUsername;
        /**
         * The signature, like the body, comes in raw, HTML and plain-text variants held
         * independently of each other.
         */
        @SerializedName("signature")
        private String signature;
        @SerializedName("signature_html")
        private String signatureHtml;
        @SerializedName("signature_plain_text")
        private String signaturePlainText;
        @SerializedName("thread_id")
        private int threadId;
        /**
         * The same user_is_ignored key also appears in DataUser, which parses it into its own
         * separate field.
         */
        @SerializedName("user_is_ignored")
        private boolean userIsIgnored;

        /**
         * Unlike the snake_case keys above, this key is matched exactly as "replyTree"; the list
         * is null, not empty, when the key is absent, and its order is the order of the JSON
         * array.
         */
        @SerializedName("replyTree")
        private List<ReplyTreeBean> replyTree;

        public String getFlag() {
            return flag;
        }

        public LinksBean getLinks() {
            return links;
        }

        public PermissionsBean getPermissions() {
            return permissions;
        }

        public int getPostAttachmentCount() {
            return postAttachmentCount;
        }

        public String getPostBody() {
            return postBody;
        }

        public String getPostBodyHtml() {
            return postBodyHtml;
        }

        public String getPostBodyPlainText() {
            return postBodyPlainText;
        }

        public int getPostCreateDate() {
            return postCreateDate;
        }

        public String getPostDescription() {
            return postDescription;
        }

        public int getPostId() {
            return postId;
        }

        public int getPostLikeCount() {
            return postLikeCount;
        }

        public String getPostReply() {
            return postReply;
        }

        public int getPostUpdateDate() {
            return postUpdateDate;
        }

        public int getPosterUserId() {
            return posterUserId;
        }

        public String getPosterUsername() {
            return posterUsername;
        }


        public String getSignature() {
            return signature;
        }

        public String getSignatureHtml() {
            return signatureHtml;
        }

        public String getSignaturePlainText() {
            return signaturePlainText;
        }

        public int getThreadId() {
            return threadId;
        }

        public boolean isIsAdmin() {
            return isAdmin;
        }

        public boolean isIsBanned() {
            return isBanned;
        }

        public boolean isIsStaff() {
            return isStaff;
        }

        public boolean isIsVip() {
            return isVip;
        }

        public boolean isPostIsDeleted() {
            return postIsDeleted;
        }

        public boolean isPostIsFirstPost() {
            return postIsFirstPost;
        }

        public boolean isPostIsLiked() {
            return postIsLiked;
        }

        public boolean isPostIsPublished() {
            return postIsPublished;
        }

        public boolean isUserIsIgnored() {
            return userIsIgnored;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setIsAdmin(boolean isAdmin) {
            this.isAdmin = isAdmin;
        }

        public void setIsBanned(boolean isBanned) {
            this.isBanned = isBanned;
        }

        public void setIsStaff(boolean isStaff) {
            this.isStaff = isStaff;
        }

        public void setIsVip(boolean isVip) {
            this.isVip = isVip;
        }

        public void setLinks(LinksBean links) {
            this.links = links;
        }

        public void setPermissions(PermissionsBean permissions) {
            this.permissions = permissions;
        }

        public void setPostAttachmentCount(int postAttachmentCount) {
            this.postAttachmentCount = postAttachmentCount;
        }

        public void setPostBody(String postBody) {
            this.postBody = postBody;
        }

        public void setPostBodyHtml(String postBodyHtml) {
            this.postBodyHtml = postBodyHtml;
        }

        public void setPostBodyPlainText(String postBodyPlainText) {
            this.postBodyPlainText = postBodyPlainText;
        }

        public void setPostCreateDate(int postCreateDate) {
            this.postCreateDate = postCreateDate;
        }

        public void setPostDescription(String postDescription) {
            this.postDescription = postDescription;
        }

        public void setPostId(int postId) {
            this.postId = postId;
        }

        public void setPostIsDeleted(boolean postIsDeleted) {
            this.postIsDeleted = postIsDeleted;
        }

        public void setPostIsFirstPost(boolean postIsFirstPost) {
            this.postIsFirstPost = postIsFirstPost;
        }

        public void setPostIsLiked(boolean postIsLiked) {
            this.postIsLiked = postIsLiked;
        }

        public void setPostIsPublished(boolean postIsPublished) {
            this.postIsPublished = postIsPublished;
        }

        public void setPostLikeCount(int postLikeCount) {
            this.postLikeCount = postLikeCount;
        }

        public void setPostReply(String postReply) {
            this.postReply = postReply;
        }

        public void setPostUpdateDate(int postUpdateDate) {
            this.postUpdateDate = postUpdateDate;
        }

        public void setPosterUserId(int posterUserId) {
            this.posterUserId = posterUserId;
        }

        public void setPosterUsername(String posterUsername) {
            this.posterUsername = posterUsername;
        }


        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setSignatureHtml(String signatureHtml) {
            this.signatureHtml = signatureHtml;
        }

        public void setSignaturePlainText(String signaturePlainText) {
            this.signaturePlainText = signaturePlainText;
        }

        public void setThreadId(int threadId) {
            this.threadId = threadId;
        }

        public void setUserIsIgnored(boolean userIsIgnored) {
            this.userIsIgnored = userIsIgnored;
        }

        /**
         * Returns the list reference held by this object, so changes the caller makes to it show
         * up in later reads.
         */
        public List<ReplyTreeBean> getReplyTree() {
            return replyTree;
        }

        /**
         * Stores the given reference as is, so passing null makes getReplyTree return null.
         */
        public void setReplyTree(List<ReplyTreeBean> replyTree) {
            this.replyTree = replyTree;
        }

        /**
         * One entry of the reply tree, filled from each element of the "replyTree" array: a
         * message, its author's username, a post id, and a post date held as int with the same
         * range limit as the post dates above.
         */
        public static class ReplyTreeBean {
            @SerializedName("message")
            private String message;
            @SerializedName("post_date")
            private int postDate;
            @SerializedName("post_id")
            private int postId;
            @SerializedName("username")
            private String username;

            public String getMessage() {
                return message;
            }

            public int getPostDate() {
                return postDate;
            }

            public int getPostId() {
                return postId;
            }

            public String getUsername() {
                return username;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setPostDate(int postDate) {
                this.postDate = postDate;
            }

            public void setPostId(int postId) {
                this.postId = postId;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }

        /**
         * Six per-action flags bound to the keys delete, edit, like, reply, report and
         * upload_attachment; an empty or partial object leaves the missing ones false.
         */
        public static class PermissionsBean {

            @SerializedName("delete")
            private boolean delete;
            @SerializedName("edit")
            private boolean edit;
            @SerializedName("like")
            private boolean like;
            @SerializedName("reply")
            private boolean reply;
            @SerializedName("report")
            private boolean report;
            @SerializedName("upload_attachment")
            private boolean uploadAttachment;

            /**
             * Each accessor returns one flag without consulting the others, so a combination such
             * as edit true with delete false is kept as received.
             */
            public boolean isDelete() {
                return delete;
            }

            public boolean isEdit() {
                return edit;
            }

            public boolean isLike() {
                return like;
            }

            public boolean isReply() {
                return reply;
            }

            public boolean isReport() {
                return report;
            }

            public boolean isUploadAttachment() {
                return uploadAttachment;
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

            public void setReply(boolean reply) {
                this.reply = reply;
            }

            public void setReport(boolean report) {
                this.report = report;
            }

            public void setUploadAttachment(boolean uploadAttachment) {
                this.uploadAttachment = uploadAttachment;
            }
        }

        /**
         * Link fields for the post, each kept as a raw String exactly as received; none is parsed
         * or checked for form here, and any may be null.
         */
        public static class LinksBean {

            @SerializedName("attachments")
            private String attachments;
            @SerializedName("detail")
            private String detail;
            @SerializedName("likes")
            private String likes;
            @SerializedName("permalink")
            private String permalink;
            @SerializedName("poster")
            private String poster;
            @SerializedName("poster_avatar")
            private String posterAvatar;
            @SerializedName("report")
            private String report;
            @SerializedName("thread")
            private String thread;

            public String getAttachments() {
                return attachments;
            }

            public String getDetail() {
                return detail;
            }

            public String getLikes() {
                return likes;
            }

            public String getPermalink() {
                return permalink;
            }

            public String getPoster() {
                return poster;
            }

            public String getPosterAvatar() {
                return posterAvatar;
            }

            public String getReport() {
                return report;
            }

            public String getThread() {
                return thread;
            }

            public void setAttachments(String attachments) {
                this.attachments = attachments;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setLikes(String likes) {
                this.likes = likes;
            }

            public void setPermalink(String permalink) {
                this.permalink = permalink;
            }

            public void setPoster(String poster) {
                this.poster = poster;
            }

            public void setPosterAvatar(String posterAvatar) {
                this.posterAvatar = posterAvatar;
            }

            public void setReport(String report) {
                this.report = report;
            }

            public void setThread(String thread) {
                this.thread = thread;
            }
        }
    }
}
