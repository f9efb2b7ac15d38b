/*
 * Packages one piece of evidence for a diagnostic: technician, diagnostic and ticket ids, the
 * float coordinates where it was taken, and the evidence itself as a string. Gson sends each field
 * under its SerializedName key. The object is filled once by the constructor, and the setters can
 * replace single values.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.SerializedName;

public class RegistrarEvidenciasDiagnosticoModel {

    @SerializedName("id_tecnico")
    private int _idTecnico;
    @SerializedName("id_diagnostico")
    private int _idDiagnostico;
    @SerializedName("id_ticket")
    private int _idTicket;
    @SerializedName("f_lat")
    private float _fLat;
    @SerializedName("f_lon")
    private float _fLon;
    /**
     * The evidence travels as one JSON string, so any content must already be encoded as text
     * before it reaches this field.
     */
    @SerializedName("vc_evidencia")
    private String _vcEvidencia;

    /**
     * The argument order is technician, diagnostic, ticket, latitude, longitude, evidence.
     * Swapping two of the three int ids still compiles, so check the order at call sites.
     */
    public RegistrarEvidenciasDiagnosticoModel(int idTecnico, int idDiagnostico, int idTicket, float FLat, float fLon, String vcEvidencia) {
        _idTecnico = idTecnico;
        _idDiagnostico = idDiagnostico;
        _idTicket = idTicket;
        _fLat = FLat;
        _fLon = fLon;
        _vcEvidencia = vcEvidencia;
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

    public int get_idTicket() {
        return _idTicket;
    }

    public void set_idTicket(int _idTicket) {
        this._idTicket = _idTicket;
    }

    public float get_fLat() {
        return _fLat;
    }

    public void set_fLat(float _fLat) {
        this._fLat = _fLat;
    }

    public float get_fLon() {
        return _fLon;
    }

    public void set_fLon(float _fLon) {
        this._fLon = _fLon;
    }

    public String get_vcEvidencia() {
        return _vcEvidencia;
    }

    public void set_vcEvidencia(String _vcEvidencia) {
        this._vcEvidencia = _vcEvidencia;
    }
}
