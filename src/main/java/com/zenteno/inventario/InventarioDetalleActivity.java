/*
 * Runs the inventory count screen for one opening number passed in the intent. It loads that
 * opening's products into a map keyed by barcode, or by original code when the filter switch is
 * on, and separately loads the products already counted. Scanned or searched codes are looked up
 * in the map by validarProducto, which sets ProductoCargado; AgregarDetalle and
 * CargarDetalleEnCero then compare the quantity with stock and hand off to Agregar, which fills
 * ListaProductosCargados and the code list ControlProductos behind the item count. Saving first
 * sends every line to a pre-insert validation, shows any differences, and on confirmation inserts
 * them with the same per-screen UUID. In automatic mode each scan is added with quantity 1, and
 * repeated scans raise the existing line.
 */
package com.zenteno.inventario;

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
import com.zenteno.inventario.Model.Request.InsertarInventarioRequest;
import com.zenteno.inventario.Model.Response.ListaInventarioResponse;
import com.zenteno.inventario.Model.Response.ValidarInventarioResponse;
import com.zenteno.inventario.Service.InventarioService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimerTask;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InventarioDetalleActivity extends AppCompatActivity {
    private Button btnAgregar;
    private Button btnGrabar;
    private EditText txtProducto;
    private EditText txtCantidad;
    private Switch Automatico;
    private TextView lblProducto;
    /**
     * Number of distinct products counted, always recomputed from ControlProductos.size() rather
     * than from the number of list rows.
     */
    private int cantItem;
    private TextView lblCantItem;
    ProgressBar Spinner;
    private ListView Detalle;
    private InventarioService api;
    /**
     * Product currently being entered: built by validarProducto from the map, or taken from the
     * list when a row is clicked for editing; null means no valid product, which AgregarDetalle
     * and CargarDetalleEnCero reject.
     */
    private InventarioDetalle ProductoCargado;
    /**
     * Lines counted so far, newest first; it backs the list adapter and is the source of the save
     * request.
     */
    private List<InventarioDetalle> ListaProductosCargados;
    /**
     * True from a row click until the edit is written back; it changes how AgregarDetalle and
     * Agregar treat the entered quantity.
     */
    private boolean Modificando;
    /**
     * The opening's products keyed by codigobarra or by codigooriginal, depending on which loader
     * answered last; a later item with the same key replaces an earlier one, and the map is null
     * before the first response and after a failed load.
     */
    private HashMap<String, ListaInventarioResponse> ProductosInventario;
    /**
     * Products the server reports as already counted in this opening; only the search filter in
     * BuscarProducto reads them.
     */
    private List<ListaInventarioResponse> ProductosInventariados;
    /**
     * Holds String.valueOf(codproducto) once per product; its size is the item count, and in
     * manual mode it blocks a second entry of the same product.
     */
    List<String> ControlProductos; // Lista de control para diferenciar los productos
    /**
     * The codproducto of the last product found by validarProducto, as a string; Agregar passes it
     * to agregarProductoAuto in automatic mode.
     */
    String codProdStr;
    private Button CargarProductoEnCero;
    /**
     * Set when the search screen is launched and cleared in its result callback, so repeated Enter
     * presses on an empty field open it only once.
     */
    private boolean buscadorAbierto;
    private boolean filtrarCodigoOriginial;
    private Switch filtrarCodigoOrig;
    /**
     * Mirrors switchsincargar; when true, BuscarProducto leaves out products already loaded or
     * already counted.
     */
    private boolean filtrarproductossincargar;
    private Switch switchsincargar;
    private ActivityResultLauncher<Intent> activityResultLauncher;
    /**
     * Opening number taken from the intent extra numapertura; every list request to the server is
     * made for it.
     */
    private String Numapertura;
    /**
     * Guards the Enter handler while it validates and, in automatic mode, triggers the add click.
     */
    private boolean validando = false;
    /**
     * Set by the Enter handler so the focus loss it causes by moving to the quantity field does
     * not run validarProducto a second time.
     */
    boolean enterPresionado=false;
    /**
     * Random for each screen instance and sent with both the validation call and the insert call,
     * so both carry the same value.
     */
    private UUID ID= UUID.randomUUID();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inventariodetalle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        ControlProductos = new ArrayList<>();
        ListaProductosCargados = new ArrayList<>();
        txtProducto = findViewById(R.id.txtProducto);
        txtCantidad = findViewById(R.id.txtCantidad);
        Automatico = findViewById(R.id.SwManual);
        btnAgregar = findViewById(R.id.btnAddProduct);
        btnGrabar = findViewById(R.id.btnGrabar);
        lblProducto = findViewById(R.id.lblProducto);
        Spinner = findViewById(R.id.progressBar1);
        Detalle = findViewById(R.id.detalle);
        Intent intent = getIntent();
        lblCantItem = findViewById(R.id.cantidadItems);
        // The launching screen must put numapertura in the extras; it is read directly.
        Numapertura = intent.getExtras().getString("numapertura");
        // Started before the product map load; both requests are enqueued and their callbacks may
        // arrive in either order.
        cargarProductosInventariados();
        switchsincargar=findViewById(R.id.swManual3);
        filtrarCodigoOrig = findViewById(R.id.filtro);
        // The switch is forced off at start, so the first load always keys the map by barcode.
        filtrarCodigoOrig.setChecked(false);
        if (filtrarCodigoOrig.isChecked()) {
            cargarDatosInventarioCodigoOriginal();
        }
        else{ cargarDatosInventario();}
        // Toggling reloads the whole list from the server under the other key; the previous map
        // stays in use until the new response replaces it.
        filtrarCodigoOrig.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cargarDatosInventarioCodigoOriginal();

            } else {
                cargarDatosInventario();

            }
        });


        // Used only on the save path; the loaders create their own service instance.
        api = LoginActivity.apiService.createService(InventarioService.class);
        btnAgregar.setOnClickListener(view -> AgregarDetalle());
        CargarProductoEnCero= findViewById(R.id.btncargarproductoenecero);
        CargarProductoEnCero.setOnClickListener(view -> CargarDetalleEnCero());
        btnGrabar.setOnClickListener(view -> empezar_validaciones_para_grabar());
        Detalle.setOnItemLongClickListener((adapterView, view, i, l) -> {
            Function.getDialogBuilder(this, "Desea eliminar este producto?", "",   (dialogInterface, which) -> Eliminar(i)).show();
            return true;
        });
        // In automatic mode the Enter handler fills the quantity, so focus landing on the quantity
        // field is sent straight back to the product field.
        txtCantidad.setOnFocusChangeListener((view, b) -> {
            if (txtCantidad.hasFocus()) {
                if (Automatico.isChecked()) {
                    txtProducto.requestFocus();
                }
            }
        });
        // Clicking a row enters edit mode: the product field is locked, the row's quantity is
        // shown for change, and linea records the row so AgregarDetalle can write it back in
        // place.
        Detalle.setOnItemClickListener((adapterView, view, i, l) -> {
            txtProducto.setEnabled(false);
            ProductoCargado=ListaProductosCargados.get(i);
            txtProducto.setText(ProductoCargado.codigobarra);
            txtCantidad.setText(ProductoCargado.cantidad_cargada+"");
            lblProducto.setText(ProductoCargado.desproducto);
            Modificando=true;
            ProductoCargado.linea=i;
            txtCantidad.requestFocus();

        });
        // Leaving the product field validates it, unless the Enter handler already did; the flag
        // is reset on every focus loss.
        txtProducto.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                if(!enterPresionado)
              validarProducto();
                enterPresionado=false;
            }
        });
        // When Function.IsEnter accepts the key, an empty field opens the search and any other
        // text is validated. If the text survives validation, focus moves to quantity, and in
        // automatic mode quantity 1 is added at once through the add button. Returning true
        // consumes the key.
        txtProducto.setOnKeyListener((view, i, keyEvent) -> {
            if (Function.IsEnter(keyEvent)) {
                enterPresionado = true;
                if (txtProducto.getText().toString().equals("")) {
                    BuscarProducto();
                } else {
                    if (validando) {
                        return true; // Evitar ejecución repetida
                    }
                    validando = true;
                    validarProducto();
                    // A manual-mode duplicate clears the field in validarProducto and stops here;
                    // an unknown code keeps its text, and AgregarDetalle then stops on the null
                    // ProductoCargado.
                    if (!txtProducto.getText().toString().equals("")) {
                        txtCantidad.requestFocus();
                        if (Automatico.isChecked()) {
                            txtCantidad.setText("1");
                            btnAgregar.performClick();
                        }
                    }

                    validando = false;
                }
                return true;
            }return false;
        });
        // The search screen returns the chosen product under EXTRA_RESULTADO; its code under the
        // map's current key is put in the field and validated as if scanned.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {

            try {
                if (result.getResultCode() == RESULT_OK) {
                    ListaInventarioResponse iv=(ListaInventarioResponse) result.getData().getExtras().getSerializable(BuscadorActivity.EXTRA_RESULTADO);
                    txtProducto.setText(filtrarCodigoOrig.isChecked() ? iv.codigooriginal : iv.codigobarra);
                    validarProducto();
                } else {
                    txtProducto.setText("");
                }
                // Clearing the flag lets BuscarProducto open the search screen again.
                this.buscadorAbierto=false;
            }
            catch (Exception e)
            {
            }
        });

        filtrarproductossincargar=false;
        switchsincargar.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)filtrarproductossincargar=true;
            else filtrarproductossincargar=false;

        });

    }

    /**
     * Adds the current product with a counted quantity of 0 and the same stock check as
     * AgregarDetalle. With stockactual 5 in manual mode, a dialog shows "Cantidad encontrada: 0 |
     * Stock Actual: 5" and Agregar(0.0) runs only on confirm; with stockactual 0, or in automatic
     * mode, Agregar runs at once.
     */
    private void CargarDetalleEnCero() {
        String cantidad ="0";
        if(cantidad.trim().equals("")) {
            Toast.makeText(getApplicationContext(), "Debe ingresar cantidad...", Toast.LENGTH_SHORT).show();
            txtCantidad.requestFocus();
            return;
        }
        String producto = txtProducto.getText().toString();
        if(producto.trim().equals("")) {
            Toast.makeText(getApplicationContext(), "Debe ingresar producto...", Toast.LENGTH_SHORT).show();
            txtProducto.requestFocus();
            return;
        }

        // ProductoCargado is null when the last validation failed, so text in the field alone is
        // not enough.
        if (ProductoCargado == null) {
            Toast.makeText(getApplicationContext(), "Producto Cargado no encontrado...", Toast.LENGTH_SHORT).show();
            txtProducto.requestFocus();
            return;
        }

        if (Double.parseDouble(cantidad) != ProductoCargado.stockactual && !Automatico.isChecked()) {
            Function.getDialogBuilder(this, "Se han detectado diferencias, desea continuar?", "Cantidad encontrada: " + cantidad + " | Stock Actual: " + ProductoCargado.stockactual, (dialogInterface, i) -> Agregar(Double.parseDouble(cantidad))).show();
        } else {
            Agregar(Double.parseDouble(cantidad));
        }

    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation because the loaded lines are held only in this activity's
        // fields and are lost when it closes.
        new AlertDialog.Builder(this)
                .setTitle("Salir")
                .setMessage("Si sale sin Grabar el Inventario se perderá la carga actual \n ¿Desea salir de todas formas?")
                .setPositiveButton("Sí", (dialog, which) -> InventarioDetalleActivity.super.onBackPressed())
                .setNegativeButton("No", null)
                .show();
    }


    private void empezar_validaciones_para_grabar() {
        if (ListaProductosCargados.size() == 0) {
            Toast.makeText(getApplicationContext(), "Comprobante no tiene lineas", Toast.LENGTH_SHORT).show();
            return;
        }

        List<InsertarInventarioRequest> insercion = new ArrayList<>();

        // Each line becomes one request entry carrying its counted quantity; the list goes to
        // validation first, and only a confirmed dialog there leads to Grabar.
        for (InventarioDetalle producto : ListaProductosCargados) {
            insercion.add(new InsertarInventarioRequest(producto,producto.cantidad_cargada));
        }
        ValidarInsercionApi(insercion);

    }

    /**
     * Opens the search screen over the opening's products. The list is handed over through the
     * static BuscadorActivity.DataSource before the launch, and the chosen item comes back in the
     * launcher callback.
     */
    void BuscarProducto() {
        List<ListaInventarioResponse>  listadefinitiva=new ArrayList<>();
        // The map stays null until its first load ends.
        if (ProductosInventario == null) {
            Toast.makeText(getApplicationContext(), "Cargando Inventarios", Toast.LENGTH_SHORT).show();
            return;
        }
        // Copy of the map values, one entry per key; with the original-code key, several entries
        // may share a barcode.
        List<ListaInventarioResponse> lista=new ArrayList<>(ProductosInventario.values());
        if (filtrarproductossincargar) {
            // Se muestran solo los productos NO cargados ni inventariados
            listadefinitiva.clear();

            // Verificar que haya productos cargados y consultados
            if (ListaProductosCargados != null && ListaProductosCargados.size() > 0 ||
                    ProductosInventariados != null && ProductosInventariados.size() > 0) {

                // Crear un conjunto (Set) para almacenar los códigos de barras de los productos cargados
                Set<String> codigosCargados = new HashSet<>();
                for (InventarioDetalle producto : ListaProductosCargados) {
                    codigosCargados.add(producto.codigobarra);
                }

                // Crear un conjunto (Set) para almacenar los códigos de barras de los productos consultados
                Set<String> codigosExistentes = new HashSet<>();

                // Añadir al conjunto los códigos de barras de los productos inventariados
                if (ProductosInventariados != null) {
                    for (ListaInventarioResponse prodInventariado : ProductosInventariados) {
                        codigosExistentes.add(prodInventariado.codigobarra);
                    }
                }

                // Filtrar los productos que no están cargados ni inventariados
                for (ListaInventarioResponse producto : lista) {
                    // Example: with A loaded, B already counted and A, B, C, D in the map, only C
                    // and D are listed.
                    if (!codigosExistentes.contains(producto.codigobarra) && !codigosCargados.contains(producto.codigobarra)) {
                        listadefinitiva.add(producto);
                        codigosExistentes.add(producto.codigobarra); // Añadir el código al conjunto para evitar duplicados
                    }
                }
            } else {
                // Si no hay cargados ni inventariados, añadir todos los productos
                listadefinitiva.addAll(lista);
            }
        }
        else listadefinitiva.addAll(lista);

        // The launch is skipped while a search screen is already open.
        if(!buscadorAbierto) {
            try {
                Intent intent = new Intent(this, BuscadorActivity.class);
                intent.putExtra("TITULO", "Buscar Productos");
                BuscadorActivity.DataSource = listadefinitiva;
                activityResultLauncher.launch(intent);
                this.buscadorAbierto=true;
            } catch (Exception e) {
            }
        }
    } //Metodo para buscar productos

    /**
     * Removes one row and its code from ControlProductos, then recounts, redraws and clears the
     * entry fields. The code is built with String.valueOf, the same form used when codes are
     * recorded, so the removal can find it.
     */
    void Eliminar(int linea) {
        // Obtenemos el producto que se va a eliminar
        InventarioDetalle producto = ListaProductosCargados.get(linea);
        String codProducto = String.valueOf(producto.codproducto);  // Obtenemos el código del producto
        eliminarProductoSiExiste(ControlProductos, codProducto);  // Eliminando el producto de ControlProductos
        ListaProductosCargados.remove(linea);  // Eliminamos el producto de la lista de productos cargados
        cantItem = ControlProductos.size(); // Se actualiza la cantidad de ítems
        lblCantItem.setText("Cant. Items: " + cantItem);
        RefreshList();  // Se actualiza la lista
        Limpiar();  // Se limpian los campos
    }

        /**
         * Returns true only when the code was present and its first occurrence was removed; a null
         * or empty list returns false.
         */
        boolean eliminarProductoSiExiste(List<String> ControlProductos, String codProducto) {
        // Verifica si la lista está vacía o es null
        if (ControlProductos == null || ControlProductos.isEmpty()) {
            return false;  // Si la lista está vacía o no está inicializada, no hay nada que eliminar.
        }

        // Verifica si el producto existe en la lista y lo elimina
        if (ControlProductos.contains(codProducto)) {
            ControlProductos.remove(codProducto);  // Eliminando el producto de ControlProductos
            return true;  // Producto eliminado exitosamente
        }

        return false;  // El producto no existe en la lista
    }

    /**
     * Looks up the product field text in the map and sets ProductoCargado and the label, or clears
     * them. In manual mode a product already in ControlProductos or in any loaded line is refused
     * and the field emptied, so each product is counted on one line. In automatic mode repeats
     * pass through, because Agregar adds them to the existing line.
     */
    void validarProducto() {
        if (txtProducto.getText().toString().equals(""))
        {
            lblProducto.setText("");
            ProductoCargado=null;
        }
        else if(ProductosInventario == null)
        {
            Toast.makeText(getApplicationContext(),"Cargando Inventarios",Toast.LENGTH_SHORT).show();
            ProductoCargado=null;
        }
        else if(ProductosInventario.containsKey(txtProducto.getText().toString()))
        {
            ListaInventarioResponse producto= ProductosInventario.get(txtProducto.getText().toString());
            // Stored for every product found; Agregar reads it in automatic mode.
            this.codProdStr = String.valueOf(producto.codproducto);  // Convertimos el código a String
            if(!Automatico.isChecked())
            {
                this.codProdStr = String.valueOf(producto.codproducto);
                // This only checks; Agregar records the code later.
                if (!agregarProductoSinDuplicar(ControlProductos, this.codProdStr)) {
                    lblProducto.setText("");
                    txtProducto.setText("");
                    ProductoCargado = null;
                    return;
                }
                // A second check against the lines themselves, by codproducto.
                for (InventarioDetalle linea : ListaProductosCargados) {
                    if (linea.codproducto == producto.codproducto) {
                        Toast.makeText(getApplicationContext(), "Producto " + producto.desproducto + " ya fue cargado", Toast.LENGTH_SHORT).show();
                        lblProducto.setText("");
                        txtProducto.setText("");
                        ProductoCargado = null;
                        return;
                    }
                }
            }
        // The label shows the original code and description whichever key the map uses.
        lblProducto.setText(producto.codigooriginal+" - "+producto.desproducto);
            ProductoCargado = new InventarioDetalle(producto);

        }
        else
        {
            Toast.makeText(getApplicationContext(),"Producto no existe o no se encuentra en esta apertura",Toast.LENGTH_SHORT).show();
            ProductoCargado=null;
        }
    }

    /**
     * Returns false with a message when the code is already recorded, otherwise true; it never
     * adds the code itself.
     */
    boolean agregarProductoSinDuplicar(List<String> ControlProductos, String codProducto) {
        if (ControlProductos == null) {
            ControlProductos = new ArrayList<>();  // Verifica si ControlProductos es null y lo inicializa
        }
        if (ControlProductos.contains(codProducto)) {
            Log.d("CONTROL", "El producto ya se encuentra en el detalle" + codProducto);
            Toast.makeText(getApplicationContext(), "El producto ya fue cargado anteriormente6", Toast.LENGTH_LONG).show();
            return false;  // Producto duplicado encontrado, no se puede Agregar
        }
        return true;  // El producto no está duplicado, puede agregarse
    }

        /**
         * Records the code only in automatic mode and only when it is new; a repeat returns false,
         * so Agregar leaves the count alone. Example: scanning product 7 twice records 7 once,
         * returning true and then false.
         */
        boolean agregarProductoAuto(List<String> ControlProductos, String codProducto) {

        if (ControlProductos.contains(codProducto)) { //Verifica el producto si ya está agregado
            return false;  // Producto duplicado encontrado, no se puede Agregar
        }
         if (Automatico.isChecked()) { //_Verifica si el checked Automático está encendido para agregar un producto de manera Automatico
            ControlProductos.add(codProducto);  // Agregando el producto a la lista de control
             cantItem = ControlProductos.size();
        }
        return true;  // El producto fue agregado exitosamente
    } //Agrega el producto de manera automática


    /**
     * Works like cargarDatosInventario, but keys the map by codigooriginal so that original codes
     * typed or scanned are found. A non-200 answer or a failure shows the error, sets the map to
     * null and closes the screen.
     */
    void cargarDatosInventarioCodigoOriginal() {
        txtProducto.setEnabled(true);
        txtProducto.requestFocus();
        try {
            Call<List<ListaInventarioResponse>> call  = LoginActivity.apiService.createService(InventarioService.class).ListaInventario(Numapertura);
            Spinner.setVisibility(View.VISIBLE);
            Spinner.bringToFront();
            txtProducto.setEnabled(true);

            call.enqueue(new Callback<List<ListaInventarioResponse>>() {
                @Override
                public void onResponse(Call<List<ListaInventarioResponse>> call, Response<List<ListaInventarioResponse>> response) {
                    if(response.code()==200)
                    {
                        ProductosInventario=new HashMap<String, ListaInventarioResponse>();
                        for(ListaInventarioResponse item:response.body())
                        {
                            ProductosInventario.put(item.codigooriginal,item);
                        }
                        Spinner.setVisibility(View.GONE);
                    }
                    else
                    {
                        ProductosInventario=null;
                        Function.showError(InventarioDetalleActivity.this,response);
                        Spinner.setVisibility(View.GONE);
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<List<ListaInventarioResponse>> call, Throwable t) {
                    ProductosInventario=null;
                    Toast.makeText(getApplicationContext(),t.toString(),Toast.LENGTH_SHORT).show();
                    Spinner.setVisibility(View.GONE);
                    finish();
                }
            });
        }
        catch (Exception ex)
        {
        }
    }
    /**
     * Loads the opening's products into a map keyed by codigobarra. The spinner stays visible
     * until the response; any non-200 code or network failure leaves the map null and finishes the
     * activity, as nothing can be validated without it.
     */
    void cargarDatosInventario() {
        txtProducto.setEnabled(true);
        txtProducto.requestFocus();
        try {
            Call<List<ListaInventarioResponse>> call  = LoginActivity.apiService.createService(InventarioService.class).ListaInventario(Numapertura);
            Spinner.setVisibility(View.VISIBLE);
            Spinner.bringToFront();
            call.enqueue(new Callback<List<ListaInventarioResponse>>() {
                @Override
                public void onResponse(Call<List<ListaInventarioResponse>> call, Response<List<ListaInventarioResponse>> response) {
                    if(response.code()==200)
                    {
                        ProductosInventario=new HashMap<String, ListaInventarioResponse>();
                        for(ListaInventarioResponse item:response.body())
                        {
                            ProductosInventario.put(item.codigobarra,item);
                        }
                        Spinner.setVisibility(View.GONE);
                    }
                    else
                    {
                        ProductosInventario=null;
                        Function.showError(InventarioDetalleActivity.this,response);
                        Spinner.setVisibility(View.GONE);
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<List<ListaInventarioResponse>> call, Throwable t) {
                    ProductosInventario=null;
                    Toast.makeText(getApplicationContext(),t.toString(),Toast.LENGTH_SHORT).show();
                    Spinner.setVisibility(View.GONE);
                    finish();
                }
            });
        }
        catch (Exception ex)
        {
        }
    }
    /**
     * Loads the products already counted in this opening, which only the search filter uses. On
     * success Limpiar resets the entry fields and re-enables the product field that this call
     * disabled.
     */
    void cargarProductosInventariados() {
        try {
            Call<List<ListaInventarioResponse>> call  = LoginActivity.apiService.createService(InventarioService.class).ObtenerProductosInventariados(Numapertura);
            Spinner.setVisibility(View.VISIBLE);
            Spinner.bringToFront();
            txtProducto.setEnabled(false);
            call.enqueue(new Callback<List<ListaInventarioResponse>>() {
                @Override
                public void onResponse(Call<List<ListaInventarioResponse>> call, Response<List<ListaInventarioResponse>> response) {
                    if(response.code()==200)
                    {
                        ProductosInventariados=new ArrayList<>();
                        for(ListaInventarioResponse item:response.body())
                        {
                            ProductosInventariados.add(item);
                        }
                        Spinner.setVisibility(View.GONE);
                        Limpiar();
                    }
                    else
                    {
                        ProductosInventariados=null;
                        // As on a failure, the error is shown and the screen closes.
                        Function.showError(InventarioDetalleActivity.this,response);
                        Spinner.setVisibility(View.GONE);
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<List<ListaInventarioResponse>> call, Throwable t) {
                    ProductosInventariados=null;
                    Toast.makeText(getApplicationContext(),t.toString(),Toast.LENGTH_SHORT).show();
                    Spinner.setVisibility(View.GONE);
                    finish();
                }
            });
        }
        catch (Exception ex)
        {
        }

    }

    /**
     * Validates the entered quantity and product, then either writes an edited quantity back into
     * its row or adds a new line through Agregar. The quantity must parse to a number above 0, and
     * in manual mode a quantity different from stockactual needs confirmation first. Example:
     * stock 10 and quantity 8 shows "Cantidad encontrada: 8 | Stock Actual: 10"; quantity 10 adds
     * at once.
     */
    public void AgregarDetalle() {
        String cantidad = txtCantidad.getText().toString();

        if (cantidad.trim().equals("")) {
            Toast.makeText(getApplicationContext(), "Debe ingresar cantidad...", Toast.LENGTH_SHORT).show();
            txtCantidad.requestFocus();
            return;
        }

        if (Double.parseDouble(cantidad) <= 0) {
            Toast.makeText(getApplicationContext(), "Cantidad debe ser mayor a 0...", Toast.LENGTH_SHORT).show();
            txtCantidad.requestFocus();
            return;
        }

        String producto = txtProducto.getText().toString();

        if (producto.trim().equals("")) {
            Toast.makeText(getApplicationContext(), "Debe ingresar producto...", Toast.LENGTH_SHORT).show();
            txtProducto.requestFocus();
            return;
        }

        if (ProductoCargado == null) {
            Toast.makeText(getApplicationContext(), "Producto Cargado no encontrado...", Toast.LENGTH_SHORT).show();
            txtProducto.requestFocus();
            return;
        }
        // True when a loaded line already has this codproducto; while a row is being edited, that
        // row itself matches.
        boolean yaExiste = false;
        double codBuscado = ProductoCargado.codproducto;
        for (InventarioDetalle p : ListaProductosCargados) {
            if (p.codproducto == codBuscado) {
                yaExiste = true;
                break;
            }
        }

        // The three edit branches act the same for a changed quantity: set it on ProductoCargado
        // and put it back at the row stored in linea. An edit whose quantity equals stock falls
        // through to Agregar, which finds the row through CodigoExiste and ends the edit there.
        if (Modificando && Double.parseDouble(cantidad) != ProductoCargado.stockactual  && !Automatico.isChecked() && !yaExiste) {
            ProductoCargado.cantidad_cargada=Double.parseDouble(cantidad);
            ListaProductosCargados.set(ProductoCargado.linea,ProductoCargado);
            Toast.makeText(getApplicationContext(),"Producto modificado correctamente",Toast.LENGTH_SHORT).show();
            Modificando=false;
            RefreshList();
            Limpiar();
        }
        else if (Modificando && Double.parseDouble(cantidad) != ProductoCargado.stockactual  && Automatico.isChecked() && yaExiste) {
            ProductoCargado.cantidad_cargada=Double.parseDouble(cantidad);
            ListaProductosCargados.set(ProductoCargado.linea,ProductoCargado);
            Toast.makeText(getApplicationContext(),"Producto modificado correctamente",Toast.LENGTH_SHORT).show();
            Modificando=false;
            RefreshList();
            Limpiar();
        }
        else if (Modificando && Double.parseDouble(cantidad) != ProductoCargado.stockactual  && !Automatico.isChecked() && yaExiste) {
            ProductoCargado.cantidad_cargada=Double.parseDouble(cantidad);
            ListaProductosCargados.set(ProductoCargado.linea,ProductoCargado);
            Toast.makeText(getApplicationContext(),"Producto modificado correctamente",Toast.LENGTH_SHORT).show();
            Modificando=false;
            RefreshList();
            Limpiar();
        }
        else if (Double.parseDouble(cantidad) != ProductoCargado.stockactual && !Automatico.isChecked()) {
            Function.getDialogBuilder(this, "Se han detectado diferencias, desea continuar?", "Cantidad encontrada: " + cantidad + " | Stock Actual: " + ProductoCargado.stockactual, (dialogInterface, i) -> Agregar(Double.parseDouble(cantidad))).show();
        } else {
            Agregar(Double.parseDouble(cantidad));
        }

    }
    /**
     * Returns the index of the first line whose barcode or original code equals the product field
     * text, read directly from the field, or -1. Matching on both codes works whichever key the
     * map uses. Example: with lines [A, B, C] and B in the field, it returns 1.
     */
    private int CodigoExiste(String codigobarra)
    {
        int x=0;
        for(InventarioDetalle rs:ListaProductosCargados)
        {
            if (!rs.codigobarra.equals(txtProducto.getText().toString()) && !rs.codigooriginal.equals(txtProducto.getText().toString())) {
                x++;
                continue;
            }
            else
            {
                return x;
            }
        }
        return -1;
    }
    /**
     * Records the product for the item count, then updates an existing line or inserts a new one
     * at the top. New manual entries are recorded directly; automatic ones go through
     * agregarProductoAuto with codProdStr from the last validation.
     */
    private void Agregar(Double cantidad)
    {
        if(!Automatico.isChecked() && !Modificando) {
            ControlProductos.add(String.valueOf(ProductoCargado.codproducto));  // Agregando el producto a la lista de control
            cantItem = ControlProductos.size();
            lblCantItem.setText("Cant. Items: " + cantItem);
        }
        // In automatic mode the code is recorded for the item count when it is new.
        if(Automatico.isChecked())
        {
            if(agregarProductoAuto(ControlProductos,this.codProdStr)){
                cantItem = ControlProductos.size();
                lblCantItem.setText("Cant. Items: " + cantItem); }
        }
        // Index of a line already holding the field's code, or -1.
        int x=CodigoExiste(txtProducto.getText().toString());
        // While editing, the edited line takes the new quantity and the edit ends.
        if(x>=0 && Modificando)
        {
            ProductoCargado.cantidad_cargada = cantidad;
            Modificando = false;
        }
        else {
            // Automatic repeats add exactly 1 and ignore cantidad. Example: three scans of one
            // code give one line with 1, then 2, then 3, and a single entry in ControlProductos.
            if (Automatico.isChecked() && x>=0) {
                InventarioDetalle detalle = ListaProductosCargados.get(x);
                detalle.cantidad_cargada += 1;
            } else {
                ProductoCargado.cantidad_cargada = cantidad;
                // Index 0 puts the new line first.
                ListaProductosCargados.add(0, ProductoCargado);
            }
        }
        RefreshList();
        Limpiar();
    }
    /**
     * Ends the current entry: no product, empty fields, and the product field re-enabled after an
     * edit and focused for the next scan; Modificando is left as it is.
     */
    private void Limpiar()
    {

        ProductoCargado=null;
        txtCantidad.setText("");
        txtProducto.setText("");
        lblProducto.setText("");
        txtProducto.setEnabled(true);
        txtProducto.requestFocus();
    }
    /**
     * Builds a new adapter over ListaProductosCargados on each call; rows show each item's
     * toString(), as ArrayAdapter does by default, and even and odd rows take their colors from
     * LoginActivity.
     */
    private void RefreshList()
    {
        cantItem = ControlProductos.size();
        lblCantItem.setText("Cant. Items: " + cantItem);
        // New lines are added at the top, so the newest line shows first and the order stays the
        // same on every refresh.
        ArrayAdapter<InventarioDetalle> adapter=new ArrayAdapter<InventarioDetalle>(this, android.R.layout.simple_list_item_1,ListaProductosCargados){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                int color;
                if (position % 2 == 0){
                    color =  LoginActivity.TABLE_COLOR_EVEN;
                }
                else{
                    color = LoginActivity.TABLE_COLOR_ODD;
                }
                view.setBackgroundColor(color);
                return view;
            }
        };
        this.Detalle.setAdapter(adapter);
    }
    /**
     * Sends all lines together with codsucursal, codcomprobante and ip_maquina from
     * LoginActivity.Config and this screen's UUID. A positive Long reply is shown as the inventory
     * number, and OK closes the screen; zero or less shows an error message.
     */
    private void Grabar(List<InsertarInventarioRequest> insercion)
    {
        api.InsertarInventario(insercion, LoginActivity.Config.codsucursal,LoginActivity.Config.codcomprobante,LoginActivity.Config.ip_maquina,ID.toString()).enqueue(Function.callbackHandler(this, 400, (Long response) -> {
            if (response > 0) {
                Function.MessageOnMainThread(this, "Grabado correctamente!");
                new AlertDialog.Builder(this)
                        .setTitle("Inventario: " + response)
                        .setMessage("Guardado Correctamente")
                        .setPositiveButton("Ok", (dialog, which) -> finish())
                        .show();
            } else
                Function.MessageOnMainThread(this, "Error al grabar el inventario.");
        }));
    }
    /**
     * Asks the server to compare the lines with stock before saving. The save button is disabled,
     * and a Timer turns it back on after 5000 ms on the UI thread whatever the reply, so repeated
     * taps cannot send several validations at once.
     */
    private void ValidarInsercionApi(List<InsertarInventarioRequest> insercion)
    {
        btnGrabar.setEnabled(false);
        final int DELAY = 5000;
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> btnGrabar.setEnabled(true));
            }
        };
        new java.util.Timer().schedule(task, DELAY);
        api.ValidarPreinsercion(insercion,ID.toString()).enqueue(Function.callbackHandler(this, response -> {

            if (response.code() == 200) {
                List<ValidarInventarioResponse> rs = (List<ValidarInventarioResponse>) response.body();
                // Each returned row is a product with a difference, listed with its description,
                // actual, found and difference values; an empty list still asks for confirmation
                // before Grabar.
                if (rs.size()>0) {
                    List<String> advertencia = new ArrayList<>();
                    for (ValidarInventarioResponse vir : rs) {
                        advertencia.add(vir.desproducto + " | Actual: " + vir.actual + " | Encontrado: " + vir.encontrado + " | Diferencia: " + vir.diferencia);
                    }
                    Function.getDialogBuilder(this, "Se han encontrado diferencias, desea continuar?", advertencia, (dialogInterface, i) -> Grabar(insercion)).show();
                } else {
                    Function.getDialogBuilder(this, "No se han encontrado diferencias, Desea grabar este comprobante?", "", (dialogInterface, i) -> Grabar(insercion)).show();
                }
            } else {
                Function.showError(this, response);
            }
        }));
    }
}
