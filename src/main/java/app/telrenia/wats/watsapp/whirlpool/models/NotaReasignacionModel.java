/*
 * Gathers ticket ids, a status and substatus pair, a reason with its own status pair, origin
 * values and technician ids in one Gson-mapped object. No constructor is declared, so the implicit
 * no-arg one runs the field initializers. A fresh or partly deserialized instance therefore holds
 * 0 in every int and "" in every string. Callers fill it with the set_ methods and read it back
 * with the get_ methods, and nothing here checks that the values agree with each other.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotaReasignacionModel {

    @Expose
    @SerializedName("id_ticket")
    private int _idTicket = 0;
    @Expose
    @SerializedName("id_wh_ticket")
    private int _idWHTicket = 0;
    @Expose
    @SerializedName("id_ticket_wh")
    private String _idTicketWH = "";
    @Expose
    @SerializedName("id_status_ticket")
    private int _idStatusTicket = 0;
    @Expose
    @SerializedName("id_substatus_ticket")
    private int _idSubstatusTicket = 0;
    /**
     * Mapped as int, so the JSON must give a whole number here; a value Gson cannot read as an int
     * fails the whole parse.
     */
    @Expose
    @SerializedName("dt_fecha_deseable")
    private int _fechaDeseable = 0;
    @Expose
    @SerializedName("comments")
    private String _comments = "";
    @Expose
    @SerializedName("id_motivo")
    private int _idMotivo = 0;
    @Expose
    @SerializedName("vc_motivo")
    private String _vcMotivo = "";
    /**
     * A second status/substatus pair, kept apart from the ticket's own pair above; the two are set
     * independently and nothing ties them together.
     */
    @Expose
    @SerializedName("id_status_ticket_motivo")
    private int _idStatusTicketMotivo = 0;
    @Expose
    @SerializedName("id_substatus_ticket_motivo")
    private int _idSubstatusTicketMotivo = 0;
    /**
     * Two separate origin values under different keys; both default to 0, which is also what a
     * missing key leaves.
     */
    @Expose
    @SerializedName("i_origen")
    private int _iOrigen = 0;
    @Expose
    @SerializedName("i_origen_nota")
    private int _iOrigenNota = 0;
    @Expose
    @SerializedName("id_tecnico")
    private int _idTecnico = 0;
    @Expose
    @SerializedName("id_tecnico_wh")
    private String _idTecnicoWH = "";
    @Expose
    @SerializedName("id_wh_ticket_posicion")
    private int _idWHTicketPosicion = 0;

    /**
     * Accessors are plain reads and writes with no checks. Setting a string to null replaces the
     * "" default, and by default Gson then omits that key when serializing.
     */
    public int get_idTicket() {
        return _idTicket;
    }

    public void set_idTicket(int _idTicket) {
        this._idTicket = _idTicket;
    }

    public int get_idWHTicket() {
        return _idWHTicket;
    }

    public void set_idWHTicket(int _idWHTicket) {
        this._idWHTicket = _idWHTicket;
    }

    public String get_idTicketWH() {
        return _idTicketWH;
    }

    public void set_idTicketWH(String _idTicketWH) {
        this._idTicketWH = _idTicketWH;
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

    public int get_fechaDeseable() {
        return _fechaDeseable;
    }

    public void set_fechaDeseable(int _fechaDeseable) {
        this._fechaDeseable = _fechaDeseable;
    }

    public String get_comments() {
        return _comments;
    }

    public void set_comments(String _comments) {
        this._comments = _comments;
    }

    public int get_idMotivo() {
        return _idMotivo;
    }

    public void set_idMotivo(int _idMotivo) {
        this._idMotivo = _idMotivo;
    }

    public String get_vcMotivo() {
        return _vcMotivo;
    }

    public void set_vcMotivo(String _vcMotivo) {
        this._vcMotivo = _vcMotivo;
    }

    public int get_idStatusTicketMotivo() {
        return _idStatusTicketMotivo;
    }

    public void set_idStatusTicketMotivo(int _idStatusTicketMotivo) {
        this._idStatusTicketMotivo = _idStatusTicketMotivo;
    }

    public int get_idSubstatusTicketMotivo() {
        return _idSubstatusTicketMotivo;
    }

    public void set_idSubstatusTicketMotivo(int _idSubstatusTicketMotivo) {
        this._idSubstatusTicketMotivo = _idSubstatusTicketMotivo;
    }

    public int get_iOrigen() {
        return _iOrigen;
    }

    public void set_iOrigen(int _iOrigen) {
        this._iOrigen = _iOrigen;
    }

    public int get_iOrigenNota() {
        return _iOrigenNota;
    }

    public void set_iOrigenNota(int _iOrigenNota) {
        this._iOrigenNota = _iOrigenNota;
    }

    public int get_idTecnico() {
        return _idTecnico;
    }

    public void set_idTecnico(int _idTecnico) {
        this._idTecnico = _idTecnico;
    }

    public String get_idTecnicoWH() {
        return _idTecnicoWH;
    }

    public void set_idTecnicoWH(String _idTecnicoWH) {
        this._idTecnicoWH = _idTecnicoWH;
    }

    public int get_idWHTicketPosicion() {
        return _idWHTicketPosicion;
    }

    public void set_idWHTicketPosicion(int _idWHTicketPosicion) {
        this._idWHTicketPosicion = _idWHTicketPosicion;
    }
}
