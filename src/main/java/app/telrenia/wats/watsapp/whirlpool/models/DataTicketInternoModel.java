/*
 * Links a local ticket to its internal WH ticket: four ids map to JSON keys through Gson, while an
 * external folio and a customer product object are kept unannotated. A no-argument constructor
 * exists, so Gson uses it and the field initializers apply. _idTicketInternoWH and the two
 * unannotated fields start null.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataTicketInternoModel {

    @SerializedName("id_wh_ticket_interno")
    @Expose
    private int _idWHTicketInterno = 0;

    @SerializedName("id_ticket_interno_wh")
    @Expose
    private String _idTicketInternoWH;

    @SerializedName("id_ticket")
    @Expose
    private int _idTicket = 0;

    @SerializedName("id_wh_ticket")
    @Expose
    private int _idWHTicket = 0;

    private String _folioExterno;

    private ClienteArticuloModel _productoCliente;

    public DataTicketInternoModel(){

    }

    /**
     * Sets only the two integer WH ids; _idTicket stays 0, and the string id, folio and product
     * stay null until their setters run.
     */
    public DataTicketInternoModel(int idWHTicketInterno, int idWHTicket) {
        this._idWHTicketInterno = idWHTicketInterno;
        this._idWHTicket = idWHTicket;
    }

    public int get_idWHTicketInterno() {
        return _idWHTicketInterno;
    }

    public void set_idWHTicketInterno(int _idWHTicketInterno) {
        this._idWHTicketInterno = _idWHTicketInterno;
    }

    public int get_idWHTicket() {
        return _idWHTicket;
    }

    public void set_idWHTicket(int _idWHTicket) {
        this._idWHTicket = _idWHTicket;
    }

    public int get_idTicket() {
        return _idTicket;
    }

    public void set_idTicket(int _idTicket) {
        this._idTicket = _idTicket;
    }

    /**
     * Stores the given reference as is, so later changes to that object show through
     * get_productoCliente.
     */
    public void set_productoCliente(ClienteArticuloModel productoCliente) {
        _productoCliente = productoCliente;
    }

    public ClienteArticuloModel get_productoCliente() {
        return _productoCliente;
    }

    public String get_idTicketInternoWH() {
        return _idTicketInternoWH;
    }

    public void set_idTicketInternoWH(String _idTicketInternoWH) {
        this._idTicketInternoWH = _idTicketInternoWH;
    }


    public String get_folioExterno() {
        return _folioExterno;
    }

    public void set_folioExterno(String _folioExterno) {
        this._folioExterno = _folioExterno;
    }
}
