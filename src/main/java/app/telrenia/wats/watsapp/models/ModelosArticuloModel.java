/*
 * Describes an article model record received through Gson. It carries service and article ids,
 * parallel String ids under the _wh keys, product line, brand, and warranty and maintenance
 * months. Gson fills it through the no-argument constructor, leaving fields absent from the
 * payload at 0 or null. Two constructors build the two shapes by hand, one around the _wh
 * identifiers and one around catalogue details, and neither sets the service fields.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelosArticuloModel {

    /**
     * The service ids are filled only by Gson and the setters; no constructor assigns them.
     */
    @Expose
    @SerializedName("id_servicio")
    private int _idServicio;

    /**
     * The _wh identifiers are Strings while their plain counterparts are ints, so the two kinds
     * cannot be swapped for each other without conversion.
     */
    @Expose
    @SerializedName("id_servicio_wh")
    private String _idServicioWH;

    @Expose
    @SerializedName("id_articulo")
    private int _idArticulo;

    @Expose
    @SerializedName("id_articulo_wh")
    private String _idArticuloWH;

    @Expose
    @SerializedName("id_division_wh")
    private String _idDivisionWH;

    @Expose
    @SerializedName("id_linea_producto")
    private int _idLineaProducto;

    @Expose
    @SerializedName("titulo")
    private String _titulo;

    @Expose
    @SerializedName("vc_nombre")
    private String _vcNombre;

    @Expose
    @SerializedName("vc_descripcion")
    private String _vcDescripcion;

    @Expose
    @SerializedName("vc_modelo")
    private String _vcModelo;

    @Expose
    @SerializedName("vc_sku")
    private String _vcSKU;

    /**
     * Warranty and maintenance spans counted in whole months. A value of 0 also results when the
     * key was missing.
     */
    @Expose
    @SerializedName("i_meses_garantia")
    private int _iMesesGarantia;

    @Expose
    @SerializedName("i_meses_mtto")
    private int _iMesesMtto;

    @Expose
    @SerializedName("vc_linea_producto")
    private String _vcLineaProducto;

    @Expose
    @SerializedName("id_marca")
    private int _idMarca;

    /**
     * Unlike the other models, the i_tipo key is held as a String here. Code that compares it must
     * use string equality, for example "1".equals(get_iTipo()), rather than ==.
     */
    @Expose
    @SerializedName("i_tipo")
    private String _iTipo;


    /**
     * Required by Gson; every field begins at 0 or null.
     */
    public ModelosArticuloModel() {
    }

    /**
     * Short shape built around the _wh identifiers: article id, its String counterpart, division,
     * description, model and type. Title, name, SKU, the month counts, product line and brand stay
     * at 0 or null.
     */
    public ModelosArticuloModel(int _idArticulo, String _idArticuloWH, String _idDivisionWH, String _vcDescripcion, String _vcModelo, String _iTipo) {
        this._idArticulo = _idArticulo;
        this._idArticuloWH = _idArticuloWH;
        this._idDivisionWH = _idDivisionWH;
        this._vcDescripcion = _vcDescripcion;
        this._vcModelo = _vcModelo;
        this._iTipo = _iTipo;
    }


    /**
     * Catalogue shape: sets article id, product line id and name, title, name, description, model,
     * SKU, warranty and maintenance months, and brand. The _wh fields and type are left null. The
     * article id and product line id are both plain int parameters, so swapping them compiles
     * without error.
     */
    public ModelosArticuloModel(int _idArticulo, int _idLineaProducto, String _titulo, String _vcNombre, String _vcDescripcion, String _vcModelo, String _vcSKU, int _iMesesGarantia, int _iMesesMtto, String _vcLineaProducto, int _idMarca) {
        this._idArticulo = _idArticulo;
        this._idLineaProducto = _idLineaProducto;
        this._titulo = _titulo;
        this._vcNombre = _vcNombre;
        this._vcDescripcion = _vcDescripcion;
        this._vcModelo = _vcModelo;
        this._vcSKU = _vcSKU;
        this._iMesesGarantia = _iMesesGarantia;
        this._iMesesMtto = _iMesesMtto;
        this._vcLineaProducto = _vcLineaProducto;
        this._idMarca = _idMarca;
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

    public String get_idDivisionWH() {
        return _idDivisionWH;
    }

    public void set_idDivisionWH(String _idDivisionWH) {
        this._idDivisionWH = _idDivisionWH;
    }

    public int get_idLineaProducto() {
        return _idLineaProducto;
    }

    public void set_idLineaProducto(int _idLineaProducto) {
        this._idLineaProducto = _idLineaProducto;
    }

    public String get_titulo() {
        return _titulo;
    }

    public void set_titulo(String _titulo) {
        this._titulo = _titulo;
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

    /**
     * Returns the type as a String, which is null when neither Gson nor a constructor set it.
     */
    public String get_iTipo() {
        return _iTipo;
    }

    public void set_iTipo(String _iTipo) {
        this._iTipo = _iTipo;
    }

    public String get_vcSKU() {
        return _vcSKU;
    }

    public void set_vcSKU(String _vcSKU) {
        this._vcSKU = _vcSKU;
    }

    public int get_iMesesGarantia() {
        return _iMesesGarantia;
    }

    public void set_iMesesGarantia(int _iMesesGarantia) {
        this._iMesesGarantia = _iMesesGarantia;
    }

    public int get_iMesesMtto() {
        return _iMesesMtto;
    }

    public void set_iMesesMtto(int _iMesesMtto) {
        this._iMesesMtto = _iMesesMtto;
    }

    public String get_vcLineaProducto() {
        return _vcLineaProducto;
    }

    public void set_vcLineaProducto(String _vcLineaProducto) {
        this._vcLineaProducto = _vcLineaProducto;
    }

    public int get_idMarca() {
        return _idMarca;
    }

    public void set_idMarca(int _idMarca) {
        this._idMarca = _idMarca;
    }

    /**
     * Stays 0 unless Gson read id_servicio or the setter ran.
     */
    public int get_idServicio() {
        return _idServicio;
    }

    public void set_idServicio(int _idServicio) {
        this._idServicio = _idServicio;
    }

    public String get_idServicioWH() {
        return _idServicioWH;
    }

    public void set_idServicioWH(String _idServicioWH) {
        this._idServicioWH = _idServicioWH;
    }
}
