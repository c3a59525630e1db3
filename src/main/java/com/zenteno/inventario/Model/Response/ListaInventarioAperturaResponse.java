/*
 * Describes one inventory opening as two integer codes and three text fields. It adds
 * uppercase-named accessors over the lowercase public fields and a one-line display text. Every
 * field is also public, so callers can bypass the accessors.
 */
package com.zenteno.inventario.Model.Response;

import java.io.Serializable;

public class ListaInventarioAperturaResponse implements Serializable, Comparable<ListaInventarioAperturaResponse> {

    /**
     * Leaves both codes at 0 and all the text fields null.
     */
    public ListaInventarioAperturaResponse() {
    }

    /**
     * Parameters are written in uppercase, but each one is stored in the matching lowercase field.
     */
    public ListaInventarioAperturaResponse(int CODINVENTARIO, String NUMINVENTARIO, int CODINVENTARIOAPERTURA, String NUMAPERTURA, String FECHAINVENTARIO) {
        this.codinventario = CODINVENTARIO;
        this.numinventario = NUMINVENTARIO;
        this.codinventarioapertura = CODINVENTARIOAPERTURA;
        this.numapertura = NUMAPERTURA;
        this.fechainventario = FECHAINVENTARIO;
    }

    public int codinventario;
    public String numinventario;

    public int codinventarioapertura;
    public String numapertura;
    public String fechainventario;

    /**
     * Each getter and setter pair reads or writes the lowercase field of the same name, so both
     * access paths share one value.
     */
    public int getCODINVENTARIO() {
        return codinventario;
    }

    public void setCODINVENTARIO(int CODINVENTARIO) {
        this.codinventario = CODINVENTARIO;
    }

    public String getNUMINVENTARIO() {
        return numinventario;
    }

    public void setNUMINVENTARIO(String NUMINVENTARIO) {
        this.numinventario = NUMINVENTARIO;
    }

    public int getCODINVENTARIOAPERTURA() {
        return codinventarioapertura;
    }

    public void setCODINVENTARIOAPERTURA(int CODINVENTARIOAPERTURA) {
        this.codinventarioapertura = CODINVENTARIOAPERTURA;
    }

    public String getNUMAPERTURA() {
        return numapertura;
    }

    public void setNUMAPERTURA(String NUMAPERTURA) {
        this.numapertura = NUMAPERTURA;
    }

    public String getFECHAINVENTARIO() {
        return fechainventario;
    }

    public void setFECHAINVENTARIO(String FECHAINVENTARIO) {
        this.fechainventario = FECHAINVENTARIO;
    }

    /**
     * Produces, for example, "Ap: 12  |  Inv: 7  |  Fecha: 2020-01-01", with two spaces on each
     * side of every bar; null fields print as "null".
     */
    @Override
    public String toString() {
        return "Ap: " + this.numapertura + "  |  Inv: " + this.numinventario + "  |  Fecha: " + this.fechainventario;
    }

    /**
     * Reports every pair as equal. A stable sort therefore keeps the input order unchanged.
     */
    @Override
    public int compareTo(ListaInventarioAperturaResponse listaInventarioAperturaResponse) {
        return 0;
    }
}
