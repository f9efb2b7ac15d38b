/*
 * Receives one service entry from JSON through Gson, and each @SerializedName gives the snake_case
 * key a field is read from and written to. With no constructor declared, the implicit no-argument
 * one is used, so every field starts at 0 or null until Gson or a setter fills it.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.SerializedName;

public class ServiciosTecnicoModel {
    /**
     * A key absent from the JSON leaves its field at 0 or null, so an id of 0 may mean the key was
     * missing.
     */
    @SerializedName("id_p_servicio")
    private int _idPServicio;
    @SerializedName("id_p_grupo_servicio")
    private int _idPGrupoServicio;
    @SerializedName("vc_nombre")
    private String _vcNombre;
    @SerializedName("vc_grupo_servicio")
    private String _vcGrupoServicio;
    @SerializedName("vc_tipo_servicio")
    private String _vcTipoServicio;
    @SerializedName("id_oficio")
    private int _idOficio;
    /**
     * Kept as plain ints; nothing here restricts them to particular values.
     */
    @SerializedName("i_instalacion")
    private int _iInstalacion;
    @SerializedName("i_reparacion")
    private int _iReparacion;

    public int get_idPServicio() {
        return _idPServicio;
    }

    public void set_idPServicio(int _idPServicio) {
        this._idPServicio = _idPServicio;
    }

    public int get_idPGrupoServicio() {
        return _idPGrupoServicio;
    }

    public void set_idPGrupoServicio(int _idPGrupoServicio) {
        this._idPGrupoServicio = _idPGrupoServicio;
    }

    public String get_vcNombre() {
        return _vcNombre;
    }

    public void set_vcNombre(String _vcNombre) {
        this._vcNombre = _vcNombre;
    }

    public String get_vcGrupoServicio() {
        return _vcGrupoServicio;
    }

    public void set_vcGrupoServicio(String _vcGrupoServicio) {
        this._vcGrupoServicio = _vcGrupoServicio;
    }

    public String get_vcTipoServicio() {
        return _vcTipoServicio;
    }

    public void set_vcTipoServicio(String _vcTipoServicio) {
        this._vcTipoServicio = _vcTipoServicio;
    }

    public int get_iInstalacion() {
        return _iInstalacion;
    }

    public void set_iInstalacion(int _iInstalacion) {
        this._iInstalacion = _iInstalacion;
    }

    public int get_iReparacion() {
        return _iReparacion;
    }

    public void set_iReparacion(int _iReparacion) {
        this._iReparacion = _iReparacion;
    }

    /**
     * Getter order has no effect on Gson, which binds by the field annotations.
     */
    public int get_idOficio() {
        return _idOficio;
    }

    public void set_idOficio(int _idOficio) {
        this._idOficio = _idOficio;
    }
}
