package com.zenteno.inventario.Model.Response;

import com.zenteno.inventario.Model.Dominio.Sucursal;

/**
 * Declares no members, so it carries exactly the public fields and toString of Sucursal.
 */
public class SucursalResponse extends Sucursal {
}
