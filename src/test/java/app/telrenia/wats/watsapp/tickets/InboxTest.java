/*
 * Robolectric tests of the technician's two inboxes: InboxNotificacionesActivity, opened from the
 * Dashboard bar icon, and InboxNotificacionesActivityTecnico, built from a hand-made Intent. Each
 * test logs in as technician 15, waits until the RecyclerView adapter holds three rows, then acts
 * on rows found by title through the local fila helper, which lays the list out so its rows exist
 * as children. Tapping a row sets its server status to 3 and lowers the unread count that
 * DatabaseFunctionsJelpSaas reads locally when the row was unread. Swiping reveals a trash icon
 * whose click sets status 4 and drops the row from the adapter. Server changes are checked with
 * esperarEstado, since they arrive asynchronously.
 */
package app.telrenia.wats.watsapp.tickets;

import static app.telrenia.wats.watsapp.Espera.esperar;
import static app.telrenia.wats.watsapp.Espera.idle;
import static app.telrenia.wats.watsapp.tickets.ApoyoTickets.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.activity.DashboardActivity;
import app.telrenia.wats.watsapp.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.activity.HeaderTicketsActivosPendientes;
import app.telrenia.wats.watsapp.activity.InboxNotificacionesActivity;
import app.telrenia.wats.watsapp.activity.InboxNotificacionesActivityTecnico;
import app.telrenia.wats.watsapp.sqlite.DatabaseFunctionsJelpSaas;
import app.telrenia.wats.watsapp.utils.App;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Las dos bandejas del tecnico: listar, marcar leido al tocar y eliminar deslizando. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp")
public class InboxTest {

    /**
     * Starts the server once before any test of the class; preparar calls iniciar again together
     * with reiniciar.
     */
    @BeforeClass
    public static void servidor() {
        ServidorStandIn.iniciar();
    }

    /**
     * Gives every test reset server tables and the permissions the login asks for.
     */
    @Before
    public void preparar() {
        ApoyoTickets.preparar();
    }

    /**
     * The Dashboard inbox loads three messages: an unread training notice (type 4), a payment
     * already read (type 2) and an unread new ticket (type 1), so the counter starts at 2.
     */
    @Test
    public void mensajesDelDashboardSeMarcanLeidosAbrenSuTicketYSeEliminanDeslizando() {
        DashboardActivity dashboard = entrarAlDashboard();
        // "Mis trabajos" guarda los tickets activos, que el mensaje de un ticket necesita.
        dashboard.findViewById(R.id.cvtrabajos).performClick();
        abrir(dashboard, HeaderTicketsActivosPendientes.class);
        // Waits until ticket 101 is stored locally, since the ticket message needs the active
        // tickets to open its detail.
        esperar(() -> new DatabaseFunctionsJelpSaas(dashboard).checarSiExisteTicketActivo("101"));
        // El icono de la barra (con el tema de la barra) abre la bandeja.
        dashboard.findViewById(R.id.pivicono).performClick();
        InboxNotificacionesActivity inbox = abrir(dashboard, InboxNotificacionesActivity.class);
        RecyclerView lista = inbox.findViewById(R.id.rvinboxnotificaciones);
        // The adapter is filled after a network reply, so the test polls until it exists and holds
        // three rows.
        esperar(() -> lista.getAdapter() != null && lista.getAdapter().getItemCount() == 3);
        assertEquals("2", ((TextView) inbox.findViewById(R.id.tvnotificacion)).getText().toString());

        // Un aviso (tipo 4) sin leer que se elimina deslizando deja de contar.
        View aviso = fila(lista, "Aviso de capacitación");
        // The swipe sends DOWN at x 10, ten MOVE events 40 px apart and UP at x 410, moving the
        // slider 400 px right to uncover the trash icon.
        deslizarDerecha(aviso.findViewById(R.id.sldeslizarparaeliminar));
        aviso.findViewById(R.id.imveliminar).performClick();
        // Deleting message 202 sets its server status to 4; since the notice was unread, the local
        // count drops from 2 to 1.
        esperarEstado("inbox", "id_tecnico_inbox", 202, "i_status", 4);
        esperar(() -> lista.getAdapter().getItemCount() == 2);
        assertEquals(1, new DatabaseFunctionsJelpSaas(inbox).obtenerCantidadDeMensajesNoLeidos());
        // Uno ya leido (tipo 2) no baja la cuenta; su seccion aun no existe en la app.
        fila(lista, "Pago depositado").findViewById(R.id.llopcion).performClick();
        // Tapping the payment message still sets server status 3 for id 203, but the count stays 1
        // because it was already read; a dialog then says its section is unavailable.
        esperarEstado("inbox", "id_tecnico_inbox", 203, "i_status", 3);
        esperar(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("No disponible por el momento", mensaje(ShadowDialog.getLatestDialog()));
        assertEquals(1, new DatabaseFunctionsJelpSaas(inbox).obtenerCantidadDeMensajesNoLeidos());

        // Un ticket (tipo 1) abre su detalle, con el ticket en las preferencias que el detalle lee.
        fila(lista, "Nuevo ticket asignado").findViewById(R.id.llopcion).performClick();
        // The ticket message starts DetalleServicioActivity with id_ticket 101 and also writes 101
        // to the default preferences; reading the last unread message brings the count to 0.
        Intent detalle = esperarPantalla(inbox, DetalleServicioActivity.class);
        assertEquals("101", detalle.getStringExtra("id_ticket"));
        assertEquals("101", preferencias().getString("id_ticket", ""));
        assertEquals(0, new DatabaseFunctionsJelpSaas(inbox).obtenerCantidadDeMensajesNoLeidos());

        // Deslizar descubre el bote de basura; tocarlo lo elimina en el servidor y en la lista.
        View renglon = fila(lista, "Nuevo ticket asignado");
        View eliminar = renglon.findViewById(R.id.imveliminar);
        deslizarDerecha(renglon.findViewById(R.id.sldeslizarparaeliminar));
        // isShown checks that the trash icon and all its parents are visible after the swipe.
        assertTrue(eliminar.isShown());
        eliminar.performClick();
        // Deleting message 201 sets server status 4 and leaves one row, the payment message.
        esperarEstado("inbox", "id_tecnico_inbox", 201, "i_status", 4);
        esperar(() -> lista.getAdapter().getItemCount() == 1);
    }

    /**
     * Both trash icons are clicked back to back with no idle in between, so the second delete
     * starts before the first reply can be handled.
     */
    @Test
    public void dosEliminacionesSeguidasQuitanCadaUnaSuRenglon() {
        DashboardActivity dashboard = entrarAlDashboard();
        dashboard.findViewById(R.id.pivicono).performClick();
        InboxNotificacionesActivity inbox = abrir(dashboard, InboxNotificacionesActivity.class);
        RecyclerView lista = inbox.findViewById(R.id.rvinboxnotificaciones);
        esperar(() -> lista.getAdapter() != null && lista.getAdapter().getItemCount() == 3);

        // La segunda eliminacion se toca antes de que llegue la respuesta de la primera.
        View ticket = fila(lista, "Nuevo ticket asignado");
        View aviso = fila(lista, "Aviso de capacitación");
        ticket.findViewById(R.id.imveliminar).performClick();
        aviso.findViewById(R.id.imveliminar).performClick();
        esperarEstado("inbox", "id_tecnico_inbox", 201, "i_status", 4);
        esperarEstado("inbox", "id_tecnico_inbox", 202, "i_status", 4);
        // One row remains and it is the payment message, so each delete removed its own row and
        // not a neighbour.
        esperar(() -> lista.getAdapter().getItemCount() == 1);
        assertNotNull(fila(lista, "Pago depositado"));
    }

    @Test
    public void avisosDelTecnicoSeMarcanLeidosAbrenSuTicketYSeEliminanDeslizando() throws Exception {
        entrarAlDashboard();
        // Waits for the app socket to connect so the back-office assignment below can reach the
        // app as a second unread notice.
        esperar(() -> App.getSocket().connected());
        // Un segundo aviso sin leer: la oficina asigna un ticket.
        ServidorStandIn.backoffice("asignarTicket", new JSONObject().put("id_ticket", 107).put("id_tecnico", 15).put("i_interaccion", 2));
        // Como lo abre el icono de bandeja de RatingsTecnicoActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InboxNotificacionesActivityTecnico.class).putExtra("pantallaAnterior", "Dashboard");
        // No Dashboard screen starts this inbox here; the activity is built straight from the
        // Intent above.
        InboxNotificacionesActivityTecnico inbox = Robolectric.buildActivity(InboxNotificacionesActivityTecnico.class, intent).setup().get();
        RecyclerView lista = inbox.findViewById(R.id.rvinboxnotificaciones);
        // Three rows: the welcome message, the rescheduled ticket and the newly assigned ticket,
        // two of them unread.
        esperar(() -> lista.getAdapter() != null && lista.getAdapter().getItemCount() == 3);
        TextView contador = inbox.findViewById(R.id.tvnotificacion);
        assertEquals("2", contador.getText().toString());

        // Leer uno de los dos sin leer deja uno (el contador guardado baja una sola vez, aun tocandolo otra vez).
        fila(lista, "Ticket reprogramado").findViewById(R.id.llopcion).performClick();
        // The counter changes on the click itself, which is why it is read with no idle before the
        // assertion.
        assertEquals("1", contador.getText().toString());
        fila(lista, "Ticket reprogramado").findViewById(R.id.llopcion).performClick();
        assertEquals("1", contador.getText().toString());
        assertEquals(1, new DatabaseFunctionsJelpSaas(inbox).obtenerCantidadDeMensajesNoLeidos());
        // Server row 101 in notificaciones_tecnico_mensajes reaches status 3 once the tap's
        // request is handled.
        esperarEstado("notificaciones_tecnico_mensajes", "id_notificacion_tecnico_mensajes", 101, "i_status", 3);
        // getNextStartedActivity takes the first queued Intent; it must be the detail screen for
        // ticket 101.
        Intent detalle = shadowOf(inbox).getNextStartedActivity();
        assertNotNull(detalle);
        assertEquals(DetalleServicioActivity.class.getName(), detalle.getComponent().getClassName());
        assertEquals("101", detalle.getStringExtra("id_ticket"));

        View renglon = fila(lista, "Bienvenido");
        deslizarDerecha(renglon.findViewById(R.id.sldeslizarparaeliminar));
        renglon.findViewById(R.id.imveliminar).performClick();
        // Deleting Bienvenido leaves two rows and sets its server row 102 to status 4.
        esperar(() -> lista.getAdapter().getItemCount() == 2);
        esperarEstado("notificaciones_tecnico_mensajes", "id_notificacion_tecnico_mensajes", 102, "i_status", 4);
    }

    /** El renglon visible cuyo texto incluye el titulo. */
    private static View fila(RecyclerView lista, String titulo) {
        // Measuring and laying out at 1080x4000 px makes the RecyclerView bind and attach rows so
        // getChildAt reaches them; it is redone on every call because rows change after clicks and
        // deletes.
        lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 1080, 4000);
        for (int i = 0; i < lista.getChildCount(); i++) {
            if (textos(lista.getChildAt(i)).contains(titulo)) {
                return lista.getChildAt(i);
            }
        }
        // A missing title fails the test here, naming the title, instead of failing later on a
        // null row.
        throw new AssertionError("sin renglon " + titulo);
    }

    private static String mensaje(Dialog d) {
        // Reads the framework message view, which holds the body text of a dialog built with a
        // message.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }
}
