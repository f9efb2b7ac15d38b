/*
 * Holds one condition-failure-mode record: two integer ids and two strings map to snake_case JSON
 * keys through Gson, and the real position stays in memory. Gson finds no no-argument constructor,
 * so it creates instances without running field initializers; absent keys give null Strings and 0
 * ints.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CondicionModoFallaWHModel {

    @SerializedName("id_wh_condicion_modo_falla")
    @Expose
    private int _idWHCondicionModoFalla = 0;

    @SerializedName("id_wh_modo_falla")
    @Expose
    private int _idWHModoFalla  = 0;

    @SerializedName("id_modo_falla_wh")
    @Expose
    private String _idModoFallaWH = "";

    /**
     * Display text paired with the string code _idModoFallaWH. A Gson instance built with
     * excludeFieldsWithoutExposeAnnotation reads and writes only the four annotated fields, not
     * the position.
     */
    @SerializedName("vc_modo_falla_wh")
    @Expose
    private String _vcModoFallaWH = "";

    /*Posición real, no se serializa en JSON*/
    private int _posicionReal = 0;

    /**
     * Assigns every field, including the position, which the caller must supply because no
     * annotated key carries it.
     */
    public CondicionModoFallaWHModel(int idWHCondicionModoFalla, int idWHModoFalla, String idModoFallaWH, String vcModoFallaWH, int posicionReal) {
        this._idWHCondicionModoFalla = idWHCondicionModoFalla;
        this._idWHModoFalla = idWHModoFalla;
        this._idModoFallaWH = idModoFallaWH;
        this._vcModoFallaWH = vcModoFallaWH;
        this._posicionReal = posicionReal;
    }

    public int get_idWHCondicionModoFalla() {
        return _idWHCondicionModoFalla;
    }

    public void set_idWHCondicionModoFalla(int _idWHCondicionModoFalla) {
        this._idWHCondicionModoFalla = _idWHCondicionModoFalla;
    }

    public int get_idWHModoFalla() {
        return _idWHModoFalla;
    }

    public void set_idWHModoFalla(int _idWHModoFalla) {
        this._idWHModoFalla = _idWHModoFalla;
    }

    public String get_idModoFallaWH() {
        return _idModoFallaWH;
    }

    public void set_idModoFallaWH(String _idModoFallaWH) {
        this._idModoFallaWH = _idModoFallaWH;
    }

    public String get_vcModoFallaWH() {
        return _vcModoFallaWH;
    }

    public void set_vcModoFallaWH(String _vcModoFallaWH) {
        this._vcModoFallaWH = _vcModoFallaWH;
    }

    public int get_posicionReal() {
        return _posicionReal;
    }

    public void set_posicionReal(int _posicionReal) {
        this._posicionReal = _posicionReal;
    }
}
