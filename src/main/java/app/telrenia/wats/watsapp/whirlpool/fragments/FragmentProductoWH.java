/*
 * Shows the product and service details for one service: onCreateView inflates
 * fragment_producto_wh and has ButterKnife fill the twelve TextView fields, then onViewCreated
 * loads the text fields and the priority code and displays them. The values come from the product
 * model inside _servicioDataModel, or from values saved in PreferenciasUsuario when _flagCampos is
 * true or there is no product model. On the model path the model is also saved to preferences, so
 * a later instance without a model can show the same data. comprobarPrioridad and asignarCampos
 * use the bound views, so they must run after onCreateView has bound them.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.utils.Constantes;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public class FragmentProductoWH extends Fragment {
    @BindView(R.id.tvtituloserviciodetalle)
    TextView _tvTituloServicio;
    @BindView(R.id.tvfolio)
    TextView _tvFolio;
    @BindView(R.id.tv_vc_prioridad)
    TextView _tvVcPrioridad;
    @BindView(R.id.tvModeloSerie)
    TextView _tvModeloSerie;
    @BindView(R.id.tv_marca_negocio)
    TextView _tvMarcaNegocio;
    @BindView(R.id.tvfechaserviciodetalle)
    TextView _tvFechaServicioDetalle;
    @BindView(R.id.tvprecioserviciodetalle)
    TextView _tvPrecioServicioDetalle;
    @BindView(R.id.tvhoraserviciodetalle)
    TextView _tvHoraServicioDetalle;
    @BindView(R.id.tv_fecha_compra)
    TextView _tvFechaCompra;
    @BindView(R.id.tv_tipo_pago)
    TextView _tvTipoPago;
    @BindView(R.id.tv_lugar_compra)
    TextView _tvLugarCompra;
    @BindView(R.id.tv_servicio_wh)
    TextView _tvServicioWH;


    /*Objetos*/
    private Context _ctx;

    /*Variables*/
    private String _txtServicio = "";
    private String _txtFolio = "";
    private String _txtPrioridad = "";
    /**
     * Priority code that comprobarPrioridad compares against the Constantes.PRIORIDAD_* values; it
     * stays 0 until onViewCreated loads it.
     */
    private int _iPrioridad = 0;
    private String _txtModelo = "";
    private String _txtMarca = "";
    private String _txtFechaServicio = "";
    private String _txtPrecioServicio = "";
    private String _txtHoraServicio = "";
    private String _txtFechaCompra = "";
    private String _txtTipoPago = "";
    private String _txtLugarCompra = "";
    private String _lugarCompra = "";
    private String _txtServicioWH = "";
    /**
     * Source of the product data; when it is null or has no product model, onViewCreated reads
     * from preferences instead.
     */
    private ServicioDataModel _servicioDataModel;

    /**
     * When true, onViewCreated ignores the model even if one is present, reads preferences and
     * hides five of the views.
     */
    private boolean _flagCampos = false;
    private TextView [] _textViewOcultar;
    /**
     * Holds the result of ButterKnife.bind from onCreateView; it is released and set to null in
     * onDestroyView.
     */
    private Unbinder _unbinder;

    /**
     * Leaves the model null and _flagCampos false, so onViewCreated takes the preferences path.
     */
    public FragmentProductoWH()
    {
        
    }
    /**
     * The Boolean argument is unboxed into the primitive _flagCampos, so passing null throws a
     * NullPointerException here.
     */
    public FragmentProductoWH(ServicioDataModel innServicioDataModel, Boolean _flgcampos)
    {
        this._servicioDataModel=innServicioDataModel;
        this._flagCampos = _flgcampos;
    }

    /**
     * Sets only the model, so _flagCampos stays false and the model path runs whenever the model
     * carries a product model.
     */
    public static FragmentProductoWH newInstance(ServicioDataModel innServicioDataModel)
    {
        FragmentProductoWH myFragment = new FragmentProductoWH();
        myFragment._servicioDataModel = innServicioDataModel;
        return myFragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters and the fragment
        // manager attaches the returned view.
        View fragment = inflater.inflate(R.layout.fragment_producto_wh,container,false);
        // Fills the @BindView fields through FragmentProductoWH_ViewBinding; the Unbinder is kept
        // so onDestroyView can clear those fields.
        _unbinder = ButterKnife.bind(this,fragment);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep unbind to one call per binding, because a second call
        // throws IllegalStateException.
        if(_unbinder!=null)
        {
            _unbinder.unbind();
            _unbinder = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The context is taken from the view because comprobarPrioridad needs it for
        // ContextCompat.getColor.
        _ctx = view.getContext();

        //Se toman los datos del modelo; si un campo viene vacío se asigna el valor predeterminado.
        //Si no hay modelo, se leen de las preferencias guardadas.
        if(!_flagCampos && _servicioDataModel!=null && _servicioDataModel.get_productoWHModel()!=null)
        {
            // Each text field takes the model value when UtilsMaster.isEmptyString rejects it as
            // empty, and is otherwise reset to "", so a value from an earlier view of the same
            // instance is not carried over.
            if(!UtilsMaster.isEmptyString(_servicioDataModel.get_productoWHModel().get_txtServicio()))
            {
                _txtServicio = _servicioDataModel.get_productoWHModel().get_txtServicio();
            }else{_txtServicio = "";}

            if(!UtilsMaster.isEmptyString(_servicioDataModel.get_productoWHModel().get_txtFolio()))
            {
                _txtFolio = _servicioDataModel.get_productoWHModel().get_txtFolio();
            }else{_txtFolio = "";}

            // The priority code is copied as is; comprobarPrioridad leaves the styling alone for
            // codes that match none of its cases.
            _iPrioridad =_servicioDataModel.get_productoWHModel().get_iPrioridad();

            if(!UtilsMaster.isEmptyString(_servicioDataModel.get_productoWHModel().get_txtPrioridad())){_txtPrioridad = _servicioDataModel.get_productoWHModel().get_txtPrioridad();}else{_txtPrioridad = "";}

            if(!UtilsMaster.isEmptyString(_servicioDataModel.get_productoWHModel().get_txtModelo())){_txtModelo = _servicioDataModel.get_productoWHModel().get_txtModelo();}else{_txtModelo = "";}

            if(!UtilsMaster.isEmptyString(_servicioDataModel.get_productoWHModel().get_txtMarca())){_txtMarca = _servicioDataModel.get_productoWHModel().get_txtMarca();}else{_txtMarca = "";}

            if(!UtilsMaster.isEmptyString(_servicioDataModel.get_productoWHModel().get_txtFechaServicio())){_txtFechaServicio = _servicioDataModel.get_productoWHModel().get_txtFechaServicio();}else{_txtFechaServicio = "";}

            if(!UtilsMaster.isEmptyString(_servicioDataModel.get_productoWHModel().get_txtPrecioServicio())){_txtPrecioServicio = _servicioDataModel.get_productoWHModel().get_txtPrecioServicio();}else{_txtPrecioServicio = "";}

            if(!UtilsMaster.isEmptyString(_servicioDataModel.get_productoWHModel().get_txtHoraServicio())){_txtHoraServicio = _servicioDataModel.get_productoWHModel().get_txtHoraServicio();}else{_txtHoraServicio = "";}

            if(!UtilsMaster.isEmptyString(_servicioDataModel.get_productoWHModel().get_txtFechaCompra())){_txtFechaCompra = _servicioDataModel.get_productoWHModel().get_txtFechaCompra();}else{_txtFechaCompra = "";}

            if(!UtilsMaster.isEmptyString(_servicioDataModel.get_productoWHModel().get_txtTipoPago())){_txtTipoPago = _servicioDataModel.get_productoWHModel().get_txtTipoPago();}else{_txtTipoPago = "";}

            if(!UtilsMaster.isEmptyString(_servicioDataModel.get_productoWHModel().get_txtLugarCompra())){_txtLugarCompra = _servicioDataModel.get_productoWHModel().get_txtLugarCompra();}else{_txtLugarCompra = "";}

            if(!UtilsMaster.isEmptyString(_servicioDataModel.get_productoWHModel().get_txtServicioWH())){_txtServicioWH = _servicioDataModel.get_productoWHModel().get_txtServicioWH();}else{_txtServicioWH = "";}

            // Saving the product model here is what lets the preferences branch restore the same
            // values later under keys such as txt_servicio.
            PreferenciasUsuario usuariosPreferencia= new PreferenciasUsuario(getActivity());
            usuariosPreferencia.guardarInformacionProducto(_servicioDataModel.get_productoWHModel());
        }else{
            PreferenciasUsuario usuariosPreferencia = new PreferenciasUsuario(getActivity());
            _txtServicio=usuariosPreferencia.obtenerReferencia("txt_servicio");
            _txtFolio=usuariosPreferencia.obtenerReferencia("txt_folio");
            // The priority is stored as text and parsed; a stored value that is not an integer
            // makes Integer.parseInt throw NumberFormatException.
            _iPrioridad=Integer.parseInt(usuariosPreferencia.obtenerReferencia("i_prioridad"));
            _txtPrioridad=usuariosPreferencia.obtenerReferencia("txt_prioridad");
            _txtModelo=usuariosPreferencia.obtenerReferencia("txt_modelo");
            _txtMarca=usuariosPreferencia.obtenerReferencia("txt_marca");
            _txtFechaServicio=usuariosPreferencia.obtenerReferencia("txt_fecha_servicio");
            _txtPrecioServicio=usuariosPreferencia.obtenerReferencia("txt_precio_servicio");
            _txtHoraServicio=usuariosPreferencia.obtenerReferencia("txt_hora_servicio");
            _txtFechaCompra=usuariosPreferencia.obtenerReferencia("txt_fecha_compra");
            _txtTipoPago=usuariosPreferencia.obtenerReferencia("txt_tipo_pago");
            _txtLugarCompra=usuariosPreferencia.obtenerReferencia("txt_lugar_compra");
            _txtServicioWH=usuariosPreferencia.obtenerReferencia("txt_servicio_wh");

            // Only this branch hides views, and the model branch never sets visibility, so these
            // five stay as the layout defines them there.
            ocultarCampos();
        }
        // The priority label is styled before any text is assigned; both steps use the views bound
        // in onCreateView.
        comprobarPrioridad();
        asignarCampos();

    }

    private void asignarCampos()
    {
        _tvTituloServicio.setText(_txtServicio);
        _tvFolio.setText(_txtFolio);
        _tvVcPrioridad.setText(_txtPrioridad);
        _tvModeloSerie.setText(_txtModelo);
        _tvMarcaNegocio.setText(_txtMarca);
        _tvFechaServicioDetalle.setText(_txtFechaServicio);
        _tvPrecioServicioDetalle.setText(_txtPrecioServicio);
        _tvHoraServicioDetalle.setText(_txtHoraServicio);
        // The three purchase fields get a label prefix, so an empty value still shows the label,
        // e.g. "Tipo de pago: ".
        _tvFechaCompra.setText("Fecha de compra: "+_txtFechaCompra);
        _tvTipoPago.setText("Tipo de pago: "+_txtTipoPago);
        _tvLugarCompra.setText("Lugar de compra: "+_txtLugarCompra);
        _tvServicioWH.setText(_txtServicioWH);
    }

    /**
     * Express, urgent and immediate codes give the label 17sp bold text in colorRojoBootstrap with
     * setTop(6), which sets its top edge in pixels. The normal code gives 14sp regular text in
     * colorNegroCorporativo, and any other code keeps the layout's styling.
     */
    private void comprobarPrioridad()
    {
        switch (_iPrioridad)
        {
            case Constantes.PRIORIDAD_EXPRESS:{
                _tvVcPrioridad.setTop(6);
                _tvVcPrioridad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                // Passing the current typeface keeps its font family and changes only the style to
                // bold.
                _tvVcPrioridad.setTypeface(_tvVcPrioridad.getTypeface(), Typeface.BOLD);
                _tvVcPrioridad.setTextColor(ContextCompat.getColor(_ctx, R.color.colorRojoBootstrap));
                break;
            }
            case Constantes.PRIORIDAD_URGENTE:
            case Constantes.PRIORIDAD_INMEDIATA:
            {
                _tvVcPrioridad.setTop(6);
                _tvVcPrioridad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                _tvVcPrioridad.setTypeface(_tvVcPrioridad.getTypeface(), Typeface.BOLD);
                _tvVcPrioridad.setTextColor(ContextCompat.getColor(_ctx, R.color.colorRojoBootstrap));
                break;
            }
            case Constantes.PRIORIDAD_NORMAL:{
                // The normal case sets size, style and color explicitly but not the top position.
                _tvVcPrioridad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                _tvVcPrioridad.setTypeface(_tvVcPrioridad.getTypeface(), Typeface.NORMAL);
                _tvVcPrioridad.setTextColor(ContextCompat.getColor(_ctx, R.color.colorNegroCorporativo));
                break;
            }
        }
    }
    private void ocultarCampos()
    {
        // GONE removes these views from the layout space; folio, model, brand, time and purchase
        // details stay visible.
        _tvTituloServicio.setVisibility(View.GONE);
        _tvVcPrioridad.setVisibility(View.GONE);
        _tvFechaServicioDetalle.setVisibility(View.GONE);
        _tvPrecioServicioDetalle.setVisibility(View.GONE);
        _tvServicioWH.setVisibility(View.GONE);
    }
}
