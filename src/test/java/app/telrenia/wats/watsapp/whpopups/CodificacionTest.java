package app.telrenia.wats.watsapp.whpopups;

import static app.telrenia.wats.watsapp.Espera.esperar;
import static app.telrenia.wats.watsapp.Espera.idle;
import static app.telrenia.wats.watsapp.whpopups.Apoyo.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.fragments.PopupListadoModelo;
import app.telrenia.wats.watsapp.fragments.PopupNotificacionesPrioridadBaja;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.sqlite.DatabaseFunctionsJelpSaas;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.whactividad.DetalleTicketWHTest;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupClaims;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupCodificacion;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupEnDomicilioTicketTecnico;
import app.telrenia.wats.watsapp.whirlpool.models.PosicionesModel;
import app.telrenia.wats.watsapp.whirlpool.models.ServiciosModel;

/** Codificar un ticket: cascada, filas de piezas, guardado en segundo plano con respuesta por socket; retomar una codificacion guardada. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CodificacionTest {

    @BeforeClass
    public static void servidor() {
        ServidorStandIn.iniciar();
    }

    @Before
    public void sesion() {
        ServidorStandIn.reiniciar();
        iniciarSesion();
    }

    /** Como lo abre el boton Codificacion de la pantalla de detalle, con las listas que trae el ticket. */
    private PopupCodificacion abrir(FragmentActivity host) {
        ServicioDataModel s = servicio(800);
        s.set_idPais(1);
        ArrayList<ServiciosModel> servicios = new ArrayList<>();
        servicios.add(new ServiciosModel(11, 21, "SER_100", "Reparación lavadora", 31));
        PopupCodificacion p = PopupCodificacion.newInstance(0, 0, 0, 800, "TWH800", 9800, "", "", "",
                new ArrayList<>(), servicios, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), s, 0);
        return mostrar(host, p, "Codificacion");
    }

    private void llenarCascada(PopupCodificacion p) {
        elegir((Spinner) vista(p, R.id.sp_categoria_producto), 1); // Lavadora (201)
        Spinner servicio = (Spinner) vista(p, R.id.sp_servicio_agregar);
        esperarFilas(servicio, 3);
        clic(p, R.id.btn_agregar_servicio);
        elegir(servicio, 1); // Reparacion lavadora: agrega la fila del servicio
        assertEquals(1, ((LinearLayout) vista(p, R.id.llcontenedor_items_posiciones)).getChildCount());
        Spinner tipo = (Spinner) vista(p, R.id.sp_tipo_servicio);
        esperarFilas(tipo, 3);
        elegir(tipo, 1); // R12
        Spinner componente = (Spinner) vista(p, R.id.sp_componente);
        esperarFilas(componente, 3);
        elegir(componente, 1); // 05 Motor
        Spinner condicion = (Spinner) vista(p, R.id.sp_condicion);
        esperarFilas(condicion, 3);
        elegir(condicion, 1); // 3 No gira
        Spinner modo = (Spinner) vista(p, R.id.sp_modo_falla);
        esperarFilas(modo, 3);
        elegir(modo, 1); // 7 Quemado
        elegir((Spinner) vista(p, R.id.sp_substatus_ticket), 1); // 701
        escribir(p, R.id.et_problema, "No centrifuga");
        escribir(p, R.id.et_causa, "Motor quemado");
        escribir(p, R.id.et_solucion, "Cambio de motor");
    }

    /** Agrega una pieza (la primera busqueda abre el listado, con los dos modelos de "18 kg") y la completa. */
    private View agregarPieza(FragmentActivity host, PopupCodificacion p) {
        clic(p, R.id.btn_agregar_pieza);
        LinearLayout piezas = (LinearLayout) vista(p, R.id.llcontenedor_piezas);
        assertEquals(1, piezas.getChildCount());
        View filaPieza = piezas.getChildAt(0);
        ((EditText) filaPieza.findViewById(R.id.et_pieza_spare_parts_dynamic)).setText("18 kg");
        filaPieza.findViewById(R.id.imvbuscar_pieza_dynamic).performClick();
        esperar(() -> host.getSupportFragmentManager().findFragmentByTag("Listado opciones.") != null);
        PopupListadoModelo listado = (PopupListadoModelo) host.getSupportFragmentManager().findFragmentByTag("Listado opciones.");
        RecyclerView rv = listado.getView().findViewById(R.id.rvlistado);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2000);
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlopcionseleccionada).performClick();
        idle();
        Spinner condicion = filaPieza.findViewById(R.id.sp_condicion_pieza);
        Spinner modo = filaPieza.findViewById(R.id.sp_modo_falla_pieza);
        elegir(filaPieza.findViewById(R.id.sp_componente_pieza), 1);
        esperarFilas(condicion, 2);
        elegir(condicion, 1);
        esperarFilas(modo, 2);
        elegir(modo, 1);
        return filaPieza;
    }

    @Test
    public void codificarConPiezasYRespuestaDelSocket() {
        FragmentActivity host = anfitrion();
        PopupCodificacion p = abrir(host);
        llenarCascada(p);

        // Fila de pieza: agregar, buscar (la primera busqueda abre el listado, con los dos modelos
        // de "18 kg"), elegir del listado y quitarla
        View filaPieza = agregarPieza(host, p);
        LinearLayout piezas = (LinearLayout) vista(p, R.id.llcontenedor_piezas);
        assertEquals("3101", ((TextView) filaPieza.findViewById(R.id.tv_id_articulo_dynamic)).getText().toString());
        // Completa, se agrega otra; otro componente en la primera vacia su condicion: el aviso sale bajo ella
        Spinner componente = filaPieza.findViewById(R.id.sp_componente_pieza);
        Spinner condicion = filaPieza.findViewById(R.id.sp_condicion_pieza);
        clic(p, R.id.btn_agregar_pieza);
        dibujar(p);
        View otraFila = piezas.getChildAt(1);
        Object condiciones = condicion.getAdapter();
        elegir(componente, 2);
        esperar(() -> condicion.getAdapter() != condiciones);
        dibujar(p);
        assertEquals(View.VISIBLE, filaPieza.findViewById(R.id.tvcondicion_producto_error_d).getVisibility());
        assertEquals(View.GONE, otraFila.findViewById(R.id.tvcondicion_producto_error_d).getVisibility());
        for (View fila : new View[]{filaPieza, otraFila}) {
            fila.findViewById(R.id.btneliminaritem).performClick();
            idle();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        assertEquals(0, piezas.getChildCount());

        clic(p, R.id.btnguardar);
        // Se guarda una copia local y se manda en segundo plano
        esperar(() -> fila("codificaciones_wh", "id_ticket", 800) != null);
        JSONObject cod = fila("codificaciones_wh", "id_ticket", 800);
        assertEquals("R0537", cod.optString("vc_codigo_codificacion_wh"));
        assertEquals("701", cod.optString("id_substatus_wh"));
        esperar(() -> vista(p, R.id.btnguardar).getVisibility() == View.INVISIBLE);
        // La respuesta del socket "1_800_15" cierra la codificacion: la copia local se borra
        esperar(() -> new DatabaseFunctionsJelpSaas(host).obtenerCodificacionTicketWH(800) == null);
        esperar(() -> "R0537".equals(fila("tickets", "id_ticket", 800).optString("vc_codificacion_wh")));
    }

    @Test
    public void guardarConElTipoDeServicioEnSeleccionaNoCierraLaApp() {
        FragmentActivity host = anfitrion();
        PopupCodificacion p = abrir(host);
        llenarCascada(p);
        // De vuelta a "Selecciona": componente, condicion y modo de falla siguen elegidos
        elegir((Spinner) vista(p, R.id.sp_tipo_servicio), 0);
        clic(p, R.id.btnguardar);
        assertEquals(View.VISIBLE, vista(p, R.id.tvtiposervicio_agregar_error).getVisibility());
        // Con una pieza completa, igual
        agregarPieza(host, p);
        clic(p, R.id.btnguardar);
        dejarCorrer();
        assertNull(fila("codificaciones_wh", "id_ticket", 800));
    }

    @Test
    public void guardarConLaCantidadDeUnaPiezaVaciaLaMarcaSinCerrarLaApp() {
        FragmentActivity host = anfitrion();
        PopupCodificacion p = abrir(host);
        llenarCascada(p);
        EditText cantidad = agregarPieza(host, p).findViewById(R.id.et_cantidad_dynamic);
        cantidad.setText("");
        clic(p, R.id.btnguardar);
        assertEquals("Ingresa la Cantidad", String.valueOf(cantidad.getError()));
        dejarCorrer();
        assertNull(fila("codificaciones_wh", "id_ticket", 800));
    }

    @Test
    public void unSER999AntesDelServicioNoCambiaLosTiposDeServicioQueSePiden() {
        ServicioDataModel s = servicio(800);
        s.set_idPais(1);
        ArrayList<PosicionesModel> posiciones = new ArrayList<>();
        posiciones.add(posicion("SER_999", 99));
        posiciones.add(posicion("SER_100", 21)); // Reparacion lavadora, linea 1: dos tipos de servicio
        PopupCodificacion p = mostrar(anfitrion(), PopupCodificacion.newInstance(0, 0, 1, 800, "TWH800", 9800, "", "", "",
                posiciones, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), s, 0), "Codificacion");
        assertEquals(1, ((LinearLayout) vista(p, R.id.llcontenedor_items_posiciones)).getChildCount());
        esperarFilas((Spinner) vista(p, R.id.sp_tipo_servicio), 3);
    }

    private static PosicionesModel posicion(String idServicioWH, int idWHServicio) {
        PosicionesModel m = new PosicionesModel();
        m.set_iTipo(1);
        m.set_idServicioWH(idServicioWH);
        m.set_idWHServicio(idWHServicio);
        m.set_idSubstatusWH("0");
        return m;
    }

    @Test
    public void retomarCodificacionGuardada() {
        FragmentActivity host = anfitrion();
        App.getSocket().disconnect(); // sin respuesta del socket la copia local se queda
        PopupCodificacion p = abrir(host);
        llenarCascada(p);
        agregarPieza(host, p);
        clic(p, R.id.btnguardar);
        esperar(() -> vista(p, R.id.btnguardar).getVisibility() == View.INVISIBLE);
        assertNotNull(new DatabaseFunctionsJelpSaas(host).obtenerCodificacionTicketWH(800));
        p.dismiss();
        idle();

        PopupCodificacion otra = abrir(anfitrion());
        esperar(() -> ((Spinner) vista(otra, R.id.sp_modo_falla)).getSelectedItemPosition() > 0);
        assertEquals("No centrifuga", ((EditText) vista(otra, R.id.et_problema)).getText().toString());
        assertEquals(1, ((LinearLayout) vista(otra, R.id.llcontenedor_items_posiciones)).getChildCount());
        // Con su servicio ya en la fila, no ofrece agregar otro (un segundo haria que Guardar lo rechace)
        assertEquals(false, vista(otra, R.id.sp_servicio_agregar).isShown());
        // Su pieza vuelve con el nombre del artículo, su condición y su modo de falla (no vacíos, con 'Campo obligatorio')
        View pieza = ((LinearLayout) vista(otra, R.id.llcontenedor_piezas)).getChildAt(0);
        assertEquals("Lavadora Whirlpool 18 kg", ((TextView) pieza.findViewById(R.id.et_descripcion_dynamic)).getText().toString());
        Spinner modo = pieza.findViewById(R.id.sp_modo_falla_pieza);
        esperar(() -> modo.getSelectedItemPosition() == 1);
        assertEquals(1, ((Spinner) pieza.findViewById(R.id.sp_condicion_pieza)).getSelectedItemPosition());
        App.getSocket().connect();
    }

    @Test
    public void terminarDesdeElDetalleCodificaYTerminaElServicio() throws Exception {
        // 603 realiza el servicio (5/10) con sus evidencias: "Terminar" abre la codificación
        DetalleServicioActivity a = DetalleTicketWHTest.abrir(603);
        // El aviso de estatus del ticket llega a su sala: llegó al domicilio antes de este login, que la suscribe
        TextView contador = a.findViewById(R.id.tvnotificacion);
        int avisos = Integer.parseInt(contador.getText().toString());
        a.findViewById(R.id.btnterminarservicio).performClick();
        esperar(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PopupCodificacion));
        PopupCodificacion p = (PopupCodificacion) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PopupCodificacion).findFirst().get();
        dibujar(p);
        llenarCascada(p);
        clic(p, R.id.btnguardar);
        // Codificado en segundo plano, el servicio queda terminado (6, sin subestatus) y llegan los dos avisos
        esperar(() -> fila("tickets", "id_ticket", 603).optInt("id_status_ticket") == 6);
        assertEquals(0, fila("tickets", "id_ticket", 603).getInt("id_substatus_ticket"));
        esperar(() -> String.valueOf(avisos + 2).equals(contador.getText().toString()));
        // "Servicio terminado" llega como aviso, no como error
        DialogFragment aviso = (DialogFragment) ((App) a.getApplication()).get_managerDialog().getFragments().stream()
                .filter(f -> f instanceof PopupNotificacionesPrioridadBaja && "Servicio terminado".equals(texto((DialogFragment) f, R.id.tv_vc_mensaje)))
                .findFirst().get();
        assertEquals(View.GONE, vista(aviso, R.id.tv_tipo_mensaje).getVisibility());

        // Abierto de nuevo, el detalle lo nombra terminado, sigue su cadena de cierre por la lista de cierre
        DetalleServicioActivity b = DetalleTicketWHTest.abrir(603);
        assertEquals("Servicio terminado", ((TextView) b.findViewById(R.id.tvstatusservicioactivo)).getText().toString());
        esperar(() -> b.getSupportFragmentManager().findFragmentByTag("Llegada a domicilio") instanceof PopupEnDomicilioTicketTecnico);
        // y ofrece el claim de su posición codificada
        assertEquals(View.VISIBLE, b.findViewById(R.id.btn_claims).getVisibility());
        // Su claim lleva la posición codificada como servicio (no ofrece agregar otro) y se guarda
        b.findViewById(R.id.btn_claims).performClick();
        idle();
        PopupClaims c = (PopupClaims) b.getSupportFragmentManager().findFragmentByTag("Registrar claim");
        dibujar(c);
        assertEquals(false, vista(c, R.id.sp_servicio_agregar).isShown());
        assertEquals("Reparación lavadora", ((TextView) ((LinearLayout) vista(c, R.id.llcontenedor_servicios)).getChildAt(0)
                .findViewById(R.id.tv_descripcion_dynamic)).getText().toString());
        escribir(c, R.id.et_descripcion_claim, "Motor quemado");
        clic(c, R.id.btnguardar);
        esperar(() -> fila("claims_wh", "id_ticket", 603) != null);
    }
}
