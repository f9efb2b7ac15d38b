/*
 * Collects a ticket's resolution for Gson: ticket, business, technician and user ids, plus the
 * problem, cause, solution and technician notes as text, each bound to its JSON key. No
 * constructor is declared, so only the implicit no-argument one exists, and each field is set
 * through its setter or by Gson.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketResolucionModel {

    /**
     * With no initializers the ids start at 0 and the strings at null, so an unset string is left
     * out of the JSON by Gson unless Gson is set to serialize nulls.
     */
    @Expose
    @SerializedName("id_ticket")
    private int _idTicket;
    @Expose
    @SerializedName("id_negocio")
    private int _idNegocio;
    @Expose
    @SerializedName("id_tecnico")
    private int _idTecnico;
    @Expose
    @SerializedName("id_usuario")
    private int _idUsuario;
    @Expose
    @SerializedName("vc_problema")
    private String _vcProblema;
    /**
     * This field and its accessors getVc_causa and setVc_causa break the underscore-prefix naming
     * of the others, so callers must use those names; the JSON key vc_causa is unaffected.
     */
    @Expose
    @SerializedName("vc_causa")
    private String vc_causa;
    @Expose
    @SerializedName("txt_solucion")
    private String _txtSolucion;
    @Expose
    @SerializedName("txt_notas_tecnico")
    private String _txtNotasTecnico;

    public int get_idTicket() {
        return _idTicket;
    }

    public void set_idTicket(int _idTicket) {
        this._idTicket = _idTicket;
    }

    public int get_idNegocio() {
        return _idNegocio;
    }

    public void set_idNegocio(int _idNegocio) {
        this._idNegocio = _idNegocio;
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

    public String get_vcProblema() {
        return _vcProblema;
    }

    public void set_vcProblema(String _vcProblema) {
        this._vcProblema = _vcProblema;
    }

    public String getVc_causa() {
        return vc_causa;
    }

    public void setVc_causa(String vc_causa) {
        this.vc_causa = vc_causa;
    }

    public String get_txtSolucion() {
        return _txtSolucion;
    }

    public void set_txtSolucion(String _txtSolucion) {
        this._txtSolucion = _txtSolucion;
    }

    public String get_txtNotasTecnico() {
        return _txtNotasTecnico;
    }

    public void set_txtNotasTecnico(String _txtNotasTecnico) {
        this._txtNotasTecnico = _txtNotasTecnico;
    }


}
