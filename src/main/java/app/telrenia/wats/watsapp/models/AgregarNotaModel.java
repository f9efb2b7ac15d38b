package app.telrenia.wats.watsapp.models;

/**
 * Holds one technician note. All six values, ids and date included, are Strings, so any number or
 * date formatting must happen before construction. Any field can change through its setter, and
 * nothing is validated or null-checked.
 */
public class AgregarNotaModel {

    private String _idLog;
    //Indica el nombre del servicio AgregarNota.

    private String _textoNota;
    //Indica la nota que va a guardar el técnico

    private String _fechaNota;
    //Indica la fecha en la que se agrega la nota

    private String _idTecnico;
    //Indica el id del tecnico

    private String _idTicket;
    //Indica el id del ticket que se le va a agregar la nota

    private String _vcNombreUsuario;
    //Indica el vcNombreUsuario del tecnico que va a agregar la nota

    public AgregarNotaModel(String _idLog, String _textoNota, String _fechaNota, String _idTecnico, String _idTicket, String _vcNombreUsuario) {
        this._idLog = _idLog;
        this._textoNota = _textoNota;
        this._fechaNota = _fechaNota;
        this._idTecnico = _idTecnico;
        this._idTicket = _idTicket;
        this._vcNombreUsuario = _vcNombreUsuario;
    }

    public String get_idLog() {
        return _idLog;
    }

    public void set_idLog(String _idLog) {
        this._idLog = _idLog;
    }

    public String get_textoNota() {
        return _textoNota;
    }

    public void set_textoNota(String _textoNota) {
        this._textoNota = _textoNota;
    }

    public String get_fechaNota() {
        return _fechaNota;
    }

    public void set_fechaNota(String _fechaNota) {
        this._fechaNota = _fechaNota;
    }

    public String get_idTecnico() {
        return _idTecnico;
    }

    public void set_idTecnico(String _idTecnico) {
        this._idTecnico = _idTecnico;
    }

    public String get_idTicket() {
        return _idTicket;
    }

    public void set_idTicket(String _idTicket) {
        this._idTicket = _idTicket;
    }

    public String get_vcNombreUsuario() {
        return _vcNombreUsuario;
    }

    public void set_vcNombreUsuario(String _vcNombreUsuario) {
        this._vcNombreUsuario = _vcNombreUsuario;
    }
}
