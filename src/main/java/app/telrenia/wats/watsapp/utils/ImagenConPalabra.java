package app.telrenia.wats.watsapp.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.telrenia.wats.watsapp.R;

/**
 * Boton de imagen con su palabra: el codigo lo liga como ImageView (o ProportionalImageView) y le
 * pone el click; en la pantalla muestra, centrado, el texto de su android:contentDescription. Sin
 * imagen se mide por esa palabra; si el codigo le pone una imagen (una foto), la palabra va encima
 * sobre una franja blanca.
 */
public class ImagenConPalabra extends ProportionalImageView {

    private final Paint _letra;

    public ImagenConPalabra(Context context, AttributeSet attrs) {
        super(context, attrs);
        _letra = letra(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDrawable() != null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int _ancho = getPaddingLeft() + (int) Math.ceil(_letra.measureText(palabra(this))) + getPaddingRight();
        int _alto = getPaddingTop() + (int) Math.ceil(_letra.descent() - _letra.ascent()) + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(_ancho, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(_alto, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        dibujarPalabra(this, canvas, _letra);
    }

    static Paint letra(Context context) {
        Paint _letra = new Paint(Paint.ANTI_ALIAS_FLAG);
        _letra.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        _letra.setTextAlign(Paint.Align.CENTER);
        return _letra;
    }

    static String palabra(ImageView vista) {
        return vista.getContentDescription() == null ? "" : vista.getContentDescription().toString();
    }

    /** La palabra centrada, oscura (gris si el boton esta deshabilitado); sobre una imagen, con franja blanca. */
    static void dibujarPalabra(ImageView vista, Canvas canvas, Paint letra) {
        float _base = (vista.getHeight() - letra.descent() - letra.ascent()) / 2f;
        if (vista.getDrawable() != null) {
            letra.setColor(Color.WHITE);
            canvas.drawRect(0, _base + letra.ascent(), vista.getWidth(), _base + letra.descent(), letra);
        }
        letra.setColor(ContextCompat.getColor(vista.getContext(), vista.isEnabled() ? R.color.colorTexto : R.color.colorTextoSecundario));
        canvas.drawText(palabra(vista), vista.getWidth() / 2f, _base, letra);
    }
}
