/*
 * Shows the details of one event that arrives as a JSON string in the "evento_detalle" intent
 * extra. onCreate inflates the layout, binds the views with ButterKnife, copies every JSON value
 * into instance fields, then fills the views and wires three click actions: calling the contact
 * phone, opening a course screen when the course id is positive, and showing the session URL in a
 * web popup. The phone action may ask for runtime permissions, whose answer comes back to
 * onRequestPermissionsResult under request code 0. All parsing finishes before any view is
 * touched, so a missing key leaves the layout as inflated.
 */
package app.telrenia.wats.watsapp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.fragments.PopupVisorWeb;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.json.JSONException;
import org.json.JSONObject;

public class DetalleEventoActivity extends AppCompatActivity {

    // Atributo propio de la vista
    private Context _ctx;
    /**
     * Taken from getSupportFragmentManager in onCreate and used only to show the session-URL
     * popup, so it must be set before that click can happen.
     */
    private FragmentManager _managerDialog;

    // Atributos
    int _idCEvento = 0,
        _dtEvento = 0,
        _imagen = 0,
        _idCursoMoodle = 0,
        _disponibleAlumnos = 0,
        _iTipo,
        _iLimiteInscripcion,
        _iCodigoPostal,
        _vcNumInt,
        _vcNumExt;
    /**
     * Some of these start as empty strings and the rest as null; all of them get their values from
     * the JSON in onCreate.
     */
    String _vcEvento = "",
        _vcDescripcion = "",
        _vcReferencias = "",
        _vcTemas = "",
        _urlEventoSesion = "",
        _vcHorario = "",
        _vcSede = "",
        _vcCalle,
        _vcColonia,
        _vcDelegacion,
        _vcMunicipio,
        _vcCiudad,
        _vcNombreContacto,
        _vcTelContacto,
        _vcNombreCorto = "";

    // Atributos para generar permisos en Android
    String[] PERMISSIONS = {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.CALL_PHONE
    };

    // Componentes visuales
    @BindView(R.id.btniracurso)
    Button _btnIrCurso;
    @BindView(R.id.imvlogonegocio)
    ImageView _imvLogoNegocio;
    @BindView(R.id.tvcalle)
    TextView _tvCalle;
    @BindView(R.id.tvcodigopostal)
    TextView _tvCodigoPostal;
    @BindView(R.id.tvcolonia)
    TextView _tvColonia;
    @BindView(R.id.tvdescripcionevento)
    TextView _tvDescripcionEvento;
    @BindView(R.id.tvestado)
    TextView _tvEstado;
    @BindView(R.id.tvfechaevento)
    TextView _tvFechaEvento;
    @BindView(R.id.tvhoraevento)
    TextView _tvHoraEvento;
    @BindView(R.id.tvmunicipio)
    TextView _tvMunicipio;
    @BindView(R.id.tvnombrecontacto)
    TextView _tvNombreContacto;
    @BindView(R.id.tvnumeroexterno)
    TextView _tvNumeroExterno;
    @BindView(R.id.tvnumerointerno)
    TextView _tvNumeroInterno;
    @BindView(R.id.tvreferencias)
    TextView _tvReferencias;
    @BindView(R.id.tvsedeevento)
    TextView _tvSedeEvento;
    @BindView(R.id.tvtelefonocontacto)
    TextView _tvTelefonoContacto;
    @BindView(R.id.tvtemasevento)
    TextView _tvTemasEvento;
    @BindView(R.id.tvtipoevento)
    TextView _tvTipoEvento;
    @BindView(R.id.tvtitulloevento)
    TextView _tvTituloEvento;
    @BindView(R.id.tvurlsesion)
    TextView _tvUrlSesion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to run before ButterKnife.bind, because binding looks the ids up in
        // the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_evento);

        // Asignando el contexto
        this._ctx = DetalleEventoActivity.this;

        // Obteniendo el manager de los dialogs
        this._managerDialog = getSupportFragmentManager();

        // Inizializando los componentes del contexto
        ButterKnife.bind(this);

        // Obteniendo el intent
        Intent intent = getIntent();

        // Validando la existencia del intent
        if(intent != null) {
            // Obteniendo el parametro
            String _evento = intent.getExtras().getString("evento_detalle");

            // Only JSONException is caught, for example a missing key; Integer.parseInt on a
            // non-numeric value throws NumberFormatException, which this block does not catch.
            try {

                // Creando el JSON
                JSONObject _jsonEvento = new JSONObject(_evento);

                // Validando que el JSON tenga contenido
                if(_jsonEvento.length() > 0) {

                    // Almacenando los parametros
                    this._idCEvento         = Integer.parseInt(_jsonEvento.getString("id_c_evento"));
                    // Numeric values are read with getString and then parsed, so the JSON may
                    // carry them as strings such as "12".
                    this._vcEvento          = _jsonEvento.getString("vc_evento");
                    this._vcDescripcion     = _jsonEvento.getString("vc_descripcion");
                    this._vcReferencias     = _jsonEvento.getString("vc_referencias");
                    this._vcTemas           = _jsonEvento.getString("vc_temas");
                    this._urlEventoSesion   = _jsonEvento.getString("txt_url_evento_sesion");
                    // Kept as an int and later passed to UtilsMaster.convertirEpochToFecha to
                    // build the displayed date.
                    this._dtEvento          = Integer.parseInt(_jsonEvento.getString("dt_evento"));
                    this._vcHorario         = _jsonEvento.getString("vc_horario");
                    this._vcSede            = _jsonEvento.getString("vc_sede");
                    this._idCursoMoodle     = Integer.parseInt(_jsonEvento.getString("id_curso_moodle"));
                    this._vcNombreCorto     = _jsonEvento.getString("vc_nombre_corto_curso");
                    this._disponibleAlumnos = Integer.parseInt(_jsonEvento.getString("b_curso_disponible_alumnos"));
                    // Treated as a drawable resource id further down, not as an image URL or raw
                    // bytes.
                    this._imagen            = Integer.parseInt(_jsonEvento.getString("imagen_evento"));

                    // Otros datos
                    this._iLimiteInscripcion = Integer.parseInt(_jsonEvento.getString("i_limite_inscripcion"));
                    this._vcCalle            = _jsonEvento.getString("vc_calle");
                    // The interior and exterior numbers are parsed as ints, so a value such as
                    // "4B" cannot be parsed here, and leading zeros are lost when they are shown
                    // again.
                    this._vcNumInt           = Integer.parseInt(_jsonEvento.getString("vc_num_int"));
                    this._vcNumExt           = Integer.parseInt(_jsonEvento.getString("vc_num_ext"));
                    this._vcColonia          = _jsonEvento.getString("vc_colonia");
                    this._vcDelegacion       = _jsonEvento.getString("vc_delegacion");
                    this._vcMunicipio        = _jsonEvento.getString("vc_municipio");
                    this._vcCiudad           = _jsonEvento.getString("vc_ciudad");
                    // Stored as an int, so a postal code such as "01000" is shown as "1000".
                    this._iCodigoPostal      = Integer.parseInt(_jsonEvento.getString("i_codigo_postal"));
                    this._vcNombreContacto   = _jsonEvento.getString("vc_nombre_contacto");
                    this._vcTelContacto      = _jsonEvento.getString("vc_tel_contacto");

                    // Bitmap
                    Bitmap _btm = BitmapFactory.decodeResource(this._ctx.getResources(), this._imagen);

                    // Asignando logo del evento
                    this._imvLogoNegocio.setImageBitmap(_btm);
                    // From here on the parsed values go into the views; this only runs when every
                    // key above was found.
                    this._tvTituloEvento.setText(this._vcEvento);
                    this._tvDescripcionEvento.setText(this._vcDescripcion);
                    this._tvReferencias.setText(this._vcReferencias);
                    this._tvTemasEvento.setText(this._vcTemas);
                    this._tvUrlSesion.setText(this._urlEventoSesion);
                    // Shows the event date in the form UtilsMaster.convertirEpochToFecha produces
                    // from the stored epoch value.
                    this._tvFechaEvento.setText(UtilsMaster.convertirEpochToFecha(this._dtEvento));
                    this._tvHoraEvento.setText(this._vcHorario);
                    this._tvSedeEvento.setText(this._vcSede);
                    this._tvCalle.setText(this._vcCalle);
                    // The numbers are turned back into text with String.valueOf, so an input of
                    // "007" appears as "7".
                    this._tvNumeroInterno.setText(String.valueOf(this._vcNumInt));
                    this._tvNumeroExterno.setText(String.valueOf(this._vcNumExt));
                    this._tvColonia.setText(this._vcColonia);
                    this._tvMunicipio.setText(this._vcMunicipio);
                    this._tvCodigoPostal.setText(String.valueOf(this._iCodigoPostal));
                    this._tvNombreContacto.setText(this._vcNombreContacto);
                    this._tvTelefonoContacto.setText(this._vcTelContacto);

                    // LISTENER telefono de contacto
                    this._tvTelefonoContacto.setOnClickListener(new View.OnClickListener() {
                        // Does nothing when the contact phone is empty. On API 23 and later, the
                        // call starts only if the entries in PERMISSIONS that exist on the device
                        // are granted (READ_PHONE_NUMBERS exists from API 26).
                        // Otherwise permissions are requested and nothing else happens on that
                        // tap, so the user taps again once they are granted.
                        @Override
                        public void onClick(View v) {

                            // Validando que tenga un contenido el telefono de contacto
                            if(!UtilsMaster.isEmptyString(_vcTelContacto)) {

                                // Validando version de Android
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                    // OBTENIENDO PERMISOS
                                    // Revisando permisos de contactos
                                    boolean _permisoContacts = ContextCompat.checkSelfPermission(DetalleEventoActivity.this._ctx, Manifest.permission.READ_CONTACTS) ==
                                            PackageManager.PERMISSION_GRANTED;

                                    // Revisando permisos de lectura de telefonos
                                    boolean _permisoPhones = Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ContextCompat.checkSelfPermission(DetalleEventoActivity.this._ctx, Manifest.permission.READ_PHONE_NUMBERS) ==
                                            PackageManager.PERMISSION_GRANTED;

                                    // Revisando permisos de llamadas
                                    boolean _permisoCall = ContextCompat.checkSelfPermission(DetalleEventoActivity.this._ctx, Manifest.permission.CALL_PHONE) ==
                                            PackageManager.PERMISSION_GRANTED;

                                    // Validando la concesión del permiso
                                    if (_permisoContacts && _permisoPhones && _permisoCall) {

                                        // Logged only when all three checks pass, just before the
                                        // call starts.
                                        Log.i("OKPERMISSIONS", "OK");

                                        // Lanzando llamada telefonica
                                        Intent _intent = new Intent(Intent.ACTION_CALL,
                                                Uri.parse("tel:" + DetalleEventoActivity.this._vcTelContacto));
                                        // ACTION_CALL dials at once without the dialer's
                                        // confirmation, so it depends on CALL_PHONE being granted,
                                        // as checked above.
                                        v.getContext().startActivity(_intent);
                                    }
                                    else {

                                        // Requesting permissions
                                        ActivityCompat.requestPermissions(DetalleEventoActivity.this,
                                                DetalleEventoActivity.this.PERMISSIONS,
                                                0);
                                    }
                                }
                                else {
                                    // Lanzando llamada telefonica
                                    Intent _intent = new Intent(Intent.ACTION_CALL,
                                            Uri.parse("tel:" + DetalleEventoActivity.this._vcTelContacto));
                                    // Below API 23 permissions are granted at install time, so the
                                    // call starts without any runtime check.
                                    v.getContext().startActivity(_intent);
                                }
                            }
                        }
                    });

                    // Verificando si tiene curso
                    if(this._idCursoMoodle > 0) {

                        // Configurando boton de IR AL CURSO
                        this._btnIrCurso.setVisibility(View.VISIBLE);

                        this._btnIrCurso.setOnClickListener(new View.OnClickListener() {
                            // Runs only when _idCursoMoodle is positive; otherwise the button is
                            // hidden and never gets this listener.
                            @Override
                            public void onClick(View view) {

                                // Construyendo intent
                                Intent _intent = new Intent(DetalleEventoActivity.this._ctx, VisorWebActivity.class);
                                // This label is the only extra put on the intent; no event or
                                // course value is added to it.
                                _intent.putExtra("pantallaAnterior", "Mi Cuenta");

                                // The view's context is cast to Activity to build the
                                // scene-transition options passed with the intent.
                                view.getContext().startActivity(_intent,
                                        ActivityOptions.makeSceneTransitionAnimation((Activity) view.getContext()).toBundle());
                            }
                        });
                    }
                    else {

                        // Ocultando boton
                        this._btnIrCurso.setVisibility(View.GONE);
                    }

                    // Subrayando la url
                    this._tvUrlSesion.setPaintFlags(this._tvUrlSesion.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                    // Listener URL SESION EVENTO
                    this._tvUrlSesion.setOnClickListener(new View.OnClickListener() {
                        // Opens the session URL in a PopupVisorWeb dialog under the tag "VISOR"
                        // instead of leaving the app for a browser.
                        @Override
                        public void onClick(View view) {

                            // Instanciando POPUP
                            PopupVisorWeb _popupWeb = PopupVisorWeb.newInstance(DetalleEventoActivity.this._urlEventoSesion, false, "");

                            // Mostrando POPUP
                            _popupWeb.show(DetalleEventoActivity.this._managerDialog, "VISOR");
                            // Marks the popup as not cancelable, so the back button and taps
                            // outside it do not close it.
                            _popupWeb.setCancelable(false);
                        }
                    });
                }
            }
            catch(JSONException ex) {
                // The error is only printed; the screen stays as inflated, and the fields parsed
                // before the failing key keep their values.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Request code 0 is the one passed to requestPermissions by the phone listener; grantResults
     * can come back empty if the request is interrupted, hence the length check.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        // Resultado de la solicitud de permisos
        if (requestCode == 0 && grantResults.length > 0) {
            // The first entry is the result for READ_CONTACTS, because results follow the order of
            // PERMISSIONS.
            int permissionResult = grantResults[0];
        }
    }
}
