/*
 * Edits a technician's profile. onCreateView inflates the form, reads the "user_id_p" preference,
 * binds the fields, passes the id to obtenerInformacionTecnico and wires the save button. On each
 * click, six text fields are copied into string fields and validarDatos marks every bad one. Only
 * when all pass are the values handed to modificarinformacionTecnico. Both request methods add
 * their fields to the one _formBuilder and call build() on it.
 */
package app.telrenia.wats.watsapp.fragments;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;

import butterknife.BindView;
import butterknife.ButterKnife;

import okhttp3.FormBody;

public class DatosTecnicoFragment extends Fragment{
    Context _ctx;
    /**
     * Copied from the EditTexts on each save click; validarDatos reads these strings, not the
     * views.
     */
    String _correoElectronico, _contrasena, _confirmarContrasena;
    FragmentManager _managercDialog;
    String _idUsuarioTecnico;
    @BindView(R.id.etcorreoelectronico) EditText _etCorreoElectronico;
    @BindView(R.id.etcontrasena) EditText _etContrasena;
    @BindView(R.id.etconfirmacontrasena) EditText _etConfirmaContrasena;
    @BindView(R.id.etife) EditText _etIFE;

    @BindView(R.id.etnombreusuario) EditText _etNombreUsuario;
    @BindView(R.id.etapellidousuario) EditText _etApellidoUsuario;
    @BindView(R.id.etfechadenacimiento) EditText _etFechaDeNacimiento;
    @BindView(R.id.btnguardarcambios) Button _btnGuardarCambios;

    String _nombreUsuario, _apellidoUsuario, _ife;

    /**
     * Created once with the instance and never reassigned; obtenerInformacionTecnico and
     * modificarinformacionTecnico both add their fields to this same builder.
     */
    private FormBody.Builder _formBuilder = new FormBody.Builder();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retains the instance across configuration changes, so _formBuilder and the copied
        // strings persist while the view is rebuilt.
        this.setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _managercDialog = getActivity().getFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_datostecnico, container, false);
        _ctx = view.getContext();
        // Kept as the raw preference string and sent unchanged as id_tecnico, so no number parsing
        // can fail here.
        _idUsuarioTecnico = new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id_p");
        // Must come before the click wiring below, which dereferences _btnGuardarCambios.
        ButterKnife.bind(this,view);
        // Runs on every view creation, adding the lookup fields to _formBuilder each time.
        obtenerInformacionTecnico(_idUsuarioTecnico);
        _btnGuardarCambios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _nombreUsuario = _etNombreUsuario.getText().toString();
                _apellidoUsuario = _etApellidoUsuario.getText().toString();
                _correoElectronico = _etCorreoElectronico.getText().toString();
                _contrasena = _etContrasena.getText().toString();
                _confirmarContrasena = _etConfirmaContrasena.getText().toString();
                _ife = _etIFE.getText().toString();
                // validarDatos relies on the strings assigned just above; that is why it is only
                // called from this click handler.
                if(!validarDatos()){
                    Toast.makeText(_ctx,"Verifica la informaciÃ³n", Toast.LENGTH_SHORT).show();
                }else{
                    // Only the password is passed on; the confirmation is used only by
                    // validarDatos.
                    modificarinformacionTecnico(_idUsuarioTecnico, _nombreUsuario, _apellidoUsuario, _correoElectronico, _contrasena, _ife);
                }
            }
        });
        return view;
    }

    /**
     * Arma el formulario con los datos del técnico; la petición no se envía.
     * @param _idtecnico
     * @param _nombreUsuario
     * @param _apellidoUsuario
     * @param _correoElectronico
     * @param _contrasena
     * @param _ife
     */
    private void modificarinformacionTecnico(String _idtecnico, String _nombreUsuario, String _apellidoUsuario, String _correoElectronico, String _contrasena, String _ife) {
        _formBuilder.add("ws_serv","modificarinformacionTecnico");
        _formBuilder.add("id_tecnico",_idtecnico);
        _formBuilder.add("nombre",_nombreUsuario);
        _formBuilder.add("apellido",_apellidoUsuario);
        // The email address is sent under the key usuario.
        _formBuilder.add("usuario",_correoElectronico);
        _formBuilder.add("password",_contrasena);
        _formBuilder.add("ife",_ife);
        _formBuilder.build();
    }
    /**
     * Arma el formulario de consulta del técnico; la petición no se envía.
     * @param _idTecnico
     */
    private void obtenerInformacionTecnico(String _idTecnico) {
        _formBuilder.add("ws_serv","obtenerInformacionTecnico");
        _formBuilder.add("id_tecnico",_idTecnico);
        _formBuilder.build();
    }
    /**
     * Marca los campos vacíos o la confirmación distinta y devuelve si los datos son válidos.
     * @return
     */
    private boolean validarDatos() {
        // No check returns early, so all invalid fields show their errors together, and valid
        // fields have any earlier error removed with setError(null).
        boolean _isvalid = true;
        if(_nombreUsuario.isEmpty()){
            _etNombreUsuario.setError("Escribe tu nombre completo");
            _isvalid = false;
        }else{
            _etNombreUsuario.setError(null);
        }
        if(_apellidoUsuario.isEmpty()){
            _etApellidoUsuario.setError("Escribe tus apellidos");
            _isvalid = false;
        }else{
            _etApellidoUsuario.setError(null);
        }
        if(_correoElectronico.isEmpty()){
            _etCorreoElectronico.setError("Escribe tu correo");
            _isvalid = false;
        }else{
            _etCorreoElectronico.setError(null);
        }
        if(_contrasena.isEmpty()){
            _etContrasena.setError("Escribe tu contraseÃ±a");
            _isvalid = false;
        }else{
            _etContrasena.setError(null);
        }
        // Worked case: password "abc" with confirmation "abd" sets this error and returns false
        // even when everything else is filled. Two empty values pass this check but fail the
        // emptiness check above.
        if(!_contrasena.equals(_confirmarContrasena)){
            _etConfirmaContrasena.setError("Las contraseñas no coinciden");
            _isvalid = false;
        }else{
            _etConfirmaContrasena.setError(null);
        }
        // Like the others, this check runs even after an earlier failure, so its error can appear
        // alongside the rest.
        if(_ife.isEmpty()){
            _etIFE.setError("Escribe tu ife");
            _isvalid = false;
        }else {
            _etIFE.setError(null);
        }
        return _isvalid;
    }



}
