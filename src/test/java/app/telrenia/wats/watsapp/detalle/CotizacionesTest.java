package app.telrenia.wats.watsapp.detalle;

import static app.telrenia.wats.watsapp.Espera.etiqueta;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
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

import java.util.ArrayList;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.activity.CotizacionActivity;
import app.telrenia.wats.watsapp.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.fragments.PopupCostosExtra;
import app.telrenia.wats.watsapp.fragments.PopupItemsCategoria;
import app.telrenia.wats.watsapp.models.ObtenerListadoAdecuacionesExtrasModel;
import app.telrenia.wats.watsapp.sqlite.DatabaseFunctionsJelpSaas;
import app.telrenia.wats.watsapp.fragments.PopupListadoCotizaciones;
import app.telrenia.wats.watsapp.fragments.PopupListadoOpcionesCotizacion;

/** Quotes of a ticket from the detail: list, create, edit; extra costs. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp")
public class CotizacionesTest {

    @BeforeClass
    public static void servidor() {
        ServidorStandIn.iniciar();
    }

    @Before
    public void preparar() {
        Detalle.preparar();
    }

    /** Category, search, pick the first result, quantity and price, then save and confirm. */
    private static void capturarYGuardar(CotizacionActivity c, int categoria, String buscar, String cantidad, String precio) {
        ((Spinner) c.findViewById(R.id.spcategoria_cotizacion)).setSelection(categoria);
        Detalle.idle();
        ((EditText) c.findViewById(R.id.etconcepto_cotizacion)).setText(buscar);
        Detalle.click(c, R.id.imvbuscar);
        PopupListadoOpcionesCotizacion opciones = Detalle.esperarDialogo(c, PopupListadoOpcionesCotizacion.class);
        RecyclerView rv = opciones.getView().findViewById(R.id.rvlistado);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        // The row is the button: no bare square beside its text.
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pimvadddata).getVisibility());
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlopcionseleccionada).performClick();
        Detalle.idle();
        ((EditText) c.findViewById(R.id.etcantidad_cotizacion)).setText(cantidad);
        ((EditText) c.findViewById(R.id.etprecio_cotizacion)).setText(precio);
        Detalle.click(c, R.id.btnguardarcotizacion);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Detalle.idle();
    }

    /** The ticket's latest quote in the stand-in. */
    private static JSONObject cotizacionDe(int idTicket) {
        JSONArray lista = ServidorStandIn.estado("cotizaciones");
        for (int i = lista.length() - 1; i >= 0; i--) {
            if (lista.optJSONObject(i).optInt("id_ticket") == idTicket) {
                return lista.optJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void crearUnaCotizacionConUnServicio() throws Exception {
        DetalleServicioActivity a = Detalle.abrir(202);
        Detalle.click(a, R.id.btn_cotizar);
        Intent intent = Detalle.siguiente(a);
        assertEquals(CotizacionActivity.class.getName(), intent.getComponent().getClassName());
        CotizacionActivity c = Robolectric.buildActivity(CotizacionActivity.class, intent).setup().get();
        // Each field says what it takes once typed in (the hint goes away).
        assertEquals("Cantidad", etiqueta(c.findViewById(R.id.etcantidad_cotizacion)));
        assertEquals("Concepto", etiqueta(c.findViewById(R.id.etconcepto_cotizacion)));
        assertEquals("Precio", etiqueta(c.findViewById(R.id.etprecio_cotizacion)));
        // Buttons nothing wires (a tap did nothing) are not on screen.
        for (int id : new int[]{R.id.btnexplosionado, R.id.btnmanual, R.id.btnpagoefectivoterminal, R.id.btnenviarlinkpago}) {
            assertEquals(View.GONE, c.findViewById(id).getVisibility());
        }

        // A concept typed without a pick from the list is added as a line of its own.
        ((EditText) c.findViewById(R.id.etconcepto_cotizacion)).setText("Retiro del equipo viejo");
        ((EditText) c.findViewById(R.id.etcantidad_cotizacion)).setText("1");
        ((EditText) c.findViewById(R.id.etprecio_cotizacion)).setText("120");
        Detalle.click(c, R.id.btnagregar);
        // The line shows its own fields only, not the charge-row fields the layout also holds, nor a Buscar nothing wires.
        View agregada = ((LinearLayout) c.findViewById(R.id.llcontenedor_cotizacion)).getChildAt(0);
        for (int id : new int[]{R.id.etextras_cargosextra, R.id.cbstock_cargosextra, R.id.btneliminaritem, R.id.etprecio_cargosextra, R.id.imvbuscar_dynamic}) {
            assertEquals(View.GONE, agregada.findViewById(id).getVisibility());
        }

        capturarYGuardar(c, 3, "lavadora", "1", "450");
        Detalle.esperar(() -> cotizacionDe(202) != null);
        assertEquals(c.getString(R.string.cotizacion_guardada), Detalle.mensajeDialogo());
        JSONObject linea = cotizacionDe(202).getJSONArray("detalle").getJSONObject(0);
        assertEquals("Instalación de lavadora", linea.getString("vc_concepto"));
        assertEquals(81, linea.getInt("id_servicio"));
        assertEquals(450.0, linea.getDouble("f_costo_unitario"), 0.001);
        assertEquals("T-202", cotizacionDe(202).getString("vc_folio"));
        int guardada = cotizacionDe(202).getInt("id_ticket_cotizacion");
        assertEquals("Retiro del equipo viejo", cotizacionDe(202).getJSONArray("detalle").getJSONObject(1).getString("vc_concepto"));

        // Guardar again updates that quote instead of storing another one.
        Detalle.click(c, R.id.btnguardarcotizacion);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Detalle.esperar(() -> true);
        assertEquals(guardada, cotizacionDe(202).getInt("id_ticket_cotizacion"));

        // Cerrar closes the quote screen; back on the detail, "Cotizar" again opens the ticket's quote with the saved lines.
        Detalle.click(c, R.id.pivcerrar);
        assertTrue(c.isFinishing());
        Detalle.click(a, R.id.btn_cotizar);
        CotizacionActivity otra = Robolectric.buildActivity(CotizacionActivity.class, Detalle.siguiente(a)).setup().get();
        LinearLayout filas = otra.findViewById(R.id.llcontenedor_cotizacion);
        Detalle.esperar(() -> filas.getChildCount() == 2);
    }

    @Test
    public void verLasCotizacionesYAgregarUnaPiezaALaExistente() throws Exception {
        DetalleServicioActivity a = Detalle.abrir(203);
        Detalle.click(a, R.id.btn_cotizar);
        PopupListadoCotizaciones lista = Detalle.esperarDialogo(a, PopupListadoCotizaciones.class);
        RecyclerView rv = lista.getView().findViewById(R.id.rvlistado_cotizaciones);
        Detalle.esperar(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        // The header shows the ticket's folio, and no blank lines for values the popup doesn't hold.
        assertEquals("Folio: T-203", Detalle.texto2(lista.getView(), R.id.tvfolio));
        assertEquals(View.GONE, lista.getView().findViewById(R.id.tvnombreservicio).getVisibility());
        // Nor Explosionado and Manual, which nothing wires here (a tap did nothing).
        assertEquals(View.GONE, lista.getView().findViewById(R.id.btnexplosionado).getVisibility());
        assertEquals(View.GONE, lista.getView().findViewById(R.id.btnmanual).getVisibility());
        // The popup is drawn at least 320dp wide (it was about 60dp, breaking "Ir a la cotización" over five lines); a row's status has its label.
        assertTrue(lista.getView().getWidth() >= 320 * lista.getResources().getDisplayMetrics().density);
        View fila = rv.findViewHolderForAdapterPosition(0).itemView;
        ArrayList<View> estatus = new ArrayList<>();
        fila.findViewsWithText(estatus, "Estatus", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, estatus.size());

        // "Ir a la cotización" on the row opens the ticket's quote with its line.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnircotizacion).performClick();
        CotizacionActivity ir = Robolectric.buildActivity(CotizacionActivity.class, Detalle.siguiente(a)).setup().get();
        Detalle.esperar(() -> ((LinearLayout) ir.findViewById(R.id.llcontenedor_cotizacion)).getChildCount() == 1);

        lista.getView().findViewById(R.id.fabcrearcotizacion).performClick();
        Intent intent = Detalle.siguiente(a);
        CotizacionActivity c = Robolectric.buildActivity(CotizacionActivity.class, intent).setup().get();
        LinearLayout filas = c.findViewById(R.id.llcontenedor_cotizacion);
        Detalle.esperar(() -> filas.getChildCount() == 1); // the saved line, loaded for editing

        capturarYGuardar(c, 1, "manguera", "2", "180");
        Detalle.esperar(() -> cotizacionDe(203).optJSONArray("detalle").length() == 2);
        JSONArray detalle = cotizacionDe(203).getJSONArray("detalle");
        assertEquals(3001, cotizacionDe(203).getInt("id_ticket_cotizacion"));
        assertEquals("Manguera de llenado", detalle.getJSONObject(0).getString("vc_concepto"));
        assertEquals(7005, detalle.getJSONObject(0).getInt("id_articulo"));
        assertEquals(60.0, detalle.getJSONObject(0).getDouble("f_ganancia_tecnico"), 0.001); // the pick's gain, saved from the main form
        assertEquals("Compresor 1/4 HP", detalle.getJSONObject(1).getString("vc_concepto"));
        assertEquals(300.0, detalle.getJSONObject(1).getDouble("f_ganancia_tecnico"), 0.001); // the technician's gain
        // Both lines keep their category (Pieza): the main form's and the loaded one.
        assertEquals(CotizacionActivity.TIPO_PIEZA, detalle.getJSONObject(0).getInt("i_tipo"));
        assertEquals(CotizacionActivity.TIPO_PIEZA, detalle.getJSONObject(1).getInt("i_tipo"));

        // A second save, with the quantity changed, sends the same two lines and no earlier ones.
        ((EditText) c.findViewById(R.id.etcantidad_cotizacion)).setText("3");
        Detalle.click(c, R.id.btnguardarcotizacion);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Detalle.esperar(() -> cotizacionDe(203).optJSONArray("detalle").optJSONObject(0).optDouble("f_cantidad") == 3);
        assertEquals(2, cotizacionDe(203).getJSONArray("detalle").length());

        // The pick goes with its row: concepts typed after it, added or saved, carry none of its ids or gain.
        Detalle.click(c, R.id.btnagregar);
        escribir(c, "Base niveladora reforzada", "1", "80");
        Detalle.click(c, R.id.btnagregar);
        escribir(c, "Nivelación del equipo", "1", "150");
        Detalle.click(c, R.id.btnguardarcotizacion);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Detalle.esperar(() -> cotizacionDe(203).optJSONArray("detalle").length() == 4);
        detalle = cotizacionDe(203).getJSONArray("detalle");
        assertEquals("Nivelación del equipo", detalle.getJSONObject(0).getString("vc_concepto"));
        assertEquals(0, detalle.getJSONObject(0).getInt("id_articulo"));
        assertEquals("Base niveladora reforzada", detalle.getJSONObject(3).getString("vc_concepto"));
        assertEquals(0, detalle.getJSONObject(3).getInt("id_articulo"));
        assertEquals(0.0, detalle.getJSONObject(3).getDouble("f_ganancia_tecnico"), 0.001);

        // A row's list icon reopens the results, and the pick lands in that row, not in the last one added.
        EditText manguera = filas.getChildAt(1).findViewById(R.id.etconcepto_cotizacion_dynamic);
        EditText base = filas.getChildAt(2).findViewById(R.id.etconcepto_cotizacion_dynamic);
        manguera.setText("");
        elegirDesdeIcono(c, manguera);
        assertEquals("Manguera de llenado", manguera.getText().toString());
        assertEquals("Base niveladora reforzada", base.getText().toString());

        // A line re-picked from its icon is saved with the pick's id and gain; the concept typed in the main form keeps its own (none).
        elegirDesdeIcono(c, base);
        Detalle.click(c, R.id.btnguardarcotizacion);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Detalle.esperar(() -> "Manguera de llenado".equals(cotizacionDe(203).optJSONArray("detalle").optJSONObject(3).optString("vc_concepto")));
        detalle = cotizacionDe(203).getJSONArray("detalle");
        assertEquals(7005, detalle.getJSONObject(3).getInt("id_articulo"));
        assertEquals(60.0, detalle.getJSONObject(3).getDouble("f_ganancia_tecnico"), 0.001);
        assertEquals(0, detalle.getJSONObject(0).getInt("id_articulo"));
        assertEquals(0.0, detalle.getJSONObject(0).getDouble("f_ganancia_tecnico"), 0.001);
    }

    /** Taps the list icon at the concept field's right end and picks the first result. */
    private static void elegirDesdeIcono(CotizacionActivity c, EditText concepto) {
        long t = android.os.SystemClock.uptimeMillis();
        concepto.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, concepto.getRight() - 1, 5, 0));
        concepto.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, concepto.getRight() - 1, 5, 0));
        PopupListadoOpcionesCotizacion opciones = Detalle.esperarDialogo(c, PopupListadoOpcionesCotizacion.class);
        RecyclerView rvOpciones = opciones.getView().findViewById(R.id.rvlistado);
        rvOpciones.measure(0, 0);
        rvOpciones.layout(0, 0, 1080, 2000);
        rvOpciones.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlopcionseleccionada).performClick();
        Detalle.idle();
    }

    @Test
    public void costoExtraTrasRecrearLaPantalla() throws Exception {
        ActivityController<DetalleServicioActivity> c = Detalle.abrirControlado(202);
        Detalle.click(c.get(), R.id.btncostosextras);
        Detalle.esperarDialogo(c.get(), PopupCostosExtra.class);
        // Rebuilt by the system (a rotation), the popup still saves to the ticket (it went out for ticket 0).
        PopupCostosExtra popup = Detalle.esperarDialogo(c.recreate().get(), PopupCostosExtra.class);
        ((EditText) popup.getView().findViewById(R.id.etconcepto)).setText("Extensión de manguera");
        ((EditText) popup.getView().findViewById(R.id.etcostounitario)).setText("150");
        popup.getView().findViewById(R.id.btnguardarcotizacion).performClick();
        Detalle.esperar(() -> cotizacionDe(202) != null);
    }

    @Test
    public void listaDeCotizacionesTrasRecrearLaPantalla() throws Exception {
        ActivityController<DetalleServicioActivity> c = Detalle.abrirControlado(203);
        Detalle.click(c.get(), R.id.btn_cotizar);
        Detalle.esperarDialogo(c.get(), PopupListadoCotizaciones.class);
        // Rebuilt by the system (a rotation), the list still shows the ticket's quotes and folio (it came back empty, folio null).
        PopupListadoCotizaciones lista = Detalle.esperarDialogo(c.recreate().get(), PopupListadoCotizaciones.class);
        RecyclerView rv = lista.getView().findViewById(R.id.rvlistado_cotizaciones);
        Detalle.esperar(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        assertEquals("Folio: T-203", Detalle.texto2(lista.getView(), R.id.tvfolio));
    }

    @Test
    public void opcionesTrasRecrearLaCotizacion() throws Exception {
        DetalleServicioActivity a = Detalle.abrir(202);
        Detalle.click(a, R.id.btn_cotizar);
        ActivityController<CotizacionActivity> c = Robolectric.buildActivity(CotizacionActivity.class, Detalle.siguiente(a)).setup();
        ((Spinner) c.get().findViewById(R.id.spcategoria_cotizacion)).setSelection(3);
        Detalle.idle();
        ((EditText) c.get().findViewById(R.id.etconcepto_cotizacion)).setText("lavadora");
        Detalle.click(c.get(), R.id.imvbuscar);
        Detalle.esperarDialogo(c.get(), PopupListadoOpcionesCotizacion.class);
        // Rebuilt by the system (a rotation), the popup still lists the results (it came back empty).
        PopupListadoOpcionesCotizacion opciones = Detalle.esperarDialogo(c.recreate().get(), PopupListadoOpcionesCotizacion.class);
        RecyclerView rv = opciones.getView().findViewById(R.id.rvlistado);
        assertNotNull(rv.getAdapter());
        assertTrue(rv.getAdapter().getItemCount() > 0);
    }

    @Test
    public void laBusquedaEsDelNegocioDelTicket() throws Exception {
        DetalleServicioActivity a = Detalle.abrir(202);
        Detalle.click(a, R.id.btn_cotizar);
        CotizacionActivity c = Robolectric.buildActivity(CotizacionActivity.class, Detalle.siguiente(a)).setup().get();
        ((Spinner) c.findViewById(R.id.spcategoria_cotizacion)).setSelection(1);
        Detalle.idle();
        ((EditText) c.findViewById(R.id.etconcepto_cotizacion)).setText("compresor");
        Detalle.click(c, R.id.imvbuscar);
        // The ticket's business (1, stored by the list) gets its own piece, not business 6's (it asked for business 0: none).
        PopupListadoOpcionesCotizacion opciones = Detalle.esperarDialogo(c, PopupListadoOpcionesCotizacion.class);
        assertEquals(1, ((RecyclerView) opciones.getView().findViewById(R.id.rvlistado)).getAdapter().getItemCount());
    }

    private static void escribir(CotizacionActivity c, String concepto, String cantidad, String precio) {
        ((EditText) c.findViewById(R.id.etconcepto_cotizacion)).setText(concepto);
        ((EditText) c.findViewById(R.id.etcantidad_cotizacion)).setText(cantidad);
        ((EditText) c.findViewById(R.id.etprecio_cotizacion)).setText(precio);
    }

    @Test
    public void costosExtrasSeSumanALaCotizacion() throws Exception {
        DetalleServicioActivity a = Detalle.abrir(202);
        Detalle.click(a, R.id.btncostosextras);
        PopupCostosExtra popup = Detalle.esperarDialogo(a, PopupCostosExtra.class);
        popup.getView().findViewById(R.id.btnguardarcotizacion).performClick();
        Detalle.idle();
        assertEquals(null, cotizacionDe(202)); // concept and cost are required

        ((EditText) popup.getView().findViewById(R.id.etconcepto)).setText("Extensión de manguera");
        ((EditText) popup.getView().findViewById(R.id.etcostounitario)).setText("150");
        ((EditText) popup.getView().findViewById(R.id.etincluyenoincluye)).setText("Incluye conexiones");
        popup.getView().findViewById(R.id.btnguardarcotizacion).performClick();
        Detalle.esperar(() -> cotizacionDe(202) != null);
        JSONObject linea = cotizacionDe(202).getJSONArray("detalle").getJSONObject(0);
        assertEquals("Extensión de manguera", linea.getString("vc_concepto"));
        assertEquals(150.0, linea.getDouble("f_costo_total"), 0.001);
        Detalle.esperar(() -> popup.getDialog() == null || !popup.getDialog().isShowing());

        // "Cotizar" opens the extra cost as a Servicio line, and Guardar keeps it one.
        Detalle.click(a, R.id.btn_cotizar);
        CotizacionActivity c = Robolectric.buildActivity(CotizacionActivity.class, Detalle.siguiente(a)).setup().get();
        LinearLayout filas = c.findViewById(R.id.llcontenedor_cotizacion);
        Detalle.esperar(() -> filas.getChildCount() == 1);
        assertEquals(3, ((Spinner) filas.getChildAt(0).findViewById(R.id.spcategoria_cotizacion_dynamic)).getSelectedItemPosition());
        ((EditText) c.findViewById(R.id.etconcepto_cotizacion)).setText("Retiro del equipo viejo");
        ((EditText) c.findViewById(R.id.etcantidad_cotizacion)).setText("1");
        ((EditText) c.findViewById(R.id.etprecio_cotizacion)).setText("120");
        Detalle.click(c, R.id.btnguardarcotizacion);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Detalle.esperar(() -> cotizacionDe(202).optJSONArray("detalle").length() == 2);
        assertEquals("Extensión de manguera", cotizacionDe(202).getJSONArray("detalle").getJSONObject(1).getString("vc_concepto"));
        assertEquals(CotizacionActivity.TIPO_SERVICIO, cotizacionDe(202).getJSONArray("detalle").getJSONObject(1).getInt("i_tipo"));
    }

    @Test
    public void itemsDeUnaCategoriaQueNoCabenEnPantallaSeGuardan() throws Exception {
        DetalleServicioActivity a = Detalle.abrir(202);
        ArrayList<String> avisos = new ArrayList<>();
        PopupItemsCategoria.newInstance("1", "202", "CABLES Y TUBERiAS", avisos::add).show(a.getFragmentManager(), "categorias");
        Detalle.idle();
        RecyclerView filas = ((PopupItemsCategoria) a.getFragmentManager().findFragmentByTag("categorias")).getView().findViewById(R.id.rvitemscategorias);
        Detalle.esperar(() -> filas.getAdapter() != null && filas.getAdapter().getItemCount() == 10);
        // The first row's quantity goes to 2; the rows below the screen stay at 0.
        filas.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imvmascantidad).performClick();
        filas.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imvmascantidad).performClick();
        filas.getRootView().findViewById(R.id.btnguardaritems).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Detalle.idle();
        assertEquals("reload", avisos.get(0));
        ArrayList<ObtenerListadoAdecuacionesExtrasModel> guardados = new DatabaseFunctionsJelpSaas(a).obtenerListadoAdecuacionesExtras("202");
        assertEquals(1, guardados.size());
        assertEquals("Cable calibre 12", guardados.get(0).get_categoriaAdecuacion());
        assertEquals("2", guardados.get(0).get_cantidadAdecuacion());
    }
}
