/*
 * Represents one extra-cost line as sent or received in JSON: concept text, a description, what it
 * includes, a quantity, a unit cost, a service id and the b_mano_obra value. Every field has both
 * @Expose and @SerializedName, so all seven take part even when Gson requires @Expose. The single
 * constructor sets all seven fields, so no partly filled instance can be built in code.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CostoExtraModel {

    @Expose
    @SerializedName("vc_concepto")
    private String _vcConcepto;
    @Expose
    @SerializedName("vc_descripcion_concepto")
    private String _vcDescripcionConcepto;
    @Expose
    @SerializedName("vc_incluye")
    private String _vcIncluye;
    /**
     * Despite the f_ prefix the quantity is an int, so Gson reads a JSON value such as 2 but fails
     * on 2.5.
     */
    @Expose
    @SerializedName("f_cantidad")
    private int _fCantidad;
    /**
     * Unit cost is a double, while CotizacionModel stores the same key as a float. A value like
     * 150.75 fits both exactly, but longer decimals keep more precision here.
     */
    @Expose
    @SerializedName("f_costo_unitario")
    private double _fCostoUnitario;
    @Expose
    @SerializedName("id_servicio")
    private int _idServicio;
    /**
     * Kept as an int with no restriction to 0 or 1; any integer is stored and sent unchanged.
     */
    @Expose
    @SerializedName("b_mano_obra")
    private int _bManoObra;

    /**
     * Arguments follow the field order exactly, one for each field.
     */
    public CostoExtraModel(String vcConcepto, String vcDescripcionConcepto, String vcIncluye, int fCantidad,
                           double fCostoUnitario, int idServicio, int bManoObra) {
        this._vcConcepto = vcConcepto;
        this._vcDescripcionConcepto = vcDescripcionConcepto;
        this._vcIncluye = vcIncluye;
        this._fCantidad = fCantidad;
        this._fCostoUnitario = fCostoUnitario;
        this._idServicio = idServicio;
        this._bManoObra = bManoObra;
    }

    public String get_vcConcepto() {
        return _vcConcepto;
    }

    public void set_vcConcepto(String _vcConcepto) {
        this._vcConcepto = _vcConcepto;
    }

    public String get_vcDescripcionConcepto() {
        return _vcDescripcionConcepto;
    }

    public void set_vcDescripcionConcepto(String _vcDescripcionConcepto) {
        this._vcDescripcionConcepto = _vcDescripcionConcepto;
    }

    public String get_vcIncluye() {
        return _vcIncluye;
    }

    public void set_vcIncluye(String _vcIncluye) {
        this._vcIncluye = _vcIncluye;
    }

    public int get_fCantidad() {
        return _fCantidad;
    }

    public void set_fCantidad(int _fCantidad) {
        this._fCantidad = _fCantidad;
    }

    public double get_fCostoUnitario() {
        return _fCostoUnitario;
    }

    public void set_fCostoUnitario(double _fCostoUnitario) {
        this._fCostoUnitario = _fCostoUnitario;
    }

    public int get_idServicio() {
        return _idServicio;
    }

    public void set_idServicio(int _idServicio) {
        this._idServicio = _idServicio;
    }

    public int get_bManoObra() {
        return _bManoObra;
    }

    public void set_bManoObra(int _bManoObra) {
        this._bManoObra = _bManoObra;
    }
}
