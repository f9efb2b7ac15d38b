/*
 * Describes one part line of a diagnostic. RegistrarCambioPiezasDiagnosticoModel nests these
 * objects in its diagnostico_piezas array, and Gson writes each field under its SerializedName
 * key.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.SerializedName;

public class RegistrarPiezasDiagnosticoModel {

    @SerializedName("id_diagnostico_pieza")
    private int _idDiagnosticoPieza;
    @SerializedName("vc_num_parte")
    private String _vcNumParte;
    @SerializedName("i_cantidad")
    private int _iCantidad;
    /**
     * Both availability and usage are int flags, so Gson writes them as JSON numbers rather than
     * true or false.
     */
    @SerializedName("b_tengo_pieza")
    private int _bTengoPieza;
    @SerializedName("b_usado")
    private int _bUsado;

    /**
     * The empty constructor leaves every int at 0 and the part number null. Gson uses a
     * no-argument constructor when one exists while building objects from JSON, and callers can
     * fill an instance through the setters.
     */
    public RegistrarPiezasDiagnosticoModel() {
    }

    public RegistrarPiezasDiagnosticoModel(int idDiagnosticoPieza, String vcNumParte, int iCantidad, int bTengoPieza, int bUsado) {
        _idDiagnosticoPieza = idDiagnosticoPieza;
        _vcNumParte = vcNumParte;
        _iCantidad = iCantidad;
        _bTengoPieza = bTengoPieza;
        _bUsado = bUsado;
    }

    public int get_idDiagnosticoPieza() {
        return _idDiagnosticoPieza;
    }

    public void set_idDiagnosticoPieza(int _idDiagnosticoPieza) {
        this._idDiagnosticoPieza = _idDiagnosticoPieza;
    }

    public String get_vcNumParte() {
        return _vcNumParte;
    }

    public void set_vcNumParte(String _vcNumParte) {
        this._vcNumParte = _vcNumParte;
    }

    public int get_iCantidad() {
        return _iCantidad;
    }

    public void set_iCantidad(int _iCantidad) {
        this._iCantidad = _iCantidad;
    }

    public int get_bTengoPieza() {
        return _bTengoPieza;
    }

    public void set_bTengoPieza(int _bTengoPieza) {
        this._bTengoPieza = _bTengoPieza;
    }

    public int get_bUsado() {
        return _bUsado;
    }

    public void set_bUsado(int _bUsado) {
        this._bUsado = _bUsado;
    }
}
