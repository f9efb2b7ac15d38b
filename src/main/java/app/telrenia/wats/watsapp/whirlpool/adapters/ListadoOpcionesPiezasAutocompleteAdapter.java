/*
 * Supplies a RecyclerView with ModelosArticuloModel entries shown inside a
 * PopupListadoOpcionesAutoComplete. Each row shows the article id and title and hides the add-data
 * view. A tap sends that row's model to the ActivityCommunicatorObjetos listener and then closes
 * the popup. Unlike the extras-claims adapter, it has one callback and no identifier string.
 */
package app.telrenia.wats.watsapp.whirlpool.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.holders.ListadoModelosArticuloHolder;
import app.telrenia.wats.watsapp.models.ModelosArticuloModel;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupListadoOpcionesAutoComplete;

import java.util.ArrayList;

public class ListadoOpcionesPiezasAutocompleteAdapter extends RecyclerView.Adapter<ListadoModelosArticuloHolder> {
    private Context _ctx;
    private ArrayList<ModelosArticuloModel> _listaPiezasModel;
    private ActivityCommunicatorObjetos _activityCommunicator;
    /**
     * The popup this list sits in; a tap dismisses it after reporting the choice.
     */
    private PopupListadoOpcionesAutoComplete _popup;

    public ListadoOpcionesPiezasAutocompleteAdapter(Context _ctx,
                                                    ArrayList<ModelosArticuloModel> _listaPiezasModel,
                                                    ActivityCommunicatorObjetos _activityCommunicator,
                                                    PopupListadoOpcionesAutoComplete popup){
        this._ctx = _ctx;
        this._listaPiezasModel = _listaPiezasModel;
        this._activityCommunicator = _activityCommunicator;
        this._popup = popup;
    }

    @Override
    public ListadoModelosArticuloHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item_opciones, parent, false);

        ListadoModelosArticuloHolder holder = new ListadoModelosArticuloHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ListadoModelosArticuloHolder holder, final int position) {
        // The model is read from the caller's list each time a row is bound, so the list must not
        // shrink without notifying the adapter.
        final ModelosArticuloModel _listaModel = _listaPiezasModel.get(position);

        // The add-data view is hidden because these rows only offer a choice.
        holder._pimvAddData.setVisibility(View.GONE);
        holder._tvId.setText(String.valueOf(_listaModel.get_idArticulo()));
        // The title is set only when non-empty; otherwise the view is cleared.
        if(!UtilsMaster.isEmptyString(_listaModel.get_titulo())) {
            holder._tvTextoDescriptivo.setText(_listaModel.get_titulo());
        } else {
            holder._tvTextoDescriptivo.setText("");
        }

        // Bound anew on each bind, so a recycled holder reports the model of its current position.
        holder._rlOpcionSeleccionada.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // With no listener set, a tap neither reports the choice nor closes the popup.
                if(_activityCommunicator != null){
                    _activityCommunicator.obtenerObjetoListado(_listaModel);
                    _popup.dismiss();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows the list size; zero entries show an empty list.
        return _listaPiezasModel.size();
    }

    /**
     * Receives the article model the user tapped.
     */
    public interface ActivityCommunicatorObjetos {
        void obtenerObjetoListado(ModelosArticuloModel item);
    }
}
