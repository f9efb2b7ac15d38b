/*
 * Holds a part number, a quantity and a usage marker. It has no SerializedName annotations, so
 * Gson would name the JSON keys after the underscored field names.
 */
package app.telrenia.wats.watsapp.models;

public class RegistrarPiezasCantidadModel {

    private String _vcNumParte;
    private int _cantidad;
    /**
     * Usage is a String here, while RegistrarPiezasDiagnosticoModel keeps it as an int flag.
     */
    private String _seUso;

    public RegistrarPiezasCantidadModel(String vcNumParte, int cantidad, String seUso) {
        _vcNumParte = vcNumParte;
        _cantidad = cantidad;
        _seUso = seUso;
    }

    public String get_vcNumParte() {
        return _vcNumParte;
    }

    public void set_vcNumParte(String _vcNumParte) {
        this._vcNumParte = _vcNumParte;
    }

    public int get_cantidad() {
        return _cantidad;
    }

    public void set_cantidad(int _cantidad) {
        this._cantidad = _cantidad;
    }

    public String get_seUso() {
        return _seUso;
    }

    public void set_seUso(String _seUso) {
        this._seUso = _seUso;
    }
}
