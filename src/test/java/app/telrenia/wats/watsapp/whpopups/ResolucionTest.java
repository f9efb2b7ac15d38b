/*
 * Exercises the diagnosis-resolution popup, checking which popup or screen follows each option and
 * what the ServidorStandIn rows record. Popups come from the local abrir helper, which builds an
 * unsaved DiagnosticoModel for ticket 800, or from newInstance with a model built inline. Options
 * are triggered by tocar with a raw down/up touch pair rather than performClick. esperarPopup then
 * polls the host's fragment manager for the next popup by tag and class. Confirmation and note
 * dialogs are reached through ShadowDialog.getLatestDialog, so each test presses their buttons in
 * the order they appear.
 */
package app.telrenia.wats.watsapp.whpopups;

import static app.telrenia.wats.watsapp.Espera.esperar;
import static app.telrenia.wats.watsapp.Espera.idle;
import static app.telrenia.wats.watsapp.whpopups.Apoyo.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.models.DiagnosticoModel;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupDiagnosticoResolucion;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupRequerimientosInsuficientes;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupSpareParts;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupTicketInterno;

/** Resolucion del diagnostico, sin diagnostico guardado o con uno: cada opcion lleva a donde la manda el codigo. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ResolucionTest {

    @BeforeClass
    public static void servidor() {
        // Started once for the class; each test still gets a reset server and a new session in
        // sesion.
        ServidorStandIn.iniciar();
    }

    @Before
    public void sesion() {
        ServidorStandIn.reiniciar();
        // Runs after the reset so the login is made against the cleared server state.
        iniciarSesion();
    }

    /** Como la pantalla de detalle (servicio de instalacion) o la evidencia de danios, sin diagnostico guardado. */
    private static PopupDiagnosticoResolucion abrir(FragmentActivity host) {
        // No diagnosis id is set on this model, which is what puts the popup on the not-yet-saved
        // path the class comment mentions.
        DiagnosticoModel d = new DiagnosticoModel();
        d.set_idTicket(800);
        d.set_idArticulo(3200);
        d.set_idLineaProducto(1);
        d.set_folio("F-800");
        ServicioDataModel s = servicio(800);
        // The subject is set here because, per this comment, the detail screen fills it in before
        // opening the popup.
        s.set_vcAsunto("No centrifuga"); // la pantalla de detalle le pone el asunto del ticket
        return mostrar(host, PopupDiagnosticoResolucion.newInstance(s, d), "Resolucion");
    }

    private static void tocar(PopupDiagnosticoResolucion p, int id) {
        View v = vista(p, id);
        long t = SystemClock.uptimeMillis();
        // A DOWN followed by an UP 50 ms later, both at (5,5), makes up a complete tap, so
        // touch-driven listeners fire as they would for a finger.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Idling lets the work queued by the tap run before the caller asserts or looks for the
        // next popup.
        idle();
    }

    private static Fragment esperarPopup(FragmentActivity host, String tag, Class<?> clase) {
        // The lambda only reports whether the tag resolves to the expected class; the fragment is
        // looked up again below to hand it back.
        esperar(() -> clase.isInstance(host.getSupportFragmentManager().findFragmentByTag(tag)));
        return host.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void pedirPiezasOTicketInterno() throws Exception {
        FragmentActivity host = anfitrion();
        // Option three leads to the spare-parts popup, and the diagnosis row for ticket 800
        // records i_resolucion 3.
        tocar(abrir(host), R.id.btnopciontres);
        esperarPopup(host, "Pedir piezas", PopupSpareParts.class);
        assertEquals(3, fila("diagnosticos", "id_ticket", 800).getInt("i_resolucion"));

        // A second host is used so option four gets a fresh popup, since the first one has already
        // moved on.
        FragmentActivity otro = anfitrion();
        tocar(abrir(otro), R.id.btnopcioncuatro);
        PopupTicketInterno interno = (PopupTicketInterno) esperarPopup(otro, "Registrar ticket interno", PopupTicketInterno.class);
        // The title text of the internal-ticket popup is checked here.
        assertEquals("TICKET WH-8000", texto(interno, R.id.tvtitulo));
        // Looking the row up by i_resolucion 4 and checking its ticket confirms that option four
        // wrote its own value for ticket 800.
        assertEquals(800, fila("diagnosticos", "i_resolucion", 4).getInt("id_ticket"));
    }

    @Test
    public void pedirPiezasTrasRecrearElPopup() throws Exception {
        // Recreado por el sistema con su constructor vacio, el popup registra en el ticket (iba con modelos vacios, ticket 0).
        ActivityController<FragmentActivity> c = anfitrionControlado();
        abrir(c.get());
        // Recreation rebuilds the popup through its empty constructor; the assertions below show
        // it still writes to ticket 800 rather than to ticket 0.
        FragmentActivity host = c.recreate().get();
        idle();
        tocar((PopupDiagnosticoResolucion) host.getSupportFragmentManager().findFragmentByTag("Resolucion"), R.id.btnopciontres);
        esperarPopup(host, "Pedir piezas", PopupSpareParts.class);
        assertEquals(3, fila("diagnosticos", "id_ticket", 800).getInt("i_resolucion"));
    }

    @Test
    public void confirmarYRealizarServicio() throws Exception {
        FragmentActivity host = anfitrion();
        tocar(abrir(host), R.id.btnopcionuno);
        // Option one first shows a confirmation, and substatus 10 is only written after its
        // Aceptar button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnaceptar).performClick();
        idle();
        esperar(() -> fila("tickets", "id_ticket", 800).optInt("id_substatus_ticket") == 10);
        assertEquals(1, fila("diagnosticos", "id_ticket", 800).getInt("i_resolucion"));
        // After the save, the host is expected to move on to the service detail screen.
        esperarPantalla(host, DetalleServicioActivity.class);
    }

    @Test
    public void rozarOtraOpcionMientrasSeRegistraNoCambiaElSiguientePaso() {
        FragmentActivity host = anfitrion();
        PopupDiagnosticoResolucion p = abrir(host);
        long t = SystemClock.uptimeMillis();
        View tres = vista(p, R.id.btnopciontres), cuatro = vista(p, R.id.btnopcioncuatro);
        tres.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        tres.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Antes de la respuesta, el dedo pasa por la opcion cuatro y la lista se lo lleva (sin soltar)
        cuatro.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 100, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The CANCEL ends the gesture on option four without an UP. The checks below prove that
        // only the completed tap on option three decides the next popup.
        cuatro.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 150, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        esperarPopup(host, "Pedir piezas", PopupSpareParts.class);
        // A null lookup under this tag means option four never opened its internal-ticket popup.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("Registrar ticket interno"));
    }

    @Test
    public void nadaQueHacerSinDiagnosticoGuardadoSigueConElDiagnosticoCreado() throws Exception {
        // Como abrir: la pantalla de detalle le pasa su modelo de diagnostico, aun sin guardar
        DiagnosticoModel d = new DiagnosticoModel();
        d.set_idTicket(800);
        d.set_idArticulo(3200);
        d.set_idLineaProducto(1);
        FragmentActivity host = anfitrion();
        // Option two opens a confirmation first and then a note dialog, and each is taken as the
        // latest dialog in turn.
        tocar(mostrar(host, PopupDiagnosticoResolucion.newInstance(servicio(800), d), "Resolucion"), R.id.btnopciondos);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnaceptar).performClick();
        idle();
        Dialog nota = ShadowDialog.getLatestDialog();
        ((EditText) nota.findViewById(R.id.et_justificacion)).setText("El cliente no autoriza la reparación");
        // Saving the note is what registers the diagnosis and moves the ticket to substatus 10.
        nota.findViewById(R.id.btnguardar).performClick();
        esperar(() -> fila("tickets", "id_ticket", 800).optInt("id_substatus_ticket") == 10);
        // El servicio en proceso va con el diagnostico que el registro acaba de crear, no con el 0
        int creado = fila("diagnosticos", "txt_nota", "El cliente no autoriza la reparación").getInt("id_diagnostico");
        // The id of the row found by its note text must have been written back into the same model
        // object d, so the in-progress service uses it.
        assertEquals(creado, d.get_idDiagnostico());
    }

    @Test
    public void conDiagnosticoGuardadoLaNotaSeGuardaYLasOpcionesSiguen() throws Exception {
        // Como la evidencia de danios del diagnostico 81 (ticket 604): la peticion lleva el diagnostico, no el ticket
        DiagnosticoModel d = new DiagnosticoModel();
        d.set_idTicket(604);
        d.set_idArticulo(3100);
        d.set_idLineaProducto(1);
        // With diagnosis 81 set, both requests update that existing row, which is why it is looked
        // up by id_diagnostico below.
        d.set_idDiagnostico(81);
        d.set_folio("F-6004");
        FragmentActivity host = anfitrion();
        tocar(mostrar(host, PopupDiagnosticoResolucion.newInstance(servicio(604), d), "Resolucion"), R.id.btnopciontres);
        esperarPopup(host, "Pedir piezas", PopupSpareParts.class);
        assertEquals(3, fila("diagnosticos", "id_diagnostico", 81).getInt("i_resolucion"));

        FragmentActivity otro = anfitrion();
        // The same model d is reused for option two, so the note lands on diagnosis 81 too.
        tocar(mostrar(otro, PopupDiagnosticoResolucion.newInstance(servicio(604), d), "Resolucion"), R.id.btnopciondos);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnaceptar).performClick();
        idle();
        Dialog nota = ShadowDialog.getLatestDialog();
        ((EditText) nota.findViewById(R.id.et_justificacion)).setText("El cliente no autoriza la reparación");
        nota.findViewById(R.id.btnguardar).performClick();
        esperar(() -> fila("tickets", "id_ticket", 604).optInt("id_substatus_ticket") == 10);
        // The note text stored on row 81 shows the note was saved on the existing diagnosis.
        assertEquals("El cliente no autoriza la reparación", fila("diagnosticos", "id_diagnostico", 81).getString("txt_nota"));
    }

    @Test
    public void requerimientosInsuficientes() {
        FragmentActivity host = anfitrion();
        tocar(abrir(host), R.id.btnopcioncinco);
        // Option five asks for confirmation with this exact message before opening its popup.
        assertEquals("Deseas continuar con la opción requerimientos insuficientes?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_mensaje)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnaceptar).performClick();
        idle();
        PopupRequerimientosInsuficientes r = (PopupRequerimientosInsuficientes)
                esperarPopup(host, "Requerimientos insuficientes", PopupRequerimientosInsuficientes.class);
        // Layout has to run before getLocationInWindow returns real positions.
        dibujar(r);
        // El titulo va arriba, con Cerrar, no bajo Guardar; el comentario lleva su etiqueta.
        int[] titulo = new int[2], guardar = new int[2];
        vista(r, R.id.tvtitulo).getLocationInWindow(titulo);
        vista(r, R.id.btnguardar).getLocationInWindow(guardar);
        // A smaller y value means the title is drawn above the Guardar button.
        assertTrue(titulo[1] < guardar[1]);
        ViewGroup p = (ViewGroup) vista(r, R.id.et_comentarios_tecnico).getParent();
        // The label is taken as the sibling just before the comment field inside the same parent.
        assertEquals("Comentarios", ((TextView) p.getChildAt(p.indexOfChild(vista(r, R.id.et_comentarios_tecnico)) - 1)).getText().toString());
    }
}
