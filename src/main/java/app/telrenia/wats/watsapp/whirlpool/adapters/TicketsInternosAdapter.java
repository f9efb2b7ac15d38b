/*
 * Binds a list of TicketInternoModel entries to a RecyclerView. Each row inflates
 * fragment_ticket_interno_item through TicketsInternosHolder. Binding attaches click listeners to
 * the row's card and to its product-check image. The row count follows the list passed to the
 * constructor.
 */
package app.telrenia.wats.watsapp.whirlpool.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.whirlpool.holders.TicketsInternosHolder;
import app.telrenia.wats.watsapp.whirlpool.models.TicketInternoModel;

import java.util.ArrayList;

public class TicketsInternosAdapter extends RecyclerView.Adapter<TicketsInternosHolder> {
    private Context _ctx;
    private ArrayList<TicketInternoModel> _listaTicketInterno;

    /**
     * The list is held by reference, so the owner must notify the adapter after changing it.
     */
    public TicketsInternosAdapter(Context _ctx, ArrayList<TicketInternoModel> _listaTicketInterno){
        this._ctx = _ctx;
        this._listaTicketInterno = _listaTicketInterno;
    }

    @Override
    public TicketsInternosHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_ticket_interno_item, parent, false);

        // The holder keeps the card and image views that onBindViewHolder wires up.
        TicketsInternosHolder holder = new TicketsInternosHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(TicketsInternosHolder holder, int position) {
        final TicketInternoModel _ticketInternoModel = _listaTicketInterno.get(position);

        // A new listener is attached on each bind, replacing the one left on a recycled holder.
        holder._cvTicketInterno.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
            }
        });
        holder._pivVerificarProducto.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows.
        return _listaTicketInterno.size();
    }
}
