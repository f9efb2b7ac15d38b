package app.telrenia.wats.watsapp.whirlpool.fragments;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.ListadoModelosArticuloAdapter;
import app.telrenia.wats.watsapp.interfaces.CallBackInterfaceItem;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerComponenteCondicionWH;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerCondicionModoFallaWH;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerGenerico;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerTipoServicioComponenteWH;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerTipoServicioWH;
import app.telrenia.wats.watsapp.whirlpool.models.ComponenteCondicionWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.CondicionModoFallaWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.LineaProductoServicioWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.PiezasCodificacionModel;
import app.telrenia.wats.watsapp.whirlpool.models.TipoServicioComponenteWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.TipoServicioWHModel;

import butterknife.BindView;

import java.util.ArrayList;

import okhttp3.FormBody;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Popup for coding a service: cascading spinners for service type, component, condition and
 * failure mode, plus one row per added piece. Web service responses come back through
 * CallBackInterfaceItem under the request code passed to each WSCall.
 */
public class PopupCodificacion
        extends
        DialogFragment
        implements
        CallBackInterfaceItem,
        AdapterSpinnerGenerico.ActivityCommunicatorSpinner,
        ListadoModelosArticuloAdapter.ActivityCommunicatorObjetos
{
    private AdapterSpinnerTipoServicioWH _adapterTipoServicioWH;
    @BindView(R.id.sp_servicio_agregar) Spinner _spServicioAgregar;
    @BindView(R.id.llcontenedor_items_posiciones) LinearLayout _llContenedorItemsPosiciones;
    @BindView(R.id.btn_agregar_servicio) Button _btnAgregarServicio;

    @BindView(R.id.sp_tipo_servicio) Spinner _spTipoServicio;
    @BindView(R.id.sp_componente) Spinner _spComponente;
    @BindView(R.id.sp_condicion) Spinner _spCondicion;
    @BindView(R.id.sp_modo_falla) Spinner _spModoFalla;
    @BindView(R.id.llcontenedor_piezas) LinearLayout _llcontenedorPiezas;
    private ServicioDataModel _servicioData;
    private boolean _errorProblemaET = false;
    private boolean _errorCausaET = false;
    private boolean _errorSolucionET = false;
    private int _idTicket = 0;
    private String _idTicketWH = "";
    private int _idTecnico = 0;
    private String _idTecnicoWH = "";
    private int _idWHTicket = 0;
    private boolean _busquedaInicial = false;
    private Context _ctx;
    private ArrayList<ItemsSpinnerGenericoModel> _lineaProducto = new ArrayList<>();
    private ArrayList<TipoServicioWHModel> _tipoServicioWHModel = new ArrayList<>();
    private ArrayList<TipoServicioComponenteWHModel> _tipoServicioComponenteWHModel = new ArrayList<>();
    private ArrayList<LineaProductoServicioWHModel> _lineaProductoServicioWHModel = new ArrayList<>();
    private ArrayList<ComponenteCondicionWHModel> _componenteCondicionWHModel = new ArrayList<>();
    private ArrayList<CondicionModoFallaWHModel> _condicionModoFallaWHModel = new ArrayList<>();
    private int _idLineaProducto =0;
    private String _idLineaProductoWH = "";
    private int _idWHTicketPosicion_servicio = 0;
    private int _idWHTicketPosicion_piezas = 0;
    private ArrayList<PiezasCodificacionModel> _piezasCodificacionModel = new ArrayList<>();
    private int _idWHTipoServicio = 0;

    /**
     * Passing -1 also clears the service type spinner. Any other value keeps it and clears only
     * the levels below it, both at the top and in every piece row.
     */
    private void limpiarSpinners(int _nivel){
        if( _nivel==-1 ){
            _spTipoServicio.setAdapter(null);
        }

        _spComponente.setAdapter(null);
        _spCondicion.setAdapter(null);
        _spModoFalla.setAdapter(null);

        // Every piece row must carry views tagged "sp_componente", "sp_condicion" and
        // "sp_modo_falla", or the lookups below return null and setAdapter throws.
        int _cantPiezas = _llcontenedorPiezas.getChildCount();
        if( _cantPiezas>0 ){
            for(int i=0; i<_cantPiezas; i++){
                View _viewPieza = _llcontenedorPiezas.getChildAt(i);
                Spinner spComponente = (Spinner) _viewPieza.findViewWithTag("sp_componente");
                Spinner spCondicion = (Spinner) _viewPieza.findViewWithTag("sp_condicion");
                Spinner spModoFalla = (Spinner) _viewPieza.findViewWithTag("sp_modo_falla");
                spComponente.setAdapter(null);
                spCondicion.setAdapter(null);
                spModoFalla.setAdapter(null);
            }
        }
    }

    ////Asignas el adaptador de componentes a cada pieza agregada
    private void cargaComponentesPiezas(){
        // Each row gets its own adapter instance, but all of them wrap the same
        // _tipoServicioComponenteWHModel list.
        int _cantPiezas = _llcontenedorPiezas.getChildCount();
        if( _cantPiezas>0 ){
            for(int i=0; i<_cantPiezas; i++){
                View _viewPieza = _llcontenedorPiezas.getChildAt(i);
                Spinner spComponente = (Spinner) _viewPieza.findViewWithTag("sp_componente");
                AdapterSpinnerTipoServicioComponenteWH adapterTipoServicioComponenteWH =
                        new AdapterSpinnerTipoServicioComponenteWH(get_ctx(), _tipoServicioComponenteWHModel);
                spComponente.setAdapter(adapterTipoServicioComponenteWH);
            }
        }
    }

    ////Checas si hay errores en las piezas agregadas, si hay regresas TRUE
    private boolean obtenerPedidoPiezasDinamicos(){
        // Returns true when any row has an error. As a side effect, _piezasCodificacionModel is
        // rebuilt from scratch with one entry per row that passed all its spinner checks.
        int _cantPiezas = _llcontenedorPiezas.getChildCount();

        // Field errors only set this flag and mark the view, so the loop keeps going and every row
        // shows its errors at once.
        Boolean _errorFila = false;
        _piezasCodificacionModel = new ArrayList<>();
        ArrayList<String> _idsPiezas = new ArrayList<>();
        for(int i=0; i<_cantPiezas; i++){
            View _viewPieza = _llcontenedorPiezas.getChildAt(i);

            //Validas piezas
            EditText _etDescripcion = (EditText) _viewPieza.findViewById(R.id.et_pieza_spare_parts_dynamic);
            EditText _etCantidad = (EditText) _viewPieza.findViewById(R.id.et_cantidad_dynamic);

            TextView _tvIdArticulo = (TextView) _viewPieza.findViewById(R.id.tv_id_articulo_dynamic);
            TextView _tvIdServicio = (TextView) _viewPieza.findViewById(R.id.tv_id_servicio);
            TextView _tvITipo = (TextView) _viewPieza.findViewById(R.id.tv_i_tipo_dynamic);
            String _idArticulo = _tvIdArticulo.getText().toString().trim();
            String _idServicio = _tvIdServicio.getText().toString().trim();
            String _iTipo = _tvITipo.getText().toString().trim();
            String _nombreProducto = _etDescripcion.getText().toString().trim();
            String _idArticuloManual = ((TextView)_viewPieza.findViewWithTag("id_articulo_wh")).getText().toString().trim();


            // Rows whose type is "3" need a non-zero service id. Other rows need a name plus a
            // non-"0" article id and a non-empty manual article id. The exception is the four
            // reserved names COMP_REP, PEAJE, KILOMETRAJE and ESPECIAL, which skip the article
            // check.
            if( (((_idServicio.equals("0")||_idServicio.equals(""))&&_iTipo.equals("3"))) ){
                _etDescripcion.setBackgroundResource(R.drawable.red_line_error);
                _etDescripcion.setError("Selecciona un Extra");
                _etDescripcion.setHintTextColor(getResources().getColor(R.color.colorRojo));
                _errorFila = true;
            }else if( !_nombreProducto.equals("COMP_REP")&&!_nombreProducto.equals("PEAJE")&&!_nombreProducto.equals("KILOMETRAJE")&&!_nombreProducto.equals("ESPECIAL")
                    &&(_nombreProducto.equals("")||((_idArticulo.equals("0")||_idArticuloManual.equals(""))&&!_iTipo.equals("3"))) ){
                _etDescripcion.setBackgroundResource(R.drawable.red_line_error);
                _etDescripcion.setError("Selecciona una Pieza");
                _etDescripcion.setHintTextColor(getResources().getColor(R.color.colorRojo));
                _errorFila = true;
            }

            // An empty quantity is only flagged here, and the loop keeps going to the parseInt
            // calls further down.
            try{
                String _Cantidad = _etCantidad.getText().toString().trim();
                if( _Cantidad.equals("") ){
                    _etCantidad.setBackgroundResource(R.drawable.red_line_error);
                    _etCantidad.setError("Ingresa la Cantidad");
                    _etCantidad.setHintTextColor(getResources().getColor(R.color.colorRojo));
                    _errorFila = true;
                }
            }catch (Exception e){
                _etCantidad.setBackgroundResource(R.drawable.red_line_error);
                _etCantidad.setError("Ingresa la Cantidad");
                _etCantidad.setHintTextColor(getResources().getColor(R.color.colorRojo));
                _errorFila = true;
            }


            //Obtienes
            String _nombreArticulo = ((EditText) _viewPieza.findViewWithTag("descripcion")).getText().toString().trim();
            String _cantidadObtenida = ((EditText) _viewPieza.findViewWithTag("cantidad")).getText().toString().trim();
            // An empty article id becomes 0. A non-empty, non-numeric one throws
            // NumberFormatException.
            int _idArticuloInt = !((TextView) _viewPieza.findViewWithTag("id_articulo")).getText().toString().trim().equals("") ?
                    Integer.parseInt(((TextView) _viewPieza.findViewWithTag("id_articulo")).getText().toString().trim()) : 0;
            // The ticket position tag must hold an integer. Empty text throws here.
            int _idWHTicketPosicionPiezas = Integer.parseInt(((TextView) _viewPieza.findViewWithTag("id_wh_ticket_posicion")).getText().toString().trim());

            Spinner _spComponente = (Spinner) _viewPieza.findViewById(R.id.sp_componente_pieza);
            String _idComponenteWH = "";
            Integer _idWHcomponente = 0;
            // Position 0 of each row spinner counts as "nothing selected". A missing adapter or
            // position 0 marks the spinner and returns true at once. Later rows are then left
            // unchecked, and the list holds only the rows before this one.
            if (_spComponente.getAdapter() != null) {
                TipoServicioComponenteWHModel _tipoServicioComponenteWHModel = ((AdapterSpinnerTipoServicioComponenteWH) _spComponente.getAdapter()).getItem(_spComponente.getSelectedItemPosition());
                if (_spComponente.getSelectedItemPosition() == 0) {
                    _spComponente.setBackgroundResource(R.drawable.red_line_error);
                    return true;
                } else {
                    _idComponenteWH = _tipoServicioComponenteWHModel.get_idComponenteWH();
                    _idWHcomponente = _tipoServicioComponenteWHModel.get_idWHComponente();
                }
            } else {
                _spComponente.setBackgroundResource(R.drawable.red_line_error);
                return true;
            }

            Spinner _spCondicionPieza = (Spinner) _viewPieza.findViewById(R.id.sp_condicion_pieza);
            String _idCondicionWH = "";
            Integer _idWHCondicion = 0;
            if (_spCondicionPieza.getAdapter() != null) {
                ComponenteCondicionWHModel _componenteCondicionWHModel = ((AdapterSpinnerComponenteCondicionWH) _spCondicionPieza.getAdapter()).getItem(_spCondicionPieza.getSelectedItemPosition());
                if (_spCondicionPieza.getSelectedItemPosition() == 0) {
                    _spCondicionPieza.setBackgroundResource(R.drawable.red_line_error);
                    return true;
                } else {
                    _idCondicionWH = _componenteCondicionWHModel.get_idCondicionWH();
                    _idWHCondicion = _componenteCondicionWHModel.get_idWHCondicion();
                }
            } else {
                _spCondicionPieza.setBackgroundResource(R.drawable.red_line_error);
                return true;
            }


            Spinner _spModoFallaPiezas = (Spinner) _viewPieza.findViewById(R.id.sp_modo_falla_pieza);
            String _idModoFallaWH = "";
            Integer _idWHModoFalla = 0;
            if (_spModoFallaPiezas.getAdapter() != null) {
                CondicionModoFallaWHModel _condicionModoFallaWHModel = ((AdapterSpinnerCondicionModoFallaWH) _spModoFallaPiezas.getAdapter()).getItem(_spModoFallaPiezas.getSelectedItemPosition());
                if (_spModoFallaPiezas.getSelectedItemPosition() == 0) {
                    _spModoFallaPiezas.setBackgroundResource(R.drawable.red_line_error);
                    return true;
                } else {
                    _idModoFallaWH = _condicionModoFallaWHModel.get_idModoFallaWH();
                    _idWHModoFalla = _condicionModoFallaWHModel.get_idWHModoFalla();
                }
            } else {
                _spModoFallaPiezas.setBackgroundResource(R.drawable.red_line_error);
                return true;
            }

            //OBTENER TIPO DE SERVICIO WH
            String _idTipoServicioWH = "";
            // The service type is read from the shared top-level spinner, so every piece row gets
            // the same type. _idWHTipoServicio is also stored on the fragment.
            if( _adapterTipoServicioWH.getCount()>0 ){
                TipoServicioWHModel _tipoServicioWH =
                        _adapterTipoServicioWH.getItem(_spTipoServicio.getSelectedItemPosition());
                _idTipoServicioWH = _tipoServicioWH.get_idTipoServicioWH();
                _idWHTipoServicio = _tipoServicioWH.get_idWHTipoServicio();
            }

            //Codigo: primera letra del tipo de servicio + componente + condicion + modo de falla
            String _idCodificacion = _idTipoServicioWH.charAt(0)+_idComponenteWH+_idCondicionWH+_idModoFallaWH;

            // The coding key is the first character of the service type id, followed by the
            // component, condition and failure mode ids. For example, type "R…", component "12",
            // condition "3" and mode "4" give "R1234". The type id must be non-empty, or charAt(0)
            // throws StringIndexOutOfBoundsException. The parsed quantity is passed twice, and an
            // empty quantity throws NumberFormatException here.
            PiezasCodificacionModel _piezasCodificacionModelItem = new PiezasCodificacionModel(
                    _idWHTicketPosicionPiezas,0, 0, Integer.parseInt(_cantidadObtenida), Integer.parseInt(_cantidadObtenida),
                    2, _idArticuloInt, _idArticuloManual,
                    _idComponenteWH, _idCondicionWH, 0, _idLineaProducto, _idLineaProductoWH,
                    _idModoFallaWH, "", "", 0, "",
                    _idTecnico, _idTecnicoWH, _idTicket, 0, 0,
                    _idTicketWH, "", _idWHcomponente, _idWHCondicion, _idWHModoFalla,
                    0, 0, 3, _idWHTicket, 0,
                    _idWHTipoServicio, 0, _nombreArticulo, "", "",
                    "", "", "",
                    _idCodificacion, "", null, 0, _nombreProducto);

            // Rows are added in the same order as the children of _llcontenedorPiezas.
            _piezasCodificacionModel.add(_piezasCodificacionModelItem);
        }
        // Reaching this line means every row had adapters and non-zero selections, so the result
        // depends only on the field errors flagged above.
        return _errorFila;
    }

    private void obtenerLineaProductoServicioWH(int _idLineaProducto){
        FormBody formBody = new FormBody.Builder()
                .add("ws_serv", "obtenerLineaProductoServicioWH")
                .add("id_linea_producto", String.valueOf(_idLineaProducto))
                .build();
        // Request code 0 marks the product line response in the callback. Codes 1–5, 7, 8 and 10
        // below each identify their own response branch, so they must stay distinct.
        new UtilsMaster.WSCall(formBody, get_ctx(), this, 0, "").execute("https://ws.example/WS/03/appTecnicos/wh/?");
    }


    private void obtenerServicioTipoServicioWH(int _idLineaProductoServicioWH, int id_wh_servicio){
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("ws_serv", "obtenerServicioTipoServicioWH")
                .add("id_linea_producto_servicio_wh", String.valueOf(_idLineaProductoServicioWH));
        // Filters are sent only for a positive service id. They use the fragment field
        // _idLineaProducto, not a method parameter.
        if( id_wh_servicio>0 ){
            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("id_linea_producto",_idLineaProducto);
                jsonParams.put("id_wh_servicio",id_wh_servicio);
            }catch(JSONException je){je.printStackTrace();}
            formBuilder.add("filtros",jsonParams.toString());
        }
        FormBody formBody = formBuilder.build();
        new UtilsMaster.WSCall(formBody, get_ctx(), this, 1, "").execute("https://ws.example/WS/03/appTecnicos/wh/?");
    }

    private void obtenerTipoServicioComponenteWH(int _idWHServicioTipoServicio){
        FormBody formBody = new FormBody.Builder()
                .add("ws_serv", "obtenerTipoServicioComponenteWH")
                .add("id_wh_servicio_tipo_servicio", String.valueOf(_idWHServicioTipoServicio))
                .build();
        new UtilsMaster.WSCall(formBody, get_ctx(), this, 2, "").execute("https://ws.example/WS/03/appTecnicos/wh/?");
    }

    private void obtenerComponenteCondicionWH(int _idWHTipoServicioComponente){
        FormBody formBody = new FormBody.Builder()
                .add("ws_serv", "obtenerComponenteCondicionWH")
                .add("id_wh_tipo_servicio_componente", String.valueOf(_idWHTipoServicioComponente))
                .build();
        new UtilsMaster.WSCall(formBody, get_ctx(), this, 3, "").execute("https://ws.example/WS/03/appTecnicos/wh/?");
    }

    private void obtenerComponenteCondicionWHPieza(int _idWHTipoServicioComponente, String _item){
        FormBody formBody = new FormBody.Builder()
                .add("ws_serv", "obtenerComponenteCondicionWH")
                .add("id_wh_tipo_servicio_componente", String.valueOf(_idWHTipoServicioComponente))
                .build();
        // This uses the same service as obtenerComponenteCondicionWH, but code 7 and _item send
        // the response to the piece row named by _item instead of the top-level spinner.
        new UtilsMaster.WSCall(formBody, get_ctx(), this, 7, _item).execute("https://ws.example/WS/03/appTecnicos/wh/?");
    }

    private void obtenerCondicionModoFallaWH(int _idWHComponenteCondicion){
        FormBody formBody = new FormBody.Builder()
                .add("ws_serv", "obtenerCondicionModoFallaWH")
                .add("id_wh_componente_condicion", String.valueOf(_idWHComponenteCondicion))
                .build();
        new UtilsMaster.WSCall(formBody, get_ctx(), this, 4, "").execute("https://ws.example/WS/03/appTecnicos/wh/?");
    }

    private void obtenerCondicionModoFallaWHPieza(int _idWHComponenteCondicion, String _item){
        FormBody formBody = new FormBody.Builder()
                .add("ws_serv", "obtenerCondicionModoFallaWH")
                .add("id_wh_componente_condicion", String.valueOf(_idWHComponenteCondicion))
                .build();
        // This is the per-row form of obtenerCondicionModoFallaWH. Code 8 and _item send the
        // result to that piece row.
        new UtilsMaster.WSCall(formBody, get_ctx(), this, 8, _item).execute("https://ws.example/WS/03/appTecnicos/wh/?");
    }

    private void obtenModelosAuto(int _idcorto, String _modeloAuto, int _iTipo, String _item ){
        FormBody formBody;
        // The request always sends i_tipo "1", and the country comes from _servicioData, so
        // _servicioData must be set before any search.
        formBody= new FormBody.Builder()
                .add("ws_serv", "obtenModelosAuto" )
                .add("id_negocio", String.valueOf(_idcorto) )
                .add("busqueda", _modeloAuto  )
                .add("i_tipo", "1"  )
                .add("id_pais", String.valueOf( _servicioData.get_idPais()) )
                .build();

        new UtilsMaster.WSCall(formBody, get_ctx(), this, 5, _item).execute("https://ws.example/WS/03/appTecnicos/wh/?");
    }

    private void obtenModelosExtrasAuto( String _modeloAuto, String _item ){
        FormBody formBody ;
        formBody= new FormBody.Builder()
                .add("ws_serv", "obtenModelosExtrasAutoWH" )
                .add("busqueda", _modeloAuto  )
                .add("id_pais", String.valueOf( _servicioData.get_idPais()) )
                .build();

        // Code 10 separates extra searches from the regular model search (code 5). Both carry
        // _item so the result can be matched to its row.
        new UtilsMaster.WSCall(formBody, get_ctx(), this, 10, _item).execute("https://ws.example/WS/03/appTecnicos/wh/?");
    }

    /**
     * Every web service call uses this context, so set_ctx must be called before any request is
     * made.
     */
    public Context get_ctx() {
        return _ctx;
    }

    public void set_ctx(Context _ctx) {
        this._ctx = _ctx;
    }

    public ArrayList<ItemsSpinnerGenericoModel> get_lineaProducto() {
        return _lineaProducto;
    }

    public void set_lineaProducto(ArrayList<ItemsSpinnerGenericoModel> _lineaProducto) {
        this._lineaProducto = _lineaProducto;
    }

    public ArrayList<TipoServicioWHModel> get_tipoServicioWHModel() {
        return _tipoServicioWHModel;
    }

    public void set_tipoServicioWHModel(ArrayList<TipoServicioWHModel> _tipoServicioWHModel) {
        this._tipoServicioWHModel = _tipoServicioWHModel;
    }

    public ArrayList<TipoServicioComponenteWHModel> get_tipoServicioComponenteWHModel() {
        return _tipoServicioComponenteWHModel;
    }

    public void set_tipoServicioComponenteWHModel(ArrayList<TipoServicioComponenteWHModel> _tipoServicioComponenteWHModel) {
        this._tipoServicioComponenteWHModel = _tipoServicioComponenteWHModel;
    }

    public ArrayList<LineaProductoServicioWHModel> get_lineaProductoServicioWHModel() {
        return _lineaProductoServicioWHModel;
    }

    public void set_lineaProductoServicioWHModel(ArrayList<LineaProductoServicioWHModel> _lineaProductoServicioWHModel) {
        this._lineaProductoServicioWHModel = _lineaProductoServicioWHModel;
    }

    public ArrayList<ComponenteCondicionWHModel> get_componenteCondicionWHModel() {
        return _componenteCondicionWHModel;
    }

    public void set_componenteCondicionWHModel(ArrayList<ComponenteCondicionWHModel> _componenteCondicionWHModel) {
        this._componenteCondicionWHModel = _componenteCondicionWHModel;
    }

    public ArrayList<CondicionModoFallaWHModel> get_condicionModoFallaWHModel() {
        return _condicionModoFallaWHModel;
    }

    public void set_condicionModoFallaWHModel(ArrayList<CondicionModoFallaWHModel> _condicionModoFallaWHModel) {
        this._condicionModoFallaWHModel = _condicionModoFallaWHModel;
    }

    public boolean is_busquedaInicial() {
        return _busquedaInicial;
    }

    public void set_busquedaInicial(boolean _busquedaInicial) {
        this._busquedaInicial = _busquedaInicial;
    }

    public boolean is_errorProblemaET() {
        return _errorProblemaET;
    }

    public void set_errorProblemaET(boolean _errorProblemaET) {
        this._errorProblemaET = _errorProblemaET;
    }

    public boolean is_errorCausaET() {
        return _errorCausaET;
    }

    public void set_errorCausaET(boolean _errorCausaET) {
        this._errorCausaET = _errorCausaET;
    }

    public boolean is_errorSolucionET() {
        return _errorSolucionET;
    }

    public void set_errorSolucionET(boolean _errorSolucionET) {
        this._errorSolucionET = _errorSolucionET;
    }

    public int get_idWHTicketPosicion_servicio() {
        return _idWHTicketPosicion_servicio;
    }

    public void set_idWHTicketPosicion_servicio(int _idWHTicketPosicion_servicio) {
        this._idWHTicketPosicion_servicio = _idWHTicketPosicion_servicio;
    }

    public int get_idWHTicketPosicion_piezas() {
        return _idWHTicketPosicion_piezas;
    }

    public void set_idWHTicketPosicion_piezas(int _idWHTicketPosicion_piezas) {
        this._idWHTicketPosicion_piezas = _idWHTicketPosicion_piezas;
    }

    /**
     * Call this after removing a service row. The child count must already reflect the removal.
     */
    public void revisaCantidadServicios(){
        int _cantidad = _llContenedorItemsPosiciones.getChildCount();
        // With one service left, service types are reloaded with its id as a filter, and the
        // add-service spinner returns to its first entry. Any other count above one leaves the
        // state unchanged.
        if( _cantidad==1 ){
            View _viewEliminar = _llContenedorItemsPosiciones.getChildAt(0);
            TextView tvIdService = (TextView) _viewEliminar.findViewById(R.id.tv_id_wh_servicio);
            obtenerServicioTipoServicioWH(0, Integer.parseInt(tvIdService.getText().toString()) );

            _spServicioAgregar.setSelection(0);
        }else if( _cantidad==0 ){
            // With no services left, all cascading spinners are emptied, piece rows included, and
            // adding a service becomes possible again.
            _spTipoServicio.setAdapter(null);
            limpiarSpinners(-1);
            _btnAgregarServicio.setVisibility(View.VISIBLE);

        }
    }

    /**
     * _addView must have a LinearLayout parent, because the cast in the positive handler relies on
     * it.
     */
    public void mensajeConfirmacionEliminarItem_d(Context _ctx, String _mensaje, final View _addView, final int _iTipo){
        AlertDialog.Builder builder = new AlertDialog.Builder(_ctx, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        builder.setTitle("Aviso");
        builder.setMessage( _mensaje );
        // Not cancelable, so the user has to choose Aceptar or Cancelar.
        builder.setCancelable(false);
        builder.setPositiveButton("Aceptar",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                ( (LinearLayout) _addView.getParent()).removeView(_addView);
                // The view is removed before revisaCantidadServicios runs, so the count it reads
                // excludes the deleted row. Type 1 marks a service row, and other types skip the
                // recount.
                if( _iTipo==1 ){
                    revisaCantidadServicios();
                }
            }
        });
        builder.setNegativeButton("Cancelar",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
