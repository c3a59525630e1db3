/*
 * The user enters a serial on this screen and the activation service is asked for it. When the
 * reply carries an ip, that ip is stored as the device's AjerureSerial row, copied into
 * LoginActivity's static fields, and the screen closes. isActive reports whether such a row
 * already exists.
 */
package com.zenteno.inventario;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenteno.inventario.ApiClientGenerator.ApiClientGenerator;
import com.zenteno.inventario.Database.AjerureDB;
import com.zenteno.inventario.Model.Dominio.AjerureSerial;
import com.zenteno.inventario.Model.Response.ActivarSerialResponse;
import com.zenteno.inventario.Service.LoginService;

import java.util.Date;

import retrofit2.Call;

public class SerialActivity extends AppCompatActivity {

    private EditText txtSerial;
    private Button btnCerrar;
    private Button  btnActivar;


    /**
     * Base address of the activation service. It is public and static, so other code can change it
     * before the button is pressed.
     */
    public static String URL_SERIAL = "http://activation.example:3509/";
    public static String SERIAL = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.serial);

        if(getSupportActionBar() != null){
            getSupportActionBar().hide();
        }
        btnCerrar = findViewById(R.id.btnClose);
        btnActivar = findViewById(R.id.btnAceptar);
        txtSerial = findViewById(R.id.editTextSerialNumber);

        btnCerrar.setOnClickListener(view -> finish());

        btnActivar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The try only covers building and enqueuing the request. Exceptions thrown later
                // inside the asynchronous callback are not caught here.
                try{
                    Toast.makeText(getApplicationContext(), URL_SERIAL, Toast.LENGTH_LONG).show();
                    ApiClientGenerator apiService =new ApiClientGenerator(URL_SERIAL);
                    Call<ActivarSerialResponse> call = apiService.createService(LoginService.class).activarDispositivo(txtSerial.getText().toString());
                    // The lambda receives the parsed response as delivered by
                    // Function.callbackHandler; 400 is passed through as given.
                    call.enqueue(Function.callbackHandler(SerialActivity.this,400 ,(ActivarSerialResponse response) -> {
                        AjerureDB db = AjerureDB.getInstance(SerialActivity.this);
                        // A reply without ip counts as a failed activation: nothing is stored and
                        // the screen stays open.
                        if(response.ip == null)
                        {
                            Function.MessageOnMainThread(SerialActivity.this, "Ha ocurrido un error al activar el dispositivo.");
                            return;
                        }
                        // The serial is read again from the field when the reply arrives, so any
                        // edit made while the request was pending is what gets saved.
                        AjerureSerial config = new AjerureSerial("1", txtSerial.getText().toString(), new Date().toString(), response.ip);
                        db.ajerureSerialDAO().insert(config);
                        // Publishes the saved row and its inventory URL to LoginActivity's static
                        // fields, so they apply without re-reading the table.
                        LoginActivity.DatosSerial = config;
                        LoginActivity.INVENTARIO_BASE_URL = config.url_api_inventario;
                        finish();
                    }));
                }catch (Exception ex){
                    Toast.makeText(getApplicationContext(), ex.toString(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    public static boolean isActive(Context context)
    {
        // Check if there is already an active serial number
        AjerureDB db = AjerureDB.getInstance(context.getApplicationContext());
        // True as soon as getFirst returns any row from the table.
        return db.ajerureSerialDAO().getFirst() != null;
    }
}
