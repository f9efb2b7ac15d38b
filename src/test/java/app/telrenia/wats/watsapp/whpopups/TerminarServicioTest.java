/*
 * Checks that finishing a repair service writes ticket 800 to status 6 on ServidorStandIn, with a
 * resolucion object holding cause, solution and technician notes. After that, the pending
 * checklist popup opens instead of a detail screen. The popup gets a ServicioDataModel and a
 * concluded DiagnosticoModel (status 2, resolution 1) whose texts prefill the form, so only the
 * technician notes are typed. A business id of 6 is stored in PreferenciasUsuario before the popup
 * is shown.
 */
package app.telrenia.wats.watsapp.whpopups;

import static app.telrenia.wats.watsapp.Espera.esperar;
import static app.telrenia.wats.watsapp.whpopups.Apoyo.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.models.DiagnosticoModel;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupProblemaCausaSolucion;

/** Problema, causa y solucion para terminar el servicio. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TerminarServicioTest {

    @BeforeClass
    public static void servidor() {
        // Started once for the class; the state is cleared per test in sesion.
        ServidorStandIn.iniciar();
    }

    @Before
    public void sesion() {
        ServidorStandIn.reiniciar();
        // Logs in after the reset so the session belongs to the cleared server state.
        iniciarSesion();
    }

    @Test
    public void terminarConProblemaCausaSolucion() throws Exception {
        FragmentActivity host = anfitrion();
        // El ticket se abrio desde su notificacion, que guarda el negocio en preferencias
        new PreferenciasUsuario(host).guardarReferencia("id_negocio", 6);
        // Como la pantalla de detalle: servicio de reparacion terminado con el diagnostico concluido
        ServicioDataModel s = servicio(800);
        // This service name is what the checklist popup is expected to show at the end.
        s.set_nombreServicio("Reparación de lavadora");
        s.set_vcProblema("No centrifuga");
        s.set_txtRevision("Banda rota");
        s.set_txtSolucion("Cambio de banda");
        DiagnosticoModel d = new DiagnosticoModel();
        d.set_idTicket(800);
        // Status 2 and resolution 1 describe, per the comment above, a concluded diagnosis that
        // the popup finishes from.
        d.set_iStatus(2);
        d.set_iResolucion(1);
        d.set_vcProblema("No centrifuga");
        d.set_txtRevision("Banda rota");
        d.set_txtSolucion("Cambio de banda");
        // The last three arguments are passed as given; the assertions here rely only on the
        // models and on ticket 800.
        PopupProblemaCausaSolucion p = mostrar(host, PopupProblemaCausaSolucion.newInstance(s, d, 3, 800, 1), "Terminar servicio");
        assertEquals("TICKET WH-8000", texto(p, R.id.tvtitulo));
        // The problem field is filled from the models, not typed by the test.
        assertEquals("No centrifuga", texto(p, R.id.et_problema));
        escribir(p, R.id.etnotastecnico, "Se cambió la banda");
        clic(p, R.id.btnguardar);
        // optInt gives 0 until the save lands, so this polls for the asynchronous request to set
        // status 6.
        esperar(() -> fila("tickets", "id_ticket", 800).optInt("id_status_ticket") == 6);
        JSONObject r = fila("tickets", "id_ticket", 800).getJSONObject("resolucion");
        // Cause and solution reach the server from the model texts, since only the notes were
        // typed.
        assertEquals("Banda rota", r.getString("vc_causa"));
        assertEquals("Cambio de banda", r.getString("txt_solucion"));
        assertEquals("Se cambió la banda", r.getString("txt_notas_tecnico"));
        // Su lista de cierre pendiente se abre con el nombre del servicio
        esperar(() -> host.getSupportFragmentManager().findFragmentByTag("Llegada a domicilio") != null);
        // The checklist popup is a DialogFragment under this tag, and its name field carries the
        // service name set above.
        assertEquals("Reparación de lavadora", texto((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("Llegada a domicilio"), R.id.tvnombre));
        // y ninguna pantalla de detalle se abre encima de ella
        for (Intent i; (i = shadowOf(host).getNextStartedActivity()) != null; ) {
            // Each started intent is drained; a null component maps to null, so intents without an
            // explicit class do not throw.
            assertNotEquals(DetalleServicioActivity.class.getName(), i.getComponent() == null ? null : i.getComponent().getClassName());
        }
    }
}
