/*
 * Saves counts through the server, opens ModificarInventarioActivity for opening 100 and checks a
 * product's saved counts, listed with their sum. It then checks that a corrected count changes the
 * total and that Grabar sends the change, so a new screen shows it.
 */
package com.zenteno.inventario;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Job 9: a product's saved counts are listed with their total, corrected and sent. */
public class ModificarInventarioTest extends Escenario {

    /**
     * Waits until both fields the screen fills from the server are set, since a search before then
     * would find nothing to list.
     */
    private ModificarInventarioActivity abrir(MenuActivity menu) {
        ModificarInventarioActivity mod = Robolectric.buildActivity(ModificarInventarioActivity.class,
                apertura100(menu, R.id.btnModificar)).setup().get();
        esperar(() -> campo(mod, "ProductosInventario") != null
                && campo(mod, "ProductosInventariadosEnAperturaEInventario") != null);
        return mod;
    }

    /**
     * The product can be typed as its code TUE-02 or its barcode 7790002; both give the same rows,
     * as the second lookup shows.
     */
    private static ListAdapter cargar(ModificarInventarioActivity mod, String codigo) {
        escribir(mod, R.id.txtProducto, codigo);
        pulsar(mod, R.id.btnCargarProds);
        return ((ListView) mod.findViewById(R.id.detalle)).getAdapter();
    }

    private static String total(ModificarInventarioActivity mod) {
        return ((TextView) mod.findViewById(R.id.lblCantidadTotalProducto)).getText().toString();
    }

    @Test
    public void seCorrigeUnConteoGuardadoYSeVeLaProximaVez() throws Exception {
        configurar();
        MenuActivity menu = entrar();
        guardarConteo("7790002", 7);
        guardarConteo("7790002", 3);
        guardarConteo("7790001", 10);
        ModificarInventarioActivity mod = abrir(menu);

        ListAdapter filas = cargar(mod, "TUE-02");
        assertEquals(2, filas.getCount());
        // Trace: counts 7 and 3 for 7790002 give two rows and a total of 10.0; the 10 saved for
        // 7790001 is another product and is not counted.
        assertEquals("Inventario: 42   |   Cod: 7790002\nDes: Tuerca 8mm\nCantidad: 7.0", filas.getItem(0).toString());
        assertEquals("Cantidad Total: 10.0", total(mod));
        // Searching a product already listed leaves both the rows and the total unchanged.
        assertEquals(2, cargar(mod, "7790002").getCount()); // already listed: not added again
        assertEquals("Cantidad Total: 10.0", total(mod));

        ListView lista = mod.findViewById(R.id.detalle);
        lista.performItemClick(null, 0, 0);
        AlertDialog cantidad = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(cantidad).getView()).setText("5");
        responder(DialogInterface.BUTTON_POSITIVE);
        // Changing the first row from 7 to 5 makes the total 5 + 3 = 8.0.
        assertEquals("Cantidad Total: 8.0", total(mod));

        // Grabar asks for confirmation first, and the server reports 2 changes, one per listed row
        // sent, not only the edited one; dismissing the message clears the total to 0.0.
        pulsar(mod, R.id.btnGrabar);
        responder(DialogInterface.BUTTON_POSITIVE); // "Sí"
        esperar(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()
                .equals("Inventario modificado correctamente. Registros modificados: 2"));
        responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Cantidad Total: 0.0", total(mod));

        // A fresh screen reloads from the server, so 5.0 and a total of 8.0 show the correction
        // was stored.
        ModificarInventarioActivity otra = abrir(menu);
        filas = cargar(otra, "7790002");
        assertEquals("Inventario: 42   |   Cod: 7790002\nDes: Tuerca 8mm\nCantidad: 5.0", filas.getItem(0).toString());
        assertEquals("Cantidad Total: 8.0", total(otra));
    }
}
