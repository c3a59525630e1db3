/*
 * Lets the user correct counted quantities of one product across the inventories of an opening,
 * then sends the corrections to the server. onCreate reads the opening number from the intent and
 * starts two Retrofit loads: a product map keyed by barcode or original code, and every
 * per-inventory product record of the opening. A typed code, or one chosen in BuscadorActivity, is
 * checked against the map. The load button copies the matching records into
 * listaproductocantinventario, which backs the ListView. Row taps edit quantities, and Grabar
 * posts one modification per row. Screen state lives in fields, and both loaded collections stay
 * null until their loads succeed.
 */
package com.zenteno.inventario;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zenteno.inventario.Model.Dominio.InventarioDetalle;
import com.zenteno.inventario.Model.Request.MODELO_MODIFICACION_INVENTARIO;
import com.zenteno.inventario.Model.Response.ApiResponse;
import com.zenteno.inventario.Model.Response.ListaInventarioAperturaResponse;
import com.zenteno.inventario.Model.Response.ListaInventarioResponse;
import com.zenteno.inventario.Model.Response.ProductosInventarioAperturaResponse;
import com.zenteno.inventario.Service.InventarioService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModificarInventarioActivity extends AppCompatActivity{
    private EditText txtProducto;

    private Button btnGrabar;
    private Button btnBuscarProducto;
    private Button btnCargarProds;

    private TextView lblProducto;
    private ListView  Detalle;

    ProgressBar Spinner;

    /**
     * True while the per-inventory record load runs; the key listener consumes every key in that
     * time.
     */
    private boolean isLoading = false;
    /**
     * Set by validarProducto when the typed code is a map key and its product is not yet in
     * ListaProductosCargados; Limpiar and every failed validation reset it to null.
     */
    private InventarioDetalle ProductoCargado;
    /**
     * Holds lines built by getProducto and Agregar; validarProducto checks it for duplicate
     * products, and RefreshList sorts it in place with Collections.sort.
     */
    private List<InventarioDetalle> ListaProductosCargados;
    /**
     * When true, Agregar removes the product's earlier entry before re-adding it; Limpiar and
     * LimpiarTODO set it to false.
     */
    private boolean Modificando;
    /**
     * Keyed by codigobarra or codigooriginal, depending on the switch when the last load ran; on
     * duplicate keys the later item of the response wins, as HashMap.put overwrites.
     */
    private HashMap<String, ListaInventarioResponse> ProductosInventario;
    /**
     * Handed to BuscadorActivity as its data source by buscarinventario.
     */
    private List<ListaInventarioAperturaResponse> InventariosCargados;
    /**
     * Opening number taken from the intent; it is sent with every load request and, on save, as
     * the inventory number.
     */
    private String Numapertura;

    private Switch filtrarCodigoOrig;
    /**
     * Rows shown by RefreshListInventarios and indexed by row taps; pregrabacion turns each into a
     * save model, and LimpiarTODO replaces it with an empty list.
     */
    private List<ProductosInventarioAperturaResponse> listaproductocantinventario;
    /**
     * Sum of the counted quantities of the listed rows, recomputed from scratch by
     * ActualizarTotalProd.
     */
    private double cantTotal;
    private TextView lblCantidadTotalProducto;
    private ActivityResultLauncher<Intent> activityResultLauncher;
    /**
     * Prevents launching the searcher twice; set after each launch and cleared in the result
     * callback.
     */
    private boolean buscadorAbierto;
    private InventarioService api;
    public List<MODELO_MODIFICACION_INVENTARIO> lista_modificaciones;
    private List<ListaInventarioResponse> ProductosInventariados;
    /**
     * Every product record of the opening, one per inventory, filled once by
     * cargarProductosInventariados; null before that load succeeds or after it fails.
     */
    private List<ProductosInventarioAperturaResponse> ProductosInventariadosEnAperturaEInventario;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modificarinventario);
        if(getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        ListaProductosCargados = new ArrayList<InventarioDetalle>();
        txtProducto = findViewById(R.id.txtProducto);
        btnGrabar=findViewById(R.id.btnGrabar);
        lblProducto= findViewById(R.id.lblProducto);
        btnBuscarProducto=findViewById(R.id.btnBuscarProducto);
        Spinner=findViewById(R.id.progressBar1);
        Detalle = findViewById(R.id.detalle);
        Intent intent= getIntent();
        // The launching intent must carry a "numapertura" string extra; every request in this
        // screen depends on it.
        Numapertura = intent.getExtras().getString("numapertura");


        filtrarCodigoOrig = findViewById(R.id.filtro);
        // The switch is unchecked before its listener is attached, so this set fires no callback
        // and the check below always takes the barcode branch.
        filtrarCodigoOrig.setChecked(false);

        if (filtrarCodigoOrig.isChecked()) {
            cargarDatosInventarioCodigoOriginal();
        } else {
            cargarDatosInventario();
        }
        // Each toggle reloads the whole map from the server with the other key; until that
        // response arrives, the previous map and its keys stay in use.
        filtrarCodigoOrig.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked)
            {
                cargarDatosInventarioCodigoOriginal();
            }
            else
            {
                cargarDatosInventario();
            }
        });

        // Only Grabar_async uses this instance; the load methods create their own services.
        api = LoginActivity.apiService.createService(InventarioService.class);

        btnCargarProds = findViewById(R.id.btnCargarProds);
        lblCantidadTotalProducto = findViewById(R.id.lblCantidadTotalProducto);

        cantTotal = 0d;
        btnGrabar.setOnClickListener(view ->
        {
            empezar_validaciones_para_grabar();
        });
        // Created before the record load is started, so rows can be appended as soon as the user
        // enters a code.
        listaproductocantinventario=new ArrayList<ProductosInventarioAperturaResponse>();
        cargarProductosInventariados();

        // Returning true consumes the key event. Enter on an empty field opens the searcher,
        // otherwise the text is validated; other keys return false and are typed as usual.
        txtProducto.setOnKeyListener((view, i, keyEvent) -> {
            if (isLoading) {
                return true;
            }
            if (Function.IsEnter(keyEvent)) {
                if (txtProducto.getText().toString().equals(""))
                {
                    BuscarProducto();
                }
                else{
                    validarProducto();
                }

                return true;
            }
            return false;
        });
        btnBuscarProducto.setOnClickListener(view -> {
            BuscarProducto();
        });
        btnCargarProds.setOnClickListener(view -> {
            AgregarProductosInventarios();
        });
        // The row position i is used as an index into listaproductocantinventario, which is the
        // list that RefreshListInventarios puts in the view. The new quantity replaces the row's
        // counted amount, and the total is then recomputed.
        Detalle.setOnItemClickListener((adapterView, view, i, id) -> {
            // Both button callbacks are empty, so only the value callback changes any data.
            Function.getNumericInputDialog(this, "Ingrese la cantidad correcta!", "", (dialog, click) -> {},
                    (dialog, click) -> {},
                    (value) -> {
                        listaproductocantinventario.get(i).setCantidadInventariada(value);
                        RefreshListInventarios();
                    }).show();
        });
        // Validation also runs when the field loses focus, so a code confirmed with Enter may be
        // validated a second time.
        txtProducto.setOnFocusChangeListener((view, isfocus) -> {
            if(!txtProducto.hasFocus()){
                validarProducto();
            }
        });

        // Registered in onCreate because activity result launchers must be registered before the
        // activity is started.
        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    try {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent returnedIntent = result.getData();
                            // The searcher returns the chosen ListaInventarioResponse under the
                            // EXTRA_RESULTADO extra. Its code under the map's current key is used,
                            // and it is then validated like typed input.
                            ListaInventarioResponse iv = (ListaInventarioResponse) returnedIntent
                                    .getExtras()
                                    .getSerializable(BuscadorActivity.EXTRA_RESULTADO);
                            // With the switch off the barcode is used, so the code written back
                            // matches the key the map was built with.
                            txtProducto.setText(filtrarCodigoOrig.isChecked() ? iv.codigooriginal : iv.codigobarra);
                            validarProducto();
                        } else {
                            // A cancelled search clears the field.
                            txtProducto.setText("");
                        }
                        buscadorAbierto=false;
                    }catch(Exception ex)
                    {
                        ToastMessage("Error: "+ex.getMessage());
                    }
                });
    }

    /**
     * BuscadorActivity reads its rows from the static DataSource, so the field is assigned before
     * the launch; any exception is swallowed and leaves the flag false.
     */
    private void buscarinventario() {
        if(buscadorAbierto==false) {
            try {
                Intent intent = new Intent(this, BuscadorActivity.class);
                intent.putExtra("TITULO", "Buscar Productos");
                BuscadorActivity.DataSource = InventariosCargados;
                activityResultLauncher.launch(intent);
                buscadorAbierto = true;
            } catch (Exception e) {

            }
        }
    }

    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setTitle("Salir")
                .setMessage("Si sale sin Grabar la Modificación se perderá la carga actual \n ¿Desea salir de todas formas?")
                .setPositiveButton("Sí", (dialog, which) -> {
                    super.onBackPressed();
                }).setNegativeButton("No", null).show();
    }


    /**
     * Opens the searcher over a fresh list of all map values, so the searcher's list is separate
     * from the map. While the map is still null, it only shows a message.
     */
    void BuscarProducto()
    {
        if(buscadorAbierto==false) {
            List<ListaInventarioResponse> listadefinitiva = new ArrayList<ListaInventarioResponse>();
            if (ProductosInventario == null) {
                ToastMessage("Cargando Inventarios");
                return;
            }
            List<ListaInventarioResponse> lista = new ArrayList<ListaInventarioResponse>(ProductosInventario.values());
            listadefinitiva.addAll(lista);
            try {
                Intent intent = new Intent(this, BuscadorActivity.class);
                intent.putExtra("TITULO", "Buscar Productos");
                BuscadorActivity.DataSource = listadefinitiva;
                activityResultLauncher.launch(intent);
                buscadorAbierto = true;
            } catch (Exception e) {

            }
        }
    }
    /**
     * Collects every record of the opening whose barcode or original code equals the trimmed text.
     * For text "A1", a record with barcode "A1" and one with original code "A1" but another
     * barcode are both added. The text is not checked against the product map, and the record list
     * must already be loaded.
     */
    public void AgregarProductosInventarios()
    {
        String codigobarra=txtProducto.getText().toString().trim();
        if(codigobarra!=null &&codigobarra.length()>0)
        {
            // A record is added when either its barcode or its original code matches the entered
            // text. The else branch makes sure a record that matches both is added only once per
            // search, and a record already listed is not added again.
            for(ProductosInventarioAperturaResponse ProdAper : ProductosInventariadosEnAperturaEInventario) {
                // contains relies on the record class's equals, so duplicates are judged by that.
                if (listaproductocantinventario.contains(ProdAper)) {
                    continue;
                }
                if (ProdAper.getCodigobarra().equals(codigobarra)) {
                    listaproductocantinventario.add(ProdAper);
                } else {
                    if (ProdAper.getCodigooriginal().equals(codigobarra)) {
                        listaproductocantinventario.add(ProdAper);
                    }
                }
            }
            // If the list is still empty, RefreshListInventarios only shows a message; the entry
            // field is cleared either way.
            RefreshListInventarios();
            LimpiarBuscador();
        }
        else
        {
            ToastMessage("Ingrese un Producto!");
        }
    }
    /**
     * Unlike Limpiar, it leaves ProductoCargado and Modificando untouched.
     */
    private void LimpiarBuscador() {
        txtProducto.setText("");
        lblProducto.setText("");
        txtProducto.setEnabled(true);
        txtProducto.requestFocus();
    }

    /**
     * Needs ProductoCargado to be set; it stores the quantity on it, appends it and redraws the
     * ListView from ListaProductosCargados.
     */
    private void Agregar(Double cantidad){
        if (Modificando)
        {
            ListaProductosCargados.remove(ProductoCargado.linea);
        }
        ProductoCargado.cantidad_cargada=cantidad;
        ListaProductosCargados.add(ProductoCargado);
        RefreshList();
        Limpiar();
    }

    /**
     * Redraws the inventory rows and clears the entry field; no row is changed here.
     */
    private void AgregarTodo(Double cantidad){
        RefreshListInventarios();
        Limpiar();
    }

    /**
     * Uses the application context, so it works from network callbacks that run after the
     * activity's views change.
     */
    public  void ToastMessage(String mensaje)
    {
        Toast.makeText(getApplicationContext(), mensaje,Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the position of the first loaded line whose barcode equals the field's current text,
     * or -1 when none does; with barcodes [X, Y] and text Y it returns 1.
     */
    private int CodigoExiste(String codigobarra) {
        int x=0;
        for(InventarioDetalle rs:ListaProductosCargados)
        {
            if (rs.codigobarra.equals(txtProducto.getText().toString()))
                return x;
            x++;
        }
        return -1;
    }

    /**
     * Only the "Sí" button leads to the save; "No" just closes the dialog.
     */
    private void empezar_validaciones_para_grabar(){
        new AlertDialog.Builder(this)
                .setTitle("Modificar Carga de Inventario")
                .setMessage("Desea grabar la modificación?")
                .setPositiveButton("Sí", (dialog, which) -> {
                    pregrabacion();
                }).setNegativeButton("No", null).show();
    }
    /**
     * Builds one model per listed row in display order, carrying its inventory code, product code
     * and counted quantity; an empty list is still sent.
     */
    public void pregrabacion(){
        lista_modificaciones=new ArrayList<MODELO_MODIFICACION_INVENTARIO>();
        MODELO_MODIFICACION_INVENTARIO modelo;
        for(ProductosInventarioAperturaResponse prodaper : listaproductocantinventario){
            modelo= new MODELO_MODIFICACION_INVENTARIO(
                    prodaper.getCodinventario(),
                    prodaper.getCodproducto(),
                    prodaper.getCantidadInventariada()
            );
            lista_modificaciones.add(modelo);
        }
        Grabar_async(lista_modificaciones);
    }
    /**
     * Looks the raw, untrimmed text up as an exact map key, then rejects a product whose
     * codproducto is already in ListaProductosCargados. On success the label shows "original code
     * - description".
     */
    void validarProducto()
    {
        // An empty field is not an error; it just clears the label and the selected product.
        if (txtProducto.getText().toString().equals(""))
        {
            lblProducto.setText("");
            ProductoCargado=null;
            return;
        }
        // The map stays null until its first load ends.
        if (ProductosInventario == null)
        {
            ToastMessage("Cargando Inventarios");
            ProductoCargado=null;
            return;
        }
        // The key is whichever code the last load used, so with the switch on a barcode is
        // reported as unknown.
        if (ProductosInventario.containsKey(txtProducto.getText().toString()))
        {
            ListaInventarioResponse producto;
            producto=ProductosInventario.get(txtProducto.getText().toString());
            for(InventarioDetalle linea : ListaProductosCargados)
            {
                if (linea.codproducto == producto.codproducto)
                {
                    Toast.makeText(getApplicationContext(), "Producto "+producto.desproducto+" ya fue cargado", Toast.LENGTH_SHORT).show();
                    lblProducto.setText("");
                    txtProducto.setText("");
                    ProductoCargado=null;
                    return;
                }
            }
            lblProducto.setText(producto.codigooriginal+" - "+producto.desproducto);
            ProductoCargado=new InventarioDetalle(producto);

        }
        else
        {
            Toast.makeText(getApplicationContext(), "Producto no existe o no se encuentra en esta apertura", Toast.LENGTH_SHORT).show();
            ProductoCargado=null;
        }
    }

    /**
     * Loads every per-inventory record of the opening, with the entry field disabled and the
     * spinner shown meanwhile. A 200 response stores the list and re-enables entry through
     * Limpiar. Any other status or a failure shows the error and closes the screen.
     */
    void cargarProductosInventariados(){
        try {
            isLoading = true;
            InventarioService inventarioService = LoginActivity.apiService.createService(InventarioService.class);
            Call<List<ProductosInventarioAperturaResponse>> call = inventarioService.ObtenerProductosInventarioApertura(Numapertura);

            if (call == null) {
                Log.e("API_DEBUG", "La llamada 'call' es null. No se puede continuar.");
                Toast.makeText(getApplicationContext(), "Error interno: llamada nula", Toast.LENGTH_LONG).show();
            }

            Spinner.setVisibility(View.VISIBLE);
            Spinner.bringToFront();
            txtProducto.setEnabled(false);

            call.enqueue(new Callback<List<ProductosInventarioAperturaResponse>>() {
                public void onResponse(Call<List<ProductosInventarioAperturaResponse>> call, Response<List<ProductosInventarioAperturaResponse>> response) {
                    Log.d("API_RESPONSE", "Código de respuesta: " + response.code());

                    if (response.code() == 200) {
                        ProductosInventariadosEnAperturaEInventario = new ArrayList<>();
                        // A 200 response is taken to carry a non-null body; the items are copied
                        // into a new list.
                        for (ProductosInventarioAperturaResponse item : response.body()) {
                            ProductosInventariadosEnAperturaEInventario.add(item);
                        }
                        Spinner.setVisibility(View.GONE);
                        Limpiar();
                    } else {
                        ProductosInventariadosEnAperturaEInventario = null;
                        // As on a failure, the error is shown and the screen closes.
                        Function.showError(ModificarInventarioActivity.this, response);
                        finish();
                    }

                    // Runs after both branches so the key listener stops swallowing input once a
                    // response arrives.
                    isLoading = false;
                    txtProducto.setEnabled(true);
                }

                public void onFailure(Call<List<ProductosInventarioAperturaResponse>> call, Throwable t) {
                    Log.e("API_DEBUG", "Fallo en la llamada: " + t.getMessage(), t);

                    ProductosInventariadosEnAperturaEInventario = null;
                    Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_SHORT).show();
                    Spinner.setVisibility(View.GONE);
                    isLoading = false;
                    txtProducto.setEnabled(true);
                    finish();
                }
            });
        } catch (Exception ex) {
            // Only the loading flag is reset here; the spinner and the field keep the state set
            // before the exception.
            isLoading = false;
            ex.printStackTrace();
        }
    }


    /**
     * Same request as cargarDatosInventario; only the key differs. An item with barcode "B" and
     * original code "O" is found by typing "O" here and "B" there.
     */
    void cargarDatosInventarioCodigoOriginal()
    {
        txtProducto.setEnabled(true);
        txtProducto.requestFocus();
        try
        {
            InventarioService inventarioService = LoginActivity.apiService.createService(InventarioService.class);
            Call<List<ListaInventarioResponse>> call = inventarioService.ListaInventario(Numapertura);
            Spinner.setVisibility(View.VISIBLE);
            Spinner.bringToFront();
            txtProducto.setEnabled(true);
            call.enqueue(new Callback<List<ListaInventarioResponse>>() {
                public void onResponse(Call<List<ListaInventarioResponse>> call, Response<List<ListaInventarioResponse>> response) {
                    if (response.code() == 200) {
                        ProductosInventario=new HashMap<>();
                        for(ListaInventarioResponse item : response.body())
                        {
                            // Original codes become the keys, so validarProducto and the searcher
                            // result must use codigooriginal.
                            ProductosInventario.put(item.codigooriginal,item);
                        }
                        Spinner.setVisibility(View.GONE);
                    } else {
                        ProductosInventario=null;
                        Function.showError(ModificarInventarioActivity.this, response);
                        Spinner.setVisibility(View.GONE);
                        finish();
                    }
                }

                public void onFailure(Call<List<ListaInventarioResponse>> call, Throwable t) {
                    ProductosInventario = null;
                    Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_SHORT).show();
                    Spinner.setVisibility(View.GONE);
                    finish();
                }
            });
        } catch (Exception ignored) { }
    }

    /**
     * Fills ProductosInventario keyed by barcode. A non-200 response or a failure nulls the map
     * and closes the screen.
     */
    void cargarDatosInventario() {
        txtProducto.setEnabled(true);
        txtProducto.requestFocus();
        try {
            InventarioService inventarioService = LoginActivity.apiService.createService(InventarioService.class);
            Call<List<ListaInventarioResponse>> call = inventarioService.ListaInventario(Numapertura);
            Spinner.setVisibility(View.VISIBLE);
            Spinner.bringToFront();
            call.enqueue(new Callback<List<ListaInventarioResponse>>() {
                public void onResponse(Call<List<ListaInventarioResponse>> call, Response<List<ListaInventarioResponse>> response) {
                    if (response.code() == 200) {
                        ProductosInventario=new HashMap<>();
                        for(ListaInventarioResponse item : response.body())
                        {
                            ProductosInventario.put(item.codigobarra,item);
                        }
                        Spinner.setVisibility(View.GONE);
                    } else {
                        ProductosInventario=null;
                        Function.showError(ModificarInventarioActivity.this, response);
                        Spinner.setVisibility(View.GONE);
                        finish();
                    }
                }

                public void onFailure(Call<List<ListaInventarioResponse>> call, Throwable t) {
                    ProductosInventario = null;
                    Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_SHORT).show();
                    Spinner.setVisibility(View.GONE);
                    finish();
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the numapertura of whichever entry the HashMap iterator yields first, or "" for an
     * empty map; a null map throws a NullPointerException.
     */
    String getNumapertura(HashMap<String,ListaInventarioResponse> productosInventario)
    {
        String rs="";
        Iterator<String> iterator = productosInventario.keySet().iterator();
        if (iterator.hasNext())
        {
            String key=iterator.next();
            // HashMap order is unspecified, so if entries differed in opening, any one of their
            // values could come back.
            rs=productosInventario.get(key).numapertura;
        }
        return rs;
    }

    /**
     * Queries the stock of ProductoCargado's barcode in the map's opening, so a product must be
     * selected first. On 200, each returned record becomes a line whose loaded quantity starts at
     * stockactual, and the list is redrawn. Any other status clears the entry and shows the error.
     */
    void getProducto()
    {
        String numapertura=getNumapertura(ProductosInventario);
        Call<?> call= LoginActivity.apiService.createService(InventarioService.class).ConsultaInventario(numapertura,ProductoCargado.codigobarra);
        Toast.makeText(this, "Verificando producto...", Toast.LENGTH_SHORT).show();
        call.enqueue(Function.callbackHandler(this, response -> {
            if (response.code() == 200) {
                List<ListaInventarioResponse> DatosInventario;
                // The call is typed Call<?>, so the body is cast to the list type expected from
                // ConsultaInventario.
                DatosInventario= (List<ListaInventarioResponse>) response.body();
                InventarioDetalle linea;
                for(ListaInventarioResponse lin : DatosInventario)
                {
                    linea = new InventarioDetalle(lin);
                    linea.cantidad_cargada= lin.stockactual;
                    ListaProductosCargados.add(linea);
                }
                RefreshList();
            } else {
                Limpiar();
                Function.showError(ModificarInventarioActivity.this, response);
            }
        },Spinner));
    }

    /**
     * Resets only the entry state and keeps both lists and the ListView content.
     */
    private void Limpiar() {
        Modificando=false;
        ProductoCargado=null;
        txtProducto.setText("");
        lblProducto.setText("");
        txtProducto.setEnabled(true);
        txtProducto.requestFocus();
    }

    /**
     * Full reset after a successful save: the ListView is detached and the label shows "Cantidad
     * Total: 0.0", since a double is concatenated. A new empty list means the next load starts
     * fresh.
     */
    private void LimpiarTODO() {
        Modificando=false;
        ProductoCargado=null;
        txtProducto.setText("");
        lblProducto.setText("");
        txtProducto.setEnabled(true);
        txtProducto.requestFocus();
        Detalle.setAdapter(null);
        cantTotal = 0d;
        lblCantidadTotalProducto.setText("Cantidad Total: " + cantTotal);
        listaproductocantinventario=new ArrayList<ProductosInventarioAperturaResponse>();
    }

    /**
     * Sorts in place and attaches a new adapter each call. Rows at positions 0, 2, 4 get
     * TABLE_COLOR_EVEN, the others TABLE_COLOR_ODD.
     */
    private void RefreshList() {
        Collections.sort(ListaProductosCargados);
        ArrayAdapter<InventarioDetalle> adapter = new ArrayAdapter<InventarioDetalle>(this, android.R.layout.simple_list_item_1,ListaProductosCargados) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                int color = (position % 2 == 0) ? LoginActivity.TABLE_COLOR_EVEN : LoginActivity.TABLE_COLOR_ODD;
                view.setBackgroundColor(color);
                return view;
            }
        };
        Detalle.setAdapter(adapter);
    }

    /**
     * Attaches a new adapter over the same list each time, so edited quantities show after a
     * redraw. Row text comes from the record's toString. An empty or null list leaves the current
     * view as it is and only shows a message.
     */
    private void RefreshListInventarios() {
        if(listaproductocantinventario!=null&&listaproductocantinventario.size()>0){
                ArrayAdapter<ProductosInventarioAperturaResponse> adapter = new ArrayAdapter<ProductosInventarioAperturaResponse>(this, android.R.layout.simple_list_item_1, listaproductocantinventario) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {

                        View view = super.getView(position, convertView, parent);
                        int color = (position % 2 == 0) ? LoginActivity.TABLE_COLOR_EVEN : LoginActivity.TABLE_COLOR_ODD;
                        view.setBackgroundColor(color);
                        return view;
                    }
                };
                Detalle.setAdapter(adapter);
                // The total is recomputed only after a successful redraw.
                ActualizarTotalProd();
        } else{
            ToastMessage("No se encontraron Inventarios con este Producto!");
        }
    }
    /**
     * Rows with 3.0 and 2.5 give "Cantidad Total: 5.5". With an empty list the total field becomes
     * 0, but the label keeps its old text.
     */
    private void ActualizarTotalProd() {
        cantTotal=0d;
        if(listaproductocantinventario!=null&&listaproductocantinventario.size()>0) {
            for (ProductosInventarioAperturaResponse prodAper : listaproductocantinventario) {
                cantTotal += prodAper.getCantidadInventariada();
            }
            lblCantidadTotalProducto.setText("Cantidad Total: " + cantTotal);
        }
    }
    /**
     * Posts the modifications under a non-cancellable progress dialog, which every path dismisses.
     * Success needs a 2xx status and a body. The server's message is shown, and its OK button
     * clears the whole screen.
     */
    private void Grabar_async(List<MODELO_MODIFICACION_INVENTARIO> modificaciones) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Guardando inventario...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        try {
            // The opening number doubles as the inventory number the endpoint expects.
            String numinventario=Numapertura;

            api.ModificarInventarioNuevo(modificaciones,numinventario).enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    progressDialog.dismiss();
                    if (response.isSuccessful() && response.body() != null) {
                        new AlertDialog.Builder(ModificarInventarioActivity.this)
                                .setTitle("")
                                .setMessage(response.body().getMensaje())
                                .setPositiveButton("Ok", (dialog, which) -> {
                                    LimpiarTODO();
                                })
                                .show();
                    } else {
                        // A 2xx with an empty body is also reported as an invalid response, and
                        // the entered rows are kept.
                        Function.MessageOnMainThread(ModificarInventarioActivity.this, "Error al grabar el inventario. Respuesta no válida.");
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable throwable) {
                    progressDialog.dismiss();
                    throwable.printStackTrace();  // Para ver errores específicos
                    // On a network failure the rows stay listed, so the user can try the save
                    // again.
                    Function.MessageOnMainThread(ModificarInventarioActivity.this, "Error en la API: " + throwable.getMessage());
                }
            });

        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
            // Covers exceptions thrown while building or enqueuing the call, before any callback
            // runs.
            Function.MessageOnMainThread(this, "Ocurrió un error: " + e.getMessage());
        }
    }


}
