/*
 * Drives the technician sign-up, the profile wizard screens and the demo detail screen under
 * Robolectric, against ServidorStandIn. Each test reads ServidorStandIn tables through estado to
 * check what the screens sent. Tests build activities directly, fill fields, click buttons and
 * then poll with esperar, pausa or esperarEstable, because the screens answer from work done off
 * the main thread. Most tests log in through iniciarSesion first. The next screen is checked by
 * catching the intent the current activity started, without launching it. The helpers at the end
 * search view trees, dialogs and JSON tables: filas returns every matching row and fila only the
 * last one.
 */
package app.telrenia.wats.watsapp.registro;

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
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.activity.DashboardActivity;
import app.telrenia.wats.watsapp.activity.LoginActivity;
import app.telrenia.wats.watsapp.activity.MainActivity;
import app.telrenia.wats.watsapp.activity.RegistroServiciosTecnicoActivity;
import app.telrenia.wats.watsapp.activity.RegistroTecnicoDatosBasicosActivity;
import app.telrenia.wats.watsapp.activity.RegistroTecnicoDireccionesActivity;
import app.telrenia.wats.watsapp.activity.RegistroTecnicoOficiosActivity;
import app.telrenia.wats.watsapp.activity.RegistroTecnicoPrimerRegistroActivity;
import app.telrenia.wats.watsapp.activity.RegistroZonasTecnicoActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Alta de técnico desde el login, asistente de registro (datos básicos con foto, dirección con colonia del
 * código postal, oficios, portal y zonas, servicios), perfil y detalle de demostración, contra el stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RegistroTest {

    @BeforeClass
    public static void servidor() {
        // Runs once for the whole class, before any preparar call.
        ServidorStandIn.iniciar();
    }

    @Before
    public void preparar() {
        // Called before each test and before any screen is built. Tests assert exact row counts in
        // ServidorStandIn tables, such as three trades for detail 9, so they rely on the state
        // this call leaves behind.
        ServidorStandIn.reiniciar();
        Application app = RuntimeEnvironment.getApplication();
        // Grants these permissions at application level, so permission checks made by the screens
        // report them as granted and no request flow interrupts the steps below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_CALENDAR,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
    }

    @Test
    public void altaDesdeElLoginConCodigoYDespuesIniciaSesion() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvnoestasregistrado).performClick();
        // getNextStartedActivity hands back the intent the click fired, without starting anything.
        // The registration activity is then built from that same intent, so any extras it carries
        // reach the screen.
        Intent alta = shadowOf(login).getNextStartedActivity();
        assertEquals(RegistroTecnicoPrimerRegistroActivity.class.getName(), alta.getComponent().getClassName());
        // setup() runs the activity through create, start and resume, so its views are ready for
        // findViewById right after.
        RegistroTecnicoPrimerRegistroActivity registro = Robolectric.buildActivity(RegistroTecnicoPrimerRegistroActivity.class, alta).setup().get();

        escribir(registro, R.id.etnombre, "Ana");
        escribir(registro, R.id.etapellido_paterno, "Ruiz");
        escribir(registro, R.id.etapellido_materno, "Gil");
        // Typed key by key with the separators people write: the field keeps the digits only.
        teclear(registro.findViewById(R.id.etcelular), "331-111-2222");
        escribir(registro, R.id.etcontrasena, "clave1");
        escribir(registro, R.id.etcontrasena_confirmar, "clave1");
        ((CheckBox) registro.findViewById(R.id.cbaceptoterminos_condiciones)).setChecked(true);
        // The button is already enabled with the postal code still empty; the missing code is only
        // caught on click.
        assertTrue(registro.findViewById(R.id.btnregistrartecnico).isEnabled());

        // Sin código postal no se envía nada.
        registro.findViewById(R.id.btnregistrartecnico).performClick();
        // pausa gives any background reply time to land. The visible error label, together with no
        // row under the digits-only mobile, shows that nothing was sent without a postal code.
        pausa(300);
        assertEquals(View.VISIBLE, registro.findViewById(R.id.tvcp_error).getVisibility());
        assertNull(tecnicoPorCelular("3311112222"));

        // El código postal trae municipio y estado; después el registro sí sale.
        escribir(registro, R.id.etcp_tecnico, "44600");
        // The postal-code lookup fills state and municipality; the municipality is asserted only
        // after polling sees the state.
        esperar(() -> "Jalisco".equals(texto(registro, R.id.etestado_tecnico)));
        assertEquals("Guadalajara", texto(registro, R.id.etmunicipio_tecnico));
        registro.findViewById(R.id.btnregistrartecnico).performClick();

        // The verification popup is a DialogFragment found by its tag. The row is read right
        // after, relying on the popup opening only once sign-up has been answered.
        DialogFragment popup = esperarDialogo(registro, "Código de verificación");
        JSONObject tecnico = tecnicoPorCelular("3311112222");
        assertEquals("Ana", tecnico.getString("vc_nombre"));
        int idCTecnico = tecnico.getInt("id_c_tecnico");
        // Codes are looked up by id_c_tecnico, not by mobile. codigoEnviado returns 0 until a code
        // row exists, which is why the wait checks for a value above zero.
        esperar(() -> codigoEnviado(idCTecnico) > 0);
        escribir(popup.getDialog(), R.id.etcodigo_verificacion, String.valueOf(codigoEnviado(idCTecnico)));
        popup.getDialog().findViewById(R.id.btnverificar).performClick();

        // The screen finishes after a correct code. Only then are the toast, the registro_tecnico
        // preference and b_verificado checked.
        esperar(registro::isFinishing);
        assertEquals(registro.getString(R.string.cuenta_verificada), ShadowToast.getTextOfLatestToast());
        assertEquals("registro_incompleto", preferencias().getString("registro_tecnico", ""));
        assertEquals(1, tecnicoPorCelular("3311112222").getInt("b_verificado"));

        // Logging in with the new account stores its id and the three name parts joined by single
        // spaces in default preferences.
        iniciarSesion("3311112222", "clave1");
        assertEquals(String.valueOf(idCTecnico), preferencias().getString("user_id_c_tecnico", ""));
        assertEquals("Ana Ruiz Gil", preferencias().getString("user_name", ""));
    }

    @Test
    public void codigoEquivocadoMuestraElAvisoDelServidorYNoVerifica() throws Exception {
        // Built without an intent, so the screen must cope with no extras.
        RegistroTecnicoPrimerRegistroActivity registro = Robolectric.buildActivity(RegistroTecnicoPrimerRegistroActivity.class).setup().get();
        escribir(registro, R.id.etnombre, "Luis");
        escribir(registro, R.id.etapellido_paterno, "Mora");
        escribir(registro, R.id.etcelular, "8112345678");
        escribir(registro, R.id.etcontrasena, "clave2");
        escribir(registro, R.id.etcontrasena_confirmar, "clave2");
        escribir(registro, R.id.etcp_tecnico, "64000");
        esperar(() -> "Nuevo León".equals(texto(registro, R.id.etestado_tecnico)));
        ((CheckBox) registro.findViewById(R.id.cbaceptoterminos_condiciones)).setChecked(true);
        registro.findViewById(R.id.btnregistrartecnico).performClick();

        DialogFragment popup = esperarDialogo(registro, "Código de verificación");
        int idCTecnico = tecnicoPorCelular("8112345678").getInt("id_c_tecnico");
        esperar(() -> codigoEnviado(idCTecnico) > 0);
        // The first click has the code field empty. The popup's own error label must show the
        // empty-code string.
        popup.getDialog().findViewById(R.id.btnverificar).performClick();
        idle();
        TextView aviso = popup.getDialog().findViewById(R.id.tvcodigo_error);
        assertEquals(registro.getString(R.string.codigo_verificacion_vacio), aviso.getText().toString());

        // Picks a code other than the one sent: one more, or 1000 when the sent code is 9999, so
        // the value never grows to five digits. For example, 4321 gives 4322.
        escribir(popup.getDialog(), R.id.etcodigo_verificacion, String.valueOf(codigoEnviado(idCTecnico) == 9999 ? 1000 : codigoEnviado(idCTecnico) + 1));
        popup.getDialog().findViewById(R.id.btnverificar).performClick();
        // Polls for the server's rejection text. The screen must stay open and b_verificado must
        // stay 0.
        esperar(() -> aviso.getText().toString().contains("no es correcto"));
        assertFalse(registro.isFinishing());
        assertEquals(0, tecnicoPorCelular("8112345678").getInt("b_verificado"));
    }

    @Test
    public void codigoTrasRecrearElPopupVerificaLaCuenta() throws Exception {
        // The ActivityController is kept so the same activity can be recreated later, as after a
        // configuration change.
        ActivityController<RegistroTecnicoPrimerRegistroActivity> c = Robolectric.buildActivity(RegistroTecnicoPrimerRegistroActivity.class).setup();
        escribir(c.get(), R.id.etnombre, "Eva");
        escribir(c.get(), R.id.etapellido_paterno, "Soto");
        escribir(c.get(), R.id.etcelular, "3312223333");
        escribir(c.get(), R.id.etcontrasena, "clave3");
        escribir(c.get(), R.id.etcontrasena_confirmar, "clave3");
        escribir(c.get(), R.id.etcp_tecnico, "44600");
        esperar(() -> "Jalisco".equals(texto(c.get(), R.id.etestado_tecnico)));
        ((CheckBox) c.get().findViewById(R.id.cbaceptoterminos_condiciones)).setChecked(true);
        c.get().findViewById(R.id.btnregistrartecnico).performClick();
        esperarDialogo(c.get(), "Código de verificación");
        int idCTecnico = tecnicoPorCelular("3312223333").getInt("id_c_tecnico");
        esperar(() -> codigoEnviado(idCTecnico) > 0);
        // Rebuilt by the system (a rotation), the popup still shows the mobile and verifies its account (it crashed on a null model).
        RegistroTecnicoPrimerRegistroActivity registro = c.recreate().get();
        // After recreate the popup is looked up again on the new instance by the same tag. The
        // mobile label checks that the rebuilt popup still carries the number.
        DialogFragment popup = esperarDialogo(registro, "Código de verificación");
        assertEquals("3312223333", ((TextView) popup.getDialog().findViewById(R.id.tvcelular_verificacion)).getText().toString());
        escribir(popup.getDialog(), R.id.etcodigo_verificacion, String.valueOf(codigoEnviado(idCTecnico)));
        popup.getDialog().findViewById(R.id.btnverificar).performClick();
        esperar(registro::isFinishing);
        assertEquals(1, tecnicoPorCelular("3312223333").getInt("b_verificado"));
    }

    @Test
    public void datosBasicosConFotoDeLaGaleriaSeGuardanYSeVuelvenAMostrar() throws Exception {
        iniciarSesion("5512345678", "secreta15");
        // The same intent, with its pantallaAnterior extra, is reused for the second launch
        // further down.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistroTecnicoDatosBasicosActivity.class)
                .putExtra("pantallaAnterior", "Menu Principal");
        RegistroTecnicoDatosBasicosActivity datos = Robolectric.buildActivity(RegistroTecnicoDatosBasicosActivity.class, intent).setup().get();
        // The logged-in technician's data loads asynchronously; waiting for the mobile field
        // guards the assertions that follow.
        esperar(() -> "5512345678".equals(texto(datos, R.id.ettelefonotecnico)));
        assertEquals("juan.perez@correo.example", texto(datos, R.id.etemailtecnico));

        // Typed with dashes; the saved row must hold only the ten digits.
        teclear(datos.findViewById(R.id.ettelefonofijo_tecnico), "33-3645-1200");
        escribir(datos, R.id.etdtnacimiento, "15/03/1990");
        escribir(datos, R.id.etifetecnico, "PRSTJN90031514H100");
        // A domain with more than one dot (.com.mx) is a valid e-mail.
        escribir(datos, R.id.etemailtecnico, "juan.perez@correo.com.mx");
        // "Masculino" viene marcado y se deja asi.
        assertTrue(((android.widget.RadioButton) datos.findViewById(R.id.rbmasculino)).isChecked());

        // Foto: el diálogo ofrece la galería y la galería regresa la imagen elegida.
        datos.findViewById(R.id.imvfotoperfil).performClick();
        idle();
        // The photo chooser is the latest Dialog shown. botonConTexto walks its decor view to find
        // the Galería button by its label.
        botonConTexto(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Galería").performClick();
        idle();
        // The gallery is started for a result. Its intent is fetched and then answered with a file
        // Uri, as a picker would answer.
        Intent galeria = shadowOf(datos).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, galeria.getAction());
        shadowOf(datos).receiveResult(galeria, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(imagenDePrueba())));
        // After a valid image the error label is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, datos.findViewById(R.id.tverror_imagen).getVisibility());

        // Siguiente saves and opens the address screen. The saved row is then found by the
        // unchanged mobile.
        datos.findViewById(R.id.btnsiguiente).performClick();
        esperarPantalla(datos, RegistroTecnicoDireccionesActivity.class);
        JSONObject tecnico = tecnicoPorCelular("5512345678");
        // Only the .jpg suffix of the stored photo name is asserted.
        assertTrue(tecnico.getString("vc_foto").endsWith(".jpg"));
        assertEquals("3336451200", tecnico.getString("vc_telefono_fijo"));
        assertEquals("PRSTJN90031514H100", tecnico.getString("i_IFE"));
        assertEquals("juan.perez@correo.com.mx", tecnico.getString("vc_email"));
        // i_sexo is 1 while the preselected rbmasculino is left checked.
        assertEquals(1, tecnico.getInt("i_sexo"));

        // A fresh activity built from the same intent must show the saved values again, read back
        // from the server.
        RegistroTecnicoDatosBasicosActivity otraVez = Robolectric.buildActivity(RegistroTecnicoDatosBasicosActivity.class, intent).setup().get();
        esperar(() -> "15/03/1990".equals(texto(otraVez, R.id.etdtnacimiento)));
        assertEquals("3336451200", texto(otraVez, R.id.ettelefonofijo_tecnico));
        assertTrue(((android.widget.RadioButton) otraVez.findViewById(R.id.rbmasculino)).isChecked());
    }

    @Test
    public void datosBasicosGuardanElCelularEditado() throws Exception {
        iniciarSesion("5587654321", "clave22");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistroTecnicoDatosBasicosActivity.class);
        // No pantallaAnterior extra here, unlike the previous test.
        RegistroTecnicoDatosBasicosActivity datos = Robolectric.buildActivity(RegistroTecnicoDatosBasicosActivity.class, intent).setup().get();
        esperar(() -> "5587654321".equals(texto(datos, R.id.ettelefonotecnico)));
        ((EditText) datos.findViewById(R.id.ettelefonotecnico)).setText("");
        // Typed with separators: the field keeps the digits only.
        teclear(datos.findViewById(R.id.ettelefonotecnico), "55-8765-0000");
        escribir(datos, R.id.ettelefonofijo_tecnico, "3336451200");
        escribir(datos, R.id.etdtnacimiento, "15/03/1990");
        escribir(datos, R.id.etifetecnico, "PRSTJN90031514H100");
        datos.findViewById(R.id.imvfotoperfil).performClick();
        idle();
        botonConTexto(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Galería").performClick();
        idle();
        Intent galeria = shadowOf(datos).getNextStartedActivityForResult().intent;
        shadowOf(datos).receiveResult(galeria, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(imagenDePrueba())));

        datos.findViewById(R.id.btnsiguiente).performClick();
        esperarPantalla(datos, RegistroTecnicoDireccionesActivity.class);
        // The old mobile no longer matches any row, and the new one maps to id_tecnico 22. So the
        // edit moved the number onto the same technician record.
        assertNull(tecnicoPorCelular("5587654321"));
        assertEquals(22, tecnicoPorCelular("5587650000").getInt("id_tecnico"));
    }

    @Test
    public void direccionConColoniaDelCodigoPostalSeGuardaYSigueConLosOficios() throws Exception {
        iniciarSesion("5512345678", "secreta15");
        RegistroTecnicoDireccionesActivity direccion = Robolectric.buildActivity(RegistroTecnicoDireccionesActivity.class).setup().get();
        Spinner colonias = direccion.findViewById(R.id.spcolonia);
        // esperarEstable is used because repeated replies can fill the spinner again after it
        // first matches. Here it must settle on four colonies with position 2 selected.
        esperarEstable(() -> colonias.getCount() == 4 && colonias.getSelectedItemPosition() == 2);
        assertEquals("Av. Juárez", texto(direccion, R.id.etcalle));
        assertEquals("Jalisco", texto(direccion, R.id.etestado));

        escribir(direccion, R.id.etcp, "44100");
        // A new postal code reloads the colonies, leaving two entries here.
        esperarEstable(() -> colonias.getCount() == 2);
        // textoDeVista handles an adapter row that is either a bare TextView or a layout holding
        // tvtextodescriptivo.
        assertEquals("Guadalajara Centro", textoDeVista(colonias.getAdapter().getView(1, null, colonias)));
        colonias.setSelection(1);
        // Typed by hand in lower case with a trailing space: still the catalog's Jalisco.
        escribir(direccion, R.id.etestado, "jalisco ");
        escribir(direccion, R.id.etcalle, "Av. Alcalde");
        escribir(direccion, R.id.etexterior, "500");
        direccion.findViewById(R.id.btnsiguiente).performClick();

        esperarPantalla(direccion, RegistroTecnicoOficiosActivity.class);
        // fila returns the last row with address id 31. The postal code is stored as an int, and
        // the state as a catalog id rather than the typed text.
        JSONObject guardada = fila(ServidorStandIn.estado("direcciones_tecnico"), "id_c_tecnico_direccion", 31);
        assertEquals("Av. Alcalde", guardada.getString("vc_calle"));
        assertEquals("Guadalajara Centro", guardada.getString("vc_colonia"));
        assertEquals(44100, guardada.getInt("i_codigo_postal"));
        assertEquals(15, guardada.getInt("id_estado"));
    }

    @Test
    public void direccionDeLaCiudadDeMexicoConCeroInicialSeVuelveAGuardar() throws Exception {
        iniciarSesion("5587654321", "clave22");
        RegistroTecnicoDireccionesActivity direccion = Robolectric.buildActivity(RegistroTecnicoDireccionesActivity.class).setup().get();
        Spinner colonias = direccion.findViewById(R.id.spcolonia);
        // This account's address loads with two colonies and position 1 selected.
        esperarEstable(() -> colonias.getCount() == 2 && colonias.getSelectedItemPosition() == 1);
        // The field shows 06600 while the saved row holds the integer 6600. A save from unchanged
        // fields must therefore carry the leading zero through.
        assertEquals("06600", texto(direccion, R.id.etcp));
        assertEquals("Ciudad de México", texto(direccion, R.id.etestado));
        direccion.findViewById(R.id.btnsiguiente).performClick();

        esperarPantalla(direccion, RegistroTecnicoOficiosActivity.class);
        JSONObject guardada = fila(ServidorStandIn.estado("direcciones_tecnico"), "id_c_tecnico_direccion", 32);
        assertEquals(6600, guardada.getInt("i_codigo_postal"));
        assertEquals(9, guardada.getInt("id_estado"));
        assertEquals("Juárez", guardada.getString("vc_colonia"));
    }

    @Test
    public void oficiosAgregadosSeGuardanYAbrenLasZonas() throws Exception {
        iniciarSesion("5512345678", "secreta15");
        RegistroTecnicoOficiosActivity oficios = Robolectric.buildActivity(RegistroTecnicoOficiosActivity.class).setup().get();
        LinearLayout filas = oficios.findViewById(R.id.llcontenedoroficios);
        // This technician starts with two saved trades, each shown as a child row.
        esperar(() -> filas.getChildCount() == 2);
        // Los años de experiencia llevan su etiqueta, en el campo y en cada oficio guardado (no un número suelto).
        assertEquals("Años de experiencia", etiqueta(oficios.findViewById(R.id.etaniosxp)));
        // The label is checked both on the input field and on the first saved row's field.
        assertEquals("Años de experiencia", etiqueta(filas.getChildAt(0).findViewById(R.id.etaniosxp)));

        ((Spinner) oficios.findViewById(R.id.spoficio)).setSelection(1);
        idle();
        escribir(oficios, R.id.etaniosxp, "5");
        ((Spinner) oficios.findViewById(R.id.spdondeaprendio)).setSelection(2);
        oficios.findViewById(R.id.btnagregar).performClick();
        idle();
        // Agregar adds a third row on screen only; the server is checked after Siguiente.
        assertEquals(3, filas.getChildCount());
        oficios.findViewById(R.id.btnsiguiente).performClick();

        esperarPantalla(oficios, RegistroZonasTecnicoActivity.class);
        // Saving the trades turns registro_tecnico into registro_completo.
        assertEquals("registro_completo", preferencias().getString("registro_tecnico", ""));
        // All three rows are stored under detail 9: the two existing ones plus the new one.
        // Spinner position 1 gave id_oficio 1, and position 2 of the learning spinner gave
        // id_donde_aprendio 2.
        JSONArray guardados = filas(ServidorStandIn.estado("oficios_tecnico"), "id_c_tecnico_detalle", 9);
        assertEquals(3, guardados.length());
        JSONObject nuevo = fila(guardados, "id_oficio", 1);
        assertEquals(5, nuevo.getInt("i_anios_xp"));
        assertEquals(2, nuevo.getInt("id_donde_aprendio"));

        RegistroTecnicoOficiosActivity otraVez = Robolectric.buildActivity(RegistroTecnicoOficiosActivity.class).setup().get();
        LinearLayout filasOtraVez = otraVez.findViewById(R.id.llcontenedoroficios);
        // A new activity must load all three rows again.
        esperar(() -> filasOtraVez.getChildCount() == 3);
    }

    @Test
    public void afiliarseAlPortalConUnaZonaSeGuardaYSeVuelveAMostrar() throws Exception {
        iniciarSesion("5587654321", "clave22");
        RegistroZonasTecnicoActivity zonas = Robolectric.buildActivity(RegistroZonasTecnicoActivity.class).setup().get();
        // The zone area stays INVISIBLE until the affiliation switch is turned on.
        assertEquals(View.INVISIBLE, zonas.findViewById(R.id.svcontenedor).getVisibility());
        ((Switch) zonas.findViewById(R.id.swafiliacion)).setChecked(true);
        assertEquals(View.VISIBLE, zonas.findViewById(R.id.svcontenedor).getVisibility());

        escribir(zonas, R.id.etbuscarzona_tecnico, "zapopan");
        zonas.findViewById(R.id.imvbuscar).performClick();
        // Search results open a list popup whose tag includes the trailing dot. elegirOpcion
        // clicks the row whose text matches exactly.
        elegirOpcion(esperarDialogo(zonas, "Listado opciones."), "Zapopan (CP 45000 - 45245)");
        LinearLayout filas = zonas.findViewById(R.id.llcontenedor_zonas);
        assertEquals(1, filas.getChildCount());
        zonas.findViewById(R.id.btnsiguiente).performClick();

        esperarPantalla(zonas, RegistroServiciosTecnicoActivity.class);
        // Affiliation is saved on the technician row and also stored as the string "1" in
        // preferences.
        assertEquals(1, fila(ServidorStandIn.estado("tecnicos"), "id_tecnico", 22).getInt("b_portal_oficio"));
        assertEquals("1", preferencias().getString("user_b_afiliado", ""));
        JSONArray guardadas = filas(ServidorStandIn.estado("zonas_tecnico"), "id_c_tecnico_detalle", 10);
        assertEquals(1, guardadas.length());
        // The single zone row saved refers to the range that was picked.
        assertEquals(3, guardadas.getJSONObject(0).getInt("id_zona_rango"));

        RegistroZonasTecnicoActivity otraVez = Robolectric.buildActivity(RegistroZonasTecnicoActivity.class).setup().get();
        assertTrue(((Switch) otraVez.findViewById(R.id.swafiliacion)).isChecked());
        LinearLayout filasOtraVez = otraVez.findViewById(R.id.llcontenedor_zonas);
        esperar(() -> filasOtraVez.getChildCount() == 1);
        // The reloaded row shows only the zone name, without the postal-code range shown in the
        // pick list.
        assertEquals("Zapopan", texto(filasOtraVez.getChildAt(0), R.id.tvzona));
    }

    @Test
    public void serviciosElegidosSeGuardanYSeVuelvenAMostrar() throws Exception {
        iniciarSesion("5587654321", "clave22");
        RegistroServiciosTecnicoActivity servicios = Robolectric.buildActivity(RegistroServiciosTecnicoActivity.class).setup().get();
        // Nothing visible is polled here, so a fixed pausa gives the screen's start-up loading
        // time to finish before searching.
        pausa(500);
        escribir(servicios, R.id.etbuscarservicio_tecnico, "contactos");
        servicios.findViewById(R.id.imvbuscar).performClick();
        elegirOpcion(esperarDialogo(servicios, "Listado opciones."), "Contactos y apagadores");
        LinearLayout filas = servicios.findViewById(R.id.llcontenedor_servicios);
        assertEquals(1, filas.getChildCount());
        ((CheckBox) filas.getChildAt(0).findViewById(R.id.cbinstala)).setChecked(true);
        servicios.findViewById(R.id.btnsiguiente).performClick();

        esperarPantalla(servicios, DashboardActivity.class);
        JSONArray guardados = filas(ServidorStandIn.estado("servicios_tecnico"), "id_c_tecnico_detalle", 10);
        assertEquals(1, guardados.length());
        assertEquals(504, guardados.getJSONObject(0).getInt("id_p_servicio"));
        // vc_tipo_servicio is compared as a string, not as an int.
        assertEquals("10", guardados.getJSONObject(0).getString("vc_tipo_servicio"));

        RegistroServiciosTecnicoActivity otraVez = Robolectric.buildActivity(RegistroServiciosTecnicoActivity.class).setup().get();
        LinearLayout filasOtraVez = otraVez.findViewById(R.id.llcontenedor_servicios);
        esperar(() -> filasOtraVez.getChildCount() == 1);
        // The reloaded label joins the service and its category with a slash; only instala comes
        // back checked.
        assertEquals("Contactos y apagadores/Electricidad", texto(filasOtraVez.getChildAt(0), R.id.tvservicio));
        assertTrue(((CheckBox) filasOtraVez.getChildAt(0).findViewById(R.id.cbinstala)).isChecked());
        assertFalse(((CheckBox) filasOtraVez.getChildAt(0).findViewById(R.id.cbrepara)).isChecked());
    }

    @Test
    public void servicioElegidoTrasRecrearElListado() throws Exception {
        iniciarSesion("5587654321", "clave22");
        ActivityController<RegistroServiciosTecnicoActivity> c = Robolectric.buildActivity(RegistroServiciosTecnicoActivity.class).setup();
        pausa(500);
        escribir(c.get(), R.id.etbuscarservicio_tecnico, "contactos");
        c.get().findViewById(R.id.imvbuscar).performClick();
        // The list popup is open when recreate runs below.
        esperarDialogo(c.get(), "Listado opciones.");
        // Rebuilt by the system (a rotation), the popup still lists the services and its pick reaches the screen (it came back empty).
        RegistroServiciosTecnicoActivity servicios = c.recreate().get();
        // The popup is found again on the new instance, and picking from it must add a row to the
        // new screen's list.
        elegirOpcion(esperarDialogo(servicios, "Listado opciones."), "Contactos y apagadores");
        assertEquals(1, ((LinearLayout) servicios.findViewById(R.id.llcontenedor_servicios)).getChildCount());
    }

    @Test
    public void servicioSinInstalaNiReparaSeRechazaYLosGuardadosRepetidosNoFallan() throws Exception {
        iniciarSesion("5512345678", "secreta15");
        RegistroServiciosTecnicoActivity servicios = Robolectric.buildActivity(RegistroServiciosTecnicoActivity.class).setup().get();
        LinearLayout filas = servicios.findViewById(R.id.llcontenedor_servicios);
        // This account starts with one saved service row.
        esperar(() -> filas.getChildCount() == 1);
        escribir(servicios, R.id.etbuscarservicio_tecnico, "refri");
        servicios.findViewById(R.id.imvbuscar).performClick();
        elegirOpcion(esperarDialogo(servicios, "Listado opciones."), "Refrigerador");
        assertEquals(2, filas.getChildCount());

        // The new row has neither instala nor repara checked. Siguiente must show an error dialog,
        // and after a pause the server must still hold one row for detail 9.
        servicios.findViewById(R.id.btnsiguiente).performClick();
        idle();
        // mensajeDialogo reads the latest dialog's android.R.id.message view.
        assertEquals(servicios.getString(R.string.error_servicios_instalacion_reparacion), mensajeDialogo());
        pausa(300);
        assertEquals(1, filas(ServidorStandIn.estado("servicios_tecnico"), "id_c_tecnico_detalle", 9).length());

        ((CheckBox) filas.getChildAt(1).findViewById(R.id.cbrepara)).setChecked(true);
        servicios.findViewById(R.id.btnsiguiente).performClick();
        esperarPantalla(servicios, DashboardActivity.class);
        // filasSinFallar wraps the checked JSONException, so it can be called inside the
        // BooleanSupplier passed to esperar.
        esperar(() -> filasSinFallar("servicios_tecnico", 9) == 2);

        // De regreso a la pantalla, otro guardado vuelve a leer las filas.
        ((CheckBox) filas.getChildAt(0).findViewById(R.id.cbrepara)).setChecked(true);
        // The same activity object is used again after it opened the dashboard. A second save must
        // rewrite the existing rows, checked through service 501's stored type.
        servicios.findViewById(R.id.btnsiguiente).performClick();
        esperarPantalla(servicios, DashboardActivity.class);
        JSONObject lavadora = fila(filas(ServidorStandIn.estado("servicios_tecnico"), "id_c_tecnico_detalle", 9), "id_p_servicio", 501);
        assertEquals("11", lavadora.getString("vc_tipo_servicio"));
    }

    @Test
    public void detalleDeDemostracionMuestraSusDosAcordeones() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // isShown needs the view and every ancestor to be visible.
        assertTrue(main.findViewById(R.id.rlcontenedor).isShown());
        ExpandableListView cliente = main.findViewById(R.id.acordeon_informacion_cliente);
        ExpandableListView servicio = main.findViewById(R.id.acordeon_informacion_servicio);
        assertEquals(main.getString(R.string.informacion_cliente), cliente.getExpandableListAdapter().getGroup(0));
        assertEquals(main.getString(R.string.informacion_servicio), servicio.getExpandableListAdapter().getGroup(0));
        // expandGroup returns true only when the group was collapsed before and is now expanded.
        assertTrue(cliente.expandGroup(0));
        assertTrue(servicio.expandGroup(0));
        // Passing null as convertView makes the adapter build a new child view.
        assertNotNull(cliente.getExpandableListAdapter().getChildView(0, 0, true, null, cliente));
    }

    // ------------------------------------------------------------------------------------------ helpers

    /** Inicia sesión desde el login (deja preferencias y catálogos como la app) y espera el dashboard. */
    private static void iniciarSesion(String celular, String password) {
        // Goes through the real login screen, so preferences and catalogs are set by the app's own
        // login code rather than by the test.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        escribir(login, R.id.etusuario, celular);
        escribir(login, R.id.etpassword, password);
        login.findViewById(R.id.btniniciarsesion).performClick();
        // Returns only once the login has started the dashboard.
        esperarPantalla(login, DashboardActivity.class);
    }

    private static File imagenDePrueba() throws Exception {
        // Written to the app cache under a fixed name, so each call overwrites the same file.
        File archivo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "perfil.jpg");
        Bitmap imagen = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // try-with-resources closes the stream, so the JPEG is complete on disk before its Uri is
        // handed to the activity.
        try (FileOutputStream salida = new FileOutputStream(archivo)) {
            imagen.compress(Bitmap.CompressFormat.JPEG, 90, salida);
        }
        return archivo;
    }

    private static void elegirOpcion(DialogFragment popup, String opcion) {
        RecyclerView lista = popup.getDialog().findViewById(R.id.rvlistado);
        // Measure and layout are forced because a RecyclerView creates child rows only during
        // layout. The height is capped at 2000 px, so an option laid out beyond that is not found.
        lista.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        lista.layout(0, 0, 1000, 2000);
        for (int i = 0; i < lista.getChildCount(); i++) {
            View fila = lista.getChildAt(i);
            if (opcion.equals(texto(fila, R.id.tvtextodescriptivo))) {
                // The click goes to the rlopcionseleccionada view inside the row, and idle lets
                // the resulting main-thread work run.
                fila.findViewById(R.id.rlopcionseleccionada).performClick();
                idle();
                return;
            }
        }
        // Reached only when no laid-out row has the exact text.
        fail("no está la opción " + opcion);
    }

    private static DialogFragment esperarDialogo(AppCompatActivity a, String etiqueta) {
        // A one-slot array holds the result, because the lambda can only capture effectively final
        // locals.
        DialogFragment[] popup = new DialogFragment[1];
        esperar(() -> {
            popup[0] = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(etiqueta);
            // Succeeds only once the fragment exists, has created its Dialog and that Dialog is
            // showing.
            return popup[0] != null && popup[0].getDialog() != null && popup[0].getDialog().isShowing();
        });
        return popup[0];
    }

    private static View botonConTexto(View vista, String texto) {
        // Breadth-first search: remove(0) takes from the front while children are appended at the
        // back.
        List<View> pendientes = new ArrayList<>();
        pendientes.add(vista);
        while (!pendientes.isEmpty()) {
            View v = pendientes.remove(0);
            // Subclasses of Button also match, and the label must match exactly.
            if (v instanceof Button && texto.equals(((Button) v).getText().toString())) {
                return v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    pendientes.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        // Thrown as AssertionError, so a missing button fails the test like any assert.
        throw new AssertionError("no está el botón " + texto);
    }

    private static JSONObject tecnicoPorCelular(String celular) throws JSONException {
        // Returns null when no technician row has that mobile, which the tests use to prove
        // nothing was saved.
        return fila(ServidorStandIn.estado("tecnicos"), "vc_telefono_celular", celular);
    }

    private static int codigoEnviado(int idCTecnico) {
        try {
            JSONArray codigos = filas(ServidorStandIn.estado("codigos_verificacion"), "id_c_tecnico", idCTecnico);
            // The last row is taken as the most recent code; with no rows the result is 0.
            return codigos.length() == 0 ? 0 : codigos.getJSONObject(codigos.length() - 1).getInt("i_codigo");
        } catch (JSONException e) {
            // Wrapped unchecked so codigoEnviado can be called inside esperar lambdas.
            throw new IllegalStateException(e);
        }
    }

    private static int filasSinFallar(String tabla, int idDetalle) {
        try {
            // Counts the rows of the given table under detail idDetalle.
            return filas(ServidorStandIn.estado(tabla), "id_c_tecnico_detalle", idDetalle).length();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONArray filas(JSONArray tabla, String campo, Object valor) throws JSONException {
        JSONArray r = new JSONArray();
        for (int i = 0; i < tabla.length(); i++) {
            // Both sides are compared as strings, so the int 31 matches a field holding 31 or
            // "31". optString gives "" for a missing field, so such rows match only an empty
            // value.
            if (String.valueOf(valor).equals(tabla.getJSONObject(i).optString(campo))) {
                r.put(tabla.getJSONObject(i));
            }
        }
        return r;
    }

    private static JSONObject fila(JSONArray tabla, String campo, Object valor) throws JSONException {
        JSONArray r = filas(tabla, campo, valor);
        // Returns the last match, or null when none matches, so duplicates resolve to the newest
        // row.
        return r.length() == 0 ? null : r.getJSONObject(r.length() - 1);
    }

    private static void escribir(Activity a, int id, String valor) {
        ((EditText) a.findViewById(id)).setText(valor);
    }

    /** Como el teclado: un carácter a la vez por la conexión de entrada del campo. */
    private static void teclear(EditText campo, String valor) {
        // The field is focused before asking for its input connection, as a keyboard would.
        campo.requestFocus();
        android.view.inputmethod.InputConnection entrada = campo.onCreateInputConnection(new android.view.inputmethod.EditorInfo());
        for (char c : valor.toCharArray()) {
            // A newCursorPosition of 1 leaves the cursor after each committed character, so
            // "33-3645-1200" is typed in order, character by character.
            entrada.commitText(String.valueOf(c), 1);
        }
    }

    private static void escribir(Dialog d, int id, String valor) {
        ((EditText) d.findViewById(id)).setText(valor);
    }

    private static String texto(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if it is
        // absent.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String textoDeVista(View v) {
        // Covers adapter rows that are either a bare TextView or a layout holding
        // tvtextodescriptivo.
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        return texto(v, R.id.tvtextodescriptivo);
    }

    private static String mensajeDialogo() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails the test when no dialog has been shown yet.
        assertNotNull(d);
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static SharedPreferences preferencias() {
        // Default preferences, where the tests read registro_tecnico and the user_ keys.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static void pausa(long ms) throws InterruptedException {
        long fin = System.currentTimeMillis() + ms;
        // Measured by the wall clock: the main looper is drained every 50 ms, so results posted
        // from worker threads run. pausa(300) drains about six times, plus once after the
        // deadline.
        while (System.currentTimeMillis() < fin) {
            idle();
            Thread.sleep(50);
        }
        idle();
    }

    /** Espera (llamadas de red en hilos reales) a que la actividad abra la pantalla dada. */
    private static Intent esperarPantalla(Activity a, Class<?> pantalla) {
        Intent[] abierta = new Intent[1];
        esperar(() -> {
            // Each getNextStartedActivity call removes the intent it returns, so intents for other
            // screens are discarded while polling.
            Intent i = shadowOf(a).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(pantalla.getName())) {
                abierta[0] = i;
            }
            return abierta[0] != null;
        });
        return abierta[0];
    }

    /** Como esperar, pero la condición debe seguir cierta un momento (respuestas repetidas en camino). */
    private static void esperarEstable(BooleanSupplier condicion) throws InterruptedException {
        // Waits for the condition, pauses 600 ms to let late replies land, then requires the
        // condition again.
        esperar(condicion);
        pausa(600);
        esperar(condicion);
    }
}
