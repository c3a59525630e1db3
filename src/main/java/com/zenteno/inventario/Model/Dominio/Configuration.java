/*
 * Plain data holder of public fields with no behaviour; both Double codes start as null.
 */
package com.zenteno.inventario.Model.Dominio;

public class Configuration {
    public int id;
    public String ip_maquina;
    public Double codcomprobante;
    public Double codsucursal;

}
