/*
 * Tests the configuration screen, opened from the menu after logging in. The screen starts in a
 * read-only view mode, and the action button switches it to edit mode ("Grabar") and back
 * ("Modificar"). Saving checks the branch and the voucher type against lists loaded from the
 * server. A successful save writes a single database row and sets LoginActivity.Config, and a
 * later save updates that row instead of adding another. The search buttons hand their lists to
 * BuscadorActivity and take its result back into the fields.
 */
package com.zenteno.inventario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;

import com.zenteno.inventario.Model.Dominio.Configuration;
import com.zenteno.inventario.Model.Dominio.Sucursal;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** Job 5: the device's configuration, validated against the server and kept as one row. */
public class ConfiguracionTest extends Escenario {

    /** Opens the screen from the menu and waits until voucher types and branches are loaded. */
    private ConfiguracionActivity abrir(MenuActivity menu) {
        pulsar(menu, R.id.btnConfiguracion);
        Intent intent = siguiente(menu, ConfiguracionActivity.class);
        ConfiguracionActivity c = Robolectric.buildActivity(ConfiguracionActivity.class, intent).setup().get();
        // Polls the private branch list by reflection while the looper runs, so the HTTP callbacks
        // have a chance to set it.
        esperar(() -> campo(c, "ListaSucursal") != null);
        return c;
    }

    /**
     * Fills the three fields and presses the action button, which saves when the screen is in edit
     * mode.
     */
    private static void grabar(ConfiguracionActivity c, String comprobante, String sucursal, String ip) {
        escribir(c, R.id.txtComprobante, comprobante);
        escribir(c, R.id.txtSucursal, sucursal);
        escribir(c, R.id.txtIP, ip);
        pulsar(c, R.id.btnAccion);
    }

    @Test
    public void seGuardaUnaFilaQueSeMuestraYSeActualiza() {
        MenuActivity menu = entrar();
        ConfiguracionActivity c = abrir(menu);
        assertFalse(c.findViewById(R.id.txtSucursal).isEnabled());
        // The first press only switches to edit mode and enables the fields; nothing is saved yet.
        pulsar(c, R.id.btnAccion);
        assertEquals("Grabar", texto(c, R.id.btnAccion));
        assertTrue(c.findViewById(R.id.txtSucursal).isEnabled());
        // The voucher type is typed in lower case, yet it is stored as code 10 and shown later as
        // "INV", so the lookup ignores case.
        grabar(c, "inv", "001", "127.0.0.1");
        esperarToast("Grabado correctamente");
        esperar(() -> texto(c, R.id.btnAccion).equals("Modificar"));
        assertFalse(c.findViewById(R.id.txtIP).isEnabled());
        Configuration guardada = db().configuracionDAO().getFirst();
        // Codes are stored as doubles: branch "001" becomes 1.0.
        assertEquals(10.0, guardada.codcomprobante, 0);
        assertEquals(1.0, guardada.codsucursal, 0);
        assertEquals("127.0.0.1", LoginActivity.Config.ip_maquina);

        // A new instance of the screen reads the saved row and fills the labels from the server's
        // lists.
        ConfiguracionActivity otra = abrir(menu);
        assertEquals("INV", texto(otra, R.id.txtComprobante));
        assertEquals("Inventario general", texto(otra, R.id.lblComprobante));
        assertEquals("Casa Matriz", texto(otra, R.id.lblSucursal));
        assertEquals("127.0.0.1", texto(otra, R.id.txtIP));
        pulsar(otra, R.id.btnAccion);
        grabar(otra, "AJI", "002", "127.0.0.1");
        // The save completes asynchronously, so the test waits on the static Config.
        esperar(() -> LoginActivity.Config.codsucursal == 2.0);
        // The row keeps id 1 and only its voucher code changes, which shows that a second save
        // updates rather than inserts.
        assertEquals(1, db().configuracionDAO().getFirst().id);
        assertEquals(11.0, db().configuracionDAO().getFirst().codcomprobante, 0);
        assertEquals(guardada.id, LoginActivity.Config.id);
    }

    @Test
    public void rechazaSucursalYComprobanteVaciosODesconocidosYSinRango() {
        ConfiguracionActivity c = abrir(entrar());
        pulsar(c, R.id.btnAccion);
        // The branch is checked first: an empty value, then an unknown one. The voucher type is
        // checked after that.
        grabar(c, "INV", "", "127.0.0.1");
        esperarToast("Debe de ingresar una sucursal");
        grabar(c, "INV", "999", "127.0.0.1");
        esperarToast("Sucursal no existe...");
        grabar(c, "", "001", "127.0.0.1");
        esperarToast("Debe de ingresar un tipo de comprobante...");
        grabar(c, "FAC", "001", "127.0.0.1"); // not a voucher type for inventories
        esperarToast("Tipo de Comprobante no existe...");
        // Branch 002 and INV both exist, yet the save is still refused because no voucher range is
        // available.
        grabar(c, "INV", "002", "127.0.0.1");
        esperarToast("No existe rango de comprobante disponible para esta máquina.");
        // None of the rejected cases may leave a row or a static Config behind.
        assertNull(db().configuracionDAO().getFirst());
        assertNull(LoginActivity.Config);
    }

    @Test
    public void cancelarVuelveAVistaYModificarVuelveAEditar() {
        ConfiguracionActivity c = abrir(entrar());
        pulsar(c, R.id.btnAccion);
        // Cancelling from edit mode returns to view mode and disables the search buttons.
        pulsar(c, R.id.btnCancelar);
        assertEquals("Modificar", texto(c, R.id.btnAccion));
        assertFalse(c.findViewById(R.id.btnBuscarComprobante).isEnabled());
        pulsar(c, R.id.btnAccion);
        assertEquals("Grabar", texto(c, R.id.btnAccion));
        assertTrue(((Button) c.findViewById(R.id.txtBuscarSucursal)).isEnabled());

        // A hardware keyboard or scanner types into the fields.
        for (int tecla : new int[]{KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_2}) {
            // Key events go through the view's own key handling, so each press of a key appends
            // one digit to the field.
            c.findViewById(R.id.txtSucursal).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, tecla));
            c.findViewById(R.id.txtSucursal).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, tecla));
        }
        assertEquals("002", texto(c, R.id.txtSucursal));
    }

    @Test
    public void losBotonesDeBusquedaEligenEnElBuscador() {
        ConfiguracionActivity c = abrir(entrar());
        pulsar(c, R.id.btnAccion);
        pulsar(c, R.id.txtBuscarSucursal);
        // Robolectric records the intent started for a result without launching the picker, and
        // the test answers it with receiveResult.
        Intent intent = shadowOf(c).getNextStartedActivityForResult().intent;
        assertEquals("Buscar Sucursal", intent.getStringExtra("TITULO"));
        // The list handed to the picker holds the two branches the server knows; 999 is not among
        // them.
        assertEquals(2, BuscadorActivity.DataSource.size());
        Sucursal norte = (Sucursal) ((List<?>) BuscadorActivity.DataSource).stream()
                .filter(s -> ((Sucursal) s).numsucursal.equals("002")).findFirst().get();
        shadowOf(c).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra(BuscadorActivity.EXTRA_RESULTADO, norte));
        assertEquals("002", texto(c, R.id.txtSucursal));
        assertEquals("Sucursal Norte", texto(c, R.id.lblSucursal));

        pulsar(c, R.id.btnBuscarComprobante);
        intent = shadowOf(c).getNextStartedActivityForResult().intent;
        assertEquals(2, BuscadorActivity.DataSource.size());
        // A cancelled pick leaves the voucher field empty.
        shadowOf(c).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertEquals("", texto(c, R.id.txtComprobante));
    }
}
