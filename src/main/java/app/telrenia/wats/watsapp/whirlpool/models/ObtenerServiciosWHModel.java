/*
 * Represents one service entry, tied to a product line by both an int and a string id, as Gson
 * reads and writes it through the @SerializedName keys. The no-arg constructor serves Gson and
 * keeps the 0 and "" defaults. The eight-argument one also sets _posicionReal, the one field with
 * no JSON mapping. Values change only through unchecked get_/set_ pairs.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObtenerServiciosWHModel {
    @Expose
    @SerializedName("id_wh_servicio")
    private int _idWHServicio = 0;
    @Expose
    @SerializedName("id_servicio")
    private int _idServicio = 0;
    @Expose
    @SerializedName("id_servicio_wh")
    private String _idServicioWH = "";
    @Expose
    @SerializedName("vc_nombre_wh")
    private String _vcNombreWH = "";
    /**
     * The product line comes as both an int id and a string id under separate keys; the two are
     * stored independently and nothing keeps them in agreement.
     */
    @Expose
    @SerializedName("id_linea_producto")
    private int _idLineaProducto = 0;
    @Expose
    @SerializedName("id_linea_producto_wh")
    private String _idLineaProductoWH = "";
    @Expose
    @SerializedName("i_tipo")
    private int _iTipo = 0;

    public ObtenerServiciosWHModel(){}

    /**
     * _posicionReal is set here even though it is declared below: its initializer runs first, so
     * the argument overrides the 0.
     */
    public ObtenerServiciosWHModel(int _idWHServicio, int _idServicio, String _idServicioWH, String _vcNombreWH, int _idLineaProducto, String _idLineaProductoWH, int _iTipo, int _posicionReal) {
        this._idWHServicio = _idWHServicio;
        this._idServicio = _idServicio;
        this._idServicioWH = _idServicioWH;
        this._vcNombreWH = _vcNombreWH;
        this._idLineaProducto = _idLineaProducto;
        this._idLineaProductoWH = _idLineaProductoWH;
        this._iTipo = _iTipo;
        this._posicionReal = _posicionReal;
    }

    private int _posicionReal = 0;

    public int get_idWHServicio() {
        return _idWHServicio;
    }

    public void set_idWHServicio(int _idWHServicio) {
        this._idWHServicio = _idWHServicio;
    }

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

    public String get_vcNombreWH() {
        return _vcNombreWH;
    }

    public void set_vcNombreWH(String _vcNombreWH) {
        this._vcNombreWH = _vcNombreWH;
    }

    public int get_idLineaProducto() {
        return _idLineaProducto;
    }

    public void set_idLineaProducto(int _idLineaProducto) {
        this._idLineaProducto = _idLineaProducto;
    }

    public String get_idLineaProductoWH() {
        return _idLineaProductoWH;
    }

    public void set_idLineaProductoWH(String _idLineaProductoWH) {
        this._idLineaProductoWH = _idLineaProductoWH;
    }

    public int get_iTipo() {
        return _iTipo;
    }

    public void set_iTipo(int _iTipo) {
        this._iTipo = _iTipo;
    }

    public int get_posicionReal() {
        return _posicionReal;
    }

    public void set_posicionReal(int _posicionReal) {
        this._posicionReal = _posicionReal;
    }
}
