package com.belrobex.yifytorrent.Pojo;

import java.util.ArrayList;

/**
 * The list_movies.json response. Only the movies under data are read.
 */
public class feed {
    public data data;

    public static class data {
        public ArrayList<movies> movies;
    }
}
