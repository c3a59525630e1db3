/*
 * Two GET lookups under the TipoComprobante path. GetRangoComprobante sends its three arguments as
 * headers, so a Double such as 5.0 goes out as the text 5.0. GetComprobantesInventario takes no
 * arguments.
 */
package com.zenteno.inventario.Service;

import com.zenteno.inventario.Model.Response.RangoComprobanteResponse;
import com.zenteno.inventario.Model.Response.TipoComprobanteResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface TipoComprobanteService {
    @GET("TipoComprobante/Rango")
    Call<RangoComprobanteResponse> GetRangoComprobante(
            @Header("codsucursal") Double codsucursal,
            @Header("codcomprobante") Double codcomprobante,
            @Header("IP") String IP);

    @GET("TipoComprobante/Inventario")
    Call<List<TipoComprobanteResponse>> GetComprobantesInventario();
}
