/*
 * Holds ten text fields describing a product and its service: service, folio, model, brand,
 * service date, price and time, purchase date and place, and a second service value. There is no
 * explicit constructor, so instances start from the default one with every field already set to
 * "".
 */
package app.telrenia.wats.watsapp.models;

public class ProductoModel {

    /**
     * Each field starts as "", so a getter returns an empty string rather than null until a setter
     * assigns a value.
     */
    private String _txtServicio= "";
    private String _txtFolio= "";
    private String _txtModelo= "";
    private String _txtMarca= "";
    private String _txtFechaServicio= "";
    /**
     * The price is text like every other field, so nothing here parses, rounds or checks it.
     */
    private String _txtPrecioServicio= "";
    private String _txtHoraServicio= "";
    /**
     * The purchase date and the service date are plain strings, with no format enforced and no
     * ordering between them checked.
     */
    private String _txtFechaCompra= "";
    private String _txtLugarCompra= "";
    private String _txtServicioWH= "";

    public String get_txtServicio() {
        return _txtServicio;
    }

    public void set_txtServicio(String _txtServicio) {
        this._txtServicio = _txtServicio;
    }

    public String get_txtFolio() {
        return _txtFolio;
    }

    public void set_txtFolio(String _txtFolio) {
        this._txtFolio = _txtFolio;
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
        // The setters store whatever they receive; passing null replaces the "" default, and the
        // getter then returns null.
        this._txtServicioWH = _txtServicioWH;
    }
}
