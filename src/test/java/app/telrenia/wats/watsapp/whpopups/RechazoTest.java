/*
 * Drives the ticket-rejection popup under Robolectric against ServidorStandIn. The server starts
 * once per class, and its state is reset with a fresh session before each test. One test checks
 * that submitting without a comment shows the error and leaves ticket 800 at status 5. It then
 * picks a cause and a note, waits for the server row's substatus to reach 20, and expects the host
 * to move to HeaderTicketsActivosPendientes. The other test recreates the host with the popup open
 * and checks that the restored popup still submits for ticket 800.
 */
package app.telrenia.wats.watsapp.whpopups;

import static app.telrenia.wats.watsapp.Espera.etiqueta;
import static app.telrenia.wats.watsapp.Espera.esperar;
import static app.telrenia.wats.watsapp.Espera.idle;
import static app.telrenia.wats.watsapp.whpopups.Apoyo.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.activity.HeaderTicketsActivosPendientes;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupRechazarTicket;

/** Rechazar un ticket con motivo. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RechazoTest {

    @BeforeClass
    public static void servidor() {
        // Runs once for the whole class; per-test isolation comes only from reiniciar in the
        // @Before method.
        ServidorStandIn.iniciar();
    }

    @Before
    public void sesion() {
        // The reset comes before the login, so the session iniciarSesion sets up lives in the
        // fresh server state.
        ServidorStandIn.reiniciar();
        iniciarSesion();
    }

    @Test
    public void rechazarTicketConMotivo() throws Exception {
        FragmentActivity host = anfitrion();
        // newInstance(800, 15) fixes the ticket the popup acts on, and the tag is what the
        // recreate test later looks it up by.
        PopupRechazarTicket popup = mostrar(host, PopupRechazarTicket.newInstance(800, 15), "Rechazar ticket");

        // Sin comentario: marca el error y no envia nada
        clic(popup, R.id.btnsiguiente);
        assertEquals(View.VISIBLE, vista(popup, R.id.tverror_comentarios).getVisibility());
        // Reading status 5 straight after the failed click shows the ticket row kept status 5.
        assertEquals(5, fila("tickets", "id_ticket", 800).getInt("id_status_ticket"));

        // Per the inline note, index 4 of the cause spinner is status 5 with substatus 20, which
        // is the value the waits below poll for.
        elegir((Spinner) vista(popup, R.id.sp_causa_rechazo), 4); // domicilio no encontrado 5/20
        escribir(popup, R.id.et_notas_tecnico, "No existe el número exterior");
        assertEquals("Notas del técnico", etiqueta(vista(popup, R.id.et_notas_tecnico))); // su etiqueta, no solo la pista
        clic(popup, R.id.btnsiguiente);
        // optInt gives 0 while the field is absent, so this keeps polling until the asynchronous
        // request has landed.
        esperar(() -> fila("tickets", "id_ticket", 800).optInt("id_substatus_ticket") == 20);
        JSONObject ticket = fila("tickets", "id_ticket", 800);
        assertEquals(5, ticket.getInt("id_status_ticket"));
        assertEquals(20, ticket.getInt("id_substatus_ticket"));
        esperarPantalla(host, HeaderTicketsActivosPendientes.class);
    }

    @Test
    public void rechazarTrasRecrearElPopup() throws Exception {
        ActivityController<FragmentActivity> c = anfitrionControlado();
        mostrar(c.get(), PopupRechazarTicket.newInstance(800, 15), "Rechazar ticket");
        // Girar la pantalla recrea el popup con su constructor vacio (quedaba con el ticket 0 y no enviaba nada)
        FragmentActivity host = c.recreate().get();
        idle();
        // After recreation the fragment manager restores the popup under the same tag, so it is
        // fetched again instead of reusing the old instance.
        PopupRechazarTicket popup = (PopupRechazarTicket) host.getSupportFragmentManager().findFragmentByTag("Rechazar ticket");
        dibujar(popup);
        elegir((Spinner) vista(popup, R.id.sp_causa_rechazo), 4);
        escribir(popup, R.id.et_notas_tecnico, "No existe el número exterior");
        clic(popup, R.id.btnsiguiente);
        esperar(() -> fila("tickets", "id_ticket", 800).optInt("id_substatus_ticket") == 20);
    }
}
