/*
 * Declares the inventory HTTP endpoints as a Retrofit interface. Each method returns a Call that
 * does nothing until the caller runs it with execute() or enqueue(), and its path is resolved
 * against the Retrofit instance's base URL. Write operations send a list of request models as the
 * body and carry identifiers such as codsucursal, codcomprobante and numapertura in request
 * headers, not in the URL. Most reads are keyed only by the numapertura header and return a list
 * of response models.
 */
package com.zenteno.inventario.Service;

import com.zenteno.inventario.Model.Request.InsertarInventarioRequest;
import com.zenteno.inventario.Model.Request.MODELO_MODIFICACION_INVENTARIO;
import com.zenteno.inventario.Model.Response.ApiResponse;
import com.zenteno.inventario.Model.Response.ConsultaInventarioResponse;
import com.zenteno.inventario.Model.Response.ListaInventarioAperturaResponse;
import com.zenteno.inventario.Model.Response.ListaInventarioResponse;
import com.zenteno.inventario.Model.Response.ProductosInventarioAperturaResponse;
import com.zenteno.inventario.Model.Response.ValidarInventarioResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface InventarioService {

    /**
     * Retrofit turns header values into text with their string conversion, so a Double codsucursal
     * of 3.0 goes out as the text 3.0, keeping the decimal part; a null header argument leaves
     * that header out of the request.
     */
    @POST("Inventario")
    Call<Long> InsertarInventario(
            @Body List<InsertarInventarioRequest> requestLista,
            @Header("codsucursal") Double codsucursal,
            @Header("codcomprobante") Double codcomprobante,
            @Header("IP") String IP,
            @Header("ID") String ID);

    /**
     * Takes the same body and branch headers as InsertarInventario but is sent as a PUT, and
     * carries numinventario where the insert carries ID.
     */
    @PUT("Inventario")
    Call<Long> ModificarInventario(
            @Body List<InsertarInventarioRequest> requestLista,
            @Header("codsucursal") Double codsucursal,
            @Header("codcomprobante") Double codcomprobante,
            @Header("IP") String IP,
            @Header("numinventario") String numinventario);

    @GET("Inventario/Consulta")
    Call<ConsultaInventarioResponse> ConsultaInventario(@Header("numapertura") String numapertura);

    /**
     * Overloads ConsultaInventario by argument count only; the two-argument form calls a different
     * path and returns a list instead of a single ConsultaInventarioResponse.
     */
    @GET("Inventario/Consulta/Producto")
    Call<List<ListaInventarioResponse>> ConsultaInventario(@Header("numapertura") String numapertura, @Header("codigobarra") String codigoBarra);

    @GET("Inventario")
    Call<List<ListaInventarioResponse>> ListaInventario(@Header("numapertura") String numapertura);

    @GET("Inventario/Consultar")
    Call<List<ListaInventarioResponse>> ConsultarApertura(@Header("numapertura") String numapertura);

    @GET("Inventario/Inventario_x_Apertura")
    Call<List<ListaInventarioAperturaResponse>> ObtenerInventariosApertura(@Header("numapertura") String numapertura);

    @GET("Inventario/ProductosInventariadosxd")
    Call<List<ListaInventarioResponse>> ObtenerProductosInventariados(@Header("numapertura") String numapertura);

    @GET("Inventario/ProductosInventarioAperturaxd")
    Call<List<ProductosInventarioAperturaResponse>> ObtenerProductosInventarioApertura(@Header("numapertura") String numAperturaInventario);

    /**
     * Accepts the same list type that InsertarInventario posts but sends it to a separate path,
     * and returns one list of ValidarInventarioResponse.
     */
    @POST("Inventario/Validar")
    Call<List<ValidarInventarioResponse>> ValidarPreinsercion(
            @Body List<InsertarInventarioRequest> inventario,
            @Header("ID") String id_lote_inventario);

    /**
     * Unlike the other writes, its body is a list of MODELO_MODIFICACION_INVENTARIO and its reply
     * is read as an ApiResponse rather than a Long.
     */
    @PUT("Inventario/MODIFICAR_INVENTARIO_NUEVO")
    Call<ApiResponse> ModificarInventarioNuevo(
            @Body List<MODELO_MODIFICACION_INVENTARIO> request,
            @Header("numapertura")String numapertura
    );

}
