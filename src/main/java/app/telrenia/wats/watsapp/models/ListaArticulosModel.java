/*
 * Holds one article row read from JSON. Gson maps each snake_case key named in @SerializedName
 * onto the matching underscore-prefixed field, and the getters and setters expose the values to
 * the rest of the app. The no-argument constructor lets Gson create the object before filling it
 * by reflection. The nine-argument constructor builds the same row by hand.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListaArticulosModel {

    /**
     * Integer key of the article. It stays 0 when the JSON omits it, because Gson leaves missing
     * fields at their Java defaults.
     */
    @Expose
    @SerializedName("id_articulo")
    private int _idArticulo;

    @Expose
    @SerializedName("vc_modelo")
    private String _vcModelo;

    @Expose
    @SerializedName("vc_sku")
    private String _vcSku;

    /**
     * Type code kept as a raw int. Its meaning is decided wherever it is compared, not here.
     */
    @Expose
    @SerializedName("i_tipo")
    private int _iTipo;

    @Expose
    @SerializedName("vc_nombre")
    private String _vcNombre;

    /**
     * The four cost figures are single-precision floats, so an amount such as 0.1 is stored
     * approximately. Round before displaying or comparing them.
     */
    @Expose
    @SerializedName("f_costo_visita")
    private float _fCostoVisita;

    @Expose
    @SerializedName("f_costo_cliente")
    private float _fCostoCliente;

    @Expose
    @SerializedName("f_costo_negocio")
    private float _fCostoNegocio;

    @Expose
    @SerializedName("f_ganancia_tecnico")
    private float _fGananciaTecnico;

    /**
     * Leaves every field at its default (0, 0f or null) until Gson or the setters fill it.
     */
    public ListaArticulosModel() {
    }


    /**
     * Parameter order is id, model, SKU, type and name, then the four floats: visit, client,
     * business and technician. Because the floats share a type, swapping two of them compiles
     * without any error.
     */
    public ListaArticulosModel(int _idArticulo, String _vcModelo, String _vcSku, int _iTipo,
                               String _vcNombre, float _fCostoVisita, float _fCostoCliente,
                               float _fCostoNegocio, float _fGananciaTecnico) {
        this._idArticulo = _idArticulo;
        this._vcModelo = _vcModelo;
        this._vcSku = _vcSku;
        this._iTipo = _iTipo;
        this._vcNombre = _vcNombre;
        this._fCostoVisita = _fCostoVisita;
        this._fCostoCliente = _fCostoCliente;
        this._fCostoNegocio = _fCostoNegocio;
        this._fGananciaTecnico = _fGananciaTecnico;
    }

    public int get_idArticulo() {
        return _idArticulo;
    }

    public void set_idArticulo(int _idArticulo) {
        this._idArticulo = _idArticulo;
    }

    public String get_vcModelo() {
        return _vcModelo;
    }

    public void set_vcModelo(String _vcModelo) {
        this._vcModelo = _vcModelo;
    }

    public String get_vcSku() {
        return _vcSku;
    }

    public void set_vcSku(String _vcSku) {
        this._vcSku = _vcSku;
    }

    public int get_iTipo() {
        return _iTipo;
    }

    public void set_iTipo(int _iTipo) {
        this._iTipo = _iTipo;
    }

    public String get_vcNombre() {
        return _vcNombre;
    }

    public void set_vcNombre(String _vcNombre) {
        this._vcNombre = _vcNombre;
    }

    public float get_fCostoVisita() {
        return _fCostoVisita;
    }

    public void set_fCostoVisita(float _fCostoVisita) {
        this._fCostoVisita = _fCostoVisita;
    }

    public float get_fCostoCliente() {
        return _fCostoCliente;
    }

    public void set_fCostoCliente(float _fCostoCliente) {
        this._fCostoCliente = _fCostoCliente;
    }

    public float get_fCostoNegocio() {
        return _fCostoNegocio;
    }

    public void set_fCostoNegocio(float _fCostoNegocio) {
        this._fCostoNegocio = _fCostoNegocio;
    }

    public float get_fGananciaTecnico() {
        return _fGananciaTecnico;
    }

    public void set_fGananciaTecnico(float _fGananciaTecnico) {
        this._fGananciaTecnico = _fGananciaTecnico;
    }
}
