/*
 * Checks MenuActivity's navigation. Modificar starts InventarioActivity with modificar 1, and
 * Configuración starts its screen. Carga starts InventarioActivity with modificar 0 only once
 * LoginActivity.Config holds a configuration; otherwise it shows a toast and starts nothing.
 */
package com.zenteno.inventario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.zenteno.inventario.Model.Dominio.Configuration;

import org.junit.Test;

/** Job 4: the menu opens its screens; Carga needs a saved configuration. */
public class MenuTest extends Escenario {

    @Test
    public void elMenuAbreSusPantallas() {
        MenuActivity menu = entrar();
        pulsar(menu, R.id.btnModificar);
        assertEquals(1, siguiente(menu, InventarioActivity.class).getIntExtra("modificar", 0));
        pulsar(menu, R.id.btnConfiguracion);
        siguiente(menu, ConfiguracionActivity.class);
        // An empty Configuration in the static field is enough for Carga to go ahead.
        LoginActivity.Config = new Configuration();
        pulsar(menu, R.id.btnCarga);
        assertEquals(0, siguiente(menu, InventarioActivity.class).getIntExtra("modificar", 0));
    }

    @Test
    public void cargaSinConfiguracionSeRechaza() {
        MenuActivity menu = entrar();
        pulsar(menu, R.id.btnCarga);
        esperarToast("Primero debe configurar el dispositivo!");
        assertNull(shadowOf(menu).getNextStartedActivity());
    }
}
