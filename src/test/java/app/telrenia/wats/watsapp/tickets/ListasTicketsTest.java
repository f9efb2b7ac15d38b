package app.telrenia.wats.watsapp.tickets;

import static app.telrenia.wats.watsapp.tickets.ApoyoTickets.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import app.telrenia.wats.watsapp.fragments.TicketsActivosFragment;
import app.telrenia.wats.watsapp.fragments.TicketsPendientesFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
    public void misTrabajosListaActivosYPendientesBuscaYAbreElDetalleQueCorresponde() {
        DashboardActivity dashboard = entrarAlDashboard();
        dashboard.findViewById(R.id.cvtrabajos).performClick();
        HeaderTicketsActivosPendientes trabajos = abrir(dashboard, HeaderTicketsActivosPendientes.class);

        // Activos: los del tecnico 15 y los de su hijo 22; ni pendientes ni terminados.
        ListView activos = lista(trabajos, TicketsActivosFragment.class);
        esperar(() -> folios(activos).size() == 3);
        assertEquals(List.of("Folio: F-101/C-101", "Folio: WH-55102", "Folio: F-103/C-103"), folios(activos));

        // Buscar por el apellido del cliente deja solo ese ticket.
        SearchView buscar = activos.getRootView().findViewById(R.id.svactivos);
        buscar.setQuery("Méndez", false);
        esperar(() -> folios(activos).size() == 1);
        assertEquals(List.of("Folio: WH-55102"), folios(activos));

        // Negocio 6 de origen 5: el segundo detalle (whirlpool), con el ticket en las preferencias.
        activos.getChildAt(0).performClick();
        Intent detalle = shadowOf(trabajos).getNextStartedActivity();
        assertEquals(app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity.class.getName(), detalle.getComponent().getClassName());
        assertEquals("102", detalle.getStringExtra("id_ticket"));
        assertEquals(6, detalle.getIntExtra("id_negocio", 0));
        assertEquals("102", preferencias().getString("id_ticket", ""));

        // Pendientes, en la segunda pestaña; un ticket general abre el detalle general.
        ((ViewPager) trabajos.findViewById(R.id.vptickets)).setCurrentItem(1);
        idle();
        ListView pendientes = lista(trabajos, TicketsPendientesFragment.class);
        esperar(() -> folios(pendientes).size() == 2);
        assertEquals(List.of("Folio: WH-55104", "Folio: F-105/C-105"), folios(pendientes));
        assertTrue(textos(pendientes.getChildAt(0)).contains("Estatus Pedido Refacciones: Pieza en tránsito"));
        pendientes.getChildAt(1).performClick();
        detalle = shadowOf(trabajos).getNextStartedActivity();
        assertEquals(app.telrenia.wats.watsapp.activity.DetalleServicioActivity.class.getName(), detalle.getComponent().getClassName());
        assertEquals("105", detalle.getStringExtra("id_ticket"));
    }

    private static ListView lista(HeaderTicketsActivosPendientes pantalla, Class<? extends Fragment> clase) {
        for (Fragment f : pantalla.getSupportFragmentManager().getFragments()) {
            if (clase.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(R.id.rvlistado);
            }
        }
        throw new AssertionError("sin " + clase.getSimpleName());
    }

    private static List<String> folios(ListView lista) {
        lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 1080, 4000);
        List<String> folios = new ArrayList<>();
        for (int i = 0; i < lista.getChildCount(); i++) {
            folios.add(((TextView) lista.getChildAt(i).findViewById(R.id.tvfolio)).getText().toString());
        }
        return folios;
    }
}
