package app.telrenia.wats.watsapp.detalle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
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
import app.telrenia.wats.watsapp.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.models.DiagnosticoModel;
import app.telrenia.wats.watsapp.models.RegistrarPiezasDiagnosticoModel;
import app.telrenia.wats.watsapp.fragments.PopupDiagnosticoCodigosFalla;
import app.telrenia.wats.watsapp.fragments.PopupDiagnosticoEvidenciasDanios;
import app.telrenia.wats.watsapp.fragments.PopupDiagnosticoPiezasPendientes;
import app.telrenia.wats.watsapp.fragments.PopupDiagnosticoPiezasUtilizadas;
import app.telrenia.wats.watsapp.fragments.PopupDiagnosticoResolucion;
import app.telrenia.wats.watsapp.fragments.PopupDiagnosticoRevision;
import app.telrenia.wats.watsapp.fragments.PopupResearchData;

/** The diagnosis wizard of a repair ticket, from the detail. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp")
public class DiagnosticoTest {

    @BeforeClass
    public static void servidor() {
        ServidorStandIn.iniciar();
    }

    @Before
    public void preparar() {
        Detalle.preparar();
    }

    private static void escribir(DialogFragment f, int id, String texto) {
        ((EditText) f.getView().findViewById(id)).setText(texto);
    }

    private static JSONObject diagnostico() {
        org.json.JSONArray lista = ServidorStandIn.estado("diagnosticos");
        for (int i = 0; i < lista.length(); i++) {
            if (lista.optJSONObject(i).optInt("id_ticket") == 201) {
                return lista.optJSONObject(i);
            }
        }
        return new JSONObject();
    }

    /** Damage evidence: a photo from the gallery, through the tile's source chooser, listed before the add tile. */
    private static void fotoDeDanio(DetalleServicioActivity a, PopupDiagnosticoEvidenciasDanios danios) throws Exception {
        RecyclerView rv = danios.getView().findViewById(R.id.rvcontenedorevidencias);
        Detalle.esperar(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cvevidencia).performClick();
        Detalle.idle();
        // No "Visualizar evidencia" in the source chooser: nothing here wires it (a tap did nothing).
        assertEquals(View.GONE, Detalle.vistaEnDialogo(R.id.btnvisualizar_evidencia).getVisibility());
        Detalle.botonDeDialogo("Galeria").performClick();
        Detalle.galeria(a);
        Detalle.esperar(() -> rv.getAdapter().getItemCount() == 2);
    }

    @Test
    public void diagnosticoCompletoHastaRealizarElServicio() throws Exception {
        DetalleServicioActivity a = Detalle.abrir(201);
        assertEquals(View.VISIBLE, a.findViewById(R.id.btniniciardiagnostico).getVisibility());
        Detalle.click(a, R.id.btniniciardiagnostico);

        PopupDiagnosticoCodigosFalla codigos = Detalle.esperarDialogo(a, PopupDiagnosticoCodigosFalla.class);
        assertEquals("Modelo: REF-3100, # de serie: SN-201", ((android.widget.TextView) codigos.getView().findViewById(R.id.tvmodeloserie)).getText().toString());
        escribir(codigos, R.id.etproblema, "No enfría");
        escribir(codigos, R.id.etcodigofalla, "E4");
        escribir(codigos, R.id.etdescripcionfalla, "Sensor de temperatura abierto");
        // The new diagnosis first without the server (its spinner closes with a notice), then with it.
        ServidorStandIn.sinRed(() -> codigos.getView().findViewById(R.id.btnsiguiente).performClick());
        PopupDiagnosticoRevision primera = Detalle.esperarDialogo(a, PopupDiagnosticoRevision.class);
        assertEquals("No enfría", diagnostico().getString("vc_problema"));
        assertEquals("E4", diagnostico().getJSONArray("diagnostico_codigo_falla").getJSONObject(0).getString("vc_codigo"));
        assertEquals("5/7", Detalle.estatus(201));

        // Atrás reopens the codes with the saved one as a row; a try without the server and another
        // with it send it once (the retry crashed).
        primera.getView().findViewById(R.id.btnatras).performClick();
        Detalle.esperar(() -> Detalle.dialogo(a, PopupDiagnosticoCodigosFalla.class) != codigos && Detalle.dialogo(a, PopupDiagnosticoCodigosFalla.class) != null
                && ((android.widget.LinearLayout) Detalle.dialogo(a, PopupDiagnosticoCodigosFalla.class).getView().findViewById(R.id.llcontenedorfallas)).getChildCount() == 1);
        PopupDiagnosticoCodigosFalla otra = Detalle.dialogo(a, PopupDiagnosticoCodigosFalla.class);
        ServidorStandIn.sinRed(() -> otra.getView().findViewById(R.id.btnsiguiente).performClick());
        Detalle.esperar(() -> Detalle.dialogo(a, PopupDiagnosticoRevision.class) != primera && Detalle.dialogo(a, PopupDiagnosticoRevision.class) != null);
        PopupDiagnosticoRevision revision = Detalle.esperarDialogo(a, PopupDiagnosticoRevision.class);
        assertEquals(1, diagnostico().getJSONArray("diagnostico_codigo_falla").length());
        assertEquals("E4", diagnostico().getJSONArray("diagnostico_codigo_falla").getJSONObject(0).getString("vc_codigo"));

        escribir(revision, R.id.etproblemarevisado, "Sensor y compresor");
        escribir(revision, R.id.etposiblesolucion, "Cambiar el sensor");
        revision.getView().findViewById(R.id.btnsiguiente).performClick();
        PopupDiagnosticoEvidenciasDanios danios = Detalle.esperarDialogo(a, PopupDiagnosticoEvidenciasDanios.class);
        assertEquals("Cambiar el sensor", diagnostico().getString("txt_solucion"));

        fotoDeDanio(a, danios);
        Detalle.esperar(() -> diagnostico().optJSONArray("diagnostico_evidencias_falla").length() == 1);
        danios.getView().findViewById(R.id.btnsiguiente).performClick();

        // Parts: one part the technician already has.
        PopupDiagnosticoPiezasPendientes piezas = Detalle.esperarDialogo(a, PopupDiagnosticoPiezasPendientes.class);
        piezas.getView().findViewById(R.id.btnafirmativo).performClick();
        escribir(piezas, R.id.etpieza, "CMP-100");
        escribir(piezas, R.id.etcantidadpieza, "2");
        ((CheckBox) piezas.getView().findViewById(R.id.cbtengopieza)).setChecked(true);
        piezas.getView().findViewById(R.id.btnagregar).performClick();
        escribir(piezas, R.id.etpieza, "SNS-220");
        escribir(piezas, R.id.etcantidadpieza, "1");
        ((CheckBox) piezas.getView().findViewById(R.id.cbtengopieza)).setChecked(true);
        // The listed row's quantity cleared: a notice instead of a crash.
        EditText cantidadFila = ((android.view.ViewGroup) piezas.getView().findViewById(R.id.llcontenedorpiezas)).getChildAt(0).findViewWithTag("cantidad_pieza");
        cantidadFila.setText("");
        piezas.getView().findViewById(R.id.btnsiguiente).performClick();
        assertEquals("Captura una cantidad válida", Detalle.mensajeDialogo());
        cantidadFila.setText("2");
        // A try without the server and another with it send the added row too (the retry crashed).
        ServidorStandIn.sinRed(() -> piezas.getView().findViewById(R.id.btnsiguiente).performClick());
        PopupDiagnosticoResolucion resolucion = Detalle.esperarDialogo(a, PopupDiagnosticoResolucion.class);
        assertEquals("SNS-220", diagnostico().getJSONArray("diagnostico_piezas").getJSONObject(0).getString("vc_num_parte"));
        assertEquals("CMP-100", diagnostico().getJSONArray("diagnostico_piezas").getJSONObject(1).getString("vc_num_parte"));
        assertEquals(2, diagnostico().getJSONArray("diagnostico_piezas").getJSONObject(1).getInt("i_cantidad"));

        // Resolution "normal": the service goes on.
        Detalle.tocar(resolucion.getView().findViewById(R.id.btnopcioncuatro));
        assertEquals("Deseas continuar con la opción reparación?", ((android.widget.TextView) Detalle.vistaEnDialogo(R.id.tv_mensaje)).getText().toString());
        Detalle.vistaEnDialogo(R.id.btnaceptar).performClick();
        Detalle.esperar(() -> diagnostico().optInt("i_resolucion") == 1);
        assertEquals("5/10", Detalle.estatus(201));
        assertEquals(2, diagnostico().getInt("i_status"));
        // The service under way no longer offers the absent client, as its next load shows it.
        assertEquals(View.GONE, a.findViewById(R.id.btncliente_ausente).getVisibility());

        // The survey the service start brings is stored with its ticket.
        PopupResearchData encuesta = Detalle.esperarDialogo(a, PopupResearchData.class);
        ((RadioButton) Detalle.vistaConTag(encuesta.getView().findViewById(R.id.lvlistadoresearch), "radio60111")).setChecked(true);
        encuesta.getView().findViewById(R.id.btnguardarlista).performClick();
        Detalle.esperar(() -> ServidorStandIn.estado("encuestas_respuestas").length() == 1);
        assertEquals("201", ServidorStandIn.estado("encuestas_respuestas").getJSONObject(0).getString("id_tabla"));
    }

    @Test
    public void pendienteDePiezaDejaElServicioPendiente() throws Exception {
        DetalleServicioActivity a = Detalle.abrir(201);
        Detalle.click(a, R.id.btniniciardiagnostico);
        PopupDiagnosticoCodigosFalla codigos = Detalle.esperarDialogo(a, PopupDiagnosticoCodigosFalla.class);
        escribir(codigos, R.id.etproblema, "No enfría");
        codigos.getView().findViewById(R.id.btnsiguiente).performClick();
        PopupDiagnosticoRevision revision = Detalle.esperarDialogo(a, PopupDiagnosticoRevision.class);
        escribir(revision, R.id.etproblemarevisado, "Compresor");
        escribir(revision, R.id.etposiblesolucion, "Cambiar el compresor");
        revision.getView().findViewById(R.id.btnsiguiente).performClick();
        PopupDiagnosticoEvidenciasDanios danios = Detalle.esperarDialogo(a, PopupDiagnosticoEvidenciasDanios.class);
        fotoDeDanio(a, danios);
        danios.getView().findViewById(R.id.btnsiguiente).performClick();

        // A part the technician doesn't have: the service waits for it.
        PopupDiagnosticoPiezasPendientes piezas = Detalle.esperarDialogo(a, PopupDiagnosticoPiezasPendientes.class);
        piezas.getView().findViewById(R.id.btnafirmativo).performClick();
        escribir(piezas, R.id.etpieza, "CMP-100");
        escribir(piezas, R.id.etcantidadpieza, "1");
        piezas.getView().findViewById(R.id.btnsiguiente).performClick();
        PopupDiagnosticoResolucion resolucion = Detalle.esperarDialogo(a, PopupDiagnosticoResolucion.class);
        Detalle.tocar(resolucion.getView().findViewById(R.id.btnopciondos));
        Detalle.vistaEnDialogo(R.id.btnaceptar).performClick();
        Detalle.esperar(() -> "Pendiente".equals(Detalle.texto(a, R.id.tvstatusservicioactivo)));
        assertEquals("12/21", Detalle.estatus(201));
        // The pending service no longer offers the absent client, as its next load shows it.
        assertEquals(View.GONE, a.findViewById(R.id.btncliente_ausente).getVisibility());
    }

    /** The saved diagnosis 950 of ticket 203, as the diagnosis steps hand it on. */
    private static DiagnosticoModel diagnostico950() {
        DiagnosticoModel d = new DiagnosticoModel();
        d.set_idTicket(203);
        d.set_idDiagnostico(950);
        return d;
    }

    /** Shows the popup over ticket 203's detail, then lets the system rebuild the screen (a rotation). */
    private static DetalleServicioActivity recreadaCon(DialogFragment popup) {
        ActivityController<DetalleServicioActivity> c = Detalle.abrirControlado(203);
        popup.show(c.get().getSupportFragmentManager(), popup.getClass().getSimpleName());
        Detalle.idle();
        return c.recreate().get();
    }

    @Test
    public void resolucionTrasRecrearLaPantalla() throws Exception {
        // Rebuilt by the system (a rotation), the resolution of the saved diagnosis 950 still leaves ticket 203
        // pending (it went with empty models: diagnosis 0, ticket 0).
        DiagnosticoModel d = diagnostico950();
        // As the parts step hands it over: a part the technician doesn't have.
        d.set_piezasCambian(java.util.Collections.singletonList(new RegistrarPiezasDiagnosticoModel(0, "CMP-100", 1, 0, 0)));
        DetalleServicioActivity a = recreadaCon(PopupDiagnosticoResolucion.newInstance(null, d));
        PopupDiagnosticoResolucion resolucion = Detalle.esperarDialogo(a, PopupDiagnosticoResolucion.class);
        Detalle.tocar(resolucion.getView().findViewById(R.id.btnopciondos));
        Detalle.vistaEnDialogo(R.id.btnaceptar).performClick();
        Detalle.esperar(() -> {
            try {
                return "12/21".equals(Detalle.estatus(203));
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void piezasPendientesTrasRecrearLaPantalla() throws Exception {
        // Rebuilt by the system (a rotation), the parts step registers on the saved diagnosis 950 and goes on
        // (it went with empty models, diagnosis 0, and the server refused it).
        DetalleServicioActivity a = recreadaCon(PopupDiagnosticoPiezasPendientes.newInstance(null, diagnostico950()));
        PopupDiagnosticoPiezasPendientes piezas = Detalle.esperarDialogo(a, PopupDiagnosticoPiezasPendientes.class);
        piezas.getView().findViewById(R.id.btnnegativo).performClick();
        piezas.getView().findViewById(R.id.btnsiguiente).performClick();
        Detalle.esperarDialogo(a, PopupDiagnosticoResolucion.class);
    }

    @Test
    public void evidenciasDeDaniosTrasRecrearLaPantalla() throws Exception {
        // Rebuilt by the system (a rotation), the damage step files its photo on the saved diagnosis 950
        // (it went with empty models, diagnosis 0 and ticket 0).
        DetalleServicioActivity a = recreadaCon(PopupDiagnosticoEvidenciasDanios.newInstance(null, diagnostico950()));
        fotoDeDanio(a, Detalle.esperarDialogo(a, PopupDiagnosticoEvidenciasDanios.class));
        Detalle.esperar(() -> ServidorStandIn.estado("diagnosticos").optJSONObject(0).optJSONArray("diagnostico_evidencias_falla").length() == 1);
        assertEquals(950, ServidorStandIn.estado("diagnosticos").getJSONObject(0).getInt("id_diagnostico"));
    }

    @Test
    public void verElDiagnosticoYRegistrarLasPiezasUsadasAlTerminar() throws Exception {
        DetalleServicioActivity a = Detalle.abrir(203);
        assertEquals("Problema: Hace ruido al arrancar", Detalle.texto(a, R.id.tvproblema));
        assertEquals("Piezas: VNT-090", Detalle.texto(a, R.id.tvpiezas));

        // The summary opens the existing diagnosis (no service data is passed: G5).
        Detalle.click(a, R.id.btnverresumen);
        PopupDiagnosticoCodigosFalla codigos = Detalle.esperarDialogo(a, PopupDiagnosticoCodigosFalla.class);
        assertEquals("Hace ruido al arrancar", ((EditText) codigos.getView().findViewById(R.id.etproblema)).getText().toString());
        assertEquals("TICKET T-203/EXT-203", ((android.widget.TextView) codigos.getView().findViewById(R.id.tvtitulo)).getText().toString());
        codigos.dismiss();
        Detalle.idle();

        // Finishing a repair asks for the parts actually used.
        Detalle.click(a, R.id.btnterminarservicio);
        PopupDiagnosticoPiezasUtilizadas usadas = Detalle.esperarDialogo(a, PopupDiagnosticoPiezasUtilizadas.class);
        assertEquals("6/12", Detalle.estatus(203));
        escribir(usadas, R.id.etpieza, "BND-010");
        escribir(usadas, R.id.etcantidadpieza, "2");
        usadas.getView().findViewById(R.id.btnagregar).performClick();
        escribir(usadas, R.id.etpieza, "VNT-090");
        escribir(usadas, R.id.etcantidadpieza, "1");
        // The added row's quantity cleared: marked on the field instead of a crash.
        EditText cantidad = ((android.view.ViewGroup) usadas.getView().findViewById(R.id.llcontenedorpiezas)).getChildAt(0).findViewWithTag("cantidad_pieza");
        cantidad.setText("");
        usadas.getView().findViewById(R.id.btnsiguiente).performClick();
        assertEquals("Cantidad no válida", String.valueOf(cantidad.getError()));
        cantidad.setText("2");
        // A try without the server (its spinner closes) and another with it send each part once.
        ServidorStandIn.sinRed(() -> usadas.getView().findViewById(R.id.btnsiguiente).performClick());
        Detalle.esperar(() -> ServidorStandIn.estado("piezas_usadas").length() == 2);
        assertFalse(Detalle.esperaAbierta());
        JSONObject pieza = ServidorStandIn.estado("piezas_usadas").getJSONObject(0);
        assertEquals("VNT-090", pieza.getString("vc_num_parte"));
        assertEquals(1, pieza.getInt("i_cantidad"));
        assertEquals("BND-010", ServidorStandIn.estado("piezas_usadas").getJSONObject(1).getString("vc_num_parte"));
    }
}
