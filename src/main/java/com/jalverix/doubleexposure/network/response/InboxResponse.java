/*
 * Gson parses JSON into these classes: an "items" array of conversation summaries, a "total" count
 * and a "system_info" object. Each ItemsBean summary nests a FirstMessageBean with its own
 * PermissionsBean, a LinksBean of three strings, a three-flag PermissionsBeanX and a list of
 * RecipientsBean entries. Gson walks into each of these by the declared field type. Unlike
 * InboxDetailResponse, none of these classes implements Serializable, so passing one to Java
 * serialization throws NotSerializableException. Fields are filled by reflection, so the accessors
 * serve only callers.
 */
package com.jalverix.doubleexposure.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalverix.doubleexposure.data.model.AttachmentPost;

import java.util.List;

public class InboxResponse {

    /**
     * The same "items"/"total" pair as in InboxDetailResponse, but here each item is a
     * conversation summary. A missing key leaves items null and total 0, and nothing checks total
     * against the list size.
     */
    @SerializedName("items")
    private List<ItemsBean> items;
    @SerializedName("total")
    private int total;
    @Expose
    @SerializedName("system_info")
    private SystemInfo systemInfo;

    /**
     * Returns the stored list reference, so edits by a caller change this response's items.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Returns null when the response had no system_info object.
     */
    public SystemInfo getSystemInfo() {
        return systemInfo;
    }

    public int getTotal() {
        return total;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setSystemInfo(SystemInfo systemInfo) {
        this.systemInfo = systemInfo;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Most fields here carry no annotation, so under Gson's default naming each snake_case field
     * name is also its JSON key. Renaming one changes which key it reads, or makes it read
     * nothing.
     */
    public static class ItemsBean {
        /**
         * Package-private rather than private, so classes in this package can read or assign it
         * directly and bypass the accessors. Gson still fills it, because Gson does not skip
         * fields by visibility.
         */
        @Expose
        @SerializedName("attachments")
        List<AttachmentPost> attachments;
        /**
         * conversation_create_date and conversation_update_date are ints taken as given. Nothing
         * here orders them or converts them, an absent key yields 0, and a number beyond int range
         * fails the parse.
         */
        private int conversation_create_date;
        /**
         * conversation_has_new_message, conversation_is_deleted and conversation_is_open default
         * to false when their keys are missing. An absent flag therefore cannot be told apart from
         * an explicit false.
         */
        private boolean conversation_has_new_message;
        private int conversation_id;
        private boolean conversation_is_deleted;
        private boolean conversation_is_open;
        /**
         * The server's count, not derived from any list held here. It can differ from anything the
         * caller has loaded.
         */
        private int conversation_message_count;
        private String conversation_title;
        private int conversation_update_date;
        private int creator_user_id;
        private String creator_username;
        /**
         * first_message, links and permissions are each null when the JSON lacks that object. Each
         * needs a null check before its getters are called.
         */
        private FirstMessageBean first_message;
        private LinksBean links;
        /**
         * PermissionsBeanX is a different type from FirstMessageBean.PermissionsBean and holds
         * only delete, reply and upload_attachment. Gson ignores any other permission keys at this
         * level.
         */
        private PermissionsBeanX permissions;
        private boolean user_is_ignored;
        /**
         * Null, not empty, when the key is absent. The getter hands back this same list reference,
         * so caller edits change the summary.
         */
        private List<RecipientsBean> recipients;

        public List<AttachmentPost> getAttachments() {
            return attachments;
        }

        public int getConversation_create_date() {
            return conversation_create_date;
        }

        public int getConversation_id() {
            return conversation_id;
        }

        public int getConversation_message_count() {
            return conversation_message_count;
        }

        public String getConversation_title() {
            return conversation_title;
        }

        public int getConversation_update_date() {
            return conversation_update_date;
        }

        public int getCreator_user_id() {
            return creator_user_id;
        }

        public String getCreator_username() {
            return creator_username;
        }

        public FirstMessageBean getFirst_message() {
            return first_message;
        }

        public LinksBean getLinks() {
            return links;
        }

        public PermissionsBeanX getPermissions() {
            return permissions;
        }

        public List<RecipientsBean> getRecipients() {
            return recipients;
        }

        public boolean isConversation_has_new_message() {
            return conversation_has_new_message;
        }

        public boolean isConversation_is_deleted() {
            return conversation_is_deleted;
        }

        public boolean isConversation_is_open() {
            return conversation_is_open;
        }

        public boolean isUser_is_ignored() {
            return user_is_ignored;
        }

        public void setAttachments(List<AttachmentPost> attachments) {
            this.attachments = attachments;
        }

        public void setConversation_create_date(int conversation_create_date) {
            this.conversation_create_date = conversation_create_date;
        }

        public void setConversation_has_new_message(boolean conversation_has_new_message) {
            this.conversation_has_new_message = conversation_has_new_message;
        }

        public void setConversation_id(int conversation_id) {
            this.conversation_id = conversation_id;
        }

        public void setConversation_is_deleted(boolean conversation_is_deleted) {
            this.conversation_is_deleted = conversation_is_deleted;
        }

        public void setConversation_is_open(boolean conversation_is_open) {
            this.conversation_is_open = conversation_is_open;
        }

        public void setConversation_message_count(int conversation_message_count) {
            this.conversation_message_count = conversation_message_count;
        }

        public void setConversation_title(String conversation_title) {
            this.conversation_title = conversation_title;
        }

        public void setConversation_update_date(int conversation_update_date) {
            this.conversation_update_date = conversation_update_date;
        }

        /**
         * Changes only this summary's creator id. FirstMessageBean keeps its own creator_user_id
         * and creator_username, which are parsed separately and can differ from these.
         */
        public void setCreator_user_id(int creator_user_id) {
            this.creator_user_id = creator_user_id;
        }

        public void setCreator_username(String creator_username) {
            this.creator_username = creator_username;
        }

        public void setFirst_message(FirstMessageBean first_message) {
            this.first_message = first_message;
        }

        public void setLinks(LinksBean links) {
            this.links = links;
        }

        public void setPermissions(PermissionsBeanX permissions) {
            this.permissions = permissions;
        }

        public void setRecipients(List<RecipientsBean> recipients) {
            this.recipients = recipients;
        }

        public void setUser_is_ignored(boolean user_is_ignored) {
            this.user_is_ignored = user_is_ignored;
        }

        /**
         * The conversation's first message. It has the same fields as
         * InboxDetailResponse.ItemsBean minus the like flag, the like count and the attachment
         * list. The two are unrelated types, so neither can be assigned to the other, and a field
         * added to one must be added to the other by hand.
         */
        public static class FirstMessageBean {

            private int conversation_id;
            private String creator_avatar;
            private int creator_user_id;
            private String creator_username;
            private int message_attach_count;
            private String message_body;
            private String message_body_html;
            private String message_body_plain_text;
            private int message_create_date;
            private int message_id;
            /**
             * Typed as the nested six-flag PermissionsBean, not the three-flag PermissionsBeanX
             * used by the summary. It is null when the message JSON has no permissions object.
             */
            private PermissionsBean permissions;
            /**
             * signature, signature_html and signature_plain_text are independent strings. None is
             * derived from another, and each is null when its key is absent.
             */
            private String signature;
            private String signature_html;
            private String signature_plain_text;
            private boolean user_is_ignored;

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

            /**
             * Parsed separately from the summary's user_is_ignored, so the two flags can disagree.
             * Each is false when its key is missing.
             */
            public boolean isUser_is_ignored() {
                return user_is_ignored;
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

            /**
             * Has the same six flags as InboxDetailResponse.ItemsBean.PermissionsBean but is a
             * separate type without Serializable. Each flag is false when its key is absent.
             */
            public static class PermissionsBean {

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
        }

        /**
         * Three strings kept exactly as received. Nothing here checks their format, and any of
         * them is null when its key is missing.
         */
        public static class LinksBean {

            private String detail;
            private String messages;
            private String permalink;

            public String getDetail() {
                return detail;
            }

            public String getMessages() {
                return messages;
            }

            public String getPermalink() {
                return permalink;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setMessages(String messages) {
                this.messages = messages;
            }

            public void setPermalink(String permalink) {
                this.permalink = permalink;
            }
        }

        /**
         * All three flags read false unless the JSON sets them, so a missing permissions object
         * member leaves that action off.
         */
        public static class PermissionsBeanX {

            private boolean delete;
            private boolean reply;
            private boolean upload_attachment;

            public boolean isDelete() {
                return delete;
            }

            public boolean isReply() {
                return reply;
            }

            public boolean isUpload_attachment() {
                return upload_attachment;
            }

            public void setDelete(boolean delete) {
                this.delete = delete;
            }

            public void setReply(boolean reply) {
                this.reply = reply;
            }

            public void setUpload_attachment(boolean upload_attachment) {
                this.upload_attachment = upload_attachment;
            }
        }

        /**
         * One conversation participant. No field is required during parsing, so an entry can
         * arrive with user_id 0 and null strings.
         */
        public static class RecipientsBean {

            /**
             * avatar, avatar_big and avatar_small are independent strings. When one is null,
             * nothing here falls back to another.
             */
            private String avatar;
            private String avatar_big;
            private String avatar_small;
            /**
             * 0 when the key is absent, which is also the int default, so a missing id cannot be
             * told apart from a real 0 here.
             */
            private int user_id;
            private String username;

            public String getAvatar() {
                return avatar;
            }

            public String getAvatar_big() {
                return avatar_big;
            }

            public String getAvatar_small() {
                return avatar_small;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getUsername() {
                return username;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setAvatar_big(String avatar_big) {
                this.avatar_big = avatar_big;
            }

            public void setAvatar_small(String avatar_small) {
                this.avatar_small = avatar_small;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
