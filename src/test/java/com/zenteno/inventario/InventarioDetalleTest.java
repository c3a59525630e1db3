/*
 * Tests the counting screen reached by opening 100 from the menu. Products are looked up by
 * barcode or, with the filtro switch on, by original code. Each is counted either with a typed
 * quantity or, with SwManual on, one unit per lookup. A count that differs from stock asks a
 * yes/no question, and rows can be edited or deleted. Saving first lists the differences in a
 * dialog and then confirms. Other cases cover empty saves, unknown codes, counting at zero, a
 * searcher limited to uncounted products, and codes entered before the products have loaded.
 */
package com.zenteno.inventario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.zenteno.inventario.Model.Dominio.InventarioDetalle;
import com.zenteno.inventario.Model.Response.ListaInventarioResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** Job 8: counting an opening's products and saving the count. */
public class InventarioDetalleTest extends Escenario {
    /**
     * The app's "Si" is the negative button and "No" the positive one, so these constants name the
     * answers rather than the button roles.
     */
    private static final int SI = DialogInterface.BUTTON_NEGATIVE;
    private static final int NO = DialogInterface.BUTTON_POSITIVE;

    private InventarioDetalleActivity abrir() {
        configurar();
        Intent intent = apertura100(entrar(), R.id.btnCarga);
        return cargada(intent);
    }

    /** The counting screen of the intent, once the opening's products and counted ones are loaded. */
    private static InventarioDetalleActivity cargada(Intent intent) {
        InventarioDetalleActivity det = Robolectric.buildActivity(InventarioDetalleActivity.class, intent).setup().get();
        // Waits for both private lists, which arrive from separate requests.
        esperar(() -> campo(det, "ProductosInventario") != null && campo(det, "ProductosInventariados") != null);
        return det;
    }

    private static void producto(InventarioDetalleActivity det, String codigo) {
        escribir(det, R.id.txtProducto, codigo);
        // Enter in the product field runs the lookup of the typed code.
        enter(det, R.id.txtProducto);
    }

    private static void contar(InventarioDetalleActivity det, String codigo, String cantidad) {
        producto(det, codigo);
        escribir(det, R.id.txtCantidad, cantidad);
        pulsar(det, R.id.btnAddProduct);
    }

    /** Switches the lookup key and waits until the products are loaded under it. */
    private static void porCodigoOriginal(InventarioDetalleActivity det, boolean original, String clave) {
        ((Switch) det.findViewById(R.id.filtro)).setChecked(original);
        // Switching the key reloads the products map under the other code, so the test waits for a
        // known key to appear in it.
        esperar(() -> ((Map<?, ?>) campo(det, "ProductosInventario")).containsKey(clave));
    }

    private static ListView filas(InventarioDetalleActivity det) {
        return det.findViewById(R.id.detalle);
    }

    private static InventarioDetalle fila(InventarioDetalleActivity det, String codigobarra) {
        ListAdapter a = filas(det).getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            InventarioDetalle d = (InventarioDetalle) a.getItem(i);
            if (d.codigobarra.equals(codigobarra)) {
                // linea is overwritten with the row's adapter position, so callers can click or
                // long-click that row.
                d.linea = i;
                return d;
            }
        }
        return null;
    }

    @Test
    public void seCuentanProductosYSeGrabaElInventario() {
        InventarioDetalleActivity det = abrir();
        // 7790001 counted at 10 asks nothing, while 7790002 counted at 7 asks a question that is
        // answered Si. The difference lines below show stocks of 10 and 5 for these two.
        contar(det, "7790001", "10");
        contar(det, "7790002", "7");
        responder(SI);
        // CLA-04 is the original code of the product with barcode 7790004, which is later deleted
        // by that barcode.
        porCodigoOriginal(det, true, "CLA-04");
        contar(det, "CLA-04", "20");
        porCodigoOriginal(det, false, "7790003");
        ((Switch) det.findViewById(R.id.SwManual)).setChecked(true);
        // With SwManual on, each lookup adds one unit to a single row, so two lookups leave
        // 7790003 at 2.0.
        producto(det, "7790003");
        producto(det, "7790003");
        ((Switch) det.findViewById(R.id.SwManual)).setChecked(false);
        assertEquals(4, filas(det).getAdapter().getCount());
        assertEquals(2.0, fila(det, "7790003").cantidad_cargada, 0);
        assertEquals("Cant. Items: 4", ((TextView) det.findViewById(R.id.cantidadItems)).getText().toString());

        int i = fila(det, "7790001").linea;
        // Clicking a row loads it for editing, and the add button then replaces its quantity
        // instead of adding a row.
        filas(det).performItemClick(null, i, i);
        escribir(det, R.id.txtCantidad, "9");
        pulsar(det, R.id.btnAddProduct);
        esperarToast("Producto modificado correctamente");
        assertEquals(9.0, fila(det, "7790001").cantidad_cargada, 0);
        i = fila(det, "7790004").linea;
        // The long-click listener is called directly, and answering Si deletes the row.
        filas(det).getOnItemLongClickListener().onItemLongClick(filas(det), null, i, i);
        responder(SI);
        assertEquals(3, filas(det).getAdapter().getCount());

        pulsar(det, R.id.btnGrabar);
        // Saving first shows an AlertDialog with one line per counted product: its description,
        // stock, amount found, and found minus stock, so 9 - 10 gives -1.0.
        esperar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        AlertDialog diferencias = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(diferencias.getListView().isShown());
        List<String> filas = new ArrayList<>();
        for (int f = 0; f < diferencias.getListView().getAdapter().getCount(); f++) {
            filas.add((String) diferencias.getListView().getAdapter().getItem(f));
        }
        assertTrue(filas.contains("Tornillo 8mm | Actual: 10.0 | Encontrado: 9.0 | Diferencia: -1.0"));
        assertTrue(filas.contains("Tuerca 8mm | Actual: 5.0 | Encontrado: 7.0 | Diferencia: 2.0"));
        // Arandela has a stock of 0, so its difference equals its count.
        assertTrue(filas.contains("Arandela | Actual: 0.0 | Encontrado: 2.0 | Diferencia: 2.0"));
        assertEquals(3, filas.size());

        // Si confirms the save. A further dialog titled with the inventory number then appears,
        // and its positive button finishes the screen.
        responder(SI);
        esperarToast("Grabado correctamente!");
        TextView titulo = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Inventario: 42", titulo.getText().toString());
        responder(DialogInterface.BUTTON_POSITIVE);
        assertTrue(det.isFinishing());
    }

    @Test
    public void sinLineasOCodigoDesconocidoSeRechaza() {
        InventarioDetalleActivity det = abrir();
        pulsar(det, R.id.btnGrabar);
        // Saving with no rows is refused before any question is asked.
        esperarToast("Comprobante no tiene lineas");
        contar(det, "0000", "1");
        esperarToast("Producto Cargado no encontrado...");
        // An unknown code adds no row, and the list has no adapter until the first row exists.
        assertEquals(null, filas(det).getAdapter());
    }

    @Test
    public void unaDiferenciaSePreguntaYElConteoEnCeroTambien() {
        InventarioDetalleActivity det = abrir();
        contar(det, "7790002", "7");
        // Answering No to the difference question discards the count.
        responder(NO);
        assertEquals(null, filas(det).getAdapter());

        producto(det, "7790003"); // stock 0: counted at zero with no question
        pulsar(det, R.id.btncargarproductoenecero);
        assertEquals(0.0, fila(det, "7790003").cantidad_cargada, 0);
        producto(det, "7790004");
        // 7790004 has stock, so counting it at zero asks first.
        pulsar(det, R.id.btncargarproductoenecero);
        responder(SI);
        assertEquals(0.0, fila(det, "7790004").cantidad_cargada, 0);
        assertEquals(2, filas(det).getAdapter().getCount());
    }

    @Test
    public void editarUnaFilaAlStockLaCambiaYTerminaLaEdicion() {
        InventarioDetalleActivity det = abrir();
        // The count of 9 is confirmed. Editing it back to the stock of 10 asks nothing. The next
        // product then adds a second row instead of overwriting the first, which shows that edit
        // mode ended.
        contar(det, "7790001", "9");
        responder(SI);
        int i = fila(det, "7790001").linea;
        filas(det).performItemClick(null, i, i);
        escribir(det, R.id.txtCantidad, "10");
        pulsar(det, R.id.btnAddProduct);
        assertEquals(10.0, fila(det, "7790001").cantidad_cargada, 0);
        contar(det, "7790002", "7");
        responder(SI);
        assertEquals(2, filas(det).getAdapter().getCount());
        assertEquals(10.0, fila(det, "7790001").cantidad_cargada, 0);
    }

    @Test
    public void enModoManualUnProductoRepetidoSeRechaza() {
        InventarioDetalleActivity det = abrir();
        // With SwManual off, a product that is already counted is refused, and the toast asks for
        // a product instead.
        contar(det, "7790001", "10");
        contar(det, "7790001", "10");
        esperarToast("Debe ingresar producto...");
        assertEquals(1, filas(det).getAdapter().getCount());
    }

    @Test
    public void elBuscadorPuedeMostrarSoloLosNoContados() throws Exception {
        configurar();
        MenuActivity menu = entrar();
        // 7790001 is saved as counted before the screen opens, so the screen receives it among the
        // counted products.
        guardarConteo("7790001", 10);
        InventarioDetalleActivity det = cargada(apertura100(menu, R.id.btnCarga));
        contar(det, "7790002", "5");

        enter(det, R.id.txtProducto);
        // By default the searcher gets all four of the opening's products, counted or not.
        assertEquals(4, BuscadorActivity.DataSource.size());
        Intent buscador = shadowOf(det).getNextStartedActivityForResult().intent;
        shadowOf(det).receiveResult(buscador, Activity.RESULT_CANCELED, null);

        ((Switch) det.findViewById(R.id.swManual3)).setChecked(true);
        enter(det, R.id.txtProducto);
        List<String> pendientes = new ArrayList<>();
        for (Serializable p : BuscadorActivity.DataSource) pendientes.add(((ListaInventarioResponse) p).codigobarra);
        // Sorted so the check does not depend on the order of the list.
        pendientes.sort(null);
        assertEquals(List.of("7790003", "7790004"), pendientes);
        buscador = shadowOf(det).getNextStartedActivityForResult().intent;
        Serializable arandela = BuscadorActivity.DataSource.stream()
                .filter(p -> ((ListaInventarioResponse) p).codigobarra.equals("7790003")).findFirst().get();
        shadowOf(det).receiveResult(buscador, Activity.RESULT_OK, new Intent().putExtra(BuscadorActivity.EXTRA_RESULTADO, arandela));
        assertEquals("7790003", ((TextView) det.findViewById(R.id.txtProducto)).getText().toString());
        assertEquals("ARA-03 - Arandela", ((TextView) det.findViewById(R.id.lblProducto)).getText().toString());

        // Keyed by original code, the pick is put in the field under that key.
        porCodigoOriginal(det, true, "ARA-03");
        escribir(det, R.id.txtProducto, "");
        enter(det, R.id.txtProducto);
        buscador = shadowOf(det).getNextStartedActivityForResult().intent;
        shadowOf(det).receiveResult(buscador, Activity.RESULT_OK, new Intent().putExtra(BuscadorActivity.EXTRA_RESULTADO, arandela));
        assertEquals("ARA-03", texto(det, R.id.txtProducto));
        assertEquals("ARA-03 - Arandela", texto(det, R.id.lblProducto));
    }

    @Test
    public void unCodigoAntesDeCargarseLosProductosSoloAvisa() throws Exception {
        configurar();
        Intent intent = apertura100(entrar(), R.id.btnCarga);
        // One request at a time: the counted products are answered before the opening's products.
        ((OkHttpClient) ((Retrofit) campo(LoginActivity.apiService, "retrofit")).callFactory()).dispatcher().setMaxRequests(1);
        InventarioDetalleActivity det;
        synchronized (servidor) {
            det = Robolectric.buildActivity(InventarioDetalleActivity.class, intent).setup().get();
        }
        // The answers' callbacks are run one by one, up to the counted products'.
        for (long fin = System.currentTimeMillis() + 10_000; campo(det, "ProductosInventariados") == null
                && System.currentTimeMillis() < fin; Thread.sleep(10)) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The counted products have arrived, but the opening's products have not yet.
        assertNull(campo(det, "ProductosInventario"));

        // The event is dispatched without running the looper, so only the immediate toast is
        // observed.
        det.findViewById(R.id.txtProducto).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("Cargando Inventarios", ShadowToast.getTextOfLatestToast());
        assertNull(BuscadorActivity.DataSource); // no searcher opened
        // The toast is reset so that the next check proves a second warning was shown.
        ShadowToast.reset();
        producto(det, "7790001");
        assertEquals("Cargando Inventarios", ShadowToast.getTextOfLatestToast());
        // A code entered too early only warns, and the screen stays open.
        assertFalse(det.isFinishing());
    }
}
