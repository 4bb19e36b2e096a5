/*
 * Gson parses JSON into these classes: an "items" array of message records and a "total" count,
 * where each record carries author fields, a body in three forms, like state, a set of permission
 * flags and an attachment list. Gson writes the private fields directly by reflection, so the
 * getters and setters are only for callers and take no part in parsing. The outer class, ItemsBean
 * and PermissionsBean all implement Serializable. MessageResponse reuses ItemsBean as its payload
 * type.
 */
package com.jalverix.doubleexposure.network.response;

import com.google.gson.annotations.SerializedName;
import com.jalverix.doubleexposure.data.model.AttachmentPost;

import java.io.Serializable;
import java.util.List;

/**
 * None of the three Serializable classes here declares a serialVersionUID, so Java derives one
 * from each class's structure. Adding, removing or retyping a field makes earlier serialized
 * copies fail to deserialize.
 */
public class InboxDetailResponse implements Serializable {

    @SerializedName("items")
    private List<ItemsBean> items;
    /**
     * Nothing ties total to items.size(). It holds whatever number the response carries, and it
     * stays 0 when the key is absent.
     */
    @SerializedName("total")
    private int total;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this response.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Carries no naming annotations, so under Gson's default naming each JSON key must match the
     * snake_case field name exactly. Renaming a field here quietly stops Gson from filling it.
     */
    public static class ItemsBean implements Serializable {
        private int conversation_id;
        private String creator_avatar;
        private int creator_user_id;
        private String creator_username;
        private int message_attach_count;
        /**
         * message_body, message_body_html and message_body_plain_text are three independent
         * strings. None is computed from another, and any of them is null when its key is missing.
         */
        private String message_body;
        private String message_body_html;
        private String message_body_plain_text;
        /**
         * Stored as an int, so a JSON number outside the int range makes Gson's parse fail rather
         * than truncate. An absent key reads as 0.
         */
        private int message_create_date;
        private int message_id;
        /**
         * message_is_liked and message_like_count are separate parsed values. Nothing here changes
         * the count when the flag is set.
         */
        private boolean message_is_liked;
        private int message_like_count;
        /**
         * Null when the response has no permissions object, so check it for null before reading
         * any of its flags.
         */
        private PermissionsBean permissions;
        private String signature;
        private String signature_html;
        private String signature_plain_text;
        private boolean user_is_ignored;

        /**
         * Gson builds this as a List of AttachmentPost from the "attachments" array.
         * message_attach_count is parsed on its own and is never checked against this list's size.
         * Java serialization of an ItemsBean only succeeds if this list and each of its elements
         * are serializable.
         */
        private List<AttachmentPost> attachments;
        /**
         * Per-message action flags. Each one reads false unless the JSON carries true for it, so
         * an absent or partial permissions object leaves every missing flag false.
         */
        public static class PermissionsBean implements Serializable {

            private boolean delete;
            private boolean edit;
            private boolean like;
            private boolean reply;
            private boolean upload_attachment;
            private boolean view;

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

            public boolean isUpload_attachment() {
                return upload_attachment;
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

            public void setReply(boolean reply) {
                this.reply = reply;
            }

            public void setUpload_attachment(boolean upload_attachment) {
                this.upload_attachment = upload_attachment;
            }

            public void setView(boolean view) {
                this.view = view;
            }
        }

        public List<AttachmentPost> getAttachments() {
            return attachments;
        }

        public int getConversation_id() {
            return conversation_id;
        }

        public String getCreator_avatar() {
            return creator_avatar;
        }

        public int getCreator_user_id() {
            return creator_user_id;
        }

        public String getCreator_username() {
            return creator_username;
        }

        public int getMessage_attach_count() {
            return message_attach_count;
        }

        public String getMessage_body() {
            return message_body;
        }

        public String getMessage_body_html() {
            return message_body_html;
        }

        public String getMessage_body_plain_text() {
            return message_body_plain_text;
        }

        public int getMessage_create_date() {
            return message_create_date;
        }

        public int getMessage_id() {
            return message_id;
        }

        public int getMessage_like_count() {
            return message_like_count;
        }

        public PermissionsBean getPermissions() {
            return permissions;
        }

        public String getSignature() {
            return signature;
        }

        public String getSignature_html() {
            return signature_html;
        }

        public String getSignature_plain_text() {
            return signature_plain_text;
        }

        public boolean isMessage_is_liked() {
            return message_is_liked;
        }

        public boolean isUser_is_ignored() {
            return user_is_ignored;
        }

        /**
         * Replaces the list reference outright. A null argument is accepted, and later
         * getAttachments calls then return null.
         */
        public void setAttachments(List<AttachmentPost> attachments) {
            this.attachments = attachments;
        }

        public void setConversation_id(int conversation_id) {
            this.conversation_id = conversation_id;
        }

        public void setCreator_avatar(String creator_avatar) {
            this.creator_avatar = creator_avatar;
        }

        public void setCreator_user_id(int creator_user_id) {
            this.creator_user_id = creator_user_id;
        }

        public void setCreator_username(String creator_username) {
            this.creator_username = creator_username;
        }

        public void setMessage_attach_count(int message_attach_count) {
            this.message_attach_count = message_attach_count;
        }

        public void setMessage_body(String message_body) {
            this.message_body = message_body;
        }

        public void setMessage_body_html(String message_body_html) {
            this.message_body_html = message_body_html;
        }

        public void setMessage_body_plain_text(String message_body_plain_text) {
            this.message_body_plain_text = message_body_plain_text;
        }

        public void setMessage_create_date(int message_create_date) {
            this.message_create_date = message_create_date;
        }

        public void setMessage_id(int message_id) {
            this.message_id = message_id;
        }

        public void setMessage_is_liked(boolean message_is_liked) {
            this.message_is_liked = message_is_liked;
        }

        public void setMessage_like_count(int message_like_count) {
            this.message_like_count = message_like_count;
        }

        public void setPermissions(PermissionsBean permissions) {
            this.permissions = permissions;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setSignature_html(String signature_html) {
            this.signature_html = signature_html;
        }

        public void setSignature_plain_text(String signature_plain_text) {
            this.signature_plain_text = signature_plain_text;
        }

        public void setUser_is_ignored(boolean user_is_ignored) {
            this.user_is_ignored = user_is_ignored;
        }

    }
}
