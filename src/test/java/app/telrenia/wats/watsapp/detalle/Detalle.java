/*
 * Helpers for the ticket-detail tests. preparar resets ServidorStandIn and seeds the session
 * preferences, permissions and a GPS fix. abrir and abrirControlado then launch
 * DetalleServicioActivity with the preferences and extras the lists pass, and block until the
 * title shows the ticket's folio. The lookups (texto, dialogo, vistaEnDialogo, mensajeDialogo)
 * read views or dialogs already on screen, and each wait goes through esperar, which drives the
 * main looper between checks. ticket and estatus read ServidorStandIn's ticket table, so a test
 * can check what the screen sent.
 */
package app.telrenia.wats.watsapp.detalle;

import static app.telrenia.wats.watsapp.whactividad.EvidenciasWHTest.foto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.telrenia.wats.watsapp.Espera;
import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.activity.DetalleServicioActivity;

/** Shared steps of the ticket-detail tests: session, opening a ticket as the lists do, waiting for the stand-in. */
final class Detalle {

    /**
     * Kept as a string because it goes into preferences as text. The assignment step in
     * DetalleServicioTest uses the same 15 as a number.
     */
    static final String TECNICO = "15";

    private Detalle() {
    }

    /** Fresh stand-in state, the logged-in technician's preferences, permissions and a GPS fix. */
    static void preparar() {
        // Runs before every test, while DetalleServicioTest calls ServidorStandIn.iniciar only
        // once per class.
        ServidorStandIn.reiniciar();
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so no runtime permission request interrupts a flow. CALL_PHONE covers
        // the ACTION_CALL that the client's phone button starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        // commit writes synchronously, so the values are in place before the activity is built
        // later in the same test.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("user_id", TECNICO).putString("user_id_c_tecnico", "7").putString("user_name", "Juan Pérez Soto")
                .putString("user_email", "juan.perez@correo.example").commit();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // setTime gives the fix the current wall-clock time rather than zero. Both providers were
        // enabled first, and simulateLocation hands this fix to the shadow LocationManager.
        Location fijo = new Location(LocationManager.GPS_PROVIDER);
        fijo.setLatitude(19.3656);
        fijo.setLongitude(-99.1802);
        fijo.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fijo);
    }

    /**
     * Opens the general detail the way the active-services list does (ServicioActivoAdapterLV): preferences
     * id_ticket and id_negocio, extras id_ticket, from_licitacion "0" and id_negocio as an int; then waits for the
     * detail reply (the folio in the title).
     */
    static DetalleServicioActivity abrir(int idTicket) {
        // get() returns the same activity that abrirControlado already waited on.
        return abrirControlado(idTicket).get();
    }

    /**
     * Returns the controller rather than the activity so a test can call recreate() on it. The
     * preference id_negocio is the string "1", while the extra is the int 1.
     */
    static ActivityController<DetalleServicioActivity> abrirControlado(int idTicket) {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("id_ticket", String.valueOf(idTicket)).putString("id_negocio", "1").commit();
        Intent intent = new Intent(app, DetalleServicioActivity.class)
                .putExtra("id_ticket", String.valueOf(idTicket)).putExtra("from_licitacion", "0").putExtra("id_negocio", 1);
        // setup() takes the activity through create, start, resume and visible, so its own
        // requests are already issued when esperar starts polling.
        ActivityController<DetalleServicioActivity> c = Robolectric.buildActivity(DetalleServicioActivity.class, intent).setup();
        DetalleServicioActivity a = c.get();
        // For ticket 200 this waits until the title contains "T-200". The full title is asserted
        // in DetalleServicioTest.
        esperar(() -> texto(a, R.id.tvtituloactivity).contains("T-" + idTicket));
        return c;
    }

    /**
     * A missing id gives a NullPointerException and a non-TextView gives a ClassCastException;
     * either one fails the test.
     */
    static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Same lookup on any view, e.g. an accordion child or a RecyclerView row built outside the
     * activity.
     */
    static String texto2(android.view.View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The answer view with that tag among the rows a checklist/survey adapter builds (as the list shows them). */
    static android.view.View vistaConTag(android.widget.ListView lista, String tag) {
        // getView with a null convertView builds each row anew, so every adapter row is searched,
        // not just the ones the ListView has laid out. The result is null when no row holds the
        // tag.
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            android.view.View v = lista.getAdapter().getView(i, null, lista).findViewWithTag(tag);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The button with that text in the latest dialog (e.g. the evidence source chooser). */
    static android.view.View botonDeDialogo(String texto) {
        // Only the most recently created dialog is searched, even if older ones are still open.
        Dialog d = ShadowDialog.getLatestDialog();
        java.util.ArrayList<android.view.View> encontradas = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches displayed text without regard to case and by containment,
        // so when several views match, the first one found is returned.
        d.getWindow().getDecorView().findViewsWithText(encontradas, texto, android.view.View.FIND_VIEWS_WITH_TEXT);
        if (encontradas.isEmpty()) {
            fail("No hay botón " + texto);
        }
        return encontradas.get(0);
    }

    /** The view with that id in the most recent showing dialog that has it (custom confirm dialogs). */
    static android.view.View vistaEnDialogo(int id) {
        java.util.List<Dialog> dialogos = ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog back and skips dismissed or windowless ones, so an
        // older dialog still open under a newer one is found.
        for (int i = dialogos.size() - 1; i >= 0; i--) {
            Dialog d = dialogos.get(i);
            android.view.View v = d.isShowing() && d.getWindow() != null ? d.getWindow().getDecorView().findViewById(id) : null;
            if (v != null) {
                return v;
            }
        }
        // fail throws an AssertionError, so the null return is never reached.
        fail("Ningún diálogo tiene la vista");
        return null;
    }

    /** A finger tap (down and up), for the buttons that listen to touches instead of clicks. */
    static void tocar(android.view.View v) {
        // Both events share the down time t, and the up event comes 50 ms later at point (5,5) in
        // the view's coordinates. idle() then runs what the listener posted.
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    /**
     * performClick reaches only the OnClickListener; buttons driven by touch need tocar.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        // Runs the tasks due now on the main looper without moving its clock forward. Use esperar
        // when delayed posts or replies from the server must arrive.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Polls (running the main looper and its delayed tasks) until the condition holds with the app's answers run, or fails after 15 s. */
    static void esperar(BooleanSupplier condicion) {
        // The deadline is 15000 ms of real time. Each round moves the looper clock 100 ms so
        // delayed posts come due, and the sleeps below give real time to work on other threads.
        long fin = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < fin) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // Because && stops early, condicion is evaluated only once Espera.redQuieta() returns
            // true.
            if (Espera.redQuieta() && condicion.getAsBoolean()) {
                return;
            }
            SystemClock.sleep(20);
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // Restores the interrupt flag, and the loop keeps going until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        fail("La condición no se cumplió a tiempo");
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T dialogo(FragmentActivity a, Class<T> clase) {
        // Returns the first top-level fragment of that class, or null; child fragments are not
        // searched. Any Fragment subclass works, e.g. FragmentProducto.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (clase.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    static <T extends DialogFragment> T esperarDialogo(FragmentActivity a, Class<T> clase) {
        // Also waits for getView(), so the caller can look up views in it at once. dialogo is
        // re-evaluated on each round.
        esperar(() -> dialogo(a, clase) != null && dialogo(a, clase).getView() != null);
        return dialogo(a, clase);
    }

    static String mensajeDialogo() {
        // A null latest dialog also yields "" because instanceof is false for null. The platform
        // AlertDialog's message comes from its shadow, and the AppCompat one's is read from the
        // android.R.id.message view.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof android.app.AlertDialog) {
            return String.valueOf(shadowOf((android.app.AlertDialog) d).getMessage());
        }
        if (d instanceof androidx.appcompat.app.AlertDialog) {
            TextView m = d.findViewById(android.R.id.message);
            return m == null ? "" : m.getText().toString();
        }
        return "";
    }

    static JSONObject ticket(int idTicket) throws Exception {
        // Linear scan of the tickets array that ServidorStandIn.estado returns. The result is null
        // when no entry has that id_ticket.
        JSONArray t = ServidorStandIn.estado("tickets");
        for (int i = 0; i < t.length(); i++) {
            if (t.getJSONObject(i).getInt("id_ticket") == idTicket) {
                return t.getJSONObject(i);
            }
        }
        return null;
    }

    static String estatus(int idTicket) throws Exception {
        JSONObject t = ticket(idTicket);
        // Formats the pair as status/substatus, e.g. 5 and 10 give "5/10". An unknown id makes t
        // null, and this line then throws a NullPointerException.
        return t.get("id_status_ticket") + "/" + t.get("id_substatus_ticket");
    }

    /** Whether a "please wait" spinner is still up. */
    static boolean esperaAbierta() {
        // Only a platform ProgressDialog that is still showing counts; other dialogs are ignored.
        return ShadowDialog.getShownDialogs().stream().anyMatch((d) -> d instanceof android.app.ProgressDialog && d.isShowing());
    }

    static Intent siguiente(Activity a) {
        // Each call removes and returns the next intent the activity started, or null when none
        // are left.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Answers the gallery pick the screen just asked for with a fresh photo. */
    static void galeria(Activity a) throws Exception {
        // Takes the next startActivityForResult intent, so this must follow the screen's pick
        // request. The reply carries a file Uri, and nanoTime in the name gives each call a
        // different file name.
        Intent pedido = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pedido.getAction());
        shadowOf(a).receiveResult(pedido, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(foto("galeria_" + System.nanoTime() + ".jpg"))));
        idle();
    }
}
