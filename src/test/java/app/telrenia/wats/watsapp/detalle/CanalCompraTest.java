package app.telrenia.wats.watsapp.detalle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.fragments.PopupCanalCompra;

/** A new purchase channel, from the popup the purchase-ticket screen opens for its "new channel" item. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp")
public class CanalCompraTest {

    /** Stands for RegistrarCompraTicketActivity (another part's screen): opens the popup as it does and hears the result. */
    public static class Anfitrion extends AppCompatActivity implements PopupCanalCompra.interFaceRetornoValor {
        /**
         * Null until the popup calls avisarGuardadoCanalCompra, so the test can wait on it as the
         * sign that saving finished.
         */
        String guardado;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate so the activity and the popup it shows use the AppCompat
            // theme from the start.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            PopupCanalCompra c = PopupCanalCompra.newInstance();
            c.show(getSupportFragmentManager(), "Canales de compra");
            // The popup cannot be dismissed by back or an outside tap, so the only way out is its
            // own buttons.
            c.setCancelable(false);
        }

        @Override
        public void avisarGuardadoCanalCompra(Boolean _respuesta, String _nombreCanalCompra) {
            // Only the name is kept; the Boolean answer is ignored here.
            guardado = _nombreCanalCompra;
        }
    }

    @BeforeClass
    public static void servidor() {
        // A second call returns early once the watsapp.servidor property is set, so node starts at
        // most once per JVM.
        ServidorStandIn.iniciar();
    }

    @Before
    public void preparar() {
        Detalle.preparar();
    }

    @Test
    public void registrarUnCanalDeCompraNuevo() throws Exception {
        Anfitrion a = Robolectric.buildActivity(Anfitrion.class).setup().get();
        PopupCanalCompra popup = Detalle.esperarDialogo(a, PopupCanalCompra.class);
        android.view.View v = popup.getView();
        ((EditText) v.findViewById(R.id.etnombrecanalcompra)).setText("Ferretería Insurgentes");
        ((Spinner) v.findViewById(R.id.sptipocanalcompra)).setSelection(1);
        // Lets queued main-thread work, such as the spinner's selection callback, run before the
        // address fields are typed.
        Detalle.idle();
        ((EditText) v.findViewById(R.id.etcomentarios)).setText("Abre sábados");
        ((EditText) v.findViewById(R.id.etcallecanalcompra)).setText("Av. Insurgentes Sur");
        ((EditText) v.findViewById(R.id.etexteriorcanalcompra)).setText("1200");
        ((EditText) v.findViewById(R.id.etmunicipiocanalcompra)).setText("Benito Juárez");
        ((EditText) v.findViewById(R.id.etestadocanalcompra)).setText("Ciudad de México");
        ((EditText) v.findViewById(R.id.etcpcanalcompra)).setText("03100");
        Detalle.idle();
        v.findViewById(R.id.btnguardarcanalcompra).performClick();

        // The save goes to the server asynchronously, so the table is read only after the popup
        // has reported the saved name.
        Detalle.esperar(() -> "Ferretería Insurgentes".equals(a.guardado));
        JSONArray canales = ServidorStandIn.estado("canales_compra");
        // Rows are taken to be appended, so the newest channel is the last element.
        JSONObject canal = canales.getJSONObject(canales.length() - 1);
        // Spinner position 1 is expected to be stored as type 2.
        assertEquals(2, canal.getInt("i_tipo")); // "Ferreteras"
        assertEquals(15, canal.getInt("id_tecnico"));
        assertEquals("Benito Juárez", canal.getJSONObject("direccion").getString("vc_municipio"));
        // The typed "03100" is stored as an integer, so the leading zero is lost and 3100 comes
        // back.
        assertEquals(3100, canal.getJSONObject("direccion").getInt("i_codigo_postal"));
        // Saved before the postal-code lookup answered: the colony list's prompt is not stored as the colony.
        assertNotEquals("Selecciona una opción", canal.getJSONObject("direccion").getString("vc_colonia"));
    }
}
