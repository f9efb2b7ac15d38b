/*
 * Carries a status code, a minimum and a maximum float for material and for labour, and two
 * strings. Each field has a @SerializedName, so Gson reads and writes it under the snake_case JSON
 * key named there. The getters and setters pass values through with no checks or conversion.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.SerializedName;

public class CotizacionTecnicoModel {
    @SerializedName("i_status")
    private int _iStatus;

    /**
     * Minimum and maximum are stored independently, and nothing here rejects a minimum above its
     * maximum. A JSON body with f_material_min 500 and f_material_max 300 is kept exactly as
     * given.
     */
    @SerializedName("f_material_min")
    private float _fMaterialMin;

    @SerializedName("f_material_max")
    private float _fMaterialMax;

    @SerializedName("f_mano_obra_min")
    private float _fManoObraMin;

    @SerializedName("f_mano_obra_max")
    private float _fManoObraMax;

    @SerializedName("txt_comentarios")
    private String _txtComentarios;

    /**
     * The JSON key is vc_dudas even though the field name carries txt. Gson goes by the
     * annotation, so renaming the field is harmless, but changing this key breaks the mapping.
     */
    @SerializedName("vc_dudas")
    private String _txtDudas;

    /**
     * Lets Gson create an instance before filling its fields. Any key missing from the JSON leaves
     * its field at 0 or null.
     */
    public CotizacionTecnicoModel() {
    }

    public CotizacionTecnicoModel(int iStatus, float fMaterialMin, float fMaterialMax, float fManoObraMin, float fManoObraMax, String txtComentarios, String txtDudas) {
        _iStatus = iStatus;
        _fMaterialMin = fMaterialMin;
        _fMaterialMax = fMaterialMax;
        _fManoObraMin = fManoObraMin;
        _fManoObraMax = fManoObraMax;
        _txtComentarios = txtComentarios;
        _txtDudas = txtDudas;
    }

    public int get_iStatus() {
        return _iStatus;
    }

    public void set_iStatus(int _iStatus) {
        this._iStatus = _iStatus;
    }

    public float get_fMaterialMin() {
        return _fMaterialMin;
    }

    public void set_fMaterialMin(float _fMaterialMin) {
        this._fMaterialMin = _fMaterialMin;
    }

    public float get_fMaterialMax() {
        return _fMaterialMax;
    }

    public void set_fMaterialMax(float _fMaterialMax) {
        this._fMaterialMax = _fMaterialMax;
    }

    public float get_fManoObraMin() {
        return _fManoObraMin;
    }

    public void set_fManoObraMin(float _fManoObraMin) {
        this._fManoObraMin = _fManoObraMin;
    }

    public float get_fManoObraMax() {
        return _fManoObraMax;
    }

    public void set_fManoObraMax(float _fManoObraMax) {
        this._fManoObraMax = _fManoObraMax;
    }

    public String get_txtComentarios() {
        return _txtComentarios;
    }

    public void set_txtComentarios(String _txtComentarios) {
        this._txtComentarios = _txtComentarios;
    }

    public String get_txtDudas() {
        return _txtDudas;
    }

    public void set_txtDudas(String _txtDudas) {
        this._txtDudas = _txtDudas;
    }
}
