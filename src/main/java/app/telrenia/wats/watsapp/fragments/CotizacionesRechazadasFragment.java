/*
 * Lists the current technician's quotes of type 4 in a RecyclerView. onCreateView binds the views,
 * reads the ids from user preferences and calls obtenerCotizacionesTecnico. That method empties
 * _cotizacionesModel and posts a form through UtilsMaster.WSCall with this fragment as the
 * callback. okCallBack appends one CotizacionesModel per entry of the reply's "data" array and
 * attaches a new ListadoCotizacionesAdapter over that list. The retained instance keeps the list
 * across view rebuilds, and onDestroyView unbinds the RecyclerView field, leaving it null.
 */
package app.telrenia.wats.watsapp.fragments;

import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.ListadoCotizacionesAdapter;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.CotizacionesModel;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the service reply through CallBackInterface; okCallBack and errorCallBack get back the
 * identifier given to WSCall.
 */
public class CotizacionesRechazadasFragment extends Fragment implements CallBackInterface {
    /**
     * Set by ButterKnife.bind in onCreateView and set to null by the unbind in onDestroyView;
     * okCallBack checks it before use.
     */
    @BindView(R.id.rvcotizacionestecnico) RecyclerView _rvCotizacionesTecnico;
    FragmentManager _managercdialog;
    private Context _ctx;
    private int _idTecnico;
    /**
     * Holds the "user_id_c_tecnico" preference, which is sent as id_c_tecnico.
     */
    private int _idCTecnico;
    /**
     * Declaramos el elemento para utilizar el modelo como elemento referente del Recycler
     */
    ArrayList<CotizacionesModel> _cotizacionesModel;
    ListadoCotizacionesAdapter _cotizacionesAdapter;
    /**
     * Tag for this fragment's single request; replies with any other value are ignored.
     */
    private static final int IDENTIFICADOR_OBTENER_COTIZACIONES_TECNICO = 0;
    FormBody.Builder _formBuilder;
    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    private Unbinder _unbinder;
    public CotizacionesRechazadasFragment() {
        // Holds the form fields for a request. A fresh builder replaces it before each request,
        // so each build() only carries that request's fields.
        _formBuilder = new FormBody.Builder();
        // This list is created once and cleared before each request, so a response does not
        // append its items to earlier ones.
        _cotizacionesModel = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the instance across configuration changes, so the constructor does not run again
        // and the list and ids survive while the view is rebuilt.
        this.setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding throws IllegalStateException if unbound twice; the null check and reset make
        // a repeated onDestroyView harmless.
        if (_unbinder != null) {
            _unbinder.unbind();
            _unbinder = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _managercdialog = getActivity().getFragmentManager();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listado_cotizaciones, container, false);
        // Forces portrait on the host activity each time this view is created.
        getActivity().setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        _ctx =  view.getContext();
        // Must run before setupRecycler, which needs _rvCotizacionesTecnico; ButterKnife throws if
        // the layout has no R.id.rvcotizacionestecnico.
        _unbinder = ButterKnife.bind(this,view);
        // Both preference values must be decimal integer strings, or parseInt throws
        // NumberFormatException, which this method does not catch.
        _idTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id_p"));
        _idCTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id_c_tecnico"));
        new UtilsMaster().setupRecycler(_rvCotizacionesTecnico,1,_ctx);
        // Runs on each view creation, so every view rebuild empties the list and requests it
        // again.
        obtenerCotizacionesTecnico(_idCTecnico);
        return view;
    }
    /**
     * Solicita al servicio las cotizaciones rechazadas (tipo 4) del técnico.
     * @param _idCTecnico
     */
    private void obtenerCotizacionesTecnico(int _idCTecnico) {
        _formBuilder = new FormBody.Builder();
        _cotizacionesModel.clear();
        _formBuilder.add("ws_serv","obtenerCotizacionesTecnico");
        _formBuilder.add("id_c_tecnico",String.valueOf(_idCTecnico));
        // tipo selects which quotes the service returns; here it is always 4.
        _formBuilder.add("tipo","4");
        FormBody form = _formBuilder.build();
        // The identifier given here comes back as _identificador in okCallBack and errorCallBack.
        new UtilsMaster.WSCall(form,_ctx,CotizacionesRechazadasFragment.this,CotizacionesRechazadasFragment.IDENTIFICADOR_OBTENER_COTIZACIONES_TECNICO).execute("https://backend.example/WS/03/appTecnicos/?");
    }
    /**
     * Convierte la respuesta del servicio en modelos y los muestra en el Recycler.
     * @param _data
     */
    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        try {
            // Replies tagged with another identifier change nothing.
            if(_identificador == CotizacionesRechazadasFragment.IDENTIFICADOR_OBTENER_COTIZACIONES_TECNICO){
                if (_data != null) {
                    // length() counts keys, so an empty object {} adds nothing and leaves the
                    // current adapter in place.
                    if (_data.length() > 0) {
                        // There is no clear() here: items are appended to the list that
                        // obtenerCotizacionesTecnico emptied when the request went out. A missing
                        // or non-array "data" throws before anything is added.
                        JSONArray array_data = _data.getJSONArray("data");
                        int _statusCotizacion;
                        float _manoObraMin, _manoObraMax, _materialMin, _materialMax;
                        // l is read once; an empty array leaves the list empty and still sets an
                        // adapter with no rows.
                        for (int i = 0, l = array_data.length(); i < l; i++) {
                            JSONObject _objCotizacion = array_data.getJSONObject(i);
                            // Numbers arrive as strings. A non-numeric value throws
                            // NumberFormatException, which the catch below handles.
                            _statusCotizacion = Integer.parseInt(_objCotizacion.getString("i_status"));
                            // Amounts are parsed as float first; for example "250.75" becomes
                            // 250.75f.
                            _manoObraMin = Float.parseFloat(_objCotizacion.getString("f_mano_obra_min"));
                            _manoObraMax = Float.parseFloat(_objCotizacion.getString("f_mano_obra_max"));
                            _materialMin = Float.parseFloat(_objCotizacion.getString("f_material_min"));
                            _materialMax = Float.parseFloat(_objCotizacion.getString("f_material_max"));
                            // The nested "cotizacion" object holds the client and service details.
                            // If it is missing, getJSONObject throws and parsing stops: earlier
                            // items stay in the list, but no new adapter is set.
                            JSONObject _objCotizacionTemp = _objCotizacion.getJSONObject("cotizacion");
                            String _servicio = _objCotizacionTemp.getString("vc_servicio");
                            String _modelo = _objCotizacionTemp.getString("vc_modelo");
                            float _cantidad = Float.parseFloat(_objCotizacionTemp.getString("f_cantidad"));
                            // Each key must be present or getString throws; a value that
                            // isEmptyString reports empty is stored as "".
                            String _descripcion = UtilsMaster.isEmptyString(_objCotizacionTemp.getString("txt_descripcion_servicio")) ? "" : _objCotizacionTemp.getString("txt_descripcion_servicio");
                            String _nombrePersona = UtilsMaster.isEmptyString(_objCotizacionTemp.getString("vc_nombre")) ? "" : _objCotizacionTemp.getString("vc_nombre");
                            String _colonia = UtilsMaster.isEmptyString(_objCotizacionTemp.getString("vc_colonia")) ? "" : _objCotizacionTemp.getString("vc_colonia");
                            // An empty postal code becomes 0 without calling parseInt; a
                            // non-empty, non-numeric value throws and stops parsing.
                            int _cp = UtilsMaster.isEmptyString(_objCotizacionTemp.getString("i_codigo_postal")) ? 0 : Integer.parseInt(_objCotizacionTemp.getString("i_codigo_postal"));
                            String _ciudad = UtilsMaster.isEmptyString(_objCotizacionTemp.getString("vc_ciudad")) ? "" : _objCotizacionTemp.getString("vc_ciudad");
                            String _estado = UtilsMaster.isEmptyString(_objCotizacionTemp.getString("vc_estado")) ? "" : _objCotizacionTemp.getString("vc_estado");
                            CotizacionesModel _cotizacionesModelTemp = new CotizacionesModel();
                            _cotizacionesModelTemp.set_vcNombre(_nombrePersona);
                            _cotizacionesModelTemp.set_descripcion(_descripcion);
                            _cotizacionesModelTemp.set_iStatus(_statusCotizacion);
                            _cotizacionesModelTemp.set_servicio(_servicio);
                            _cotizacionesModelTemp.set_modelo(_modelo);
                            _cotizacionesModelTemp.set_cantidad(_cantidad);
                            // The amounts are stored in the form convertirFloatToDinero returns,
                            // not as the parsed floats.
                            _cotizacionesModelTemp.set_materialMin(UtilsMaster.convertirFloatToDinero(_materialMin));
                            _cotizacionesModelTemp.set_materialMax(UtilsMaster.convertirFloatToDinero(_materialMax));
                            _cotizacionesModelTemp.set_moMin(UtilsMaster.convertirFloatToDinero(_manoObraMin));
                            _cotizacionesModelTemp.set_moMax(UtilsMaster.convertirFloatToDinero(_manoObraMax));
                            _cotizacionesModelTemp.set_cp(_cp);
                            _cotizacionesModelTemp.set_vcColonia(_colonia);
                            _cotizacionesModelTemp.set_vcCiudad(_ciudad);
                            _cotizacionesModelTemp.set_vcEstado(_estado);
                            _cotizacionesModel.add(_cotizacionesModelTemp);
                        }
                        // A new adapter is built over the whole list on every
                        // response.
                        _cotizacionesAdapter = new ListadoCotizacionesAdapter(_ctx, _cotizacionesModel);
                        // After onDestroyView this field is null, so a late reply builds the
                        // adapter but attaches it to nothing.
                        if (_rvCotizacionesTecnico != null) {
                            _rvCotizacionesTecnico.setAdapter(_cotizacionesAdapter);
                        }

                    }

                }
            }
        }catch(JSONException | NumberFormatException e){
            // JSON and number errors are only printed as a stack trace; nothing is shown on
            // screen.
            e.printStackTrace();
        }
    }

    /**
     * Empty body: a failed call leaves the list and the RecyclerView as they are.
     */
    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {

    }
}
