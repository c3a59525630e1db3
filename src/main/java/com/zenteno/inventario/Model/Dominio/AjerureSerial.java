/*
 * Plain data holder with public fields. The constructor fills the four text fields and leaves id
 * at its default of 0 until something else assigns it.
 */
package com.zenteno.inventario.Model.Dominio;

public class AjerureSerial {
    public int id;
    public String numserial;
    public String serial;
    public String fecha_activacion;
    public String url_api_inventario;


    public AjerureSerial(
            String numserial,
            String serial,
            String fecha_activacion,
            String url_api_inventario) {
        this.numserial = numserial;
        this.serial = serial;
        this.fecha_activacion = fecha_activacion;
        this.url_api_inventario = url_api_inventario;
    }

}
