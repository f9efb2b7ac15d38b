/*
 * Holds one priced extra-cost entry: a String category id and name, a concept, a unit, a
 * description and a float price, plus a quantity. The constructor sets every field except
 * _cantidad, so the quantity changes only through set_cantidad.
 */
package app.telrenia.wats.watsapp.models;

public class CostoExtraCategoriasModel {

    /**
     * The category id is a String rather than an int, so comparing ids needs equals(); == compares
     * object identity.
     */
    private String _idCategoria;
    private String _nombreCategoria;
    private String _concepto;
    private String _unidad;
    private String _descripcion;
    /**
     * Float price, so decimal amounts are approximate; for example, 0.1f multiplied by 3 does not
     * give exactly 0.3.
     */
    private float  _precio;
    /**
     * Quantity picked with the row's plus and minus buttons; it starts at 0.
     */
    private int _cantidad;

    public CostoExtraCategoriasModel(String _idCategoria, String _nombreCategoria, String _concepto, String _unidad,
                                     String _descripcion,float _precio) {
        this._idCategoria = _idCategoria;
        this._nombreCategoria = _nombreCategoria;
        this._concepto = _concepto;
        this._unidad = _unidad;
        this._descripcion = _descripcion;
        this._precio = _precio;
    }

    public String get_idCategoria() {
        return _idCategoria;
    }

    public void set_idCategoria(String _idCategoria) {
        this._idCategoria = _idCategoria;
    }

    public String get_nombreCategoria() {
        return _nombreCategoria;
    }

    public void set_nombreCategoria(String _nombreCategoria) {
        this._nombreCategoria = _nombreCategoria;
    }

    public String get_concepto() {
        return _concepto;
    }

    public void set_concepto(String _concepto) {
        this._concepto = _concepto;
    }

    public String get_unidad() {
        return _unidad;
    }

    public void set_unidad(String _unidad) {
        this._unidad = _unidad;
    }

    public String get_descripcion() {
        return _descripcion;
    }

    public void set_descripcion(String _descripcion) {
        this._descripcion = _descripcion;
    }

    public float get_precio() {
        return _precio;
    }

    public void set_precio(float _precio) {
        this._precio = _precio;
    }

    public int get_cantidad() {
        return _cantidad;
    }

    /**
     * No lower or upper bound is enforced; a caller that decrements past 0 stores a negative
     * quantity.
     */
    public void set_cantidad(int _cantidad) {
        this._cantidad = _cantidad;
    }
}
