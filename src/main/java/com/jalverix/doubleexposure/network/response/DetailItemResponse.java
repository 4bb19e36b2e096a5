/*
 * Models a detail response as a header object plus an ordered list of typed content blocks, and
 * supplies a Gson deserializer that fills each block according to its block_type. The deserializer
 * first lets a plain Gson map the whole object. When a "list" key is present, it then rebuilds the
 * block list element by element: each block is mapped by default, its block_type and title are
 * copied in, and one typed payload is parsed from "items", from "screenshots", or from the block
 * object itself. Every input block is added to the output list exactly once, in its original
 * order.
 */
package com.jalverix.doubleexposure.network.response;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.jalverix.doubleexposure.data.model.DetailItemBlockIframe;
import com.jalverix.doubleexposure.data.model.DetailItemBlockText;
import com.jalverix.doubleexposure.data.model.DetailItemBlockVideo;
import com.jalverix.doubleexposure.data.model.DetailItemDocument;
import com.jalverix.doubleexposure.data.model.DetailItemGird;
import com.jalverix.doubleexposure.data.model.DetailItemKeyValue;
import com.jalverix.doubleexposure.utils.GsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DetailItemResponse {

    @SerializedName("info_game")
    private GameInfo infoGame;
    /**
     * Plain Gson fills this first, then the deserializer replaces it with its rebuilt list
     * whenever the JSON has a list key; it stays null when the key is absent.
     */
    @SerializedName("list")
    private List<BlockDetailItemResponse> list;

    public GameInfo getInfoGame() {
        return this.infoGame;
    }

    public List<BlockDetailItemResponse> getList() {
        return this.list;
    }

    public void setInfoGame(GameInfo infoGame) {
        this.infoGame = infoGame;
    }

    public void setList(List<BlockDetailItemResponse> list) {
        this.list = list;
    }


    /**
     * Header values bound by their JSON keys; numbers and booleans read as 0 or false when a key
     * is absent, and objects read as null.
     */
    public static class GameInfo {
        @SerializedName("background_app")
        private String backgroundApp;
        @SerializedName("developer")
        private String developer;
        /**
         * There is no setter, so this changes only when Gson writes first_post_id by reflection.
         */
        @SerializedName("first_post_id")
        private int firstPostId;
        @SerializedName("package_name")
        private String packageName;
        /**
         * Held as a long, unlike the int post_date in the discover entry classes, so values above
         * 2,147,483,647 fit here.
         */
        @SerializedName("post_date")
        private long postDate;
        @SerializedName("post_is_liked")
        private boolean postIsLiked;
        @SerializedName("rating")
        private double rating;
        @SerializedName("short_description")
        private String shortDescription;
        /**
         * One StatusBean per element of the status array; null when the key is missing.
         */
        @SerializedName("status")
        private List<StatusBean> status;
        @SerializedName("thread_id")
        private int threadId;
        @SerializedName("thread_title")
        private String threadTitle;
        @SerializedName("thumbnail")
        private String thumbnail;
        @SerializedName("version")
        private String version;
        /**
         * The JSON key is only_vip, while the field and its accessors use the vipOnly spelling.
         */
        @SerializedName("only_vip")
        private boolean vipOnly;
        @SerializedName("votes")
        private int votes;

        public String getBackgroundApp() {
            return this.backgroundApp;
        }

        public String getDeveloper() {
            return this.developer;
        }

        public int getFirstPostId() {
            return this.firstPostId;
        }

        public String getPackageName() {
            return this.packageName;
        }

        public long getPostDate() {
            return this.postDate;
        }

        public double getRating() {
            return this.rating;
        }

        public String getShortDescription() {
            return this.shortDescription;
        }

        public List<StatusBean> getStatus() {
            return this.status;
        }

        public int getThreadId() {
            return this.threadId;
        }

        public String getThreadTitle() {
            return this.threadTitle;
        }

        public String getThumbnail() {
            return this.thumbnail;
        }

        public String getVersion() {
            return this.version;
        }

        public int getVotes() {
            return this.votes;
        }

        public boolean isPostIsLiked() {
            return this.postIsLiked;
        }

        public boolean isVipOnly() {
            return this.vipOnly;
        }

        public void setBackgroundApp(String backgroundApp) {
            this.backgroundApp = backgroundApp;
        }

        public void setDeveloper(String developer) {
            this.developer = developer;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setPostDate(long postDate) {
            this.postDate = postDate;
        }

        public void setPostIsLiked(boolean postIsLiked) {
            this.postIsLiked = postIsLiked;
        }

        public void setRating(double rating) {
            this.rating = rating;
        }

        public void setShortDescription(String shortDescription) {
            this.shortDescription = shortDescription;
        }

        public void setStatus(List<StatusBean> status) {
            this.status = status;
        }

        public void setThreadId(int threadId) {
            this.threadId = threadId;
        }

        public void setThreadTitle(String threadTitle) {
            this.threadTitle = threadTitle;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setVipOnly(boolean vipOnly) {
            this.vipOnly = vipOnly;
        }

        public void setVotes(int votes) {
            this.votes = votes;
        }

        /**
         * A single status entry; show_icon reads as false when absent, because the field keeps its
         * Java default.
         */
        public static class StatusBean {
            @SerializedName("color")
            private String color;
            @SerializedName("label")
            private String label;
            @SerializedName("show_icon")
            private boolean showIcon;
            @SerializedName("status_code")
            private String statusCode;

            public String getColor() {
                return this.color;
            }

            public String getLabel() {
                return this.label;
            }

            public String getStatusCode() {
                return this.statusCode;
            }

            public boolean isShowIcon() {
                return this.showIcon;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setShowIcon(boolean showIcon) {
                this.showIcon = showIcon;
            }

            public void setStatusCode(String statusCode) {
                this.statusCode = statusCode;
            }
        }
    }

    /**
     * Takes effect only when registered as the adapter for DetailItemResponse on a Gson instance.
     */
    public static class DataStateDeserializer implements JsonDeserializer<DetailItemResponse> {
        private static final String TAG = "DataStateDeserializer: ";

        @Override
        public DetailItemResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // A fresh Gson has none of this deserializer's registrations, so this call maps fields
            // by @SerializedName without re-entering deserialize; context.deserialize for the same
            // type would call back here.
            Gson gson1 = new Gson();
            DetailItemResponse detailItemResponse = gson1.fromJson(json, DetailItemResponse.class);
            JsonObject jsonObject = json.getAsJsonObject();
            // Without a list key, list keeps whatever plain Gson set, which is null for an absent
            // key.
            if (jsonObject.has("list")) {
                List<BlockDetailItemResponse> blockDetailItemRespones = new ArrayList<>();
                JsonArray jsonArray = jsonObject.getAsJsonArray("list");

                for (JsonElement jsonElement : jsonArray) {
                    // Default mapping comes first, so fields that BlockDetailItemResponse binds on
                    // its own are kept; the typed payloads below are added on top.
                    BlockDetailItemResponse blockDetailItemResponse = new Gson().fromJson(jsonElement, BlockDetailItemResponse.class);
                    JsonObject jsonObj = jsonElement.getAsJsonObject();
                    // Both block_type and title are required: for a missing key, get returns null
                    // and getAsString throws, which aborts the whole response.
                    String blocktype = jsonObj.get("block_type").getAsString();
                    String title = jsonObj.get("title").getAsString();
                    // The raw strings overwrite whatever the default mapping put in these two
                    // fields.
                    blockDetailItemResponse.setBlockType(blocktype);
                    blockDetailItemResponse.setTitle(title);
                    // Branch order matters: a block with "items" takes this path even if it also
                    // has "screenshots".
                    if (jsonObj.has("items")) {
                        Gson gson = new Gson();
                        JsonElement items = jsonObj.get("items");

                        // link_button items are parsed as an array of DetailItemKeyValue.
                        if (blocktype.equals("link_button")) {
                            List<DetailItemKeyValue> list = gson.fromJson(items.toString(), new TypeToken<List<DetailItemKeyValue>>() {
                            }.getType());
                            blockDetailItemResponse.setDetailItemKeyValues(list);

                        } else if (blocktype.equals("document")) {
                            List<DetailItemDocument> detailItemDocument = gson.fromJson(items.toString(), new TypeToken<List<DetailItemDocument>>() {
                            }.getType());
                            blockDetailItemResponse.setDetailItemDocument(detailItemDocument);

                        } else if (blocktype.equals("note")) {
                            // Example: {"block_type":"note","title":"Tips","items":["a","b"]} ends
                            // with listText ["a","b"] and no other payload set.
                            List<String> listText = gson.fromJson(items.toString(), new TypeToken<List<String>>() {
                            }.getType());
                            blockDetailItemResponse.setListText(listText);

                        } else if (blocktype.equals("grid") || blocktype.equals("list")) {
                            // grid and list share a single payload type, and items is parsed as
                            // one object rather than an array, so an array here makes Gson throw
                            // JsonSyntaxException.
                            DetailItemGird detailItemGird = gson.fromJson(items.toString(), new TypeToken<DetailItemGird>() {
                            }.getType());
                            blockDetailItemResponse.setDetailItemGird(detailItemGird);

                        }else if(blocktype.equals("video")){
                            // video items are likewise parsed as a single object.
                            DetailItemBlockVideo detailItemVideo = gson.fromJson(items.toString(), new TypeToken<DetailItemBlockVideo>() {
                            }.getType());
                            blockDetailItemResponse.setDetailItemBlockVideo(detailItemVideo);
                        }
                        // Block types with items that none of the branches recognise are still
                        // added, carrying only their default-mapped fields.
                        blockDetailItemRespones.add(blockDetailItemResponse);
                    } else if (jsonObj.has("screenshots")) {
                        // Only slider_images reads the screenshot arrays; other types that have
                        // screenshots are added untouched.
                        if (blocktype.equals("slider_images")) {
                            Gson gson = new Gson();
                            JsonElement items = jsonObj.get("screenshots");
                            // screenshots_x2 must be present as well: a missing key leaves items2
                            // null, and its toString call throws.
                            JsonElement items2 = jsonObj.get("screenshots_x2");
                            List<String> listScreenshots = gson.fromJson(items.toString(), new TypeToken<List<String>>() {}.getType());
                            List<String> listScreenshots2 = gson.fromJson(items2.toString(), new TypeToken<List<String>>() {}.getType());

                            blockDetailItemResponse.setScreenshots(listScreenshots);
                            blockDetailItemResponse.setScreenshots2(listScreenshots2);
                        }
                        blockDetailItemRespones.add(blockDetailItemResponse);

                    } else {
                        // Blocks with neither key: text and script are parsed from the whole block
                        // object, not from a nested key, through GsonHelper.createGson().
                        if(blocktype.equals("text")){
                            Type type = new TypeToken<DetailItemBlockText>() {}.getType();
                            DetailItemBlockText untrustText = GsonHelper.createGson().fromJson(jsonObj.toString(), type);
                            blockDetailItemResponse.setDetailItemBlockText(untrustText);
                            blockDetailItemResponse.setBlockType(blocktype);
                            blockDetailItemRespones.add(blockDetailItemResponse);
                        }
                        else if (blocktype.equals("script")){
                            Type type = new TypeToken<DetailItemBlockIframe>() {}.getType();
                            DetailItemBlockIframe detailItemBlockFrame = GsonHelper.createGson().fromJson(jsonObj.toString(), type);
                            blockDetailItemResponse.setDetailItemBlockIframe(detailItemBlockFrame);
                            blockDetailItemRespones.add(blockDetailItemResponse);
                        }

                        else {
                            // Any other type is kept with only its default-mapped fields.
                            blockDetailItemRespones.add(blockDetailItemResponse);
                        }
                    }

                }
                // Replaces whatever plain Gson placed in list with the rebuilt, typed blocks.
                detailItemResponse.setList(blockDetailItemRespones);
            }
            return detailItemResponse;
        }
    }
}
