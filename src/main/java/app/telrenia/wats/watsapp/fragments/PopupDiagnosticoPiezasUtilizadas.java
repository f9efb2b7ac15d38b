/*
 * Shows a full-screen dialog where a technician lists the spare parts used on a ticket's diagnosis
 * and sends them to a backend web service. The ids and header texts come from the service data or
 * diagnosis handed to newInstance. The top pair of fields is an entry line, and each tap on add
 * copies it into a new removable row in the container. On next, the entry line and every row are
 * gathered into one list, serialized to JSON with Gson and posted as a form. okCallBack and
 * errorCallBack receive the reply, and an empty list or an "Ok" reply opens the service detail
 * screen after storing the ticket id in preferences.
 */
package app.telrenia.wats.watsapp.fragments;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.DiagnosticoModel;
import app.telrenia.wats.watsapp.models.RegistrarPiezasUsadasModel;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the screen state: the ids read in onViewCreated, the rows added to _llContenedorPiezas,
 * and the list rebuilt on each next tap. It is also the CallBackInterface for the one request this
 * class sends.
 */
public class PopupDiagnosticoPiezasUtilizadas extends DialogFragment implements CallBackInterface {

    /**
     * Passed to WSCall and matched in both callbacks to route the reply.
     */
    public static final int IDENTIFICADOR_REGISTRAR_PIEZAS_DIAGNOSTICO = 0;
    private Context _ctx;
    @BindView(R.id.pivcerrar)
    ProportionalImageView _pimvCerrar;
    @BindView(R.id.tvtitulo)
    TextView _tvTitulo;
    @BindView(R.id.tvsubtitulo)
    TextView _tvSubtitulo;
    @BindView(R.id.tvfolio)
    TextView _tvFolio;
    @BindView(R.id.tvnombreservicio)
    TextView _tvNombreServicio;
    @BindView(R.id.tvmodeloserie)
    TextView _tvModeloSerie;
    @BindView(R.id.btnmanual)
    ProportionalImageView _btnManual;
    @BindView(R.id.btnexplosionado)
    ProportionalImageView _btnExplosionado;
    /**
     * Read from the "user_id" preference in onViewCreated and sent as id_tecnico.
     */
    private int _idTecnico;
    private int _idCTecnico;
    /**
     * Set from the diagnosis, then overwritten by the service data when both are present. It is
     * sent to the backend and stored in preferences before the detail screen opens.
     */
    private int _idTicket;
    private int _idArticulo;
    private int _idDiagnostico;
    /**
     * Entry-line text, captured by the add listener before validation and copied into the new row.
     */
    String _nombrePieza;
    String _cantidadPieza;
    @BindView(R.id.etpieza)
    EditText _etPieza;
    @BindView(R.id.etcantidadpieza)
    EditText _etCantidadPieza;
    /**
     * Point at the newest row's fields only, because every add overwrites them; earlier rows are
     * found again by tag.
     */
    EditText _etPiezaDynamic;
    EditText _etCantidadPiezaDynamic;
    /**
     * Rebuilt from the two entry fields before each use.
     */
    EditText[] _arrayEditTextValidar;
    @BindView(R.id.btnagregar)
    Button _btnAgregar;
    @BindView(R.id.btnatras)
    Button _btnAtras;
    @BindView(R.id.btnsiguiente)
    Button _btnSiguiente;
    @BindView(R.id.llcontenedorpiezas)
    LinearLayout _llContenedorPiezas;
    /**
     * Overwritten on every add; each row's own listener captures its row, so deletion does not
     * depend on this field.
     */
    ImageView _btnEliminarItem;
    @BindView(R.id.svcontenedor)
    ScrollView _svContenedor;
    private String _urlExplosionado;
    private String _urlManual;
    private String _folioInterno;
    private FragmentManager _managerDialog;
    boolean _tengoPieza = false;

    /**
     * These defaults are replaced by newInstance. A null passed there makes onViewCreated skip
     * that model's block.
     */
    ServicioDataModel _serviciosData = new ServicioDataModel();
    DiagnosticoModel _diagnostico = new DiagnosticoModel();

    //Listas
    List<RegistrarPiezasUsadasModel> _piezasUsadasModel = new ArrayList<>();

    //Dialog
    ProgressDialog _dialog = null;

    //Formulario
    private FormBody.Builder _formBuilder = new FormBody.Builder();

    /**
     * The service data and the diagnosis are kept on the instance; they fill the header and supply
     * the ticket and article ids.
     */
    public static PopupDiagnosticoPiezasUtilizadas newInstance(ServicioDataModel _servicioData, DiagnosticoModel _diagnostico) {
        // The models are stored in fields, not in an arguments Bundle, so an instance rebuilt by
        // the framework starts with the default empty models.
        PopupDiagnosticoPiezasUtilizadas f = new PopupDiagnosticoPiezasUtilizadas();
        f._serviciosData = _servicioData;
        f._diagnostico = _diagnostico;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)  {
        // The title feature has to be requested before the dialog's content is set, which is why
        // this runs before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view =  inflater.inflate(R.layout.fragment_piezas_utilizadas_general, container, false);
        {

            // Fills every @BindView field from the inflated view; onViewCreated relies on these
            // being non-null.
            ButterKnife.bind(this, view);
            return view;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _ctx = view.getContext();
        // Close and back start hidden, but their listeners are still attached below.
        _pimvCerrar.setVisibility(View.GONE);
        _btnAtras.setVisibility(View.GONE);
        // When both models are present, this block runs first, and the service-data block
        // overwrites every id, URL and header text it set.
        if(_diagnostico != null)
        {
            _idTicket = _diagnostico.get_idTicket();
            _idArticulo = _diagnostico.get_idArticulo();
            _idDiagnostico = _diagnostico.get_idDiagnostico();
            _urlExplosionado = _diagnostico.get_explosionado();
            _urlManual = _diagnostico.get_manual();
            _folioInterno = _diagnostico.get_folioInterno();
            // Each viewer button is visible only when its URL passes the UtilsMaster.isEmptyString
            // check.
            if(!UtilsMaster.isEmptyString(_urlExplosionado)) {
                _btnExplosionado.setVisibility(View.VISIBLE);
            }else {
                _btnExplosionado.setVisibility(View.GONE);
            }
            if(!UtilsMaster.isEmptyString(_urlManual)) {
                _btnManual.setVisibility(View.VISIBLE);
            }else {
                _btnManual.setVisibility(View.GONE);
            }
            _tvNombreServicio.setText(_diagnostico.get_nombreServicio());
            _tvFolio.setText("Folio: "+_diagnostico.get_folio());
            _tvModeloSerie.setText(_diagnostico.get_modelo());
        }

        if(_serviciosData != null)
        {
            _idTicket = _serviciosData.get_idTicket();
            _idArticulo = _serviciosData.get_idArticulo();
            _idDiagnostico = _serviciosData.get_idDiagnostico();

            _urlExplosionado = _serviciosData.get_urlExplosionado();
            _urlManual = _serviciosData.get_urlManual();
            _folioInterno = _serviciosData.get_folioInterno();
            if(!UtilsMaster.isEmptyString(_urlExplosionado)) {
                _btnExplosionado.setVisibility(View.VISIBLE);
            }else {
                _btnExplosionado.setVisibility(View.GONE);
            }
            if(!UtilsMaster.isEmptyString(_urlManual)) {
                _btnManual.setVisibility(View.VISIBLE);
            }else {
                _btnManual.setVisibility(View.GONE);
            }
            _tvNombreServicio.setText(_serviciosData.get_nombreServicio());
            _tvFolio.setText("Folio: "+_serviciosData.get_folioServicio());
            _tvModeloSerie.setText(_serviciosData.get_modeloServicio());
        }
        // Both preferences are parsed with Integer.parseInt, so a missing or non-numeric stored
        // value throws NumberFormatException here.
        _idTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id"));
        _idCTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id_c_tecnico"));
        // The viewer popups are shown through the activity's fragment manager rather than a child
        // manager of this fragment.
        _managerDialog = getActivity().getSupportFragmentManager();
        // Resuming a diagnostic passes no service data: the title then shows the diagnostic's folio.
        _tvTitulo.setText("TICKET " + (_serviciosData != null ? _serviciosData.get_folioInterno() + "/" + _serviciosData.get_folioExterno() : _diagnostico.get_folio()));
        _tvSubtitulo.setText(getResources().getText(R.string.diagnostico));

        // The light status bar flag exists only from API 23, so the status-bar styling is limited
        // to those versions.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        // A transparent window background leaves all visible drawing to the inflated layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_5;

        // Same navigation as the success path: the ticket id is stored, then the detail activity
        // starts with CLEAR_TOP and "from_licitacion" set to "0".
        _pimvCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenciasUsuario preferenciasUsuario = new PreferenciasUsuario(getActivity());
                preferenciasUsuario.guardarReferenciaTicket(String.valueOf(_idTicket));
                Intent i = new Intent(_ctx, DetalleServicioActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("from_licitacion", "0");
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(i, options.toBundle());
            }
        });
        _btnAgregar.setOnClickListener(_listenerAddPiezas);
        // Dismisses without sending, so any rows and entry text are dropped with the dialog.
        _btnAtras.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                getDialog().dismiss();
            }
        });
        _btnSiguiente.setOnClickListener(_listenerGuardarPiezasUsadas);
        _btnExplosionado.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Non-cancelable, so the viewer closes only through its own controls.
                PopupVisorWeb popupVisorWeb = PopupVisorWeb.newInstance(_urlExplosionado, true, _folioInterno);
                popupVisorWeb.show(_managerDialog, "VISOR");
                popupVisorWeb.setCancelable(false);
            }
        });
        _btnManual.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                PopupVisorWeb popupVisorWeb = PopupVisorWeb.newInstance(_urlManual, true, _folioInterno);
                popupVisorWeb.show(_managerDialog, "VISOR");
                popupVisorWeb.setCancelable(false);
            }
        });
    }

    //Toma en cuenta solo una pieza al inicio
    private List<RegistrarPiezasUsadasModel> obtenerPiezasUsadasDefault()
    {
        // Appends the entry line to the shared list with id 0, ahead of any rows. The caller
        // invokes it only when both fields are non-empty after trimming.
        _arrayEditTextValidar = new EditText[]{_etPieza, _etCantidadPieza};
        String _Pieza = _etPieza.getText().toString().trim();
        String _CantidadPieza = _etCantidadPieza.getText().toString().trim();

        _piezasUsadasModel.add(
                new RegistrarPiezasUsadasModel(
                        0,
                        _Pieza,
                        Integer.parseInt(_CantidadPieza)
                )
        );
        return _piezasUsadasModel;
    }

    /**
     * Walks the container's child rows in order and adds one item per row to the shared list.
     */
    private List<RegistrarPiezasUsadasModel> obtenerPiezasUsadasDinamicos()
    {
        // The row count is read once.
        final int _excesoPiezas = _llContenedorPiezas.getChildCount();
        // Example: rows "filtro / 2" and "banda / x". The first row is parsed and appended. The
        // second sets the error on its quantity field, focuses it and rethrows, so the next
        // listener returns without sending anything.
        for(int y = 0; y < _excesoPiezas; y++)
        {
            View _fila = _llContenedorPiezas.getChildAt(y);
            // Each row's fields are found by their own plain tags "pieza" and "cantidad_pieza".
            EditText _textViewPieza = _fila.findViewWithTag("pieza");
            final String _Pieza = _textViewPieza.getText().toString().trim();

            EditText _textViewCantidadPieza = _fila.findViewWithTag("cantidad_pieza");
            final String _CantidadPieza = _textViewCantidadPieza.getText().toString().trim();
            int _cantidad;
            try
            {
                _cantidad = Integer.parseInt(_CantidadPieza);
            }
            catch (NumberFormatException e)
            {
                // The message appears on the field itself, and focus moves there so the user sees
                // which row failed.
                _textViewCantidadPieza.setError("Cantidad no válida");
                _textViewCantidadPieza.requestFocus();
                throw e;
            }

            // Rows are appended in container order, after any entry from the top fields. A
            // quantity that does not parse as an int is marked on its field and ends the collection.
            _piezasUsadasModel.add(
                    new RegistrarPiezasUsadasModel(
                            0,
                            _Pieza,
                            _cantidad
                    )
            );
        }
        return _piezasUsadasModel;
    }

    /**
     * Asks before removing a row; the dialog cannot be dismissed by tapping outside it, so one of
     * the two buttons must be chosen.
     */
    private void mensajeConfirmacionEliminarItem(Context _ctx, String _mensaje, final View _addView)
    {
        AlertDialog.Builder _builder = new AlertDialog.Builder(_ctx, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        _builder.setTitle("Aviso");
        _builder.setMessage(_mensaje);
        _builder.setCancelable(false);
        // Removes the row from its parent container, so getChildCount no longer counts it when
        // parts are gathered.
        _builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                ((LinearLayout) _addView.getParent()).removeView(_addView);
            }
        });
        _builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        _builder.show();
    }

    private View.OnClickListener _listenerAddPiezas = new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
            // Text is read before the check so the values can be copied into the row afterwards.
            _nombrePieza = _etPieza.getText().toString().trim();
            _cantidadPieza = _etCantidadPieza.getText().toString().trim();
            _arrayEditTextValidar = new EditText[]{_etPieza, _etCantidadPieza};
            // A row is added only when this check returns true; otherwise nothing changes.
            if(UtilsMaster.obtenerCamposVaciosEditText(_arrayEditTextValidar))
            {
                @SuppressLint("InflateParams")
                final View _addView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_item_piezasusadas_listado, null);
                _etPiezaDynamic = _addView.findViewById(R.id.etpiezadynamic);
                _etCantidadPiezaDynamic = _addView.findViewById(R.id.etcantidadpiezadynamic);

                // These tags must match the strings obtenerPiezasUsadasDinamicos searches for, or
                // rows can no longer be read.
                _etPiezaDynamic.setTag("pieza");
                _etCantidadPiezaDynamic.setTag("cantidad_pieza");

                _etPiezaDynamic.setText(_nombrePieza);
                _etCantidadPiezaDynamic.setText(_cantidadPieza);

                _btnEliminarItem = _addView.findViewById(R.id.btneliminaritem);
                // The click listener captures this row's final _addView, so it removes the right
                // row even after later adds overwrite _btnEliminarItem.
                _btnEliminarItem.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        mensajeConfirmacionEliminarItem(_ctx, getResources().getString(R.string.eliminaritem), _addView);
                    }
                });
                _llContenedorPiezas.addView(_addView);
                _arrayEditTextValidar = new EditText[]{_etPieza, _etCantidadPieza};
                // Clears the entry line so the same part is not sent a second time from the top
                // fields on next.
                UtilsMaster.limpiarCamposEditText(_arrayEditTextValidar);
                UtilsMaster.sendScroll(_svContenedor, 130);
                // This Handler belongs to the main thread, where the click runs. The worker sleeps
                // 250 ms and then posts requestFocus back, because views may only be touched on
                // that thread.
                final Handler handler = new Handler();
                (new Thread(new Runnable() {

                    @Override
                    public void run()
                    {
                        try
                        {
                            Thread.sleep(250);
                        } catch (InterruptedException ignored) {
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run()
                            {
                                _etPieza.requestFocus();
                            }
                        });
                    }
                })).start();
            }
        }
    };

    private View.OnClickListener _listenerGuardarPiezasUsadas = new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
            // A fresh list is used so a failed or repeated tap does not carry earlier items into
            // the request.
            _piezasUsadasModel = new ArrayList<>();
            // Row count taken before gathering; the dynamic gatherer is called only when at least
            // one row exists.
            int _excesoPiezas = _llContenedorPiezas.getChildCount();
            // The entry line counts only when both fields are non-empty after trimming; a single
            // filled field is ignored.
            if(!UtilsMaster.isEmptyString(_etPieza.getText().toString().trim()) && !UtilsMaster.isEmptyString(_etCantidadPieza.getText().toString().trim()))
            {
                _piezasUsadasModel = obtenerPiezasUsadasDefault();
            }
            if (_excesoPiezas > 0)
            {
                try
                {
                    _piezasUsadasModel = obtenerPiezasUsadasDinamicos();
                }
                catch (NumberFormatException e)
                {
                    // A bad row quantity ends the tap without a request; the field error set by
                    // the gatherer tells the user which row to correct.
                    return;
                }
            }
            // Example: empty entry and no rows gives size 0 and goes straight to the detail
            // screen. A filled entry plus two rows gives three items in one request.
            if (_piezasUsadasModel.size() > 0)
            {
                registrarPiezasUsadasTicket(_idTecnico, _idTicket, _idArticulo, _piezasUsadasModel);
            }
            else
            {
                PreferenciasUsuario preferenciasUsuario = new PreferenciasUsuario(getActivity());
                preferenciasUsuario.guardarReferenciaTicket(String.valueOf(_idTicket));
                Intent i = new Intent(_ctx, DetalleServicioActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("from_licitacion", "0");
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(i, options.toBundle());
            }
        }
    };

    private void registrarPiezasUsadasTicket(int _idTecnico, int _idTicket, int _idArticulo, List<RegistrarPiezasUsadasModel> _registrarPiezas)
    {
        // Non-cancelable progress dialog; okCallBack and errorCallBack dismiss it.
        _dialog = ProgressDialog.show(_ctx, "", "Espere un momento.....", true, false);
        _formBuilder = new FormBody.Builder();
        // ws_serv names the backend operation. The ids are sent as decimal strings.
        _formBuilder.add("ws_serv", "registrarPiezasUsadasTicket");
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
        _formBuilder.add("id_ticket", String.valueOf(_idTicket));
        _formBuilder.add("id_articulo", String.valueOf(_idArticulo));
        // Gson turns the list into one JSON array, one element per item, sent as the single
        // "piezas_usadas" form field.
        String _jsonPiezas = new Gson().toJson(_registrarPiezas);
        _formBuilder.add("piezas_usadas", _jsonPiezas);
        FormBody formBody = _formBuilder.build();
        // The fragment itself is the callback, so the reply comes back through okCallBack or
        // errorCallBack with this identifier.
        UtilsMaster.WSCall _callRegistrarPiezas = new UtilsMaster.WSCall(formBody, _ctx,this, IDENTIFICADOR_REGISTRAR_PIEZAS_DIAGNOSTICO);
        _callRegistrarPiezas.execute("https://backend.example/WS/03/appTecnicos/?");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart, after the dialog window exists, to make it fill the screen in both
        // directions.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse)
    {
        try {
            switch (_identificador)
            {
                case IDENTIFICADOR_REGISTRAR_PIEZAS_DIAGNOSTICO:
                    // Expects a response shaped like {"data":{"resp":"Ok"}}. The progress dialog is
                    // closed first; only an exact "Ok" opens the detail screen. Any other reply or a
                    // missing key is shown to the user.
                    if (_dialog != null && _dialog.isShowing()) {
                        _dialog.dismiss();
                    }
                    // getJSONObject and getString throw JSONException when a key is missing; the
                    // catch below then shows the raw response text.
                    JSONObject data_response = _data.getJSONObject("data");
                    String _respuesta = data_response.getString("resp");
                    if(_respuesta.equals("Ok"))
                    {
                        _dialog.dismiss();
                        PreferenciasUsuario preferenciasUsuario = new PreferenciasUsuario(getActivity());
                        preferenciasUsuario.guardarReferenciaTicket(String.valueOf(_idTicket));
                        Intent i = new Intent(_ctx, DetalleServicioActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("from_licitacion", "0");
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                        startActivity(i, options.toBundle());
                    }
                    else
                    {
                        // Any reply other than "Ok" is shown as raw text, and the dialog stays
                        // open with its rows, so next can be tapped again.
                        new UtilsMaster().enviarMensajeUsuario(_ctx, _dataResponse, getActivity());
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            new UtilsMaster().enviarMensajeUsuario(_ctx, _dataResponse, getActivity());
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse)
    {
        switch (_identificador) {
            case IDENTIFICADOR_REGISTRAR_PIEZAS_DIAGNOSTICO:
                // The message is shown and the progress dialog closed. The parts dialog keeps its
                // rows for another attempt.
                new UtilsMaster().enviarMensajeUsuario(_ctx, _dataResponse, getActivity());
                if (_dialog != null && _dialog.isShowing()) {
                    _dialog.dismiss();
                }
                break;
        }
    }
}
