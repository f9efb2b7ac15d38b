/*
 * Tests the arrival-at-home popup (PopupEnDomicilioTicketTecnico) on a Robolectric activity,
 * Detalle. Detalle records each option it is notified of. abrir turns the first checklist in
 * ServidorStandIn's state into the model lists the popup takes, shows the popup and lays out its
 * list. One test answers a question and checks both the stored answer row and the option sent to
 * the host. The other opens the incident dialog from the popup, sends a reason, and checks the
 * stored incident and the phone call the app starts. Before each test ServidorStandIn is reset and
 * a session is started again, so rows written by one test do not leak into the next.
 */
package app.telrenia.wats.watsapp.whpopups;

import static app.telrenia.wats.watsapp.Espera.esperar;
import static app.telrenia.wats.watsapp.whpopups.Apoyo.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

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

import java.util.ArrayList;
import java.util.List;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.adapters.PreguntasRespuestasBA;
import app.telrenia.wats.watsapp.models.CheckListModel;
import app.telrenia.wats.watsapp.models.PreguntasModel;
import app.telrenia.wats.watsapp.models.RespuestaModel;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupDiagnosticoResolucion;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupEnDomicilioTicketTecnico;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupMotivoCancelarTicket;

/** Llegada a domicilio: contestar el checklist; reportar una incidencia con motivo (la llamada sale de la pantalla). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DomicilioTest {

    /** La pantalla de detalle recibe el aviso del checklist guardado (cambiarControles). */
    public static class Detalle extends FragmentActivity implements PopupDiagnosticoResolucion.cambiarControles {
        /**
         * Every value passed to cambiarControles is added here in arrival order, so a test reads
         * the first notification as opciones.get(0).
         */
        final List<Integer> opciones = new ArrayList<>();

        @Override
        public void cambiarControles(int opcion, JSONArray _dataEvidencias) {
            opciones.add(opcion);
        }
    }

    /**
     * The server is started once for the whole class; each test then only resets it.
     */
    @BeforeClass
    public static void servidor() {
        ServidorStandIn.iniciar();
    }

    @Before
    public void sesion() {
        // Runs before iniciarSesion, so each test logs in against freshly reset state.
        ServidorStandIn.reiniciar();
        iniciarSesion();
    }

    /**
     * Builds the same CheckListModel → PreguntasModel → RespuestaModel tree the detail screen
     * builds and shows it for ticket "800", the id the answer row is later looked up by. App's
     * context and activity are pointed at this host first, so anything that reads them from App
     * gets this activity rather than an earlier test's.
     */
    private static PopupEnDomicilioTicketTecnico abrir(Detalle host) throws Exception {
        ((App) host.getApplication()).set_Context(host);
        ((App) host.getApplication()).set_activity(host);
        // El checklist "domicilio" del ticket, armado como en la pantalla de detalle
        JSONObject c = ServidorStandIn.estado("checklists_wh").getJSONObject(0);
        ArrayList<PreguntasModel> preguntas = new ArrayList<>();
        JSONArray ps = c.getJSONArray("preguntas");
        for (int i = 0; i < ps.length(); i++) {
            JSONObject p = ps.getJSONObject(i);
            List<RespuestaModel> respuestas = new ArrayList<>();
            JSONArray rs = p.getJSONArray("respuestas");
            for (int j = 0; j < rs.length(); j++) {
                JSONObject r = rs.getJSONObject(j);
                // The answer's position j in its JSON array is passed as its index, and each
                // answer also carries its question's view id.
                respuestas.add(new RespuestaModel(r.getString("id_checklist_pregunta"), r.getString("vc_respuesta"), r.getString("i_correcta"),
                        r.getString("id_checklist_respuesta"), p.getString("id_vista_checklist_pregunta"), j));
            }
            preguntas.add(new PreguntasModel(p.getString("id_checklist_pregunta"), p.getString("vc_pregunta"), p.getString("id_vista_checklist_pregunta"), respuestas));
        }
        ArrayList<CheckListModel> checklists = new ArrayList<>();
        checklists.add(new CheckListModel(c.getString("id_checklist"), c.getString("vc_nombre"), c.getString("vc_descripcion"), preguntas));
        PopupEnDomicilioTicketTecnico p = PopupEnDomicilioTicketTecnico.newInstance(c.getString("vc_nombre"), c.getString("vc_descripcion"),
                new PreguntasRespuestasBA(host, checklists), "800", checklists, "Llegada a domicilio", new ArrayList<>(), "WH-8000");
        mostrar(host, p, "Llegada a domicilio");
        ListView lista = (ListView) vista(p, R.id.rvlistadodepreguntasyrespuestas);
        // A ListView creates its row views only during layout, and findViewWithTag searches only
        // views that exist. An exact 1080×4000 pass makes the rows that fit that height real, so
        // the radio buttons can be found.
        lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 1080, 4000);
        return p;
    }

    @Test
    public void contestarChecklist() throws Exception {
        Detalle host = Robolectric.buildActivity(Detalle.class).setup().get();
        PopupEnDomicilioTicketTecnico p = abrir(host);
        // The tag is the one the popup gives the radio button of the answer being picked; null
        // here means the row was not built.
        RadioButton si = p.getView().findViewWithTag("radio6111");
        assertNotNull(si);
        si.setChecked(true);
        clic(p, R.id.btnguardarlista);
        // Saving is asynchronous, so the test polls until an answer row exists for ticket 800
        // before reading it.
        esperar(() -> fila("checklists_respuestas", "id_ticket", 800) != null);
        assertEquals(61, fila("checklists_respuestas", "id_ticket", 800).getInt("id_checklist"));
        esperar(() -> !host.opciones.isEmpty());
        // The host is only notified after the save, so this waits for the first entry; 5 is the
        // option the popup is expected to report.
        assertEquals(5, (int) host.opciones.get(0));
    }

    @Test
    public void reportarIncidencia() throws Exception {
        Detalle host = Robolectric.buildActivity(Detalle.class).setup().get();
        PopupEnDomicilioTicketTecnico p = abrir(host);
        // The icon must expose this accessible label, not just an image.
        assertEquals("Reportar incidencia", vista(p, R.id.pivasistencia).getContentDescription());
        clic(p, R.id.pivasistencia);
        // The motive dialog is found by the fragment tag it is shown under; the test waits because
        // it is added asynchronously.
        esperar(() -> host.getSupportFragmentManager().findFragmentByTag("Cancelar Ticket") != null);
        PopupMotivoCancelarTicket motivo = (PopupMotivoCancelarTicket) host.getSupportFragmentManager().findFragmentByTag("Cancelar Ticket");
        dibujar(motivo);
        // Index 1 of the reasons spinner is picked before the description, so both are set when
        // the form is sent.
        elegir((Spinner) vista(motivo, R.id.spmotivos), 1);
        escribir(motivo, R.id.etdescribemotivo, "El cliente no está en casa");
        clic(motivo, R.id.btnenviarmotivo);
        esperar(() -> fila("incidencias", "id_ticket", 800) != null);
        assertEquals("El cliente no está en casa", fila("incidencias", "id_ticket", 800).getString("razon"));
        // A one-element array, because the lambda can only capture an effectively final reference.
        Intent[] llamada = new Intent[1];
        esperar(() -> {
            Intent i;
            // getNextStartedActivity pops each started intent, so this drains the whole queue on
            // each poll and keeps any ACTION_CALL among other started screens. Polling repeats
            // until one appears.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (Intent.ACTION_CALL.equals(i.getAction())) {
                    llamada[0] = i;
                }
            }
            return llamada[0] != null;
        });
        assertEquals("tel:800-555-0100", llamada[0].getDataString());
    }
}
