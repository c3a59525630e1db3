package com.zenteno.inventario.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zenteno.inventario.LoginActivity;
import com.zenteno.inventario.R;
import com.zenteno.inventario.SerialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * Stand-in for the device that starts the app (the README's start command, not a test): starts
 * the stub servers, points SerialActivity.URL_SERIAL at the activation stand-in, launches
 * LoginActivity under Robolectric as the launcher does, prints what the screens show and writes
 * the login screen to target/login.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Inicio {

    @Test
    public void iniciar() throws Exception {
        try (ServidorInventario inventario = new ServidorInventario();
             ServidorActivacion activacion = new ServidorActivacion()) {
            SerialActivity.URL_SERIAL = activacion.url();
            System.out.println("Servidor de inventario: " + inventario.url() + " | activación: " + activacion.url());
            Intent lanzador = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("com.zenteno.inventario");
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, lanzador).setup().get();
            System.out.println("Login, toast: " + ShadowToast.getTextOfLatestToast());

            View pantalla = login.getWindow().getDecorView();
            Bitmap imagen = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
            pantalla.draw(new Canvas(imagen));
            try (FileOutputStream png = new FileOutputStream("target/login.png")) {
                imagen.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            System.out.println("Pantalla de login: target/login.png");

            Intent siguiente = null;
            // Unlike a device, where the main looper runs on its own, Robolectric's main looper
            // here runs posted work only when idled, so the loop sleeps and idles for up to 500 ×
            // 10 ms until LoginActivity starts its next screen.
            for (int i = 0; i < 500 && siguiente == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
                siguiente = shadowOf(login).getNextStartedActivity();
            }
            System.out.println("Sin activación guardada se abre: " + siguiente.getComponent().getShortClassName());

            SerialActivity serial = Robolectric.buildActivity(SerialActivity.class, siguiente).setup().get();
            ((EditText) serial.findViewById(R.id.editTextSerialNumber)).setText("ABC-123");
            serial.findViewById(R.id.btnAceptar).performClick();
            String aviso = ShadowToast.getTextOfLatestToast();
            for (int i = 0; i < 500 && aviso.equals(ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("Activación de ABC-123, toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
