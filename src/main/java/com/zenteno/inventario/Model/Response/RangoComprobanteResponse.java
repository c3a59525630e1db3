package com.zenteno.inventario.Model.Response;

import com.zenteno.inventario.Model.Dominio.DetPC;

/**
 * Declares no members of its own, so it carries exactly the public fields of DetPC.
 */
public class RangoComprobanteResponse extends DetPC {

}
