/*
 * Retrofit GET to a geocode JSON path, passing coordinates, key and language as query parameters;
 * the reply maps to LoRes.
 */
package com.galdarix.smart.manufacture.module.common;

import com.galdarix.smart.manufacture.entity.LoRes;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LocService {

    @GET(value = "maps/api/geocode/json")
    Call<LoRes> getGeoInfo(@Query("latlng") String location, @Query("key") String key, @Query("language") String language);
}
