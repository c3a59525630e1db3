/*
 * Plain data holder of public fields with no behaviour. The Double fields start as null, so
 * unboxing one that was never set throws NullPointerException.
 */
package com.zenteno.inventario.Model.Dominio;

public class DetPC {

    public Double codempresa;

    public Double codsucursal;

    public Double codcomprobante;

    public String validez;

    public String iniciovalideztimbrado;
    public Double rango1;
    public Double rango2;
    public Double ultimo;
    public String impresora;
    public String ip;
    public String nrotimbrado;

}
