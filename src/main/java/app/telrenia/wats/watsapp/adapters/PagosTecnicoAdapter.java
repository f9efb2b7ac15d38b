/*
 * Lists technician payments from PagosTecnicoModel in the fragment_pagotecnico row, copying each
 * model's service, folio, date, client, address, total description, total and pending amount into
 * the holder. The _tipo given to the constructor fixes one colour for the pending amount across
 * every row: one colour for 0 and another for any other value.
 */
package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.holders.PagosTecnicoHolder;
import app.telrenia.wats.watsapp.models.PagosTecnicoModel;

import java.util.List;

public class PagosTecnicoAdapter extends RecyclerView.Adapter<PagosTecnicoHolder> {


    public List<PagosTecnicoModel> _listaPagosTecnicos ;
    private Context _contexto;
    /**
     * Set once in the constructor and read on every bind; 0 selects the first colour, and any
     * other value, such as 1, selects the second.
     */
    int _tipo = 0;

    public PagosTecnicoAdapter(Context _contexto, List<PagosTecnicoModel> _listaPagosTecnicos, int _tipo) {
        this._contexto = _contexto;
        this._listaPagosTecnicos = _listaPagosTecnicos;
        this._tipo = _tipo;
    }

    @Override
    public PagosTecnicoHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_pagotecnico, viewGroup, false);
        return new PagosTecnicoHolder(v);
    }

    @Override
    public void onBindViewHolder(PagosTecnicoHolder viewHolder, int i) {

        PagosTecnicoModel pagosTecnicoModel = _listaPagosTecnicos.get(i);

        viewHolder._tvTituloServicio.setText(pagosTecnicoModel.get_servicioRealizado());
        viewHolder._tvFolio.setText(pagosTecnicoModel.get_folio());
        viewHolder._tvFecha.setText(pagosTecnicoModel.get_fecha());
        viewHolder._tvCliente.setText(pagosTecnicoModel.get_nombreCliente());
        viewHolder._tvDireccion.setText(pagosTecnicoModel.get_direccion());
        viewHolder._tvDescripcionTotal.setText(pagosTecnicoModel.get_descripcionTotal());
        viewHolder._tvTotal.setText(pagosTecnicoModel.get_total());
        // The pending amount is converted to its string form before it is displayed.
        viewHolder._tvCantidadRestante.setText(String.valueOf(pagosTecnicoModel.get_cantidadPendienteAPagar()));

        // Both branches set a colour, so a recycled holder never keeps the colour from an earlier
        // bind.
        if(_tipo == 0){
            viewHolder._tvCantidadRestante.setTextColor(Color.parseColor("#D93D4A"));
        }else{
            viewHolder._tvCantidadRestante.setTextColor(Color.parseColor("#029165"));
        }

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the caller's list, so changes to it appear only after the
        // adapter is notified.
        return  _listaPagosTecnicos.size();
    }
}
