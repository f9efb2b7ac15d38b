/*
 * Describes a ticket note as Gson exchanges it in JSON: internal and external ticket ids, log ids,
 * status and substatus, technician and user ids, author, code type, comment text and origin.
 * Instances come either from Gson through the no-arg constructor or from the fourteen-argument
 * constructor. They are then read and changed field by field through get_/set_ pairs. No field has
 * an initializer, so the defaults are 0 for ints and null for strings.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotasModel {
    /**
     * None of these fields is initialized, so a key absent from the JSON leaves null in a string
     * field. A default Gson then leaves that key out when writing the object back.
     */
    @Expose
    @SerializedName("id_wh_ticket_interno")
    private int _idWHTicketInterno;
    @Expose
    @SerializedName("id_log_ticket_wh")
    private String _idLogTicketWH;
    @Expose
    @SerializedName("id_status_ticket")
    private int _idStatusTicket;
    @Expose
    @SerializedName("id_substatus_ticket")
    private int _idSubstatusTicket;
    @Expose
    @SerializedName("id_wh_ticket")
    private int _idWHTicket;
    @Expose
    @SerializedName("id_ticket")
    private int _idTicket;
    @Expose
    @SerializedName("id_ticket_wh")
    private String _idTicketWH;
    @Expose
    @SerializedName("id_tecnico")
    private int _idTecnico;
    @Expose
    @SerializedName("id_usuario")
    private int _idUsuario;
    @Expose
    @SerializedName("created_by")
    private String _createdBy;
    /**
     * Kept as a string, so any text the JSON holds passes through unparsed; Gson does not check
     * its form.
     */
    @Expose
    @SerializedName("id_log_ticket_guid_wh")
    private String _idLogTicketGuidWH;
    @Expose
    @SerializedName("id_tipo_codigo_wh")
    private String _idTipoCodigoWH;
    @Expose
    @SerializedName("comments")
    private String _comments;
    @Expose
    @SerializedName("i_origen")
    private int _iOrigen;

    /**
     * Gson uses this constructor when reading JSON, so fields not in the input keep the Java
     * defaults.
     */
    public NotasModel(){}

    /**
     * Takes its fourteen arguments in field order, and several neighbours share a type: the four
     * ints from _idStatusTicket to _idTicket and the four strings from _createdBy to _comments.
     * Swapped arguments still compile and land in the wrong fields.
     */
    public NotasModel(int _idWHTicketInterno, String _idLogTicketWH, int _idStatusTicket, int _idSubstatusTicket, int _idWHTicket, int _idTicket, String _idTicketWH, int _idTecnico, int _idUsuario, String _createdBy, String _idLogTicketGuidWH, String _idTipoCodigoWH, String _comments, int _iOrigen) {
        this._idWHTicketInterno = _idWHTicketInterno;
        this._idLogTicketWH = _idLogTicketWH;
        this._idStatusTicket = _idStatusTicket;
        this._idSubstatusTicket = _idSubstatusTicket;
        this._idWHTicket = _idWHTicket;
        this._idTicket = _idTicket;
        this._idTicketWH = _idTicketWH;
        this._idTecnico = _idTecnico;
        this._idUsuario = _idUsuario;
        this._createdBy = _createdBy;
        this._idLogTicketGuidWH = _idLogTicketGuidWH;
        this._idTipoCodigoWH = _idTipoCodigoWH;
        this._comments = _comments;
        this._iOrigen = _iOrigen;
    }

    public int get_idWHTicketInterno() {
        return _idWHTicketInterno;
    }

    public void set_idWHTicketInterno(int _idWHTicketInterno) {
        this._idWHTicketInterno = _idWHTicketInterno;
    }

    public String get_idLogTicketWH() {
        return _idLogTicketWH;
    }

    public void set_idLogTicketWH(String _idLogTicketWH) {
        this._idLogTicketWH = _idLogTicketWH;
    }

    public int get_idStatusTicket() {
        return _idStatusTicket;
    }

    public void set_idStatusTicket(int _idStatusTicket) {
        this._idStatusTicket = _idStatusTicket;
    }

    public int get_idSubstatusTicket() {
        return _idSubstatusTicket;
    }

    public void set_idSubstatusTicket(int _idSubstatusTicket) {
        this._idSubstatusTicket = _idSubstatusTicket;
    }

    public int get_idWHTicket() {
        return _idWHTicket;
    }

    public void set_idWHTicket(int _idWHTicket) {
        this._idWHTicket = _idWHTicket;
    }

    public int get_idTicket() {
        return _idTicket;
    }

    public void set_idTicket(int _idTicket) {
        this._idTicket = _idTicket;
    }

    public String get_idTicketWH() {
        return _idTicketWH;
    }

    public void set_idTicketWH(String _idTicketWH) {
        this._idTicketWH = _idTicketWH;
    }

    public int get_idTecnico() {
        return _idTecnico;
    }

    public void set_idTecnico(int _idTecnico) {
        this._idTecnico = _idTecnico;
    }

    public int get_idUsuario() {
        return _idUsuario;
    }

    public void set_idUsuario(int _idUsuario) {
        this._idUsuario = _idUsuario;
    }

    public String get_createdBy() {
        return _createdBy;
    }

    public void set_createdBy(String _createdBy) {
        this._createdBy = _createdBy;
    }

    public String get_idLogTicketGuidWH() {
        return _idLogTicketGuidWH;
    }

    public void set_idLogTicketGuidWH(String _idLogTicketGuidWH) {
        this._idLogTicketGuidWH = _idLogTicketGuidWH;
    }

    public String get_idTipoCodigoWH() {
        return _idTipoCodigoWH;
    }

    public void set_idTipoCodigoWH(String _idTipoCodigoWH) {
        this._idTipoCodigoWH = _idTipoCodigoWH;
    }

    /**
     * Comment text is stored as given; no trimming, length limit or null check happens here.
     */
    public String get_comments() {
        return _comments;
    }

    public void set_comments(String _comments) {
        this._comments = _comments;
    }

    public int get_iOrigen() {
        return _iOrigen;
    }

    public void set_iOrigen(int _iOrigen) {
        this._iOrigen = _iOrigen;
    }
}
