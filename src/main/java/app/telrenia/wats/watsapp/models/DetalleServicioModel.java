/*
 * Holds a ticket id, a technician id, a folio string and an int count, with plain getters and
 * setters. There is no constructor beyond the default, so every int starts at 0 and the folio
 * starts at null.
 */
package app.telrenia.wats.watsapp.models;

public class DetalleServicioModel {

    private int _idTicket;
    private int _idTecnico;
    private String _vcFolio;
    private int _tamanioCotizaciones;


    public int get_idTicket() {
        return _idTicket;
    }

    public void set_idTicket(int _idTicket) {
        this._idTicket = _idTicket;
    }

    public int get_idTecnico() {
        return _idTecnico;
    }

    public void set_idTecnico(int _idTecnico) {
        this._idTecnico = _idTecnico;
    }

    public String get_vcFolio() {
        return _vcFolio;
    }

    public void set_vcFolio(String _vcFolio) {
        this._vcFolio = _vcFolio;
    }

    public int get_tamanioCotizaciones() {
        return _tamanioCotizaciones;
    }

    public void set_tamanioCotizaciones(int _tamanioCotizaciones) {
        this._tamanioCotizaciones = _tamanioCotizaciones;
    }
}
