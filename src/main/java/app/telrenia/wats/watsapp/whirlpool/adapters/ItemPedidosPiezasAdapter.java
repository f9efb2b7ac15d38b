/*
 * Lists spare-part orders in a RecyclerView, one card per PedidoPiezasModel, and opens a
 * PopupSpareParts dialog when a card is tapped. The constructor stores the list along with
 * ticket-level values that are the same for every row: product line, ticket ids, country and
 * external folio. onBindViewHolder turns each model's numeric type and approval state into display
 * text and attaches the click handler. On a tap, a reduced copy of the row's model and the stored
 * ticket values go to the dialog through the shared FragmentManager, but only if both the order id
 * and the ticket id are positive; otherwise the user sees a connection error message.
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
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupSpareParts;
import app.telrenia.wats.watsapp.whirlpool.holders.ItemPedidosPiezasHolder;
import app.telrenia.wats.watsapp.whirlpool.models.PedidoPiezasModel;
import app.telrenia.wats.watsapp.whirlpool.utils.ConstantesEstatusPedidosWH;

import java.util.List;

public class ItemPedidosPiezasAdapter extends RecyclerView.Adapter<ItemPedidosPiezasHolder> {

    /**
     * Used only when a tap fails the id check, to supply the error string. It is also cast to
     * Activity there, so the adapter must be built with an Activity context or that branch throws
     * ClassCastException.
     */
    private Context _contexto;
    private List<PedidoPiezasModel> _listaPedidoPieza;

    private int ZONS = 1;
    private int ZREP = 2;
    private int ZGAS = 3;
    private int ZC03 = 4;
    private int ZE01 = 5;
    private int ZP00 = 6;
    /**
     * Scratch field shared by all rows and rewritten on every bind before it is read, so it only
     * ever holds the label of the row bound last.
     */
    private String _iTipoTXT = "";
    /**
     * Ticket-level ids fixed at construction; _idTicket must be positive for any row tap to open
     * the dialog.
     */
    private int _idLineaProducto = 0, _idTicket = 0, _idWHTicket = 0;
    /**
     * Manager that hosts every PopupSpareParts dialog opened from this list.
     */
    FragmentManager _managerDialog;
    private String _idTicketWH = "", _idTicketGuidWH = "";
    private int _idPais = 1;
    private String _folioExterno = "";

    public ItemPedidosPiezasAdapter(Context contexto, List<PedidoPiezasModel> listaPedidoPieza,
                                    int idLineaProducto, int idTicket, FragmentManager managerDialog,
                                    int idWHTicket, String idTicketWH, String idTicketGuidWH,
                                    int idPais, String folioExterno) {
        this._contexto = contexto;
        this._listaPedidoPieza = listaPedidoPieza;
        this._idLineaProducto = idLineaProducto;
        this._idTicket = idTicket;
        this._managerDialog = managerDialog;
        this._idWHTicket = idWHTicket;
        this._idTicketWH = idTicketWH;
        this._idTicketGuidWH = idTicketGuidWH;
        this._idPais = idPais;
        this._folioExterno = folioExterno;
    }

    @NonNull
    @Override
    public ItemPedidosPiezasHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item_pedido_pieza_listado, parent, false);
        return new ItemPedidosPiezasHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemPedidosPiezasHolder holder, int position) {
        // The list is held by the same reference the caller passed in, so the caller must call the
        // notify methods after changing it to keep positions and getItemCount in step.
        PedidoPiezasModel _pedidoPiezaModel = _listaPedidoPieza.get(position);
        holder._tvTextPedidoPiezaWH.setText(_pedidoPiezaModel.get_idPedidoPiezasWH());
        holder._tvTxtDescripcion.setText(_pedidoPiezaModel.get_txtDescripcion());
        String idEstadoAprobacionWH = "";
        // Maps the numeric type 1 to 6 onto its code label; any other value, such as 0 or 7, shows
        // "N/A".
        switch (_pedidoPiezaModel.get_iTipo()) {
            case 1: _iTipoTXT = "ZONS"; break;
            case 2: _iTipoTXT = "ZREP"; break;
            case 3: _iTipoTXT = "ZGAS"; break;
            case 4: _iTipoTXT = "ZC03"; break;
            case 5: _iTipoTXT = "ZE01"; break;
            case 6: _iTipoTXT = "ZP00"; break;
            default: _iTipoTXT = "N/A"; break;
        }
        holder._tvITipo.setText(_iTipoTXT);
        holder._tvIdExternoWH.setText(_pedidoPiezaModel.get_idExternoWH());
        // An empty string or "0" means approval has not begun, and this check runs before parsing
        // so those values never reach Integer.parseInt. A null value throws at this check, and any
        // other non-numeric text throws NumberFormatException at the parse.
        if (_pedidoPiezaModel.get_idEstadoAprobacionWH().equals("") || _pedidoPiezaModel.get_idEstadoAprobacionWH().equals("0")) {
            holder._tvIdEstadoAprobacionWH.setText("No iniciado");
        } else {
            // Numeric states are matched against the ConstantesEstatusPedidosWH codes; a number
            // that matches none leaves the label blank rather than falling back to "No iniciado".
            switch (Integer.parseInt(_pedidoPiezaModel.get_idEstadoAprobacionWH())) {
                case ConstantesEstatusPedidosWH.ESTADO_APROBACION_1: idEstadoAprobacionWH = "No iniciado"; break;
                case ConstantesEstatusPedidosWH.ESTADO_APROBACION_2: idEstadoAprobacionWH = "Aprobación no necesaria"; break;
                case ConstantesEstatusPedidosWH.ESTADO_APROBACION_3: idEstadoAprobacionWH = "En aprobación"; break;
                case ConstantesEstatusPedidosWH.ESTADO_APROBACION_4: idEstadoAprobacionWH = "Aprobado"; break;
                case ConstantesEstatusPedidosWH.ESTADO_APROBACION_5: idEstadoAprobacionWH = "Rechazado"; break;
                case ConstantesEstatusPedidosWH.ESTADO_APROBACION_6: idEstadoAprobacionWH = "En revisión"; break;
                default: idEstadoAprobacionWH = ""; break;
            }
            holder._tvIdEstadoAprobacionWH.setText(idEstadoAprobacionWH);
        }
        // Converts the stored registration value to display text through UtilsMaster before it is
        // shown.
        String fechaRegistro = UtilsMaster.convertirEpochToFecha(_pedidoPiezaModel.get_dtRegistro());
        holder._tvDTRegistro.setText(fechaRegistro);
        // Set again on every bind, replacing the listener a recycled holder had, so a tap always
        // acts on the model bound last to this card.
        holder._cvPedidoPieza.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idWHPedidoPieza = _pedidoPiezaModel.get_idWHPedidoPieza(),
                        idTicket = _idTicket;
                // Both ids must be positive; for example, an order id of 0 with ticket 15 falls
                // through to the error branch.
                if (idWHPedidoPieza > 0 && idTicket > 0) {
                    String idPedidoPiezasWH = _pedidoPiezaModel.get_idPedidoPiezasWH();
                    String idEstadoDeterminacionPrecioWH = _pedidoPiezaModel.get_idEstadoDeterminacionPrecioWH();
                    String idEstadoTransferenciaWH = _pedidoPiezaModel.get_idEstadoTransferenciaWH();
                    String idEstadoAprobacionWH = _pedidoPiezaModel.get_idEstadoAprobacionWH();
                    String idEstadoCancelacionWH = _pedidoPiezaModel.get_idEstadoCancelacionWH();
                    int idStatus = _pedidoPiezaModel.get_idStatus(),
                            idSubstatus = _pedidoPiezaModel.get_idSubstatus();

                    // Builds a fresh model carrying only the order id, the four state strings and
                    // the status/substatus pair. Description, type, external id and registration
                    // date are not copied, so the dialog cannot read them from this object.
                    PedidoPiezasModel pedidoPiezasModel = new PedidoPiezasModel();
                    pedidoPiezasModel.set_idWHPedidoPieza(idWHPedidoPieza);
                    pedidoPiezasModel.set_idEstadoDeterminacionPrecioWH(idEstadoDeterminacionPrecioWH);
                    pedidoPiezasModel.set_idEstadoTransferenciaWH(idEstadoTransferenciaWH);
                    pedidoPiezasModel.set_idEstadoAprobacionWH(idEstadoAprobacionWH);
                    pedidoPiezasModel.set_idEstadoCancelacionWH(idEstadoCancelacionWH);
                    pedidoPiezasModel.set_idPedidoPiezasWH(idPedidoPiezasWH);
                    pedidoPiezasModel.set_idStatus(idStatus);
                    pedidoPiezasModel.set_idSubstatus(idSubstatus);

                    FragmentManager manager = _managerDialog;
                    DialogFragment dialog = PopupSpareParts.newInstance(pedidoPiezasModel, idWHPedidoPieza,
                            _idLineaProducto, idTicket, _idWHTicket, _idTicketWH, _idTicketGuidWH, _idPais, _folioExterno);
                    // Shown under a fixed tag and then made non-cancelable, so back press and
                    // outside touches do not close it; it has to be closed from code.
                    dialog.show(manager, "Modificar ticket interno");
                    dialog.setCancelable(false);
                } else {
                    // A new UtilsMaster is created only to deliver the connection-error string to
                    // the user.
                    UtilsMaster _utils = new UtilsMaster();
                    Activity activity = (Activity) _contexto;
                    _utils.enviarMensajeUsuario(_contexto, _contexto.getResources().getString(R.string.errorconexion), activity);
                }
            }
        });
    }

    /**
     * Counts rows straight from the caller's list; a null list would throw here.
     */
    @Override
    public int getItemCount() { return _listaPedidoPieza.size(); }

}
