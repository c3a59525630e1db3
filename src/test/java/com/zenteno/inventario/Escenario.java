/*
 * Base class for the Robolectric scenario tests. Before each test it starts new inventory and
 * activation servers, points SerialActivity at the activation server, and clears the static state
 * that the activities share. After each test it closes both servers and drops the database
 * singleton, so the next test opens the database afresh. The helpers drive the screens as a user
 * would and run the main looper, with a ten-second limit, until asynchronous HTTP callbacks
 * arrive.
 */
package com.zenteno.inventario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenteno.inventario.Database.AjerureDB;
import com.zenteno.inventario.Model.Dominio.AjerureSerial;
import com.zenteno.inventario.Model.Dominio.Configuration;
import com.zenteno.inventario.Model.Request.InsertarInventarioRequest;
import com.zenteno.inventario.Model.Response.ListaInventarioResponse;
import com.zenteno.inventario.Service.InventarioService;
import com.zenteno.inventario.stubs.ServidorActivacion;
import com.zenteno.inventario.stubs.ServidorInventario;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * Runs each test against fresh stub servers and an empty database, with the app's static state
 * reset; helpers drive the screens as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Escenario {
    /**
     * Captured once at class load, before any test can change it, so that iniciar can restore the
     * base address for every test.
     */
    private static final String URL_CODIGO = LoginActivity.INVENTARIO_BASE_URL;
    protected ServidorInventario servidor;
    protected ServidorActivacion activacion;

    @Before
    public void iniciar() throws Exception {
        servidor = new ServidorInventario();
        activacion = new ServidorActivacion();
        // Each test's activation server has its own address, so this static is set again for every
        // test.
        SerialActivity.URL_SERIAL = activacion.url();
        LoginActivity.INVENTARIO_BASE_URL = URL_CODIGO;
        // These statics outlive both an activity and a test, so they are reset here; otherwise
        // values from the previous test would carry over.
        LoginActivity.DatosSerial = null;
        LoginActivity.DatosUsuario = null;
        LoginActivity.Config = null;
        BuscadorActivity.DataSource = null;
    }

    @After
    public void terminar() throws Exception {
        servidor.close();
        activacion.close();
        // The database is a private static singleton. Closing it and nulling the field by
        // reflection makes the next getInstance call open it afresh.
        Field instancia = AjerureDB.class.getDeclaredField("instance");
        instancia.setAccessible(true);
        AjerureDB db = (AjerureDB) instancia.get(null);
        if (db != null) db.close();
        instancia.set(null, null);
    }

    protected static AjerureDB db() {
        return AjerureDB.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Stores the activation row as SerialActivity would, pointing at the stub server. */
    protected void activar() {
        // The row carries the address of this test's inventory server.
        db().ajerureSerialDAO().insert(new AjerureSerial("1", "SERIAL-1", "hoy", servidor.url()));
    }

    /** Runs the main looper until the condition holds, while the HTTP answers come in. */
    protected static void esperar(BooleanSupplier condicion) {
        esperar(condicion, () -> "Condición no cumplida a tiempo");
    }

    /**
     * Polls for up to 10 seconds. Each turn runs the pending main-looper tasks, where Retrofit
     * delivers its callbacks, checks the condition, then sleeps 10 ms so that OkHttp's threads can
     * answer.
     */
    private static void esperar(BooleanSupplier condicion, Supplier<String> falla) {
        long fin = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < fin) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condicion.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // The failure message is built only when the wait fails, so esperarToast can report the
        // last toast actually seen.
        fail(falla.get());
    }

    protected static void esperarToast(String texto) {
        // Only the latest toast counts: a matching toast followed by a different one does not
        // satisfy the wait.
        esperar(() -> texto.equals(ShadowToast.getTextOfLatestToast()),
                () -> "Se esperaba el aviso \"" + texto + "\"; el último fue \"" + ShadowToast.getTextOfLatestToast() + "\"");
    }

    protected static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void escribir(Activity a, int id, String texto) {
        ((EditText) a.findViewById(id)).setText(texto);
    }

    /**
     * Runs the work the click posted at once, so the caller sees its immediate effects.
     */
    protected static void pulsar(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen of that class that the activity started. */
    protected static Intent siguiente(Activity a, Class<?> clase) {
        Intent[] intent = new Intent[1];
        // Each check consumes one started intent. Intents for other classes are skipped and lost
        // while waiting.
        esperar(() -> (intent[0] = shadowOf(a).getNextStartedActivity()) != null
                && intent[0].getComponent().getClassName().equals(clase.getName()));
        return intent[0];
    }

    /** Stores the device's configuration: branch 001, voucher type INV, this machine. */
    protected void configurar() {
        // The codes 1.0 and 10.0 are what the configuration screen stores for branch 001 and
        // voucher type INV.
        Configuration c = new Configuration();
        c.codsucursal = 1.0;
        c.codcomprobante = 10.0;
        c.ip_maquina = "127.0.0.1";
        db().configuracionDAO().insert(c);
    }

    /** A private field of a screen, to wait for its loads. */
    protected static Object campo(Object objeto, String nombre) {
        // Reads only fields declared on the object's own class, not inherited ones. Any reflection
        // failure is rethrown unchecked.
        try {
            Field f = objeto.getClass().getDeclaredField(nombre);
            f.setAccessible(true);
            return f.get(objeto);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    protected static void enter(Activity a, int id) {
        a.findViewById(id).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a button of the dialog shown last (the app's "Si" is the negative button). */
    protected static void responder(int boton) {
        // The dialog may be a platform AlertDialog or an AppCompat one, and both take the
        // DialogInterface button constants.
        Dialog d = ShadowDialog.getLatestDialog();
        Button b = d instanceof AlertDialog ? ((AlertDialog) d).getButton(boton)
                : ((androidx.appcompat.app.AlertDialog) d).getButton(boton);
        b.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opening 100 as the user opens it from the menu's Carga or Modificar. */
    protected Intent apertura100(MenuActivity menu, int boton) {
        // Needs a logged-in menu and a stored configuration. The opening must be verified before
        // Aceptar starts the counting screen, whose intent is returned for the caller to build.
        pulsar(menu, boton);
        InventarioActivity inv = Robolectric.buildActivity(InventarioActivity.class, siguiente(menu, InventarioActivity.class)).setup().get();
        escribir(inv, R.id.txtNumeroApertura, "100");
        pulsar(inv, R.id.btnVerificar);
        esperarToast("Apertura verificada...");
        pulsar(inv, R.id.btnAceptar);
        return shadowOf(inv).getNextStartedActivityForResult().intent;
    }

    /** Saves a count of opening 100 with the app's own service, as a count saved earlier. */
    protected static void guardarConteo(String codigobarra, double cantidad) throws Exception {
        // LoginActivity.apiService must already be set, as it is after entrar.
        InventarioService api = LoginActivity.apiService.createService(InventarioService.class);
        List<InsertarInventarioRequest> pedido = new ArrayList<>();
        for (ListaInventarioResponse linea : api.ListaInventario("100").execute().body()) {
            // Sends only the opening's line with that barcode, at the given quantity.
            if (linea.codigobarra.equals(codigobarra)) pedido.add(new InsertarInventarioRequest(linea, cantidad));
        }
        // The branch 1.0, voucher 10.0 and machine address are the same values that configurar
        // stores.
        assertEquals(200, api.InsertarInventario(pedido, 1.0, 10.0, "127.0.0.1", "previo").execute().code());
    }

    /** Logs in as admin from LoginActivity, behind the stored activation, and opens the menu. */
    protected MenuActivity entrar() {
        activar();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waits until the stored activation has been loaded into the static before typing the
        // credentials.
        esperar(() -> LoginActivity.DatosSerial != null);
        escribir(login, R.id.username, "admin");
        escribir(login, R.id.password, "1234");
        pulsar(login, R.id.loginButton);
        Intent menu = siguiente(login, MenuActivity.class);
        // A token shows that the login answer was actually received, not only that the menu was
        // started.
        assertNotNull(LoginActivity.DatosUsuario.token);
        return Robolectric.buildActivity(MenuActivity.class, menu).setup().get();
    }
}
