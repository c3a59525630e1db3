/*
 * Covers sign-in: the plain path through entrar, and a login screen with no stored activation that
 * first sends the user to SerialActivity. Once activated, the screen refuses a wrong password
 * without opening the menu and then accepts the right one.
 */
package com.zenteno.inventario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 3: login behind the stored activation, against the activated server's address. */
public class LoginTest extends Escenario {

    @Test
    public void elUsuarioEntraAlMenuConElServidorActivado() {
        entrar();
        assertEquals("Bienvenido Juan Pérez", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(servidor.url(), LoginActivity.INVENTARIO_BASE_URL);
        assertEquals("7", LoginActivity.DatosUsuario.codControlador);
    }

    @Test
    public void sinActivacionSeRechazaYUnaClaveErradaDejaReintentar() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        siguiente(login, SerialActivity.class);
        escribir(login, R.id.username, "admin");
        escribir(login, R.id.password, "1234");
        pulsar(login, R.id.loginButton);
        esperarToast("Producto no activado");

        // The activation happens after the screen was built, so the screen only learns of it
        // through a later press, which the loop below makes.
        activar();
        esperar(() -> {
            // A press while nothing is known of the activation checks it again.
            if (LoginActivity.DatosSerial == null) pulsar(login, R.id.loginButton);
            return LoginActivity.DatosSerial != null;
        });
        escribir(login, R.id.password, "mala");
        pulsar(login, R.id.loginButton);
        esperarToast("Usuario o contraseña incorrectos.");
        // A failed login must leave DatosUsuario null, and the loop drains every started intent to
        // prove none of them was the menu.
        assertNull(LoginActivity.DatosUsuario);
        for (Intent abierta; (abierta = shadowOf(login).getNextStartedActivity()) != null; ) {
            assertNotEquals(MenuActivity.class.getName(), abierta.getComponent().getClassName());
        }

        escribir(login, R.id.password, "1234");
        pulsar(login, R.id.loginButton);
        siguiente(login, MenuActivity.class);
    }
}
