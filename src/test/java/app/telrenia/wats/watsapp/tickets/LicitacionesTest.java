/*
 * Robolectric tests of the bids that the login sends to the Dashboard, each shown in a
 * PopupLicitacionFragment found by its id_ticket argument. Accepting bid 7001 needs three checked
 * boxes, granted contacts, phone-number and calendar permissions, and a confirmation; the server
 * then sets i_estatus 2, gives ticket 7001 to technician 15, and the app shows a
 * PopupServicioAsignado and starts the ticket detail and a calendar insert. Cancelling confirms
 * the same way and sets i_estatus 3. When the bid was already answered from another device, the
 * app shows the server's message instead. The private helpers find the popups, read texts and
 * press the confirmation's positive button.
 */
package app.telrenia.wats.watsapp.tickets;

import static app.telrenia.wats.watsapp.Espera.esperar;
import static app.telrenia.wats.watsapp.Espera.idle;
import static app.telrenia.wats.watsapp.tickets.ApoyoTickets.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.activity.DashboardActivity;
import app.telrenia.wats.watsapp.fragments.PopupLicitacionFragment;
import app.telrenia.wats.watsapp.fragments.PopupServicioAsignado;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.time.Duration;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Licitaciones que el login trae: aceptar una y rechazar otra desde sus ventanas en el Dashboard. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp")
public class LicitacionesTest {

    /**
     * Starts the server once before any test of the class; preparar calls iniciar again with
     * reiniciar.
     */
    @BeforeClass
    public static void servidor() {
        ServidorStandIn.iniciar();
    }

    @Before
    public void preparar() {
        // Resets the server tables and grants the login permissions before every test.
        ApoyoTickets.preparar();
    }

    @Test
    public void aceptarUnaLicitacionYRechazarOtraQuedanRegistradas() throws Exception {
        DashboardActivity dashboard = entrarAlDashboard();
        // Both bids are open at the same time after login, one for ticket 7001 and one for ticket
        // 7002.
        PopupLicitacionFragment instalacion = licitacion(dashboard, "7001");
        PopupLicitacionFragment reparacion = licitacion(dashboard, "7002");
        View vista = instalacion.getView();
        // Title, folio and total price are read as the popup formats them from the data for bid
        // 7001.
        assertEquals("Instalación", texto(vista, R.id.tvtituloservicio));
        assertEquals("Folio: F-7001/EXT-7001", texto(vista, R.id.tvfolio));
        assertEquals("Precio total: $450.00", texto(vista, R.id.tvpreciototalservicio));

        // "Acepto" se habilita con las tres casillas.
        View acepto = vista.findViewById(R.id.btnacepto);
        ((CheckBox) vista.findViewById(R.id.cbservicio)).setChecked(true);
        ((CheckBox) vista.findViewById(R.id.cbfaltar)).setChecked(true);
        // With two of the three boxes checked the button stays disabled; the third one enables it.
        assertFalse(acepto.isEnabled());
        ((CheckBox) vista.findViewById(R.id.cbgarantia)).setChecked(true);
        assertTrue(acepto.isEnabled());
        // Sin los permisos, "Acepto" los pide; al otorgarlos sigue la confirmacion.
        shadowOf(dashboard.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_CALENDAR);
        acepto.performClick();
        // With the permissions denied, the click asks for them instead of confirming; the request
        // is read back from the activity shadow.
        ShadowActivity.PermissionsRequest pedidos = shadowOf(dashboard).getLastRequestedPermission();
        // Robolectric does not answer a permission request by itself, so the test grants the
        // permissions and calls onRequestPermissionsResult with one granted entry per requested
        // permission.
        shadowOf(dashboard.getApplication()).grantPermissions(pedidos.requestedPermissions);
        int[] otorgados = new int[pedidos.requestedPermissions.length]; // 0, PERMISSION_GRANTED
        dashboard.onRequestPermissionsResult(pedidos.requestCode, pedidos.requestedPermissions, otorgados);
        // Once the grant is handled the flow reaches the confirmation question, which confirmar
        // answers with its positive button.
        confirmar();
        // Accepting sets bid 7001 to i_estatus 2 on the server; cancelling below sets 3 instead.
        esperarEstado("licitaciones", "id_ticket", 7001, "i_estatus", 2);
        // servicioAsignado returns null until the fragment tagged Felicidades has a view, so
        // esperar keeps polling until it does.
        esperar(() -> servicioAsignado(dashboard, "Felicidades") != null);
        assertEquals("Felicidades se te ha asignado un servicio", texto(servicioAsignado(dashboard, "Felicidades").getView(), R.id.tvfelicidades));
        // Abre el detalle del ticket y el evento del calendario.
        Intent detalle = null;
        Intent calendario = null;
        // Reads every Intent the Dashboard started, keeping the calendar ACTION_INSERT one and the
        // DetalleServicioActivity one, whatever their order.
        for (Intent i = shadowOf(dashboard).getNextStartedActivity(); i != null; i = shadowOf(dashboard).getNextStartedActivity()) {
            if (Intent.ACTION_INSERT.equals(i.getAction())) {
                calendario = i;
            } else if (i.getComponent() != null && app.telrenia.wats.watsapp.activity.DetalleServicioActivity.class.getName().equals(i.getComponent().getClassName())) {
                detalle = i;
            }
        }
        // The detail opens ticket 7001 with from_licitacion set to 1, and the calendar event
        // carries the service title and the Norte zone.
        assertEquals("7001", detalle.getStringExtra("id_ticket"));
        assertEquals("1", detalle.getStringExtra("from_licitacion"));
        assertEquals("Instalación", calendario.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("Norte", calendario.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        // On the server, ticket 7001 now belongs to technician 15.
        assertEquals(15, fila("tickets", "id_ticket", 7001).getInt("id_tecnico"));
        // El detalle del ticket asignado abre con los datos de su cliente.
        View general = Robolectric.buildActivity(app.telrenia.wats.watsapp.activity.DetalleServicioActivity.class, detalle).setup().get()
                .getWindow().getDecorView();
        // Pide el detalle 500 ms despues de crearse.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After the looper advances 500 ms the detail request is sent, and the zone text is polled
        // until the reply fills it.
        esperar(() -> "Lindavista , Gustavo A. Madero".equals(texto(general, R.id.tvzona)));
        ExpandableListView cliente = general.findViewById(R.id.acordeon_informacion_cliente);
        // The client data view is built straight from the adapter, group 0 child 0, rather than
        // taken from the laid-out list.
        View datos = cliente.getExpandableListAdapter().getChildView(0, 0, true, null, cliente);
        assertEquals("Mario Herrera", texto(datos, R.id.tv_nombre_cliente));
        assertEquals("Ciudad de México", texto(datos, R.id.tv_estado_cliente));
        assertEquals("07300", texto(datos, R.id.tv_cp_cliente));

        // Cancelling the second bid also asks for confirmation before anything is sent.
        reparacion.getView().findViewById(R.id.btncancelar).performClick();
        confirmar();
        // Bid 7002 reaches i_estatus 3, and a PopupServicioAsignado tagged Mensaje de sistema
        // reports the cancellation.
        esperarEstado("licitaciones", "id_ticket", 7002, "i_estatus", 3);
        esperar(() -> servicioAsignado(dashboard, "Mensaje de sistema") != null);
        assertEquals("Se ha cancelado correctamente el ticket.", texto(servicioAsignado(dashboard, "Mensaje de sistema").getView(), R.id.tvfelicidades));
    }

    @Test
    public void unaLicitacionYaRespondidaEnOtroEquipoMuestraElMensajeDelServidor() throws Exception {
        DashboardActivity dashboard = entrarAlDashboard();
        PopupLicitacionFragment reparacion = licitacion(dashboard, "7002");
        // El tecnico ya la rechazo desde otro equipo.
        HttpURLConnection otroEquipo = (HttpURLConnection) new URL(ServidorStandIn.iniciar() + "/WS/03/appTecnicos/").openConnection();
        // Sends the cancelarLicitacionTecnico form for technician 15 and ticket 7002 directly to
        // the server; the 200 shows it was handled before the app tries the same cancellation.
        otroEquipo.setDoOutput(true);
        otroEquipo.getOutputStream().write("ws_serv=cancelarLicitacionTecnico&id_tecnico=15&id_ticket=7002".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, otroEquipo.getResponseCode());

        // The app's own cancellation now gets the server's refusal, and its popup dialog closes or
        // is already gone.
        reparacion.getView().findViewById(R.id.btncancelar).performClick();
        confirmar();
        esperar(() -> reparacion.getDialog() == null || !reparacion.getDialog().isShowing());
        // Polls until the latest dialog has a framework message view, the one that holds the
        // server's text.
        esperar(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertEquals("La licitación ya fue respondida",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The status stays 3, set by the earlier cancellation from the other device.
        assertEquals(3, fila("licitaciones", "id_ticket", 7002).getInt("i_estatus"));
    }

    private static PopupLicitacionFragment licitacion(DashboardActivity dashboard, String idTicket) {
        for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) {
            // Only PopupLicitacionFragment instances reach getArguments, so other fragments in the
            // manager are skipped; no match fails the test with the ticket id.
            if (f instanceof PopupLicitacionFragment && idTicket.equals(f.getArguments().getString("id_ticket"))) {
                return (PopupLicitacionFragment) f;
            }
        }
        throw new AssertionError("sin licitacion " + idTicket);
    }

    private static DialogFragment servicioAsignado(DashboardActivity dashboard, String tag) {
        Fragment f = dashboard.getSupportFragmentManager().findFragmentByTag(tag);
        // Null unless the tagged fragment is a PopupServicioAsignado whose view exists, so callers
        // can poll with esperar and then read its views.
        return f instanceof PopupServicioAsignado && f.getView() != null ? (DialogFragment) f : null;
    }

    /** Toca "Aceptar" en la pregunta de confirmacion. */
    private static void confirmar() {
        // idle first so the confirmation is shown and is the latest dialog; the cast is to the
        // androidx AlertDialog imported here.
        idle();
        AlertDialog pregunta = (AlertDialog) ShadowDialog.getLatestDialog();
        pregunta.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle after the click lets the confirmed action start its request before the caller waits
        // on the server.
        idle();
    }

    private static String texto(View v, int id) {
        // A wrong id or a view that is not a TextView makes this throw and fails the test.
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
