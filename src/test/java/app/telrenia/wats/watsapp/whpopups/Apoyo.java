package app.telrenia.wats.watsapp.whpopups;

import static app.telrenia.wats.watsapp.Espera.esperar;
import static app.telrenia.wats.watsapp.Espera.idle;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.activity.LoginActivity;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.whirlpool.models.ClienteArticuloModel;
import app.telrenia.wats.watsapp.whirlpool.models.ProductoWHModel;

/** Ayudas de las pruebas de los popups whirlpool (no es una prueba). */
final class Apoyo {

    private Apoyo() {
    }

    /**
     * Inicia sesion como el tecnico 15 desde LoginActivity con el stand-in, como en el dispositivo:
     * deja las preferencias y los catalogos locales (motivos, categorias WH) que guarda el login.
     */
    static void iniciarSesion() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(19.385);
        l.setLongitude(-99.17);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(l);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etusuario)).setText("5512345678");
        ((EditText) login.findViewById(R.id.etpassword)).setText("secreta15");
        login.findViewById(R.id.btniniciarsesion).performClick();
        esperar(() -> "15".equals(PreferenceManager.getDefaultSharedPreferences(app).getString("user_id", "")));
        dejarCorrer();
    }

    /** La actividad que muestra el popup (la pantalla de detalle lo muestra sobre si misma). */
    static FragmentActivity anfitrion() {
        return anfitrionControlado().get();
    }

    static ActivityController<FragmentActivity> anfitrionControlado() {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = c.get();
        // Como las pantallas de la app: App muestra los avisos del socket sobre la actividad actual
        ((App) host.getApplication()).set_Context(host);
        ((App) host.getApplication()).set_activity(host);
        // La pantalla de detalle muestra la tarjeta del producto (FragmentProductoWH) con el
        // modelo del ticket, que la guarda en preferencias; los popups la leen de ahi.
        ProductoWHModel producto = new ProductoWHModel();
        producto.set_txtFolio("WH-8000");
        producto.set_iPrioridad(3);
        producto.set_txtModelo("7MWTW1500");
        new PreferenciasUsuario(host).guardarInformacionProducto(producto);
        return c;
    }

    static <T extends DialogFragment> T mostrar(FragmentActivity host, T popup, String tag) {
        popup.show(host.getSupportFragmentManager(), tag);
        idle();
        dibujar(popup);
        return popup;
    }

    /** Mide y acomoda la ventana del popup como lo hace el dispositivo al mostrarla (los spinners avisan su seleccion). */
    static void dibujar(DialogFragment popup) {
        View decor = popup.getDialog().getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        idle();
    }

    /** El modelo de servicio de un ticket como lo arma la pantalla de detalle (lo necesario aqui). */
    static ServicioDataModel servicio(int idTicket) {
        ServicioDataModel s = new ServicioDataModel();
        s.set_idTicket(idTicket);
        s.set_folioExterno("WH-" + idTicket * 10);
        s.set_folioInterno("F-" + idTicket);
        s.set_idTipoServicio(3);
        s.set_modelClienteArticulo(new ClienteArticuloModel());
        return s;
    }

    static void dejarCorrer() {
        for (int i = 0; i < 20; i++) {
            idle();
            dormir(50);
        }
    }

    private static void dormir(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    static View vista(DialogFragment popup, int id) {
        View v = popup.getView().findViewById(id);
        assertNotNull("sin vista", v);
        return v;
    }

    static void escribir(DialogFragment popup, int id, String texto) {
        ((EditText) vista(popup, id)).setText(texto);
    }

    static String texto(DialogFragment popup, int id) {
        return ((TextView) vista(popup, id)).getText().toString();
    }

    static void clic(DialogFragment popup, int id) {
        vista(popup, id).performClick();
        idle();
    }

    /** Elige una fila del spinner (su listener corre al idle, como en el dispositivo). */
    static void elegir(Spinner sp, int posicion) {
        sp.setSelection(posicion);
        idle();
    }

    /** Espera a que el spinner tenga al menos n filas (las llena una respuesta del servidor). */
    static void esperarFilas(Spinner sp, int n) {
        esperar(() -> sp.getAdapter() != null && sp.getAdapter().getCount() >= n);
    }

    /** Toca la tarjeta (id) de la primera fila de la lista de la pantalla, ya acomodada como en el dispositivo. */
    static void tocarFila(android.app.Activity a, int lista, int tarjeta) {
        RecyclerView rv = a.findViewById(lista);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(tarjeta).performClick();
        idle();
    }

    /** La fila de una tabla del stand-in cuyo campo vale el valor dado (o null). */
    static JSONObject fila(String tabla, String campo, Object valor) {
        JSONArray filas = ServidorStandIn.estado(tabla);
        for (int i = 0; i < filas.length(); i++) {
            JSONObject f = filas.optJSONObject(i);
            if (f != null && String.valueOf(valor).equals(f.opt(campo) == null ? null : String.valueOf(f.opt(campo)))) {
                return f;
            }
        }
        return null;
    }

    static int cuantas(String tabla) {
        return ServidorStandIn.estado(tabla).length();
    }

    /** Espera a que se abra la pantalla dada (las demas que se hayan abierto se saltan) y regresa su intent. */
    static Intent esperarPantalla(FragmentActivity host, Class<?> pantalla) {
        Intent[] abierta = new Intent[1];
        esperar(() -> {
            Intent i;
            while ((i = shadowOf(host).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(pantalla.getName())) {
                    abierta[0] = i;
                }
            }
            return abierta[0] != null;
        });
        return abierta[0];
    }
}
