/*
 * Public-field data holder. The Double fields start null, so unboxing one that was never set
 * throws NullPointerException.
 */
package com.zenteno.inventario.Model.Response;

public class ValidarInventarioResponse {
    public String mensaje;
    public Double encontrado;

    public Double diferencia;
    public Double actual;

    public Double codproducto;
    public String desproducto;
}
