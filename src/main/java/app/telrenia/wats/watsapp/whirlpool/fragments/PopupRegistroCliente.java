/*
 * Builds the customer form, binds its fields with ButterKnife, and puts all the logic on the
 * "Siguiente" button. Each required field goes through validarCampo, which both decides validity
 * and updates that field's error label and background. Only when all six required fields pass are
 * the trimmed texts packed into a JSONObject under vc_* keys. That object goes to the host
 * activity through ActivityCommunicatorCliente, and then the dialog closes. Extension and RFC are
 * never checked, so they may be sent as empty strings.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Formulario de datos del cliente: nombre, apellido, correo, telefonos fijo/celular/oficina (los
 * requeridos tienen su etiqueta de error), extension y RFC opcionales. "Siguiente" valida y entrega
 * los datos a la actividad que lo muestra (si implementa ActivityCommunicatorCliente) y cierra.
 * Nada en la app abre este popup.
 */
public class PopupRegistroCliente extends DialogFragment {

    @BindView(R.id.et_nombre) EditText _etNombre;
    @BindView(R.id.et_apellido) EditText _etApellido;
    @BindView(R.id.et_email) EditText _etEmail;
    @BindView(R.id.et_telefono_fijo) EditText _etTelefonoFijo;
    @BindView(R.id.et_telefono_celular) EditText _etTelefonoCelular;
    @BindView(R.id.et_telefono_oficina) EditText _etTelefonoOficina;
    @BindView(R.id.et_extension) EditText _etExtension;
    @BindView(R.id.et_rfc) EditText _etRFC;
    @BindView(R.id.btnsiguiente) Button _btnSiguiente;
    @BindView(R.id.tv_error_nombre) TextView _tvErrorNombre;
    @BindView(R.id.tv_error_apellido) TextView _tvErrorApellido;
    @BindView(R.id.tv_error_email) TextView _tvErrorEmail;
    @BindView(R.id.tv_error_telefono_fijo) TextView _tvErrorTelefonoFijo;
    @BindView(R.id.tv_error_telefono_celular) TextView _tvErrorTelefonoCelular;
    @BindView(R.id.tv_error_telefono_oficina) TextView _tvErrorTelefonoOficina;

    /**
     * The host activity implements this to receive the filled JSONObject once validation succeeds.
     */
    public interface ActivityCommunicatorCliente {
        void registrarDatosCliente(JSONObject _cliente);
    }

    public static PopupRegistroCliente newInstance() {
        return new PopupRegistroCliente();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title bar is removed here because the window feature must be requested before the
        // dialog's content is set.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_registro_cliente, container, false);
        ButterKnife.bind(this, view);
        _btnSiguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The non-short-circuit & makes every field get validated on each tap, so all
                // error labels refresh together; with && the fields after the first failure would
                // keep stale error states.
                boolean _valido = validarCampo(_etNombre, _tvErrorNombre, true);
                _valido = validarCampo(_etApellido, _tvErrorApellido, true) & _valido;
                _valido = validarCampo(_etEmail, _tvErrorEmail,
                        Patterns.EMAIL_ADDRESS.matcher(_etEmail.getText().toString().trim()).matches()) & _valido;
                _valido = validarCampo(_etTelefonoFijo, _tvErrorTelefonoFijo, true) & _valido;
                _valido = validarCampo(_etTelefonoCelular, _tvErrorTelefonoCelular, true) & _valido;
                _valido = validarCampo(_etTelefonoOficina, _tvErrorTelefonoOficina, true) & _valido;
                // On failure the dialog stays open with the error labels visible, and nothing is
                // sent.
                if (!_valido) return;
                JSONObject _cliente = new JSONObject();
                try {
                    // The values stored are the trimmed texts, the same strings that were
                    // validated.
                    _cliente.put("vc_nombre", texto(_etNombre));
                    _cliente.put("vc_apellido", texto(_etApellido));
                    _cliente.put("vc_email", texto(_etEmail));
                    _cliente.put("vc_telefono_fijo", texto(_etTelefonoFijo));
                    _cliente.put("vc_telefono_celular", texto(_etTelefonoCelular));
                    _cliente.put("vc_telefono_oficina", texto(_etTelefonoOficina));
                    _cliente.put("vc_extension", texto(_etExtension));
                    _cliente.put("vc_rfc", texto(_etRFC));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If the host activity does not implement the interface, the data is dropped, but
                // the dialog is still dismissed below.
                if (getActivity() instanceof ActivityCommunicatorCliente) {
                    ((ActivityCommunicatorCliente) getActivity()).registrarDatosCliente(_cliente);
                }
                dismiss();
            }
        });
        return view;
    }

    private String texto(EditText _campo) {
        return _campo.getText().toString().trim();
    }

    /**
     * A field is valid only when its trimmed text is non-empty and _formatoValido is true. The
     * field shows the normal border when valid and the red error background otherwise, and its
     * error label is hidden or shown to match.
     */
    private boolean validarCampo(EditText _campo, TextView _error, boolean _formatoValido) {
        boolean _valido = !UtilsMaster.isEmptyString(texto(_campo)) && _formatoValido;
        _error.setVisibility(_valido ? View.GONE : View.VISIBLE);
        _campo.setBackgroundResource(_valido ? R.drawable.border_rectangulares_edittext : R.drawable.red_line_error);
        return _valido;
    }
}
