/*
 * Binds a list of technician payment records to cards in a RecyclerView. For each row,
 * onBindViewHolder maps the status code to a label and colour, then fills in the concept, date and
 * total. It then decides which buttons are shown: a receipt viewer for paid rows that have a PDF
 * path, and XML/PDF invoice upload buttons for rows pending acceptance. Upload taps do no
 * uploading here; they pass the row's ids and a file-type code to the
 * ActivityCommunicatorEvidenciaFactura that the caller supplies. Tapping the card opens a detail
 * popup. Several adapter fields are scratch state that every bind or click overwrites, so they
 * reflect whichever row was handled last.
 */
package app.telrenia.wats.watsapp.adapters;

import android.app.FragmentManager;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.fragments.PopupPagosTecnicoDetalle;
import app.telrenia.wats.watsapp.fragments.PopupVisorWeb;
import app.telrenia.wats.watsapp.holders.PagosTecnicoDataHolder;
import app.telrenia.wats.watsapp.models.GestionPagosTecnicoModel;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import java.util.List;

public class PagosTecnicoDataAdapter extends RecyclerView.Adapter<PagosTecnicoDataHolder> {

    private Context _ctx;
    private List<GestionPagosTecnicoModel> _gestionPagosTecnico;
    /**
     * Written by the status switch and read back a few lines later in the same bind, so it only
     * ever holds the label of the row bound most recently.
     */
    private String _estatusTXT = "";
    /**
     * Receipt path of the last paid row bound or clicked; the click handler reloads it from its
     * own row before using it.
     */
    private String _vcVerComprobante = "";
    /**
     * Ids of the last row bound or clicked; the upload handlers refresh them from their own row
     * right before passing them on.
     */
    int _idTecnicoCuentasxPagar = 0;
    int _idTecnico = 0;
    int _idTicket = 0;
    /**
     * Receives upload requests; it must be non-null by the time a pending-acceptance row's upload
     * button is tapped, because the click handler calls it directly.
     */
    public ActivityCommunicatorEvidenciaFactura _activityCommunicator;
    private FragmentManager _managercdialog;

    /**
     * File-type codes sent as the third argument of obtenerValoresEvidenciaFactura, so the
     * receiver can tell an XML request from a PDF one.
     */
    private static int ARCHIVO_XML = 1;
    private static int ARCHIVO_PDF = 2;

    /**
     * Payment status codes, as returned by get_iStatusPago().
     */
    private static final int PENDIENTE_X_ACEPTAR = 2;
    private static final int PENDIENTE_X_PAGAR = 3;
    private static final int PAGADO = 4;
    private static final int ELIMINADO = 5;

    /**
     * The list is stored by reference, so later changes by the caller appear here once the
     * RecyclerView is notified. The popups cast the context to AppCompatActivity, so it must be
     * one.
     */
    public PagosTecnicoDataAdapter(Context _ctx, List<GestionPagosTecnicoModel> gestionPagosTecnicoModels,ActivityCommunicatorEvidenciaFactura activityCommunicatorEvidenciaFactura, FragmentManager fragmentManager) {
        this._gestionPagosTecnico = gestionPagosTecnicoModels;
        this._ctx = _ctx;
        if(this._ctx != null){
            this.set_ctx(this._ctx);
        }
        this._activityCommunicator = activityCommunicatorEvidenciaFactura;
        this._managercdialog = fragmentManager;
    }



    @Override
    public PagosTecnicoDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemsView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.fragment_pagotecnico, parent, false);
        return new PagosTecnicoDataHolder(itemsView);
    }

    @Override
    public void onBindViewHolder(PagosTecnicoDataHolder holder, final int position) {

       // Declared final so that the click listeners below capture this row's model instead of
       // reading the shared fields.
       final  GestionPagosTecnicoModel data = _gestionPagosTecnico.get(position);

        // The status text goes through the shared _estatusTXT field and is read back when the text
        // is set, so this switch must run first. Unknown codes show "-". Only a paid row sets the
        // paid label, so a holder recycled from a paid row starts without it.
        holder._tvPagoTxt.setText("");
        switch (data.get_iStatusPago())
        {
            case PENDIENTE_X_ACEPTAR:
                set_estatusTXT("Pendiente por aceptar");
                holder._tvEstatusPago.setTextColor(get_ctx().getResources().getColor(R.color.colorAmarilloMoreLight));
                break;
            case PENDIENTE_X_PAGAR:
                set_estatusTXT("Pendiente por pagar");
                holder._tvEstatusPago.setTextColor(get_ctx().getResources().getColor(R.color.colorAmarilloMoreLight));
                break;
            case PAGADO:
                set_estatusTXT("Pagado");
                holder._tvEstatusPago.setTextColor(get_ctx().getResources().getColor(R.color.colorVerdeBootstrap));
                holder._tvPagoTxt.setText(get_ctx().getResources().getString(R.string.pagado));
                break;
            case ELIMINADO:
                set_estatusTXT("Eliminado");
                holder._tvEstatusPago.setTextColor(get_ctx().getResources().getColor(R.color.colorRojoSecundario));
                break;
            default:set_estatusTXT("-");


        }
        holder._tvConcepto.setText(data.get_vcConceptoPago());
        holder._tvEstatusPago.setText(get_estatusTXT());
        // The date is stored as an epoch value and formatted into text by UtilsMaster.
        holder._tvFechaPago.setText(new UtilsMaster().convertEpochToDate(data.get_dtPago()));
        // The total is concatenated in its default string form, with no rounding and no thousands
        // separators.
        holder._tvFCostoTotal.setText("$" + data.get_fTotal());


        // These assignments only record the row bound last; each click handler sets them again
        // from its own row before use.
        _idTecnicoCuentasxPagar = data.get_idTecnicoCuentasxPagar();
        _idTecnico = data.get_idTecnico();

        // Requires both the paid status and a non-empty PDF path. Both branches set the visibility
        // and the listener, so a recycled holder never keeps the previous row's button or handler.
        if(data.get_iStatusPago() == PAGADO &&  !UtilsMaster.isEmptyString(data.get_vcPdfComprobantePago()))
        {
            set_vcVerComprobante(data.get_vcPdfComprobantePago());
            holder._btnVerComprobantePago.setVisibility(View.VISIBLE);
            holder._btnVerComprobantePago.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The fields hold the last bound row; take this row's receipt
                    set_vcVerComprobante(data.get_vcPdfComprobantePago());
                  // The viewer is made non-cancelable, so neither back presses nor taps outside
                  // the dialog close it.
                  PopupVisorWeb verComprobante = PopupVisorWeb.newInstance(get_vcVerComprobante(), false, "");
                    // The cast throws ClassCastException if the adapter was built with a Context
                    // that is not an AppCompatActivity.
                    verComprobante.show(((AppCompatActivity)get_ctx()).getSupportFragmentManager(),"VISOR");
                    verComprobante.setCancelable(false);
                }
            });
        }
        else
        {
            holder._btnVerComprobantePago.setVisibility(View.GONE);
            holder._btnVerComprobantePago.setOnClickListener(null);
        }

        // Only status 2 shows the two upload buttons. For example, status 3 or 4 hides them and
        // clears their listeners, so a recycled card cannot fire an upload for a row in another
        // state.
        if(data.get_iStatusPago() == PENDIENTE_X_ACEPTAR){
            holder._btnSubirFacturaXML.setVisibility(View.VISIBLE);
            holder._btnSubirFacturaPDF.setVisibility(View.VISIBLE);
            holder._btnSubirFacturaXML.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view) {
                            try
                            {
                                _idTecnicoCuentasxPagar = data.get_idTecnicoCuentasxPagar();
                                _idTecnico = data.get_idTecnico();
                                // The adapter only forwards the ids and ARCHIVO_XML; choosing and
                                // sending the file is left to the communicator.
                                _activityCommunicator.obtenerValoresEvidenciaFactura(_idTecnicoCuentasxPagar,_idTecnico,ARCHIVO_XML);
                            }
                            catch (ClassCastException e)
                            {
                                Log.i("ERRROR_BTNXML",e.getMessage());
                            }
                        }
                    }
            );
            holder._btnSubirFacturaPDF.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view) {
                            try
                            {
                                _idTecnicoCuentasxPagar = data.get_idTecnicoCuentasxPagar();
                                _idTecnico = data.get_idTecnico();
                                // The same as the XML handler, but with ARCHIVO_PDF as the file
                                // type.
                                _activityCommunicator.obtenerValoresEvidenciaFactura(_idTecnicoCuentasxPagar,_idTecnico,ARCHIVO_PDF);
                            }
                            catch (ClassCastException e)
                            {
                                Log.i("ERRROR_BTNPDF",e.getMessage());
                            }
                        }
                    }
            );
        }
        else
        {
            holder._btnSubirFacturaXML.setVisibility(View.GONE);
            holder._btnSubirFacturaPDF.setVisibility(View.GONE);
            holder._btnSubirFacturaXML.setOnClickListener(null);
            holder._btnSubirFacturaPDF.setOnClickListener(null);
        }
        // The card listener is set on every row, whatever its status.
        holder._cvDetalle.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Reads the row through the position captured when it was bound, not
                        // through data, so it sees whatever the list holds at that index when the
                        // tap happens.
                        _idTecnicoCuentasxPagar = _gestionPagosTecnico.get(position).get_idTecnicoCuentasxPagar();

                        // The popup receives this row's detail list and payable id. Unlike the
                        // receipt viewer, it can be dismissed with back or an outside tap.
                        PopupPagosTecnicoDetalle detalle = PopupPagosTecnicoDetalle.newInstance(_gestionPagosTecnico.get(position).get_gestionPagosDetalle(),_idTecnicoCuentasxPagar);
                        detalle.show(((AppCompatActivity)get_ctx()).getSupportFragmentManager(),"VISOR");
                        detalle.setCancelable(true);


                    }
                }
        );
    }

    public Context get_ctx() {
        return _ctx;
    }

    public void set_ctx(Context _ctx) {
        this._ctx = _ctx;
    }

    public String get_estatusTXT() {
        return _estatusTXT;
    }

    public void set_estatusTXT(String _estatusTXT) {
        this._estatusTXT = _estatusTXT;
    }

        /**
         * Follows the list size directly, so the list passed to the constructor must not be null.
         */
        @Override
        public int getItemCount() {
            return this._gestionPagosTecnico.size();
        }

    public String get_vcVerComprobante() {
        return _vcVerComprobante;
    }

    public void set_vcVerComprobante(String _vcVerComprobante) {
        this._vcVerComprobante = _vcVerComprobante;
    }

    /**
     * Implemented by whoever builds the adapter. Its arguments arrive as (payable id, technician
     * id, ARCHIVO_XML or ARCHIVO_PDF).
     */
    public interface ActivityCommunicatorEvidenciaFactura{
        void obtenerValoresEvidenciaFactura(int idTecnicoCuentasxPagar, int idtecnico, int tipoArchivo);
    }
}
