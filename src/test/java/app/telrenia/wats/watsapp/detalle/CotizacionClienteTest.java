package app.telrenia.wats.watsapp.detalle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.fragments.PopupCotizaciones;
import app.telrenia.wats.watsapp.models.CotizacionesModel;

/** A client's quote request, shown as the dashboard shows the ones the login brings: accept with price ranges, or reject. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp")
public class CotizacionClienteTest {

    /** Stands for DashboardActivity (another part's screen): shows each quote request in this popup. */
    public static class Anfitrion extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate so the popup inflates with the app's AppCompat theme.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            // These fields are what the popup shows and sends; the id 71 is checked later in the
            // stored answer.
            CotizacionesModel c = new CotizacionesModel();
            c.set_idPClienteCotizacion(71);
            c.set_vcNombre("Patricia Gil");
            c.set_vcColonia("Del Valle");
            c.set_cp(3100);
            c.set_cpMaestro(3100);
            c.set_vcCiudad("Ciudad de México");
            c.set_vcEstado("Ciudad de México");
            c.set_servicio("Instalación eléctrica");
            c.set_descripcion("Instalar dos contactos");
            c.set_iTipoCotizacion(1);
            c.set_iUrgencia(3);
            // Empty lists rather than null for the request's failures and evidence.
            c.set_fallas(new ArrayList<>());
            c.set_caracteristicas(new ArrayList<>(Arrays.asList("Muro de tablaroca")));
            c.set_requerimientos(new ArrayList<>(Arrays.asList("Escalera")));
            c.set_evidencias(new ArrayList<>());
            PopupCotizaciones p = PopupCotizaciones.newInstance(c);
            p.show(getSupportFragmentManager(), "Tienes una nueva cotización.");
            // Not cancelable, so only the popup's own buttons close it.
            p.setCancelable(false);
        }
    }

    @BeforeClass
    public static void servidor() {
        ServidorStandIn.iniciar();
    }

    @Before
    public void preparar() {
        Detalle.preparar();
    }

    /** Drags the range bar's pins: the left one to the start, the right one to the given fraction of its width. */
    private static void rango(View barra, float fraccion) {
        // Gives the bar a fixed 1000 by 100 px size, so touch x coordinates map straight to
        // fractions of its width.
        barra.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        barra.layout(0, 0, 1000, 100);
        // All three events share downTime t, which makes them one gesture.
        long t = SystemClock.uptimeMillis();
        // Down at x=990 of 1000, at the bar's right end.
        barra.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 990, 50, 0));
        // The move target is 1000 times the fraction; with 0.2 that is x=200.
        barra.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 1000 * fraccion, 50, 0));
        barra.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 1000 * fraccion, 50, 0));
    }

    private static void confirmar() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work queued by the confirmation before the test checks the screen or the
        // server.
        Detalle.idle();
    }

    @Test
    public void aceptarConRangosDePrecio() throws Exception {
        Anfitrion a = Robolectric.buildActivity(Anfitrion.class).setup().get();
        PopupCotizaciones popup = Detalle.esperarDialogo(a, PopupCotizaciones.class);
        View v = popup.getView();
        assertEquals("Patricia Gil", ((android.widget.TextView) v.findViewById(R.id.tvnombre)).getText().toString());

        // Without price ranges the acceptance is refused on screen.
        v.findViewById(R.id.btnaceptar).performClick();
        Detalle.idle();
        // Accepting asks for confirmation first; the error shows only after the alert's positive
        // button.
        confirmar();
        assertEquals(View.VISIBLE, v.findViewById(R.id.tvcotizacionerror).getVisibility());
        // Refused on screen means nothing reaches the server, so the table is still empty.
        assertEquals(0, ServidorStandIn.estado("cotizaciones_tecnico").length());

        // 0.2 of a 0 to 5000 bar is about 1000, which the assertion below accepts between 800 and
        // 1200.
        rango(v.findViewById(R.id.rbmanoobra), 0.2f);
        // 0.1 gives about 500, accepted between 300 and 700.
        rango(v.findViewById(R.id.rbmateriales), 0.1f);
        ((EditText) v.findViewById(R.id.etcomentarios)).setText("Incluye material básico");
        v.findViewById(R.id.btnaceptar).performClick();
        Detalle.idle();
        confirmar();
        // The answer is sent asynchronously, so the test polls until the single row appears.
        Detalle.esperar(() -> ServidorStandIn.estado("cotizaciones_tecnico").length() == 1);
        JSONObject respuesta = ServidorStandIn.estado("cotizaciones_tecnico").getJSONObject(0);
        assertEquals(3, respuesta.getInt("i_status"));
        assertEquals(71, respuesta.getInt("id_p_cliente_cotizacion"));
        // The pins were dragged to about a fifth and a tenth of the 0–5000 bars.
        assertTrue(respuesta.getDouble("f_mano_obra_max") > 800 && respuesta.getDouble("f_mano_obra_max") < 1200);
        assertTrue(respuesta.getDouble("f_material_max") > 300 && respuesta.getDouble("f_material_max") < 700);
        assertEquals("Incluye material básico", respuesta.getString("txt_comentarios"));
        // A successful answer closes the popup; a null dialog also counts as closed.
        Detalle.esperar(() -> popup.getDialog() == null || !popup.getDialog().isShowing());
    }

    @Test
    public void rechazarLaSolicitud() throws Exception {
        Anfitrion a = Robolectric.buildActivity(Anfitrion.class).setup().get();
        PopupCotizaciones popup = Detalle.esperarDialogo(a, PopupCotizaciones.class);
        ((EditText) popup.getView().findViewById(R.id.etdudas)).setText("No trabajo tablaroca");
        popup.getView().findViewById(R.id.btnrechazar).performClick();
        Detalle.idle();
        confirmar();
        Detalle.esperar(() -> ServidorStandIn.estado("cotizaciones_tecnico").length() == 1);
        JSONObject respuesta = ServidorStandIn.estado("cotizaciones_tecnico").getJSONObject(0);
        // A rejection is stored with status 4, and the text typed in the doubts field goes with
        // it.
        assertEquals(4, respuesta.getInt("i_status"));
        assertEquals("No trabajo tablaroca", respuesta.getString("vc_dudas"));
    }

    @Test
    public void laSolicitudSigueTrasRecrearLaPantalla() throws Exception {
        // The controller is kept, not just the activity, so the test can recreate it.
        ActivityController<Anfitrion> c = Robolectric.buildActivity(Anfitrion.class).setup();
        Detalle.esperarDialogo(c.get(), PopupCotizaciones.class);
        c.recreate(); // e.g. a rotation: the shown popup is restored (the host then shows the request again)
        // After recreate, c.get() returns the new activity instance, so the restored popup is
        // looked up there.
        PopupCotizaciones popup = Detalle.esperarDialogo(c.get(), PopupCotizaciones.class);
        assertEquals("Patricia Gil", ((android.widget.TextView) popup.getView().findViewById(R.id.tvnombre)).getText().toString());
        popup.getView().findViewById(R.id.btnrechazar).performClick();
        Detalle.idle();
        confirmar();
        Detalle.esperar(() -> ServidorStandIn.estado("cotizaciones_tecnico").length() == 1);
        // The request id survives the recreation and still reaches the server.
        assertEquals(71, ServidorStandIn.estado("cotizaciones_tecnico").getJSONObject(0).getInt("id_p_cliente_cotizacion"));
    }
}
