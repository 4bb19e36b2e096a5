/*
 * Gson mapping classes for block-shaped responses: a holder for a list of
 * BlockDiscoverItemRespone, plus three block shapes. Grid and ImageLarge carry an items object
 * holding a limit, an api descriptor and a list of entries, while SlideResponse carries the entry
 * array directly under items. Nested fields without @SerializedName bind to JSON keys of the same
 * spelling under Gson's default naming, which is why they keep snake_case names. ImageLarge reuses
 * Grid's ApiBean but declares its own entry class, whose fields differ. Nothing here validates or
 * derives values; each accessor reads or replaces one field.
 */
package com.jalverix.doubleexposure.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiscoverResponse {
    /**
     * Has no annotation; setResponeList stores the caller's list reference, so later changes to
     * that list show through getResponeList.
     */
    private List<BlockDiscoverItemRespone> responeList;

    public List<BlockDiscoverItemRespone> getResponeList() {
        return responeList;
    }

    public void setResponeList(List<BlockDiscoverItemRespone> responeList) {
        this.responeList = responeList;
    }

    /**
     * Four top-level keys map here; items must be a JSON object, because an array under items does
     * not fit ItemsBean and Gson rejects it.
     */
    public static class Grid {

        @SerializedName("block_type")
        private String block_type;
        /**
         * Reads as false when absent, since the primitive keeps its default.
         */
        @SerializedName("show_more")
        private boolean show_more;
        @SerializedName("title")
        private String title;
        /**
         * Null when the block has no items key, so callers reach limit, api and list only through
         * a non-null value.
         */
        @SerializedName("items")
        private ItemsBean items;

        public String getBlock_type() {
            return block_type;
        }

        public void setBlock_type(String block_type) {
            this.block_type = block_type;
        }

        public boolean isShow_more() {
            return show_more;
        }

        public void setShow_more(boolean show_more) {
            this.show_more = show_more;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ItemsBean getItems() {
            return items;
        }

        public void setItems(ItemsBean items) {
            this.items = items;
        }

        /**
         * limit, api and list bind by field name; limit reads as 0 and the other two as null when
         * their keys are absent.
         */
        public static class ItemsBean {

            /**
             * Nothing here ties limit to the size of list; the two are stored independently.
             */
            private int limit;
            /**
             * Grid and ImageLarge both hold this same ApiBean type, so a change to it affects both
             * block shapes.
             */
            private ApiBean api;
            /**
             * setList stores the given reference, not a copy.
             */
            private List<ListBean> list;

            public int getLimit() {
                return limit;
            }

            public void setLimit(int limit) {
                this.limit = limit;
            }

            public ApiBean getApi() {
                return api;
            }

            public void setApi(ApiBean api) {
                this.api = api;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Four plain strings bound by name, each null when its key is missing.
             */
            public static class ApiBean {

                private String slug;
                private String name;
                private String key;
                private String value;

                public String getSlug() {
                    return slug;
                }

                public void setSlug(String slug) {
                    this.slug = slug;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            /**
             * One entry of list; each field matches its JSON key exactly, so renaming a field
             * changes the key it reads.
             */
            public static class ListBean {

                /**
                 * Numeric fields read as 0 when their key is absent.
                 */
                private int thread_id;
                private String thread_title;
                private int view_count;
                private double rating;
                private String thumbnail;
                private int user_id;
                private String username;
                private int reply_count;
                private boolean sticky;
                /**
                 * Stored as an int, so it holds values only up to 2,147,483,647, unlike the long
                 * postDate in DetailItemResponse.GameInfo.
                 */
                private int post_date;
                private String version;
                private String genre;
                private String package_name;
                /**
                 * A String here but an int in ImageLarge's entry class, so the two entry classes
                 * cannot be swapped for the same JSON.
                 */
                private String background_app;
                /**
                 * A per-entry block_type separate from the enclosing Grid's own block_type;
                 * neither is checked against the other.
                 */
                private String block_type;
                /**
                 * is_18 and is_safe read as false when absent; their getters take the names
                 * isIs_18 and isIs_safe from the field names.
                 */
                private boolean is_18;
                private boolean is_safe;
                private String short_description;
                /**
                 * cover_land also appears on the slide and large-image entries under the same key.
                 */
                private String cover_land;

                public int getThread_id() {
                    return thread_id;
                }

                public void setThread_id(int thread_id) {
                    this.thread_id = thread_id;
                }

                public String getThread_title() {
                    return thread_title;
                }

                public void setThread_title(String thread_title) {
                    this.thread_title = thread_title;
                }

                public int getView_count() {
                    return view_count;
                }

                public void setView_count(int view_count) {
                    this.view_count = view_count;
                }

                public double getRating() {
                    return rating;
                }

                public void setRating(double rating) {
                    this.rating = rating;
                }

                public String getThumbnail() {
                    return thumbnail;
                }

                public void setThumbnail(String thumbnail) {
                    this.thumbnail = thumbnail;
                }

                public int getUser_id() {
                    return user_id;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public int getReply_count() {
                    return reply_count;
                }

                public void setReply_count(int reply_count) {
                    this.reply_count = reply_count;
                }

                public boolean isSticky() {
                    return sticky;
                }

                public void setSticky(boolean sticky) {
                    this.sticky = sticky;
                }

                public int getPost_date() {
                    return post_date;
                }

                public void setPost_date(int post_date) {
                    this.post_date = post_date;
                }

                public String getVersion() {
                    return version;
                }

                public void setVersion(String version) {
                    this.version = version;
                }

                public String getGenre() {
                    return genre;
                }

                public void setGenre(String genre) {
                    this.genre = genre;
                }

                public String getPackage_name() {
                    return package_name;
                }

                public void setPackage_name(String package_name) {
                    this.package_name = package_name;
                }

                public String getBackground_app() {
                    return background_app;
                }

                public void setBackground_app(String background_app) {
                    this.background_app = background_app;
                }

                public String getBlock_type() {
                    return block_type;
                }

                public void setBlock_type(String block_type) {
                    this.block_type = block_type;
                }

                public boolean isIs_18() {
                    return is_18;
                }

                public void setIs_18(boolean is_18) {
                    this.is_18 = is_18;
                }

                public boolean isIs_safe() {
                    return is_safe;
                }

                public void setIs_safe(boolean is_safe) {
                    this.is_safe = is_safe;
                }

                public String getShort_description() {
                    return short_description;
                }

                public void setShort_description(String short_description) {
                    this.short_description = short_description;
                }

                public String getCover_land() {
                    return cover_land;
                }

                public void setCover_land(String cover_land) {
                    this.cover_land = cover_land;
                }
            }
        }
    }

    /**
     * items is the entry array itself, with no limit or api wrapper, and no title or show_more key
     * is mapped for this shape.
     */
    public static class SlideResponse {

        @SerializedName("block_type")
        private String block_type;
        @SerializedName("items")
        private List<ItemsBean> items;

        public String getBlock_type() {
            return block_type;
        }

        public void setBlock_type(String block_type) {
            this.block_type = block_type;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {

            /**
             * Only thread_id is renamed, to threadID; title, thumbnail and cover_land bind by
             * their field names.
             */
            @SerializedName("thread_id")
            private int threadID;
            private String title;
            private String thumbnail;
            private String cover_land;

            public int getThreadID() {
                return threadID;
            }

            public void setThreadID(int threadID) {
                this.threadID = threadID;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public String getCover_land() {
                return cover_land;
            }

            public void setCover_land(String cover_land) {
                this.cover_land = cover_land;
            }
        }
    }

    /**
     * Same four top-level keys as Grid, but items points to ImageLarge.ItemsBean, whose entries
     * differ from Grid's.
     */
    public static class ImageLarge {

        @SerializedName("block_type")
        private String block_type;
        @SerializedName("show_more")
        private boolean show_more;
        @SerializedName("title")
        private String title;
        /**
         * Written with the qualified name so it resolves to ImageLarge.ItemsBean rather than
         * Grid.ItemsBean.
         */
        @SerializedName("items")
        private ImageLarge.ItemsBean items;

        public String getBlock_type() {
            return block_type;
        }

        public void setBlock_type(String block_type) {
            this.block_type = block_type;
        }

        public boolean isShow_more() {
            return show_more;
        }

        public void setShow_more(boolean show_more) {
            this.show_more = show_more;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ImageLarge.ItemsBean getItems() {
            return items;
        }

        public void setItems(ImageLarge.ItemsBean items) {
            this.items = items;
        }

        public static class ItemsBean {
            private int limit;
            /**
             * Borrows Grid's ApiBean, so the api object has the same four string keys in both
             * shapes.
             */
            private Grid.ItemsBean.ApiBean api;
            /**
             * Inside this class, ListBean resolves to the nested ImageLarge.ItemsBean.ListBean
             * below, not to Grid's.
             */
            private List<ListBean> list;

            public int getLimit() {
                return limit;
            }

            public void setLimit(int limit) {
                this.limit = limit;
            }

            public Grid.ItemsBean.ApiBean getApi() {
                return api;
            }

            public void setApi(Grid.ItemsBean.ApiBean api) {
                this.api = api;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Matches Grid's entry class except that background_app is an int and developer is
             * added.
             */
            public static class ListBean {

                private int thread_id;
                private String thread_title;
                private int view_count;
                private double rating;
                private String thumbnail;
                private int user_id;
                private String username;
                private int reply_count;
                private boolean sticky;
                private int post_date;
                private String version;
                private String genre;
                private String package_name;
                /**
                 * An int, so an absent key reads as 0 and a non-numeric string value fails to
                 * parse.
                 */
                private int background_app;
                private String block_type;
                private boolean is_18;
                private boolean is_safe;
                private String short_description;
                private String cover_land;
                /**
                 * Present only in this entry class; it is null when the key is missing.
                 */
                private String developer;



                public int getThread_id() {
                    return thread_id;
                }

                public void setThread_id(int thread_id) {
                    this.thread_id = thread_id;
                }

                public String getThread_title() {
                    return thread_title;
                }

                public void setThread_title(String thread_title) {
                    this.thread_title = thread_title;
                }

                public int getView_count() {
                    return view_count;
                }

                public void setView_count(int view_count) {
                    this.view_count = view_count;
                }

                public double getRating() {
                    return rating;
                }

                public void setRating(double rating) {
                    this.rating = rating;
                }

                public String getThumbnail() {
                    return thumbnail;
                }

                public void setThumbnail(String thumbnail) {
                    this.thumbnail = thumbnail;
                }

                public int getUser_id() {
                    return user_id;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public int getReply_count() {
                    return reply_count;
                }

                public void setReply_count(int reply_count) {
                    this.reply_count = reply_count;
                }

                public boolean isSticky() {
                    return sticky;
                }

                public void setSticky(boolean sticky) {
                    this.sticky = sticky;
                }

                public int getPost_date() {
                    return post_date;
                }

                public void setPost_date(int post_date) {
                    this.post_date = post_date;
                }

                public String getVersion() {
                    return version;
                }

                public void setVersion(String version) {
                    this.version = version;
                }

                public String getGenre() {
                    return genre;
                }

                public void setGenre(String genre) {
                    this.genre = genre;
                }

                public String getPackage_name() {
                    return package_name;
                }

                public void setPackage_name(String package_name) {
                    this.package_name = package_name;
                }

                /**
                 * Returns the int form, unlike the String getter of the same name on Grid's
                 * entries.
                 */
                public int getBackground_app() {
                    return background_app;
                }

                public void setBackground_app(int background_app) {
                    this.background_app = background_app;
                }

                public String getBlock_type() {
                    return block_type;
                }

                public void setBlock_type(String block_type) {
                    this.block_type = block_type;
                }

                public boolean isIs_18() {
                    return is_18;
                }

                public void setIs_18(boolean is_18) {
                    this.is_18 = is_18;
                }

                public boolean isIs_safe() {
                    return is_safe;
                }

                public void setIs_safe(boolean is_safe) {
                    this.is_safe = is_safe;
                }

                public String getShort_description() {
                    return short_description;
                }

                public void setShort_description(String short_description) {
                    this.short_description = short_description;
                }

                public String getCover_land() {
                    return cover_land;
                }

                public void setCover_land(String cover_land) {
                    this.cover_land = cover_land;
                }

                public String getDeveloper() {
                    return developer;
                }

                public void setDeveloper(String developer) {
                    this.developer = developer;
                }
            }
        }
    }
}
