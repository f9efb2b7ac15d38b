/*
 * Carries the data for opening a diagnostic: technician, ticket, article and product-line ids plus
 * the location as float latitude and longitude. Gson turns it into JSON using the SerializedName
 * keys. Each value arrives through the constructor and the setters can overwrite it.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.SerializedName;

public class RegistrarDiagnosticoModel {

    @SerializedName("id_tecnico")
    private int _idTecnico;
    @SerializedName("id_ticket")
    private int _idTicket;
    @SerializedName("id_articulo")
    private int _idArticulo;
    @SerializedName("id_linea_producto")
    private int _idLineaProducto;
    @SerializedName("f_lat")
    private float _fLat;
    /**
     * The Java field is named _fLong but the JSON key is f_lon. Renaming the field keeps the wire
     * format, while changing the annotation changes it.
     */
    @SerializedName("f_lon")
    private float _fLong;

    /**
     * The second argument is named idServicio but is stored in _idTicket and sent as id_ticket.
     * Callers must pass the ticket id in that position.
     */
    public RegistrarDiagnosticoModel(int idTecnico, int idServicio, int idArticulo, int idLineaProducto, float fLat, float fLong) {
        _idTecnico = idTecnico;
        _idTicket = idServicio;
        _idArticulo = idArticulo;
        _idLineaProducto = idLineaProducto;
        _fLat = fLat;
        _fLong = fLong;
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

    public int get_idArticulo() {
        return _idArticulo;
    }

    public void set_idArticulo(int _idArticulo) {
        this._idArticulo = _idArticulo;
    }

    public int get_idLineaProducto() {
        return _idLineaProducto;
    }

    public void set_idLineaProducto(int _idLineaProducto) {
        this._idLineaProducto = _idLineaProducto;
    }

    public float get_fLat() {
        return _fLat;
    }

    public void set_fLat(float _fLat) {
        this._fLat = _fLat;
    }

    public float get_fLong() {
        return _fLong;
    }

    public void set_fLong(float _fLong) {
        this._fLong = _fLong;
    }
}
