/*
 * Holds one trade entry: its name and years of experience, and optionally an id, a specialty id
 * and an int icon value. It has no logic beyond getters and setters.
 */
package app.telrenia.wats.watsapp.models;

public class OficiosModel {

    private String _idOficio;
    private String _nombreOficio;
    /**
     * Years of experience is stored as text, so no numeric range or format is enforced here.
     */
    private String _aniosExperiencia;
    private String _idEspecialidad;
    private int _icono;

    /**
     * The short constructor sets only the name and years, so both ids stay null and _icono stays 0
     * unless set later.
     */
    public OficiosModel(String _nombreOficio, String _aniosExperiencia) {
        this._nombreOficio = _nombreOficio;
        this._aniosExperiencia = _aniosExperiencia;
    }

    /**
     * Every field is set here; the three string ids and texts are positional, so swapping them
     * still compiles.
     */
    public OficiosModel(String _idOficio, String _nombreOficio, String _aniosExperiencia, String _idEspecialidad, int _icono) {
        this._idOficio = _idOficio;
        this._nombreOficio = _nombreOficio;
        this._aniosExperiencia = _aniosExperiencia;
        this._idEspecialidad = _idEspecialidad;
        this._icono = _icono;
    }

    public String get_idOficio() {
        return _idOficio;
    }

    public void set_idOficio(String _idOficio) {
        this._idOficio = _idOficio;
    }

    public String get_nombreOficio() {
        return _nombreOficio;
    }

    public void set_nombreOficio(String _nombreOficio) {
        this._nombreOficio = _nombreOficio;
    }

    public String get_aniosExperiencia() {
        return _aniosExperiencia;
    }

    public void set_aniosExperiencia(String _aniosExperiencia) {
        this._aniosExperiencia = _aniosExperiencia;
    }

    public String get_idEspecialidad() {
        return _idEspecialidad;
    }

    public void set_idEspecialidad(String _idEspecialidad) {
        this._idEspecialidad = _idEspecialidad;
    }

    public int get_icono() {
        return _icono;
    }

    public void set_icono(int _icono) {
        this._icono = _icono;
    }
}
