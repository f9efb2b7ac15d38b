/*
 * Holds one component-condition record for the JSON layer. Gson maps two integer ids and two
 * strings to snake_case keys, while the real position has no annotations and lives only in memory.
 * The class has no no-argument constructor, so Gson builds instances without running the field
 * initializers. A key missing from the JSON then leaves its String null and its int 0, not the
 * declared defaults.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComponenteCondicionWHModel {

    @SerializedName("id_wh_componente_condicion")
    @Expose
    private int _idWHComponenteCondicion = 0;

    @SerializedName("id_wh_condicion")
    @Expose
    private int _idWHCondicion = 0;

    /**
     * String code of the condition, kept apart from the integer _idWHCondicion above; the two come
     * from separate JSON keys and nothing here links them.
     */
    @SerializedName("id_condicion_wh")
    @Expose
    private String _idCondicionWH = "";

    @SerializedName("vc_condicion_wh")
    @Expose
    private String _vcCondicionWH = "";

    /*Posición real del componente, giro, condición*/
    private int _posicionReal = 0;

    /**
     * Sets all five fields, including the position, replacing every initializer value.
     */
    public ComponenteCondicionWHModel(int idWHComponenteCondicion, int idWHCondicion, String idCondicionWH, String vcCondicionWH, int posicionReal) {
        this._idWHComponenteCondicion = idWHComponenteCondicion;
        this._idWHCondicion = idWHCondicion;
        this._idCondicionWH = idCondicionWH;
        this._vcCondicionWH = vcCondicionWH;
        this._posicionReal = posicionReal;
    }

    public int get_idWHComponenteCondicion() {
        return _idWHComponenteCondicion;
    }

    public void set_idWHComponenteCondicion(int _idWHComponenteCondicion) {
        this._idWHComponenteCondicion = _idWHComponenteCondicion;
    }

    public int get_idWHCondicion() {
        return _idWHCondicion;
    }

    public void set_idWHCondicion(int _idWHCondicion) {
        this._idWHCondicion = _idWHCondicion;
    }

    public String get_idCondicionWH() {
        return _idCondicionWH;
    }

    public void set_idCondicionWH(String _idCondicionWH) {
        this._idCondicionWH = _idCondicionWH;
    }

    public String get_vcCondicionWH() {
        return _vcCondicionWH;
    }

    public void set_vcCondicionWH(String _vcCondicionWH) {
        this._vcCondicionWH = _vcCondicionWH;
    }

    public int get_posicionReal() {
        return _posicionReal;
    }

    public void set_posicionReal(int _posicionReal) {
        this._posicionReal = _posicionReal;
    }
}
