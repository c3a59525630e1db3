/*
 * Holds one product counted within an inventory opening: private fields filled by a full
 * constructor or by setters, and read through getters. toString builds a three-line summary.
 * compareTo takes a ListaInventarioResponse and returns 0 for any argument, so it imposes no
 * order. Implementing Serializable means every field is plain data: ints, a double and Strings.
 */
package com.zenteno.inventario.Model.Response;

import java.io.Serializable;

public class ProductosInventarioAperturaResponse  implements Serializable, Comparable<ListaInventarioResponse>{

    /**
     * Leaves the ints and cantidad at 0 and every String null, until the setters fill them.
     */
    public ProductosInventarioAperturaResponse() {
    }

    /**
     * The integer codes are plain ints here, while the list row types hold the same kinds of codes
     * as Double.
     */
    public ProductosInventarioAperturaResponse(int codinventarioapertura, String numapertura, int codinventario, String numinventario, int codproducto, String codigobarra, String codigooriginal, String desproducto, double cantidad) {
        this.codinventarioapertura = codinventarioapertura;
        this.numapertura = numapertura;
        this.codinventario = codinventario;
        this.numinventario = numinventario;
        this.codproducto = codproducto;
        this.codigobarra = codigobarra;
        this.codigooriginal = codigooriginal;
        this.desproducto = desproducto;
        this.cantidad = cantidad;
    }

    /**
     * Integer code of the inventory opening; it is 0 when the no-argument constructor is used.
     */
    private int codinventarioapertura;

    /// <summary>
    /// NUMERO APERTURA DE INVENTARIO
    /// </summary>
    private String numapertura;

    /// <summary>
    /// CODIGO DEL INVENTARIO
    /// </summary>
    private int codinventario;
    /// <summary>
    /// NUMERO DE INVENTARIO
    /// </summary>
    private String numinventario;

    /// <summary>
    /// CODIGO DEL PRODUCTO
    /// </summary>
    private int codproducto;
    /// <summary>
    /// CODIGO BARRA O EAN
    /// </summary>
    private String codigobarra;
    /// <summary>
    /// CODIGO ORIGINAL O DE FABRICA
    /// </summary>
    private String codigooriginal;
    /// <summary>
    /// DESCRIPCION DEL PRODUCTO
    /// </summary>
    private String desproducto;
    /// <summary>
    /// CANTIDAD DE INVENTARIO
    /// </summary>
    private double cantidad;

    /**
     * Plain accessors, one pair per private field, with no validation or conversion.
     */
    public int getCodinventarioapertura() {
        return codinventarioapertura;
    }

    public void setCodinventarioapertura(int codinventarioapertura) {
        this.codinventarioapertura = codinventarioapertura;
    }

    public String getNumapertura() {
        return numapertura;
    }

    public void setNumapertura(String numapertura) {
        this.numapertura = numapertura;
    }

    public int getCodinventario() {
        return codinventario;
    }

    public void setCodinventario(int codinventario) {
        this.codinventario = codinventario;
    }

    public String getNuminventario() {
        return numinventario;
    }

    public void setNuminventario(String numinventario) {
        this.numinventario = numinventario;
    }

    public int getCodproducto() {
        return codproducto;
    }

    public void setCodproducto(int codproducto) {
        this.codproducto = codproducto;
    }

    public String getCodigobarra() {
        return codigobarra;
    }

    public void setCodigobarra(String codigobarra) {
        this.codigobarra = codigobarra;
    }

    public String getCodigooriginal() {
        return codigooriginal;
    }

    public void setCodigooriginal(String codigooriginal) {
        this.codigooriginal = codigooriginal;
    }

    public String getDesproducto() {
        return desproducto;
    }

    public void setDesproducto(String desproducto) {
        this.desproducto = desproducto;
    }

    /**
     * This getter and setter pair is named CantidadInventariada but reads and writes the field
     * cantidad. Anything that derives names from accessors therefore sees a different name than
     * the field.
     */
    public double getCantidadInventariada() {
        return cantidad;
    }

    public void setCantidadInventariada(double cantidadInventariada) {
        this.cantidad = cantidadInventariada;
    }

    /**
     * Produces three lines, e.g. "Inventario: 7   |   Cod: B1", then "Des: Desc", then "Cantidad:
     * 3.0"; the double always prints with a decimal part.
     */
    @Override
    public String toString() {
        return  "Inventario: " + numinventario + "   |   Cod: " + codigobarra + "\nDes: " + desproducto + "\nCantidad: " +  cantidad  ;
    }

    /**
     * Returns 0 for every argument.
     */
    @Override
    public int compareTo(ListaInventarioResponse listaInventarioResponse) {
        return 0;
    }

}
