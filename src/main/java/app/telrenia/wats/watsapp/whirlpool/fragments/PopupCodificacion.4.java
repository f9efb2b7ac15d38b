package app.telrenia.wats.watsapp.whirlpool.fragments;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.ListadoModelosArticuloAdapter;
import app.telrenia.wats.watsapp.interfaces.CallBackInterfaceItem;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerComponenteCondicionWH;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerCondicionModoFallaWH;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerGenerico;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerLineaProductoServicioWH;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerTipoServicioComponenteWH;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerTipoServicioWH;
import app.telrenia.wats.watsapp.whirlpool.models.ComponenteCondicionWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.CondicionModoFallaWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.LineaProductoServicioWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.PosicionesModel;
import app.telrenia.wats.watsapp.whirlpool.models.ServiciosModel;
import app.telrenia.wats.watsapp.whirlpool.models.TipoServicioComponenteWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.TipoServicioWHModel;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PopupCodificacion extends DialogFragment implements CallBackInterfaceItem, AdapterSpinnerGenerico.ActivityCommunicatorSpinner, ListadoModelosArticuloAdapter.ActivityCommunicatorObjetos {

    private Context _ctx;
    private int _idServicio = 0;
    private String _idServicioWH = "";
    private int _idWHServicio = 0;
    @BindView(R.id.et_causa)
    EditText _etCausa;
    @BindView(R.id.et_problema)
    EditText _etProblema;
    @BindView(R.id.et_solucion)
    EditText _etSolucion;
    @BindView(R.id.llcontenedor_items_posiciones)
    LinearLayout _llContenedorItemsPosiciones;
    @BindView(R.id.sp_categoria_producto)
    Spinner _spCategoriaProducto;
    @BindView(R.id.sp_componente)
    Spinner _spComponente;
    @BindView(R.id.sp_condicion)
    Spinner _spCondicion;
    @BindView(R.id.sp_modo_falla)
    Spinner _spModoFalla;
    @BindView(R.id.sp_servicio_agregar)
    Spinner _spServicioAgregar;
    @BindView(R.id.sp_substatus_ticket)
    Spinner _spSubstatusTicket;
    @BindView(R.id.sp_tipo_servicio)
    Spinner _spTipoServicio;
    private ImageView _btnEliminarServicio;
    private TextView _tvDescripcionServicio;
    private TextView _tvIdServicio;
    private TextView _tvIdServicioWH;
    private TextView _tvIdWHServicio;
    private ArrayList<ItemsSpinnerGenericoModel> _lineaProducto  = new ArrayList<>();
    private ArrayList<ItemsSpinnerGenericoModel> _substatus = new ArrayList<>();
    private ArrayList<TipoServicioWHModel> _tipoServicioWHModel = new ArrayList<>();
    private ArrayList<TipoServicioComponenteWHModel> _tipoServicioComponenteWHModel = new ArrayList<>();
    private ArrayList<LineaProductoServicioWHModel> _lineaProductoServicioWHModel = new ArrayList<>();
    private ArrayList<ComponenteCondicionWHModel> _componenteCondicionWHModel = new ArrayList<>();
    private ArrayList<CondicionModoFallaWHModel> _condicionModoFallaWHModel = new ArrayList<>();
    private ArrayList<ServiciosModel> _serviciosModel = new ArrayList<>();
    private AdapterSpinnerLineaProductoServicioWH _adapterLineaProductoServicioWH;
    private AdapterSpinnerTipoServicioWH _adapterTipoServicioWH;
    private AdapterSpinnerTipoServicioComponenteWH _adapterTipoServicioComponenteWH;
    private AdapterSpinnerComponenteCondicionWH _adapterComponenteCondicionWH;
    private AdapterSpinnerCondicionModoFallaWH _adapterCondicionModoFallaWH;
    private int _idLineaProducto = 0;
    private String _idPosicionWH = "";
    private String _idPositionGuidWH = "";

    /**
     * Rebuilds the dialog from a saved coding. Each listado_* field and "codificacion" arrive as
     * JSON text inside a string, so each is parsed a second time. A single try covers every step,
     * so the first missing key or bad value stops the rest, and anything already assigned or added
     * stays as it is.
     */
    private void cargaCodificacionDesdeDB(JsonObject jsonObject){
        try{

            // The service list is reset on every load, so entries from an earlier load do not
            // carry over.
            _serviciosModel = new ArrayList<>();
            // get() returns null for a missing key, so an absent listado_servicio ends the load
            // before any spinner gets a new adapter.
            String listado_servicio = jsonObject.get("listado_servicio").getAsString();
            JsonArray objeto = new JsonParser().parse(listado_servicio).getAsJsonArray();
            List<LineaProductoServicioWHModel> lst = new Gson().fromJson(objeto, ArrayList.class);
            _lineaProductoServicioWHModel = new ArrayList<LineaProductoServicioWHModel>(lst.size());
            _lineaProductoServicioWHModel.addAll(lst);
            _adapterLineaProductoServicioWH = new AdapterSpinnerLineaProductoServicioWH(_ctx, _lineaProductoServicioWHModel);
            _spServicioAgregar.setAdapter(_adapterLineaProductoServicioWH);

            // The service-type list is replaced, not appended to, so its indexes restart at 0 and
            // the spinner selection below lines up with them.
            String listado_tipo_servicio = jsonObject.get("listado_tipo_servicio").getAsString();
            JSONArray objeto_tipo_servicio = new JSONArray(listado_tipo_servicio);
            _tipoServicioWHModel = new ArrayList<>();
            for(int i=0;i<objeto_tipo_servicio.length();i++){
                // The final argument stores each entry's position in the source array, which is
                // also its index in the spinner's list. The component, condition and failure-mode
                // lists below follow the same rule.
                _tipoServicioWHModel.add(new TipoServicioWHModel(objeto_tipo_servicio.getJSONObject(i).getInt("id_wh_servicio_tipo_servicio"),
                        objeto_tipo_servicio.getJSONObject(i).getInt("id_wh_tipo_servicio"),
                        objeto_tipo_servicio.getJSONObject(i).getString("id_tipo_servicio_wh"),
                        objeto_tipo_servicio.getJSONObject(i).getString("vc_tipo_servicio_wh"),
                        i));
            }
            _adapterTipoServicioWH = new AdapterSpinnerTipoServicioWH(_ctx, _tipoServicioWHModel);
            _spTipoServicio.setAdapter(_adapterTipoServicioWH);

            String listado_componente = jsonObject.get("listado_componente").getAsString();
            Log.i("listado_componente", listado_componente);
            JSONArray objeto_listado_componente = new JSONArray(listado_componente);
            _tipoServicioComponenteWHModel = new ArrayList<>();
            for(int i=0;i<objeto_listado_componente.length();i++){
                _tipoServicioComponenteWHModel.add(new TipoServicioComponenteWHModel(objeto_listado_componente.getJSONObject(i).getInt("id_wh_tipo_servicio_componente"),
                        objeto_listado_componente.getJSONObject(i).getInt("id_wh_componente"),
                        objeto_listado_componente.getJSONObject(i).getString("id_componente_wh"),
                        objeto_listado_componente.getJSONObject(i).getString("vc_componente_wh"),
                        i));
            }
            _adapterTipoServicioComponenteWH = new AdapterSpinnerTipoServicioComponenteWH(_ctx, _tipoServicioComponenteWHModel);
            _spComponente.setAdapter(_adapterTipoServicioComponenteWH);

            String listado_condicion = jsonObject.get("listado_condicion").getAsString();
            JSONArray objeto_listado_condicion = new JSONArray(listado_condicion);
            _componenteCondicionWHModel = new ArrayList<>();
            for(int i=0;i<objeto_listado_condicion.length();i++){
                _componenteCondicionWHModel.add(new ComponenteCondicionWHModel(objeto_listado_condicion.getJSONObject(i).getInt("id_wh_componente_condicion"),
                        objeto_listado_condicion.getJSONObject(i).getInt("id_wh_condicion"),
                        objeto_listado_condicion.getJSONObject(i).getString("id_condicion_wh"),
                        objeto_listado_condicion.getJSONObject(i).getString("vc_condicion_wh"),
                        i));
            }
            _adapterComponenteCondicionWH = new AdapterSpinnerComponenteCondicionWH(_ctx, _componenteCondicionWHModel);
            _spCondicion.setAdapter(_adapterComponenteCondicionWH);

            String listado_modo_falla = jsonObject.get("listado_modo_falla").getAsString();
            JSONArray objeto_listado_modo_falla = new JSONArray(listado_modo_falla);
            _condicionModoFallaWHModel = new ArrayList<>();
            for(int i=0;i<objeto_listado_modo_falla.length();i++){
                _condicionModoFallaWHModel.add(new CondicionModoFallaWHModel(objeto_listado_modo_falla.getJSONObject(i).getInt("id_wh_condicion_modo_falla"),
                        objeto_listado_modo_falla.getJSONObject(i).getInt("id_wh_modo_falla"),
                        objeto_listado_modo_falla.getJSONObject(i).getString("id_modo_falla_wh"),
                        objeto_listado_modo_falla.getJSONObject(i).getString("vc_modo_falla_wh"),
                        i));
            }
            _adapterCondicionModoFallaWH = new AdapterSpinnerCondicionModoFallaWH(_ctx, _condicionModoFallaWHModel);
            _spModoFalla.setAdapter(_adapterCondicionModoFallaWH);

            String codificacion = jsonObject.get("codificacion").getAsString();
            JsonObject objeto_codificacion = new JsonParser().parse(codificacion).getAsJsonObject();
            Log.i("COD_1", "MENSAJE");
            // Gson getAsInt also accepts a numeric string, so "12" and 12 give the same id.
            _idLineaProducto = objeto_codificacion.get("id_linea_producto").getAsInt();
            // _lineaProducto is not filled here. The category only moves if that list already
            // holds an entry whose id equals id_linea_producto. Otherwise the spinner keeps its
            // current position.
            for(int i=0;i<_lineaProducto.size();i++){
                if(_idLineaProducto == _lineaProducto.get(i).get_id()){
                    _spCategoriaProducto.setSelection(i);
                    break;
                }
            }

            // This local is not used further down. The same key is read again when the row is
            // filled.
            int _idWhTicketPosicion = objeto_codificacion.get("id_wh_ticket_posicion").getAsInt();
            _idPosicionWH = objeto_codificacion.get("id_posicion_wh").getAsString();
            _idPositionGuidWH = objeto_codificacion.get("id_position_guid_wh").getAsString();

            // These four spinners are enabled whether or not a matching entry was found above. The
            // service-type spinner and the add-service spinner are not touched.
            _spCategoriaProducto.setEnabled(true);
            _spComponente.setEnabled(true);
            _spCondicion.setEnabled(true);
            _spModoFalla.setEnabled(true);

            String _idSubstatusWH = objeto_codificacion.get("id_substatus_wh").getAsString();
            // Both "0" and an empty string mean no substatus, so the search is skipped and the
            // current selection stays.
            if(!_idSubstatusWH.equals("0") && !_idSubstatusWH.equals("")){
                for(int i=0;i<_substatus.size();i++){
                    if(_idSubstatusWH.equals(_substatus.get(i).get_vcCodigoExterno())){
                        _spSubstatusTicket.setSelection(i);
                        break;
                    }
                }
            }

            // Each spinner is matched by id against the list just built above. When nothing
            // matches, the spinner stays at its current position rather than being cleared.
            int idWHTipoServicio = objeto_codificacion.get("id_wh_tipo_servicio").getAsInt();
            for(int i=0;i<_tipoServicioWHModel.size();i++){
                if(idWHTipoServicio == _tipoServicioWHModel.get(i).get_idWHTipoServicio()){
                    _spTipoServicio.setSelection(i, false);
                    break;
                }
            }

            int idWHComponente = objeto_codificacion.get("id_wh_componente").getAsInt();
            for(int i=0;i<_tipoServicioComponenteWHModel.size();i++){
                if(idWHComponente == _tipoServicioComponenteWHModel.get(i).get_idWHComponente()){
                    _spComponente.setSelection(i, false);
                    break;
                }
            }

            int idWHCondicion = objeto_codificacion.get("id_wh_condicion").getAsInt();
            for(int i=0;i<_componenteCondicionWHModel.size();i++){
                if(idWHCondicion == _componenteCondicionWHModel.get(i).get_idWHCondicion()){
                    _spCondicion.setSelection(i, false);
                    break;
                }
            }

            // Unlike the three spinners above, the failure mode is matched on its string code, not
            // on its numeric id.
            String _idModoFallaWH = objeto_codificacion.get("id_modo_falla_wh").getAsString();
            for(int i=0;i<get_condicionModoFallaWHModel().size();i++){
                if(_idModoFallaWH.equals(get_condicionModoFallaWHModel().get(i).get_idModoFallaWH())){
                    _spModoFalla.setSelection(i, false);
                    break;
                }
            }

            // getActivity() is null when the fragment is detached. The catch below would then take
            // the resulting exception, and no item row, texts or parts would be added.
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The view is inflated with no parent, so the layout params declared on its root are
            // dropped. The row is attached to the container further below.
            final View _addView = inflater.inflate(R.layout.fragment_item_codificacion, null);
            _idServicio = objeto_codificacion.get("id_servicio").getAsInt();
            _idServicioWH = objeto_codificacion.get("id_servicio_wh").getAsString();
            _idWHServicio = objeto_codificacion.get("id_wh_servicio").getAsInt();

            _tvIdServicio = (TextView) _addView.findViewById(R.id.tv_servicio);
            _tvIdServicioWH = (TextView) _addView.findViewById(R.id.tv_id_servicio_wh);
            _tvIdWHServicio = (TextView) _addView.findViewById(R.id.tv_id_wh_servicio);
            TextView _tvIdWHTicketPosicin = (TextView) _addView.findViewById(R.id.tv_id_wh_posicion);
            TextView _tvIdPosicionWH = (TextView) _addView.findViewById(R.id.tv_id_posicion_wh);
            TextView _tvIdPositionGuidWH = (TextView) _addView.findViewById(R.id.tv_id_position_guid_wh);
            _tvDescripcionServicio = (TextView) _addView.findViewById(R.id.tv_descripcion_servicio);
            _btnEliminarServicio = (ImageView) _addView.findViewById(R.id.btneliminar_servicio);

            _tvIdServicio.setText(String.valueOf(_idServicio));
            _tvIdServicioWH.setText(_idServicioWH);
            _tvIdWHServicio.setText(String.valueOf(_idWHServicio));

            String txt_descripcion = objeto_codificacion.get("txt_descripcion").getAsString();
            _tvDescripcionServicio.setText(txt_descripcion);

            // Each tag equals the JSON key its text came from, so a row's values can be found
            // again by key.
            _tvIdServicio.setTag("id_servicio");
            _tvIdServicioWH.setTag("id_servicio_wh");
            _tvIdWHServicio.setTag("id_wh_servicio");

            _tvDescripcionServicio.setTag("txt_descripcion");

            // These read the same keys as above, so _idPosicionWH and _idPositionGuidWH keep the
            // values assigned there.
            int id_wh_posicion_ticket = objeto_codificacion.get("id_wh_ticket_posicion").getAsInt();
            set_idWHTicketPosicion_servicio(id_wh_posicion_ticket);
            String id_posicion_wh = objeto_codificacion.get("id_posicion_wh").getAsString();
            String id_position_guid_wh = objeto_codificacion.get("id_position_guid_wh").getAsString();
            _idPosicionWH = id_posicion_wh;
            _idPositionGuidWH = id_position_guid_wh;
            _tvIdWHTicketPosicin.setText(String.valueOf(id_wh_posicion_ticket));
            _tvIdPosicionWH.setText(id_posicion_wh);
            _tvIdPositionGuidWH.setText(id_position_guid_wh);

            _tvIdWHTicketPosicin.setTag("id_wh_posicion");
            _tvIdPosicionWH.setTag("id_posicion_wh");
            _tvIdPositionGuidWH.setTag("id_position_guid_wh");
            _btnEliminarServicio.setId(0);
            _btnEliminarServicio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mensajeConfirmacionEliminarItem_d(get_ctx(), getResources().getString(R.string.eliminaritem), _addView, 1);
                }
            });

            // Each call appends one more service row. Loading twice without clearing the container
            // shows two rows.
            _llContenedorItemsPosiciones.addView(_addView);

            // Cause, problem and solution must be present as non-null values. A JSON null here
            // ends the load after the row has already been added.
            _etCausa.setText(objeto_codificacion.get("vc_causa").getAsString());
            _etProblema.setText(objeto_codificacion.get("vc_problema").getAsString());
            _etSolucion.setText(objeto_codificacion.get("vc_solucion").getAsString());

            // Parts are optional. If the key is absent or JSON null, no parts are added, and an
            // empty array adds none either.
            if(objeto_codificacion.has("piezas") && !objeto_codificacion.get("piezas").isJsonNull()){
                JsonArray objetoPieza = objeto_codificacion.get("piezas").getAsJsonArray();
                String listado_piezas = objetoPieza.toString();
                // The Gson array is turned back into text so that org.json can read it. Every key
                // below must be present or getString/getInt throws and the remaining parts are
                // skipped.
                JSONArray objeto_listado_posiciones = new JSONArray(listado_piezas);
                for(int i=0;i<objeto_listado_posiciones.length();i++){
                    JSONObject objetoPosicion = objeto_listado_posiciones.getJSONObject(i);

                    PosicionesModel _posicionesModel = new PosicionesModel();
                    _posicionesModel.set_txtDescripcion(objetoPosicion.getString("txt_descripcion"));
                    _posicionesModel.set_idServicioWH(objetoPosicion.getString("id_servicio_wh"));
                    _posicionesModel.set_idServicio(objetoPosicion.getInt("id_servicio"));
                    _posicionesModel.set_idArticulo(objetoPosicion.getInt("id_articulo"));
                    _posicionesModel.set_iTipo(objetoPosicion.getInt("i_tipo"));
                    _posicionesModel.set_idArticuloWH(objetoPosicion.getString("id_articulo_wh"));
                    _posicionesModel.set_idPositionGuidWH(objetoPosicion.getString("id_position_guid_wh"));
                    _posicionesModel.set_idPosicionWH(objetoPosicion.getString("id_posicion_wh"));
                    // org.json getInt truncates a decimal quantity. A stored 2.5 becomes 2 in the
                    // model.
                    _posicionesModel.set_fCantidadReal(objetoPosicion.getInt("f_cantidad_real"));
                    _posicionesModel.set_idWHTicketPosicion(objetoPosicion.getInt("id_wh_ticket_posicion"));
                    _posicionesModel.set_vcArticulo(objetoPosicion.getString("vc_modelo"));
                    _posicionesModel.set_vcModelo(objetoPosicion.getString("vc_modelo"));
                    _posicionesModel.set_idComponenteWH(objetoPosicion.getString("id_componente_wh"));
                    _posicionesModel.set_idWHComponente(objetoPosicion.getInt("id_wh_componente"));
                    _posicionesModel.set_idCondicionWH(objetoPosicion.getString("id_condicion_wh"));
                    _posicionesModel.set_idWHCondicion(objetoPosicion.getInt("id_wh_condicion"));
                    _posicionesModel.set_idModoFallaWH(objetoPosicion.getString("id_modo_falla_wh"));
                    _posicionesModel.set_idWHModoFalla(objetoPosicion.getInt("id_wh_modo_falla"));

                    // Parts are added in array order, one call per element.
                    agregarPieza(_posicionesModel);
                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
            Log.i("ERR_ADD_SERVICIOS", ex.getLocalizedMessage());
        }
    }
}
