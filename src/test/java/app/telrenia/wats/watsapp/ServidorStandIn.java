package app.telrenia.wats.watsapp;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.telrenia.wats.watsapp.utils.App;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test helper for the stand-in server in stubs/ (a stand-in for the app's outside servers, not part of
 * the app). Starts {@code node stubs/server.js 0} once per JVM, points the app at it through the system
 * property {@code watsapp.servidor} and stops it when the JVM exits.
 *
 * Robolectric loads test classes again in its sandbox class loader, so a static field can't tell whether
 * the server runs: the JVM-wide system property does. When {@code watsapp.servidor} is already set (by an
 * earlier start, or by hand to a server started outside), nothing is started.
 */
public final class ServidorStandIn {

    private static final String PROPIEDAD = "watsapp.servidor";
    private static final Pattern LISTO = Pattern.compile("LISTO (\\d+)");

    private ServidorStandIn() {
    }

    /** Starts the server if it isn't running yet; returns its base URL, e.g. http://127.0.0.1:43123. */
    public static String iniciar() {
        synchronized (System.class) {
            String url = System.getProperty(PROPIEDAD);
            if (url != null) {
                return url;
            }
            try {
                File raiz = raizProyecto();
                File log = new File(raiz, "target/servidor-standin.log");
                log.getParentFile().mkdirs();
                ProcessBuilder pb = new ProcessBuilder("node", "stubs/server.js", "0")
                        .directory(raiz)
                        .redirectErrorStream(true)
                        .redirectOutput(log);
                pb.environment().put("WATSAPP_SALIR_CON_STDIN", "1");
                final Process proceso = pb.start();
                Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                    proceso.destroy();
                    try {
                        proceso.waitFor();
                    } catch (InterruptedException e) {
                        proceso.destroyForcibly();
                    }
                }));
                long limite = System.currentTimeMillis() + 30000;
                while (System.currentTimeMillis() < limite) {
                    String salida = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
                    Matcher m = LISTO.matcher(salida);
                    if (m.find()) {
                        url = "http://127.0.0.1:" + m.group(1);
                        System.setProperty(PROPIEDAD, url);
                        return url;
                    }
                    if (!proceso.isAlive()) {
                        throw new IllegalStateException("stand-in server ended: " + salida);
                    }
                    Thread.sleep(50);
                }
                proceso.destroyForcibly();
                throw new IllegalStateException("stand-in server did not print LISTO within 30 s; see " + log);
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("could not start the stand-in server", e);
            }
        }
    }

    /**
     * Reloads the seed data (stubs/datos/*.json); the app's calls are counted from here on (Espera.redQuieta), and its
     * notification socket (App opens it on start) is connected: the stand-in's notices don't wait for late sockets.
     */
    public static void reiniciar() {
        Espera.contarLlamadas();
        pedir("POST", "/backoffice/reiniciar", "{}");
        Espera.esperar(() -> App.getSocket().connected());
    }

    /** A table of the server's state as it is now. */
    public static JSONArray estado(String tabla) {
        try {
            return new JSONArray(pedir("GET", "/estado/" + tabla, null));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs a back-office action (a module's _backoffice.accion) with a JSON body; returns its answer. */
    public static JSONObject backoffice(String accion, JSONObject body) {
        try {
            return new JSONObject(pedir("POST", "/backoffice/" + accion, body == null ? "{}" : body.toString()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String pedir(String metodo, String ruta, String cuerpo) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(iniciar() + ruta).openConnection();
            con.setRequestMethod(metodo);
            con.setConnectTimeout(10000);
            con.setReadTimeout(30000);
            if (cuerpo != null) {
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream os = con.getOutputStream()) {
                    os.write(cuerpo.getBytes(StandardCharsets.UTF_8));
                }
            }
            int codigo = con.getResponseCode();
            InputStream is = codigo < 400 ? con.getInputStream() : con.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (is != null) {
                try (InputStream in = is) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        bytes.write(buf, 0, n);
                    }
                }
            }
            String texto = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            if (codigo >= 400) {
                throw new IllegalStateException(metodo + " " + ruta + " -> HTTP " + codigo + ": " + texto);
            }
            return texto;
        } catch (IOException e) {
            throw new IllegalStateException(metodo + " " + ruta + " failed", e);
        }
    }

    /** The nearest folder, from user.dir up, that holds stubs/server.js. */
    private static File raizProyecto() {
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            if (new File(dir, "stubs/server.js").isFile()) {
                return dir;
            }
        }
        throw new IllegalStateException("stubs/server.js not found above " + System.getProperty("user.dir"));
    }

    /**
     * Presses once with the server unreachable: waits for the app's error notice and accepts it; then, with the
     * server back, presses again.
     */
    public static void sinRed(Runnable pulsar) {
        String servidor = System.getProperty("watsapp.servidor");
        Dialog antes = ShadowDialog.getLatestDialog();
        System.setProperty("watsapp.servidor", "http://127.0.0.1:1");
        try {
            pulsar.run();
            Espera.esperar(() -> ShadowDialog.getLatestDialog() != antes && ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty("watsapp.servidor", servidor);
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Espera.idle();
        pulsar.run();
    }
}
