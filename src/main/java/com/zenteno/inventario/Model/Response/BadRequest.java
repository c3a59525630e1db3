/*
 * Holds one public text field, errores, with no behaviour.
 */
package com.zenteno.inventario.Model.Response;

public class BadRequest {

    public String errores;

}
