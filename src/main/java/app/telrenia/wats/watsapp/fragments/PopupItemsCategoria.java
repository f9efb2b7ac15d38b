/*
 * Shows a full-screen dialog that lists the priced extra items of a service category, fetched from
 * a web service, and saves the chosen quantities as extra charges on a ticket. newInstance stores
 * the category, the ticket and the communicator in fields. onViewCreated parses the user and
 * ticket ids, wires the close and save buttons and, when a connection is detected, posts the
 * request whose reply reaches okCallBack. okCallBack appends the items to a static list and sets
 * the adapter. Saving goes through a confirmation alert to guardarAdecuacionesExtras, which writes
 * each item with a quantity above zero to the local database, tells the activity to reload and
 * clears the list.
 */
package app.telrenia.wats.watsapp.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.CategoriasItemAdapter;
import app.telrenia.wats.watsapp.interfaces.ActivityCommunicator;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.CostoExtraCategoriasModel;
import app.telrenia.wats.watsapp.sqlite.DatabaseFunctionsJelpSaas;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopupItemsCategoria extends DialogFragment implements CallBackInterface
{

    private Context _ctx;
    private String _idCategoria, _idTecnico, _idTicket, _categoria;
    private int _idTicketServicio, _idTecnicoServicio;
    private FormBody.Builder _formBuilder = new FormBody.Builder();
    @BindView(R.id.pivcerrar)
    public ProportionalImageView _pivCerrar;
    @BindView(R.id.btnguardaritems)
    public Button _btnGuardarItems;
    @BindView(R.id.rvitemscategorias)
    public RecyclerView _rvItemsCategorias;
    CategoriasItemAdapter _itemsAdapter;
    /**
     * Being static, this list is shared by every instance and keeps its items across dialogs until
     * the close icon, Back or a save clears it; okCallBack only appends to it.
     */
    private static ArrayList<CostoExtraCategoriasModel> _costoExtraCategoriaModel = new ArrayList<>();
    /**
     * Set only by newInstance; it receives "reload" after a save.
     */
    private ActivityCommunicator _communicator;
    @BindView(R.id.tvtotal)
    public TextView _tvTotal;

    /**
     * The arguments live in plain fields, not a Bundle, so an instance made through the empty
     * constructor has a null ticket id and communicator, and onViewCreated's parseInt of the
     * ticket id then throws; create the dialog through this method.
     */
    public static PopupItemsCategoria newInstance(String idCategoria, String idTicket, String categoria, ActivityCommunicator communicator)
    {

        PopupItemsCategoria _popupCategoria = new PopupItemsCategoria();
        _popupCategoria._idCategoria = idCategoria;
        _popupCategoria._idTicket = idTicket;
        _popupCategoria._categoria = categoria;
        _popupCategoria._communicator = communicator;
        return _popupCategoria;
    }


    public PopupItemsCategoria()
    {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateDialog, so getTheme() there returns AppDialogTheme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialogTheme);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        //Quitando el titulo del dialogFragments
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.fragment_popup_itemscategoria, container, false);
        // Fills the four @BindView fields through PopupItemsCategoria_ViewBinding before
        // onViewCreated uses them.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        _ctx = view.getContext();
        //obteniendo el user_id almacenado en la preferencia
        _idTecnico = new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id");
        // parseInt throws NumberFormatException for a non-numeric user_id or ticket id; these two
        // ints are stored with every saved item.
        _idTecnicoServicio = Integer.parseInt(_idTecnico);
        _idTicketServicio = Integer.parseInt(_idTicket);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;

        //CONFIGURACION DEL RECYCLERVIEW ------------------------------------------
        new UtilsMaster().setupRecycler(_rvItemsCategorias, 1, _ctx);
        //------------------------------------------- CONFIGURACION DEL RECYCLERVIEW -------------------------

        _pivCerrar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The static list is cleared before dismissing, so the next dialog, which may be
                // for another category, does not start with these items.
                _costoExtraCategoriaModel.clear();
                getDialog().dismiss();
            }
        });

         // Without a connection no request is sent and the adapter stays unset, so Save only tells
         // the activity to reload and then closes.
         if(new UtilsMaster().detectarConexion(_ctx))
          {
            obtenerServiciosAdecuaciones(_idCategoria);

         }

        _btnGuardarItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                sendPopup();
            }
        });


    }


    private void obtenerServiciosAdecuaciones(String idServiciosAdecuaciones)
    {
        _formBuilder.add("ws_serv","obtenerServiciosAdecuaciones");
        _formBuilder.add("id_categoria_servicio",idServiciosAdecuaciones);
        FormBody _cuerpo = _formBuilder.build();
        // The 0 passed here comes back as _identificador in okCallBack or errorCallBack, and both
        // act only on that value.
        new UtilsMaster.WSCall(_cuerpo,_ctx,this,0).execute("https://api.example/WS/03/appTecnicos/?");
    }



    private void sendPopup()
    {

        AlertDialog.Builder _mensaje = new AlertDialog.Builder(_ctx,
                android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        _mensaje.setTitle("Servitec");
        _mensaje.setMessage(getString(R.string.pregunta_cotizacion));
        // The alert is not cancelable, so Back or a tap outside cannot close it; the user must
        // pick Aceptar or Cancelar.
        _mensaje.setCancelable(false);
        _mensaje.setPositiveButton("Aceptar",
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id) {
                        guardarAdecuacionesExtras();
                    }
                });
        _mensaje.setNegativeButton("Cancelar",
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id) {
                        // Only the alert closes; the item dialog stays open with the quantities
                        // entered so far.
                        dialog.dismiss();
                    }
                });
         _mensaje.show();




    }

    private void guardarAdecuacionesExtras()
    {
        // Values are read from the model list, where the adapter keeps each row's quantity, so rows
        // scrolled off the screen (which have no bound holder) are saved too.
        for(int i=0; _itemsAdapter != null && i<_itemsAdapter.getItemCount(); i++)
        {
            // Indexing by the adapter's count relies on it matching the static list, which the
            // adapter was built on; with no adapter the loop body never runs. For example, a price
            // of 150.0 and a quantity of 3 store 3 as the quantity, 450.0 as the total and 150.0
            // as the unit price, and the last argument is always 1.
            CostoExtraCategoriasModel _item = _costoExtraCategoriaModel.get(i);
            // Rows with quantity 0 are skipped.
            if (_item.get_cantidad() > 0)
            {
                // The total is the unit price times the quantity.
                new DatabaseFunctionsJelpSaas(_ctx).insertarAdecuacionesExtras(
                        _idTicketServicio, _idTecnicoServicio, _item.get_concepto(), _item.get_nombreCategoria(),
                        _item.get_cantidad(), _item.get_precio() * _item.get_cantidad(), _item.get_precio(), 1);
            }

            else
            {
                System.out.println("Si la cantidad de items es 0 no se guarda nada");
            }
        }
        // This is sent after the loop, so the activity reloads only once every row is in the
        // database; it is sent even when nothing was saved.
        _communicator.sendDataToActivity("reload");
        getDialog().dismiss();
        // The list is cleared only after the loop has read it, so the next dialog starts empty;
        // notifyDataSetChanged then lets the adapter show the emptied list.
        _costoExtraCategoriaModel.clear();
        if (_itemsAdapter != null)
        {
            _itemsAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onStart()
    {
        super.onStart();
        // This runs after super.onStart has shown the dialog, so the window fills the screen.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {
        // A custom Dialog lets Back clear the static list before closing, as the close icon does;
        // getDialog() inside resolves to the fragment's method, which returns this same dialog.
        return new Dialog(getActivity(), getTheme()){
            @Override
            public void onBackPressed() {
                _costoExtraCategoriaModel.clear();
                getDialog().dismiss();
            }
        };
    }

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse)
    {
        if(_identificador == 0)
        {
            try
            {
                // getJSONArray throws JSONException if "data" is absent or is not an array, and
                // the catch below handles that.
                JSONArray _respuestaObtenerItems = _data.getJSONArray("data");
                if(_respuestaObtenerItems != null)
                {
                    if(_respuestaObtenerItems.length()>0)
                    {
                        for(int i=0; i<_respuestaObtenerItems.length(); i++)
                        {
                            // Each element needs all four string fields; a missing one throws
                            // JSONException, which keeps the items already added and leaves the
                            // rest of the reply unread.
                            JSONObject datos = _respuestaObtenerItems.getJSONObject(i);
                            String _titulo = datos.getString("vc_titulo");
                            String _descripcion = datos.getString("vc_descripcion");
                            String _costoCliente = datos.getString("f_costo_cliente");
                            String _unidadMedida = datos.getString("id_unidad_medida");
                            // The client cost goes through Float.parseFloat, so "150.5" becomes
                            // 150.5f, and is passed as the last constructor value.
                            _costoExtraCategoriaModel.add(new CostoExtraCategoriasModel(
                                    "0",
                                    _titulo,
                                    _descripcion,
                                    _unidadMedida,
                                    _descripcion,
                                    Float.parseFloat(_costoCliente)));
                            // The adapter is given the static list itself, the same list
                            // guardarAdecuacionesExtras indexes.
                            _itemsAdapter = new CategoriasItemAdapter(_ctx, _costoExtraCategoriaModel);
                            _rvItemsCategorias.setAdapter(_itemsAdapter);

                        }
                    }

                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse)
    {
        if(_identificador == 0)
        {
            // Only failures of request 0 are reported: the raw response text goes to
            // enviarMensajeUsuario, and the item list stays unchanged.
            new UtilsMaster().enviarMensajeUsuario(_ctx, _dataResponse, getActivity());
        }

    }
}
