/*
 * Item decoration that spaces grid cells evenly by splitting each gap between the two neighbouring
 * cells by column. The column is position modulo span count, so every item is assumed to span one
 * column.
 */
package app.telrenia.wats.watsapp.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Espacio uniforme entre las celdas de una cuadricula de spanCount columnas; con includeEdge
 * tambien en los bordes.
 */
public class GridSpacingRecyclerView extends RecyclerView.ItemDecoration {

    private final int _spanCount;
    private final int _espacio;
    private final boolean _incluirBorde;

    public GridSpacingRecyclerView(int _spanCount, int _espacio, boolean _incluirBorde) {
        this._spanCount = _spanCount;
        this._espacio = _espacio;
        this._incluirBorde = _incluirBorde;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int _posicion = parent.getChildAdapterPosition(view);
        // Items with no adapter position, such as ones being removed, are left without offsets.
        if (_posicion == RecyclerView.NO_POSITION) {
            return;
        }
        int _columna = _posicion % _spanCount;
        if (_incluirBorde) {
            // With 3 columns and 30 px, left/right are 30/10, 20/20 and 10/30 by column, so each
            // inner gap sums to 30.
            outRect.left = _espacio - _columna * _espacio / _spanCount;
            outRect.right = (_columna + 1) * _espacio / _spanCount;
            if (_posicion < _spanCount) {
                outRect.top = _espacio;
            }
            outRect.bottom = _espacio;
        } else {
            // In the same case the values are 0/20, 10/10 and 20/0, leaving the outer edges at
            // zero.
            outRect.left = _columna * _espacio / _spanCount;
            outRect.right = _espacio - (_columna + 1) * _espacio / _spanCount;
            if (_posicion >= _spanCount) {
                outRect.top = _espacio;
            }
        }
    }
}
