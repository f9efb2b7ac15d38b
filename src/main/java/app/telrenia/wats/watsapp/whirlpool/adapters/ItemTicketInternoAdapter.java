/*
 * Lists a ticket's internal tickets in a RecyclerView and opens a PopupTicketInterno dialog for
 * the one tapped. Each row shows the internal ticket id, subject, cause category and status. A tap
 * packs the row's ids, together with the customer product given at construction, into a
 * DataTicketInternoModel and passes it with the shared control data to the dialog. If the row has
 * no positive internal id, or the control data is null, an error message is shown instead.
 */
package app.telrenia.wats.watsapp.whirlpool.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupTicketInterno;
import app.telrenia.wats.watsapp.whirlpool.holders.ItemTicketInternoHolder;
import app.telrenia.wats.watsapp.whirlpool.models.ClienteArticuloModel;
import app.telrenia.wats.watsapp.whirlpool.models.DataTicketInternoDatosControl;
import app.telrenia.wats.watsapp.whirlpool.models.DataTicketInternoModel;
import app.telrenia.wats.watsapp.whirlpool.models.TicketInternoModel;

import java.util.List;

public class ItemTicketInternoAdapter extends RecyclerView.Adapter<ItemTicketInternoHolder> {

    //Creamos los objetos necessarios
    private Context _contexto;
    private List<TicketInternoModel> _listaTicketInterno;
    FragmentManager _managerDialog;
    /**
     * Control data shared by every dialog this list opens; when it is null, no row can open its
     * dialog.
     */
    private DataTicketInternoDatosControl _dataTicketInternoDatosControl;
    /**
     * Customer product attached to every dialog payload; it is the same object for all rows.
     */
    private ClienteArticuloModel _clienteArticulo;

    public ItemTicketInternoAdapter(Context _contexto, List<TicketInternoModel> _listaTicketInterno,
                                    FragmentManager _managerDialog,
                                    DataTicketInternoDatosControl _dataTicketInternoDatosControl,
                                    ClienteArticuloModel clienteArticuloModel) {
        // The context is later cast to Activity in the error branch, so it must be an Activity.
        this._contexto = _contexto;
        this._listaTicketInterno = _listaTicketInterno;
        this._managerDialog = _managerDialog;
        this._dataTicketInternoDatosControl = _dataTicketInternoDatosControl;
        this._clienteArticulo = clienteArticuloModel;
    }

    @NonNull
    @Override
    public ItemTicketInternoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item_ticket_interno_listado, parent, false);
        return new ItemTicketInternoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemTicketInternoHolder holder, int position) {
        TicketInternoModel _ticketInternoModel = _listaTicketInterno.get(position);
        // String.valueOf turns a null id into the text "null" rather than throwing.
        holder._tvIdTicketInterno.setText(String.valueOf(_ticketInternoModel.get_idTicketInternoWH()));
        holder._tvVcAsunto.setText(_ticketInternoModel.get_vcAsunto());
        holder._tvVcCategoriaCausa.setText(_ticketInternoModel.get_vcCatCausa());
        holder._tvVcEstatus.setText(_ticketInternoModel.get_vcStatus());

        holder._cvTicketInternoDetalle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idWHTicketInterno = _ticketInternoModel.get_idWHTicketInterno();
                int idWHTicket = _ticketInternoModel.get_idWHTicket();
                String idTicketInternoWH = _ticketInternoModel.get_idTicketInternoWH();

                // Both conditions are needed. For example, an internal id of 0 shows the error
                // even when control data exists, and a positive id with null control data also
                // shows it.
                if(idWHTicketInterno > 0 && _dataTicketInternoDatosControl != null) {
                    DataTicketInternoModel dataTicketInternoModel = new DataTicketInternoModel();
                    dataTicketInternoModel.set_idWHTicketInterno(idWHTicketInterno);
                    dataTicketInternoModel.set_idWHTicket(idWHTicket);
                    dataTicketInternoModel.set_idTicketInternoWH(idTicketInternoWH);
                    dataTicketInternoModel.set_productoCliente(_clienteArticulo);

                    FragmentManager manager = _managerDialog;
                    DialogFragment dialog = PopupTicketInterno.newInstance(dataTicketInternoModel,
                            idWHTicketInterno, _dataTicketInternoDatosControl);
                    // Shown under a fixed tag, then made non-cancelable, so back press or outside
                    // touches do not close it.
                    dialog.show(manager, "Modificar ticket interno");
                    dialog.setCancelable(false);
                } else {
                    UtilsMaster _utils = new UtilsMaster();
                    Activity activity = (Activity) _contexto;
                    _utils.enviarMensajeUsuario(_contexto, _contexto.getResources().getString(R.string.error_obtener_ticket_interno), activity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the size from the caller's list, which is held by reference, so changes to that
        // list need a notify call to appear.
        return _listaTicketInterno.size();
    }

}
