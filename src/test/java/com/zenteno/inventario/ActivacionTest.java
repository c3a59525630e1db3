/*
 * Checks that when the activation server refuses a serial, the refusal toast appears and nothing
 * is kept, and that the Cerrar button finishes the screen.
 */
package com.zenteno.inventario;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 2: the activation server is a licence server whose stand-in refuses; Cerrar closes. */
public class ActivacionTest extends Escenario {

    @Test
    public void laActivacionRechazadaNoGuardaNadaYCerrarCierra() {
        SerialActivity serial = Robolectric.buildActivity(SerialActivity.class).setup().get();
        escribir(serial, R.id.editTextSerialNumber, "ABC-123");
        pulsar(serial, R.id.btnAceptar);

        esperarToast("Serial no válido: el dispositivo no fue activado.");
        // Both the stored row and the static copy in LoginActivity are checked, because a refusal
        // must leave neither of them set.
        assertNull(db().ajerureSerialDAO().getFirst());
        assertNull(LoginActivity.DatosSerial);

        pulsar(serial, R.id.btnClose);
        assertTrue(serial.isFinishing());
    }
}
