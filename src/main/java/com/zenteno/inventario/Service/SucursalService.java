/*
 * Reads branches over GET: ListaSucursal takes no arguments, and GetSucursal places numsucursal,
 * URL-encoded, into the path. Both return a list.
 */
package com.zenteno.inventario.Service;

import com.zenteno.inventario.Model.Response.SucursalResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SucursalService {
    @GET("Sucursal")
    Call<List<SucursalResponse>> ListaSucursal();

    @GET("Sucursal/{numsucursal}")
    Call<List<SucursalResponse>> GetSucursal(@Path("numsucursal") String numsucursal);
}
