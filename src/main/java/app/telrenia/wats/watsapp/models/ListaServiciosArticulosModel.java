/*
 * Carries a row that can describe either a service or an article, merging both sets of JSON keys
 * into one Gson-mapped object. Gson fills whichever fields the payload contains through the
 * no-argument constructor. Keys absent from the payload leave their fields at 0, 0f or null. Two
 * hand-built constructors cover the two shapes, and the getters and setters expose every field.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListaServiciosArticulosModel {

    /**
     * Service key. It is filled only by Gson, the service-shaped constructor or its setter.
     */
    @Expose
    @SerializedName("id_servicio")
    private int _idServicio;

    @Expose
    @SerializedName("vc_titulo")
    private String _vcTitulo;

    @Expose
    @SerializedName("vc_sku")
    private String _vcSku;

    @Expose
    @SerializedName("vc_descripcion")
    private String _vcDescripcion;

    @Expose
    @SerializedName("i_tipo")
    private int _iTipo;

    @Expose
    @SerializedName("vc_nombre")
    private String _vcNombre;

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
     * The article id and model belong to the article shape; the service-shaped constructor never
     * sets them.
     */
    @Expose
    @SerializedName("id_articulo")
    private int _idArticulo;

    @Expose
    @SerializedName("vc_modelo")
    private String _vcModelo;

    /**
     * Used by Gson; every field starts at its default.
     */
    public ListaServiciosArticulosModel() {
    }

    /**
     * Article shape: sets article id, model, SKU, type, name and the four costs, leaving the
     * service id at 0 and the title and description null. Java tells this overload from the next
     * one by the fourth argument, an int type here versus a String description there. Passing null
     * as the fourth argument therefore always picks the other constructor.
     */
    public ListaServiciosArticulosModel(int _idArticulo, String _vcModelo, String _vcSku, int _iTipo,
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

    /**
     * Service shape: sets service id, title, SKU, description, name and the four costs, leaving
     * the article id and type at 0 and the model null. For example, new
     * ListaServiciosArticulosModel(5, "t", "s", "d", "n", 1f, 2f, 3f, 4f) resolves here because
     * its fourth argument is a String.
     */
    public ListaServiciosArticulosModel(int _idServicio, String _vcTitulo, String _vcSku, String _vcDescripcion, String _vcNombre, float _fCostoVisita, float _fCostoCliente, float _fCostoNegocio, float _fGananciaTecnico) {
        this._idServicio = _idServicio;
        this._vcTitulo = _vcTitulo;
        this._vcSku = _vcSku;
        this._vcDescripcion = _vcDescripcion;
        this._vcNombre = _vcNombre;
        this._fCostoVisita = _fCostoVisita;
        this._fCostoCliente = _fCostoCliente;
        this._fCostoNegocio = _fCostoNegocio;
        this._fGananciaTecnico = _fGananciaTecnico;
    }

    public int get_idServicio() {
        return _idServicio;
    }

    public void set_idServicio(int _idServicio) {
        this._idServicio = _idServicio;
    }

    public String get_vcTitulo() {
        return _vcTitulo;
    }

    public void set_vcTitulo(String _vcTitulo) {
        this._vcTitulo = _vcTitulo;
    }

    public String get_vcSku() {
        return _vcSku;
    }

    public void set_vcSku(String _vcSku) {
        this._vcSku = _vcSku;
    }

    public String get_vcDescripcion() {
        return _vcDescripcion;
    }

    public void set_vcDescripcion(String _vcDescripcion) {
        this._vcDescripcion = _vcDescripcion;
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

    /**
     * Type code read from the same i_tipo key as in the article-only row. Only the article
     * constructor, Gson or this setter sets it.
     */
    public int get_iTipo() {
        return _iTipo;
    }

    public void set_iTipo(int _iTipo) {
        this._iTipo = _iTipo;
    }
}
