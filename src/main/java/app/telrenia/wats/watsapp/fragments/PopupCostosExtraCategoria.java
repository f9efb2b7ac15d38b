/*
 * Shows a full-screen dialog where a technician picks extra-cost categories for one ticket and
 * sees the extra items already stored locally for that ticket, with their total. The ticket and
 * technician ids arrive through arguments. The category menu is rebuilt in a static list on each
 * resume, and the item list is reloaded from the local database whenever a child component sends
 * "reload". A "send" message asks for confirmation and then posts each stored item as its own
 * request. The success callback counts replies; once all have arrived, it deletes the local items,
 * refreshes the list and opens a confirmation popup.
 */
package app.telrenia.wats.watsapp.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.CotizacionAdecuacionesAdapter;
import app.telrenia.wats.watsapp.adapters.MenuCategoriasAdapter;
import app.telrenia.wats.watsapp.interfaces.ActivityCommunicator;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.CabeceraAdecuaciones;
import app.telrenia.wats.watsapp.models.CostoExtraModel;
import app.telrenia.wats.watsapp.models.MenuOpcionesModel;
import app.telrenia.wats.watsapp.models.ObtenerListadoAdecuacionesExtrasModel;
import app.telrenia.wats.watsapp.sqlite.DatabaseFunctionsJelpSaas;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both listener interfaces so that adapters can send it string messages through
 * sendDataToActivity, and the web call can report back through okCallBack and errorCallBack.
 */
public class PopupCostosExtraCategoria extends DialogFragment implements ActivityCommunicator, CallBackInterface
{
    /**
     * Bound fields are package-private because the binding class in this package assigns them
     * directly. They are null before onCreateView binds them and after unbinding.
     */
    @BindView(R.id.pivcerrar)
    ProportionalImageView _pivCerrar;

    @BindView(R.id.rvcategorias)
    RecyclerView _rvCategorias;

    @BindView(R.id.rvcotizacionadecuaciones)
    RecyclerView _rvCotizacionAdecuaciones;

    /**
     * Set in onViewCreated from the root view and used by every database helper, dialog and web
     * call that follows, so none of those may run before the view exists.
     */
    Context _ctx;

    /**
     * The platform fragment manager of the host activity, handed to the menu adapter; the
     * confirmation popup later uses the support manager instead.
     */
    FragmentManager _managerDialog;

    /**
     * The lists are static, so every instance shares one copy and it outlives a dismissed dialog. The
     * menu list in particular must be cleared before it is rebuilt.
     */
    private MenuCategoriasAdapter _menuOpcionesAdapter;
    private CotizacionAdecuacionesAdapter _cotizacionAdecuacionesAdapter;
    private static ArrayList<MenuOpcionesModel> _menuCategoriasModel = new ArrayList<>();
    /**
     * Set true on "expand" and false on "collapse".
     */
    private boolean _checkIfExpanded = false;
    private static ArrayList<ObtenerListadoAdecuacionesExtrasModel> _cotizacionAdecuacionesModel = new ArrayList<>();

    String _idTecnico;
    String _idTicket;

    /**
     * Refilled from the database each time the quote is saved, so it reflects the stored rows at
     * that moment rather than the displayed list.
     */
    private static ArrayList<ObtenerListadoAdecuacionesExtrasModel> _registrarAdecuacionesModel = new ArrayList<>();
    /**
     * Reused as a one-element list for each item sent; it is cleared and refilled per item and
     * serialized before the next clear.
     */
    private ArrayList<CostoExtraModel> _costoExtraModel = new ArrayList<>();
    private FormBody.Builder _formBuilder = new FormBody.Builder();
    private CostoExtraModel _costoList;
    /**
     * _totalItems is the number of requests sent for one save, and _totalItemsComparar is the
     * number of successful replies counted so far; the save completes when they match.
     */
    private int _totalItems;
    private int _totalItemsComparar;

    /**
     * Stores the ids both in fields and in the arguments bundle. The fields serve the current
     * instance, while the bundle lets onCreate restore them when the system recreates the fragment
     * with its no-argument constructor.
     */
    public static PopupCostosExtraCategoria newInstance(String idTecnico, String idTicket)
    {
        PopupCostosExtraCategoria f = new PopupCostosExtraCategoria();
        f._idTecnico = idTecnico;
        f._idTicket = idTicket;
        Bundle args = new Bundle();
        args.putString("id_tecnico", idTecnico);
        args.putString("id_ticket", idTicket);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            _idTecnico = getArguments().getString("id_tecnico");
            _idTicket = getArguments().getString("id_ticket");
        }

        // setStyle must run before the dialog is built in onCreateDialog, which is why it sits
        // here rather than in a view callback.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialogTheme);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The title feature has to be requested before the dialog's content is set, which happens
        // after this view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View rootView = inflater.inflate(R.layout.fragment_costos_extras_categorias, container, false);

        // Assigns the three bound view fields; nothing may touch them before this call.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        _ctx = view.getContext();
        _managerDialog = getActivity().getFragmentManager();

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;

        new UtilsMaster().setupRecycler(_rvCategorias, 2, _ctx);
        new UtilsMaster().setupRecycler(_rvCotizacionAdecuaciones, 1, _ctx);

        // The menu is built here and again in onResume, which runs after this. onResume clears the
        // static list first, so it ends with six entries, not twelve.
        crearMenu(_rvCategorias, _ctx);
        obtenerListadoAdecuaciones(_idTicket);

        _pivCerrar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                getDialog().dismiss();
            }
        });
    }

    /**
     * Reads the ticket's extra items from the local database and wraps them in one header row for
     * the adapter. A non-empty list gets a header with the summed total and the adapter flag
     * false; an empty list gets an empty header and the flag true. The ticket id must be numeric
     * for the total, since it is parsed to an int.
     */
    private void obtenerListadoAdecuaciones(String idTicket)
    {
        ArrayList<CabeceraAdecuaciones> _cabeceraAdecuaciones = new ArrayList<>();

        // Replaces the shared static list with the one returned from the database rather than
        // filling the existing one.
        _cotizacionAdecuacionesModel = new DatabaseFunctionsJelpSaas(_ctx).obtenerListadoAdecuacionesExtras(idTicket);

        if(_cotizacionAdecuacionesModel.size() > 0)
        {
            _rvCotizacionAdecuaciones.setMinimumHeight(0);
            _cabeceraAdecuaciones.add(new CabeceraAdecuaciones("Total a pagar: " + "$" + new DatabaseFunctionsJelpSaas(_ctx).sumarTotalColumnaAdecuacion(Integer.parseInt(idTicket)), _cotizacionAdecuacionesModel));
            _cotizacionAdecuacionesAdapter = new CotizacionAdecuacionesAdapter(_cabeceraAdecuaciones, PopupCostosExtraCategoria.this, false);
            _rvCotizacionAdecuaciones.setAdapter(_cotizacionAdecuacionesAdapter);
        }

        else
        {
            _rvCotizacionAdecuaciones.setMinimumHeight(0);
            _cabeceraAdecuaciones.add(new CabeceraAdecuaciones("", _cotizacionAdecuacionesModel));
            _cotizacionAdecuacionesAdapter = new CotizacionAdecuacionesAdapter(_cabeceraAdecuaciones, PopupCostosExtraCategoria.this, true);
            _rvCotizacionAdecuaciones.setAdapter(_cotizacionAdecuacionesAdapter);
        }
    }

    /**
     * Appends six fixed entries to the static menu list and attaches a new adapter that receives
     * this dialog as its listener; callers must clear the list first or the entries repeat. Only
     * the second entry is created with the flag true.
     */
    private void crearMenu(RecyclerView _rvMenu, Context ctx)
    {
        _menuCategoriasModel.add(new MenuOpcionesModel("TOMAS Y CAJAS", R.mipmap.ic_cuenta, false));
        _menuCategoriasModel.add(new MenuOpcionesModel("MANIOBRAS Y SERVICIOS", R.mipmap.ic_sobre, true));
        _menuCategoriasModel.add(new MenuOpcionesModel("CABLES Y TUBER\u00c3\u008dAS", R.mipmap.ic_llamar, false));
        _menuCategoriasModel.add(new MenuOpcionesModel("SOPORTES Y EQUIPO", R.mipmap.ic_mensajes, false));
        _menuCategoriasModel.add(new MenuOpcionesModel("ALBA\u00c3\u0091ILERIA", R.mipmap.ic_mensajes, false));
        _menuCategoriasModel.add(new MenuOpcionesModel("OTROS", R.mipmap.ic_mensajes, false));
        _menuOpcionesAdapter = new MenuCategoriasAdapter(ctx, _menuCategoriasModel, _managerDialog, _idTicket, this);
        _rvMenu.setAdapter(_menuOpcionesAdapter);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The old adapter is told the list is empty before crearMenu refills it and installs a new
        // adapter. _menuOpcionesAdapter is non-null here because onViewCreated already called
        // crearMenu.
        _menuCategoriasModel.clear();
        _menuOpcionesAdapter.notifyDataSetChanged();

        crearMenu(_rvCategorias, _ctx);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Sizing is applied in onStart, once the dialog window exists, so the popup fills the
        // screen in both directions.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {
        // The anonymous Dialog has no getDialog of its own, so the call in onBackPressed resolves
        // to this fragment's getDialog and dismisses the dialog returned here.
        return new Dialog(getActivity(), getTheme())
        {
            @Override
            public void onBackPressed()
            {
                getDialog().dismiss();
            }
        };
    }

    /**
     * Dispatches on fixed message strings from child components, and unknown strings do nothing.
     * The checks are independent, and since the strings differ, at most one branch runs per
     * message.
     */
    @Override
    public void sendDataToActivity(String isGone)
    {
        if(isGone.equals("reload"))
        {
            // Empties the current shared list before obtenerListadoAdecuaciones swaps in a fresh
            // one.
            _cotizacionAdecuacionesModel.clear();
            obtenerListadoAdecuaciones(_idTicket);
        }

        if(isGone.equals("collapse"))
        {
            _checkIfExpanded = false;
            _rvCotizacionAdecuaciones.setMinimumHeight(0);
        }

        if(isGone.equals("expand"))
        {
            _checkIfExpanded = true;
            // The value is in pixels: expanding reserves at least 800 px for the item list, and
            // collapsing drops the minimum back to zero.
            _rvCotizacionAdecuaciones.setMinimumHeight(800);
        }

        if(isGone.equals("send"))
        {
            sendPopup();
        }
    }

    /**
     * Asks for confirmation in a non-cancelable dialog. Only the positive button starts saving;
     * the negative one just closes the prompt.
     */
    private void sendPopup()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(_ctx, android.R.style.Theme_Material_Light_Dialog_NoActionBar);

        builder.setTitle("Acme");
        builder.setMessage("\u00c2\u00bfEst\u00c3\u00a1 seguro que desea guardar esta cotizaci\u00c3\u00b3n?");
        builder.setCancelable(false);
        builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                guardarCotizacion();
            }
        });

        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Reads the current local items, resets the reply counter and sends one request per item. For
     * example, three stored items give _totalItems 3 and three requests, and the third successful
     * reply triggers cleanup. With no items, nothing is sent.
     */
    private void guardarCotizacion()
    {
        _registrarAdecuacionesModel = new DatabaseFunctionsJelpSaas(_ctx).obtenerListadoAdecuacionesExtras(_idTicket);

        _totalItems = _registrarAdecuacionesModel.size();
        _totalItemsComparar = 0;

        if(_registrarAdecuacionesModel.size() > 0)
        {
            for(int i = 0; i < _registrarAdecuacionesModel.size(); i++)
            {
                String categoria = _registrarAdecuacionesModel.get(i).get_categoriaAdecuacion();
                String concepto = _registrarAdecuacionesModel.get(i).get_conceptoAdecuacion();
                // The quantity is stored as text and parsed here, so a non-numeric value throws
                // before any later item is sent.
                int cantidad = Integer.parseInt(_registrarAdecuacionesModel.get(i).get_cantidadAdecuacion());
                float precio = _registrarAdecuacionesModel.get(i).get_precioUnitario();
                int manoobra = _registrarAdecuacionesModel.get(i).get_manoObra();

                // The empty string and the value 1 are fixed for every item; the other fields come
                // from the stored row.
                _costoList = new CostoExtraModel(categoria, concepto, "", cantidad, precio, 1, manoobra);
                _costoExtraModel.clear();
                _costoExtraModel.add(_costoList);

                // The called method serializes the list with toJson immediately, which is what
                // lets the next iteration clear and reuse the same list.
                registrarCotizacionTicketTecnico(_idTecnico, _idTicket, _costoExtraModel);
            }
        }
    }

    private void registrarCotizacionTicketTecnico(String nombreTecnico, String ticketID, ArrayList<CostoExtraModel> dataArray)
    {
        // A new builder per call keeps the fields of the previous item's request out of this one.
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "registrarCotizacionTicketTecnico");
        _formBuilder.add("id_tecnico", nombreTecnico);
        _formBuilder.add("id_ticket", ticketID);

        Gson gson = new Gson();
        // The detalle field carries a JSON array holding the single item of this request.
        String json = gson.toJson(dataArray);

        Log.i("JSON", json);

        _formBuilder.add("detalle", json);

        FormBody formBody = _formBuilder.build();
        // Tag 0 identifies these requests in okCallBack and errorCallBack.
        new UtilsMaster.WSCall(formBody, _ctx, PopupCostosExtraCategoria.this, 0).execute("https://api.example/WS/03/appTecnicos/?");
    }

    /**
     * Handles replies tagged 0 by reading id_ticket_cotizacion and id_ticket_substatus from the
     * data object and logging them. Only a reply that parses is counted; on a JSONException the
     * trace is printed, that reply is not counted, and cleanup waits.
     */
    @Override
    public void okCallBack(JSONObject _data, int identificador, String provenienteDe)
    {
        if(identificador == 0)
        {
            try
            {
                JSONObject dataCotizacion = _data.getJSONObject("data");

                String idTicketCotizacion = dataCotizacion.getString("id_ticket_cotizacion");
                String idTicketSubstatus = dataCotizacion.getString("id_ticket_substatus");

                Log.i("GUARDARCOTIZACION", "ID TICKET: " + idTicketCotizacion + " TICKET SUBSTATUS: " + idTicketSubstatus);

                _totalItemsComparar++;

                // Once every item has been answered, clear the local quote and notify the user
                if(_totalItemsComparar == _totalItems)
                {
                    // Deletes the ticket's local items before reloading, so the reload takes the
                    // empty-list branch.
                    new DatabaseFunctionsJelpSaas(_ctx).eliminarCotizacionItems(Integer.parseInt(_idTicket));

                    _cotizacionAdecuacionesModel.clear();
                    obtenerListadoAdecuaciones(_idTicket);

                    // The confirmation popup gets this class's simple name as its origin and this
                    // dialog as its listener, and is shown through the activity's support fragment
                    // manager.
                    PopupServicioAsignado ps = PopupServicioAsignado.newInstance("Se ha enviado la cotizaci\u00c3\u00b3n", PopupCostosExtraCategoria.this.getClass().getSimpleName(), _idTicket, PopupCostosExtraCategoria.this);

                    ps.show(getActivity().getSupportFragmentManager(), "Cotizaci\u00c3\u00b3n enviada");
                    ps.setCancelable(true);
                }
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * For tag 0, a failed request shows a user message built from the origin string. It is not
     * counted, so the completion check in okCallBack cannot reach the total for that save.
     */
    @Override
    public void errorCallBack(JSONObject _data, int identificador, String provenienteDe)
    {
        if(identificador == 0)
        {
            new UtilsMaster().enviarMensajeUsuario(_ctx, provenienteDe, getActivity());
        }
    }
}
