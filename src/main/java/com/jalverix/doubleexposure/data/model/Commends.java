/*
 * Maps a JSON object of the shape {"items": [...], "total": n} onto plain Java objects through
 * Gson's @SerializedName keys, and lets each item be flattened into and rebuilt from an Android
 * Parcel. Commends holds only the item list and the count. Each PostsBean carries one post: author
 * flags, several body text forms, links, permission flags, quotes, attachments and a
 * ReplyTreeGroup whose ReplyTreeBean nodes nest through their own child lists. Every Parcelable
 * type here writes its fields in one fixed sequence in writeToParcel and reads them back in the
 * same sequence in its Parcel constructor, so those two methods of a type have to change together.
 * Only PostsBean and the types nested in it are Parcelable; Commends itself is not.
 */
package com.jalverix.doubleexposure.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level Gson target with no constructor logic. A JSON object without "items" leaves posts
 * null, and one without "total" leaves postsTotal at 0.
 */
public class Commends  {

    /**
     * Filled from the "items" array; Gson builds each element as a PostsBean.
     */
    @SerializedName("items")
    private List<PostsBean> posts;
    /**
     * Kept exactly as received. Nothing here checks it against posts.size(), so the two can
     * differ.
     */
    @SerializedName("total")
    private int postsTotal;

    /**
     * Returns the stored list itself rather than a copy, so a caller that changes it changes this
     * object's data too.
     */
    public List<PostsBean> getPosts() {
        return posts;
    }

    public int getPostsTotal() {
        return postsTotal;
    }

    public void setPosts(List<PostsBean> posts) {
        this.posts = posts;
    }

    public void setPostsTotal(int postsTotal) {
        this.postsTotal = postsTotal;
    }

    /**
     * One post item. Gson fills the fields by their JSON keys, and the Parcelable methods below
     * copy every field, including nested objects and lists, into and out of a Parcel.
     */
    public static class PostsBean implements android.os.Parcelable {


        @SerializedName("profile_post_id")
        private int profilePostID;
        @SerializedName("post_attachment_count")
        private int postAttachmentCount;
        /**
         * Both date values are stored as plain int values as sent; nothing in this class converts
         * or compares them.
         */
        @SerializedName("post_update_date")
        private int postUpdateDate;
        /**
         * The text arrives in separate forms (post_body, post_body_html, post_body_plain_text,
         * post_description, post_reply). Each is stored and parceled on its own, and none is
         * derived from another here.
         */
        @SerializedName("post_body")
        private String postBody;
        @SerializedName("post_create_date")
        private int postCreateDate;
        @SerializedName("post_id")
        private int postId;
        @SerializedName("post_like_count")
        private int postLikeCount;
        @SerializedName("thread_id")
        private int threadId;
        @SerializedName("poster_user_id")
        private int posterUserId;
        @SerializedName("poster_username")
        private String posterUsername;
        @SerializedName("poster_avatar")
        private String posterAvatar;
        @SerializedName("thread_title")
        private String threadTitle;
        /**
         * Four poster role flags. In the parcel each takes one byte, written as 1 for true and 0
         * for false.
         */
        @SerializedName("is_staff")
        private boolean isStaff;
        @SerializedName("is_admin")
        private boolean isAdmin;
        @SerializedName("is_vip")
        private boolean isVip;
        @SerializedName("is_banned")
        private boolean isBanned;
        @SerializedName("flag")
        private String flag;
        @SerializedName("post_description")
        private String postDescription;
        @SerializedName("post_body_html")
        private String postBodyHtml;
        @SerializedName("post_reply")
        private String postReply;
        @SerializedName("post_body_plain_text")
        private String postBodyPlainText;
        @SerializedName("post_is_deleted")
        private boolean postIsDeleted;
        @SerializedName("post_is_first_post")
        private boolean postIsFirstPost;
        @SerializedName("user_is_ignored")
        private boolean userIsIgnored;
        @SerializedName("post_is_liked")
        private boolean postIsLiked;
        @SerializedName("post_is_published")
        private boolean postIsPublished;
        @SerializedName("signature")
        private String signature;
        @SerializedName("signature_html")
        private String signatureHtml;
        @SerializedName("signature_plain_text")
        private String signaturePlainText;
        /**
         * links and permissions are nested objects parceled with writeParcelable, so a null value
         * comes back as null after a round trip.
         */
        @SerializedName("links")
        private LinksBean links;
        @SerializedName("permissions")
        private PermissionsBean permissions;
        @SerializedName("device")
        private String device;
        @Expose
        @SerializedName("replyTree")
        private ReplyTreeGroup replyTree;
        @Expose
        @SerializedName("post_quote")
        private List<PostQuoteBean> postQuote;
        @Expose
        @SerializedName("attachments")
        private List<AttachmentPost> attachments;

        /**
         * After a Parcel round trip this is never null, because the Parcel constructor always
         * creates an ArrayList before reading into it, even when null was written.
         */
        public List<AttachmentPost> getAttachments() {
            return attachments;
        }

        public String getDevice() {
            return device;
        }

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

        /**
         * Unlike attachments, this can still be null after a Parcel round trip, because
         * createTypedArrayList returns null when the writer had a null list.
         */
        public List<PostQuoteBean> getPostQuote() {
            return postQuote;
        }

        public String getPostReply() {
            return postReply;
        }

        public int getPostUpdateDate() {
            return postUpdateDate;
        }

        public String getPosterAvatar() {
            return posterAvatar;
        }

        public int getPosterUserId() {
            return posterUserId;
        }

        public String getPosterUsername() {
            return posterUsername;
        }

        public int getProfilePostID() {
            return profilePostID;
        }

        /**
         * Can be null both from Gson, when the key is missing, and after a round trip, since
         * writeParcelable keeps null as null.
         */
        public ReplyTreeGroup getReplyTree() {
            return replyTree;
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

        public String getThreadTitle() {
            return threadTitle;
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

        public void setAttachments(List<AttachmentPost> attachments) {
            this.attachments = attachments;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setIsAdmin(boolean admin) {
            isAdmin = admin;
        }

        public void setIsBanned(boolean banned) {
            isBanned = banned;
        }

        public void setIsStaff(boolean staff) {
            isStaff = staff;
        }

        public void setIsVip(boolean vip) {
            isVip = vip;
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

        public void setPostQuote(List<PostQuoteBean> postQuote) {
            this.postQuote = postQuote;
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

        public void setProfilePostID(int profilePostID) {
            this.profilePostID = profilePostID;
        }

        public void setReplyTree(ReplyTreeGroup replyTree) {
            this.replyTree = replyTree;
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
         * 0 means the parcel holds no file descriptors, which is true for the strings, ints and
         * bytes written below.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes every field in one fixed sequence. The Parcel stores no field names, so
         * PostsBean(Parcel) must read the same types in the same sequence. Adding, dropping or
         * moving one write without the matching read shifts every value after it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.profilePostID);
            dest.writeInt(this.postAttachmentCount);
            dest.writeInt(this.postUpdateDate);
            dest.writeString(this.postBody);
            dest.writeInt(this.postCreateDate);
            dest.writeInt(this.postId);
            dest.writeInt(this.postLikeCount);
            dest.writeInt(this.threadId);
            dest.writeInt(this.posterUserId);
            dest.writeString(this.posterUsername);
            dest.writeString(this.posterAvatar);
            dest.writeString(this.threadTitle);
            // Each boolean is written as one byte, 1 or 0. The constructor turns any non-zero byte
            // back into true.
            dest.writeByte(this.isStaff ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isAdmin ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isVip ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isBanned ? (byte) 1 : (byte) 0);
            dest.writeString(this.flag);
            dest.writeString(this.postDescription);
            dest.writeString(this.postBodyHtml);
            dest.writeString(this.postReply);
            dest.writeString(this.postBodyPlainText);
            dest.writeByte(this.postIsDeleted ? (byte) 1 : (byte) 0);
            dest.writeByte(this.postIsFirstPost ? (byte) 1 : (byte) 0);
            dest.writeByte(this.userIsIgnored ? (byte) 1 : (byte) 0);
            dest.writeByte(this.postIsLiked ? (byte) 1 : (byte) 0);
            dest.writeByte(this.postIsPublished ? (byte) 1 : (byte) 0);
            dest.writeString(this.signature);
            dest.writeString(this.signatureHtml);
            dest.writeString(this.signaturePlainText);
            // writeParcelable first writes the class name and then the object's own data.
            // readParcelable uses that name with the given class loader to find the class's
            // CREATOR. A null object is written as a null name.
            dest.writeParcelable(this.links, flags);
            dest.writeParcelable(this.permissions, flags);
            dest.writeString(this.device);
            dest.writeParcelable(this.replyTree, flags);
            // writeTypedList writes the element count, or -1 for a null list. It then writes each
            // PostQuoteBean through its own writeToParcel without class names, so the reader must
            // name PostQuoteBean.CREATOR itself.
            dest.writeTypedList(this.postQuote);
            // writeList writes the count, or -1 for null, then passes each element through
            // writeValue. writeValue picks a type tag and encoding from the element's runtime
            // type.
            dest.writeList(this.attachments);
        }

        /**
         * Empty constructor. Gson can create instances through it before filling fields, and every
         * field starts at its Java default (0, false or null).
         */
        public PostsBean() {
        }

        /**
         * Rebuilds a post by reading values back in exactly the sequence writeToParcel used. It is
         * reached through CREATOR.createFromParcel.
         */
        protected PostsBean(Parcel in) {
            this.profilePostID = in.readInt();
            this.postAttachmentCount = in.readInt();
            this.postUpdateDate = in.readInt();
            this.postBody = in.readString();
            this.postCreateDate = in.readInt();
            this.postId = in.readInt();
            this.postLikeCount = in.readInt();
            this.threadId = in.readInt();
            this.posterUserId = in.readInt();
            this.posterUsername = in.readString();
            this.posterAvatar = in.readString();
            this.threadTitle = in.readString();
            // Any non-zero byte reads as true, so the 1/0 bytes from writeToParcel map back to the
            // original flags.
            this.isStaff = in.readByte() != 0;
            this.isAdmin = in.readByte() != 0;
            this.isVip = in.readByte() != 0;
            this.isBanned = in.readByte() != 0;
            this.flag = in.readString();
            this.postDescription = in.readString();
            this.postBodyHtml = in.readString();
            this.postReply = in.readString();
            this.postBodyPlainText = in.readString();
            this.postIsDeleted = in.readByte() != 0;
            this.postIsFirstPost = in.readByte() != 0;
            this.userIsIgnored = in.readByte() != 0;
            this.postIsLiked = in.readByte() != 0;
            this.postIsPublished = in.readByte() != 0;
            this.signature = in.readString();
            this.signatureHtml = in.readString();
            this.signaturePlainText = in.readString();
            // The class loader given here resolves the class name that writeParcelable stored. If
            // that name was null, the result is null.
            this.links = in.readParcelable(LinksBean.class.getClassLoader());
            this.permissions = in.readParcelable(PermissionsBean.class.getClassLoader());
            this.device = in.readString();
            this.replyTree = in.readParcelable(ReplyTreeGroup.class.getClassLoader());
            // Reads the count and then builds each element through PostQuoteBean.CREATOR. A
            // written count of -1 gives null, not an empty list.
            this.postQuote = in.createTypedArrayList(PostQuoteBean.CREATOR);
            // readList fills an existing list instead of returning one, so a fresh list has to
            // exist first. When the writer had a null list, the count is -1, nothing is added, and
            // attachments ends up empty.
            this.attachments = new ArrayList();
            in.readList(this.attachments, AttachmentPost.class.getClassLoader());
        }

        /**
         * Parcelable needs a public static final field with exactly this name. Android looks it up
         * by that name when a PostsBean is read through readParcelable. Creator here resolves to
         * Parcelable.Creator through the implemented interface.
         */
        public static final Creator<PostsBean> CREATOR = new Creator<PostsBean>() {
            @Override
            public PostsBean createFromParcel(Parcel source) {
                // Delegates to the protected Parcel constructor, which is how code outside the
                // class turns a Parcel into a PostsBean.
                return new PostsBean(source);
            }

            @Override
            public PostsBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null; Parcel calls this
                // when it needs a typed PostsBean array.
                return new PostsBean[size];
            }
        };

        /**
         * Six action flags from the post's "permissions" object. A key that is missing in the JSON
         * leaves its flag false.
         */
        public static class PermissionsBean implements android.os.Parcelable {

            @SerializedName("report")
            private boolean report;
            @SerializedName("reply")
            private boolean reply;
            @SerializedName("delete")
            private boolean delete;
            @SerializedName("like")
            private boolean like;
            @SerializedName("upload_attachment")
            private boolean uploadAttachment;
            @SerializedName("edit")
            private boolean edit;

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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Written as delete, edit, like, reply, report, uploadAttachment, which is not the
                // declaration order. The constructor reads in this same order, and only that match
                // matters.
                dest.writeByte(this.delete ? (byte) 1 : (byte) 0);
                dest.writeByte(this.edit ? (byte) 1 : (byte) 0);
                dest.writeByte(this.like ? (byte) 1 : (byte) 0);
                dest.writeByte(this.reply ? (byte) 1 : (byte) 0);
                dest.writeByte(this.report ? (byte) 1 : (byte) 0);
                dest.writeByte(this.uploadAttachment ? (byte) 1 : (byte) 0);
            }

            public PermissionsBean() {
            }

            /**
             * Mirrors writeToParcel byte for byte. With six same-sized bytes, moving a line here
             * would not fail; it would silently assign one flag's value to another.
             */
            protected PermissionsBean(Parcel in) {
                this.delete = in.readByte() != 0;
                this.edit = in.readByte() != 0;
                this.like = in.readByte() != 0;
                this.reply = in.readByte() != 0;
                this.report = in.readByte() != 0;
                this.uploadAttachment = in.readByte() != 0;
            }

            /**
             * Found by name when PostsBean(Parcel) calls readParcelable for the permissions field.
             */
            public static final Creator<PermissionsBean> CREATOR = new Creator<PermissionsBean>() {
                @Override
                public PermissionsBean createFromParcel(Parcel source) {
                    return new PermissionsBean(source);
                }

                @Override
                public PermissionsBean[] newArray(int size) {
                    return new PermissionsBean[size];
                }
            };
        }

        /**
         * Eight string values from the post's "links" object, all stored as given. Nothing here
         * parses or checks them.
         */
        public static class LinksBean implements android.os.Parcelable {

            @SerializedName("poster")
            private String poster;
            @SerializedName("detail")
            private String detail;
            @SerializedName("attachments")
            private String attachments;
            @SerializedName("thread")
            private String thread;
            @SerializedName("report")
            private String report;
            @SerializedName("likes")
            private String likes;
            @SerializedName("poster_avatar")
            private String posterAvatar;
            @SerializedName("permalink")
            private String permalink;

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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order differs from the declaration order; the constructor below reads
                // the eight strings in the same order as here.
                dest.writeString(this.attachments);
                dest.writeString(this.detail);
                dest.writeString(this.likes);
                dest.writeString(this.permalink);
                dest.writeString(this.report);
                dest.writeString(this.thread);
                dest.writeString(this.poster);
                dest.writeString(this.posterAvatar);
            }

            public LinksBean() {
            }

            /**
             * Every value is a String, so a reordered read would not throw. It would put one
             * link's value into another field, which is why this sequence must match writeToParcel
             * exactly.
             */
            protected LinksBean(Parcel in) {
                this.attachments = in.readString();
                this.detail = in.readString();
                this.likes = in.readString();
                this.permalink = in.readString();
                this.report = in.readString();
                this.thread = in.readString();
                this.poster = in.readString();
                this.posterAvatar = in.readString();
            }

            public static final Creator<LinksBean> CREATOR = new Creator<LinksBean>() {
                @Override
                public LinksBean createFromParcel(Parcel source) {
                    return new LinksBean(source);
                }

                @Override
                public LinksBean[] newArray(int size) {
                    return new LinksBean[size];
                }
            };
        }

        /**
         * One quoted post. All four values are Strings here, including postId and userId, while
         * PostsBean and ReplyTreeBean hold post ids as int.
         */
        public static class PostQuoteBean implements android.os.Parcelable {
            @SerializedName("user_name")
            private String userName;
            @SerializedName("post_id")
            private String postId;
            @SerializedName("user_id")
            private String userId;
            @SerializedName("message")
            private String message;

            /**
             * Returns the field filled from the JSON "message" key; the accessor names differ from
             * the field name.
             */
            public String getMessageComment() {
                return message;
            }

            public String getPostId() {
                return postId;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setMessageComment(String message) {
                this.message = message;
            }

            public void setPostId(String postId) {
                this.postId = postId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Written as userName, userId, postId, message, and read back in that order.
                // Because all four are strings, a mismatch would swap values silently rather than
                // fail.
                dest.writeString(this.userName);
                dest.writeString(this.userId);
                dest.writeString(this.postId);
                dest.writeString(this.message);
            }

            public PostQuoteBean() {
            }

            protected PostQuoteBean(Parcel in) {
                this.userName = in.readString();
                this.userId = in.readString();
                this.postId = in.readString();
                this.message = in.readString();
            }

            /**
             * Passed directly to createTypedArrayList in PostsBean(Parcel), which calls
             * createFromParcel once for each non-null quote.
             */
            public static final Creator<PostQuoteBean> CREATOR = new Creator<PostQuoteBean>() {
                @Override
                public PostQuoteBean createFromParcel(Parcel source) {
                    return new PostQuoteBean(source);
                }

                @Override
                public PostQuoteBean[] newArray(int size) {
                    return new PostQuoteBean[size];
                }
            };
        }

        public static class ReplyTreeGroup implements android.os.Parcelable {
            /**
             * Stored as received and not checked against list.size() anywhere here.
             */
            private int total;
            private List<ReplyTreeBean> list;

            public List<ReplyTreeBean> getList() {
                return list;
            }

            public int getTotal() {
                return total;
            }

            public void setList(List<ReplyTreeBean> list) {
                this.list = list;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The count goes first and the list second; the Parcel constructor reads them in
                // that order.
                dest.writeInt(this.total);
                // Each node is written through ReplyTreeBean.writeToParcel, which writes its own
                // children before returning. The whole tree is therefore flattened depth-first in
                // a single pass.
                dest.writeTypedList(this.list);
            }

            /**
             * Reads the count and then rebuilds the whole tree recursively, because
             * ReplyTreeBean.CREATOR reads each node's children as part of that node.
             */
            protected ReplyTreeGroup(Parcel in) {
                this.total = in.readInt();
                this.list = in.createTypedArrayList(ReplyTreeBean.CREATOR);
            }

            public static final Creator<ReplyTreeGroup> CREATOR = new Creator<ReplyTreeGroup>() {
                @Override
                public ReplyTreeGroup createFromParcel(Parcel source) {
                    return new ReplyTreeGroup(source);
                }

                @Override
                public ReplyTreeGroup[] newArray(int size) {
                    return new ReplyTreeGroup[size];
                }
            };
        }

        /**
         * One node of a reply tree: author, text, date, like count, flags, permissions and
         * replyTreeChild, a list of further ReplyTreeBean nodes. The type is recursive, and this
         * code sets no depth limit.
         */
        public static class ReplyTreeBean implements android.os.Parcelable {
            @SerializedName("post_id")
            private int postId;
            @SerializedName("username")
            private String username;
            @SerializedName("user_id")
            private String userId;
            @SerializedName("post_date")
            private int postDate;
            /**
             * The JSON "post_body" key lands in a field named message, read and written through
             * getMessageT and setMessageT.
             */
            @SerializedName("post_body")
            private String message;
            /**
             * Child nodes come from a nested "replyTree" list. Depending on the JSON, a leaf node
             * has this null or empty, and both survive parceling as they are.
             */
            @SerializedName("replyTree")
            private List<ReplyTreeBean> replyTreeChild;
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("is_staff")
            private boolean isStaff;
            @SerializedName("is_admin")
            private boolean isAdmin;
            @SerializedName("is_banned")
            private boolean isBanned;
            @SerializedName("is_vip")
            private boolean isVip;
            @SerializedName("post_like_count")
            private int postLikeCount;
            @SerializedName("post_is_liked")
            private boolean postIsLiked;
            @SerializedName("post_is_deleted")
            private boolean postIsDeleted;
            @SerializedName("post_is_published")
            private boolean postIsPublished;
            /**
             * Inside this class, PermissionsBean resolves to the nested
             * ReplyTreeBean.PermissionsBean declared below, which shadows
             * PostsBean.PermissionsBean. The two are separate types with the same six flags.
             */
            @SerializedName("permissions")
            private PermissionsBean permissions;
            private int postParentId;

            public String getAvatar() {
                return avatar;
            }

            public String getMessageT() {
                return message;
            }

            public PermissionsBean getPermissions() {
                return permissions;
            }

            public int getPostDate() {
                return postDate;
            }

            public int getPostId() {
                return postId;
            }

            public int getPostLikeCount() {
                return postLikeCount;
            }

            public int getPostParentId() {
                return postParentId;
            }

            public List<ReplyTreeBean> getReplyTreeChild() {
                return replyTreeChild;
            }

            public String getUserId() {
                return userId;
            }

            public String getUsername() {
                return username;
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

            public boolean isPostIsLiked() {
                return postIsLiked;
            }

            public boolean isPostIsPublished() {
                return postIsPublished;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            /**
             * Inside this class, the only setter for postParentId; the field is also filled by
             * Gson and by the Parcel constructor.
             */
            public void setCommentParentId(int commentParentId) {
                this.postParentId= commentParentId;
            }

            public void setIsAdmin(boolean admin) {
                isAdmin = admin;
            }

            public void setIsBanned(boolean banned) {
                isBanned = banned;
            }

            public void setIsStaff(boolean staff) {
                isStaff = staff;
            }

            public void setIsVip(boolean vip) {
                isVip = vip;
            }

            public void setMessageT(String message) {
                this.message = message;
            }

            public void setPermissions(PermissionsBean permissions) {
                this.permissions = permissions;
            }

            public void setPostDate(int postDate) {
                this.postDate = postDate;
            }

            public void setPostId(int postId) {
                this.postId = postId;
            }

            public void setPostIsDeleted(boolean postIsDeleted) {
                this.postIsDeleted = postIsDeleted;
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

            public void setReplyTreeChild(List<ReplyTreeBean> replyTreeChild) {
                this.replyTreeChild = replyTreeChild;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Flattens this node and, through writeTypedList, every descendant. Each child runs
             * this same method, so the recursion depth equals the tree's depth.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.postId);
                dest.writeString(this.username);
                dest.writeString(this.userId);
                dest.writeInt(this.postDate);
                dest.writeString(this.message);
                // Writing the children in the middle of the sequence works because every child's
                // bytes, including its own children, are complete before avatar is written, and
                // the reader consumes them at the same point.
                dest.writeTypedList(this.replyTreeChild);
                dest.writeString(this.avatar);
                dest.writeByte(this.isStaff ? (byte) 1 : (byte) 0);
                dest.writeByte(this.isAdmin ? (byte) 1 : (byte) 0);
                dest.writeByte(this.isBanned ? (byte) 1 : (byte) 0);
                dest.writeByte(this.isVip ? (byte) 1 : (byte) 0);
                dest.writeInt(this.postLikeCount);
                dest.writeByte(this.postIsLiked ? (byte) 1 : (byte) 0);
                dest.writeByte(this.postIsDeleted ? (byte) 1 : (byte) 0);
                dest.writeByte(this.postIsPublished ? (byte) 1 : (byte) 0);
                // Writes the class name of the nested ReplyTreeBean.PermissionsBean, so the
                // reader's class loader has to resolve that nested class.
                dest.writeParcelable(this.permissions, flags);
                // postParentId is written last, after permissions, and the constructor reads it
                // last as well.
                dest.writeInt(this.postParentId);
            }

            public ReplyTreeBean() {
            }

            /**
             * Reads the fields in exactly the order writeToParcel wrote them, descending into
             * child nodes as it reaches them.
             */
            protected ReplyTreeBean(Parcel in) {
                this.postId = in.readInt();
                this.username = in.readString();
                this.userId = in.readString();
                this.postDate = in.readInt();
                this.message = in.readString();
                // Recursive read: ReplyTreeBean.CREATOR runs this constructor for each child, and
                // each child reads its own children before returning. The parent's avatar and the
                // fields after it therefore begin right after the last descendant's bytes.
                this.replyTreeChild = in.createTypedArrayList(ReplyTreeBean.CREATOR);
                this.avatar = in.readString();
                this.isStaff = in.readByte() != 0;
                this.isAdmin = in.readByte() != 0;
                this.isBanned = in.readByte() != 0;
                this.isVip = in.readByte() != 0;
                this.postLikeCount = in.readInt();
                this.postIsLiked = in.readByte() != 0;
                this.postIsDeleted = in.readByte() != 0;
                this.postIsPublished = in.readByte() != 0;
                // Here PermissionsBean resolves to ReplyTreeBean.PermissionsBean, the same class
                // whose name writeToParcel stored.
                this.permissions = in.readParcelable(PermissionsBean.class.getClassLoader());
                this.postParentId = in.readInt();
            }

            /**
             * Used inside this class by createTypedArrayList for child nodes, and by
             * ReplyTreeGroup for its top-level list.
             */
            public static final Creator<ReplyTreeBean> CREATOR = new Creator<ReplyTreeBean>() {
                @Override
                public ReplyTreeBean createFromParcel(Parcel source) {
                    return new ReplyTreeBean(source);
                }

                @Override
                public ReplyTreeBean[] newArray(int size) {
                    return new ReplyTreeBean[size];
                }
            };

            /**
             * Same six flags and the same parcel byte order as PostsBean.PermissionsBean, but a
             * separate class. A value of one type cannot be assigned to a field of the other.
             */
            public static class PermissionsBean implements android.os.Parcelable {

                @SerializedName("report")
                private boolean report;
                @SerializedName("reply")
                private boolean reply;
                @SerializedName("delete")
                private boolean delete;
                @SerializedName("like")
                private boolean like;
                @SerializedName("upload_attachment")
                private boolean uploadAttachment;
                @SerializedName("edit")
                private boolean edit;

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

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Written as delete, edit, like, reply, report, uploadAttachment; the
                    // constructor below reads in this same order.
                    dest.writeByte(this.delete ? (byte) 1 : (byte) 0);
                    dest.writeByte(this.edit ? (byte) 1 : (byte) 0);
                    dest.writeByte(this.like ? (byte) 1 : (byte) 0);
                    dest.writeByte(this.reply ? (byte) 1 : (byte) 0);
                    dest.writeByte(this.report ? (byte) 1 : (byte) 0);
                    dest.writeByte(this.uploadAttachment ? (byte) 1 : (byte) 0);
                }

                public PermissionsBean() {
                }

                /**
                 * Any non-zero byte reads as true. The six reads must stay in the same order as
                 * the writes above, or flags get exchanged without any error.
                 */
                protected PermissionsBean(Parcel in) {
                    this.delete = in.readByte() != 0;
                    this.edit = in.readByte() != 0;
                    this.like = in.readByte() != 0;
                    this.reply = in.readByte() != 0;
                    this.report = in.readByte() != 0;
                    this.uploadAttachment = in.readByte() != 0;
                }

                /**
                 * Found by name when ReplyTreeBean(Parcel) calls readParcelable and resolves the
                 * stored class name of the nested type.
                 */
                public static final Creator<PermissionsBean> CREATOR = new Creator<PermissionsBean>() {
                    @Override
                    public PermissionsBean createFromParcel(Parcel source) {
                        return new PermissionsBean(source);
                    }

                    @Override
                    public PermissionsBean[] newArray(int size) {
                        return new PermissionsBean[size];
                    }
                };
            }
        }

    }


}
