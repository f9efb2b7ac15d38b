/*
 * Pairs an integer id with a state name in a mutable holder; the only constructor requires both,
 * and neither value is checked or derived.
 */
package app.telrenia.wats.watsapp.models;

public class EstadosRepublicaModel {
    private int _id;
    private String _nombreEstado;

    public EstadosRepublicaModel(int _id, String _nombreEstado) {
        this._id = _id;
        this._nombreEstado = _nombreEstado;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String get_nombreEstado() {
        return _nombreEstado;
    }

    public void set_nombreEstado(String _nombreEstado) {
        this._nombreEstado = _nombreEstado;
    }
}
