/*
 * Sends a used part as its diagnostic-part id, part number and quantity. It uses the same three
 * JSON keys as RegistrarPiezasDiagnosticoModel but has neither of that class's two flags.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.SerializedName;

public class RegistrarPiezasUsadasModel {

    @SerializedName("id_diagnostico_pieza")
    private int _idDiagnosticoPieza;
    @SerializedName("vc_num_parte")
    private String _vcNumParte;
    @SerializedName("i_cantidad")
    private int _iCantidad;

    /**
     * Quantity is a plain int with no range check, so zero or negative values pass through
     * unchanged to the JSON.
     */
    public RegistrarPiezasUsadasModel(int idDiagnosticoPieza, String vcNumParte, int iCantidad) {
        _idDiagnosticoPieza = idDiagnosticoPieza;
        _vcNumParte = vcNumParte;
        _iCantidad = iCantidad;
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
}
