/*
 * Holds seven string values for an event: id, type, title, date, time, place and image. All seven
 * are set together by the one constructor and can then be replaced one at a time through the
 * setters. toString prints every field.
 */
package app.telrenia.wats.watsapp.models;

public class CursosCapacitacionesModel {

    private String _idEvento;
    private String _tipoEvento;
    private String _tituloEvento;
    private String _fechaEvento;
    private String _horaEvento;
    private String _lugarEvento;
    private String _imagenEvento;

    /**
     * There is no no-arg constructor, so every value must be supplied up front. Nulls and empty
     * strings are accepted as they are, and date and time stay unparsed strings.
     */
    public CursosCapacitacionesModel(String _idEvento, String _tipoEvento, String _tituloEvento, String _fechaEvento, String _horaEvento, String _lugarEvento, String _imagenEvento) {
        this._idEvento = _idEvento;
        this._tipoEvento = _tipoEvento;
        this._tituloEvento = _tituloEvento;
        this._fechaEvento = _fechaEvento;
        this._horaEvento = _horaEvento;
        this._lugarEvento = _lugarEvento;
        this._imagenEvento = _imagenEvento;
    }

    public String get_idEvento() {
        return _idEvento;
    }

    public void set_idEvento(String _idEvento) {
        this._idEvento = _idEvento;
    }

    public String get_tipoEvento() {
        return _tipoEvento;
    }

    public void set_tipoEvento(String _tipoEvento) {
        this._tipoEvento = _tipoEvento;
    }

    public String get_tituloEvento() {
        return _tituloEvento;
    }

    public void set_tituloEvento(String _tituloEvento) {
        this._tituloEvento = _tituloEvento;
    }

    public String get_fechaEvento() {
        return _fechaEvento;
    }

    public void set_fechaEvento(String _fechaEvento) {
        this._fechaEvento = _fechaEvento;
    }

    public String get_horaEvento() {
        return _horaEvento;
    }

    public void set_horaEvento(String _horaEvento) {
        this._horaEvento = _horaEvento;
    }

    public String get_lugarEvento() {
        return _lugarEvento;
    }

    public void set_lugarEvento(String _lugarEvento) {
        this._lugarEvento = _lugarEvento;
    }

    public String get_imagenEvento() {
        return _imagenEvento;
    }

    public void set_imagenEvento(String _imagenEvento) {
        this._imagenEvento = _imagenEvento;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null prints as the word null. An instance
        // built with id "7" and a null image gives a string starting
        // CursosCapacitacionesModel{_idEvento='7' and containing _imagenEvento='null'.
        return "CursosCapacitacionesModel{" +
                "_idEvento='" + _idEvento + '\'' +
                ", _tipoEvento='" + _tipoEvento + '\'' +
                ", _tituloEvento='" + _tituloEvento + '\'' +
                ", _fechaEvento='" + _fechaEvento + '\'' +
                ", _horaEvento='" + _horaEvento + '\'' +
                ", _lugarEvento='" + _lugarEvento + '\'' +
                ", _imagenEvento='" + _imagenEvento + '\'' +
                '}';
    }
}
