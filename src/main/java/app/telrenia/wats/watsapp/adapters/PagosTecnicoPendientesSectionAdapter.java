/*
 * Supplies one section to a SectionedRecyclerViewAdapter: a header showing the title, followed by
 * one pending-payment card per model. The library asks this class for the item count and the
 * header and item holders, then calls the two bind methods. Item binding mirrors
 * PagosTecnicoPendientesAdapter: text copied from each model and a remaining-amount colour chosen
 * by tipo. Because tipo is fixed per section, all cards in one section share that colour.
 */
package app.telrenia.wats.watsapp.adapters;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.holders.HeaderViewHolder;
import app.telrenia.wats.watsapp.holders.PagosTecnicoPendientesHolder;
import app.telrenia.wats.watsapp.models.PagosTecnicoModel;

import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.List;

public class PagosTecnicoPendientesSectionAdapter extends StatelessSection {

    private List<PagosTecnicoModel> _listaPagosTecnicos;
    private String title;
    private int _tipo;

    private static final String TAG = PagosTecnicoPendientesSectionAdapter.class.getSimpleName();

    public PagosTecnicoPendientesSectionAdapter(String title, List<PagosTecnicoModel> items,int tipo) {
        // Gives the library the header layout and the item layout, which is the same card layout
        // used by the other payment adapters.
        super(R.layout.header_layout, R.layout.fragment_pagotecnico);
        this.title = title;
        _listaPagosTecnicos = items;
        this._tipo = tipo;
    }

    @Override
    public int getContentItemsTotal() {
        // The count excludes the header, which the library adds on its own.
        return _listaPagosTecnicos.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new PagosTecnicoPendientesHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int pos) {
        // The cast holds because getItemViewHolder always creates this holder type.
        PagosTecnicoPendientesHolder itemHolder = (PagosTecnicoPendientesHolder) viewHolder;
        itemHolder._tvTituloServicio.setText(_listaPagosTecnicos.get(pos).get_servicioRealizado());
        itemHolder._tvFolio.setText(_listaPagosTecnicos.get(pos).get_folio());
        itemHolder._tvFecha.setText(_listaPagosTecnicos.get(pos).get_fecha());
        itemHolder._tvCliente.setText(_listaPagosTecnicos.get(pos).get_nombreCliente());
        itemHolder._tvDireccion.setText(_listaPagosTecnicos.get(pos).get_direccion());
        itemHolder._tvDescripcionTotal.setText(_listaPagosTecnicos.get(pos).get_descripcionTotal());
        itemHolder._tvTotal.setText(_listaPagosTecnicos.get(pos).get_total());
        // Converted to text first, because TextView.setText with an int would be taken as a string
        // resource id.
        itemHolder._tvCantidadRestante.setText(String.valueOf(_listaPagosTecnicos.get(pos).get_cantidadPendienteAPagar()));

            // A tipo of 0 gives the first colour and any other value gives the second. Every bind
            // sets one, so recycled holders are always repainted.
            if (_tipo == 0)
            {
                itemHolder._tvCantidadRestante.setTextColor(Color.parseColor("#D93D4A"));
            }
            else
            {
                itemHolder._tvCantidadRestante.setTextColor(Color.parseColor("#029165"));
            }
    }


    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {

        // The cast holds because getHeaderViewHolder always builds a HeaderViewHolder.
        HeaderViewHolder headerHolder = (HeaderViewHolder) viewHolder;

        headerHolder.headerTitle.setText(title);
    }
}
