/*
 * Holds an int id and two strings that Gson maps to JSON keys, plus a local int position that
 * carries no Gson annotation and is managed only through its own accessors.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProblemaModel {

    @Expose @SerializedName("id_wh_problema")
    private int _idWHProblema;

    @Expose @SerializedName("vc_problema_nombre")
    private String _vcProblemaNombre;

    @Expose @SerializedName("vc_problema_descripcion")
    private String _vcProblemaDescripcion;

    private int _posicion;

    /**
     * Sets _posicion to 0 explicitly, the same value Java would give it; the mapped fields stay 0
     * or null until Gson or the setters fill them.
     */
    public ProblemaModel() {
        _posicion = 0;
    }

    public int get_idWHProblema() {
        return _idWHProblema;
    }

    public void set_idWHProblema(int _idWHProblema) {
        this._idWHProblema = _idWHProblema;
    }

    public String get_vcProblemaNombre() {
        return _vcProblemaNombre;
    }

    public void set_vcProblemaNombre(String _vcProblemaNombre) {
        this._vcProblemaNombre = _vcProblemaNombre;
    }

    public String get_vcProblemaDescripcion() {
        return _vcProblemaDescripcion;
    }

    public void set_vcProblemaDescripcion(String _vcProblemaDescripcion) {
        this._vcProblemaDescripcion = _vcProblemaDescripcion;
    }

    public int get_posicion() {
        return _posicion;
    }

    public void set_posicion(int _posicion) {
        this._posicion = _posicion;
    }
}
