package app.telrenia.wats.watsapp.whpopups;

import static app.telrenia.wats.watsapp.Espera.esperar;
import static app.telrenia.wats.watsapp.Espera.idle;
import static app.telrenia.wats.watsapp.whactividad.DetalleTicketWHTest.abrir;
import static app.telrenia.wats.watsapp.whpopups.Apoyo.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.fragments.PopupListadoCotizaciones;
import app.telrenia.wats.watsapp.utils.ImagenConPalabra;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupClaims;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupCodificacion;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupDiagnosticoPiezasUtilizadas;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupEnDomicilioTicketTecnico;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupProblemaCausaSolucion;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupSpareParts;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupTicketInterno;

/** Pantalla de detalle whirlpool: sus listas salen de las tablas que guardan sus popups, y cada fila abre lo suyo. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DetalleWHTest {

    @BeforeClass
    public static void servidor() {
        ServidorStandIn.iniciar();
    }

    @Before
    public void sesion() {
        ServidorStandIn.reiniciar();
        iniciarSesion();
    }

    @SuppressWarnings("unchecked")
    private static <T extends DialogFragment> T esperarPopup(FragmentActivity a, String tag, Class<T> clase) {
        esperar(() -> clase.isInstance(a.getSupportFragmentManager().findFragmentByTag(tag)));
        T popup = (T) a.getSupportFragmentManager().findFragmentByTag(tag);
        dibujar(popup);
        return popup;
    }

    private static void cerrar(DialogFragment popup) {
        popup.dismissAllowingStateLoss();
        idle();
    }

    @Test
    public void filasDeTicketsInternosPedidosYClaimsAbrenSuRegistro() {
        DetalleServicioActivity a = abrir(600);
        tocarFila(a, R.id.rv_ticket_interno, R.id.cv_ticket_interno_detalle);
        PopupTicketInterno interno = esperarPopup(a, "Modificar ticket interno", PopupTicketInterno.class);
        esperar(() -> "No hay bomba de desagüe en el inventario".equals(texto(interno, R.id.et_descripcion_ticket_interno)));
        cerrar(interno);

        tocarFila(a, R.id.rv_pedidos, R.id.cv_pedido_pieza);
        PopupSpareParts pedido = esperarPopup(a, "Modificar ticket interno", PopupSpareParts.class);
        esperar(() -> "ID externo: EXT-77".equals(texto(pedido, R.id.tv_id_externo_wh)));
        cerrar(pedido);

        tocarFila(a, R.id.rv_claims, R.id.cv_claim);
        PopupClaims claim = esperarPopup(a, "Registrar claim", PopupClaims.class);
        // El claim 31 está en aprobación (2): cargado, ya no se guarda ni se le quita la aprobación.
        esperar(() -> vista(claim, R.id.btnguardar).getVisibility() == View.GONE);
        // Cada fila dice que abre su detalle ("Ver detalle"), no un cuadro de color.
        for (int lista : new int[]{R.id.rv_ticket_interno, R.id.rv_pedidos, R.id.rv_claims}) {
            assertTrue(((RecyclerView) a.findViewById(lista)).getChildAt(0).findViewById(R.id.imvDetalle) instanceof ImagenConPalabra);
        }
    }

    @Test
    public void listaDeVerificacionPendienteYCotizacionesDelTicket() {
        // 601 está en el domicilio sin contestar su lista de llegada.
        DetalleServicioActivity a = abrir(601);
        esperarPopup(a, "Llegada a domicilio", PopupEnDomicilioTicketTecnico.class);

        // 604 tiene una cotización en la tabla que lee su listado.
        DetalleServicioActivity b = abrir(604);
        b.findViewById(R.id.btn_cotizar).performClick();
        PopupListadoCotizaciones listado = esperarPopup(b, "Listado Cotizaciones.", PopupListadoCotizaciones.class);
        RecyclerView rv = (RecyclerView) vista(listado, R.id.rvlistado_cotizaciones);
        esperar(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
    }

    @Test
    public void posicionDeLaFilaDeCodificacionCargaSusTiposDeServicio() {
        DetalleServicioActivity a = abrir(600);
        tocarFila(a, R.id.rv_codificacion, R.id.cv_codificacion);
        PopupCodificacion p = esperarPopup(a, "Codificación piezas/servicios", PopupCodificacion.class);
        // La posición es del servicio 21 (línea 1): Reparación y Garantía, tras "Selecciona".
        esperarFilas((Spinner) vista(p, R.id.sp_tipo_servicio), 3);
        // Su pieza (posición 71) llega a su fila con número de parte y cantidad, como se guarda.
        View pieza = ((LinearLayout) vista(p, R.id.llcontenedor_piezas)).getChildAt(0);
        assertEquals("W10130913", ((TextView) pieza.findViewById(R.id.et_pieza_spare_parts_dynamic)).getText().toString());
        assertEquals("1", ((TextView) pieza.findViewById(R.id.et_cantidad_dynamic)).getText().toString());
    }

    @Test
    public void servicioTerminadoSigueSuCadenaDeCierreHastaProblemaCausaSolucion() throws Exception {
        // La oficina da por terminado el servicio (tipo 3, diagnóstico concluido) de 603: el detalle lo nombra
        // "Servicio terminado", sin subestatus, y trae su lista de cierre sin contestar.
        ServidorStandIn.backoffice("estatusTicketWH", new JSONObject().put("id_ticket", 603).put("id_status_ticket", 6)
                .put("id_substatus_ticket", 12));
        DetalleServicioActivity a = abrir(603);
        PopupEnDomicilioTicketTecnico cierre = esperarPopup(a, "Llegada a domicilio", PopupEnDomicilioTicketTecnico.class);
        ((RadioButton) cierre.getView().findViewWithTag("radio6311")).setChecked(true);
        clic(cierre, R.id.btnguardarlista);
        PopupDiagnosticoPiezasUtilizadas piezas = esperarPopup(a, "Piezas utilizadas", PopupDiagnosticoPiezasUtilizadas.class);
        dibujar(piezas);
        // El titulo va arriba, con Cerrar, no bajo Siguiente.
        int[] titulo = new int[2], siguiente = new int[2];
        vista(piezas, R.id.tvtitulo).getLocationInWindow(titulo);
        vista(piezas, R.id.btnsiguiente).getLocationInWindow(siguiente);
        assertTrue(titulo[1] < siguiente[1]);
        clic(piezas, R.id.btnsiguiente);
        esperarPantalla(a, DetalleServicioActivity.class);

        // Con la lista contestada, el detalle pide problema, causa y solución; guardados, ya no los pide
        DetalleServicioActivity b = abrir(603);
        PopupProblemaCausaSolucion resolucion = esperarPopup(b, "Terminar servicio", PopupProblemaCausaSolucion.class);
        // Trae el problema de los datos Whirlpool de WH-80003; su causa y solución vacías no borran las del diagnóstico 82
        assertEquals("No centrifuga", texto(resolucion, R.id.et_problema));
        assertEquals("Motor quemado", texto(resolucion, R.id.et_causa));
        assertEquals("Cambio de motor", texto(resolucion, R.id.et_solucion));
        escribir(resolucion, R.id.et_problema, "No centrifuga");
        escribir(resolucion, R.id.et_causa, "Motor quemado");
        escribir(resolucion, R.id.et_solucion, "Cambio de motor");
        clic(resolucion, R.id.btnguardar);
        esperarPantalla(b, DetalleServicioActivity.class);
        assertNull(b.getSupportFragmentManager().findFragmentByTag("Llegada a domicilio")); // la lista contestada no vuelve
        DetalleServicioActivity c = abrir(603);
        assertNull(c.getSupportFragmentManager().findFragmentByTag("Terminar servicio"));
        // Y sus notas cargan, con la del cierre.
        esperar(() -> ((ExpandableListView) c.findViewById(R.id.acordeon_notas_tecnico)).getExpandableListAdapter() != null);
    }

    @Test
    public void listaDeCierreQueDevuelveProblemaCausaSolucionRegresaAlDetalle() throws Exception {
        ServidorStandIn.backoffice("estatusTicketWH", new JSONObject().put("id_ticket", 603).put("id_status_ticket", 6)
                .put("id_substatus_ticket", 12));
        DetalleServicioActivity a = abrir(603);
        PopupEnDomicilioTicketTecnico primera = esperarPopup(a, "Llegada a domicilio", PopupEnDomicilioTicketTecnico.class);
        ((RadioButton) primera.getView().findViewWithTag("radio6311")).setChecked(true);
        clic(primera, R.id.btnguardarlista);
        clic(esperarPopup(a, "Piezas utilizadas", PopupDiagnosticoPiezasUtilizadas.class), R.id.btnsiguiente);
        DetalleServicioActivity b = abrir(603);
        PopupProblemaCausaSolucion resolucion = esperarPopup(b, "Terminar servicio", PopupProblemaCausaSolucion.class);
        // Con el popup abierto, la oficina agrega una lista de cierre: el guardado la devuelve
        ServidorStandIn.backoffice("checklistWH", new JSONObject("{momento: 'terminar', id_checklist: 64, vc_nombre: 'Retiro',"
                + " vc_descripcion: 'Antes de irte', preguntas: [{id_checklist_pregunta: 641, vc_pregunta: '¿Se retiró el equipo viejo?',"
                + " id_vista_checklist_pregunta: 1, respuestas: [{id_checklist_respuesta: 6411, id_checklist_pregunta: 641, vc_respuesta: 'Sí',"
                + " i_correcta: 1}, {id_checklist_respuesta: 6412, id_checklist_pregunta: 641, vc_respuesta: 'No', i_correcta: 0}]}]}"));
        escribir(resolucion, R.id.et_problema, "No centrifuga");
        escribir(resolucion, R.id.et_causa, "Motor quemado");
        escribir(resolucion, R.id.et_solucion, "Cambio de motor");
        clic(resolucion, R.id.btnguardar);
        DialogFragment cierre = esperarPopup(b, "Llegada a domicilio", DialogFragment.class);
        ((RadioButton) cierre.getView().findViewWithTag("radio6412")).setChecked(true);
        clic(cierre, R.id.btnguardarlista);
        // Contestada, el detalle sigue su cadena de cierre: las piezas utilizadas
        esperarPopup(b, "Piezas utilizadas", PopupDiagnosticoPiezasUtilizadas.class);
    }
}
