package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.ListadoModelosArticuloAdapter;
import app.telrenia.wats.watsapp.interfaces.CallBackInterfaceItem;
import app.telrenia.wats.watsapp.models.ModelosArticuloModel;
import app.telrenia.wats.watsapp.sqlite.DatabaseFunctionsJelpSaas;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerGenerico;
import app.telrenia.wats.watsapp.whirlpool.models.CodificarTicketModel;
import app.telrenia.wats.watsapp.whirlpool.models.ComponenteCondicionWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.CondicionModoFallaWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.ServiciosModel;
import app.telrenia.wats.watsapp.whirlpool.models.TipoServicioComponenteWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.TipoServicioWHModel;

import butterknife.BindView;

import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.FormBody;

/**
 * Dialog used to code a ticket. It receives the models chosen for the fixed part fields and for
 * each dynamically added part row, saves the coding locally and then sends it to the web service.
 */
public class PopupCodificacion extends DialogFragment implements CallBackInterfaceItem, AdapterSpinnerGenerico.ActivityCommunicatorSpinner, ListadoModelosArticuloAdapter.ActivityCommunicatorObjetos {
    private ArrayList<ServiciosModel> _serviciosModel = new ArrayList<>();
    private ArrayList<TipoServicioWHModel> _tipoServicioWHModel = new ArrayList<>();
    private ArrayList<TipoServicioComponenteWHModel> _tipoServicioComponenteWHModel = new ArrayList<>();
    private ArrayList<ComponenteCondicionWHModel> _componenteCondicionWHModel = new ArrayList<>();
    private ArrayList<CondicionModoFallaWHModel> _condicionModoFallaWHModel = new ArrayList<>();
    private Context _ctx;

    private int _idTicket = 0, _idArticulo = 0;

    private String _idArticuloWH = "";

    @BindView(R.id.et_parte)
    EditText _etParte;
    private EditText _etPiezaDynamic;
    @BindView(R.id.et_nombre)
    EditText _etNombre;
    private EditText _etDescripcionDynamic;
    private EditText _etCantidadDynamic;

    @BindView(R.id.tv_id_articulo)
    TextView _tvIdArticulo;
    private TextView _tvIdArticuloDynamic;

    @BindView(R.id.tv_id_articulo_wh)
    TextView _tvIdArticuloWH;
    private TextView _tvIdArticuloWHDynamic;

    @BindView(R.id.tv_id_linea_producto)
    TextView _tvIdLineaProducto;
    private TextView _tvIdLineaProductoDynamic;

    @BindView(R.id.tv_i_tipo)
    TextView _tvITipo;
    private TextView _tvITipoDynamic;

    private TextView _tvIdWHPedidoPiezaDetalleDynamic;
    private TextView _tvWHTicketPosicionDynamic;

    @BindView(R.id.llcontenedor_piezas)
    LinearLayout _llcontenedorPiezas;

    private void codificarTicketWH(CodificarTicketModel _objCodificacion){
        FormBody.Builder builder = new FormBody.Builder();
        Gson gson = new Gson();
        String codificacion = gson.toJson(_objCodificacion);
        Log.i("CODIFICACION_WH", codificacion);

        try {
            // Deleting the stored coding for this ticket before inserting keeps a single local
            // copy per ticket.
            new DatabaseFunctionsJelpSaas(_ctx).eliminarCodificacionTicketWH(_idTicket);

            // The five catalog lists are stored as JSON next to the coding, in the state they have
            // at the moment of the call.
            String _servicio = gson.toJson(_serviciosModel);
            String _tipoServicioWH = gson.toJson(_tipoServicioWHModel);
            String _tipoServicioComponenteWH = gson.toJson(_tipoServicioComponenteWHModel);
            String _componenteCondicionWH = gson.toJson(_componenteCondicionWHModel);
            String _condicionModoFallaWH = gson.toJson(_condicionModoFallaWHModel);

            new DatabaseFunctionsJelpSaas(_ctx).insertarCodificacionTicketWH(
                    _objCodificacion.get_idTecnico(), _objCodificacion.get_idTicket(),
                    codificacion, _servicio, _tipoServicioWH, _tipoServicioComponenteWH,
                    _componenteCondicionWH, _condicionModoFallaWH);
        }catch (Exception ex){
            // A failure while saving locally is only logged; execution goes on and the coding is
            // still sent to the web service below.
            Log.i("ERRORINSERTCOD", ex.getMessage());
        }

        builder.add("ws_serv", "condificarBackgroundTicketWH");
        builder.add("codificacion", codificacion);

        FormBody body = builder.build();
        // The request carries the same coding JSON that was saved locally, and this fragment is
        // handed over together with the number 6.
        new UtilsMaster.WSCall(body, get_ctx(), this, 6, "").
                execute(new String[]{"https://api.example/WS/03/appTecnicos/whirlpool/?"});
    }

    /**
     * Implementación para obtener el modelo seleccionado y setearlos en los EditText
     * correspondientes de la capa dinamica.
     * */
    @Override
    public void obtenerObjetoModeloItem(ModelosArticuloModel _objeto, String _item) {
        if (_objeto != null) {

            //RECORRER CAPA DINAMICA DE EDITTEXT.
            //OBTENER LA VIEW DE INICIO
            View viewEditTextPieza = _llcontenedorPiezas.findViewWithTag(_item);

            // These fields are reassigned on every selection, so afterwards they refer only to the
            // most recently chosen row, not to every row.
            _etPiezaDynamic = viewEditTextPieza.findViewById(R.id.et_pieza_spare_parts_dynamic);
            _etDescripcionDynamic = viewEditTextPieza.findViewById(R.id.et_descripcion_dynamic);
            _etCantidadDynamic =
                    viewEditTextPieza.findViewById(R.id.et_cantidad_dynamic);
            _tvIdWHPedidoPiezaDetalleDynamic = viewEditTextPieza.findViewById(R.id.tv_id_wh_pedido_pieza_detalle_dynamic);

            /**
             * idarticulo.
             * idarticulowh
             * idservicio
             * idserviciowh
             * idlineaproducto
             * i_tipo
             * */
            _tvIdArticuloDynamic = viewEditTextPieza.findViewById(R.id.tv_id_articulo_dynamic);
            _tvIdArticuloWHDynamic = viewEditTextPieza.findViewById(R.id.tv_id_articulo_wh_dynamic);
            _tvIdLineaProductoDynamic = viewEditTextPieza.findViewById(R.id.tv_id_linea_producto_dynamic);
            _tvITipoDynamic = viewEditTextPieza.findViewById(R.id.tv_i_tipo_dynamic);
            _tvWHTicketPosicionDynamic = viewEditTextPieza.findViewById(R.id.tv_wh_ticket_posicion_dynamic);
            TextView _idServicioDynamic = viewEditTextPieza.findViewById(R.id.tv_id_servicio);
            TextView _idServicioWHDynamic = viewEditTextPieza.findViewById(R.id.tv_id_servicio_wh);
            ImageView imvbuscar_pieza_dynamic =
                    viewEditTextPieza.findViewById(R.id.imvbuscar_pieza_dynamic);

            // Once a part has been chosen from the list, the search icon of that row is hidden.
            imvbuscar_pieza_dynamic.setVisibility(View.GONE);

            _etPiezaDynamic.setText("");
            _etDescripcionDynamic.setText("");
            // The description is locked so it can only come from the selected model.
            _etDescripcionDynamic.setEnabled(false);

            _etPiezaDynamic.setText(_objeto.get_vcModelo());
            _etDescripcionDynamic.setText(_objeto.get_vcNombre());

            _tvIdArticuloDynamic.setText("");
            _tvIdArticuloWHDynamic.setText("");
            _tvIdLineaProductoDynamic.setText("");

            // These two fields are shared with obtenerObjetoModelo, so whichever layer received a
            // selection last decides their values.
            _idArticulo = _objeto.get_idArticulo();
            _idArticuloWH = _objeto.get_idArticuloWH();

            // Ids of 0 or below are shown as empty text, so only positive ids reach the hidden
            // fields.
            if (_objeto.get_idArticulo() > 0)
                _tvIdArticuloDynamic.setText(String.valueOf(_objeto.get_idArticulo()));
            else
                _tvIdArticuloDynamic.setText("");

            if (!UtilsMaster.isEmptyString(_objeto.get_idArticuloWH()))
                _tvIdArticuloWHDynamic.setText(_objeto.get_idArticuloWH());
            else
                _tvIdArticuloWHDynamic.setText("");

            // Unlike the other ids, a service id of 0 or below is written as "0" rather than left
            // empty.
            if (_objeto.get_idServicio() > 0)
                _idServicioDynamic.setText(String.valueOf(_objeto.get_idServicio()));
            else
                _idServicioDynamic.setText("0");

            if (!UtilsMaster.isEmptyString(_objeto.get_idServicioWH()))
                _idServicioWHDynamic.setText(_objeto.get_idServicioWH());
            else
                _idServicioWHDynamic.setText("");

            if (_objeto.get_idLineaProducto() > 0)
                _tvIdLineaProductoDynamic.setText(String.valueOf(_objeto.get_idLineaProducto()));
            else
                _tvIdLineaProductoDynamic.setText("");

            // A missing type defaults to "2" in the dynamic layer, while the fixed layer leaves it
            // empty.
            if (!UtilsMaster.isEmptyString(_objeto.get_iTipo()))
                _tvITipoDynamic.setText(String.valueOf(_objeto.get_iTipo()));
            else
                _tvITipoDynamic.setText("2");
        }
    }

    /**
     * Implementación para obtener el modelo seleccionado y setearlos en los EditText
     * correspondientes de la capa fija.
     * */
    @Override
    public void obtenerObjetoModelo(ModelosArticuloModel _objeto) {
        if (_objeto != null) {
            _etParte.setText("");
            _etNombre.setText("");
            // The name is locked so it can only come from the selected model.
            _etNombre.setEnabled(false);

            _etParte.setText(_objeto.get_vcModelo());
            _etNombre.setText(_objeto.get_vcNombre());

            _tvIdArticulo.setText("");
            _tvIdArticuloWH.setText("");
            _tvIdLineaProducto.setText("");
            _tvITipo.setText("");

            _idArticulo = _objeto.get_idArticulo();
            _idArticuloWH = _objeto.get_idArticuloWH();

            // Same rule as the dynamic layer: ids of 0 or below and empty strings leave the field
            // blank.
            if (_objeto.get_idArticulo() > 0)
                _tvIdArticulo.setText(String.valueOf(_objeto.get_idArticulo()));
            else
                _tvIdArticulo.setText("");

            if (!UtilsMaster.isEmptyString(_objeto.get_idArticuloWH()))
                _tvIdArticuloWH.setText(_objeto.get_idArticuloWH());
            else
                _tvIdArticuloWH.setText("");

            if (_objeto.get_idLineaProducto() > 0)
                _tvIdLineaProducto.setText(String.valueOf(_objeto.get_idLineaProducto()));
            else
                _tvIdLineaProducto.setText("");

            if (!UtilsMaster.isEmptyString(_objeto.get_iTipo()))
                _tvITipo.setText(String.valueOf(_objeto.get_iTipo()));
            else
                _tvITipo.setText("");
        }
    }
}
