/*
 * Describes one selectable item with an int or String id, display text, and an optional price,
 * position, codes and two motive ids. Seven constructors each set a different subset. They leave
 * the rest at their defaults: 0 for the ints and the price, null for _idWH, and "" for the two
 * codes.
 */
package app.telrenia.wats.watsapp.models;

import java.io.Serializable;

public class ItemsSpinnerGenericoModel implements Serializable {

    private int _id;

    private String _idWH;

    private String _textoDescriptivo;

    /**
     * Stays 0 unless the (int, String, float) constructor or set_precio supplies a value.
     */
    private float _precio;

    private int _posicionReal;

    private String _vcCodigo = "";

    private String _vcCodigoExterno = "";

    private int _idStatusTicketMotivo = 0;

    private int _idSubstatusTicketMotivo = 0;

    public ItemsSpinnerGenericoModel(int id, String textoDescriptivo) {
        _id = id;
        _textoDescriptivo = textoDescriptivo;
    }

    /**
     * Java picks between this overload and the next one by the type of the third argument. A call
     * with 10 picks the next one, setting _posicionReal to 10 and leaving the price at 0, while
     * 10f picks this one and sets the price.
     */
    public ItemsSpinnerGenericoModel(int id, String textoDescriptivo, float precio) {
        this._id = id;
        this._textoDescriptivo = textoDescriptivo;
        this._precio = precio;
    }

    public ItemsSpinnerGenericoModel(int id, String textoDescriptivo, int posicionReal) {
        this._id = id;
        this._textoDescriptivo = textoDescriptivo;
        this._posicionReal = posicionReal;
    }

    /**
     * Only this constructor sets the two motive ids; every other constructor leaves both at 0.
     */
    public ItemsSpinnerGenericoModel(int id, String textoDescriptivo, int posicionReal, int idStatusTicketMotivo, int idSubstatusTicketMotivo) {
        this._id = id;
        this._textoDescriptivo = textoDescriptivo;
        this._posicionReal = posicionReal;
        this._idStatusTicketMotivo = idStatusTicketMotivo;
        this._idSubstatusTicketMotivo = idSubstatusTicketMotivo;
    }

    /**
     * Argument order differs from the four-argument overload below: here (5, "A", "B") gives text
     * "A" and _vcCodigo "B", while (5, "A", "B", 2) gives _vcCodigoExterno "A" and text "B".
     */
    public ItemsSpinnerGenericoModel(int id, String textoDescriptivo, String vcCodigo) {
        this._id = id;
        this._textoDescriptivo = textoDescriptivo;
        this._vcCodigo = vcCodigo;
    }

    public ItemsSpinnerGenericoModel(int id, String vcCodigoExterno, String textoDescriptivo, int posicionReal) {
        this._id = id;
        this._vcCodigoExterno = vcCodigoExterno;
        this._textoDescriptivo = textoDescriptivo;
        this._posicionReal = posicionReal;
    }

    /**
     * The only constructor taking a String id; it leaves _id at 0, and every other constructor
     * leaves _idWH null.
     */
    public ItemsSpinnerGenericoModel(String idWH, String textoDescriptivo, int posicionReal) {
        this._idWH = idWH;
        this._textoDescriptivo = textoDescriptivo;
        this._posicionReal = posicionReal;
    }

    public String get_idWH() {
        return _idWH;
    }

    public void set_idWH(String _idWH) {
        this._idWH = _idWH;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String get_textoDescriptivo() {
        return _textoDescriptivo;
    }

    public void set_textoDescriptivo(String _textoDescriptivo) {
        this._textoDescriptivo = _textoDescriptivo;
    }

    public float get_precio() {
        return _precio;
    }

    public void set_precio(float _precio) {
        this._precio = _precio;
    }

    public int get_posicionReal() {
        return _posicionReal;
    }

    public void set_posicionReal(int _posicionReal) {
        this._posicionReal = _posicionReal;
    }

    public String get_vcCodigo() {
        return _vcCodigo;
    }

    public void set_vcCodigo(String _vcCodigo) {
        this._vcCodigo = _vcCodigo;
    }

    public String get_vcCodigoExterno() {
        return _vcCodigoExterno;
    }

    public void set_vcCodigoExterno(String _vcCodigoExterno) {
        this._vcCodigoExterno = _vcCodigoExterno;
    }

    public int get_idStatusTicketMotivo() {
        return _idStatusTicketMotivo;
    }

    public void set_idStatusTicketMotivo(int _idStatusTicketMotivo) {
        this._idStatusTicketMotivo = _idStatusTicketMotivo;
    }

    public int get_idSubstatusTicketMotivo() {
        return _idSubstatusTicketMotivo;
    }

    public void set_idSubstatusTicketMotivo(int _idSubstatusTicketMotivo) {
        this._idSubstatusTicketMotivo = _idSubstatusTicketMotivo;
    }
}
