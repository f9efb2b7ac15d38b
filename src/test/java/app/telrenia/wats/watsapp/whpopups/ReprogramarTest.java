package app.telrenia.wats.watsapp.whpopups;

import static app.telrenia.wats.watsapp.Espera.esperar;
import static app.telrenia.wats.watsapp.Espera.idle;
import static app.telrenia.wats.watsapp.whactividad.DetalleTicketWHTest.abrir;
import static app.telrenia.wats.watsapp.whpopups.Apoyo.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupReprogramarTicketTecnico;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupReprogramarTicketTecnicoD;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupVisitaAsignada;

/** Reprogramar: pedir una ventana de visita, fecha deseable sin disponibilidad, aceptar la visita asignada. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ReprogramarTest {

    @BeforeClass
    public static void servidor() {
        ServidorStandIn.iniciar();
    }

    @Before
    public void sesion() {
        ServidorStandIn.reiniciar();
        iniciarSesion();
    }

    /** Los datos del ticket 600 como los deja la pantalla de detalle (motivos de reprogramacion incluidos). */
    private static ServicioDataModel servicio600() {
        ServicioDataModel s = servicio(600);
        s.set_idWHTicket(40);
        s.set_idTicketWH("80000");
        s.set_idTecnicoActual(15);
        s.set_dtFechaVisita(1890820800); // 01/12/2029
        ArrayList<ItemsSpinnerGenericoModel> motivos = new ArrayList<>();
        motivos.add(new ItemsSpinnerGenericoModel(0, "Selecciona una opción", 0, 0, 0));
        motivos.add(new ItemsSpinnerGenericoModel(3, "El cliente pidió otra fecha", 1, 2, 30));
        s.set_motivos(motivos);
        return s;
    }

    /** Elige el inicio en su calendario (el fin lo pone el popup diez dias despues) y pide la visita. */
    private static PopupReprogramarTicketTecnicoD pedir(PopupReprogramarTicketTecnicoD p, int anio, int mes, int dia) {
        elegir((Spinner) vista(p, R.id.sp_motivo_reprogramar), 1);
        fecha(p, R.id.et_fecha_inicio, anio, mes, dia);
        clic(p, R.id.btn_reprogramar_ticket);
        return p;
    }

    /** Lo mismo desde el boton Reprogramar del detalle. */
    private static PopupReprogramarTicketTecnicoD pedir(DetalleServicioActivity detalle, int anio, int mes, int dia) {
        detalle.findViewById(R.id.btn_reprogramar_ticket).performClick();
        idle();
        return pedir((PopupReprogramarTicketTecnicoD) detalle.getSupportFragmentManager().findFragmentByTag("Reprogramar ticket"), anio, mes, dia);
    }

    /** Toca el campo de fecha y elige el dia en el calendario que abre. */
    private static void fecha(PopupReprogramarTicketTecnicoD p, int campo, int anio, int mes, int dia) {
        clic(p, campo);
        DatePickerDialog calendario = (DatePickerDialog) ShadowDialog.getLatestDialog();
        calendario.updateDate(anio, mes - 1, dia);
        calendario.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void visitaAsignadaAceptada() throws Exception {
        FragmentActivity host = anfitrion();
        ServicioDataModel s = servicio600();
        // Un inicio a fin de diciembre termina en enero del ano siguiente.
        PopupReprogramarTicketTecnicoD p = pedir(mostrar(host, PopupReprogramarTicketTecnicoD.newInstance(s), "Reprogramar ticket"), 2029, 12, 26);
        assertEquals("05/01/2030", texto(p, R.id.et_fecha_fin));
        esperar(() -> host.getSupportFragmentManager().findFragmentByTag("Visita asignada") instanceof PopupVisitaAsignada);
        PopupVisitaAsignada visita = (PopupVisitaAsignada) host.getSupportFragmentManager().findFragmentByTag("Visita asignada");
        assertEquals("Pedro López", texto(visita, R.id.tv_nombre_tecnico));

        clic(visita, R.id.btn_positivo);
        esperar(() -> {
            Fragment f = host.getSupportFragmentManager().findFragmentByTag("Visita asignada");
            return f instanceof PopupReprogramarTicketTecnicoD && f.getView() != null;
        });
        PopupReprogramarTicketTecnicoD conforme = (PopupReprogramarTicketTecnicoD) host.getSupportFragmentManager().findFragmentByTag("Visita asignada");
        elegir((Spinner) vista(conforme, R.id.sp_motivo_reprogramar), 1);
        escribir(conforme, R.id.et_comentarios_reprogramar, "El cliente confirma la visita");
        clic(conforme, R.id.btnguardar);
        esperar(() -> cuantas("notas_reasignacion") == 1);
        JSONObject nota = ServidorStandIn.estado("notas_reasignacion").getJSONObject(0);
        assertEquals(0, nota.getInt("i_origen_nota"));
        // La posicion de la visita es la de los datos whirlpool del ticket.
        assertEquals(70, nota.getInt("id_wh_ticket_posicion"));
        assertEquals(30, nota.getInt("id_substatus_ticket_motivo"));
    }

    @Test
    public void visitaAsignadaRechazada() throws Exception {
        // Desde el detalle: la visita asignada se rechaza y se pide otra fecha; el ticket conserva su fecha de visita.
        DetalleServicioActivity detalle = abrir(600);
        pedir(detalle, 2029, 12, 26);
        esperar(() -> detalle.getSupportFragmentManager().findFragmentByTag("Visita asignada") instanceof PopupVisitaAsignada);
        clic((PopupVisitaAsignada) detalle.getSupportFragmentManager().findFragmentByTag("Visita asignada"), R.id.btn_negativo);
        esperar(() -> detalle.getSupportFragmentManager().findFragmentByTag("Visita asignada") instanceof PopupReprogramarTicketTecnicoD);
        PopupReprogramarTicketTecnicoD otra = (PopupReprogramarTicketTecnicoD) detalle.getSupportFragmentManager().findFragmentByTag("Visita asignada");
        fecha(otra, R.id.et_fecha_deseable, 2030, 2, 3);
        escribir(otra, R.id.et_comentarios_reprogramar, "No puede ese dia");
        clic(otra, R.id.btnguardar);
        esperar(() -> cuantas("notas_reasignacion") == 1);
        assertEquals(2, ServidorStandIn.estado("notas_reasignacion").getJSONObject(0).getInt("i_origen_nota"));
        assertEquals("05/01/2026", ((android.widget.TextView) abrir(600).findViewById(R.id.tvfecha_visita)).getText().toString());
    }

    @Test
    public void sinDisponibilidadFechaDeseable() throws Exception {
        // Desde el detalle del ticket 600 (asignado, 4): la nota lleva el estatus del ticket.
        DetalleServicioActivity detalle = abrir(600);
        PopupReprogramarTicketTecnicoD p = pedir(detalle, 2031, 6, 20);
        esperar(() -> cuantas("asignaciones_wh") == 1);
        dejarCorrer();
        // Guardar (la nota de fecha deseable) aparece solo desde "No hay disponibilidad"
        assertEquals(false, vista(p, R.id.btnguardar).isShown());
        clic(p, R.id.btn_no_hay_disponibilidad);
        assertEquals(true, vista(p, R.id.btnguardar).isShown());
        // La fecha deseable se compara entera con el inicio: antes no, en el ano siguiente si.
        fecha(p, R.id.et_fecha_deseable, 2031, 5, 28);
        assertEquals("", texto(p, R.id.et_fecha_deseable));
        fecha(p, R.id.et_fecha_deseable, 2032, 3, 5);
        assertEquals("05/03/2032", texto(p, R.id.et_fecha_deseable));
        escribir(p, R.id.et_comentarios_reprogramar, "Solo puede el viernes");
        clic(p, R.id.btnguardar);
        esperar(() -> cuantas("notas_reasignacion") == 1);
        JSONObject nota = ServidorStandIn.estado("notas_reasignacion").getJSONObject(0);
        assertEquals(1, nota.getInt("i_origen_nota"));
        assertEquals("Solo puede el viernes", nota.getString("comments"));
        assertNotNull(nota.opt("dt_fecha_deseable"));
        assertEquals(4, nota.getInt("id_status_ticket"));
    }

    @Test
    public void inicioAFinDeFebrero() throws Exception {
        // Febrero tiene 28 dias: un inicio el 22 termina diez dias despues, el 4 de marzo, y la visita se pide.
        PopupReprogramarTicketTecnicoD p = pedir(mostrar(anfitrion(), PopupReprogramarTicketTecnicoD.newInstance(servicio600()), "Reprogramar ticket"), 2030, 2, 22);
        assertEquals("04/03/2030", texto(p, R.id.et_fecha_fin));
        esperar(() -> cuantas("asignaciones_wh") == 1);
    }

    @Test
    public void asignacionAunNoListaAbreLaVisita() throws Exception {
        // La primera respuesta de la consulta de asignacion (identificador 2) dice "2", aun no lista:
        // la visita se abre enseguida y no queda encima la espera que no se puede cerrar.
        FragmentActivity host = anfitrion();
        PopupReprogramarTicketTecnicoD p = mostrar(host, PopupReprogramarTicketTecnicoD.newInstance(servicio600()), "Reprogramar ticket");
        JSONObject datos = new JSONObject().put("b_asignacion", "2").put("vc_tecnico", "Pedro López").put("id_tecnico", "22")
                .put("id_tecnico_wh", "WH-022").put("dt_fecha_asignacion", "1893484800").put("id_wh_ticket_asignacion", "8300")
                .put("id_wh_ticket_posicion", "70");
        p.okCallBack(new JSONObject().put("data", datos), 2, "");
        idle();
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("Visita asignada") instanceof PopupVisitaAsignada);
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    @Test
    public void visitaAsignadaRecreada() throws Exception {
        // El sistema recrea la pantalla con la visita abierta (el popup vuelve con el constructor vacio) y la app sigue.
        ActivityController<FragmentActivity> c = anfitrionControlado();
        mostrar(c.get(), PopupVisitaAsignada.newInstance(servicio600()), "Visita asignada");
        c.recreate();
        idle();
        assertTrue(c.get().getSupportFragmentManager().findFragmentByTag("Visita asignada") instanceof PopupVisitaAsignada);
    }

    @Test
    public void visitaAsignadaRecreadaSeAcepta() throws Exception {
        // Recreada, la visita conserva su modelo y Si abre la confirmacion (antes solo se cerraba).
        ActivityController<FragmentActivity> c = anfitrionControlado();
        mostrar(c.get(), PopupVisitaAsignada.newInstance(servicio600()), "Visita asignada");
        FragmentActivity host = c.recreate().get();
        idle();
        clic((PopupVisitaAsignada) host.getSupportFragmentManager().findFragmentByTag("Visita asignada"), R.id.btn_positivo);
        idle();
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("Visita asignada") instanceof PopupReprogramarTicketTecnicoD);
    }

    @Test
    public void reprogramarTrasRecrearElPopup() throws Exception {
        // Girar la pantalla recrea el popup de reprogramacion con su constructor vacio (sin modelo, se caia al abrir).
        ActivityController<FragmentActivity> c = anfitrionControlado();
        mostrar(c.get(), PopupReprogramarTicketTecnicoD.newInstance(servicio600()), "Reprogramar ticket");
        FragmentActivity host = c.recreate().get();
        idle();
        PopupReprogramarTicketTecnicoD p = (PopupReprogramarTicketTecnicoD) host.getSupportFragmentManager().findFragmentByTag("Reprogramar ticket");
        dibujar(p);
        pedir(p, 2030, 2, 22);
        esperar(() -> cuantas("asignaciones_wh") == 1);
        assertEquals(600, ServidorStandIn.estado("asignaciones_wh").getJSONObject(0).getInt("id_ticket"));
    }

    @Test
    public void motivoTrasRecrearElPopup() throws Exception {
        // Girar la pantalla recrea el popup de motivo con su constructor vacio (quedaba con el ticket 0 y el tecnico 0).
        ActivityController<FragmentActivity> c = anfitrionControlado();
        mostrar(c.get(), PopupReprogramarTicketTecnico.newInstance(15, 800), "Reprogramar motivo");
        FragmentActivity host = c.recreate().get();
        idle();
        PopupReprogramarTicketTecnico popup = (PopupReprogramarTicketTecnico) host.getSupportFragmentManager().findFragmentByTag("Reprogramar motivo");
        dibujar(popup);
        escribir(popup, R.id.et_reprogramacion, "El cliente pidió otro día");
        clic(popup, R.id.btnguardar);
        esperar(() -> fila("tickets", "id_ticket", 800).optInt("id_substatus_ticket") == 40);
    }

    @Test
    public void motivoCerradoAntesDeLaRespuesta() throws Exception {
        // El tecnico cierra el popup con atras y luego llega la respuesta correcta: la app sigue.
        FragmentActivity host = anfitrion();
        PopupReprogramarTicketTecnico popup = mostrar(host, PopupReprogramarTicketTecnico.newInstance(15, 800), "Reprogramar motivo");
        popup.getDialog().onBackPressed();
        idle();
        popup.okCallBack(new JSONObject(), 0, "");
    }
}
