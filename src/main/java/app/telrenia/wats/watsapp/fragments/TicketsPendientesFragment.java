/*
 * Loads the technician's pending tickets from the web service the first time the fragment becomes
 * visible with a known technician id, and lists them with search filtering. onCreateView reads the
 * technician and child ids, binds the views and replays the current visibility hint, so
 * setUserVisibleHint can send the request once and load the status catalog. okCallBack maps each
 * JSON ticket to a ServicioActivoModel and rebinds the ListView adapter. It names three
 * status/substatus pairs itself and looks up the rest in SQLite, and it stores nothing locally.
 * _sbuilderServiciosNombre and _flagHoy are per-row scratch state reset after each ticket.
 */
package app.telrenia.wats.watsapp.fragments;

import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.ServicioActivoAdapterLV;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.ServicioActivoModel;
import app.telrenia.wats.watsapp.sqlite.DatabaseFunctionsJelpSaas;
import app.telrenia.wats.watsapp.utils.Constantes;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.models.CatalogosEstatusSubestatusWH;
import app.telrenia.wats.watsapp.whirlpool.models.EstatusSubstatusModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CallBackInterface for the pending-tickets response and SearchView.OnQueryTextListener
 * to filter the list while typing.
 */
public class TicketsPendientesFragment extends Fragment implements CallBackInterface,
        SearchView.OnQueryTextListener {

    /** Contexto del activity. */
    private Context _ctx;

    /** Identificador del tecnico. */
    private int _idTecnico = 0;

    /** Flag que indica si el ticket es de hoy. */
    private int _flagHoy = 0;

    /** Cantidad de mensajes no leidos. */
    private int _cantidadMensajesNoLeidos = 0;

    /** Stringbuilder que contendra los nombres de los servicios separados por comas. */
    StringBuilder _sbuilderServiciosNombre = new StringBuilder();

    /** Identificador de la llamada al web service de tickets pendientes en {@link UtilsMaster.WSCall}. */
    private static final int IDENTIFICADOR_OBTENER_TICKETS_PENDIENTES = 0;

    /**
     * Search box; setupSearchView attaches this fragment as its listener only after okCallBack has
     * built a row.
     */
    @BindView(R.id.svactivos)
    SearchView _svActivos;

    /** Listview que contendra los tickets pendientes. */
    @BindView(R.id.rvlistado)
    ListView _rvListado;

    /** Arraylist que contendra todos los datos sobre los tickets pendientes. */
    private ArrayList<ServicioActivoModel> _servicioActivoModel = new ArrayList<>();

    /** Adapter del listview para los tickets pendientes. */
    private ServicioActivoAdapterLV _servicioActivoAdapter;

    /** Array que contiene los ids de los tecnicos hijos. */
    private ArrayList<Integer> _idsHijosTecnico = new ArrayList<>();

    CatalogosEstatusSubestatusWH _catalogosClass;

    /**
     * Set in onViewCreated to the host activity's android.app fragment manager.
     */
    FragmentManager _managercdialog;

    private PagosTecnicoPendientesFragment.OnFragmentInteractionListener mListener;

    /**
     * Becomes true once the request has been sent, so later visibility changes do not reload the
     * list.
     */
    private boolean _esFragmentVisible = false;

    /**
     * Filled from CatalogosEstatusSubestatusWH.listadoTicketsPendientes when loading starts in
     * setUserVisibleHint.
     */
    ArrayList<EstatusSubstatusModel> _catalogoEstatusSubestatus = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the lists, ids and the loaded flag across configuration
        // changes, so a rotation does not trigger another request.
        setRetainInstance(true);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // requireNonNull throws NullPointerException if no activity is attached at this point.
        _managercdialog = Objects.requireNonNull(getActivity()).getFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.activity_tickets_pendientes_d, container, false);
        // Locks the host activity to portrait each time the view is created.
        Objects.requireNonNull(getActivity()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // This context is later passed to the web call, the adapters and the
        // DatabaseFunctionsJelpSaas lookups.
        _ctx = view.getContext();

        // Obtiene el id del tecnico activo desde las shared preferences.
        _idTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id_p"));

        // Obtiene todos los ids de los tecnicos hijos a partir del id del tecnico logeado.
        _idsHijosTecnico = UtilsMaster.obtenerHijosTecnico(getActivity());

        // Binding must come before the replayed hint on the next line, since a response rebinds
        // _rvListado and sets up _svActivos.
        ButterKnife.bind(this, view);
        // Replays the current hint now that _idTecnico and the views are set, so a fragment
        // already visible at creation starts its load here.
        setUserVisibleHint(getUserVisibleHint());

        return view;
    }

    /**
     * Shows the search field expanded with a submit button and routes text events to this
     * fragment.
     */
    private void setupSearchView() {
        _svActivos.setIconifiedByDefault(false);
        _svActivos.setOnQueryTextListener(this);
        _svActivos.setSubmitButtonEnabled(true);
    }


    /**
     * Builds the form for the obtenTecnicoTicketsPendientes2 service: the technician id as text
     * and the child ids as a Gson JSON array, e.g. [3] becomes "[3]". WSCall answers through
     * okCallBack or errorCallBack with IDENTIFICADOR_OBTENER_TICKETS_PENDIENTES.
     */
    private void obtenTecnicoTicketsPendientes(int _idTecnico) {
        final FormBody.Builder _builder = new FormBody.Builder();
        _builder.add("ws_serv", "obtenTecnicoTicketsPendientes2");
        _builder.add("id_tecnico", String.valueOf(_idTecnico));
        _builder.add("ids_tecnicos_hijos", new Gson().toJson(_idsHijosTecnico));
        _builder.add("version", "v");

        final FormBody _body = _builder.build();
        final UtilsMaster.WSCall _callWSTicketsPendientes = new UtilsMaster.WSCall(_body, _ctx, this, IDENTIFICADOR_OBTENER_TICKETS_PENDIENTES);
        _callWSTicketsPendientes.execute(new String[]{"https://tickets-api.example/WS/03/appTecnicos/?"});

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView; filtering already runs on each text
        // change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The listener is attached only after okCallBack has set an adapter, so the adapter exists
        // whenever this runs.
        _servicioActivoAdapter.getFilter().filter(newText);

        return true;
    }

    /**
     * Single-method callback taking a Uri; mListener uses PagosTecnicoPendientesFragment's
     * interface instead.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // _esFragmentVisible is set only when a request was sent, so a call made while the id is
        // still 0 is retried later.
        if (isVisibleToUser && !_esFragmentVisible) {
            // Se obtienen los tickets pendientes del tecnico solo una vez.
            if(_idTecnico > 0) {
                // The request is sent before the catalog is loaded; both happen only on this first
                // visible pass with a positive id.
                obtenTecnicoTicketsPendientes(_idTecnico);

                // Carga todos los estatus y sus sub estatus de la clase CatalogosEstatusSubestatusWH.
                new CatalogosEstatusSubestatusWH();
                // The list comes from the static listadoTicketsPendientes, not from the instance
                // created on the line above.
                _catalogoEstatusSubestatus = CatalogosEstatusSubestatusWH.listadoTicketsPendientes();

                _esFragmentVisible = true;
            }
        }
    }

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        if(_identificador == IDENTIFICADOR_OBTENER_TICKETS_PENDIENTES) {
            try {
                // Unlike the active list, the in-memory list is not cleared first. New rows are
                // appended to whatever _servicioActivoModel already holds, and it is emptied only
                // in the empty-array branch.
                JSONArray _jsonArrayDatos = _data.getJSONArray("data");
                if (_jsonArrayDatos != null && _jsonArrayDatos.length() > 0) {
                    for (int i = 0; i < _jsonArrayDatos.length(); i++) {
                        JSONObject _dataObject = _jsonArrayDatos.getJSONObject(i);

                        // Status and substatus ids arrive as text and are parsed to int for the
                        // fixed-pair checks below. Non-numeric text throws NumberFormatException,
                        // which the JSONException catch does not handle.
                        final int _idStatus = Integer.parseInt(_dataObject.getString("id_status_ticket"));
                        final int _idSubstatus = Integer.parseInt(_dataObject.getString("id_substatus_ticket"));
                        final String _idTicket = _dataObject.getString("id_ticket");
                        final String _servicioServer = _dataObject.getString("dt_servicio");
                        String _comentario = "";
                        // _comentario takes vc_estatus_ticket_interno only when the key exists and
                        // isEmptyString reports it non-empty; otherwise it stays "". The same rule
                        // applies to vc_estatus_pedido_pieza below.
                        if(_dataObject.has("vc_estatus_ticket_interno") &&
                                !UtilsMaster.isEmptyString(_dataObject.getString("vc_estatus_ticket_interno"))) {
                            _comentario = _dataObject.getString("vc_estatus_ticket_interno");
                        }
                        String _estatusPedidoPieza = "";
                        if(_dataObject.has("vc_estatus_pedido_pieza") &&
                                !UtilsMaster.isEmptyString(_dataObject.getString("vc_estatus_pedido_pieza"))) {
                            _estatusPedidoPieza = _dataObject.getString("vc_estatus_pedido_pieza");
                        }
                        // The search key joins folio and external folio with a slash, e.g. "F100"
                        // and "EXT9" give "F100/EXT9".
                        final String _ticketFiltrarBusqueda =_dataObject.getString("vc_folio")+"/"+_dataObject.getString("vc_folio_externo");
                        final String _folioTicketExterno = _dataObject.getString("vc_folio_externo");
                        // id_negocio must be numeric text, or parseInt throws
                        // NumberFormatException.
                        final int _idNegocio = Integer.parseInt(_dataObject.getString("id_negocio"));
                        int _prioridad = 0;
                        if(_dataObject.has("i_prioridad")) {
                            // i_prioridad is optional and defaults to 0; when present it must be
                            // numeric, or getInt throws JSONException.
                            _prioridad = _dataObject.getInt("i_prioridad");
                        }
                        int _origenTicket = 0;
                        if(_dataObject.has("i_origen")) {
                            // i_origen is read as text and parsed, so "3" gives 3, while anything
                            // else, including "3.5", falls back to 0.
                            final String _origenFolio = _dataObject.getString("i_origen");
                            try {
                                _origenTicket = Integer.parseInt(_origenFolio);
                            } catch (NumberFormatException e) {
                                _origenTicket = 0;
                            }
                        }

                        // cliente is required; without it getJSONObject throws and parsing stops
                        // at this ticket.
                        final JSONObject _jsonObjectPv = _dataObject.getJSONObject("cliente");
                        final String _colonia = _jsonObjectPv.getString("vc_colonia");
                        final String _municipio = _jsonObjectPv.getString("vc_municipio");
                        final String _estado = _jsonObjectPv.getString("vc_estado");
                        // _pais stays empty when cliente has no vc_pais.
                        String _pais = "";
                        if(_jsonObjectPv.has("vc_pais")) {
                            _pais = _jsonObjectPv.getString("vc_pais");
                        }
                        String _direccionCompleta = "";
                        // The country id is read from the ticket object, not from cliente, but
                        // only when cliente has vc_pais. Otherwise it stays PAIS_MEXICO.
                        int _idPais = Constantes.PAIS_MEXICO;
                        if(_jsonObjectPv.has("vc_pais")) {
                            _idPais = _dataObject.getInt("id_pais");
                        }

                        // For PAIS_MEXICO the country is not shown. Any other country ends with
                        // ", " and the country name.
                        if(_idPais == Constantes.PAIS_MEXICO) {
                            _direccionCompleta = _colonia + "," + _municipio + ", "+_estado;
                        } else {
                            _direccionCompleta = _colonia + "," + _municipio + ", "+_estado +", " + _pais;
                        }

                        // Full name is vc_nombre and vc_apellido joined by one space.
                        final String _nombreCompleto = _jsonObjectPv.getString("vc_nombre") + " " +_jsonObjectPv.getString("vc_apellido");
                        final String _codigoPostal = _jsonObjectPv.getString("i_codigo_postal");

                        // These are defaults for the pair checks. "Pendiente" survives only in the
                        // two status-12 cases, because the last branch replaces both names.
                        String _nombreStatus = "Pendiente";
                        String _nombreSubstatus = "";

                        // Pairs (12,21), (12,22) and (14,28) get fixed names without a database
                        // read, e.g. status 12 with substatus 23 falls through to the catalog
                        // lookup.
                        if(_idStatus == 12 && _idSubstatus == 21) {
                            _nombreSubstatus = "Asesoría de ingeniería";
                        } else if(_idStatus == 12 && _idSubstatus == 22) {
                            _nombreSubstatus = "Requiere asistencia";
                        } else if(_idStatus == 14 && _idSubstatus == 28) {
                            _nombreStatus = "Análisis de solición";
                            _nombreSubstatus = "En diagnóstico en talle equipo en taller";
                        } else {
                            // Se obtienen los status y substatus relacionados a los tickets pendientes accediendo a la base de datos.
                            _nombreStatus = new DatabaseFunctionsJelpSaas(_ctx).obtenerStatus(String.valueOf(_idStatus));
                            _nombreSubstatus = new DatabaseFunctionsJelpSaas(_ctx).obtenerSubstatus(String.valueOf(_idSubstatus));
                        }


                        final int _idTecnicoTicket = _dataObject.getInt("id_tecnico");

                        final String _tipoPrimario = _dataObject.getString("vc_titulo");
                        // The builder holds only this ticket's title plus ", ", since it is
                        // emptied after each pass. lastIndexOf(",") below strips that suffix, e.g.
                        // "Revisión, " gives "Revisión".
                        _sbuilderServiciosNombre.append(_tipoPrimario + ", ");

                        // Se accede al objeto articulo.
                        final JSONObject _objectArticulo = _dataObject.getJSONObject("articulo");

                        final String _modelo = _objectArticulo.getString("vc_modelo");
                        final String _numeroSerie = _objectArticulo.getString("vc_numero_serie");
                        // dt_servicio is epoch seconds as text that must fit in an int. The long
                        // widening keeps the millisecond product from overflowing, e.g. "172800"
                        // gives 172800000 ms, shown as 03/01/1970 in UTC.
                        final long _s = Integer.parseInt(_servicioServer);

                        final Date _d = new Date(_s * 1000);
                        final SimpleDateFormat _sdf = new SimpleDateFormat("dd/MM/yyyy");

                        // Formatting uses the device's default time zone, so the day shown depends
                        // on where the device is set.
                        _sdf.setTimeZone(TimeZone.getDefault());

                        final String _dateParsed = _sdf.format(_d);

                        // Se compara la fecha parseada obtenida del servidor con la fecha actual.
                        if(_dateParsed.equals(new UtilsMaster().obtenerFecha())) {
                            // _flagHoy becomes 1 only on an exact string match with obtenerFecha,
                            // so both must use the dd/MM/yyyy form.
                            _flagHoy = 1;
                        }


                        // Same positional fields as the active list, plus _comentario and
                        // _estatusPedidoPieza between the external folio and the ticket
                        // technician; the status id is passed back as text.
                        _servicioActivoModel.add(new ServicioActivoModel(_sbuilderServiciosNombre.toString().substring(0, _sbuilderServiciosNombre.lastIndexOf(",")),
                                _dateParsed,
                                "$ IVA incluido",
                                _colonia + " " + _municipio + " CP " + _codigoPostal,
                                String.valueOf(_idStatus),
                                _nombreStatus,
                                _nombreSubstatus,
                                _idTicket,
                                _ticketFiltrarBusqueda,
                                _flagHoy,
                                _nombreCompleto,
                                _direccionCompleta,
                                _modelo,
                                _numeroSerie,
                                _idNegocio,
                                _folioTicketExterno,
                                _comentario,
                                _estatusPedidoPieza,
                                _idTecnicoTicket,
                                _origenTicket,
                                _prioridad));

                        // The adapter is recreated over the growing list after every ticket, so
                        // rows parsed before a failing one stay visible.
                        _servicioActivoAdapter = new ServicioActivoAdapterLV(_ctx, _servicioActivoModel, getActivity());

                        // Runs once per row; repeating it only re-applies the same settings and
                        // listener.
                        setupSearchView();

                        _rvListado.setAdapter(_servicioActivoAdapter);

                        // Resetting both per-row values keeps one ticket's title and today flag
                        // from carrying into the next.
                        _sbuilderServiciosNombre.setLength(0);
                        _flagHoy = 0;
                    }
                } else {
                    // Si el arreglo llega vacio, se deja vacio el listview tambien.
                    _servicioActivoModel.clear();
                    _servicioActivoAdapter = new ServicioActivoAdapterLV(_ctx, _servicioActivoModel, getActivity());
                    // With an empty array, the cleared list gets an empty adapter so the ListView
                    // shows nothing.
                    _rvListado.setAdapter(_servicioActivoAdapter);
                    _flagHoy = 0;
                }
            } catch (JSONException e) {
                // A parse error stops the loop; tickets already appended stay listed, and later
                // ones in the response are skipped.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        if(_identificador == IDENTIFICADOR_OBTENER_TICKETS_PENDIENTES) {
            // Failures are only logged. _esFragmentVisible is already true, so becoming visible
            // again does not resend the request.
            Log.i("ERR_OBTENER", _dataResponse);
        }
    }
}
