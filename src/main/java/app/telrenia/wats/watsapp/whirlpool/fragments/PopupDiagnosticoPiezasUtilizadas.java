/*
 * Shows a full-screen dialog where a technician records the parts used on a service ticket, then
 * sends them to a web service. onViewCreated fills the header from the service and diagnosis
 * models, and it shows the exploded-view and manual buttons only when their URLs are present. The
 * Add button copies the main part and quantity fields into a new tagged row inside
 * _llContenedorPiezas, and each row can be removed after a confirmation alert. The Next button
 * rebuilds _piezasUsadasModel from the main fields and then from every row, serializes the list
 * with Gson and posts it through UtilsMaster.WSCall. The reply comes back through okCallBack or
 * errorCallBack under IDENTIFICADOR_REGISTRAR_PIEZAS_DIAGNOSTICO; a confirmed save, or a press
 * with no parts at all, stores the ticket reference and opens DetalleServicioActivity.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.fragments.PopupVisorWeb;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.DiagnosticoModel;
import app.telrenia.wats.watsapp.models.NotificacionAvisosModel;
import app.telrenia.wats.watsapp.models.RegistrarPiezasUsadasModel;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CallBackInterface so that UtilsMaster.WSCall can deliver the web-service reply to
 * okCallBack or errorCallBack on this fragment, tagged with the identifier the request was sent
 * with.
 */
public class PopupDiagnosticoPiezasUtilizadas extends DialogFragment implements CallBackInterface
{
    /**
     * Set from the root view in onViewCreated and used for alerts, intents, the progress dialog
     * and the request, so it is null until the view exists.
     */
    private Context _ctx;

    /**
     * Passed to WSCall and checked by both callbacks. It is the only request identifier this class
     * sends, so a reply carrying any other identifier is ignored.
     */
    public static final int IDENTIFICADOR_REGISTRAR_PIEZAS_DIAGNOSTICO = 0;

    @BindView(R.id.pivcerrar) ProportionalImageView _pimvCerrar;
    @BindView(R.id.tvtitulo) TextView _tvTitulo;
    @BindView(R.id.tvsubtitulo) TextView _tvSubtitulo;

    @BindView(R.id.svcontenedor)
    ScrollView _svContenedor;
    @BindView(R.id.tvnombreservicio) TextView _tvNombreServicio;
    @BindView(R.id.tvfolio) TextView _tvFolio;
    @BindView(R.id.tvmodeloserie) TextView _tvModeloSerie;
    @BindView(R.id.tv_marca) TextView _tvMarca;
    @BindView(R.id.btnexplosionado) ProportionalImageView _btnExplosionado;
    @BindView(R.id.btnmanual) ProportionalImageView _btnManual;

    @BindView(R.id.llcontenedorpiezas) LinearLayout _llContenedorPiezas;
    @BindView(R.id.etpieza) EditText _etPieza;
    @BindView(R.id.etcantidadpieza) EditText _etCantidadPieza;
    @BindView(R.id.btnagregar) Button _btnAgregar;
    /**
     * These two fields point at the fields of the most recently added row only;
     * obtenerPiezasUsadasDinamicos reads every row back through its tags, not through these
     * fields.
     */
    EditText _etPiezaDynamic;
    EditText _etCantidadPiezaDynamic;
    /**
     * Rebuilt before each use and handed to the UtilsMaster helpers that check or clear the two
     * main fields.
     */
    EditText [] _arrayEditTextValidar;


    @BindView(R.id.btnatras) Button _btnAtras;
    @BindView(R.id.btnsiguiente) Button _btnSiguiente;
    boolean _tengoPieza = false;
    /**
     * Holds only the latest row's delete button; each row's click listener keeps its own captured
     * row view, so deleting still removes the right row.
     */
    ImageView _btnEliminarItem;

    private FragmentManager _managerDialog;
    private int _idTecnico;
    private int _idCTecnico;
    private String _urlExplosionado;
    private String _urlManual;
    private String _folioInterno;
    private int _idTicket;
    private int _idArticulo;
    private int _idDiagnostico;
    /**
     * Shared by both collector methods, which append to it. The save listener replaces it with an
     * empty list on every press, so parts from an earlier failed attempt are not sent again.
     */
    List<RegistrarPiezasUsadasModel> _piezasUsadasModel = new ArrayList<>();

    /**
     * Text of the main fields captured on the last Add press, which is then copied into the new
     * row.
     */
    String _nombrePieza;
    String _cantidadPieza;

    /**
     * Null until registrarPiezasUsadasTicket shows the progress dialog; the callbacks dismiss it.
     */
    ProgressDialog _dialog = null;
    /**
     * Replaced by a fresh builder for every request, because FormBody.Builder accumulates pairs
     * and a reused builder would resend the earlier fields.
     */
    private FormBody.Builder _formBuilder = new FormBody.Builder();

    /**
     * Starts as an empty model and is replaced by the argument given to newInstance.
     */
    ServicioDataModel _serviciosData = new ServicioDataModel();
    DiagnosticoModel _diagnostico = new DiagnosticoModel();

    private ArrayList<NotificacionAvisosModel> _notificacionesAvisos = new ArrayList<>();

    /**
     * Taken from the App object in onViewCreated and again in onStart.
     */
    private Socket socket;
    boolean _suscripcionCodificacion = false;

    /**
     * Sets the service model straight on the new fragment's field, and onViewCreated reads it from
     * there once the view exists.
     */
    public static PopupDiagnosticoPiezasUtilizadas newInstance(ServicioDataModel _servicioData , DiagnosticoModel _diagnostico) {
        PopupDiagnosticoPiezasUtilizadas fragment = new PopupDiagnosticoPiezasUtilizadas();

            fragment._serviciosData = _servicioData;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.fragment_prediagnosticosts, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

                               // Casteo del context
        _ctx = view.getContext();

                               // Dialog
        _pimvCerrar.setVisibility(View.GONE);

        _btnAtras.setVisibility(View.GONE);

        ((App)getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());

                               // Socket
        final App app = (App) getActivity().getApplication();
        // The same socket is fetched again in onStart each time the dialog becomes visible.
        socket = app.getSocket();

        socket.connected();

                               // Formulario Nuevo Producto
        FragmentProductoWH newFragment = new FragmentProductoWH(null,true);
        // Added through the child manager so the product form lives inside contenedorProducto and
        // is torn down with this dialog.
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.contenedorProducto, newFragment).commit();

                               // Validar cual instance viene por los argument recibidos.

        if ( _diagnostico!=null )
        {
            // Ids, URLs and header texts are first taken from the diagnosis model. When service
            // data is also present, the block below runs afterwards and overwrites the ids, URLs,
            // name, folio and model texts, so the service values win. The brand line is set only
            // here.
            _idTicket          =  _diagnostico.get_idTicket();
            _idArticulo        =  _diagnostico.get_idArticulo();
            _idDiagnostico     =  _diagnostico.get_idDiagnostico();

            // Obtener URL de Explosionado y Manual
            _urlExplosionado = _diagnostico.get_explosionado();
            _urlManual = _diagnostico.get_manual();
            _folioInterno = _diagnostico.get_folioInterno();

            // A viewer button is shown only when its URL is non-empty according to
            // UtilsMaster.isEmptyString, so PopupVisorWeb is never opened with an empty URL.
            if ( !UtilsMaster.isEmptyString(_urlExplosionado ) ){
                _btnExplosionado.setVisibility(View.VISIBLE);
            } else{                   _btnExplosionado.setVisibility(View.GONE); }

            if ( !UtilsMaster.isEmptyString(_urlManual) ){
                _btnManual.setVisibility(View.VISIBLE);
            } else{                   _btnManual.setVisibility(View.GONE); }

                // Asignacion de elemento al view
            _tvNombreServicio.setText(_diagnostico.get_nombreServicio());
            // The diagnosis model labels the number as "Ticket:", while the service block below
            // labels it as "Folio:" and replaces this text.
            _tvFolio         .setText("Ticket: "+_diagnostico.get_folio());
            _tvModeloSerie   .setText(_diagnostico.get_modelo());

                // Marca de Producto
            _tvMarca         .setText("Marca: "+ new PreferenciasUsuario(getActivity()).obtenerReferenciaTicket("marca_negocio_txt"));

        }

        if (_serviciosData!=null) {
            _idTicket          =  _serviciosData.get_idTicket();
            _idArticulo        =  _serviciosData.get_idArticulo();
            _idDiagnostico     =  _serviciosData.get_idDiagnostico();

            // Obtener URL de Explosionado y Manual
            _urlExplosionado = _serviciosData.get_urlExplosionado();
            _urlManual = _serviciosData.get_urlManual();
            _folioInterno = _serviciosData.get_folioInterno();

            if ( !UtilsMaster.isEmptyString(_urlExplosionado ) ){
                _btnExplosionado.setVisibility(View.VISIBLE);
            } else{                   _btnExplosionado.setVisibility(View.GONE); }

            if ( !UtilsMaster.isEmptyString(_urlManual) ){
                _btnManual.setVisibility(View.VISIBLE);
            } else{                   _btnManual.setVisibility(View.GONE); }

            // Asignacion de elemento al view
            _tvNombreServicio.setText(_serviciosData.get_nombreServicio());
            // Overwrites the folio text set from the diagnosis model.
            _tvFolio         .setText("Folio: "+_serviciosData.get_folioServicio());
            _tvModeloSerie   .setText(_serviciosData.get_modeloServicio());

        }

        // Both ids are stored as text in the user preferences and parsed here. A stored value that
        // is not a plain integer makes parseInt throw NumberFormatException and stops
        // onViewCreated.
        _idTecnico         =  Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id")); // Obtener id de tecnico.
        _idCTecnico        =  Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id_c_tecnico"));
        // The activity's manager is used so the web viewers open as separate dialogs over the
        // activity, not as children of this dialog.
        _managerDialog     =  getActivity().getSupportFragmentManager();

                               // title and subtitle
        _tvTitulo          .setText("TICKET "+_serviciosData.get_folioExterno());
        _tvSubtitulo       .setText(getResources().getText(R.string.diagnostico));

                               // Animacion
                               // Se cambia el color de la barra superior
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light-status-bar flag needs API 23 (M). It switches the status bar to dark icons
            // so they stay visible on the light colorBlancoSecundario background set below.
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }
                                // Se cambia la orientacion de la actividad a portrait
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                // Se quitan flags para poder usar opciones de entrada de texto
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                                // Se coloca color transparente al fondo del dialogFragment
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                // Se agrega la animacion al dialogFragment
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_3;


                                // Listeners

                                // Cerrar el servicio.
        _pimvCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // The ticket id is stored first so the detail screen can load it.
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing DetalleServicioActivity to the front
                // and finishes the activities above it instead of stacking a new copy. The save
                // listener and okCallBack repeat this same navigation.
                new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(String.valueOf(_idTicket));
                Intent intent = new Intent(_ctx,DetalleServicioActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_licitacion", "0");
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(intent,options.toBundle());
            }
        });

        // _listenerAddPiezas appends a row; _listenerGuardarPiezasUsadas collects and sends every
        // part.
        _btnAgregar.setOnClickListener(_listenerAddPiezas);
        _btnAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        _btnSiguiente.setOnClickListener(_listenerGuardarPiezasUsadas);

        _btnExplosionado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer is made non-cancelable, so it can only be closed through its own
                // controls. Both viewer buttons use the same "VISOR" tag.
                PopupVisorWeb visorWeb = PopupVisorWeb.newInstance(_urlExplosionado, true, _folioInterno);
                visorWeb.show(_managerDialog, "VISOR");
                visorWeb.setCancelable(false);
            }
        });

        _btnManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupVisorWeb visorWeb = PopupVisorWeb.newInstance(_urlManual, true, _folioInterno);
                visorWeb.show(_managerDialog, "VISOR");
                visorWeb.setCancelable(false);
            }
        });
    }

    /**
     * Appends the part still typed in the main fields with id 0. The quantity goes through
     * Integer.parseInt, so text such as "2" becomes 2 and anything that is not a plain integer
     * throws NumberFormatException to the caller.
     */
    private List<RegistrarPiezasUsadasModel> obtenerPiezasUsadasDefault(){
        _arrayEditTextValidar = new EditText[]{_etPieza, _etCantidadPieza};

        String nombrePieza = _etPieza.getText().toString().trim();
        String cantidadPieza = _etCantidadPieza.getText().toString().trim();

        _piezasUsadasModel.add(new RegistrarPiezasUsadasModel(0, nombrePieza, Integer.parseInt(cantidadPieza)));
        return _piezasUsadasModel;
    }

    /**
     * Rows are read by their position in _llContenedorPiezas, each through the plain tags "pieza"
     * and "cantidad_pieza" that _listenerAddPiezas set on it.
     */
    private List<RegistrarPiezasUsadasModel> obtenerPiezasUsadasDinamicos(){
        // Every child must hold both tagged fields. For example, rows "Bomba"/"2" and "Filtro"/"1"
        // are appended in that order with id 0. If a quantity fails to parse, the earlier rows
        // stay in the list but the exception reaches the save listener, which stops before
        // sending.
        int totalPiezas = _llContenedorPiezas.getChildCount();

                    // Se va agregando los nuevos fields a la lista
        for (int i = 0; i < totalPiezas; i++) {
            View viewItem = _llContenedorPiezas.getChildAt(i);
                            // Obtener valores de los edittext
            String _nombrePieza = ((EditText)viewItem.findViewWithTag("pieza")).getText().toString().trim();
            String _cantidadPieza = ((EditText)viewItem.findViewWithTag("cantidad_pieza")).getText().toString().trim();

                            // Agregar al list
            _piezasUsadasModel.add(new RegistrarPiezasUsadasModel(0, _nombrePieza, Integer.parseInt(_cantidadPieza)));
        }
        return _piezasUsadasModel;
    }

    /**
     * The _ctx parameter shadows the field. The alert cannot be cancelled, so only Cancel or
     * Accept closes it, and Accept removes the given row from its parent container so the save
     * step no longer counts it.
     */
    private void mensajeConfirmacionEliminarItem(Context _ctx, String _mensaje, final View _addView) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(_ctx, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        final View viewInflated = getActivity().getLayoutInflater().inflate(R.layout.fragment_alert_dialog_eliminar_item, null);

        builder.setView(viewInflated);
        final AlertDialog _alertDialog = builder.create();
        _alertDialog.setCancelable(false);
        TextView _tvTitulo = viewInflated.findViewById(R.id.tv_titulo);
        TextView _tvMensaje = viewInflated.findViewById(R.id.tv_mensaje);
        Button _btnCancelar = viewInflated.findViewById(R.id.btn_cancelar);
        Button _btnAceptar = viewInflated.findViewById(R.id.btnaceptar);

        _tvTitulo.setText("Aviso");
        _tvMensaje.setText(_mensaje);

        _btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _alertDialog.dismiss();
            }
        });

        // Removing the row also drops its tagged fields, so getChildCount and the row loop in
        // obtenerPiezasUsadasDinamicos skip it.
        _btnAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LinearLayout)_addView.getParent()).removeView(_addView);
                _alertDialog.dismiss();
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            _alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            _alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            _alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            _alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            _alertDialog.getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }
        _alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        _alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        _alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_3;
        _alertDialog.show();
    }

    /**
     * A row is added only when UtilsMaster.obtenerCamposVaciosEditText returns true for the two
     * main fields; otherwise the click does nothing.
     */
    private View.OnClickListener _listenerAddPiezas = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            _nombrePieza = _etPieza.getText().toString().trim();
            _cantidadPieza = _etCantidadPieza.getText().toString().trim();

            _arrayEditTextValidar = new EditText[]{_etPieza, _etCantidadPieza};

            boolean _statusCampos = UtilsMaster.obtenerCamposVaciosEditText(_arrayEditTextValidar);

            if (_statusCampos) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated without a parent, so the layout_ attributes on the row's root are
                // dropped and addView gives the row the container's default layout params.
                final View _addView = inflater.inflate(R.layout.fragment_item_piezasusadas_listado, null);

                _etPiezaDynamic            =  _addView.findViewById(R.id.etpiezadynamic);
                _etCantidadPiezaDynamic    =  _addView.findViewById(R.id.etcantidadpiezadynamic);

                   // Asignar tag propio a los edittex para identificarlos individualmente
                _etPiezaDynamic.setTag("pieza");
                // These tags are the only way obtenerPiezasUsadasDinamicos finds each row's
                // fields, so they must match the strings used there.
                _etCantidadPiezaDynamic.setTag("cantidad_pieza");

                _etPiezaDynamic        .setText(_nombrePieza);
                _etCantidadPiezaDynamic.setText(_cantidadPieza);


                _btnEliminarItem = _addView.findViewById(R.id.btneliminaritem);

                _btnEliminarItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row view is captured as a final local variable, so each delete
                        // button refers to its own row even after more rows are added.
                        mensajeConfirmacionEliminarItem(_ctx, getResources().getString(R.string.eliminaritem), _addView);
                    }
                });

                _llContenedorPiezas.addView(_addView);

                _arrayEditTextValidar = new EditText[]{_etPieza, _etCantidadPieza};

                // Clearing the main fields matters because the save listener also reads them;
                // without it, the part just copied into a row would be sent twice, once from the
                // row and once from the main fields.
                UtilsMaster.limpiarCamposEditText(_arrayEditTextValidar);

                UtilsMaster.sendScroll(_svContenedor, 130);

                // Devolver el foco al campo de pieza tras una breve espera
                final Handler handler = new Handler();

                // The Handler is created during the click on the main thread, so the focus request
                // posted from the background thread runs on the UI thread after about 250 ms. If
                // the sleep is interrupted, focus is still requested, just sooner.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            Thread.sleep(250);
                        }catch (InterruptedException e) {
                        }

                        handler.post(new Runnable() {
                            public void run() {
                                _etPieza.requestFocus();
                            }
                        });
                    }
                }).start();
            }
        }
    };


    /**
     * Builds the list in a fixed order: first the part still typed in the main fields, then each
     * added row from top to bottom. Both methods append to the same _piezasUsadasModel, which
     * each press starts empty.
     */
    private View.OnClickListener _listenerGuardarPiezasUsadas = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Starts each save from an empty list, which both collector methods then append to.
            _piezasUsadasModel = new ArrayList<>();

            // Obtener piezas agregadas dinamicamente
            int totalPiezas = _llContenedorPiezas.getChildCount();

                            // Pieza capturada en los campos principales
            if (!UtilsMaster.isEmptyString(_etPieza.getText().toString().trim()) && !UtilsMaster.isEmptyString(_etCantidadPieza.getText().toString().trim())) {
                // The main fields count only when both are non-empty. For example, a name of
                // "Bomba" with a blank quantity is skipped without any message, while the rows are
                // still collected.
                _piezasUsadasModel = obtenerPiezasUsadasDefault();
            }

                            // Agregar info de fields dinamicos
            if (totalPiezas > 0) {
                // Only NumberFormatException from the rows is caught here; it shows a message and
                // returns without sending anything.
                try {
                    _piezasUsadasModel = obtenerPiezasUsadasDinamicos();
                } catch (NumberFormatException e) {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Registrar piezas: cantidad no válida", getActivity());
                    return;
                }
            }
                            // Enviamos la informaion
            if(_piezasUsadasModel.size() > 0) {
                // Sends only when at least one part was collected from the main fields or the
                // rows.
                registrarPiezasUsadasTicket(_idTecnico, _idTicket, _idArticulo, _piezasUsadasModel);
            } else{
                // With no parts to register, the dialog goes straight back to the service detail
                // without calling the web service.
                new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(String.valueOf(_idTicket));
                Intent intent = new Intent(_ctx,DetalleServicioActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_licitacion", "0");
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(intent,options.toBundle());
            }
        }
    };

    /**
     * The ProgressDialog is indeterminate and cannot be cancelled (last argument false), so it
     * stays up until okCallBack or errorCallBack dismisses it.
     */
    private void registrarPiezasUsadasTicket(int _idTecnico, int _idTicket, int _idArticulo, List<RegistrarPiezasUsadasModel> _registrarPiezas) {
        _dialog = ProgressDialog.show(_ctx , "", "Espere un momento.....", true, false);
        // ws_serv selects the operation on the shared endpoint; the three ids are sent as decimal
        // text.
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "registrarPiezasUsadasTicket");
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
        _formBuilder.add("id_ticket", String.valueOf(_idTicket));
        _formBuilder.add("id_articulo", String.valueOf(_idArticulo));
        // Gson turns the list into a JSON array in list order, so the main-field part, when
        // present, comes first, followed by the rows from top to bottom.
        String piezasJson = new Gson().toJson(_registrarPiezas);
        _formBuilder.add("piezas_usadas", piezasJson);
        FormBody _body = _formBuilder.build();
        // The call runs asynchronously and reports back through this fragment's callbacks with the
        // identifier given here, so onClick returns before the reply arrives.
        new UtilsMaster.WSCall(_body, _ctx,  this, IDENTIFICADOR_REGISTRAR_PIEZAS_DIAGNOSTICO).execute("https://backend.example/WS/03/appTecnicos/?");
    }


    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        //{"data":{"resp":"Ok"}}
        try {
            // Replies with any other identifier are left untouched, including the progress dialog.
            if (_identificador == IDENTIFICADOR_REGISTRAR_PIEZAS_DIAGNOSTICO) {
                // The progress dialog is closed first. Only a "resp" of exactly "Ok" (case-sensitive)
                // under "data" navigates; any other reply or a missing key is shown to the user.
                _dialog.dismiss();
                if (_data.getJSONObject("data").getString("resp").equals("Ok")) {
                    new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(String.valueOf(_idTicket));

                    Intent intent = new Intent(_ctx, DetalleServicioActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from_licitacion", "0");
                    ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                    startActivity(intent, options.toBundle());
                } else {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Registrar piezas: " + _dataResponse, getActivity());
                }
            }
        } catch (JSONException e) {
            // A JSONException comes from a missing "data" object or "resp" key; the raw response
            // text is then shown.
            e.printStackTrace();
            new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Registrar piezas: " + _dataResponse, getActivity());
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        // The message is shown first and the progress dialog is closed afterwards. The null and
        // isShowing check covers the case where no progress dialog is up.
        if(_identificador == IDENTIFICADOR_REGISTRAR_PIEZAS_DIAGNOSTICO) {
            UtilsMaster _utilsMaster = new UtilsMaster();
            _utilsMaster.enviarMensajeUsuario(_ctx, "Error", "Registrar piezas: " + _dataResponse, getActivity());
            if (_dialog != null && _dialog.isShowing()) {
                _dialog.dismiss();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog window is created and shown by then; a size set
        // earlier would give way to the dialog's default wrap-content layout. ADJUST_NOTHING keeps
        // the keyboard from resizing or panning the window.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        ((App)getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());
        final App app = (App) getActivity().getApplication();
        // The socket is fetched from the App object again on every start, replacing the reference
        // taken in onViewCreated.
        socket = app.getSocket();
        socket.connected();
    }
}
