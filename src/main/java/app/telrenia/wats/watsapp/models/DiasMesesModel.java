/*
 * Pairs a month's text label with its number and a day count in a small mutable holder; the only
 * constructor needs all three values, and nothing checks that the number or the count fall in any
 * range.
 */
package app.telrenia.wats.watsapp.models;

public class DiasMesesModel {
    private String _mesTxt;
    private int _mes;
    private int _dias;

    public DiasMesesModel(String _mesTxt, int _mes, int _dias) {
        this._mesTxt = _mesTxt;
        this._mes = _mes;
        this._dias = _dias;
    }

    public String get_mesTxt() {
        return _mesTxt;
    }

    public void set_mesTxt(String _mesTxt) {
        this._mesTxt = _mesTxt;
    }

    public int get_mes() {
        return _mes;
    }

    public void set_mes(int _mes) {
        this._mes = _mes;
    }

    public int get_dias() {
        return _dias;
    }

    public void set_dias(int _dias) {
        this._dias = _dias;
    }
}
