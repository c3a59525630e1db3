/*
 * Public-field holder pairing an inventory code and a product code with a counted quantity. The
 * constructor's cantidad argument is stored in cantidadinventariada.
 */
package com.zenteno.inventario.Model.Request;

public class MODELO_MODIFICACION_INVENTARIO {
    public MODELO_MODIFICACION_INVENTARIO(int codinventario, int codproducto, double cantidad) {
        this.codinventario = codinventario;
        this.codproducto = codproducto;
        this.cantidadinventariada = cantidad;
    }

    public int codinventario;
    public int codproducto;
    public double cantidadinventariada;
}
