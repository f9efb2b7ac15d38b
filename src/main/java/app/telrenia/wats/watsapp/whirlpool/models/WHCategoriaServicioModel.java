/*
 * Holds one service category as a Gson-mapped bean with an int id, a String id, a name and the
 * unexposed _tipoCategoria. It carries no other category's id, while the incident and cause models
 * both reference it through the id_wh_categoria_servicio key.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WHCategoriaServicioModel {
    @Expose
    @SerializedName("id_wh_categoria_servicio")
    private int _idWHCategoriaServicio;
    @Expose
    @SerializedName("id_categoria_servicio_wh")
    private String _idCategoriaServicioWH;
    @Expose
    @SerializedName("vc_nombre")
    private String _vcNombre;
    private int _tipoCategoria;

    /**
     * Assigns nothing, so a parsed record without vc_nombre has a null name, not an empty one.
     */
    public WHCategoriaServicioModel() {
    }

    public WHCategoriaServicioModel(int _idWHCategoriaServicio, String _idCategoriaServicioWH, String _vcNombre, int _tipoCategoria) {
        this._idWHCategoriaServicio = _idWHCategoriaServicio;
        this._idCategoriaServicioWH = _idCategoriaServicioWH;
        this._vcNombre = _vcNombre;
        this._tipoCategoria = _tipoCategoria;
    }

    public int get_idWHCategoriaServicio() {
        return _idWHCategoriaServicio;
    }

    public void set_idWHCategoriaServicio(int _idWHCategoriaServicio) {
        this._idWHCategoriaServicio = _idWHCategoriaServicio;
    }

    public String get_idCategoriaServicioWH() {
        return _idCategoriaServicioWH;
    }

    public void set_idCategoriaServicioWH(String _idCategoriaServicioWH) {
        this._idCategoriaServicioWH = _idCategoriaServicioWH;
    }

    public String get_vcNombre() {
        return _vcNombre;
    }

    public void set_vcNombre(String _vcNombre) {
        this._vcNombre = _vcNombre;
    }

    public int get_tipoCategoria() {
        return _tipoCategoria;
    }

    public void set_tipoCategoria(int _tipoCategoria) {
        this._tipoCategoria = _tipoCategoria;
    }
}
