/*
 * Gathers the control data of a ticket: local ids, status and substatus, the paired WH ticket ids
 * and codes, product line, article, model, serial number and subject, each mapped by Gson to a
 * snake_case key. Three members have no annotations and serve only in memory: a description, a
 * flag marking that the internal ticket is modified, and a folio. The class declares no
 * constructor, so Java supplies a default one and Gson runs the field initializers. Keys missing
 * from the JSON therefore keep 0, false or empty-string defaults rather than null.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fields are package-private, so classes in this package can read and write them without the
 * getters and setters.
 */
public class DataTicketInternoDatosControl {
    @SerializedName("id_ticket")
    @Expose
    int _idTicket = 0;

    @SerializedName("id_status")
    @Expose
    int _idStatus = 0;

    @SerializedName("id_substatus")
    @Expose
    int _idSubstatus = 0;

    /**
     * Integer WH ticket id, distinct from the string _idTicketWH read from id_ticket_wh.
     */
    @SerializedName("id_wh_ticket")
    @Expose
    int _idWHTicket = 0;

    @SerializedName("id_ticket_wh")
    @Expose
    String _idTicketWH = "";

    @SerializedName("id_tipo_codigo_wh")
    @Expose
    String _idTipoCodigoWH = "";

    /**
     * Product line appears twice: as an integer id here and as a string code in the next field,
     * read from distinct keys.
     */
    @SerializedName("id_linea_producto")
    @Expose
    int _idLineaProducto = 0;

    @SerializedName("id_linea_producto_wh")
    @Expose
    String _idLineaProductoWH = "";

    @SerializedName("id_status_wh")
    @Expose
    String _idStatusWH = "";

    @SerializedName("id_articulo_wh")
    @Expose
    String _idArticuloWH = "";

    @SerializedName("vc_modelo")
    @Expose
    String _vcModelo = "";

    @SerializedName("vc_numero_serie")
    @Expose
    String _vcNumeroSerie = "";

    String _vcDescripcion = "";

    @SerializedName("vc_asunto")
    @Expose
    String _vcAsunto = "";

    /**
     * Flag kept only in memory and false until set; it is read through is_modificaTicketInterno,
     * in the boolean getter style.
     */
    boolean _modificaTicketInterno = false;

    /**
     * Unannotated folio, empty until set_folio is called.
     */
    String _folio = "";

    public int get_idTicket() {
        return _idTicket;
    }

    public void set_idTicket(int _idTicket) {
        this._idTicket = _idTicket;
    }

    public int get_idStatus() {
        return _idStatus;
    }

    public void set_idStatus(int _idStatus) {
        this._idStatus = _idStatus;
    }

    public int get_idSubstatus() {
        return _idSubstatus;
    }

    public void set_idSubstatus(int _idSubstatus) {
        this._idSubstatus = _idSubstatus;
    }

    public int get_idWHTicket() {
        return _idWHTicket;
    }

    public void set_idWHTicket(int _idWHTicket) {
        this._idWHTicket = _idWHTicket;
    }

    public String get_idTicketWH() {
        return _idTicketWH;
    }

    public void set_idTicketWH(String _idTicketWH) {
        this._idTicketWH = _idTicketWH;
    }

    public String get_idTipoCodigoWH() {
        return _idTipoCodigoWH;
    }

    public void set_idTipoCodigoWH(String _idTipoCodigoWH) {
        this._idTipoCodigoWH = _idTipoCodigoWH;
    }

    public int get_idLineaProducto() {
        return _idLineaProducto;
    }

    public void set_idLineaProducto(int _idLineaProducto) {
        this._idLineaProducto = _idLineaProducto;
    }

    public String get_idLineaProductoWH() {
        return _idLineaProductoWH;
    }

    public void set_idLineaProductoWH(String _idLineaProductoWH) {
        this._idLineaProductoWH = _idLineaProductoWH;
    }

    public String get_idStatusWH() {
        return _idStatusWH;
    }

    public void set_idStatusWH(String _idStatusWH) {
        this._idStatusWH = _idStatusWH;
    }

    public String get_idArticuloWH() {
        return _idArticuloWH;
    }

    public void set_idArticuloWH(String _idArticuloWH) {
        this._idArticuloWH = _idArticuloWH;
    }

    public String get_vcModelo() {
        return _vcModelo;
    }

    public void set_vcModelo(String _vcModelo) {
        this._vcModelo = _vcModelo;
    }

    public String get_vcNumeroSerie() {
        return _vcNumeroSerie;
    }

    public void set_vcNumeroSerie(String _vcNumeroSerie) {
        this._vcNumeroSerie = _vcNumeroSerie;
    }

    public boolean is_modificaTicketInterno() {
        return _modificaTicketInterno;
    }

    public void set_modificaTicketInterno(boolean _modificaTicketInterno) {
        this._modificaTicketInterno = _modificaTicketInterno;
    }

    public void set_vcDescripcion(String _vcDescripcion) {
        this._vcDescripcion = _vcDescripcion;
    }

    public String get_vcDescripcion() {
        return _vcDescripcion;
    }

    public void set_vcAsunto(String _vcAsunto) {
        this._vcAsunto = _vcAsunto;
    }

    public String get_vcAsunto() {
        return _vcAsunto;
    }

    public String get_folio() {
        return _folio;
    }

    public void set_folio(String _folio) {
        this._folio = _folio;
    }
}
