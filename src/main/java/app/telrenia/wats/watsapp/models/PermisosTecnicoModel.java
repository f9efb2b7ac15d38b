/*
 * Pairs a permission name with an int section id in a plain mutable holder.
 */
package app.telrenia.wats.watsapp.models;

public class PermisosTecnicoModel {

    /**
     * The "" and 0 defaults are replaced by the only constructor, so passing null leaves the name
     * null.
     */
    private String _nombrePermiso = "";
    private int _idSeccion = 0;

    public PermisosTecnicoModel(String _nombrePermiso, int _idSeccion) {
        this._nombrePermiso = _nombrePermiso;
        this._idSeccion = _idSeccion;
    }

    public String get_nombrePermiso() {
        return _nombrePermiso;
    }

    public void set_nombrePermiso(String _nombrePermiso) {
        this._nombrePermiso = _nombrePermiso;
    }

    public int get_idSeccion() {
        return _idSeccion;
    }

    public void set_idSeccion(int _idSeccion) {
        this._idSeccion = _idSeccion;
    }
}
