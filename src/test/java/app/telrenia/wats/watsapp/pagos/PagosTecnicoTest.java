/*
 * Robolectric tests for the technician payments screen, which open PagosTecnicoActivity with
 * technician 15's session and wait until both the pending and the paid fragment show a list with
 * an adapter. They then check the rows, the breakdown dialog tagged "VISOR", the XML invoice
 * upload through a document picker and the receipt web viewer. Server state is started once per
 * class and reset, with the session, before every test, so counts and uploaded files never carry
 * over between tests. abrir and lista find the lists, and Documentos answers the queries made on
 * the picked document URI.
 */
package app.telrenia.wats.watsapp.pagos;

import static app.telrenia.wats.watsapp.Espera.etiqueta;
import static app.telrenia.wats.watsapp.pagos.Apoyo.esperar;
import static app.telrenia.wats.watsapp.pagos.Apoyo.fila;
import static app.telrenia.wats.watsapp.pagos.Apoyo.idle;
import static app.telrenia.wats.watsapp.pagos.Apoyo.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.activity.PagosTecnicoActivity;
import app.telrenia.wats.watsapp.adapters.PagosTecnicoDataAdapter;
import app.telrenia.wats.watsapp.fragments.PagosTecnicoFragment;
import app.telrenia.wats.watsapp.fragments.PagosTecnicoPendientesFragment;
import app.telrenia.wats.watsapp.holders.PagosTecnicoDataHolder;
import app.telrenia.wats.watsapp.models.GestionPagosTecnicoModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** Mis pagos: pendientes y pagados, desglose por ticket, factura de un pago por aceptar y comprobante. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PagosTecnicoTest {

    /**
     * Authority used both to register Documentos and to build the picked document URI; the two
     * must match so the resolver sends the query to Documentos.
     */
    private static final String DOCUMENTOS = "com.android.externalstorage.documents";

    @BeforeClass
    public static void servidor() {
        // Runs once before any test of the class; preparar below resets it per test.
        ServidorStandIn.iniciar();
    }

    @Before
    public void preparar() {
        // The reset keeps the file record added by the upload test from changing the count of one
        // that another test expects.
        ServidorStandIn.reiniciar();
        // Technician 15 by default; tests that need technician 22 overwrite user_id and user_id_p
        // afterwards.
        Apoyo.sesionTecnico15();
    }

    @Test
    public void listasPendientesYPagadosYDesgloseDeUnPago() {
        // abrir returns only once both lists have adapters, so the counts below are read after the
        // data have loaded.
        PagosTecnicoActivity pagos = abrir();
        RecyclerView pendientes = lista(pagos, PagosTecnicoPendientesFragment.class);
        RecyclerView pagados = lista(pagos, PagosTecnicoFragment.class);

        assertEquals(2, pendientes.getAdapter().getItemCount());
        assertTrue(Apoyo.anchoTitulo(pagos) > 0);
        View primero = fila(pendientes, 0);
        assertEquals("Servicios de diciembre", texto(primero, R.id.tv_vc_concepto));
        assertEquals("Pendiente por aceptar", texto(primero, R.id.tv_estatus_pago));
        // The list card shows the float total with one decimal, "$1160.0", while the breakdown
        // dialog below shows whole amounts such as "$1160".
        assertEquals("$1160.0", texto(primero, R.id.tv_f_costo_total));
        assertEquals("Pendiente por pagar", texto(fila(pendientes, 1), R.id.tv_estatus_pago));
        assertEquals(1, pagados.getAdapter().getItemCount());
        assertEquals("Pagado", texto(fila(pagados, 0), R.id.tv_estatus_pago));

        // The card opens a DialogFragment tagged "VISOR"; idle() runs the pending transaction so
        // findFragmentByTag can see it.
        primero.findViewById(R.id.cv_detalle).performClick();
        idle();
        DialogFragment detalle = (DialogFragment) pagos.getSupportFragmentManager().findFragmentByTag("VISOR");
        View vista = detalle.getView();
        RecyclerView renglones = vista.findViewById(R.id.rvpagosdetalle);
        assertEquals(2, renglones.getAdapter().getItemCount());
        assertEquals("F-5002", texto(fila(renglones, 1), R.id.tv_folio_ticket));
        // Subtotal 1000 plus IVA 160 (16 % of 1000) gives the total of 1160.
        assertEquals("$1000", texto(vista, R.id.tv_subtotal));
        assertEquals("$160", texto(vista, R.id.tv_iva));
        assertEquals("$1160", texto(vista, R.id.tv_total));
        // cada importe lleva su nombre encima
        assertEquals("Subtotal", etiqueta(vista.findViewById(R.id.tv_subtotal)));
        assertEquals("IVA", etiqueta(vista.findViewById(R.id.tv_iva)));
        assertEquals("Total", etiqueta(vista.findViewById(R.id.tv_total)));

        // un pago sin renglones de desglose (el 304, de la tecnica 22) abre su detalle igual
        Apoyo.preferencias().edit().putString("user_id", "22").putString("user_id_p", "22").commit();
        // A new activity is built after switching both ids to 22 so it loads technician 22's
        // payments; the first activity keeps the list it already has.
        PagosTecnicoActivity otra = Robolectric.buildActivity(PagosTecnicoActivity.class).setup().get();
        // Only the pending list is needed here, so the wait skips the paid one.
        esperar(() -> lista(otra, PagosTecnicoPendientesFragment.class) != null);
        fila(lista(otra, PagosTecnicoPendientesFragment.class), 0).findViewById(R.id.cv_detalle).performClick();
        idle();
        DialogFragment sinRenglones = (DialogFragment) otra.getSupportFragmentManager().findFragmentByTag("VISOR");
        // Payment 304 has no breakdown rows, so only the dialog being shown is asserted.
        assertTrue(sinRenglones.getDialog().isShowing());
    }

    @Test
    public void pagadoSinRenglonesDeDesgloseAbreSuDetalle() {
        // El 305, de la tecnica 22, ya pagado y sin renglones de desglose.
        Apoyo.preferencias().edit().putString("user_id", "22").putString("user_id_p", "22").commit();
        // abrir waits for both lists of technician 22.
        PagosTecnicoActivity pagos = abrir();
        // The only paid row expected here is payment 305.
        fila(lista(pagos, PagosTecnicoFragment.class), 0).findViewById(R.id.cv_detalle).performClick();
        idle();
        DialogFragment detalle = (DialogFragment) pagos.getSupportFragmentManager().findFragmentByTag("VISOR");
        assertTrue(detalle.getDialog().isShowing());
    }

    @Test
    public void renglonRecicladoDeUnPagadoNoQuedaPagado() {
        // La lista de pagados lleva tambien los eliminados (estatus 5).
        ArrayList<GestionPagosTecnicoModel> filas = new ArrayList<>();
        // The two models differ in the fifth argument, 4 for the first and 5 for the second, which
        // the note above calls the deleted status.
        filas.add(new GestionPagosTecnicoModel("Servicios de octubre", 303, 15, 1, 4, 0, 1160f, 1000f, "", "", "", new ArrayList<>()));
        filas.add(new GestionPagosTecnicoModel("Servicios de septiembre", 306, 15, 1, 5, 0, 580f, 500f, "", "", "", new ArrayList<>()));
        PagosTecnicoActivity pagos = abrir();
        // The adapter is built by hand, with null for its last two arguments, so one holder can be
        // bound twice without a RecyclerView.
        PagosTecnicoDataAdapter adaptador = new PagosTecnicoDataAdapter(pagos, filas, null, null);
        // View type 0 with a bare FrameLayout parent is enough to inflate a row.
        PagosTecnicoDataHolder fila = adaptador.onCreateViewHolder(new FrameLayout(pagos), 0);
        // Binding position 0 and then position 1 into the same holder imitates recycling; the
        // second bind must clear the text the first one set.
        adaptador.onBindViewHolder(fila, 0);
        assertEquals("Pagado", fila._tvPagoTxt.getText().toString());
        // el renglon del pagado, reciclado para el eliminado, ya no dice "Pagado"
        adaptador.onBindViewHolder(fila, 1);
        // The status-5 row shows an empty status, not the "Pagado" left by the earlier bind.
        assertEquals("", fila._tvPagoTxt.getText().toString());
    }

    @Test
    public void subeLaFacturaXmlDeUnPagoPorAceptar() throws Exception {
        // The invoice is written to the Download folder of external storage, matching the document
        // id "primary:Download/factura_301.xml" used below.
        File xml = new File(Environment.getExternalStorageDirectory(), "Download/factura_301.xml");
        xml.getParentFile().mkdirs();
        try (FileOutputStream salida = new FileOutputStream(xml)) {
            // A minimal CFDI root whose Total equals the payment's 1160.
            salida.write("<cfdi:Comprobante Total=\"1160\"/>".getBytes(StandardCharsets.UTF_8));
        }
        // Registers Documentos under DOCUMENTOS so resolver calls on the picked URI reach it.
        Robolectric.setupContentProvider(Documentos.class, DOCUMENTOS);

        PagosTecnicoActivity pagos = abrir();
        RecyclerView pendientes = lista(pagos, PagosTecnicoPendientesFragment.class);
        // The first pending row is payment 301, the one pending acceptance.
        fila(pendientes, 0).findViewById(R.id.btnsubirfactura_xml).performClick();
        // Robolectric records the picker intent instead of launching it, so its action and MIME
        // type can be asserted.
        Intent selector = shadowOf(pagos).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, selector.getAction());
        assertEquals("text/xml", selector.getType());

        Uri elegido = DocumentsContract.buildDocumentUri(DOCUMENTOS, "primary:Download/factura_301.xml");
        // Delivers RESULT_OK with the document URI, as if the user had picked factura_301.xml.
        shadowOf(pagos).receiveResult(selector, Activity.RESULT_OK, new Intent().setData(elegido));
        // The upload is asynchronous; polling until exactly one file record exists.
        esperar(() -> ServidorStandIn.estado("pagos_archivos").length() == 1);

        JSONObject archivo = ServidorStandIn.estado("pagos_archivos").getJSONObject(0);
        assertEquals(301, archivo.getInt("id_tecnico_cuentasxpagar"));
        assertEquals(1, archivo.getInt("i_tipo_archivo"));
        // vc_nombre matches the DISPLAY_NAME that Documentos.query returns, the last segment of
        // the document id.
        assertEquals("factura_301.xml", archivo.getString("vc_nombre"));
        JSONArray tabla = ServidorStandIn.estado("pagos_tecnico");
        // Only the suffix of the stored path is checked.
        assertTrue(tabla.getJSONObject(0).getString("vc_xml_factura").endsWith("/factura_301.xml"));
        // la lista se vuelve a pedir tras la subida
        esperar(() -> pendientes.getAdapter() != null && pendientes.getAdapter().getItemCount() == 2);
    }

    @Test
    public void elComprobanteDeUnPagoSeVeEnElVisorWeb() {
        PagosTecnicoActivity pagos = abrir();
        RecyclerView pagados = lista(pagos, PagosTecnicoFragment.class);
        // The first paid row is payment 303, whose receipt is 303.pdf.
        fila(pagados, 0).findViewById(R.id.btnvercomprobantepago).performClick();
        idle();

        DialogFragment visor = (DialogFragment) pagos.getSupportFragmentManager().findFragmentByTag("VISOR");
        assertNotNull(visor);
        WebView web = visor.getView().findViewById(R.id.wvnavegador);
        // Expected URL is the server base from the watsapp.servidor system property plus the
        // receipt path.
        assertEquals(System.getProperty("watsapp.servidor") + "/Archivos/comprobantes/303.pdf", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Builds and sets up the activity, then polls until lista finds a loaded list in both
     * fragments.
     */
    private static PagosTecnicoActivity abrir() {
        PagosTecnicoActivity pagos = Robolectric.buildActivity(PagosTecnicoActivity.class).setup().get();
        esperar(() -> lista(pagos, PagosTecnicoPendientesFragment.class) != null && lista(pagos, PagosTecnicoFragment.class) != null);
        return pagos;
    }

    /**
     * Both fragments use the id rvpagospendientes for their list, so the fragment class picks
     * which one is returned. The result is null while no such fragment has a view or its list has
     * no adapter yet, which lets callers poll until the data are loaded.
     */
    private static RecyclerView lista(PagosTecnicoActivity pagos, Class<? extends Fragment> clase) {
        for (Fragment f : pagos.getSupportFragmentManager().getFragments()) {
            if (clase.isInstance(f) && f.getView() != null) {
                RecyclerView rv = f.getView().findViewById(R.id.rvpagospendientes);
                // Only the first matching fragment with a view is looked at; a null adapter ends
                // the search with null.
                return rv.getAdapter() != null ? rv : null;
            }
        }
        return null;
    }

    /** El proveedor de documentos del dispositivo (el selector de archivos devuelve sus URIs). */
    public static class Documentos extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores projection, selection and sort and returns one row holding only DISPLAY_NAME:
         * the text after the last '/' of the document id, so "primary:Download/factura_301.xml"
         * gives "factura_301.xml", and an id with no '/' is returned whole because lastIndexOf
         * yields -1.
         */
        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            String id = DocumentsContract.getDocumentId(uri);
            c.addRow(new Object[]{id.substring(id.lastIndexOf('/') + 1)});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // The type depends only on the URI's ending: ".xml" gives "text/xml" and anything else
            // "application/pdf".
            return uri.toString().endsWith(".xml") ? "text/xml" : "application/pdf";
        }

        /**
         * insert, delete and update do nothing, returning null or 0 rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }
}
