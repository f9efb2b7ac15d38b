/*
 * Holds one dashboard menu option: its label, a drawable resource id for its image, and whether a
 * notification marker should show. All three are set at construction and can be changed through
 * the setters.
 */
package app.telrenia.wats.watsapp.models;

/**
 * Clase model de las opciones del menú del dashboard
 */
public class MenuOpcionesModel {

    private String _nombreMenu;
    /**
     * Drawable resource id, as passed from R.drawable in the dashboard menu builder.
     */
    private int _imagenMenu;
    private boolean _mostrarNotificacion;

    /**
     * There is no no-argument constructor, so every option needs all three values up front.
     */
    public MenuOpcionesModel(String _nombreMenu, int _imagenMenu, boolean _mostrarNotificacion) {
        this._nombreMenu = _nombreMenu;
        this._imagenMenu = _imagenMenu;
        this._mostrarNotificacion = _mostrarNotificacion;
    }

    public String get_nombreMenu() {
        return _nombreMenu;
    }

    public void set_nombreMenu(String _nombreMenu) {
        this._nombreMenu = _nombreMenu;
    }

    public int get_imagenMenu() {
        return _imagenMenu;
    }

    public void set_imagenMenu(int _imagenMenu) {
        this._imagenMenu = _imagenMenu;
    }

    public boolean is_mostrarNotificacion() {
        return _mostrarNotificacion;
    }

    public void set_mostrarNotificacion(boolean _mostrarNotificacion) {
        this._mostrarNotificacion = _mostrarNotificacion;
    }
}
