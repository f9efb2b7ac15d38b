/*
 * Describes one trade entry of a technician as a Gson-mapped object: a name, three ids and a
 * count, stored under the JSON keys in its annotations. The full constructor fills every field at
 * once, and the accessors read or replace them one by one.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * There is no no-argument constructor, so Gson creates instances without running any constructor
 * and leaves keys absent from the JSON at null or 0.
 */
public class RegistroTecnicoOficiosModel {


    /**
     * The field name differs from its key: vc_nombre in the JSON lands in _vcNombreOficio.
     */
    @Expose
    @SerializedName("vc_nombre")
    private String _vcNombreOficio;

    @Expose
    @SerializedName("id_c_tecnico_oficio")
    private int _idCTecnicoOficio;

    @Expose
    @SerializedName("id_oficio")
    private int _idOficio;

    @Expose
    @SerializedName("i_anios_xp")
    private int _iAniosXP;

    @Expose
    @SerializedName("id_donde_aprendio")
    private int _idDondeAprendio;

    public RegistroTecnicoOficiosModel(String _vcNombreOficio, int _idCTecnicoOficio, int _idOficio, int _iAniosXP, int _idDondeAprendio) {
        this._vcNombreOficio = _vcNombreOficio;
        this._idCTecnicoOficio = _idCTecnicoOficio;
        this._idOficio = _idOficio;
        this._iAniosXP = _iAniosXP;
        this._idDondeAprendio = _idDondeAprendio;
    }

    public String get_vcNombreOficio() {
        return _vcNombreOficio;
    }

    public void set_vcNombreOficio(String _vcNombreOficio) {
        this._vcNombreOficio = _vcNombreOficio;
    }

    public int get_idCTecnicoOficio() {
        return _idCTecnicoOficio;
    }

    public void set_idCTecnicoOficio(int _idCTecnicoOficio) {
        this._idCTecnicoOficio = _idCTecnicoOficio;
    }

    public int get_idOficio() {
        return _idOficio;
    }

    public void set_idOficio(int _idOficio) {
        this._idOficio = _idOficio;
    }

    public int get_iAniosXP() {
        return _iAniosXP;
    }

    public void set_iAniosXP(int _iAniosXP) {
        this._iAniosXP = _iAniosXP;
    }

    public int get_idDondeAprendio() {
        return _idDondeAprendio;
    }

    public void set_idDondeAprendio(int _idDondeAprendio) {
        this._idDondeAprendio = _idDondeAprendio;
    }
}
