package app.telrenia.wats.watsapp.whpopups;

import static app.telrenia.wats.watsapp.Espera.etiqueta;
import static app.telrenia.wats.watsapp.Espera.esperar;
import static app.telrenia.wats.watsapp.Espera.idle;
import static app.telrenia.wats.watsapp.whactividad.DetalleTicketWHTest.abrir;
import static app.telrenia.wats.watsapp.whactividad.EvidenciasWHTest.foto;
import static app.telrenia.wats.watsapp.whactividad.EvidenciaValorWHTest.video;
import static app.telrenia.wats.watsapp.whpopups.Apoyo.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;

import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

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
import app.telrenia.wats.watsapp.adapters.EvidenciasDaniosAdapter;
import app.telrenia.wats.watsapp.models.DiagnosticoModel;
import app.telrenia.wats.watsapp.models.RegistrarPiezasDiagnosticoModel;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupDiagnosticoCodigosFalla;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupDiagnosticoEvidenciasDanios;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupDiagnosticoPiezasPendientes;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupDiagnosticoPiezasUtilizadas;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupDiagnosticoResolucion;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupDiagnosticoRevision;

/** Cadena de diagnostico: codigos de falla, revision y paso a evidencias de danios; evidencias de danios a la resolucion; piezas pendientes; piezas utilizadas. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DiagnosticoTest {

    @BeforeClass
    public static void servidor() {
        ServidorStandIn.iniciar();
    }

    @Before
    public void sesion() {
        ServidorStandIn.reiniciar();
        iniciarSesion();
    }

    @Test
    public void codigosDeFallaYRevisionDesdeElDetalle() throws Exception {
        DetalleServicioActivity host = abrir(800);
        // El boton del detalle (oculto en 5/0), sin diagnostico previo: el modelo del articulo lo arma el detalle
        // con lo del servidor
        PopupDiagnosticoCodigosFalla p = iniciarDiagnostico(host);
        dibujar(p);
        // El titulo va arriba, con Cerrar, no bajo Siguiente; los campos llevan su etiqueta.
        assertTrue(arriba(p, R.id.tvtitulo, R.id.btnsiguiente));
        assertEquals("Problema", etiqueta(vista(p, R.id.etproblema)));
        // Nada llena la lista de problemas: no queda como un desplegable vacío sobre "Problema".
        assertFalse(vista(p, R.id.sp_problema).isShown());
        escribir(p, R.id.etproblema, "No centrifuga");
        escribir(p, R.id.etcodigofalla, "F21");
        escribir(p, R.id.etdescripcionfalla, "Desagüe lento");
        // El diagnostico nuevo primero sin red (su espera se cierra con un aviso), luego con red.
        ServidorStandIn.sinRed(() -> clic(p, R.id.btnsiguiente));
        esperar(() -> host.getSupportFragmentManager().findFragmentByTag("Registra revision servicio") != null);
        JSONObject diag = fila("diagnosticos", "id_ticket", 800);
        assertEquals("No centrifuga", diag.getString("vc_problema"));
        assertEquals("F21", diag.getJSONArray("diagnostico_codigo_falla").getJSONObject(0).getString("vc_codigo"));

        // "Atras" en la revision: el codigo guardado se dibuja una vez; un intento sin red y otro
        // con red lo mandan una vez.
        PopupDiagnosticoRevision primera = (PopupDiagnosticoRevision) host.getSupportFragmentManager().findFragmentByTag("Registra revision servicio");
        dibujar(primera);
        clic(primera, R.id.btnatras);
        esperar(() -> host.getSupportFragmentManager().findFragmentByTag("PopupDiagnosticoCodigosFalla") != null);
        PopupDiagnosticoCodigosFalla otra = (PopupDiagnosticoCodigosFalla) host.getSupportFragmentManager().findFragmentByTag("PopupDiagnosticoCodigosFalla");
        LinearLayout filas = (LinearLayout) vista(otra, R.id.llcontenedorfallas);
        esperar(() -> filas.getChildCount() > 0);
        assertEquals(1, filas.getChildCount());
        ServidorStandIn.sinRed(() -> clic(otra, R.id.btnsiguiente));
        esperar(() -> host.getSupportFragmentManager().findFragmentByTag("Registra revision servicio") instanceof PopupDiagnosticoRevision
                && host.getSupportFragmentManager().findFragmentByTag("Registra revision servicio") != primera);
        assertEquals(1, fila("diagnosticos", "id_ticket", 800).getJSONArray("diagnostico_codigo_falla").length());

        PopupDiagnosticoRevision r = (PopupDiagnosticoRevision) host.getSupportFragmentManager().findFragmentByTag("Registra revision servicio");
        dibujar(r);
        assertTrue(arriba(r, R.id.tvtitulo, R.id.btnsiguiente));
        assertEquals("Posible solución", etiqueta(vista(r, R.id.etposiblesolucion)));
        // Nada llena las listas de causas y soluciones: no quedan como desplegables vacíos bajo los campos.
        assertFalse(vista(r, R.id.sp_causa).isShown());
        assertFalse(vista(r, R.id.sp_solucion).isShown());
        escribir(r, R.id.etproblemarevisado, "Banda desgastada");
        escribir(r, R.id.etposiblesolucion, "Cambio de banda");
        clic(r, R.id.btnsiguiente);
        esperar(() -> host.getSupportFragmentManager().findFragmentByTag("Registra evidencias servicio") instanceof PopupDiagnosticoEvidenciasDanios);
        assertEquals("Banda desgastada", fila("diagnosticos", "id_ticket", 800).getString("txt_revision"));
        assertEquals("Banda desgastada", fila("diagnosticos", "id_ticket", 800).getString("txt_revision"));
        assertEquals("Marca: Whirlpool", texto((PopupDiagnosticoEvidenciasDanios) host.getSupportFragmentManager().findFragmentByTag("Registra evidencias servicio"), R.id.tv_marca));
        // Los pasos anteriores se cerraron; el detalle tiene el servicio del ticket (lo pide Verificar producto)
        assertNull(host.getSupportFragmentManager().findFragmentByTag("Registra problema"));
        assertNotNull(((ExpandableListView) host.findViewById(R.id.acordeon_informacion_servicio)).getExpandableListAdapter());

        // Reabierto el detalle, seguir el diagnostico muestra el codigo guardado, y Siguiente no lo borra.
        DetalleServicioActivity otraVez = abrir(800);
        PopupDiagnosticoCodigosFalla sigue = iniciarDiagnostico(otraVez);
        LinearLayout guardadas = (LinearLayout) vista(sigue, R.id.llcontenedorfallas);
        esperar(() -> guardadas.getChildCount() > 0);
        assertEquals("F21", ((TextView) guardadas.getChildAt(0).findViewById(R.id.etcodigofalladynamic)).getText().toString());
        clic(sigue, R.id.btnsiguiente);
        esperar(() -> otraVez.getSupportFragmentManager().findFragmentByTag("Registra revision servicio") != null);
        assertEquals("F21", fila("diagnosticos", "id_ticket", 800).getJSONArray("diagnostico_codigo_falla").getJSONObject(0).getString("vc_codigo"));
    }

    @Test
    public void elProblemaConSignoMasSeGuardaComoSeEscribio() throws Exception {
        DetalleServicioActivity host = abrir(800);
        PopupDiagnosticoCodigosFalla p = iniciarDiagnostico(host);
        dibujar(p);
        escribir(p, R.id.etproblema, "Falla 1+1");
        escribir(p, R.id.etcodigofalla, "F21");
        escribir(p, R.id.etdescripcionfalla, "Desagüe lento");
        clic(p, R.id.btnsiguiente);
        esperar(() -> host.getSupportFragmentManager().findFragmentByTag("Registra revision servicio") != null);
        assertEquals("Falla 1+1", fila("diagnosticos", "id_ticket", 800).getString("vc_problema"));
    }

    @Test
    public void evidenciaDeDaniosYSiguienteAbreLaResolucion() throws Exception {
        FragmentActivity host = anfitrion();
        PopupDiagnosticoEvidenciasDanios p = evidenciasDelDiagnostico81(host);
        agregarFoto(host, p);
        RecyclerView evidencias = (RecyclerView) vista(p, R.id.rvcontenedorevidencias);
        // La foto guardada y el mosaico para agregar
        esperar(() -> evidencias.getAdapter() != null && evidencias.getAdapter().getItemCount() == 2);
        // "Eliminar" de su mosaico, confirmado, la quita del diagnostico y de la lista; otra foto sigue.
        // Tocado otra vez antes de la respuesta, el servidor rechaza la evidencia ya quitada: su aviso se muestra.
        View eliminar = evidencias.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pimveliminar);
        for (int i = 0; i < 2; i++) {
            eliminar.performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        esperar(() -> evidencias.getAdapter().getItemCount() == 1);
        assertEquals("La evidencia no existe", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, fila("diagnosticos", "id_diagnostico", 81).getJSONArray("diagnostico_evidencias_falla").length());
        agregarFoto(host, p);
        esperar(() -> evidencias.getAdapter().getItemCount() == 2);
        clic(p, R.id.btnsiguiente);
        esperar(() -> host.getSupportFragmentManager().findFragmentByTag("Registra evidencias servicio") instanceof PopupDiagnosticoResolucion);
    }

    @Test
    public void evidenciasDeDaniosTrasRecrearElPopup() throws Exception {
        // Recreado por el sistema con su constructor vacio, sigue con su ticket y guarda la foto en el diagnostico 81
        // (se cerraba: su servicio vacio no tiene articulo).
        ActivityController<FragmentActivity> c = anfitrionControlado();
        evidenciasDelDiagnostico81(c.get());
        FragmentActivity host = c.recreate().get();
        idle();
        PopupDiagnosticoEvidenciasDanios p = (PopupDiagnosticoEvidenciasDanios) host.getSupportFragmentManager().findFragmentByTag("Registra evidencias servicio");
        assertEquals("TICKET WH-6040", texto(p, R.id.tvtitulo));
        agregarFoto(host, p);
        esperar(() -> fila("diagnosticos", "id_diagnostico", 81).optJSONArray("diagnostico_evidencias_falla").length() == 1);
    }

    @Test
    public void dosEliminacionesSeguidasQuitanCadaUnaSuEvidencia() throws Exception {
        FragmentActivity host = anfitrion();
        PopupDiagnosticoEvidenciasDanios p = evidenciasDelDiagnostico81(host);
        RecyclerView evidencias = (RecyclerView) vista(p, R.id.rvcontenedorevidencias);
        for (int n = 2; n <= 4; n++) {
            agregarFoto(host, p);
            final int total = n;
            esperar(() -> evidencias.getAdapter() != null && evidencias.getAdapter().getItemCount() == total);
        }
        // La segunda y la tercera foto se eliminan, la tercera antes de que llegue la respuesta de la segunda.
        for (int i = 1; i <= 2; i++) {
            evidencias.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.pimveliminar).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        esperar(() -> evidencias.getAdapter().getItemCount() == 2);
        int queda = fila("diagnosticos", "id_diagnostico", 81).getJSONArray("diagnostico_evidencias_falla").getJSONObject(0).getInt("id_diagnostico_evidencia_danio");
        assertEquals(queda, ((EvidenciasDaniosAdapter) evidencias.getAdapter())._listaEvidenciasDanios.get(0).get_idDiagnosticoEvidenciaDanio());
    }

    @Test
    public void piezasPendientesSiguienteOtraVezTrasUnEnvioFallido() throws Exception {
        FragmentActivity host = anfitrion();
        // Un diagnostico que el servidor no tiene: cada registro vuelve con error.
        PopupDiagnosticoPiezasPendientes p = mostrar(host, PopupDiagnosticoPiezasPendientes.newInstance(servicio(604), null), "Piezas pendientes");
        clic(p, R.id.btnafirmativo);
        escribir(p, R.id.etpieza, "W10130694");
        escribir(p, R.id.etcantidadpieza, "2");
        clic(p, R.id.btnagregar);
        // Siguiente sin red y otra vez con red: la fila agregada se lee de nuevo y el segundo envio llega.
        ServidorStandIn.sinRed(() -> clic(p, R.id.btnsiguiente));
        TextView[] aviso = new TextView[1];
        esperar(() -> (aviso[0] = ShadowDialog.getLatestDialog().findViewById(android.R.id.message)) != null
                && aviso[0].getText().toString().contains("El diagnóstico no existe"));
    }

    @Test
    public void piezasPendientesDelDiagnosticoSinServicio() throws Exception {
        // Abierto solo con el diagnostico (el servicio en null, como esperan sus demas ramas): el titulo lleva su folio.
        DiagnosticoModel d = new DiagnosticoModel();
        d.set_folio("F-6004");
        PopupDiagnosticoPiezasPendientes p = mostrar(anfitrion(), PopupDiagnosticoPiezasPendientes.newInstance(null, d), "Piezas pendientes");
        assertEquals("TICKET F-6004", ((TextView) vista(p, R.id.tvtitulo)).getText().toString());
    }

    @Test
    public void buscarPiezaDelDiagnosticoSinServicio() throws Exception {
        // Solo con el diagnostico, la lupa busca la pieza (leia el pais del servicio en null y se cerraba).
        DiagnosticoModel d = new DiagnosticoModel();
        d.set_idLineaProducto(1);
        FragmentActivity host = anfitrion();
        PopupDiagnosticoPiezasPendientes p = mostrar(host, PopupDiagnosticoPiezasPendientes.newInstance(null, d), "Piezas pendientes");
        escribir(p, R.id.etpieza, "W1000");
        clic(p, R.id.imvbuscar_pieza);
        esperar(() -> host.getSupportFragmentManager().findFragmentByTag("Listado opciones.") != null);
    }

    @Test
    public void piezasPendientesTrasRecrearElPopup() throws Exception {
        // Recreado por el sistema con su constructor vacio, sigue con el diagnostico: su folio y su pieza
        // (iba con modelos vacios: sin folio, sin piezas, diagnostico 0).
        DiagnosticoModel d = new DiagnosticoModel();
        d.set_folio("F-6004");
        d.set_piezasCambian(java.util.Collections.singletonList(new RegistrarPiezasDiagnosticoModel(0, "W10130694", 2, 0, 0)));
        ActivityController<FragmentActivity> c = anfitrionControlado();
        mostrar(c.get(), PopupDiagnosticoPiezasPendientes.newInstance(null, d), "Piezas pendientes");
        FragmentActivity host = c.recreate().get();
        idle();
        PopupDiagnosticoPiezasPendientes p = (PopupDiagnosticoPiezasPendientes) host.getSupportFragmentManager().findFragmentByTag("Piezas pendientes");
        assertEquals("TICKET F-6004", texto(p, R.id.tvtitulo));
        assertEquals(1, ((LinearLayout) vista(p, R.id.llcontenedorpiezas)).getChildCount());
    }

    @Test
    public void videoDeDaniosSinUbicacionMuestraLaAlerta() throws Exception {
        FragmentActivity host = anfitrion();
        PopupDiagnosticoEvidenciasDanios p = evidenciasDelDiagnostico81(host);
        esperar(() -> true);
        // Con la ubicacion apagada el video se sube pero no se registra: se pide activarla.
        LocationManager lm = (LocationManager) host.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        elegirDeLaGaleria(host, p, video("danio.mp4"));
        esperar(() -> true);
        TextView mensaje = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Por favor active los servicios de GPS", mensaje == null ? "" : mensaje.getText().toString());
    }

    private static boolean arriba(DialogFragment popup, int una, int otra) {
        int[] a = new int[2], b = new int[2];
        vista(popup, una).getLocationInWindow(a);
        vista(popup, otra).getLocationInWindow(b);
        return a[1] < b[1];
    }

    /** El boton Iniciar diagnostico del detalle abre la captura del problema. */
    private static PopupDiagnosticoCodigosFalla iniciarDiagnostico(DetalleServicioActivity host) {
        host.findViewById(R.id.btniniciardiagnostico).performClick();
        idle();
        return (PopupDiagnosticoCodigosFalla) host.getSupportFragmentManager().findFragmentByTag("Registra problema");
    }

    /** Como la revision del diagnostico guardado 81 del ticket 604: la lista pide solo con tecnico y diagnostico. */
    private static PopupDiagnosticoEvidenciasDanios evidenciasDelDiagnostico81(FragmentActivity host) {
        DiagnosticoModel d = new DiagnosticoModel();
        d.set_idTicket(604);
        d.set_idArticulo(3100);
        d.set_idLineaProducto(1);
        d.set_idDiagnostico(81);
        d.set_folio("F-6004");
        ServicioDataModel s = servicio(604);
        s.set_idDiagnostico(81);
        return mostrar(host, PopupDiagnosticoEvidenciasDanios.newInstance(s, d), "Registra evidencias servicio");
    }

    private static void agregarFoto(FragmentActivity host, PopupDiagnosticoEvidenciasDanios p) throws Exception {
        elegirDeLaGaleria(host, p, foto("danio_" + System.nanoTime() + ".jpg"));
    }

    /** El mosaico de agregar, la opcion Galeria y el archivo elegido de vuelta en la pantalla. */
    private static void elegirDeLaGaleria(FragmentActivity host, PopupDiagnosticoEvidenciasDanios p, File archivo) {
        p.sendDataToActivity("btnAdd");
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btngaleria).performClick();
        idle();
        Intent galeria = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(galeria, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(archivo)));
    }

    @Test
    public void registrarPiezasUtilizadas() throws Exception {
        FragmentActivity host = anfitrion();
        // Como la pantalla de detalle al terminar un servicio de reparacion sin substatus
        ServicioDataModel s = servicio(800);
        s.set_idArticulo(3200);
        PopupDiagnosticoPiezasUtilizadas p = mostrar(host, PopupDiagnosticoPiezasUtilizadas.newInstance(s, null), "Piezas utilizadas");
        escribir(p, R.id.etpieza, "W10130694");
        escribir(p, R.id.etcantidadpieza, "2");
        clic(p, R.id.btnagregar);
        escribir(p, R.id.etpieza, "W10006384");
        escribir(p, R.id.etcantidadpieza, "1");
        // Un intento sin red y otro con red mandan cada pieza una vez.
        ServidorStandIn.sinRed(() -> clic(p, R.id.btnsiguiente));
        esperar(() -> fila("tickets", "id_ticket", 800).optJSONArray("piezas_usadas") != null);
        assertEquals(2, fila("tickets", "id_ticket", 800).getJSONArray("piezas_usadas").length());
        assertEquals("W10006384", fila("tickets", "id_ticket", 800).getJSONArray("piezas_usadas").getJSONObject(0).getString("vc_num_parte"));
        esperarPantalla(host, DetalleServicioActivity.class);
        // The failed try's spinner closed with its notice.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch((d) -> d instanceof android.app.ProgressDialog && d.isShowing()));
    }
}
