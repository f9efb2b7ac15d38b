/*
 * Collects a cancellation reason for a ticket. The technician picks a reason from a spinner filled
 * from the local database and types a description. The form is then posted to a web service
 * together with the technician id, the ticket id and the coordinates, all of which arrive through
 * newInstance arguments and are read in onViewCreated. The request reports back through the
 * CallBackInterface methods with identifier 0. On success the dialog closes, a confirmation popup
 * appears and a phone call starts, or on Android 6.0 and later the CALL_PHONE permission is
 * requested first.
 */
package app.telrenia.wats.watsapp.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.AdapterSpinnerMotivos;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.SpinnerMotivosModel;
import app.telrenia.wats.watsapp.sqlite.DatabaseFunctionsJelpSaas;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupMotivoCancelarTicket extends DialogFragment implements CallBackInterface {

    //Etiquetas
    @BindView(R.id.spmotivos) Spinner _spMotivos;
    @BindView(R.id.etdescribemotivo) EditText _etDescribeMotivo;
    @BindView(R.id.btnenviarmotivo) Button _btnEnviarMotivo;
    //Objetos
    Context _ctx;
    String _motivo;
    FragmentManager _managerDialog;
    private AdapterSpinnerMotivos _adapterMotivos;
    /**
     * Static, so every instance shares it. Each onViewCreated replaces it with a fresh query
     * result.
     */
    private static ArrayList<SpinnerMotivosModel> _motivosModel = new ArrayList<>();
    /**
     * The last selected spinner position. It starts at 0 and is sent as the id_motivo value.
     */
    int _posicion = 0;
    /**
     * One builder is kept per instance, and it is replaced by a new one on every submit.
     */
    FormBody.Builder _formBuilder = new FormBody.Builder();
    String _latitud, _longitud;
    /**
     * Request code for CALL_PHONE, which onRequestPermissionsResult matches results against.
     */
    private static final int PERMISO_LLAMADA = 0;
    String PERMISSIONS[] = {Manifest.permission.CALL_PHONE};

    /**
     * All four values go into the arguments bundle, so they survive if the system recreates the
     * fragment.
     */
    public static PopupMotivoCancelarTicket newInstance(String _id_tecnico, String _id_ticket, String _latitud, String _longitud) {
        PopupMotivoCancelarTicket popup = new PopupMotivoCancelarTicket();
        //Pasamos argumentos
        Bundle args = new Bundle();
        args.putString("id_tecnico", _id_tecnico);
        args.putString("id_ticket", _id_ticket);
        args.putString("latitud", _latitud);
        args.putString("longitud", _longitud);
        popup.setArguments(args);
        return popup;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_popup_motivocancelarticket, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Obtenemos contexto
        _ctx = view.getContext();
        // The host activity's manager is kept because the confirmation popup is shown after this
        // dialog has been dismissed.
        _managerDialog = getActivity().getSupportFragmentManager();

        //Obtenemos parametros
        String _idTecnico = getArguments().getString("id_tecnico");
        String _idTicket = getArguments().getString("id_ticket");
        String _latitud = getArguments().getString("latitud");
        // These locals are read once here and captured by the click listener below, so every
        // submit sends the values given at creation.
        String _longitud = getArguments().getString("longitud");

        //Seteamos el spinner
        _motivosModel = new DatabaseFunctionsJelpSaas(_ctx).obtenerMotivosTicket();
        // The adapter is built on the same list object that the static field holds.
        _adapterMotivos = new AdapterSpinnerMotivos(_ctx, _motivosModel);
        _spMotivos.setAdapter(_adapterMotivos);
        //Seteamos el listener de seleccion al spinner de motivos
        _spMotivos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Only the index is stored, not the item, so the request sends the position. Choosing
            // the third entry sends "2".
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //Asignamos la posicion
                _posicion = position;
            }

            // When the selection clears, the previous position stays in _posicion.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //Seteamos el click al boton de enviar motivo
        _btnEnviarMotivo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Determinamos el motivo
                _motivo = _etDescribeMotivo.getText().toString();
                //Analizamos si hay o no conexion
                if(new UtilsMaster().detectarConexion(_ctx)) {
                    //Analizar si ya llene los datos
                    if (!validarDatos()) {
                        // The connection check comes before validation, so when offline the field
                        // error is not updated. Here validation failed, and validarDatos has
                        // already set or cleared the field error.
                        new UtilsMaster().enviarMensajeUsuario(_ctx, "Selecciona una opción y escribe el motivo", getActivity());
                    } else {
                        //Ejecutamos metodo
                        incidenciaTicketTecnico(_idTecnico, _idTicket, String.valueOf(_posicion), _motivo, _latitud, _longitud);
                    }
                }else{
                    // No connection was detected, so nothing is validated or sent.
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getString(R.string.sin_conexion), getActivity());
                }
            }
        });
        //Configuramos la barra de estado
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(8192);
            // The light-status-bar flag gives dark status icons over the light color set below.
            // This block runs only on API 23 and later, where the flag exists.
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }
        //Apagamos el modo horizontal
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //Permitimos toques en la ventana
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        //Quitamos el fondo
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //Establecemos la animacion personalizada de salida
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;
    }

    /**
     * Expects _motivo to be set first, as onClick does. The text check runs before the spinner
     * check so the field error is always set or cleared. Position 0 or none then forces false regardless
     * of the text.
     */
    private boolean validarDatos(){
        boolean _valido = false;
        //validamos la descripcion
        if(_motivo.isEmpty()){
            _valido = false;
            _etDescribeMotivo.setError("Escribe el motivo de la cancelación");
        }else{
            _valido = true;
            _etDescribeMotivo.setError(null);
        }
        //Validamos el motivo
        if(_spMotivos.getSelectedItemPosition() <= 0){
            _valido = false;
        }

        return _valido;
    }

    /**
     * The arguments do not match their names in order. The third carries the spinner position and
     * goes out as id_motivo; the fourth carries the typed text and goes out as razon.
     */
    private void incidenciaTicketTecnico(String _idTecnico, String _idTicket, String _motivo, String _razon, String _latitud, String _longitud){
        // A fresh builder on each submit means a repeated send does not add the same fields twice
        // to one body.
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "registrarIncidenciaTecnico");
        _formBuilder.add("id_tecnico", _idTecnico);
        _formBuilder.add("id_ticket", _idTicket);
        _formBuilder.add("id_motivo", _motivo);
        _formBuilder.add("razon", _razon);
        _formBuilder.add("lat", _latitud);
        _formBuilder.add("long", _longitud);
        //Generamos formulario
        FormBody _formData = _formBuilder.build();
        //Instanciamos la clase
        UtilsMaster.WSCall _callPaquetes = new UtilsMaster.WSCall(_formData, _ctx, this, 0);
        // The result reaches okCallBack or errorCallBack tagged with the identifier 0 passed to
        // WSCall, the only identifier those methods act on.
        _callPaquetes.execute("https://service.example/WS/03/appTecnicos/?");
    }

    //Metodo de llamadas de callback
    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        // A response missing data or data.resp throws a JSONException, which is caught below, so
        // the dialog stays open with no message. Any value other than the string "true" also
        // leaves the dialog open without a message.
        try{
            //Registro de la incidencia
            if(_identificador == 0){
                //Analizamos si el registro fue exitoso
                if(_data.getJSONObject("data").getString("resp").equals("true")){
                    //Mandamos mensaje de exito
                    getDialog().dismiss();
                    // The dialog is dismissed first, then the confirmation is shown through the
                    // activity's manager. This class's simple name goes in as the second argument.
                    PopupServicioAsignado servicioAsignado = PopupServicioAsignado.newInstance(getString(R.string.avisoRegistroIncidenciaExitosa), this.getClass().getSimpleName(), "", null);
                    servicioAsignado.show(_managerDialog, "Servicio cancelado");
                    servicioAsignado.setCancelable(true);
                    //LLamamos al servicio de atencion al cliente
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        //Asignamos el permiso
                        boolean _permiso = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
                        //Si no intentamos pedir un permiso
                        if(!_permiso){
                            // Without the permission, only the request is made on the activity;
                            // the call is started only in the granted branch.
                            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, PERMISO_LLAMADA);
                        }else{
                            Log.i("OKPERMISSIONS", "OK");
                            Intent _intentLlamada = new Intent(Intent.ACTION_CALL, Uri.parse("tel:800-555-0100"));
                            // ACTION_CALL dials straight away without a dialer screen, which is
                            // why CALL_PHONE is needed.
                            getContext().startActivity(_intentLlamada);
                        }
                    }else{
                        // Below API 23 the permission is granted at install time, so the call
                        // starts with no runtime check.
                        Intent _intentLlamada = new Intent(Intent.ACTION_CALL, Uri.parse("tel:800-555-0100"));
                        getContext().startActivity(_intentLlamada);
                    }
                }
            }
        }catch(JSONException _ex){
            // The failure is only logged, and the user sees nothing.
            _ex.printStackTrace();
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        // For identifier 0, the response text is shown to the user exactly as it arrives.
        if(_identificador == 0){
            //Si viene un mensaje personalizado
            new UtilsMaster().enviarMensajeUsuario(_ctx, _dataResponse, getActivity());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //Permiso de llamada denegado
        if(requestCode == PERMISO_LLAMADA && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)){
            // Shown when the request was cancelled, which gives empty results, or the first
            // permission was denied. A grant does nothing here.
            new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.aceptarpermisos), getActivity());
        }

    }
}
