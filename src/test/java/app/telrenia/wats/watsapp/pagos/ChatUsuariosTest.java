/*
 * Tests the chat of a ticket, ChatUsuarios, as technician 15, set up by Apoyo.sesionTecnico15. A
 * socket.io client acts as the ticket's customer in the same room. Before each test
 * ServidorStandIn is reset, and that client connects to the URL in the system property
 * watsapp.servidor and joins SALA. Every event it receives is queued in recibidos as
 * "event|payload". The tests then compare that queue, the conversation list's adapter and the
 * stored messages from ServidorStandIn.estado("chat_mensajes"). abrirChat opens ticket 5001 and
 * waits for its two history messages. Galeria is a content provider registered for the gallery
 * test, and its static ruta decides the file path it reports.
 */
package app.telrenia.wats.watsapp.pagos;

import static app.telrenia.wats.watsapp.pagos.Apoyo.camaraTomaFoto;
import static app.telrenia.wats.watsapp.pagos.Apoyo.dejarCorrer;
import static app.telrenia.wats.watsapp.pagos.Apoyo.esperar;
import static app.telrenia.wats.watsapp.pagos.Apoyo.fila;
import static app.telrenia.wats.watsapp.pagos.Apoyo.idle;
import static app.telrenia.wats.watsapp.pagos.Apoyo.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.activity.ChatUsuarios;
import app.telrenia.wats.watsapp.utils.App;

import io.socket.client.IO;
import io.socket.client.Socket;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** Chat de un ticket con el cliente, por el socket de la app y el servicio web. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChatUsuariosTest {

    /**
     * The room both test sockets join; the app's own join into it is later seen in recibidos.
     */
    private static final String SALA = "sala_5001_15_31";
    /**
     * Created per test in preparar and disconnected in cerrar.
     */
    private Socket cliente;
    /**
     * Socket.io handlers run on the client library's own thread while the test thread reads, hence
     * a concurrent queue.
     */
    private final Queue<String> recibidos = new ConcurrentLinkedQueue<>();

    @BeforeClass
    public static void servidor() {
        ServidorStandIn.iniciar();
    }

    @Before
    public void preparar() throws Exception {
        ServidorStandIn.reiniciar();
        Apoyo.sesionTecnico15();
        // El cliente del ticket, del otro lado de la sala
        IO.Options opciones = new IO.Options();
        // forceNew gives this socket its own connection instead of sharing one with other sockets
        // to the same server.
        opciones.forceNew = true;
        cliente = IO.socket(System.getProperty("watsapp.servidor"), opciones);
        for (String evento : new String[]{"entrarChat", "mandarMensaje", "mandarMensajeImagen"}) {
            // org.json escapes "/" as "\/" in toString, so that is undone here; otherwise checks
            // such as contains("/Archivos/5001/") could never match.
            cliente.on(evento, args -> recibidos.add(evento + "|" + args[0].toString().replace("\\/", "/")));
        }
        cliente.connect();
        // Polls connected() until the handshake finishes.
        esperar(cliente::connected);
        cliente.emit("entrarChat", new JSONObject().put("nombre", "Laura Méndez").put("sala", SALA));
        // El cliente ya esta en la sala cuando ve entrar a otro; si no, la app podria entrar antes y el no verlo
        Socket otro = IO.socket(System.getProperty("watsapp.servidor"), opciones);
        JSONObject entrada = new JSONObject().put("nombre", "Otro cliente").put("sala", SALA);
        otro.connect();
        esperar(() -> {
            // Emitted again on each poll, so a join sent before the first client was ready keeps
            // being repeated until that client reports it.
            otro.emit("entrarChat", entrada);
            return recibidos.stream().anyMatch(r -> r.startsWith("entrarChat|") && r.contains("Otro cliente"));
        });
        // Only needed to prove the room works, so it is disconnected before the test starts.
        otro.disconnect();
    }

    @After
    public void cerrar() {
        // Disconnects the test's socket after each test, whether it passed or failed.
        cliente.disconnect();
    }

    @Test
    public void historialMensajeEnviadoYRecibidoYMensajeVacioNoSeEnvia() throws Exception {
        // The controller is kept so the activity can be paused, stopped and destroyed at the end.
        ActivityController<ChatUsuarios> controlador = abrirChat();
        ChatUsuarios chat = controlador.get();
        RecyclerView conversacion = chat.findViewById(R.id.rvconversacion);
        // History row 0 shows in text_message_body and row 1 in text_message_bodyReceive, the two
        // sides of the conversation.
        assertEquals("Hola, ¿a qué hora llega?", texto(fila(conversacion, 0), R.id.text_message_body));
        assertEquals("Llego en una hora", texto(fila(conversacion, 1), R.id.text_message_bodyReceive));
        // la app entro a la sala del ticket
        esperar(() -> recibidos.stream().anyMatch(r -> r.startsWith("entrarChat|") && r.contains("Juan Pérez Soto")));

        ((EditText) chat.findViewById(R.id.etmensajeescribir)).setText("Voy en camino");
        chat.findViewById(R.id.btnenviarmensaje).performClick();
        // The other side receives the text together with the sender's name.
        esperar(() -> recibidos.stream().anyMatch(r -> r.startsWith("mandarMensaje|") && r.contains("Voy en camino") && r.contains("Juan Pérez Soto")));
        // The sent text is stored as the third message.
        esperar(() -> mensajes().length() == 3);
        assertEquals("Voy en camino", mensajes().getJSONObject(2).getString("vc_mensaje"));
        assertEquals(3, conversacion.getAdapter().getItemCount());

        // A message from the client socket becomes the fourth row, shown in the same body view as
        // history row 0.
        cliente.emit("mandarMensaje", new JSONObject().put("mensaje", "Gracias, lo espero"));
        esperar(() -> conversacion.getAdapter().getItemCount() == 4);
        assertEquals("Gracias, lo espero", texto(fila(conversacion, 3), R.id.text_message_body));

        // "Esta escribiendo" agrega un renglon que se quita cuando deja de escribir.
        cliente.emit("estaEscribiendo", new JSONObject());
        // The typing notice adds a fifth row, and parodeEscribir removes it, back to four.
        esperar(() -> conversacion.getAdapter().getItemCount() == 5);
        cliente.emit("parodeEscribir", new JSONObject());
        esperar(() -> conversacion.getAdapter().getItemCount() == 4);

        ((EditText) chat.findViewById(R.id.etmensajeescribir)).setText("   ");
        // A message of only spaces is not sent: after a second of dejarCorrer, neither the list
        // nor the stored messages grow.
        chat.findViewById(R.id.btnenviarmensaje).performClick();
        dejarCorrer();
        assertEquals(4, conversacion.getAdapter().getItemCount());
        assertEquals(3, mensajes().length());

        // Salir del chat deja conectado el socket de la app (las notificaciones van por el)
        controlador.pause().stop().destroy();
        // Destroying the chat activity leaves the shared socket from App connected.
        assertTrue(App.getSocket().connected());
    }

    @Test
    public void fotoEnviadaSeVeEnLaConversacionYSeAbreAPantallaCompleta() throws Exception {
        // Registers a camera app for ACTION_IMAGE_CAPTURE, so the attach choice can start one.
        Apoyo.hayCamara();
        ChatUsuarios chat = abrirChat().get();
        RecyclerView conversacion = chat.findViewById(R.id.rvconversacion);

        // Opens the source dialog, whose negative button picks the camera.
        chat.findViewById(R.id.imbtnadjuntarimagen).performClick();
        idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // camaraTomaFoto writes a small JPEG into the empty file the screen passed and returns
        // RESULT_OK.
        camaraTomaFoto(chat);

        // The photo becomes the third row and is also stored as the third message.
        esperar(() -> conversacion.getAdapter().getItemCount() == 3);
        esperar(() -> mensajes().length() == 3);
        JSONObject registrado = mensajes().getJSONObject(2);
        String url = registrado.getString("vc_mensaje");
        // The stored message text is the uploaded file's URL, under the folder of ticket 5001.
        assertTrue(url, url.startsWith(System.getProperty("watsapp.servidor") + "/Archivos/5001/"));
        assertEquals(1, registrado.getInt("id_ticket_chat"));
        // Requesting that URL answers 200, so the uploaded file is served.
        HttpURLConnection archivo = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, archivo.getResponseCode());
        archivo.disconnect();
        // The client also receives the image event carrying that URL.
        esperar(() -> recibidos.stream().anyMatch(r -> r.startsWith("mandarMensajeImagen|") && r.contains("/Archivos/5001/")));

        // The photo sent by the app shows in row 2's imgderecho view.
        View foto = fila(conversacion, 2).findViewById(R.id.imgderecho);
        assertEquals(View.VISIBLE, foto.getVisibility());
        foto.performClick();
        idle();
        // Tapping the photo adds a DialogFragment tagged "Visor de imagenes" to the platform
        // fragment manager.
        DialogFragment visor = (DialogFragment) chat.getFragmentManager().findFragmentByTag("Visor de imagenes");
        assertNotNull(visor);
        // The progress bar is hidden once the viewer has finished loading the image.
        esperar(() -> visor.getView().findViewById(R.id.pbprogress).getVisibility() == View.GONE);
        visor.getView().findViewById(R.id.imvbackarrow).performClick();
        idle();
        // The back arrow removes the viewer fragment.
        assertTrue(chat.getFragmentManager().findFragmentByTag("Visor de imagenes") == null);
    }

    @Test
    public void unaFotoDeLaGaleriaSinPermisosDeAlmacenamiento() throws Exception {
        // Registers Galeria under the authority galeria.prueba, which the content URIs below point
        // at.
        Robolectric.setupContentProvider(Galeria.class, "galeria.prueba");
        // Android 13 and later grant no legacy storage permission; picking a photo needs none.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ChatUsuarios chat = abrirChat().get();
        // A real JPEG with an upper-case .JPG name, in the app's external DCIM folder.
        java.io.File foto = new java.io.File(chat.getExternalFilesDir(android.os.Environment.DIRECTORY_DCIM), "IMG_0008.JPG");
        android.graphics.Bitmap imagen = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream salida = new java.io.FileOutputStream(foto)) {
            imagen.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, salida);
        }
        try {
            chat.findViewById(R.id.imbtnadjuntarimagen).performClick();
            idle();
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            // The intent the gallery was started with, reused to deliver both results.
            Intent galeria = org.robolectric.Shadows.shadowOf(chat).getNextStartedActivityForResult().intent;
            // A .jpeg is not sent, and the chat stays open.
            org.robolectric.Shadows.shadowOf(chat).receiveResult(galeria, android.app.Activity.RESULT_OK,
                    new Intent().setData(android.net.Uri.parse("content://galeria.prueba/fotos/7")));
            // Gives the first result a second to act before the stored count is checked.
            dejarCorrer();
            assertTrue(!chat.isFinishing());
            assertEquals(2, mensajes().length());
            // query ignores the URI and returns ruta, so changing it makes the second result,
            // photo 8, resolve to the file written above.
            Galeria.ruta = foto.getAbsolutePath();
            org.robolectric.Shadows.shadowOf(chat).receiveResult(galeria, android.app.Activity.RESULT_OK,
                    new Intent().setData(android.net.Uri.parse("content://galeria.prueba/fotos/8")));
            // That pick is uploaded and stored as the third message.
            esperar(() -> mensajes().length() == 3);
            assertTrue(mensajes().getJSONObject(2).getString("vc_mensaje").contains("/Archivos/5001/"));
        } finally {
            // The static path is restored even if an assertion failed, so later tests start from
            // the default.
            Galeria.ruta = "/storage/emulated/0/DCIM/Camera/IMG_0007.jpeg";
        }
    }

    /** La galeria del dispositivo: la foto elegida es un .jpeg. */
    public static class Galeria extends android.content.ContentProvider {
        /**
         * Static, so the test can change what the provider reports between two results.
         */
        static String ruta = "/storage/emulated/0/DCIM/Camera/IMG_0007.jpeg";

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) {
            // One column, MediaStore's DATA, with a single row holding ruta, whatever the URI.
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{android.provider.MediaStore.Files.FileColumns.DATA});
            c.addRow(new Object[]{ruta});
            return c;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // Every URI is reported as image/jpeg.
            return "image/jpeg";
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) {
            // Writes are not supported and do nothing.
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void unTicketSinChatDejaLaConversacionCerrada() {
        // Ticket 5002, opened for the same client detail id; the test expects it to have no chat.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChatUsuarios.class)
                .putExtra("id_ticket", "5002").putExtra("id_cliente_detalle", "31");
        ChatUsuarios chat = Robolectric.buildActivity(ChatUsuarios.class, intent).setup().get();
        dejarCorrer();
        // After a second of dejarCorrer, the send button and the text field are disabled and the
        // list is empty.
        assertEquals(false, chat.findViewById(R.id.btnenviarmensaje).isEnabled());
        assertEquals(false, chat.findViewById(R.id.etmensajeescribir).isEnabled());
        assertEquals(0, ((RecyclerView) chat.findViewById(R.id.rvconversacion)).getAdapter().getItemCount());
    }

    private ActivityController<ChatUsuarios> abrirChat() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChatUsuarios.class)
                .putExtra("id_ticket", "5001").putExtra("id_cliente_detalle", "31");
        // setup() runs create, start and resume.
        ActivityController<ChatUsuarios> controlador = Robolectric.buildActivity(ChatUsuarios.class, intent).setup();
        RecyclerView conversacion = controlador.get().findViewById(R.id.rvconversacion);
        // Returns only after the two history messages are in the list.
        esperar(() -> conversacion.getAdapter().getItemCount() == 2);
        return controlador;
    }

    private static JSONArray mensajes() {
        // The chat messages recorded by ServidorStandIn, read fresh on each call.
        return ServidorStandIn.estado("chat_mensajes");
    }
}
