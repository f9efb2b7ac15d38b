/*
 * Maps one ticket condition value from JSON via Gson, each field bound to the snake_case key in
 * its @SerializedName; the accessors read and replace fields without checks.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.SerializedName;

public class TicketCondicion {
    /**
     * No constructor is declared, so Gson or the setters fill fields, and any key missing from the
     * JSON leaves its field at 0 or null.
     */
    @SerializedName("id_ticket_negocio_condicion_valor")
    private int _idTicketNegocioCondicionValor;
    @SerializedName("id_tecnico")
    private int _idTecnico;
    @SerializedName("id_ticket")
    private int _idTicket;
    /**
     * Kept as text whatever it holds; callers parse it if they need a number.
     */
    @SerializedName("vc_valor")
    private String _vcValor;
    @SerializedName("id_ticket_evidencia")
    private int _idTicketEvidencia;

    public int get_idTicketNegocioCondicionValor() {
        return _idTicketNegocioCondicionValor;
    }

    public void set_idTicketNegocioCondicionValor(int _idTicketNegocioCondicionValor) {
        this._idTicketNegocioCondicionValor = _idTicketNegocioCondicionValor;
    }

    public int get_idTecnico() {
        return _idTecnico;
    }

    public void set_idTecnico(int _idTecnico) {
        this._idTecnico = _idTecnico;
    }

    public int get_idTicket() {
        return _idTicket;
    }

    public void set_idTicket(int _idTicket) {
        this._idTicket = _idTicket;
    }

    public String get_vcValor() {
        return _vcValor;
    }

    public void set_vcValor(String _vcValor) {
        this._vcValor = _vcValor;
    }

    public int get_idTicketEvidencia() {
        return _idTicketEvidencia;
    }

    public void set_idTicketEvidencia(int _idTicketEvidencia) {
        this._idTicketEvidencia = _idTicketEvidencia;
    }
}
