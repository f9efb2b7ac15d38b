/*
 * Holds one included service item as seven text fields, all set together by the only constructor
 * and replaced one at a time by setters; toString renders all seven on one line.
 */
package app.telrenia.wats.watsapp.models;

public class ServicioIncluidoModel {
    /**
     * Quantity and price are Strings, so no numeric parsing or rounding happens here; values pass
     * through unchanged.
     */
    private String _titulo,_descripcion,_cantidad,_sku,_incluye,_noincluye,_precio;

    /**
     * Requires all seven values in this order; with no no-argument constructor, direct callers
     * must supply each one, null included.
     */
    public ServicioIncluidoModel(String _titulo, String _descripcion, String _cantidad, String _sku, String _incluye, String _noincluye, String _precio) {
        this._titulo = _titulo;
        this._descripcion = _descripcion;
        this._cantidad = _cantidad;
        this._sku = _sku;
        this._incluye = _incluye;
        this._noincluye = _noincluye;
        this._precio = _precio;
    }

    public String get_titulo() {
        return _titulo;
    }

    public void set_titulo(String _titulo) {
        this._titulo = _titulo;
    }

    public String get_descripcion() {
        return _descripcion;
    }

    public void set_descripcion(String _descripcion) {
        this._descripcion = _descripcion;
    }

    public String get_cantidad() {
        return _cantidad;
    }

    public void set_cantidad(String _cantidad) {
        this._cantidad = _cantidad;
    }

    public String get_sku() {
        return _sku;
    }

    public void set_sku(String _sku) {
        this._sku = _sku;
    }

    public String get_incluye() {
        return _incluye;
    }

    public void set_incluye(String _incluye) {
        this._incluye = _incluye;
    }

    public String get_noincluye() {
        return _noincluye;
    }

    public void set_noincluye(String _noincluye) {
        this._noincluye = _noincluye;
    }

    public String get_precio() {
        return _precio;
    }

    public void set_precio(String _precio) {
        this._precio = _precio;
    }

    @Override
    public String toString() {
        // Quotes each value in declaration order, e.g. title "Kit" gives
        // ServicioIncluidoModel{_titulo='Kit', ...}; a null field prints as 'null', which reads
        // the same as the text null.
        return "ServicioIncluidoModel{" +
                "_titulo='" + _titulo + '\'' +
                ", _descripcion='" + _descripcion + '\'' +
                ", _cantidad='" + _cantidad + '\'' +
                ", _sku='" + _sku + '\'' +
                ", _incluye='" + _incluye + '\'' +
                ", _noincluye='" + _noincluye + '\'' +
                ", _precio='" + _precio + '\'' +
                '}';
    }
}
