/*
 * Holds one record linking a product line to a service, read from and written to JSON by Gson
 * through the @SerializedName keys on its fields. Callers build it with the six-argument
 * constructor or let Gson fill it, then read or change fields through the get_/set_ pairs. Nothing
 * validates the values or checks them against each other.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LineaProductoServicioWHModel {
    @Expose
    @SerializedName("id_linea_producto_wh_servicio")
    private int _idLineaProductoWHServicio = 0;
    @Expose
    @SerializedName("id_wh_servicio")
    private int _idWHServicio = 0;
    @Expose
    @SerializedName("id_servicio_wh")
    private String _idServicioWH = "";
    @Expose
    @SerializedName("vc_servicio_wh")
    private String _vcServicioWH = "";
    @Expose
    @SerializedName("id_servicio")
    private int _idServicio = 0;

    /**
     * Gson finds no no-arg constructor here, so by default it creates instances without running
     * any constructor or field initializer. Keys absent from the JSON therefore leave strings null
     * and ints 0, rather than the "" defaults.
     */
    public LineaProductoServicioWHModel(int _idLineaProductoWHServicio, int _idWHServicio, String _idServicioWH, String _vcServicioWH, int _idServicio, int _posicionReal) {
        this._idLineaProductoWHServicio = _idLineaProductoWHServicio;
        this._idWHServicio = _idWHServicio;
        this._idServicioWH = _idServicioWH;
        this._vcServicioWH = _vcServicioWH;
        this._idServicio = _idServicio;
        this._posicionReal = _posicionReal;
    }

    private int _posicionReal = 0;

    public int get_idLineaProductoWHServicio() {
        return _idLineaProductoWHServicio;
    }

    public void set_idLineaProductoWHServicio(int _idLineaProductoWHServicio) {
        this._idLineaProductoWHServicio = _idLineaProductoWHServicio;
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

    public String get_vcServicioWH() {
        return _vcServicioWH;
    }

    public void set_vcServicioWH(String _vcServicioWH) {
        this._vcServicioWH = _vcServicioWH;
    }

    public int get_idServicio() {
        return _idServicio;
    }

    public void set_idServicio(int _idServicio) {
        this._idServicio = _idServicio;
    }

    public int get_posicionReal() {
        return _posicionReal;
    }

    public void set_posicionReal(int _posicionReal) {
        this._posicionReal = _posicionReal;
    }
}
