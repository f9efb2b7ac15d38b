/*
 * Pairs a reason id with its text, both Strings, assigned by either constructor or the setters.
 */
package app.telrenia.wats.watsapp.models;

public class SpinnerMotivosModel {
    private String _idMotivo,_motivo;

    /**
     * Leaves both fields null until set.
     */
    public SpinnerMotivosModel() {
    }

    public SpinnerMotivosModel(String _idMotivo, String _motivo) {
        this._idMotivo = _idMotivo;
        this._motivo = _motivo;
    }

    public String get_idMotivo() {
        return _idMotivo;
    }

    public void set_idMotivo(String _idMotivo) {
        this._idMotivo = _idMotivo;
    }

    public String get_motivo() {
        return _motivo;
    }

    public void set_motivo(String _motivo) {
        this._motivo = _motivo;
    }
}
