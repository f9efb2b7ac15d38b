/*
 * Shows a full-screen diagnostic step where the technician writes the problem found and a possible
 * solution for a ticket, then sends both to the backend. The screen is filled from a
 * ServicioDataModel or a DiagnosticoModel passed to newInstance. onViewCreated copies ids, folio
 * and the manual and exploded-view URLs out of whichever model is present, and the service data
 * wins when both are given. Siguiente validates the two fields and posts a form through
 * UtilsMaster.WSCall. The reply comes back through okCallBack or errorCallBack, and a success
 * hands the updated model to PopupDiagnosticoEvidenciasDanios. Atras goes back to
 * PopupDiagnosticoCodigosFalla, and the close icon opens DetalleServicioActivity.
 */
package app.telrenia.wats.watsapp.fragments;

import android.app.ActivityOptions;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.DiagnosticoModel;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupDiagnosticoRevision extends DialogFragment implements CallBackInterface  {

    @BindView(R.id.pivcerrar)
    ProportionalImageView _pimvCerrar;
    @BindView(R.id.tvnombreservicio)
    TextView _tvNombreServicio;
    @BindView(R.id.tvfolio)
    TextView _tvFolio;
    @BindView(R.id.tvmodeloserie)
    TextView _tvModeloSerie;
    @BindView(R.id.tvtitulo)
    TextView _tvTitulo;
    @BindView(R.id.tvsubtitulo)
    TextView _tvSubtitulo;

    @BindView(R.id.etproblemarevisado)
    EditText _etProblemaRevisado;
    @BindView(R.id.etposiblesolucion)
    EditText _etSolucion;

    @BindView(R.id.btnexplosionado)
    ProportionalImageView _btnExplosionado;
    @BindView(R.id.btnmanual)
    ProportionalImageView _btnManual;
    @BindView(R.id.btnatras)
    Button _btnAtras;
    @BindView(R.id.btnsiguiente)
    Button _btnSiguiente;

    /**
     * Copied from the model in onViewCreated. Each URL decides whether its viewer button shows,
     * and the folio is passed to PopupVisorWeb along with either URL.
     */
    private String _folioInterno;
    private String _urlExplosionado;
    private String _urlManual;

    private Context _ctx;
    private FragmentManager _managerDialog;
    /**
     * Progress dialog shown while the register request runs. It is still null before the first
     * request, which is why errorCallBack checks it.
     */
    ProgressDialog _dialog = null;

    //Declaramos identificadores de respuesta
    public static final int IDENTIFICADOR_REGISTRAR_REVISION_SERVICIO = 0;
    /**
     * The fields that must be filled before Siguiente sends anything. The array is built in
     * onViewCreated, after the views are bound.
     */
    EditText[] _arrayEditTextValidar;
    private FormBody.Builder _formBuilder = new FormBody.Builder();
    /**
     * Non-null defaults that newInstance replaces with the caller's arguments, either of which may
     * be null.
     */
    ServicioDataModel _serviciosData = new ServicioDataModel();
    DiagnosticoModel _diagnostico = new DiagnosticoModel();
    /**
     * Ticket and diagnostic ids come from the model. The two technician ids come from the stored
     * user preferences.
     */
    private int _idTicket, _idDiagnostico, _idCTecnico, _idTecnico;


    /**
     * At least one model must be non-null, because the title in onViewCreated reads from whichever
     * is present. The models are held in fields, not in the arguments bundle, so a fragment the
     * system re-creates starts with the empty defaults above.
     */
    public static PopupDiagnosticoRevision newInstance(ServicioDataModel serviciosData, DiagnosticoModel diagnostico) {
        PopupDiagnosticoRevision f = new PopupDiagnosticoRevision();
        f._serviciosData = serviciosData;
        f._diagnostico = diagnostico;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard opens.
        // onStart applies it again.
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be removed before the dialog's content is set, so this runs
        // ahead of inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.fragment_diagnostico_causa_solucion_general, container, false);
        // Fills every @BindView field. They stay null until this point, and onViewCreated uses all
        // of them.
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Vinculamos el contexto de la vista
        _ctx = view.getContext();
        _managerDialog = getActivity().getFragmentManager();

        // Resuming a diagnostic passes no service data: the title then shows the diagnostic's folio.
        _tvTitulo.setText("TICKET " + (_serviciosData != null ? _serviciosData.get_folioInterno() + "/" + _serviciosData.get_folioExterno() : _diagnostico.get_folio()));
        _tvSubtitulo.setText(getResources().getText(R.string.diagnostico));

        // The two model blocks are independent. When both models are given, the second block
        // overwrites the ids, URLs and texts set here.
        if (_diagnostico != null){
            _idTicket = _diagnostico.get_idTicket();
            _idDiagnostico = _diagnostico.get_idDiagnostico();
            _urlExplosionado = _diagnostico.get_explosionado();
            _urlManual = _diagnostico.get_manual();
            _folioInterno = _diagnostico.get_folioInterno();

            //Condición que habilita o no el botón de visualización de explosionado
            if(!UtilsMaster.isEmptyString(_urlExplosionado)){
                _btnExplosionado.setVisibility(View.VISIBLE);
            }else{
                _btnExplosionado.setVisibility(View.GONE);
            }

            //Condición que habilita o no el botón de visualización de manual
            if(!UtilsMaster.isEmptyString(_urlManual)){
                _btnManual.setVisibility(View.VISIBLE);
            }else{
                _btnManual.setVisibility(View.GONE);
            }

            _tvNombreServicio.setText(_diagnostico.get_nombreServicio());
            _tvFolio.setText("Folio: " + _diagnostico.get_folio());
            _tvModeloSerie.setText(_diagnostico.get_modelo());

            if (_diagnostico.get_txtRevision() != null|| !UtilsMaster.isEmptyString(_diagnostico.get_txtRevision())){
                _etProblemaRevisado.setText(_diagnostico.get_txtRevision());
            }

            if (_diagnostico.get_txtSolucion() != null|| !UtilsMaster.isEmptyString(_diagnostico.get_txtSolucion())){
                _etSolucion.setText(_diagnostico.get_txtSolucion());
            }

        }

        if (_serviciosData != null){
            _idTicket = _serviciosData.get_idTicket();
            _idDiagnostico = _serviciosData.get_idDiagnostico();
            _urlExplosionado = _serviciosData.get_urlExplosionado();
            _urlManual = _serviciosData.get_urlManual();
            _folioInterno = _serviciosData.get_folioInterno();

            //Condición que habilita o no el botón de visualización de explosionado
            if(!UtilsMaster.isEmptyString(_urlExplosionado)){
                _btnExplosionado.setVisibility(View.VISIBLE);
            }else{
                _btnExplosionado.setVisibility(View.GONE);
            }

            //Condición que habilita o no el botón de visualización de manual
            if(!UtilsMaster.isEmptyString(_urlManual)){
                _btnManual.setVisibility(View.VISIBLE);
            }else{
                _btnManual.setVisibility(View.GONE);
            }

            _tvNombreServicio.setText(_serviciosData.get_nombreServicio());
            _tvFolio.setText("Folio: " + _serviciosData.get_folioServicio());
            _tvModeloSerie.setText(_serviciosData.get_modeloServicio());

            if (_serviciosData.get_txtRevision() != null|| !UtilsMaster.isEmptyString(_serviciosData.get_txtRevision())){
                _etProblemaRevisado.setText(_serviciosData.get_txtRevision());
            }

            if (_serviciosData.get_txtSolucion() != null|| !UtilsMaster.isEmptyString(_serviciosData.get_txtSolucion())){
                _etSolucion.setText(_serviciosData.get_txtSolucion());
            }


        }


        // Puts the cursor in the problem field so the technician can type right away.
        _etProblemaRevisado.requestFocus();

        //Implementamos el array para validar los campos
        _arrayEditTextValidar = new EditText[] {
                _etProblemaRevisado,
                _etSolucion,
        };

        // The ids are stored as text. A value that is not a decimal integer makes parseInt throw
        // NumberFormatException and stops the view setup.
        _idTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id"));
        _idCTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id_c_tecnico"));

        //Modificar la barra de notificaciones segun la compatibilidad de la API
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }

        // Locks the host activity to portrait. Nothing in this class restores the previous
        // orientation.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Clearing FLAG_NOT_TOUCHABLE lets the dialog window receive touches. The transparent
        // background below lets the layout's own background show at full-screen size.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_5;

        //TODO: Oyentes para botones
        _pimvCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Guardamos el id del ticket con el que estemos trabajando en sesión y nos dirigimos a la vita detalle del servicio
                new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(String.valueOf(_idTicket));

                Intent i = new Intent(_ctx, DetalleServicioActivity.class);
                // CLEAR_TOP reuses an existing DetalleServicioActivity in the task and finishes
                // the screens above it, instead of stacking a new copy.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("from_licitacion", "0");
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(i, options.toBundle());
            }
        });

        _btnAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this step, then opens the fault-code popup with the technician and
                // diagnostic ids in its arguments.
                getDialog().dismiss();
                androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();
                Bundle bundle = new Bundle();
                bundle.putInt("tecnico", _idTecnico);
                bundle.putInt("diagnostico", _idDiagnostico);
                PopupDiagnosticoCodigosFalla dialogFragment;

                // Each non-null model gets its own popup, created with only that model, in the
                // same way this screen was opened.
                if (_diagnostico != null){
                    dialogFragment = PopupDiagnosticoCodigosFalla.newInstance(null, _diagnostico);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.show(fm, "PopupDiagnosticoCodigosFalla");
                }

                if (_serviciosData != null){
                    dialogFragment = PopupDiagnosticoCodigosFalla.newInstance(_serviciosData, null);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.show(fm, "PopupDiagnosticoCodigosFalla");
                }
            }
        });

        _btnSiguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only a true result from the validation sends the request. Otherwise the user
                // sees the agregaproblema message and nothing is posted.
                if (UtilsMaster.obtenerCamposVaciosEditText(_arrayEditTextValidar)) {
                    // Both texts are trimmed, so leading and trailing spaces never reach the
                    // server.
                    String strProblemaRevisado = _etProblemaRevisado.getText().toString().trim();
                    String strPosibleSolucion = _etSolucion.getText().toString().trim();
                    registrarRevisionServicioDiagnostico(_idTecnico, _idDiagnostico, strProblemaRevisado, strPosibleSolucion);
                } else {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getString(R.string.agregaproblema), getActivity());
                }
            }
        });

        _btnExplosionado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The viewer opens with cancelable set to false, so it can only be closed from its
                // own controls.
                final PopupVisorWeb visor = PopupVisorWeb.newInstance(_urlExplosionado, true, _folioInterno);
                visor.show(getActivity().getSupportFragmentManager(), "VISOR");
                visor.setCancelable(false);
            }
        });

        _btnManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final PopupVisorWeb visor = PopupVisorWeb.newInstance(_urlManual, true, _folioInterno);
                visor.show(getActivity().getSupportFragmentManager(), "VISOR");
                visor.setCancelable(false);
            }
        });

        _etProblemaRevisado.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Indicamos a la jerarquia de vistas de no interceptar tactil
                if (_etProblemaRevisado .hasFocus()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Masking drops the pointer-index bits, so only the action code is compared.
                    switch (event.getAction() & MotionEvent.ACTION_MASK){
                        case MotionEvent.ACTION_SCROLL:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Metohod que se usa para guardar el registro del diagnostico sobre el problema encontrado y su solución al tecnico
     * Este metodo utiliza un método llamado web service que permite la comunicación con el servidor utilizado.
     */
    private void registrarRevisionServicioDiagnostico(int idTecnico, int idDiagnostico, String txtProblemaRevisado, String txtPosibleSolucion) {
        // Indeterminate and not cancelable, so the user waits until one of the callbacks dismisses
        // it.
        _dialog = ProgressDialog.show(_ctx, "", "Espere un momento.....", true, false);
        // A fresh builder for each request keeps fields from an earlier attempt out of the new
        // form.
        _formBuilder = new FormBody.Builder();
        // ws_serv tells the backend which operation to run. The other keys carry its parameters,
        // with the ticket id taken from the field and not from the arguments.
        _formBuilder.add("ws_serv", "registrarRevisionServicioDiagnostico");
        _formBuilder.add("id_tecnico", String.valueOf(idTecnico));
        _formBuilder.add("id_diagnostico", String.valueOf(idDiagnostico));
        _formBuilder.add("txt_revision", txtProblemaRevisado);
        _formBuilder.add("txt_solucion", txtPosibleSolucion);
        _formBuilder.add("id_ticket", String.valueOf(_idTicket));

        FormBody postData = _formBuilder.build();
        // The identifier travels with the request and picks the matching case in okCallBack or
        // errorCallBack. This fragment is the object called back.
        new UtilsMaster.WSCall(postData, _ctx, this, IDENTIFICADOR_REGISTRAR_REVISION_SERVICIO).execute("https://backend.example/WS/03/appTecnicos/?");
    }

    @Override
    public void onStart() {
        super.onStart();

        // Stretches the dialog window to the full screen. Setting the layout here, in onStart,
        // takes effect once the window is shown.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        try {
            switch (_identificador) {
                case IDENTIFICADOR_REGISTRAR_REVISION_SERVICIO:
                    //Verificamos que el registro se haya realizado correctamente
                    _dialog.dismiss();
                    // Success requires data.resp to equal "Ok" exactly. Any other value, such as
                    // "OK", shows the raw response text to the user instead.
                    if (_data.getJSONObject("data").getString("resp").equals("Ok")) {

                        //TODO: Actualizamos la informacion para el diagnostico del servicio
                        if (_diagnostico != null){
                            // The model receives the field text as typed, without the trim applied
                            // to the sent value, and travels on to the evidence popup.
                            getDialog().dismiss();
                            _diagnostico.set_txtRevision(null);
                            _diagnostico.set_txtRevision(_etProblemaRevisado.getText().toString());
                            PopupDiagnosticoEvidenciasDanios dialogFragment = PopupDiagnosticoEvidenciasDanios.newInstance(null, _diagnostico);
                            dialogFragment.show(getActivity().getSupportFragmentManager(), "Registra evidencias servicio");
                            dialogFragment.setCancelable(false);
                        }

                        if (_serviciosData != null){
                            getDialog().dismiss();
                            _serviciosData.set_txtRevision(null);
                            _serviciosData.set_txtRevision(_etProblemaRevisado.getText().toString());
                            PopupDiagnosticoEvidenciasDanios dialogFragment = PopupDiagnosticoEvidenciasDanios.newInstance(_serviciosData, null);
                            dialogFragment.show(getActivity().getSupportFragmentManager(), "Registra evidencias servicio");
                            dialogFragment.setCancelable(false);
                        }
                    } else {
                        new UtilsMaster().enviarMensajeUsuario(_ctx, _dataResponse, getActivity());
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            new UtilsMaster().enviarMensajeUsuario(_ctx, _dataResponse, getActivity());
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        switch (_identificador) {
            case IDENTIFICADOR_REGISTRAR_REVISION_SERVICIO:
                // Checked because an error can only follow a request. This also keeps the handler
                // from failing on a progress dialog that was never created.
                if (_dialog != null) {
                    _dialog.dismiss();
                }
                new UtilsMaster().enviarMensajeUsuario(_ctx, _dataResponse, getActivity());
                break;
        }
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        final FragmentActivity activity = getActivity();
        // Forwards the dismissal to the host activity only when it implements OnDismissListener,
        // so that activity can react when this popup closes.
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }
}
