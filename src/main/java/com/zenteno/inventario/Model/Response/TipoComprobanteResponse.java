package com.zenteno.inventario.Model.Response;

import com.zenteno.inventario.Model.Dominio.TipoComprobante;

/**
 * Declares no members, so it carries exactly the fields and toString of TipoComprobante.
 */
public class TipoComprobanteResponse extends TipoComprobante {



}
