/*
 * Public-field data holder; cantidadproductos is an int that defaults to 0.
 */
package com.zenteno.inventario.Model.Response;

public class ConsultaInventarioResponse {
    public String numapertura;
    public String controlador;
    public String fechainicio;
    public String fechafin;
    public int cantidadproductos;

}
