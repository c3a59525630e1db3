/*
 * Entry screen that fills the static state the other activities read. That state is the JSON
 * mapper, the API client, the table colors, the device configuration, the activation data and the
 * logged-in user. onCreate picks colors for day or night and builds a client for the current base
 * URL. It also starts the activation check and loads the configuration. A login needs activation
 * data. It sends username, password and serial, and on success rebuilds the client with the token
 * before opening the menu.
 */
package com.zenteno.inventario;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zenteno.inventario.ApiClientGenerator.ApiClientGenerator;
import com.zenteno.inventario.Database.AjerureDB;
import com.zenteno.inventario.Model.Dominio.AjerureSerial;
import com.zenteno.inventario.Model.Dominio.Configuration;
import com.zenteno.inventario.Model.Request.LoginRequest;
import com.zenteno.inventario.Model.Response.LoginResponse;
import com.zenteno.inventario.Service.LoginService;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    EditText username;
    EditText password;
    Button loginButton;

    AppCompatActivity me = null;
    /**
     * Holds the reply of the last successful login, including the token and the description shown
     * in the welcome text.
     */
    public static LoginResponse DatosUsuario;
    /**
     * First configuration row from the local database, read in onCreate; MenuActivity refuses
     * Carga while it is null.
     */
    public static Configuration Config;
    /**
     * Set by VerificarSerial once activation is confirmed; the login button requires it.
     */
    public static AjerureSerial DatosSerial;

    /**
     * Shared with Function.showError for parsing error bodies.
     */
    public static ObjectMapper objectMapper = new ObjectMapper();
    /**
     * Replaced on each login attempt and again after success, so services created later use the
     * current URL and token.
     */
    public static ApiClientGenerator apiService;

    public static int TABLE_COLOR_ODD;
    public static int TABLE_COLOR_EVEN;
    /**
     * Default base URL; VerificarSerial may replace it with the one stored for the active serial.
     */
    public static String INVENTARIO_BASE_URL = "http://api.inventario.example:3025/api/";
    private boolean isProcessing = false;

    /**
     * Runs the activation check and the database read on a new thread. If the device is not
     * active, SerialActivity is opened. Otherwise the stored API URL and serial become the shared
     * values.
     */
    private void VerificarSerial(){
        new Thread(()->{
            if(!SerialActivity.isActive(me.getApplicationContext())) {
                Intent intent = new Intent(this, SerialActivity.class);
                startActivity(intent);
            } else {
                AjerureSerial activo = AjerureDB.getInstance(getApplicationContext()).ajerureSerialDAO().getFirst();
                INVENTARIO_BASE_URL = activo.url_api_inventario;
                DatosSerial = activo;
            }
        }).start();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        me = this;

        if (Function.isNightMode(this)) {
            TABLE_COLOR_ODD = ContextCompat.getColor(me, R.color.verde_oscuro);
            TABLE_COLOR_EVEN = ContextCompat.getColor(me,R.color.verde_tileria);
        } else {
            TABLE_COLOR_ODD = ContextCompat.getColor(me,R.color.verde_claro);
            TABLE_COLOR_EVEN = ContextCompat.getColor(me,R.color.verde_mas_claro);
        }

        // The default URL gets a fixed banner; any other URL is shown as is.
        if(INVENTARIO_BASE_URL.equals("http://api.inventario.example:3025/api/")){
            Toast.makeText(getApplicationContext(), "DEMO PRODUCCIÓN", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getApplicationContext(), INVENTARIO_BASE_URL, Toast.LENGTH_LONG).show();
        }

        // The background check may change INVENTARIO_BASE_URL after this, which is why the login
        // click builds the client again.
        apiService = new ApiClientGenerator(INVENTARIO_BASE_URL);

        VerificarSerial();
        Config = AjerureDB.getInstance(getApplicationContext()).configuracionDAO().getFirst();

        username = findViewById(R.id.username);
        password = findViewById(R.id.password);
        loginButton = findViewById(R.id.loginButton);

        loginButton.setOnClickListener(view -> {
            if(isProcessing)
                return;
            // The background check may not have finished, or may have found no activation. The
            // click then starts it again and asks the user to retry.
            if(DatosSerial == null){
                VerificarSerial();
                Toast.makeText(getApplicationContext(), "Producto no activado", Toast.LENGTH_SHORT).show();
                return;
            }
            isProcessing = true;
            apiService = new ApiClientGenerator(INVENTARIO_BASE_URL);
            LoginService login = apiService.createService(LoginService.class);
            Call<LoginResponse> call = login.login(
                    new LoginRequest(
                        username.getText().toString(),
                            password.getText().toString(),
                            DatosSerial.serial)
            );
            // 400 replies are parsed as BadRequest by showError, and only a 200 reaches this
            // lambda with the LoginResponse body.
            Callback exito = Function.callbackHandler(me, 400, (LoginResponse rs) -> {
                // EXITOSO
                // MANEJAR LoginResponse
                DatosUsuario = rs;
                Function.MessageOnMainThread(me, "Bienvenido " + DatosUsuario.descripcion);
                try {
                    // Rebuilt with the token so requests made from the next screens carry it.
                    apiService = new ApiClientGenerator(INVENTARIO_BASE_URL, DatosUsuario.token);
                    Intent myIntent = new Intent(this, MenuActivity.class);
                    startActivity(myIntent);
                }catch(Exception ex){
                    Function.MessageOnMainThread(me, ex.getMessage());
                } finally {
                    isProcessing = false;
                }
            });
            // A refused or failed login frees the button too, so the user can try again.
            call.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> c, Response<LoginResponse> response) {
                    isProcessing = false;
                    exito.onResponse(c, response);
                }

                @Override
                public void onFailure(Call<LoginResponse> c, Throwable t) {
                    isProcessing = false;
                    exito.onFailure(c, t);
                }
            });
        });
    }
}
