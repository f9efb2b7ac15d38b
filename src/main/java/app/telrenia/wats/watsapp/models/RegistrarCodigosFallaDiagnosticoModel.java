/*
 * Describes one fault code attached to a diagnostic, sent as an element of the
 * diagnostico_codigo_falla array in RegistrarProblemaDiagnosticoModel. Gson writes the entry id,
 * code and detail text under their SerializedName keys.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.SerializedName;

public class RegistrarCodigosFallaDiagnosticoModel {

    @SerializedName("id_diagnostico_codigo_falla")
    private int _idDiagnosticoCodigoFalla;
    @SerializedName("vc_codigo")
    private String _vcCodigo;
    @SerializedName("vc_detalle")
    private String _vcDetalle;

    /**
     * Stores its only argument as the entry id and leaves code and detail null, so the object
     * carries nothing but that id.
     */
    public RegistrarCodigosFallaDiagnosticoModel(int delete) {
        _idDiagnosticoCodigoFalla = delete;
    }

    public RegistrarCodigosFallaDiagnosticoModel(int idDiagnosticoCodigoFalla, String vcCodigo, String vcDetalle) {
        _idDiagnosticoCodigoFalla = idDiagnosticoCodigoFalla;
        _vcCodigo = vcCodigo;
        _vcDetalle = vcDetalle;
    }

    public int get_idDiagnosticoCodigoFalla() {
        return _idDiagnosticoCodigoFalla;
    }

    public void set_idDiagnosticoCodigoFalla(int _idDiagnosticoCodigoFalla) {
        this._idDiagnosticoCodigoFalla = _idDiagnosticoCodigoFalla;
    }

    public String get_vcCodigo() {
        return _vcCodigo;
    }

    public void set_vcCodigo(String _vcCodigo) {
        this._vcCodigo = _vcCodigo;
    }

    public String get_vcDetalle() {
        return _vcDetalle;
    }

    public void set_vcDetalle(String _vcDetalle) {
        this._vcDetalle = _vcDetalle;
    }
}
