package app.telrenia.wats.watsapp.whirlpool.fragments;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.ListadoModelosArticuloAdapter;
import app.telrenia.wats.watsapp.interfaces.CallBackInterfaceItem;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerComponenteCondicionWH;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerCondicionModoFallaWH;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerGenerico;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerTipoServicioComponenteWH;
import app.telrenia.wats.watsapp.whirlpool.models.ComponenteCondicionWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.CondicionModoFallaWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.PosicionesModel;
import app.telrenia.wats.watsapp.whirlpool.models.TipoServicioComponenteWHModel;

import butterknife.BindView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog that builds piece rows at runtime inside the pieces container. Each row carries its own
 * cascading component, condition and failure-mode spinners.
 */
public class PopupCodificacion extends DialogFragment implements CallBackInterfaceItem,
        AdapterSpinnerGenerico.ActivityCommunicatorSpinner, ListadoModelosArticuloAdapter.ActivityCommunicatorObjetos {

    private ImageView _btnEliminarItemDynamic;
    private  EditText _etPiezaDynamic;
    private  EditText _etDescripcionDynamic;
    private  EditText _etCantidadDynamic;
    private  TextView _tvIdWHPedidoPiezaDetalleDynamic;
    private  TextView _tvIdArticuloDynamic;
    private  TextView _tvIdArticuloWHDynamic;
    private  TextView _tvIdLineaProductoDynamic;
    private  TextView _tvITipoDynamic;
    private  TextView _tvWHTicketPosicionDynamic;

    @BindView(R.id.llcontenedor_items_posiciones)LinearLayout _llContenedorItemsPosiciones;
    @BindView(R.id.llcontenedor_piezas)LinearLayout _llcontenedorPiezas;

    private int _idArticulo =0;
    private String _idArticuloWH ="";
    private ArrayList<TipoServicioComponenteWHModel> _tipoServicioComponenteWHModel = new ArrayList<>();

    /*Componente Condicion*/
    private TextView _tvComponenteError_d;
    private TextView _tvCondicionError_d;
    private TextView _tvModoFallaError_d;
    private AdapterSpinnerTipoServicioComponenteWH _adapterTipoServicioComponenteWH;

    private int _idLineaProducto=0;

    private int _countPiezas = 0;

    private boolean _bExcepcionExtras=false;

    /**
     * Adds one piece row. A null model adds an empty, searchable row, but only if the last
     * existing row is complete; otherwise the method returns without adding anything. A non-null
     * model adds a prefilled, read-only row and skips that check.
     */
    private void agregarPieza(PosicionesModel _posicionesModel_a) {

        /*
         * Infla el layout del item de pieza y lo incluye dentro del contenedor
         * de codificacion del dialogo
         * */
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the row's root layout params are not applied here. The row
        // is attached only at the end, after validation has passed.
        final View _addView = inflater.inflate(R.layout.fragment_item_piezas_codificacion, null);

        TextView _tvTituloExtra = _addView.findViewById(R.id.tv_titulo_extra_item);
        _etPiezaDynamic = _addView.findViewById(R.id.et_pieza_spare_parts_dynamic);
        _etDescripcionDynamic = _addView.findViewById(R.id.et_descripcion_dynamic);
        _etCantidadDynamic = _addView.findViewById(R.id.et_cantidad_dynamic);
        _tvIdWHPedidoPiezaDetalleDynamic = _addView.findViewById(R.id.tv_id_wh_pedido_pieza_detalle_dynamic);
        _tvIdArticuloDynamic = _addView.findViewById(R.id.tv_id_articulo_dynamic);
        _tvIdArticuloWHDynamic = _addView.findViewById(R.id.tv_id_articulo_wh_dynamic);
        _tvIdLineaProductoDynamic = _addView.findViewById(R.id.tv_id_linea_producto_dynamic);
        _tvITipoDynamic = _addView.findViewById(R.id.tv_i_tipo_dynamic);
        _tvWHTicketPosicionDynamic = _addView.findViewById(R.id.tv_wh_ticket_posicion_dynamic);
        TextView _tvIdServicio = _addView.findViewById(R.id.tv_id_servicio);
        TextView _tvIdServicioWH = _addView.findViewById(R.id.tv_id_servicio_wh);
        _tvComponenteError_d = _addView.findViewById(R.id.tvcomponente_producto_error_d);
        _tvCondicionError_d = _addView.findViewById(R.id.tvcondicion_producto_error_d);
        _tvModoFallaError_d = _addView.findViewById(R.id.tvmodofalla_producto_error_d);
        final Spinner _spComponentePieza = _addView.findViewById(R.id.sp_componente_pieza);
        final Spinner _spCondicionPieza = _addView.findViewById(R.id.sp_condicion_pieza);
        final Spinner _spModoFallaPieza = _addView.findViewById(R.id.sp_modo_falla_pieza);
        ImageView _imvbuscarPieza = _addView.findViewById(R.id.imvbuscar_pieza_dynamic);

        /*
         * Asigna un Tag o identificador unico a cada uno de los elementos dentro del item de
         * reparacion
         * */
        String _itemID = String.valueOf(++_countPiezas);
        // The counter is advanced before validation, so a rejected row still uses up a number. IDs
        // stay unique but can skip values, for example "1", "3". The ID is passed to the search
        // and cascade calls so their results reach this row.
        _addView.setTag(_itemID);
        // Every row reuses the same view ids, so the tags are what let code find a view within one
        // row. The _...Dynamic fields are overwritten on each call and only point at the most
        // recently inflated row.
        _etPiezaDynamic.setTag("pieza");
        _etDescripcionDynamic.setTag("descripcion");
        _etCantidadDynamic.setTag("cantidad");
        _tvIdWHPedidoPiezaDetalleDynamic.setTag("id_wh_pedido_pieza_detalle");
        _tvIdArticuloDynamic.setTag("id_articulo");
        _tvIdArticuloWHDynamic.setTag("id_articulo_wh");
        _tvIdLineaProductoDynamic.setTag("id_linea_producto");
        _tvITipoDynamic.setTag("i_tipo");
        _tvWHTicketPosicionDynamic.setTag("id_wh_ticket_posicion");

        _spComponentePieza.setTag("sp_componente");
        _spCondicionPieza.setTag("sp_condicion");
        _spModoFallaPieza.setTag("sp_modo_falla");

        if(_posicionesModel_a==null) {

            /*
             * Al tratarse de una pieza nueva se valida que la pieza anterior tenga el
             * contenido y los elementos seleccionados para permitir generar una nueva linea
             * */
            if (_llcontenedorPiezas.getChildCount() > 0) {
                Boolean bError_l = false;


                final Spinner _spComponentePiezaAnterior_l;
                final Spinner _spCondicionPiezaAnterior_l;
                final Spinner _spModoFallaPiezaAnterior_l;

                // Only the last row is checked. Earlier rows were checked when the row after them
                // was added.
                View _viewAntiguo = _llcontenedorPiezas.getChildAt(_llcontenedorPiezas.getChildCount() - 1);
                EditText _etPiezaViewAntiguo = _viewAntiguo.findViewById(R.id.et_pieza_spare_parts_dynamic);
                EditText _etCantidadViewAntiguo_l = _viewAntiguo.findViewById(R.id.et_cantidad_dynamic);
                TextView _tvITipoAnterior_l = _viewAntiguo.findViewById(R.id.tv_i_tipo_dynamic);
                TextView _tvIdArticuloAnterior_l = _viewAntiguo.findViewById(R.id.tv_id_articulo_dynamic);


                String _strTipoAnterior_l = _tvITipoAnterior_l.getText().toString().trim();
                String _strIdArticuloAnterior_l = _tvIdArticuloAnterior_l.getText().toString().trim();

                /*
                 * La pieza puede venir vacia solo si se selecciono un extra, de lo contrario
                 * resulta un error
                 * */

                if (_etPiezaViewAntiguo.getText().toString().trim().equals("") || _strIdArticuloAnterior_l.equals("0")) {
                    // An empty piece or an article id of "0" is accepted only when i_tipo is "3".
                    // Prefilled rows with a service get that value, while new rows start as "2".
                    if (!_strTipoAnterior_l.equals("3")) {
                        _etPiezaViewAntiguo.setBackgroundResource(R.drawable.red_line_error);
                        _etPiezaViewAntiguo.setError("Selecciona una Pieza");
                        _etPiezaViewAntiguo.setHintTextColor(getResources().getColor(R.color.colorRojo));
                        bError_l = true;
                    }
                }

                if (_etCantidadViewAntiguo_l.getText().toString().trim().equals("")) {
                    _etCantidadViewAntiguo_l.setBackgroundResource(R.drawable.red_line_error);
                    _etCantidadViewAntiguo_l.setError("Ingresa la Cantidad");
                    _etCantidadViewAntiguo_l.setHintTextColor(getResources().getColor(R.color.colorRojo));
                    bError_l = true;
                }



                // Looked up by tag because the row holds several spinners and only the tag tells
                // them apart.
                _spComponentePiezaAnterior_l = _viewAntiguo.findViewWithTag("sp_componente");
                _spCondicionPiezaAnterior_l = _viewAntiguo.findViewWithTag("sp_condicion");
                _spModoFallaPiezaAnterior_l = _viewAntiguo.findViewWithTag("sp_modo_falla");

                // Position 0 is the "select an option" placeholder put at the head of each list.
                // Staying on it counts as no selection.
                if (_spComponentePiezaAnterior_l.getSelectedItemPosition() == 0) {
                    View _viewSpinner = _spComponentePiezaAnterior_l.getSelectedView();
                    if (_viewSpinner != null && _viewSpinner instanceof TextView) {
                        ((TextView)_viewSpinner).setError("Selecciona un componente");
                    }
                    // _tvComponenteError_d and the two labels below were just reassigned to the
                    // new row's labels, not to those of the row being checked.
                    _tvComponenteError_d.setVisibility(View.VISIBLE);
                    bError_l = true;
                }

                if (_spCondicionPiezaAnterior_l.getSelectedItemPosition() == 0) {
                    _spCondicionPiezaAnterior_l.setBackgroundResource(R.drawable.red_line_error);
                    _tvCondicionError_d.setVisibility(View.VISIBLE);
                    bError_l = true;
                }

                if (_spModoFallaPiezaAnterior_l.getSelectedItemPosition() == 0) {
                    _spModoFallaPiezaAnterior_l.setBackgroundResource(R.drawable.red_line_error);
                    _tvModoFallaError_d.setVisibility(View.VISIBLE);
                    bError_l = true;
                }

                // The new row was inflated but is never added, so it is dropped and the user keeps
                // the incomplete row.
                if (bError_l) {
                    return;
                }

            }

            /*
             * Asigna un valores vacios o nulos a los textbox de los elementos de la pieza
             * */
            _etPiezaDynamic.setText("");
            _etDescripcionDynamic.setText("");
            _etDescripcionDynamic.setEnabled(false);
            // A new row starts with quantity 1, article id "0" and type "2". That makes it fail
            // the piece check until a piece is chosen.
            _etCantidadDynamic.setText("1");

            _tvIdWHPedidoPiezaDetalleDynamic.setText(String.valueOf(0));
            _tvIdArticuloDynamic.setText("0");
            _tvIdArticuloWHDynamic.setText("");
            _tvIdLineaProductoDynamic.setText("");
            _tvITipoDynamic.setText("2");
            _tvWHTicketPosicionDynamic.setText(String.valueOf(0));
            _tvIdServicio.setText("0");
            _tvIdServicioWH.setText("");

            /*
             * Asigna un adapter al spinner de Componente
             * */
            if(_llContenedorItemsPosiciones.getChildCount()==1){
                if(_tipoServicioComponenteWHModel !=null && _tipoServicioComponenteWHModel.size()>0){
                    _spComponentePieza.setAdapter(new AdapterSpinnerTipoServicioComponenteWH(get_ctx(),_tipoServicioComponenteWHModel));
                }
            }

            /*
             * Evento que se manda llamar al presionar el boton de la lupa
             * */
            _imvbuscarPieza.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*
                     * Obtiene el contenedor padre del boton de buscar pieza
                     * */
                    View _pRelativePadre = (View)v.getParent();
                    View _pPadre = (View)_pRelativePadre.getParent();
                    // The search button sits two levels below the row root, so its grandparent is
                    // the row. A change in the item layout's nesting breaks this lookup.
                    EditText _etPiezaBusqueda = _pPadre.findViewWithTag("pieza");
                    String _strBusquedaPieza = _etPiezaBusqueda.getText().toString().trim();

                    // _bExcepcionExtras chooses between the model search, limited to the current
                    // product line, and the extras search. Both receive the row ID.
                    if(!_bExcepcionExtras){
                        obtenModelosAuto(6,_strBusquedaPieza,_idLineaProducto,_itemID);
                    } else{
                        obtenModelosExtrasAuto(_strBusquedaPieza,_itemID);
                    }


                }
            });

        } else{
            /*
             * Valida los diferentes valores que vienen cargados como extras, piezas y servicios
             * */
            String _strMdelo = _posicionesModel_a.get_vcModelo();
            String _strArticulo = _posicionesModel_a.get_vcArticulo();
            String _strCantidadReal = String.valueOf((_posicionesModel_a.get_fCantidadReal()));
            int _idServicio = _posicionesModel_a.get_idServicio();
            String _strIdServicioWh = _posicionesModel_a.get_idServicioWH();

            _idArticulo = _posicionesModel_a.get_idArticulo();
            _idArticuloWH = _posicionesModel_a.get_idArticuloWH();

            // Zero or negative ticket positions are stored as 0.
            int _idWHTicketPosicion = (_posicionesModel_a.get_idWHTicketPosicion()>0?_posicionesModel_a.get_idWHTicketPosicion():0);
            String _idPosicionWH = (UtilsMaster.isEmptyString(_posicionesModel_a.get_idPosicionWH())?"":_posicionesModel_a.get_idPosicionWH());
            String _idPositionGuidWH = (UtilsMaster.isEmptyString(_posicionesModel_a.get_idPositionGuidWH())?"":_posicionesModel_a.get_idPositionGuidWH());

            /*
             * Reasigna los tags de los elementos del item
             * */
            _etPiezaDynamic.setTag("pieza");
            _etDescripcionDynamic.setTag("descripcion");
            _etCantidadDynamic.setTag("cantidad");
            // Prefilled rows cannot change their piece. The search button is also hidden further
            // down.
            _etPiezaDynamic.setEnabled(false);
            _tvIdWHPedidoPiezaDetalleDynamic.setTag("id_wh_pedido_pieza_detalle");
            _tvIdArticuloDynamic.setTag("id_articulo");
            _tvIdArticuloWHDynamic.setTag("id_articulo_wh");
            _tvIdLineaProductoDynamic.setTag("id_linea_producto");
            _tvITipoDynamic.setTag("i_tipo");
            _tvWHTicketPosicionDynamic.setTag("id_wh_ticket_posicion");


            _etDescripcionDynamic.setEnabled(false);
            _etCantidadDynamic.setText(_strCantidadReal);

            _tvIdWHPedidoPiezaDetalleDynamic.setText(String.valueOf(0));
            _tvIdArticuloDynamic.setText(String.valueOf(_idArticulo));
            _tvIdArticuloWHDynamic.setText(_idArticuloWH);
            // The product line comes from the dialog's field, not from the model.
            _tvIdLineaProductoDynamic.setText(String.valueOf(_idLineaProducto));
            _tvWHTicketPosicionDynamic.setText(String.valueOf(_idWHTicketPosicion));


            // A service id above 0 marks the row as an extra (type "3"). The service WH id is then
            // shown as both piece and description, which lets it pass the empty-piece check.
            if(_idServicio>0){
                _tvTituloExtra.setText("Extra");
                _etPiezaDynamic.setText(_strIdServicioWh);
                _etDescripcionDynamic.setText(_strIdServicioWh);
                _tvITipoDynamic.setText("3");
            } else{
                _etPiezaDynamic.setText(_strMdelo);
                _etDescripcionDynamic.setText(_strArticulo);
                _tvITipoDynamic.setText("2");
            }

            _tvIdServicio.setText(String.valueOf(_idServicio));
            if(!UtilsMaster.isEmptyString(_strIdServicioWh)){
                _tvIdServicioWH.setText(_strIdServicioWh);
            }

            _imvbuscarPieza.setVisibility(View.GONE);

            /*
             * Obtiene cargado en el JSON los View que existen para pieza
             * */
            JSONObject _flujoCodificacionJSON= _posicionesModel_a.getFlujoCondificacion();


            /*
             * Obtiene el JSON de FlujoCodificacion de las Piezas
             * */
            if(_flujoCodificacionJSON!=null){
                // Each list is parsed in its own try. A missing key or a bad entry then empties or
                // cuts short only that list, and the other two still load.
                ArrayList<TipoServicioComponenteWHModel> _tipoServicioComponenteWHPiezaModels = new ArrayList<>();
                ArrayList<ComponenteCondicionWHModel> _componenteCondicionWHPiezaModels = new ArrayList<>();
                ArrayList<CondicionModoFallaWHModel> _condicionModoFallaWHModels = new ArrayList<>();
                try {
                    JSONArray _jsonResultado_l = _flujoCodificacionJSON.getJSONArray("componentes");
                    if(_jsonResultado_l!=null && _jsonResultado_l.length()>0){
                        int iSize = _jsonResultado_l.length();
                        if(iSize>0){

                            // Placeholder with -2 ids at index 0, so spinner positions of real
                            // entries are JSON index + 1. Three components, for example, give four
                            // items at positions 0..3.
                            _tipoServicioComponenteWHPiezaModels.add(new TipoServicioComponenteWHModel(-2,-2,"-2",getResources().getString(R.string.selecciona_opcion),-2));
                            for(int i=0;i<iSize;i++){
                                JSONObject _object = _jsonResultado_l.getJSONObject(i);

                                int _idComponenteWH = 0;
                                int _idTipoComponenteWH = 0;
                                String _vcIdComponenteWH="";
                                String _vcComponenteWH="";
                                // Empty values become 0. Non-empty values must be numeric:
                                // Integer.parseInt throws NumberFormatException, which the
                                // JSONException catch does not handle. If getString hits a missing
                                // key, the loop stops, and entries already added stay in the list.
                                _idComponenteWH = (!UtilsMaster.isEmptyString(_object.getString("id_wh_tipo_servicio_componente"))?Integer.parseInt(_object.getString("id_wh_tipo_servicio_componente")):0);
                                _idTipoComponenteWH = (!UtilsMaster.isEmptyString(_object.getString("id_wh_componente"))?Integer.parseInt(_object.getString("id_wh_componente")):0);
                                _vcIdComponenteWH = (!UtilsMaster.isEmptyString(_object.getString("id_componente_wh"))?_object.getString("id_componente_wh"):"");
                                _vcComponenteWH = (!UtilsMaster.isEmptyString(_object.getString("vc_componente_wh"))?_object.getString("vc_componente_wh"):"");
                                // The last argument is the index in the JSON array, one less than
                                // the spinner position.
                                _tipoServicioComponenteWHPiezaModels.add(new TipoServicioComponenteWHModel(_idComponenteWH,_idTipoComponenteWH,_vcIdComponenteWH,_vcComponenteWH,i));
                            }
                        }
                    }
                } catch (JSONException e) {
                }

                try {
                    // "condiciones" is read from the same object, independently of whether
                    // "componentes" loaded.
                    JSONArray _jsonResultado_l = _flujoCodificacionJSON.getJSONArray("condiciones");
                    if(_jsonResultado_l!=null && _jsonResultado_l.length()>0){
                        int iSize = _jsonResultado_l.length();
                        if(iSize>0){
                            // Same placeholder rule as for components: position 0 means nothing
                            // chosen.
                            _componenteCondicionWHPiezaModels.add(new ComponenteCondicionWHModel(-2,-2,"-2",getResources().getString(R.string.selecciona_opcion),-2));
                            for(int i=0;i<iSize;i++){
                                JSONObject _object = _jsonResultado_l.getJSONObject(i);

                                int _idComponenteCondicionWH = 0;
                                int _idCondicionWH = 0;
                                String _vcIdCondicionWH="";
                                String _vcCondicionWH="";
                                _idComponenteCondicionWH = (!UtilsMaster.isEmptyString(_object.getString("id_wh_componente_condicion"))?Integer.parseInt(_object.getString("id_wh_componente_condicion")):0);
                                _idCondicionWH = (!UtilsMaster.isEmptyString(_object.getString("id_wh_condicion"))?Integer.parseInt(_object.getString("id_wh_condicion")):0);
                                _vcIdCondicionWH = (!UtilsMaster.isEmptyString(_object.getString("id_condicion_wh"))?_object.getString("id_condicion_wh"):"");
                                _vcCondicionWH = (!UtilsMaster.isEmptyString(_object.getString("vc_condicion_wh"))?_object.getString("vc_condicion_wh"):"");
                                _componenteCondicionWHPiezaModels.add(new ComponenteCondicionWHModel(_idComponenteCondicionWH,_idCondicionWH,_vcIdCondicionWH,_vcCondicionWH,i));
                            }
                        }
                    }
                } catch (JSONException e) {
                }

                try {

                    // "modos_falla" is handled like the two lists above.
                    JSONArray _jsonResultado_l = _flujoCodificacionJSON.getJSONArray("modos_falla");
                    if(_jsonResultado_l!=null && _jsonResultado_l.length()>0){
                        int iSize = _jsonResultado_l.length();
                        if(iSize>0){
                            _condicionModoFallaWHModels.add(new CondicionModoFallaWHModel(-2,-2,"-2",getResources().getString(R.string.selecciona_opcion),-2));
                            for(int i=0;i<iSize;i++){
                                JSONObject _object = _jsonResultado_l.getJSONObject(i);

                                int _idCondicionModoFallaWH = 0;
                                int _idModoFallaWH = 0;
                                String _vcIdModoFallaWH="";
                                String _vcModoFallaWH="";
                                _idCondicionModoFallaWH = (!UtilsMaster.isEmptyString(_object.getString("id_wh_condicion_modo_falla"))?Integer.parseInt(_object.getString("id_wh_condicion_modo_falla")):0);
                                _idModoFallaWH = (!UtilsMaster.isEmptyString(_object.getString("id_wh_modo_falla"))?Integer.parseInt(_object.getString("id_wh_modo_falla")):0);
                                _vcIdModoFallaWH = (!UtilsMaster.isEmptyString(_object.getString("id_modo_falla_wh"))?_object.getString("id_modo_falla_wh"):"");
                                _vcModoFallaWH = (!UtilsMaster.isEmptyString(_object.getString("vc_modo_falla_wh"))?_object.getString("vc_modo_falla_wh"):"");
                                _condicionModoFallaWHModels.add(new CondicionModoFallaWHModel(_idCondicionModoFallaWH,_idModoFallaWH,_vcIdModoFallaWH,_vcModoFallaWH,i));
                            }
                        }
                    }
                } catch (JSONException e) {
                }

                 /*
                 * Obtiene los elementos del spinner de la Pieza
                 * */
                if(_tipoServicioComponenteWHPiezaModels.size()>0){
                    // The saved choice is selected by matching its WH component id. With no match
                    // the spinner stays on the placeholder and the row will fail validation.
                    _spComponentePieza.setAdapter(new AdapterSpinnerTipoServicioComponenteWH(get_ctx(),_tipoServicioComponenteWHPiezaModels));
                    Integer _idTipoServicioWHComponentePieza =_posicionesModel_a.get_idWHComponente();
                    for (int i = 0; i < _tipoServicioComponenteWHPiezaModels.size(); i++) {
                        if (_idTipoServicioWHComponentePieza == _tipoServicioComponenteWHPiezaModels.get(i).get_idWHComponente()) {
                            _spComponentePieza.setSelection(i,false);
                            break;
                        }
                    }
                }

                 /*
                 * Obtiene los elementos del spinner de la Condicion
                 * */
                if(_componenteCondicionWHPiezaModels.size()>0){
                    // Condition selection is matched on the WH condition id. No match leaves
                    // position 0.
                    _spCondicionPieza.setAdapter(new AdapterSpinnerComponenteCondicionWH(get_ctx(),_componenteCondicionWHPiezaModels));
                    Integer _idTipoCondicionWH =_posicionesModel_a.get_idWHCondicion();
                    for (int i = 0; i < _componenteCondicionWHPiezaModels.size(); i++) {
                        if (_idTipoCondicionWH == _componenteCondicionWHPiezaModels.get(i).get_idWHCondicion()) {
                            _spCondicionPieza.setSelection(i,false);
                            break;
                        }
                    }
                }

                /*
                 * Obtiene los elementos del spinner de la Modo Falla
                 * */
                if(_condicionModoFallaWHModels.size()>0){
                    // Failure-mode selection is matched on the WH failure-mode id. No match leaves
                    // position 0.
                    _spModoFallaPieza.setAdapter(new AdapterSpinnerCondicionModoFallaWH(get_ctx(),_condicionModoFallaWHModels));
                    Integer _idTipoModoFallaWH =_posicionesModel_a.get_idWHModoFalla();
                    for (int i = 0; i < _condicionModoFallaWHModels.size(); i++) {
                        if (_idTipoModoFallaWH == _condicionModoFallaWHModels.get(i).get_idWHModoFalla()) {
                            _spModoFallaPieza.setSelection(i,false);
                            break;
                        }
                    }
                }
            } else{
                // Without flow JSON the dialog-wide component list is used. Condition and
                // failure-mode spinners are left without adapters until the cascade fills them.
                if(_tipoServicioComponenteWHModel.size()>0){
                    _spComponentePieza.setAdapter(new AdapterSpinnerTipoServicioComponenteWH(get_ctx(),_tipoServicioComponenteWHModel));
                    Integer _idTipoServicioWHComponente =_posicionesModel_a.get_idWHComponente();
                    for (int i = 0; i < _tipoServicioComponenteWHModel.size(); i++) {
                        if (_idTipoServicioWHComponente == _tipoServicioComponenteWHModel.get(i).get_idWHComponente()) {
                            _spComponentePieza.setSelection(i);
                            break;
                        }
                    }
                }


            }
        }


        /*
         * Asigna evento click al boton de eliminar item
         * */
        _btnEliminarItemDynamic = _addView.findViewById(R.id.btneliminaritem);
        _btnEliminarItemDynamic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Type 2 marks a piece row for the delete confirmation. The whole row view is
                // passed so it can be removed.
                mensajeConfirmacionEliminarItem_d(get_ctx(), getResources().getString(R.string.eliminaritem), _addView, 2);
            }

        });

        /*
         * Asigna eventos a los 3 spinner de de los diferentes items de Piezas
         * */
        /*SPINNER SERVICIO*/
        _spComponentePieza.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder shows the error label and stops the cascade, so choosing it does
                // not reload conditions.
                if (position == 0) {
                    _tvComponenteError_d.setVisibility(View.VISIBLE);
                    return;
                } else if (position > 0) {
                    _tvComponenteError_d.setVisibility(View.INVISIBLE);
                }
                // The item is read from the _adapterTipoServicioComponenteWH field, not from the
                // adapter set on this spinner. The two lists must line up by position for the id
                // to belong to the chosen entry.
                Integer _iIdTipoServicioComponenteWH = _adapterTipoServicioComponenteWH.getItem(_spComponentePieza.getSelectedItemPosition()).get_idWHTipoServicioComponente();
                // Loads conditions for the chosen component into the row that matches _itemID.
                obtenerComponenteCondicionWHPieza(_iIdTipoServicioComponenteWH,_itemID);
                Log.i("id_tipo_pos", "" + _iIdTipoServicioComponenteWH);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        _spCondicionPieza.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    _tvCondicionError_d.setVisibility(View.VISIBLE);
                    return;
                } else if (position > 0) {
                    _tvCondicionError_d.setVisibility(View.INVISIBLE);
                }
                // Unlike the component spinner, this reads from the spinner's own adapter, which
                // must be an AdapterSpinnerComponenteCondicionWH.
                Integer _iIdComponenteCondicionWH = ((AdapterSpinnerComponenteCondicionWH)_spCondicionPieza.getAdapter()).getItem(_spCondicionPieza.getSelectedItemPosition()).get_idWHComponenteCondicion();
                // Loads failure modes for the chosen condition into this row.
                obtenerCondicionModoFallaWHPieza(_iIdComponenteCondicionWH,_itemID);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        _spModoFallaPieza.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Last level of the cascade, so only the error label is toggled here.
                if (position == 0) {
                    _tvModoFallaError_d.setVisibility(View.VISIBLE);
                } else if (position > 0) {
                    _tvModoFallaError_d.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        /*
         * Al final agrega lo cargado en el layout al contenedor de las piezas
         * */
        _llcontenedorPiezas.addView(_addView);
    }

}
