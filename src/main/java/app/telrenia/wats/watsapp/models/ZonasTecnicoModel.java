/*
 * Maps a zone record from JSON via Gson. Every field carries @SerializedName for its key and also
 * @Expose, so it stays included even when Gson is set to skip fields without @Expose. No
 * constructor is declared, so absent keys leave ints at 0 and Strings null.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ZonasTecnicoModel {
    @SerializedName("id_zona_rango")
    @Expose
    private int _idZonaRango;
    /**
     * The two range bounds are stored as given; nothing here compares them or checks that the
     * start is at most the end.
     */
    @SerializedName("i_rango_inicial")
    @Expose
    private int _iRangoInicial;
    @SerializedName("i_rango_final")
    @Expose
    private int _iRangoFinal;
    @SerializedName("id_estado")
    @Expose
    private int _idEstado;
    @SerializedName("vc_estado")
    @Expose
    private String _vcEstado;
    @SerializedName("vc_zona")
    @Expose
    private String _vcZona;
    /**
     * Read from the key busqueda like the other fields; its getter and setter only move the
     * string.
     */
    @SerializedName("busqueda")
    @Expose
    private String _busqueda;

    public int get_idZonaRango() {
        return _idZonaRango;
    }

    public void set_idZonaRango(int _idZonaRango) {
        this._idZonaRango = _idZonaRango;
    }

    public String get_vcZona() {
        return _vcZona;
    }

    public void set_vcZona(String _vcZona) {
        this._vcZona = _vcZona;
    }

    public int get_iRangoInicial() {
        return _iRangoInicial;
    }

    public void set_iRangoInicial(int _iRangoInicial) {
        this._iRangoInicial = _iRangoInicial;
    }

    public int get_iRangoFinal() {
        return _iRangoFinal;
    }

    public void set_iRangoFinal(int _iRangoFinal) {
        this._iRangoFinal = _iRangoFinal;
    }

    public int get_idEstado() {
        return _idEstado;
    }

    public void set_idEstado(int _idEstado) {
        this._idEstado = _idEstado;
    }

    public String get_busqueda() {
        return _busqueda;
    }

    public void set_busqueda(String _busqueda) {
        this._busqueda = _busqueda;
    }
}
