/*
 * Serializable data holder of public codes, text and nine byte fields with no logic over them.
 * toString joins numtipocompro and descomprobante with " | " for display.
 */
package com.zenteno.inventario.Model.Dominio;

import java.io.Serializable;

public class TipoComprobante implements Serializable {

    public Double codempresa;

    public Double codcomprobante;

    public String numtipocompro;

    public String descomprobante;

    public byte ventas;

    public byte compras;

    public byte cobros;

    public byte pagos;

    public byte ndebito;

    public byte ncredito;

    public byte inventario;

    public byte concompras;

    public byte conventas;

    public Double codusuario;

    @Override
    public String toString() {
        return numtipocompro + " | " + descomprobante;
    }

}
