/*
 * Tests the research survey popup (PopupResearchData), once answering it and once skipping it.
 * abrir builds the first survey in ServidorStandIn's state into the ResearchDataModel →
 * PreguntasResearchDataModel → RespuestasResearchModel tree. It shows the survey under the tag
 * "Encuesta." and lays out its list. Answering must store a row for survey 301 tied to table
 * "tickets" and then close the popup. Skipping must close the popup at once and store no row.
 * State is reset and a session started again before each test.
 */
package app.telrenia.wats.watsapp.whpopups;

import static app.telrenia.wats.watsapp.Espera.esperar;
import static app.telrenia.wats.watsapp.whpopups.Apoyo.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.adapters.ResearchDataAdapter;
import app.telrenia.wats.watsapp.models.PreguntasResearchDataModel;
import app.telrenia.wats.watsapp.models.ResearchDataModel;
import app.telrenia.wats.watsapp.models.RespuestasResearchModel;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupResearchData;

/** Encuesta de investigacion: contestarla y saltarla. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EncuestaTest {

    @BeforeClass
    public static void servidor() {
        // Started once per class; the per-test reset happens in sesion.
        ServidorStandIn.iniciar();
    }

    @Before
    public void sesion() {
        ServidorStandIn.reiniciar();
        iniciarSesion();
    }

    /** Las encuestas pendientes armadas como lo hace la pantalla de detalle con la respuesta del servidor. */
    private static PopupResearchData abrir(FragmentActivity host) throws Exception {
        // Only the first survey is used; the tests expect it to have id_checklist 301.
        JSONObject e = ServidorStandIn.estado("encuestas").getJSONObject(0);
        ArrayList<PreguntasResearchDataModel> preguntas = new ArrayList<>();
        JSONArray ps = e.getJSONArray("preguntas");
        for (int i = 0; i < ps.length(); i++) {
            JSONObject p = ps.getJSONObject(i);
            ArrayList<RespuestasResearchModel> respuestas = new ArrayList<>();
            JSONArray rs = p.getJSONArray("respuestas");
            for (int j = 0; j < rs.length(); j++) {
                JSONObject r = rs.getJSONObject(j);
                // Each answer gets its position j in the JSON array and its question's view id, as
                // the detail screen builds them.
                respuestas.add(new RespuestasResearchModel(r.getString("id_checklist_pregunta"), r.getString("vc_respuesta"),
                        r.getString("i_correcta"), r.getString("id_checklist_respuesta"), p.getString("id_vista_checklist_pregunta"), j));
            }
            preguntas.add(new PreguntasResearchDataModel(p.getString("id_checklist_pregunta"), p.getString("vc_pregunta"),
                    p.getString("id_vista_checklist_pregunta"), respuestas));
        }
        ArrayList<ResearchDataModel> encuestas = new ArrayList<>();
        encuestas.add(new ResearchDataModel(e.getString("id_checklist"), e.getString("vc_nombre"), e.getString("vc_descripcion"), preguntas));
        PopupResearchData popup = PopupResearchData.newInstance(e.getString("vc_nombre"), e.getString("vc_descripcion"),
                new ResearchDataAdapter(host, encuestas), "", encuestas, "", "Detalle de Servicio");
        mostrar(host, popup, "Encuesta.");
        ListView lista = (ListView) vista(popup, R.id.lvlistadoresearch);
        // The ListView creates its rows only when laid out, so an exact 1080×4000 pass is needed
        // before findViewWithTag can reach the radio buttons.
        lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 1080, 4000);
        return popup;
    }

    @Test
    public void contestarEncuesta() throws Exception {
        FragmentActivity host = anfitrion();
        PopupResearchData p = abrir(host);
        // Looks up the radio button by the tag the adapter gives it; assertNotNull fails early if
        // the rows were not created.
        RadioButton si = p.getView().findViewWithTag("radio1");
        assertNotNull(si);
        si.setChecked(true);
        clic(p, R.id.btnguardarlista);
        // The save is asynchronous, so the test polls for the answer row of survey 301 before
        // reading it.
        esperar(() -> fila("encuestas_respuestas", "id_checklist", 301) != null);
        JSONObject r = fila("encuestas_respuestas", "id_checklist", 301);
        assertEquals("tickets", r.getString("tabla"));
        // The popup closes only after saving, so its removal is also awaited rather than asserted
        // at once.
        esperar(() -> !p.isAdded());
    }

    @Test
    public void saltarEncuesta() throws Exception {
        FragmentActivity host = anfitrion();
        PopupResearchData p = abrir(host);
        clic(p, R.id.btnsaltar);
        // Unlike answering, skipping removes the popup synchronously within the click.
        assertFalse(p.isAdded());
        // Lets pending work run first, so a save started by the skip would have had time to write
        // a row before the null check.
        dejarCorrer();
        assertEquals(null, fila("encuestas_respuestas", "id_checklist", 301));
    }
}
