/*
 * Represents one log entry tied to a ticket, bound to JSON keys by Gson's @SerializedName with
 * every field marked @Expose. Four constructors cover progressively fuller records: empty, then a
 * three-field form with registration time, description and user name. A nine-field form adds the
 * identifiers, and a ten-field form also sets the update time. Timestamps and the numeric log
 * identifier are long, while the WH identifiers are strings. Any field not passed to the chosen
 * constructor stays 0 or null.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BitacoraModel {
    @Expose
    @SerializedName("id_wh_log_ticket")
    private int _idWHLogTicket;
    /**
     * The log identifier is long while _idWHLogTicket above it is int, so moving a value from this
     * field into that one needs a narrowing cast.
     */
    @Expose
    @SerializedName("id_log_ticket")
    private long _idLogTicket;
    @Expose
    @SerializedName("id_log_ticket_wh")
    private String _idLogTicketWH;
    @Expose
    @SerializedName("id_log_ticket_guid_wh")
    private String _idLogTicketGuidWH;
    @Expose
    @SerializedName("id_ticket_wh")
    private String _idTicketWH;
    @Expose
    @SerializedName("id_tipo_codigo_wh")
    private String _idTipoCodigoWH;
    @Expose
    @SerializedName("dt_actualizacion")
    private long _dtActualizacion;
    @Expose
    @SerializedName("dt_registro")
    private long _dtRegistro;
    @Expose
    @SerializedName("vc_descripcion_log_ticket")
    private String _vcDescripcionLogTicket;
    @Expose
    @SerializedName("vc_nombre_usuario")
    private String _vcNombreUsuario;

    /**
     * Used for Gson and setter-based filling; all ids and times start at 0 and all strings at
     * null.
     */
    public BitacoraModel(){

    }

    /**
     * Only time, text and user are set; the identifier fields stay 0 or null and _dtActualizacion
     * stays 0, so this object is linked to no ticket until _idTicketWH is set.
     */
    public BitacoraModel(long dtRegistro, String vcDescripcionLogTicket, String vcNombreUsuario){
        this._dtRegistro = dtRegistro;
        this._vcDescripcionLogTicket = vcDescripcionLogTicket;
        this._vcNombreUsuario = vcNombreUsuario;
    }

    /**
     * Differs from the next constructor only by lacking dtActualizacion, which therefore stays 0.
     * Both take a long just before dtRegistro, so moving a call from one to the other shifts which
     * long lands in _dtRegistro: with ten arguments, the first long after idTipoCodigoWH is the
     * update time.
     */
    public BitacoraModel(int idWHLogTicket, long idLogTicket, String idLogTicketWH, String idLogTicketGuidWH, String idTicketWH, String idTipoCodigoWH, long dtRegistro, String vcDescripcionLogTicket, String vcNombreUsuario){
        this._idWHLogTicket = idWHLogTicket;
        this._idLogTicket = idLogTicket;
        this._idLogTicketWH = idLogTicketWH;
        this._idLogTicketGuidWH = idLogTicketGuidWH;
        this._idTicketWH = idTicketWH;
        this._idTipoCodigoWH = idTipoCodigoWH;
        this._dtRegistro = dtRegistro;
        this._vcDescripcionLogTicket = vcDescripcionLogTicket;
        this._vcNombreUsuario = vcNombreUsuario;
    }

    public BitacoraModel(int idWHLogTicket, long idLogTicket, String idLogTicketWH, String idLogTicketGuidWH, String idTicketWH, String idTipoCodigoWH, long dtActualizacion, long dtRegistro, String vcDescripcionLogTicket, String vcNombreUsuario){
        this._idWHLogTicket = idWHLogTicket;
        this._idLogTicket = idLogTicket;
        this._idLogTicketWH = idLogTicketWH;
        this._idLogTicketGuidWH = idLogTicketGuidWH;
        this._idTicketWH = idTicketWH;
        this._idTipoCodigoWH = idTipoCodigoWH;
        this._dtActualizacion = dtActualizacion;
        this._dtRegistro = dtRegistro;
        this._vcDescripcionLogTicket = vcDescripcionLogTicket;
        this._vcNombreUsuario = vcNombreUsuario;
    }

    public int get_idWHLogTicket() {
        return _idWHLogTicket;
    }

    public void set_idWHLogTicket(int _idWHLogTicket) {
        this._idWHLogTicket = _idWHLogTicket;
    }

    public long get_idLogTicket() {
        return _idLogTicket;
    }

    public void set_idLogTicket(long _idLogTicket) {
        this._idLogTicket = _idLogTicket;
    }

    public String get_idLogTicketWH() {
        return _idLogTicketWH;
    }

    public void set_idLogTicketWH(String _idLogTicketWH) {
        this._idLogTicketWH = _idLogTicketWH;
    }

    public String get_idLogTicketGuidWH() {
        return _idLogTicketGuidWH;
    }

    public void set_idLogTicketGuidWH(String _idLogTicketGuidWH) {
        this._idLogTicketGuidWH = _idLogTicketGuidWH;
    }

    public String get_idTicketWH() {
        return _idTicketWH;
    }

    public void set_idTicketWH(String _idTicketWH) {
        this._idTicketWH = _idTicketWH;
    }

    public String get_idTipoCodigoWH() {
        return _idTipoCodigoWH;
    }

    public void set_idTipoCodigoWH(String _idTipoCodigoWH) {
        this._idTipoCodigoWH = _idTipoCodigoWH;
    }

    public long get_dtActualizacion() {
        return _dtActualizacion;
    }

    public void set_dtActualizacion(long _dtActualizacion) {
        this._dtActualizacion = _dtActualizacion;
    }

    public long get_dtRegistro() {
        return _dtRegistro;
    }

    public void set_dtRegistro(long _dtRegistro) {
        this._dtRegistro = _dtRegistro;
    }

    public String get_vcDescripcionLogTicket() {
        return _vcDescripcionLogTicket;
    }

    public void set_vcDescripcionLogTicket(String _vcDescripcionLogTicket) {
        this._vcDescripcionLogTicket = _vcDescripcionLogTicket;
    }

    public String get_vcNombreUsuario() {
        return _vcNombreUsuario;
    }

    public void set_vcNombreUsuario(String _vcNombreUsuario) {
        this._vcNombreUsuario = _vcNombreUsuario;
    }
}
