/*
 * Robolectric tests for the product-verification screen of ticket 601. They cover the pre-filled
 * model and serial, the model and purchase-place search lists, the warranty spinner, and the
 * computed warranty end date. They also cover the plate and receipt photos, and saving after
 * confirmation. After a save, the verified model and serial are expected in the detail header, in
 * the Mis trabajos list, and on a second opening. abrirVerificacion opens the screen with the
 * intent the detail screen starts, and fotoDeGaleria feeds a fresh JPEG through a card's gallery
 * option. boton and siguiente come from ClienteAusenteAsistenciaWHTest.
 */
package app.telrenia.wats.watsapp.whactividad;

import static app.telrenia.wats.watsapp.whactividad.ClienteAusenteAsistenciaWHTest.boton;
import static app.telrenia.wats.watsapp.whactividad.ClienteAusenteAsistenciaWHTest.siguiente;
import static app.telrenia.wats.watsapp.whactividad.DetalleTicketWHTest.abrir;
import static app.telrenia.wats.watsapp.Espera.esperar;
import static app.telrenia.wats.watsapp.Espera.idle;
import static app.telrenia.wats.watsapp.whactividad.DetalleTicketWHTest.texto;
import static app.telrenia.wats.watsapp.whactividad.DetalleTicketWHTest.ultimo;
import static app.telrenia.wats.watsapp.whactividad.EvidenciasWHTest.foto;
import static app.telrenia.wats.watsapp.tickets.ListasTicketsTest.folios;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.activity.HeaderTicketsActivosPendientes;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.whirlpool.activity.VerificarDatosClienteArticuloActivity;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupListadoLugaresCompra;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Verificar el producto del ticket Whirlpool (pantalla abierta desde el detalle), contra el stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VerificarProductoWHTest {

    @BeforeClass
    public static void servidor() {
        ServidorStandIn.iniciar();
    }

    @Before
    public void preparar() {
        // Uses DetalleTicketWHTest's setup, so the article on ticket 601 starts with the model and
        // serial asserted below.
        new DetalleTicketWHTest().preparar();
    }

    @Test
    public void verificarProductoConOtroModeloSerieYFotosLoGuarda() throws Exception {
        VerificarDatosClienteArticuloActivity v = abrirVerificacion();
        assertEquals("7MWTW1500", texto(v, R.id.etmodelo_ajuste));
        assertEquals("SN7MW001", texto(v, R.id.etnumeroserie_ajuste));
        // La garantía del artículo (1, la primera tras "Selecciona una opción") queda elegida.
        assertEquals(1, ((android.widget.Spinner) v.findViewById(R.id.spgarantia_ajuste)).getSelectedItemPosition());
        // Sin lista, el spinner de "donde se compro" no se ve; el lugar va en el campo de abajo.
        assertEquals(View.GONE, v.findViewById(R.id.spdondesecompro_ajuste).getVisibility());
        // La fecha de fin de garantía, que llena la pantalla bajo la de compra, lleva su etiqueta.
        View fin = v.findViewById(R.id.et_fecha_compra_fin);
        // The label is taken as the sibling just before the end-date field in the same parent
        // layout.
        ViewGroup fechas = (ViewGroup) fin.getParent();
        assertEquals("Fin de garantía", ((TextView) fechas.getChildAt(fechas.indexOfChild(fin) - 1)).getText().toString());

        // Primera busqueda de modelo: la lista ofrece los dos de "18 kg" (el general y el Whirlpool) y se elige.
        ((EditText) v.findViewById(R.id.etmodelo_ajuste)).setText("18 kg");
        // The search opens a list fragment tagged "Listado opciones."; the next line waits for it
        // before reading it.
        v.findViewById(R.id.imvbuscar_modelo).performClick();
        esperar(() -> v.getSupportFragmentManager().findFragmentByTag("Listado opciones.") != null);
        Fragment lista = v.getSupportFragmentManager().findFragmentByTag("Listado opciones.");
        RecyclerView modelos = lista.getView().findViewById(R.id.rvlistado);
        assertEquals(2, modelos.getAdapter().getItemCount());
        // Child 1 of the two models is the one whose code is asserted next.
        modelos.getChildAt(1).findViewById(R.id.rlopcionseleccionada).performClick();
        idle();
        assertEquals("8MWTW1800", texto(v, R.id.etmodelo_ajuste));
        ((EditText) v.findViewById(R.id.etnumeroserie_ajuste)).setText("SN8MW555");
        // Otro lugar de compra, buscado y elegido de la lista.
        ((EditText) v.findViewById(R.id.et_donde_secompro)).setText("Norte");
        v.findViewById(R.id.imvbuscar_lugar_compra).performClick();
        // Waits for a PopupListadoLugaresCompra under the same tag the model list used, so the
        // earlier model list cannot satisfy the wait.
        esperar(() -> v.getSupportFragmentManager().findFragmentByTag("Listado opciones.") instanceof PopupListadoLugaresCompra);
        ((RecyclerView) v.getSupportFragmentManager().findFragmentByTag("Listado opciones.").getView().findViewById(R.id.rvlistado))
                .getChildAt(0).findViewById(R.id.rlopcionseleccionada).performClick();
        // Lets the chosen place reach the screen.
        idle();
        // Otra garantía: "Garantía extendida".
        ((android.widget.Spinner) v.findViewById(R.id.spgarantia_ajuste)).setSelection(2);
        // Lets the spinner's selection callback run before the date is set.
        idle();
        // Comprado un 29 de febrero, la garantía de un año termina el 28 de febrero siguiente.
        v.findViewById(R.id.etfechacompra_ajuste).performClick();
        // Clicking the purchase-date field opens a DatePickerDialog, which is the newest dialog.
        DatePickerDialog calendario = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 1 is the second month, and day 29 makes this a
        // leap-day purchase.
        calendario.updateDate(2024, 1, 29);
        // The positive button applies the picked date, and the screen then fills in the end date
        // checked next.
        calendario.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("28/02/2025", texto(v, R.id.et_fecha_compra_fin));

        // The plate card's photo is registered as type 2. Each photo is awaited before the next,
        // so the newest row belongs to the photo just picked.
        fotoDeGaleria(v, R.id.cvplaca);
        esperar(() -> ultimo("evidencias_ticket").optInt("id_evidencia_tipo") == 2);
        fotoDeGaleria(v, R.id.cvticketcompra);
        // The purchase-receipt card's photo is registered as type 1.
        esperar(() -> ultimo("evidencias_ticket").optInt("id_evidencia_tipo") == 1);
        // A hidden progress bar means the uploads have finished before Guardar is pressed.
        esperar(() -> v.findViewById(R.id.pbprogress_ticket).getVisibility() == View.GONE);

        v.findViewById(R.id.btnguardar).performClick();
        idle();
        // Guardar asks for confirmation, and btnaceptar in that dialog starts the save.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnaceptar).performClick();
        // The save is done once a valores_condicion row for ticket 601 appears; the article rows
        // are read after that.
        esperar(() -> ultimo("valores_condicion").optInt("id_ticket") == 601);
        JSONObject articulo = ultimo("articulos_modificados").getJSONObject("articulo");
        assertEquals("8MWTW1800", articulo.getString("vc_modelo"));
        assertEquals("SN8MW555", articulo.getString("vc_numero_serie"));
        // The saved article must reference the plate photo by a positive evidence id.
        assertTrue(articulo.getInt("id_evidencia_placa") > 0);
        // The serial is also saved as the condition's value.
        assertEquals("SN8MW555", ultimo("valores_condicion").getString("vc_valor"));
        // Waits until the screen has started DetalleServicioActivity after the save.
        esperar(() -> siguiente(v, DetalleServicioActivity.class));
        // El encabezado del detalle muestra el producto verificado.
        DetalleServicioActivity detalle = abrir(601);
        // The detail screen opened again shows the verified model and serial.
        assertEquals("8MWTW1800", texto(detalle, R.id.tvmodelo));
        assertEquals("SN8MW555", texto(detalle, R.id.tvnumeroserie));
        // Y la fila del ticket en Mis trabajos también.
        HeaderTicketsActivosPendientes trabajos = Robolectric.buildActivity(HeaderTicketsActivosPendientes.class).setup().get();
        ListView activos = trabajos.findViewById(R.id.rvlistado);
        // Waits for the row with this folio, because the list fills asynchronously.
        esperar(() -> folios(activos).contains("Folio: WH-80001"));
        // Builds the row through the adapter at that folio's index, so the row's views can be read
        // directly.
        View fila = activos.getAdapter().getView(folios(activos).indexOf("Folio: WH-80001"), null, activos);
        assertEquals("8MWTW1800", ((TextView) fila.findViewById(R.id.tvmodelo)).getText().toString());
        assertEquals("SN8MW555", ((TextView) fila.findViewById(R.id.tvnumeroserie)).getText().toString());
        // Al volver a verificar, el lugar de compra es el elegido (el stand-in lo nombra por su id) y la garantía también.
        VerificarDatosClienteArticuloActivity otra = abrirVerificacion();
        // A second opening must reload the chosen place, the warranty position and the computed
        // end date from the server.
        assertEquals("Tienda Norte", texto(otra, R.id.et_donde_secompro));
        assertEquals(2, ((android.widget.Spinner) otra.findViewById(R.id.spgarantia_ajuste)).getSelectedItemPosition());
        assertEquals("28/02/2025", texto(otra, R.id.et_fecha_compra_fin));
    }

    @Test
    public void modeloElegidoTrasRecrearElListado() throws Exception {
        DetalleServicioActivity detalle = abrir(601);
        detalle.findViewById(R.id.btnverificar_articulo_whirlpool).performClick();
        // Keeps the controller so the screen can be recreated while the model list is open.
        ActivityController<VerificarDatosClienteArticuloActivity> c = Robolectric.buildActivity(VerificarDatosClienteArticuloActivity.class,
                shadowOf(detalle).getNextStartedActivity()).setup();
        idle();
        ((EditText) c.get().findViewById(R.id.etmodelo_ajuste)).setText("18 kg");
        c.get().findViewById(R.id.imvbuscar_modelo).performClick();
        esperar(() -> c.get().getSupportFragmentManager().findFragmentByTag("Listado opciones.") != null);
        // Rebuilt by the system (the portrait lock on a landscape screen), the list still holds both models and its pick reaches the screen (it came back empty).
        VerificarDatosClienteArticuloActivity v = c.recreate().get();
        idle();
        // The list is looked up again in the rebuilt activity.
        RecyclerView modelos = v.getSupportFragmentManager().findFragmentByTag("Listado opciones.").getView().findViewById(R.id.rvlistado);
        // Waits until the adapter exists and holds both models again.
        esperar(() -> modelos.getAdapter() != null && modelos.getAdapter().getItemCount() == 2);
        modelos.getChildAt(1).findViewById(R.id.rlopcionseleccionada).performClick();
        idle();
        // Picking from the rebuilt list must still write the model into the rebuilt screen.
        assertEquals("8MWTW1800", texto(v, R.id.etmodelo_ajuste));
    }

    @Test
    public void sinSerieNiFotosNoSeGuarda() throws Exception {
        // The count before the test lets the wait below tell when exactly two new photos are
        // registered.
        int evidencias = ServidorStandIn.estado("evidencias_ticket").length();
        VerificarDatosClienteArticuloActivity v = abrirVerificacion();
        // With no photos yet, Guardar only shows a message dialog whose text is checked next.
        v.findViewById(R.id.btnguardar).performClick();
        idle();
        // Sin fotos de placa y ticket solo se avisa.
        assertTrue(((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message))
                .getText().toString().contains("Falta cargar la evidencia"));

        fotoDeGaleria(v, R.id.cvplaca);
        fotoDeGaleria(v, R.id.cvticketcompra);
        // Waits for both photos to be registered, so the missing-photo message cannot be what
        // blocks the next save.
        esperar(() -> ServidorStandIn.estado("evidencias_ticket").length() == evidencias + 2);
        ((EditText) v.findViewById(R.id.etnumeroserie_ajuste)).setText("");
        v.findViewById(R.id.btnguardar).performClick();
        idle();
        // With the serial emptied, the serial error view must be visible.
        assertEquals(View.VISIBLE, v.findViewById(R.id.tvnumeroserie_error).getVisibility());
        org.json.JSONArray guardados = ServidorStandIn.estado("articulos_modificados");
        // No saved article may have an empty serial, which shows the empty-serial save sent
        // nothing to the server.
        for (int i = 0; i < guardados.length(); i++) {
            assertTrue(!guardados.getJSONObject(i).getJSONObject("articulo").optString("vc_numero_serie").isEmpty());
        }
    }

    static VerificarDatosClienteArticuloActivity abrirVerificacion() {
        DetalleServicioActivity detalle = abrir(601);
        detalle.findViewById(R.id.btnverificar_articulo_whirlpool).performClick();
        Intent i = shadowOf(detalle).getNextStartedActivity();
        // Launched with the exact intent from the detail's verify button; idle lets its loading
        // finish before the screen is returned.
        VerificarDatosClienteArticuloActivity v = Robolectric.buildActivity(VerificarDatosClienteArticuloActivity.class, i)
                .setup().get();
        idle();
        return v;
    }

    static void fotoDeGaleria(Activity a, int tarjeta) throws Exception {
        // Clicking a photo card opens a source dialog, and its "Galería" button is found by its
        // text.
        a.findViewById(tarjeta).performClick();
        idle();
        Dialog fuente = ShadowDialog.getLatestDialog();
        boton(fuente.getWindow().getDecorView(), "Galería").performClick();
        idle();
        // The picker request is recorded on activity a, and the result goes back to a. The file
        // name is built from System.nanoTime(), so each call picks a newly written file.
        Intent galeria = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(galeria, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(foto("producto_" + System.nanoTime() + ".jpg"))));
        idle();
    }
}
