package app.telrenia.wats.watsapp.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView que toma el ancho que le dan y calcula el alto con la proporcion de su imagen. Sin
 * imagen (o sin medidas propias) se mide como un ImageView normal.
 */
public class ProportionalImageView extends ImageView {

    public ProportionalImageView(Context context) {
        super(context);
    }

    public ProportionalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProportionalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable _drawable = getDrawable();
        int _ancho = MeasureSpec.getSize(widthMeasureSpec);
        if (_drawable != null && _drawable.getIntrinsicWidth() > 0 && _drawable.getIntrinsicHeight() > 0
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && _ancho > 0) {
            int _alto = _ancho * _drawable.getIntrinsicHeight() / _drawable.getIntrinsicWidth();
            setMeasuredDimension(_ancho, _alto);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
