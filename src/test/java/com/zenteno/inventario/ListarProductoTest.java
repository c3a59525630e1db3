/*
 * Exercises ListarProductoActivity opened directly after signing in. An unknown opening gives the
 * server's error toast, and opening 100 fills the list. A tap opens a quantity dialog that
 * rewrites one row, and a new search reloads the rows.
 */
package com.zenteno.inventario;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 10: an opening's lines listed in order, with stock as the quantity, and corrected. */
public class ListarProductoTest extends Escenario {

    @Test
    public void listaLasLineasOrdenadasYCorrigeUnaCantidad() {
        entrar();
        // An explicit intent is built because this screen is opened here without the menu.
        Intent intent = new Intent().setClassName("com.zenteno.inventario", ListarProductoActivity.class.getName());
        ListarProductoActivity listar = Robolectric.buildActivity(ListarProductoActivity.class, intent).setup().get();
        ListView filas = listar.findViewById(R.id.Detalle);

        escribir(listar, R.id.txtApertura, "999");
        pulsar(listar, R.id.btnbuscar);
        esperarToast("Apertura 999 no existe.");

        escribir(listar, R.id.txtApertura, "100");
        pulsar(listar, R.id.btnbuscar);
        // The rows arrive asynchronously, so the test waits for an adapter before counting; each
        // row reads barcode | code | description | quantity.
        esperar(() -> filas.getAdapter() != null);
        assertEquals(4, filas.getAdapter().getCount());
        assertEquals("7790001 | TOR-01 | Tornillo 8mm | 10.0", filas.getAdapter().getItem(0).toString());
        assertEquals("7790004 | CLA-04 | Clavo 2 pulgadas | 20.0", filas.getAdapter().getItem(3).toString());

        // Position 1 is the second row, and the dialog's view is the EditText the new quantity is
        // typed into.
        filas.performItemClick(null, 1, 1);
        ((EditText) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView()).setText("3");
        responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals("7790002 | TUE-02 | Tuerca 8mm | 3.0", filas.getAdapter().getItem(1).toString());
        filas.performItemClick(null, 1, 1);
        responder(DialogInterface.BUTTON_POSITIVE); // empty: no number, nothing changes
        assertEquals("7790002 | TUE-02 | Tuerca 8mm | 3.0", filas.getAdapter().getItem(1).toString());

        // A new search empties the list on screen, which may lay out before the answer.
        listar.findViewById(R.id.btnbuscar).performClick();
        filas.layout(filas.getLeft(), filas.getTop() + 1, filas.getRight(), filas.getBottom() + 1); // moved, as when the keyboard hides
        // After the reload row 1 shows 5.0, not the 3.0 typed, so the dialog's correction does not
        // survive a new search.
        esperar(() -> filas.getAdapter().getCount() == 4);
        assertEquals("7790002 | TUE-02 | Tuerca 8mm | 5.0", filas.getAdapter().getItem(1).toString());
    }
}
