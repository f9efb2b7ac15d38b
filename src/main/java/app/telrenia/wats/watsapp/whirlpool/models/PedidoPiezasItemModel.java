/*
 * Holds one line of a parts order as a plain data object that Gson maps to and from JSON, with
 * each field bound to a snake_case key through @SerializedName. Numeric identifiers are ints,
 * while the external identifiers, division, status, quantity and total are all Strings, so any
 * arithmetic on quantity or total needs the caller to parse them first. Items are carried in the
 * piezas list of PedidoPiezasModel and use the same id_wh_pedido_pieza key as that model, which is
 * how a line can be matched back to its order.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PedidoPiezasItemModel {

    /**
     * Leaves every int at 0 and every String at null; Gson can use this no-argument constructor
     * when reading JSON, so a key missing from the input keeps that default.
     */
    public PedidoPiezasItemModel() {

    }

    /**
     * Copies all thirteen fields in parameter order with no checks; several String parameters sit
     * next to each other, so passing them in the wrong order still compiles but stores values
     * under the wrong JSON keys.
     */
    public PedidoPiezasItemModel(String _vcNombre, int _idWHPedidoPieza, int _idWHPedidoPiezaDetalle, int _idWHTicketPosicion, int _idTicketCotizacionDetalle, String _idPedidoPiezaDetalleWH, String _idPedidoPiezaDetalleGuidWH, int _idArticulo, String _idArticuloWH, String _idDivisionWH, String _idWHStatus, String _fCantidad, String _fTotal) {
        this._vcNombre = _vcNombre;
        this._idWHPedidoPieza = _idWHPedidoPieza;
        this._idWHPedidoPiezaDetalle = _idWHPedidoPiezaDetalle;
        this._idWHTicketPosicion = _idWHTicketPosicion;
        this._idTicketCotizacionDetalle = _idTicketCotizacionDetalle;
        this._idPedidoPiezaDetalleWH = _idPedidoPiezaDetalleWH;
        this._idPedidoPiezaDetalleGuidWH = _idPedidoPiezaDetalleGuidWH;
        this._idArticulo = _idArticulo;
        this._idArticuloWH = _idArticuloWH;
        this._idDivisionWH = _idDivisionWH;
        this._idWHStatus = _idWHStatus;
        this._fCantidad = _fCantidad;
        this._fTotal = _fTotal;
    }

    @Expose
    @SerializedName("vc_nombre")
    private String _vcNombre;
    @Expose
    @SerializedName("id_wh_pedido_pieza")
    private int _idWHPedidoPieza;
    @Expose
    @SerializedName("id_wh_pedido_pieza_detalle")
    private int _idWHPedidoPiezaDetalle;
    @Expose
    @SerializedName("id_wh_ticket_posicion")
    private int _idWHTicketPosicion;
    @Expose
    @SerializedName("id_ticket_cotizacion_detalle")
    private int _idTicketCotizacionDetalle;
    @Expose
    @SerializedName("id_pedido_pieza_detalle_wh")
    private String _idPedidoPiezaDetalleWH;
    @Expose
    @SerializedName("id_pedido_pieza_detalle_guid_wh")
    private String _idPedidoPiezaDetalleGuidWH;
    @Expose
    @SerializedName("id_articulo")
    private int _idArticulo;
    @Expose
    @SerializedName("id_articulo_wh")
    private String _idArticuloWH;
    @Expose
    @SerializedName("id_division_wh")
    private String _idDivisionWH;
    @Expose
    @SerializedName("id_wh_status")
    private String _idWHStatus;
    /**
     * Quantity is a String, not a number; Gson's String adapter also accepts a JSON number here
     * and keeps its text, so callers must parse it before comparing or summing.
     */
    @Expose
    @SerializedName("f_cantidad")
    private String _fCantidad;
    /**
     * Line total, also a String; nothing here derives it from the quantity, so the two can
     * disagree unless whoever sets them keeps them in step.
     */
    @Expose
    @SerializedName("f_total")
    private String _fTotal;

    /**
     * The accessors only read or replace the field with no validation, so null or empty values
     * pass through unchanged.
     */
    public String get_vcNombre() {
        return _vcNombre;
    }

    public void set_vcNombre(String _vcNombre) {
        this._vcNombre = _vcNombre;
    }

    public int get_idWHPedidoPieza() {
        return _idWHPedidoPieza;
    }

    public void set_idWHPedidoPieza(int _idWHPedidoPieza) {
        this._idWHPedidoPieza = _idWHPedidoPieza;
    }

    public int get_idWHPedidoPiezaDetalle() {
        return _idWHPedidoPiezaDetalle;
    }

    public void set_idWHPedidoPiezaDetalle(int _idWHPedidoPiezaDetalle) {
        this._idWHPedidoPiezaDetalle = _idWHPedidoPiezaDetalle;
    }

    public int get_idWHTicketPosicion() {
        return _idWHTicketPosicion;
    }

    public void set_idWHTicketPosicion(int _idWHTicketPosicion) {
        this._idWHTicketPosicion = _idWHTicketPosicion;
    }

    public int get_idTicketCotizacionDetalle() {
        return _idTicketCotizacionDetalle;
    }

    public void set_idTicketCotizacionDetalle(int _idTicketCotizacionDetalle) {
        this._idTicketCotizacionDetalle = _idTicketCotizacionDetalle;
    }

    public String get_idPedidoPiezaDetalleWH() {
        return _idPedidoPiezaDetalleWH;
    }

    public void set_idPedidoPiezaDetalleWH(String _idPedidoPiezaDetalleWH) {
        this._idPedidoPiezaDetalleWH = _idPedidoPiezaDetalleWH;
    }

    public String get_idPedidoPiezaDetalleGuidWH() {
        return _idPedidoPiezaDetalleGuidWH;
    }

    public void set_idPedidoPiezaDetalleGuidWH(String _idPedidoPiezaDetalleGuidWH) {
        this._idPedidoPiezaDetalleGuidWH = _idPedidoPiezaDetalleGuidWH;
    }

    public int get_idArticulo() {
        return _idArticulo;
    }

    public void set_idArticulo(int _idArticulo) {
        this._idArticulo = _idArticulo;
    }

    public String get_idArticuloWH() {
        return _idArticuloWH;
    }

    public void set_idArticuloWH(String _idArticuloWH) {
        this._idArticuloWH = _idArticuloWH;
    }

    public String get_idDivisionWH() {
        return _idDivisionWH;
    }

    public void set_idDivisionWH(String _idDivisionWH) {
        this._idDivisionWH = _idDivisionWH;
    }

    public String get_idWHStatus() {
        return _idWHStatus;
    }

    public void set_idWHStatus(String _idWHStatus) {
        this._idWHStatus = _idWHStatus;
    }

    public String get_fCantidad() {
        return _fCantidad;
    }

    public void set_fCantidad(String _fCantidad) {
        this._fCantidad = _fCantidad;
    }

    public String get_fTotal() {
        return _fTotal;
    }

    public void set_fTotal(String _fTotal) {
        this._fTotal = _fTotal;
    }
}
