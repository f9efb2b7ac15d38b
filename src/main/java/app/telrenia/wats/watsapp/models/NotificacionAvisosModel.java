/*
 * Represents one notification message for a technician, read from JSON through Gson, which maps
 * snake_case keys such as vc_mensaje and id_ticket onto its fields. It implements Serializable, so
 * instances can go through Java serialization, and every field is a String or an int. The single
 * constructor takes all nine values, and getters and setters expose each one.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificacionAvisosModel implements Serializable {

    @Expose
    @SerializedName("vc_titulo")
    private String _vcTitulo;

    @Expose
    @SerializedName("i_tipo_mensaje")
    private int _iTipoMensaje;

    @Expose
    @SerializedName("vc_mensaje")
    private String _vcMensaje;

    /**
     * The ticket id is a String, while the business and notification ids are ints.
     */
    @Expose
    @SerializedName("id_ticket")
    private String _idTicket;

    @Expose
    @SerializedName("id_negocio")
    private int _idNegocio;

    @Expose
    @SerializedName("id_notificacion_tecnico_mensajes")
    private int _idNotificacionTecnicoMensajes;

    /**
     * Held as an int, so a JSON value that is not an integer within int range makes Gson's parse
     * fail.
     */
    @Expose
    @SerializedName("dt_registro_mensaje")
    private int _dtRegistroMensaje;

    @Expose
    @SerializedName("i_interaccion")
    private int _iInteraccion;

    @Expose
    @SerializedName("i_status")
    private int _iStatus;

    /**
     * Arguments follow the field order. The last five parameters are all ints side by side, so
     * swapping two of them compiles unnoticed.
     */
    public NotificacionAvisosModel(String _vcTitulo, int _iTipoMensaje, String _vcMensaje, String _idTicket, int _idNegocio, int _idNotificacionTecnicoMensajes, int _dtRegistroMensaje, int _iInteraccion, int _iStatus) {
        this._vcTitulo = _vcTitulo;
        this._iTipoMensaje = _iTipoMensaje;
        this._vcMensaje = _vcMensaje;
        this._idTicket = _idTicket;
        this._idNegocio = _idNegocio;
        this._idNotificacionTecnicoMensajes = _idNotificacionTecnicoMensajes;
        this._dtRegistroMensaje = _dtRegistroMensaje;
        this._iInteraccion = _iInteraccion;
        this._iStatus = _iStatus;
    }

    public String get_vcTitulo() {
        return _vcTitulo;
    }

    public void set_vcTitulo(String _vcTitulo) {
        this._vcTitulo = _vcTitulo;
    }

    public int get_iTipoMensaje() {
        return _iTipoMensaje;
    }

    public void set_iTipoMensaje(int _iTipoMensaje) {
        this._iTipoMensaje = _iTipoMensaje;
    }

    public String get_vcMensaje() {
        return _vcMensaje;
    }

    public void set_vcMensaje(String _vcMensaje) {
        this._vcMensaje = _vcMensaje;
    }

    public String get_idTicket() {
        return _idTicket;
    }

    public void set_idTicket(String _idTicket) {
        this._idTicket = _idTicket;
    }

    public int get_idNegocio() {
        return _idNegocio;
    }

    public void set_idNegocio(int _idNegocio) {
        this._idNegocio = _idNegocio;
    }

    public int get_idNotificacionTecnicoMensajes() {
        return _idNotificacionTecnicoMensajes;
    }

    public void set_idNotificacionTecnicoMensajes(int _idNotificacionTecnicoMensajes) {
        this._idNotificacionTecnicoMensajes = _idNotificacionTecnicoMensajes;
    }

    public int get_dtRegistroMensaje() {
        return _dtRegistroMensaje;
    }

    public void set_dtRegistroMensaje(int _dtRegistroMensaje) {
        this._dtRegistroMensaje = _dtRegistroMensaje;
    }

    public int get_iInteraccion() {
        return _iInteraccion;
    }

    public void set_iInteraccion(int _iInteraccion) {
        this._iInteraccion = _iInteraccion;
    }

    /**
     * Status code exactly as delivered in i_status; callers decide what each value means.
     */
    public int get_iStatus() {
        return _iStatus;
    }

    public void set_iStatus(int _iStatus) {
        this._iStatus = _iStatus;
    }
}
