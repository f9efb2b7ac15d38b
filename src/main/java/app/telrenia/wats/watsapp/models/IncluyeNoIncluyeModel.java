/*
 * Pairs an int icon value with a line of text. Being Serializable lets IntentDashboardDataModel,
 * itself Serializable, hold lists of it and still be written out.
 */
package app.telrenia.wats.watsapp.models;

import java.io.Serializable;

public class IncluyeNoIncluyeModel implements Serializable {

    private int _icono;

    private String _textoIncluyeNoIncluye;

    /**
     * Both fields are stored as given, with no check on the icon value or on a null text.
     */
    public IncluyeNoIncluyeModel(int _icono, String _textoIncluyeNoIncluye) {
        this._icono = _icono;
        this._textoIncluyeNoIncluye = _textoIncluyeNoIncluye;
    }

    public int get_icono() {
        return _icono;
    }

    public void set_icono(int _icono) {
        this._icono = _icono;
    }

    public String get_textoIncluyeNoIncluye() {
        return _textoIncluyeNoIncluye;
    }

    public void set_textoIncluyeNoIncluye(String _textoIncluyeNoIncluye) {
        this._textoIncluyeNoIncluye = _textoIncluyeNoIncluye;
    }

}
