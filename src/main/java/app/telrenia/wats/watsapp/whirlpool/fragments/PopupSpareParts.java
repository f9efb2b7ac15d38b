/*
 * Drives a full-screen dialog in which a technician builds a spare-parts order for one service
 * ticket, either as a new order or as a locked view of an existing order that is sent back as a
 * modification. newInstance stores the ticket and order ids in fields; onViewCreated then reads
 * the user's stored ids, fills the status labels and the document-type and shipping-address
 * spinners, and, when both the ticket id and the order id are above zero, locks the form and
 * requests the saved order. A part is found through a web search whose results open a picker; the
 * chosen part lands in hidden id labels, and the add button copies the form into a tagged row in
 * the parts container. The next button gathers the form's part plus every row into one list,
 * validates the form, and posts a register or modify call. Each request carries an IDENTIFICADOR
 * constant that okCallBack and errorCallBack switch on, and a successful save returns to
 * DetalleServicioActivity after a pause.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.AdapterSpinnerGenerico;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.models.ModelosArticuloModel;
import app.telrenia.wats.watsapp.models.NotificacionAvisosModel;
import app.telrenia.wats.watsapp.models.PopupSparePartsModel;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.Constantes;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.whirlpool.adapters.ListadoOpcionesPiezasAutocompleteAdapter;
import app.telrenia.wats.watsapp.whirlpool.models.PedidoPiezasItemModel;
import app.telrenia.wats.watsapp.whirlpool.models.PedidoPiezasModel;
import app.telrenia.wats.watsapp.whirlpool.utils.ConstantesEstatusPedidosWH;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import io.socket.client.Socket;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own callback target for three collaborators: UtilsMaster.WSCall reports web-service
 * results through CallBackInterface (okCallBack and errorCallBack), AdapterSpinnerGenerico reports
 * spinner picks through obtenerDatosSpinner, and the part picker dialog hands back the chosen part
 * through obtenerObjetoListado.
 */
public class PopupSpareParts extends DialogFragment implements CallBackInterface, AdapterSpinnerGenerico.ActivityCommunicatorSpinner,
        ListadoOpcionesPiezasAutocompleteAdapter.ActivityCommunicatorObjetos {


    // IDENTIFICADORES WS
    private static final int IDENTIFICADOR_OBTENER_PIEZA_AUTO = 0;
    /**
     * Each request passes one of these identifiers to UtilsMaster.WSCall, and the same value comes
     * back in okCallBack and errorCallBack. That is the only way the callbacks tell the part
     * search, the order load, the register call and the modify call apart, so each identifier must
     * stay unique.
     */
    private static final int IDENTIFICADOR_OBTENER_PEDIDOS_PIEZAS = 1;
    private static final int IDENTIFICADOR_REGISTRAR_PEDIDOS_PIEZAS = 2;
    private static final int IDENTIFICADOR_MODIFICAR_PEDIDOS_PIEZAS = 3;

    // VARIABLES XML
    @BindView(R.id.pivcerrar)
    ProportionalImageView _pimvCerrar;
    /**
     * ButterKnife fills these view fields in onCreateView. They are null until then, so any method
     * that touches them must run after onCreateView.
     */
    @BindView(R.id.tvtitulo)
    TextView _tvTitulo;
    @BindView(R.id.tvsubtitulo)
    TextView _tvSubtitulo;
    @BindView(R.id.btnatras)
    Button _btnAtras;
    @BindView(R.id.btnsiguiente)
    Button _btnSiguiente;
    @BindView(R.id.btnagregar)
    Button _btnAgregar;
    @BindView(R.id.imvbuscar_pieza)
    ImageView _imvBuscarPieza;
    @BindView(R.id.svcontenedor)
    ScrollView _svContenedor;
    @BindView(R.id.rl_pedido_piezas)
    RelativeLayout _rlPedidoPiezas;
    @BindView(R.id.llcontenedor_piezas_repuesto)
    LinearLayout _llContenedorPiezasRepuesto;
    /**
     * These four containers stay at their layout default until edit mode. onViewCreated makes them
     * visible only when both _idTicket and _idWHPedidoPieza are above zero.
     */
    @BindView(R.id.llcontenedor_titulos_ids_wh)
    LinearLayout _llContenedorTitulosIdsWH;
    @BindView(R.id.llcontenedor_titulos_ids_wh_data)
    LinearLayout _llContenedorTitulosIdsWhData;
    @BindView(R.id.llcontenedor_titulos_ids_wh_d)
    LinearLayout _llContenedorTitulosIdsWHD;
    @BindView(R.id.llcontenedor_titulos_ids_wh_data_d)
    LinearLayout _llContenedorTitulosIdsWHDataD;
    @BindView(R.id.et_pieza_spare_parts)
    EditText _etPieza;
    @BindView(R.id.et_descripcion_sp)
    EditText _etDescripcion;
    @BindView(R.id.et_cantidad_spare_parts)
    EditText _etCantidad;
    @BindView(R.id.et_descripcion_spare_parts)
    EditText _etDescripcionSpareParts;
    @BindView(R.id.tvtipodocumento_error)
    TextView _tvTipoDocumentoError;
    @BindView(R.id.tvdescripcion_error)
    TextView _tvDescripcionError;
    @BindView(R.id.tv_workshop_team)
    TextView _tvWorkshopTeam;
    /**
     * These two labels are made visible in edit mode. The order-load response then writes "ID
     * externo: " and "ID pedido: " followed by the server values into them.
     */
    @BindView(R.id.tv_id_externo_wh)
    TextView _tvIdExternoWH;
    @BindView(R.id.tv_id_pedido_piezas_wh)
    TextView _tvIdPedidoPiezasWH;
    @BindView(R.id.tv_id_wh_pedido_pieza_detalle)
    TextView _tvIdWHPedidoPiezaDetalle;
    /**
     * These labels hold the ids of the part chosen in the picker. obtenerObjetoListado writes
     * them, while the add listener and obtenerPedidoPiezasDefault read them. An empty
     * _tvIdArticulo or _tvIdArticuloWH is how both readers detect that no part was picked, so they
     * refuse to add the typed text.
     */
    @BindView(R.id.tv_id_articulo)
    TextView _tvIdArticulo;
    @BindView(R.id.tv_id_articulo_wh)
    TextView _tvIdArticuloWH;
    @BindView(R.id.tv_id_division_wh)
    TextView _tvIdDivisionWH;
    @BindView(R.id.tv_i_tipo)
    TextView _tvITipo;
    @BindView(R.id.tvdireccion_envio_error)
    TextView _tvDireccionEnvioError;
    /**
     * The shipping-address spinner. Position 0 is a placeholder, and the submit handler treats
     * that position as a missing address.
     */
    @BindView(R.id.sp_shipping_address)
    Spinner _spShippingAddress;
    @BindView(R.id.sp_tipo_spare_parts)
    Spinner _spTipoSpareParts;
    @BindView(R.id.tv_estado_determinacion_wh)
    TextView _tvEstadoDeterminacionWH;
    @BindView(R.id.tv_estado_transferencia_wh)
    TextView _tvEstadoTransferenciaWH;
    @BindView(R.id.tv_estado_aprobacion_wh)
    TextView _tvEstadoAprobacionWH;
    @BindView(R.id.tv_estado_cancelacion_wh)
    TextView _tvEstadoCancelacionWH;


    /**
     * These fields point only at the views of the most recently inflated part row and are
     * overwritten for each new row. Earlier rows are reached later by walking the container's
     * children and looking up their string tags, not through these fields.
     */
    private EditText _etPiezaDynamic;
    private EditText _etDescripcionDynamic;
    private EditText _etCantidadDynamic;
    private TextView _tvIdWHPedidoPiezaDetalleDynamic;
    private TextView _tvIdArticuloDynamic;
    private TextView _tvIdArticuloWHDynamic;
    private TextView _tvIdDivisionWHDynamic;
    private TextView _tvITipoDynamic;
    private ImageView _btnEliminarItemDynamic;

    /**
     * contexto de la actividad
     */
    private Context _ctx;

    //dialog FragmentManager
    private FragmentManager _managerDialog;

    //socket
    private Socket socket;

    /**
     * Android recreates fragments through this empty constructor. Such an instance starts with the
     * field defaults, for example _idPais 1 and an empty _folioExterno.
     */
    public PopupSpareParts() {
        // Required empty public constructor
    }

    /**
     * Builds the dialog for one ticket. Passing an _idTicket and an _idWHPedidoPieza that are both
     * above zero makes onViewCreated open it in edit mode. A null _pedidoPiezas skips the status
     * labels and, for Mexico, the status-based choice of document type.
     */
    public static PopupSpareParts newInstance(PedidoPiezasModel _pedidoPiezas, int _idWHPedidoPieza, int _idLineaProducto,
                                              int _idTicket, int _idWHTicket, String _idTicketWH, String _idTicketGuidWH,
                                              int _idPais, String _folioExterno) {
        // Java runs the field initializers declared further down inside this constructor call. The
        // assignments that follow therefore overwrite those defaults rather than being overwritten
        // by them.
        PopupSpareParts fragment = new PopupSpareParts();
        fragment._pedidoPiezas = _pedidoPiezas;
        fragment._idWHPedidoPieza = _idWHPedidoPieza;
        fragment._idLineaProducto = _idLineaProducto;
        fragment._idTicket = _idTicket;
        fragment._idWHTicket = _idWHTicket;
        fragment._idTicketWH = _idTicketWH;
        fragment._idTicketGuidWH = _idTicketGuidWH;
        fragment._idPais = _idPais;
        fragment._folioExterno = _folioExterno;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * With SOFT_INPUT_ADJUST_NOTHING the keyboard draws over the dialog instead of resizing or
     * panning it. onStart sets the same mode again.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_spart_parts, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs the whole setup in order. The ids from preferences must be read before the status
     * labels and spinners are built, and the spinners must have adapters before any setSelection.
     * The listeners are attached last, after the initial selections and the edit-mode lock.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _ctx = view.getContext();

        // The title shows "TICKET " followed by the external folio passed to newInstance.
        _tvTitulo.setText("TICKET " + _folioExterno);
        _tvSubtitulo.setText(getResources().getText(R.string.spare_parts));

        ((App) getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());
        // The socket comes from the application object, and onStart repeats this lookup. The
        // boolean returned by connected() is not used here.
        socket = App.getSocket();
        socket.connected();

        // todo: obtenemos el ID negocio HARDCODE
        _idNegocio = Constantes.WHIRLPOOL;
        // Integer.parseInt throws NumberFormatException if the stored user id, or the
        // service-center id on the next line, is missing or not a number. The three values after
        // them are kept as strings.
        _idTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id"));
        _idCentroServicio = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id_centro_servicio"));
        _idTallerWH_d = new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id_taller_wh");
        _vcNombreTaller = new PreferenciasUsuario(getActivity()).obtenerReferencia("user_vc_nombre_taller");
        _idTecnicoWH = new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id_tecnico_wh");

        // Shows the workshop as "name/id", built from the two preference values read just above.
        _tvWorkshopTeam.setText(_vcNombreTaller + "/" + get_idTallerWH_d());

        // Each of the four order states arrives as a numeric string. An empty string or "0" shows
        // a fixed "not started"-style text, and any other value goes through Integer.parseInt and
        // a switch on the ConstantesEstatusPedidosWH codes.
        if (_pedidoPiezas != null) {
            String _idEstadoDeterminacionPrecioWH = _pedidoPiezas.get_idEstadoDeterminacionPrecioWH();
            String _idEstadoTransferenciaWH = _pedidoPiezas.get_idEstadoTransferenciaWH();
            String _idEstadoAprobacionWH = _pedidoPiezas.get_idEstadoAprobacionWH();
            String _IdEstadoCancelacionWH = _pedidoPiezas.get_idEstadoCancelacionWH();

            // The saved description is copied only when it is neither null nor empty, so the field
            // otherwise keeps its layout hint.
            if (_pedidoPiezas.get_txtDescripcion() != null && !_pedidoPiezas.get_txtDescripcion().isEmpty()) {
                _etDescripcionSpareParts.setText(_pedidoPiezas.get_txtDescripcion());
            }

            // Only "0" takes this first branch. An empty string falls to the else branch, where
            // the inner test skips the switch and the label keeps the initial "No calculado".
            if (_idEstadoDeterminacionPrecioWH.equals("0")) {
                _tvEstadoDeterminacionWH.setText("No calculado");
            } else {
                String _estadoDeterminacionWH = "No calculado";
                if (!_idEstadoDeterminacionPrecioWH.equals("") && !_idEstadoDeterminacionPrecioWH.equals("0")) {
                    switch (Integer.parseInt(_idEstadoDeterminacionPrecioWH)) {
                        case ConstantesEstatusPedidosWH.ESTADO_DETERMINACION_1:
                            _estadoDeterminacionWH = "No calculado";
                            break;
                        case ConstantesEstatusPedidosWH.ESTADO_DETERMINACION_2:
                            _estadoDeterminacionWH = "Calculado con éxito";
                            break;
                        case ConstantesEstatusPedidosWH.ESTADO_DETERMINACION_3:
                            _estadoDeterminacionWH = "Calculado con errores";
                            break;
                        case ConstantesEstatusPedidosWH.ESTADO_DETERMINACION_4:
                            _estadoDeterminacionWH = "Anulado como correcto";
                            break;
                        case ConstantesEstatusPedidosWH.ESTADO_DETERMINACION_5:
                            _estadoDeterminacionWH = "Anulado como incorrecto";
                            break;
                        case ConstantesEstatusPedidosWH.ESTADO_DETERMINACION_6:
                            _estadoDeterminacionWH = "En proceso";
                            break;
                        // A code not listed among the ESTADO_DETERMINACION constants leaves the
                        // label empty. The three switches below have no default, so an unlisted
                        // code there also ends as an empty label, since each starts from "".
                        default:
                            _estadoDeterminacionWH = "";
                            break;
                    }
                }
                _tvEstadoDeterminacionWH.setText(_estadoDeterminacionWH);
            }

            // Here both an empty string and "0" show "No iniciado". Any other text must parse as
            // an integer, or parseInt throws.
            if (_idEstadoTransferenciaWH.equals("") || _idEstadoTransferenciaWH.equals("0")) {
                _tvEstadoTransferenciaWH.setText("No iniciado");
            } else {
                String _estadoTransferenciaWH = "";
                switch (Integer.parseInt(_idEstadoTransferenciaWH)) {
                    case ConstantesEstatusPedidosWH.ESTADO_TRANSFERENCIA_1:
                        _estadoTransferenciaWH = "No iniciado";
                        break;
                    case ConstantesEstatusPedidosWH.ESTADO_TRANSFERENCIA_2:
                        _estadoTransferenciaWH = "En proceso";
                        break;
                    case ConstantesEstatusPedidosWH.ESTADO_TRANSFERENCIA_3:
                        _estadoTransferenciaWH = "Terminado";
                        break;
                    case ConstantesEstatusPedidosWH.ESTADO_TRANSFERENCIA_4:
                        _estadoTransferenciaWH = "No relevante";
                        break;

                }
                _tvEstadoTransferenciaWH.setText(_estadoTransferenciaWH);
            }

            // Same pattern as the transfer state: empty or "0" gives "No iniciado", and a numeric
            // code is mapped through the ESTADO_APROBACION constants.
            if (_idEstadoAprobacionWH.equals("") || _idEstadoAprobacionWH.equals("0")) {
                _tvEstadoAprobacionWH.setText("No iniciado");
            } else {
                String _estadoAprobacionWH = "";
                switch (Integer.parseInt(_idEstadoAprobacionWH)) {
                    case ConstantesEstatusPedidosWH.ESTADO_APROBACION_1:
                        _estadoAprobacionWH = "No iniciado";
                        break;
                    case ConstantesEstatusPedidosWH.ESTADO_APROBACION_2:
                        _estadoAprobacionWH = "Aprobación no necesaria";
                        break;
                    case ConstantesEstatusPedidosWH.ESTADO_APROBACION_3:
                        _estadoAprobacionWH = "En aprobación";
                        break;
                    case ConstantesEstatusPedidosWH.ESTADO_APROBACION_4:
                        _estadoAprobacionWH = "Aprobado";
                        break;
                    case ConstantesEstatusPedidosWH.ESTADO_APROBACION_5:
                        _estadoAprobacionWH = "Rechazado";
                        break;
                    case ConstantesEstatusPedidosWH.ESTADO_APROBACION_6:
                        _estadoAprobacionWH = "En revisión";
                        break;
                    case ConstantesEstatusPedidosWH.ESTADO_APROBACION_7:
                        _estadoAprobacionWH = "Retirado";
                        break;
                }
                _tvEstadoAprobacionWH.setText(_estadoAprobacionWH);
            }

            // For cancellation the empty or "0" case reads "No cancelado", and a numeric code is
            // mapped through the ESTADO_CANCELACION constants.
            if (_IdEstadoCancelacionWH.equals("") || _IdEstadoCancelacionWH.equals("0")) {
                _tvEstadoCancelacionWH.setText("No cancelado");
            } else {
                String _estadoCancelacionWH = "";
                switch (Integer.parseInt(_IdEstadoCancelacionWH)) {
                    case ConstantesEstatusPedidosWH.ESTADO_CANCELACION_1:
                        _estadoCancelacionWH = "No cancelado";
                        break;
                    case ConstantesEstatusPedidosWH.ESTADO_CANCELACION_2:
                        _estadoCancelacionWH = "Solicitud de cancelación";
                        break;
                    case ConstantesEstatusPedidosWH.ESTADO_CANCELACION_3:
                        _estadoCancelacionWH = "Cancelación descartada";
                        break;
                    case ConstantesEstatusPedidosWH.ESTADO_CANCELACION_4:
                        _estadoCancelacionWH = "Cancelada";
                        break;
                    case ConstantesEstatusPedidosWH.ESTADO_CANCELACION_5:
                        _estadoCancelacionWH = "Parcialmente cancelado";
                        break;
                    case ConstantesEstatusPedidosWH.ESTADO_CANCELACION_6:
                        _estadoCancelacionWH = "Cancelación Parcial Solicitada";
                        break;
                }
                _tvEstadoCancelacionWH.setText(_estadoCancelacionWH);
            }
        }


        // Each of these three blocks passes the value through its setter. A value that
        // UtilsMaster.isEmptyString reports as empty becomes "", and an order id of zero or less
        // becomes 0. Later code can then compare against "" and 0 without extra checks.
        if (!UtilsMaster.isEmptyString(_idTecnicoWH)) {
            set_idTecnicoWH(_idTecnicoWH);
        } else {
            set_idTecnicoWH("");
        }


        if (_idWHPedidoPieza > 0) {
            set_idWHPedidoPieza(_idWHPedidoPieza);
        } else {
            set_idWHPedidoPieza(0);
        }

        if (!UtilsMaster.isEmptyString(_idTicketWH)) {
            set_idTicketWH(_idTicketWH);
        } else {
            set_idTicketWH("");
        }


        // todo: el boton de buscar pieza inicia deshabilitado
        _imvBuscarPieza.setEnabled(false);
        // The search icon starts disabled and grey. The _etPieza watcher enables it once the text
        // is longer than one character, so "a" keeps it off and "ab" turns it on.
        _imvBuscarPieza.setColorFilter(getResources().getColor(R.color.colorGrisAcordeonTitulo));


        // todo: inicializamos el array del spinner Tipo spareparts, seleccionar opcion
        _typeDocument.add(new ItemsSpinnerGenericoModel(-2, getResources().getString(R.string.seleccionaopcion), 0));


        // todo: opciones del tipo de documento segun el pais
        switch (_idPais) {
            // The default branch also covers Constantes.PAIS_MEXICO, which has no case of its own,
            // so Mexico gets two options: ZREP at position 1 and ZGAS at position 2. Every listed
            // country gets a single option at position 1. The third constructor argument must
            // equal the item's index in _typeDocument, because the selection listener matches the
            // spinner position against it.
            default:
                _typeDocument.add(new ItemsSpinnerGenericoModel(ZREP, getResources().getString(R.string.claim_zrep), 1));
                _typeDocument.add(new ItemsSpinnerGenericoModel(ZGAS, getResources().getString(R.string.claim_zgas), 2));
                break;
            // The ZONS to ZV00 ids become the spinner item ids. Through _opcionElegidaTypeDocument
            // they end up as the order's i_tipo. Several countries share ZG03 and the same label
            // resource.
            case Constantes.PAIS_COLOMBIA:
                _typeDocument.add(new ItemsSpinnerGenericoModel(ZC03, getResources().getString(R.string.pedido_zc03), 1));
                break;
            case Constantes.PAIS_COSTA_RICA:
                _typeDocument.add(new ItemsSpinnerGenericoModel(ZG03, getResources().getString(R.string.pedido_zp00), 1));
                break;
            case Constantes.PAIS_REP_DOMINICANA:
                _typeDocument.add(new ItemsSpinnerGenericoModel(ZRD00, getResources().getString(R.string.pedido_zp00), 1));
                break;
            case Constantes.PAIS_ECUADOR:
                _typeDocument.add(new ItemsSpinnerGenericoModel(ZE01, getResources().getString(R.string.pedido_ze01), 1));
                break;
            case Constantes.PAIS_HONDURAS:
                _typeDocument.add(new ItemsSpinnerGenericoModel(ZG03, getResources().getString(R.string.pedido_zp00), 1));
                break;
            case Constantes.PAIS_GUATEMALA:
                _typeDocument.add(new ItemsSpinnerGenericoModel(ZG03, getResources().getString(R.string.pedido_zp00), 1));
                break;
            case Constantes.PAIS_NICARAGUA:
                _typeDocument.add(new ItemsSpinnerGenericoModel(ZG03, getResources().getString(R.string.pedido_zp00), 1));
                break;
            case Constantes.PAIS_EL_SALVADOR:
                _typeDocument.add(new ItemsSpinnerGenericoModel(ZG03, getResources().getString(R.string.pedido_zp00), 1));
                break;
            case Constantes.PAIS_PUERTO_RICO:
                _typeDocument.add(new ItemsSpinnerGenericoModel(ZFI, getResources().getString(R.string.pedido_zfi), 1));
                break;
            case Constantes.PAIS_PANAMA:
                _typeDocument.add(new ItemsSpinnerGenericoModel(ZG03, getResources().getString(R.string.pedido_zp00), 1));
                break;
            case Constantes.PAIS_PERU:
                _typeDocument.add(new ItemsSpinnerGenericoModel(ZP00, getResources().getString(R.string.pedido_zp00), 1));
                break;
            case Constantes.PAIS_VENEZUELA:
                _typeDocument.add(new ItemsSpinnerGenericoModel(ZV00, getResources().getString(R.string.pedido_zv00), 1));
                break;
        }

        //  todo: Obtenemos el adaptador para el spinerXML
        _adapterTypeClaim = new AdapterSpinnerGenerico(_ctx, _typeDocument, this, 0);
        //  todo: Seteamos el adaptador al spinner
        _spTipoSpareParts.setAdapter(_adapterTypeClaim);
        // Selecting position 0 here is overridden a few lines below, because every path through
        // the next block selects position 1 or 2.
        _spTipoSpareParts.setSelection(0, true);

        // todo: seleccionamos el tipo de documento conforme lo registrado, si no hay registro entonces de default seleccionamos la primera opcion
        if (_pedidoPiezas != null && _idPais == Constantes.PAIS_MEXICO) {
            // Only Mexico with an existing order looks at the order status. Status 6 picks
            // position 1 (ZREP) and any other status picks position 2 (ZGAS). Every other case,
            // including Mexico without an order, picks position 1. The spinner is disabled in all
            // three branches, so the user never changes the document type.
            if (_pedidoPiezas.get_idStatus() == 6) {
                _spTipoSpareParts.setSelection(1, true);
                _spTipoSpareParts.setEnabled(false);
            } else {
                _spTipoSpareParts.setSelection(2, true);
                _spTipoSpareParts.setEnabled(false);
            }
        } else {
            _spTipoSpareParts.setSelection(1, true);
            _spTipoSpareParts.setEnabled(false);
        }

        // todo: Obtenemos las direcciones de envio guardadas
        _shippingAdress = new PreferenciasUsuario(getActivity()).obtenerDireccionesEnvioPedidoRefacciones("direcciones_envio");
        // todo: obtenemos el size del array de direcciones de envio
        int tamanioShippingAddress = (_shippingAdress != null && _shippingAdress.size() > 0) ? _shippingAdress.size() : 0;

        // The size is 0 when the stored address list is null or empty. In that case the spinner
        // gets no adapter, the request layout is disabled and the user is told that no workshops
        // were found.
        if (tamanioShippingAddress > 0) {
            // The placeholder "-2" sits at position 0, so each saved address appears one position
            // later than its index in _shippingAdress. The address listener compares the spinner
            // position with each saved address's own posicionReal, so those stored values must
            // count from 1 to line up.
            _shippingAdress_data.add(new ItemsSpinnerGenericoModel("-2", getResources().getString(R.string.selecciona_opcion_taller), 0));
            _rlPedidoPiezas.setEnabled(true);
            for (int i = 0; i < _shippingAdress.size(); i++) {
                _shippingAdress_data.add(new ItemsSpinnerGenericoModel(_shippingAdress.get(i).get_idWH(), _shippingAdress.get(i).get_textoDescriptivo(), _shippingAdress.get(i).get_posicionReal()));
            }
            // todo: Obtenemos el adaptador para el spinerXML
            _adapterShippingAddress = new AdapterSpinnerGenerico(_ctx, _shippingAdress_data, this, 0);
            //  todo: Seteamos el adaptador al spinner
            _spShippingAddress.setAdapter(_adapterShippingAddress);

            // A size of 2 means the placeholder plus exactly one real address. That address is
            // selected and the spinner is locked; with two or more addresses the placeholder stays
            // selected and the user must choose.
            if (_shippingAdress_data.size() == 2) {
                _spShippingAddress.setSelection(1, true);
                _spShippingAddress.setEnabled(false);
            } else {
                _spShippingAddress.setSelection(0, true);
            }

        } else {
            // Disabling _rlPedidoPiezas does not stop the submit button. Because
            // _adapterShippingAddress stays null, the submit handler then uses "0" as the address
            // id.
            _rlPedidoPiezas.setEnabled(false);
            new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_talleres_no_encontrados), getActivity());
        }

        // From API 23 (Build.VERSION_CODES.M) on, the status bar is drawn by the dialog window in
        // a light color with dark icons. This needs FLAG_TRANSLUCENT_STATUS cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set before setStatusBarColor takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));

        }

        // Locks the host activity, not just the dialog, to portrait while this dialog is open.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // The transparent window background lets the layout's own background and corners show
        // instead of the default dialog frame. The animation style applies to showing and hiding
        // the window.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;


        // todo: Obtener los detalles del pedido en caso de que la clase reciba el IDTicket y IDWHPedidoPiezas, es decir vamos a modificar el pedido
        if (_idTicket > 0 && _idWHPedidoPieza > 0) {
            // Edit mode requires both ids to be above zero. Every input is disabled and the next
            // button is hidden, while the order-load response fills the form and adds locked rows
            // for the saved parts.
            _modificaPedido = true;
            // todo: bloqueamos los campos del formulario
            _spTipoSpareParts.setEnabled(false);
            _etDescripcionSpareParts.setEnabled(false);
            _spShippingAddress.setEnabled(false);
            _etPieza.setEnabled(false);
            _etDescripcion.setEnabled(false);
            _etCantidad.setEnabled(false);
            _btnAgregar.setEnabled(false);
            _btnSiguiente.setEnabled(false);
            _btnSiguiente.setVisibility(View.INVISIBLE);


            _tvIdExternoWH.setVisibility(View.VISIBLE);
            _tvIdPedidoPiezasWH.setVisibility(View.VISIBLE);
            _llContenedorTitulosIdsWH.setVisibility(View.VISIBLE);
            _llContenedorTitulosIdsWhData.setVisibility(View.VISIBLE);
            _llContenedorTitulosIdsWHD.setVisibility(View.VISIBLE);
            _llContenedorTitulosIdsWHDataD.setVisibility(View.VISIBLE);

            // The request is asynchronous. Its rows and address selection arrive later in
            // okCallBack under IDENTIFICADOR_OBTENER_PEDIDOS_PIEZAS, after the listeners below
            // have been attached.
            obtenerPedidosPiezasTicketWH(_idTicket, _idWHPedidoPieza);

        } else {
            _modificaPedido = false;
        }


        // ESCUCHAMOS ELEMENTOS DEL XML
        // todo: Listener de la seleccion del spinner
        _spTipoSpareParts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Records both the label and the id of the chosen document type by finding the
            // _typeDocument entry whose posicionReal equals the spinner position. For example,
            // position 2 in Mexico finds ZGAS. The error label is hidden for any real option, but
            // the red background set by the submit handler stays.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    _tvTipoDocumentoError.setVisibility(View.INVISIBLE);
                }
                for (int i = 0; i < _typeDocument.size(); i++) {
                    String opcionTXT;
                    int opcion;
                    if (position == _typeDocument.get(i).get_posicionReal()) {
                        opcionTXT = _typeDocument.get(i).get_textoDescriptivo();
                        opcion = _typeDocument.get(i).get_id();
                        set_opcionElegidaTypeDocumentTXT(opcionTXT);
                        set_opcionElegidaTypeDocument(opcion);
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // todo: Listener del descripcion
        _etDescripcionSpareParts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher resets the red error styling only while _errorETDescripcion is true,
                // then clears the flag. Typing is therefore the only way, in this class, to clear
                // the flag that the submit handler checks.
                if (_errorETDescripcion == true) {
                    _tvDescripcionError.setVisibility(View.INVISIBLE);
                    _etDescripcionSpareParts.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                    _etDescripcionSpareParts.setHint(getResources().getString(R.string.hint_descripcion_spare_parts));
                    _etDescripcionSpareParts.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    _errorETDescripcion = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        _spShippingAddress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Saves the workshop address id of the saved address whose posicionReal matches the
            // spinner position. Picking the placeholder at position 0 matches nothing and leaves
            // the previous id. The submit handler reads the id again from the adapter in any case.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    _tvDireccionEnvioError.setVisibility(View.INVISIBLE);
                }
                for (int i = 0; i < _shippingAdress.size(); i++) {
                    String opcion;
                    if (position == _shippingAdress.get(i).get_posicionReal()) {
                        opcion = _shippingAdress.get(i).get_idWH();
                        _idTallerWHDireccion = opcion;
                        set_idTallerWHDireccion(_idTallerWHDireccion);
                        Log.i("TALLER:", get_idTallerWHDireccion());
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // todo: listener que cierra el popup y regresa al detalle del servicio
        _pimvCerrar.setOnClickListener(new View.OnClickListener() {
            // Closing saves the ticket id in preferences and then starts DetalleServicioActivity.
            // With FLAG_ACTIVITY_CLEAR_TOP, an existing instance of that activity in the task is
            // brought forward and the activities above it are cleared. The back button runs the
            // same steps.
            @Override
            public void onClick(View v) {
                new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(String.valueOf(_idTicket));
                Intent nuevaActividad = new Intent(_ctx, DetalleServicioActivity.class);
                nuevaActividad.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                nuevaActividad.putExtra("from_licitacion", "0");
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(nuevaActividad, options.toBundle());
            }
        });


        // todo: Listener del campo de texto PIEZA
        _etPieza.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // _etPieza.length() counts characters, so two or more characters enable the search
                // and fewer disable it again.
                if (_etPieza.length() > 1) {
                    _imvBuscarPieza.setEnabled(true);
                    _imvBuscarPieza.setColorFilter(getResources().getColor(R.color.colorNegroApp));
                } else {
                    _imvBuscarPieza.setEnabled(false);
                    _imvBuscarPieza.setColorFilter(getResources().getColor(R.color.colorGrisAcordeonTitulo));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // todo: listener del boton buscar pieza
        _imvBuscarPieza.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is sent with the business id and product line. Matches come
                // back in okCallBack under IDENTIFICADOR_OBTENER_PIEZA_AUTO, which opens the
                // picker.
                String _busquedaPieza = _etPieza.getText().toString().trim();
                obtenerNombrePiezaAuto(_idNegocio, _busquedaPieza, get_idLineaProducto());
            }
        });

        // todo: listener para agregar las piezas a la lista
        _btnAgregar.setOnClickListener(_listenerAddItems);

        // todo: listener que regresa al detalle del servicio
        _btnAtras.setOnClickListener(new View.OnClickListener() {
            // Same navigation as the close icon: the ticket id is saved for the detail screen,
            // which is then opened with CLEAR_TOP and a bottom slide animation.
            @Override
            public void onClick(View v) {
                new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(String.valueOf(_idTicket));
                Intent nuevaActividad = new Intent(_ctx, DetalleServicioActivity.class);
                nuevaActividad.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                nuevaActividad.putExtra("from_licitacion", "0");
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(nuevaActividad, options.toBundle());
            }
        });

        // todo: listener que registra o modifica el pedido de piezas
        _btnSiguiente.setOnClickListener(_listenerGuardarSpareParts);
    }

    ///////////////////////// WS
    private void obtenerNombrePiezaAuto(int _idNegocio, String _busqueda, int _idLineaProducto) {


        // Every call to this service is a form POST whose ws_serv field names the server
        // operation. The country id is sent along with the search text.
        FormBody.Builder _paramsObtenerNombrePiezaAuto = new FormBody.Builder();
        _paramsObtenerNombrePiezaAuto.add("ws_serv", "obtenerNombrePiezaAuto");
        _paramsObtenerNombrePiezaAuto.add("id_negocio", String.valueOf(_idNegocio));
        _paramsObtenerNombrePiezaAuto.add("busqueda", _busqueda);
        _paramsObtenerNombrePiezaAuto.add("id_linea_producto", String.valueOf(_idLineaProducto));
        _paramsObtenerNombrePiezaAuto.add("id_pais", String.valueOf(_idPais));

        FormBody formBody = _paramsObtenerNombrePiezaAuto.build();
        // WSCall runs the request and reports back through this fragment's okCallBack or
        // errorCallBack, tagged with the identifier given here.
        new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_OBTENER_PIEZA_AUTO).execute("https://service.example/WS/03/appTecnicos/whirlpool/?");
    }


    /*
        Ejecutamos un RestAPI para obtener los pedidos de piezas
     */
    private void obtenerPedidosPiezasTicketWH(int _idTicket, int _idWHPedidoPieza) {

        // Asks for the order by ticket id and order id. The response may hold several order
        // records in "data", each with its own "items" array.
        FormBody.Builder _paramsObtenerPedidosPiezasTicketWH = new FormBody.Builder();
        _paramsObtenerPedidosPiezasTicketWH.add("ws_serv", "obtenerPedidosPiezasTicketWH");
        _paramsObtenerPedidosPiezasTicketWH.add("id_ticket", String.valueOf(_idTicket));
        _paramsObtenerPedidosPiezasTicketWH.add("id_wh_pedido_pieza", String.valueOf(_idWHPedidoPieza));


        FormBody formBody = _paramsObtenerPedidosPiezasTicketWH.build();
        new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_OBTENER_PEDIDOS_PIEZAS).execute("https://service.example/WS/03/appTecnicos/whirlpool/?");
    }

    /*
        registramos 1 solo pedido
    */
    private void registrarPedidoPiezasTicketWH(PedidoPiezasModel _objPedido) {

        // The whole order model, including its parts list, is serialized by Gson into one "pedido"
        // field. A field renamed in PedidoPiezasModel therefore changes the JSON the server
        // receives.
        FormBody.Builder _params = new FormBody.Builder();
        _params.add("ws_serv", "registrarPedidoPiezasTicketWH");
        //convertimos en JSON el objeto del pedido
        String _pedido = new Gson().toJson(_objPedido);
        _params.add("pedido", _pedido);
        FormBody formBody = _params.build();
        new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_REGISTRAR_PEDIDOS_PIEZAS).execute("https://service.example/WS/03/appTecnicos/whirlpool/?");
    }

    private void modificarPedidoPiezasTicketWH(int _idWHPedidoPieza, PedidoPiezasModel _objPedido) {

        FormBody.Builder _params = new FormBody.Builder();
        _params.add("ws_serv", "modificarPedidoPiezasTicketWH");
        // Unlike the register call, the order id travels as its own form field next to the
        // serialized model.
        _params.add("id_wh_pedido_pieza", String.valueOf(_idWHPedidoPieza));
        //convertimos en JSON el objeto del pedido
        String _pedido = new Gson().toJson(_objPedido);
        _params.add("pedido", _pedido);
        FormBody formBody = _params.build();
        new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_MODIFICAR_PEDIDOS_PIEZAS).execute("https://service.example/WS/03/appTecnicos/whirlpool/?");
    }

    // ------------------------FIN GESTION WS

    // ------------------------ VARIABLES GENERALES
    // todo: Identificadores de los tipos de documento
    private final int ZONS = 1;
    /**
     * These ids become the item ids in the document-type spinner. The chosen one is sent as the
     * order's i_tipo.
     */
    private final int ZREP = 2;
    private final int ZGAS = 3;
    private final int ZC03 = 4;
    private final int ZE01 = 5;
    private final int ZP00 = 6;
    private final int ZFI = 8;
    private final int ZG03 = 9;
    private final int ZRD00 = 10;
    private final int ZV00 = 11;

    /**
     * Set by the submit handler when the description is empty, and cleared only by the description
     * watcher. While it is true, the submit gate rejects the order even if the text is already
     * filled.
     */
    private boolean _errorETDescripcion = false;
    /**
     * Starts as the order passed to newInstance. It is replaced by a fresh model on register, or
     * by the model built from the server on load. The modify path updates whatever object it holds
     * at that moment.
     */
    private PedidoPiezasModel _pedidoPiezas;
    /**
     * Nothing in this class reads or changes it.
     */
    private boolean _continuarRegistro = false;
    private int _spSeleccionTipo = 0;

    /**
     * These four hold the form values at the moment a row is added. The add listener writes them
     * before it clears the form.
     */
    private String _workShopTeam = "";
    private String _modeloParte = "";
    private String _descripcionParte = "";
    private String _cantidadParte = "";
    /**
     * Overwritten by the add listener and by obtenerPedidoPiezasDefault, each of which parses
     * _tvIdArticulo into it.
     */
    private int _idArticulo = 0;
    private String _idArticuloWH = "";
    private String _idDivisionWH = "";
    private String _iTipo = "";

    // todo: Variables para la seleccion del tipo de documento
    private int _opcionElegidaTypeDocument = 0;
    /**
     * Kept by the spinner listener and obtenerDatosSpinner. Only the numeric
     * _opcionElegidaTypeDocument is sent with the order.
     */
    private String _opcionElegidaTypeDocumentTXT = "";

    /**
     * When true, the next search response consumes its first record to reset the flag and lists
     * only the records after it.
     */
    private boolean _busquedaInicial = false;

    /**
     * Chooses between the register and modify calls on submit. It is set in onViewCreated and set
     * to true again for each part row loaded from the server.
     */
    private boolean _modificaPedido = false;

    //Id negocio
    private int _idNegocio = 0;

    //Id ticket
    private int _idTicket = 0;

    //Id tecnico
    private int _idTecnico = 0;

    //Id centro de servicio
    private int _idCentroServicio = 0;

    //Id Taller WH D
    private String _idTallerWH_d = "";

    //Id Taller WH Direccion
    private String _idTallerWHDireccion = "";

    //Nombre taller
    private String _vcNombreTaller = "";

    //Id tecnico WH
    private String _idTecnicoWH = "";

    //Id de la WHPedidoPieza
    private int _idWHPedidoPieza = 0;

    //Id linea de producto
    private int _idLineaProducto = 0;

    // todo: Adapter de tipo de documento
    private AdapterSpinnerGenerico _adapterTypeClaim;
    // todo: Array con el texto para el Spinner generico
    private ArrayList<ItemsSpinnerGenericoModel> _typeDocument = new ArrayList<>();
    /**
     * _shippingAdress is the list read from preferences. _shippingAdress_data is that list with
     * the placeholder inserted at index 0, and it is what the spinner shows, so the index of an
     * item in _shippingAdress_data equals its spinner position.
     */
    private AdapterSpinnerGenerico _adapterShippingAddress;
    private ArrayList<ItemsSpinnerGenericoModel> _shippingAdress = new ArrayList<>();
    private ArrayList<ItemsSpinnerGenericoModel> _shippingAdress_data = new ArrayList<>();
    private ArrayList<PopupSparePartsModel> _sparePartsModel = new ArrayList<>();

    /**
     * The parts list sent with the order. The submit handler replaces it with a new list each time
     * before the two gather methods append to it.
     */
    private ArrayList<PedidoPiezasItemModel> _pedidoPiezasList = new ArrayList<>();
    /**
     * Reused across searches and cleared when a new result arrives. It is passed to the picker
     * dialog as its list of choices.
     */
    private ArrayList<ModelosArticuloModel> _modelPiezas = new ArrayList<>();
    private ModelosArticuloModel _modelosPiezasObj;

    /**
     * @var Id del pedido Pieza detalle en WH
     */
    private int _idWHPedidoPieza_d = 0;
    /**
     * @var Id del pedido Pieza detalle
     */
    private int _idWHPedidoPiezaDetalle = 0;
    /**
     * @var Id del ticket posicion
     */
    private int _idWHTicketPosicion = 0;
    /**
     * @var Id del ticket cotizacion detalle
     */
    private int _idTicketCotizacionDetalle = 0;
    /**
     * @var Id del pedido pieza detalle WH
     */
    private String _idPedidoPiezaDetalleWH = "";
    /**
     * @var Id del pedido pieza detalle GuidWH
     */
    private String _idPedidoPiezaDetalleGuidWH = "";
    /**
     * @var Id status
     */
    private String _idWHStatus = "1";
    /**
     * @var total
     */
    private String _fTotal = "";
    /**
     * @var Id ticket WH
     */
    int _idWHTicket = 0;
    /**
     * @var Id ticket WH
     */
    String _idTicketWH = "";
    /**
     * @var Id ticket GuidWH
     */
    String _idTicketGuidWH = "";
    /**
     * @var ID pais
     */
    int _idPais = 1;
    /**
     * The _suscripcionCodificacion flag below is read or changed by no code in this class.
     */
    private ArrayList<NotificacionAvisosModel> _notificacionesAvisos = new ArrayList<>();
    boolean _suscripcionCodificacion = false;

    /**
     * @var Folio externo del ticket
     */
    private String _folioExterno = "";

    // ------------------------------------ LISTENER Y OTROS

    /*
        Agregar y eliminar items a la lista de spare parts
     */
    private EditText[] _arrayEditTextValidar;
    /**
     * Adds the part currently in the form as a new row. It first requires the hidden ids from a
     * picker choice, then text in part, description and quantity. It then inflates a row, tags its
     * fields so obtenerPedidoPiezasDinamicos can find them, fills it, appends it, clears the form
     * for the next part, and finally scrolls down and refocuses the part field.
     */
    private View.OnClickListener _listenerAddItems = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String _idAutoParte = _tvIdArticulo.getText().toString().trim();
            String _idArticuloParte = _tvIdArticuloWH.getText().toString().trim();

            // Typing a part name without choosing it from the picker leaves these ids empty, so
            // the row is refused with the "part does not exist" message.
            if (UtilsMaster.isEmptyString(_idAutoParte) || UtilsMaster.isEmptyString(_idArticuloParte)) {
                new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_pieza_inexistente), getActivity());
            } else {

                // todo: Obtenemos los ID del auto parte buscado
                _modeloParte = _etPieza.getText().toString().trim();
                _descripcionParte = _etDescripcion.getText().toString().trim();
                _cantidadParte = _etCantidad.getText().toString().trim();
                // This parse cannot fail on an empty value, since the check above has just
                // rejected an empty id.
                _idArticulo = Integer.parseInt(_tvIdArticulo.getText().toString().trim());
                _idArticuloWH = _tvIdArticuloWH.getText().toString().trim();
                _idDivisionWH = _tvIdDivisionWH.getText().toString().trim();
                _iTipo = _tvITipo.getText().toString().trim();

                // todo: elementos especificos para verificar si estan vacíos
                _arrayEditTextValidar = new EditText[]{
                        _etPieza,
                        _etDescripcion,
                        _etCantidad
                };

                // todo: Obtenemos lo que contiene el arrayEditTextValidar
                if (!UtilsMaster.obtenerCamposVaciosEditText(_arrayEditTextValidar)) {
                    // By how this class uses it, a true result from obtenerCamposVaciosEditText
                    // means all fields are filled, so false here means at least one of the three
                    // is empty.
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_datos_incompletos), getActivity());
                } else {
                    // A null parent means the row gets its layout params only when addView puts it
                    // in the container.
                    LayoutInflater _layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final View _addView = _layoutInflater.inflate(R.layout.fragment_item_spare_parts, null);
                    _etPiezaDynamic = _addView.findViewById(R.id.et_pieza_spare_parts_dynamic);
                    _etDescripcionDynamic = _addView.findViewById(R.id.et_descripcion_dynamic);
                    _etCantidadDynamic = _addView.findViewById(R.id.et_cantidad_dynamic);

                    _tvIdWHPedidoPiezaDetalleDynamic = _addView.findViewById(R.id.tv_id_wh_pedido_pieza_detalle_dynamic);
                    _tvIdArticuloDynamic = _addView.findViewById(R.id.tv_id_articulo_dynamic);
                    _tvIdArticuloWHDynamic = _addView.findViewById(R.id.tv_id_articulo_wh_dynamic);
                    _tvIdDivisionWHDynamic = _addView.findViewById(R.id.tv_id_division_wh_dynamic);
                    _tvITipoDynamic = _addView.findViewById(R.id.tv_i_tipo_dynamic);

                    // The tags are the contract with obtenerPedidoPiezasDinamicos, which uses
                    // findViewWithTag with these same strings. A renamed tag makes that lookup
                    // return null for every row.
                    _etPiezaDynamic.setTag("pieza");
                    _etDescripcionDynamic.setTag("descripcion");
                    _etCantidadDynamic.setTag("cantidad");
                    _tvIdWHPedidoPiezaDetalleDynamic.setTag("id_wh_pedido_pieza_detalle");
                    _tvIdArticuloDynamic.setTag("id_articulo");
                    _tvIdArticuloWHDynamic.setTag("id_articulo_wh");
                    _tvIdDivisionWHDynamic.setTag("id_division_wh");
                    _tvITipoDynamic.setTag("i_tipo");


                    _etPiezaDynamic.setText(_modeloParte);
                    _etDescripcionDynamic.setText(_descripcionParte);
                    _etCantidadDynamic.setText(_cantidadParte);
                    // A detail id of 0 marks the row as a new part. Rows loaded from the server
                    // carry their saved detail id instead.
                    _tvIdWHPedidoPiezaDetalleDynamic.setText(String.valueOf(0));
                    _tvIdArticuloDynamic.setText(String.valueOf(_idArticulo));
                    _tvIdArticuloWHDynamic.setText(_idArticuloWH);
                    _tvIdDivisionWHDynamic.setText(_idDivisionWH);
                    _tvITipoDynamic.setText(_iTipo);


                    // Each row's delete button captures its own _addView, so confirming deletes
                    // that row and not whichever row the shared fields point to now.
                    _btnEliminarItemDynamic = _addView.findViewById(R.id.btneliminaritem);
                    _btnEliminarItemDynamic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UtilsMaster.mensajeConfirmacionEliminarItem(_ctx, getResources().getString(R.string.eliminaritem), _addView, getActivity());
                        }
                    });

                    // Add the new row at the end of the parts container
                    _llContenedorPiezasRepuesto.addView(_addView);

                    _arrayEditTextValidar = new EditText[]{
                            _etPieza,
                            _etDescripcion,
                            _etCantidad
                    };
                    // todo: limpiamos los campos del arrayEditTextValidar
                    UtilsMaster.limpiarCamposEditText(_arrayEditTextValidar);

                    // Clearing the hidden ids makes the next add or submit require a fresh picker
                    // choice. Otherwise a new typed name would be sent with the ids of this part.
                    _tvIdArticulo.setText("");
                    _tvIdArticuloWH.setText("");
                    _tvIdDivisionWH.setText("");
                    _tvITipo.setText("");

                    // The scroll and the delayed focus let the form come back into view after the
                    // container grows.
                    UtilsMaster.sendScroll(_svContenedor, 130);
                    // The Handler is created in a click listener, so it posts to the main thread.
                    // The worker thread only sleeps 250 ms, and the focus request itself runs back
                    // on the main thread, where views may be touched.
                    final Handler handler = new Handler();
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(250);
                            } catch (InterruptedException e) {

                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    _etPieza.requestFocus();
                                }
                            });
                        }
                    });
                    thread.start();

                }
            }
        }
    };

    /*
        Funcion que registra el pedido de piezas
     */
    private View.OnClickListener _listenerGuardarSpareParts = new View.OnClickListener() {
        // Collects and validates the order and sends it. The button is disabled first so a second
        // tap cannot send a duplicate. Every path that ends without a request turns it back on,
        // and the response and error callbacks do the same after a request.
        @Override
        public void onClick(View v) {

            // todo: bloqueamos el boton mientras se procesa el registrar
            _btnSiguiente.setEnabled(false);

            // Spinner positions, not ids, are validated: position 0 is the placeholder in both
            // spinners.
            int _typeDoumentQuestion = _spTipoSpareParts.getSelectedItemPosition();
            String _txtDescripcion = _etDescripcionSpareParts.getText().toString().trim();
            int _spShipmentAddressQuestion = _spShippingAddress.getSelectedItemPosition();
            // A new list per tap, so parts from an earlier failed attempt are not sent twice. The
            // form's own part is added first, then each row in container order.
            _pedidoPiezasList = new ArrayList<>();

            // todo: obtenemos la refaccion capturada en el formulario
            obtenerPedidoPiezasDefault();
            // todo: obtenemos las refacciones agregadas a la lista
            obtenerPedidoPiezasDinamicos();


            // The address id is read from the adapter item at the current position. For the
            // placeholder that is "-2". Without any saved addresses the adapter is null and "0" is
            // used.
            String _shippingAdressValue = _adapterShippingAddress != null ? _adapterShippingAddress.getItem(_spShippingAddress.getSelectedItemPosition()).get_idWH() : "0";
            set_idTallerWHDireccion(_shippingAdressValue);

            // All three checks run before the gate, so every missing field is marked at once
            // rather than one per tap.
            if (_typeDoumentQuestion == 0) {
                _tvTipoDocumentoError.setVisibility(View.VISIBLE);
                _spTipoSpareParts.setBackgroundResource(R.drawable.red_line_error);
            }


            if (_txtDescripcion.equals("") || UtilsMaster.isEmptyString(_txtDescripcion)) {
                _tvDescripcionError.setVisibility(View.VISIBLE);
                _etDescripcionSpareParts.setBackgroundResource(R.drawable.red_line_error);
                _etDescripcionSpareParts.setHint(getResources().getString(R.string.hint_descripcion_spare_parts));
                _etDescripcionSpareParts.setHintTextColor(getResources().getColor(R.color.colorRojo));
                _errorETDescripcion = true;
            }


            if (_spShipmentAddressQuestion == 0) {
                _tvDireccionEnvioError.setVisibility(View.VISIBLE);
                _spShippingAddress.setBackgroundResource(R.drawable.red_line_error);
            }

            // Example: type position 1, description "motor", address position 2 and at least one
            // part sends the order. The same input with an empty parts list shows the
            // missing-parts message and re-enables the button.
            if (_typeDoumentQuestion > 0 && !_errorETDescripcion && _spShipmentAddressQuestion > 0) {
                if (_pedidoPiezasList.size() > 0) {
                    // Without edit mode a fresh model is built from the dialog's fields. The
                    // order's external ids stay empty and its status is "1".
                    if (!is_modificaPedido()) {
                        // todo: inicializamos el modelo de pedido piezas
                        _pedidoPiezas = new PedidoPiezasModel();
                        // The ticket ids come from newInstance, and the technician and workshop
                        // ids come from the preferences read in onViewCreated.
                        _pedidoPiezas.set_idTicket(_idTicket);
                        _pedidoPiezas.set_idWHTicket(get_idWHTicket());
                        _pedidoPiezas.set_idTicketWH(get_idTicketWH());
                        _pedidoPiezas.set_idTicketGuidWH(get_idTicketGuidWH());
                        _pedidoPiezas.set_idPedidoPiezasWH("");
                        _pedidoPiezas.set_idPedidoPiezasGuidWH("");
                        _pedidoPiezas.set_idWHTicketPosicion(0);
                        _pedidoPiezas.set_idTicketCotizacion(0);
                        _pedidoPiezas.set_idTecnico(_idTecnico);
                        _pedidoPiezas.set_idTecnicoWH(get_idTecnicoWH());
                        _pedidoPiezas.set_idTallerWH(get_idTallerWH_d());
                        _pedidoPiezas.set_idTallerDireccionWH(get_idTallerWHDireccion());
                        _pedidoPiezas.set_txtDescripcion(_etDescripcionSpareParts.getText().toString().trim());
                        _pedidoPiezas.set_iTipo(get_opcionElegidaTypeDocument());
                        _pedidoPiezas.set_fTotal("");
                        _pedidoPiezas.set_idWHStatus("1");
                        // The model keeps a reference to _pedidoPiezasList, which the next tap
                        // replaces with a new list rather than clearing.
                        _pedidoPiezas.set_piezas(_pedidoPiezasList);

                        registrarPedidoPiezasTicketWH(_pedidoPiezas);
                    } else {//Modificarlo
                        // todo: Actualizamos los elementos:
                        get_pedidoPiezas().set_iTipo(get_opcionElegidaTypeDocument());
                        // The modify path updates the existing model in place. It changes only the
                        // type, address, description and parts; the ids and status set by the load
                        // response or by newInstance stay as they are.
                        get_pedidoPiezas().set_idTallerDireccionWH(get_idTallerWHDireccion());
                        get_pedidoPiezas().set_txtDescripcion(_etDescripcionSpareParts.getText().toString().trim());
                        get_pedidoPiezas().set_piezas(_pedidoPiezasList);

                        // get_idWHPedidoPieza holds the id from newInstance. onViewCreated kept it
                        // because it was above zero, which is what put the dialog into edit mode.
                        modificarPedidoPiezasTicketWH(get_idWHPedidoPieza(), _pedidoPiezas);
                    }
                } else {
                    // Reached when neither the form nor the container produced a part: the form
                    // was incomplete or had no picker choice, and no rows were added.
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_pedido_piezas), getActivity());
                    // todo: desbloqueamos el boton para cancelar el registro del pedido
                    _btnSiguiente.setEnabled(true);
                }

            } else {
                // todo: desbloqueamos el boton para cancelar el registro del pedido
                _btnSiguiente.setEnabled(true);
            }

        }
    };

    /*
        Funcion que agrega al array de modelo la pieza capturada en los campos del formulario
     */
    private ArrayList<PedidoPiezasItemModel> obtenerPedidoPiezasDefault() {

        // Collects the part still typed in the form but not yet added as a row. An incomplete form
        // adds nothing silently. A complete form without picker ids shows the "part does not
        // exist" message and also adds nothing.
        _arrayEditTextValidar = new EditText[]{
                _etPieza,
                _etDescripcion,
                _etCantidad
        };
        // todo: Obtenemos lo que contiene el arrayEditTextValidar
        if (UtilsMaster.obtenerCamposVaciosEditText(_arrayEditTextValidar)) {
            // todo: Obtenemos los ID del auto parte buscado
            String _idAutoParte = _tvIdArticulo.getText().toString().trim();
            String _idArticuloParte = _tvIdArticuloWH.getText().toString().trim();

            if (UtilsMaster.isEmptyString(_idAutoParte) || UtilsMaster.isEmptyString(_idArticuloParte)) {
                new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_pieza_inexistente), getActivity());
            } else {
                // These untrimmed reads overwrite the fields that the add listener fills, while
                // the part name below is trimmed.
                _idArticulo = Integer.parseInt(_tvIdArticulo.getText().toString());
                _idArticuloWH = _tvIdArticuloWH.getText().toString();
                _idDivisionWH = _tvIdDivisionWH.getText().toString();
                _cantidadParte = _etCantidad.getText().toString();
                // The detail, position and quotation ids come from the dialog's fields rather than
                // from a server record. With the field defaults, this part is sent as a new detail
                // with status "1".
                PedidoPiezasItemModel _itemPieza = new PedidoPiezasItemModel(
                        _etPieza.getText().toString().trim(),
                        get_idWHPedidoPieza(),
                        _idWHPedidoPiezaDetalle,
                        _idWHTicketPosicion,
                        _idTicketCotizacionDetalle,
                        _idPedidoPiezaDetalleWH,
                        _idPedidoPiezaDetalleGuidWH,
                        _idArticulo,
                        _idArticuloWH,
                        _idDivisionWH,
                        _idWHStatus,
                        _cantidadParte,
                        _fTotal);
                _pedidoPiezasList.add(_itemPieza);
            }
        }
        // The caller ignores the returned list and relies on the append to _pedidoPiezasList.
        return _pedidoPiezasList;
    }


    /*  Funcion que agrega al array de modelo las piezas que el usuario agrego a la lista del contenedor
     */
    private ArrayList<PedidoPiezasItemModel> obtenerPedidoPiezasDinamicos() {
        // Builds one item per child of the parts container, in display order, reading each field
        // through the tags set when the row was made.
        LinearLayout mainLayout = _llContenedorPiezasRepuesto;
        View _filaPieza;
        int _count = mainLayout.getChildCount();
        try {//Iteramos los items del contenedor de piezas
            for (int _i = 0; _i < _count; _i++) {
                _filaPieza = mainLayout.getChildAt(_i);
                // Each row's fields are found by the tags the row was given (set in _listenerAddItems
                // and in the IDENTIFICADOR_OBTENER_PEDIDOS_PIEZAS branch).
                EditText _et_Pieza = _filaPieza.findViewWithTag("pieza");
                // findViewWithTag returns null when a child lacks the tag. The resulting exception
                // is caught below.
                String _pieza = _et_Pieza.getText().toString().trim();
                TextView _tv_idWHPedidoPiezaDetalle = _filaPieza.findViewWithTag("id_wh_pedido_pieza_detalle");
                String _cadenaIdWHPedidoPiezaDetalle = _tv_idWHPedidoPiezaDetalle.getText().toString().trim();
                // Both id parses fail on an empty label, which ends the loop through the catch.
                int _idWHPedidoPiezaDetalle = Integer.parseInt(_cadenaIdWHPedidoPiezaDetalle);

                EditText _et_cantidad = _filaPieza.findViewWithTag("cantidad");
                String _cantidad = _et_cantidad.getText().toString().trim();

                TextView _tv_idArticulo = _filaPieza.findViewWithTag("id_articulo");
                String _cadenaIdArticulo = _tv_idArticulo.getText().toString().trim();
                // New rows carry the article id from the picker, and loaded rows carry the one
                // sent by the server.
                int _idArticulo = Integer.parseInt(_cadenaIdArticulo);

                TextView _tv_idArticuloWH = _filaPieza.findViewWithTag("id_articulo_wh");
                String _idArticuloWH = _tv_idArticuloWH.getText().toString().trim();

                TextView _tv_idDivisionWH = _filaPieza.findViewWithTag("id_division_wh");
                String _idDivisionWH = _tv_idDivisionWH.getText().toString().trim();


                // todo: Llenamos los datos dentro del array para despues utilizarlos en el API
                PedidoPiezasItemModel _itemPieza = new PedidoPiezasItemModel(
                        _pieza,
                        0,
                        _idWHPedidoPiezaDetalle,
                        0,
                        get_idTicketCotizacionDetalle(),
                        "",
                        "",
                        _idArticulo,
                        _idArticuloWH,
                        _idDivisionWH,
                        "1",
                        _cantidad,
                        "");
                // Each row is sent with order id 0 and status "1". Its quotation detail id is the
                // single value held by the fragment, which after a load is the one from the last
                // loaded item.
                _pedidoPiezasList.add(_itemPieza);
            }
        } catch (Exception _e) {
            // A failure in any row stops the loop. Rows appended before it stay in the list and
            // are still sent.
            Log.i("ERRORPIEZAS", _e.getMessage());
        }

        return _pedidoPiezasList;
    }


    /**
     * Returns the order id used as the target of the modify call and as the order id of the form's
     * part item.
     */
    public int get_idWHPedidoPieza() {
        return _idWHPedidoPieza;
    }

    public void set_idWHPedidoPieza(int _idWHPedidoPieza) {
        this._idWHPedidoPieza = _idWHPedidoPieza;
    }

    public boolean is_busquedaInicial() {
        return _busquedaInicial;
    }

    public void set_busquedaInicial(boolean _busquedaInicial) {
        this._busquedaInicial = _busquedaInicial;
    }

    public int get_idLineaProducto() {
        return _idLineaProducto;
    }

    public void set_idLineaProducto(int _idLineaProducto) {
        this._idLineaProducto = _idLineaProducto;
    }

    public int get_spSeleccionTipo() {
        return _spSeleccionTipo;
    }

    public void set_spSeleccionTipo(int _spSeleccionTipo) {
        this._spSeleccionTipo = _spSeleccionTipo;
    }

    public String get_workShopTeam() {
        return _workShopTeam;
    }

    public void set_workShopTeam(String _workShopTeam) {
        this._workShopTeam = _workShopTeam;
    }

    public String get_modeloParte() {
        return _modeloParte;
    }

    public void set_modeloParte(String _modeloParte) {
        this._modeloParte = _modeloParte;
    }

    public String get_descripcionParte() {
        return _descripcionParte;
    }

    public void set_descripcionParte(String _descripcionParte) {
        this._descripcionParte = _descripcionParte;
    }

    public String get_cantidadParte() {
        return _cantidadParte;
    }

    public void set_cantidadParte(String _cantidadParte) {
        this._cantidadParte = _cantidadParte;
    }

    public int get_opcionElegidaTypeDocument() {
        return _opcionElegidaTypeDocument;
    }

    public void set_opcionElegidaTypeDocument(int _opcionElegidaTypeDocument) {
        this._opcionElegidaTypeDocument = _opcionElegidaTypeDocument;
    }

    public String get_opcionElegidaTypeDocumentTXT() {
        return _opcionElegidaTypeDocumentTXT;
    }

    public void set_opcionElegidaTypeDocumentTXT(String _opcionElegidaTypeDocumentTXT) {
        this._opcionElegidaTypeDocumentTXT = _opcionElegidaTypeDocumentTXT;
    }

    public AdapterSpinnerGenerico get_adapterTypeClaim() {
        return _adapterTypeClaim;
    }

    public void set_adapterTypeClaim(AdapterSpinnerGenerico _adapterTypeClaim) {
        this._adapterTypeClaim = _adapterTypeClaim;
    }

    public boolean is_modificaPedido() {
        return _modificaPedido;
    }

    public void set_modificaPedido(boolean _modificaPedido) {
        this._modificaPedido = _modificaPedido;
    }

    public PedidoPiezasModel get_pedidoPiezas() {
        return _pedidoPiezas;
    }

    public void set_pedidoPiezas(PedidoPiezasModel _pedidoPiezas) {
        this._pedidoPiezas = _pedidoPiezas;
    }

    public int get_idWHPedidoPieza_d() {
        return _idWHPedidoPieza_d;
    }

    public void set_idWHPedidoPieza_d(int _idWHPedidoPieza_d) {
        this._idWHPedidoPieza_d = _idWHPedidoPieza_d;
    }

    public int get_idWHPedidoPiezaDetalle() {
        return _idWHPedidoPiezaDetalle;
    }

    public void set_idWHPedidoPiezaDetalle(int _idWHPedidoPiezaDetalle) {
        this._idWHPedidoPiezaDetalle = _idWHPedidoPiezaDetalle;
    }

    public int get_idWHTicketPosicion() {
        return _idWHTicketPosicion;
    }

    public void set_idWHTicketPosicion(int _idWHTicketPosicion) {
        this._idWHTicketPosicion = _idWHTicketPosicion;
    }

    /**
     * Read for every container row in obtenerPedidoPiezasDinamicos. The load response sets it once
     * per loaded item, so it ends at the value of the last item processed.
     */
    public int get_idTicketCotizacionDetalle() {
        return _idTicketCotizacionDetalle;
    }

    public void set_idTicketCotizacionDetalle(int _idTicketCotizacionDetalle) {
        this._idTicketCotizacionDetalle = _idTicketCotizacionDetalle;
    }

    public String get_idPedidoPiezaDetalleWH() {
        return _idPedidoPiezaDetalleWH;
    }

    public void set_idPedidoPiezaDetalleWH(String _idPedidoPiezaDetalleWH) {
        this._idPedidoPiezaDetalleWH = _idPedidoPiezaDetalleWH;
    }

    public String get_idPedidoPiezaDetalleGuidWH() {
        return _idPedidoPiezaDetalleGuidWH;
    }

    public void set_idPedidoPiezaDetalleGuidWH(String _idPedidoPiezaDetalleGuidWH) {
        this._idPedidoPiezaDetalleGuidWH = _idPedidoPiezaDetalleGuidWH;
    }

    public String get_idWHStatus() {
        return _idWHStatus;
    }

    public void set_idWHStatus(String _idWHStatus) {
        this._idWHStatus = _idWHStatus;
    }

    public String get_fTotal() {
        return _fTotal;
    }

    public void set_fTotal(String _fTotal) {
        this._fTotal = _fTotal;
    }

    public String get_idTallerWH_d() {
        return _idTallerWH_d;
    }

    public void set_idTallerWH_d(String _idTallerWH_d) {
        this._idTallerWH_d = _idTallerWH_d;
    }

    public String get_idTecnicoWH() {
        return _idTecnicoWH;
    }

    public void set_idTecnicoWH(String _idTecnicoWH) {
        this._idTecnicoWH = _idTecnicoWH;
    }

    /**
     * Written by the address listener and by the submit handler. The submit handler's value, read
     * from the adapter, is the one placed in the order.
     */
    public String get_idTallerWHDireccion() {
        return _idTallerWHDireccion;
    }

    public void set_idTallerWHDireccion(String _idTallerWHDireccion) {
        this._idTallerWHDireccion = _idTallerWHDireccion;
    }

    public int get_idWHTicket() {
        return _idWHTicket;
    }

    public void set_idWHTicket(int _idWHTicket) {
        this._idWHTicket = _idWHTicket;
    }

    public String get_idTicketWH() {
        return _idTicketWH;
    }

    public void set_idTicketWH(String _idTicketWH) {
        this._idTicketWH = _idTicketWH;
    }

    public String get_idTicketGuidWH() {
        return _idTicketGuidWH;
    }

    public void set_idTicketGuidWH(String _idTicketGuidWH) {
        this._idTicketGuidWH = _idTicketGuidWH;
    }

    // METODOS DE LA INTERFACE
    @Override
    public void obtenerDatosSpinner(int _id, String _data, int _contextoData) {
        // The document-type placeholder has id -2, so choosing it fails this test and leaves the
        // previous choice in place. Any positive id replaces both the id and its label.
        if (_id > 0) {
            set_opcionElegidaTypeDocument(_id);
            set_opcionElegidaTypeDocumentTXT(_data);
        }
    }


    // ----------------------- RESPUESTA WS
    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        // Dispatches a successful response by the identifier its request was sent with. Search
        // results open the picker, a loaded order fills the form with locked rows, and a saved
        // order returns to the service detail screen.
        switch (_identificador) {
            case IDENTIFICADOR_OBTENER_PIEZA_AUTO:
                try {
                    // getJSONArray throws when "data" is missing or not an array. The catch below
                    // then tells the user the part could not be obtained.
                    JSONArray _arrayPlan = _data.getJSONArray("data");
                    if (_arrayPlan != null && _arrayPlan.length() > 0) {
                        int _tamanioArray = _arrayPlan.length();

                        // todo: Comprobar que el arraylist de piezas este vacio en caso contrario, eliminar todo lo que exista en el.
                        if (_modelPiezas.size() > 0) {
                            // Emptying the list first keeps a new search from showing the choices
                            // of the previous one.
                            _modelPiezas.clear();
                        }
                        for (int i = 0; i < _tamanioArray; i++) {
                            JSONObject _objectPlan = _arrayPlan.getJSONObject(i);
                            // getString throws for a missing key. One bad record aborts the loop,
                            // and the records already added stay in _modelPiezas but the picker is
                            // not shown.
                            int _idArticulo = !UtilsMaster.isEmptyString(_objectPlan.getString("id_articulo")) ? Integer.parseInt(_objectPlan.getString("id_articulo")) : 0;
                            String _idArticuloWH = !UtilsMaster.isEmptyString(_objectPlan.getString("id_articulo_wh")) ? _objectPlan.getString("id_articulo_wh") : "";
                            String _idDivisionWH = !UtilsMaster.isEmptyString(_objectPlan.getString("id_division_wh")) ? _objectPlan.getString("id_division_wh") : "";
                            String _vcDescripcion = !UtilsMaster.isEmptyString(_objectPlan.getString("vc_descripcion")) ? _objectPlan.getString("vc_descripcion") : "";
                            String _vcModelo = !UtilsMaster.isEmptyString(_objectPlan.getString("vc_modelo")) ? _objectPlan.getString("vc_modelo") : "";
                            String _titulo = !UtilsMaster.isEmptyString(_objectPlan.getString("titulo")) ? _objectPlan.getString("titulo") : "";
                            String _iTipo = !UtilsMaster.isEmptyString(_objectPlan.getString("i_tipo")) ? _objectPlan.getString("i_tipo") : "";

                            // When the flag is set, the first record is consumed to clear it and
                            // is not listed. Example: three records with the flag set give a
                            // picker of two.
                            if (is_busquedaInicial() == true) {
                                set_busquedaInicial(false);
                            } else {
                                // todo: Agregamos el objeto al arrayList
                                _modelosPiezasObj = new ModelosArticuloModel();
                                _modelosPiezasObj.set_idArticulo(_idArticulo);
                                _modelosPiezasObj.set_idArticuloWH(_idArticuloWH);
                                _modelosPiezasObj.set_idDivisionWH(_idDivisionWH);
                                _modelosPiezasObj.set_vcDescripcion(_vcDescripcion);
                                _modelosPiezasObj.set_vcModelo(_vcModelo);
                                _modelosPiezasObj.set_titulo(_titulo);
                                _modelosPiezasObj.set_iTipo(_iTipo);
                                _modelPiezas.add(_modelosPiezasObj);

                            }
                        }

                        // With no listable record, for example a single record consumed by the
                        // flag, no picker opens and the user sees nothing.
                        if (is_busquedaInicial() == false && _modelPiezas.size() > 0) {
                            // todo: Muestra el popup con el listado de piezas que coinciden con la busqueda solicitada
                            PopupListadoOpcionesAutoComplete _fragmenDialog = PopupListadoOpcionesAutoComplete.newInstance(_modelPiezas, this);
                            // The picker gets this fragment as its communicator, and the chosen
                            // part comes back through obtenerObjetoListado.
                            _fragmenDialog.show(getFragmentManager(), "Listado opciones.");
                            _fragmenDialog.setCancelable(true);
                        }

                    }
                } catch (JSONException _e) {
                    // todo: manda el mensaje al usuario que hubo un problema al obtener la pieza
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_obtener_pieza), getActivity());
                    Log.i("ERROR_OBT_PIEZA", _e.getMessage());
                }
                break;

            // Rebuilds a saved order. For each record it fills the description, external ids and
            // address, stores a fresh order model, and adds one locked row per item. With several
            // records, each one overwrites the model, description and labels of the previous one.
            case IDENTIFICADOR_OBTENER_PEDIDOS_PIEZAS:
                try {
                    LayoutInflater _layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // JSONObject.length() counts keys, so a response without "data" passes this
                    // test and then throws in getJSONArray.
                    if (_data != null && _data.length() > 0) {
                        JSONArray _arrayDetalles = _data.getJSONArray("data");
                        if (_arrayDetalles != null && _arrayDetalles.length() > 0) {
                            int _tamanioArray = _arrayDetalles.length();
                            if (_tamanioArray > 0) {
                                // The local copies shadow the fields with the same names, and the
                                // model below uses them.
                                int _idTecnico = this._idTecnico;
                                int _idTicket = this._idTicket;

                                for (int i = 0; i < _tamanioArray; i++) {
                                    JSONObject _objectDetalle = _arrayDetalles.getJSONObject(i);
                                    int _idWHPedidoPieza = !UtilsMaster.isEmptyString(_objectDetalle.getString("id_wh_pedido_pieza")) ? Integer.parseInt(_objectDetalle.getString("id_wh_pedido_pieza")) : 0;
                                    String _idPedidoPiezasWH = !UtilsMaster.isEmptyString(_objectDetalle.getString("id_pedido_piezas_wh")) ? _objectDetalle.getString("id_pedido_piezas_wh") : "";
                                    String _idPedidoPiezasGuidWH = !UtilsMaster.isEmptyString(_objectDetalle.getString("id_pedido_piezas_guid_wh")) ? _objectDetalle.getString("id_pedido_piezas_guid_wh") : "";
                                    int _idWHTicketPosicion = !UtilsMaster.isEmptyString(_objectDetalle.getString("id_wh_ticket_posicion")) ? Integer.parseInt(_objectDetalle.getString("id_wh_ticket_posicion")) : 0;
                                    int _idTicketCotizacion = !UtilsMaster.isEmptyString(_objectDetalle.getString("id_ticket_cotizacion")) ? Integer.parseInt(_objectDetalle.getString("id_ticket_cotizacion")) : 0;
                                    String _idTecnicoWH = !UtilsMaster.isEmptyString(_objectDetalle.getString("id_tecnico_wh")) ? _objectDetalle.getString("id_tecnico_wh") : "";
                                    String _idTallerWH = !UtilsMaster.isEmptyString(_objectDetalle.getString("id_taller_wh")) ? _objectDetalle.getString("id_taller_wh") : "";
                                    String _idTallerDireccionWH = !UtilsMaster.isEmptyString(_objectDetalle.getString("id_taller_direccion_wh")) ? _objectDetalle.getString("id_taller_direccion_wh") : "";
                                    String _txtDescripcion = !UtilsMaster.isEmptyString(_objectDetalle.getString("txt_descripcion")) ? _objectDetalle.getString("txt_descripcion") : "";
                                    // The description is replaced for every record, so the last
                                    // record's text stays in the field.
                                    _etDescripcionSpareParts.setText(_txtDescripcion);
                                    int _iTipo = !UtilsMaster.isEmptyString(_objectDetalle.getString("i_tipo")) ? Integer.parseInt(_objectDetalle.getString("i_tipo")) : 0;
                                    String _fTotal = !UtilsMaster.isEmptyString(_objectDetalle.getString("f_total")) ? _objectDetalle.getString("f_total") : "";
                                    String _idWHStatus = !UtilsMaster.isEmptyString(_objectDetalle.getString("id_wh_status")) ? _objectDetalle.getString("id_wh_status") : "";
                                    String _idEstadoDeterminacionPrecioWH = !UtilsMaster.isEmptyString(_objectDetalle.getString("id_estado_determinacion_precio_wh")) ? _objectDetalle.getString("id_estado_determinacion_precio_wh") : "";
                                    String _idEstadoTransferenciaWH = !UtilsMaster.isEmptyString(_objectDetalle.getString("id_estado_transferencia_wh")) ? _objectDetalle.getString("id_estado_transferencia_wh") : "";
                                    String _idExternoWH = !UtilsMaster.isEmptyString(_objectDetalle.getString("id_externo_wh")) ? _objectDetalle.getString("id_externo_wh") : "";
                                    String _idEstadoAprobacionWH = !UtilsMaster.isEmptyString(_objectDetalle.getString("id_estado_aprobacion_wh")) ? _objectDetalle.getString("id_estado_aprobacion_wh") : "";
                                    String _idEstadoCancelacionWH = !UtilsMaster.isEmptyString(_objectDetalle.getString("id_estado_cancelacion_wh")) ? _objectDetalle.getString("id_estado_cancelacion_wh") : "";

                                    // todo: ids externos del pedido de piezas
                                    _tvIdExternoWH.setText("ID externo: " + _idExternoWH);
                                    _tvIdPedidoPiezasWH.setText("ID pedido: " + _idPedidoPiezasWH);

                                    // todo: Armamos el modelo del pedido
                                    _pedidoPiezas = new PedidoPiezasModel();
                                    // The server's order id, status and external ids go into the
                                    // model, while the ticket, technician and workshop ids come
                                    // from the dialog. The modify call later sends this same
                                    // object.
                                    _pedidoPiezas.set_idTicket(_idTicket);
                                    _pedidoPiezas.set_idWHTicket(get_idWHTicket());
                                    _pedidoPiezas.set_idTicketWH(get_idTicketWH());
                                    _pedidoPiezas.set_idTicketGuidWH(get_idTicketGuidWH());
                                    _pedidoPiezas.set_idWHPedidoPieza(_idWHPedidoPieza);
                                    _pedidoPiezas.set_idPedidoPiezasWH(_idPedidoPiezasWH);
                                    _pedidoPiezas.set_idPedidoPiezasGuidWH(_idPedidoPiezasGuidWH);
                                    _pedidoPiezas.set_idWHTicketPosicion(_idWHTicketPosicion);
                                    _pedidoPiezas.set_idTicketCotizacion(_idTicketCotizacion);
                                    _pedidoPiezas.set_idTecnico(_idTecnico);
                                    _pedidoPiezas.set_idTecnicoWH(get_idTecnicoWH());
                                    _pedidoPiezas.set_idTallerWH(get_idTallerWH_d());
                                    _pedidoPiezas.set_fTotal(_fTotal);
                                    _pedidoPiezas.set_idWHStatus(_idWHStatus);
                                    set_pedidoPiezas(_pedidoPiezas);

                                    // The order's saved address (position 1, the first real address, when none matches).
                                    _spShippingAddress.setSelection(1);
                                    // Starts at 1 to skip the placeholder, and keeps the last
                                    // matching index. Example: with "-2", "A", "B" in the list and
                                    // a saved address of "B", the selection moves from 1 to 2.
                                    for (int k = 1; k < _shippingAdress_data.size(); k++) {
                                        if (_shippingAdress_data.get(k).get_idWH().equals(_idTallerDireccionWH)) {
                                            _spShippingAddress.setSelection(k);
                                        }
                                    }

                                    // todo: items del pedido
                                    JSONArray _arrayItems = _objectDetalle.getJSONArray("items");
                                    // getJSONArray above throws for a missing "items" key. Then
                                    // the catch prints the trace and any rows already added stay.
                                    if (_arrayItems != null && _arrayItems.length() > 0) {
                                        int _tamanioArrayItems = _arrayItems.length();
                                        for (int j = 0; j < _tamanioArrayItems; j++) {
                                            JSONObject _objectItem = _arrayItems.getJSONObject(j);
                                            int _idWHPedidoPiezas = !UtilsMaster.isEmptyString(_objectItem.getString("id_wh_pedido_pieza")) ? Integer.parseInt(_objectItem.getString("id_wh_pedido_pieza")) : 0;
                                            int _idWHPedidoPiezaDetalle = !UtilsMaster.isEmptyString(_objectItem.getString("id_wh_pedido_pieza_detalle")) ? Integer.parseInt(_objectItem.getString("id_wh_pedido_pieza_detalle")) : 0;
                                            int _itemIdWHTicketPosicion = !UtilsMaster.isEmptyString(_objectItem.getString("id_wh_ticket_posicion")) ? Integer.parseInt(_objectItem.getString("id_wh_ticket_posicion")) : 0;
                                            int _idTicketCotizacionDetalle = !UtilsMaster.isEmptyString(_objectItem.getString("id_ticket_cotizacion_detalle")) ? Integer.parseInt(_objectItem.getString("id_ticket_cotizacion_detalle")) : 0;
                                            // Called for every item, so after the loop the
                                            // fragment keeps the last item's quotation detail id.
                                            set_idTicketCotizacionDetalle(_idTicketCotizacionDetalle);
                                            String _idPedidoPiezaDetalleWH = !UtilsMaster.isEmptyString(_objectItem.getString("id_pedido_pieza_detalle_wh")) ? _objectItem.getString("id_pedido_pieza_detalle_wh") : "";
                                            String _idPedidoPiezaDetalleGuidWH = !UtilsMaster.isEmptyString(_objectItem.getString("id_pedido_pieza_detalle_guid_wh")) ? _objectItem.getString("id_pedido_pieza_detalle_guid_wh") : "";
                                            int _idArticulo = !UtilsMaster.isEmptyString(_objectItem.getString("id_articulo")) ? Integer.parseInt(_objectItem.getString("id_articulo")) : 0;
                                            // A missing article WH id becomes "0" here, not "" as
                                            // in the part search, so loaded rows never show an
                                            // empty article WH label.
                                            String _idArticuloWH = !UtilsMaster.isEmptyString(_objectItem.getString("id_articulo_wh")) ? _objectItem.getString("id_articulo_wh") : "0";
                                            String _idDivisionWH = !UtilsMaster.isEmptyString(_objectItem.getString("id_division_wh")) ? _objectItem.getString("id_division_wh") : "";
                                            String _pedIdWHStatus = !UtilsMaster.isEmptyString(_objectItem.getString("id_wh_status")) ? _objectItem.getString("id_wh_status") : "";
                                            String _fCantidad = !UtilsMaster.isEmptyString(_objectItem.getString("f_cantidad")) ? _objectItem.getString("f_cantidad") : "";
                                            String _pedfTotal = !UtilsMaster.isEmptyString(_objectItem.getString("f_total")) ? _objectItem.getString("f_total") : "";
                                            String _vcArticulo = !UtilsMaster.isEmptyString(_objectItem.getString("vc_articulo")) ? _objectItem.getString("vc_articulo") : "";
                                            String _vcNumeroParte = !UtilsMaster.isEmptyString(_objectItem.getString("vc_numero_parte")) ? _objectItem.getString("vc_numero_parte") : "";

                                            // todo: asocia el layout del item con sus objetos
                                            final View _addView = _layoutInflater.inflate(R.layout.fragment_item_spare_parts, null);
                                            // Loaded rows use the same layout and tags as rows
                                            // added by hand. That is what lets
                                            // obtenerPedidoPiezasDinamicos resend them with the
                                            // rest of the order.
                                            _etPiezaDynamic = _addView.findViewById(R.id.et_pieza_spare_parts_dynamic);
                                            _etDescripcionDynamic = _addView.findViewById(R.id.et_descripcion_dynamic);
                                            _etCantidadDynamic = _addView.findViewById(R.id.et_cantidad_dynamic);

                                            _tvIdWHPedidoPiezaDetalleDynamic = _addView.findViewById(R.id.tv_id_wh_pedido_pieza_detalle_dynamic);
                                            _tvIdArticuloDynamic = _addView.findViewById(R.id.tv_id_articulo_dynamic);
                                            _tvIdArticuloWHDynamic = _addView.findViewById(R.id.tv_id_articulo_wh_dynamic);
                                            _tvIdDivisionWHDynamic = _addView.findViewById(R.id.tv_id_division_wh_dynamic);
                                            _tvITipoDynamic = _addView.findViewById(R.id.tv_i_tipo_dynamic);

                                            _etPiezaDynamic.setTag("pieza");
                                            _etDescripcionDynamic.setTag("descripcion");
                                            _etCantidadDynamic.setTag("cantidad");
                                            _tvIdWHPedidoPiezaDetalleDynamic.setTag("id_wh_pedido_pieza_detalle");
                                            _tvIdArticuloDynamic.setTag("id_articulo");
                                            _tvIdArticuloWHDynamic.setTag("id_articulo_wh");
                                            _tvIdDivisionWHDynamic.setTag("id_division_wh");
                                            _tvITipoDynamic.setTag("i_tipo");

                                            // The part field gets the part number and the
                                            // description field the article name. The detail id
                                            // label keeps the saved detail id, so the resent item
                                            // points at its existing detail.
                                            _etPiezaDynamic.setText(_vcNumeroParte);
                                            _etDescripcionDynamic.setText(_vcArticulo);
                                            _etCantidadDynamic.setText(_fCantidad);
                                            _tvIdWHPedidoPiezaDetalleDynamic.setText(String.valueOf(_idWHPedidoPiezaDetalle));
                                            _tvIdArticuloDynamic.setText(String.valueOf(_idArticulo));
                                            _tvIdArticuloWHDynamic.setText(_idArticuloWH);
                                            _tvIdDivisionWHDynamic.setText(_idDivisionWH);

                                            _btnEliminarItemDynamic = _addView.findViewById(R.id.btneliminaritem);

                                            // Loaded parts are read-only: their fields and delete
                                            // button are disabled, and the button is hidden even
                                            // though a listener is attached below.
                                            _etPiezaDynamic.setEnabled(false);
                                            _etDescripcionDynamic.setEnabled(false);
                                            _etCantidadDynamic.setEnabled(false);
                                            _btnEliminarItemDynamic.setEnabled(false);
                                            _btnEliminarItemDynamic.setVisibility(View.INVISIBLE);
                                            // A loaded item also forces edit mode, so a later
                                            // submit takes the modify path.
                                            _modificaPedido = true;

                                            // todo: listener del boton eliminar item
                                            _btnEliminarItemDynamic.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    UtilsMaster.mensajeConfirmacionEliminarItem(_ctx, getResources().getString(R.string.eliminaritem), _addView, getActivity());
                                                }
                                            });

                                            // todo: añadimos la vista al contenedor de piezas
                                            _llContenedorPiezasRepuesto.addView(_addView);
                                            // Each row schedules its own scroll and a 250 ms
                                            // delayed focus request on the form's part field.
                                            UtilsMaster.sendScroll(_svContenedor, 130);
                                            // The Handler posts to the looper of the thread
                                            // running this callback. The focus request is made
                                            // there after the worker thread's sleep.
                                            final Handler handler = new Handler();
                                            Thread thread = new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        Thread.sleep(250);
                                                    } catch (InterruptedException e) {

                                                    }
                                                    handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            _etPieza.requestFocus();
                                                        }
                                                    });
                                                }
                                            });
                                            thread.start();
                                        }
                                    }
                                }
                            }
                        } else {
                            // An empty "data" array is only logged with the raw response, and the
                            // form stays empty.
                            Log.i("ERR_OBT_DETALLE", _dataResponse);
                        }
                    }

                } catch (JSONException _e) {
                    // Parse errors here are only printed. Rows and fields filled before the
                    // failure stay on screen.
                    _e.printStackTrace();
                }
                break;
            // Register and modify share one success path: re-enable the button, show the
            // order-placed message, and return to the service detail screen.
            case IDENTIFICADOR_REGISTRAR_PEDIDOS_PIEZAS:
            case IDENTIFICADOR_MODIFICAR_PEDIDOS_PIEZAS:

                // A dialog closed while the order was being saved has nothing left to update.
                if (getActivity() == null) {
                    break;
                }

                // todo: regresamos el estado inicial para el boton continuar
                _btnSiguiente.setEnabled(true);

                // The message is shown before the pause, so it stays on screen while the
                // navigation waits.
                new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.pedido_colocado), getActivity());


                // The Handler posts to the looper of the thread running this callback. The worker
                // thread only supplies the delay.
                final Handler handler = new Handler();
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Navigation waits 3000 ms after the message. An interrupt ends the
                            // wait early and is otherwise ignored.
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {

                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The user may have left the dialog's screen during the pause:
                                // then nothing is left to navigate from.
                                if (getActivity() == null) {
                                    return;
                                }
                                // Same steps as the close and back buttons: save the ticket id,
                                // then bring DetalleServicioActivity forward with CLEAR_TOP.
                                new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(String.valueOf(_idTicket));
                                Intent nuevaActividad = new Intent(_ctx, DetalleServicioActivity.class);
                                nuevaActividad.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                nuevaActividad.putExtra("from_licitacion", "0");
                                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                                startActivity(nuevaActividad, options.toBundle());
                            }
                        });
                    }
                });
                thread.start();
                break;
                
        }
    }

    /**
     * Re-enables the submit button before dispatching, for every identifier including a failed
     * part search. A failed save can then be retried.
     */
    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        // todo: regresamos el estado inicial para el boton continuar
        _btnSiguiente.setEnabled(true);
        switch (_identificador) {
            // The search failure shows the same resource message used when a search response
            // cannot be parsed.
            case IDENTIFICADOR_OBTENER_PIEZA_AUTO:
                new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_obtener_pieza), getActivity());
                Log.i("ERROR_OBT_PIEZA", _dataResponse);
                break;

            // The three order calls show a titled message with the raw server response appended
            // after a short prefix naming the failed operation.
            case IDENTIFICADOR_OBTENER_PEDIDOS_PIEZAS:
                Log.i("ERROR_OBT_PEDIDOS", _dataResponse);
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Obtener pedidos piezas: " + _dataResponse, getActivity());
                break;

            case IDENTIFICADOR_REGISTRAR_PEDIDOS_PIEZAS:
                Log.i("ERROR_REGISTRAR_PEDIDOS", _dataResponse);
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Registrar pedidos piezas: " + _dataResponse, getActivity());
                break;
            case IDENTIFICADOR_MODIFICAR_PEDIDOS_PIEZAS:
                Log.i("ERROR_MODIFICAR_PEDIDOS", _dataResponse);
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Modificar pedidos piezas: " + _dataResponse, getActivity());
                break;
                
        }
    }
    // ----------------------- FIN RESPUESTA WS

    @Override
    public void obtenerObjetoListado(ModelosArticuloModel _objeto) {
        // Modelos piezas
        _etPieza.setText("");
        // Clearing every field first means a choice without an article id, article WH id or
        // division leaves those labels empty rather than holding the previous part's values.
        _etDescripcion.setText("");
        _tvIdArticulo.setText("");
        _tvIdArticuloWH.setText("");
        _tvIdDivisionWH.setText("");
        _tvITipo.setText("");

        // The part field gets the model code and the description field the description. Setting
        // _etPieza fires its watcher, which enables the search icon when the code is longer than
        // one character.
        _etPieza.setText(_objeto.get_vcModelo());
        _etDescripcion.setText(_objeto.get_vcDescripcion());

        // An id of zero or less is written as empty text, so the add listener and
        // obtenerPedidoPiezasDefault refuse this part.
        if (_objeto.get_idArticulo() > 0) {
            _tvIdArticulo.setText(String.valueOf(_objeto.get_idArticulo()));
        } else {
            _tvIdArticulo.setText("");
        }

        if (!UtilsMaster.isEmptyString(_objeto.get_idArticuloWH())) {
            _tvIdArticuloWH.setText(_objeto.get_idArticuloWH());
        } else {
            _tvIdArticuloWH.setText("");
        }
        if (!UtilsMaster.isEmptyString(_objeto.get_idDivisionWH())) {
            _tvIdDivisionWH.setText(_objeto.get_idDivisionWH());
        } else {
            _tvIdDivisionWH.setText("");
        }

        // The type is copied as given, without the empty-value check used for the two ids above.
        _tvITipo.setText(_objeto.get_iTipo());
    }


    /**
     * Runs each time the dialog becomes visible. It stretches the window to the full screen and
     * repeats the soft-input mode, the dialog-manager registration and the socket lookup from the
     * earlier callbacks.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Applied here rather than in onCreateView because the dialog window's layout is set when
        // it is shown. An earlier setLayout would be replaced by the dialog's default size.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        ((App) getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());
        socket = App.getSocket();
        socket.connected();
    }
}
