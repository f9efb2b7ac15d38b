/*
 * Maps a service entry between JSON keys and fields through Gson annotations. A no-argument
 * constructor serves deserialization, and a full constructor sets all five fields in parameter
 * order.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiciosModel {


    /**
     * No field has an initializer, so the ints start at 0 and the two strings at null until they
     * are set or read from JSON.
     */
    @Expose
    @SerializedName("id_linea_producto_wh_servicio")
    private int _idLineaProductoWHServicio;
    /**
     * The keys id_wh_servicio (an int) and id_servicio_wh (a String) differ only in word order but
     * hold different types, so swapping them would feed text into an int field.
     */
    @Expose
    @SerializedName("id_wh_servicio")
    private int _iWHServicio;
    @Expose
    @SerializedName("id_servicio_wh")
    private String _idServicioWH;
    @Expose
    @SerializedName("vc_servicio_wh")
    private String _vcServicioWH;
    @Expose
    @SerializedName("id_servicio")
    private int _idServicio;


    public ServiciosModel() {

    }

    /**
     * The two ints come first and the two Strings follow, each pair side by side, so passing
     * either pair swapped still compiles.
     */
    public ServiciosModel(int idLineaProductoWHServicio, int iWHServicio, String idServicioWH, String vcServicioWH, int idServicio) {
        this._idLineaProductoWHServicio = idLineaProductoWHServicio;
        this._iWHServicio = iWHServicio;
        this._idServicioWH = idServicioWH;
        this._vcServicioWH = vcServicioWH;
        this._idServicio = idServicio;
    }

    public int get_idLineaProductoWHServicio() {
        return _idLineaProductoWHServicio;
    }

    public void set_idLineaProductoWHServicio(int _idLineaProductoWHServicio) {
        this._idLineaProductoWHServicio = _idLineaProductoWHServicio;
    }

    public int get_iWHServicio() {
        return _iWHServicio;
    }

    public void set_iWHServicio(int _iWHServicio) {
        this._iWHServicio = _iWHServicio;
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




}
