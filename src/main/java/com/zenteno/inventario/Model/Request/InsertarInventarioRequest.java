/*
 * Builds an inventory detail by copying a list row through the parent constructor. It then
 * replaces the 0.0 quantity that constructor sets with the given cantidad_cargada.
 */
package com.zenteno.inventario.Model.Request;

import com.zenteno.inventario.Model.Dominio.InventarioDetalle;
import com.zenteno.inventario.Model.Response.ListaInventarioResponse;

public class InsertarInventarioRequest extends InventarioDetalle {
    public InsertarInventarioRequest(ListaInventarioResponse lir, Double cantidad_cargada) {
        super(lir);
        this.cantidad_cargada = cantidad_cargada;
    }
}
