package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.ListadoModelosArticuloAdapter;
import app.telrenia.wats.watsapp.interfaces.CallBackInterfaceItem;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerComponenteCondicionWH;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerCondicionModoFallaWH;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerGenerico;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerTipoServicioComponenteWH;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerTipoServicioWH;
import app.telrenia.wats.watsapp.whirlpool.models.CodificarTicketModel;
import app.telrenia.wats.watsapp.whirlpool.models.ComponenteCondicionWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.CondicionModoFallaWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.PiezasCodificacionModel;
import app.telrenia.wats.watsapp.whirlpool.models.PosicionesModel;
import app.telrenia.wats.watsapp.whirlpool.models.ServiciosModel;
import app.telrenia.wats.watsapp.whirlpool.models.TipoServicioComponenteWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.TipoServicioWHModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

/**
 * Fragment dialog for coding a service ticket.
 */
public class PopupCodificacion extends DialogFragment implements CallBackInterfaceItem, AdapterSpinnerGenerico.ActivityCommunicatorSpinner, ListadoModelosArticuloAdapter.ActivityCommunicatorObjetos {

    @BindView(R.id.tvcomponente_producto_error)
    TextView _tvComponenteError;

    @BindView(R.id.tvcondicion_producto_error)
    TextView _tvCondicionError;

    @BindView(R.id.tvmodofalla_producto_error)
    TextView _tvModoFallaError;

    @BindView(R.id.tvtiposervicio_agregar_error)
    TextView _tvTipoServicioAgregarError;

    @BindView(R.id.tv_substatus_ticket_error)
    TextView _tvSubstatusError;

    @BindView(R.id.sp_tipo_servicio)
    Spinner _spTipoServicio;

    @BindView(R.id.sp_componente)
    Spinner _spComponente;

    @BindView(R.id.sp_condicion)
    Spinner _spCondicion;

    @BindView(R.id.sp_modo_falla)
    Spinner _spModoFalla;

    @BindView(R.id.sp_substatus_ticket)
    Spinner _spSubstatusTicket;

    @BindView(R.id.llcontenedor_items_posiciones)
    LinearLayout _llContenedorItemsPosiciones;


    // Widgets de id servicio fijo

    private TextView _tvIdServicio;
    private TextView _tvIdServicioWH;
    private TextView _tvIdWHServicio;
    private TextView _tvDescripcionServicio;

    /**
     * newInstance does not set _idTecnico, _idTecnicoWH or _idLineaProductoWH. They keep these
     * defaults unless other code assigns them.
     */
    private int _idTicket = 0;
    private String _idTicketWH = "";
    private int _idTecnico = 0;
    private String _idTecnicoWH = "";
    private int _idWHTicket = 0;
    private int _idServicio = 0;
    private String _idServicioWH = "";
    private int _idWHServicio = 0;
    private String _txtDescripcion = "";

    private ArrayList<PosicionesModel> _posicionesModel = new ArrayList<>();
    private ArrayList<PiezasCodificacionModel> _piezasCodificacionModel = new ArrayList<>();
    private ArrayList<ServiciosModel> _serviciosModel = new ArrayList<>();

    //Datos para los spinner
    private ArrayList<TipoServicioWHModel> _tipoServiciosModel = new ArrayList<>();
    private ArrayList<TipoServicioComponenteWHModel> _componenteModel = new ArrayList<>();
    private ArrayList<ComponenteCondicionWHModel> _condicionModel = new ArrayList<>();
    private ArrayList<CondicionModoFallaWHModel> _modoFallaModel = new ArrayList<>();

    // Adaptadores de para los spinners
    private AdapterSpinnerTipoServicioWH _adapterTipoServicioWH;
    private AdapterSpinnerTipoServicioComponenteWH _adapterTipoServicioComponenteWH;
    private AdapterSpinnerComponenteCondicionWH _adapterComponenteCondicionWH;
    private AdapterSpinnerCondicionModoFallaWH _adapterCondicionModoFallaWH;
    private AdapterSpinnerGenerico _adapterSubstatus;

    // Id Tipo de servicio
    private int _idWHTipoServicio = 0;

    //Datos de interes
    private int _idLineaProducto = 0;
    private String _idLineaProductoWH = "";
    private String _idPosicionWH = "";
    private String _idPositionGuidWH = "";

    private ServicioDataModel _servicioData;

    private String _vcProblema = "";
    private String _vcCausa = "";
    private String _vcSolucion = "";
    private int _idSubstatusTicket = 0;

    private Context _ctx;

    private CodificarTicketModel _objCodificar;

    // Indica si se encuentra en la sección de codificación directa
    private boolean _bSeccionCodificacionDirecta = false;

    @BindView(R.id.tvproblema_error)
    TextView _tvProblemaError;

    @BindView(R.id.tvcausa_error)
    TextView _tvCausaError;

    @BindView(R.id.tvsolucion_error)
    TextView _tvSolucionError;

    @BindView(R.id.et_problema)
    EditText _etProblema;

    @BindView(R.id.et_causa)
    EditText _etCausa;

    @BindView(R.id.et_solucion)
    EditText _etSolucion;

    String _notificacionListener = "";

    /**
     * Every value is kept in fields, not in the arguments Bundle. A fragment the system recreates
     * through the empty constructor starts again with the field defaults and empty lists. The
     * lists are stored as given, so the caller and the dialog share the same instances.
     */
    public static PopupCodificacion newInstance(int _idWHTicketPosicion,
                                                int _ticketTipoServicioResponsivaWH,
                                                int _ticketLineaProductoWH,
                                                int _idTicket,
                                                String _idTicketWH,
                                                int _idWHTicket,
                                                String _vcProblema,
                                                String _vcCausa,
                                                String _vcSolucion,
                                                ArrayList<PosicionesModel> _posicionesModel,
                                                ArrayList<ServiciosModel> _serviciosModel,
                                                ArrayList<TipoServicioWHModel> _tipoServicioWHModel,
                                                ArrayList<TipoServicioComponenteWHModel> _componenteWHModel,
                                                ArrayList<ComponenteCondicionWHModel> _condicionWHModel,
                                                ArrayList<CondicionModoFallaWHModel> _modoFallaWHModelArrayList,
                                                ServicioDataModel _objServicioModel, int _ticketSubstatusWH) {

        PopupCodificacion f = new PopupCodificacion();
        f._idWHTipoServicio = _ticketTipoServicioResponsivaWH;
        f._idLineaProducto = _ticketLineaProductoWH;
        f._idTicket = _idTicket;
        f._idTicketWH = _idTicketWH;
        f._vcProblema = _vcProblema;
        f._vcCausa = _vcCausa;
        f._vcSolucion = _vcSolucion;
        f._idWHTicket = _idWHTicket;
        f._posicionesModel = _posicionesModel;
        f._serviciosModel = _serviciosModel;
        f._tipoServiciosModel = _tipoServicioWHModel;
        f._componenteModel = _componenteWHModel;
        f._condicionModel = _condicionWHModel;
        f._modoFallaModel = _modoFallaWHModelArrayList;
        f._servicioData = _objServicioModel;
        f._idSubstatusTicket = _ticketSubstatusWH;
        return f;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ADJUST_NOTHING makes the keyboard cover the dialog instead of resizing or panning its
        // window. getDialog() can be used here because the dialog exists once onActivityCreated
        // runs.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content is set.
        // onCreateView runs before the fragment's view is placed into the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = inflater.inflate(R.layout.fragment_codificacion, container, false);
        // The annotated views are only bound after this call. The save listener reads them, so it
        // must not run before the view is created.
        ButterKnife.bind(this, root);
        return root;
    }

    /**
     * Validation first marks every failing field and only then decides whether to send. Apart from
     * the row count and the zero failure mode id, every check falls through to the single gate
     * below.
     */
    private View.OnClickListener _listenerGuardar = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            //IdtipoServicio
            int _selectedPosTipoServicio = _spTipoServicio.getSelectedItemPosition();
            //IdComponente
            int _selectedPosComponente = _spComponente.getSelectedItemPosition();
            //IdCondicion
            int _selectedPosCondicion = _spCondicion.getSelectedItemPosition();
            //IdModoFalla
            int idModoFallaArticulo = _spModoFalla.getSelectedItemPosition();
            int _idSubstatusItemSeleccionado = _spSubstatusTicket.getSelectedItemPosition();

            // Actualizamos las piezas y agregamos las nuevas
            _piezasCodificacionModel = new ArrayList<>();

            boolean _iAgregoPiezas = false;

            // Position 0 counts as no selection, and so does -1, which a Spinner reports when
            // nothing is selected. Each check only marks its field, so the user sees every missing
            // choice at once. Nothing here hides the error again.
            if (_selectedPosTipoServicio <= 0) {
                _tvTipoServicioAgregarError.setVisibility(View.VISIBLE);
                _spTipoServicio.setBackgroundResource(R.drawable.red_line_error);
            }

            if (_selectedPosComponente <= 0) {
                _tvComponenteError.setVisibility(View.VISIBLE);
                _spComponente.setBackgroundResource(R.drawable.red_line_error);
            }
            if (_selectedPosCondicion <= 0) {
                _tvCondicionError.setVisibility(View.VISIBLE);
                _spCondicion.setBackgroundResource(R.drawable.red_line_error);
            }
            if (idModoFallaArticulo <= 0) {
                _tvModoFallaError.setVisibility(View.VISIBLE);
                _spModoFalla.setBackgroundResource(R.drawable.red_line_error);
            }

            if (_idSubstatusItemSeleccionado <= 0) {
                _tvSubstatusError.setVisibility(View.VISIBLE);
                _spSubstatusTicket.setBackgroundResource(R.drawable.red_line_error);
            }

            String problemaEditText = _etProblema.getText().toString().trim();
            String causaEditText = _etCausa.getText().toString().trim();
            String solucionEditText = _etSolucion.getText().toString().trim();

            // The text is trimmed first, so input made only of spaces counts as empty. The gate
            // below reads the error flag, not the text.
            if (problemaEditText.equals("") || UtilsMaster.isEmptyString(problemaEditText)) {

                _tvProblemaError.setVisibility(View.VISIBLE);
                _etProblema.setBackgroundResource(R.drawable.red_line_error);
                _etProblema.setHint(getResources().getString(R.string.escribe_problema_servicio));
                _etProblema.setHintTextColor(getResources().getColor(R.color.colorRojo));
                set_errorProblemaET(true);

            }

            if (causaEditText.equals("") || UtilsMaster.isEmptyString(causaEditText)) {

                _tvCausaError.setVisibility(View.VISIBLE);
                _etCausa.setBackgroundResource(R.drawable.red_line_error);
                _etCausa.setHint(getResources().getString(R.string.escribe_causa_servicio));
                _etCausa.setHintTextColor(getResources().getColor(R.color.colorRojo));
                set_errorCausaET(true);

            }

            if (solucionEditText.equals("") || UtilsMaster.isEmptyString(solucionEditText)) {

                _tvSolucionError.setVisibility(View.VISIBLE);
                _etSolucion.setBackgroundResource(R.drawable.red_line_error);
                _etSolucion.setHint(getResources().getString(R.string.escribe_solucion_servicio));
                _etSolucion.setHintTextColor(getResources().getColor(R.color.colorRojo));
                set_errorSolucionET(true);

            }

            // Validamos si se ingreso un servicios para poder enviar el objeto
            int _cantidadServicios = _llContenedorItemsPosiciones.getChildCount();

            // Exactly one service row must be present. Zero or several rows end the save here,
            // after the field errors above are already shown and before any parts are collected or
            // anything is sent.
            if (_cantidadServicios != 1) {
                new UtilsMaster().enviarMensajeUsuario(get_ctx(), "Error, Se debe tener un servicio", getActivity());
                return;
            }


            // A true result blocks sending, even when every selection and text field is valid.
            _iAgregoPiezas = obtenerPedidoPiezasDinamicos();

            boolean _deboPermitirEnviarCodificacionTicket = true;
            if (_iAgregoPiezas) {
                _deboPermitirEnviarCodificacionTicket = false;
            }

            // Component, condition and failure mode must all have a real selection before the
            // coding object is built, because their adapters are read by position below.
            if (_selectedPosComponente <= 0 ||
                    _selectedPosCondicion <= 0 ||
                    idModoFallaArticulo <= 0
                   ) {
                _deboPermitirEnviarCodificacionTicket = false;
            }

            if (_idSubstatusItemSeleccionado <= 0) {
                _deboPermitirEnviarCodificacionTicket = false;
            }

            // These flags come from the text checks above. A flag that is still set blocks sending
            // even if its field now holds text.
            if (is_errorProblemaET() || is_errorCausaET() || is_errorSolucionET()) {
                _deboPermitirEnviarCodificacionTicket = false;
            }

            // Inicio de la construcción del objeto de codificación.
            if (_deboPermitirEnviarCodificacionTicket == true) {

                // Obtenemos las claves de tipo de servicio, componente, condicion y modo falla
                String _idTipoServicioWH = "";
                // This local shadows the field of the same name, so the field set in newInstance
                // is not changed by a save.
                int _idWHTipoServicio = 0;

                // getItem uses the spinner's current position. The gate above has already required
                // a position greater than 0 for component, condition and failure mode, but not for
                // service type.
                if (_adapterTipoServicioWH.getCount() > 0) {
                    TipoServicioWHModel _objTipoServicioWH = _adapterTipoServicioWH.getItem(_spTipoServicio.getSelectedItemPosition());
                    _idTipoServicioWH = _objTipoServicioWH.get_idTipoServicioWH();
                    _idWHTipoServicio = _objTipoServicioWH.get_idWHTipoServicio();
                }

                // "0" and 0 are the values sent when the component adapter is missing or empty.
                // The string "0" also goes into the coding key.
                String _idComponenteWH = "0";
                int _idWHComponente = 0;

                if (_adapterTipoServicioComponenteWH != null && _adapterTipoServicioComponenteWH.getCount() > 0) {
                    TipoServicioComponenteWHModel _obj = _adapterTipoServicioComponenteWH.getItem(_spComponente.getSelectedItemPosition());
                    _idComponenteWH = _obj.get_idComponenteWH();
                    _idWHComponente = _obj.get_idWHComponente();
                }

                String _idCondicionWH = "0";
                int _idWHCondicion = 0;

                if (_adapterComponenteCondicionWH != null && _adapterComponenteCondicionWH.getCount() > 0) {
                    ComponenteCondicionWHModel _objCondicion = _adapterComponenteCondicionWH.getItem(_spCondicion.getSelectedItemPosition());
                    _idCondicionWH = _objCondicion.get_idCondicionWH();
                    _idWHCondicion = _objCondicion.get_idWHCondicion();
                }

                String _idModoFallaWH = "0";
                int _idWHModoFalla = 0;
                if (_adapterCondicionModoFallaWH != null && _adapterCondicionModoFallaWH.getCount() > 0) {
                    CondicionModoFallaWHModel _objModoFalla = _adapterCondicionModoFallaWH.getItem(_spModoFalla.getSelectedItemPosition());
                    _idModoFallaWH = _objModoFalla.get_idModoFallaWH();
                    _idWHModoFalla = _objModoFalla.get_idWHModoFalla();

                    // A selected failure mode whose numeric id is 0 ends the save silently.
                    // Nothing is sent and no error is shown.
                    if (_idWHModoFalla == 0) {
                        return;
                    }

                }

                String _idSubstatusTicket = "";

                // The substatus is sent as the item's external code, not as the spinner position.
                // It stays "" when the adapter is empty.
                if (_adapterSubstatus.getCount() > 0) {
                    _idSubstatusTicket = _adapterSubstatus.getItem(_spSubstatusTicket.getSelectedItemPosition()).get_vcCodigoExterno();
                }

                // Child 0 is the only row, because the count check above allowed exactly one.
                View _view = _llContenedorItemsPosiciones.getChildAt(0);

                _tvIdServicio = _view.findViewById(R.id.tv_servicio);
                _tvIdServicioWH = _view.findViewById(R.id.tv_id_servicio_wh);
                _tvIdWHServicio = _view.findViewById(R.id.tv_id_wh_servicio);
                _tvDescripcionServicio = _view.findViewById(R.id.tv_descripcion_servicio);


                TextView _tvIdPosicionWH = _view.findViewById(R.id.tv_id_posicion_wh);
                TextView _tvIdPositionGuidWH = _view.findViewById(R.id.tv_id_position_guid_wh);
                TextView _tvIdWHTicketPosicion = _view.findViewById(R.id.tv_id_wh_posicion);

                // Integer.parseInt throws NumberFormatException on empty or non-numeric text. The
                // service row must fill tv_servicio, tv_id_wh_servicio and tv_id_wh_posicion with
                // digits only.
                _idServicio = Integer.parseInt(_tvIdServicio.getText().toString());
                _idServicioWH = _tvIdServicioWH.getText().toString();
                _idWHServicio = Integer.parseInt(_tvIdWHServicio.getText().toString());
                _txtDescripcion = _tvDescripcionServicio.getText().toString();


                _idPosicionWH = _tvIdPosicionWH.getText().toString();
                _idPositionGuidWH = _tvIdPositionGuidWH.getText().toString();
                String _idWHTicketPosicion = _tvIdWHTicketPosicion.getText().toString();

                // The coding key joins only the first character of the service type key with the
                // full component, condition and failure mode keys. For example, "R12", "05", "3"
                // and "7" give "R0537". charAt(0) needs a non-empty service type key, and that key
                // stays "" only when the service type adapter holds no items.
                String _idCodificacionWH = _idTipoServicioWH.charAt(0) + _idComponenteWH + _idCondicionWH + _idModoFallaWH;

                _objCodificar = new CodificarTicketModel();
                _objCodificar.set_dtFechaPromesa(0);
                _objCodificar.set_dtFechaReal(0);
                _objCodificar.set_fCantidadPlan(1);
                _objCodificar.set_fCantidadReal(1);
                _objCodificar.set_iTipo(1);
                _objCodificar.set_idArticulo(0);
                _objCodificar.set_idArticuloWH("");
                _objCodificar.set_idLineaProducto(_idLineaProducto);
                _objCodificar.set_idLineaProductoWH(_idLineaProductoWH);
                _objCodificar.set_idPosicionWH(_idPosicionWH);
                _objCodificar.set_idPositionGuidWH(_idPositionGuidWH);
                _objCodificar.set_idWHTicketPosicion(Integer.parseInt(_idWHTicketPosicion));
                _objCodificar.set_idServicio(_idServicio);
                _objCodificar.set_idServicioWH(_idServicioWH);
                _objCodificar.set_idWHServicio(_idWHServicio);

                _objCodificar.set_idTipoServicioWH(_idTipoServicioWH);
                _objCodificar.set_idWHTipoServicio(_idWHTipoServicio);

                _objCodificar.set_idComponenteWH(_idComponenteWH);
                _objCodificar.set_idCondicionWH(_idCondicionWH);
                _objCodificar.set_idModoFallaWH(_idModoFallaWH);

                _objCodificar.set_idWHComponente(_idWHComponente);
                _objCodificar.set_idWHCondicion(_idWHCondicion);
                _objCodificar.set_idWHModoFalla(_idWHModoFalla);

                _objCodificar.set_vcCodigoCodificacionWH(_idCodificacionWH);
                _objCodificar.set_idDiagnostico(_servicioData.get_idDiagnostico());
                _objCodificar.set_idTecnico(_idTecnico);
                _objCodificar.set_idTecnicoWH(_idTecnicoWH);
                _objCodificar.set_idTicket(_idTicket);
                _objCodificar.set_idTicketPiezaUsada(0);
                _objCodificar.set_idTicketServicio(0);
                _objCodificar.set_idTicketWH(_idTicketWH);
                _objCodificar.set_idWHProducto(0);
                _objCodificar.set_idWHStatus(3);
                _objCodificar.set_idWHTicket(_idWHTicket);
                _objCodificar.set_idWHUnidadMedida(0);
                _objCodificar.set_txtDescripcion(_txtDescripcion);
                _objCodificar.set_txtInfoCliente("");
                _objCodificar.set_txtNotas(""); // Anotación
                _objCodificar.set_vcProblema(problemaEditText);
                _objCodificar.set_vcCausa(causaEditText);
                _objCodificar.set_vcSolucion(solucionEditText);
                _objCodificar.set_vcNumSerie("");
                // The record status follows the direct coding flag, which defaults to false.
                if (_bSeccionCodificacionDirecta) {
                    _objCodificar.set_iStatus(3);
                } else {
                    _objCodificar.set_iStatus(1);
                }

                _objCodificar.set_idSustatusTicket(_idSubstatusTicket);

                // When location is off, latitude and longitude are sent as the string "0", not
                // left empty.
                GPSCoordenadas gpsCoordenadas = new GPSCoordenadas(_ctx);
                if (gpsCoordenadas.estaActivaUbicacion()) {

                    String _lat = gpsCoordenadas.obtenerLatitud();
                    String _long = gpsCoordenadas.obtenerLongitud();

                    _objCodificar.set_lat(_lat); // Latitud y Longitud
                    _objCodificar.set_long(_long); // Latitud y Longitud

                } else {
                    _objCodificar.set_lat("0"); // Latitud y Longitud
                    _objCodificar.set_long("0"); // Latitud y Longitud
                }

                _objCodificar.set_piezas(_piezasCodificacionModel);

                // The ticket is sent first, and only then does the notification subscription
                // start. The key has the form "1_<idTicket>_<idTecnico>", for example "1_42_0" for
                // ticket 42 and technician 0.
                codificarTicketWH(_objCodificar);

                _notificacionListener = "1_" + _idTicket + "_" + _idTecnico;
                ((App) getActivity().getApplication()).suscribirNotificacion(_notificacionListener, null);

            }

        }
    };

}
