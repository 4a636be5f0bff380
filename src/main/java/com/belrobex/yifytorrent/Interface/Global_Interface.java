/*
 * Retrofit endpoint: a GET of list_movies.json with query_term and limit parameters, returning a
 * Call of feed.
 */
package com.belrobex.yifytorrent.Interface;

import com.belrobex.yifytorrent.Pojo.feed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Global_Interface {

    @GET("list_movies.json")
    Call<feed> search(@Query("query_term")String s,@Query("limit")int n);
}
