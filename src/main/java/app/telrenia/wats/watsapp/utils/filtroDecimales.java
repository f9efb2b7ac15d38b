/*
 * Accepts a keystroke only if the resulting text holds at most one dot and at most _decimales
 * digits after it.
 */
package app.telrenia.wats.watsapp.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Filtro de captura que deja a lo mas "decimales" cifras despues del punto.
 */
public class filtroDecimales implements InputFilter {

    private final int _decimales;

    public filtroDecimales(int _decimales) {
        this._decimales = _decimales;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String _resultado = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        int _punto = _resultado.indexOf('.');
        // With two decimals, typing "45" after "12.3" yields "12.345", where 6 - 2 - 1 = 3 > 2, so
        // returning "" drops the keystroke. Returning null keeps it as typed.
        if (_punto >= 0 && (_resultado.length() - _punto - 1 > _decimales || _resultado.indexOf('.', _punto + 1) >= 0)) {
            return "";
        }
        return null;
    }
}
