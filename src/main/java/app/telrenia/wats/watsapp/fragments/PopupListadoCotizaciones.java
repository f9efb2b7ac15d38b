/*
 * Shows the quote lines of one service ticket in a dialog and lets the technician open
 * CotizacionActivity to start a quote for that ticket. newInstance stores the DetalleServicioModel
 * in a field and in the arguments. onViewCreated shows its folio and, when the ticket and
 * technician ids are both positive, sends a form request through UtilsMaster.WSCall with this
 * dialog as the callback. okCallBack turns every "detalle" entry of every returned ticket into one
 * CotizacionModel row and shows the whole list through a new ListadoCotizacionesTicketAdapter. A
 * parse failure or an error reply is only logged.
 */
package app.telrenia.wats.watsapp.fragments;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.activity.CotizacionActivity;
import app.telrenia.wats.watsapp.adapters.ListadoCotizacionesTicketAdapter;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.CotizacionModel;
import app.telrenia.wats.watsapp.models.DetalleServicioModel;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the CallBackInterface for its own web service request, so the reply comes back to
 * okCallBack or errorCallBack in this class.
 */
public class PopupListadoCotizaciones extends DialogFragment implements CallBackInterface {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView, so they are null until then.
     */
    @BindView(R.id.pivcerrar)
    ProportionalImageView _pivCerrar;
    @BindView(R.id.tvnombreservicio)
    TextView _tvNombreServicio;
    @BindView(R.id.tvfolio)
    TextView _tvFolio;
    @BindView(R.id.tvmodeloserie)
    TextView _tvModeloSerie;
    @BindView(R.id.btnexplosionado)
    ProportionalImageView _btnExplosionado;
    @BindView(R.id.btnmanual)
    ProportionalImageView _btnManual;
    @BindView(R.id.rvlistado_cotizaciones)
    RecyclerView _rvListadoCotizaciones;
    @BindView(R.id.fabcrearcotizacion)
    FloatingActionButton _fabCrearCotizacion;

    /**
     * Starts empty from the constructor; okCallBack appends one row per detail entry of the reply.
     */
    ArrayList<CotizacionModel> _listCotizacion;
    ListadoCotizacionesTicketAdapter _listadoCotizacionTicketAdapter;
    /**
     * Taken from the view in onViewCreated and used later for the request, the adapter and the
     * Intent, so it is null before that method runs.
     */
    Context _ctx;
    /**
     * Holds an empty model from the constructor until newInstance or onCreate replaces it; its
     * ticket id, technician id and folio drive the request, the header and the Intent extras.
     */
    DetalleServicioModel _detalleServicio;
    private FormBody.Builder _formBuilder;

    /**
     * Passed to WSCall and checked in both callbacks, so only replies to this request are parsed
     * or logged here.
     */
    public static final int IDENTIFICADOR_OBTENER_COTIZACION_TICKET = 0;

    /**
     * The detail model also goes into the arguments as JSON, so a copy the framework rebuilds with
     * the no-arg constructor reads it back in onCreate.
     */
    public static PopupListadoCotizaciones newInstance(DetalleServicioModel _detalleServicio)
    {
        PopupListadoCotizaciones _newDialog = new PopupListadoCotizaciones();
        _newDialog._detalleServicio = _detalleServicio;
        Bundle _args = new Bundle();
        // Gson turns the model into a String so it can be stored in the Bundle.
        _args.putString("detalle_servicio", new Gson().toJson(_detalleServicio));
        _newDialog.setArguments(_args);
        return _newDialog;
    }

    /**
     * The fragment framework calls this no-arg constructor when it rebuilds the dialog, so every
     * field gets a non-null default here.
     */
    public PopupListadoCotizaciones()
    {
        _formBuilder = new FormBody.Builder();
        _listCotizacion = new ArrayList<CotizacionModel>();
        _detalleServicio = new DetalleServicioModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read back only when savedInstanceState is non-null, which means the
        // dialog is being restored; on a first show, newInstance has already set the field.
        if (savedInstanceState != null && getArguments() != null && getArguments().getString("detalle_servicio") != null) {
            _detalleServicio = new Gson().fromJson(getArguments().getString("detalle_servicio"), DetalleServicioModel.class);
        }
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate.
        this.setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_TITLE,
                R.style.AppDialogTheme);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The dialog's window exists at this point, and the no-title feature has to be requested
        // before any content is set on it.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View _view = inflater.inflate(R.layout.fragment_ticket_listado_cotizaciones, container,
                false);
        // Binds the @BindView fields to views in _view; onViewCreated uses them right after this.
        ButterKnife.bind(this, _view);
        return _view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _ctx = view.getContext();

        // Clearing FLAG_NOT_TOUCHABLE lets the window take touches, and ADJUST_RESIZE shrinks it
        // when the soft keyboard opens.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Prepares the recycler before any adapter exists; okCallBack sets the adapter once rows
        // arrive.
        new UtilsMaster().setupRecycler(_rvListadoCotizaciones, 1, _ctx);
        _tvFolio.setText("Folio: " + _detalleServicio.get_vcFolio());

        // If the model lacks a positive ticket id or a positive technician id, no request is sent,
        // the list stays empty and only a log line is written.
        if(_detalleServicio.get_idTicket() > 0 && _detalleServicio.get_idTecnico() > 0)
        {
            obtenerCotizacionesTicket(_detalleServicio.get_idTicket(), _detalleServicio.get_idTecnico());
        }
        else
        {
            Log.i("ERROR_OBTENER_DATA", "No se encontró información");
        }

        _pivCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });

        _fabCrearCotizacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CotizacionActivity receives the ticket id, technician id and folio from the
                // loaded model as extras.
                Intent _it = new Intent(_ctx, CotizacionActivity.class);
                _it.putExtra("id_ticket", _detalleServicio.get_idTicket());
                _it.putExtra("id_tecnico", _detalleServicio.get_idTecnico());
                _it.putExtra("vc_folio", _detalleServicio.get_vcFolio());

                // CLEAR_TOP closes any activities above an existing CotizacionActivity in the
                // task, and NEW_TASK allows the start even if the context is not an activity.
                _it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                _it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // The scene transition options come from the host activity, so this needs
                // getActivity() to be non-null when the button is tapped.
                startActivity(_it,  ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
            }
        });
    }

    /**
     * Builds a form with the service name and the two ids as strings, then hands it to WSCall with
     * this dialog and the request id. The reply arrives in okCallBack or errorCallBack.
     */
    private void obtenerCotizacionesTicket(int _idTicket, int _idTecnico)
    {
        // A new builder is made for each request, because FormBody.Builder keeps the fields
        // already added to it and a reused builder would send the ids twice.
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerCotizacionesTicket");
        _formBuilder.add("id_ticket", String.valueOf(_idTicket));
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));

        FormBody _formB = _formBuilder.build();
        UtilsMaster.WSCall _webService =
                new UtilsMaster.WSCall(_formB,
                        _ctx,
                        PopupListadoCotizaciones.this,
                        IDENTIFICADOR_OBTENER_COTIZACION_TICKET);

        _webService.execute("https://service.example/WS/03/appTecnicos/?");
    }

    /**
     * Expects _data to hold a "data" array of tickets, each with an "id_ticket" string and a
     * "detalle" array of entries. For example, two tickets with 2 and 1 entries give 3 rows. A
     * missing key makes org.json throw JSONException, which ends the parse before the adapter is
     * set.
     */
    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        try
        {
            if(_identificador == IDENTIFICADOR_OBTENER_COTIZACION_TICKET)
            {
                JSONArray _jsonArrayData = _data.getJSONArray("data");

                // An empty "data" array leaves the recycler with no adapter.
                if(_jsonArrayData != null &&_jsonArrayData.length() > 0)
                {
                    int _i, _length = _jsonArrayData.length();

                    int _idTicket, _idTicketCotizacionDetalle, _idStatus;
                    float _fCostoTotal;
                    String _vcConcepto;

                    for(_i = 0; _i<_length; _i++)
                    {
                        JSONObject _jsonObjetoTicket = _jsonArrayData.getJSONObject(_i);

                        // Ids and amounts arrive as strings. A non-numeric value throws
                        // NumberFormatException, which the handler below catches and logs.
                        _idTicket = Integer.parseInt(_jsonObjetoTicket.getString("id_ticket"));

                        // A ticket with no "detalle" key throws here and stops the parse for every
                        // ticket after it.
                        JSONArray _jsonArrayDetalle = _jsonObjetoTicket.getJSONArray("detalle");

                        if(_jsonArrayDetalle != null && _jsonArrayDetalle.length() > 0)
                        {
                            int _j, _l = _jsonArrayDetalle.length();
                            for(_j = 0; _j<_l; _j++)
                            {
                                JSONObject _jsonObjectDetalle = _jsonArrayDetalle.getJSONObject(_j);

                                _idTicketCotizacionDetalle = Integer.parseInt(_jsonObjectDetalle.getString("id_ticket_cotizacion_detalle"));
                                _vcConcepto = _jsonObjectDetalle.getString("vc_concepto");
                                _fCostoTotal = Float.parseFloat(_jsonObjectDetalle.getString("f_costo_total"));
                                _idStatus = Integer.parseInt(_jsonObjectDetalle.getString("id_status"));

                                // Each detail entry appends one row with its cost and status; the
                                // row has idTicketCotizacion 0 and the ticket's folio, which
                                // CotizacionActivity needs to load the ticket's quote.
                                CotizacionModel _fila = new CotizacionModel(_idTicketCotizacionDetalle, 0, _vcConcepto, _fCostoTotal, _idTicket, _idStatus);
                                _fila.set_vcFolio(_detalleServicio.get_vcFolio());
                                _listCotizacion.add(_fila);
                            }
                        }
                    }

                    // A new adapter is built over the full list after both loops, so all rows
                    // appear at once.
                    _listadoCotizacionTicketAdapter = new ListadoCotizacionesTicketAdapter(_ctx, _listCotizacion);
                    _rvListadoCotizaciones.setAdapter(_listadoCotizacionTicketAdapter);

                }
            }
        }
        catch(JSONException | NumberFormatException _ex)
        {
            Log.i("ERROR_OBTENER", _ex.getMessage());
        }
    }

    /**
     * Only logs the raw response for this request id; the list and the recycler are left as they
     * are.
     */
    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        if(_identificador == IDENTIFICADOR_OBTENER_COTIZACION_TICKET)
        {
            Log.i("ERROR_OBTENER_COT", _dataResponse);
        }
    }
}
