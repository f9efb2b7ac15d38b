/*
 * Holds one service-type record as a mutable bean that Gson maps to JSON keys through
 * @SerializedName. It has the same layout as the component model: two int ids, a String id, a
 * String text field, and the unexposed _posicionReal.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TipoServicioWHModel {
    @Expose
    @SerializedName("id_wh_servicio_tipo_servicio")
    private int _idWHServicioTipoServicio;
    @Expose
    @SerializedName("id_wh_tipo_servicio")
    private int _idWHTipoServicio;
    @Expose
    @SerializedName("id_tipo_servicio_wh")
    private String _idTipoServicioWH;
    @Expose
    @SerializedName("vc_tipo_servicio_wh")
    private String _vcTipoServicioWH;
    private int _posicionReal;

    /**
     * Only _posicionReal is assigned here, so keys missing from the JSON leave the two String
     * fields null and the int ids at 0. The component model differs because it starts its strings
     * as empty.
     */
    public TipoServicioWHModel() {
        _posicionReal = 0;
    }

    public TipoServicioWHModel(int _idWHServicioTipoServicio, int _idWHTipoServicio, String _idTipoServicioWH, String _vcTipoServicioWH, int _posicionReal) {
        this._idWHServicioTipoServicio = _idWHServicioTipoServicio;
        this._idWHTipoServicio = _idWHTipoServicio;
        this._idTipoServicioWH = _idTipoServicioWH;
        this._vcTipoServicioWH = _vcTipoServicioWH;
        this._posicionReal = _posicionReal;
    }

    public int get_idWHServicioTipoServicio() {
        return _idWHServicioTipoServicio;
    }

    public void set_idWHServicioTipoServicio(int _idWHServicioTipoServicio) {
        this._idWHServicioTipoServicio = _idWHServicioTipoServicio;
    }

    public int get_idWHTipoServicio() {
        return _idWHTipoServicio;
    }

    public void set_idWHTipoServicio(int _idWHTipoServicio) {
        this._idWHTipoServicio = _idWHTipoServicio;
    }

    public String get_idTipoServicioWH() {
        return _idTipoServicioWH;
    }

    public void set_idTipoServicioWH(String _idTipoServicioWH) {
        this._idTipoServicioWH = _idTipoServicioWH;
    }

    public String get_vcTipoServicioWH() {
        return _vcTipoServicioWH;
    }

    public void set_vcTipoServicioWH(String _vcTipoServicioWH) {
        this._vcTipoServicioWH = _vcTipoServicioWH;
    }

    public int get_posicionReal() {
        return _posicionReal;
    }

    public void set_posicionReal(int _posicionReal) {
        this._posicionReal = _posicionReal;
    }
}
