/*
 * Public-field data holder with no behaviour; codControlador is kept as text.
 */
package com.zenteno.inventario.Model.Response;

public class LoginResponse {

    public String token;
    public String codControlador;
    public String descripcion;

}
