/*
 * Retrofit endpoint that POSTs a JSON body with an Authorization header to the check-in save path
 * and parses the reply as a Checkin.
 */
package com.galdarix.smart.manufacture.module.common;

import com.google.gson.JsonObject;
import com.galdarix.smart.manufacture.entity.Checkin;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface CheckInService {

    @POST("api/gtmrmshr/checkinfo/save")
    Call<Checkin> checkIn(@Header("Authorization") String token, @Body JsonObject json);
}
