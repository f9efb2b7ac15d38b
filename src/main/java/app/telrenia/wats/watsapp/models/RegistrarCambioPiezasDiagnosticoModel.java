/*
 * Builds the request body for recording a part change on a diagnostic. Gson serializes the scalar
 * ids and flag under their SerializedName keys, and the list of RegistrarPiezasDiagnosticoModel
 * under diagnostico_piezas, so each part becomes one object in a JSON array. Nothing here
 * validates the ids or the list.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegistrarCambioPiezasDiagnosticoModel {

    @SerializedName("id_tecnico")
    private int _idTecnico;
    @SerializedName("id_diagnostico")
    private int _idDiagnostico;
    /**
     * The change flag is an int rather than a boolean, so it goes out as a JSON number and the
     * receiver reads it as a number.
     */
    @SerializedName("b_cambio_pieza")
    private int _bCambioPieza;
    @SerializedName("id_articulo")
    private int _idArticulo;
    /**
     * The ticket id is held as a float, so Gson writes it as a decimal number; for example 15 is
     * sent as 15.0.
     */
    @SerializedName("id_ticket")
    private float _idTicket;
    @SerializedName("diagnostico_piezas")
    private List<RegistrarPiezasDiagnosticoModel> _piezas;

    /**
     * The list reference is stored as given, not copied. Items the caller adds to or removes from
     * that list after construction still appear in the serialized body.
     */
    public RegistrarCambioPiezasDiagnosticoModel(int idTecnico, int idDiagnostico, int bCambioPieza, int idArticulo,
                                                 float idTicket, List<RegistrarPiezasDiagnosticoModel> piezas) {
        _idTecnico = idTecnico;
        _idDiagnostico = idDiagnostico;
        _bCambioPieza = bCambioPieza;
        _idArticulo = idArticulo;
        _idTicket = idTicket;
        _piezas = piezas;
    }

    public int get_idTecnico() {
        return _idTecnico;
    }

    public void set_idTecnico(int _idTecnico) {
        this._idTecnico = _idTecnico;
    }

    public int get_idDiagnostico() {
        return _idDiagnostico;
    }

    public void set_idDiagnostico(int _idDiagnostico) {
        this._idDiagnostico = _idDiagnostico;
    }

    public int get_bCambioPieza() {
        return _bCambioPieza;
    }

    public void set_bCambioPieza(int _bCambioPieza) {
        this._bCambioPieza = _bCambioPieza;
    }

    public int get_idArticulo() {
        return _idArticulo;
    }

    public void set_idArticulo(int _idArticulo) {
        this._idArticulo = _idArticulo;
    }

    public float get_idTicket() {
        return _idTicket;
    }

    public void set_idTicket(float _idTicket) {
        this._idTicket = _idTicket;
    }

    public List<RegistrarPiezasDiagnosticoModel> get_piezas() {
        return _piezas;
    }

    public void set_piezas(List<RegistrarPiezasDiagnosticoModel> piezas) {
        this._piezas = piezas;
    }
}
