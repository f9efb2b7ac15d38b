package app.telrenia.wats.watsapp.tickets;

import static app.telrenia.wats.watsapp.Espera.esperar;
import static app.telrenia.wats.watsapp.Espera.idle;
import static app.telrenia.wats.watsapp.tickets.ApoyoTickets.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.activity.DashboardActivity;
import app.telrenia.wats.watsapp.activity.HeaderTicketsActivosPendientes;
import app.telrenia.wats.watsapp.activity.ListadoCompraTicketActivity;
import app.telrenia.wats.watsapp.fragments.TicketsActivosFragment;
import app.telrenia.wats.watsapp.fragments.TicketsPendientesFragment;
import app.telrenia.wats.watsapp.models.ServicioActivoModel;
import app.telrenia.wats.watsapp.sqlite.DatabaseFunctionsJelpSaas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** "Mis trabajos": tickets activos y pendientes del tecnico (y de su hijo), busqueda y abrir un ticket. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp")
public class ListasTicketsTest {

    @BeforeClass
    public static void servidor() {
        // Antes de que Robolectric cree App: su socket toma la direccion del stand-in al crearse.
        ServidorStandIn.iniciar();
    }

    @Before
    public void preparar() {
        ApoyoTickets.preparar();
    }

    @Test
    public void dosMetodosSeguidosEnLaMismaBase() {
        // Cada metodo cierra la base al terminar; el siguiente del mismo objeto la vuelve a abrir.
        DatabaseFunctionsJelpSaas db = new DatabaseFunctionsJelpSaas(RuntimeEnvironment.getApplication());
        db.insertarStatus("99", "En ruta");
        assertEquals("En ruta", db.obtenerStatus("99"));
    }

    @Test
    public void misTrabajosListaActivosYPendientesBuscaYAbreElDetalleQueCorresponde() {
        DashboardActivity dashboard = entrarAlDashboard();
        dashboard.findViewById(R.id.cvtrabajos).performClick();
        HeaderTicketsActivosPendientes trabajos = abrir(dashboard, HeaderTicketsActivosPendientes.class);

        // Activos: los del tecnico 15 y los de su hijo 22; ni pendientes ni terminados.
        ListView activos = lista(trabajos, TicketsActivosFragment.class);
        esperar(() -> folios(activos).contains("Folio: F-103/C-103"));
        assertTrue(folios(activos).containsAll(List.of("Folio: F-101/C-101", "Folio: WH-55102", "Folio: F-103/C-103")));
        assertFalse(folios(activos).contains("Folio: WH-55104"));
        assertFalse(folios(activos).contains("Folio: F-106/C-106"));
        // Una fila reciclada al desplazarse no conserva la prioridad del ticket que mostraba antes.
        View reciclada = activos.getAdapter().getView(folios(activos).indexOf("Folio: WH-55102"), null, activos);
        assertTrue(textos(reciclada).contains("Prioridad:"));
        activos.getAdapter().getView(folios(activos).indexOf("Folio: F-101/C-101"), reciclada, activos);
        assertFalse(textos(reciclada).toString(), textos(reciclada).contains("Prioridad:"));
        // Ni el chip amarillo "En Proceso": el estatus de F-101 (sin chip) se ve como en una fila nueva.
        assertEquals(chip(activos, "Folio: F-101/C-101", null), chip(activos, "Folio: F-101/C-101", reciclada));

        // Los activos quedan en la tabla local que otras pantallas leen, cada valor en su campo; el panel de
        // proyectos activos de los tickets de compra los muestra con su folio (el externo en negocio 6).
        ListView panel = Robolectric.buildActivity(ListadoCompraTicketActivity.class).setup().get().findViewById(R.id.rvlistado);
        assertTrue(folios(panel).toString(), folios(panel).containsAll(List.of("Folio: F-101/C-101", "Folio: WH-55102")));
        ServicioActivoModel guardado = new DatabaseFunctionsJelpSaas(trabajos).obtenerServiciosActivos().stream()
                .filter(s -> s.get_idTicket().equals("101")).findFirst().get();
        assertTrue(guardado.get_identificadorStatus(), guardado.get_identificadorStatus().matches("\\d+"));

        // Los tickets en proceso (estatus 5) siguen en la lista con el nombre de su estatus, su titulo y su modelo.
        SearchView buscar = ((View) activos.getParent()).findViewById(R.id.svactivos);
        buscar.setQuery("REF-3100", false);
        esperar(() -> folios(activos).size() == 2);
        assertTrue(folios(activos).containsAll(List.of("Folio: T-201/EXT-201", "Folio: T-203/EXT-203")));
        View enDomicilio = activos.getAdapter().getView(folios(activos).indexOf("Folio: T-201/EXT-201"), null, activos);
        assertTrue(textos(enDomicilio).containsAll(List.of("En Proceso", "En domicilio", "Reparación de refrigerador", "REF-3100")));

        // Buscar por el modelo del articulo deja solo ese ticket.
        buscar.setQuery("WRF-555", false);
        esperar(() -> folios(activos).size() == 1);
        assertEquals(List.of("Folio: WH-55102"), folios(activos));

        // Negocio 6 de origen 5: el segundo detalle (whirlpool), con el ticket en las preferencias.
        fila(activos, 0).performClick();
        Intent detalle = shadowOf(trabajos).getNextStartedActivity();
        assertEquals(app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity.class.getName(), detalle.getComponent().getClassName());
        assertEquals("102", detalle.getStringExtra("id_ticket"));
        assertEquals(6, detalle.getIntExtra("id_negocio", 0));
        assertEquals("102", preferencias().getString("id_ticket", ""));
        // Que abre con los datos de su cliente.
        Activity wh = Robolectric.buildActivity(app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity.class, detalle).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        esperar(() -> "Luis Méndez".equals(((TextView) wh.findViewById(R.id.tvcliente)).getText().toString()));
        // Su Mensajes cuenta el aviso sin leer del tecnico (101), como la bandeja de avisos que abre.
        assertEquals("1", ((TextView) wh.findViewById(R.id.tvnotificacion)).getText().toString());

        // Pendientes, en la segunda pestaña; un ticket general abre el detalle general.
        ((ViewPager) trabajos.findViewById(R.id.vptickets)).setCurrentItem(1);
        idle();
        ListView pendientes = lista(trabajos, TicketsPendientesFragment.class);
        esperar(() -> folios(pendientes).contains("Folio: F-105/C-105"));
        assertTrue(folios(pendientes).contains("Folio: WH-55104"));
        assertFalse(folios(pendientes).contains("Folio: F-101/C-101"));
        // Ni los estatus de ticket interno y pedido del ticket que la fila reciclada mostraba antes.
        reciclada = pendientes.getAdapter().getView(folios(pendientes).indexOf("Folio: WH-55104"), null, pendientes);
        pendientes.getAdapter().getView(folios(pendientes).indexOf("Folio: F-105/C-105"), reciclada, pendientes);
        assertFalse(textos(reciclada).toString(), textos(reciclada).contains("Estatus Ticket Interno: En revisión"));
        // Ni el chip rojo "Pendiente" con letra blanca.
        assertEquals(chip(pendientes, "Folio: F-105/C-105", null), chip(pendientes, "Folio: F-105/C-105", reciclada));
        ((SearchView) ((View) pendientes.getParent()).findViewById(R.id.svactivos)).setQuery("WLS-100", false);
        esperar(() -> folios(pendientes).size() == 1);
        assertTrue(textos(fila(pendientes, 0)).contains("Estatus Pedido Refacciones: Pieza en tránsito"));
        ((SearchView) ((View) pendientes.getParent()).findViewById(R.id.svactivos)).setQuery("MW-20", false);
        esperar(() -> folios(pendientes).equals(List.of("Folio: F-105/C-105")));
        fila(pendientes, 0).performClick();
        detalle = shadowOf(trabajos).getNextStartedActivity();
        assertEquals(app.telrenia.wats.watsapp.activity.DetalleServicioActivity.class.getName(), detalle.getComponent().getClassName());
        assertEquals("105", detalle.getStringExtra("id_ticket"));
        // El detalle abre con los datos de su cliente.
        Activity general = Robolectric.buildActivity(app.telrenia.wats.watsapp.activity.DetalleServicioActivity.class, detalle).setup().get();
        // Pide el detalle 500 ms despues de crearse.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        esperar(() -> "Carmen Ruiz".equals(((TextView) general.findViewById(R.id.tvcliente)).getText().toString()));

        // El detalle de un ticket terminado (fuera de la lista) lo nombra "Servicio terminado", sin subestatus.
        preferencias().edit().putString("id_ticket", "106").commit();
        Activity terminado = Robolectric.buildActivity(app.telrenia.wats.watsapp.activity.DetalleServicioActivity.class,
                new Intent(detalle).putExtra("id_ticket", "106")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        esperar(() -> "Jorge Ibarra".equals(((TextView) terminado.findViewById(R.id.tvcliente)).getText().toString()));
        assertEquals("Servicio terminado", ((TextView) terminado.findViewById(R.id.tvstatusservicioactivo)).getText().toString());
        assertEquals("", ((TextView) terminado.findViewById(R.id.tvsubstatusservicioactivo)).getText().toString());

        // Un ticket general en camino ("Voy para allá" desde su detalle) se lee asi en la lista.
        preferencias().edit().putString("id_ticket", "200").commit();
        Activity enCamino = Robolectric.buildActivity(app.telrenia.wats.watsapp.activity.DetalleServicioActivity.class,
                new Intent(detalle).putExtra("id_ticket", "200")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        esperar(() -> "Laura Méndez Ríos".equals(((TextView) enCamino.findViewById(R.id.tvcliente)).getText().toString()));
        enCamino.findViewById(R.id.btn_voy_para_alla).performClick();
        esperarEstado("tickets", "id_ticket", 200, "id_status_ticket", 2);
        dashboard.findViewById(R.id.cvtrabajos).performClick();
        ActivityController<HeaderTicketsActivosPendientes> pantalla = Robolectric.buildActivity(HeaderTicketsActivosPendientes.class,
                esperarPantalla(dashboard, HeaderTicketsActivosPendientes.class)).setup();
        ListView otraVez = lista(pantalla.get(), TicketsActivosFragment.class);
        esperar(() -> folios(otraVez).contains("Folio: T-200/EXT-200"));
        assertTrue(textos(otraVez.getAdapter().getView(folios(otraVez).indexOf("Folio: T-200/EXT-200"), null, otraVez)).contains("Voy para allá"));
        // La tabla local toma el estatus de esta carga, no el de la primera.
        assertEquals("2", new DatabaseFunctionsJelpSaas(dashboard).obtenerServiciosActivos().stream()
                .filter(s -> s.get_idTicket().equals("200")).findFirst().get().get_identificadorStatus());

        // Al girar la pantalla, el fragmento retenido vuelve a cargar la lista sin repetir sus tickets.
        int cuantos = folios(otraVez).size();
        pantalla.recreate();
        ListView girada = lista(pantalla.get(), TicketsActivosFragment.class);
        esperar(() -> folios(girada).contains("Folio: T-200/EXT-200"));
        assertEquals(cuantos, folios(girada).size());
    }

    private static ListView lista(HeaderTicketsActivosPendientes pantalla, Class<? extends Fragment> clase) {
        for (Fragment f : pantalla.getSupportFragmentManager().getFragments()) {
            if (clase.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(R.id.rvlistado);
            }
        }
        throw new AssertionError("sin " + clase.getSimpleName());
    }

    /** Los folios de las filas que el adaptador de la lista da ahora (todas, no solo las visibles). */
    public static List<String> folios(ListView lista) {
        List<String> folios = new ArrayList<>();
        for (int i = 0; lista.getAdapter() != null && i < lista.getAdapter().getCount(); i++) {
            folios.add(((TextView) lista.getAdapter().getView(i, null, lista).findViewById(R.id.tvfolio)).getText().toString());
        }
        return folios;
    }

    /** Fondo, relleno y color del chip de estatus de la fila del folio, dibujada en la vista dada (null: una nueva). */
    private static String chip(ListView lista, String folio, View vista) {
        TextView chip = lista.getAdapter().getView(folios(lista).indexOf(folio), vista, lista).findViewById(R.id.tvstatus);
        return chip.getBackground() + " " + chip.getPaddingTop() + " " + Integer.toHexString(chip.getCurrentTextColor());
    }

    /** La fila visible en la posicion dada, ya medida y colocada. */
    private static View fila(ListView lista, int posicion) {
        lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 1080, 4000);
        return lista.getChildAt(posicion);
    }
}
