/*
 * Carries one assignment record between Java and JSON through Gson. Each field is bound to a
 * snake_case JSON key by @SerializedName and marked @Expose, and plain getters and setters read
 * and write it. No constructor is declared, so Java's default one runs the field initializers. Any
 * key missing from parsed JSON therefore keeps its 0 or empty-string default.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AsignacionModel {
    @Expose
    @SerializedName("id_wh_ticket")
    private int _idWHTicket = 0;
    @Expose
    @SerializedName("id_ticket_wh")
    private String _idTicketWH = "";
    @Expose
    @SerializedName("id_ticket")
    private int _idTicket = 0 ;
    @Expose
    @SerializedName("id_tecnico")
    private int _idTecnico = 0 ;
    /**
     * Start and end values are held as int, while the date fields of BitacoraModel are long, so a
     * value outside int range cannot be stored here.
     */
    @Expose
    @SerializedName("dt_fecha_inicio")
    private int _dtFechaInicio = 0;
    @Expose
    @SerializedName("dt_fecha_fin")
    private int _dtFechaFin = 0;
    @Expose
    @SerializedName("id_motivo")
    private int _idMotivo = 0 ;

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

    public int get_dtFechaInicio() {
        return _dtFechaInicio;
    }

    public void set_dtFechaInicio(int _dtFechaInicio) {
        this._dtFechaInicio = _dtFechaInicio;
    }

    public int get_dtFechaFin() {
        return _dtFechaFin;
    }

    public void set_dtFechaFin(int _dtFechaFin) {
        this._dtFechaFin = _dtFechaFin;
    }

    public int get_idMotivo() {
        return _idMotivo;
    }

    public void set_idMotivo(int _idMotivo) {
        this._idMotivo = _idMotivo;
    }
}
