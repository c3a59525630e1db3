/*
 * Looks up the products of an opening number and lists them, with each loaded quantity starting at
 * the current stock. buscar empties the list, queries ConsultarApertura and turns each reply row
 * into an InventarioDetalle. RefreshList then sorts the list and shows it with alternating row
 * colors. Tapping a row opens a numeric dialog whose value replaces that row's cantidad_cargada
 * before the list is redrawn.
 */
package com.zenteno.inventario;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenteno.inventario.Model.Dominio.InventarioDetalle;
import com.zenteno.inventario.Model.Response.ListaInventarioResponse;
import com.zenteno.inventario.Service.InventarioService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;

public class ListarProductoActivity extends AppCompatActivity {
    /**
     * Created once in onCreate. Each adapter wraps this same instance, so changes to it show after
     * a notify or refresh.
     */
    private List<InventarioDetalle> ListaProductosCargados;
    private ListView Detalle;
    private EditText txtapertura;
    private Button buscar;
    private ProgressBar Spinner;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.listarproductos);
        txtapertura = findViewById(R.id.txtApertura);
        Detalle = findViewById(R.id.Detalle);
        Spinner = findViewById(R.id.progressBar3);
        ListaProductosCargados = new ArrayList<InventarioDetalle>();
        buscar = findViewById(R.id.btnbuscar);
        Detalle.setOnItemClickListener((adapterView,view,i,l) -> {
            // Empty lambdas are passed because getNumericInputDialog hands a value to its handler
            // only when the positive listener is non-null.
            Function.getNumericInputDialog(this,"Ingrese la cantidad correcta!","",
                    (arg0, arg1) -> {
                    }, (arg0, arg1) -> {
                    }, (val)->{
                        // i is the tapped position in the sorted list, which is the same index in
                        // ListaProductosCargados because the adapter wraps this list.
                        ListaProductosCargados.get(i).cantidad_cargada = val;
                        this.RefreshList();
                    }).show();
        });
        buscar.setOnClickListener(view -> {
            this.buscar();
        });
    }
    public void buscar() {
        ListaProductosCargados.clear();
        // The list on screen is this list, so its view is told that it is empty now.
        if (Detalle.getAdapter() != null) ((ArrayAdapter<?>) Detalle.getAdapter()).notifyDataSetChanged();

        Call<?> call = LoginActivity.apiService.createService(InventarioService.class)
                .ConsultarApertura(txtapertura.getText().toString().trim());

        Toast.makeText(this,"Verificando producto...",Toast.LENGTH_SHORT).show();
        // Spinner is handed over so it is hidden on both response and failure.
        call.enqueue(Function.callbackHandler(this, (response)->{
            if (response.code() == 200) {
                // An empty reply leaves the list empty, and RefreshList then shows no rows.
                List<ListaInventarioResponse> DatosInventario = (List)response.body();
                for (ListaInventarioResponse lin : DatosInventario) {
                    InventarioDetalle linea = new InventarioDetalle(lin);
                    linea.cantidad_cargada = lin.stockactual;
                    ListaProductosCargados.add(linea);
                }
                RefreshList();
            }
            else {
                Function.showError(this, response);
            }
        }, Spinner));
    }
    private void RefreshList() {
        // Sorts in place by InventarioDetalle's natural order. Row text comes from each item's
        // toString().
        Collections.sort(ListaProductosCargados);
        ArrayAdapter<InventarioDetalle> adapter = new ArrayAdapter<InventarioDetalle>(this,
                android.R.layout.simple_list_item_1, ListaProductosCargados) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                int color;
                // The color is set on every call because recycled views keep their old background.
                // Rows 0, 2 and 4 get TABLE_COLOR_EVEN, and rows 1 and 3 get TABLE_COLOR_ODD.
                if (position % 2 == 0) {
                    color = LoginActivity.TABLE_COLOR_EVEN;
                } else {
                    color = LoginActivity.TABLE_COLOR_ODD;
                }
                view.setBackgroundColor(color);

                return view;
            }
        };
        // A new adapter is attached on each refresh, so edited quantities and the new order both
        // appear.
        Detalle.setAdapter(adapter);
    }
}
