/*
 * Models a quote and its line items with one type: each CotizacionModel can hold a detalle list of
 * further CotizacionModel objects, so the same class serves as both header and row. One
 * constructor fills header values (ids, concept, total, ticket, status), and the other fills row
 * values (service, article, quantity, unit cost, total, _fGananciaTecnico, type). Gson can fill
 * any mix of fields from JSON. Fields have @SerializedName but no @Expose, so a Gson instance
 * built to require @Expose would skip all of them.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CotizacionModel {

    @SerializedName("id_ticket_cotizacion_detalle")
    private int _idTicketCotizacionDetalle;
    @SerializedName("id_ticket_cotizacion")
    private int _idTicketCotizacion;
    @SerializedName("id_servicio")
    private int _idServicio;
    @SerializedName("id_articulo")
    private int _idArticulo;
    @SerializedName("vc_concepto")
    private String _vcConcepto;
    @SerializedName("vc_incluye")
    private String _vcIncluye;
    /**
     * Quantity, unit cost and total are stored separately, and nothing here computes _fCostoTotal.
     * For example, a quantity of 2 at 150.0 shows a total of 300.0 only if whoever built the
     * object passed 300.0.
     */
    @SerializedName("f_cantidad")
    private float _fCantidad;
    @SerializedName("f_costo_unitario")
    private float _fCostoUnitario;
    @SerializedName("f_costo_total")
    private float _fCostoTotal;
    @SerializedName("f_ganancia_tecnico")
    private float _fGananciaTecnico;
    @SerializedName("id_ticket")
    private int _idTicket;
    /**
     * There are two status fields, _iStatus from i_status and _idStatus from id_status. Nothing
     * links them, so setting one leaves the other unchanged.
     */
    @SerializedName("i_status")
    private int _iStatus;
    /**
     * Recursive list: each element is another CotizacionModel and may carry its own detalle.
     * Neither constructor sets this list, and Gson leaves it null when the key is absent, so code
     * walking the tree must check for null at every level.
     */
    @SerializedName("detalle")
    private ArrayList<CotizacionModel> _cotizacionDetalle;
    @SerializedName("i_tipo")
    private int _iTipo;
    @SerializedName("id_status")
    private int _idStatus;
    @SerializedName("vc_folio")
    private String _vcFolio;

    /**
     * Gson uses this constructor when deserializing, so every key missing from the JSON leaves its
     * field at 0, 0.0f or null.
     */
    public CotizacionModel(){

    }

    /**
     * Header-style constructor: _idServicio, _idArticulo, _vcIncluye, quantity, unit cost,
     * _fGananciaTecnico, _iTipo, _idStatus, _vcFolio and detalle stay at 0 or null.
     */
    public CotizacionModel(int idTicketCotizacionDetalle, int idTicketCotizacion, String vcConcepto, float fCostoTotal, int idTicket, int iStatus){
        this._idTicketCotizacionDetalle = idTicketCotizacionDetalle;
        this._idTicketCotizacion = idTicketCotizacion;
        this._vcConcepto = vcConcepto;
        this._fCostoTotal = fCostoTotal;
        this._idTicket = idTicket;
        this._iStatus = iStatus;
    }

    /**
     * Row-style constructor: _idTicketCotizacion, _idTicket, _iStatus, _idStatus, _vcFolio and
     * detalle stay at 0 or null, so a row built here carries no link to its ticket until those
     * setters run.
     */
    public CotizacionModel(int idTicketCotizacionDetalle, int idServicio, int idArticulo, String vcConcepto,
                           String vcIncluye, float fCantidad, float fCostoUnitario, float fCostoTotal, float fGananciaTecnico, int iTipo){
        this._idTicketCotizacionDetalle = idTicketCotizacionDetalle;
        this._idServicio = idServicio;
        this._idArticulo = idArticulo;
        this._vcConcepto = vcConcepto;
        this._vcIncluye = vcIncluye;
        this._fCantidad = fCantidad;
        this._fCostoUnitario = fCostoUnitario;
        this._fCostoTotal = fCostoTotal;
        this._fGananciaTecnico = fGananciaTecnico;
        this._iTipo = iTipo;
    }

    public int get_idTicketCotizacionDetalle() {
        return _idTicketCotizacionDetalle;
    }

    public void set_idTicketCotizacionDetalle(int _idTicketCotizacionDetalle) {
        this._idTicketCotizacionDetalle = _idTicketCotizacionDetalle;
    }

    public int get_idTicketCotizacion() {
        return _idTicketCotizacion;
    }

    public void set_idTicketCotizacion(int _idTicketCotizacion) {
        this._idTicketCotizacion = _idTicketCotizacion;
    }

    public int get_idServicio() {
        return _idServicio;
    }

    public void set_idServicio(int _idServicio) {
        this._idServicio = _idServicio;
    }

    public int get_idArticulo() {
        return _idArticulo;
    }

    public void set_idArticulo(int _idArticulo) {
        this._idArticulo = _idArticulo;
    }

    public String get_vcConcepto() {
        return _vcConcepto;
    }

    public void set_vcConcepto(String _vcConcepto) {
        this._vcConcepto = _vcConcepto;
    }

    public String get_vcIncluye() {
        return _vcIncluye;
    }

    public void set_vcIncluye(String _vcIncluye) {
        this._vcIncluye = _vcIncluye;
    }

    public float get_fCantidad() {
        return _fCantidad;
    }

    public void set_fCantidad(float _fCantidad) {
        this._fCantidad = _fCantidad;
    }

    public float get_fCostoUnitario() {
        return _fCostoUnitario;
    }

    public void set_fCostoUnitario(float _fCostoUnitario) {
        this._fCostoUnitario = _fCostoUnitario;
    }

    public float get_fCostoTotal() {
        return _fCostoTotal;
    }

    public void set_fCostoTotal(float _fCostoTotal) {
        this._fCostoTotal = _fCostoTotal;
    }

    public float get_fGananciaTecnico() {
        return _fGananciaTecnico;
    }

    public void set_fGananciaTecnico(float _fGananciaTecnico) {
        this._fGananciaTecnico = _fGananciaTecnico;
    }

    public int get_idTicket() {
        return _idTicket;
    }

    public void set_idTicket(int _idTicket) {
        this._idTicket = _idTicket;
    }

    public int get_iStatus() {
        return _iStatus;
    }

    public void set_iStatus(int _iStatus) {
        this._iStatus = _iStatus;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * model's detalle directly.
     */
    public ArrayList<CotizacionModel> get_cotizacionDetalle() {
        return _cotizacionDetalle;
    }

    public void set_cotizacionDetalle(ArrayList<CotizacionModel> _cotizacionDetalle) {
        this._cotizacionDetalle = _cotizacionDetalle;
    }

    public int get_iTipo() {
        return _iTipo;
    }

    public void set_iTipo(int _iTipo) {
        this._iTipo = _iTipo;
    }

    public int get_idStatus() {
        return _idStatus;
    }

    public void set_idStatus(int _idStatus) {
        this._idStatus = _idStatus;
    }

    public String get_vcFolio() {
        return _vcFolio;
    }

    public void set_vcFolio(String _vcFolio) {
        this._vcFolio = _vcFolio;
    }
}
