/*
 * Exercises two actions of the Whirlpool ticket detail, marking the customer absent and requesting
 * assistance. Each test fills the form, attaches a photo through a simulated gallery pick,
 * confirms, and reads back what ServidorStandIn recorded. Setup reuses
 * DetalleTicketWHTest.preparar, and the tests use its helpers to open ticket 601 and read server
 * tables. Three static helpers sit at the end: agregarFotoDeGaleria taps the add tile, picks
 * "Galería" and delivers a file result; boton finds a button by its text; siguiente drains started
 * intents until a given screen appears.
 */
package app.telrenia.wats.watsapp.whactividad;

import static app.telrenia.wats.watsapp.Espera.etiqueta;
import static app.telrenia.wats.watsapp.whactividad.DetalleTicketWHTest.abrir;
import static app.telrenia.wats.watsapp.Espera.esperar;
import static app.telrenia.wats.watsapp.whactividad.DetalleTicketWHTest.filas;
import static app.telrenia.wats.watsapp.Espera.idle;
import static app.telrenia.wats.watsapp.whactividad.DetalleTicketWHTest.ticket;
import static app.telrenia.wats.watsapp.whactividad.DetalleTicketWHTest.ultimo;
import static app.telrenia.wats.watsapp.whactividad.EvidenciasWHTest.foto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.activity.HeaderTicketsActivosPendientes;
import app.telrenia.wats.watsapp.whirlpool.activity.ClienteAusenteActivity;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.whirlpool.activity.SolicitarAsistenciaActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Cliente ausente y solicitud de asistencia desde el detalle del ticket Whirlpool, contra el stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ClienteAusenteAsistenciaWHTest {

    @BeforeClass
    public static void servidor() {
        ServidorStandIn.iniciar();
    }

    @Before
    public void preparar() {
        // A fresh instance exists only to call the instance method preparar, which resets the
        // server, grants permissions and stores the logged-in technician.
        new DetalleTicketWHTest().preparar();
    }

    @Test
    public void clienteAusenteConComentarioYFotoRegresaAlDetalle() throws Exception {
        // abrir waits until the folio is shown, so the detail buttons already reflect the loaded
        // ticket before one is clicked.
        DetalleServicioActivity detalle = abrir(601);
        detalle.findViewById(R.id.btncliente_ausente).performClick();
        // The screen is built from the intent the button started, so it receives the same extras
        // the app passed.
        ClienteAusenteActivity c = Robolectric.buildActivity(ClienteAusenteActivity.class,
                shadowOf(detalle).getNextStartedActivity()).setup().get();
        // Before any photo, the evidence grid holds one item, the tile that agregarFotoDeGaleria
        // taps as the grid's last child.
        esperar(() -> filas(c, R.id.rvcontenedorevidencias) == 1);

        assertEquals("Comentarios", etiqueta(c.findViewById(R.id.et_comentarios_tecnico)));
        // Sin comentario se marca el campo y no se pregunta nada.
        c.findViewById(R.id.btnguardar).performClick();
        idle();
        assertEquals(View.VISIBLE, c.findViewById(R.id.tvcomentario_error).getVisibility());

        // Android 13 and later grant no legacy storage permission; picking a photo needs none.
        shadowOf(c.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Here one activity both hosts the tapped tile and receives the gallery result; in the
        // assistance test the tile sits in a fragment and the host detail activity receives the
        // result.
        agregarFotoDeGaleria(c, (RecyclerView) c.findViewById(R.id.rvcontenedorevidencias), c);
        // The grid grows from one to two items once the picked photo is stored.
        esperar(() -> filas(c, R.id.rvcontenedorevidencias) == 2);
        // The server's newest evidence row must carry the evidence type this screen uses, 15; the
        // assistance screen uses 32.
        assertEquals(15, ultimo("evidencias_ticket").getInt("id_evidencia_tipo"));

        ((EditText) c.findViewById(R.id.et_comentarios_tecnico)).setText("Nadie abrió en 15 minutos");
        // With a comment filled in, saving now asks for confirmation instead of flagging the
        // field.
        c.findViewById(R.id.btnguardar).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // siguiente discards any other started intents until the detail screen appears.
        esperar(() -> siguiente(c, DetalleServicioActivity.class));
        // After confirmation the server ticket has substatus 6 and keeps the typed comment in
        // txt_cliente_ausente.
        assertEquals(6, ticket(601).getInt("id_substatus_ticket"));
        assertEquals("Nadie abrió en 15 minutos", ticket(601).getString("txt_cliente_ausente"));
    }

    @Test
    public void clienteAusenteSinRedAlCargarEvidenciasNoBloqueaNiCierraAlGuardar() throws Exception {
        DetalleServicioActivity detalle = abrir(601);
        detalle.findViewById(R.id.btncliente_ausente).performClick();
        Intent intent = shadowOf(detalle).getNextStartedActivity();
        // The current server URL property is saved so the finally block can restore it.
        String servidor = System.getProperty("watsapp.servidor");
        // Only the screen's creation runs against an address nothing answers on, so its evidence
        // load fails; the finally block restores the URL even if the wait throws.
        System.setProperty("watsapp.servidor", "http://127.0.0.1:1");
        ClienteAusenteActivity c;
        try {
            c = Robolectric.buildActivity(ClienteAusenteActivity.class, intent).setup().get();
            // The failure must surface as a showing appcompat AlertDialog, which the test
            // dismisses with its positive button after the checks.
            esperar(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty("watsapp.servidor", servidor);
        }
        // No ProgressDialog may remain showing after the failed load, which would block the
        // screen.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch((d) -> d instanceof ProgressDialog && d.isShowing()));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ((EditText) c.findViewById(R.id.et_comentarios_tecnico)).setText("Nadie abrió en 15 minutos");
        // The save is attempted with a comment, so the missing-comment check does not stop it.
        c.findViewById(R.id.btnguardar).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After confirming, the server ticket is still at substatus 5, the value the absent test
        // moves to 6.
        assertEquals(5, ticket(601).getInt("id_substatus_ticket"));
    }

    @Test
    public void solicitarAsistenciaConMotivoYFoto() throws Exception {
        DetalleServicioActivity detalle = abrir(601);
        // The cancel-service button opens the assistance form as a fragment tagged "Solicitar
        // Asistencia", not as a new activity.
        detalle.findViewById(R.id.btncancelarservicio).performClick();
        idle();
        SolicitarAsistenciaActivity s = (SolicitarAsistenciaActivity) detalle.getSupportFragmentManager()
                .findFragmentByTag("Solicitar Asistencia");
        assertNotNull(s);
        View v = s.getView();
        // The evidence grid's adapter is attached after the view exists, so the test polls for it
        // before tapping the tile.
        esperar(() -> ((RecyclerView) v.findViewById(R.id.rvcontenedorevidencias)).getAdapter() != null);
        // Sin motivo, el campo lo pide con su propio nombre.
        v.findViewById(R.id.btnguardar).performClick();
        // The hint and the field's label, as read by etiqueta, must both name the field.
        assertEquals("Motivo de la asistencia", ((EditText) v.findViewById(R.id.et_comentarios_tecnico)).getHint().toString());
        assertEquals("Motivo de la asistencia", etiqueta(v.findViewById(R.id.et_comentarios_tecnico)));

        // The tile lives in the fragment's view, but the gallery result goes to the host detail
        // activity that launched the pick.
        agregarFotoDeGaleria(detalle, (RecyclerView) v.findViewById(R.id.rvcontenedorevidencias), detalle);
        esperar(() -> ((RecyclerView) v.findViewById(R.id.rvcontenedorevidencias)).getAdapter().getItemCount() == 2);
        // Evidence stored from this form carries type 32.
        assertEquals(32, ultimo("evidencias_ticket").getInt("id_evidencia_tipo"));

        ((EditText) v.findViewById(R.id.et_comentarios_tecnico)).setText("Se requiere segundo técnico");
        v.findViewById(R.id.btnguardar).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The asistencias_wh row is written only after confirmation, so the test waits until its
        // last row carries the typed reason.
        esperar(() -> ultimo("asistencias_wh").optString("vc_motivo").equals("Se requiere segundo técnico"));
        // The request carries the one photo added above as its only evidence.
        assertEquals(1, ultimo("asistencias_wh").getJSONArray("evidencias").length());
        // After the request, the app moves to the active and pending tickets screen.
        esperar(() -> siguiente(detalle, HeaderTicketsActivosPendientes.class));
    }

    /** Toca el mosaico "agregar", elige Galería y devuelve una foto como lo haría la galería. */
    static void agregarFotoDeGaleria(Activity a, RecyclerView mosaicos, Activity receptora) throws Exception {
        // The add tile is always the grid's last child, and tapping its card opens a photo-source
        // dialog.
        mosaicos.getChildAt(mosaicos.getChildCount() - 1).findViewById(R.id.cvevidenciascondiciones).performClick();
        idle();
        // The source chooser is read as the latest dialog and its button is found by its visible
        // text.
        Dialog fuente = ShadowDialog.getLatestDialog();
        boton(fuente.getWindow().getDecorView(), "Galería").performClick();
        idle();
        // The gallery intent is taken from receptora's for-result queue, so receptora must be the
        // activity that launched the pick.
        Intent galeria = shadowOf(receptora).getNextStartedActivityForResult().intent;
        // RESULT_OK carries a file Uri; System.nanoTime gives each call a distinct file name, so
        // two picks in one run do not share a file.
        shadowOf(receptora).receiveResult(galeria, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(foto("evidencia_" + System.nanoTime() + ".jpg"))));
    }

    /**
     * Depth-first search that returns the first Button whose text equals texto exactly, or null
     * when no Button in the tree matches.
     */
    static View boton(View v, String texto) {
        if (v instanceof Button && texto.equals(((Button) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View b = boton(((ViewGroup) v).getChildAt(i), texto);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /**
     * Each peeked intent is consumed before it is compared. It returns true at the first intent
     * whose component matches, leaving later intents queued. Intents without a component are
     * skipped, and false means the queue was emptied.
     */
    static boolean siguiente(Activity a, Class<?> pantalla) {
        Intent i = shadowOf(a).peekNextStartedActivity();
        while (i != null) {
            shadowOf(a).getNextStartedActivity();
            if (i.getComponent() != null && i.getComponent().getClassName().equals(pantalla.getName())) {
                return true;
            }
            i = shadowOf(a).peekNextStartedActivity();
        }
        return false;
    }
}
