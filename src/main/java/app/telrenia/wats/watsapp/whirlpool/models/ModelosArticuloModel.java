/*
 * Carries one article record as Gson maps it to and from JSON, each field tied to a snake_case key
 * by @SerializedName. The no-arg constructor lets Gson build instances itself, and the
 * eleven-argument one fills every field at once in the order of the declarations. Fields change
 * only through the get_/set_ pairs, which do no checks.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelosArticuloModel {

    @Expose
    @SerializedName("id_articulo")
    private int _idArticulo = 0;
    @Expose
    @SerializedName("id_linea_producto")
    private int _idLineaProducto = 0;
    /**
     * Unlike the int fields, the string fields from here on have no initializer. Each stays null
     * when its key is missing from the JSON or when the no-arg constructor is used.
     */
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
     * These int fields take whole numbers only: a JSON value with a fraction or outside int range
     * makes Gson fail the parse, while a missing key keeps 0.
     */
    @Expose
    @SerializedName("i_meses_garantia")
    private int _iMesesGarantia = 0;
    @Expose
    @SerializedName("i_meses_mtto")
    private int _iMesesMtto = 0;
    @Expose
    @SerializedName("vc_linea_producto")
    private String _vcLineaProducto;
    @Expose
    @SerializedName("id_marca")
    private int _idMarca = 0;

    /**
     * Gson calls this one when deserializing, so the field initializers run and absent int keys
     * stay 0.
     */
    public ModelosArticuloModel() {
    }

    /**
     * Arguments are taken in field order, so two adjacent ints or strings passed in the wrong
     * order compile without complaint and land in the wrong fields.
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

    /**
     * Gson reads and writes the fields directly, not these accessors, so renaming an accessor
     * leaves the JSON keys unchanged.
     */
    public int get_idArticulo() {
        return _idArticulo;
    }

    public void set_idArticulo(int _idArticulo) {
        this._idArticulo = _idArticulo;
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
}
