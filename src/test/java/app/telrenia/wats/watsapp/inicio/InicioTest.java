/*
 * Exercises the start of the app under Robolectric: logging in from LoginActivity, automatic login
 * from a stored session, the password visibility toggle, and logging out from the dashboard's side
 * menu. ServidorStandIn starts once per class and is reset before each test, which also grants the
 * app its permissions. Session data is read and written through the default SharedPreferences.
 * Server replies arrive on real threads, so results are awaited with Espera.esperar or with
 * esperarPantalla. esperarPantalla polls the activity's started intents until the expected screen
 * appears, and that intent can then build the next activity.
 */
package app.telrenia.wats.watsapp.inicio;

import static app.telrenia.wats.watsapp.Espera.etiqueta;
import static app.telrenia.wats.watsapp.Espera.esperar;
import static app.telrenia.wats.watsapp.Espera.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.activity.DashboardActivity;
import app.telrenia.wats.watsapp.activity.LoginActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Inicio de la app: login, login automatico, ver contrasena y cerrar sesion, contra el stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp")
public class InicioTest {

    /**
     * Phone number and password the server accepts; the session stored from them carries user id
     * "22".
     */
    private static final String CELULAR = "5587654321";
    private static final String PASSWORD = "clave22";

    @BeforeClass
    public static void servidor() {
        ServidorStandIn.iniciar();
    }

    @Before
    public void preparar() {
        // The reset runs before every test, while iniciar runs only once per class.
        ServidorStandIn.reiniciar();
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted to the application through its Robolectric shadow before any
        // activity in the test is built.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_CALENDAR,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
    }

    @Test
    public void iniciarSesionAbreElDashboardConElNombreYGuardaLaSesion() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the fields are filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        escribir(login, CELULAR, PASSWORD);
        login.findViewById(R.id.btniniciarsesion).performClick();

        // The returned intent is kept so the dashboard below is built with exactly what the login
        // sent.
        Intent dashboard = esperarPantalla(login, DashboardActivity.class);
        SharedPreferences sp = preferencias();
        // Both user id keys hold the id the server returned, and the identifier and password are
        // stored as typed, which is what the automatic login reads.
        assertEquals("22", sp.getString("user_id", ""));
        assertEquals("22", sp.getString("user_id_p", ""));
        assertEquals("María López Ruiz", sp.getString("user_name", ""));
        assertEquals("maria.lopez@correo.example", sp.getString("user_email", ""));
        assertEquals(CELULAR, sp.getString("user_telephone", ""));
        assertEquals(CELULAR, sp.getString("user_identifier", ""));
        assertEquals(PASSWORD, sp.getString("user_password", ""));

        DashboardActivity pantalla = Robolectric.buildActivity(DashboardActivity.class, dashboard).setup().get();
        // Runs pending main-looper work before the header texts are read.
        idle();
        assertEquals("María López Ruiz", texto(pantalla, R.id.tvnombretecnico));
        assertEquals("María López Ruiz", texto(pantalla, R.id.tvnombreusuario));
        assertEquals("maria.lopez@correo.example", texto(pantalla, R.id.tvemail));
    }

    @Test
    public void contrasenaIncorrectaMuestraElErrorDelServidorYNoSale() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        escribir(login, CELULAR, "otra");
        login.findViewById(R.id.btniniciarsesion).performClick();

        // Waits until any dialog is shown, since the error comes back from the server on another
        // thread.
        esperar(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("La contraseña es incorrecta", mensajeDialogo());
        // No screen was started, so the user stays on the login.
        assertNull(shadowOf(login).getNextStartedActivity());
        // Nothing was saved: the identifier key is absent and the default "" comes back.
        assertEquals("", preferencias().getString("user_identifier", ""));
    }

    @Test
    public void campoVacioMarcaElErrorYNoEnviaNada() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        escribir(login, CELULAR, "");
        login.findViewById(R.id.btniniciarsesion).performClick();
        // Validation happens on the device, so one idle is enough for the field error and the
        // dialog to appear.
        idle();

        assertNotNull(((EditText) login.findViewById(R.id.etpassword)).getError());
        String aviso = mensajeDialogo();
        assertEquals("Verifica la información", aviso);
        // Enviado, el servidor contestaria "La contrasena es incorrecta" en otro dialogo.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle();
        }
        // The latest dialog still carries the same text, so no second dialog appeared.
        assertEquals(aviso, mensajeDialogo());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void conSesionGuardadaEntraSolo() {
        // commit() writes synchronously, so the stored session is in place when the login activity
        // is created.
        preferencias().edit().putString("user_identifier", CELULAR).putString("user_password", PASSWORD).commit();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The stored number is put into the field when the activity is created.
        assertEquals(CELULAR, texto(login, R.id.etusuario));
        // El numero guardado y la contraseña llevan su etiqueta (la pista no se ve con el campo lleno).
        assertEquals("Teléfono celular", etiqueta(login.findViewById(R.id.etusuario)));
        assertEquals("Contraseña", etiqueta((View) login.findViewById(R.id.etpassword).getParent()));

        // No click is made: the login opens the dashboard by itself with the stored credentials,
        // and the name the server returns is then saved.
        esperarPantalla(login, DashboardActivity.class);
        assertEquals("María López Ruiz", preferencias().getString("user_name", ""));
    }

    @Test
    public void elOjoMuestraYOcultaLaContrasena() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = login.findViewById(R.id.etpassword);
        ImageView ojo = login.findViewById(R.id.imv_ver_password);
        password.setText("secreta");
        // With text entered, the field starts masked by a PasswordTransformationMethod.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        ojo.performClick();
        // After the first tap there is no transformation, so the text shows, and the icon becomes
        // ic_visibility_off.
        assertNull(password.getTransformationMethod());
        assertEquals(R.drawable.ic_visibility_off, shadowOf(ojo.getDrawable()).getCreatedFromResId());

        ojo.performClick();
        // The second tap restores the mask and the ic_visibility icon.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.ic_visibility, shadowOf(ojo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void cerrarSesionDesdeElMenuAvisaAlServidorYVuelveAlLogin() throws Exception {
        // Sesion como la deja el login; las pantallas del registro abren el dashboard sin extras.
        preferencias().edit().putString("user_id", "22").putString("user_id_p", "22")
                .putString("user_name", "María López Ruiz").putString("user_identifier", CELULAR)
                .putString("user_password", PASSWORD).commit();
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled through the shadow before the dashboard is built.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // Built with no intent, the way the registration screens open it, relying only on the
        // session stored above.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle();
        RecyclerView menu = dashboard.findViewById(R.id.rvnavigationmenu);
        // Logout is the last menu item; scrolling there and idling 100 ms lets the list bind that
        // row so it is among the children searched below.
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View cerrar = null;
        // Only bound children are searched; the title compared is the lowercase "cerrar sesión",
        // and the clickable part of the row is rlopcion.
        for (int i = 0; i < menu.getChildCount(); i++) {
            View fila = menu.getChildAt(i);
            if ("cerrar sesión".equals(((TextView) fila.findViewById(R.id.tvmenutitulo)).getText().toString())) {
                cerrar = fila.findViewById(R.id.rlopcion);
            }
        }
        assertNotNull(cerrar);
        cerrar.performClick();
        idle();
        Dialog confirmacion = ShadowDialog.getLatestDialog();
        // The confirmation dialog uses its own layout, so its accept button is found by id.
        confirmacion.findViewById(R.id.btnaceptar).performClick();

        esperarPantalla(dashboard, LoginActivity.class);
        // Logging out both starts the login and finishes the dashboard.
        assertTrue(dashboard.isFinishing());
        JSONArray sesiones = ServidorStandIn.estado("sesiones");
        // Only the newest session event is checked: a logout for technician 22, matching the "22"
        // stored above.
        JSONObject ultima = sesiones.getJSONObject(sesiones.length() - 1);
        assertEquals("logout", ultima.getString("evento"));
        assertEquals(22, ultima.getInt("id_tecnico"));
        // Logout removes these keys rather than blanking them.
        assertFalse(preferencias().contains("user_identifier"));
        assertFalse(preferencias().contains("user_password"));
        assertFalse(preferencias().contains("user_id"));
    }

    private static void escribir(Activity a, String usuario, String password) {
        ((EditText) a.findViewById(R.id.etusuario)).setText(usuario);
        ((EditText) a.findViewById(R.id.etpassword)).setText(password);
    }

    private static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String mensajeDialogo() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        // Reads the standard message view of the latest dialog, and fails if no dialog was shown.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static SharedPreferences preferencias() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Espera (llamadas de red en hilos reales) a que la actividad abra la pantalla dada. */
    private static Intent esperarPantalla(Activity a, Class<?> pantalla) {
        // A one-element array lets the lambda record the intent, because the locals it captures
        // must be effectively final.
        Intent[] abierta = new Intent[1];
        esperar(() -> {
            // getNextStartedActivity removes each intent it returns, so an intent for another
            // screen is dropped and the next poll looks at the following one.
            Intent i = shadowOf(a).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(pantalla.getName())) {
                abierta[0] = i;
            }
            // Once set, the slot keeps the match even when a later poll returns null.
            return abierta[0] != null;
        });
        return abierta[0];
    }
}
