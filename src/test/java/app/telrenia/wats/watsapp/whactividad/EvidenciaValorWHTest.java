/*
 * Robolectric tests for the value-evidence dialog of condition 2 on ticket 601. Each test opens
 * the evidence screen, shows the dialog through mostrarValor with a model from placa, and picks a
 * file through elegirDeLaGaleria. It then presses Guardar and reads back what ServidorStandIn
 * recorded, using ultimo and evidencia. The server is started once per class, and every test first
 * runs DetalleTicketWHTest's own preparation. mostrarValor must come before elegirDeLaGaleria,
 * because the gallery step clicks views inside the dialog's view.
 */
package app.telrenia.wats.watsapp.whactividad;

import static app.telrenia.wats.watsapp.Espera.esperar;
import static app.telrenia.wats.watsapp.Espera.idle;
import static app.telrenia.wats.watsapp.whactividad.DetalleTicketWHTest.evidencia;
import static app.telrenia.wats.watsapp.whactividad.DetalleTicketWHTest.ultimo;
import static app.telrenia.wats.watsapp.whactividad.EvidenciasWHTest.abrirEvidencias;
import static app.telrenia.wats.watsapp.whactividad.EvidenciasWHTest.foto;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.models.CondicionesEvidenciasModel;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.whirlpool.activity.PopupEvidenciasNotasn;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupAgregarEvidenciaValor_d;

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
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;

/** Evidencia con valor de una condicion del ticket Whirlpool: cambiar su foto la registra con el nombre de su archivo. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EvidenciaValorWHTest {

    /**
     * Runs once before any test, so every test in the class reads and writes the same server
     * tables.
     */
    @BeforeClass
    public static void servidor() {
        ServidorStandIn.iniciar();
    }

    @Before
    public void preparar() {
        // Borrows DetalleTicketWHTest's per-test setup, so these tests start from the same data
        // that class prepares for its own tests.
        new DetalleTicketWHTest().preparar();
    }

    @Test
    public void cambiarLaFotoDeUnaCondicionConValorMandaElNombreDeSuArchivo() throws Exception {
        // Seeds an evidence for condition 2 of ticket 601 through the backoffice call and keeps
        // its id. The tile below then stands for a condition that already has a file, and later
        // assertions look that evidence up by this id.
        int id = ServidorStandIn.backoffice("evidenciaFallida", new JSONObject().put("id_ticket", 601)
                .put("id_negocio_condicion", 2)).getInt("id_ticket_evidencia");
        PopupEvidenciasNotasn p = abrirEvidencias(601);

        // Como el mosaico de una condicion con valor que ya tiene su foto.
        CondicionesEvidenciasModel c = placa(evidencia(id).getString("url"), evidencia(id).getString("archivo"));
        // Ties the model to the seeded evidence; the check further down expects the seeded
        // evidence's file name, not the newly picked file's name.
        c.set_idTicketEvidencia(id);
        PopupAgregarEvidenciaValor_d valor = mostrarValor(p, c);

        ((EditText) valor.getView().findViewById(R.id.etinputvalorcondicion)).setText("127");
        // The value is typed before the file is picked, so Guardar sends both together.
        elegirDeLaGaleria(p, valor, foto("placa_nueva.jpg"));
        // Lets the picked file's result handling finish on the main looper before Guardar is
        // pressed.
        idle();
        valor.getView().findViewById(R.id.btnguardar).performClick();
        // Waits until the newest evidencias_ticket row carries the typed value, so the row read
        // next belongs to this save.
        esperar(() -> "127".equals(ultimo("evidencias_ticket").optString("valor")));
        JSONObject nueva = ultimo("evidencias_ticket");
        assertEquals(2, nueva.getInt("id_negocio_condicion"));
        assertEquals("fallida.jpg", nueva.getString("archivo"));

        // Only the value changes afterwards: the screen opened again shows the new value (the stand-in kept it
        // under no condition, so the tile went back to 127).
        // (after the office's notice for the new photo, which carries its own value 127, has reached the tile)
        RecyclerView tiles = p.findViewById(R.id.rvcontenedorevidencias);
        // Child 1 of the condition list is the condition's tile, with the general tile before it.
        // This waits until the new evidence is at status 3 and that tile has hidden its in-process
        // mark. Only then does the value-only edit start.
        esperar(() -> evidencia(nueva.optInt("id_ticket_evidencia")).optInt("id_status") == 3
                && tiles.getChildAt(1).findViewById(R.id.tv_i_status_evidencia).getVisibility() != android.view.View.VISIBLE);
        // Points the same model at the evidence just created, so the second dialog edits that
        // evidence.
        c.set_idTicketEvidencia(nueva.getInt("id_ticket_evidencia"));
        PopupAgregarEvidenciaValor_d soloValor = mostrarValor(p, c);
        ((EditText) soloValor.getView().findViewById(R.id.etinputvalorcondicion)).setText("220");
        // No gallery step this time, so this save carries a value and no file.
        soloValor.getView().findViewById(R.id.btnguardar).performClick();
        // Waits until the dialog has left the fragment manager, meaning the save has been handled,
        // before a new screen is opened.
        esperar(() -> !soloValor.isAdded());
        // A freshly opened screen loads its tiles from the server, so the value shown is what the
        // server stored.
        RecyclerView condiciones = abrirEvidencias(601).findViewById(R.id.rvcontenedorevidencias);
        // Two children means both the general tile and the condition tile are bound, so child 1
        // exists before its text is read.
        esperar(() -> condiciones.getChildCount() == 2);
        assertEquals("220", ((TextView) condiciones.getChildAt(1).findViewById(R.id.tv_vc_valor_condicion)).getText().toString());
    }

    @Test
    public void unVideoDeLaGaleriaSeRegistraAlGuardarConSuValor() throws Exception {
        // Opens ticket 601, and the dialog's model has an empty file name, like a condition with
        // no evidence yet.
        PopupEvidenciasNotasn p = abrirEvidencias(601);
        // Como el mosaico de una condicion con valor sin evidencia todavia.
        PopupAgregarEvidenciaValor_d valor = mostrarValor(p, placa("file:///android_asset/add_evidencia.png", ""));

        // Un video corto de la galeria: se elige antes de escribir el valor y solo Guardar lo manda.
        int registradas = ServidorStandIn.estado("evidencias_ticket").length();
        // The clip comes from video(), whose metadata lets the player-side code read a duration,
        // size and frame.
        elegirDeLaGaleria(p, valor, video("placa.mp4"));
        esperar(() -> true);
        // An unchanged row count proves that picking the video alone registered nothing on the
        // server.
        assertEquals(registradas, ServidorStandIn.estado("evidencias_ticket").length());
        ((EditText) valor.getView().findViewById(R.id.etinputvalorcondicion)).setText("127");
        valor.getView().findViewById(R.id.btnguardar).performClick();
        // Waits on the ".mp4" file type, so the row whose value is checked next is the video's row
        // and not an earlier one.
        esperar(() -> ".mp4".equals(ultimo("evidencias_ticket").optString("vc_tipo_archivo")));
        assertEquals("127", ultimo("evidencias_ticket").getString("valor"));
    }

    @Test
    public void valorDeCondicionTrasRecrearElPopup() throws Exception {
        // Rebuilt by the system (its portrait lock, a rotation), the popup still files the value under the ticket's condition (it went to ticket 0).
        DetalleServicioActivity detalle = DetalleTicketWHTest.abrir(601);
        detalle.findViewById(R.id.btnevidencias).performClick();
        // Keeps the ActivityController instead of the bare activity, so the screen can be
        // recreated later. It is launched with the exact intent the detail screen started.
        ActivityController<PopupEvidenciasNotasn> c = Robolectric.buildActivity(PopupEvidenciasNotasn.class, shadowOf(detalle).getNextStartedActivity()).setup();
        // A non-null adapter shows that the screen finished loading before the dialog is put on
        // top of it.
        esperar(() -> ((RecyclerView) c.get().findViewById(R.id.rvevidenciaspopup)).getAdapter() != null);
        // The dialog is shown before recreation, so the fragment manager restores it into the
        // rebuilt activity.
        mostrarValor(c.get(), placa("file:///android_asset/add_evidencia.png", ""));
        // recreate tears down and rebuilds the activity. From here on, views and fragments must be
        // looked up in the new instance.
        PopupEvidenciasNotasn p = c.recreate().get();
        idle();
        // The earlier dialog reference belongs to the destroyed activity, so the restored one is
        // found by the tag mostrarValor used.
        PopupAgregarEvidenciaValor_d valor = (PopupAgregarEvidenciaValor_d) p.getSupportFragmentManager().findFragmentByTag("Agregar evidencias valor");
        ((EditText) valor.getView().findViewById(R.id.etinputvalorcondicion)).setText("127");
        elegirDeLaGaleria(p, valor, foto("placa_recreada.jpg"));
        idle();
        valor.getView().findViewById(R.id.btnguardar).performClick();
        esperar(() -> "127".equals(ultimo("evidencias_ticket").optString("valor")));
        // Ticket and condition are checked on the same newest row whose value was awaited above.
        assertEquals(601, ultimo("evidencias_ticket").getInt("id_ticket"));
        assertEquals(2, ultimo("evidencias_ticket").getInt("id_negocio_condicion"));
    }

    /** Como el mosaico de la condicion con valor "Placa del equipo" del ticket 601 (EvidenciasCondicionesAdapter_d). */
    private static CondicionesEvidenciasModel placa(String urlEvidencia, String nombreImagen) {
        // Fills in the fields the condition's tile would pass: ticket 601, condition 2, evidence
        // type 2, value-type 1, ticket-condition-value id 6012, position 1. These ids match the
        // ones EvidenciasWHTest uses for the same condition. Value and resend fields start empty.
        CondicionesEvidenciasModel c = new CondicionesEvidenciasModel();
        c.set_idTicket(601);
        c.set_idNegocioCondicion(2);
        c.set_idEvidenciaTipo(2);
        c.set_iTipoValor(1);
        c.set_idTicketNegocioCondicionValor(6012);
        c.set_posicion(1);
        c.set_condicion("Placa del equipo");
        c.set_urlEvidencia(urlEvidencia);
        c.set_nombreImagenCondicion(nombreImagen);
        c.set_valorEvidencia("");
        c.set_reenviarValor("");
        c.set_urlReenviar("");
        return c;
    }

    /**
     * Creates the dialog from the model and shows it under the tag the recreate test looks up.
     * idle lets the fragment transaction commit, so getView() is not null when the caller uses it.
     */
    private static PopupAgregarEvidenciaValor_d mostrarValor(PopupEvidenciasNotasn p, CondicionesEvidenciasModel c) {
        PopupAgregarEvidenciaValor_d valor = PopupAgregarEvidenciaValor_d.newInstance(c);
        valor.show(p.getSupportFragmentManager(), "Agregar evidencias valor");
        idle();
        return valor;
    }

    /** El mosaico de agregar, la opcion Galeria y el archivo elegido de vuelta en la pantalla. */
    private static void elegirDeLaGaleria(PopupEvidenciasNotasn p, PopupAgregarEvidenciaValor_d valor, File archivo) {
        // The add tile inside the dialog opens a source chooser, and the Galeria button in that
        // chooser starts the picker.
        valor.getView().findViewById(R.id.pivadd).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btngaleria).performClick();
        idle();
        // The picker request is read from the host activity p. The result is then delivered back
        // to p as RESULT_OK, with the picked file as a file URI in the intent's data.
        Intent galeria = shadowOf(p).getNextStartedActivityForResult().intent;
        shadowOf(p).receiveResult(galeria, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(archivo)));
    }

    /** Un archivo de video de 2 s que el lector de medios de Robolectric reconoce. */
    public static File video(String nombre) throws Exception {
        // Puts the video next to the images from foto, in the cache directory. The foto call
        // writes a throwaway JPEG only so its parent directory can be taken.
        File f = new File(foto(nombre + ".jpg").getParentFile(), nombre);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The bytes are placeholders; Robolectric's retriever answers from the metadata
            // registered below, keyed by this exact path.
            out.write(new byte[2048]);
        }
        // Duration is in milliseconds, so "2000" is the 2 s clip; width and height give 64 by 48.
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        Bitmap cuadro = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        cuadro.eraseColor(0xFF1E5A96);
        // Frame times are in microseconds, so 1000000L puts the frame at 1 s, inside the 2 s clip.
        ShadowMediaMetadataRetriever.addFrame(f.getPath(), 1000000L, cuadro);
        return f;
    }
}
