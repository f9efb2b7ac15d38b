/*
 * Holds the state of one condition's evidence on a ticket: several int identifiers, a position, a
 * status and a set of string values. Unlike the other models here, it has no Gson annotations and
 * is built only through its implicit default constructor and its setters. Every String starts as
 * an empty string and every int as 0. A fresh instance can therefore be read without null checks
 * until a caller passes null to a setter.
 */
package app.telrenia.wats.watsapp.models;

public class CondicionesEvidenciasModel {

    /**
     * The explicit zero initializers equal Java's default for int; they only make the starting
     * state visible.
     */
    private int _idNegocioCondicion = 0;
    private int _idEvidenciaTipo = 0;
    private int _iTipoValor = 0;
    private int _idTicketNegocioCondicionValor = 0;
    private int _idTicket = 0;
    private int _posicion = 0;
    private int _idTicketEvidencia = 0;

    /**
     * These empty-string initializers differ from Java's null default, so String methods such as
     * isEmpty() work on any of these fields right after construction. Once a setter is given null,
     * such calls throw NullPointerException.
     */
    private String _condicion = "";
    private String _urlEvidencia = "";
    private String _valorEvidencia = "";
    private String _reenviarValor = "";
    private String _urlReenviar = "";
    private String _nombreImagenCondicion = "";
    private String _vcThumbArchivo = "";
    private String _vcTipoArchivo = "";
    /**
     * _iStatusEvidencia is an int even though it sits among the String fields, and like the other
     * ints it starts at 0.
     */
    private int _iStatusEvidencia = 0;

    public int get_idNegocioCondicion() {
        return _idNegocioCondicion;
    }

    /**
     * No setter here checks its argument. Null, empty, negative or repeated values are all stored
     * exactly as passed.
     */
    public void set_idNegocioCondicion(int _idNegocioCondicion) {
        this._idNegocioCondicion = _idNegocioCondicion;
    }

    public int get_idEvidenciaTipo() {
        return _idEvidenciaTipo;
    }

    public void set_idEvidenciaTipo(int _idEvidenciaTipo) {
        this._idEvidenciaTipo = _idEvidenciaTipo;
    }

    public int get_iTipoValor() {
        return _iTipoValor;
    }

    public void set_iTipoValor(int _iTipoValor) {
        this._iTipoValor = _iTipoValor;
    }

    public int get_idTicketNegocioCondicionValor() {
        return _idTicketNegocioCondicionValor;
    }

    public void set_idTicketNegocioCondicionValor(int _idTicketNegocioCondicionValor) {
        this._idTicketNegocioCondicionValor = _idTicketNegocioCondicionValor;
    }

    public int get_idTicket() {
        return _idTicket;
    }

    public void set_idTicket(int _idTicket) {
        this._idTicket = _idTicket;
    }

    /**
     * The position has no range check; a negative value, or one shared with another instance, is
     * returned unchanged.
     */
    public int get_posicion() {
        return _posicion;
    }

    public void set_posicion(int _posicion) {
        this._posicion = _posicion;
    }

    public String get_condicion() {
        return _condicion;
    }

    public void set_condicion(String _condicion) {
        this._condicion = _condicion;
    }

    public String get_urlEvidencia() {
        return _urlEvidencia;
    }

    public void set_urlEvidencia(String _urlEvidencia) {
        this._urlEvidencia = _urlEvidencia;
    }

    public String get_valorEvidencia() {
        return _valorEvidencia;
    }

    public void set_valorEvidencia(String _valorEvidencia) {
        this._valorEvidencia = _valorEvidencia;
    }

    public String get_reenviarValor() {
        return _reenviarValor;
    }

    public void set_reenviarValor(String _reenviarValor) {
        this._reenviarValor = _reenviarValor;
    }

    public String get_urlReenviar() {
        return _urlReenviar;
    }

    public void set_urlReenviar(String _urlReenviar) {
        this._urlReenviar = _urlReenviar;
    }

    public String get_nombreImagenCondicion() {
        return _nombreImagenCondicion;
    }

    public void set_nombreImagenCondicion(String _nombreImagenCondicion) {
        this._nombreImagenCondicion = _nombreImagenCondicion;
    }

    public int get_idTicketEvidencia() {
        return _idTicketEvidencia;
    }

    public void set_idTicketEvidencia(int _idTicketEvidencia) {
        this._idTicketEvidencia = _idTicketEvidencia;
    }

    public String get_vcThumbArchivo() {
        return _vcThumbArchivo;
    }

    public void set_vcThumbArchivo(String _vcThumbArchivo) {
        this._vcThumbArchivo = _vcThumbArchivo;
    }

    public String get_vcTipoArchivo() {
        return _vcTipoArchivo;
    }

    public void set_vcTipoArchivo(String _vcTipoArchivo) {
        this._vcTipoArchivo = _vcTipoArchivo;
    }

    public int get_iStatusEvidencia() {
        return _iStatusEvidencia;
    }

    public void set_iStatusEvidencia(int _iStatusEvidencia) {
        this._iStatusEvidencia = _iStatusEvidencia;
    }
}
