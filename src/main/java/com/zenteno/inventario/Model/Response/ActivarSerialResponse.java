/*
 * Public-field data holder with no behaviour; activado defaults to false until set.
 */
package com.zenteno.inventario.Model.Response;

public class ActivarSerialResponse {

    public boolean activado;
    public String nombreempresa;
    public String logobase64;
    public String ruc;
    public String ip;
}
