package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.SerializedName;

public class TicketCompraDataModel {
    /**
     * Gson maps "id_compra_ticket" here, not to _idCompraTicket. The technician ids use the keys
     * the list request sends (id_tecnico, id_c_tecnico); the other fields use their own Java
     * names as keys. Only the first two constructors set this field.
     */
    @SerializedName("id_compra_ticket")
    private int _idCompraTicketTecnico;
    private int _idCompraTicket;
    @SerializedName("id_tecnico")
    private int _idTecnico;
    @SerializedName("id_c_tecnico")
    private int _idCTecnico;
    private int _idTecnicoDetalle,_idNegocio;
    private String _vcUrl, _vcFolio;
    /**
     * Has a getter but no setter. Only the eight-argument constructor or Gson assigns it;
     * otherwise it reads 0.
     */
    private int _iStatus;

    public TicketCompraDataModel(int _idCompraTicketTecnico, int _idTecnico, int _idCTecnico) {
        this._idCompraTicketTecnico = _idCompraTicketTecnico;
        this._idTecnico = _idTecnico;
        this._idCTecnico = _idCTecnico;
    }

    public TicketCompraDataModel(int _idCompraTicketTecnico) {
        this._idCompraTicketTecnico = _idCompraTicketTecnico;
    }

    /**
     * Sets _idCompraTicket, which is a separate field from _idCompraTicketTecnico; the latter
     * stays 0 here. The other constructors in turn leave _idCompraTicket at 0.
     */
    public TicketCompraDataModel(int _idCompraTicket, int _idTecnico, int _idCTecnico, int _idTecnicoDetalle, int _idNegocio, String _vcUrl, int _iStatus, String _vcFolio) {
        this._idCompraTicket = _idCompraTicket;
        this._idTecnico = _idTecnico;
        this._idCTecnico = _idCTecnico;
        this._idTecnicoDetalle = _idTecnicoDetalle;
        this._idNegocio = _idNegocio;
        this._vcUrl = _vcUrl;
        this._iStatus = _iStatus;
        this._vcFolio = _vcFolio;
    }

    public int get_idCompraTicket() {
        return _idCompraTicket;
    }

    public void set_idCompraTicket(int _idCompraTicket) {
        this._idCompraTicket = _idCompraTicket;
    }

    public int get_idTecnico() {
        return _idTecnico;
    }

    public void set_idTecnico(int _idTecnico) {
        this._idTecnico = _idTecnico;
    }

    public int get_idCTecnico() {
        return _idCTecnico;
    }

    public void set_idCTecnico(int _idCTecnico) {
        this._idCTecnico = _idCTecnico;
    }

    public int get_idTecnicoDetalle() {
        return _idTecnicoDetalle;
    }

    public void set_idTecnicoDetalle(int _idTecnicoDetalle) {
        this._idTecnicoDetalle = _idTecnicoDetalle;
    }

    public int get_idNegocio() {
        return _idNegocio;
    }

    public void set_idNegocio(int _idNegocio) {
        this._idNegocio = _idNegocio;
    }

    public String get_vcUrl() {
        return _vcUrl;
    }

    public void set_vcUrl(String _vcUrl) {
        this._vcUrl = _vcUrl;
    }

    public int get_iStatus() {
        return _iStatus;
    }

    public String get_vcFolio() {
        return _vcFolio;
    }
}
