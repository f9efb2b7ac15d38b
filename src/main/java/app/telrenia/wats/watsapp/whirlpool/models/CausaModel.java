/*
 * Holds one cause linked to a problem id. Four fields are bound to JSON keys by @SerializedName
 * and @Expose for Gson, and a fifth, _posicion, carries neither annotation.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CausaModel {

    @Expose
    @SerializedName("id_wh_causa")
    private int _idWHCausa;

    @Expose
    @SerializedName("id_wh_problema")
    private int _idWHProblema;

    @Expose
    @SerializedName("vc_causa_nombre")
    private String _vcCausaNombre;

    @Expose
    @SerializedName("vc_causa_descripcion")
    private String _vcCausaDescripcion;

    private int _posicion = 0;

    public CausaModel(){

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

    public String get_vcCausaNombre() {
        return _vcCausaNombre;
    }

    public void set_vcCausaNombre(String _vcCausaNombre) {
        this._vcCausaNombre = _vcCausaNombre;
    }

    public String get_vcCausaDescripcion() {
        return _vcCausaDescripcion;
    }

    public void set_vcCausaDescripcion(String _vcCausaDescripcion) {
        this._vcCausaDescripcion = _vcCausaDescripcion;
    }

    public int get_posicion() {
        return _posicion;
    }

    public void set_posicion(int _posicion) {
        this._posicion = _posicion;
    }
}
