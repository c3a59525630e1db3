/*
 * Main menu with three image buttons. Carga opens the inventory screen only once
 * LoginActivity.Config is set. Modificar opens the same screen with the "modificar" extra set to
 * 1, and Configuracion opens the settings screen. Any exception during setup is caught with
 * nothing done, so the menu can show with buttons that do not respond.
 */
package com.zenteno.inventario;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class MenuActivity extends AppCompatActivity {
    private ImageView btnCarga;
    private ImageView btnModificar;
    private ImageView btnConfiguracion;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try{
            setContentView(R.layout.menu);

            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }

            btnCarga = this.findViewById(R.id.btnCarga);
            btnConfiguracion = this.findViewById(R.id.btnConfiguracion);
            btnModificar = this.findViewById(R.id.btnModificar);

            btnCarga.setOnClickListener(view -> {
                // Config comes from LoginActivity.onCreate; without it loading is refused.
                // Modificar has no such check.
                if(LoginActivity.Config == null){
                    Function.MessageOnMainThread(this, "Primero debe configurar el dispositivo!");
                    return;
                }
                Intent intent = new Intent(this, InventarioActivity.class);
                startActivity(intent);
            });

            btnModificar.setOnClickListener(view -> {
                Intent intent = new Intent(this, InventarioActivity.class);
                // InventarioActivity reads this extra to choose ModificarInventarioActivity over
                // the detail screen.
                intent.putExtra("modificar",1);
                startActivity(intent);
            });

            btnConfiguracion.setOnClickListener(view -> {
                Intent intent = new Intent(this, ConfiguracionActivity.class);
                startActivity(intent);
            });

        }catch (Exception ex){

        }

    }
}
