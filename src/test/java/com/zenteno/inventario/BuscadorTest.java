/*
 * Tests BuscadorActivity, which takes its list from the static DataSource and its title from the
 * TITULO extra. The first test covers the title with its element count, filtering as text is
 * typed, and returning the tapped item with RESULT_OK. The second test covers the default title,
 * and a missing list that closes the screen as cancelled.
 */
package com.zenteno.inventario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zenteno.inventario.Model.Dominio.Sucursal;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Job 6: the picker shows its title and count, filters as one types and returns the tapped item. */
public class BuscadorTest extends Escenario {

    /**
     * Sets only the number and the description. The filter tests match on the description.
     */
    private static Sucursal sucursal(String numero, String descripcion) {
        Sucursal s = new Sucursal();
        s.numsucursal = numero;
        s.dessucursal = descripcion;
        return s;
    }

    @Test
    public void filtraYDevuelveElElementoTocado() {
        List<Sucursal> lista = new ArrayList<>();
        lista.add(sucursal("001", "Casa Matriz"));
        lista.add(sucursal("002", "Sucursal Norte"));
        lista.add(sucursal("003", "Depósito NORTE"));
        // The list is passed through a static field rather than the intent, so it must be set
        // before the activity is built.
        BuscadorActivity.DataSource = lista;
        Intent intent = new Intent().putExtra("TITULO", "Buscar Sucursal");
        BuscadorActivity buscador = Robolectric.buildActivity(BuscadorActivity.class,
                intent.setClassName("com.zenteno.inventario", BuscadorActivity.class.getName())).setup().get();

        // The title is the TITULO text, a run of spaces, then "C.Elementos:" and the list size,
        // which is 3 here.
        assertEquals("Buscar Sucursal      C.Elementos:3", ((TextView) buscador.findViewById(R.id.txtTitle)).getText().toString());
        ListView resultados = buscador.findViewById(R.id.listViewResults);
        // "norte" matches both "Sucursal Norte" and "Depósito NORTE", so the filter ignores case.
        // Typing "depó" then leaves only the third item.
        escribir(buscador, R.id.editTextSearch, "norte");
        assertEquals(2, resultados.getAdapter().getCount());
        escribir(buscador, R.id.editTextSearch, "depó");
        assertEquals(1, resultados.getAdapter().getCount());

        // Position 0 refers to the filtered list. The returned extra is therefore lista.get(2),
        // and it is the same instance.
        resultados.performItemClick(null, 0, 0);
        assertTrue(buscador.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(buscador).getResultCode());
        assertSame(lista.get(2), shadowOf(buscador).getResultIntent().getSerializableExtra(BuscadorActivity.EXTRA_RESULTADO));

        // Clearing the search restores all three items, even after a result has been returned.
        escribir(buscador, R.id.editTextSearch, "");
        assertEquals(3, resultados.getAdapter().getCount());
    }

    @Test
    public void sinTituloUsaElDeSiempreYSinListaSeCierraComoCancelado() {
        Intent intent = new Intent().setClassName("com.zenteno.inventario", BuscadorActivity.class.getName());
        BuscadorActivity.DataSource = new ArrayList<>(List.of(sucursal("001", "Casa Matriz")));
        BuscadorActivity buscador = Robolectric.buildActivity(BuscadorActivity.class, intent).setup().get();
        assertEquals("Buscar Elementos      C.Elementos:1", ((TextView) buscador.findViewById(R.id.txtTitle)).getText().toString());

        BuscadorActivity.DataSource = null; // as after the process was recreated
        BuscadorActivity vacio = Robolectric.buildActivity(BuscadorActivity.class, intent).setup().get();
        // With no list, the screen finishes at once with RESULT_CANCELED instead of showing an
        // empty picker.
        assertTrue(vacio.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(vacio).getResultCode());
    }
}
