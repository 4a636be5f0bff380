/*
 * Holds one movie record with its genres array and torrents list, alongside titles, cover URLs,
 * rating and id. Fields are public, and the accessors only read or assign them. toString prints
 * just the title, so a title of "X" gives movies{title='X'}, and a null title gives
 * movies{title='null'}.
 */
package com.belrobex.yifytorrent.Pojo;

import java.util.ArrayList;

public class movies {
    /**
     * Null until set. getGenres returns this same array, so a caller's edits to it change this
     * object.
     */
    public String []genres;
    public String large_cover_image;
    public String   small_cover_image;
    /**
     * Held and returned by reference, and null until set.
     */
    public ArrayList<torrents>torrents;
    public String title_long;
    /**
     * Primitives default to 0.0 and 0 when never assigned, so a missing value can't be told apart
     * from a real zero.
     */
    public double rating;
    public String medium_cover_image;
    public int  id;
    public String title;

    @Override
    public String toString() {
        return "movies{" +
                "title='" + title + '\'' +
                '}';
    }

    public String[] getGenres() {
        return genres;

    }

    public void setGenres(String[] genres) {
        this.genres = genres;
    }

    public String getLarge_cover_image() {
        return large_cover_image;
    }

    public void setLarge_cover_image(String large_cover_image) {
        this.large_cover_image = large_cover_image;
    }

    public String getSmall_cover_image() {
        return small_cover_image;
    }

    public void setSmall_cover_image(String small_cover_image) {
        this.small_cover_image = small_cover_image;
    }

    public String getTitle_long() {
        return title_long;
    }

    public void setTitle_long(String title_long) {
        this.title_long = title_long;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public String getMedium_cover_image() {
        return medium_cover_image;
    }

    public void setMedium_cover_image(String medium_cover_image) {
        this.medium_cover_image = medium_cover_image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<torrents> getTorrents() {
        return torrents;
    }

    public void setTorrents(ArrayList<torrents> torrents) {
        this.torrents = torrents;
    }
}
