package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.fragment.app.DialogFragment;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.ListadoModelosArticuloAdapter;
import app.telrenia.wats.watsapp.fragments.PopupListadoModelo;
import app.telrenia.wats.watsapp.interfaces.CallBackInterfaceItem;
import app.telrenia.wats.watsapp.models.ModelosArticuloModel;
import app.telrenia.wats.watsapp.sqlite.DatabaseFunctionsJelpSaas;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerComponenteCondicionWH;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerCondicionModoFallaWH;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerGenerico;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerLineaProductoServicioWH;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerTipoServicioComponenteWH;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerTipoServicioWH;
import app.telrenia.wats.watsapp.whirlpool.models.ComponenteCondicionWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.CondicionModoFallaWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.LineaProductoServicioWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.TipoServicioComponenteWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.TipoServicioWHModel;

import butterknife.BindView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog that rebuilds a chain of coding spinners and per-piece spinners from JSON responses. Each
 * response arrives through okCallBack, and its identificador picks which list is replaced.
 */
public class PopupCodificacion extends DialogFragment implements CallBackInterfaceItem, AdapterSpinnerGenerico.ActivityCommunicatorSpinner, ListadoModelosArticuloAdapter.ActivityCommunicatorObjetos{

    @BindView(R.id.btnguardar)
    Button _btnGuardar;
    @BindView(R.id.llcontenedor_piezas)
    LinearLayout _llcontenedorPiezas;
    @BindView(R.id.sp_componente)
    Spinner _spComponente;
    @BindView(R.id.sp_condicion)
    Spinner _spCondicion;
    @BindView(R.id.sp_modo_falla)
    Spinner _spModoFalla;
    @BindView(R.id.sp_servicio_agregar)
    Spinner _spServicioAgregar;
    @BindView(R.id.sp_tipo_servicio)
    Spinner _spTipoServicio;

    private Context _ctx;

    /**
     * _idTicket keys the save confirmations and the local coding backup that is deleted after a
     * direct save. _idArticulo is set from the first row of an initial model search.
     */
    private int _idTicket = 0,
                _idArticulo = 0;
    /**
     * While true, the next model search (identificador 5 or 10) stores its first row into
     * _idArticulo and _idArticuloWH instead of listing it.
     */
    private boolean _busquedaInicial = false;
    /**
     * Stays "" until an initial search sets it, and becomes "0" when that row has no usable
     * id_articulo_wh.
     */
    private String _idArticuloWH = "";

    private ModelosArticuloModel _modelosArticuloObj;
    /**
     * Shared by identificadores 5 and 10, and cleared only when a new response actually has rows.
     */
    private ArrayList<ModelosArticuloModel> _modelModelosArticulo = new ArrayList<>();

    /**
     * Each list backing a top-level spinner starts with a placeholder at position 0 whose ids are
     * -2, so real entries begin at position 1.
     */
    private ArrayList<TipoServicioWHModel> _tipoServicioWHModel = new ArrayList<>();
    private AdapterSpinnerTipoServicioWH _adapterTipoServicioWH;
    private ArrayList<TipoServicioComponenteWHModel> _tipoServicioComponenteWHModel = new ArrayList<>();
    private AdapterSpinnerTipoServicioComponenteWH _adapterTipoServicioComponenteWH;
    private ArrayList<LineaProductoServicioWHModel> _lineaProductoServicioWHModel = new ArrayList<>();
    private AdapterSpinnerLineaProductoServicioWH _adapterLineaProductoServicioWH;
    private ArrayList<ComponenteCondicionWHModel> _componenteCondicionWHModel = new ArrayList<>();
    private AdapterSpinnerComponenteCondicionWH _adapterComponenteCondicionWH;
    private ArrayList<CondicionModoFallaWHModel> _condicionModoFallaWHModel = new ArrayList<>();
    private AdapterSpinnerCondicionModoFallaWH _adapterCondicionModoFallaWH;


    //CONTENIDO RESPUESTAS
    @Override
    public void okCallBack(JSONObject data, int identificador, String _titulo, String _idItem) {
        // Each identificador is one response type. Values without a case, such as 9, change
        // nothing.
        switch (identificador){
            case 0:
                try{
                    JSONArray jsArr = data.getJSONArray("data");
                    // An empty data array leaves the list and adapter as they were. A missing or
                    // non-array "data" throws JSONException and goes to the catch.
                    if( jsArr != null && jsArr.length()>0 ){
                        int sizeData = jsArr.length();
                        if(sizeData > 0){
                            if(_lineaProductoServicioWHModel.size()>0){
                                // The list is cleared only after the response is known to have
                                // rows, so an empty lookup keeps the previous options.
                                _lineaProductoServicioWHModel.clear();
                            }

                            //AGREGAMOS ELEMENTO VACIO
                            LineaProductoServicioWHModel _lineaPSWHModel = new LineaProductoServicioWHModel(-2, -2, "", getResources().getString(R.string.selecciona_opcion),-2, -2);
                            // The placeholder is added before the rows so it sits at spinner
                            // position 0. Its -2 ids mark "no choice".
                            _lineaProductoServicioWHModel.add(_lineaPSWHModel);
                            //LLENAMOS EL ARRAY

                            for (int i = 0; i<sizeData; i++){
                                // Every key read below must be present. getString throws
                                // JSONException on a missing key, which stops the loop with the
                                // list partly rebuilt and skips setting a new adapter. A
                                // non-numeric id makes Integer.parseInt throw
                                // NumberFormatException, which this catch does not handle.
                                JSONObject objContent = jsArr.getJSONObject(i);

                                //BUSCAMOS VALORES
                                int id_linea_producto_wh_servicio = (!UtilsMaster.isEmptyString(objContent.getString("id_linea_producto_wh_servicio")))?Integer.parseInt(objContent.getString("id_linea_producto_wh_servicio")):0,
                                        id_wh_servicio = (!UtilsMaster.isEmptyString(objContent.getString("id_wh_servicio")))?Integer.parseInt(objContent.getString("id_wh_servicio")):0,
                                        id_servicio = (!UtilsMaster.isEmptyString(objContent.getString("id_servicio")))?Integer.parseInt(objContent.getString("id_servicio")):0;
                                // Empty ids default to "0" and empty descriptions to "".
                                String id_servicio_wh = (!UtilsMaster.isEmptyString(objContent.getString("id_servicio_wh")))?objContent.getString("id_servicio_wh"):"0",
                                        vc_servicio_wh = (!UtilsMaster.isEmptyString(objContent.getString("vc_servicio_wh")))?objContent.getString("vc_servicio_wh"):"";
                                //AGREGAMOS EL MODELO
                                _lineaPSWHModel = new LineaProductoServicioWHModel(id_linea_producto_wh_servicio, id_wh_servicio, id_servicio_wh, vc_servicio_wh, id_servicio, i);
                                // The last constructor argument is the row index i, which is one
                                // less than the spinner position. For example, the first JSON row
                                // has i = 0 and shows at position 1.
                                _lineaProductoServicioWHModel.add(_lineaPSWHModel);
                                set_lineaProductoServicioWHModel(_lineaProductoServicioWHModel);
                            }

                            //VALIDAMOS QUE EL ARRAY NO SEA VACIO
                            if(get_lineaProductoServicioWHModel().size()>0){
                                //CARGAMOS SPINNER DE SERVICIOS
                                _adapterLineaProductoServicioWH = new AdapterSpinnerLineaProductoServicioWH(get_ctx(), get_lineaProductoServicioWHModel());
                                _spServicioAgregar.setAdapter(_adapterLineaProductoServicioWH);
                            }

                        }
                    }
                }catch (JSONException ex){
                    Log.i("EXPRINT", ex.getMessage());
                    ex.printStackTrace();
                }
                break;

            case 1:
                try {
                    JSONArray jsArr = data.getJSONArray("data");
                    if( jsArr != null && jsArr.length()>0 ){
                        int sizeData = jsArr.length();
                        if(sizeData > 0){
                            if(_tipoServicioWHModel.size()>0){
                                _tipoServicioWHModel.clear();
                            }

                            //AGREGAMOS ELEMENTO VACIO
                            TipoServicioWHModel _tipoServicioWH = new TipoServicioWHModel(-2, -2, "", getResources().getString(R.string.selecciona_opcion), -2);
                            _tipoServicioWHModel.add(_tipoServicioWH);
                            //LLENAMOS EL ARRAY

                            for (int i = 0; i<sizeData; i++){
                                JSONObject objContent = jsArr.getJSONObject(i);

                                //BUSCAMOS VALORES
                                int id_wh_servicio_tipo_servicio = (!UtilsMaster.isEmptyString(objContent.getString("id_wh_servicio_tipo_servicio")))?Integer.parseInt(objContent.getString("id_wh_servicio_tipo_servicio")):0,
                                        id_wh_tipo_servicio = (!UtilsMaster.isEmptyString(objContent.getString("id_wh_tipo_servicio")))?Integer.parseInt(objContent.getString("id_wh_tipo_servicio")):0;
                                String id_tipo_servicio_wh = (!UtilsMaster.isEmptyString(objContent.getString("id_tipo_servicio_wh")))?objContent.getString("id_tipo_servicio_wh"):"0",
                                        vc_tipo_servicio_wh = (!UtilsMaster.isEmptyString(objContent.getString("vc_tipo_servicio_wh")))?objContent.getString("vc_tipo_servicio_wh"):"";
                                //AGREGAMOS EL MODELO
                                _tipoServicioWH = new TipoServicioWHModel(id_wh_servicio_tipo_servicio, id_wh_tipo_servicio, id_tipo_servicio_wh, vc_tipo_servicio_wh, i);
                                _tipoServicioWHModel.add(_tipoServicioWH);
                                set_tipoServicioWHModel(_tipoServicioWHModel);
                            }

                            //VALIDAMOS QUE EL ARRAY NO SEA VACIO
                            if(get_tipoServicioWHModel().size()>0){
                                //CARGAMOS SPINNER DE TIPOS DE SERVICIO.
                                _adapterTipoServicioWH = new AdapterSpinnerTipoServicioWH(get_ctx(), get_tipoServicioWHModel());
                                _spTipoServicio.setAdapter(_adapterTipoServicioWH);
                                // Runs only after a non-empty response has replaced the
                                // service-type adapter. An empty response never reaches it.
                                limpiarSpinners(0);
                            }

                        }
                    }
                }catch (JSONException ex){
                    ex.printStackTrace();
                }
                break;

            case 2:
                try {
                    JSONArray jsArr = data.getJSONArray("data");
                    if( jsArr != null && jsArr.length()>0 ){
                        int sizeData = jsArr.length();
                        if(sizeData > 0){
                            if(_tipoServicioComponenteWHModel.size()>0){
                                _tipoServicioComponenteWHModel.clear();
                            }

                            //AGREGAMOS ELEMENTO VACIO
                            TipoServicioComponenteWHModel _tscWHModel = new TipoServicioComponenteWHModel(-2, -2, "", getResources().getString(R.string.selecciona_opcion),-2);
                            _tipoServicioComponenteWHModel.add(_tscWHModel);
                            //LLENAMOS EL ARRAY
                            _spComponente.setEnabled(true);

                            for (int i = 0; i<sizeData; i++){
                                JSONObject objContent = jsArr.getJSONObject(i);

                                //BUSCAMOS VALORES
                                int id_wh_tipo_servicio_componente = (!UtilsMaster.isEmptyString(objContent.getString("id_wh_tipo_servicio_componente")))?Integer.parseInt(objContent.getString("id_wh_tipo_servicio_componente")):0,
                                        id_wh_componente = (!UtilsMaster.isEmptyString(objContent.getString("id_wh_componente")))?Integer.parseInt(objContent.getString("id_wh_componente")):0;
                                String id_componente_wh = (!UtilsMaster.isEmptyString(objContent.getString("id_componente_wh")))?objContent.getString("id_componente_wh"):"0",
                                        vc_componente_wh = (!UtilsMaster.isEmptyString(objContent.getString("vc_componente_wh")))?objContent.getString("vc_componente_wh"):"";
                                //AGREGAMOS EL MODELO
                                _tscWHModel = new TipoServicioComponenteWHModel(id_wh_tipo_servicio_componente, id_wh_componente, id_componente_wh, vc_componente_wh, i);
                                _tipoServicioComponenteWHModel.add(_tscWHModel);
                                set_tipoServicioComponenteWHModel(_tipoServicioComponenteWHModel);
                            }

                            //VALIDAMOS QUE EL ARRAY NO SEA VACIO
                            if(get_tipoServicioComponenteWHModel().size()>0){
                                //CARGAMOS SPINNER DE COMPONENTES.
                                _adapterTipoServicioComponenteWH = new AdapterSpinnerTipoServicioComponenteWH(get_ctx(), get_tipoServicioComponenteWHModel());
                                _spComponente.setAdapter(_adapterTipoServicioComponenteWH);
                                //CARGAMOS LISTA DE PIEZAS
                                cargaComponentesPiezas();

                            }

                        }
                    }
                }catch (JSONException ex){
                    ex.printStackTrace();
                }
                break;

            case 3:
                try {
                    JSONArray jsArr = data.getJSONArray("data");
                    if( jsArr != null && jsArr.length()>0 ){
                        int sizeData = jsArr.length();
                        if(sizeData > 0){
                            if(_componenteCondicionWHModel.size()>0){
                                _componenteCondicionWHModel.clear();
                            }

                            //AGREGAMOS ELEMENTO VACIO
                            ComponenteCondicionWHModel _componenteCondicionWH = new ComponenteCondicionWHModel(-2, -2, "", getResources().getString(R.string.selecciona_opcion),-2);
                            _componenteCondicionWHModel.add(_componenteCondicionWH);
                            //LLENAMOS EL ARRAY

                            for (int i = 0; i<sizeData; i++){
                                JSONObject objContent = jsArr.getJSONObject(i);

                                //BUSCAMOS VALORES
                                int id_wh_componente_condicion = (!UtilsMaster.isEmptyString(objContent.getString("id_wh_componente_condicion")))?Integer.parseInt(objContent.getString("id_wh_componente_condicion")):0,
                                        id_wh_condicion = (!UtilsMaster.isEmptyString(objContent.getString("id_wh_condicion")))?Integer.parseInt(objContent.getString("id_wh_condicion")):0;
                                String id_condicion_wh = (!UtilsMaster.isEmptyString(objContent.getString("id_condicion_wh")))?objContent.getString("id_condicion_wh"):"0",
                                        vc_condicion_wh = (!UtilsMaster.isEmptyString(objContent.getString("vc_condicion_wh")))?objContent.getString("vc_condicion_wh"):"";
                                //AGREGAMOS EL MODELO
                                _componenteCondicionWH = new ComponenteCondicionWHModel(id_wh_componente_condicion, id_wh_condicion, id_condicion_wh, vc_condicion_wh, i);
                                _componenteCondicionWHModel.add(_componenteCondicionWH);
                                set_componenteCondicionWHModel(_componenteCondicionWHModel);
                            }

                            //VALIDAMOS QUE EL ARRAY NO SEA VACIO
                            if(get_componenteCondicionWHModel().size()>0){
                                //CARGAMOS LISTA SPINNER CONDICIONES.
                                _adapterComponenteCondicionWH = new AdapterSpinnerComponenteCondicionWH(get_ctx(), get_componenteCondicionWHModel());
                                _spCondicion.setAdapter(_adapterComponenteCondicionWH);

                            }

                        }
                    }
                }catch (JSONException ex){
                    ex.printStackTrace();
                }
                break;

            case 4:
                try {

                    JSONArray jsArr = data.getJSONArray("data");
                    if( jsArr != null && jsArr.length()>0 ){
                        int sizeData = jsArr.length();
                        if(sizeData > 0){
                            if(_condicionModoFallaWHModel.size()>0){
                                _condicionModoFallaWHModel.clear();
                            }

                            //AGREGAMOS ELEMENTO VACIO
                            CondicionModoFallaWHModel _condicionModoFallaWH = new CondicionModoFallaWHModel(-2, -2, "", getResources().getString(R.string.selecciona_opcion), -2);
                            _condicionModoFallaWHModel.add(_condicionModoFallaWH);
                            //LLENAMOS EL ARRAY

                            for (int i = 0; i<sizeData; i++){
                                JSONObject objContent = jsArr.getJSONObject(i);

                                //BUSCAMOS VALORES
                                int id_wh_condicion_modo_falla = (!UtilsMaster.isEmptyString(objContent.getString("id_wh_condicion_modo_falla")))?Integer.parseInt(objContent.getString("id_wh_condicion_modo_falla")):0,
                                        id_wh_modo_falla = (!UtilsMaster.isEmptyString(objContent.getString("id_wh_modo_falla")))?Integer.parseInt(objContent.getString("id_wh_modo_falla")):0;
                                String id_modo_falla_wh = (!UtilsMaster.isEmptyString(objContent.getString("id_modo_falla_wh")))?objContent.getString("id_modo_falla_wh"):"0",
                                        vc_modo_falla_wh = (!UtilsMaster.isEmptyString(objContent.getString("vc_modo_falla_wh")))?objContent.getString("vc_modo_falla_wh"):"0";
                                //AGREGAMOS EL MODELO
                                _condicionModoFallaWH = new CondicionModoFallaWHModel(id_wh_condicion_modo_falla, id_wh_modo_falla, id_modo_falla_wh, vc_modo_falla_wh, i);
                                _condicionModoFallaWHModel.add(_condicionModoFallaWH);
                                set_condicionModoFallaWHModel(_condicionModoFallaWHModel);
                            }

                            //VALIDAMOS QUE EL ARRAY NO SEA VACIO
                            if(get_condicionModoFallaWHModel().size()>0){
                                //CARGAMOS LISTA SPINNER MODOS DE FALLA.
                                _adapterCondicionModoFallaWH = new AdapterSpinnerCondicionModoFallaWH(get_ctx(), get_condicionModoFallaWHModel());
                                _spModoFalla.setAdapter(_adapterCondicionModoFallaWH);

                            }

                        }
                    }
                }catch (JSONException ex){
                    ex.printStackTrace();
                }
                break;

            case 5:
                //RESULTADO BUSQUEDA DE MODELO
                try {
                    JSONArray jsArr = data.getJSONArray("data");
                    // With no rows, the previous model list and the article fields stay as they
                    // were.
                    if( jsArr != null && jsArr.length()>0 ){
                        int sizeData = jsArr.length();

                        //VALIDAMOS SI TIENE ELEMENTOS PARA LIMPIARLO
                        if(_modelModelosArticulo.size()>0){
                            _modelModelosArticulo.clear();
                        }

                        // Model rows get no placeholder, so the list holds only real articles.
                        for (int i = 0; i<sizeData; i++){
                            JSONObject objContent = jsArr.getJSONObject(i);

                            //BUSCAMOS VALORES
                            int id_articulo = (!UtilsMaster.isEmptyString(objContent.getString("id_articulo")))?Integer.parseInt(objContent.getString("id_articulo")):0;
                            // id_articulo_wh is optional and defaults to "0". Every other key here
                            // is required, and a missing one aborts the whole response.
                            String vc_articulo_wh = (objContent.has("id_articulo_wh") && !UtilsMaster.isEmptyString(objContent.getString("id_articulo_wh")))?objContent.getString("id_articulo_wh"):"0";
                            int id_linea_producto = (!UtilsMaster.isEmptyString(objContent.getString("id_linea_producto")))?Integer.parseInt(objContent.getString("id_linea_producto")):0;
                            String titulo = (!UtilsMaster.isEmptyString(objContent.getString("titulo")))?objContent.getString("titulo"):"", //TITULO ARTICULO
                                    vc_nombre = (!UtilsMaster.isEmptyString(objContent.getString("vc_nombre")))?objContent.getString("vc_nombre"):"", //NOMBRE CORTO ARTICULO
                                    vc_descripcion = (!UtilsMaster.isEmptyString(objContent.getString("vc_descripcion")))?objContent.getString("vc_descripcion"):"", //DESCRIPCION LARGA DEL ARTICULO
                                    vc_modelo = (!UtilsMaster.isEmptyString(objContent.getString("vc_modelo")))?objContent.getString("vc_modelo"):"", //MODELO DEL ARTICULO
                                    vc_sku = (!UtilsMaster.isEmptyString(objContent.getString("vc_sku")))?objContent.getString("vc_sku"):"", //SKU
                                    vc_linea_producto = (!UtilsMaster.isEmptyString(objContent.getString("vc_linea_producto")))?objContent.getString("vc_linea_producto"):""; //NOMBRE DE LA LINEA DE PRODUCTO
                            int i_meses_garantia = (!UtilsMaster.isEmptyString(objContent.getString("i_meses_garantia")))?Integer.parseInt(objContent.getString("i_meses_garantia")):0, //MESES GARANTIA.
                                    i_meses_mtto = (!UtilsMaster.isEmptyString(objContent.getString("i_meses_mtto")))?Integer.parseInt(objContent.getString("i_meses_mtto")):0, //MESES DE MANTENIMIENTO
                                    id_marca = (!UtilsMaster.isEmptyString(objContent.getString("id_marca")))?Integer.parseInt(objContent.getString("id_marca")):0; //ID DE LA MARCA

                            //ASIGNAMOS VALORES A VARIABLES GLOBALES DEL MODELO
                            if(is_busquedaInicial()) {
                                _idArticulo = id_articulo;
                                _idArticuloWH = vc_articulo_wh;
                                set_busquedaInicial(false);
                            }
                            else {
                                //AGREGAMOS EL MODELO A AL ARRAY
                                _modelosArticuloObj = new ModelosArticuloModel();
                                _modelosArticuloObj.set_idArticulo(id_articulo);
                                _modelosArticuloObj.set_idArticuloWH(vc_articulo_wh);
                                _modelosArticuloObj.set_idLineaProducto(id_linea_producto);
                                _modelosArticuloObj.set_titulo(titulo);
                                _modelosArticuloObj.set_vcNombre(vc_nombre);
                                _modelosArticuloObj.set_vcDescripcion(vc_descripcion);
                                _modelosArticuloObj.set_vcModelo(vc_modelo);
                                _modelosArticuloObj.set_vcSKU(vc_sku);
                                _modelosArticuloObj.set_iMesesGarantia(i_meses_garantia);
                                _modelosArticuloObj.set_iMesesMtto(i_meses_mtto);
                                _modelosArticuloObj.set_vcLineaProducto(vc_linea_producto);
                                _modelosArticuloObj.set_idMarca(id_marca);
                                _modelModelosArticulo.add(_modelosArticuloObj);
                            }

                        }

                        //ABRIMOS EL DIALOG.
                        if(!_busquedaInicial) {
                            if (_modelModelosArticulo.size() > 0) {
                                //ABRIMOS EL DIALOGO DE SELECCION DE OPCIONES
                                PopupListadoModelo dialogModelos = PopupListadoModelo.newInstance(_modelModelosArticulo, PopupCodificacion.this, _idItem);
                                dialogModelos.show(getFragmentManager(), "Listado opciones.");
                                dialogModelos.setCancelable(true);
                            }
                        }

                    }

                }catch (JSONException e){
                    Log.i("ERROR_OBT_MODELOS", e.getMessage());
                }
                break;

            // Result of saving the coding. When background is 1, the user is told to check the
            // ticket later, the save button is hidden, and the local backup is kept.
            case 6:

                //RESULTADO GUARDADO DE CODIFICACION
                try {
                    JSONObject objContent = data.getJSONObject("data");
                    // A missing "background" counts as a direct save. A non-integer value throws
                    // and takes the catch path.
                    if(objContent.has("background") && objContent.getInt("background")==1){
                        UtilsMaster _utils = new UtilsMaster();
                        UtilsMaster.alertaDeConfirmacionGuardado(_idTicket, get_ctx(), "Aviso", "Se enviaron correctamente los datos, revisa el ticket mÃ¡s tarde", getActivity(), "codificacion");
                        // INVISIBLE keeps the button's space in the layout, and an invisible view
                        // does not take clicks, so the data is not submitted twice.
                        _btnGuardar.setVisibility(View.INVISIBLE);
                    }else{
                        UtilsMaster _utils = new UtilsMaster();
                        UtilsMaster.alertaDeConfirmacionGuardado(_idTicket, get_ctx(), "Aviso", "Se guardaron correctamente los datos", getActivity(), "codificacion");

                        //ELIMINAMOS EL RESPALDO
                        DatabaseFunctionsJelpSaas _dbFuncAbc = new DatabaseFunctionsJelpSaas(_ctx);
                        // The stored coding for this ticket is removed only after a direct save.
                        // It is never removed in the background branch or in the catch.
                        _dbFuncAbc.eliminarCodificacionTicketWH(_idTicket);
                    }
                } catch (JSONException e) {
                    // A response without a "data" object still confirms the save to the user,
                    // records the ticket reference, and reopens the service detail screen.
                    Log.i("ERROR_RES_BG_CODIF", e.getMessage());
                    UtilsMaster _utils = new UtilsMaster();
                    _utils.enviarMensajeUsuario(get_ctx(), getResources().getString(R.string.confirmacion_guardado), getActivity());
                    // The ticket reference is stored before the activity is started.
                    new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(String.valueOf(_idTicket));
                    Intent actividadTicket = new Intent(get_ctx(), DetalleServicioActivity.class);
                    // CLEAR_TOP finishes any activities above an existing DetalleServicioActivity
                    // in the task instead of stacking another copy on top.
                    actividadTicket.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Passed as the string "0", not as a number or boolean.
                    actividadTicket.putExtra("from_licitacion", "0");
                    startActivity(actividadTicket, ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom).toBundle());
                }
                break;

            case 7:
                try {
                    JSONArray jsArr = data.getJSONArray("data");

                    if( jsArr != null && jsArr.length()>0 ){
                        int sizeData = jsArr.length();
                        if(sizeData > 0){
                            // A fresh list is built per response, so each piece row keeps its own
                            // options and the shared top-level lists are not touched. The result
                            // goes to the "sp_condicion" spinner inside the row tagged with
                            // _idItem. findViewWithTag compares tags with equals; if no row
                            // matches, it returns null and the chained call throws
                            // NullPointerException, which is not caught.
                            ArrayList<ComponenteCondicionWHModel> _ccWHModel = new ArrayList<>();

                            //AGREGAMOS ELEMENTO VACIO
                            ComponenteCondicionWHModel _componenteCondicionWH = new ComponenteCondicionWHModel(-2, -2, "", getResources().getString(R.string.selecciona_opcion),-2);
                            _ccWHModel.add(_componenteCondicionWH);
                            //LLENAMOS EL ARRAY

                            for (int i = 0; i<sizeData; i++){
                                JSONObject objContent = jsArr.getJSONObject(i);

                                //BUSCAMOS VALORES
                                int id_wh_componente_condicion = (!UtilsMaster.isEmptyString(objContent.getString("id_wh_componente_condicion")))?Integer.parseInt(objContent.getString("id_wh_componente_condicion")):0,
                                        id_wh_condicion = (!UtilsMaster.isEmptyString(objContent.getString("id_wh_condicion")))?Integer.parseInt(objContent.getString("id_wh_condicion")):0;
                                String id_condicion_wh = (!UtilsMaster.isEmptyString(objContent.getString("id_condicion_wh")))?objContent.getString("id_condicion_wh"):"0",
                                        vc_condicion_wh = (!UtilsMaster.isEmptyString(objContent.getString("vc_condicion_wh")))?objContent.getString("vc_condicion_wh"):"";
                                //AGREGAMOS EL MODELO
                                _componenteCondicionWH = new ComponenteCondicionWHModel(id_wh_componente_condicion, id_wh_condicion, id_condicion_wh, vc_condicion_wh, i);
                                _ccWHModel.add(_componenteCondicionWH);
                            }

                            //VALIDAMOS QUE EL ARRAY NO SEA VACIO
                            if(_ccWHModel.size()>0){
                                //CARGAMOS LISTA SPINNER CONDICIONES DE LA PIEZA.
                                ((Spinner) _llcontenedorPiezas.findViewWithTag(_idItem).findViewWithTag("sp_condicion")).setAdapter(new AdapterSpinnerComponenteCondicionWH(get_ctx(), _ccWHModel));

                            }

                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;

            case 8:
                try {

                    JSONArray jsArr = data.getJSONArray("data");
                    if( jsArr != null && jsArr.length()>0 ){
                        int sizeData = jsArr.length();
                        if(sizeData > 0){
                            // Same rules as the piece conditions above, but for the row's
                            // "sp_modo_falla" spinner. _idItem must equal the row's tag.
                            ArrayList<CondicionModoFallaWHModel> _cmFWHModel = new ArrayList<>();

                            //AGREGAMOS ELEMENTO VACIO
                            CondicionModoFallaWHModel _condicionModoFallaWH = new CondicionModoFallaWHModel(-2, -2, "", getResources().getString(R.string.selecciona_opcion), -2);
                            _cmFWHModel.add(_condicionModoFallaWH);
                            //LLENAMOS EL ARRAY

                            for (int i = 0; i<sizeData; i++){
                                JSONObject objContent = jsArr.getJSONObject(i);

                                //BUSCAMOS VALORES
                                int id_wh_condicion_modo_falla = (!UtilsMaster.isEmptyString(objContent.getString("id_wh_condicion_modo_falla")))?Integer.parseInt(objContent.getString("id_wh_condicion_modo_falla")):0,
                                        id_wh_modo_falla = (!UtilsMaster.isEmptyString(objContent.getString("id_wh_modo_falla")))?Integer.parseInt(objContent.getString("id_wh_modo_falla")):0;
                                // As in the shared failure-mode list, an empty description
                                // defaults to "0".
                                String id_modo_falla_wh = (!UtilsMaster.isEmptyString(objContent.getString("id_modo_falla_wh")))?objContent.getString("id_modo_falla_wh"):"0",
                                        vc_modo_falla_wh = (!UtilsMaster.isEmptyString(objContent.getString("vc_modo_falla_wh")))?objContent.getString("vc_modo_falla_wh"):"0";
                                //AGREGAMOS EL MODELO
                                _condicionModoFallaWH = new CondicionModoFallaWHModel(id_wh_condicion_modo_falla, id_wh_modo_falla, id_modo_falla_wh, vc_modo_falla_wh, i);
                                _cmFWHModel.add(_condicionModoFallaWH);
                            }

                            //VALIDAMOS QUE EL ARRAY NO SEA VACIO
                            if(_cmFWHModel.size()>0){
                                //CARGAMOS LISTA SPINNER MODOS DE FALLA DE LA PIEZA.
                                ((Spinner) _llcontenedorPiezas.findViewWithTag(_idItem).findViewWithTag("sp_modo_falla")).setAdapter(new AdapterSpinnerCondicionModoFallaWH(get_ctx(), _cmFWHModel));

                            }

                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;

            case 10:
                try {
                    JSONArray jsArr = data.getJSONArray("data");
                    if( jsArr != null && jsArr.length()>0 ){
                        int sizeData = jsArr.length();

                        //VALIDAMOS SI TIENE ELEMENTOS PARA LIMPIARLO
                        if(_modelModelosArticulo.size()>0){
                            _modelModelosArticulo.clear();
                        }

                        // Example with _busquedaInicial true and 3 rows: row 0 sets _idArticulo
                        // and _idArticuloWH and clears the flag, rows 1 and 2 go to the list, and
                        // the dialog opens with 2 models. With a single row nothing is listed and
                        // no dialog opens.
                        for (int i = 0; i<sizeData; i++){
                            JSONObject objContent = jsArr.getJSONObject(i);

                            //BUSCAMOS VALORES
                            int id_articulo = (!UtilsMaster.isEmptyString(objContent.getString("id_articulo")))?Integer.parseInt(objContent.getString("id_articulo")):0;
                            // id_articulo_wh is optional and defaults to "0". The other keys
                            // without a has() check are required.
                            String vc_articulo_wh = ( objContent.has("id_articulo_wh") && !UtilsMaster.isEmptyString(objContent.getString("id_articulo_wh"))) ? objContent.getString("id_articulo_wh") : "0";
                            int id_linea_producto = (!UtilsMaster.isEmptyString(objContent.getString("id_linea_producto")))?Integer.parseInt(objContent.getString("id_linea_producto")):0;
                            String titulo = (!UtilsMaster.isEmptyString(objContent.getString("titulo")))?objContent.getString("titulo"):"", //TITULO ARTICULO
                                    vc_nombre = (!UtilsMaster.isEmptyString(objContent.getString("vc_nombre")))?objContent.getString("vc_nombre"):"", //NOMBRE CORTO ARTICULO
                                    vc_descripcion = (!UtilsMaster.isEmptyString(objContent.getString("vc_descripcion")))?objContent.getString("vc_descripcion"):"", //DESCRIPCION LARGA DEL ARTICULO
                                    vc_modelo = (!UtilsMaster.isEmptyString(objContent.getString("vc_modelo")))?objContent.getString("vc_modelo"):"", //MODELO DEL ARTICULO
                                    vc_sku = (!UtilsMaster.isEmptyString(objContent.getString("vc_sku")))?objContent.getString("vc_sku"):"", //SKU
                                    vc_linea_producto = (!UtilsMaster.isEmptyString(objContent.getString("vc_linea_producto")))?objContent.getString("vc_linea_producto"):""; //NOMBRE DE LA LINEA DE PRODUCTO
                            // id_servicio is optional and read with getInt, which also accepts a
                            // numeric string. A non-numeric value throws JSONException, and the
                            // catch only logs it.
                            int i_meses_garantia = (!UtilsMaster.isEmptyString(objContent.getString("i_meses_garantia")))?Integer.parseInt(objContent.getString("i_meses_garantia")):0, //MESES GARANTIA.
                                    i_meses_mtto = (!UtilsMaster.isEmptyString(objContent.getString("i_meses_mtto")))?Integer.parseInt(objContent.getString("i_meses_mtto")):0, //MESES DE MANTENIMIENTO
                                    id_marca = (!UtilsMaster.isEmptyString(objContent.getString("id_marca")))?Integer.parseInt(objContent.getString("id_marca")):0, //ID DE LA MARCA
                                    id_servicio = (objContent.has("id_servicio") && !UtilsMaster.isEmptyString(objContent.getString("id_servicio")))?objContent.getInt("id_servicio"):0; //ID DE SERVICIO
                            // Unlike the other ids, a missing id_servicio_wh defaults to "" rather
                            // than "0".
                            String id_servicio_wh = (objContent.has("id_servicio_wh") && !UtilsMaster.isEmptyString(objContent.getString("id_servicio_wh")))?objContent.getString("id_servicio_wh"):""; //ID DE SERVICIO DE WHIRLPOOL

                            //ASIGNAMOS VALORES A VARIABLES GLOBALES DEL MODELO
                            if(_busquedaInicial) {
                                // Only the first row can reach this branch, because the flag is
                                // cleared right here.
                                _idArticulo = id_articulo;
                                _idArticuloWH = vc_articulo_wh;
                                _busquedaInicial = false;
                            }
                            else {
                                //AGREGAMOS EL MODELO A AL ARRAY
                                _modelosArticuloObj = new ModelosArticuloModel();
                                _modelosArticuloObj.set_idArticulo(id_articulo);
                                _modelosArticuloObj.set_idArticuloWH(vc_articulo_wh);
                                _modelosArticuloObj.set_idLineaProducto(id_linea_producto);
                                _modelosArticuloObj.set_titulo(titulo);
                                _modelosArticuloObj.set_vcNombre(vc_nombre);
                                _modelosArticuloObj.set_vcDescripcion(vc_descripcion);
                                _modelosArticuloObj.set_vcModelo(vc_modelo);
                                _modelosArticuloObj.set_vcSKU(vc_sku);
                                _modelosArticuloObj.set_iMesesGarantia(i_meses_garantia);
                                _modelosArticuloObj.set_iMesesMtto(i_meses_mtto);
                                _modelosArticuloObj.set_vcLineaProducto(vc_linea_producto);
                                _modelosArticuloObj.set_idMarca(id_marca);
                                _modelosArticuloObj.set_idServicio(id_servicio);
                                _modelosArticuloObj.set_idServicioWH(id_servicio_wh);
                                _modelModelosArticulo.add(_modelosArticuloObj);
                            }

                        }

                        //ABRIMOS EL DIALOG.
                        if(!_busquedaInicial) {
                            // After any non-empty response the flag is already false at this
                            // point, so the dialog opens whenever at least one row was listed.
                            if (_modelModelosArticulo.size() > 0) {
                                //ABRIMOS EL DIALOGO DE SELECCION DE OPCIONES
                                PopupListadoModelo dialogModelos = PopupListadoModelo.newInstance(_modelModelosArticulo, PopupCodificacion.this, _idItem);
                                dialogModelos.show(getFragmentManager(), "Listado opciones.");
                                dialogModelos.setCancelable(true);
                            }
                        }

                    }
                }catch (JSONException e){
                    Log.i("ERROR_OBT_MODELOS", e.getMessage());
                }
                break;

        }
    }

}
