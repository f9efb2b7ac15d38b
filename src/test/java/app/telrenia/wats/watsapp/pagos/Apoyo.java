package app.telrenia.wats.watsapp.pagos;

import static org.junit.Assert.assertNotNull;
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
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.telrenia.wats.watsapp.Espera;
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
                // sin foto, como el login deja a los tecnicos sembrados
                .putString("user_profile_image_thumb", "").commit();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // FileProvider guarda sus carpetas raiz en un campo estatico; cada prueba tiene otra carpeta temporal
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static SharedPreferences preferencias() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Espera (las llamadas de red van en hilos reales) a que se cumpla la condicion con las respuestas ya atendidas. */
    static void esperar(BooleanSupplier condicion) {
        long limite = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < limite) {
            // el reloj de Robolectric avanza con el real: los mensajes con retardo (p. ej. los lotes de Picasso) tambien corren
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (Espera.redQuieta() && condicion.getAsBoolean()) {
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

    /** Ancho con que la barra (tbmain) dibuja el titulo de la pantalla: 0 si otra vista de la barra le quita el lugar. */
    static int anchoTitulo(Activity a) {
        java.util.ArrayList<View> titulo = new java.util.ArrayList<>();
        a.findViewById(app.telrenia.wats.watsapp.R.id.tbmain).findViewsWithText(titulo, a.getTitle(), View.FIND_VIEWS_WITH_TEXT);
        return titulo.get(0).getWidth();
    }

    /** El boton Mensajes de la barra muestra su palabra (no un cuadro de color) y su globo de avisos queda sobre el, no aparte. */
    static void mensajesConSuGlobo(Activity a) {
        View icono = a.findViewById(app.telrenia.wats.watsapp.R.id.pivicono);
        View globo = a.findViewById(app.telrenia.wats.watsapp.R.id.tvnotificacion);
        assertTrue(icono instanceof app.telrenia.wats.watsapp.utils.ImagenConPalabra);
        assertTrue(globo.getLeft() < icono.getRight());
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

    /** Ubicacion conocida del GPS (las pantallas que registran toman latitud y longitud). */
    static void ubicacion(double lat, double lon) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        android.location.Location l = new android.location.Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(l);
    }

    /** Hay una app de camara en el dispositivo. */
    static void hayCamara() {
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.android.camera";
        info.activityInfo.name = "com.android.camera.Camara";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), info);
    }

    /**
     * La app de camara toma la foto: escribe un JPEG en el archivo vacio que la pantalla le dio
     * (EXTRA_OUTPUT, en las imagenes de la app) y regresa RESULT_OK.
     */
    static void camaraTomaFoto(Activity a) throws java.io.IOException {
        idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult pedido = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("no se abrio la camara", pedido);
        java.io.File carpeta = a.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        java.io.File destino = null;
        for (java.io.File f : carpeta.listFiles()) {
            if (f.length() == 0 && (destino == null || f.lastModified() >= destino.lastModified())) {
                destino = f;
            }
        }
        assertNotNull("sin archivo para la foto", destino);
        android.graphics.Bitmap foto = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        foto.eraseColor(android.graphics.Color.rgb(200, 120, 40));
        try (java.io.FileOutputStream salida = new java.io.FileOutputStream(destino)) {
            foto.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, salida);
        }
        shadowOf(a).receiveResult(pedido.intent, Activity.RESULT_OK, null);
        idle();
    }
}
