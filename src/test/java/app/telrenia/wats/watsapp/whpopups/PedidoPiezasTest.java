/*
 * Tests the spare-parts order popup (PopupSpareParts) on real server state. pedirPiezas follows
 * one order end to end. It fills the form, picks a part from the search list and adds it, sends
 * once with the network cut, checks the stored order, then opens the detail screen. There it
 * checks the new order's row and reopens it to compare the part, quantity and address.
 * verPedidoExistente opens an existing order and checks it is filled in and cannot be sent again.
 * The last two tests close the popup's host while work is still pending and pass if nothing throws
 * afterwards. Every test starts from reset state and a new session.
 */
package app.telrenia.wats.watsapp.whpopups;

import static app.telrenia.wats.watsapp.Espera.etiqueta;
import static app.telrenia.wats.watsapp.Espera.esperar;
import static app.telrenia.wats.watsapp.Espera.idle;
import static app.telrenia.wats.watsapp.whactividad.DetalleTicketWHTest.abrir;
import static app.telrenia.wats.watsapp.whpopups.Apoyo.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupListadoOpcionesAutoComplete;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupSpareParts;
import app.telrenia.wats.watsapp.whirlpool.models.PedidoPiezasModel;

/** Pedido de piezas: pedir con busqueda de pieza y direccion de envio; ver un pedido existente. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PedidoPiezasTest {

    @BeforeClass
    public static void servidor() {
        // The server starts once per class; sesion resets it before each test.
        ServidorStandIn.iniciar();
    }

    @Before
    public void sesion() {
        ServidorStandIn.reiniciar();
        iniciarSesion();
    }

    @Test
    public void pedirPiezas() throws Exception {
        FragmentActivity host = anfitrion();
        // Como el boton Pedir piezas de la pantalla de detalle
        PedidoPiezasModel pedido = new PedidoPiezasModel();
        // These mirror what the detail screen's order button sets before opening the popup; status
        // 5 with substatus 0 is passed through unchanged.
        pedido.set_idEstadoDeterminacionPrecioWH("1");
        pedido.set_idEstadoTransferenciaWH("1");
        pedido.set_idEstadoAprobacionWH("1");
        pedido.set_idEstadoCancelacionWH("1");
        pedido.set_idStatus(5);
        pedido.set_idSubstatus(0);
        // Ticket 800 and "TWH800" are the values checked later: id_ticket of the stored order and
        // get_idTicketWH of the reopened popup.
        PopupSpareParts p = mostrar(host, PopupSpareParts.newInstance(pedido, 0, 1, 800, 9800, "TWH800", "guid-800", 1, "WH-8000"), "Pedir piezas");

        elegir((Spinner) vista(p, R.id.sp_tipo_spare_parts), 1);
        escribir(p, R.id.et_descripcion_spare_parts, "Banda para la lavadora");
        Spinner direccion = (Spinner) vista(p, R.id.sp_shipping_address);
        // Addresses are loaded asynchronously, so the spinner is given time to fill before index 2
        // is chosen. That choice is checked as DIR-302 after reopening.
        esperarFilas(direccion, 2);
        elegir(direccion, 2);
        escribir(p, R.id.et_pieza_spare_parts, "W1000");
        // The search button opens a list fragment tagged "Listado opciones.", filled from the text
        // typed in the part field.
        clic(p, R.id.imvbuscar_pieza);
        esperar(() -> host.getSupportFragmentManager().findFragmentByTag("Listado opciones.") != null);
        PopupListadoOpcionesAutoComplete listado = (PopupListadoOpcionesAutoComplete) host.getSupportFragmentManager().findFragmentByTag("Listado opciones.");
        RecyclerView rv = listado.getView().findViewById(R.id.rvlistado);
        // A RecyclerView binds view holders only after measure and layout, so without this pass
        // findViewHolderForAdapterPosition(0) returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlopcionseleccionada).performClick();
        // idle runs the queued main-thread work, so the chosen article id is shown before it is
        // read.
        idle();
        assertEquals("W10006384", texto(p, R.id.tv_id_articulo_wh));
        escribir(p, R.id.et_cantidad_spare_parts, "2");
        clic(p, R.id.btnagregar);
        // Los campos y la pieza agregada dicen que es cada valor (no solo una pista que se va al escribir).
        assertEquals("Descripción del pedido", etiqueta(vista(p, R.id.et_descripcion_spare_parts)));
        View agregada = ((LinearLayout) vista(p, R.id.llcontenedor_piezas_repuesto)).getChildAt(0);
        assertEquals("Cantidad", etiqueta(agregada.findViewById(R.id.et_cantidad_dynamic)));
        // Un intento sin red y otro con red mandan la pieza agregada (el segundo la perdia).
        ServidorStandIn.sinRed(() -> clic(p, R.id.btnsiguiente));
        esperar(() -> cuantas("pedidos_piezas_wh") == 3);
        JSONObject nuevo = ServidorStandIn.estado("pedidos_piezas_wh").getJSONObject(2);
        assertEquals(1, nuevo.getJSONArray("piezas").length());
        assertEquals(800, nuevo.getInt("id_ticket"));
        assertEquals("Banda para la lavadora", nuevo.getString("txt_descripcion"));
        assertEquals("W10006384", nuevo.getJSONArray("piezas").getJSONObject(0).getString("id_articulo_wh"));
        // After a send the popup moves on to the detail screen; the test waits for that before
        // opening the detail itself.
        esperarPantalla(host, DetalleServicioActivity.class);
        // El detalle lista el pedido nuevo con la fecha de hoy.
        DetalleServicioActivity detalle = abrir(800);
        RecyclerView pedidos = detalle.findViewById(R.id.rv_pedidos);
        // AT_MOST lets the list take only the height its rows need, up to 1920. Layout then uses
        // that measured height so the first holder is bound.
        pedidos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        pedidos.layout(0, 0, 1080, pedidos.getMeasuredHeight());
        // The new order's row must show today's date in dd/MM/yyyy, the same pattern formatted
        // here from the current clock.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()),
                ((TextView) pedidos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_dt_registro)).getText().toString());
        // Reabierto desde su fila, el renglón nombra la pieza por su artículo (no por su número) con la cantidad pedida.
        pedidos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_pedido_pieza).performClick();
        idle();
        // A row click opens the popup under the tag "Modificar ticket interno", not "Pedir
        // piezas".
        PopupSpareParts r = (PopupSpareParts) detalle.getSupportFragmentManager().findFragmentByTag("Modificar ticket interno");
        assertEquals("TWH800", r.get_idTicketWH());
        // The added parts are loaded after the popup opens, so the test waits for exactly one
        // line.
        esperar(() -> ((LinearLayout) vista(r, R.id.llcontenedor_piezas_repuesto)).getChildCount() == 1);
        View renglon = ((LinearLayout) vista(r, R.id.llcontenedor_piezas_repuesto)).getChildAt(0);
        // The line must show the article's name, not the W10006384 number picked in the search,
        // along with the quantity 2 entered earlier.
        assertEquals("Banda de transmisión", ((TextView) renglon.findViewById(R.id.et_descripcion_dynamic)).getText().toString());
        assertEquals("2", ((TextView) renglon.findViewById(R.id.et_cantidad_dynamic)).getText().toString());
        // y la dirección de envío elegida (no la primera de la lista).
        assertEquals("DIR-302", ((ItemsSpinnerGenericoModel) ((Spinner) vista(r, R.id.sp_shipping_address)).getSelectedItem()).get_textoDescriptivo());
    }

    @Test
    public void verPedidoExistente() {
        FragmentActivity host = anfitrion();
        // Como la fila del pedido en la pantalla de detalle (ItemPedidosPiezasAdapter)
        PedidoPiezasModel pedido = new PedidoPiezasModel();
        // An order id other than 0 makes the popup load an existing order, 8201, instead of
        // starting a new one.
        pedido.set_idWHPedidoPieza(8201);
        pedido.set_idPedidoPiezasWH("PP8201");
        PopupSpareParts p = mostrar(host, PopupSpareParts.newInstance(pedido, 8201, 1, 804, 9804, "TWH804", "guid-804", 1, "WH-8040"), "Modificar ticket interno");
        // The loaded order is known to be shown once the external id text appears; the other
        // fields are read only after that.
        esperar(() -> "ID externo: EXT8201".equals(texto(p, R.id.tv_id_externo_wh)));
        assertEquals("Banda para la lavadora", texto(p, R.id.et_descripcion_spare_parts));
        assertEquals(1, ((LinearLayout) vista(p, R.id.llcontenedor_piezas_repuesto)).getChildCount());
        // An existing order must not be sendable again: the button may be visible or enabled, but
        // not both.
        assertFalse(vista(p, R.id.btnsiguiente).isEnabled() && vista(p, R.id.btnsiguiente).getVisibility() == View.VISIBLE);
    }

    @Test
    public void cerrarAntesDeLaRespuestaDelPedido() throws Exception {
        // Atras con el pedido aun en camino: su respuesta llega a un popup ya cerrado y la app sigue.
        ActivityController<FragmentActivity> c = anfitrionControlado();
        // anfitrionControlado hands back the controller, so the test can drive the host through
        // pause, stop and destroy.
        PopupSpareParts p = mostrar(c.get(), PopupSpareParts.newInstance(new PedidoPiezasModel(), 0, 1, 800, 9800, "TWH800", "guid-800", 1, "WH-8000"), "Pedir piezas");
        clic(p, R.id.btnatras);
        esperarPantalla(c.get(), DetalleServicioActivity.class);
        c.pause().stop().destroy();
        // The order response is delivered by hand after the host is destroyed. The test has no
        // assertion: it passes if okCallBack does not throw.
        p.okCallBack(new JSONObject(), 2, "");
    }

    @Test
    public void cerrarAntesDeVolverAlDetalle() throws Exception {
        // Guardado el pedido, Atras vuelve al detalle (CLEAR_TOP cierra la pantalla del popup) dentro de la pausa de 3 s: la app sigue.
        ActivityController<FragmentActivity> c = anfitrionControlado();
        PopupSpareParts p = mostrar(c.get(), PopupSpareParts.newInstance(new PedidoPiezasModel(), 0, 1, 800, 9800, "TWH800", "guid-800", 1, "WH-8000"), "Pedir piezas");
        esperar(() -> true);
        // The successful response comes first, then Back, so the detail screen opens while the
        // popup's timed step is still waiting.
        p.okCallBack(new JSONObject(), 2, "");
        clic(p, R.id.btnatras);
        esperarPantalla(c.get(), DetalleServicioActivity.class);
        c.pause().stop().destroy();
        // 3500 ms is 500 ms past the 3 s pause, so the delayed step is due. idle then runs it
        // against the destroyed host; the test passes if nothing throws.
        Thread.sleep(3500);
        idle();
    }
}
