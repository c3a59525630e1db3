package com.zenteno.inventario;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Generic search-and-pick screen. The caller fills the static DataSource before launching it, and
 * gets the chosen item back under EXTRA_RESULTADO with RESULT_OK.
 */
public class BuscadorActivity extends AppCompatActivity {
    private List<Serializable> dataSource;
    public static List<? extends Serializable> DataSource;
    public static final String EXTRA_RESULTADO = "key";
    private ArrayAdapter<?> adapter;
    private List<Serializable> filteredList;
    private List<Serializable> originalList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Configuración del layout y otros elementos de la interfaz de usuario
        setContentView(R.layout.buscador);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        try {
            // Obtiene el título de los extras del intent y la lista original del campo estático DataSource

            Intent intent = getIntent();
            Bundle extras = intent.getExtras() != null ? intent.getExtras() : Bundle.EMPTY;
            String Titulo=extras.getString("TITULO", "Buscar Elementos");
            // The list comes from the static field, not from the intent, so the caller must assign
            // DataSource right before launching. The cast is unchecked.
            this.dataSource =   (List<Serializable>)BuscadorActivity.DataSource;

            TextView txtTitle = findViewById(R.id.txtTitle);
            txtTitle.setText(Titulo+"      C.Elementos:"+dataSource.size());
            // originalList is the same list object as dataSource. filterList only reads it, so the
            // full set stays available for every new query.
            originalList=dataSource;

            // Inicializa la lista filtrada y el adaptador
            filteredList = new ArrayList<>(dataSource);
            // The adapter is bound to filteredList itself, so filterList can clear and refill that
            // list and just notify, with no new adapter needed.
            adapter = new ArrayAdapter<Serializable>(this, android.R.layout.simple_list_item_1, filteredList) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Stripes follow the visible position, so after filtering they restart from
                    // the first shown row.
                    View view = super.getView(position, convertView, parent);
                    // Alterna el color de fondo entre filas pares e impares
                    int color = (position % 2 == 0) ? LoginActivity.TABLE_COLOR_EVEN : LoginActivity.TABLE_COLOR_ODD;
                    view.setBackgroundColor(color);
                    return view;
                }
            };

            // Configura la lista y su adaptador
            ListView listViewResults = findViewById(R.id.listViewResults);
            listViewResults.setAdapter(adapter);

            // Configura el campo de búsqueda y su TextWatcher para filtrar la lista
            EditText editTextSearch = findViewById(R.id.editTextSearch);
            editTextSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Este método no se utiliza, pero es necesario implementarlo
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    filterList(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Este método no se utiliza, pero es necesario implementarlo
                }
            });

            // Configura el listener para el clic en un elemento de la lista
            listViewResults.setOnItemClickListener((parent, view, position, id) -> {
                // Obtiene el elemento seleccionado y lo devuelve como resultado
                Serializable selectedItem = filteredList.get(position);
                // The position indexes filteredList, which matches the adapter rows, so the
                // returned item is the one shown under the current filter.
                Intent resultIntent = new Intent();
                resultIntent.putExtra(EXTRA_RESULTADO, selectedItem);
                setResult(RESULT_OK, resultIntent);
                finish();
            });
        }
        catch (Exception ex)
        {
            // With no list to show (DataSource not set) the screen closes, which the caller
            // takes as a cancel.
            finish();
        }
    }

    private void Refresh()
    {
        new ArrayAdapter<Serializable>(this, android.R.layout.simple_list_item_1, filteredList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                int color = (position % 2 == 0) ? LoginActivity.TABLE_COLOR_EVEN : LoginActivity.TABLE_COLOR_ODD;
                view.setBackgroundColor(color);
                return view;
            }
        };

    }

    /**
     * Case-insensitive substring match on each item's toString(). For example, "ab" matches
     * "Cabo". An empty query matches every item and restores the full list.
     */
    private void filterList(String query) {
        // Limpia la lista filtrada antes de realizar la búsqueda
        filteredList.clear();

        // Realiza la búsqueda en la lista original
        for (Serializable item : originalList) {
            // Both sides are lowercased with the default locale, so the comparison ignores case
            // for any query.
            if (item.toString().toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(item);
            }
        }

        // Notifica al adaptador que la lista de datos ha cambiado
        adapter.notifyDataSetChanged();
    }
}
