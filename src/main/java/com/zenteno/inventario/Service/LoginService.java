/*
 * Two POST calls under the Retrofit base URL: login sends a LoginRequest as the body, and
 * activarDispositivo sends no body at all.
 */
package com.zenteno.inventario.Service;

import com.zenteno.inventario.Model.Request.LoginRequest;
import com.zenteno.inventario.Model.Response.ActivarSerialResponse;
import com.zenteno.inventario.Model.Response.LoginResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginService {
    @POST("Usuario/Login")
    Call<LoginResponse> login(@Body LoginRequest loginRequest);

    /**
     * numserial is appended to the URL as a query parameter and is URL-encoded by Retrofit.
     */
    @POST("ActivarDispositivo")
    Call<ActivarSerialResponse> activarDispositivo(@Query("numserial") String numserial);

}
