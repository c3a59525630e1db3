/*
 * Drives InventarioActivity the way the menu opens it, checks an opening number against the
 * server, and asserts what the screen shows and which screen Aceptar starts. Each test reaches the
 * screen through abrir, which signs in and presses a menu button. The button chosen decides
 * whether Aceptar leads to the loading screen or to the correction screen.
 */
package com.zenteno.inventario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 7: an opening's number is checked with the server before counting or correcting it. */
public class InventarioTest extends Escenario {

    /**
     * Builds the activity from the intent the menu actually started rather than a fresh one, so
     * extras the menu adds (such as the modificar flag MenuTest checks) reach it; configurar comes
     * first because MenuTest shows Carga is refused without a saved configuration.
     */
    private InventarioActivity abrir(int boton) {
        configurar();
        MenuActivity menu = entrar();
        pulsar(menu, boton);
        return Robolectric.buildActivity(InventarioActivity.class, siguiente(menu, InventarioActivity.class)).setup().get();
    }

    /**
     * Typing and then pressing Verificar is how a number reaches the server here; an empty string
     * is typed as is, to exercise the blank case.
     */
    private static void verificar(InventarioActivity inv, String numero) {
        escribir(inv, R.id.txtNumeroApertura, numero);
        pulsar(inv, R.id.btnVerificar);
    }

    @Test
    public void unaAperturaAbiertaSeMuestraYAceptarAbreLaCarga() {
        InventarioActivity inv = abrir(R.id.btnCarga);
        verificar(inv, "100");
        esperarToast("Apertura verificada...");
        assertEquals("Controlador: Juan Pérez", texto(inv, R.id.txtControlador));
        assertEquals("Cantidad Productos: 4", texto(inv, R.id.txtCantidadProductos));
        assertEquals("Fecha Inicio: 2026-12-01", texto(inv, R.id.txtFechaInicio));
        pulsar(inv, R.id.btnAceptar);
        // Aceptar starts the next screen for a result, so the for-result queue is read; the extra
        // carries the number that was verified, 100.
        Intent carga = shadowOf(inv).getNextStartedActivityForResult().intent;
        assertEquals(InventarioDetalleActivity.class.getName(), carga.getComponent().getClassName());
        assertEquals("100", carga.getStringExtra("numapertura"));
    }

    @Test
    public void desdeModificarAceptarAbreLaCorreccion() {
        InventarioActivity inv = abrir(R.id.btnModificar);
        verificar(inv, "100");
        esperarToast("Apertura verificada...");
        pulsar(inv, R.id.btnAceptar);
        Intent correccion = shadowOf(inv).getNextStartedActivityForResult().intent;
        assertEquals(ModificarInventarioActivity.class.getName(), correccion.getComponent().getClassName());
        assertEquals("100", correccion.getStringExtra("numapertura"));
    }

    @Test
    public void rechazaNumeroVacioDesconocidoYCerrado() {
        InventarioActivity inv = abrir(R.id.btnCarga);
        verificar(inv, "");
        esperarToast("Debe de ingresar número de apertura!");
        verificar(inv, "999");
        esperarToast("Apertura 999 no existe.");
        // After the failed check for 999, clearing the field and pressing Aceptar gives the
        // refusal toast, so no screen opens from an unverified number.
        escribir(inv, R.id.txtNumeroApertura, "");
        pulsar(inv, R.id.btnAceptar);
        esperarToast("Número de apertura no encontrado o en carga.");

        // Opening 90 verifies and carries an end date, and Aceptar then refuses it as closed
        // without starting any activity, as the null check asserts.
        verificar(inv, "90");
        esperarToast("Apertura verificada...");
        assertEquals("Fecha Fin: 2026-11-30", texto(inv, R.id.txtFechaFin));
        pulsar(inv, R.id.btnAceptar);
        esperarToast("Inventario ya cerrado.");
        assertNull(shadowOf(inv).getNextStartedActivity());
    }
}
