/*
 * Holds five text fields about a product (model, serial number, purchase date, place of purchase
 * and warranty), each read and written through its own getter and setter.
 */
package app.telrenia.wats.watsapp.models;

public class VerificarProductoModel {
    /**
     * With no constructor or annotations, all five start null, and the date and warranty stay
     * unparsed strings.
     */
    private String _modelo,_numeroSerie,_fechaCompra,_dondeSeCompro,_garantia;

    public String get_modelo() {
        return _modelo;
    }

    public void set_modelo(String _modelo) {
        this._modelo = _modelo;
    }

    public String get_numeroSerie() {
        return _numeroSerie;
    }

    public void set_numeroSerie(String _numeroSerie) {
        this._numeroSerie = _numeroSerie;
    }

    public String get_fechaCompra() {
        return _fechaCompra;
    }

    public void set_fechaCompra(String _fechaCompra) {
        this._fechaCompra = _fechaCompra;
    }

    public String get_dondeSeCompro() {
        return _dondeSeCompro;
    }

    public void set_dondeSeCompro(String _dondeSeCompro) {
        this._dondeSeCompro = _dondeSeCompro;
    }

    public String get_garantia() {
        return _garantia;
    }

    public void set_garantia(String _garantia) {
        this._garantia = _garantia;
    }
}
