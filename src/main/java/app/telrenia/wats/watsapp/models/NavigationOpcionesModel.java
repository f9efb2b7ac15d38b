/*
 * Holds one side-menu entry: an icon resource id, a title, a description and a boolean view flag.
 * Each has a setter, and toString prints all four for logging.
 */
package app.telrenia.wats.watsapp.models;

/**
 * Clase model del menú lateral de navegación
 */
public class NavigationOpcionesModel {

    private int _icono;
    private String _tituloMenu;
    private String _descripcionMenu;
    /**
     * In the side menu built by MenuAccionesModel, this flag is true for every entry except
     * logout.
     */
    private boolean _flagView;

    public NavigationOpcionesModel(int _icono, String _tituloMenu, String _descripcionMenu, boolean _flagView) {
        this._icono = _icono;
        this._tituloMenu = _tituloMenu;
        this._descripcionMenu = _descripcionMenu;
        this._flagView = _flagView;
    }

    public int get_icono() {
        return _icono;
    }

    public void set_icono(int _icono) {
        this._icono = _icono;
    }

    public String get_tituloMenu() {
        return _tituloMenu;
    }

    public void set_tituloMenu(String _tituloMenu) {
        this._tituloMenu = _tituloMenu;
    }

    public String get_descripcionMenu() {
        return _descripcionMenu;
    }

    public void set_descripcionMenu(String _descripcionMenu) {
        this._descripcionMenu = _descripcionMenu;
    }

    public boolean is_flagView() {
        return _flagView;
    }

    public void set_flagView(boolean _flagView) {
        this._flagView = _flagView;
    }

    /**
     * Output looks like NavigationOpcionesModel{_icono=..., _tituloMenu='registro', ...}. The two
     * Strings are quoted, and an unset one prints as the word null.
     */
    @Override
    public String toString() {
        return "NavigationOpcionesModel{" +
                "_icono=" + _icono +
                ", _tituloMenu='" + _tituloMenu + '\'' +
                ", _descripcionMenu='" + _descripcionMenu + '\'' +
                ", _flagView=" + _flagView +
                '}';
    }
}
