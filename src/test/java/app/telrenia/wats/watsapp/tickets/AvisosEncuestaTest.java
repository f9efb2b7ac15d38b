/*
 * Robolectric tests that log in as technician 15 through ApoyoTickets.entrarAlDashboard, then
 * check the dialog fragments the Dashboard opens from the login data, each found by its tag.
 * ApoyoTickets.preparar runs before every test; it calls ServidorStandIn.reiniciar and grants the
 * permissions the login asks for, so tables such as encuestas_respuestas and cotizaciones_tecnico
 * start each test from the reset. Clicks go through performClick and are followed by idle or
 * esperar, because dialog changes and network replies only land once the main looper is given
 * time. Results are read both from the views and from ServidorStandIn.estado.
 */
package app.telrenia.wats.watsapp.tickets;

import static app.telrenia.wats.watsapp.Espera.esperar;
import static app.telrenia.wats.watsapp.Espera.idle;
import static app.telrenia.wats.watsapp.tickets.ApoyoTickets.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.activity.DashboardActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Lo que el Dashboard muestra con los datos del login: el carrusel de avisos, la encuesta y las cotizaciones pendientes. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp")
public class AvisosEncuestaTest {

    /**
     * ServidorStandIn.iniciar runs once before any test of the class; ApoyoTickets.preparar calls
     * it again before each test, together with reiniciar.
     */
    @BeforeClass
    public static void servidor() {
        ServidorStandIn.iniciar();
    }

    /**
     * Runs before every test, so each one logs in against reset server tables with location,
     * contacts, phone, calendar, camera and storage permissions already granted.
     */
    @Before
    public void preparar() {
        ApoyoTickets.preparar();
    }

    @Test
    public void elCarruselDeAvisosAvanzaRegresaYSeCierra() {
        DashboardActivity dashboard = entrarAlDashboard();
        DialogFragment avisos = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("Avisos.");
        View vista = avisos.getView();
        ViewPager2 paginas = vista.findViewById(R.id.vpavisos_items);
        View atras = vista.findViewById(R.id.btnatras);
        View siguiente = vista.findViewById(R.id.btnsiguiente);
        // The login data holds two notices; textos only walks VISIBLE views, so finding the first
        // title shows page 0 is on screen.
        assertEquals(2, paginas.getAdapter().getItemCount());
        assertTrue(textos(vista).contains("Nuevo uniforme"));
        // On page 0 of 2 the back button is INVISIBLE; on the last page the next button is, so
        // moving 0 to 1 to 0 checks both ends.
        assertEquals(View.INVISIBLE, atras.getVisibility());

        siguiente.performClick();
        // idle lets ViewPager2 settle the page change before getCurrentItem is read.
        idle();
        assertEquals(1, paginas.getCurrentItem());
        assertTrue(textos(vista).contains("Curso de refrigeración el lunes"));
        assertEquals(View.INVISIBLE, siguiente.getVisibility());

        atras.performClick();
        idle();
        assertEquals(0, paginas.getCurrentItem());

        // The close icon dismisses the dialog fragment, so the fragment manager no longer finds it
        // by its tag.
        vista.findViewById(R.id.pivcerrar).performClick();
        idle();
        assertNull(dashboard.getSupportFragmentManager().findFragmentByTag("Avisos."));
    }

    @Test
    public void contestarLaEncuestaLaRegistraYLaCierra() throws Exception {
        DashboardActivity dashboard = entrarAlDashboard();
        DialogFragment encuesta = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("Encuesta.");
        View vista = encuesta.getView();
        assertTrue(textos(vista).contains("Encuesta de herramientas"));
        View preguntas = vista.findViewById(R.id.lvlistadoresearch);
        // Measuring and laying out the question list by hand at 1080x4000 px creates its rows as
        // child views, so findViewWithTag below can reach the radio and checkbox.
        preguntas.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        preguntas.layout(0, 0, 1080, 4000);

        ((RadioButton) vista.findViewWithTag("radio1")).setChecked(true);
        ((CheckBox) vista.findViewWithTag("checkbox4")).setChecked(true);
        // One radio and one checkbox are checked, which the save turns into a single
        // encuestas_respuestas row with two answers.
        vista.findViewById(R.id.btnguardarlista).performClick();

        // esperar polls because the save reaches the server asynchronously; the row is read only
        // once it exists.
        esperar(() -> ServidorStandIn.estado("encuestas_respuestas").length() == 1);
        JSONObject registro = ServidorStandIn.estado("encuestas_respuestas").getJSONObject(0);
        // The row names technician 15, the one ApoyoTickets logs in, checklist id 301 and
        // Dashboard as the section where the survey was shown.
        assertEquals(15, registro.getInt("id_tecnico"));
        assertEquals(301, registro.getInt("id_checklist"));
        assertEquals("Dashboard", registro.getString("seccion"));
        JSONArray respuestas = registro.getJSONArray("respuestas");
        assertEquals(2, respuestas.length());
        // The test waits for the tag to vanish instead of checking at once, since the dialog may
        // close only after the save reply is handled.
        esperar(() -> dashboard.getSupportFragmentManager().findFragmentByTag("Encuesta.") == null);
    }

    @Test
    public void saltarLaEncuestaLaCierraSinRegistrarNada() {
        DashboardActivity dashboard = entrarAlDashboard();
        DialogFragment encuesta = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("Encuesta.");
        View cerrar = encuesta.getView().findViewById(R.id.pivcerrar);
        // El boton de cierre lleva su palabra, no solo un cuadro de color.
        assertEquals("Cerrar", cerrar.getContentDescription());
        // Closing without saving must leave encuestas_respuestas empty; the zero count is read
        // right after idle.
        cerrar.performClick();
        idle();
        assertNull(dashboard.getSupportFragmentManager().findFragmentByTag("Encuesta."));
        assertEquals(0, ServidorStandIn.estado("encuestas_respuestas").length());
    }

    @Test
    public void laSolicitudDeCotizacionPendienteDeUnClienteSeMuestraHastaQueSeContesta() throws Exception {
        DashboardActivity dashboard = entrarAlDashboard();
        DialogFragment solicitud = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("Tienes una nueva cotización.");
        View vista = solicitud.getView();
        // Client name and postal code come from the pending quotation request in the login data.
        assertEquals("Patricia Gil", ((TextView) vista.findViewById(R.id.tvnombre)).getText().toString());
        assertEquals("03100", ((TextView) vista.findViewById(R.id.tvcodigopostal_maestro)).getText().toString());

        // Los comentarios y las dudas llevan su etiqueta (la pista se va al escribir).
        View dudas = vista.findViewById(R.id.etdudas);
        // The label is looked up as the sibling just before the EditText in the same parent, so
        // this check depends on that layout order.
        ViewGroup padre = (ViewGroup) dudas.getParent();
        assertEquals("Dudas", ((TextView) padre.getChildAt(padre.indexOfChild(dudas) - 1)).getText().toString());
        ((EditText) dudas).setText("No trabajo tablaroca");
        // Rejecting asks for confirmation in an AlertDialog; the test presses its positive button
        // to send the answer.
        vista.findViewById(R.id.btnrechazar).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Exactly one cotizaciones_tecnico row appears, tied to client request 71.
        esperar(() -> ServidorStandIn.estado("cotizaciones_tecnico").length() == 1);
        assertEquals(71, ServidorStandIn.estado("cotizaciones_tecnico").getJSONObject(0).getInt("id_p_cliente_cotizacion"));

        // Contestada, el siguiente login ya no la trae.
        DashboardActivity otra = entrarAlDashboard();
        // A second login in the same test no longer gets the answered request, so no dialog with
        // that tag is added.
        assertNull(otra.getSupportFragmentManager().findFragmentByTag("Tienes una nueva cotización."));
    }
}
