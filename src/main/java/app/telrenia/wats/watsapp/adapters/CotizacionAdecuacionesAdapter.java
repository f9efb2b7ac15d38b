/*
 * Lists quote adjustments as expandable groups: each CabeceraAdecuaciones group is a header row,
 * and its items are adjustment lines. Header rows get fixed colors and are handed the
 * ActivityCommunicator through bind, and the flag given at construction decides whether their
 * frame shows. Child rows show category, concept, quantity, total charge and unit price for one
 * item.
 */
package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.holders.CabeceraAdecuacionesHolder;
import app.telrenia.wats.watsapp.holders.CotizacionAdecuacionesHolder;
import app.telrenia.wats.watsapp.interfaces.ActivityCommunicator;
import app.telrenia.wats.watsapp.models.CabeceraAdecuaciones;
import app.telrenia.wats.watsapp.models.ObtenerListadoAdecuacionesExtrasModel;

import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class CotizacionAdecuacionesAdapter extends ExpandableRecyclerViewAdapter<CabeceraAdecuacionesHolder,CotizacionAdecuacionesHolder> {

    private Context _contexto;
    public List<ObtenerListadoAdecuacionesExtrasModel> _listaAdecuacionesExtras;
    public ActivityCommunicator _communicator;
    /**
     * Fixed at construction: true hides the header frame of every group and false shows it.
     */
    private boolean _flag;

    /**
     * The groups are passed to the library, which keeps them and works out which rows are headers
     * and which are children from their expanded state.
     */
    public CotizacionAdecuacionesAdapter(List<? extends ExpandableGroup> groups, ActivityCommunicator communicator, boolean flag) {
        super(groups);
        _communicator = communicator;
        _flag = flag;
    }

    @Override
    public CabeceraAdecuacionesHolder onCreateGroupViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_cabecera_adecuaciones,parent,false);
        return new CabeceraAdecuacionesHolder(view);
    }

    @Override
    public CotizacionAdecuacionesHolder onCreateChildViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_cotizacionadecuaciones,parent,false);
        return new CotizacionAdecuacionesHolder(view);
    }

    @Override
    public void onBindChildViewHolder(CotizacionAdecuacionesHolder holder, int flatPosition, ExpandableGroup group, int childIndex)
    {
        // Every group's items must be ObtenerListadoAdecuacionesExtrasModel, or this cast throws
        // ClassCastException.
        final ObtenerListadoAdecuacionesExtrasModel _extrasModel = (ObtenerListadoAdecuacionesExtrasModel) group.getItems().get(childIndex);

        holder._tvNombreItem.setText(_extrasModel.get_categoriaAdecuacion());
        holder._tvConcepto.setText(_extrasModel.get_conceptoAdecuacion());
        // Quantity and total get label and currency prefixes, while the unit price is shown as the
        // bare number, for example "Cantidad: 3", "$450.0" and "150.0".
        holder._tvCantidadProducto.setText("Cantidad: " + _extrasModel.get_cantidadAdecuacion());
        holder._tvPrecioTotal.setText("$" + String.valueOf(_extrasModel.get_cantidadACobrar()));
        holder._tvPrecioUnitario.setText(String.valueOf(_extrasModel.get_precioUnitario()));
    }

    @Override
    public void onBindGroupViewHolder(CabeceraAdecuacionesHolder holder, int flatPosition, ExpandableGroup group)
    {
        // Every group handed to the constructor must be a CabeceraAdecuaciones, or this cast
        // throws.
        CabeceraAdecuaciones _cabecera = (CabeceraAdecuaciones) group;
        holder._imvArrowAbajo.setBackgroundColor(Color.parseColor("#000000"));
        // The colors are set again on each bind, so recycled headers always look the same;
        // #DDFFFFFF is white with partial transparency.
        holder._tvCabeceraCotizacion.setBackgroundColor(Color.parseColor("#DDFFFFFF"));
        holder.bind(_cabecera,_communicator);

        // Visibility is set in both branches, so a recycled header never keeps a state from
        // another group.
        if (_flag)
        {
            holder._flCabecera.setVisibility(View.GONE);
        }
        else
        {
            holder._flCabecera.setVisibility(View.VISIBLE);
        }
    }
}
