/*
 * Carries a technician's written review of a diagnostic, which Gson sends as two id numbers and
 * one text field under the SerializedName keys.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.SerializedName;

public class RegistrarRevisionDiagnosticoModel {

    @SerializedName("id_tecnico")
    private int _idTecnico;
    @SerializedName("id_diagnostico")
    private int _idDiagnostico;
    /**
     * The review text is sent exactly as given, including a null or empty value, because nothing
     * here checks it.
     */
    @SerializedName("txt_revision")
    private String _txtRevision;

    public RegistrarRevisionDiagnosticoModel(int idTecnico, int idDiagnostico, String txtRevision) {
        _idTecnico = idTecnico;
        _idDiagnostico = idDiagnostico;
        _txtRevision = txtRevision;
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

    public String get_txtRevision() {
        return _txtRevision;
    }

    public void set_txtRevision(String _txtRevision) {
        this._txtRevision = _txtRevision;
    }
}
