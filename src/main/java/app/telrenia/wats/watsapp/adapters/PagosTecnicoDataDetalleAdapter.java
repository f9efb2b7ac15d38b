/*
 * Shows each detail line of a technician payment: service concept, full name, internal and
 * external folio, and an amount derived as subtotal minus VAT. Each bind reads one model from the
 * list given to the constructor; nothing else is kept between rows.
 */
package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.holders.PagosTecnicoDataDetalleHolder;
import app.telrenia.wats.watsapp.models.GestionPagosTecnicoDetalleModel;

import java.util.List;

public class PagosTecnicoDataDetalleAdapter extends RecyclerView.Adapter<PagosTecnicoDataDetalleHolder> {

    private Context _ctx;
    private List<GestionPagosTecnicoDetalleModel> _gestionPagosTecnico;
    /**
     * Overwritten on every bind, so between binds it only holds the amount of the row bound last.
     */
    private float _totalMonto = 0.0f;



    public PagosTecnicoDataDetalleAdapter(Context _ctx, List<GestionPagosTecnicoDetalleModel> pagosTecnicoDetalle) {
        this._gestionPagosTecnico = pagosTecnicoDetalle;
        this._ctx = _ctx;
    }


    @NonNull
    @Override
    public PagosTecnicoDataDetalleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemsView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.fragment_pagotecnico_detalle, parent, false);
        return new PagosTecnicoDataDetalleHolder(itemsView);
    }

    @Override
    public void onBindViewHolder(@NonNull PagosTecnicoDataDetalleHolder holder, int position) {

        GestionPagosTecnicoDetalleModel data = _gestionPagosTecnico.get(position);
        holder._tvServicio.setText(data.get_vcConcepto());
        // First name and surname are joined with one space; a null part would be printed as the
        // text "null" by string concatenation.
        holder._tvNombreCompleto.setText(data.get_vcNombre() + " "+data.get_vcApellido());
        holder._tvFolioTicket.setText(data.get_vcFolio());
        holder._tvFolioTicketExt.setText(data.get_vcFolioExterno());

        // For example, a subtotal of 116.0 and VAT of 16.0 give 100.0, shown as "$100.0"; the
        // amount is not rounded or formatted.
        _totalMonto = data.get_fSubTotal() - data.get_fIVA();
        holder._tvMonto.setText("$" + _totalMonto);
    }

    @Override
    public int getItemCount() {
        return this._gestionPagosTecnico.size();
    }
}
