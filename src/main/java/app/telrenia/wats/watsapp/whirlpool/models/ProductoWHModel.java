/*
 * Holds one product's service request details as plain mutable strings plus a numeric priority,
 * filled and read through paired getters and setters. Every field starts non-null, as empty text
 * or 0, so a fresh instance can be shown or concatenated before any setter runs. No annotations
 * are present, so nothing here maps fields to JSON keys.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

public class ProductoWHModel {

    private String _txtServicio = "";
    private String _txtFolio = "";
    /**
     * The numeric priority sits beside the text form in _txtPrioridad, and the class never derives
     * one from the other, so a caller that changes one must update the other itself.
     */
    private int _iPrioridad = 0;
    private String _txtPrioridad = "";
    private String _txtModelo = "";
    private String _txtMarca = "";
    /**
     * Date, price and time are kept as raw strings with no parsing or format check, so the getters
     * return whatever format the caller stored.
     */
    private String _txtFechaServicio = "";
    private String _txtPrecioServicio = "";
    private String _txtHoraServicio = "";
    private String _txtFechaCompra = "";
    private String _txtTipoPago = "";
    private String _txtLugarCompra = "";
    /**
     * This field is kept apart from _txtServicio, and neither setter touches the other field.
     */
    private String _txtServicioWH = "";

    public String get_txtServicio() {
        return _txtServicio;
    }

    public void set_txtServicio(String _txtServicio) {
        // Each setter stores its argument as given; passing null replaces the empty-string
        // default.
        this._txtServicio = _txtServicio;
    }

    public String get_txtFolio() {
        return _txtFolio;
    }

    public void set_txtFolio(String _txtFolio) {
        this._txtFolio = _txtFolio;
    }

    public int get_iPrioridad() {
        return _iPrioridad;
    }

    public void set_iPrioridad(int _iPrioridad) {
        this._iPrioridad = _iPrioridad;
    }

    public String get_txtPrioridad() {
        return _txtPrioridad;
    }

    public void set_txtPrioridad(String _txtPrioridad) {
        this._txtPrioridad = _txtPrioridad;
    }

    public String get_txtModelo() {
        return _txtModelo;
    }

    public void set_txtModelo(String _txtModelo) {
        this._txtModelo = _txtModelo;
    }

    public String get_txtMarca() {
        return _txtMarca;
    }

    public void set_txtMarca(String _txtMarca) {
        this._txtMarca = _txtMarca;
    }

    public String get_txtFechaServicio() {
        return _txtFechaServicio;
    }

    public void set_txtFechaServicio(String _txtFechaServicio) {
        this._txtFechaServicio = _txtFechaServicio;
    }

    public String get_txtPrecioServicio() {
        return _txtPrecioServicio;
    }

    public void set_txtPrecioServicio(String _txtPrecioServicio) {
        this._txtPrecioServicio = _txtPrecioServicio;
    }

    public String get_txtHoraServicio() {
        return _txtHoraServicio;
    }

    public void set_txtHoraServicio(String _txtHoraServicio) {
        this._txtHoraServicio = _txtHoraServicio;
    }

    public String get_txtFechaCompra() {
        return _txtFechaCompra;
    }

    public void set_txtFechaCompra(String _txtFechaCompra) {
        this._txtFechaCompra = _txtFechaCompra;
    }

    public String get_txtTipoPago() {
        return _txtTipoPago;
    }

    public void set_txtTipoPago(String _txtTipoPago) {
        this._txtTipoPago = _txtTipoPago;
    }

    public String get_txtLugarCompra() {
        return _txtLugarCompra;
    }

    public void set_txtLugarCompra(String _txtLugarCompra) {
        this._txtLugarCompra = _txtLugarCompra;
    }

    public String get_txtServicioWH() {
        return _txtServicioWH;
    }

    public void set_txtServicioWH(String _txtServicioWH) {
        this._txtServicioWH = _txtServicioWH;
    }
}
