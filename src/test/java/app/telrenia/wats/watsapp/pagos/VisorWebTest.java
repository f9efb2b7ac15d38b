/*
 * Robolectric tests for the PDF viewers and the research screen. PopupVisorWeb, a support
 * fragment, and PopupVisorWebD, a platform fragment, are shown under the tag "VISOR" in a bare
 * AppCompatActivity. Each must load the PDF through the Google Docs gview embed URL and queue one
 * DownloadManager request for it, which assertDescarga checks. Once that download is marked
 * finished, closing the viewer must leave it queued, which cerrarTerminadaConservaElArchivo
 * checks. Other tests cover Back and stop during a full-screen video in VisorWebActivity and the
 * technician name on ResearchDataActivity.
 */
package app.telrenia.wats.watsapp.pagos;

import static app.telrenia.wats.watsapp.pagos.Apoyo.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.activity.ResearchDataActivity;
import app.telrenia.wats.watsapp.activity.VisorWebActivity;
import app.telrenia.wats.watsapp.fragments.PopupVisorWeb;
import app.telrenia.wats.watsapp.fragments.PopupVisorWebD;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;

/** Visor web de PDFs con descarga (como lo abren las pantallas de detalle y de evidencias) y la pantalla de research. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VisorWebTest {

    /**
     * Receipt URL of payment 303, rebuilt in preparar from the watsapp.servidor system property.
     */
    private String pdf;

    @BeforeClass
    public static void servidor() {
        ServidorStandIn.iniciar();
    }

    @Before
    public void preparar() {
        ServidorStandIn.reiniciar();
        Apoyo.sesionTecnico15();
        pdf = System.getProperty("watsapp.servidor") + "/Archivos/comprobantes/303.pdf";
    }

    @Test
    public void muestraElPdfYLaDescargaVaAlAdministradorDeDescargas() {
        // A bare AppCompatActivity is enough as host; no app screen is needed to show the dialog.
        AppCompatActivity pantalla = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PopupVisorWeb visor = PopupVisorWeb.newInstance(pdf, true, "F-5001");
        visor.show(pantalla.getSupportFragmentManager(), "VISOR");
        idle();

        WebView web = visor.getView().findViewById(R.id.wvnavegador);
        // The raw PDF URL is appended to the gview query without encoding.
        assertEquals("http://docs.google.com/gview?embedded=true&url=" + pdf, shadowOf(web).getLastLoadedUrl());
        View descargar = visor.getView().findViewById(R.id.fabaccion);
        assertEquals(View.VISIBLE, descargar.getVisibility());
        // The click must queue exactly one request, which assertDescarga checks.
        descargar.performClick();
        idle();
        assertDescarga(pantalla);
        cerrarTerminadaConservaElArchivo(pantalla, visor.getView());
    }

    @Test
    public void elVisorSeRecreaConSuArchivo() {
        ActivityController<AppCompatActivity> controlador = Robolectric.buildActivity(AppCompatActivity.class).setup();
        PopupVisorWeb.newInstance(pdf, true, "F-5001").show(controlador.get().getSupportFragmentManager(), "VISOR");
        idle();
        // Girar la pantalla recrea la actividad y el visor con su constructor vacio
        controlador.recreate();
        idle();
        PopupVisorWeb visor = (PopupVisorWeb) controlador.get().getSupportFragmentManager().findFragmentByTag("VISOR");
        // The restored viewer must still download the same PDF, so its URL has to survive
        // recreation.
        visor.getView().findViewById(R.id.fabaccion).performClick();
        idle();
        assertDescarga(controlador.get());
    }

    @Test
    public void elVisorDeEvidenciasTambienDescarga() {
        AppCompatActivity pantalla = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PopupVisorWebD visor = PopupVisorWebD.newInstance(pdf, true, "");
        // PopupVisorWebD lives in the platform fragment manager, not the support one.
        visor.show(pantalla.getFragmentManager(), "VISOR");
        // show only commits the transaction; executing it now gives the fragment its view before
        // getView is called.
        pantalla.getFragmentManager().executePendingTransactions();
        idle();

        WebView web = visor.getView().findViewById(R.id.wvnavegador);
        assertEquals("http://docs.google.com/gview?embedded=true&url=" + pdf, shadowOf(web).getLastLoadedUrl());
        visor.getView().findViewById(R.id.fabaccion).performClick();
        idle();
        assertDescarga(pantalla);
        cerrarTerminadaConservaElArchivo(pantalla, visor.getView());
    }

    @Test
    public void atrasEnUnVideoAPantallaCompletaVuelveALaPaginaSinCerrarElVisor() {
        // Built without extras; only its WebView and chrome client are used.
        ActivityController<VisorWebActivity> controlador = Robolectric.buildActivity(VisorWebActivity.class).setup();
        WebView web = controlador.get().findViewById(R.id.wvnavegador);
        // The chrome client the activity installed on its WebView is driven directly to simulate a
        // page entering full screen.
        WebChromeClient cliente = shadowOf(web).getWebChromeClient();
        // A one-element array lets the lambda count the hide callbacks, since captured locals must
        // be effectively final.
        int[] ocultado = {0};
        cliente.onShowCustomView(new View(controlador.get()), () -> ocultado[0]++);
        // Entering full screen hides the WebView.
        assertEquals(View.GONE, web.getVisibility());

        // Back during full screen must only leave it: the activity keeps running, the WebView
        // shows again and the callback runs once.
        controlador.get().onBackPressed();
        assertFalse(controlador.get().isFinishing());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(1, ocultado[0]);
        // al detenerse el visor tambien deja la pantalla completa
        cliente.onShowCustomView(new View(controlador.get()), () -> ocultado[0]++);
        // Pausing and stopping also leaves full screen, bringing the callback count to 2.
        controlador.pause().stop();
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(2, ocultado[0]);
    }

    @Test
    public void laPantallaDeResearchMuestraElNombreDelTecnico() {
        ResearchDataActivity research = Robolectric.buildActivity(ResearchDataActivity.class).setup().get();
        // The name comes from technician 15's session set in preparar.
        assertEquals("Juan Pérez Soto", Apoyo.texto(research, R.id.tvnombretecnico));
    }

    /** Ya terminada la descarga, Cerrar no la quita del administrador (quitarla borra el archivo bajado). */
    private void cerrarTerminadaConservaElArchivo(Context ctx, View visor) {
        // Ids 0 to 9 are scanned and each request found is marked successful before Cerrar is
        // clicked; the request count must stay at 1.
        ShadowDownloadManager descargas = shadowOf((DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE));
        for (long id = 0; id < 10; id++) {
            if (descargas.getRequest(id) != null) {
                shadowOf(descargas.getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
            }
        }
        visor.findViewById(R.id.pivcerrar).performClick();
        idle();
        assertEquals(1, descargas.getRequestCount());
    }

    private void assertDescarga(Context ctx) {
        // Exactly one request, looked up as the first id from 0 to 9 that has one. Its URI must be
        // the PDF URL and its title the file name "303.pdf".
        ShadowDownloadManager descargas = shadowOf((DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, descargas.getRequestCount());
        DownloadManager.Request pedido = null;
        for (long id = 0; pedido == null && id < 10; id++) {
            pedido = descargas.getRequest(id);
        }
        assertEquals(pdf, shadowOf(pedido).getUri().toString());
        assertEquals("303.pdf", shadowOf(pedido).getTitle().toString());
    }
}
