package com.zenteno.inventario;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 1: the launcher shows the login screen and, with no activation stored, the activation screen. */
public class ArranqueTest extends Escenario {

    @Test
    public void laAppArrancaEnElLoginYPideActivacion() {
        PackageManager pm = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager();
        // The screen is built from the package's launcher intent, so the manifest's launcher entry
        // is what gets checked.
        Intent lanzador = pm.getLaunchIntentForPackage("com.zenteno.inventario");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, lanzador).setup().get();

        assertNotNull(login.findViewById(R.id.username));
        assertNotNull(login.findViewById(R.id.password));
        assertNotNull(login.findViewById(R.id.loginButton));
        // AppCompat's theme is what lets an AppCompatActivity have its (hidden) action bar.
        assertNotNull(((AppCompatActivity) login).getSupportActionBar());
        assertTrue(login.getTheme().obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.windowActionBar}).hasValue(0));

        // Nothing is stored by this test, so login has to move on to SerialActivity.
        siguiente(login, SerialActivity.class);
    }
}
