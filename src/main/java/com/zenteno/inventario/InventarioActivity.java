/*
 * Screen where the user types an opening number and checks it against the inventory service. The
 * found record is shown in four labels. Aceptar opens either the modify screen or the detail
 * screen, depending on the "modificar" extra, and passes numapertura along. When that screen
 * returns, the stored record and the input are cleared, so the next action needs a fresh query.
 * DatosInventario holds the last successful result, and isProcessing keeps two checks from
 * overlapping.
 */
package com.zenteno.inventario;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.zenteno.inventario.Model.Response.ConsultaInventarioResponse;
import com.zenteno.inventario.Service.InventarioService;

import retrofit2.Call;

public class InventarioActivity extends AppCompatActivity {
    /**
     * Points to this activity; assigned in onCreate for use in lambdas that show toasts.
     */
    AppCompatActivity me;
    EditText txtNumeroApertura;
    TextView txtControlador;
    TextView txtCantidadProductos;
    TextView txtFechaInicio;
    TextView txtFechaFin;
    /**
     * Set only by a 200 reply in verifyNumapertura. Cleared by any other reply and when the
     * launched screen returns.
     */
    private ConsultaInventarioResponse DatosInventario = null;
    /**
     * 1 means Aceptar opens ModificarInventarioActivity; 0 means InventarioDetalleActivity.
     */
    private int modificar = 0;
    /**
     * Set just before the query is sent. Cleared in the finally block of the response consumer.
     */
    private boolean isProcessing = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inventario);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        try{
            // When the activity is started without extras, getExtras() is null. The catch then
            // leaves modificar at 0, as for the Carga button.
            if(getIntent().getExtras().getInt("modificar") == 1){
                modificar = 1;
            }
        } catch (Exception ex){
            modificar = 0;
        }

        txtNumeroApertura = findViewById(R.id.txtNumeroApertura);
        txtControlador = findViewById(R.id.txtControlador);
        txtCantidadProductos = findViewById(R.id.txtCantidadProductos);
        txtFechaInicio = findViewById(R.id.txtFechaInicio);
        txtFechaFin = findViewById(R.id.txtFechaFin);
        Button btnAceptar = findViewById(R.id.btnAceptar);
        Button btnCancelar = findViewById(R.id.btnCancelar);
        Button btnVerificar = findViewById(R.id.btnVerificar);

        btnVerificar.setOnClickListener(view->{
            this.verifyNumapertura();
        });

        btnCancelar.setOnClickListener(view->{
            this.finish();
        });

        me = this;

        // Enter queries again when nothing is loaded or the typed number differs from the loaded
        // one. It acts as Aceptar only when the same number is already loaded. For example, with
        // "15" loaded, typing "16" and pressing Enter sends a new query. Returning true consumes
        // the key-down.
        txtNumeroApertura.setOnKeyListener((v, keyCode, event) -> {
            if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
                if(DatosInventario == null){
                    this.verifyNumapertura();
                } else {
                    if (DatosInventario.numapertura.equals(txtNumeroApertura.getText().toString()))
                        btnAceptar.performClick();
                    else {
                        this.verifyNumapertura();
                    }
                }
                return true;
            }
            return false;
        });
        // Registered inside onCreate because result launchers must be registered before the
        // activity starts. The result itself is ignored: any return resets the labels to "No
        // encontrado." and empties the input.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    DatosInventario = null;
                    setDatos(null);
                    txtNumeroApertura.setText("");
                }
        );
        btnAceptar.setOnClickListener(view -> {
            if(DatosInventario != null){
                // An inventory counts as closed when fechafin holds a real value. Both null and
                // the text "null", in any case, are treated as still open.
                if(DatosInventario.fechafin != null && !DatosInventario.fechafin.equalsIgnoreCase("null")) {
                    Function.MessageOnMainThread(me, "Inventario ya cerrado.");
                    return;
                }
                Intent intent;
                if(modificar == 1){
                    intent = new Intent(this, ModificarInventarioActivity.class);
                }else {
                    intent = new Intent(this, InventarioDetalleActivity.class);
                }
                intent.putExtra("numapertura", DatosInventario.numapertura);
                activityResultLauncher.launch(intent);
            } else {
                // Without loaded data, a non-empty input starts a query. The "not found or
                // loading" message is shown either way.
                if(!txtNumeroApertura.getText().toString().equals("")) {
                    this.verifyNumapertura();
                }
                Function.MessageOnMainThread(me, "Número de apertura no encontrado o en carga.");
            }
        });
    }

    private ActivityResultLauncher<Intent> activityResultLauncher;
    /**
     * Reads the DatosInventario field rather than rs, so callers assign the field before calling.
     */
    private void setDatos(ConsultaInventarioResponse rs) {
        if(DatosInventario != null){
            txtControlador.setText("Controlador: "+DatosInventario.controlador);
            txtCantidadProductos.setText("Cantidad Productos: "+ DatosInventario.cantidadproductos);
            txtFechaInicio.setText("Fecha Inicio: "+ DatosInventario.fechainicio);
            txtFechaFin.setText("Fecha Fin: "+ DatosInventario.fechafin);
        } else {
            txtControlador.setText("Controlador: No encontrado.");
            txtCantidadProductos.setText("Cantidad Productos: No encontrado.");
            txtFechaInicio.setText("Fecha Inicio: No encontrado.");
            txtFechaFin.setText("Fecha Fin: No encontrado.");
        }
    }
    private void verifyNumapertura(){
        // A second check while one is pending returns at once, before any toast is shown.
        if(isProcessing)
            return;
        if(!txtNumeroApertura.getText().toString().equals("")) {
            isProcessing = true;
            Toast.makeText(me, "Verificando apertura...", Toast.LENGTH_SHORT).show();

            Call<ConsultaInventarioResponse> call = LoginActivity.apiService.createService(InventarioService.class)
                    .ConsultaInventario(txtNumeroApertura.getText().toString());
            // This callbackHandler variant passes every status to the lambda, so the lambda splits
            // 200 from other codes itself.
            call.enqueue(Function.callbackHandler(me, (response)->{
                try {
                    if (response.code() == 200) {
                        DatosInventario = (ConsultaInventarioResponse) response.body();
                        setDatos(DatosInventario);
                        // A non-null fechafin adds a "cierre" warning, and "Apertura
                        // verificada..." is still shown after it.
                        if (DatosInventario.fechafin != null) {
                            Function.MessageOnMainThread(me, "Apertura ya cuenta con un cierre...");
                        }
                        Function.MessageOnMainThread(me, "Apertura verificada...");
                        findViewById(R.id.btnAceptar).requestFocus();
                    } else {
                        DatosInventario = null;
                        setDatos(DatosInventario);
                        // Non-200 replies show the parsed BadRequest message, or the exception
                        // text when parsing fails.
                        Function.showError(this, response);
                    }
                } finally {
                    isProcessing = false;
                }
            }));
        } else {
            Toast.makeText(me, "Debe de ingresar número de apertura!", Toast.LENGTH_SHORT).show();
        }
    }

}
