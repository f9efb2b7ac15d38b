/*
 * Shows a ticket's service positions in a RecyclerView and opens a PopupCodificacion dialog from
 * any row. The constructor keeps the full position list and all the coding catalogs (services,
 * service types, components, conditions, failure modes). It copies only positions of type 1 into a
 * separate list, and that list alone drives the rows. Every tap passes the same adapter-level ids
 * and texts, the full unfiltered list and the catalogs to the dialog, so which row is tapped does
 * not change what the dialog receives.
 */
package app.telrenia.wats.watsapp.whirlpool.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupCodificacion;
import app.telrenia.wats.watsapp.whirlpool.holders.ItemPosicionesHolder;
import app.telrenia.wats.watsapp.whirlpool.models.ComponenteCondicionWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.CondicionModoFallaWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.PosicionesModel;
import app.telrenia.wats.watsapp.whirlpool.models.ServiciosModel;
import app.telrenia.wats.watsapp.whirlpool.models.TipoServicioComponenteWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.TipoServicioWHModel;

import java.util.ArrayList;

public class ItemPosicionesAdapter extends RecyclerView.Adapter<ItemPosicionesHolder> {

    //Creamos los objetos necessarios
    private Context _contexto;
    private FragmentManager _managerDialog;
    /**
     * Ticket and position ids captured once and forwarded unchanged to every dialog opened from
     * this list.
     */
    private int _idWHTicketPosicion = 0, _idWHTipoServicio = 0, _idLineaProducto = 0, _idTicket = 0;
    private String _idTicketWH = "";
    private int _idWHTicket = 0;
    /**
     * Problem, cause and solution texts, handed to the dialog exactly as given at construction.
     */
    private String _vcProblema = "", _vcCausa = "", _vcSolucion = "";
    /**
     * The empty list set here is replaced in the constructor by the caller's list, which is kept
     * by reference and sent whole to the dialog.
     */
    private ArrayList<PosicionesModel> _listaPosicionesModel = new ArrayList<>();
    /**
     * Holds only the type-1 entries of the full list. It is filled once, during construction, so
     * positions added to the caller's list later are not shown unless a new adapter is built.
     */
    private ArrayList<PosicionesModel> _listaPosicionesModel_SER = new ArrayList<>();
    private ArrayList<ServiciosModel> _serviciosModel;
    private ArrayList<TipoServicioWHModel> _tipoServiciosModel;
    private ArrayList<TipoServicioComponenteWHModel> _componenteModel;
    private ArrayList<ComponenteCondicionWHModel> _condicionModel;
    private ArrayList<CondicionModoFallaWHModel> _modoFallaModel;
    private ServicioDataModel _servicioData;

    public ItemPosicionesAdapter(Context contexto, FragmentManager managerDialog,
                                 int idWHTicketPosicion, int idWHTipoServicio,
                                 int idLineaProducto, int idTicket,
                                 String idTicketWH, int idWHTicket, String vcProblema,
                                 String vcCausa, String vcSolucion,
                                 ArrayList<PosicionesModel> listaPosicionesModel,
                                 ArrayList<ServiciosModel> serviciosModel,
                                 ArrayList<TipoServicioWHModel> tipoServiciosModel,
                                 ArrayList<TipoServicioComponenteWHModel> componenteModel,
                                 ArrayList<ComponenteCondicionWHModel> condicionModel,
                                 ArrayList<CondicionModoFallaWHModel> modoFallaModel,
                                 ServicioDataModel servicioData) {
        this._contexto = contexto;
        this._managerDialog = managerDialog;
        this._idWHTicketPosicion = idWHTicketPosicion;
        this._idWHTipoServicio = idWHTipoServicio;
        this._idLineaProducto = idLineaProducto;
        this._idTicket = idTicket;
        this._idTicketWH = idTicketWH;
        this._idWHTicket = idWHTicket;
        this._vcProblema = vcProblema;
        this._vcCausa = vcCausa;
        this._vcSolucion = vcSolucion;
        this._listaPosicionesModel = listaPosicionesModel;
        this._serviciosModel = serviciosModel;
        this._tipoServiciosModel = tipoServiciosModel;
        this._componenteModel = componenteModel;
        this._condicionModel = condicionModel;
        this._modoFallaModel = modoFallaModel;
        this._servicioData = servicioData;

        //Separamos lo servicios para mostrar de momento
        for(int i = 0; i < listaPosicionesModel.size(); i++) {
            if(listaPosicionesModel.get(i).get_iTipo() == 1) {//Servicios
                _listaPosicionesModel_SER.add(listaPosicionesModel.get(i));
            }
        }
    }

    @NonNull
    @Override
    public ItemPosicionesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item_codificacion_listado, parent, false);
        return new ItemPosicionesHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemPosicionesHolder holder, int position) {
        // Positions index the filtered list, not the full one, so row n is the n-th type-1 entry.
        PosicionesModel _posicionModel = _listaPosicionesModel_SER.get(position);
        holder._tvIdServicioWH.setText(_posicionModel.get_idServicioWH());
        holder._vcNombreWH.setText(_posicionModel.get_vcNombreWH());
        holder._vcStatus.setText(_posicionModel.get_vcStatus());

        // The listener reads no row data: the dialog always gets the same arguments whichever card
        // is tapped, ending with a fixed 0.
        holder._cvCodificacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager manager = _managerDialog;
                DialogFragment dialog = PopupCodificacion.newInstance(_idWHTicketPosicion, _idWHTipoServicio,
                        _idLineaProducto, _idTicket, _idTicketWH, _idWHTicket,
                        _vcProblema, _vcCausa, _vcSolucion, _listaPosicionesModel,
                        _serviciosModel, _tipoServiciosModel, _componenteModel,
                        _condicionModel, _modoFallaModel, _servicioData, 0);
                // Made non-cancelable after showing, so back press and outside touches leave the
                // dialog open until code closes it.
                dialog.show(manager, "Codificación piezas/servicios");
                dialog.setCancelable(false);
            }
        });
    }

    /**
     * Counts only the type-1 entries, matching the indexes used in onBindViewHolder.
     */
    @Override
    public int getItemCount() { return _listaPosicionesModel_SER.size(); }

    /**
     * Returns each position as its own view type, so RecyclerView never reuses a holder created
     * for one position at a different position. onCreateViewHolder ignores the value and inflates
     * the same layout every time.
     */
    @Override
    public int getItemViewType(int position) { return position; }
}
