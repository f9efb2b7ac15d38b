/*
 * Builds the request for recording a diagnostic problem: technician, diagnostic and article ids, a
 * free-text problem description, and the fault codes. Each RegistrarCodigosFallaDiagnosticoModel
 * in the list becomes one object in the JSON array under diagnostico_codigo_falla when Gson
 * serializes this object.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegistrarProblemaDiagnosticoModel {

    @SerializedName("id_tecnico")
    private int _idTecnico;
    @SerializedName("id_diagnostico")
    private int _idDiagnostico;
    @SerializedName("id_articulo")
    private int _idArticulo;
    @SerializedName("vc_problema")
    private String _vcProblema;
    /**
     * The list can mix full fault-code entries with ones built from the single-argument
     * constructor, which carry only an id and null text.
     */
    @SerializedName("diagnostico_codigo_falla")
    private List<RegistrarCodigosFallaDiagnosticoModel> _codigosFalla;

    /**
     * The fault-code list is stored by reference, so changes the caller makes to it before
     * serialization are included.
     */
    public RegistrarProblemaDiagnosticoModel(int idTecnico, int idDiagnostico, int idArticulo, String vcProblema, List<RegistrarCodigosFallaDiagnosticoModel> codigosFalla) {
        _idTecnico = idTecnico;
        _idDiagnostico = idDiagnostico;
        _idArticulo = idArticulo;
        _vcProblema = vcProblema;
        _codigosFalla = codigosFalla;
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

    public int get_idArticulo() {
        return _idArticulo;
    }

    public void set_idArticulo(int _idArticulo) {
        this._idArticulo = _idArticulo;
    }

    public String get_vcProblema() {
        return _vcProblema;
    }

    public void set_vcProblema(String _vcProblema) {
        this._vcProblema = _vcProblema;
    }

    public List<RegistrarCodigosFallaDiagnosticoModel> get_codigosFalla() {
        return _codigosFalla;
    }

    public void set_codigosFalla(List<RegistrarCodigosFallaDiagnosticoModel> _codigosFalla) {
        this._codigosFalla = _codigosFalla;
    }
}
