/*
 * Lets the user view and edit the stored device configuration: a voucher type, a branch and a
 * machine IP. The screen opens read-only, then loads voucher types from the server, then branches,
 * and fills the fields from the first stored Configuration row only once both maps exist. The
 * action button's first press enters edit mode. Its second press checks the typed codes against
 * the loaded maps, asks the server for a voucher range for that branch, type and IP, and saves
 * only when one comes back. Picking from a list goes through BuscadorActivity, which gets its
 * items from its static DataSource field and returns the chosen item as a Serializable extra.
 */
package com.zenteno.inventario;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.zenteno.inventario.Database.AjerureDB;
import com.zenteno.inventario.Database.Persistencia.ConfigurationDAO;
import com.zenteno.inventario.Model.Dominio.Configuration;
import com.zenteno.inventario.Model.Dominio.DetPC;
import com.zenteno.inventario.Model.Dominio.Sucursal;
import com.zenteno.inventario.Model.Dominio.TipoComprobante;
import com.zenteno.inventario.Model.Response.SucursalResponse;
import com.zenteno.inventario.Model.Response.TipoComprobanteResponse;
import com.zenteno.inventario.Service.SucursalService;
import com.zenteno.inventario.Service.TipoComprobanteService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

public class ConfiguracionActivity extends AppCompatActivity {
    private EditText TxtComprobante;
    private EditText TxtIP;
    private EditText TxtSucursal;

    private TextView  LblSucursal;
    private TextView LblComprobante;
    private Button BtnAccion;
    private Button BtnCancelar;
    private Button BtnBuscarSucursal;
    private Button BtnBuscarComprobante;

    /**
     * False while read-only; Modificar uses it to decide whether a press enters edit mode or
     * validates and saves.
     */
    private boolean modificando;

    /**
     * Keyed by the trimmed, upper-cased code the user types, so Modificar can look an entry up
     * directly; for example " f01" is stored under "F01".
     */
    private HashMap<String, TipoComprobante> ListaComprobante;
    private HashMap<String, Sucursal> ListaSucursal;
    private HashMap<String, Sucursal> HashComprobante;
    private HashMap<String, Sucursal> HashSucursal;

    /**
     * Current selections, set by the pickers, by AsignarDataBinding and by Modificar's lookups;
     * Grabar reads codsucursal and codcomprobante from them.
     */
    private Sucursal sucursal;
    private DetPC detPC;
    private TipoComprobante tipoComprobante;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configuracion);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }


        TxtComprobante=findViewById(R.id.txtComprobante);
        TxtSucursal=findViewById(R.id.txtSucursal);

        // Enter on an empty field opens the matching search screen. Otherwise it moves focus to
        // the next field. Other keys reach the field.
        TxtComprobante.setOnKeyListener((v,keyCode,event)->{
            if (Function.IsEnter(event)) {
                if (TxtComprobante.getText().toString().equals(""))
                    BtnBuscarComprobante.performClick();
                else
                    TxtSucursal.requestFocus();
            }
            // Returning true for every Enter key event, down and up alike, consumes it so the
            // field never receives the Enter itself; the action runs only for events
            // Function.IsEnter accepts.
            return keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER;
        });

        // TxtIP is assigned further down, which works because the lambda reads the field only when
        // a key arrives, after onCreate has finished.
        TxtSucursal.setOnKeyListener((v,keyCode,event)->{
            if (Function.IsEnter(event)) {
                if (TxtSucursal.getText().toString().equals(""))
                 BtnBuscarSucursal.performClick();
                 else
                    TxtIP.requestFocus();
            }
            return keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER;
        });

        TxtIP=findViewById(R.id.txtIP);
        BtnBuscarSucursal=findViewById(R.id.txtBuscarSucursal);
        BtnBuscarComprobante=findViewById(R.id.btnBuscarComprobante);

        LblSucursal=findViewById(R.id.lblSucursal);
        LblComprobante=findViewById(R.id.lblComprobante);
        BtnAccion=findViewById(R.id.btnAccion);
        BtnCancelar=findViewById(R.id.btnCancelar);

        BtnAccion.setOnClickListener(v->{
           this.Modificar();
        });


        BtnCancelar.setOnClickListener(v-> this.Cancelar());
        progressBar=findViewById(R.id.progressBar);

        // Runs Cancelar so the screen opens read-only, with the action button labeled Modificar
        // and the cancel button hidden.
        BtnCancelar.performClick();
        try {
            // Starts the load chain: voucher types, then branches, then the stored configuration;
            // an exception thrown while starting it is swallowed and the screen stays open.
            cargarComprobanteInventario();
        }
        catch (Exception ex) {}
    }
    /**
     * Leaves edit mode without touching the field contents: inputs disabled, flag cleared, label
     * reset and cancel hidden. Grabar also reaches it after a successful save.
     */
    private void Cancelar()
    {

        setEnabled(false);
        modificando=false;
        BtnAccion.setText("Modificar");
        BtnCancelar.setVisibility(View.INVISIBLE);
    }

    /**
     * Needs both ListaComprobante and ListaSucursal filled, which is why it runs only at the end
     * of cargarSucursal.
     */
    private void AsignarDataBinding() throws InterruptedException {

             ConfigurationDAO configuracion=AjerureDB.getInstance(this).configuracionDAO();
             Configuration config_actual=configuracion.getFirst();

                  if (config_actual!=null) {
                      // The maps are keyed by the visible code, not by the stored internal code,
                      // so the match scans every value; with no match the selection is cleared.
                      Optional<TipoComprobante> comprobante=ListaComprobante.values().stream().filter(c->c.codcomprobante.equals(config_actual.codcomprobante)).findFirst();
                      setComprobante(comprobante.isPresent()?comprobante.get():null);
                      Optional<Sucursal> sucursal=ListaSucursal.values().stream().filter(c->c.codsucursal.equals(config_actual.codsucursal)).findFirst();
                      setSucursal(sucursal.isPresent()?sucursal.get():null);
                      TxtIP.setText(config_actual.ip_maquina);
                            }
                  else {
                      setComprobante(null);
                      setSucursal(null);
                      TxtIP.setText("");
                            }

    }


    /**
     * Covers only the three inputs and the two search buttons; the action and cancel buttons stay
     * usable in both modes.
     */
    private void setEnabled(boolean enabled)
    {
        TxtComprobante.setEnabled(enabled);
        TxtSucursal.setEnabled(enabled);
        TxtIP.setEnabled(enabled);
        BtnBuscarSucursal.setEnabled(enabled);
        BtnBuscarComprobante.setEnabled(enabled);
    }


    private void cargarComprobanteInventario() {
      LoginActivity.apiService
              .createService(TipoComprobanteService.class)
              .GetComprobantesInventario()
              .enqueue(Function.callbackHandler(this, response -> {
                  try {
                      var rs = (List<TipoComprobanteResponse>) response.body();
                      // A new map is built on each response; if two entries share a code, the
                      // later one replaces the earlier.
                      ListaComprobante = new HashMap<>();
                      if (rs == null) {
                          Function.MessageOnMainThread(this, "No se ha podido contactar con el servidor o a ocurrido un error al recuperar los datos.");
                          this.finish();
                      }

                      for (TipoComprobanteResponse tr : rs) {
                          ListaComprobante.put(tr.numtipocompro.trim().toUpperCase(Locale.ROOT), tr);
                      }
                      // Chained here so branches load only after voucher types are in place.
                      this.cargarSucursal();
                  } catch (Exception ex) {

                  }
              },progressBar));

        // Both launchers are registered synchronously while onCreate runs, since AndroidX requires
        // registration before the activity is started.
        ActivityResultLauncher<Intent> comprobanteLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                        result -> {
                            if (result.getResultCode() == RESULT_OK) {
                                // Any other result code clears the selection.
                                TipoComprobante t= (TipoComprobante)result.getData().getExtras().getSerializable(BuscadorActivity.EXTRA_RESULTADO);
                                this.setComprobante(t);

                            }
                            else
                            {
                                this.setComprobante(null);
                            }
                        });

        ActivityResultLauncher<Intent> sucursalLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                        result -> {
                            if (result.getResultCode() == RESULT_OK) {
                                // The cast holds because the list given to the search screen is
                                // built from ListaSucursal's values.
                                Sucursal t= (Sucursal)result.getData().getExtras().getSerializable(BuscadorActivity.EXTRA_RESULTADO);
                                this.setSucursal(t);
                            }
                            else
                            {
                                this.setSucursal(null);
                            }

                        });

        BtnBuscarSucursal.setOnClickListener(view -> {
            Intent intent = new Intent(this, BuscadorActivity.class);
            intent.putExtra("TITULO","Buscar Sucursal");
            // The static field must be set before launching, because BuscadorActivity reads it in
            // its onCreate; a new list is built from the map's values on every click.
            BuscadorActivity.DataSource=new ArrayList<>(ListaSucursal.values());
            sucursalLauncher.launch(intent);
        });


        BtnBuscarComprobante.setOnClickListener(view -> {
            Intent intent = new Intent(this, BuscadorActivity.class);
            intent.putExtra("TITULO","Buscar Tipo de Comprobante");
            BuscadorActivity.DataSource=new ArrayList<>(ListaComprobante.values());
            comprobanteLauncher.launch(intent);
        });



    }

    /**
     * Keeps the field, its label and tipoComprobante in step, and null clears all three; the code
     * is shown trimmed, so " F01 " appears as "F01".
     */
    private void setComprobante(TipoComprobante tr)
    {
        if (tr!=null) {
            TxtComprobante.setText(tr.numtipocompro.trim());
            LblComprobante.setText(tr.descomprobante.trim());
            tipoComprobante = tr;
        }
        else {
            TxtComprobante.setText("");
            LblComprobante.setText("");
            tipoComprobante = null;
        }
     }

    /**
     * Same as setComprobante for the branch field, its label and sucursal.
     */
    private void setSucursal(Sucursal tr)
    {
        if (tr!=null) {
            TxtSucursal.setText(tr.numsucursal.trim());
            LblSucursal.setText(tr.dessucursal.trim());
            sucursal = tr;
        }
        else
        {
            TxtSucursal.setText("");
            LblSucursal.setText("");
            sucursal = null;
        }
    }

    private void Modificar()
    {
        if (this.modificando==false) {
            setEnabled(true);
            BtnAccion.setText("Grabar");
            BtnCancelar.setVisibility(View.VISIBLE);
            modificando=true;
        }
        else{

            // The typed code wins over any earlier picker choice: it is trimmed, upper-cased and
            // looked up again, so " s01" finds the entry stored under "S01".
            String numsucursal=TxtSucursal.getText().toString().trim().toUpperCase(Locale.ROOT);
            if (numsucursal.equals("")) {
                Toast.makeText(this,"Debe de ingresar una sucursal",Toast.LENGTH_SHORT).show();
                TxtSucursal.requestFocus();
                return;
            }

            if (ListaSucursal.containsKey(numsucursal)) sucursal=ListaSucursal.get(numsucursal);
            else
            {
                Toast.makeText(this,"Sucursal no existe...",Toast.LENGTH_SHORT).show();
                TxtSucursal.requestFocus();
                return;
            }




            // The branch is checked before the voucher type, so when both are wrong only the
            // branch message shows and focus lands on that field.
            String numtipocompro=TxtComprobante.getText().toString().trim().toUpperCase(Locale.ROOT);
            if (numtipocompro.equals("")) {
                Toast.makeText(this,"Debe de ingresar un tipo de comprobante...",Toast.LENGTH_SHORT).show();
                TxtComprobante.requestFocus();
                return;
            }

            if (ListaComprobante.containsKey(numtipocompro)) tipoComprobante=ListaComprobante.get(numtipocompro);
            else
            {
                Toast.makeText(this,"Tipo de Comprobante no existe...",Toast.LENGTH_SHORT).show();
                TxtComprobante.requestFocus();
                return;
            }

            // Trimmed and upper-cased only for the range request; Grabar stores the field text as
            // typed.
            String ip=TxtIP.getText().toString().trim().toUpperCase(Locale.ROOT);

            LoginActivity.apiService
                    .createService(TipoComprobanteService.class)
                    .GetRangoComprobante(sucursal.codsucursal,tipoComprobante.codcomprobante,ip)
                    .enqueue(Function.callbackHandler(this,400, rs -> {

                        // With no range nothing is saved and the screen stays in edit mode, so the
                        // user can change the values and press again.
                        if (rs == null)
                        {
                            Function.MessageOnMainThread(this,"No existe rango de comprobante disponible para esta máquina.");
                            return;
                        }
                        else
                            Grabar();
            }));

        }
    }



    /**
     * Keeps a single configuration row: the first row is updated in place, or a new one is
     * inserted when none exists. It runs on its own thread so the database work stays off the UI
     * thread.
     */
    private void Grabar()
    {



        Thread thread = new Thread(() -> {
            Configuration config_actual;
            Configuration config=new Configuration();
            ConfigurationDAO configuracion=AjerureDB.getInstance(this).configuracionDAO();
            config_actual=configuracion.getFirst();
            if (config_actual==null)
            {
                config.codcomprobante=tipoComprobante.codcomprobante;
                config.ip_maquina=TxtIP.getText().toString();
                config.codsucursal=sucursal.codsucursal;
                configuracion.insert(config);
                config_actual=config;
            }
            else
            {
                config_actual.codcomprobante=tipoComprobante.codcomprobante;
                config_actual.ip_maquina=TxtIP.getText().toString();
                config_actual.codsucursal=sucursal.codsucursal;
                configuracion.update(config_actual);
            }


            // Publishes the saved values through LoginActivity's static Config, so other screens
            // use them without reading the database again.
            LoginActivity.Config=config_actual;
            modificando=false;
            Function.MessageOnMainThread(this,"Grabado correctamente");
            // Widget changes must run on the UI thread; the cancel click returns the screen to
            // read-only.
            runOnUiThread(() -> BtnCancelar.performClick());
        });
        thread.start();

    }

    /**
     * Follows the same pattern as the voucher-type load, keyed by numsucursal, and then fills the
     * fields from storage.
     */
    private void cargarSucursal() {
        LoginActivity.apiService
                .createService(SucursalService.class)
                .ListaSucursal()
                .enqueue(Function.callbackHandler(this, response -> {
                    try {
                        var rs = (List<SucursalResponse>) response.body();
                        ListaSucursal = new HashMap<>();
                        if (rs == null) {
                            Function.MessageOnMainThread(this, "No se ha podido contactar con el servidor o a ocurrido un error al recuperar los datos.");
                            this.finish();
                        }

                        for (SucursalResponse tr : rs) {
                            ListaSucursal.put(tr.numsucursal.trim().toUpperCase(Locale.ROOT), tr);
                        }
                        // Declared to throw InterruptedException, so it sits inside the try;
                        // anything thrown there is dropped without a message.
                        this.AsignarDataBinding();
                    }
                    catch (Exception ex){

                    }
                },progressBar));
    }
}
