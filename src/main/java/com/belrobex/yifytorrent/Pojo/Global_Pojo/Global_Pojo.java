/*
 * Holds one movie as the adapters display it: titles, cover image URLs, rating, and, for each of
 * three variants (720, 1080, 3D), a quality label, URL, magnet and size string. Every field is
 * public and also has a getter and setter that only read or assign it, with no checks, conversion
 * or copying. String fields not set stay null, and rating stays 0.0. SearchAdapter treats a null
 * quality720, quality1080 or quality3D as a missing variant and clears that block of its row.
 */
package com.belrobex.yifytorrent.Pojo.Global_Pojo;

public class Global_Pojo {
    /**
     * These genre-named strings are only set and read through their accessors; nothing in this
     * class derives them.
     */
    public String action;
    public String adventure;
    public String scifi;
    public String horror;
    /**
     * Loaded by Picasso in both adapters, and forwarded by SearchAdapter to the details screen as
     * text.
     */
    public String large_cover_image;
    public String   small_cover_image;
    public String title_long;
    /**
     * Sizes stay as text, and nothing here parses or formats them.
     */
    public String size720;
    public String size1080;
    public String size3D;
    /**
     * Per-variant magnet strings, which SearchAdapter copies into hidden views and forwards.
     */
    public String mag720;
    public String mag1080;
    public String mag3D;
    /**
     * A primitive double, so it can't be null and defaults to 0.0, which SearchAdapter shows as
     * "0.0".
     */
    public double rating;
    public String medium_cover_image;
    public String hash;
    /**
     * Adapt shows title, while SearchAdapter shows title_long instead.
     */
    public String title;
    public String quality;
    /**
     * In SearchAdapter these act as presence flags: when one is null, its matching url, magnet and
     * size are not shown or forwarded, even if they are set.
     */
    public String quality720;
    public String quality1080;
    public String quality3D;
    public String url;
    /**
     * Per-variant URLs, shown nowhere on screen but forwarded through SearchAdapter's hidden
     * views.
     */
    public String url720;
    public String url1080;
    public String url3D;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAdventure() {
        return adventure;
    }

    public void setAdventure(String adventure) {
        this.adventure = adventure;
    }

    public String getScifi() {
        return scifi;
    }

    public void setScifi(String scifi) {
        this.scifi = scifi;
    }

    public String getHorror() {
        return horror;
    }

    public void setHorror(String horror) {
        this.horror = horror;
    }

    public String getLarge_cover_image() {
        return large_cover_image;
    }

    public void setLarge_cover_image(String large_cover_image) {
        this.large_cover_image = large_cover_image;
    }

    public String getSize720() {
        return size720;
    }

    public void setSize720(String size720) {
        this.size720 = size720;
    }

    public String getSize1080() {
        return size1080;
    }

    public void setSize1080(String size1080) {
        this.size1080 = size1080;
    }

    public String getSize3D() {
        return size3D;
    }

    public void setSize3D(String size3D) {
        this.size3D = size3D;
    }

    public String getSmall_cover_image() {
        return small_cover_image;
    }

    public void setSmall_cover_image(String small_cover_image) {
        this.small_cover_image = small_cover_image;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getTitle_long() {
        return title_long;
    }

    public void setTitle_long(String title_long) {
        this.title_long = title_long;
    }

    public String getMag720() {
        return mag720;
    }

    public void setMag720(String mag720) {
        this.mag720 = mag720;
    }

    public String getMag1080() {
        return mag1080;
    }

    public void setMag1080(String mag1080) {
        this.mag1080 = mag1080;
    }

    public String getMag3D() {
        return mag3D;
    }

    public void setMag3D(String mag3D) {
        this.mag3D = mag3D;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public String getUrl720() {
        return url720;
    }

    public void setUrl720(String url720) {
        this.url720 = url720;
    }

    public String getUrl1080() {
        return url1080;
    }

    public void setUrl1080(String url1080) {
        this.url1080 = url1080;
    }

    public String getUrl3D() {
        return url3D;
    }

    public void setUrl3D(String url3D) {
        this.url3D = url3D;
    }

    public String getMedium_cover_image() {
        return medium_cover_image;
    }

    public void setMedium_cover_image(String medium_cover_image) {
        this.medium_cover_image = medium_cover_image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getQuality720() {
        return quality720;
    }

    public void setQuality720(String quality720) {
        this.quality720 = quality720;
    }

    public String getQuality1080() {
        return quality1080;
    }

    public void setQuality1080(String quality1080) {
        this.quality1080 = quality1080;
    }

    public String getQuality3D() {
        return quality3D;
    }

    public void setQuality3D(String quality3D) {
        this.quality3D = quality3D;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
