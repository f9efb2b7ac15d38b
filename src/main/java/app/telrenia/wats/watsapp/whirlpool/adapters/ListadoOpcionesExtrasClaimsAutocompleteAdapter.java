/*
 * Supplies a RecyclerView with PosicionesModel options shown inside a
 * PopupListadoExtrasClaimsAutoComplete, one row per entry of the list given at construction. Each
 * row shows the entry's id and its get_vcNombreWH text and hides the add-data view. A tap hands
 * the row's model back through ActivityCommunicatorObjetos and then dismisses the popup. When the
 * adapter was built with a non-empty item string, the two-argument callback is used instead, so
 * the receiver also gets that identifier.
 */
package app.telrenia.wats.watsapp.whirlpool.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.holders.ListadoModelosArticuloHolder;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupListadoExtrasClaimsAutoComplete;
import app.telrenia.wats.watsapp.whirlpool.models.PosicionesModel;

import java.util.ArrayList;

public class ListadoOpcionesExtrasClaimsAutocompleteAdapter extends RecyclerView.Adapter<ListadoModelosArticuloHolder> {
    private Context _ctx;
    private ArrayList<PosicionesModel> _listaExtrasModel;
    /**
     * May be null; a tap then reports nothing and the popup is not dismissed.
     */
    private ActivityCommunicatorObjetos _activityCommunicator;
    /**
     * Stays empty unless the five-argument constructor sets it; empty sends taps to
     * obtenerObjetoListado.
     */
    private String _item = "";
    private PopupListadoExtrasClaimsAutoComplete _popup;

    /**
     * Leaves _item empty, so every tap uses the single-argument callback.
     */
    public ListadoOpcionesExtrasClaimsAutocompleteAdapter(Context _ctx,
                                                          ArrayList<PosicionesModel> _listaExtrasModel,
                                                          ActivityCommunicatorObjetos _activityCommunicator,
                                                          PopupListadoExtrasClaimsAutoComplete popup){
        this._ctx = _ctx;
        this._listaExtrasModel = _listaExtrasModel;
        this._activityCommunicator = _activityCommunicator;
        this._popup = popup;
    }

    /**
     * For example, item "motivo" makes a tap call obtenerObjetoListadoItem(model, "motivo").
     */
    public ListadoOpcionesExtrasClaimsAutocompleteAdapter(Context _ctx,
                                                          ArrayList<PosicionesModel> _listaExtrasModel,
                                                          ActivityCommunicatorObjetos _activityCommunicator,
                                                          PopupListadoExtrasClaimsAutoComplete popup,
                                                          String item){
        this._ctx = _ctx;
        this._listaExtrasModel = _listaExtrasModel;
        this._activityCommunicator = _activityCommunicator;
        this._item = item;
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
        // The list is kept by reference, so the owner must notify the adapter after changing it.
        final PosicionesModel _listaModel = _listaExtrasModel.get(position);

        holder._pimvAddData.setVisibility(View.GONE);
        // String.valueOf turns the id into text for the view.
        holder._tvId.setText(String.valueOf(_listaModel.get_idArticulo()));
        // An empty name clears the description view.
        if(!UtilsMaster.isEmptyString(_listaModel.get_vcNombreWH())) {
            holder._tvTextoDescriptivo.setText(_listaModel.get_vcNombreWH());
        } else {
            holder._tvTextoDescriptivo.setText("");
        }

        // The listener captures this position's model, so rebinding a recycled holder replaces it
        // with the new row's model.
        holder._rlOpcionSeleccionada.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(_activityCommunicator != null){
                    if(_item.equals("")) {
                        _activityCommunicator.obtenerObjetoListado(_listaModel);
                    }else{
                        _activityCommunicator.obtenerObjetoListadoItem(_listaModel, _item);
                    }
                    // Dismissal comes after the callback, so the receiver handles the choice while
                    // the popup is still open.
                    _popup.dismiss();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return _listaExtrasModel.size();
    }

    /**
     * Implemented by the screen that receives the chosen option.
     */
    public interface ActivityCommunicatorObjetos {
        void obtenerObjetoListado(PosicionesModel item);
        void obtenerObjetoListadoItem(PosicionesModel item, String identificador);
    }
}
