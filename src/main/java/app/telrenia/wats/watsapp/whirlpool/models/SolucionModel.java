/*
 * Represents a solution tied to a cause and a problem by their ids, with a name and a description,
 * all mapped to JSON keys by Gson annotations. A separate unannotated position records where the
 * solution sits in a local list.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SolucionModel {

    /**
     * Without initializers the ids default to 0 and the name and description to null, so display
     * code should expect null before data is loaded.
     */
    @Expose
    @SerializedName("id_wh_solucion")
    private int _idWHSolucion;
    @Expose
    @SerializedName("id_wh_causa")
    private int _idWHCausa;
    @Expose
    @SerializedName("id_wh_problema")
    private int _idWHProblema;
    @Expose
    @SerializedName("vc_solucion_nombre")
    private String _vcSolucionNombre;
    @Expose
    @SerializedName("vc_solucion_descripcion")
    private String _vcSolucionDescripcion;

    private int _posicion = 0;

    public int get_idWHSolucion() {
        return _idWHSolucion;
    }

    public void set_idWHSolucion(int _idWHSolucion) {
        this._idWHSolucion = _idWHSolucion;
    }

    public int get_idWHCausa() {
        return _idWHCausa;
    }

    public void set_idWHCausa(int _idWHCausa) {
        this._idWHCausa = _idWHCausa;
    }

    public int get_idWHProblema() {
        return _idWHProblema;
    }

    public void set_idWHProblema(int _idWHProblema) {
        this._idWHProblema = _idWHProblema;
    }

    public String get_vcSolucionNombre() {
        return _vcSolucionNombre;
    }

    public void set_vcSolucionNombre(String _vcSolucionNombre) {
        this._vcSolucionNombre = _vcSolucionNombre;
    }

    public String get_vcSolucionDescripcion() {
        return _vcSolucionDescripcion;
    }

    public void set_vcSolucionDescripcion(String _vcSolucionDescripcion) {
        this._vcSolucionDescripcion = _vcSolucionDescripcion;
    }

    public int get_posicion() {
        return _posicion;
    }

    public void set_posicion(int _posicion) {
        this._posicion = _posicion;
    }
}
