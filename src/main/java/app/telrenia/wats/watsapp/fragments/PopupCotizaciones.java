/*
 * Shows a full-screen dialog where a technician reviews one customer quote request and answers it
 * with labour and material price ranges, comments and doubts, or declines it. The quote comes in
 * through newInstance and is kept as JSON in the arguments so it can be restored on re-creation.
 * onViewCreated copies its fields into the bound views, fills an expandable address list and
 * builds the technician profile from user preferences. The two range bars and the text fields
 * write into one shared CotizacionTecnicoModel. The accept and reject buttons open a confirmation
 * AlertDialog whose positive button posts a form request through UtilsMaster.WSCall, and the
 * result comes back through okCallBack or errorCallBack, keyed by an identifier, to close the
 * dialog or show the server message.
 */
package app.telrenia.wats.watsapp.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.ListaExpandibleAdapterDireccion;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.CotizacionTecnicoModel;
import app.telrenia.wats.watsapp.models.CotizacionesModel;
import app.telrenia.wats.watsapp.models.DatosTecnicoModel;
import app.telrenia.wats.watsapp.models.EvidenciasCotizacionesModel;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appyvet.materialrangebar.RangeBar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONObject;

/**
 * Vista
 */
public class PopupCotizaciones extends DialogFragment implements CallBackInterface {

    /**
     * Child fragment manager, assigned in onViewCreated; the evidence popup is shown on it, so
     * that popup belongs to this dialog and not to the activity.
     */
    FragmentManager _managerDialog;
    private Context _ctx;

    /**
     * Replaced by a fresh builder at the start of each request, so fields from an earlier request
     * are never sent again.
     */
    private FormBody.Builder _formBuilder;

    /**
     * Technician profile built from stored preferences in onViewCreated and serialized as the
     * datos_tecnico field when a quote is accepted.
     */
    DatosTecnicoModel _datosTecnicoObj;
    /**
     * Collects the technician's answer: the range bar listeners set the labour and material
     * min/max, and the confirmation dialog adds comments and doubts before sending.
     */
    CotizacionTecnicoModel _cotizacionTecnicoObj;
    /**
     * Holds at most one element; it is cleared before the answer object is added, so the reject
     * payload is a JSON array with a single item.
     */
    ArrayList<CotizacionTecnicoModel> _modelCotizacionTecnico;
    /**
     * Quote being shown; set by newInstance, or rebuilt from the arguments JSON in onCreate when
     * the fragment is re-created.
     */
    CotizacionesModel _cotizacionObj;

    //nombre de mis views
    @BindView(R.id.tvarea)
    TextView _tvAreaCasa;
    @BindView(R.id.tvdescripcion)
    TextView _tvDescripcion;
    @BindView(R.id.tvcaracteristicas)
    TextView _tvCaracteristicas;
    @BindView(R.id.elvdireccion)
    ExpandableListView _elvDireccion;
    @BindView(R.id.tvtitulofallas)
    TextView _tvTituloFallas;
    @BindView(R.id.tvfallas)
    TextView _tvFallas;
    @BindView(R.id.tvurgencia)
    TextView _tvUrgencia;
    @BindView(R.id.tvfechaservicio)
    TextView _tvFechaServicio;
    @BindView(R.id.tvnombre)
    TextView _tvNombreCliente;
    @BindView(R.id.tvcodigopostal_maestro)
    TextView _tvCodigoPostalMaestro;
    @BindView(R.id.tvservicio)
    TextView _tvServicio;
    @BindView(R.id.tvservicioespecificaciones)
    TextView _tvServicioEspecificaciones;
    @BindView(R.id.tvmodelo)
    TextView _tvModelo;
    @BindView(R.id.tvrequerimientos)
    TextView _tvRequerimientos;
    @BindView(R.id.tvpreciominimo_mo)
    TextView _tvPrecioMinimo_MO;
    @BindView(R.id.tvpreciomaximo_mo)
    TextView _tvPrecioMaximo_MO;
    @BindView(R.id.rbmanoobra)
    RangeBar _rbManoObra;
    @BindView(R.id.tvcotizacionerror)
    TextView _tvCotizacionErrorManoObra;
    @BindView(R.id.rbmateriales)
    RangeBar _rbMateriales;
    @BindView(R.id.tvpreciominimo_mat)
    TextView _tvPrecioMinimo_MAT;
    @BindView(R.id.tvpreciomaximo_mat)
    TextView _tvPrecioMaximo_MAT;
    @BindView(R.id.tvcotizacionerror_dos)
    TextView _tvCotizacionErrorMateriales;
    @BindView(R.id.etcomentarios)
    EditText _etComentarios;
    @BindView(R.id.etdudas)
    EditText _etDudas;
    @BindView(R.id.btnaceptar)
    Button _btnAceptar;
    @BindView(R.id.btnrechazar)
    Button _btnRechazar;
    @BindView(R.id.btnevidencias)
    Button _btnEvidencias;
    @BindView(R.id.btndespues)
    Button _btnDespues;

    //variables de la clase
    private String _vcNombre, _vcColonia, _vcCiudad, _vcEstado, _urgencia, _dtFechaTerminoReal, _comentarios, _dudas, _grupo, _servicio, _servicioEspecificaciones,
            _modelo, _areaCasa, _descripcion;
    /**
     * _idTecnico and _idCTecnico come from preferences; the others are copied from the quote in
     * onViewCreated.
     */
    private int _idPClienteCotizacion, _iTipoCotizacion, _iUrgencia, _dtFechaTermino, _cpMaestro, _cp, _idTecnico, _idCTecnico;
    /**
     * While true, the next edit in the comments field restores its normal background, hint and
     * hint colour, then clears the flag.
     */
    private boolean _errorTextAreaComentarios;
    ArrayList<EvidenciasCotizacionesModel> _evidencias;
    /**
     * Holds only the single profile object added in onViewCreated.
     */
    ArrayList<DatosTecnicoModel> _datosTecnicoModel;

    // Expandible de direccion
    private HashMap<String, List<String>> _hmChildDireccion;
    /**
     * A single header, the "zona" string, is the only group in the address list.
     */
    private List<String> _listHeaderDirecciones;
    /**
     * Children of the address group in fixed order: colonia, ciudad, estado, then postal code.
     */
    List<String> _listDireccion;
    private ListaExpandibleAdapterDireccion _listaExpandibleAdapterDireccion;

    /**
     * Quote types: repair shows the faults section, and any other type hides it.
     */
    private static final int TIPO_SERVICIO_INSTALACION = 1;
    private static final int TIPO_SERVICIO_REPARACION = 2;
    /**
     * Urgency codes mapped to display strings in onViewCreated.
     */
    private static final int URGENCIA_SOLO_COTIZACION = 1;
    private static final int URGENCIA_EN_PLANEACION = 2;
    private static final int URGENCIA_URGENTE = 3;

    //nombre de las variables para los identificadores de interfaces
    private static final int IDENTIFICADOR_ACEPTAR_TECNICO_COTIZACION = 0;
    /**
     * These identifiers are passed to WSCall with each request and come back in okCallBack and
     * errorCallBack, which use them to tell which request finished.
     */
    private static final int IDENTIFICADOR_CANCELAR_TECNICO_COTIZACION = 1;
    private static final int IDENTIFICADOR_COTIZAR = 2;
    private static final int IDENTIFICADOR_NO_INTERESA_COTIZACION = 1;

    /**
     * The quote is set on the field after construction, replacing the empty model the constructor
     * made. A JSON copy is also placed in the arguments Bundle to restore it on re-creation.
     */
    public static PopupCotizaciones newInstance(CotizacionesModel _cotizacion) {
        PopupCotizaciones f = new PopupCotizaciones();
        f._cotizacionObj = _cotizacion;
        Bundle args = new Bundle();
        // The key "cotizacion" must match the key read in onCreate, or the quote is not restored
        // after re-creation.
        args.putString("cotizacion", new Gson().toJson(_cotizacion));
        f.setArguments(args);
        return f;
    }

    /**
     * Gives every field a non-null default (empty strings, zeros, empty lists and models), so code
     * that runs before a quote is copied in never reads null strings.
     */
    public PopupCotizaciones() {
        _formBuilder = new FormBody.Builder();

        _cotizacionObj = new CotizacionesModel();
        _cotizacionTecnicoObj = new CotizacionTecnicoModel();
        _modelCotizacionTecnico = new ArrayList<>();
        _vcNombre = "";
        _vcColonia = "";
        _cpMaestro = 0;
        _cp = 0;
        _vcCiudad = "";
        _vcEstado = "";
        _iTipoCotizacion = 0;
        _iUrgencia = 0;
        _urgencia = "";
        _dtFechaTermino = 0;
        _dtFechaTerminoReal = "";

        _grupo = "";
        _servicio = "";
        _servicioEspecificaciones = "";
        _modelo = "";
        _areaCasa = "";
        _descripcion = "";

        _errorTextAreaComentarios = false;
        _evidencias = new ArrayList<>();
        _datosTecnicoModel = new ArrayList<>();
        _listDireccion = new ArrayList<>();
    }


    /*metodo que asigna el estilo del dialogo*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on re-creation: on first creation the field was already set by newInstance.
        // After a re-creation, the Gson copy from the arguments is the only source of the quote.
        if (savedInstanceState != null && getArguments() != null && getArguments().getString("cotizacion") != null) {
            _cotizacionObj = new Gson().fromJson(getArguments().getString("cotizacion"), CotizacionesModel.class);
        }
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialogTheme);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /*metodo que infla la vista y asocia las views con sus identificadores*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // A window feature must be requested before the window's content is set, so it is
        // requested here before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(R.layout.fragment_popup_cotizaciones, container, false);
        // Con esto se ocupa el ButterKnife
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This context is kept for the adapter, the size helper, the alert dialog and WSCall, so
        // it must be set before any of them is used.
        _ctx = view.getContext();
        _managerDialog = this.getChildFragmentManager();
        // Clears the not-touchable flag so the dialog's views receive touch input, then gives the
        // window a white background and the DialogAnimation_2 transition.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;

        /*aqui creo una instancia en el momento de crear ese objeto y puedo hacer las configuraciones necesarias. */
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Screen width in pixels, used to place the group indicator near the right edge.
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        //indicador del expandible alineado a la derecha
        _elvDireccion.setIndicatorBounds(width - UtilsMaster.recalcularTamanioPantalla(_ctx, 50), width - UtilsMaster.recalcularTamanioPantalla(_ctx, 10));
        // separacion entre elementos
        _elvDireccion.setDividerHeight(2);

        // Rebuilt each time the view is created, so the address children are not added a second
        // time when the view is re-created.
        _hmChildDireccion = new HashMap<>();
        _listHeaderDirecciones = new ArrayList<>();
        _listDireccion = new ArrayList<>();

        //encabezados de mi expandible
        _listHeaderDirecciones.add(getString(R.string.zona));

        // Both stored ids must be numeric strings; Integer.parseInt throws NumberFormatException
        // if a preference is missing or not a number.
        _idTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id"));
        _idCTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id_c_tecnico"));

        // Each profile field is read from user preferences under its own key; the object is sent
        // with an accepted quote.
        _datosTecnicoObj = new DatosTecnicoModel();
        _datosTecnicoObj.set_vcUrlFotoTecnico(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_profile_image"));
        _datosTecnicoObj.set_vcNombreTecnico(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_nametecnico"));
        _datosTecnicoObj.set_vcOficiosTecnico(new PreferenciasUsuario(getActivity()).obtenerReferencia("oficios_tecnico"));
        _datosTecnicoObj.set_vcEmailTecnico(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_email"));
        _datosTecnicoObj.set_vcCelularTecnico(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_telephone"));
        _datosTecnicoModel.add(_datosTecnicoObj);

        // Views are filled only when a quote is present; the button, range bar and text listeners
        // below are attached in every case.
        if (_cotizacionObj != null) {
            _idPClienteCotizacion = _cotizacionObj.get_idPClienteCotizacion();

            _iTipoCotizacion = _cotizacionObj.get_iTipoCotizacion();
            if (!UtilsMaster.isEmptyString(String.valueOf(_iTipoCotizacion))) {
                // A repair quote shows the fault title and a comma-joined list of faults, or "-"
                // when there are none; any other type hides both views.
                if (_iTipoCotizacion == TIPO_SERVICIO_REPARACION) {
                    if (_cotizacionObj.get_fallas() != null && _cotizacionObj.get_fallas().size() > 0) {
                        /*visible el titulo y las fallas*/
                        _tvTituloFallas.setVisibility(View.VISIBLE);
                        _tvFallas.setVisibility(View.VISIBLE);
                        String fallas = obtenerListadoFallas(_cotizacionObj);
                        _tvFallas.setText(fallas);
                    } else {
                        _tvFallas.setText("-");
                    }
                } else {//caso de instalacion


                    _tvTituloFallas.setVisibility(View.GONE);
                    _tvFallas.setVisibility(View.GONE);

                }
            }

            _iUrgencia = _cotizacionObj.get_iUrgencia();
            if (!UtilsMaster.isEmptyString(String.valueOf(_iTipoCotizacion))) {
                // Codes 1, 2 and 3 map to their strings. Any other code leaves _urgencia unchanged
                // (an empty string on a new instance), and that is what gets shown. For example,
                // code 3 shows the "urgente" string.
                switch (_iUrgencia) {
                    case URGENCIA_SOLO_COTIZACION:
                        _urgencia = getResources().getString(R.string.solo_cotizacion);
                        break;
                    case URGENCIA_EN_PLANEACION:
                        _urgencia = getResources().getString(R.string.en_planeacion);
                        break;
                    case URGENCIA_URGENTE:
                        _urgencia = getResources().getString(R.string.urgente);
                        break;
                }
                _tvUrgencia.setText(_urgencia);
            } else {
                _tvUrgencia.setText("-");
            }

            _dtFechaTermino = _cotizacionObj.get_dtFechaTermino();
            // A date of 0 is treated as unset and shows "-"; any other value is converted by
            // UtilsMaster.convertirEpochToFecha.
            if (!UtilsMaster.isEmptyString(String.valueOf(_dtFechaTermino)) && !String.valueOf(_dtFechaTermino).equals("0")) {
                _tvFechaServicio.setText(UtilsMaster.convertirEpochToFecha(_dtFechaTermino));
            } else {
                _tvFechaServicio.setText("-");
            }

            _vcNombre = _cotizacionObj.get_vcNombre();
            if (!UtilsMaster.isEmptyString(_vcNombre)) {
                _tvNombreCliente.setText(_vcNombre);
            } else {
                _tvNombreCliente.setText("");
            }

            _cpMaestro = _cotizacionObj.get_cpMaestro();
            if (!UtilsMaster.isEmptyString(String.valueOf(_cpMaestro))) {
                // Zero-pads the master postal code to five digits with US locale digits, so 1234
                // is shown as "01234".
                _tvCodigoPostalMaestro.setText(String.format(java.util.Locale.US, "%05d", _cpMaestro));
            } else {
                _tvCodigoPostalMaestro.setText("-");
            }

            //ArrayList para la lista de expansion
            _vcColonia = _cotizacionObj.get_vcColonia();
            // Each address part adds exactly one child, using an empty string when blank, so the
            // four children stay at fixed positions.
            if (!UtilsMaster.isEmptyString(_vcColonia)) {
                _listDireccion.add(_vcColonia);
            } else {
                _listDireccion.add("");
            }

            _vcCiudad = _cotizacionObj.get_vcCiudad();
            if (!UtilsMaster.isEmptyString(_vcCiudad)) {
                _listDireccion.add(_vcCiudad);
            } else {
                _listDireccion.add("");
            }

            _vcEstado = _cotizacionObj.get_vcEstado();
            if (!UtilsMaster.isEmptyString(_vcEstado)) {
                _listDireccion.add(_vcEstado);
            } else {
                _listDireccion.add("");
            }

            _cp = _cotizacionObj.get_cp();
            if (!UtilsMaster.isEmptyString(String.valueOf(_cp))) {
                _listDireccion.add(String.valueOf(_cp));
            } else {
                // A blank postal code is added as "0".
                _listDireccion.add("0");
            }

            // The area label is taken from the quote's grupo value.
            _areaCasa = _cotizacionObj.get_grupo();
            if (!UtilsMaster.isEmptyString(String.valueOf(_areaCasa))) {
                _tvAreaCasa.setText(_areaCasa);
            } else {
                _tvAreaCasa.setText("-");
            }

            _servicio = _cotizacionObj.get_servicio();
            if (!UtilsMaster.isEmptyString(_servicio)) {
                _tvServicio.setText(_servicio);
            } else {
                _tvServicio.setText("-");
            }

            _servicioEspecificaciones = _cotizacionObj.get_servicioEspecificaciones();
            if (!UtilsMaster.isEmptyString(_servicioEspecificaciones)) {
                _tvServicioEspecificaciones.setText(_servicioEspecificaciones);
            } else {
                _tvServicioEspecificaciones.setText("-");
            }

            _modelo = _cotizacionObj.get_modelo();
            if (!UtilsMaster.isEmptyString(_modelo)) {
                _tvModelo.setText(_modelo);
            } else {
                _tvModelo.setText("-");
            }

            _descripcion = _cotizacionObj.get_descripcion();
            if (!UtilsMaster.isEmptyString(_descripcion)) {
                _tvDescripcion.setText(_descripcion);
            } else {
                _tvDescripcion.setText("-");
            }

            // Characteristics and requirements are shown as comma-joined lists, or "-" when the
            // list is null or empty.
            if (_cotizacionObj.get_caracteristicas() != null && _cotizacionObj.get_caracteristicas().size() > 0) {
                String caracteristicas = obtenerListadoCaracteristicas(_cotizacionObj);
                _tvCaracteristicas.setText(caracteristicas);
            } else {
                _tvCaracteristicas.setText("-");
            }

            if (_cotizacionObj.get_requerimientos() != null && _cotizacionObj.get_requerimientos().size() > 0) {
                String requerimientos = obtenerListadoRequerimientos(_cotizacionObj);
                _tvRequerimientos.setText(requerimientos);
            } else {
                _tvRequerimientos.setText("-");
            }

            // The copied evidence list is built only when the quote has evidence; otherwise the
            // field becomes null.
            if (_cotizacionObj.get_evidencias() != null && _cotizacionObj.get_evidencias().size() > 0) {
                _evidencias = obtenerListadoEvidencias(_cotizacionObj);
            } else {
                _evidencias = null;
            }

            // Puts the four address children under the single "zona" header, which the adapter
            // then shows.
            _hmChildDireccion.put(_listHeaderDirecciones.get(0), _listDireccion);


            _listaExpandibleAdapterDireccion = new ListaExpandibleAdapterDireccion(_ctx, _listHeaderDirecciones, _hmChildDireccion);
            // setting list adapter
            _elvDireccion.setAdapter(_listaExpandibleAdapterDireccion);
            _elvDireccion.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                @Override
                public boolean onGroupClick(ExpandableListView parent, View v,
                                            int groupPosition, long id) {
                    //Obtener tamaño de elemento de lista padre
                    new UtilsMaster().setListViewHeight(parent, groupPosition);

                    //retornar false, de esta manera se ejecuta simultaneamente el elemento onClick del grupo expandible y el indicador
                    return false;
                }
            });


        }

        /*listener para el boton de evidencias*/
        _btnEvidencias.setOnClickListener(_listenerEvidenciasCotizacion);

        _rbManoObra.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                                              int rightPinIndex, String leftPinValue, String rightPinValue) {
                // Any movement clears the labour error set by the confirmation dialog and restores
                // the normal bar background.
                _tvCotizacionErrorManoObra.setVisibility(View.GONE);
                _rbManoObra.setBackgroundResource(R.drawable.white_line_ok);
                // Pin labels arrive as strings and must parse as floats. For example, pins "150"
                // and "800" store a minimum of 150.0 and a maximum of 800.0 on the answer object,
                // and both are shown as money text.
                float _valorMinimo = Float.parseFloat(leftPinValue);
                float _valorMaximo = Float.parseFloat(rightPinValue);
                _tvPrecioMinimo_MO.setText(UtilsMaster.convertirFloatToDinero(_valorMinimo));
                _tvPrecioMaximo_MO.setText(UtilsMaster.convertirFloatToDinero(_valorMaximo));
                _cotizacionTecnicoObj.set_fManoObraMin(_valorMinimo);
                _cotizacionTecnicoObj.set_fManoObraMax(_valorMaximo);
            }

            @Override
            public void onTouchStarted(RangeBar rangeBar) {

            }

            @Override
            public void onTouchEnded(RangeBar rangeBar) {

            }
        });

        _rbMateriales.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                                              int rightPinIndex, String leftPinValue, String rightPinValue) {
                // Same steps as the labour bar, writing to the material fields instead; a maximum
                // above 0 is what the accept flow checks.
                _tvCotizacionErrorMateriales.setVisibility(View.GONE);
                _rbMateriales.setBackgroundResource(R.drawable.white_line_ok);
                float _valorMinimo = Float.parseFloat(leftPinValue);
                float _valorMaximo = Float.parseFloat(rightPinValue);
                _tvPrecioMinimo_MAT.setText(UtilsMaster.convertirFloatToDinero(_valorMinimo));
                _tvPrecioMaximo_MAT.setText(UtilsMaster.convertirFloatToDinero(_valorMaximo));
                _cotizacionTecnicoObj.set_fMaterialMin(_valorMinimo);
                _cotizacionTecnicoObj.set_fMaterialMax(_valorMaximo);
            }

            @Override
            public void onTouchStarted(RangeBar rangeBar) {

            }

            @Override
            public void onTouchEnded(RangeBar rangeBar) {

            }
        });

        _btnAceptar.setOnClickListener(_listenerAceptarCotizacion);

        _btnRechazar.setOnClickListener(_listenerRechazarCotizacion);

        _btnDespues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Closes the popup without sending any request; the quote is left unanswered.
                PopupCotizaciones.this.getDialog().dismiss();

            }
        });

        _etComentarios.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Restores the comments field's normal look only once after an error has been
                // flagged, then clears the flag so later keystrokes do nothing.
                if (_errorTextAreaComentarios) {
                    _etComentarios.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                    _etComentarios.setHint(getResources().getString(R.string.comentariosdudas));
                    _etComentarios.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    _errorTextAreaComentarios = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    //metodo de evidenciaCotizacion
    private View.OnClickListener _listenerEvidenciasCotizacion = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checks the quote's own evidence list, not the copied _evidencias field, and passes
            // it with the quote id to the evidence popup.
            if (_cotizacionObj.get_evidencias() != null && _cotizacionObj.get_evidencias().size() > 0) {
                new ArrayList<EvidenciasCotizacionesModel>();
                List<EvidenciasCotizacionesModel> evidencias = _cotizacionObj.get_evidencias();
                PopupEvidenciasCotizaciones f = PopupEvidenciasCotizaciones.newInstance(_idPClienteCotizacion, evidencias);
                // The evidence popup cannot be dismissed by back press or an outside touch.
                f.show(_managerDialog, "Tienes una nueva cotización.");
                f.setCancelable(false);
            } else {
                // With no evidence, the user gets the evidenciasnulas message instead of a popup.
                String _mensaje = getString(R.string.evidenciasnulas);
                new UtilsMaster().enviarMensajeUsuario(_ctx, _mensaje,getActivity());
            }
        }
    };

    //metodo para cotizar
    private View.OnClickListener _listenerAceptarCotizacion = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String mensajeConfirmar = getResources().getString(R.string.mensaje_cotizar);
            // Type 2 opens the accept confirmation, with "SI"/"NO" buttons and the price check.
            mensajeConfirmacionRechazar(_ctx, mensajeConfirmar, 2);
        }
    };

    //metodo para no cotizar
    private View.OnClickListener _listenerRechazarCotizacion = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String mensajeConfirmar = getResources().getString(R.string.mensaje_no_interesa);
            // Type 1 opens the decline confirmation, with "NO ME INTERESA"/"REGRESAR" buttons.
            mensajeConfirmacionRechazar(_ctx, mensajeConfirmar, 1);
        }
    };

    /**
     * Joins the faults with commas and strips the trailing comma with the ",$" regex, so ["a","b"]
     * becomes "a,b," and then "a,b". Each element is cast to String, and an empty list returns
     * null; the caller checks that the list is not empty first.
     */
    private String obtenerListadoFallas(CotizacionesModel _cotizacionObj) {
        List _fallas = _cotizacionObj.get_fallas();
        String _listadoFallas = null;
        int _longitudLista = _fallas.size();

        if (_longitudLista > 0) {
            StringBuilder tempBuilder = new StringBuilder();

            for (int i = 0; i < _longitudLista; i++) {
                tempBuilder.append((String) _fallas.get(i) + ",");
            }
            _listadoFallas = tempBuilder.toString();
            _listadoFallas = _listadoFallas.replaceAll(",$", "");
        }
        return _listadoFallas;
    }

    /**
     * Same comma join as the faults list, applied to the characteristics; it returns null for an
     * empty list.
     */
    private String obtenerListadoCaracteristicas(CotizacionesModel _cotizacionObj) {
        List _caracteristicas = _cotizacionObj.get_caracteristicas();
        String _listadoCaracteristicas = null;
        int _longitudLista = _caracteristicas.size();

        if (_longitudLista > 0) {
            StringBuilder tempBuilder = new StringBuilder();

            for (int i = 0; i < _longitudLista; i++) {
                tempBuilder.append((String) _caracteristicas.get(i) + ",");
            }
            _listadoCaracteristicas = tempBuilder.toString();
            _listadoCaracteristicas = _listadoCaracteristicas.replaceAll(",$", "");
        }
        return _listadoCaracteristicas;
    }

    /**
     * Same comma join, applied to the requirements; it returns null for an empty list.
     */
    private String obtenerListadoRequerimientos(CotizacionesModel _cotizacionObj) {
        List _requerimientos = _cotizacionObj.get_requerimientos();
        String _listadoRequerimientos = null;
        int _longitudLista = _requerimientos.size();

        if (_longitudLista > 0) {
            StringBuilder tempBuilder = new StringBuilder();

            for (int i = 0; i < _longitudLista; i++) {
                tempBuilder.append((String) _requerimientos.get(i) + ",");
            }
            _listadoRequerimientos = tempBuilder.toString();
            _listadoRequerimientos = _listadoRequerimientos.replaceAll(",$", "");
        }
        return _listadoRequerimientos;
    }

    /**
     * Appends a new copy of each evidence (id, type, URL) to the _evidencias field and returns
     * that field itself, so the result also contains anything the field already held.
     */
    private ArrayList<EvidenciasCotizacionesModel> obtenerListadoEvidencias(CotizacionesModel _cotizacionObj) {
        List<EvidenciasCotizacionesModel> _evidencia = _cotizacionObj.get_evidencias();
        int _longitudEvidencias = _evidencia.size();
        if (_longitudEvidencias > 0) {
            for (int i = 0; i < _longitudEvidencias; i++) {
                _evidencias.add(new EvidenciasCotizacionesModel(_evidencia.get(i).get_idEvidenciaCotizacion(), _evidencia.get(i).get_tipoEvidencia(), _evidencia.get(i).get_urlEvidencia()));
            }
        }
        return _evidencias;
    }

    //metodo para aceptar o rechazar
    private void mensajeConfirmacionRechazar(Context _ctx, final String _mensaje, final int _tipoMensaje) {

        String _positivo = "", _negativo = "";

        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(_ctx, android.R.style.Theme_Material_Light_Dialog_NoActionBar);

        switch (_tipoMensaje) {
            case 1:
                _positivo = "NO ME INTERESA";
                _negativo = "REGRESAR";
                break;
            case 2:
                _positivo = "SI";
                _negativo = "NO";
                break;
        }

        builder.setTitle("Aviso");
        builder.setMessage(_mensaje);
        builder.setCancelable(false);


        builder.setPositiveButton(_positivo, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The typed comments and doubts are copied into the answer object in both
                // branches, so they are sent whether the quote is accepted or declined.
                switch (_tipoMensaje) {
                    case 1:

                        _comentarios = _etComentarios.getText().toString();
                        _dudas = _etDudas.getText().toString();

                        _cotizacionTecnicoObj.set_txtComentarios(_comentarios);
                        _cotizacionTecnicoObj.set_txtDudas(_dudas);

                        _modelCotizacionTecnico.clear();
                        _modelCotizacionTecnico.add(_cotizacionTecnicoObj);

                        // A decline sends the answer wrapped in a one-element list, whatever the
                        // range bars hold.
                        rechazarCotizacion(_idCTecnico, _idPClienteCotizacion, _modelCotizacionTecnico);
                        break;

                    case 2:

                        _comentarios = _etComentarios.getText().toString();
                        _dudas = _etDudas.getText().toString();

                        _cotizacionTecnicoObj.set_txtComentarios(_comentarios);
                        _cotizacionTecnicoObj.set_txtDudas(_dudas);

                        // Accepting needs both maxima above 0; this is checked after the comments
                        // are stored. For example, labour max 500 with material max 0 sends
                        // nothing and marks only the material bar red with its error text.
                        if (_cotizacionTecnicoObj.get_fManoObraMax() > 0 && _cotizacionTecnicoObj.get_fMaterialMax() > 0) {
                            _modelCotizacionTecnico.clear();
                            _modelCotizacionTecnico.add(_cotizacionTecnicoObj);
                            aceptarCotizacion(_idCTecnico, _idPClienteCotizacion, _cotizacionTecnicoObj, _datosTecnicoObj);
                        }
                        // These checks run after a valid accept too, but then neither condition
                        // holds, so no error is shown.
                        if (_cotizacionTecnicoObj.get_fManoObraMax() <= 0) {
                            _tvCotizacionErrorManoObra.setVisibility(View.VISIBLE);
                            _rbManoObra.setBackgroundResource(R.drawable.red_line_error);
                        }

                        if (_cotizacionTecnicoObj.get_fMaterialMax() <= 0) {
                            _tvCotizacionErrorMateriales.setVisibility(View.VISIBLE);
                            _rbMateriales.setBackgroundResource(R.drawable.red_line_error);
                        }

                        break;
                }
            }
        });
        builder.setNegativeButton(_negativo, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes only the alert; the popup stays open with everything the technician
                // entered.
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Posts ws_serv "aceptarCotizacion" with both ids and two JSON fields: the answer object and
     * the technician profile. The result comes back to this fragment's callbacks under
     * IDENTIFICADOR_ACEPTAR_TECNICO_COTIZACION.
     */
    private void aceptarCotizacion(int _idCTecnico, int _idPClienteCotizacion, CotizacionTecnicoModel _cotizacion, DatosTecnicoModel _datosTecnico) {
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "aceptarCotizacion");
        _formBuilder.add("id_c_tecnico", String.valueOf(_idCTecnico));
        _formBuilder.add("id_p_cliente_cotizacion", String.valueOf(_idPClienteCotizacion));

        Gson gson = new Gson();
        String _cotizacionPayload = gson.toJson(_cotizacion);
        String _datosTecnicoPayload = gson.toJson(_datosTecnico);


        _formBuilder.add("cotizacion", String.valueOf(_cotizacionPayload));
        _formBuilder.add("datos_tecnico", String.valueOf(_datosTecnicoPayload));

        FormBody formBody = _formBuilder.build();

        UtilsMaster.WSCall ejecutarServicio = new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_ACEPTAR_TECNICO_COTIZACION);
        ejecutarServicio.execute("https://api.example/WS/03/appTecnicos/?");
    }

    /**
     * Posts ws_serv "rechazarCotizacion" with both ids and the answer list as a JSON array. The
     * result comes back under IDENTIFICADOR_CANCELAR_TECNICO_COTIZACION.
     */
    private void rechazarCotizacion(int _idCTecnico, int _idPClienteCotizacion, List<CotizacionTecnicoModel> _cotizacion) {

        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "rechazarCotizacion");
        _formBuilder.add("id_c_tecnico", String.valueOf(_idCTecnico));
        _formBuilder.add("id_p_cliente_cotizacion", String.valueOf(_idPClienteCotizacion));

        Gson gson = new Gson();
        String _cotizacionPayload = gson.toJson(_cotizacion);

        _formBuilder.add("cotizacion", String.valueOf(_cotizacionPayload));

        FormBody formBody = _formBuilder.build();

        UtilsMaster.WSCall ejecutarServicio = new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_CANCELAR_TECNICO_COTIZACION);
        ejecutarServicio.execute("https://api.example/WS/03/appTecnicos/?");

    }

    //metodo para que el dialogo ocupe toda la pantalla
    @Override
    public void onStart() {
        super.onStart();
        // Set after super.onStart so that the match-parent size applies to the dialog window that
        // is being shown.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }


    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        // A successful accept or decline closes the popup; other identifiers are ignored.
        switch (_identificador) {
            case IDENTIFICADOR_ACEPTAR_TECNICO_COTIZACION:
            case IDENTIFICADOR_CANCELAR_TECNICO_COTIZACION:
                PopupCotizaciones.this.getDialog().dismiss();
                break;
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        // On failure, the popup stays open and the server's response text is shown to the user
        // through UtilsMaster.
        switch (_identificador) {
            case IDENTIFICADOR_ACEPTAR_TECNICO_COTIZACION:
            case IDENTIFICADOR_CANCELAR_TECNICO_COTIZACION:
                new UtilsMaster().enviarMensajeUsuario(_ctx, _dataResponse,getActivity());
                break;
        }
    }
}
