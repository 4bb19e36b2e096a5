/*
 * Holds one page of a thread listing: a total count and a list of ThreadsBean entries, each
 * describing one thread and the app it carries. Keys come from @SerializedName where present and
 * otherwise from the field name itself, so renaming an unannotated field such as package_name
 * changes which key it reads. Absent keys leave defaults: null for lists and strings, 0 for
 * numbers and false for flags.
 */
package com.jalverix.doubleexposure.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalverix.doubleexposure.network.response.DetailItemResponse;

import java.util.List;

public class ListThreadResponse {

    /**
     * total is its own key, not derived from threads, so it can differ from threads.size(), e.g.
     * total 120 with 20 entries on this page.
     */
    @SerializedName("total")
    private int total;
    /**
     * Null when the key is missing, so callers must check before iterating.
     */
    @SerializedName("threads")
    private List<ThreadsBean> threads;

    public List<ThreadsBean> getThreads() {
        return threads;
    }

    public int getTotal() {
        return total;
    }


    public void setThreads(List<ThreadsBean> threads) {
        this.threads = threads;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class ThreadsBean {
        private String name;
        @Expose
        @SerializedName("cover_land")
        String coverLand;
        private String package_name;
        /**
         * post_date, thread_id, reply_count and view_count are int, so a JSON number outside int
         * range makes parsing fail rather than wrap.
         */
        private int post_date;
        private String thread_title;
        private int thread_id;
        private int reply_count;
        private String version;
        private boolean is_safe;

        @Expose
        @SerializedName("sticky")
        boolean sticky;


        @Expose
        @SerializedName("rating")
        String rating;
        /**
         * user_id is read into a long, unlike the int thread_id, so ids above 2147483647 still
         * fit.
         */
        @Expose
        @SerializedName("user_id")
        long developerId;
        @Expose
        @SerializedName("is_18")
        boolean is18Up;
        @Expose
        @SerializedName("short_description")
        String shortDescription;
        @Expose
        @SerializedName("username")
        String developer;
        @Expose
        @SerializedName("status")
        DetailItemResponse.GameInfo.StatusBean status;

        private String genre;


        private int view_count;

        private String thumbnail;

        public String getName() {
            return name;
        }

        public String getCoverLand() {
            return coverLand;
        }

        public String getPackage_name() {
            return package_name;
        }

        public int getPost_date() {
            return post_date;
        }

        public String getThread_title() {
            return thread_title;
        }

        public int getThread_id() {
            return thread_id;
        }

        public int getReply_count() {
            return reply_count;
        }

        public String getVersion() {
            return version;
        }

        public String getDeveloper() {
            return developer;
        }

        public long getDeveloperId() {
            return developerId;
        }

        /**
         * Returns the value read from the is_18 key.
         */
        public boolean is18Up() {
            return is18Up;
        }

        public boolean isIs_safe() {
            return is_safe;
        }

        public int getView_count() {
            return view_count;
        }

        public String getGenre() {
            return genre;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getRating() {
            return rating;
        }

        public String getShortDescription() {
            return shortDescription;
        }

        public DetailItemResponse.GameInfo.StatusBean getStatus() {
            return status;
        }


        public boolean getSticky() {
            return sticky;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCoverLand(String coverLand) {
            this.coverLand = coverLand;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public void setPost_date(int post_date) {
            this.post_date = post_date;
        }

        public void setThread_title(String thread_title) {
            this.thread_title = thread_title;
        }

        public void setThread_id(int thread_id) {
            this.thread_id = thread_id;
        }

        public void setReply_count(int reply_count) {
            this.reply_count = reply_count;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setDeveloper(String developer) {
            this.developer = developer;
        }

        /**
         * The setter name follows the JSON key form while the field is developerId; both refer to
         * the user_id value.
         */
        public void setDeveloper_id(long developer_id) {
            this.developerId = developer_id;
        }

        public void setIs18Up(boolean is18Up) {
            this.is18Up = is18Up;
        }

        public void setIs_safe(boolean is_safe) {
            this.is_safe = is_safe;
        }

        public void setView_count(int view_count) {
            this.view_count = view_count;
        }

        public void setGenre(String genre) {
            this.genre = genre;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public void setStatus(DetailItemResponse.GameInfo.StatusBean status) {
            this.status = status;
        }

        public void setSticky(boolean sticky) {
            this.sticky = sticky;
        }
    }
}
