/*
 * Robolectric tests for DetalleServicioActivity opened on tickets that ServidorStandIn serves, run
 * at SDK 35 on a 360×640 dp screen. ServidorStandIn starts once per class, and Detalle.preparar
 * resets it and the session before each test. Tests read the screen through Detalle's helpers and
 * check what the activity did through ServidorStandIn's state (ticket status, checklist and survey
 * answers) and the intents it started. The last test builds the used-parts adapter on its own,
 * with no activity.
 */
package app.telrenia.wats.watsapp.detalle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.adapters.PiezasUtilizadasAdapter;
import app.telrenia.wats.watsapp.fragments.FragmentProducto;
import app.telrenia.wats.watsapp.fragments.PopupEnDomicilioTicketTecnico;
import app.telrenia.wats.watsapp.fragments.PopupResearchData;
import app.telrenia.wats.watsapp.fragments.PopupServicioAsignado;
import app.telrenia.wats.watsapp.fragments.PopupVisorWeb;
import app.telrenia.wats.watsapp.holders.PiezasUtilizadasHolder;
import app.telrenia.wats.watsapp.models.RegistrarPiezasCantidadModel;
import app.telrenia.wats.watsapp.ServidorStandIn;

import android.widget.ListView;
import android.widget.RadioButton;

import org.json.JSONArray;

/** The general ticket detail opened from the lists: what it shows and what it hands to the host. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp")
public class DetalleServicioTest {

    /**
     * Runs once per class; the reset before each test happens in Detalle.preparar.
     */
    @BeforeClass
    public static void servidor() {
        ServidorStandIn.iniciar();
    }

    @Before
    public void preparar() {
        Detalle.preparar();
    }

    /**
     * Ticket 200 as ServidorStandIn serves it: header texts, the three accordions, and the intents
     * for calling, chatting, navigation and the manual.
     */
    @Test
    public void verDetalleLlamarAlClienteAbrirElMapaYElManual() {
        DetalleServicioActivity a = Detalle.abrir(200);

        assertEquals("TICKET T-200/EXT-200", Detalle.texto(a, R.id.tvtituloactivity));
        assertEquals("Laura Méndez Ríos", Detalle.texto(a, R.id.tvcliente));
        assertEquals("Llamar antes de llegar", Detalle.texto(a, R.id.tvcomentarios));
        // Nothing was assigned here, so the arrival button shows. In the status-step test, after
        // asignarTicket, it starts as GONE.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnestoyaqui).getVisibility());
        // Mensajes and its count sit in the toolbar, not as a bare number above the ticket.
        assertEquals(a.findViewById(R.id.tbmain), a.findViewById(R.id.tvnotificacion).getParent().getParent());

        // Service accordion: includes and excludes of the service.
        ExpandableListView servicio = a.findViewById(R.id.acordeon_informacion_servicio);
        // Accordion children are built by calling the adapter directly with a FrameLayout parent,
        // so no group has to be expanded on screen.
        ExpandableListAdapter s = servicio.getExpandableListAdapter();
        assertEquals("Información del servicio", s.getGroup(0));
        View incluye = s.getChildView(0, 0, true, null, new FrameLayout(a));
        androidx.recyclerview.widget.RecyclerView rv = incluye.findViewById(R.id.rv_listado_incluye);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Each list says what it holds (the rows' marks are only a green or red square).
        ViewGroup listas = (ViewGroup) rv.getParent();
        // The label is the sibling just before the RecyclerView in their shared parent.
        assertEquals("Incluye", ((TextView) listas.getChildAt(listas.indexOfChild(rv) - 1)).getText().toString());

        // Client accordion: the mobile number is the one labelled and called as mobile (G8).
        ExpandableListView cliente = a.findViewById(R.id.acordeon_informacion_cliente);
        View datos = cliente.getExpandableListAdapter().getChildView(0, 0, true, null, new FrameLayout(a));
        assertEquals("Laura Méndez Ríos", Detalle.texto2(datos, R.id.tv_nombre_cliente));
        // Both numbers share one TextView; the call and chat below must use the second one.
        assertEquals("5533334444 Celular: 5511112222", Detalle.texto2(datos, R.id.tv_telefono_cliente));
        datos.findViewById(R.id.btn_telefono).performClick();
        // The application shadow sees starts from any context. Each read uses up one intent, so
        // every click is followed by its own read.
        Intent llamada = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, llamada.getAction());
        assertEquals("tel:5511112222", llamada.getDataString());
        // WhatsApp opens a chat with the mobile (it called the home number).
        datos.findViewById(R.id.btn_whatsapp).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://wa.me/5511112222", chat.getDataString());

        datos.findViewById(R.id.pivmapa).performClick();
        Intent mapa = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("google.navigation:q=19.5098,-99.2339", mapa.getDataString());

        // Notes accordion: the ticket's notes.
        ExpandableListView notas = a.findViewById(R.id.acordeon_notas_tecnico);
        // The notes adapter can arrive after the title, so the test waits for it before building
        // the child.
        Detalle.esperar(() -> notas.getExpandableListAdapter() != null);
        View listaNotas = notas.getExpandableListAdapter().getChildView(0, 0, true, null, new FrameLayout(a));
        androidx.recyclerview.widget.RecyclerView rvNotas = listaNotas.findViewById(R.id.rv_listado_notas_tecnico);
        assertEquals(1, rvNotas.getAdapter().getItemCount());

        Detalle.click(a, R.id.btnmanual);
        // The manual button opens PopupVisorWeb as a fragment, and the test waits until its view
        // exists.
        assertNotNull(Detalle.esperarDialogo(a, PopupVisorWeb.class));
    }

    /**
     * Opens without Detalle.abrir: from_licitacion is "1", id_negocio is the string "23" rather
     * than abrir's int, and no id_ticket or id_negocio preferences are written.
     */
    @Test
    public void elClienteDelNegocio23NoMuestraTelefonosNiCorreo() {
        // A ticket taken from a bid opens with the bid's business; business 23 hides the client's phones and e-mail.
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, DetalleServicioActivity.class)
                .putExtra("id_ticket", "200").putExtra("from_licitacion", "1").putExtra("id_negocio", "23");
        DetalleServicioActivity a = org.robolectric.Robolectric.buildActivity(DetalleServicioActivity.class, intent).setup().get();
        Detalle.esperar(() -> Detalle.texto(a, R.id.tvtituloactivity).contains("T-200"));
        ExpandableListView cliente = a.findViewById(R.id.acordeon_informacion_cliente);
        // isShown needs the view attached to a visible window, so the row goes into a FrameLayout
        // added to the activity's content. The name check shows that attaching worked, so the
        // hidden fields below are not hidden just by being detached.
        FrameLayout marco = new FrameLayout(a);
        View datos = cliente.getExpandableListAdapter().getChildView(0, 0, true, null, marco);
        marco.addView(datos);
        ((android.view.ViewGroup) a.findViewById(android.R.id.content)).addView(marco);
        assertTrue(datos.findViewById(R.id.tv_nombre_cliente).isShown());
        assertEquals("Laura Méndez Ríos", Detalle.texto2(datos, R.id.tv_nombre_cliente));
        assertTrue(!datos.findViewById(R.id.tv_telefono_cliente).isShown() && !datos.findViewById(R.id.tv_email).isShown());
    }

    @Test
    public void productoTrasRecrearLaPantalla() {
        ActivityController<DetalleServicioActivity> c = Detalle.abrirControlado(200);
        Detalle.esperar(() -> Detalle.dialogo(c.get(), FragmentProducto.class) != null);
        String modelo = Detalle.texto2(Detalle.dialogo(c.get(), FragmentProducto.class).getView(), R.id.tvModeloSerie);
        // The model text must be non-empty so that the equality after recreate proves something.
        assertTrue(!modelo.isEmpty());
        // Rebuilt by the system (a rotation), the product part still shows the product (it came back blank).
        FragmentProducto producto = Detalle.dialogo(c.recreate().get(), FragmentProducto.class);
        assertEquals(modelo, Detalle.texto2(producto.getView(), R.id.tvModeloSerie));
    }

    @Test
    public void sinManualNiExplosionadoNoSeOfrecen() {
        // Ticket 203's article has neither link: the detail offers neither button.
        DetalleServicioActivity a = Detalle.abrir(203);
        assertEquals(View.GONE, a.findViewById(R.id.btnexplosionado).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btnmanual).getVisibility());
    }

    /**
     * Takes ticket 200 through the technician's steps. After each step it checks the status pair
     * in ServidorStandIn and the buttons shown: 2/0 on leaving, 5/5 on arrival, 5/10 while working
     * and 6/12 when finished.
     */
    @Test
    public void pasosDeEstatusVoyLlegoConChecklistRealizoConEncuestaYTermino() throws Exception {
        // Assigned by the office (1/2): the arrival is offered once the technician is on the way.
        ServidorStandIn.backoffice("asignarTicket", new org.json.JSONObject().put("id_ticket", 200).put("id_tecnico", 15));
        DetalleServicioActivity a = Detalle.abrir(200);
        assertEquals(View.GONE, a.findViewById(R.id.btnestoyaqui).getVisibility());

        Detalle.click(a, R.id.btn_voy_para_alla);
        // Waiting for PopupServicioAsignado means the reply has been handled before the status is
        // read.
        Detalle.esperar(() -> Detalle.dialogo(a, PopupServicioAsignado.class) != null);
        assertEquals("2/0", Detalle.estatus(200));
        assertEquals(View.GONE, a.findViewById(R.id.btn_voy_para_alla).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnestoyaqui).getVisibility());
        assertEquals("Voy para allá", Detalle.texto(a, R.id.tvsubstatusservicioactivo));

        // Arrival: the ticket's checklist opens and its answer is saved.
        Detalle.click(a, R.id.btnestoyaqui);
        PopupEnDomicilioTicketTecnico checklist = Detalle.esperarDialogo(a, PopupEnDomicilioTicketTecnico.class);
        assertEquals("5/5", Detalle.estatus(200));
        // Drawn in its full-screen window, the question's answers ("No" too) show on screen.
        assertTrue(checklist.getView().findViewWithTag("radio50112").getGlobalVisibleRect(new Rect()));
        ListView preguntas = checklist.getView().findViewById(R.id.rvlistadodepreguntasyrespuestas);
        ((RadioButton) Detalle.vistaConTag(preguntas, "radio50111")).setChecked(true);
        checklist.getView().findViewById(R.id.btnguardarlista).performClick();
        // Waits for exactly one saved answer, then checks that it belongs to checklist 501.
        Detalle.esperar(() -> ServidorStandIn.estado("checklists_respuestas").length() == 1);
        JSONArray respuestas = ServidorStandIn.estado("checklists_respuestas");
        assertEquals(501, respuestas.getJSONObject(0).getInt("id_checklist"));
        // Once the checklist is saved, the doing-service step is offered.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnrealizandoservicio).getVisibility());

        // Doing the service: the pending survey opens and is answered (survey job).
        Detalle.click(a, R.id.btnrealizandoservicio);
        PopupResearchData encuesta = Detalle.esperarDialogo(a, PopupResearchData.class);
        assertEquals("5/10", Detalle.estatus(200));
        assertTrue(encuesta.getView().findViewWithTag("radio60112").getGlobalVisibleRect(new Rect()));
        ListView lista = encuesta.getView().findViewById(R.id.lvlistadoresearch);
        ((RadioButton) Detalle.vistaConTag(lista, "radio60111")).setChecked(true);
        encuesta.getView().findViewById(R.id.btnguardarlista).performClick();
        Detalle.esperar(() -> ServidorStandIn.estado("encuestas_respuestas").length() == 1);
        assertEquals(601, ServidorStandIn.estado("encuestas_respuestas").getJSONObject(0).getInt("id_checklist"));
        // id_tabla holds the ticket id as a string.
        assertEquals("200", ServidorStandIn.estado("encuestas_respuestas").getJSONObject(0).getString("id_tabla"));

        Detalle.click(a, R.id.btnterminarservicio);
        // Finishing opens no fragment to wait for, so the wait is on the status text.
        Detalle.esperar(() -> "Servicio terminado".equals(Detalle.texto(a, R.id.tvstatusservicioactivo)));
        assertEquals("6/12", Detalle.estatus(200));
        // A finished service is no longer offered for cancelling, as its next load shows it.
        assertEquals(View.GONE, a.findViewById(R.id.btncancelarservicio).getVisibility());

        // The next detail load shows the finished ticket: no step button is offered.
        DetalleServicioActivity otra = Detalle.abrir(200);
        assertEquals(View.GONE, otra.findViewById(R.id.btnestoyaqui).getVisibility());
        assertEquals(View.GONE, otra.findViewById(R.id.btnrealizandoservicio).getVisibility());
        assertEquals(View.GONE, otra.findViewById(R.id.btnterminarservicio).getVisibility());
    }

    @Test
    public void piezaUtilizadaMuestraSuNumeroDeParte() {
        // One model holds part number, quantity 2 and the used flag. createViewHolder and
        // bindViewHolder are public RecyclerView.Adapter calls, so no RecyclerView is needed.
        PiezasUtilizadasAdapter piezas = new PiezasUtilizadasAdapter(RuntimeEnvironment.getApplication(),
                java.util.Collections.singletonList(new RegistrarPiezasCantidadModel("W10-4455", 2, "Sí")));
        PiezasUtilizadasHolder fila = piezas.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        piezas.bindViewHolder(fila, 0);
        assertEquals("W10-4455", Detalle.texto2(fila.itemView, R.id.tvvcnumparte));
        // The int quantity is shown as the text "2".
        assertEquals("2", Detalle.texto2(fila.itemView, R.id.tvcantidadpieza));
        assertEquals("Sí", Detalle.texto2(fila.itemView, R.id.tvseuso));
    }
}
