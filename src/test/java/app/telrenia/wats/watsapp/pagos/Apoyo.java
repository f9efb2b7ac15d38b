package app.telrenia.wats.watsapp.pagos;

import static org.junit.Assert.assertNotNull;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Ayudas de las pruebas de la parte de pagos, chat, eventos y tickets de compra (no es una prueba). */
final class Apoyo {

    private Apoyo() {
    }

    /** Sesion del tecnico 15 como la deja el login, con los permisos concedidos y el GPS encendido. */
    static void sesionTecnico15() {
        preferencias().edit().clear()
                .putString("user_id", "15").putString("user_id_p", "15").putString("user_id_c_tecnico", "7")
                .putString("user_name", "Juan Pérez Soto").putString("user_email", "juan.perez@correo.example")
                .putString("user_moodle", "jperez").putString("password_moodle", "clave moodle")
                // Con foto: Picasso 2.5 rechaza una ruta vacia (ver el informe)
                .putString("user_profile_image_thumb", System.getProperty("watsapp.servidor") + "/Archivos/fotos/tecnico_15.jpg").commit();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    static SharedPreferences preferencias() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Espera (las llamadas de red van en hilos reales) a que se cumpla la condicion. */
    static void esperar(BooleanSupplier condicion) {
        long limite = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < limite) {
            idle();
            if (condicion.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("tiempo agotado");
    }

    /** Deja correr las llamadas en curso un momento (para comprobar que algo NO ocurre). */
    static void dejarCorrer() {
        for (int i = 0; i < 20; i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static String texto(View raiz, int id) {
        return ((TextView) raiz.findViewById(id)).getText().toString();
    }

    static String texto(Activity a, int id) {
        return texto(a.getWindow().getDecorView(), id);
    }

    /** Las filas visibles de una lista (tras medirla). */
    static View fila(RecyclerView lista, int posicion) {
        lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder h = lista.findViewHolderForAdapterPosition(posicion);
        assertNotNull("sin fila " + posicion, h);
        return h.itemView;
    }

    /** La fila del menu lateral con ese titulo (NavigationOpcionesAdapter). */
    static View opcionMenu(RecyclerView menu, String titulo, int idTitulo, int idClic) {
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            View f = fila(menu, i);
            if (titulo.equals(texto(f, idTitulo))) {
                return f.findViewById(idClic);
            }
        }
        fail("sin opcion " + titulo);
        return null;
    }

    static String mensajeDialogo() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** Espera a que la actividad abra la pantalla dada y regresa su intent. */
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

    static int hijos(ViewGroup g) {
        return g.getChildCount();
    }
}
