package app.telrenia.wats.watsapp.tickets;

import static app.telrenia.wats.watsapp.Espera.esperar;
import static app.telrenia.wats.watsapp.Espera.idle;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.activity.DashboardActivity;
import app.telrenia.wats.watsapp.activity.LoginActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Pasos comunes de las pruebas de esta parte: entrar como el tecnico 15 y esperar la red real. */
final class ApoyoTickets {

    static final String CELULAR = "5512345678";
    static final String PASSWORD = "secreta15";

    private ApoyoTickets() {
    }

    /** Reinicia el stand-in y da los permisos que pide el login. */
    static void preparar() {
        ServidorStandIn.iniciar();
        ServidorStandIn.reiniciar();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_CALENDAR,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
    }

    /** Inicia sesion en LoginActivity y abre el Dashboard con el Intent (y extras) que el login manda. */
    static DashboardActivity entrarAlDashboard() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etusuario)).setText(CELULAR);
        ((EditText) login.findViewById(R.id.etpassword)).setText(PASSWORD);
        login.findViewById(R.id.btniniciarsesion).performClick();
        Intent dashboard = esperarPantalla(login, DashboardActivity.class);
        DashboardActivity pantalla = Robolectric.buildActivity(DashboardActivity.class, dashboard).setup().get();
        idle();
        return pantalla;
    }

    /** Abre la actividad que la pantalla dada inicio, con el Intent que uso. */
    static <T extends Activity> T abrir(Activity origen, Class<T> clase) {
        return Robolectric.buildActivity(clase, esperarPantalla(origen, clase)).setup().get();
    }

    static Intent esperarPantalla(Activity a, Class<?> pantalla) {
        Intent[] abierta = new Intent[1];
        esperar(() -> {
            Intent i = shadowOf(a).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(pantalla.getName())) {
                abierta[0] = i;
            }
            return abierta[0] != null;
        });
        return abierta[0];
    }



    static SharedPreferences preferencias() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** La fila de una tabla del stand-in cuyo campo vale el id dado (null si no esta). */
    static JSONObject fila(String tabla, String campo, int id) {
        try {
            JSONArray filas = ServidorStandIn.estado(tabla);
            for (int i = 0; i < filas.length(); i++) {
                if (filas.getJSONObject(i).optInt(campo) == id) {
                    return filas.getJSONObject(i);
                }
            }
            return null;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Espera a que el campo de esa fila del stand-in tome el valor. */
    static void esperarEstado(String tabla, String campo, int id, String campoValor, int valor) {
        esperar(() -> {
            JSONObject f = fila(tabla, campo, id);
            return f != null && f.optInt(campoValor) == valor;
        });
    }

    /** Los textos visibles bajo una vista. */
    static List<String> textos(View vista) {
        List<String> lista = new ArrayList<>();
        juntar(vista, lista);
        return lista;
    }

    private static void juntar(View vista, List<String> lista) {
        if (vista.getVisibility() != View.VISIBLE) {
            return;
        }
        if (vista instanceof TextView && ((TextView) vista).getText().length() > 0) {
            lista.add(((TextView) vista).getText().toString());
        }
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                juntar(((ViewGroup) vista).getChildAt(i), lista);
            }
        }
    }

    /** Desliza el dedo a la derecha sobre una vista (coordenadas de la vista), como en la pantalla. */
    static void deslizarDerecha(View vista) {
        long t = SystemClock.uptimeMillis();
        float y = vista.getHeight() / 2f;
        vista.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            vista.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 10 + i * 40, y, 0));
        }
        vista.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 410, y, 0));
        idle();
    }
}
