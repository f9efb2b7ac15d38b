/*
 * Holds one cause category as a Gson-mapped bean: an int id and a String id for the cause itself,
 * the int ids of a service category and an incident category, and a name. The keys
 * id_wh_categoria_servicio and id_wh_categoria_incidente are the same ones used by
 * WHCategoriaServicioModel and WHCategoriaIncidenteModel, so a cause can be matched to those
 * records by equal values. _tipoCategoria has no @Expose and no key, and only code assigns it.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WHCategoriaCausaModel {
    @Expose
    @SerializedName("id_wh_categoria_causa")
    private int _idWHCategoriaCausa;
    @Expose
    @SerializedName("id_categoria_causa_wh")
    private String _idCategoriaCausaWH;
    @Expose
    @SerializedName("id_wh_categoria_servicio")
    private int _idWHCategoriaServicio;
    @Expose
    @SerializedName("id_wh_categoria_incidente")
    private int _idWHCategoriaIncidente;
    @Expose
    @SerializedName("vc_nombre")
    private String _vcNombre;
    private int _tipoCategoria;

    /**
     * Assigns nothing, so when Gson parses a record, any field absent from the JSON stays at its
     * Java default: 0 for the ints and null for the two strings.
     */
    public WHCategoriaCausaModel() {
    }

    /**
     * Arguments follow field order, with the String id second and _tipoCategoria last. The service
     * and incident ids are adjacent ints, so swapping them still compiles.
     */
    public WHCategoriaCausaModel(int _idWHCategoriaCausa, String _idCategoriaCausaWH, int _idWHCategoriaServicio, int _idWHCategoriaIncidente, String _vcNombre, int _tipoCategoria) {
        this._idWHCategoriaCausa = _idWHCategoriaCausa;
        this._idCategoriaCausaWH = _idCategoriaCausaWH;
        this._idWHCategoriaServicio = _idWHCategoriaServicio;
        this._idWHCategoriaIncidente = _idWHCategoriaIncidente;
        this._vcNombre = _vcNombre;
        this._tipoCategoria = _tipoCategoria;
    }

    public int get_idWHCategoriaCausa() {
        return _idWHCategoriaCausa;
    }

    public void set_idWHCategoriaCausa(int _idWHCategoriaCausa) {
        this._idWHCategoriaCausa = _idWHCategoriaCausa;
    }

    public String get_idCategoriaCausaWH() {
        return _idCategoriaCausaWH;
    }

    public void set_idCategoriaCausaWH(String _idCategoriaCausaWH) {
        this._idCategoriaCausaWH = _idCategoriaCausaWH;
    }

    public int get_idWHCategoriaServicio() {
        return _idWHCategoriaServicio;
    }

    public void set_idWHCategoriaServicio(int _idWHCategoriaServicio) {
        this._idWHCategoriaServicio = _idWHCategoriaServicio;
    }

    public int get_idWHCategoriaIncidente() {
        return _idWHCategoriaIncidente;
    }

    public void set_idWHCategoriaIncidente(int _idWHCategoriaIncidente) {
        this._idWHCategoriaIncidente = _idWHCategoriaIncidente;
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
