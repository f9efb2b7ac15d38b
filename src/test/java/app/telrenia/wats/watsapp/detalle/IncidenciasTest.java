/*
 * Drives the ticket detail screen off its normal path under Robolectric. It cancels ticket 200
 * with a reason, reschedules it, marks ticket 201's client absent with a gallery photo and a
 * comment, and opens the in-app camera. ServidorStandIn is started once for the class, and
 * Detalle.preparar runs before each test. Screens are opened and awaited through Detalle. Outcomes
 * are checked in three ways: the status string Detalle.estatus reads for a ticket, the records
 * ServidorStandIn.estado returns, and the intents the activities start. agregarFoto is shared by
 * the tests that need a photo on the absent-client screen.
 */
package app.telrenia.wats.watsapp.detalle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.activity.ClienteAusenteActivity;
import app.telrenia.wats.watsapp.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.fragments.PopupCamaraFotografia;
import app.telrenia.wats.watsapp.fragments.PopupMotivoCancelarTicket;
import app.telrenia.wats.watsapp.fragments.PopupReprogramarTicket;
import app.telrenia.wats.watsapp.fragments.PopupServicioAsignado;
import app.telrenia.wats.watsapp.sqlite.DatabaseFunctionsJelpSaas;

/** Leaving the normal flow: cancel with a reason, reschedule, absent client with photos. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp")
public class IncidenciasTest {

    @BeforeClass
    public static void servidor() {
        // Runs once for the whole class, while per-test preparation is left to Detalle.preparar.
        ServidorStandIn.iniciar();
    }

    @Before
    public void preparar() {
        Detalle.preparar();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cancelarConMotivoRegistraLaIncidenciaYLlamaASoporte() throws Exception {
        // The login stores the motives catalogue with a placeholder first.
        new DatabaseFunctionsJelpSaas(RuntimeEnvironment.getApplication()).insertarMotivos("0", "Selecciona una opción", "1", "1");
        // Rows go in after the placeholder with id "0", so spinner position n holds motive id n:
        // position 2 is id "2", "Falta de refacciones", as the row checks below confirm.
        new DatabaseFunctionsJelpSaas(RuntimeEnvironment.getApplication()).insertarMotivos("1", "El cliente canceló", "1", "1");
        new DatabaseFunctionsJelpSaas(RuntimeEnvironment.getApplication()).insertarMotivos("2", "Falta de refacciones", "1", "1");
        // Opened only after the catalogue is stored, so the popup's spinner can list these three
        // rows.
        DetalleServicioActivity a = Detalle.abrir(200);

        Detalle.click(a, R.id.btncancelarservicio);
        PopupMotivoCancelarTicket popup = Detalle.esperarDialogo(a, PopupMotivoCancelarTicket.class);
        View v = popup.getView();
        // The popup's title sits on top, above its fields (it opened on a bare "Motivo").
        java.util.ArrayList<View> titulo = new java.util.ArrayList<>();
        v.findViewsWithText(titulo, "Cancelar servicio", View.FIND_VIEWS_WITH_TEXT);
        // titulo.get(0) throws if no view carries the title text; index 0 in the spinner's parent
        // means the title is the first child of that container.
        assertEquals(0, ((android.view.ViewGroup) v.findViewById(R.id.spmotivos).getParent()).indexOfChild(titulo.get(0)));
        v.findViewById(R.id.btnenviarmotivo).performClick();
        Detalle.idle();
        // Sending with no description leaves the ticket's status at "1/0" and only sets an error
        // on the description field.
        assertEquals("1/0", Detalle.estatus(200));
        assertEquals("Escribe el motivo de la cancelación", ((EditText) v.findViewById(R.id.etdescribemotivo)).getError().toString());

        ((Spinner) v.findViewById(R.id.spmotivos)).setSelection(2);
        // A reason's row shows its text in its own view, the id apart (the text went over the id).
        View renglon = ((Spinner) v.findViewById(R.id.spmotivos)).getAdapter().getView(2, null, (android.view.ViewGroup) v);
        assertEquals("Falta de refacciones", ((TextView) renglon.findViewById(R.id.tvmotivo)).getText().toString());
        assertEquals("2", ((TextView) renglon.findViewById(R.id.tvidmotivo)).getText().toString());
        ((EditText) v.findViewById(R.id.etdescribemotivo)).setText("No llegó la pieza");
        Detalle.idle();
        // Second send, now with position 2 selected and a description typed.
        v.findViewById(R.id.btnenviarmotivo).performClick();
        // Uses the local estatus, which turns a failed read into an empty string that never equals
        // "7/13", so the wait keeps polling.
        Detalle.esperar(() -> "7/13".equals(estatus(200)));
        // The notice is drawn wide enough for its text, and the text's lines all fit in its view (it showed "La incidencia").
        TextView aviso = Detalle.esperarDialogo(a, PopupServicioAsignado.class).getView().findViewById(R.id.tvfelicidades);
        assertEquals("La incidencia se registró correctamente.", aviso.getText().toString());
        // getLayout().getHeight() is the height of all laid-out lines; if it exceeded the view's
        // height, lines would be cut off.
        assertTrue(aviso.getLayout().getHeight() <= aviso.getHeight());
        JSONArray incidencias = ServidorStandIn.estado("incidencias");
        // Motive id 2 comes from spinner position 2 selected above, and the reason text comes from
        // the description field.
        assertEquals(2, incidencias.getJSONObject(0).getInt("id_motivo"));
        assertEquals("No llegó la pieza", incidencias.getJSONObject(0).getString("razon"));
        // getNextStartedActivity returns and removes the next intent the application started; here
        // it is the dial to the support number.
        Intent llamada = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:800-555-0100", llamada.getDataString());
    }

    @Test
    public void reprogramarAntesDeLlegar() throws Exception {
        DetalleServicioActivity a = Detalle.abrir(200);
        // The reschedule button is visible as soon as the ticket is opened, before the arrival
        // button is used.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnreprogramarservicio).getVisibility());

        Detalle.click(a, R.id.btnreprogramarservicio);
        PopupReprogramarTicket popup = Detalle.esperarDialogo(a, PopupReprogramarTicket.class);
        // The popup's title sits beside Cerrar on top.
        java.util.ArrayList<View> titulo = new java.util.ArrayList<>();
        popup.getView().findViewsWithText(titulo, "Reprogramar servicio", View.FIND_VIEWS_WITH_TEXT);
        // Both views share a parent, so the title sits in the same row as the close control.
        assertEquals(popup.getView().findViewById(R.id.pivcerrar).getParent(), titulo.get(0).getParent());
        ((EditText) popup.getView().findViewById(R.id.etmotivoreprogramar)).setText("El cliente no estará en casa");
        popup.getView().findViewById(R.id.btnaceptar).performClick();
        // Waits until the substatus reads the reschedule label; the status string is then checked
        // once without polling.
        Detalle.esperar(() -> "Reprogramar servicio".equals(Detalle.texto(a, R.id.tvsubstatusservicioactivo)));
        assertEquals("5/16", Detalle.estatus(200));
        // After rescheduling, the arrival button is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.btnestoyaqui).getVisibility());
    }

    @Test
    public void clienteAusenteConFotoYComentario() throws Exception {
        DetalleServicioActivity a = Detalle.abrir(201);
        assertEquals(View.VISIBLE, a.findViewById(R.id.btncliente_ausente).getVisibility());
        Detalle.click(a, R.id.btncliente_ausente);
        // Detalle.siguiente gives the intent the detail screen started, which then builds the
        // absent-client screen with the same extras.
        Intent intent = Detalle.siguiente(a);
        assertEquals(ClienteAusenteActivity.class.getName(), intent.getComponent().getClassName());

        ClienteAusenteActivity ca = Robolectric.buildActivity(ClienteAusenteActivity.class, intent).setup().get();
        RecyclerView rv = ca.findViewById(R.id.rvcontenedorevidencias);
        // The list starts with a single item, the add tile that agregarFoto clicks.
        Detalle.esperar(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);

        // The "add" tile opens the source chooser; the gallery returns a photo.
        agregarFoto(ca, rv);
        // A second item appears once the gallery photo is added.
        Detalle.esperar(() -> rv.getAdapter().getItemCount() == 2);
        JSONArray evidencias = ServidorStandIn.estado("evidencias_ticket");
        // Only the newest evidence record is checked: its type is 15 and its url lies under ticket
        // 201's folder.
        assertEquals(15, evidencias.getJSONObject(evidencias.length() - 1).getInt("id_evidencia_tipo"));
        assertTrue(evidencias.getJSONObject(evidencias.length() - 1).getString("url").contains("/Archivos/201/"));

        ((EditText) ca.findViewById(R.id.et_comentarios_tecnico)).setText("Nadie abrió después de tres llamadas");
        Detalle.click(ca, R.id.btnguardar);
        // Saving asks for confirmation in an AlertDialog, and the positive button accepts it.
        AlertDialog confirmar = (AlertDialog) ShadowDialog.getLatestDialog();
        confirmar.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The local estatus again, so a failed read just extends the wait until the status is
        // "5/6".
        Detalle.esperar(() -> "5/6".equals(estatus(201)));
        Detalle.esperar(() -> {
            // peekNextStartedActivity leaves the intent in place, so each poll sees the same one
            // until the screen returns to the detail activity.
            Intent regreso = shadowOf(ca).peekNextStartedActivity();
            return regreso != null && DetalleServicioActivity.class.getName().equals(regreso.getComponent().getClassName());
        });
    }

    @Test
    public void camaraDeLaAppAbreConSusControles() throws Exception {
        DetalleServicioActivity a = Detalle.abrir(201);
        Detalle.click(a, R.id.btncliente_ausente);
        ClienteAusenteActivity ca = Robolectric.buildActivity(ClienteAusenteActivity.class, Detalle.siguiente(a)).setup().get();
        RecyclerView rv = ca.findViewById(R.id.rvcontenedorevidencias);
        Detalle.esperar(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        // Measuring and laying out gives the list its children; without this,
        // findViewHolderForAdapterPosition finds no holder.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cvevidenciascondiciones).performClick();
        Detalle.idle();
        // Picks the camera source instead of the gallery that agregarFoto chooses.
        Detalle.botonDeDialogo("Cámara").performClick();

        // The host has no camera: the popup binds its preview and shows its controls.
        PopupCamaraFotografia camara = Detalle.esperarDialogo(ca, PopupCamaraFotografia.class);
        View v = camara.getView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.camara_layout).getVisibility());
        assertNotNull(v.findViewById(R.id.pv_vista_previa));
        assertNotNull(v.findViewById(R.id.btn_capturar));
        // The captured-image preview stays hidden until a photo is taken.
        assertEquals(View.GONE, v.findViewById(R.id.rl_imagen_previa).getVisibility());
        assertTrue(v.findViewById(R.id.btn_capturar).hasOnClickListeners());
        assertTrue(v.findViewById(R.id.imv_cambiar_camara).hasOnClickListeners());
    }

    static void agregarFoto(Activity a, RecyclerView rv) throws Exception {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        // The add tile is the last item: with one item it is position 0, and after one photo it
        // would be position 1.
        RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1);
        vh.itemView.findViewById(R.id.cvevidenciascondiciones).performClick();
        Detalle.idle();
        // Chooses the gallery in the source dialog; Detalle.galeria then hands activity a the
        // photo.
        Detalle.botonDeDialogo("Galería").performClick();
        Detalle.idle();
        Detalle.galeria(a);
    }

    /**
     * Wraps Detalle.estatus for use inside wait conditions: any exception becomes an empty string,
     * which matches no expected status, so the poll simply tries again.
     */
    private static String estatus(int id) {
        try {
            return Detalle.estatus(id);
        } catch (Exception e) {
            return "";
        }
    }
}
