/*
 * Robolectric tests for the event, course, training and promotion screens, run against
 * ServidorStandIn with a fresh state and technician 15's session before each test. Navigation
 * follows the real intents: esperarPantalla picks up the intent a click started, and the next
 * activity is built from it. The checks read rows through fila and texto, the call intent, the URL
 * a WebView loaded, dialog messages and the server's "cursos_inscritos" state. The course test
 * depends on the reset state to show an empty enrolment list after opting out.
 */
package app.telrenia.wats.watsapp.pagos;

import static app.telrenia.wats.watsapp.pagos.Apoyo.esperar;
import static app.telrenia.wats.watsapp.pagos.Apoyo.esperarPantalla;
import static app.telrenia.wats.watsapp.pagos.Apoyo.fila;
import static app.telrenia.wats.watsapp.pagos.Apoyo.idle;
import static app.telrenia.wats.watsapp.pagos.Apoyo.mensajeDialogo;
import static app.telrenia.wats.watsapp.pagos.Apoyo.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.activity.CapacitacionesEventosActivity;
import app.telrenia.wats.watsapp.activity.DetalleEventoActivity;
import app.telrenia.wats.watsapp.activity.EventosPromocionesActivity;
import app.telrenia.wats.watsapp.activity.EventosTecnicoActivity;
import app.telrenia.wats.watsapp.activity.VisorWebActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Eventos de la comunidad y cursos: lista, detalle, llamar, liga de la sesion, ir al curso y desinscribirse. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EventosTecnicoTest {

    @BeforeClass
    public static void servidor() {
        // Started once and shared by every test in the class.
        ServidorStandIn.iniciar();
    }

    @Before
    public void preparar() {
        // Reset before each test so the opt-out in one test does not remove the enrolment another
        // test expects.
        ServidorStandIn.reiniciar();
        Apoyo.sesionTecnico15();
    }

    @Test
    public void listaYDetalleDeUnEventoConLlamadaAlContactoYLigaDeLaSesion() {
        EventosTecnicoActivity eventos = Robolectric.buildActivity(EventosTecnicoActivity.class).setup().get();
        RecyclerView lista = eventos.findViewById(R.id.rvlistadoeventos);
        // The event list fills from the server, so the test waits for the adapter before counting
        // rows.
        esperar(() -> lista.getAdapter() != null);
        // Two events: row 0 is an in-person event and row 1 is an online course.
        assertEquals(2, lista.getAdapter().getItemCount());
        assertTrue(Apoyo.anchoTitulo(eventos) > 0);
        View expo = fila(lista, 0);
        assertEquals("Expo Refrigeración 2026", texto(expo, R.id.tvtituloevento));
        // The expected text is built from the same milliseconds with the same dd/MM/yyyy pattern,
        // so it follows the default time zone just as the screen does.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date(1769904000000L)), texto(expo, R.id.tvfechaevento));
        assertEquals("Centro de Convenciones", texto(expo, R.id.tvdatosadicionales));
        // un evento que no es curso no asoma bajo su tarjeta el boton para desinscribirse
        assertTrue(!expo.findViewById(R.id.imvinscribir).isShown());

        expo.findViewById(R.id.cvevento).performClick();
        // Tapping the card starts the detail screen; its intent carries the chosen event.
        Intent abrir = esperarPantalla(eventos, DetalleEventoActivity.class);
        DetalleEventoActivity detalle = Robolectric.buildActivity(DetalleEventoActivity.class, abrir).setup().get();
        assertEquals("Expo Refrigeración 2026", texto(detalle, R.id.tvtitulloevento));
        assertEquals("Av. Reforma", texto(detalle, R.id.tvcalle));
        assertEquals("Ana Ruiz", texto(detalle, R.id.tvnombrecontacto));
        // The button to the course stays hidden for an event that is not a course.
        assertEquals(View.GONE, detalle.findViewById(R.id.btniracurso).getVisibility());

        detalle.findViewById(R.id.tvtelefonocontacto).performClick();
        Intent llamada = shadowOf(detalle).getNextStartedActivity();
        // Tapping the phone starts ACTION_CALL, a direct call, not ACTION_DIAL.
        assertEquals(Intent.ACTION_CALL, llamada.getAction());
        assertEquals("tel:5511112222", llamada.getDataString());

        detalle.findViewById(R.id.tvurlsesion).performClick();
        idle();
        // The session link opens an androidx DialogFragment tagged "VISOR", looked up in the
        // support fragment manager.
        DialogFragment visor = (DialogFragment) detalle.getSupportFragmentManager().findFragmentByTag("VISOR");
        WebView web = visor.getView().findViewById(R.id.wvnavegador);
        // The WebView inside the viewer loads the session URL from the event.
        assertEquals("https://eventos.example/expo2026", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void unCursoLlevaAlAulaVirtualYSePuedeDesinscribir() throws Exception {
        EventosTecnicoActivity eventos = Robolectric.buildActivity(EventosTecnicoActivity.class).setup().get();
        RecyclerView lista = eventos.findViewById(R.id.rvlistadoeventos);
        esperar(() -> lista.getAdapter() != null);
        View curso = fila(lista, 1);

        curso.findViewById(R.id.cvevento).performClick();
        DetalleEventoActivity detalle = Robolectric.buildActivity(DetalleEventoActivity.class,
                esperarPantalla(eventos, DetalleEventoActivity.class)).setup().get();
        // el curso en linea no tiene calle: no se queda con la del evento anterior
        assertEquals("", texto(detalle, R.id.tvcalle));
        // The course button starts VisorWebActivity, built below from the captured intent.
        detalle.findViewById(R.id.btniracurso).performClick();
        VisorWebActivity aula = Robolectric.buildActivity(VisorWebActivity.class,
                esperarPantalla(detalle, VisorWebActivity.class)).setup().get();
        String url = shadowOf((WebView) aula.findViewById(R.id.wvnavegador)).getLastLoadedUrl();
        // The classroom page is opened through the autologin page for the session's user.
        assertTrue(url, url.contains("autologin.php?username=jperez"));
        // el visor no deja un cuadro de Cerrar sin funcion: se sale con Atras del menu o la tecla atras
        assertEquals(View.GONE, aula.findViewById(R.id.pivcerrar).getVisibility());
        // Atras, Adelante y Actualizar del menu del visor quedan a la vista en su barra
        idle();
        java.util.ArrayList<View> atras = new java.util.ArrayList<>();
        // Scans the whole window for any view showing "Atrás" to find the menu's back item.
        aula.getWindow().getDecorView().findViewsWithText(atras, "Atrás", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(!atras.isEmpty() && atras.get(0).isShown());

        // Al deslizar la fila del curso queda a la vista el boton para desinscribirse
        curso.findViewById(R.id.imvinscribir).performClick();
        idle();
        AlertDialog confirmar = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("¿Seguro que deseas desinscribirte de este curso?", ((android.widget.TextView) confirmar.findViewById(android.R.id.message)).getText().toString());
        confirmar.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming removes the course from the server's enrolments, leaving the list empty.
        esperar(() -> ServidorStandIn.estado("cursos_inscritos").length() == 0);
        // Waits until a new dialog replaces the confirmation before reading its message.
        esperar(() -> ShadowDialog.getLatestDialog() != confirmar);
        assertEquals("Te has desinscrito del curso.", mensajeDialogo());
    }

    @Test
    public void capacitacionesYEventosYPromocionesMuestranSusListas() {
        CapacitacionesEventosActivity capacitaciones = Robolectric.buildActivity(CapacitacionesEventosActivity.class).setup().get();
        RecyclerView certificaciones = capacitaciones.findViewById(R.id.rvcapacitaciones);
        // Four certifications are present right after setup, with no wait.
        assertEquals(4, certificaciones.getAdapter().getItemCount());
        assertTrue(Apoyo.anchoTitulo(capacitaciones) > 0);
        // la barra no lleva boton de Mensajes
        assertNull(capacitaciones.findViewById(R.id.pivicono));
        assertEquals("CERTIFICACIÓN BOSCH", texto(fila(certificaciones, 0), R.id.tveventocapacitacionevento));
        // una segunda visita no repite las filas
        CapacitacionesEventosActivity otra = Robolectric.buildActivity(CapacitacionesEventosActivity.class).setup().get();
        assertEquals(4, ((RecyclerView) otra.findViewById(R.id.rvcapacitaciones)).getAdapter().getItemCount());
        // The side navigation menu holds 8 items.
        assertEquals(8, ((RecyclerView) otra.findViewById(R.id.rvnavigationmenu)).getAdapter().getItemCount());

        EventosPromocionesActivity promociones = Robolectric.buildActivity(EventosPromocionesActivity.class).setup().get();
        RecyclerView cursos = promociones.findViewById(R.id.rvcursoscapacitaciones);
        RecyclerView promos = promociones.findViewById(R.id.rvpromociones);
        // Both lists on the promotions screen have three rows.
        assertEquals(3, cursos.getAdapter().getItemCount());
        assertTrue(Apoyo.anchoTitulo(promociones) > 0);
        assertNull(promociones.findViewById(R.id.pivicono));
        assertEquals(3, promos.getAdapter().getItemCount());
        assertEquals("CAPACITACIÓN GRATUITA", texto(fila(cursos, 0), R.id.tvtipoevento));
        assertEquals("CONVIERTETE EN UN PINTOR capacitado por", texto(fila(promos, 0), R.id.tvdescripcionpromocion));
    }
}
