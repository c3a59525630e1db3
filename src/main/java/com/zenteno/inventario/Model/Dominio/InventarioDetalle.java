/*
 * Extends the inventory list row with a loaded quantity and an extra linea field, and prints rows
 * with that quantity appended.
 */
package com.zenteno.inventario.Model.Dominio;

import com.zenteno.inventario.Model.Response.ListaInventarioResponse;

public class InventarioDetalle extends ListaInventarioResponse {
    public InventarioDetalle() {
    }

    public int linea;

    /**
     * Copies every field of the given row, including lineanumero, then starts the loaded quantity
     * at 0.0. The no-argument constructor leaves cantidad_cargada null instead.
     */
    public InventarioDetalle(ListaInventarioResponse lir) {
        super(lir);
        this.cantidad_cargada = 0.0;
    }

    public Double cantidad_cargada;

    @Override
    public String toString() {
        // A lineanumero of 0 drops the number prefix, e.g. "B1 | O1 | Desc | 0.0"; otherwise it
        // prints "3 | B1 | O1 | Desc | 0.0".
        if (this.lineanumero == 0) {
            return codigobarra + " | " + codigooriginal + " | " + desproducto + " | " + this.cantidad_cargada;
        }

        return this.lineanumero + " | " + codigobarra + " | " + codigooriginal + " | " + desproducto + " | " + this.cantidad_cargada;
    }

}
