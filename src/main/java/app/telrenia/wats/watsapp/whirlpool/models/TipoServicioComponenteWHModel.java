/*
 * Holds one service-type component record as a mutable bean that Gson reads from and writes to
 * JSON, with each annotated field bound to the snake_case key named in its @SerializedName. Four
 * fields carry @Expose but _posicionReal does not, so it is set only through the constructor and
 * its setter, and it is dropped whenever the Gson instance is built to require @Expose.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TipoServicioComponenteWHModel {
    @Expose
    @SerializedName("id_wh_tipo_servicio_componente")
    private int _idWHTipoServicioComponente;
    @Expose
    @SerializedName("id_wh_componente")
    private int _idWHComponente;
    @Expose
    @SerializedName("id_componente_wh")
    private String _idComponenteWH;
    @Expose
    @SerializedName("vc_componente_wh")
    private String _vcComponenteWH;
    /**
     * No key is given here, so a Gson instance that also serializes unexposed fields would use the
     * field name _posicionReal as the JSON key.
     */
    private int _posicionReal;

    /**
     * Gson uses this no-argument constructor when one exists, so keys missing from the JSON keep
     * these starting values: 0 for the ints and empty strings rather than null.
     */
    public TipoServicioComponenteWHModel() {
        _idWHTipoServicioComponente = 0;
        _idWHComponente = 0;
        _idComponenteWH = "";
        _vcComponenteWH = "";
        _posicionReal = 0;
    }

    /**
     * Takes all five values in field order (two ints, two strings, then _posicionReal) and stores
     * strings as given, null included.
     */
    public TipoServicioComponenteWHModel(int _idWHTipoServicioComponente, int _idWHComponente, String _idComponenteWH, String _vcComponenteWH, int _posicionReal) {
        this._idWHTipoServicioComponente = _idWHTipoServicioComponente;
        this._idWHComponente = _idWHComponente;
        this._idComponenteWH = _idComponenteWH;
        this._vcComponenteWH = _vcComponenteWH;
        this._posicionReal = _posicionReal;
    }

    public int get_idWHTipoServicioComponente() {
        return _idWHTipoServicioComponente;
    }

    public void set_idWHTipoServicioComponente(int _idWHTipoServicioComponente) {
        this._idWHTipoServicioComponente = _idWHTipoServicioComponente;
    }

    public int get_idWHComponente() {
        return _idWHComponente;
    }

    public void set_idWHComponente(int _idWHComponente) {
        this._idWHComponente = _idWHComponente;
    }

    public String get_idComponenteWH() {
        return _idComponenteWH;
    }

    public void set_idComponenteWH(String _idComponenteWH) {
        this._idComponenteWH = _idComponenteWH;
    }

    public String get_vcComponenteWH() {
        return _vcComponenteWH;
    }

    public void set_vcComponenteWH(String _vcComponenteWH) {
        this._vcComponenteWH = _vcComponenteWH;
    }

    public int get_posicionReal() {
        return _posicionReal;
    }

    public void set_posicionReal(int _posicionReal) {
        this._posicionReal = _posicionReal;
    }
}
