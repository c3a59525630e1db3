/*
 * One product row of an opened inventory: codes, descriptions, stock, controller data, dates, a
 * bloqueado byte and a display line number. Its constructors build a row from values or copy
 * another row, and subclasses depend on that copy. compareTo orders rows by product, then by line
 * number; toString prints the number only when it is nonzero.
 */
package com.zenteno.inventario.Model.Response;

import java.io.Serializable;

public class ListaInventarioResponse implements Serializable, Comparable<ListaInventarioResponse> {

    /**
     * Explicitly starts lineanumero at 0, which toString treats as "no line number".
     */
    public ListaInventarioResponse() {
        this.lineanumero = 0;
    }

    /**
     * Copies every field one by one, line number included, as a shallow copy: the Strings and
     * boxed Doubles are shared, not duplicated. Any new field must be added here too, or copies
     * made through subclasses will lose it.
     */
    public ListaInventarioResponse(ListaInventarioResponse lir) {
        this.codigobarra = lir.codigobarra;
        this.codigooriginal = lir.codigooriginal;
        this.codproducto = lir.codproducto;
        this.desproducto = lir.desproducto;
        this.codsucursal = lir.codsucursal;
        this.numsucursal = lir.numsucursal;
        this.stockactual = lir.stockactual;
        this.codinventarioapertura = lir.codinventarioapertura;
        this.numapertura = lir.numapertura;
        this.codcontrolador = lir.codcontrolador;
        this.numcontrolador = lir.numcontrolador;
        this.descontrolador = lir.descontrolador;
        this.fechainicio = lir.fechainicio;
        this.fechafin = lir.fechafin;
        this.bloqueado = lir.bloqueado;
        this.lineanumero = lir.lineanumero;
    }

    /**
     * Sets every field except lineanumero, which stays at the default 0.
     */
    public ListaInventarioResponse(String codigobarra, String codigooriginal, Double codproducto, String desproducto, Double codsucursal,
                                   String numsucursal, Double stockactual, Double codinventarioapertura,
                                   String numapertura, Double codcontrolador,
                                   String numcontrolador, String descontrolador,
                                   String fechainicio, String fechafin, byte bloqueado) {
        this.codigobarra = codigobarra;
        this.codigooriginal = codigooriginal;
        this.codproducto = codproducto;
        this.desproducto = desproducto;
        this.codsucursal = codsucursal;
        this.numsucursal = numsucursal;
        this.stockactual = stockactual;
        this.codinventarioapertura = codinventarioapertura;
        this.numapertura = numapertura;
        this.codcontrolador = codcontrolador;
        this.numcontrolador = numcontrolador;
        this.descontrolador = descontrolador;
        this.fechainicio = fechainicio;
        this.fechafin = fechafin;
        this.bloqueado = bloqueado;
    }

    public String codigobarra;
    public String codigooriginal;

    public Double codproducto;
    public String desproducto;
    public Double codsucursal;
    public String numsucursal;
    public Double stockactual;
    public Double codinventarioapertura;
    public String numapertura;
    public Double codcontrolador;
    public String numcontrolador;
    public String descontrolador;
    public String fechainicio;
    public String fechafin;
    public byte bloqueado;
    /**
     * Zero means no line number for display and sorts before any positive number within the same
     * product.
     */
    public int lineanumero;

    @Override
    public int compareTo(ListaInventarioResponse o) {
        if (this.codproducto > o.codproducto) {
            return 1;
        } else if (this.codproducto < o.codproducto) {
            return -1;
        } else if (this.lineanumero > o.lineanumero) {
            return 1;
        } else if (this.lineanumero < o.lineanumero) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public String toString() {
        // With lineanumero 0 this prints "B1 | O1 | Desc"; with 4 it prints "4 | B1 | O1 | Desc".
        if (this.lineanumero == 0) {
            return codigobarra + " | " + codigooriginal + " | " + desproducto;
        }

        return this.lineanumero + " | " + codigobarra + " | " + codigooriginal + " | " + desproducto;
    }
}
