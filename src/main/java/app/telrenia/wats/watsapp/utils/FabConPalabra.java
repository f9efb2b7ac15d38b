/*
 * Floating action button that draws its contentDescription text, centred, over whatever the button
 * itself draws, reusing ImagenConPalabra's paint and drawing helpers.
 */
package app.telrenia.wats.watsapp.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Boton flotante con su palabra (android:contentDescription) en lugar de un icono; ver ImagenConPalabra. */
public class FabConPalabra extends FloatingActionButton {

    private final Paint _letra;

    public FabConPalabra(Context context, AttributeSet attrs) {
        super(context, attrs);
        _letra = ImagenConPalabra.letra(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Super draws first so the word ends up on top of the button's own content.
        super.onDraw(canvas);
        ImagenConPalabra.dibujarPalabra(this, canvas, _letra);
    }
}
