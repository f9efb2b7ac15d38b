/*
 * Robolectric tests that drive the purchase-ticket screens against ServidorStandIn and check two
 * things after each action: what the UI shows and the JSON held in the server's "compra_tickets"
 * state. Each test clicks views, then waits for background work with idle, esperar or dejarCorrer
 * before asserting. The server is started once per class and reset before every test, so each test
 * begins with the same two tickets. Form tests first write id_compra_ticket, i_status and
 * id_ticket to the shared preferences and then build RegistrarCompraTicketActivity. With id 0 the
 * form opens blank, and with id 1 it loads ticket 1 for editing.
 */
package app.telrenia.wats.watsapp.pagos;

import app.telrenia.wats.watsapp.utils.UtilsMaster;
import static app.telrenia.wats.watsapp.pagos.Apoyo.camaraTomaFoto;
import static app.telrenia.wats.watsapp.pagos.Apoyo.esperar;
import static app.telrenia.wats.watsapp.Espera.etiqueta;
import static app.telrenia.wats.watsapp.pagos.Apoyo.fila;
import static app.telrenia.wats.watsapp.pagos.Apoyo.idle;
import static app.telrenia.wats.watsapp.pagos.Apoyo.preferencias;
import static app.telrenia.wats.watsapp.pagos.Apoyo.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.activity.ListadoCompraTicketActivity;
import app.telrenia.wats.watsapp.activity.PopupEvidenciasNotasn;
import app.telrenia.wats.watsapp.activity.RegistrarCompraTicketActivity;
import app.telrenia.wats.watsapp.adapters.AdapterSpinnerGenericoCanalCompra;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Tickets de compra: listado, registro con solo la foto o con detalle y articulos, edicion, foto completa y borrado. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CompraTicketsTest {

    /**
     * Runs once for the whole class, so the server is started a single time and shared by every
     * test.
     */
    @BeforeClass
    public static void servidor() {
        ServidorStandIn.iniciar();
    }

    @Before
    public void preparar() {
        // Reset before each test so inserts and deletes made by one test don't reach the next;
        // several tests assert the starting count of two tickets.
        ServidorStandIn.reiniciar();
        Apoyo.sesionTecnico15();
        // These coordinates come back as f_lat (19.4326, within 0.001) on the ticket created from
        // the photo alone.
        Apoyo.ubicacion(19.4326, -99.1332);
        // Gives the device a camera, so the camera button in the image dialog can finish through
        // camaraTomaFoto.
        Apoyo.hayCamara();
    }

    @Test
    public void listaVerFotoCompletaYEliminarUnTicket() throws Exception {
        ListadoCompraTicketActivity listado = abrirListado();
        RecyclerView tickets = listado.findViewById(R.id.rvlistadocompratickets);
        // Two rows, matching the two tickets in the freshly reset server state.
        assertEquals(2, tickets.getAdapter().getItemCount());
        assertEquals("Listado de tickets", texto(listado, R.id.tvtitulotickets));
        Apoyo.mensajesConSuGlobo(listado);
        // el globo cuenta los mensajes sin leer del tecnico (2), no se queda en el 0 de la vista
        assertEquals("2", texto(listado, R.id.tvnotificacion));
        // The Mensajes icon opens the notifications inbox; esperarPantalla checks that this
        // activity was started.
        listado.findViewById(R.id.pivicono).performClick();
        Apoyo.esperarPantalla(listado, app.telrenia.wats.watsapp.activity.InboxNotificacionesActivity.class);

        // Tirar de la lista hacia abajo la vuelve a pedir y el indicador se detiene.
        SwipeRefreshLayout actualizar = listado.findViewById(R.id.srlactualizartickets);
        tirarHaciaAbajo(actualizar);
        // The indicator must already be spinning right after the gesture, before any reply
        // arrives.
        assertTrue(actualizar.isRefreshing());
        // Waits until the reload finishes and the indicator stops; the count stays 2 because the
        // server state did not change.
        esperar(() -> !actualizar.isRefreshing());
        assertEquals(2, tickets.getAdapter().getItemCount());

        // Cada tarjeta lleva el folio de su ticket.
        assertEquals("A-100", texto(fila(tickets, 0), R.id.tvfolioticket));
        fila(tickets, 0).findViewById(R.id.pimvverpantallacompleta).performClick();
        idle();
        // The zoom view is a framework DialogFragment, so it is looked up in getFragmentManager()
        // by its "Zoom imagen" tag, not in the support manager.
        DialogFragment zoom = (DialogFragment) listado.getFragmentManager().findFragmentByTag("Zoom imagen");
        assertTrue(zoom.getShowsDialog());

        fila(tickets, 1).findViewById(R.id.pimveliminarticket).performClick();
        idle();
        // The latest dialog is the delete confirmation opened by the click above.
        AlertDialog confirmar = (AlertDialog) ShadowDialog.getLatestDialog();
        confirmar.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        esperar(() -> tickets.getAdapter().getItemCount() == 1);
        // The second ticket is not removed from the server array: it stays at index 1 with
        // i_status set to 0, while the list drops to one row.
        JSONObject borrado = ServidorStandIn.estado("compra_tickets").getJSONObject(1);
        assertEquals(2, borrado.getInt("id_compra_ticket"));
        assertEquals(0, borrado.getInt("i_status"));
    }

    @Test
    public void registraUnTicketConSoloLaFotoYLaLista() throws Exception {
        ListadoCompraTicketActivity listado = abrirListado();
        RecyclerView tickets = listado.findViewById(R.id.rvlistadocompratickets);
        listado.findViewById(R.id.fabregistrarcompraticket).performClick();
        idle();
        // The floating button opens the image-source dialog, and btncamara picks the camera.
        ShadowDialog.getLatestDialog().findViewById(R.id.btncamara).performClick();
        camaraTomaFoto(listado);

        // A photo is enough to create the ticket; the new row is appended after the two seeded
        // ones, so it sits at index 2.
        esperar(() -> ServidorStandIn.estado("compra_tickets").length() == 3);
        JSONObject nuevo = ServidorStandIn.estado("compra_tickets").getJSONObject(2);
        assertEquals(15, nuevo.getInt("id_tecnico"));
        assertEquals(1, nuevo.getInt("i_status"));
        assertEquals(19.4326, nuevo.getDouble("f_lat"), 0.001);
        // The list picks up the new ticket by itself, without a pull-to-refresh.
        esperar(() -> tickets.getAdapter().getItemCount() == 3);
    }

    /**
     * Fixes a 360x640 dp screen and native graphics, so the view has a real width and the paint
     * can measure text for the check below.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void elFormularioMuestraElPrecioEnteroYEtiquetasDeSusCampos() {
        preferencias().edit().putString("id_compra_ticket", "0").putString("i_status", "-1").putString("id_ticket", "0").commit();
        RegistrarCompraTicketActivity registro = Robolectric.buildActivity(RegistrarCompraTicketActivity.class).setup().get();
        EditText precio = registro.findViewById(R.id.etunitariocompraarticuloadd);
        // The hint must fit in the space left for text: the field width minus its left and right
        // compound padding.
        assertTrue(precio.getPaint().measureText("Precio unitario") <= precio.getWidth() - precio.getCompoundPaddingLeft() - precio.getCompoundPaddingRight());
        assertEquals("Canal de compra", etiqueta(registro.findViewById(R.id.spcanalcompra)));
        assertEquals("Fecha de compra", etiqueta(registro.findViewById(R.id.tvfechacompraticket)));
        assertEquals("Folio", etiqueta(registro.findViewById(R.id.etfoliocompraticket)));
        assertEquals("Comentarios", etiqueta(registro.findViewById(R.id.etcomentarioscompraticket)));
        // The Marca label belongs to the spinner's parent container, so the check moves up one
        // level.
        assertEquals("Marca", etiqueta((View) registro.findViewById(R.id.spmarcacompraarticuloadd).getParent()));
        assertEquals("Artículo", etiqueta(registro.findViewById(R.id.etnombrecompraarticuloadd)));
        assertEquals("Cantidad", etiqueta(registro.findViewById(R.id.etcantidadcompraarticuloadd)));
        assertEquals("Precio unitario", etiqueta(precio));
    }

    @Test
    public void registraUnTicketConDetalleYArticulos() throws Exception {
        // Como lo deja la lista (version completa) antes de abrir el formulario
        preferencias().edit().putString("id_compra_ticket", "0").putString("i_status", "-1").putString("id_ticket", "0").commit();
        RegistrarCompraTicketActivity registro = Robolectric.buildActivity(RegistrarCompraTicketActivity.class).setup().get();
        Spinner canales = registro.findViewById(R.id.spcanalcompra);
        // The channel spinner fills from the server; 4 entries means the list has loaded, and the
        // last entry is the "add channel" option used in another test.
        esperar(() -> canales.getAdapter() != null && canales.getAdapter().getCount() == 4);

        // Opens the image-source dialog, the same one the list's floating button shows.
        registro.findViewById(R.id.pimvagregarticketcompra).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btncamara).performClick();
        camaraTomaFoto(registro);

        ((EditText) registro.findViewById(R.id.etfoliocompraticket)).setText("C-300");
        ((EditText) registro.findViewById(R.id.etcomentarioscompraticket)).setText("Tornillos para la estufa");
        // Channel position 1 is saved as id_c_canal_compra 11.
        canales.setSelection(1);
        ((EditText) registro.findViewById(R.id.etnombrecompraarticuloadd)).setText("Tornillo");
        ((EditText) registro.findViewById(R.id.etcantidadcompraarticuloadd)).setText("10");
        ((EditText) registro.findViewById(R.id.etunitariocompraarticuloadd)).setText("2.5");
        ((Spinner) registro.findViewById(R.id.spmarcacompraarticuloadd)).setSelection(2);
        // Flushes pending work so the spinner selections are applied before Agregar reads the
        // fields.
        idle();
        registro.findViewById(R.id.btnagregar).performClick();
        idle();
        // Agregar turns the typed fields into one row in the article container.
        assertEquals(1, ((LinearLayout) registro.findViewById(R.id.llcontenedorcompraarticulos)).getChildCount());
        // Un precio 0 en una fila se vacia con su aviso, aunque se haya agregado otra despues (que se quita)
        LinearLayout filas = registro.findViewById(R.id.llcontenedorcompraarticulos);
        ((EditText) registro.findViewById(R.id.etnombrecompraarticuloadd)).setText("Rondana");
        ((EditText) registro.findViewById(R.id.etcantidadcompraarticuloadd)).setText("1");
        ((EditText) registro.findViewById(R.id.etunitariocompraarticuloadd)).setText("3");
        // Adds a second row (1 × 3) so that the zero-price check runs on a row that is no longer
        // the last one.
        registro.findViewById(R.id.btnagregar).performClick();
        EditText precioTornillo = filas.getChildAt(0).findViewById(R.id.etunitariocompraarticulo);
        // Typing 0 takes effect at once, with no idle: the field is emptied and gets the
        // precionulo error.
        precioTornillo.setText("0");
        assertEquals("", precioTornillo.getText().toString());
        assertEquals(registro.getString(R.string.precionulo), String.valueOf(precioTornillo.getError()));
        // Guardar con la fila vaciada la marca y no manda nada
        registro.findViewById(R.id.btnguardarcompraticket).performClick();
        // Lets any background request run so the check below would see a ticket that was sent.
        Apoyo.dejarCorrer();
        assertEquals("Campo obligatorio", String.valueOf(precioTornillo.getError()));
        // Still two tickets: a row with an empty price blocks the save.
        assertEquals(2, ServidorStandIn.estado("compra_tickets").length());
        precioTornillo.setText("2.5");
        // Removes the second row (the 1 × 3 one) through its confirmation dialog, leaving only the
        // first article.
        filas.getChildAt(1).findViewById(R.id.pimveliminararticulo).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, filas.getChildCount());

        // Sin red el guardado falla y el formulario sigue; el segundo Guardar manda el articulo una vez
        String servidor = System.getProperty("watsapp.servidor");
        // Points the server property at an endpoint that does not answer, so the next save fails.
        System.setProperty("watsapp.servidor", "http://127.0.0.1:1");
        try {
            registro.findViewById(R.id.btnguardarcompraticket).performClick();
            // Gives the failing save a pass to run while the bad endpoint is still set.
            esperar(() -> true);
        } finally {
            // Restored in finally, so later steps and tests reach the server even if the click
            // throws.
            System.setProperty("watsapp.servidor", servidor);
        }
        // The failed save leaves the form open and still holding its data.
        assertTrue(!registro.isFinishing());
        // The retry must add exactly one article; the articulos length check below shows the
        // failed attempt left no duplicate.
        registro.findViewById(R.id.btnguardarcompraticket).performClick();
        esperar(registro::isFinishing);

        JSONObject nuevo = ServidorStandIn.estado("compra_tickets").getJSONObject(2);
        assertEquals("C-300", nuevo.getString("vc_folio"));
        assertEquals("Tornillos para la estufa", nuevo.getString("vc_comentarios"));
        assertEquals(11, nuevo.getInt("id_c_canal_compra"));
        // dt_compra is in seconds, so it is multiplied by 1000 for Date; only the day is compared,
        // and it must be today.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()),
                new SimpleDateFormat("dd/MM/yyyy").format(new Date(nuevo.getLong("dt_compra") * 1000L)));
        JSONArray articulos = nuevo.getJSONArray("articulos");
        assertEquals(1, articulos.length());
        assertEquals("Tornillo", articulos.getJSONObject(0).getString("vc_nombre"));
        assertEquals(10, articulos.getJSONObject(0).getInt("i_cantidad"));
        // Total = quantity × unit price: 10 × 2.5 = 25.0.
        assertEquals(25.0, articulos.getJSONObject(0).getDouble("f_precio_total"), 0.001);
        // Brand spinner position 2 is saved as id_marca 3.
        assertEquals(3, articulos.getJSONObject(0).getInt("id_marca"));
    }

    @Test
    public void abreYModificaUnTicketRegistrado() throws Exception {
        // Como lo deja la tarjeta del ticket 1 (estatus 1, editable)
        preferencias().edit().putString("id_compra_ticket", "1").putString("i_status", "-1").putString("id_ticket", "0").commit();
        // id_compra_ticket 1 makes the form load ticket 1 from the server; the wait below holds
        // until its single article row appears.
        RegistrarCompraTicketActivity edicion = Robolectric.buildActivity(RegistrarCompraTicketActivity.class).setup().get();
        LinearLayout articulos = edicion.findViewById(R.id.llcontenedorcompraarticulos);
        esperar(() -> articulos.getChildCount() == 1);
        EditText folio = edicion.findViewById(R.id.etfoliocompraticket);
        assertEquals("A-100", folio.getText().toString());
        // The stored channel id 11 maps back to spinner position 1, the same mapping used when
        // saving.
        assertEquals(1, ((Spinner) edicion.findViewById(R.id.spcanalcompra)).getSelectedItemPosition());
        View banda = articulos.getChildAt(0);
        assertEquals("Banda", ((EditText) banda.findViewById(R.id.etnombrecompraarticulo)).getText().toString());
        assertEquals("Artículo", etiqueta(banda.findViewById(R.id.etnombrecompraarticulo)));
        assertEquals("Cantidad", etiqueta(banda.findViewById(R.id.etcantidadcompraarticulo)));
        assertEquals("Precio unitario", etiqueta(banda.findViewById(R.id.etunitariocompraarticulo)));
        assertEquals("Marca", etiqueta((View) banda.findViewById(R.id.spmarcacompraarticulo).getParent()));

        // Una fila cargada tambien vacia su precio 0 con su aviso
        EditText precioBanda = banda.findViewById(R.id.etunitariocompraarticulo);
        // Rows loaded from the server get the same zero-price rule as rows added by hand.
        precioBanda.setText("0");
        assertEquals("", precioBanda.getText().toString());
        assertEquals(edicion.getString(R.string.precionulo), String.valueOf(precioBanda.getError()));
        precioBanda.setText("150");
        folio.setText("A-101");
        ((EditText) banda.findViewById(R.id.etcantidadcompraarticulo)).setText("3");
        // Saves the changed folio, quantity and restored price.
        edicion.findViewById(R.id.btnguardarcompraticket).performClick();
        esperar(edicion::isFinishing);

        // Ticket 1 is the first entry in the server state, so the edit must update it in place.
        JSONObject ticket = ServidorStandIn.estado("compra_tickets").getJSONObject(0);
        assertEquals("A-101", ticket.getString("vc_folio"));
        // Fields the test did not touch keep their stored values: comments, purchase date, channel
        // and image path.
        assertEquals("Banda de lavadora", ticket.getString("vc_comentarios"));
        assertEquals(UtilsMaster.convertEpochToDate(1767312000), UtilsMaster.convertEpochToDate(ticket.getLong("dt_compra")));
        assertEquals(11, ticket.getInt("id_c_canal_compra"));
        assertEquals("compras/1/ticket_1.jpg", ticket.getString("vc_archivo"));
        JSONObject articulo = ticket.getJSONArray("articulos").getJSONObject(0);
        assertEquals(1, ticket.getJSONArray("articulos").length());
        // The article keeps id 1, so the existing row is updated rather than added again; its
        // quantity becomes 3.
        assertEquals(1, articulo.getInt("id_compra_articulos"));
        assertEquals(3, articulo.getInt("i_cantidad"));

        // Se quita la banda y se agrega una correa: la fila nueva no se queda con el id de la quitada
        RegistrarCompraTicketActivity otra = editarQuitandoLaPrimeraFila("Correa");
        // Agregar turns the typed Correa fields into a row before saving.
        otra.findViewById(R.id.btnagregar).performClick();
        otra.findViewById(R.id.btnguardarcompraticket).performClick();
        esperar(otra::isFinishing);
        JSONArray quedan = ServidorStandIn.estado("compra_tickets").getJSONObject(0).getJSONArray("articulos");
        assertEquals(1, quedan.length());
        assertEquals("Correa", quedan.getJSONObject(0).getString("vc_nombre"));

        // Sin filas, el articulo escrito se guarda en el mismo ticket
        RegistrarCompraTicketActivity sinFilas = editarQuitandoLaPrimeraFila("Polea");
        // Agregar is not pressed here: the values typed in the add fields are saved as the
        // ticket's only article.
        sinFilas.findViewById(R.id.btnguardarcompraticket).performClick();
        esperar(sinFilas::isFinishing);
        assertEquals("Polea", ServidorStandIn.estado("compra_tickets").getJSONObject(0).getJSONArray("articulos").getJSONObject(0).getString("vc_nombre"));
    }

    /** Abre el ticket 1, quita su primer articulo (confirmado) y escribe otro en los campos de agregar. */
    private static RegistrarCompraTicketActivity editarQuitandoLaPrimeraFila(String articulo) {
        // Sets no preferences itself; it relies on the caller having left id_compra_ticket at 1.
        RegistrarCompraTicketActivity edicion = Robolectric.buildActivity(RegistrarCompraTicketActivity.class).setup().get();
        LinearLayout filas = edicion.findViewById(R.id.llcontenedorcompraarticulos);
        // Waits for the one stored article to load before removing it.
        esperar(() -> filas.getChildCount() == 1);
        filas.getChildAt(0).findViewById(R.id.pimveliminararticulo).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ((EditText) edicion.findViewById(R.id.etnombrecompraarticuloadd)).setText(articulo);
        ((EditText) edicion.findViewById(R.id.etcantidadcompraarticuloadd)).setText("1");
        ((EditText) edicion.findViewById(R.id.etunitariocompraarticuloadd)).setText("80");
        return edicion;
    }

    @Test
    public void sinFotoNoSeRegistraElTicket() {
        // Blank form for a new ticket, opened with no photo taken.
        preferencias().edit().putString("id_compra_ticket", "0").putString("i_status", "-1").putString("id_ticket", "0").commit();
        RegistrarCompraTicketActivity registro = Robolectric.buildActivity(RegistrarCompraTicketActivity.class).setup().get();
        ((EditText) registro.findViewById(R.id.etfoliocompraticket)).setText("D-400");
        registro.findViewById(R.id.btnguardarcompraticket).performClick();
        Apoyo.dejarCorrer();
        // Saving with a folio but no image stops at the "Agrega una imagen" toast.
        assertEquals("Agrega una imagen", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Still two tickets on the server and the form stays open: nothing was sent.
        assertEquals(2, ServidorStandIn.estado("compra_tickets").length());
        assertTrue(!registro.isFinishing());

        // Un ticket abierto para editar cuyo detalle no llego (sin red): Guardar pide la imagen, no truena
        preferencias().edit().putString("id_compra_ticket", "1").commit();
        String servidor = System.getProperty("watsapp.servidor");
        // The activity is built with the server unreachable, so loading ticket 1's details fails.
        System.setProperty("watsapp.servidor", "http://127.0.0.1:1");
        RegistrarCompraTicketActivity edicion;
        try {
            edicion = Robolectric.buildActivity(RegistrarCompraTicketActivity.class).setup().get();
            esperar(() -> true);
        } finally {
            // Restored in finally so the rest of the suite reaches the server again.
            System.setProperty("watsapp.servidor", servidor);
        }
        // Clears earlier toasts so the assertion below can only match the toast from this save.
        org.robolectric.shadows.ShadowToast.reset();
        edicion.findViewById(R.id.btnguardarcompraticket).performClick();
        // Without loaded details the ticket has no image, so Guardar again asks for one instead of
        // failing.
        assertEquals("Agrega una imagen", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!edicion.isFinishing());
    }

    /**
     * Un dedo tira de la vista hacia abajo, como para actualizarla. Robolectric no dibuja, asi que el fin de la
     * animacion del indicador (que avisa al OnRefreshListener) se da como lo da la vista al dibujarse.
     */
    private static void tirarHaciaAbajo(SwipeRefreshLayout vista) throws Exception {
        // Every event shares down time t; moves come every 16 ms and add 60 px each, from y=10 to
        // y=610, with the up at t+200.
        long t = SystemClock.uptimeMillis();
        float x = vista.getWidth() / 2f;
        vista.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            vista.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        }
        vista.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, 610, 0));
        // mRefreshListener is a private field of SwipeRefreshLayout read by reflection;
        // getDeclaredField throws NoSuchFieldException if the library has no field by that name,
        // and the test then fails.
        Field fin = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        fin.setAccessible(true);
        ((Animation.AnimationListener) fin.get(vista)).onAnimationEnd(vista.getChildAt(0).getAnimation());
    }

    @Test
    public void unCanalDeCompraNuevoApareceEnLaLista() {
        preferencias().edit().putString("id_compra_ticket", "0").putString("i_status", "-1").putString("id_ticket", "0").commit();
        RegistrarCompraTicketActivity registro = Robolectric.buildActivity(RegistrarCompraTicketActivity.class).setup().get();
        Spinner canales = registro.findViewById(R.id.spcanalcompra);
        // Waits for the four loaded channels before choosing the last one.
        esperar(() -> canales.getAdapter() != null && canales.getAdapter().getCount() == 4);
        // La ultima opcion, "agregar canal", abre la ventana del canal nuevo.
        canales.setSelection(3);
        idle();
        Dialog ventana = ShadowDialog.getLatestDialog();
        ((EditText) ventana.findViewById(R.id.etnombrecanalcompra)).setText("Ferretería Satélite");
        ((EditText) ventana.findViewById(R.id.etcallecanalcompra)).setText("Circuito Médicos");
        ((EditText) ventana.findViewById(R.id.etexteriorcanalcompra)).setText("20");
        ((EditText) ventana.findViewById(R.id.etmunicipiocanalcompra)).setText("Naucalpan de Juárez");
        ((EditText) ventana.findViewById(R.id.etcpcanalcompra)).setText("53100");
        idle();
        // Saves the channel; the count below waits for the list to be rebuilt.
        ventana.findViewById(R.id.btnguardarcanalcompra).performClick();

        // Four entries plus the new channel gives 5.
        esperar(() -> canales.getAdapter().getCount() == 5);
        // The new channel sits at index 3, just before the "add channel" option, which stays last.
        assertEquals("Ferretería Satélite", ((AdapterSpinnerGenericoCanalCompra) canales.getAdapter())._listaItemsSpinnerGenericoModel.get(3).get_textoDescriptivo());
    }

    /** Como se llega: evidencias y notas de un ticket (abiertas como las abre el detalle), boton de tickets de compra. */
    private static ListadoCompraTicketActivity abrirListado() {
        // The extras copy those the ticket detail screen sends when it opens evidence and notes
        // for ticket 200 of technician 15.
        android.content.Intent evidencias = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), PopupEvidenciasNotasn.class)
                .putExtra("id_tecnico", "15").putExtra("id_ticket", "200").putExtra("condiciones", "[]").putExtra("folio", "F-200/E-200");
        PopupEvidenciasNotasn notas = Robolectric.buildActivity(PopupEvidenciasNotasn.class, evidencias).setup().get();
        notas.findViewById(R.id.btnregistrarticket).performClick();
        // esperarPantalla returns the intent the notes screen started, and the list is built from
        // that same intent.
        ListadoCompraTicketActivity listado = Robolectric.buildActivity(ListadoCompraTicketActivity.class,
                Apoyo.esperarPantalla(notas, ListadoCompraTicketActivity.class)).setup().get();
        RecyclerView tickets = listado.findViewById(R.id.rvlistadocompratickets);
        // The adapter is set only after the list loads, so callers can read it as soon as this
        // returns.
        esperar(() -> tickets.getAdapter() != null);
        return listado;
    }
}
