/*
 * Full-screen dialog that shows a ticket's header, a product child fragment and six option
 * buttons, and records which resolution the user picks for the ticket's diagnosis. Options one,
 * two and five ask for confirmation, three and four post at once, and six opens an assistance
 * request. Each request is a form posted through UtilsMaster.WSCall together with an identifier.
 * okCallBack or errorCallBack then switch on that identifier to send the next request or open the
 * next popup. newInstance supplies the service and diagnosis models, and onViewCreated reads the
 * technician ids from preferences before any button can be used.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.PreguntasRespuestasBA;
import app.telrenia.wats.watsapp.adapters.ResearchDataAdapter;
import app.telrenia.wats.watsapp.fragments.PopupServicioAsignado;
import app.telrenia.wats.watsapp.fragments.PopupVisorWeb;
import app.telrenia.wats.watsapp.interfaces.ActivityCommunicator;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.CheckListModel;
import app.telrenia.wats.watsapp.models.CondicionesModel;
import app.telrenia.wats.watsapp.models.DiagnosticoModel;
import app.telrenia.wats.watsapp.models.NotificacionAvisosModel;
import app.telrenia.wats.watsapp.models.PreguntasModel;
import app.telrenia.wats.watsapp.models.PreguntasResearchDataModel;
import app.telrenia.wats.watsapp.models.ResearchDataModel;
import app.telrenia.wats.watsapp.models.RespuestaModel;
import app.telrenia.wats.watsapp.models.RespuestasResearchModel;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.whirlpool.activity.PopupEvidenciasNotasn;
import app.telrenia.wats.watsapp.whirlpool.activity.SolicitarAsistenciaActivity;
import app.telrenia.wats.watsapp.whirlpool.models.DataTicketInternoDatosControl;
import app.telrenia.wats.watsapp.whirlpool.models.DataTicketInternoModel;
import app.telrenia.wats.watsapp.whirlpool.models.PedidoPiezasModel;
import app.telrenia.wats.watsapp.whirlpool.models.TicketResolucionModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Implements CallBackInterface so that WSCall can hand each reply back here with its identifier;
 * the ActivityCommunicator method sendDataToActivity is left empty. Per-ticket state lives in
 * instance fields that every handler reads, so the two models must be set before onViewCreated
 * runs.
 */
public class PopupDiagnosticoResolucion extends DialogFragment implements CallBackInterface, ActivityCommunicator {
    //Vistas
    private Context _ctx;
    /**
     * Static, so every instance shares it and it survives this dialog. Buttons one to five write 1
     * to 5 into it when a touch ends on them (ACTION_UP). Button six never changes it. okCallBack
     * and definirAccionResolucion read it later, so the option released last decides the
     * follow-up step.
     */
    public static int OPCION_ELEGIDA = 0;
    /**
     * Bound by ButterKnife.bind in onCreateView, so these fields stay null until that call
     * returns; onViewCreated, which runs after it, is the first method that uses them.
     */
    @BindView(R.id.tvfolio)TextView _tvFolio;
    @BindView(R.id.tvmodeloserie)TextView _tvModeloSerie;
    @BindView(R.id.tvnombreservicio)TextView _tvNombreServicio;
    @BindView(R.id.tv_marca) TextView _tvMarca;
    @BindView(R.id.tvtitulo) TextView _tvTitulo;
    @BindView(R.id.tvsubtitulo) TextView _tvSubtitulo;
    @BindView(R.id.pivcerrar) ProportionalImageView _pimvCerrar;
    @BindView(R.id.btnopcionuno) Button _btnOpcionUno;
    @BindView(R.id.btnopciondos) Button _btnOpcionDos;
    @BindView(R.id.btnopciontres) Button _btnOpcionTres;
    @BindView(R.id.btnopcioncuatro) Button _btnOpcionCuatro;
    @BindView(R.id.btnopcioncinco) Button _btnOpcionCinco;
    @BindView(R.id.btnopcionseis) Button _btnOpcionSeis;
    @BindView(R.id.btniniciar) Button _btnIniciar;
    @BindView(R.id.btnatras) Button _btnAtras;
    @BindView(R.id.btnsolicitar) Button _btnSolicitar;
    @BindView(R.id.btnexplosionado) ProportionalImageView _btnExplosionado;
    @BindView(R.id.btnmanual) ProportionalImageView _btnManual;

    @BindView(R.id.svcontenedor)
    ScrollView _svContenedor;

    @BindView(R.id.flcontenedorbotones)
    FrameLayout _flContenedorBotones;


    /**
     * Holds the checklists array from a successful realizandoTicketTecnico reply; each such reply
     * replaces it and hands it straight to revisaChecklistData.
     */
    JSONArray _dataCheckListLlegada;

    /**
     * Set in onAttach by casting the host activity. If the activity does not implement
     * cambiarControles the cast fails, the error is only logged and this field stays null.
     */
    public cambiarControles _interface;

    /**
     * Activity-level FragmentManager taken in onViewCreated. The document viewers, the
     * codification, requirements, survey and checklist popups and the result notices are shown on
     * it, beside this dialog rather than inside it. The assistance, spare-parts and
     * internal-ticket popups use getParentFragmentManager instead.
     */
    private FragmentManager _managerDialog;

    //Progress dialog
    ProgressDialog _dialog = null;


    //Otras vistas y variables
    private int _idTecnico;
    private int _idCTecnico;
    /**
     * Copied from _serviciosData in onViewCreated and sent as id_ticket by the ticket requests; it
     * is also saved as the ticket reference before each jump to DetalleServicioActivity.
     */
    private int _idTicket;
    /**
     * Starts as the id held by _diagnostico and is overwritten with id_diagnostico from the
     * registration reply. A value of 0 or less makes registrarResolucionDiagnostico send the whole
     * serialized diagnosis model as well.
     */
    private int _idDiagnostico;
    /**
     * Both document URLs are read once in onViewCreated. A URL that UtilsMaster.isEmptyString
     * reports as empty hides its button, so a viewer only opens for a non-empty URL.
     */
    private String _urlManual;
    private String _urlExplosionado;
    private String _folioInterno;
    private String _nombreServicio;


    /*Funcionalidad 1: Iniciar servicio*/
    public static int SERVICIO_INICIADO_INICIAR_SERVICIO = 1;
    /*Funcionalidad 2: Pendiente piezas*/
    public static int SERVICIO_INICIADO_PENDIENTE_PIEZAS = 2;
    /*Funcionalidad 4: Terminar servicio*/
    public static int SERVICIO_INICIADO_TERMINAR = 4;
    /**
     * Request identifiers. Each one goes to WSCall with its request and comes back unchanged to
     * okCallBack or errorCallBack, whose switch picks the matching handler. They share values with
     * the resolution codes below (1 here and IDENTIFICADOR_TERMINAR_TICKET_NORMAL, for example),
     * so they are only ever compared with callback identifiers.
     */
    public static final int IDENTIFICADOR_REGISTRAR_RESOLUCION_DIAGNOSTICO=0;
    public static final int IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO_CONDICIONES=1;
    public static final int IDENTIFICADOR_TERMINAR_TICKET_TECNICO=2;
    public static final int IDENTIFICADOR_PENDIENTE_PIEZAS_TICKET_TECNICO=3;
    public static final int IDENTIFICADOR_REALIZANDO_TICKET_TECNICO=4;
    public static int IDENTIFICADOR_SERVICIO_TIPO_REPARACION=3;

    //Tipos de resoluciones
    public static final int IDENTIFICADOR_TERMINAR_TICKET_NORMAL = 1;
    /**
     * Resolution codes, compared with OPCION_ELEGIDA and sent as i_resolucion. They equal the
     * numbers the option buttons store: button four is INTERNO with 4 and button five is
     * REQUERIMIENTOS with 5, so the numeric order differs from the order of declaration.
     */
    public static final int IDENTIFICADOR_TERMINAR_TICKET_NADAQUEHACER = 2;
    public static final int IDENTIFICADOR_TERMINAR_TICKET_PENDIENTEPIEZA = 3;
    public static final int IDENTIFICADOR_TERMINAR_TICKET_REQUERIMIENTOS = 5;
    public static final int IDENTIFICADOR_TERMINAR_TICKET_INTERNO = 4;
    //Form builders
    private FormBody.Builder _formBuilder= new FormBody.Builder();

    ////OBJETOS
    private ServicioDataModel _serviciosData = new ServicioDataModel();

    //Modelos
    private DiagnosticoModel _diagnostico = new DiagnosticoModel();
    /**
     * Conditions parsed from the last condition reply. They are serialized into the evidence
     * screen's intent and passed to the arrival checklist popup. An empty reply appends a
     * placeholder entry with zero ids.
     */
    private ArrayList<CondicionesModel> _modelCondiciones = new ArrayList<>();
    private ArrayList<CheckListModel> _checkListModel=new ArrayList<CheckListModel>();
    /**
     * Survey adapter that revisaEncuestas rebuilds on every call, after emptying and dropping the
     * previous one.
     */
    ResearchDataAdapter _preguntasRespuestasAdapterResearch;
    private ArrayList<ResearchDataModel> _encuestasModel=new ArrayList<ResearchDataModel>();
    private ArrayList<NotificacionAvisosModel>  _notificacionesAvisos=new ArrayList<NotificacionAvisosModel>();
    /**
     * Checklist adapter with the same empty-then-rebuild cycle, handled by revisaChecklistData.
     */
    private PreguntasRespuestasBA _preguntasRespuestasAdapter;


    //Socket
    private Socket socket;
    boolean _suscripcionCodificacion=false;
    public PopupDiagnosticoResolucion() {
        // Required empty public constructor
    }

    /**
     * The models also go into the arguments as JSON, so an instance the system recreates through
     * the empty constructor reads them back in onCreate.
     */
    public static PopupDiagnosticoResolucion newInstance(ServicioDataModel _servicioData, DiagnosticoModel _diagnostico) {
        PopupDiagnosticoResolucion fragment = new PopupDiagnosticoResolucion();
        // The models are also kept on the new instance directly. A first creation therefore uses
        // these very objects, and only a recreated instance parses the JSON copies.
        fragment._serviciosData=_servicioData;
        fragment._diagnostico=_diagnostico;
        Bundle args = new Bundle();
        args.putString("servicio_data", new Gson().toJson(_servicioData));
        args.putString("diagnostico", new Gson().toJson(_diagnostico));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment receives a non-null savedInstanceState. On first creation the
        // objects stored by newInstance are kept and the JSON copies in the arguments are not
        // read.
        if (savedInstanceState != null && getArguments() != null && getArguments().getString("servicio_data") != null) {
            _serviciosData = new Gson().fromJson(getArguments().getString("servicio_data"), ServicioDataModel.class);
            _diagnostico = new Gson().fromJson(getArguments().getString("diagnostico"), DiagnosticoModel.class);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_prediagnosticofvswh, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view's context is kept in _ctx. The alert dialogs, the progress dialog, the intents
        // and every WSCall use it later.
        _ctx=view.getContext();


        // The diagnosis id is read here, before any button can send it, so the first registration
        // carries whatever id the model holds. An id of 0 or less adds the serialized model to
        // that request.
        _idDiagnostico=_diagnostico.get_idDiagnostico();
        ((App)getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());
        //Socket
        socket = App.getSocket(); //OBTIENE EL SOCKET QUE ESTA EN EL APP
        socket.connected();
        // The product view lives in a child fragment added through getChildFragmentManager, so it
        // is attached and removed together with this dialog.
        FragmentProductoWH _fragmentProductoWH = new FragmentProductoWH(null, true);
        getChildFragmentManager().beginTransaction().add(R.id.contenedorProducto, _fragmentProductoWH).commit();
        //Obtener datos del ticket
        _idTicket=_serviciosData.get_idTicket();
        _urlExplosionado=_serviciosData.get_urlExplosionado();
        _urlManual=_serviciosData.get_urlManual();
        _folioInterno=_serviciosData.get_folioInterno();
        _nombreServicio =_serviciosData.get_nombreServicio();

        //Valida que botones se van a mostrar **********************************************************************************
        if(!UtilsMaster.isEmptyString(_urlExplosionado)){
            _btnExplosionado.setVisibility(View.VISIBLE);
        }else{
            _btnExplosionado.setVisibility(View.GONE);
        }
        if(!UtilsMaster.isEmptyString(_urlManual)){
            _btnManual.setVisibility(View.VISIBLE);
        }else{
            _btnManual.setVisibility(View.GONE);
        }
        // Header text. The marca line falls back to the bare label when the service has no client
        // article, so a missing article does not throw here.
        _tvNombreServicio.setText(_serviciosData.get_nombreServicio());
        _tvFolio.setText("Folio: "+_serviciosData.get_folioServicio());
        _tvModeloSerie.setText(_serviciosData.get_modeloServicio());
        if(_serviciosData.get_modelClienteArticulo()!=null) {
            _tvMarca.setText("Marca: " + _serviciosData.get_modelClienteArticulo().get_vcNombreMarca());
        }else{
            _tvMarca.setText("Marca: ");
        }


        // Integer.parseInt throws NumberFormatException when the stored value is null or not an
        // integer. Nothing here catches it, so onViewCreated would stop at this point.
        _idTecnico=Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id"));
        _idCTecnico=Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id_c_tecnico"));
        // _managerDialog is assigned only here. The click handlers that use it run after
        // onViewCreated returns, so it is already set by then.
        _managerDialog=getActivity().getSupportFragmentManager();
        _tvTitulo.setText("TICKET "+_serviciosData.get_folioExterno());
        _tvSubtitulo.setText(getResources().getText(R.string.diagnostico));

        // From API 23 this dialog window draws the status bar itself, in colorBlancoSecundario,
        // with the light-status-bar flag asking for dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }
        // Portrait is requested on the host activity, so it applies to the whole screen and not
        // only to this dialog.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // A transparent window background lets the layout's own background shape show through, and
        // the custom animation is set on the window attributes.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_3;

        //Cerrar pantalla sin realizar ninguna acción
        _pimvCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Actualiza la referencia del ticket
                PreferenciasUsuario _pUsuario=new PreferenciasUsuario(getActivity());
                // Stores the ticket id as the current ticket reference, then opens
                // DetalleServicioActivity with FLAG_ACTIVITY_CLEAR_TOP, from_licitacion "0" and a
                // slide animation. CLEAR_TOP closes the activities above an existing detail screen
                // instead of stacking a new one. This listener does not dismiss the dialog itself.
                _pUsuario.guardarReferenciaTicket(String.valueOf(_idTicket));

                //Carga datos en servicios
                Intent intent=new Intent(_ctx,DetalleServicioActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_licitacion","0");
                ActivityOptions opts = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(intent,opts.toBundle());
            }
        });

        _btnAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the next screen opens, on both branches.
                getDialog().dismiss();
                Bundle args=new Bundle();
                args.putInt("tecnico",_idTecnico);
                args.putInt("diagnostico",_idDiagnostico);

                FragmentManager mn=getActivity().getSupportFragmentManager();
                // Service type 2 returns to the detail screen. Any other type, for example 3,
                // reopens the damage-evidence popup with the same two models and with tecnico and
                // diagnostico merged into its arguments.
                if(_serviciosData.get_idTipoServicio()==2){
                    //Regresa al detalle del servicio
                    //Actualiza la referencia del ticket
                    PreferenciasUsuario _pUsuario=new PreferenciasUsuario(getActivity());
                    _pUsuario.guardarReferenciaTicket(String.valueOf(_idTicket));

                    //Carga datos en servicios
                    Intent intent=new Intent(getContext(),DetalleServicioActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from_licitacion","0");
                    ActivityOptions opts = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                    startActivity(intent,opts.toBundle());
                }else{
                    //Regresa a evidencias de daños
                    PopupDiagnosticoEvidenciasDanios _evidenciasDanios = PopupDiagnosticoEvidenciasDanios.newInstance(_serviciosData, _diagnostico);
                    _evidenciasDanios.getArguments().putAll(args);
                    _evidenciasDanios.show(mn, "PopupDiagnosticoPiezasPendientes");
                }
            }
        });

        _btnOpcionUno.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The shared option changes only when the touch ends (ACTION_UP).
                if(event.getAction()==MotionEvent.ACTION_UP) OPCION_ELEGIDA=1;
                // The lower-cased label goes into the confirmation text. A label "Terminar" gives
                // "Deseas continuar con la opción terminar?".
                String _texto=_btnOpcionUno.getText().toString().toLowerCase();
                switch (event.getAction()) {
                    // The light gray tint marks the press. CANCEL and UP both clear it, so it does
                    // not stay after the gesture ends.
                    case MotionEvent.ACTION_DOWN:
                        //Sombrea el botón mientras se presiona
                        v.getBackground().setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    // The action runs on ACTION_UP without checking that the finger is still over
                    // the button. CANCEL only clears the tint.
                    case MotionEvent.ACTION_UP: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        alertaConfirmarcionRazon(_ctx,_texto,OPCION_ELEGIDA);
                        break;
                    }
                }
                // Returning false lets the button's own touch handling run too. Because a
                // clickable Button consumes ACTION_DOWN, the rest of the gesture still reaches
                // this listener.
                return false;           }
        });
        // Option two stores 2 on release and asks for confirmation. Accepting then opens the
        // justification dialog instead of posting straight away.
        _btnOpcionDos.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_UP) OPCION_ELEGIDA=2;
                String _texto=_btnOpcionDos.getText().toString().toLowerCase();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //Sombrea el botón mientras se presiona
                        v.getBackground().setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        alertaConfirmarcionRazon(_ctx,_texto,OPCION_ELEGIDA);
                        break;
                    }
                }
                return false;
            }
        });
        // Option three posts the resolution on release with an empty note and no confirmation. The
        // reply then leads to the spare-parts order screen.
        _btnOpcionTres.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_UP) OPCION_ELEGIDA=3;
                String _texto=_btnOpcionTres.getText().toString().toLowerCase();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //Sombrea el botón mientras se presiona
                        v.getBackground().setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        registrarResolucionDiagnostico(_idTecnico,_idDiagnostico,OPCION_ELEGIDA,"");
                        break;
                    }
                }
                return false;
            }
        });
        // Option four also posts at once with an empty note, and its reply leads to the
        // internal-ticket screen.
        _btnOpcionCuatro.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_UP) OPCION_ELEGIDA=4;
                String _texto=_btnOpcionCuatro.getText().toString().toLowerCase();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //Sombrea el botón mientras se presiona
                        v.getBackground().setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        registrarResolucionDiagnostico(_idTecnico,_idDiagnostico,OPCION_ELEGIDA,"");
                        break;
                    }
                }
                return false;
            }
        });

        // Option five asks for confirmation first. Accepting opens the insufficient-requirements
        // popup, and this dialog posts nothing for it.
        _btnOpcionCinco.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_UP) OPCION_ELEGIDA=5;
                String _texto=_btnOpcionCinco.getText().toString().toLowerCase();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //Sombrea el botón mientras se presiona
                        v.getBackground().setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        alertaConfirmarcionRazon(_ctx,_texto,OPCION_ELEGIDA);
                        break;
                    }
                }
                return false;           }
        });

        // Option six leaves OPCION_ELEGIDA as it was, so a later reply still follows the option
        // released before it. On release it opens the assistance request.
        _btnOpcionSeis.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //Sombrea el botón mientras se presiona
                        v.getBackground().setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        mostrarSolicitarAsistencia();
                        break;
                    }
                }
                return false;           }
        });



        // Same navigation as the close button: the ticket reference is saved, then the detail
        // screen is opened with CLEAR_TOP.
        _btnIniciar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Actualiza la referencia del ticket
                PreferenciasUsuario _pUsuario=new PreferenciasUsuario(getActivity());
                _pUsuario.guardarReferenciaTicket(String.valueOf(_idTicket));

                //Carga datos en servicios
                Intent intent=new Intent(_ctx,DetalleServicioActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_licitacion","0");
                ActivityOptions opts = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(intent,opts.toBundle());
            }
        });

        // Identical to the start button. It saves the ticket reference and returns to the detail
        // screen without dismissing this dialog.
        _btnSolicitar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Actualiza la referencia del ticket
                PreferenciasUsuario _pUsuario=new PreferenciasUsuario(getActivity());
                _pUsuario.guardarReferenciaTicket(String.valueOf(_idTicket));

                //Carga datos en servicios
                Intent intent=new Intent(_ctx,DetalleServicioActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_licitacion","0");
                ActivityOptions opts = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(intent,opts.toBundle());
            }
        });


        _btnExplosionado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the exploded-view URL in PopupVisorWeb together with the internal folio.
                // The viewer is made non-cancelable, so back presses and outside touches do not
                // close it.
                PopupVisorWeb _visorWeb= PopupVisorWeb.newInstance(_urlExplosionado,true,_folioInterno);
                _visorWeb.show(_managerDialog,"VISOR");
                _visorWeb.setCancelable(false);
            }
        });
        _btnManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same viewer for the manual URL, shown under the same "VISOR" tag.
                PopupVisorWeb _visorWeb= PopupVisorWeb.newInstance(_urlManual,true,_folioInterno);
                _visorWeb.show(_managerDialog,"VISOR");
                _visorWeb.setCancelable(false);
            }
        });
    }

    private void mostrarSolicitarAsistencia() {
        // The assistance dialog receives the ticket, the technician and the external folio, and is
        // shown non-cancelable on the parent FragmentManager.
        SolicitarAsistenciaActivity _asistencia= SolicitarAsistenciaActivity.newInstance(_idTicket,_idTecnico,_serviciosData.get_folioExterno());
        _asistencia.show(getParentFragmentManager(),"Solicitar Asistencia");
        _asistencia.setCancelable(false);
    }

    /*Abrir popUp que confirma la opcion elegida*/
    private void alertaConfirmarcionRazon(Context _ctx, String _mensaje, final int _opcion){
        // Builds a confirmation AlertDialog from a custom layout. The Aceptar listener captures
        // the option as the final _opcion, so the branch it takes is the option released when the
        // dialog opened, even if OPCION_ELEGIDA changes while the dialog is showing. The _ctx
        // parameter hides the field of the same name.
        final AlertDialog.Builder constructor = new AlertDialog.Builder(_ctx,android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_alert_dialog_eliminar_item, null);
        constructor.setView(view);

        final AlertDialog _alertDialog = constructor.create();
        // Not cancelable: only Cancelar or Aceptar closes it, and Cancelar does nothing besides
        // closing it.
        _alertDialog.setCancelable(false);
        TextView    tvTitulo = view.findViewById(R.id.tv_titulo);
        TextView    tvMensaje = view.findViewById(R.id.tv_mensaje);
        Button _btnCancelar = view.findViewById(R.id.btn_cancelar);
        Button _btnAceptar=view.findViewById(R.id.btnaceptar);

        tvTitulo.setVisibility(View.VISIBLE);
        tvTitulo.setText("Aviso");
        // The title is forced visible and set to Aviso, and the message embeds the lower-cased
        // label passed in.
        tvMensaje.setText("Deseas continuar con la opción " +_mensaje+"?");

        _btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _alertDialog.dismiss();
            }
        });

        _btnAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Options 1, 3 and 4 post the resolution with an empty note, 2 opens the
                // justification dialog and 5 shows the requirements popup. Any other value only
                // closes this dialog. Example: _opcion 2 posts nothing here and waits for the
                // justification.
                switch (_opcion){
                    case IDENTIFICADOR_TERMINAR_TICKET_NORMAL:
                        registrarResolucionDiagnostico(_idTecnico,_idDiagnostico,_opcion,"");
                        break;
                    case IDENTIFICADOR_TERMINAR_TICKET_NADAQUEHACER:
                        alertaResolucionNadaQueHacer(IDENTIFICADOR_TERMINAR_TICKET_NADAQUEHACER);
                        break;
                    case IDENTIFICADOR_TERMINAR_TICKET_PENDIENTEPIEZA:
                        registrarResolucionDiagnostico(_idTecnico,_idDiagnostico,_opcion,"");
                        break;
                    case IDENTIFICADOR_TERMINAR_TICKET_REQUERIMIENTOS:
                        PopupRequerimientosInsuficientes _requerimientosInsuficientes= PopupRequerimientosInsuficientes.newInstance(_serviciosData,_diagnostico);
                        _requerimientosInsuficientes.show(_managerDialog,"Requerimientos insuficientes");
                        _requerimientosInsuficientes.setCancelable(false);
                        break;
                    case IDENTIFICADOR_TERMINAR_TICKET_INTERNO:
                        registrarResolucionDiagnostico(_idTecnico,_idDiagnostico,_opcion,"");
                        break;
                }
                // Dismissing here closes only the confirmation. The justification dialog opened
                // for option 2 is a separate AlertDialog and stays open.
                _alertDialog.dismiss();
            }
        });


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            _alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            _alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            _alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            _alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            _alertDialog.getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }

        // Same window styling as the main dialog: a light status bar from API 23, touchable, a
        // transparent background and the custom animation.
        _alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        _alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        _alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_3;
        _alertDialog.show();
    }
    /*Abrir popUp que solicita la justificacion*/
    private void alertaResolucionNadaQueHacer(final int _iResolucion){
        // Asks for a justification in a second non-cancelable AlertDialog. The Guardar listener
        // captures _iResolucion.
        final AlertDialog.Builder constructor = new AlertDialog.Builder(_ctx,android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_alert_dialog_edittext, null);
        constructor.setView(view);

        final AlertDialog _alertDialog = constructor.create();
        _alertDialog.setCancelable(false);
        TextView    tvMensaje = view.findViewById(R.id.tv_mensaje);
        final EditText _etJustificacion = view.findViewById(R.id.et_justificacion);
        Button _btnCancelar = view.findViewById(R.id.btn_cancelar);
        Button _btnGuardar=view.findViewById(R.id.btnguardar);

        tvMensaje.setText("¿Porqué no puedes continuar con el servicio?");

        _btnCancelar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                _alertDialog.dismiss();
            }
        });

        _btnGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String _sJustificacion=_etJustificacion.getText().toString();
                // A non-empty text is posted as txt_nota with the captured resolution. An empty
                // one closes the dialog and shows an error, so the user has to release option two
                // again to retry.
                if(!UtilsMaster.isEmptyString(_sJustificacion)){
                    registrarResolucionDiagnostico(_idTecnico,_idDiagnostico,_iResolucion,_sJustificacion);
                    _alertDialog.dismiss();
                }else{
                    _alertDialog.dismiss();
                    new UtilsMaster().enviarMensajeUsuario(_ctx,"Error","Escribe porque no puedes continuar con el servicio",getActivity());
                }
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            _alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            _alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            _alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            _alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            _alertDialog.getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }

        // Same window styling as the confirmation dialog, applied before show so that it is in
        // place when the dialog first appears.
        _alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        _alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        _alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_3;

        _alertDialog.show();
    }

    //Obtiene las condiciones de terminar servicio
    private ArrayList<CondicionesModel> obtenerCondiciones(JSONArray _arrayCondiciones){
        // Turns the condition array into models. Numeric ids arrive as strings and go through
        // Integer.parseInt, whose NumberFormatException is not caught here. A null or empty array
        // gives one placeholder with zero ids and empty texts rather than an empty list. A
        // JSONException ends the loop and returns the conditions parsed so far.
        ArrayList<CondicionesModel>  _listaCondiciones=new ArrayList<CondicionesModel>();
        try {
            if(_arrayCondiciones!=null && _arrayCondiciones.length()>0) {
                JSONObject _objetoCondicion;
                int    _idNegocioCondicion, _idEvidenciaTipo,_iTipoValor;
                String _vcValor, _vcCondicion;
                for (int i = 0; i < _arrayCondiciones.length(); i++) {
                    _objetoCondicion = _arrayCondiciones.getJSONObject(i);
                    _idNegocioCondicion = Integer.parseInt(_objetoCondicion.getString("id_negocio_condicion"));
                    _idEvidenciaTipo = Integer.parseInt(_objetoCondicion.getString("id_evidencia_tipo"));
                    _vcValor = _objetoCondicion.getString("vc_valor");
                    _vcCondicion = _objetoCondicion.getString("vc_condicion");
                    _iTipoValor = Integer.parseInt(_objetoCondicion.getString("i_tipo_valor"));
                    // The evidencia value is re-parsed from its text to find its shape. An array
                    // such as [] gives a model with no evidence and false. An object is passed in
                    // with true. A plain string or JSON null makes getJSONObject throw, which ends
                    // the loop.
                    Object json = new JSONTokener(_objetoCondicion.getString("evidencia")).nextValue();
                    if (json instanceof JSONArray){
                        _listaCondiciones.add(new CondicionesModel(_idNegocioCondicion, _idEvidenciaTipo,_iTipoValor, 0,  _vcValor, _vcCondicion, null,false));
                    }
                    else {
                        _listaCondiciones.add(new CondicionesModel(_idNegocioCondicion, _idEvidenciaTipo, _iTipoValor, 0, _vcValor, _vcCondicion, _objetoCondicion.getJSONObject("evidencia"),true));
                    }
                }
            }else{
                _listaCondiciones.add(new CondicionesModel(0, 0, 0,0, "","", null,false));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return _listaCondiciones;
    }


    /*Irá servicio web donde se indica que los diagnosticos se registran con la opcion elegida*/
    private void registrarResolucionDiagnostico(final int _idTecnico, final int _idDiagnostico, final int _iResolucion, final String _txtNota) {
        //Prepara los datos para ser enviados por POST
        _formBuilder = new FormBody.Builder();
        // ws_serv carries the operation name, and the other fields carry its parameters; every
        // request method in this class follows the same pattern.
        _formBuilder.add("ws_serv", "registrarResolucionDiagnostico");
        // Request fields for registrarResolucionDiagnostico. Every request method starts the
        // shared _formBuilder field afresh. The reply arrives in okCallBack case 0.
        _formBuilder.add("id_tecnico",String.valueOf(_idTecnico));
        _formBuilder.add("id_diagnostico",String.valueOf(_idDiagnostico));
        _formBuilder.add("i_resolucion",String.valueOf(_iResolucion));
        _formBuilder.add("txt_nota",_txtNota);

        // When the id is 0 or less, the shared _diagnostico is filled with the service's ticket,
        // product line and article and sent as JSON in diagnostico. The _idDiagnostico parameter
        // hides the field, but every caller passes the field.
        if(_idDiagnostico<=0){
            //Arma un modelo de diagnostico temporal si no existe uno
            Gson _gson = new Gson();
            _diagnostico.set_idTicket(_serviciosData.get_idTicket());
            _diagnostico.set_idLineaProducto(_serviciosData.get_idLineaProducto());
            _diagnostico.set_idTicket(_serviciosData.get_idTicket());
            _diagnostico.set_idArticulo(_serviciosData.get_idArticulo());
            String _dataTicket = _gson.toJson(_diagnostico);
            _formBuilder.add("diagnostico",_dataTicket);

        }

        FormBody formBody = _formBuilder.build();
        // The reply comes back with identifier 0. This endpoint differs from the one the other
        // requests use.
        new UtilsMaster.WSCall(formBody, _ctx, PopupDiagnosticoResolucion.this, IDENTIFICADOR_REGISTRAR_RESOLUCION_DIAGNOSTICO).execute("https://api.example/WS/03/appTecnicos/whirlpool/?");
    }

    /*Consulta el detalle del ticket para revisar sus condiciones*/
    private void obtenerDetalleTicketTecnicoCondiciones(final int _idTecnico, final int _idTicket) {
        // The progress dialog is closed in okCallBack case 1 and in errorCallBack case 1.
        _dialog= ProgressDialog.show(_ctx,"","Espere un momento.....",true,false);
        //Prepara los datos para ser enviados por POST
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerDetalleTicketTecnico");
        _formBuilder.add("id_tecnico",String.valueOf(_idTecnico));
        _formBuilder.add("id_ticket",String.valueOf(_idTicket));
        FormBody formBody = _formBuilder.build();
        new UtilsMaster.WSCall(formBody, _ctx, PopupDiagnosticoResolucion.this, IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO_CONDICIONES).execute("https://api.example/WS/03/appTecnicos/?");
    }

    /**
     * Opens the codification popup with the service's product line, ticket ids, problem texts and
     * catalog models, but only while location is on. When location is off nothing is shown.
     */
    private void mostrarCodificacionTicket(){
        GPSCoordenadas _coordenadas=new GPSCoordenadas(getActivity());
        if(_coordenadas.estaActivaUbicacion()){
            PopupCodificacion _codificacion=PopupCodificacion.newInstance(0,_serviciosData.get_idWHTipoServicio(),_serviciosData.get_idLineaProducto(),_serviciosData.get_idTicket(),_serviciosData.get_idTicketWH(),_serviciosData.get_idWHTicket(),_serviciosData.get_vcProblema(),_serviciosData.get_txtRevision(),_serviciosData.get_txtSolucion(),_serviciosData.get_posicionesModel(),_serviciosData.get_serviciosModel(),_serviciosData.get_tipoServiciosModel(), _serviciosData.get_componenteModel(),_serviciosData.get_condicionModel(), _serviciosData.get_modoFallaModel(), _serviciosData,0);
            _codificacion.show(_managerDialog,"Codificación piezas/servicios");
            _codificacion.setCancelable(false);
        }
    }


    /**
     * Sends the coordinates as strings, exactly as GPSCoordenadas returns them. Its reply is
     * handled under identifier 2, and with location off only the location alert is shown.
     */
    private void terminarTicketTecnico(final int _idTecnico, final int _idTicket,final int _idRazon, final int _idDiagnostico,final TicketResolucionModel _ticketResolucion) {
        GPSCoordenadas _coordenadas=new GPSCoordenadas(getActivity());
        if(_coordenadas.estaActivaUbicacion()){
            String _latitud=_coordenadas.obtenerLatitud();
            String _longitud=_coordenadas.obtenerLongitud();
            //Prepara los datos para ser enviados por POST
            _formBuilder = new FormBody.Builder();
            _formBuilder.add("ws_serv", "terminarTicketTecnico");
            _formBuilder.add("id_tecnico",String.valueOf(_idTecnico));
            _formBuilder.add("id_ticket",String.valueOf(_idTicket));
            _formBuilder.add("lat",_latitud);
            _formBuilder.add("long",_longitud);
            _formBuilder.add("id_razon",String.valueOf(_idRazon));
            _formBuilder.add("id_diagnostico",String.valueOf(_idDiagnostico));

            //Serializa la resolucion del ticket
            Gson _gson = new Gson();
            // Gson writes the resolution model's fields as JSON text into data_resolucion.
            String _sResolucion = _gson.toJson(_ticketResolucion);
            _formBuilder.add("data_resolucion",_sResolucion);
            FormBody formBody = _formBuilder.build();
            new UtilsMaster.WSCall(formBody, _ctx, PopupDiagnosticoResolucion.this, IDENTIFICADOR_TERMINAR_TICKET_TECNICO).execute("https://api.example/WS/03/appTecnicos/?");
        }else{
            _coordenadas.mostrarAlertaLocation();
        }
    }

    /**
     * The coordinates pass through Float before they are sent, which drops precision: "19.4326077"
     * becomes 19.432608 and is posted as "19.432608". Float.parseFloat throws if a coordinate is
     * null or not numeric. With location off nothing is sent.
     */
    private void pendientePiezasTicketTecnico(final int _idTecnico, final int _idTicket, final int _idDiagnostico, final int _idOpcion) {
        GPSCoordenadas _coordenadas=new GPSCoordenadas(getActivity());
        if(_coordenadas.estaActivaUbicacion()){
            Float _latitud= Float.parseFloat(_coordenadas.obtenerLatitud());
            Float _longitud=Float.parseFloat(_coordenadas.obtenerLongitud());
            //Prepara los datos para ser enviados por POST
            _formBuilder = new FormBody.Builder();
            _formBuilder.add("ws_serv", "pendientePiezasTicketTecnico");
            _formBuilder.add("id_tecnico",String.valueOf(_idTecnico));
            _formBuilder.add("id_ticket",String.valueOf(_idTicket));
            _formBuilder.add("lat",String.valueOf(_latitud));
            _formBuilder.add("long",String.valueOf(_longitud));
            _formBuilder.add("id_diagnostico",String.valueOf(_idDiagnostico));
            _formBuilder.add("id_opcion",String.valueOf(_idOpcion));
            FormBody formBody = _formBuilder.build();
            new UtilsMaster.WSCall(formBody, _ctx, PopupDiagnosticoResolucion.this, IDENTIFICADOR_PENDIENTE_PIEZAS_TICKET_TECNICO).execute("https://api.example/WS/03/appTecnicos/?");
        }
    }

    /**
     * Starts a new spare-parts order with id 0 and all four WH state fields set to "1". The
     * service's product line, ticket ids, country and external folio then go to PopupSpareParts on
     * the parent FragmentManager.
     */
    private void mostrarPantallaPedidoRefacciones(){
        PedidoPiezasModel _pedidoPiezasModel=new PedidoPiezasModel();
        _pedidoPiezasModel.set_idWHPedidoPieza(0);
        _pedidoPiezasModel.set_idEstadoDeterminacionPrecioWH("1");
        _pedidoPiezasModel.set_idEstadoTransferenciaWH("1");
        _pedidoPiezasModel.set_idEstadoAprobacionWH("1");
        _pedidoPiezasModel.set_idEstadoCancelacionWH("1");

        PopupSpareParts _popupSpareParts=PopupSpareParts.newInstance(_pedidoPiezasModel,0,_serviciosData.get_idLineaProducto(),_idTicket,_serviciosData.get_idWHTicket(),_serviciosData.get_idTicketWH(),_serviciosData.get_idTicketGuidWH(),_serviciosData.get_idPais(),_serviciosData.get_folioExterno());
        _popupSpareParts.show(getParentFragmentManager(),"Pedir piezas");
        _popupSpareParts.setCancelable(false);
    }
    private void mostrarPantallaTicketInterno(){
        // Control data is copied from the service with modificaTicketInterno false. The ticket
        // model gets an empty internal WH id and the client product, and both go to
        // PopupTicketInterno with 0 as its second argument.
        DataTicketInternoDatosControl _datos=new DataTicketInternoDatosControl();
        _datos.set_idTicket(_idTicket);
        _datos.set_idStatus(_serviciosData.get_idStatus());
        _datos.set_idSubstatus(_serviciosData.get_idSubStatus());
        _datos.set_idWHTicket(_serviciosData.get_idWHTicket());
        _datos.set_idTicketWH(_serviciosData.get_idTicketWH());
        _datos.set_idTipoCodigoWH(_serviciosData.get_idTipoCodigoWH());
        _datos.set_idLineaProducto(_serviciosData.get_idLineaProducto());
        _datos.set_idLineaProductoWH(_serviciosData.get_idLineaProductoWH());
        _datos.set_idStatusWH(_serviciosData.get_idStatusWH());
        _datos.set_modificaTicketInterno(false);
        _datos.set_idArticuloWH(_serviciosData.get_idArticuloWH());
        _datos.set_vcModelo(_serviciosData.get_vcModelo());
        _datos.set_vcNumeroSerie(_serviciosData.get_vcNumeroSerie());
        _datos.set_vcAsunto(_serviciosData.get_vcAsunto());
        _datos.set_folio(_serviciosData.get_folioExterno());

        DataTicketInternoModel _ticketInterno=new DataTicketInternoModel();
        _ticketInterno.set_idWHTicket(_serviciosData.get_idWHTicket());
        _ticketInterno.set_idTicket(_idTicket);
        _ticketInterno.set_idTicketInternoWH("");
        _ticketInterno.set_productoCliente(_serviciosData.get_modelClienteArticulo());
        _ticketInterno.set_folioExterno(_serviciosData.get_folioExterno());


        PopupTicketInterno _popupTicketInterno=PopupTicketInterno.newInstance(_ticketInterno,0,_datos);
        _popupTicketInterno.show(getParentFragmentManager(),"Registrar ticket interno");
        _popupTicketInterno.setCancelable(false);
    }
    /**
     * Same fields and the same Float rounding as pendientePiezasTicketTecnico, posted under a
     * different ws_serv name.
     */
    private void pendientePorNoConocerRazonTecnico(final int _idTecnico, final int _idTicket, final int _idDiagnostico, final int _idOpcion) {
        GPSCoordenadas _coordenadas=new GPSCoordenadas(getActivity());
        if(_coordenadas.estaActivaUbicacion()){
            Float _latitud= Float.parseFloat(_coordenadas.obtenerLatitud());
            Float _longitud=Float.parseFloat(_coordenadas.obtenerLongitud());
            //Prepara los datos para ser enviados por POST
            _formBuilder = new FormBody.Builder();
            _formBuilder.add("ws_serv", "pendientePorNoConocerRazonTecnico");
            _formBuilder.add("id_tecnico",String.valueOf(_idTecnico));
            _formBuilder.add("id_ticket",String.valueOf(_idTicket));
            _formBuilder.add("lat",String.valueOf(_latitud));
            _formBuilder.add("long",String.valueOf(_longitud));
            _formBuilder.add("id_diagnostico",String.valueOf(_idDiagnostico));
            _formBuilder.add("id_opcion",String.valueOf(_idOpcion));
            FormBody formBody = _formBuilder.build();
            new UtilsMaster.WSCall(formBody, _ctx, PopupDiagnosticoResolucion.this, IDENTIFICADOR_PENDIENTE_PIEZAS_TICKET_TECNICO).execute("https://api.example/WS/03/appTecnicos/?");
        }
    }

    /**
     * Posts realizandoTicketTecnico with the coordinates as GPSCoordenadas returns them. With
     * location off it shows the location alert and sends nothing, so the flow stops until the user
     * acts again.
     */
    private void realizandoTicketTecnico(final int _idTecnico, final int _idTicket, final int _idDiagnostico) {
        GPSCoordenadas _coordenadas=new GPSCoordenadas(getActivity());
        if(_coordenadas.estaActivaUbicacion()){
            String  _latitud=_coordenadas.obtenerLatitud();
            String _longitud=_coordenadas.obtenerLongitud();
            //Prepara los datos para ser enviados por POST
            _formBuilder = new FormBody.Builder();
            _formBuilder.add("ws_serv", "realizandoTicketTecnico");
            _formBuilder.add("id_tecnico",String.valueOf(_idTecnico));
            _formBuilder.add("id_ticket",String.valueOf(_idTicket));
            _formBuilder.add("lat",_latitud);
            _formBuilder.add("long",_longitud);
            _formBuilder.add("id_diagnostico",String.valueOf(_idDiagnostico));
            FormBody formBody = _formBuilder.build();
            new UtilsMaster.WSCall(formBody, _ctx, PopupDiagnosticoResolucion.this, IDENTIFICADOR_REALIZANDO_TICKET_TECNICO).execute("https://api.example/WS/03/appTecnicos/?");
        }else{
            _coordenadas.mostrarAlertaLocation();
        }
    }


    /**
     * Picks the step that follows a registration reply, using OPCION_ELEGIDA: 1 posts
     * realizandoTicketTecnico, 3 opens the spare-parts order, 4 the internal ticket, and 2 and 5
     * the codification popup. Coming from okCallBack case 0, option 2 never gets here, because
     * that case sends it to realizandoTicketTecnico directly.
     */
    private void definirAccionResolucion() {
        switch (OPCION_ELEGIDA){
            case IDENTIFICADOR_TERMINAR_TICKET_NORMAL:
                realizandoTicketTecnico(_idTecnico,_idTicket,_idDiagnostico);
                break;
            case IDENTIFICADOR_TERMINAR_TICKET_NADAQUEHACER:
                mostrarCodificacionTicket();
                break;
            case IDENTIFICADOR_TERMINAR_TICKET_PENDIENTEPIEZA:
                mostrarPantallaPedidoRefacciones();
                break;
            case IDENTIFICADOR_TERMINAR_TICKET_INTERNO:
                mostrarPantallaTicketInterno();
                break;
            case IDENTIFICADOR_TERMINAR_TICKET_REQUERIMIENTOS:
                mostrarCodificacionTicket();
                break;
            // Any other value, such as the initial 0, disables buttons one to four and returns to
            // the detail screen after saving the ticket reference.
            default:
                _btnOpcionUno.setEnabled(false);
                _btnOpcionDos.setEnabled(false);
                _btnOpcionTres.setEnabled(false);
                _btnOpcionCuatro.setEnabled(false);
                PreferenciasUsuario _pUsuario=new PreferenciasUsuario(getActivity());
                _pUsuario.guardarReferenciaTicket(String.valueOf(_idTicket));
                //Carga datos en servicios
                Intent intent=new Intent(_ctx,DetalleServicioActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_licitacion","0");
                ActivityOptions opts = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(intent,opts.toBundle());
                /*Acciones en caso de que ninguna opcion haya sido elegida*/
                break;
        }

    }

    @Override
    public void okCallBack(JSONObject _dataJSON, int _identificador, String _dataResponse) {
        switch (_identificador) {
            case IDENTIFICADOR_REGISTRAR_RESOLUCION_DIAGNOSTICO:{
                try {

                    // Without a data object, the JSONException is only printed, so no next step
                    // runs and no message is shown.
                    JSONObject _dataTicket=_dataJSON.getJSONObject("data");
                    // Option 2 adopts the returned diagnosis id when present and goes straight
                    // to realizandoTicketTecnico. Every other option adopts the id the server
                    // returns before choosing the next step.
                    if(OPCION_ELEGIDA==IDENTIFICADOR_TERMINAR_TICKET_NADAQUEHACER){
                        _idDiagnostico=_dataTicket.optInt("id_diagnostico",_idDiagnostico);
                        _diagnostico.set_idDiagnostico(_idDiagnostico);
                        realizandoTicketTecnico(_idTecnico,_idTicket,_idDiagnostico);
                    }else{
                        // getInt throws when id_diagnostico is missing, so the catch ends the
                        // handler and definirAccionResolucion is not reached.
                        _idDiagnostico=_dataTicket.getInt("id_diagnostico");
                        _diagnostico.set_idDiagnostico(_idDiagnostico);
                        definirAccionResolucion();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO_CONDICIONES: {
                try {

                    // Checks the evidence for each condition: a non-empty id_ticket_evidencia
                    // counts as met. At the first condition without it, the handler shows the
                    // missing-evidence notice, schedules the evidence screen three seconds later
                    // and leaves the loop, so definirAccionResolucion is not called. Example:
                    // three conditions with the second one missing give a count of 1 against 3.
                    JSONObject _dataOperacion = _dataJSON.getJSONObject("data");
                    JSONArray _arrayCondiciones =_dataOperacion.getJSONArray("condiciones");
                    if(_arrayCondiciones!=null){
                        int _iTamanioCondiciones =_arrayCondiciones.length();
                        int    contadorCondiciones =0;
                        if(_arrayCondiciones!=null &&  _iTamanioCondiciones>0){
                            _modelCondiciones=obtenerCondiciones(_arrayCondiciones);
                            for(int p=0;p< _iTamanioCondiciones;p++){//Recorre todas las condiciones para ver si las validaciones se cumplen
                                if(!UtilsMaster.isEmptyString(_arrayCondiciones.getJSONObject(p).getString("id_ticket_evidencia"))){
                                    contadorCondiciones++;
                                }else{//Falta la evidencia de esta condicion
                                    final PopupServicioAsignado _servicioAsignado=PopupServicioAsignado.newInstance(getString(R.string.faltan_evidencias),"enviarPopup","",PopupDiagnosticoResolucion.this);
                                    _servicioAsignado.show(_managerDialog,"Terminar servicio");
                                    _servicioAsignado.setCancelable(true);
                                    // The delayed runnable opens PopupEvidenciasNotasn with the
                                    // technician, the ticket, all parsed conditions as JSON and
                                    // the folio as internal/external, for example "A1/B2".
                                    new Handler().postDelayed(
                                            new Runnable() {
                                                public void run() {
                                                    Gson _gson = new Gson();
                                                    String _dataCondicionesSerializadas = _gson.toJson(_modelCondiciones);
                                                    //Abre la pantalla para capturar evidencias
                                                    Intent _intentEvidencias = new Intent(_ctx, PopupEvidenciasNotasn.class);
                                                    _intentEvidencias.putExtra("id_tecnico", _idTecnico);
                                                    _intentEvidencias.putExtra("id_ticket", _idTicket);
                                                    _intentEvidencias.putExtra("condiciones", _dataCondicionesSerializadas);
                                                    _intentEvidencias.putExtra("folio", _serviciosData.get_folioInterno()+"/"+_serviciosData.get_folioExterno());

                                                    ActivityOptions opts = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                                                    startActivity(_intentEvidencias,opts.toBundle());
                                                }
                                            }, 3000);
                                    // The break leaves the condition loop, so only the first
                                    // missing condition triggers the notice and the evidence
                                    // screen.
                                    break;
                                }

                            }
                            System.out.println("Valor contador condiciones: "+contadorCondiciones +" valor tamanio condiciones: "+_iTamanioCondiciones);
                            // Equality holds only when no condition lacked evidence, for example 3
                            // of 3.
                            if(contadorCondiciones == _iTamanioCondiciones){//Si el contador es igual al tamaño de condiciones significa que todas las condiciones se cumplen
                                definirAccionResolucion();
                            }
                        }else{
                            // An empty list means there is nothing to check, so the next step runs
                            // at once. A placeholder condition is still appended to
                            // _modelCondiciones.
                            if(_iTamanioCondiciones == 0){

                                definirAccionResolucion();
                            }
                            CondicionesModel _condicionesModel=new CondicionesModel(0, 0, 0,0, "","", null, false);
                            _modelCondiciones.add(_condicionesModel);
                        }
                        // The progress dialog opened with the request is closed after either
                        // branch.
                        if(_dialog!=null && _dialog.isShowing()){
                            _dialog.dismiss();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(_dialog!=null && _dialog.isShowing()){
                        _dialog.dismiss();
                    }
                }
                break;
            }
            // Only the string "true" counts as success. The resolution is then registered again
            // with the current option; any other value is shown to the user.
            case IDENTIFICADOR_TERMINAR_TICKET_TECNICO: {
                try {
                    JSONObject _dataOperacion = _dataJSON.getJSONObject("data");
                    String _estatusServicio  =  _dataOperacion.getString("resp");
                    if (_estatusServicio.equals("true")) {
                        registrarResolucionDiagnostico(_idTecnico,_idDiagnostico,OPCION_ELEGIDA,"");
                    }else{
                        new UtilsMaster().enviarMensajeUsuario(_ctx,"Error","Terminar ticket: "+_estatusServicio,getActivity());
                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case IDENTIFICADOR_PENDIENTE_PIEZAS_TICKET_TECNICO: {
                try {
                    JSONObject _dataOperacion = _dataJSON.getJSONObject("data");
                    String _estatusServicio  =  _dataOperacion.getString("resp");
                    if (_estatusServicio.equals("true")) {


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case IDENTIFICADOR_REALIZANDO_TICKET_TECNICO: {
                try {
                    JSONObject _dataOperacion = _dataJSON.getJSONObject("data");
                    String _estatusServicio  =  _dataOperacion.getString("resp");
                    // On success the handler shows a notice, then the checklist popup and, when
                    // present, the survey popup, and then starts the detail screen.
                    // getJSONArray("checklists") throws when the key is missing, which skips
                    // everything after it, including the navigation. isNull is true for a missing
                    // key or a JSON null, so surveys are optional.
                    if (_estatusServicio.equals("true")) {
                        PopupServicioAsignado _persistente=PopupServicioAsignado.newInstance("Realizando servicio","","",PopupDiagnosticoResolucion.this);
                        _persistente.show(_managerDialog,"Realizando servicio");
                        _persistente.setCancelable(true);

                        _dataCheckListLlegada=_dataOperacion.getJSONArray("checklists");
                        revisaChecklistData(_dataCheckListLlegada);
                        if(!_dataOperacion.isNull("encuestas")){
                            JSONArray _encuestas=_dataOperacion.getJSONArray("encuestas");
                            revisaEncuestas(_encuestas);
                        }


                        PreferenciasUsuario _pUsuario=new PreferenciasUsuario(getActivity());
                        _pUsuario.guardarReferenciaTicket(String.valueOf(_idTicket));

                        //Carga datos en servicios
                        Intent intent=new Intent(_ctx, DetalleServicioActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from_licitacion","0");
                        ActivityOptions opts = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                        startActivity(intent,opts.toBundle());
                    }

                } catch (IllegalStateException | JSONException e) {
                    // IllegalStateException is caught as well, so a popup or activity start that
                    // fails on a detached or already-saved fragment ends the handler without a
                    // message.
                    e.printStackTrace();
                }
                break;
            }

        }
    }

    /**
     * Rebuilds the survey models from a three-level array of surveys, questions and answers,
     * tagging each answer with its index k. The loop overwrites the name and description, so the
     * popup gets those of the last survey in the array: with surveys A then B it shows B's. A
     * JSONException stops parsing before the popup is created, so no popup appears.
     */
    private void revisaEncuestas( JSONArray _dataCheckListsTecnico) {
        try {
            _encuestasModel.clear();
            if (_preguntasRespuestasAdapterResearch!= null) {
                // The previous adapter loses its list and is notified before its reference is
                // dropped, so it no longer holds the old surveys.
                _preguntasRespuestasAdapterResearch._listaResearchData= null;
                _preguntasRespuestasAdapterResearch.notifyDataSetChanged();
                _preguntasRespuestasAdapterResearch= null;
            }
            if (_dataCheckListsTecnico != null && _dataCheckListsTecnico.length() > 0) {
                String _vcNombreChecklist = null;
                String _vcDescripcionChecklist = null;
                for (int i = 0; i < _dataCheckListsTecnico.length(); i++) {

                    JSONObject _dataCheckList = _dataCheckListsTecnico.getJSONObject(i);
                    //Obtiene data de checklist
                    String _idChecklist =  _dataCheckList.getString("id_checklist");
                    _vcNombreChecklist =  _dataCheckList.getString("vc_nombre");
                    _vcDescripcionChecklist =  _dataCheckList.getString("vc_descripcion");
                    //creamos el arreglo de las preguntas del modelo principal
                    ArrayList<PreguntasResearchDataModel> _jsonPreguntas=new ArrayList<PreguntasResearchDataModel>();
                    //Obtiene las preguntas de la encuesta
                    JSONArray _jsonArrayPreguntas = _dataCheckList.getJSONArray("preguntas");
                    //El arreglo no es vacio
                    if(_jsonArrayPreguntas!=null && _jsonArrayPreguntas.length()>0) {
                        // A question without answers still gets a model with an empty answer list,
                        // and a survey without questions gets an empty question list. A missing
                        // preguntas or respuestas key throws instead.
                        for (int j = 0; j < _jsonArrayPreguntas.length(); j++) {
                            //Sacamos cada uno de los objetos dentro dle json
                            JSONObject _objetoPregunta = _jsonArrayPreguntas.getJSONObject(j);

                            //Obtenermos su valor
                            String _idChecklistPregunta = _objetoPregunta.getString("id_checklist_pregunta");
                            String _vcPregunta = _objetoPregunta.getString("vc_pregunta");
                            String _idVistaChecklistPregunta = _objetoPregunta.getString("id_vista_checklist_pregunta");
                            Log.i("PREGUNTA", _vcPregunta);

                            //creamos el arreglo de las respuestas de la pregunta
                            List<RespuestasResearchModel> _jsonRespuestas=new ArrayList<RespuestasResearchModel>();
                            //Saca mas respuestas para modelo json de la pregunta
                            JSONArray _jsonArrayRespuestas = _objetoPregunta.getJSONArray("respuestas");
                            if(_jsonArrayRespuestas!=null && _jsonArrayRespuestas.length()>0) {
                                // k is the answer's position within its question and is stored in
                                // the answer model.
                                for (int k = 0; k < _jsonArrayRespuestas.length(); k++) {
                                    JSONObject _objetoRespuesta = _jsonArrayRespuestas.getJSONObject(k);

                                    String _idChecklistRespuesta = _objetoRespuesta.getString("id_checklist_respuesta");
                                    String _idChecklistPreguntaRespuesta = _objetoRespuesta.getString("id_checklist_pregunta");
                                    String _vcRespuesta = _objetoRespuesta.getString("vc_respuesta");
                                    String _iCorrecta = _objetoRespuesta.getString("i_correcta");
                                    Log.i("RESPUESTA", _vcRespuesta+"  Cantidad de preguntas "+k);

                                    //SE crea modelo de respuesta
                                    _jsonRespuestas.add(new RespuestasResearchModel(_idChecklistPreguntaRespuesta, _vcRespuesta, _iCorrecta,_idChecklistRespuesta, _idVistaChecklistPregunta,k));
                                }
                            }
                            //SE crea modelo de pregunta
                            _jsonPreguntas.add(new PreguntasResearchDataModel(_idChecklistPregunta, _vcPregunta,_idVistaChecklistPregunta, _jsonRespuestas));
                        }
                    }
                    //SE crea modelo de checklist
                    _encuestasModel.add(new ResearchDataModel(_idChecklist,_vcNombreChecklist,_vcDescripcionChecklist,_jsonPreguntas));
                }
                // The adapter is built from the full parsed list, and the popup appears only when
                // at least one survey was parsed.
                _preguntasRespuestasAdapterResearch=new ResearchDataAdapter(_ctx,_encuestasModel);
                if(_encuestasModel.size()>0){
                    PopupResearchData _popupEncuesta= PopupResearchData.newInstance(_vcNombreChecklist,_vcDescripcionChecklist,_preguntasRespuestasAdapterResearch,String.valueOf(_idTicket),_encuestasModel,"","Detalle de Servicio");
                    _popupEncuesta.show(_managerDialog,"Encuesta.");
                    _popupEncuesta.setCancelable(false);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /*Recibe la lista de checklists que regresa realizandoTicketTecnico y los muestra en PopupEnDomicilioTicketTecnico*/
    private void revisaChecklistData(JSONArray _dataCheckListsTecnico) {
        // Same parsing as revisaEncuestas, into checklist models. The arrival popup is titled with
        // the service name and receives the last checklist's description, the parsed conditions
        // and the internal/external folio. It is non-cancelable.
        try {
            _checkListModel.clear();
            if (_preguntasRespuestasAdapter!= null) {
                _preguntasRespuestasAdapter._listaChecklist= null;
                _preguntasRespuestasAdapter.notifyDataSetChanged();
                _preguntasRespuestasAdapter= null;
            }
            if (_dataCheckListsTecnico != null && _dataCheckListsTecnico.length() > 0) {
                String _vcNombreChecklist = null;
                String _vcDescripcionChecklist = null;
                for (int i = 0; i < _dataCheckListsTecnico.length(); i++) {

                    JSONObject _dataCheckList = _dataCheckListsTecnico.getJSONObject(i);
                    //Obtiene data de checklist
                    String _idChecklist =  _dataCheckList.getString("id_checklist");
                    _vcNombreChecklist =  _dataCheckList.getString("vc_nombre");
                    _vcDescripcionChecklist =  _dataCheckList.getString("vc_descripcion");
                    //creamos el arreglo de las preguntas del modelo principal
                    ArrayList<PreguntasModel> _jsonPreguntas=new ArrayList<PreguntasModel>();
                    //Saca mas respuestas para modelo json de checklist data de la pregunta
                    JSONArray _jsonArrayPreguntas = _dataCheckList.getJSONArray("preguntas");
                    //El arreglo no es vacio
                    if(_jsonArrayPreguntas!=null && _jsonArrayPreguntas.length()>0) {
                        for (int j = 0; j < _jsonArrayPreguntas.length(); j++) {
                            //Sacamos cada uno de los objetos dentro dle json
                            JSONObject _objetoPregunta = _jsonArrayPreguntas.getJSONObject(j);

                            //Obtenermos su valor
                            String _idChecklistPregunta = _objetoPregunta.getString("id_checklist_pregunta");
                            String _vcPregunta = _objetoPregunta.getString("vc_pregunta");
                            String _idVistaChecklistPregunta = _objetoPregunta.getString("id_vista_checklist_pregunta");
                            Log.i("PREGUNTA", _vcPregunta);

                            //creamos el arreglo de las respuestas de la pregunta
                            List<RespuestaModel> _jsonRespuestas=new ArrayList<RespuestaModel>();
                            //Saca mas respuestas para modelo json de la pregunta
                            JSONArray _jsonArrayRespuestas = _objetoPregunta.getJSONArray("respuestas");
                            if(_jsonArrayRespuestas!=null && _jsonArrayRespuestas.length()>0) {
                                for (int k = 0; k < _jsonArrayRespuestas.length(); k++) {
                                    JSONObject _objetoRespuesta = _jsonArrayRespuestas.getJSONObject(k);

                                    String _idChecklistRespuesta = _objetoRespuesta.getString("id_checklist_respuesta");
                                    String _idChecklistPreguntaRespuesta = _objetoRespuesta.getString("id_checklist_pregunta");
                                    String _vcRespuesta = _objetoRespuesta.getString("vc_respuesta");
                                    String _iCorrecta = _objetoRespuesta.getString("i_correcta");
                                    Log.i("RESPUESTA", _vcRespuesta+"  Cantidad de preguntas "+k);

                                    //SE crea modelo de respuesta
                                    _jsonRespuestas.add(new RespuestaModel(_idChecklistPreguntaRespuesta, _vcRespuesta,_iCorrecta,_idChecklistRespuesta,_idVistaChecklistPregunta,k));
                                }
                            }
                            //SE crea modelo de pregunta
                            _jsonPreguntas.add(new PreguntasModel(_idChecklistPregunta, _vcPregunta, _idVistaChecklistPregunta,_jsonRespuestas));
                        }
                    }
                    //SE crea modelo de checklist
                    _checkListModel.add(new CheckListModel(_idChecklist,_vcNombreChecklist,_vcDescripcionChecklist,_jsonPreguntas));
                }
                _preguntasRespuestasAdapter=new PreguntasRespuestasBA(_ctx,_checkListModel);
                if(_checkListModel.size()>0){
                    PopupEnDomicilioTicketTecnico _popupEnDomicilio= PopupEnDomicilioTicketTecnico.newInstance(_nombreServicio,_vcDescripcionChecklist,_preguntasRespuestasAdapter,String.valueOf(_idTicket),_checkListModel,"",_modelCondiciones,_serviciosData.get_folioInterno()+"/"+_serviciosData.get_folioExterno());
                    _popupEnDomicilio.show(_managerDialog,"Llegada a domicilio");
                    _popupEnDomicilio.setCancelable(false);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Identifier 1 also closes its progress dialog.
     */
    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        // Each failed request shows its own prefix followed by the raw response, for example
        // "Registrar resolución: " plus _dataResponse. Unknown identifiers are ignored. Nothing is
        // rolled back, so OPCION_ELEGIDA and the diagnosis id keep their values.
        switch (_identificador){
            case IDENTIFICADOR_REGISTRAR_RESOLUCION_DIAGNOSTICO:
                new UtilsMaster().enviarMensajeUsuario(_ctx,"Error","Registrar resolución: "+_dataResponse,getActivity());
                break;
            case IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO_CONDICIONES:
                if(_dialog!=null && _dialog.isShowing()){
                    _dialog.dismiss();
                }
                new UtilsMaster().enviarMensajeUsuario(_ctx,"Error","Obtener condiciones: "+_dataResponse,getActivity());
                break;
            case IDENTIFICADOR_TERMINAR_TICKET_TECNICO:
                new UtilsMaster().enviarMensajeUsuario(_ctx,"Error","Terminar ticket: "+_dataResponse,getActivity());
                break;
            case IDENTIFICADOR_PENDIENTE_PIEZAS_TICKET_TECNICO:
                new UtilsMaster().enviarMensajeUsuario(_ctx,"Error","Pendiente por piezas: "+_dataResponse,getActivity());
                break;
            case IDENTIFICADOR_REALIZANDO_TICKET_TECNICO:
                new UtilsMaster().enviarMensajeUsuario(_ctx,"Error","Realizando ticket: "+_dataResponse,getActivity());
                break;
        }
    }

    @Override
    public void onAttach(Context _context) {
        super.onAttach(_context);
        try {
            _interface = (cambiarControles) getActivity();
        } catch (ClassCastException error) {
            //Mostramos el error debido a que no implementó los métodos de la interface
            Log.i("Error", "onAttach " + error.getMessage());
        }
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // The dismissal is passed on to the host activity when it implements
        // DialogInterface.OnDismissListener, so that activity can react when this dialog closes.
        final FragmentActivity activity = getActivity();
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        // MATCH_PARENT in both directions fills the screen, and SOFT_INPUT_ADJUST_NOTHING keeps
        // the layout still when the keyboard opens. The App's dialog manager and socket are
        // refreshed every time the dialog starts, not only when it is created.
        int _ancho = ViewGroup.LayoutParams.MATCH_PARENT;
        int _alto  = ViewGroup.LayoutParams.MATCH_PARENT;
        //Define ancho y alto del fragment
        getDialog().getWindow().setLayout(_ancho, _alto);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        ((App)getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());
        socket = App.getSocket(); //OBTIENE EL SOCKET QUE ESTA EN EL APP
        socket.connected();
    }

    @Override
    public void sendDataToActivity(String _data) {
    }

    /**
     * A contract that a host activity can implement. When it does, onAttach stores the activity
     * under this type.
     */
    public interface cambiarControles {
        void cambiarControles(int opcion , JSONArray _dataEvidencias);
    }

}
