/*
 * Binds pending technician payment models to cards using the same item layout as
 * PagosTecnicoDataAdapter, though with its own holder class. Every text field is copied from the
 * model as it is, except the remaining amount, which is converted with String.valueOf. The tipo
 * value fixed at construction selects one of two colours for the remaining amount on every row.
 */
package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.holders.PagosTecnicoPendientesHolder;
import app.telrenia.wats.watsapp.models.PagosTecnicoModel;

import java.util.List;

public class PagosTecnicoPendientesAdapter extends RecyclerView.Adapter<PagosTecnicoPendientesHolder> {

    private Context _contexto;

    private List<PagosTecnicoModel> _listaPagosTecnicos;

    private int _tipo;

    public PagosTecnicoPendientesAdapter(Context _contexto, List<PagosTecnicoModel> modelo,int tipo)
    {
        this._contexto = _contexto;
        // Kept by reference, so edits made to the caller's list appear here after the RecyclerView
        // is notified.
        this._listaPagosTecnicos = modelo;
        this._tipo=tipo;
    }

    @NonNull
    @Override
    public PagosTecnicoPendientesHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemsView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.fragment_pagotecnico, parent, false);
        return new PagosTecnicoPendientesHolder(itemsView);
    }

    @Override
    public void onBindViewHolder(@NonNull PagosTecnicoPendientesHolder holder, int position) {

        PagosTecnicoModel data = _listaPagosTecnicos.get(position);

        holder._tvTituloServicio.setText(data.get_servicioRealizado());
        holder._tvFolio.setText(data.get_folio());
        holder._tvFecha.setText(data.get_fecha());
        holder._tvCliente.setText(data.get_nombreCliente());
        holder._tvDireccion.setText(data.get_direccion());
        holder._tvDescripcionTotal.setText(data.get_descripcionTotal());
        holder._tvTotal.setText(data.get_total());
        // Converted to text first, because TextView.setText with an int would be taken as a string
        // resource id.
        holder._tvCantidadRestante.setText(String.valueOf(data.get_cantidadPendienteAPagar()));


        // A tipo of 0 gives the first colour, and any other value gives the second. Both branches
        // set a colour, so a recycled holder never keeps the previous row's colour.
        if (_tipo == 0)
        {
            holder._tvCantidadRestante.setTextColor(Color.parseColor("#D93D4A"));
        }
        else
        {
            holder._tvCantidadRestante.setTextColor(Color.parseColor("#029165"));
        }

    }

    @Override
    public int getItemCount() {
        return this._listaPagosTecnicos.size();
    }
}
