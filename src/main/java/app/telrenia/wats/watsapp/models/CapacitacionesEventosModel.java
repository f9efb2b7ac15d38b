package app.telrenia.wats.watsapp.models;

/**
 * Fields are package-private, so other classes in models can read or write them without the
 * getters and setters. Dates and hours are kept as plain Strings and never parsed here.
 */
public class CapacitacionesEventosModel {

    //String que indica la fecha en la que se va a ser el evento
    String _fechaCapacitacionEvento;

    //String que indica el titulo del evento o capacitacion
    String _tituloCapacitacionEvento;

    //String que indica la ubicacion de donde se va a llevar a cabo el evento o capacitacion
    String _ubicacionCapacitacionEvento;

    //String que indica el id del evento que se le va a enviar a el WebService
    String _idCapacitacionEvento;

    //String que indica la hora en la que se mando la invitacion al especialista
    String _horaEnvio;

    //Boolean que indica si el especialista visualizo la invitacion a la capacitacion o evento
    Boolean _mensajeLeido;

    public CapacitacionesEventosModel(String _fechaCapacitacionEvento, String _tituloCapacitacionEvento, String _ubicacionCapacitacionEvento, String _idCapacitacionEvento, String _horaEnvio, Boolean _mensajeLeido) {
        this._fechaCapacitacionEvento = _fechaCapacitacionEvento;
        this._tituloCapacitacionEvento = _tituloCapacitacionEvento;
        this._ubicacionCapacitacionEvento = _ubicacionCapacitacionEvento;
        this._idCapacitacionEvento = _idCapacitacionEvento;
        this._horaEnvio = _horaEnvio;
        this._mensajeLeido = _mensajeLeido;
    }

    public String get_fechaCapacitacionEvento() {
        return _fechaCapacitacionEvento;
    }

    public void set_fechaCapacitacionEvento(String _fechaCapacitacionEvento) {
        this._fechaCapacitacionEvento = _fechaCapacitacionEvento;
    }

    public String get_tituloCapacitacionEvento() {
        return _tituloCapacitacionEvento;
    }

    public void set_tituloCapacitacionEvento(String _tituloCapacitacionEvento) {
        this._tituloCapacitacionEvento = _tituloCapacitacionEvento;
    }

    public String get_ubicacionCapacitacionEvento() {
        return _ubicacionCapacitacionEvento;
    }

    public void set_ubicacionCapacitacionEvento(String _ubicacionCapacitacionEvento) {
        this._ubicacionCapacitacionEvento = _ubicacionCapacitacionEvento;
    }

    public String get_idCapacitacionEvento() {
        return _idCapacitacionEvento;
    }

    public void set_idCapacitacionEvento(String _idCapacitacionEvento) {
        this._idCapacitacionEvento = _idCapacitacionEvento;
    }

    public String get_horaEnvio() {
        return _horaEnvio;
    }

    public void set_horaEnvio(String _horaEnvio) {
        this._horaEnvio = _horaEnvio;
    }

    /**
     * Returns the boxed Boolean as stored. It may be null, and using it directly in an if or with
     * ! then throws NullPointerException.
     */
    public Boolean get_mensajeLeido() {
        return _mensajeLeido;
    }

    public void set_mensajeLeido(Boolean _mensajeLeido) {
        this._mensajeLeido = _mensajeLeido;
    }

    /**
     * Prints every field, so a field added to the class should be added here too.
     */
    @Override
    public String toString() {
        return "CapacitacionesEventosModel{" +
                "_fechaCapacitacionEvento='" + _fechaCapacitacionEvento + '\'' +
                ", _tituloCapacitacionEvento='" + _tituloCapacitacionEvento + '\'' +
                ", _ubicacionCapacitacionEvento='" + _ubicacionCapacitacionEvento + '\'' +
                ", _idCapacitacionEvento='" + _idCapacitacionEvento + '\'' +
                ", _horaEnvio='" + _horaEnvio + '\'' +
                ", _mensajeLeido=" + _mensajeLeido +
                '}';
    }
}
