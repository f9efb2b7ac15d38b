/*
 * Maps one technician notification message to and from JSON with Gson, using the snake_case keys
 * in the SerializedName annotations. It carries numeric ids for the message, ticket, technician
 * and business, a numeric registration field, a message text, a title, and int type and status
 * codes. Its one constructor sets all nine fields.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InboxNotificacionesTecnicoModel {

    /**
     * Although it appears above the field declarations, Java runs the field initializers before
     * this body, so the nine assignments here always replace the 0 and "" defaults.
     */
    public InboxNotificacionesTecnicoModel(int _idNotificacionTecnicoMensajes, int _idTicket, int _idTecnico, int _idNegocio, int _dtRegistroMensaje, String _vcMensaje, String _vcTitulo, int _iTipo, int _iStatus) {
        this._idNotificacionTecnicoMensajes = _idNotificacionTecnicoMensajes;
        this._idTicket = _idTicket;
        this._idTecnico = _idTecnico;
        this._idNegocio = _idNegocio;
        this._dtRegistroMensaje = _dtRegistroMensaje;
        this._vcMensaje = _vcMensaje;
        this._vcTitulo = _vcTitulo;
        this._iTipo = _iTipo;
        this._iStatus = _iStatus;
    }

    @SerializedName("id_notificacion_tecnico_mensajes")
    @Expose
    private int _idNotificacionTecnicoMensajes = 0;

    @SerializedName("id_ticket")
    @Expose
    private int _idTicket = 0;

    @SerializedName("id_tecnico")
    @Expose
    private int _idTecnico = 0;

    /**
     * Writing value = "id_negocio" means the same as the shorter form used on the other fields; no
     * alternate JSON keys are listed.
     */
    @SerializedName(value = "id_negocio")
    @Expose
    private int _idNegocio = 0;

    /**
     * Held as an int rather than a String or date type, so the JSON value under
     * dt_registro_mensaje must be a whole number within int range for Gson to read it.
     */
    @SerializedName("dt_registro_mensaje")
    @Expose
    private int _dtRegistroMensaje = 0;

    @SerializedName("vc_mensaje")
    @Expose
    private String _vcMensaje = "";

    @SerializedName("vc_titulo")
    @Expose
    private String _vcTitulo = "";

    /**
     * The type and status codes are kept as raw ints; nothing in this class limits their range.
     */
    @SerializedName("i_tipo")
    @Expose
    private int _iTipo = 0;

    @SerializedName("i_status")
    @Expose
    private int _iStatus = 0;

    public int get_idNotificacionTecnicoMensajes() {
        return _idNotificacionTecnicoMensajes;
    }

    public void set_idNotificacionTecnicoMensajes(int _idNotificacionTecnicoMensajes) {
        this._idNotificacionTecnicoMensajes = _idNotificacionTecnicoMensajes;
    }

    public int get_idTicket() {
        return _idTicket;
    }

    public void set_idTicket(int _idTicket) {
        this._idTicket = _idTicket;
    }

    public int get_idTecnico() {
        return _idTecnico;
    }

    public void set_idTecnico(int _idTecnico) {
        this._idTecnico = _idTecnico;
    }

    public int get_idNegocio() {
        return _idNegocio;
    }

    public void set_idNegocio(int _idNegocio) {
        this._idNegocio = _idNegocio;
    }

    public int get_dtRegistroMensaje() {
        return _dtRegistroMensaje;
    }

    public void sset_dtRegistroMensaje(int _dtRegistroMensaje) {
        this._dtRegistroMensaje = _dtRegistroMensaje;
    }

    public String get_vcMensaje() {
        return _vcMensaje;
    }

    public void set_vcMensaje(String _vcMensaje) {
        this._vcMensaje = _vcMensaje;
    }

    public String get_vcTitulo() {
        return _vcTitulo;
    }

    public void set_vcTitulo(String _vcTitulo) {
        this._vcTitulo = _vcTitulo;
    }

    public int get_iTipo() {
        return _iTipo;
    }

    public void set_iTipo(int _iTipo) {
        this._iTipo = _iTipo;
    }

    public int get_iStatus() {
        return _iStatus;
    }

    public void set_iStatus(int _iStatus) {
        this._iStatus = _iStatus;
    }
}
