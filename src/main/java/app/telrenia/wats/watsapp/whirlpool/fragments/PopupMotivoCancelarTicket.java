/*
 * Collects a reason for cancelling a ticket and reports it to a web service as an incidence.
 * newInstance packs the technician id, ticket id and coordinates into the arguments Bundle, and
 * onViewCreated reads them back, fills the spinner from reasons in the local database and wires
 * the send button. A click checks connectivity, then validarDatos, then incidenciaTicketTecnico
 * posts the form through UtilsMaster.WSCall, whose answer returns through the CallBackInterface
 * methods tagged PERMISO_LLAMADA. On a true response the dialog closes, a PopupServicioAsignado
 * notice opens, and a phone call is started or the CALL_PHONE permission is requested.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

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

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.AdapterSpinnerMotivos;
import app.telrenia.wats.watsapp.fragments.PopupServicioAsignado;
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

public class PopupMotivoCancelarTicket extends DialogFragment implements CallBackInterface{

    @BindView(R.id.spmotivos)
    Spinner _spMotivos;
    @BindView(R.id.etdescribemotivo)
    EditText _etDescribeMotivo;
    @BindView(R.id.btnenviarmotivo)
    Button _btnEnviarMotivo;

    private AdapterSpinnerMotivos _adapterMotivos;
    /**
     * Static, so one list is shared by every instance of this dialog; onViewCreated replaces it
     * with the database rows each time a view is created.
     */
    private static ArrayList<SpinnerMotivosModel> _motivosModel = new ArrayList<>();
    Context _ctx;
    /**
     * Last position the spinner listener reported, sent as id_motivo. validarDatos checks the
     * spinner directly, not this field.
     */
    int _posicion = 0;
    FragmentManager _managerDialog;
    String _motivo, _longitud, _latitud;

    /**
     * Rebuilt in incidenciaTicketTecnico before each request, so fields from an earlier send are
     * not carried over.
     */
    FormBody.Builder _formBuilder = new FormBody.Builder();
    /**
     * The same value 0 tags the web-service call for the callbacks and is also the CALL_PHONE
     * permission request code.
     */
    private static final int PERMISO_LLAMADA = 0;
    String PERMISSIONS[] = {Manifest.permission.CALL_PHONE};

    /**
     * Values travel in the arguments Bundle under these keys; onViewCreated reads them back with
     * the same keys, so both sides must change together.
     */
    public static PopupMotivoCancelarTicket newInstance(String _idTecnico
            , String _idTicket, String _latitud, String _longitud){

        PopupMotivoCancelarTicket _fragment = new PopupMotivoCancelarTicket();
        Bundle args = new Bundle();
        args.putString("id_tecnico", _idTecnico);
        args.putString("id_ticket", _idTicket);
        args.putString("latitud", _latitud);
        args.putString("longitud", _longitud);
        _fragment.setArguments(args);
        return _fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_popup_motivocancelarticket, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this._ctx = view.getContext();
        // okCallBack uses this activity manager to show the follow-up popup after this dialog has
        // been dismissed.
        this._managerDialog = getActivity().getSupportFragmentManager();
        // These locals shadow the fields of the same name, and the click listener captures the
        // locals; the fields _latitud and _longitud are not set here.
        String _idTecnico = getArguments().getString("id_tecnico");
        String _idTicket = getArguments().getString("id_ticket");
        String _latitud = getArguments().getString("latitud");
        String _longitud = getArguments().getString("longitud");

        // Spinner rows come from the local database through DatabaseFunctionsJelpSaas and are kept
        // in the static list.
        this._motivosModel = new DatabaseFunctionsJelpSaas(_ctx).obtenerMotivosTicket();
        this._adapterMotivos = new AdapterSpinnerMotivos(_ctx, _motivosModel);
        this._spMotivos.setAdapter(_adapterMotivos);
        this._spMotivos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                _posicion = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        this._btnEnviarMotivo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text is taken as typed, without trimming, so spaces alone pass the empty
                // check in validarDatos.
                _motivo = _etDescribeMotivo.getText().toString();

                UtilsMaster util = new UtilsMaster();
                // Connectivity is checked first: offline, only the no-connection message appears,
                // validarDatos does not run, and no field error is marked.
                if (util.detectarConexion(_ctx)){
                    if (!validarDatos()){
                        new UtilsMaster().enviarMensajeUsuario(_ctx,
                                "Selecciona una opci\u00f3n y escribe el motivo", getActivity());
                    }else{

                        // Guardamos el motivo de la incidencia
                        String _idMotivo = String.valueOf(_posicion);
                        // The spinner position goes as id_motivo, and the typed text in the
                        // _motivo field goes as razon.
                        incidenciaTicketTecnico(_idTecnico, _idTicket, _idMotivo,
                                _motivo, _latitud, _longitud);
                    }
                }else{
                    new UtilsMaster().enviarMensajeUsuario(_ctx,
                            getString(R.string.sin_conexion), getActivity());
                }

            }
        });

        // On API 23 and above, light status bar icons and a status bar color are set; the color
        // needs translucent status cleared and system bar backgrounds drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }
        // Portrait is forced on the host activity itself.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;
    }


    // Validamos los datos antes de enviar el formulario
    private boolean validarDatos(){

        boolean validar = true;

        // Both checks always run, so an earlier error mark on the text field is cleared once text
        // is entered, even while the spinner is still unset. Example: empty text with position 2
        // returns false and marks the field; text with position 0 returns false and marks nothing.
        if (_motivo.isEmpty()){
            _etDescribeMotivo.setError("Escribe el motivo de la cancelaci\u00f3n");
            validar = false;
        }else{
            _etDescribeMotivo.setError(null);
        }
        // Position 0 or none counts as no reason selected. The spinner gets no error mark, only the
        // generic message shown in onClick.
        if (_spMotivos.getSelectedItemPosition() <= 0){
            validar = false;
        }
        return validar;
    }


    // Registrar la incidencia del ticket en el servidor
    private void incidenciaTicketTecnico(String _idTecnico, String _idTicket, String _idMotivo, String _razon
    , String _latitud, String _longitud){
        // A fresh builder for each call. ws_serv names the remote operation, and the other pairs
        // carry the ids, the reason and the coordinates.
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv","registrarIncidenciaTecnico");
        _formBuilder.add("id_tecnico",_idTecnico);
        _formBuilder.add("id_ticket", _idTicket);
        _formBuilder.add("id_motivo",_idMotivo);
        _formBuilder.add("razon", _razon);
        _formBuilder.add("lat", _latitud);
        _formBuilder.add("long", _longitud);

        FormBody _wsBodyParams = _formBuilder.build();
        // Inicializamos el puente de comunicación con el $asynctask
        UtilsMaster.WSCall wsCall = new UtilsMaster.WSCall(_wsBodyParams, _ctx,
                PopupMotivoCancelarTicket.this, PERMISO_LLAMADA);
        wsCall.execute("https://service.example/WS/03/appTecnicos/?");
    }


    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        JSONObject _jsonDatos;
        switch (_identificador){
            case PERMISO_LLAMADA:
                try {
                    // Expects a nested data object whose resp string equals "true". A missing key
                    // throws JSONException, which is only printed; any other resp value leaves the
                    // dialog open with nothing shown.
                    _jsonDatos = _data.getJSONObject("data");
                    if (_jsonDatos.getString("resp").equals("true")){
                        // The dialog is dismissed first, and the notice popup is then shown
                        // through the manager saved in _managerDialog.
                        getDialog().dismiss();

                        PopupServicioAsignado popup = PopupServicioAsignado.newInstance(
                                getString(R.string.avisoRegistroIncidenciaExitosa)
                                , this.getClass().getSimpleName(), "", null);
                        popup.show(_managerDialog, "Servicio cancelado");
                        popup.setCancelable(true);

                        // From API 23, CALL_PHONE is a runtime permission: if it is granted, the
                        // call starts at once; otherwise the activity requests it with
                        // PERMISO_LLAMADA as the request code.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int permissionCheck = ContextCompat.checkSelfPermission(_ctx,
                                    Manifest.permission.CALL_PHONE);
                            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                                Log.i("OKPERMISSIONS", "OK");
                                Intent callIntent = new Intent(Intent.ACTION_CALL);
                                callIntent.setData(Uri.parse("tel:800-555-0100"));
                                getContext().startActivity(callIntent);
                            } else {
                                ActivityCompat.requestPermissions(getActivity(), PERMISSIONS,
                                        PERMISO_LLAMADA);
                            }

                        } else {
                            // Below API 23 the permission is granted at install, so the call
                            // starts without a check.
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            callIntent.setData(Uri.parse("tel:800-555-0100"));
                            getContext().startActivity(callIntent);
                        }

                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        switch (_identificador){
            case PERMISO_LLAMADA:
                // Any failure of this call shows a user message that includes the raw response
                // text.
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error"
                        , "Incidencia ticket: "+_dataResponse, getActivity());
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == PERMISO_LLAMADA) {
            // An empty grantResults array, which arrives when the request is interrupted, counts
            // as a denial and shows the aceptarpermisos message; a grant does nothing here.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                new UtilsMaster().enviarMensajeUsuario(_ctx,
                        getResources().getString(R.string.aceptarpermisos), getActivity());
            }
        }
    }
}
