/*
 * Opens Whirlpool ticket detail screens the way the ticket lists do and checks what each status
 * shows. That covers the header, the customer accordion, the nested lists, the product card and
 * which action buttons are visible. Other tests walk the status buttons, finishing with and
 * without evidence, the diagnosis summary, the manual and exploded-view viewers, notes, the inbox,
 * quoting, and a response lacking tickets_wh. preparar resets ServidorStandIn, grants permissions,
 * enables GPS and stores the logged-in technician before each test. Tests that need another
 * starting status change it through ServidorStandIn.backoffice before calling abrir. The static
 * helpers at the end are shared with ClienteAusenteAsistenciaWHTest.
 */
package app.telrenia.wats.watsapp.whactividad;

import static app.telrenia.wats.watsapp.Espera.esperar;
import static app.telrenia.wats.watsapp.Espera.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.activity.CotizacionActivity;
import app.telrenia.wats.watsapp.activity.InboxNotificacionesActivityTecnico;
import app.telrenia.wats.watsapp.fragments.PopupVisorWeb;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.whirlpool.activity.PopupEvidenciasNotasn;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupCodificacion;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupDiagnosticoCodigosFalla;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Detalle de ticket Whirlpool: abrirlo como lo abren las listas y los pasos de estatus, contra el stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DetalleTicketWHTest {

    @BeforeClass
    public static void servidor() {
        ServidorStandIn.iniciar();
    }

    @Before
    public void preparar() {
        // The server reset runs first, before the app-side permissions and preferences are set.
        ServidorStandIn.reiniciar();
        Application app = RuntimeEnvironment.getApplication();
        // Location, camera and storage are granted up front so no screen stops on a permission
        // check; ClienteAusenteAsistenciaWHTest later denies the two storage permissions itself.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Marks the GPS provider enabled in the shadow LocationManager, so the screens see it as
        // available.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // commit writes synchronously, so the preferences are in place before any activity is
        // built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("user_id", "15").putString("user_id_p", "15")
                .putString("user_id_c_tecnico", "7").putString("user_name", "Juan Pérez Soto").putString("user_email", "juan.perez@correo.example").commit();
    }

    @Test
    public void verElTicketMuestraEncabezadoClienteListasYBotonesDeSuEstatus() {
        DetalleServicioActivity a = abrir(600);

        assertEquals("WH-80000", texto(a, R.id.tvfolio));
        assertEquals("Laura Gómez", texto(a, R.id.tvcliente).trim());
        ExpandableListView cliente = a.findViewById(R.id.acordeon_informacion_cliente);
        // The first child of the customer accordion is built straight from its adapter, without
        // expanding the group on screen.
        View datos = cliente.getExpandableListAdapter().getChildView(0, 0, true, null, cliente);
        assertEquals("Laura Gómez", ((TextView) datos.findViewById(R.id.tv_nombre_cliente)).getText().toString());
        assertTrue(texto(a, R.id.tvzona).contains("Echegaray"));
        assertEquals("7MWTW1500", texto(a, R.id.tvmodelo));
        assertEquals("SN7MW000", texto(a, R.id.tvnumeroserie));
        // Ticket 600 has exactly one row in each of the internal-ticket, parts-order, claims and
        // coding lists.
        assertEquals(1, filas(a, R.id.rv_ticket_interno));
        assertEquals(1, filas(a, R.id.rv_pedidos));
        assertEquals(1, filas(a, R.id.rv_claims));
        assertEquals(1, filas(a, R.id.rv_codificacion));
        // For ticket 600's loaded status, the arrival and exploded-view buttons show while the
        // finish button stays hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnestoyaqui).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnexplosionado).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btnterminarservicio).getVisibility());
        // The product card is a fragment placed in contenedorProducto, so its texts are read from
        // that fragment's view.
        Fragment producto = a.getSupportFragmentManager().findFragmentById(R.id.contenedorProducto);
        assertNotNull(producto);
        // La tarjeta del producto muestra el servicio Whirlpool del ticket.
        assertEquals("SER_100 Servicio de revisión", ((TextView) producto.getView().findViewById(R.id.tv_servicio_wh)).getText().toString());
    }


    @Test
    public void pasosDeEstatusVoyEstoyAquiYRealizando() throws Exception {
        // Asignado por la oficina (1/2): la llegada se ofrece en cuanto el técnico va en camino.
        ServidorStandIn.backoffice("asignarTicket", new JSONObject().put("id_ticket", 600).put("id_tecnico", 15));
        DetalleServicioActivity a = abrir(600);
        // Right after assignment, the arrival button stays hidden until the technician reports
        // being on the way.
        assertEquals(View.GONE, a.findViewById(R.id.btnestoyaqui).getVisibility());

        a.findViewById(R.id.btn_voy_para_alla).performClick();
        esperar(() -> a.findViewById(R.id.btn_voy_para_alla).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnestoyaqui).getVisibility());
        // The on-the-way step sets substatus 69 on the server, and the screen shows its label.
        assertEquals(69, ticket(600).getInt("id_substatus_ticket"));
        assertEquals("Voy para allá", texto(a, R.id.tvsubstatusservicioactivo));

        a.findViewById(R.id.btnestoyaqui).performClick();
        esperar(() -> "En Proceso".equals(texto(a, R.id.tvstatusservicioactivo)));
        // The arrival step opens two dialog fragments, found by their tags "Llegada a domicilio"
        // and "Encuesta.".
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("Llegada a domicilio"));
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("Encuesta."));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btncliente_ausente).getVisibility());
        assertEquals(5, ticket(600).getInt("id_status_ticket"));
        // La lista de verificación se contesta en su popup y aquí solo se cierra; la encuesta se guarda con su ticket.
        cerrar(a, "Llegada a domicilio");
        View encuesta = a.getSupportFragmentManager().findFragmentByTag("Encuesta.").getView();
        ListView preguntas = encuesta.findViewById(R.id.lvlistadoresearch);
        View si = null;
        // Rows are built one at a time until one holds the radio tagged radio6211. If none does,
        // si stays null and the cast-and-check line below throws.
        for (int i = 0; si == null && i < preguntas.getAdapter().getCount(); i++) {
            si = preguntas.getAdapter().getView(i, null, preguntas).findViewWithTag("radio6211");
        }
        ((RadioButton) si).setChecked(true);
        encuesta.findViewById(R.id.btnguardarlista).performClick();
        // optInt gives 0 on the empty object ultimo returns for an empty table, so the wait keeps
        // polling until checklist 62 arrives.
        esperar(() -> ultimo("encuestas_respuestas").optInt("id_checklist") == 62);
        // id_tabla is stored as the string "600", not as a number.
        assertEquals("600", ultimo("encuestas_respuestas").getString("id_tabla"));

        // El cambio de estatus en la oficina llega por el evento 3_<ticket>_<tecnico> y suma al contador.
        String antes = texto(a, R.id.tvnotificacion);
        ServidorStandIn.backoffice("estatusTicketWH", new JSONObject().put("id_ticket", 600).put("id_status_ticket", 5)
                .put("id_substatus_ticket", 5).put("vc_mensaje", "Cliente confirmó"));
        // Any change in the counter text passes the wait; the text is compared as a string, not
        // parsed.
        esperar(() -> !antes.equals(texto(a, R.id.tvnotificacion)));

        // The in-progress step sets substatus 10 on the server and makes the finish button
        // visible.
        a.findViewById(R.id.btnrealizandoservicio).performClick();
        esperar(() -> a.findViewById(R.id.btnterminarservicio).getVisibility() == View.VISIBLE);
        assertEquals("Realizando servicio", texto(a, R.id.tvsubstatusservicioactivo));
        assertEquals(10, ticket(600).getInt("id_substatus_ticket"));
    }

    @Test
    public void terminarSinEvidenciasLlevaALaPantallaDeEvidencias() {
        DetalleServicioActivity a = abrir(602);
        a.findViewById(R.id.btnterminarservicio).performClick();
        esperar(() -> a.getSupportFragmentManager().findFragmentByTag("Terminar servicio") != null);
        // Advances the main looper clock by 2100 ms, so the delayed start of the evidence screen
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent evidencias = shadowOf(a).getNextStartedActivity();
        assertEquals(PopupEvidenciasNotasn.class.getName(), evidencias.getComponent().getClassName());
        // The evidence screen gets id_ticket as an int, unlike the detail, which gets a string.
        assertEquals(602, evidencias.getIntExtra("id_ticket", 0));
        // The condiciones extra is a string that lists the required evidence, including "Placa del
        // equipo".
        assertTrue(evidencias.getStringExtra("condiciones").contains("Placa del equipo"));
    }

    @Test
    public void terminarConTodasLasEvidenciasAbreLaCodificacion() {
        DetalleServicioActivity a = abrir(603);
        a.findViewById(R.id.btnterminarservicio).performClick();
        esperar(() -> abierto(a, PopupCodificacion.class));
        // With all evidence present, the "Terminar servicio" fragment never appears and the coding
        // popup opens directly.
        assertEquals(null, a.getSupportFragmentManager().findFragmentByTag("Terminar servicio"));
    }

    @Test
    public void terminarSinCondicionesAbreLaCodificacion() throws Exception {
        // 800, sin condiciones, realiza el servicio tras su diagnóstico (5/10): "Terminar" abre la codificación
        ServidorStandIn.backoffice("estatusTicketWH", new JSONObject().put("id_ticket", 800).put("id_status_ticket", 5)
                .put("id_substatus_ticket", 10));
        // Opened only after the backoffice change, so the screen loads substatus 10 and shows the
        // finish button.
        DetalleServicioActivity a = abrir(800);
        a.findViewById(R.id.btnterminarservicio).performClick();
        esperar(() -> abierto(a, PopupCodificacion.class));
    }

    @Test
    public void resumenDelDiagnosticoManualYExplosionado() {
        DetalleServicioActivity a = abrir(604);
        a.findViewById(R.id.btnverresumen).performClick();
        esperar(() -> abierto(a, PopupDiagnosticoCodigosFalla.class));

        // A second detail, for ticket 600, is built in the same test to open the manual and the
        // exploded view.
        DetalleServicioActivity b = abrir(600);
        b.findViewById(R.id.btnmanual).performClick();
        idle();
        assertTrue(abierto(b, PopupVisorWeb.class));
        // The viewer is closed first; otherwise the next abierto check would find the manual's
        // viewer and pass without the exploded view opening.
        cerrar(b, "VISOR");
        b.findViewById(R.id.btnexplosionado).performClick();
        idle();
        assertTrue(abierto(b, PopupVisorWeb.class));
    }

    @Test
    public void agregarNotaDesdeElAcordeonDeNotas() throws Exception {
        DetalleServicioActivity a = abrir(600);
        ExpandableListView notas = a.findViewById(R.id.acordeon_notas_tecnico);
        // The note child view is built from the adapter, and the same view's field, button and
        // list are used below.
        View hijo = notas.getExpandableListAdapter().getChildView(0, 0, true, null, notas);
        ((EditText) hijo.findViewById(R.id.et_nota)).setText("Se revisó la bomba");
        hijo.findViewById(R.id.btn_agregar_nota).performClick();
        // The note is stored as the last logs_ticket row, with ticket 600's id.
        esperar(() -> ultimo("logs_ticket").optString("vc_descripcion_log_ticket").equals("Se revisó la bomba"));
        assertEquals(600, ultimo("logs_ticket").getInt("id_ticket"));
        // La nota guardada se muestra en la lista y el campo queda vacío.
        RecyclerView lista = hijo.findViewById(R.id.rv_listado_notas_tecnico);
        // The note list goes from one item to two once the saved note is added.
        esperar(() -> lista.getAdapter().getItemCount() == 2);
        assertEquals("", ((EditText) hijo.findViewById(R.id.et_nota)).getText().toString());
    }

    @Test
    public void abrirElInboxYSalirDelTicket() {
        DetalleServicioActivity a = abrir(600);
        // The header icon opens the technician's inbox.
        a.findViewById(R.id.pivicono).performClick();
        Intent inbox = shadowOf(a).getNextStartedActivity();
        assertEquals(InboxNotificacionesActivityTecnico.class.getName(), inbox.getComponent().getClassName());

        // Going back finishes the detail and clears the id_ticket preference that abrir set.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(a).getString("id_ticket", ""));
    }

    @Test
    public void cotizarSinCotizacionesAbreLaPantallaNueva() {
        // Sin cotizaciones abre la pantalla nueva con el id del ticket como entero, como la pantalla lo lee.
        DetalleServicioActivity sinCotizaciones = abrir(600);
        sinCotizaciones.findViewById(R.id.btn_cotizar).performClick();
        Intent nueva = shadowOf(sinCotizaciones).getNextStartedActivity();
        assertEquals(CotizacionActivity.class.getName(), nueva.getComponent().getClassName());
        // The quote screen receives id_ticket as an int, 600.
        assertEquals(600, nueva.getIntExtra("id_ticket", 0));
        CotizacionActivity cotizacion = Robolectric.buildActivity(CotizacionActivity.class, nueva).setup().get();
        assertTrue(!cotizacion.isFinishing());

        // De vuelta en el detalle, "Cotizar" otra vez abre la pantalla del mismo ticket.
        cotizacion.onBackPressed();
        sinCotizaciones.findViewById(R.id.btn_cotizar).performClick();
        // A second tap after returning starts a new intent for the same ticket.
        assertEquals(600, shadowOf(sinCotizaciones).getNextStartedActivity().getIntExtra("id_ticket", 0));
    }

    @Test
    public void sinTicketsWHElTicketSeMuestraIgual() throws Exception {
        // G7: una respuesta sin tickets_wh ya no detiene la carga del ticket.
        ServidorStandIn.backoffice("quitarTicketsWH", new JSONObject().put("id_ticket", 601));
        DetalleServicioActivity a = abrir(601);
        assertEquals("WH-80001", texto(a, R.id.tvfolio));
        // Despite the missing tickets_wh, the folio is filled and the main container stays
        // visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rlcontenedor).getVisibility());
    }

    // ---- ayudantes

    static boolean abierto(androidx.fragment.app.FragmentActivity a, Class<?> tipo) {
        // Support fragments are checked first, then framework fragments, so popups of either kind
        // count; the first instance of tipo returns true.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (tipo.isInstance(f)) {
                return true;
            }
        }
        for (android.app.Fragment f : a.getFragmentManager().getFragments()) {
            if (tipo.isInstance(f)) {
                return true;
            }
        }
        return false;
    }

    static void cerrar(DetalleServicioActivity a, String tag) {
        ((androidx.fragment.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).dismissAllowingStateLoss();
        idle();
    }

    /**
     * Linear scan of the server tickets; a missing id fails the test with an AssertionError
     * instead of returning null.
     */
    static JSONObject ticket(int id) throws Exception {
        JSONArray t = ServidorStandIn.estado("tickets");
        for (int i = 0; i < t.length(); i++) {
            if (t.getJSONObject(i).getInt("id_ticket") == id) {
                return t.getJSONObject(i);
            }
        }
        throw new AssertionError("no ticket " + id);
    }

    /**
     * Uses the opt methods, so a missing id yields an empty JSONObject instead of an exception.
     */
    static JSONObject evidencia(int id) {
        JSONArray t = ServidorStandIn.estado("evidencias_ticket");
        for (int i = 0; i < t.length(); i++) {
            if (t.optJSONObject(i).optInt("id_ticket_evidencia") == id) {
                return t.optJSONObject(i);
            }
        }
        return new JSONObject();
    }

    static JSONObject ultimo(String tabla) {
        JSONArray t = ServidorStandIn.estado(tabla);
        // An empty table yields an empty JSONObject, so callers that use opt methods keep polling
        // instead of failing.
        return t.length() == 0 ? new JSONObject() : t.optJSONObject(t.length() - 1);
    }

    public static DetalleServicioActivity abrir(int idTicket) {
        // The preferences mirror the list row: id_ticket as a string and id_negocio as the string
        // "6", while the intent carries id_negocio as the int 6.
        Application app = RuntimeEnvironment.getApplication();
        // Como la fila de la lista (ServicioActivoAdapterLV) con id_negocio 6 e i_origen 5.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("id_ticket", String.valueOf(idTicket))
                .putString("id_negocio", "6").commit();
        Intent i = new Intent(app, DetalleServicioActivity.class).putExtra("id_ticket", String.valueOf(idTicket))
                .putExtra("from_licitacion", "0").putExtra("id_negocio", 6);
        DetalleServicioActivity a = Robolectric.buildActivity(DetalleServicioActivity.class, i).setup().get();
        // Advances the looper clock by 600 ms, so the screen's delayed load request runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Returns only once the folio is filled, so callers read a loaded screen.
        esperar(() -> !texto(a, R.id.tvfolio).isEmpty());
        return a;
    }

    static String texto(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int filas(android.app.Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // Returns 0 while no adapter is attached, so esperar can poll before the list is bound.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }


}
