package app.telrenia.wats.watsapp.whpopups;

import static app.telrenia.wats.watsapp.Espera.esperar;
import static app.telrenia.wats.watsapp.Espera.idle;
import static app.telrenia.wats.watsapp.whpopups.Apoyo.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupClaims;
import app.telrenia.wats.watsapp.whirlpool.models.ClaimsModel;
import app.telrenia.wats.watsapp.whirlpool.models.ClienteArticuloModel;

/** Claims: registrar uno, los errores de sus filas, abrir y modificar uno, quitar su aprobacion. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ClaimsTest {

    @BeforeClass
    public static void servidor() {
        ServidorStandIn.iniciar();
    }

    @Before
    public void sesion() {
        ServidorStandIn.reiniciar();
        iniciarSesion();
    }

    private static void esperarDetalle(FragmentActivity host) {
        assertEquals("0", esperarPantalla(host, DetalleServicioActivity.class).getStringExtra("from_licitacion"));
    }

    /** Un claim nuevo (ZCLM) del ticket 801 con su servicio, como lo abre el boton Claims de la pantalla de detalle. */
    private static PopupClaims nuevoClaim(FragmentActivity host) {
        ServicioDataModel s = servicio(801);
        ClienteArticuloModel articulo = new ClienteArticuloModel();
        articulo.set_iServicioCargo(2); // ZCLM
        s.set_modelClienteArticulo(articulo);
        ClaimsModel nuevo = new ClaimsModel();
        nuevo.set_idWHTicket(9801);
        nuevo.set_idTicketWH("TWH801");
        nuevo.set_idTicket(801);
        PopupClaims p = mostrar(host, PopupClaims.newInstance(801, 0, "Reparación de lavadora", nuevo, new ArrayList<>(), s), "Registrar claim");
        assertEquals(false, vista(p, R.id.sp_tipo_claim).isEnabled()); // el tipo lo fija el taller o el cargo del servicio
        assertEquals(View.GONE, vista(p, R.id.btnquitaraprobacion).getVisibility()); // un claim nuevo no tiene aprobacion que quitar
        Spinner servicios = (Spinner) vista(p, R.id.sp_servicio_agregar);
        esperarFilas(servicios, 3);
        clic(p, R.id.btn_agregar_servicio);
        elegir(servicios, 1);
        return p;
    }

    /** Agrega una fila de pieza y la elige desde su busqueda (queda con Cantidad 1). */
    private static View piezaElegida(FragmentActivity host, PopupClaims p) {
        clic(p, R.id.btnagregar);
        LinearLayout filas = (LinearLayout) vista(p, R.id.llcontenedor_claims);
        View pieza = filas.getChildAt(filas.getChildCount() - 1);
        ((EditText) pieza.findViewById(R.id.et_servicio_dynamic)).setText("W1000");
        pieza.findViewById(R.id.imv_buscar).performClick();
        esperar(() -> host.getSupportFragmentManager().findFragmentByTag("Listado opciones.") != null);
        RecyclerView rv = host.getSupportFragmentManager().findFragmentByTag("Listado opciones.").getView().findViewById(R.id.rvlistado);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlopcionseleccionada).performClick();
        idle();
        return pieza;
    }

    @Test
    public void registrarClaim() throws Exception {
        FragmentActivity host = anfitrion();
        PopupClaims p = nuevoClaim(host);
        // Una pieza, desde su busqueda
        piezaElegida(host, p);
        // La fila de la pieza queda bajo Agregar (estaba bajo el titulo); los campos fijos, que nada lee, no se muestran
        LinearLayout forma = (LinearLayout) vista(p, R.id.btnagregar).getParent();
        assertTrue(forma.indexOfChild(vista(p, R.id.llcontenedor_claims)) > forma.indexOfChild(vista(p, R.id.btnagregar)));
        assertFalse(vista(p, R.id.et_servicio).isShown() || vista(p, R.id.et_descripcion_servicio).isShown() || vista(p, R.id.et_cantidad_servicio).isShown());
        escribir(p, R.id.et_descripcion_claim, "Fuga en la manguera de desagüe");
        clic(p, R.id.btnguardar);
        esperar(() -> cuantas("claims_wh") == 3);
        JSONObject claim = ServidorStandIn.estado("claims_wh").getJSONObject(2);
        assertEquals(801, claim.getInt("id_ticket"));
        assertEquals("Fuga en la manguera de desagüe", claim.getString("vc_descripcion"));
        assertEquals(2, claim.getJSONArray("items").getJSONObject(0).getInt("i_tipo")); // la pieza
        assertEquals("SER_100", claim.getJSONArray("items").getJSONObject(1).getString("id_servicio_wh"));
        esperarDetalle(host);

        // Reabierto y guardado, el claim ZCLM conserva su pieza y su servicio
        ClaimsModel guardado = new ClaimsModel();
        guardado.set_idWHClaim(claim.getInt("id_wh_claim"));
        guardado.set_idTicket(801);
        FragmentActivity host2 = anfitrion();
        PopupClaims q = mostrar(host2, PopupClaims.newInstance(801, claim.getInt("id_wh_claim"), "Reparación de lavadora", guardado, new ArrayList<>(), null), "Registrar claim");
        esperar(() -> "Fuga en la manguera de desagüe".equals(texto(q, R.id.et_descripcion_claim)));
        assertEquals(1, ((LinearLayout) vista(q, R.id.llcontenedor_claims)).getChildCount());
        View ser = ((LinearLayout) vista(q, R.id.llcontenedor_servicios)).getChildAt(0); // el servicio, con su nombre
        assertEquals("Reparación lavadora", ((TextView) ser.findViewById(R.id.tv_descripcion_dynamic)).getText().toString());
        clic(q, R.id.btnguardar);
        esperarDetalle(host2);
        assertEquals(1, fila("claims_wh", "id_wh_claim", claim.getInt("id_wh_claim")).getJSONArray("items").getJSONObject(1).getInt("i_tipo"));
    }

    @Test
    public void erroresPorFila() {
        FragmentActivity host = anfitrion();
        PopupClaims p = nuevoClaim(host);
        View elegida = piezaElegida(host, p);
        clic(p, R.id.btnagregar); // una pieza escrita que nunca se busca
        View escrita = ((LinearLayout) vista(p, R.id.llcontenedor_claims)).getChildAt(1);
        ((EditText) escrita.findViewById(R.id.et_servicio_dynamic)).setText("Empaque de puerta");
        ((EditText) escrita.findViewById(R.id.et_cantidad_dynamic)).setText("1");
        ((EditText) elegida.findViewById(R.id.et_cantidad_dynamic)).setText("");
        escribir(p, R.id.et_descripcion_claim, "Fuga por la puerta");
        clic(p, R.id.btnguardar);
        // Cada "Campo obligatorio" bajo su fila: la Cantidad vacia de la primera, la pieza sin articulo de la segunda
        assertEquals(View.VISIBLE, elegida.findViewById(R.id.tv_cantidad_error).getVisibility());
        assertFalse(escrita.findViewById(R.id.tv_cantidad_error).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, escrita.findViewById(R.id.tv_extra_error).getVisibility());
        dejarCorrer();
        assertEquals(2, cuantas("claims_wh")); // no se guarda
        // Al escribir la Cantidad de la primera fila se oculta su propio error (se ocultaba el de la ultima)
        ((EditText) elegida.findViewById(R.id.et_cantidad_dynamic)).setText("2");
        assertFalse(elegida.findViewById(R.id.tv_cantidad_error).getVisibility() == View.VISIBLE);
    }

    @Test
    public void modificarYQuitarAprobacion() throws Exception {
        // Como la fila del claim en la lista de la pantalla de detalle (ItemClaimsAdapter)
        FragmentActivity host = anfitrion();
        ClaimsModel existente = new ClaimsModel();
        existente.set_idWHClaim(8001);
        existente.set_idTicket(801);
        existente.set_txtidEstadoAprobacionWH("Aprobado");
        PopupClaims p = mostrar(host, PopupClaims.newInstance(801, 8001, "Reparación de lavadora", existente, new ArrayList<>(), null), "Registrar claim");
        esperar(() -> vista(p, R.id.btnquitaraprobacion).getVisibility() == View.VISIBLE);
        assertEquals("Claim de la reparación", texto(p, R.id.et_descripcion_claim));
        clic(p, R.id.btnguardar);
        esperar(() -> fila("logs_ticket", "vc_descripcion_log_ticket", "Claim modificado") != null);
        assertEquals("Juan Pérez Soto", fila("logs_ticket", "vc_descripcion_log_ticket", "Claim modificado").getString("vc_nombre_usuario")); // el tecnico del ticket
        assertEquals("Claim de la reparación", fila("claims_wh", "id_wh_claim", 8001).getString("vc_descripcion"));
        esperarDetalle(host);

        FragmentActivity host2 = anfitrion();
        PopupClaims q = mostrar(host2, PopupClaims.newInstance(801, 8001, "Reparación de lavadora", existente, new ArrayList<>(), null), "Registrar claim");
        esperar(() -> vista(q, R.id.btnquitaraprobacion).getVisibility() == View.VISIBLE);
        clic(q, R.id.btnquitaraprobacion);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        esperar(() -> "1".equals(fila("claims_wh", "id_wh_claim", 8001).optString("id_estado_aprobacion_wh")));
        esperarDetalle(host2);
    }

    @Test
    public void dosToquesEnGuardarRegistranUnSoloClaim() throws Exception {
        FragmentActivity host = anfitrion();
        PopupClaims p = nuevoClaim(host);
        piezaElegida(host, p);
        escribir(p, R.id.et_descripcion_claim, "Fuga en la manguera de desagüe");
        // El segundo toque llega con el registro pendiente; un boton deshabilitado no recibe toques
        View guardar = vista(p, R.id.btnguardar);
        for (int i = 0; i < 2; i++) {
            if (guardar.isEnabled()) {
                guardar.performClick();
            }
        }
        esperarDetalle(host);
        dejarCorrer();
        assertEquals(3, cuantas("claims_wh"));
    }

    @Test
    public void cantidadConDecimalesNoGuardaElClaimSinSuPieza() {
        FragmentActivity host = anfitrion();
        PopupClaims p = nuevoClaim(host);
        View pieza = piezaElegida(host, p);
        ((EditText) pieza.findViewById(R.id.et_cantidad_dynamic)).setText("1.5");
        escribir(p, R.id.et_descripcion_claim, "Fuga en la manguera de desagüe");
        clic(p, R.id.btnguardar);
        // La pieza no se pierde en silencio: su Cantidad queda marcada y el claim no se envia
        assertEquals(View.VISIBLE, pieza.findViewById(R.id.tv_cantidad_error).getVisibility());
        dejarCorrer();
        assertEquals(2, cuantas("claims_wh"));
    }
}
