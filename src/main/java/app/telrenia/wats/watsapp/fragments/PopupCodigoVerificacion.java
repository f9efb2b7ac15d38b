package app.telrenia.wats.watsapp.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.RegistroTecnicoModel;
import app.telrenia.wats.watsapp.utils.Constantes;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import okhttp3.FormBody;

import org.json.JSONObject;

/**
 * Paso del código de verificación del registro. Al abrirse pide al servicio que envíe el código por
 * SMS al celular registrado; el técnico lo escribe y se verifica la cuenta. Con la cuenta verificada
 * guarda el flag "registro_incompleto" (el asistente de registro sigue pendiente), avisa a la
 * pantalla que lo abrió por registroIncompleto y regresa al inicio de sesión.
 */
public class PopupCodigoVerificacion extends DialogFragment implements CallBackInterface {

    //Identificadores para el callback interface
    private static final int IDENTIFICADOR_ENVIAR_CODIGO_VERIFICACION = 0;
    private static final int IDENTIFICADOR_VERIFICAR_CUENTA = 1;

    @BindView(R.id.tvcelular_verificacion) TextView _tvCelularVerificacion;
    @BindView(R.id.etcodigo_verificacion) EditText _etCodigoVerificacion;
    @BindView(R.id.tvcodigo_error) TextView _tvCodigoError;
    @BindView(R.id.btnverificar) Button _btnVerificar;
    @BindView(R.id.tvreenviar_codigo) TextView _tvReenviarCodigo;

    private Context _ctx;
    private Activity _activity;
    private registroIncompleto _registroIncompleto;

    //Modelo con los ids que regresó registrarTecnicoAppTecnico
    private RegistroTecnicoModel _registroTecnicoModel;

    /**
     * La pantalla que abre el popup la implementa; recibe true cuando la cuenta quedó verificada y
     * falta completar el registro.
     */
    public interface registroIncompleto {
        void registroIncompleto(boolean _flag);
    }

    //El modelo también va en los argumentos como JSON: un popup que el sistema recrea lo lee en onCreate
    public static PopupCodigoVerificacion newInstance(RegistroTecnicoModel _registroTecnicoModel) {
        PopupCodigoVerificacion _popup = new PopupCodigoVerificacion();
        _popup._registroTecnicoModel = _registroTecnicoModel;
        Bundle _args = new Bundle();
        _args.putString("registro_tecnico", new Gson().toJson(_registroTecnicoModel));
        _popup.setArguments(_args);
        return _popup;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && getArguments() != null && getArguments().getString("registro_tecnico") != null) {
            _registroTecnicoModel = new Gson().fromJson(getArguments().getString("registro_tecnico"), RegistroTecnicoModel.class);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof registroIncompleto) {
            _registroIncompleto = (registroIncompleto) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_popup_codigo_verificacion, container, false);
        ButterKnife.bind(this, view);
        _ctx = view.getContext();
        _activity = getActivity();

        _tvCelularVerificacion.setText(String.valueOf(_registroTecnicoModel.get_celular()));

        _btnVerificar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String _codigo = _etCodigoVerificacion.getText().toString().trim();
                if (UtilsMaster.isEmptyString(_codigo)) {
                    _tvCodigoError.setText(getString(R.string.codigo_verificacion_vacio));
                    _tvCodigoError.setVisibility(View.VISIBLE);
                } else {
                    _tvCodigoError.setVisibility(View.GONE);
                    _registroTecnicoModel.set_iCodigoSeguridad(Integer.parseInt(_codigo));
                    verificarCuentaTecnico(_registroTecnicoModel);
                }
            }
        });

        _tvReenviarCodigo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enviarCodigoVerificacionTecnico(_registroTecnicoModel);
            }
        });

        //El primer código se pide al abrir el popup
        if (savedInstanceState == null) {
            enviarCodigoVerificacionTecnico(_registroTecnicoModel);
        }
        return view;
    }

    private void enviarCodigoVerificacionTecnico(RegistroTecnicoModel registroTecnicoModel) {
        FormBody.Builder _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", Constantes.WS_ENVIAR_CODIGO_VERIFICACION_TECNICO);
        _formBuilder.add("id_c_tecnico", String.valueOf(registroTecnicoModel.get_idCTecnico()));
        _formBuilder.add("celular", String.valueOf(registroTecnicoModel.get_celular()));
        new UtilsMaster.WSCall(_formBuilder.build(), _ctx, this, IDENTIFICADOR_ENVIAR_CODIGO_VERIFICACION).execute(Constantes.URL_SERVICIOS_TICKET_LOCAL);
    }

    private void verificarCuentaTecnico(RegistroTecnicoModel registroTecnicoModel) {
        FormBody.Builder _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", Constantes.WS_VERIFICAR_CUENTA_TECNICO);
        _formBuilder.add("id_c_tecnico", String.valueOf(registroTecnicoModel.get_idCTecnico()));
        _formBuilder.add("celular", String.valueOf(registroTecnicoModel.get_celular()));
        _formBuilder.add("i_codigo_seguridad", String.valueOf(registroTecnicoModel.get_iCodigoSeguridad()));
        new UtilsMaster.WSCall(_formBuilder.build(), _ctx, this, IDENTIFICADOR_VERIFICAR_CUENTA).execute(Constantes.URL_SERVICIOS_TICKET_LOCAL);
    }

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        if (_identificador == IDENTIFICADOR_VERIFICAR_CUENTA && _activity != null) {
            new PreferenciasUsuario(_activity).guardarFlagRegistro("registro_incompleto");
            if (_registroIncompleto != null) {
                _registroIncompleto.registroIncompleto(true);
            }
            Toast.makeText(_activity, getString(R.string.cuenta_verificada), Toast.LENGTH_LONG).show();
            dismiss();
            //Regresa al inicio de sesión, que abrió el registro
            _activity.finish();
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        //El texto del servicio (p. ej. código incorrecto) se muestra bajo el campo
        if (_tvCodigoError != null) {
            _tvCodigoError.setText(_dataResponse);
            _tvCodigoError.setVisibility(View.VISIBLE);
        }
    }
}
