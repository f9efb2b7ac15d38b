/*
 * Robolectric tests for PerfilTecnicoNuevoActivity, run on the preferences left by a real login
 * rather than a session helper. iniciarSesion fills and submits LoginActivity and waits until it
 * starts DashboardActivity. The profile is then built with or without the pantallaAnterior extra,
 * and the tests wait for the name to appear. The first test checks the phone, the email, the
 * average rating and the icon of each trade. The average is worked out from the server's
 * calificaciones rows for technician 15. Server state is started once per class and reset before
 * each test.
 */
package app.telrenia.wats.watsapp.registro;

import static app.telrenia.wats.watsapp.Espera.esperar;
import static app.telrenia.wats.watsapp.Espera.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.activity.DashboardActivity;
import app.telrenia.wats.watsapp.activity.LoginActivity;
import app.telrenia.wats.watsapp.activity.PerfilTecnicoNuevoActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

/**
 * Perfil del técnico (PerfilTecnicoNuevoActivity) con los datos del stand-in. Nada en la app abre esta
 * pantalla; se abre con las preferencias que deja el login y el extra pantallaAnterior.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PerfilTecnicoTest {

    @BeforeClass
    public static void servidor() {
        ServidorStandIn.iniciar();
    }

    @Before
    public void preparar() {
        ServidorStandIn.reiniciar();
    }

    @Test
    public void perfilMuestraLosDatosDelTecnico() throws Exception {
        // Logs in as technician 15, whose data the assertions below expect.
        iniciarSesion("5512345678", "secreta15");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PerfilTecnicoNuevoActivity.class)
                .putExtra("pantallaAnterior", "Dashboard");
        PerfilTecnicoNuevoActivity perfil = Robolectric.buildActivity(PerfilTecnicoNuevoActivity.class, intent).setup().get();
        // Profile data arrive asynchronously; the other fields are read only after the name has
        // appeared.
        esperar(() -> "Juan Pérez Soto".equals(texto(perfil, R.id.tvcomotellamas)));
        assertEquals("5512345678", texto(perfil, R.id.tvtelefonocelular));
        assertEquals("juan.perez@correo.example", texto(perfil, R.id.etcorreoelectronico));
        // The expected average comes from the server rows instead of a fixed number. With
        // Locale.US and one decimal, a sum of 20 over 5 rows gives "4.0" with a dot separator.
        JSONArray calificaciones = filas(ServidorStandIn.estado("calificaciones"), "id_tecnico", 15);
        double suma = 0;
        for (int i = 0; i < calificaciones.length(); i++) {
            suma += calificaciones.getJSONObject(i).getDouble("i_calificacion");
        }
        assertEquals(String.format(java.util.Locale.US, "%.1f", suma / calificaciones.length()), texto(perfil, R.id.tvratingnumero));
        assertEquals("Juan Pérez Soto", texto(perfil, R.id.tvnombretecnico));
        // Trades 8 and 13 are stored: each shows its own icon from the app's table.
        RecyclerView oficios = perfil.findViewById(R.id.rvoficios);
        // One row per stored trade, 8 and 13.
        assertEquals(2, oficios.getAdapter().getItemCount());
        assertEquals(R.mipmap.ic_electrodomesticos, icono(oficios, 0));
        assertEquals(R.mipmap.ic_aire, icono(oficios, 1));
    }

    @Test
    public void perfilAbiertoSinPantallaAnteriorCargaLosDatos() {
        iniciarSesion("5512345678", "secreta15");
        // Built without extras, so pantallaAnterior is missing; the data must still load.
        PerfilTecnicoNuevoActivity perfil = Robolectric.buildActivity(PerfilTecnicoNuevoActivity.class).setup().get();
        esperar(() -> "Juan Pérez Soto".equals(texto(perfil, R.id.tvcomotellamas)));
    }

    /**
     * Types the credentials, submits and polls until a started intent targets DashboardActivity.
     * getNextStartedActivity removes an intent each time it is called, so an intent for another
     * screen is dropped and the next poll checks the next one.
     */
    private static void iniciarSesion(String celular, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etusuario)).setText(celular);
        ((EditText) login.findViewById(R.id.etpassword)).setText(password);
        login.findViewById(R.id.btniniciarsesion).performClick();
        esperar(() -> {
            Intent i = shadowOf(login).getNextStartedActivity();
            return i != null && i.getComponent() != null && DashboardActivity.class.getName().equals(i.getComponent().getClassName());
        });
    }

    /**
     * Compares optString of the field with String.valueOf(valor), so 15 matches whether the field
     * holds a number or the string "15". A row without the field gives "" and is skipped unless
     * valor is "".
     */
    private static JSONArray filas(JSONArray tabla, String campo, Object valor) throws JSONException {
        JSONArray r = new JSONArray();
        for (int i = 0; i < tabla.length(); i++) {
            if (String.valueOf(valor).equals(tabla.getJSONObject(i).optString(campo))) {
                r.put(tabla.getJSONObject(i));
            }
        }
        return r;
    }

    /**
     * A fixed measure and a 1080 by 400 layout make the RecyclerView create its holders; without
     * them findViewHolderForAdapterPosition gives null. The result is the resource id Robolectric
     * records for the drawable.
     */
    private static int icono(RecyclerView rv, int posicion) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 400);
        ImageView imagen = rv.findViewHolderForAdapterPosition(posicion).itemView.findViewById(R.id.imvoficio);
        return shadowOf(imagen.getDrawable()).getCreatedFromResId();
    }

    /**
     * The cast also covers EditText fields such as etcorreoelectronico, since EditText extends
     * TextView.
     */
    private static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

}
