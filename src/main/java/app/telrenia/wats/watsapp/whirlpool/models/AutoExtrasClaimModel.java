/*
 * Holds one extra line for a claim, as either an article entry or a service entry, and maps it to
 * JSON keys through Gson's @SerializedName, with every field marked @Expose. The two five-argument
 * constructors fill disjoint field sets. One sets the article identifiers, description and model;
 * the other sets the service identifiers, _vcNombreWH and the title; both set _iTipo. Fields a
 * constructor does not set stay null or 0 until a setter or Gson fills them, and _vcNombre is
 * filled only that way.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoExtrasClaimModel {
    @Expose
    @SerializedName("titulo")
    private String _titulo;

    @Expose
    @SerializedName("vc_nombre")
    private String _vcNombre;

    @Expose
    @SerializedName("id_wh_servicio")
    private int _idWHServicio;

    @Expose
    @SerializedName("id_servicio_wh")
    private String _idServicioWH;

    @Expose
    @SerializedName("vc_nombre_wh")
    private String _vcNombreWH;

    @Expose
    @SerializedName("i_tipo")
    private int _iTipo;

    @Expose
    @SerializedName("id_articulo")
    private int _idArticulo;

    @Expose
    @SerializedName("id_articulo_wh")
    private String _idArticuloWH;

    @Expose
    @SerializedName("vc_descripcion")
    private String _vcDescripcion;

    @Expose
    @SerializedName("vc_modelo")
    private String _vcModelo;

    /**
     * Used when fields are filled afterwards by setters or by Gson; every field starts null or 0.
     */
    public AutoExtrasClaimModel(){
    }

    /**
     * The parameter types (int, String, String, String, int) differ from the service form only in
     * the last two positions, so a call whose fifth argument is a String picks the other
     * constructor instead.
     */
    public AutoExtrasClaimModel(int idArticulo, String idArticuloWH, String vcDescripcion, String vcModelo, int iTipo){
        this._idArticulo = idArticulo;
        this._idArticuloWH = idArticuloWH;
        this._vcDescripcion = vcDescripcion;
        this._vcModelo = vcModelo;
        this._iTipo = iTipo;
    }

    public AutoExtrasClaimModel(int idWHServicio, String idServicioWH, String vcNombreWH, int _iTipo, String titulo){
        this._idWHServicio = idWHServicio;
        this._idServicioWH = idServicioWH;
        this._vcNombreWH = vcNombreWH;
        // The parameter _iTipo shadows the field, so this. is needed; without it the assignment
        // would write the parameter to itself and leave the field at 0.
        this._iTipo = _iTipo;

        this._titulo = titulo;
    }

    public int get_idArticulo() {
        return _idArticulo;
    }

    public void set_idArticulo(int _idArticulo) {
        this._idArticulo = _idArticulo;
    }

    public String get_idArticuloWH() {
        return _idArticuloWH;
    }

    public void set_idArticuloWH(String _idArticuloWH) {
        this._idArticuloWH = _idArticuloWH;
    }

    public String get_vcNombre() {
        return _vcNombre;
    }

    public void set_vcNombre(String _vcNombre) {
        this._vcNombre = _vcNombre;
    }

    public String get_vcDescripcion() {
        return _vcDescripcion;
    }

    public void set_vcDescripcion(String _vcDescripcion) {
        this._vcDescripcion = _vcDescripcion;
    }

    public String get_vcModelo() {
        return _vcModelo;
    }

    public void set_vcModelo(String _vcModelo) {
        this._vcModelo = _vcModelo;
    }

    public int get_iTipo() {
        return _iTipo;
    }

    public void set_iTipo(int _iTipo) {
        this._iTipo = _iTipo;
    }

    public String get_titulo() {
        return _titulo;
    }

    public void set_titulo(String _titulo) {
        this._titulo = _titulo;
    }

    public int get_idWHServicio() {
        return _idWHServicio;
    }

    public void set_idWHServicio(int _idWHServicio) {
        this._idWHServicio = _idWHServicio;
    }

    public String get_idServicioWH() {
        return _idServicioWH;
    }

    public void set_idServicioWH(String _idServicioWH) {
        this._idServicioWH = _idServicioWH;
    }

    public String get_vcNombreWH() {
        return _vcNombreWH;
    }

    public void set_vcNombreWH(String _vcNombreWH) {
        this._vcNombreWH = _vcNombreWH;
    }

}
