/*
 * Holds the fourteen text fields of one bid popup: ticket id, title, date, time, zone, total cost,
 * description, what is and is not included, internal and external folios, comments, neighborhood
 * and municipality. It implements Serializable, so a whole instance can be put into an Intent or
 * Bundle through Java serialization. Every field is a String and therefore serializable.
 */
package app.telrenia.wats.watsapp.models;

import java.io.Serializable;

public class PopupLicitacionModel implements Serializable {

    private String _idTicket;
    private String _tituloServicio;
    private String _fecha;
    private String _hora;
    private String _zona;
    /**
     * The total cost is kept as text, so it is shown as received and not parsed here.
     */
    private String _costoTotal;
    private String _descripcion;
    private String _incluye;
    private String _noIncluye;
    private String _folioInterno;
    private String _folioExterno;
    /**
     * This field is filled from the constructor parameter named comentariosAdicionales, while its
     * getter and setter use the shorter name.
     */
    private String _comentarios;
    private String _colonia;
    private String _municipio;


    /**
     * All fourteen parameters are strings assigned by position. Swapping two arguments compiles
     * without error but stores each value in the wrong field, for example the internal and
     * external folios.
     */
    public PopupLicitacionModel(String idTicket, String tituloServicio, String fecha, String hora, String zona, String costoTotal, String descripcion, String incluye, String noIncluye, String folioInterno, String folioExterno, String comentariosAdicionales, String colonia, String municipio) {
        this._idTicket = idTicket;
        this._tituloServicio = tituloServicio;
        this._fecha = fecha;
        this._hora = hora;
        this._zona = zona;
        this._costoTotal = costoTotal;
        this._descripcion = descripcion;
        this._incluye = incluye;
        this._noIncluye = noIncluye;
        this._folioInterno = folioInterno;
        this._folioExterno = folioExterno;
        this._comentarios = comentariosAdicionales;
        this._colonia = colonia;
        this._municipio = municipio;
    }

    public String get_idTicket() {
        return _idTicket;
    }

    public void set_idTicket(String _idTicket) {
        this._idTicket = _idTicket;
    }

    public String get_tituloServicio() {
        return _tituloServicio;
    }

    public void set_tituloServicio(String _tituloServicio) {
        this._tituloServicio = _tituloServicio;
    }

    public String get_fecha() {
        return _fecha;
    }

    public void set_fecha(String _fecha) {
        this._fecha = _fecha;
    }

    public String get_hora() {
        return _hora;
    }

    public void set_hora(String _hora) {
        this._hora = _hora;
    }

    public String get_zona() {
        return _zona;
    }

    public void set_zona(String _zona) {
        this._zona = _zona;
    }

    public String get_costoTotal() {
        return _costoTotal;
    }

    public void set_costoTotal(String _costoTotal) {
        this._costoTotal = _costoTotal;
    }

    public String get_descripcion() {
        return _descripcion;
    }

    public void set_descripcion(String _descripcion) {
        this._descripcion = _descripcion;
    }

    public String get_incluye() {
        return _incluye;
    }

    public void set_incluye(String _incluye) {
        this._incluye = _incluye;
    }

    public String get_noIncluye() {
        return _noIncluye;
    }

    public void set_noIncluye(String _noIncluye) {
        this._noIncluye = _noIncluye;
    }

    public String get_folioInterno() {
        return _folioInterno;
    }

    public void set_folioInterno(String _folioInterno) {
        this._folioInterno = _folioInterno;
    }

    public String get_folioExterno() {
        return _folioExterno;
    }

    public void set_folioExterno(String _folioExterno) {
        this._folioExterno = _folioExterno;
    }

    /**
     * Unlike the other pairs, the setter comes before the getter here; order has no effect.
     */
    public void set_comentarios(String _comentarios) {
        this._comentarios = _comentarios;
    }

    public String get_comentarios() {
        return _comentarios;
    }

    public String get_colonia() {
        return _colonia;
    }

    public void set_colonia(String _colonia) {
        this._colonia = _colonia;
    }

    public String get_municipio() {
        return _municipio;
    }

    public void set_municipio(String _municipio) {
        this._municipio = _municipio;
    }
}
