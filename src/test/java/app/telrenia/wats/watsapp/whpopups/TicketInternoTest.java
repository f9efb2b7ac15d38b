/*
 * Covers creating and updating internal tickets through PopupTicketInterno against
 * ServidorStandIn. registrar and abrir8501 build the inputs the detail screen would, pairing a
 * DataTicketInternoModel with data from control. The modifica flag separates registering one for
 * ticket 800 from editing internal ticket 8501 of ticket 803. Requests finish asynchronously, so
 * tests wait on the tickets_internos_wh count or a row's notas array. A new ticket takes the count
 * to 3 and sits at index 2, so two are already stored. Recreation, the PDF evidence viewer and a
 * send without network are checked too.
 */
package app.telrenia.wats.watsapp.whpopups;

import static app.telrenia.wats.watsapp.Espera.esperar;
import static app.telrenia.wats.watsapp.Espera.idle;
import static app.telrenia.wats.watsapp.whactividad.DetalleTicketWHTest.abrir;
import static app.telrenia.wats.watsapp.whpopups.Apoyo.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.fragments.PopupVisorWebD;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupTicketInterno;
import app.telrenia.wats.watsapp.whirlpool.models.ClienteArticuloModel;
import app.telrenia.wats.watsapp.whirlpool.models.DataTicketInternoDatosControl;
import app.telrenia.wats.watsapp.whirlpool.models.DataTicketInternoModel;

/** Tickets internos: crear uno con notas; abrir uno y actualizarlo. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TicketInternoTest {

    @BeforeClass
    public static void servidor() {
        // One server for the class; each test resets it in sesion.
        ServidorStandIn.iniciar();
    }

    @Before
    public void sesion() {
        ServidorStandIn.reiniciar();
        // The login follows the reset so each test starts from the same session and data.
        iniciarSesion();
    }

    /**
     * Only the id-derived fields vary: for 803 this gives WH id 9803 and "TWH803", while the
     * status, line, model and subject stay fixed.
     */
    private static DataTicketInternoDatosControl control(int idTicket, boolean modifica) {
        DataTicketInternoDatosControl c = new DataTicketInternoDatosControl();
        c.set_idTicket(idTicket);
        c.set_idStatus(5);
        c.set_idSubstatus(0);
        c.set_idWHTicket(9000 + idTicket);
        c.set_idTicketWH("TWH" + idTicket);
        c.set_idLineaProducto(1);
        c.set_idLineaProductoWH("LP201");
        c.set_idStatusWH("1");
        // false is passed when registering and true when editing 8501, matching the two popup tags
        // used below.
        c.set_modificaTicketInterno(modifica);
        c.set_vcModelo("7MWTW1500");
        c.set_vcAsunto("Apoyo de supervisor");
        return c;
    }

    private static boolean enRojo(View v) {
        // A null background counts as not marked; otherwise the drawable's source resource is
        // compared with red_line_error.
        return v.getBackground() != null && shadowOf(v.getBackground()).getCreatedFromResId() == R.drawable.red_line_error;
    }

    private static void agregarNota(PopupTicketInterno p, String nota) {
        escribir(p, R.id.et_nota_tecnico_proyecto, nota);
        // The note joins the popup's list only when Agregar is pressed;
        // notaSinAgregarTrasUnEnvioFallido covers a note left unadded.
        clic(p, R.id.btn_agregar_nota);
    }

    /** Como el boton Ticket interno de la pantalla de detalle: registrar uno del ticket 800. */
    private static PopupTicketInterno registrar(FragmentActivity host) {
        DataTicketInternoModel datos = new DataTicketInternoModel();
        datos.set_idWHTicket(9800);
        datos.set_idTicket(800);
        // An empty internal WH id together with internal id 0 below is how this helper registers a
        // new ticket.
        datos.set_idTicketInternoWH("");
        datos.set_productoCliente(new ClienteArticuloModel());
        datos.set_folioExterno("WH-8000");
        // The internal id 0 and the control data of ticket 800 describe a registration, shown
        // under the "Registrar ticket interno" tag.
        return mostrar(host, PopupTicketInterno.newInstance(datos, 0, control(800, false)), "Registrar ticket interno");
    }

    /** Como la fila del ticket interno en la pantalla de detalle (ItemTicketInternoAdapter): abrir el 8501. */
    private static PopupTicketInterno abrir8501(FragmentActivity host) {
        DataTicketInternoModel datos = new DataTicketInternoModel();
        datos.set_idWHTicketInterno(8501);
        datos.set_idWHTicket(9803);
        datos.set_idTicketInternoWH("TI8501");
        datos.set_productoCliente(new ClienteArticuloModel());
        // The internal id 8501 and modifica true open the existing ticket for editing under its
        // own tag.
        return mostrar(host, PopupTicketInterno.newInstance(datos, 8501, control(803, true)), "Modificar ticket interno");
    }

    @Test
    public void crearTicketInternoConNotas() throws Exception {
        FragmentActivity host = anfitrion();
        PopupTicketInterno p = registrar(host);

        Spinner causa = (Spinner) vista(p, R.id.sp_categoria_causa);
        // The spinner must have two rows loaded before elegir(causa, 1) has an entry to pick.
        esperarFilas(causa, 2); // causas de la categoria 19
        escribir(p, R.id.et_descripcion_ticket_interno, "Se requiere apoyo para el diagnóstico");
        // Sin causa: Siguiente marca la causa y no envía; elegida, la marca se va y se envía.
        clic(p, R.id.btnsiguiente);
        // With no cause chosen, Siguiente shows the cause error and paints the spinner red.
        assertEquals(View.VISIBLE, vista(p, R.id.tvcategoriacausa_error).getVisibility());
        assertTrue(enRojo(causa));
        elegir(causa, 1);
        // Choosing a cause removes the red line at once, before any send.
        assertFalse(enRojo(causa));
        agregarNota(p, "El cliente pide revisión urgente");
        clic(p, R.id.btnsiguiente);
        // The count goes from two stored tickets to three, so the new one is read at index 2.
        esperar(() -> cuantas("tickets_internos_wh") == 3);
        JSONObject t = ServidorStandIn.estado("tickets_internos_wh").getJSONObject(2);
        assertEquals(800, t.getInt("id_ticket"));
        // The chosen row gives both the cause's WH code and its numeric id, and both are stored.
        assertEquals("CC-191", t.getString("id_categoria_causa_wh"));
        assertEquals(191, t.getInt("id_wh_categoria_causa"));
        JSONArray notas = t.getJSONArray("notas");
        assertEquals("El cliente pide revisión urgente", notas.getJSONObject(0).getString("comments"));
        esperarPantalla(host, DetalleServicioActivity.class);
        // Reabierto desde su fila del detalle, la nota lleva el nombre de quien la escribió.
        DetalleServicioActivity detalle = abrir(800);
        // Tapping the row's card reopens the ticket just created, under the edit tag.
        tocarFila(detalle, R.id.rv_ticket_interno, R.id.cv_ticket_interno_detalle);
        PopupTicketInterno r = (PopupTicketInterno) detalle.getSupportFragmentManager().findFragmentByTag("Modificar ticket interno");
        RecyclerView rvNotas = (RecyclerView) vista(r, R.id.rv_notas);
        // The notes adapter fills after a load, so the test waits for exactly one note.
        esperar(() -> rvNotas.getAdapter() != null && rvNotas.getAdapter().getItemCount() == 1);
        rvNotas.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // RecyclerView only binds holders after measure and layout, so the list is laid out 1080
        // wide before reading position 0.
        rvNotas.layout(0, 0, 1080, rvNotas.getMeasuredHeight());
        // The note shows the writer's name from the session, not the note text.
        assertEquals("Juan Pérez Soto", ((TextView) rvNotas.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_vc_mensaje_usuario)).getText().toString());
    }

    @Test
    public void abrirYActualizarTicketInterno() throws Exception {
        FragmentActivity host = anfitrion();
        PopupTicketInterno p = abrir8501(host);
        // The description comes from the server's copy of 8501, so this wait also proves the load
        // finished.
        esperar(() -> "Se requiere apoyo para el diagnóstico".equals(texto(p, R.id.et_descripcion_ticket_interno)));
        agregarNota(p, "Ya llegó el supervisor");
        clic(p, R.id.btnsiguiente);
        // Two notes means the one already stored plus the one just added.
        esperar(() -> fila("tickets_internos_wh", "id_wh_ticket_interno", 8501).optJSONArray("notas").length() == 2);
        esperarPantalla(host, DetalleServicioActivity.class);
    }

    @Test
    public void actualizarTicketInternoTrasRecrearElPopup() throws Exception {
        // Girar la pantalla recrea el popup con su constructor vacio (sin sus datos de control se caia al abrir).
        ActivityController<FragmentActivity> c = anfitrionControlado();
        abrir8501(c.get());
        // Recreation rebuilds the popup through its empty constructor, and the steps below must
        // still reach 8501 on the server.
        FragmentActivity host = c.recreate().get();
        idle();
        PopupTicketInterno p = (PopupTicketInterno) host.getSupportFragmentManager().findFragmentByTag("Modificar ticket interno");
        // The restored popup is drawn before its views are read or touched.
        dibujar(p);
        esperar(() -> "Se requiere apoyo para el diagnóstico".equals(texto(p, R.id.et_descripcion_ticket_interno)));
        agregarNota(p, "Ya llegó el supervisor");
        clic(p, R.id.btnsiguiente);
        esperar(() -> fila("tickets_internos_wh", "id_wh_ticket_interno", 8501).optJSONArray("notas").length() == 2);
    }

    @Test
    public void evidenciaPdfDelTicketInternoAbreSuVisor() {
        FragmentActivity host = anfitrion();
        PopupTicketInterno p = abrir8501(host);
        // El ticket interno 8501 guarda un PDF: su tarjeta y la de agregar
        RecyclerView rv = (RecyclerView) vista(p, R.id.rv_evidencias);
        // Two items: the stored PDF card and the add card.
        esperar(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        dibujar(p);
        // Position 0 is the PDF card; tapping it should open the web viewer.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cvevidenciaticket).performClick();
        idle();
        // The viewer is looked up in the platform fragment manager, not the support one used
        // elsewhere.
        assertTrue(host.getFragmentManager().findFragmentByTag("VISOR") instanceof PopupVisorWebD);
    }

    @Test
    public void notaSinAgregarTrasUnEnvioFallido() throws Exception {
        // Una nota escrita sin "Agregar" va en el envio; si el primero falla, el segundo la lleva una sola vez.
        FragmentActivity host = anfitrion();
        PopupTicketInterno p = registrar(host);
        Spinner causa = (Spinner) vista(p, R.id.sp_categoria_causa);
        esperarFilas(causa, 2);
        elegir(causa, 1);
        escribir(p, R.id.et_descripcion_ticket_interno, "Se requiere apoyo para el diagnóstico");
        escribir(p, R.id.et_nota_tecnico_proyecto, "El cliente pide revisión urgente");
        // The first send runs with the network cut, and the waits below run after it is restored.
        ServidorStandIn.sinRed(() -> clic(p, R.id.btnsiguiente));
        esperar(() -> cuantas("tickets_internos_wh") == 3);
        // A single note shows the note typed without Agregar was sent, and only once, after the
        // failed first attempt.
        assertEquals(1, ServidorStandIn.estado("tickets_internos_wh").getJSONObject(2).getJSONArray("notas").length());
    }
}
