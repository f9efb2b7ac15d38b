/*
 * Checks the real-time ticket-assignment notice end to end. Each test logs into the Dashboard,
 * waits for the app's socket to connect, and then triggers an assignment through
 * ServidorStandIn.backoffice. It then checks which dialog fragment the app shows, the unread
 * counter, the message status stored on the server, and the detail screen the notice opens.
 * ServidorStandIn is started once per class before Robolectric creates the application, and
 * ApoyoTickets.preparar runs before each test. The second test first moves a Whirlpool ticket of
 * technician 22 through the backoffice, then follows the low-priority path, which ends in the
 * Whirlpool detail.
 */
package app.telrenia.wats.watsapp.tickets;

import static app.telrenia.wats.watsapp.Espera.esperar;
import static app.telrenia.wats.watsapp.Espera.idle;
import static app.telrenia.wats.watsapp.tickets.ApoyoTickets.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.activity.DashboardActivity;
import app.telrenia.wats.watsapp.fragments.PopupNotificacionesPrioridadBaja;
import app.telrenia.wats.watsapp.utils.App;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Aviso en tiempo real: la oficina asigna un ticket y el stand-in lo emite a la sala del tecnico. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp")
public class NotificacionesTest {

    @BeforeClass
    public static void servidor() {
        // Antes de que Robolectric cree App: su socket toma la direccion del stand-in al crearse.
        ServidorStandIn.iniciar();
    }

    @Before
    public void preparar() {
        ApoyoTickets.preparar();
    }

    @Test
    public void ticketAsignadoMuestraElAvisoDeAltaPrioridadSubeElContadorYAbreElTicket() throws Exception {
        DashboardActivity dashboard = entrarAlDashboard();
        // The assignment below reaches the app over this socket, so the test waits for the
        // connection before triggering it.
        esperar(() -> App.getSocket().connected());
        TextView contador = dashboard.findViewById(R.id.tvnotificacion);
        // The baseline is read before the assignment because the check below expects exactly one
        // more than this value.
        int antes = Integer.parseInt(contador.getText().toString());

        // In these two tests, i_interaccion 1 goes with the "alta prioridad" dialog tag and 2 with
        // the "baja prioridad" one.
        JSONObject asignado = ServidorStandIn.backoffice("asignarTicket",
                new JSONObject().put("id_ticket", 107).put("id_tecnico", 15).put("i_interaccion", 1));
        // The notice id comes from data.notificacion in the backoffice response, so the status
        // checks below look at the message row this assignment created.
        int idMensaje = asignado.getJSONObject("data").getJSONObject("notificacion").getInt("id_notificacion_tecnico_mensajes");
        // The room is "tecnico_" followed by the technician id passed above, 15.
        assertEquals("tecnico_15", asignado.getJSONObject("data").getString("sala"));

        // The dialog is added after the socket event is handled, not during the backoffice call,
        // so the fragment manager is polled by tag until it appears.
        esperar(() -> dashboard.getSupportFragmentManager().findFragmentByTag("Notificaciones alta prioridad.") != null);
        DialogFragment aviso = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("Notificaciones alta prioridad.");
        // Lets the dialog build its view before its texts are read.
        idle();
        View vista = aviso.getView();
        assertEquals("Nuevo ticket asignado", ((TextView) vista.findViewById(R.id.tv_titulo_notificacion)).getText().toString());
        assertEquals("Se te asignó el ticket F-107: Mantenimiento de minisplit",
                ((TextView) vista.findViewById(R.id.tv_vc_mensaje)).getText().toString());
        // The Dashboard counter goes up by exactly one for this single assignment.
        assertEquals(antes + 1, Integer.parseInt(contador.getText().toString()));
        // Once the notice is shown, the server row of this message must reach i_status 2.
        esperarEstado("notificaciones_tecnico_mensajes", "id_notificacion_tecnico_mensajes", idMensaje, "i_status", 2);

        // Tapping the ticket button must start the general detail screen, not the Whirlpool one.
        vista.findViewById(R.id.btn_ir_ticket).performClick();
        Intent detalle = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(app.telrenia.wats.watsapp.activity.DetalleServicioActivity.class.getName(), detalle.getComponent().getClassName());
        assertEquals("107", detalle.getStringExtra("id_ticket"));
        // The id is also written to default preferences, so both the intent extra and the
        // preference are checked.
        assertEquals("107", preferencias().getString("id_ticket", ""));
        // El aviso ya atendido no sigue sobre el Dashboard al volver del ticket.
        idle();
        assertNull(dashboard.getSupportFragmentManager().findFragmentByTag("Notificaciones alta prioridad."));
        // Opening the ticket moves the same message from i_status 2 to 3.
        esperarEstado("notificaciones_tecnico_mensajes", "id_notificacion_tecnico_mensajes", idMensaje, "i_status", 3);
        // The assignment also sets id_tecnico on the ticket row held by ServidorStandIn.
        assertEquals(15, fila("tickets", "id_ticket", 107).getInt("id_tecnico"));
    }

    @Test
    public void avisoDeBajaPrioridadDeUnTicketWhirlpoolAbreElSegundoDetalle() throws Exception {
        // Antes de este login, el ticket Whirlpool 102 de su hijo 22 llegó al domicilio (5): el login suscribe su sala
        ServidorStandIn.backoffice("asignarTicket", new JSONObject().put("id_ticket", 102).put("id_tecnico", 22));
        ServidorStandIn.backoffice("estatusTicketWH", new JSONObject().put("id_ticket", 102).put("id_status_ticket", 5).put("id_substatus_ticket", 5));
        DashboardActivity dashboard = entrarAlDashboard();
        esperar(() -> App.getSocket().connected());
        // i_interaccion 2 here selects the low-priority dialog tag, which the next wait looks for.
        ServidorStandIn.backoffice("asignarTicket",
                new JSONObject().put("id_ticket", 104).put("id_tecnico", 15).put("i_interaccion", 2));

        esperar(() -> dashboard.getSupportFragmentManager().findFragmentByTag("Notificaciones baja prioridad.") != null);
        DialogFragment aviso = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("Notificaciones baja prioridad.");
        idle();
        // The low-priority notice is opened by tapping its ll_item row rather than a button.
        aviso.getView().findViewById(R.id.ll_item).performClick();
        Intent detalle = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity.class.getName(), detalle.getComponent().getClassName());
        assertEquals("104", detalle.getStringExtra("id_ticket"));
        // The Whirlpool detail receives id_negocio and id_topico as int extras, and 0 is what
        // getIntExtra returns when an extra is missing.
        assertEquals(6, detalle.getIntExtra("id_negocio", 0));
        assertEquals(3, detalle.getIntExtra("id_topico", 0));

        // A later status event for ticket 102, which belongs to technician 22, must still reach
        // this Dashboard through the room the login subscribed.
        ServidorStandIn.backoffice("estatusTicketWH", new JSONObject().put("id_ticket", 102).put("id_status_ticket", 6)
                .put("id_substatus_ticket", 0).put("vc_mensaje", "Servicio terminado"));
        // Every fragment is scanned instead of a tag lookup, because the earlier low-priority
        // popup may still be attached and a tag lookup returns only one fragment.
        esperar(() -> dashboard.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PopupNotificacionesPrioridadBaja
                && f.getView() != null && "Servicio terminado".equals(((TextView) f.getView().findViewById(R.id.tv_vc_mensaje)).getText().toString())));
    }
}
