/*
 * Picasso transformation that returns a same-size ARGB copy of the image in which only a rounded
 * rectangle inset by the margin is painted; the rest stays transparent.
 */
package app.telrenia.wats.watsapp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Transformacion de Picasso que redondea las esquinas (radio) dejando un margen alrededor.
 */
public class RoundTransformation implements Transformation {

    private final int _radio;
    private final int _margen;

    public RoundTransformation(int _radio, int _margen) {
        this._radio = _radio;
        this._margen = _margen;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Paint _paint = new Paint();
        _paint.setAntiAlias(true);
        _paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Bitmap _salida = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas _canvas = new Canvas(_salida);
        // A 200x100 source with margin 10 and radius 16 gives the rectangle (10,10)-(190,90) with
        // 16 px corners.
        _canvas.drawRoundRect(new RectF(_margen, _margen, source.getWidth() - _margen, source.getHeight() - _margen), _radio, _radio, _paint);
        if (source != _salida) {
            // Picasso requires the input to be recycled when a different bitmap is returned.
            source.recycle();
        }
        return _salida;
    }

    @Override
    public String key() {
        // Picasso caches by this key, so it must change whenever the radius or margin does.
        return "rounded(radius=" + _radio + ", margin=" + _margen + ")";
    }
}
