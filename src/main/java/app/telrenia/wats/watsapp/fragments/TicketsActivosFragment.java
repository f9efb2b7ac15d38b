/*
 * Loads the logged-in technician's active tickets from the web service and shows them in a
 * searchable list. onCreateView reads the technician id and the child technician ids, binds the
 * views and, when the id is positive, sends the request through UtilsMaster.WSCall with this
 * fragment as the callback. okCallBack empties the local SQLite table of active tickets and turns
 * each JSON ticket into a ServicioActivoModel. It stores the same row locally and rebinds the
 * ListView adapter, while onQueryTextChange forwards the typed text to that adapter's filter.
 * _sbuilderServiciosNombre and _flagHoy are per-row scratch state that each loop pass resets at
 * its end.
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
import android.view.animation.Animation;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.ResearchDataAdapter;
import app.telrenia.wats.watsapp.adapters.ServicioActivoAdapterLV;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.ServicioActivoModel;
import app.telrenia.wats.watsapp.sqlite.DatabaseFunctionsJelpSaas;
import app.telrenia.wats.watsapp.utils.Constantes;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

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
 * Implements CallBackInterface to receive the result of the tickets request and
 * SearchView.OnQueryTextListener to filter the list as text is typed.
 */
public class TicketsActivosFragment extends Fragment implements CallBackInterface,
        SearchView.OnQueryTextListener {

    /** Contexto del activity. */
    private Context _ctx;

    /**
     * Set in onViewCreated to the host activity's android.app fragment manager, not the androidx
     * one this fragment is attached through.
     */
    FragmentManager _managercdialog;

    /** Adapter del listview para los servicios activos. */
    private ServicioActivoAdapterLV _servicioActivoAdapter;

    /**
     * Search box for the list; setupSearchView attaches this fragment as its listener only after
     * okCallBack has built at least one row.
     */
    @BindView(R.id.svactivos)
    SearchView _svActivos;

    /** Listview que contendra los servicios activos. */
    @BindView(R.id.rvlistado)
    ListView _rvListado;

    /** Animacion de fade in. */
    private Animation _fadeIn;

    /** Identificador del tecnico. */
    private int _idTecnico = 0;

    /** Flag que indica si el ticket es de hoy. */
    private int _flagHoy = 0;

    /** Cantidad de mensajes no leidos. */
    private int _cantidadMensajesNoLeidos = 0;

    /** Stringbuilder que contendra los nombres de los servicios separados por comas. */
    StringBuilder _sbuilderServiciosNombre = new StringBuilder();

    /** Identificador de la llamada al web service de tickets activos en {@link UtilsMaster.WSCall}. */
    private static final int IDENTIFICADOR_OBTENER_TICKETS_ACTIVOS = 0;

    /** Arraylist que contendra todos los datos sobre los servicios activos. */
    private ArrayList<ServicioActivoModel> _servicioActivoModel = new ArrayList<>();

    private ArrayList<ServicioActivoModel> _listadoTicketsActivos = new ArrayList<>();

    private ArrayList<ServicioActivoModel> _ticketsActivos = new ArrayList<>();

    private ResearchDataAdapter _preguntasRespuestasAdapterResearch;

    /** Array que contiene los ids de los tecnicos hijos. */
    private ArrayList<Integer> _idsHijosTecnico = new ArrayList<>();

    private PagosTecnicoPendientesFragment.OnFragmentInteractionListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the lists, ids and adapter in memory across configuration
        // changes instead of recreating the fragment.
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
        final View view = inflater.inflate(R.layout.activity_tickets_activos, container, false);
        // Locks the host activity to portrait every time this view is created.
        Objects.requireNonNull(getActivity()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // This context is the one later passed to the web call, the adapters and every
        // DatabaseFunctionsJelpSaas instance.
        _ctx = view.getContext();

        // Obtiene el id del tecnico activo desde las shared preferences.
        _idTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id_p"));

        // Obtiene todos los ids de los tecnicos hijos a partir del id del tecnico logeado.
        _idsHijosTecnico = UtilsMaster.obtenerHijosTecnico(getActivity());

        // The views are bound before the request below is sent, because okCallBack writes to
        // _rvListado and calls setupSearchView on _svActivos.
        ButterKnife.bind(this, view);

        // A non-positive id sends nothing and leaves the list without an adapter. The preference
        // must hold integer text, or parseInt above throws NumberFormatException.
        if(_idTecnico > 0) {
            obtenTecnicoTicketsActivos(_idTecnico);
        }

        return view;
    }

    /**
     * Shows the search field expanded with a submit button and routes its text events to
     * onQueryTextSubmit and onQueryTextChange below.
     */
    private void setupSearchView() {
        _svActivos.setIconifiedByDefault(false);
        _svActivos.setOnQueryTextListener(this);
        _svActivos.setSubmitButtonEnabled(true);
    }

    /**
     * Builds the form for the obtenTecnicoTicketsActivos2 service: the technician id as text and
     * the child ids serialized by Gson as a JSON array, e.g. [15, 22] becomes "[15,22]". WSCall
     * reports back to okCallBack or errorCallBack with IDENTIFICADOR_OBTENER_TICKETS_ACTIVOS.
     */
    private void obtenTecnicoTicketsActivos(int _idTecnico) {
        final FormBody.Builder _builder = new FormBody.Builder();
        _builder.add("ws_serv", "obtenTecnicoTicketsActivos2");
        _builder.add("id_tecnico", String.valueOf(_idTecnico));
        _builder.add("ids_tecnicos_hijos", new Gson().toJson(_idsHijosTecnico));
        _builder.add("version", "v");

        final FormBody _body = _builder.build();
        final UtilsMaster.WSCall _callWSTicketsActivos = new UtilsMaster.WSCall(_body, _ctx, this, IDENTIFICADOR_OBTENER_TICKETS_ACTIVOS);
        _callWSTicketsActivos.execute(new String[]{"https://tickets-api.example/WS/03/appTecnicos/?"});
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView handle submit itself; filtering already happens on
        // every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The listener is attached only in okCallBack after an adapter has been set, so
        // _servicioActivoAdapter is non-null whenever this runs.
        _servicioActivoAdapter.getFilter().filter(newText);
        return true;
    }

    /**
     * Single-method callback taking a Uri; mListener is typed with the same-named interface of
     * PagosTecnicoPendientesFragment, not this one.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only delegates: unlike TicketsPendientesFragment, this fragment starts loading from
        // onCreateView rather than from visibility changes.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        // Only the active-tickets request id is handled; any other id is ignored.
        if(_identificador == IDENTIFICADOR_OBTENER_TICKETS_ACTIVOS) {
            try {
                // getJSONArray throws JSONException when data is missing or not an array, which
                // jumps to the catch before the local table is cleared.
                JSONArray _jsonArrayDatos = _data.getJSONArray("data");
                // The local table holds this load only, as after login.
                new DatabaseFunctionsJelpSaas(_ctx).eliminarTicketsActivos();
                // The in-memory list is cleared too, so each response replaces the earlier rows
                // instead of adding to them.
                _servicioActivoModel.clear();
                if (_jsonArrayDatos != null && _jsonArrayDatos.length() > 0) {
                    for (int i = 0; i < _jsonArrayDatos.length(); i++) {
                        JSONObject _dataObject = _jsonArrayDatos.getJSONObject(i);

                        final String _idStatus = _dataObject.getString("id_status_ticket");
                        final String _idSubstatus = _dataObject.getString("id_substatus_ticket");
                        final String _idTicket = _dataObject.getString("id_ticket");
                        final String _servicioServer = _dataObject.getString("dt_servicio");
                        // The search key joins folio and external folio with a slash, e.g. "F100"
                        // and "EXT9" give "F100/EXT9".
                        final String _ticketFiltrarBusqueda =_dataObject.getString("vc_folio")+"/"+_dataObject.getString("vc_folio_externo");
                        final String _folioTicketExterno = _dataObject.getString("vc_folio_externo");
                        // id_negocio is read as text and must be numeric; otherwise parseInt
                        // throws NumberFormatException, which the JSONException catch does not
                        // handle.
                        final int _idNegocio = Integer.parseInt(_dataObject.getString("id_negocio"));
                        int _prioridad = 0;
                        if(_dataObject.has("i_prioridad")) {
                            // i_prioridad is optional and defaults to 0; when present it must be
                            // numeric, or getInt throws JSONException.
                            _prioridad = _dataObject.getInt("i_prioridad");
                        }
                        int _origenTicket = 0;
                        if(_dataObject.has("i_origen")) {
                            // optInt also falls back to 0 when i_origen is present but not
                            // numeric.
                            _origenTicket = _dataObject.optInt("i_origen", 0);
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
                        int _idPais = Constantes.PAIS_MEXICO;
                        // The country id is read from the ticket object, not from cliente, but
                        // only when cliente has vc_pais. Otherwise it stays PAIS_MEXICO.
                        if(_jsonObjectPv.has("vc_pais")) {
                            _idPais = _dataObject.getInt("id_pais");
                        }

                        // For PAIS_MEXICO the address has no country: "A,B, C". Any other country
                        // gets ", " and the country name: "A,B, C, D".
                        if(_idPais == Constantes.PAIS_MEXICO) {
                            _direccionCompleta = _colonia + "," + _municipio + ", "+_estado;
                        } else {
                            _direccionCompleta = _colonia + "," + _municipio + ", "+_estado +", " + _pais;
                        }

                        // Full name is vc_nombre and vc_apellido joined by one space.
                        final String _nombreCompleto = _jsonObjectPv.getString("vc_nombre") + " " +_jsonObjectPv.getString("vc_apellido");
                        final String _codigoPostal = _jsonObjectPv.getString("i_codigo_postal");

                        // Status and substatus names come from the local catalog by id; each
                        // lookup creates its own DatabaseFunctionsJelpSaas.
                        final String _nombreStatus = new DatabaseFunctionsJelpSaas(_ctx).obtenerStatus(_idStatus);
                        final String _nombreSubstatus = new DatabaseFunctionsJelpSaas(_ctx).obtenerSubstatus(_idSubstatus);

                        final int _idTecnicoTicket = _dataObject.getInt("id_tecnico");

                        final String _tipoPrimario = _dataObject.getString("vc_titulo");
                        // The builder holds only this ticket's title plus ", " because it is
                        // emptied at the end of each pass. lastIndexOf(",") in the constructor
                        // call then strips that suffix, e.g. "Instalación, " gives "Instalación",
                        // even when the title contains a comma itself.
                        _sbuilderServiciosNombre.append(_tipoPrimario + ", ");

                        // Se accede al objeto articulo.
                        final JSONObject _objectArticulo = _dataObject.getJSONObject("articulo");

                        final String _modelo = _objectArticulo.getString("vc_modelo");
                        final String _numeroSerie = _objectArticulo.getString("vc_numero_serie");
                        // dt_servicio is epoch seconds as text and must fit in an int. It is
                        // widened to long, so the multiplication to milliseconds cannot overflow,
                        // e.g. "86400" gives 86400000 ms, formatted as 02/01/1970 in UTC.
                        final long _s = Integer.parseInt(_servicioServer);

                        final Date _d = new Date(_s * 1000);
                        // A new formatter is made for each row. It uses the device's default time
                        // zone, so the same timestamp can fall on a different day on devices in
                        // other zones.
                        final SimpleDateFormat _sdf = new SimpleDateFormat("dd/MM/yyyy");

                        _sdf.setTimeZone(TimeZone.getDefault());

                        final String _dateParsed = _sdf.format(_d);

                        // Se compara la fecha parseada obtenida del servidor con la fecha actual.
                        if(_dateParsed.equals(new UtilsMaster().obtenerFecha())) {
                            _flagHoy = 1;
                        }

                        // Arguments are positional. The price text is a fixed label, and the short
                        // address is colonia, municipio and "CP" with the postal code, e.g.
                        // "Centro Norte CP 12345".
                        _servicioActivoModel.add(new ServicioActivoModel(_sbuilderServiciosNombre.toString().substring(0, _sbuilderServiciosNombre.lastIndexOf(",")),
                                _dateParsed,
                                "$ IVA incluido",
                                _colonia + " " + _municipio + " CP " + _codigoPostal,
                                _idStatus,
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
                                _idTecnicoTicket,
                                _origenTicket,
                                _prioridad));
                        // Each row is also written to the table cleared above. It uses the raw
                        // title rather than the trimmed builder text, and leaves out model,
                        // serial, external folio, ticket technician, origin and priority.
                        new DatabaseFunctionsJelpSaas(_ctx).insertarServiciosActivos(_idTicket, _tipoPrimario, _ticketFiltrarBusqueda, _dateParsed, "$ IVA incluido",
                                _colonia + " " + _municipio + " CP " + _codigoPostal, _idStatus, _nombreStatus, _nombreSubstatus, _flagHoy, _nombreCompleto, _direccionCompleta, _idNegocio);

                        // A fresh adapter over the whole list so far is set after every row, so
                        // the ListView shows every row parsed up to this point even if a later one
                        // throws.
                        _servicioActivoAdapter = new ServicioActivoAdapterLV(_ctx, _servicioActivoModel, getActivity());
                        _rvListado.setAdapter(_servicioActivoAdapter);

                        // Resetting both per-row values keeps one ticket's title and today flag
                        // from carrying into the next.
                        _sbuilderServiciosNombre.setLength(0);
                        _flagHoy = 0;

                        // Runs once per row; repeating it only re-applies the same settings and
                        // listener.
                        setupSearchView();

                        // Se vuelve a setear a true el filtro en el listview.
                        _rvListado.setTextFilterEnabled(true);
                    }
                } else {
                    // Si el arreglo llega vacio, se deja vacio el listview tambien.
                    _servicioActivoModel.clear();
                    // With an empty array the ListView gets an empty adapter, and the local table,
                    // cleared above, stays empty.
                    _servicioActivoAdapter = new ServicioActivoAdapterLV(_ctx, _servicioActivoModel, getActivity());
                    _rvListado.setAdapter(_servicioActivoAdapter);
                    _flagHoy = 0;
                }
            } catch (JSONException e) {
                // On a parse error, the rows already added stay in the list and the local table,
                // and later tickets in the same response are dropped.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        if(_identificador == IDENTIFICADOR_OBTENER_TICKETS_ACTIVOS) {
            // Failures are only logged with the raw response text; the list keeps whatever it
            // showed before.
            Log.i("ERR_OBTENER", _dataResponse);
        }
    }
}
