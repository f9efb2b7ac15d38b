/*
 * Robolectric tests for the evidence-and-notes screen. They add a note, add a general photo from
 * the gallery, hand a condition its camera photo, retry a failed evidence, survive a recreate, and
 * open the screen with text ids. abrirEvidencias launches the screen with the intent the detail
 * screen produces. foto writes small JPEGs into the cache directory, and marcaEnProceso scans the
 * bound general tiles for a visible in-process mark. Other test classes import abrirEvidencias and
 * foto. Checks read ServidorStandIn's tables through ultimo and filas, polling with esperar until
 * asynchronous work lands.
 */
package app.telrenia.wats.watsapp.whactividad;

import static app.telrenia.wats.watsapp.whactividad.DetalleTicketWHTest.abierto;
import static app.telrenia.wats.watsapp.whactividad.DetalleTicketWHTest.abrir;
import static app.telrenia.wats.watsapp.Espera.esperar;
import static app.telrenia.wats.watsapp.whactividad.DetalleTicketWHTest.filas;
import static app.telrenia.wats.watsapp.Espera.idle;
import static app.telrenia.wats.watsapp.whactividad.DetalleTicketWHTest.ultimo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.models.CondicionesEvidenciasModel;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.whirlpool.activity.PopupEvidenciasNotasn;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupAgregarEvidencia;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Pantalla de evidencias y notas del ticket Whirlpool, abierta desde el detalle, contra el stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EvidenciasWHTest {

    /**
     * Starts the server once for the class; the backoffice and estado calls in the tests depend on
     * it.
     */
    @BeforeClass
    public static void servidor() {
        ServidorStandIn.iniciar();
    }

    @Before
    public void preparar() {
        // Reuses DetalleTicketWHTest's per-test setup, so ticket 600 and ticket 601 start from the
        // data it prepares.
        new DetalleTicketWHTest().preparar();
    }

    @Test
    public void evidenciasYNotasAgregarNotaYFotoQueElSocketConfirma() throws Exception {
        PopupEvidenciasNotasn p = abrirEvidencias(600);
        // Una evidencia sembrada + el mosaico para agregar; una nota.
        assertEquals(2, filas(p, R.id.rvevidenciaspopup));
        assertEquals(1, filas(p, R.id.rvagregarnotas));

        ((EditText) p.findViewById(R.id.et_nota)).setText("Cliente pide cita por la tarde");
        p.findViewById(R.id.tvagregarnota).performClick();
        // Waits for the second note row before reading the log, so the newest logs_ticket row is
        // this note.
        esperar(() -> filas(p, R.id.rvagregarnotas) == 2);
        assertEquals("Cliente pide cita por la tarde", ultimo("logs_ticket").getString("vc_descripcion_log_ticket"));

        // Foto de la galería: se sube al almacén y se registra en segundo plano (estatus 1);
        // el evento 2_<ticket>_<tecnico> la marca aceptada (3) en su mosaico.
        p.sendDataToActivity("btnAdd");
        // Lets the chooser dialog open before it is fetched as the latest dialog.
        idle();
        Dialog fuente = ShadowDialog.getLatestDialog();
        // In the chooser for a new photo, the button for viewing an existing evidence is hidden.
        assertEquals(android.view.View.GONE, fuente.findViewById(R.id.btnvisualizar_evidencia).getVisibility());
        fuente.findViewById(R.id.btngaleria).performClick();
        Intent galeria = shadowOf(p).getNextStartedActivityForResult().intent;
        // The gallery request must use ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, galeria.getAction());
        shadowOf(p).receiveResult(galeria, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(foto("galeria.jpg"))));
        // Type 9 together with ticket 600 identifies the general photo just picked, not the seeded
        // row.
        esperar(() -> ultimo("evidencias_ticket").optInt("id_evidencia_tipo") == 9
                && ultimo("evidencias_ticket").optInt("id_ticket") == 600);
        JSONObject ev = ultimo("evidencias_ticket");
        // The stored url must include the ticket's folder, /Archivos/600/.
        assertTrue(ev.getString("url").contains("/Archivos/600/"));
        // Three rows means the seeded evidence, the add tile and the new photo.
        esperar(() -> filas(p, R.id.rvevidenciaspopup) == 3);
        esperar(() -> ultimo("evidencias_ticket").optInt("id_status") == 3 && !marcaEnProceso(p));
    }

    /** Algun mosaico de evidencia general muestra la marca "en proceso" (estatus 1). */
    static boolean marcaEnProceso(PopupEvidenciasNotasn p) {
        // Checks only the children currently attached to the list, so rows that are not laid out
        // are not seen. It returns true on the first visible mark, and a row whose layout lacks
        // the mark view is skipped because of the null check.
        RecyclerView rv = p.findViewById(R.id.rvevidenciaspopup);
        for (int i = 0; i < rv.getChildCount(); i++) {
            android.view.View marca = rv.getChildAt(i).findViewById(R.id.tv_i_status_evidencia);
            if (marca != null && marca.getVisibility() == android.view.View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void evidenciaDeUnaCondicionYReintentoDeUnaFallida() throws Exception {
        // Condition 0 seeds a general evidence, which is why it appears as child 0 of the general
        // list further down.
        int fallida = ServidorStandIn.backoffice("evidenciaFallida", new JSONObject().put("id_ticket", 601)
                .put("id_negocio_condicion", 0)).getInt("id_ticket_evidencia");
        PopupEvidenciasNotasn p = abrirEvidencias(601);

        // Mosaico de la condicion "Placa del equipo": abre la captura; la camara devuelve la foto.
        RecyclerView condiciones = p.findViewById(R.id.rvcontenedorevidencias);
        // Two items: child 0 is the general tile and child 1 is "Placa del equipo".
        assertEquals(2, condiciones.getAdapter().getItemCount());
        // Clicking the condition's card must open PopupAgregarEvidencia, which the next assertion
        // checks.
        condiciones.getChildAt(1).findViewById(R.id.cvevidenciascondiciones).performClick();
        idle();
        assertTrue(abierto(p, PopupAgregarEvidencia.class));
        CondicionesEvidenciasModel placa = new CondicionesEvidenciasModel();
        placa.set_idNegocioCondicion(2);
        placa.set_idEvidenciaTipo(2);
        placa.set_idTicketNegocioCondicionValor(6012);
        placa.set_idTicket(601);
        placa.set_posicion(1);
        // Calls the screen's camera-result method directly with a generated JPEG path and a model
        // carrying the same ids the condition tile uses.
        p.regresarDataCamaraCondiciones(foto("placa.jpg").getAbsolutePath(), 2, placa);
        // Condition 2 on the newest row shows the camera photo was filed under its condition.
        esperar(() -> ultimo("evidencias_ticket").optInt("id_negocio_condicion") == 2);
        assertEquals(601, ultimo("evidencias_ticket").getInt("id_ticket"));

        // La evidencia general fallida (estatus 2) se reintenta desde su mosaico.
        RecyclerView generales = p.findViewById(R.id.rvevidenciaspopup);
        // Child 0 is the failed evidence seeded above; its retry button sends it again.
        generales.getChildAt(0).findViewById(R.id.btn_reintentar).performClick();
        idle();
        // The in-process mark must show right after the retry, before the server answers.
        assertTrue(marcaEnProceso(p));
        // Done once the seeded evidence reaches status 3 and no tile still shows the mark.
        esperar(() -> DetalleTicketWHTest.evidencia(fallida).optInt("id_status") == 3 && !marcaEnProceso(p));
    }

    @Test
    public void fotoDeCondicionTrasRecrearElPopup() throws Exception {
        DetalleServicioActivity detalle = abrir(601);
        detalle.findViewById(R.id.btnevidencias).performClick();
        ActivityController<PopupEvidenciasNotasn> c = Robolectric.buildActivity(PopupEvidenciasNotasn.class, shadowOf(detalle).getNextStartedActivity()).setup();
        // Waits until evidence rows are bound, so the condition list's child 1 exists before it is
        // clicked.
        esperar(() -> filas(c.get(), R.id.rvevidenciaspopup) > 0);
        ((RecyclerView) c.get().findViewById(R.id.rvcontenedorevidencias)).getChildAt(1).findViewById(R.id.cvevidenciascondiciones).performClick();
        idle();
        // Rebuilt by the system (its portrait lock, a rotation), the popup still files the photo under the ticket's condition (it went to ticket 0).
        PopupEvidenciasNotasn p = c.recreate().get();
        idle();
        ((PopupAgregarEvidencia) p.getSupportFragmentManager().findFragmentByTag("Agregar evidencias")).getView().findViewById(R.id.btngaleria).performClick();
        // The picker request is recorded on the rebuilt activity p, and the result goes back to
        // it.
        Intent galeria = shadowOf(p).getNextStartedActivityForResult().intent;
        shadowOf(p).receiveResult(galeria, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(foto("placa_galeria.jpg"))));
        esperar(() -> ultimo("evidencias_ticket").optInt("id_negocio_condicion") == 2);
        assertEquals(601, ultimo("evidencias_ticket").getInt("id_ticket"));
    }

    @Test
    public void desdeLosPopupsConIdsEnTextoCargaElMismoTicket() {
        // G6: los popups Whirlpool (llegada a domicilio, problema/causa/solucion) pasan los ids como texto.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PopupEvidenciasNotasn.class)
                .putExtra("id_ticket", "600").putExtra("id_tecnico", "15").putExtra("folio", "WH-80000");
        // The extras are Strings rather than ints, and the screen must still resolve ticket 600.
        PopupEvidenciasNotasn p = Robolectric.buildActivity(PopupEvidenciasNotasn.class, i).setup().get();
        // One note row and two evidence rows are the same counts the detail-launched ticket 600
        // shows in the first test.
        esperar(() -> filas(p, R.id.rvagregarnotas) == 1);
        assertEquals(2, filas(p, R.id.rvevidenciaspopup));
    }

    /**
     * Opens the screen with the exact intent the detail's Evidencias button starts, so the extras
     * match what the app passes.
     */
    static PopupEvidenciasNotasn abrirEvidencias(int idTicket) {
        // Como lo abre el boton "Evidencias" del detalle.
        DetalleServicioActivity detalle = abrir(idTicket);
        detalle.findViewById(R.id.btnevidencias).performClick();
        Intent i = shadowOf(detalle).getNextStartedActivity();
        // Fails early if the button started nothing, rather than failing later inside
        // buildActivity.
        assertNotNull(i);
        PopupEvidenciasNotasn p = Robolectric.buildActivity(PopupEvidenciasNotasn.class, i).setup().get();
        // Waits for at least one evidence row, so the caller gets a screen whose data has loaded.
        esperar(() -> filas(p, R.id.rvevidenciaspopup) > 0);
        return p;
    }

    public static File foto(String nombre) throws Exception {
        // Writes a 64 by 48 solid-colour JPEG at quality 90 into the cache directory. Reusing a
        // name overwrites the earlier file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), nombre);
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF1E5A96);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }
}
