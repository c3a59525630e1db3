/*
 * Serializable data holder of public fields. toString joins numsucursal and dessucursal with " |
 * ", so a list shows, for example, "01 | Central".
 */
package com.zenteno.inventario.Model.Dominio;

import java.io.Serializable;

public class Sucursal implements Serializable {

    public Double codempresa;

    public Double codsucursal;

    public String numsucursal;
    public String dessucursal;

    public Double codsucursalpertenece;
    public String direccion;

    public String fecgra;

    @Override
    public String toString() {
        return numsucursal + " | " + dessucursal;
    }
}
