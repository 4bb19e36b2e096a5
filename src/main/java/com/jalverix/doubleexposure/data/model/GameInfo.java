/*
 * Gson model for a game or app listing: title, short description, developer, image URLs, rating,
 * vote count, version, package name and genre strings. Each field maps from a snake_case JSON key
 * through @SerializedName, so Java names such as backgroundApp differ from keys such as
 * background_app. Accessors only read and write fields.
 */
package com.jalverix.doubleexposure.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameInfo {
    @SerializedName("title")
    private String title;
    @SerializedName("short_description")
    private String shortDescription;
    @SerializedName("developer")
    private String developer;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("background_app")
    private String backgroundApp;
    /**
     * A double, so fractional ratings keep their value; a missing key reads 0.0, the same as a
     * sent zero.
     */
    @SerializedName("rating")
    private double rating;
    /**
     * A fractional or out-of-range number here makes Gson throw while parsing.
     */
    @SerializedName("votes")
    private int votes;
    /**
     * A string, so versions with several dots are kept as sent; nothing compares them here.
     */
    @SerializedName("version")
    private String version;
    @SerializedName("package_name")
    private String packageName;
    /**
     * Null when the key is absent; may also be empty.
     */
    @SerializedName("genre")
    private List<String> genre;

    public String getTitle() {
        return title;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getBackgroundApp() {
        return backgroundApp;
    }

    public double getRating() {
        return rating;
    }

    public int getVotes() {
        return votes;
    }

    public String getVersion() {
        return version;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<String> getGenre() {
        return genre;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setBackgroundApp(String backgroundApp) {
        this.backgroundApp = backgroundApp;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setGenre(List<String> genre) {
        this.genre = genre;
    }
}
