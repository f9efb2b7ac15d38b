/*
 * Holds one promotion's id, title, description and image string, plus a toString for readable
 * logs. It has no logic beyond getters and setters.
 */
package app.telrenia.wats.watsapp.models;

public class PromocionesModel {

    private String _idPromocion;
    private String _tituloPromocion;
    private String _descripcionPromocion;
    /**
     * The image reference is stored as an opaque string and never loaded or validated here.
     */
    private String _imagenPromocion;

    /**
     * All four parameters are strings assigned by position, so the argument order must match the
     * field order.
     */
    public PromocionesModel(String _idPromocion, String _tituloPromocion, String _descripcionPromocion, String _imagenPromocion) {
        this._idPromocion = _idPromocion;
        this._tituloPromocion = _tituloPromocion;
        this._descripcionPromocion = _descripcionPromocion;
        this._imagenPromocion = _imagenPromocion;
    }

    public String get_idPromocion() {
        return _idPromocion;
    }

    public void set_idPromocion(String _idPromocion) {
        this._idPromocion = _idPromocion;
    }

    public String get_tituloPromocion() {
        return _tituloPromocion;
    }

    public void set_tituloPromocion(String _tituloPromocion) {
        this._tituloPromocion = _tituloPromocion;
    }

    public String get_descripcionPromocion() {
        return _descripcionPromocion;
    }

    public void set_descripcionPromocion(String _descripcionPromocion) {
        this._descripcionPromocion = _descripcionPromocion;
    }

    public String get_imagenPromocion() {
        return _imagenPromocion;
    }

    public void set_imagenPromocion(String _imagenPromocion) {
        this._imagenPromocion = _imagenPromocion;
    }

    @Override
    public String toString() {
        return "PromocionesModel{" +
                "_idPromocion='" + _idPromocion + '\'' +
                ", _tituloPromocion='" + _tituloPromocion + '\'' +
                ", _descripcionPromocion='" + _descripcionPromocion + '\'' +
                ", _imagenPromocion='" + _imagenPromocion + '\'' +
                '}';
    }
}
