/*
 * RecyclerView row holder whose constructor uses Butter Knife to bind seven views by resource id.
 * It then attaches a click listener to the card view.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CursosCapacitacionesHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cvcursocapacitacion)
    public CardView _cvCursoCapacitacion;
    @BindView(R.id.tvtipoevento)
    public TextView _tvTipoEvento;
    @BindView(R.id.tvtituloevento)
    public TextView _tvTituloEvento;
    @BindView(R.id.tvfechaevento)
    public TextView _tvFechaEvento;
    @BindView(R.id.tvhoraevento)
    public TextView _tvHoraEvento;
    @BindView(R.id.tvlugarevento)
    public TextView _tvLugarEvento;
    @BindView(R.id.tvidevento)
    public TextView _tvIdEvento;



    public CursosCapacitacionesHolder(View itemView) {
        super(itemView);
        // Binding must come before setOnClickListener, because _cvCursoCapacitacion is null until
        // ButterKnife.bind runs.
        ButterKnife.bind(this,itemView);


        // On Android, setting a click listener also marks the card clickable.
        _cvCursoCapacitacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }
}
