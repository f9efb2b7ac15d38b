/*
 * Shows one card per claim, with the claim id and four status labels: price determination,
 * approval, cancellation and transfer. Each label comes from a switch over a numeric string code.
 * Tapping a card opens PopupClaims only when both the claim id and the adapter's ticket id are
 * positive. In that case it passes a new ClaimsModel with copied fields plus the resolved approval
 * label, along with the service name and positions given to the constructor. Otherwise it shows an
 * error message.
 */
package app.telrenia.wats.watsapp.whirlpool.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupClaims;
import app.telrenia.wats.watsapp.whirlpool.holders.ItemClaimsHolder;
import app.telrenia.wats.watsapp.whirlpool.models.ClaimsModel;
import app.telrenia.wats.watsapp.whirlpool.models.PosicionesModel;

import java.util.ArrayList;
import java.util.List;

public class ItemClaimsAdapter extends RecyclerView.Adapter<ItemClaimsHolder>{
    private List<ClaimsModel> _listaClaims;
    /**
     * The label fields are overwritten on every bind, so after binding they hold only the last
     * bound row's labels.
     */
    private String _servicio = "", _txtEstadoDeterminacion = "", _txtEstadoTransferencia = "",
            _txtEstadoAprobacion = "", _txtEstadoCancelacion = "";

    private Context _contexto;
    /**
     * The ticket id is fixed for the whole adapter. If it is 0 or negative, every card shows the
     * error message instead of opening the popup.
     */
    private int _idTicket = 0;
    FragmentManager _managerDialog;
    private ArrayList<PosicionesModel> _posicionesModel;

    public ItemClaimsAdapter(Context contexto, List<ClaimsModel> listaModelos, FragmentManager Manager,
                             int idTicket, String Servicio, ArrayList<PosicionesModel> posicionModel){
        this._contexto = contexto;
        this._listaClaims = listaModelos;
        this._managerDialog = Manager;
        this._idTicket = idTicket;
        this._servicio = Servicio;
        this._posicionesModel = posicionModel;
    }

    @NonNull
    @Override
    public ItemClaimsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.fragment_item_claim,parent ,false);
        return new ItemClaimsHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemClaimsHolder holder, int position) {
        final ClaimsModel _claimsModel = _listaClaims.get(position);
        holder._tvTextIdClaimWH.setText(_claimsModel.get_idClaimWH());

        // A switch on a String throws NullPointerException for a null code, so each status getter
        // must return non-null. Unknown codes hit the default, which repeats code "1": for
        // example, "9" gives "No calculado".
        switch (_claimsModel.get_idEstadoDeterminacionPrecioWH()) {
            case "1":
                _txtEstadoDeterminacion = "No calculado";
                break;
            case "2":
                _txtEstadoDeterminacion = "Calculado correctamente";
                break;
            case "3":
                _txtEstadoDeterminacion = "Calculado con errores";
                break;
            case "4":
                _txtEstadoDeterminacion = "Anulada como correcta";
                break;
            case "5":
                _txtEstadoDeterminacion = "Anulada como incorrecta";
                break;
            case "6":
                _txtEstadoDeterminacion = "En proceso";
                break;
            default:
                _txtEstadoDeterminacion = "No calculado";
        }

        // Codes "1" through "7" are recognised. The default gives the same label as "1".
        switch (_claimsModel.get_idEstadoAprobacionWH()) {
            case "1":
                _txtEstadoAprobacion = "No iniciado";
                break;
            case "2":
                _txtEstadoAprobacion = "Aprobación no necesaria";
                break;
            case "3":
                _txtEstadoAprobacion = "En aprobación";
                break;
            case "4":
                _txtEstadoAprobacion = "Aprobada";
                break;
            case "5":
                _txtEstadoAprobacion = "Rechazada";
                break;
            case "6":
                _txtEstadoAprobacion = "En revisión";
                break;
            case "7":
                _txtEstadoAprobacion = "Retirada";
                break;
            default:
                _txtEstadoAprobacion = "No iniciado";
        }

        // Codes "1" through "6" are recognised. The default matches "1".
        switch (_claimsModel.get_idEstadoCancelacionWH()) {
            case "1":
                _txtEstadoCancelacion = "No cancelado";
                break;
            case "2":
                _txtEstadoCancelacion = "Cancelación solicitada";
                break;
            case "3":
                _txtEstadoCancelacion = "Cancelación descartada";
                break;
            case "4":
                _txtEstadoCancelacion = "Cancelada";
                break;
            case "5":
                _txtEstadoCancelacion = "Cancelación parcial";
                break;
            case "6":
                _txtEstadoCancelacion = "Cancelación parcial solicitada";
                break;
            default:
                _txtEstadoCancelacion = "No cancelado";
        }

        // Only four transfer codes exist. The default matches "1".
        switch (_claimsModel.get_idEstadoTransferenciaWH()) {
            case "1":
                _txtEstadoTransferencia = "No iniciada";
                break;
            case "2":
                _txtEstadoTransferencia = "En proceso";
                break;
            case "3":
                _txtEstadoTransferencia = "Terminada";
                break;
            case "4":
                _txtEstadoTransferencia = "No relevante";
                break;
            default:
                _txtEstadoTransferencia = "No iniciada";
        }

        holder._tvIdEstadoDeterminacionPrecioWH.setText(_txtEstadoDeterminacion);
        holder._tvIdEstadoAprobacionWH.setText(_txtEstadoAprobacion);
        holder._tvIdEstadoCancelacionWH.setText(_txtEstadoCancelacion);
        holder._tvIdEstadoTransferenciaWH.setText(_txtEstadoTransferencia);
        // The field is overwritten by later binds. This final copy keeps the approval label that
        // belongs to this card for the click handler.
        final String txtEstadoAprobacion = _txtEstadoAprobacion;

        holder._cvClaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idTicket = _idTicket;
                int idClaim = _claimsModel.get_idWHClaim();
                // Both ids must be strictly positive. For example, claim id 12 with ticket id 0
                // takes the error branch.
                if (idClaim>0  && idTicket > 0){
                    // Only the nine fields set below are filled. The popup receives this separate
                    // object, not the list item.
                    ClaimsModel claimsModel = new ClaimsModel();
                    claimsModel.set_idClaimWH(_claimsModel.get_idClaimWH());
                    claimsModel.set_idClaimGuidWH(_claimsModel.get_idClaimGuidWH());
                    claimsModel.set_idWHPosicion(_claimsModel.get_idWHPosicion());
                    claimsModel.set_idStatusWH(_claimsModel.get_idStatusWH());
                    claimsModel.set_iTipo(_claimsModel.get_iTipo());
                    claimsModel.set_idWHTicket(_claimsModel.get_idWHTicket());
                    claimsModel.set_idTicketWH(_claimsModel.get_idTicketWH());
                    claimsModel.set_idWHClaim(_claimsModel.get_idWHClaim());
                    claimsModel.set_txtidEstadoAprobacionWH(txtEstadoAprobacion);


                    // The last argument is passed as null.
                    PopupClaims dialogBody = PopupClaims
                            .newInstance(idTicket, idClaim, _servicio, claimsModel, _posicionesModel,null);
                    dialogBody.show(_managerDialog, "Registrar claim");
                    dialogBody.setCancelable(false);
                }else{
                    // The context is cast to Activity, so the adapter must be built with an
                    // Activity context. Any other context throws ClassCastException on this
                    // branch.
                    new UtilsMaster().enviarMensajeUsuario(_contexto,
                            _contexto.getResources().getString(R.string.errorconexion),
                            (Activity) _contexto);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return _listaClaims.size();
    }
}
