/*
 * Bundles a technician id, a ticket id, two condition-value ids and two strings, all exposed to
 * Gson under the keys in their @SerializedName annotations. There is no all-field constructor, so
 * callers start from the empty constructor and fill the fields with the setters before
 * serializing.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValoresCondicionesVerificarProductoModel {
    @Expose
    @SerializedName("id_tecnico")
    private int _idTecnico;
    @Expose
    @SerializedName("id_ticket")
    private int _idTicket;
    @Expose
    @SerializedName("id_ticket_negocio_condicion_valor_t")
    private int _idTicketNegocioCondicionValorTicket;
    @Expose
    @SerializedName("id_ticket_negocio_condicion_valor_p")
    private int _idTicketNegocioCondicionValorPlaca;
    /**
     * The field and its accessors are named _vcValor, but the JSON key is vc_valor_serie. Renaming
     * the field leaves the wire format alone, while editing the annotation changes it.
     */
    @Expose
    @SerializedName("vc_valor_serie")
    private String _vcValor;
    /**
     * Likewise, _vcFecha reads and writes the key vc_valor_fecha, and the string passes through
     * unparsed.
     */
    @Expose
    @SerializedName("vc_valor_fecha")
    private String _vcFecha;

    /**
     * Every field starts at 0 or an empty string. A fresh instance therefore serializes all six
     * keys, since Gson skips only null fields by default, and input without a key keeps these
     * values instead of null.
     */
    public ValoresCondicionesVerificarProductoModel() {
        _idTecnico = 0;
        _idTicket = 0;
        _idTicketNegocioCondicionValorTicket = 0;
        _idTicketNegocioCondicionValorPlaca = 0;
        _vcValor = "";
        _vcFecha = "";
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

    public int get_idTicketNegocioCondicionValorTicket() {
        return _idTicketNegocioCondicionValorTicket;
    }

    public void set_idTicketNegocioCondicionValorTicket(int _idTicketNegocioCondicionValorTicket) {
        this._idTicketNegocioCondicionValorTicket = _idTicketNegocioCondicionValorTicket;
    }

    public int get_idTicketNegocioCondicionValorPlaca() {
        return _idTicketNegocioCondicionValorPlaca;
    }

    public void set_idTicketNegocioCondicionValorPlaca(int _idTicketNegocioCondicionValorPlaca) {
        this._idTicketNegocioCondicionValorPlaca = _idTicketNegocioCondicionValorPlaca;
    }

    public String get_vcValor() {
        return _vcValor;
    }

    public void set_vcValor(String _vcValor) {
        this._vcValor = _vcValor;
    }

    public String get_vcFecha() {
        return _vcFecha;
    }

    public void set_vcFecha(String _vcFecha) {
        this._vcFecha = _vcFecha;
    }
}
