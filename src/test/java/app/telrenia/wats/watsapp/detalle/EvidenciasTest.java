package app.telrenia.wats.watsapp.detalle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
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

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.activity.PopupEvidenciasNotasn;
import app.telrenia.wats.watsapp.fragments.PopupAgregarEvidencia;
import app.telrenia.wats.watsapp.fragments.PopupAgregarEvidenciaValor_d;

/** The evidence screen opened from the detail: notes, a general photo, a condition's photo and value. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp")
public class EvidenciasTest {

    @BeforeClass
    public static void servidor() {
        ServidorStandIn.iniciar();
    }

    @Before
    public void preparar() {
        Detalle.preparar();
    }

    private static PopupEvidenciasNotasn abrirEvidencias(int idTicket) {
        return abrirEvidenciasControlado(idTicket).get();
    }

    /** As abrirEvidencias, with the controller a test needs to let the system rebuild the screen. */
    private static ActivityController<PopupEvidenciasNotasn> abrirEvidenciasControlado(int idTicket) {
        DetalleServicioActivity a = Detalle.abrir(idTicket);
        Detalle.click(a, R.id.btnevidencias);
        Intent intent = Detalle.siguiente(a);
        assertEquals(PopupEvidenciasNotasn.class.getName(), intent.getComponent().getClassName());
        ActivityController<PopupEvidenciasNotasn> c = Robolectric.buildActivity(PopupEvidenciasNotasn.class, intent).setup();
        RecyclerView notas = c.get().findViewById(R.id.rvagregarnotas);
        Detalle.esperar(() -> notas.getAdapter() != null && notas.getAdapter().getItemCount() == 1);
        return c;
    }

    @Test
    public void notasYFotoDelTicket() throws Exception {
        PopupEvidenciasNotasn e = abrirEvidencias(202);
        RecyclerView evidencias = e.findViewById(R.id.rvevidenciaspopup);
        assertEquals(2, evidencias.getAdapter().getItemCount()); // the seeded photo and the "add" tile

        // An empty note is refused and nothing is sent.
        Detalle.click(e, R.id.tvagregarnota);
        assertEquals("Verifica la información", Detalle.mensajeDialogo());
        assertEquals(1, notasDel(202));

        ((EditText) e.findViewById(R.id.et_nota)).setText("Se revisó la presión del agua");
        Detalle.click(e, R.id.tvagregarnota);
        RecyclerView notas = e.findViewById(R.id.rvagregarnotas);
        Detalle.esperar(() -> notas.getAdapter().getItemCount() == 2);
        JSONArray logs = ServidorStandIn.estado("logs_ticket");
        assertEquals(2, notasDel(202));
        assertEquals("Se revisó la presión del agua", logs.getJSONObject(logs.length() - 1).getString("vc_descripcion_log_ticket"));

        // A photo from the gallery is uploaded, registered and listed before the "add" tile.
        evidencias.measure(0, 0);
        evidencias.layout(0, 0, 1080, 2000);
        evidencias.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cvevidenciaticket).performClick();
        Detalle.idle();
        // The source chooser offers no "Visualizar evidencia", which nothing wires here (it did nothing).
        assertEquals(View.GONE, Detalle.vistaEnDialogo(R.id.btnvisualizar_evidencia).getVisibility());
        Detalle.botonDeDialogo("Galeria").performClick();
        Detalle.idle();
        Detalle.galeria(e);
        Detalle.esperar(() -> evidencias.getAdapter().getItemCount() == 3);
        JSONArray registradas = ServidorStandIn.estado("evidencias_ticket");
        JSONObject nueva = registradas.getJSONObject(registradas.length() - 1);
        assertEquals(-1, nueva.getInt("id_evidencia_tipo"));
        assertTrue(nueva.getString("url").contains("/Archivos/202/"));
    }

    @Test
    public void fotoYValorDeLasCondiciones() throws Exception {
        PopupEvidenciasNotasn e = abrirEvidencias(202);
        RecyclerView condiciones = e.findViewById(R.id.rvcontenedorevidencias);
        assertEquals(2, condiciones.getAdapter().getItemCount());
        condiciones.measure(0, 0);
        condiciones.layout(0, 0, 1080, 2000);

        // Condition 1 asks for a photo: the popup takes it from the gallery.
        condiciones.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cvevidenciascondiciones).performClick();
        PopupAgregarEvidencia foto = Detalle.esperarDialogo(e, PopupAgregarEvidencia.class);
        // Drawn at least 320dp wide (it wrapped to about 48dp around "Galeria" and "Camara").
        assertTrue(foto.getView().getWidth() >= 320 * foto.getResources().getDisplayMetrics().density);
        foto.getView().findViewById(R.id.btngaleria).performClick();
        Detalle.idle();
        Detalle.galeria(e);
        Detalle.esperar(() -> condicion(1) != null);
        assertTrue(condicion(1).getString("url").contains("/Archivos/202/"));
        assertEquals(3, condicion(1).getInt("id_evidencia_tipo"));

        // Condition 2 asks only for a value.
        condiciones.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cvevidenciascondiciones).performClick();
        PopupAgregarEvidenciaValor_d valor = Detalle.esperarDialogo(e, PopupAgregarEvidenciaValor_d.class);
        // Drawn at least 320dp wide (it wrapped to about 60dp: "Guardar" and the field's hint were cut).
        assertTrue(valor.getView().getWidth() >= 320 * valor.getResources().getDisplayMetrics().density);
        ((EditText) valor.getView().findViewById(R.id.etinputvalorcondicion)).setText("127");
        valor.getView().findViewById(R.id.btnguardar).performClick();
        Detalle.esperar(() -> condicion(2) != null);
        assertEquals("127", condicion(2).getString("valor"));
        // Reopened, the value-only tile has no photo to view (it was handed the tile above's photo).
        Detalle.esperar(() -> !valor.isAdded());
        condiciones.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cvevidenciascondiciones).performClick();
        PopupAgregarEvidenciaValor_d otra = Detalle.esperarDialogo(e, PopupAgregarEvidenciaValor_d.class);
        otra.getView().findViewById(R.id.pivadd).performClick();
        Detalle.idle();
        assertEquals(View.GONE, Detalle.vistaEnDialogo(R.id.btnvisualizar_evidencia).getVisibility());

        // A condition with a value whose photo is already there (as its tile hands it): a changed photo is
        // registered with the condition's file name (it went out empty).
        String archivo = condicion(1).getString("archivo");
        app.telrenia.wats.watsapp.models.CondicionesEvidenciasModel c = new app.telrenia.wats.watsapp.models.CondicionesEvidenciasModel();
        c.set_idTicket(202);
        c.set_idNegocioCondicion(1);
        c.set_idEvidenciaTipo(3);
        c.set_iTipoValor(1);
        c.set_idTicketNegocioCondicionValor(2021);
        c.set_idTicketEvidencia(condicion(1).getInt("id_ticket_evidencia"));
        c.set_urlEvidencia(condicion(1).getString("url"));
        c.set_nombreImagenCondicion(archivo);
        c.set_valorEvidencia("");
        c.set_reenviarValor("");
        c.set_urlReenviar("");
        PopupAgregarEvidenciaValor_d cambio = PopupAgregarEvidenciaValor_d.newInstance(c);
        cambio.show(e.getSupportFragmentManager(), "Agregar evidencias valor");
        Detalle.idle();
        ((EditText) cambio.getView().findViewById(R.id.etinputvalorcondicion)).setText("220");
        cambio.getView().findViewById(R.id.pivadd).performClick();
        Detalle.idle();
        Detalle.botonDeDialogo("Galeria").performClick();
        Detalle.idle();
        Detalle.galeria(e);
        cambio.getView().findViewById(R.id.btnguardar).performClick();
        Detalle.esperar(() -> "220".equals(ultima().optString("valor")));
        assertEquals(archivo, ultima().getString("archivo"));
    }

    @Test
    public void fotoDeCondicionTrasRecrearElPopup() throws Exception {
        ActivityController<PopupEvidenciasNotasn> c = abrirEvidenciasControlado(202);
        RecyclerView condiciones = c.get().findViewById(R.id.rvcontenedorevidencias);
        Detalle.esperar(() -> condiciones.getAdapter() != null && condiciones.getAdapter().getItemCount() == 2);
        condiciones.measure(0, 0);
        condiciones.layout(0, 0, 1080, 2000);
        condiciones.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cvevidenciascondiciones).performClick();
        Detalle.esperarDialogo(c.get(), PopupAgregarEvidencia.class);
        // Rebuilt by the system (its portrait lock on a landscape screen), the popup still files the photo under the ticket's condition (it went to ticket 0).
        PopupEvidenciasNotasn e = c.recreate().get();
        Detalle.esperarDialogo(e, PopupAgregarEvidencia.class).getView().findViewById(R.id.btngaleria).performClick();
        Detalle.idle();
        Detalle.galeria(e);
        Detalle.esperar(() -> condicion(1) != null);
        assertTrue(condicion(1).getString("url").contains("/Archivos/202/"));
    }

    @Test
    public void valorDeCondicionTrasRecrearElPopup() throws Exception {
        ActivityController<PopupEvidenciasNotasn> c = abrirEvidenciasControlado(202);
        RecyclerView condiciones = c.get().findViewById(R.id.rvcontenedorevidencias);
        Detalle.esperar(() -> condiciones.getAdapter() != null && condiciones.getAdapter().getItemCount() == 2);
        condiciones.measure(0, 0);
        condiciones.layout(0, 0, 1080, 2000);
        condiciones.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cvevidenciascondiciones).performClick();
        Detalle.esperarDialogo(c.get(), PopupAgregarEvidenciaValor_d.class);
        // Rebuilt by the system, the popup still files the value under the ticket's condition (it went to ticket 0).
        PopupAgregarEvidenciaValor_d valor = Detalle.esperarDialogo(c.recreate().get(), PopupAgregarEvidenciaValor_d.class);
        ((EditText) valor.getView().findViewById(R.id.etinputvalorcondicion)).setText("127");
        valor.getView().findViewById(R.id.btnguardar).performClick();
        Detalle.esperar(() -> condicion(2) != null);
        assertEquals("127", condicion(2).getString("valor"));
    }

    @Test
    public void galeriaSinPermisosDeAlmacenamiento() throws Exception {
        PopupEvidenciasNotasn e = abrirEvidencias(202);
        // Android 13 and later grant no legacy storage permission; picking a photo needs none.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView condiciones = e.findViewById(R.id.rvcontenedorevidencias);
        condiciones.measure(0, 0);
        condiciones.layout(0, 0, 1080, 2000);
        condiciones.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cvevidenciascondiciones).performClick();
        Detalle.esperarDialogo(e, PopupAgregarEvidencia.class).getView().findViewById(R.id.btngaleria).performClick();
        Detalle.idle();
        Detalle.galeria(e); // the picker opens (it only asked for the permissions again)
        Detalle.esperar(() -> condicion(1) != null);
    }

    private static JSONObject ultima() {
        JSONArray evs = ServidorStandIn.estado("evidencias_ticket");
        return evs.optJSONObject(evs.length() - 1);
    }

    @Test
    public void reintentarUnaEvidenciaFallida() throws Exception {
        ServidorStandIn.backoffice("evidenciaFallida", new JSONObject().put("id_ticket", 202));
        PopupEvidenciasNotasn e = abrirEvidencias(202);
        RecyclerView evidencias = e.findViewById(R.id.rvevidenciaspopup);
        assertEquals(3, evidencias.getAdapter().getItemCount()); // the seeded photo, the failed one and the "add" tile
        assertEquals(View.VISIBLE, reintentar(evidencias).getVisibility());

        // The retry goes to this screen, and the evidences it fetches again show the server's status.
        reintentar(evidencias).performClick();
        Detalle.esperar(() -> reintentar(evidencias).getVisibility() == View.GONE);
    }

    /** The retry button of the failed evidence's tile, after the seeded photo's. */
    private static View reintentar(RecyclerView evidencias) {
        evidencias.measure(0, 0);
        evidencias.layout(0, 0, 1080, 2000);
        return evidencias.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_reintentar);
    }

    private static int notasDel(int idTicket) throws Exception {
        JSONArray logs = ServidorStandIn.estado("logs_ticket");
        int n = 0;
        for (int i = 0; i < logs.length(); i++) {
            n += logs.getJSONObject(i).optInt("id_ticket") == idTicket ? 1 : 0;
        }
        return n;
    }

    private static JSONObject condicion(int idCondicion) {
        JSONArray evs = ServidorStandIn.estado("evidencias_ticket");
        for (int i = 0; i < evs.length(); i++) {
            JSONObject ev = evs.optJSONObject(i);
            if (ev.optInt("id_ticket") == 202 && ev.optInt("id_negocio_condicion") == idCondicion) {
                return ev;
            }
        }
        return null;
    }
}
