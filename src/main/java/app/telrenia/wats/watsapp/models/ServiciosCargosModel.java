/*
 * Carries one charge, an int id, extra text, a stock flag and a float price, set by the single
 * constructor and changed by setters without checks.
 */
package app.telrenia.wats.watsapp.models;

public class ServiciosCargosModel {
    private int _idCargo;
    private String _extra;
    private boolean _stock;
    /**
     * A float stores binary approximations, so values such as 0.1 are not exact and sums can drift
     * slightly.
     */
    private float _precio;

    public ServiciosCargosModel(int _idCargo, String _extra, boolean _stock, float _precio) {
        this._idCargo = _idCargo;
        this._extra = _extra;
        this._stock = _stock;
        this._precio = _precio;
    }

    public int get_idCargo() {
        return _idCargo;
    }

    public void set_idCargo(int _idCargo) {
        this._idCargo = _idCargo;
    }

    public String get_extra() {
        return _extra;
    }

    public void set_extra(String _extra) {
        this._extra = _extra;
    }

    public boolean is_stock() {
        return _stock;
    }

    public void set_stock(boolean _stock) {
        this._stock = _stock;
    }

    public float get_precio() {
        return _precio;
    }

    public void set_precio(float _precio) {
        this._precio = _precio;
    }
}
