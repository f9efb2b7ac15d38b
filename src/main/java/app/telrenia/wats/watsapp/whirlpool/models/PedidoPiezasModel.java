/*
 * Models a parts order as a Gson-mapped data object: ticket and technician identifiers, external
 * WH identifiers and state codes, description, type, total and the list of PedidoPiezasItemModel
 * lines under the piezas key. Three constructors each fill a different subset of fields and rely
 * on the field initializers for the rest, so the constructor a caller picks decides which defaults
 * reach the JSON. The estado fields start as empty strings and the item list as an empty list,
 * while the two status ints carry no Gson annotations. All accessors read or replace fields
 * directly, with no validation or copying.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PedidoPiezasModel {

    /**
     * Gson can build instances through this no-argument constructor, so the field initializers
     * below still run: a payload without piezas yields an empty list rather than null, and missing
     * estado keys read as empty strings.
     */
    public PedidoPiezasModel() {

    }

    /**
     * Fills six fields; the other three estado strings keep their empty-string defaults, every
     * other String stays null, the remaining ints stay 0 and piezas stays an empty list.
     */
    public PedidoPiezasModel(int _idWHPedidoPieza, String _txtDescripcion, int _iTipo, int _dtRegistro , String _idExternoWH, String _idEstadoAprobacionWH) {
        this._idWHPedidoPieza = _idWHPedidoPieza;
        this._txtDescripcion = _txtDescripcion;
        this._iTipo = _iTipo;
        this._dtRegistro = _dtRegistro;
        this._idExternoWH = _idExternoWH;
        this._idEstadoAprobacionWH = _idEstadoAprobacionWH;
    }

    /**
     * Extends the short form with all four estado codes, the WH order id and the two local status
     * ints; within this class, this constructor and the setters are the only code that gives
     * _idStatus and _idSubstatus a value other than 0. Ticket, technician, workshop, total and WH
     * status fields stay null or 0, and piezas stays empty.
     */
    public PedidoPiezasModel(int _idWHPedidoPieza, String _txtDescripcion, int _iTipo, int _dtRegistro , String _idExternoWH,
                             String _idEstadoDeterminacionPrecioWH, String _idEstadoCancelacionWH,
                             String _idEstadoAprobacionWH, String _idEstadoTransferenciaWH,
                             String _idPedidoPiezasWH, int _idStatus, int _idSubstatus) {
        this._idWHPedidoPieza = _idWHPedidoPieza;
        this._txtDescripcion = _txtDescripcion;
        this._iTipo = _iTipo;
        this._dtRegistro = _dtRegistro;
        this._idExternoWH = _idExternoWH;
        this._idEstadoDeterminacionPrecioWH = _idEstadoDeterminacionPrecioWH;
        this._idEstadoCancelacionWH = _idEstadoCancelacionWH;
        this._idEstadoAprobacionWH = _idEstadoAprobacionWH;
        this._idEstadoTransferenciaWH = _idEstadoTransferenciaWH;
        this._idPedidoPiezasWH = _idPedidoPiezasWH;
        this._idStatus = _idStatus;
        this._idSubstatus = _idSubstatus;
    }

    /**
     * Form that carries the order's lines: it stores the given list reference itself, so later
     * changes to that list show up in this model, and passing null leaves piezas null instead of
     * empty. It does not set dt_registro, which stays 0, nor any estado field or id_externo_wh,
     * which keep their empty-string defaults.
     */
    public PedidoPiezasModel(int _idWHPedidoPieza, String _idPedidoPiezasWH, String _idPedidoPiezasGuidWH, int _idWHTicketPosicion, int _idTicketCotizacion, int _idTecnico, String _idTecnicoWH, String _idTallerWH, String _idTallerDireccionWH, String _txtDescripcion, int _iTipo, String _fTotal, String _idWHStatus, ArrayList<PedidoPiezasItemModel> _piezas) {
        this._idWHPedidoPieza = _idWHPedidoPieza;
        this._idPedidoPiezasWH = _idPedidoPiezasWH;
        this._idPedidoPiezasGuidWH = _idPedidoPiezasGuidWH;
        this._idWHTicketPosicion = _idWHTicketPosicion;
        this._idTicketCotizacion = _idTicketCotizacion;
        this._idTecnico = _idTecnico;
        this._idTecnicoWH = _idTecnicoWH;
        this._idTallerWH = _idTallerWH;
        this._idTallerDireccionWH = _idTallerDireccionWH;
        this._txtDescripcion = _txtDescripcion;
        this._iTipo = _iTipo;
        this._fTotal = _fTotal;
        this._idWHStatus = _idWHStatus;
        this._piezas = _piezas;
    }

    @Expose
    @SerializedName("id_ticket")
    private int _idTicket;
    @Expose
    @SerializedName("id_wh_ticket")
    private int _idWHTicket;
    @Expose
    @SerializedName("id_ticket_wh")
    private String _idTicketWH;
    @Expose
    @SerializedName("id_ticket_guid_wh")
    private String _idTicketGuidWH;
    @Expose
    @SerializedName("id_wh_pedido_pieza")
    private int _idWHPedidoPieza;
    @Expose
    @SerializedName("id_pedido_piezas_wh")
    private String _idPedidoPiezasWH;
    @Expose
    @SerializedName("id_pedido_piezas_guid_wh")
    private String _idPedidoPiezasGuidWH;
    @Expose
    @SerializedName("id_wh_ticket_posicion")
    private int _idWHTicketPosicion;
    @Expose
    @SerializedName("id_ticket_cotizacion")
    private int _idTicketCotizacion;
    @Expose
    @SerializedName("id_tecnico")
    private int _idTecnico;
    @Expose
    @SerializedName("id_tecnico_wh")
    private String _idTecnicoWH;
    @Expose
    @SerializedName("id_taller_wh")
    private String _idTallerWH;
    @Expose
    @SerializedName("id_taller_direccion_wh")
    private String _idTallerDireccionWH;
    @Expose
    @SerializedName("txt_descripcion")
    private String _txtDescripcion;
    @Expose
    @SerializedName("i_tipo")
    private int _iTipo;
    @Expose
    @SerializedName("f_total")
    private String _fTotal;
    @Expose
    @SerializedName("id_wh_status")
    private String _idWHStatus;
    /**
     * Registration value held as an int; a missing key in the JSON leaves it at 0.
     */
    @Expose
    @SerializedName("dt_registro")
    private int _dtRegistro;
    /**
     * Initialized to an empty list so code that iterates the items does not meet null on a fresh
     * instance; only the third constructor or set_piezas can replace it, and either can store
     * null.
     */
    @Expose
    @SerializedName("piezas")
    private ArrayList<PedidoPiezasItemModel> _piezas = new ArrayList<>();

    // Campos *_wh y status
    @Expose
    @SerializedName("id_estado_determinacion_precio_wh")
    String _idEstadoDeterminacionPrecioWH = "";
    /**
     * These estado fields, like the one above, have no access modifier, so code in the same
     * package can read or assign them directly without the setters; they default to an empty
     * string rather than null.
     */
    @Expose
    @SerializedName("id_estado_transferencia_wh")
    String _idEstadoTransferenciaWH = "";
    /**
     * External identifier; only the first two constructors set it, otherwise it keeps its
     * empty-string default.
     */
    @Expose
    @SerializedName("id_externo_wh")
    private String _idExternoWH = "";
    @Expose
    @SerializedName("id_estado_aprobacion_wh")
    String _idEstadoAprobacionWH = "";
    @Expose
    @SerializedName("id_estado_cancelacion_wh")
    String _idEstadoCancelacionWH = "";
    private int _idStatus = 0;
    private int _idSubstatus = 0;

    public int get_idTicket() {
        return _idTicket;
    }

    public void set_idTicket(int _idTicket) {
        this._idTicket = _idTicket;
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

    public String get_idTicketGuidWH() {
        return _idTicketGuidWH;
    }

    public void set_idTicketGuidWH(String _idTicketGuidWH) {
        this._idTicketGuidWH = _idTicketGuidWH;
    }

    public int get_idWHPedidoPieza() {
        return _idWHPedidoPieza;
    }

    public void set_idWHPedidoPieza(int _idWHPedidoPieza) {
        this._idWHPedidoPieza = _idWHPedidoPieza;
    }

    public String get_idPedidoPiezasWH() {
        return _idPedidoPiezasWH;
    }

    public void set_idPedidoPiezasWH(String _idPedidoPiezasWH) {
        this._idPedidoPiezasWH = _idPedidoPiezasWH;
    }

    public String get_idPedidoPiezasGuidWH() {
        return _idPedidoPiezasGuidWH;
    }

    public void set_idPedidoPiezasGuidWH(String _idPedidoPiezasGuidWH) {
        this._idPedidoPiezasGuidWH = _idPedidoPiezasGuidWH;
    }

    public int get_idWHTicketPosicion() {
        return _idWHTicketPosicion;
    }

    public void set_idWHTicketPosicion(int _idWHTicketPosicion) {
        this._idWHTicketPosicion = _idWHTicketPosicion;
    }

    public int get_idTicketCotizacion() {
        return _idTicketCotizacion;
    }

    public void set_idTicketCotizacion(int _idTicketCotizacion) {
        this._idTicketCotizacion = _idTicketCotizacion;
    }

    public int get_idTecnico() {
        return _idTecnico;
    }

    public void set_idTecnico(int _idTecnico) {
        this._idTecnico = _idTecnico;
    }

    public String get_idTecnicoWH() {
        return _idTecnicoWH;
    }

    public void set_idTecnicoWH(String _idTecnicoWH) {
        this._idTecnicoWH = _idTecnicoWH;
    }

    public String get_idTallerWH() {
        return _idTallerWH;
    }

    public void set_idTallerWH(String _idTallerWH) {
        this._idTallerWH = _idTallerWH;
    }

    public String get_idTallerDireccionWH() {
        return _idTallerDireccionWH;
    }

    public void set_idTallerDireccionWH(String _idTallerDireccionWH) {
        this._idTallerDireccionWH = _idTallerDireccionWH;
    }

    public String get_txtDescripcion() {
        return _txtDescripcion;
    }

    public void set_txtDescripcion(String _txtDescripcion) {
        this._txtDescripcion = _txtDescripcion;
    }

    public int get_iTipo() {
        return _iTipo;
    }

    public void set_iTipo(int _iTipo) {
        this._iTipo = _iTipo;
    }

    public String get_fTotal() {
        return _fTotal;
    }

    public void set_fTotal(String _fTotal) {
        this._fTotal = _fTotal;
    }

    public String get_idWHStatus() {
        return _idWHStatus;
    }

    public void set_idWHStatus(String _idWHStatus) {
        this._idWHStatus = _idWHStatus;
    }

    public int get_dtRegistro() {
        return _dtRegistro;
    }

    public void set_dtRegistro(int _dtRegistro) {
        this._dtRegistro = _dtRegistro;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this order.
     */
    public ArrayList<PedidoPiezasItemModel> get_piezas() {
        return _piezas;
    }

    /**
     * Stores the caller's list reference as is; passing null makes later get_piezas calls return
     * null.
     */
    public void set_piezas(ArrayList<PedidoPiezasItemModel> _piezas) {
        this._piezas = _piezas;
    }

    public String get_idEstadoDeterminacionPrecioWH() {
        return _idEstadoDeterminacionPrecioWH;
    }

    public void set_idEstadoDeterminacionPrecioWH(String _idEstadoDeterminacionPrecioWH) {
        this._idEstadoDeterminacionPrecioWH = _idEstadoDeterminacionPrecioWH;
    }

    public String get_idEstadoTransferenciaWH() {
        return _idEstadoTransferenciaWH;
    }

    public void set_idEstadoTransferenciaWH(String _idEstadoTransferenciaWH) {
        this._idEstadoTransferenciaWH = _idEstadoTransferenciaWH;
    }

    public String get_idExternoWH() {
        return _idExternoWH;
    }

    public void set_idExternoWH(String _idExternoWH) {
        this._idExternoWH = _idExternoWH;
    }

    public String get_idEstadoAprobacionWH() {
        return _idEstadoAprobacionWH;
    }

    public void set_idEstadoAprobacionWH(String _idEstadoAprobacionWH) {
        this._idEstadoAprobacionWH = _idEstadoAprobacionWH;
    }

    public String get_idEstadoCancelacionWH() {
        return _idEstadoCancelacionWH;
    }

    public void set_idEstadoCancelacionWH(String _idEstadoCancelacionWH) {
        this._idEstadoCancelacionWH = _idEstadoCancelacionWH;
    }

    /**
     * Local status value, 0 unless set by the second constructor or these setters.
     */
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
}
