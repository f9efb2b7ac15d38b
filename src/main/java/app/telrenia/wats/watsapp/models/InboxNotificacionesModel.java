/*
 * Holds one inbox notification as seven strings and an int, all set at once by the single
 * constructor and readable and writable through getters and setters. The class has no JSON
 * annotations, and toString renders every field on one line.
 */
package app.telrenia.wats.watsapp.models;

public class InboxNotificacionesModel
{
    /**
     * The only non-String field; the constructor always sets it, and a setter can change it later.
     */
    private int _distintivoNotificacion;

    private String _tipoNotificacion;

    private String _imagenNotificacion;

    private String _remitenteNotificacion;

    private String _tituloNotificacion;

    private String _destinoNotificacion;

    private String _horaEnvio;

    private String _idTecnicoInbox;

    /**
     * The last parameter is named idTecnicoInbox without the leading underscore the others use,
     * but it is stored into _idTecnicoInbox like the rest. No argument is checked, so nulls are
     * kept as given.
     */
    public InboxNotificacionesModel(int _distintivoNotificacion, String _tipoNotificacion, String _imagenNotificacion, String _remitenteNotificacion, String _tituloNotificacion, String _destinoNotificacion, String _horaEnvio, String idTecnicoInbox) {
        this._distintivoNotificacion = _distintivoNotificacion;
        this._tipoNotificacion = _tipoNotificacion;
        this._imagenNotificacion = _imagenNotificacion;
        this._remitenteNotificacion = _remitenteNotificacion;
        this._tituloNotificacion = _tituloNotificacion;
        this._destinoNotificacion = _destinoNotificacion;
        this._horaEnvio = _horaEnvio;
        this._idTecnicoInbox = idTecnicoInbox;
    }

    public int get_distintivoNotificacion() {
        return _distintivoNotificacion;
    }

    public void set_distintivoNotificacion(int _distintivoNotificacion) {
        this._distintivoNotificacion = _distintivoNotificacion;
    }

    public String get_tipoNotificacion() {
        return _tipoNotificacion;
    }

    public void set_tipoNotificacion(String _tipoNotificacion) {
        this._tipoNotificacion = _tipoNotificacion;
    }

    public String get_imagenNotificacion() {
        return _imagenNotificacion;
    }

    public void set_imagenNotificacion(String _imagenNotificacion) {
        this._imagenNotificacion = _imagenNotificacion;
    }

    public String get_remitenteNotificacion() {
        return _remitenteNotificacion;
    }

    public void set_remitenteNotificacion(String _remitenteNotificacion) {
        this._remitenteNotificacion = _remitenteNotificacion;
    }

    public String get_tituloNotificacion() {
        return _tituloNotificacion;
    }

    public void set_tituloNotificacion(String _tituloNotificacion) {
        this._tituloNotificacion = _tituloNotificacion;
    }

    public String get_destinoNotificacion() {
        return _destinoNotificacion;
    }

    public void set_destinoNotificacion(String _destinoNotificacion) {
        this._destinoNotificacion = _destinoNotificacion;
    }

    public String get_horaEnvio() {
        return _horaEnvio;
    }

    public void set_horaEnvio(String _horaEnvio) {
        this._horaEnvio = _horaEnvio;
    }

    public String get_idTecnicoInbox() {
        return _idTecnicoInbox;
    }

    public void set_idTecnicoInbox(String _idTecnicoInbox) {
        this._idTecnicoInbox = _idTecnicoInbox;
    }

    /**
     * Joins the fields in declaration order, quoting each String in single quotes and leaving the
     * int bare; a null String prints as 'null'. For example, with distintivo 3, tipo "chat" and
     * all others null, the result starts InboxNotificacionesModel{_distintivoNotificacion=3,
     * _tipoNotificacion='chat', _imagenNotificacion='null' and ends with _idTecnicoInbox='null'}.
     */
    @Override
    public String toString() {
        return "InboxNotificacionesModel{" +
                "_distintivoNotificacion=" + _distintivoNotificacion +
                ", _tipoNotificacion='" + _tipoNotificacion + '\'' +
                ", _imagenNotificacion='" + _imagenNotificacion + '\'' +
                ", _remitenteNotificacion='" + _remitenteNotificacion + '\'' +
                ", _tituloNotificacion='" + _tituloNotificacion + '\'' +
                ", _destinoNotificacion='" + _destinoNotificacion + '\'' +
                ", _horaEnvio='" + _horaEnvio + '\'' +
                ", _idTecnicoInbox='" + _idTecnicoInbox + '\'' +
                '}';
    }
}
