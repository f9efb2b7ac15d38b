/*
 * Shows the product part of a service in a Fragment, with text taken either from a
 * ServicioDataModel or from stored user preferences. The constructor keeps the model and a flag
 * and also puts them in the arguments. onCreate reads them back only when there is saved state.
 * onCreateView inflates the layout and binds the views, which onDestroyView releases again.
 * onViewCreated fills the strings one of two ways, chosen by the flag, and writes them into the
 * bound TextViews. It must run between those two lifecycle calls, because only then are the views
 * non-null.
 */
package app.telrenia.wats.watsapp.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.models.ProductoModel;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

public class FragmentProducto extends Fragment {

    /**
     * These view fields are filled by the generated binding in onCreateView. They are non-null
     * only until onDestroyView.
     */
    @BindView( R.id.tvtituloserviciodetalle )
    TextView _tvTituloServicio;
    @BindView( R.id.tv_servicio )
    TextView _tvServicio;
    @BindView( R.id.tvfolio )
    TextView _tvFolio;
    @BindView( R.id.tvModeloSerie )
    TextView _tvModeloSerie;
    @BindView( R.id.tv_marca_negocio )
    TextView _tvMarcaNegocio;
    @BindView( R.id.tvfechaserviciodetalle )
    TextView _tvFechaServicioDetalle;
    @BindView( R.id.tvprecioserviciodetalle )
    TextView _tvPrecioServicioDetalle;
    @BindView( R.id.tvhoraserviciodetalle )
    TextView _tvHoraServicioDetalle;
    @BindView( R.id.tv_fecha_compra )
    TextView _tvFechaCompra;
    @BindView( R.id.tv_tipo_pago )
    TextView _tvTipoPago;
    @BindView( R.id.tv_lugar_compra )
    TextView _tvLugarCompra;

    private Context _ctx;
    /**
     * Every text starts as "". So with a null model and a false flag nothing is copied, and the
     * views show "" plus the fixed labels, for example "Marca: ".
     */
    private String _txtServicio = "", _txtFolio = "", _txtPrioridad = "", _txtModelo = "", _txtMarca = "";
    private String _txtFechaServicio = "", _txtPrecioServicio = "", _txtHoraServicio = "", _txtFechaCompra = "";
    private String _txtTipoPago = "", _txtLugarCompra = "", _lugarCompra = "";
    private ServicioDataModel _servicioDataModel;
    /**
     * False means the text comes from the model's product. True means it is read from preferences,
     * and three views are hidden.
     */
    private boolean _flagCampos = false;
    /**
     * Non-null only while the views are bound. onDestroyView uses it to unbind once.
     */
    private Unbinder _unbinder;

    public FragmentProducto() {
    }

    /**
     * The product, the only part of the model shown here, and the flag also go into the arguments,
     * so a fragment the system recreates through the empty constructor reads them back in
     * onCreate. A null flagCampos throws on unboxing.
     */
    @SuppressLint( "ValidFragment" )
    public FragmentProducto( ServicioDataModel servicioDataModel, Boolean flagCampos ) {
        _servicioDataModel = servicioDataModel;
        _flagCampos = flagCampos;
        Bundle args = new Bundle();
        args.putString( "producto", servicioDataModel == null ? null : new Gson().toJson( servicioDataModel.get_productoModel() ) );
        args.putBoolean( "flag_campos", flagCampos );
        setArguments( args );
    }

    /**
     * Always passes false, so a fragment made this way takes its text from the model.
     */
    public static FragmentProducto newInstance( ServicioDataModel servicioDataModel ) {
        FragmentProducto fragmentProducto = new FragmentProducto( servicioDataModel, false );
        return fragmentProducto;
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // On first creation the fields from the constructor are used as they are. After a restore
        // the model is rebuilt from the arguments. If "producto" was stored as null, Gson gives
        // back a null product and onViewCreated skips the copy.
        if( savedInstanceState != null && getArguments() != null ) {
            // The rebuilt model holds only the product. Nothing else from the original model comes
            // back.
            _servicioDataModel = new ServicioDataModel();
            _servicioDataModel.set_productoModel( new Gson().fromJson( getArguments().getString( "producto" ), ProductoModel.class ) );
            _flagCampos = getArguments().getBoolean( "flag_campos" );
        }
    }

    @Nullable
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {

        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        View view = inflater.inflate( R.layout.fragment_producto, container, false );
        _unbinder = ButterKnife.bind( this, view );
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset stop a second unbind, which would throw in the binding.
        if( _unbinder != null ) {
            _unbinder.unbind();
            _unbinder = null;
        }
    }

    @Override
    public void onViewCreated( @NonNull View view, Bundle savedInstanceState ) {
        super.onViewCreated( view, savedInstanceState );
        _ctx = view.getContext();


        // The model path only runs when both the model and its product are non-null. Otherwise the
        // earlier values are kept.
        if( !_flagCampos ) {
            if( _servicioDataModel != null && _servicioDataModel.get_productoModel() != null ) {

                // Each field takes the product's value unless UtilsMaster.isEmptyString reports it
                // empty, in which case it gets "".
                if( !UtilsMaster.isEmptyString( _servicioDataModel.get_productoModel().get_txtServicio() ) ) {
                    _txtServicio = _servicioDataModel.get_productoModel().get_txtServicio();
                } else {
                    _txtServicio = "";
                }

                if( !UtilsMaster.isEmptyString( _servicioDataModel.get_productoModel().get_txtFolio() ) ) {
                    _txtFolio = _servicioDataModel.get_productoModel().get_txtFolio();
                } else {
                    _txtFolio = "";
                }

                if( !UtilsMaster.isEmptyString( _servicioDataModel.get_productoModel().get_txtModelo() ) ) {
                    _txtModelo = _servicioDataModel.get_productoModel().get_txtModelo();
                } else {
                    _txtModelo = "";
                }

                if( !UtilsMaster.isEmptyString( _servicioDataModel.get_productoModel().get_txtMarca() ) ) {
                    _txtMarca = _servicioDataModel.get_productoModel().get_txtMarca();
                } else {
                    _txtMarca = "";
                }

                if( !UtilsMaster.isEmptyString( _servicioDataModel.get_productoModel().get_txtFechaServicio() ) ) {
                    _txtFechaServicio = _servicioDataModel.get_productoModel().get_txtFechaServicio();
                } else {
                    _txtFechaServicio = "";
                }

                if( !UtilsMaster.isEmptyString( _servicioDataModel.get_productoModel().get_txtHoraServicio() ) ) {
                    _txtHoraServicio = _servicioDataModel.get_productoModel().get_txtHoraServicio();
                } else {
                    _txtHoraServicio = "";
                }
                if( !UtilsMaster.isEmptyString( _servicioDataModel.get_productoModel().get_txtFechaCompra() ) ) {
                    _txtFechaCompra = _servicioDataModel.get_productoModel().get_txtFechaCompra();
                } else {
                    _txtFechaCompra = "";
                }

                if( !UtilsMaster.isEmptyString( _servicioDataModel.get_productoModel().get_txtLugarCompra() ) ) {
                    _txtLugarCompra = _servicioDataModel.get_productoModel().get_txtLugarCompra();
                } else {
                    _txtLugarCompra = "";
                }

                // Saves the product through PreferenciasUsuario for the general flow once the
                // strings are copied.
                new PreferenciasUsuario( getActivity() ).guardarInformacionProductoFlujoGeneral( _servicioDataModel.get_productoModel() );


            }
        } else {
            // Each value is read by key through a new PreferenciasUsuario. The model is not used
            // on this path.
            _txtServicio = new PreferenciasUsuario( getActivity() ).obtenerReferencia( "txt_servicio" );
            _txtFolio = new PreferenciasUsuario( getActivity() ).obtenerReferencia( "txt_folio" );
            _txtModelo = new PreferenciasUsuario( getActivity() ).obtenerReferencia( "txt_modelo" );
            _txtMarca = new PreferenciasUsuario( getActivity() ).obtenerReferencia( "txt_marca" );
            _txtFechaServicio = new PreferenciasUsuario( getActivity() ).obtenerReferencia( "txt_fecha_servicio" );
            _txtHoraServicio = new PreferenciasUsuario( getActivity() ).obtenerReferencia( "txt_hora_servicio" );
            _txtFechaCompra = new PreferenciasUsuario( getActivity() ).obtenerReferencia( "txt_fecha_compra" );
            _txtLugarCompra = new PreferenciasUsuario( getActivity() ).obtenerReferencia( "txt_lugar_compra" );
            // The title, date and price views are hidden, but the title and date still get their
            // text set below.
            _tvTituloServicio.setVisibility( View.GONE );
            _tvFechaServicioDetalle.setVisibility( View.GONE );
            _tvPrecioServicioDetalle.setVisibility( View.GONE );

        }

        Log.i( "FOLIO_FP", _txtFolio );
        // Both paths end here. Brand and purchase date get a fixed label in front, for example a
        // brand "X" shows as "Marca: X".
        _tvTituloServicio.setText( _txtServicio );
        _tvFolio.setText( _txtFolio );
        _tvModeloSerie.setText( _txtModelo );
        _tvMarcaNegocio.setText( "Marca: " + _txtMarca );
        _tvFechaServicioDetalle.setText( _txtFechaServicio );
        _tvHoraServicioDetalle.setText( _txtHoraServicio );
        _tvFechaCompra.setText( "Fecha de compra: " + _txtFechaCompra );
        _tvLugarCompra.setText( _txtLugarCompra );


    }
}
