/*
 * Holds one incident category as a Gson-mapped bean: an int id, a String id, the int id of a
 * service category under the key id_wh_categoria_servicio, and a name read from vc_nombre. It sits
 * between the other two category models, since it carries a service id itself while
 * WHCategoriaCausaModel carries its id_wh_categoria_incidente.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WHCategoriaIncidenteModel {
    @Expose
    @SerializedName("id_wh_categoria_incidente")
    private int _idWHCategoriaIncidente;
    @Expose
    @SerializedName("id_categoria_incidente_wh")
    private String _idCategoriaIncidenteWH;
    @Expose
    @SerializedName("id_wh_categoria_servicio")
    private int _idWHCategoriaServicio;
    @Expose
    @SerializedName("vc_nombre")
    private String _vcNombre;
    /**
     * As in the other category models, this field is neither exposed nor mapped to a key, and only
     * the constructor or setter assigns it.
     */
    private int _tipoCategoria;

    /**
     * Leaves every field at its Java default, so missing JSON keys give 0 for the ints and null
     * for the strings.
     */
    public WHCategoriaIncidenteModel() {
    }

    public WHCategoriaIncidenteModel(int _idWHCategoriaIncidente, String _idCategoriaIncidenteWH, int _idWHCategoriaServicio, String _vcNombre, int _tipoCategoria) {
        this._idWHCategoriaIncidente = _idWHCategoriaIncidente;
        this._idCategoriaIncidenteWH = _idCategoriaIncidenteWH;
        this._idWHCategoriaServicio = _idWHCategoriaServicio;
        this._vcNombre = _vcNombre;
        this._tipoCategoria = _tipoCategoria;
    }

    public int get_idWHCategoriaIncidente() {
        return _idWHCategoriaIncidente;
    }

    public void set_idWHCategoriaIncidente(int _idWHCategoriaIncidente) {
        this._idWHCategoriaIncidente = _idWHCategoriaIncidente;
    }

    public String get_idCategoriaIncidenteWH() {
        return _idCategoriaIncidenteWH;
    }

    public void set_idCategoriaIncidenteWH(String _idCategoriaIncidenteWH) {
        this._idCategoriaIncidenteWH = _idCategoriaIncidenteWH;
    }

    public int get_idWHCategoriaServicio() {
        return _idWHCategoriaServicio;
    }

    public void set_idWHCategoriaServicio(int _idWHCategoriaServicio) {
        this._idWHCategoriaServicio = _idWHCategoriaServicio;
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
