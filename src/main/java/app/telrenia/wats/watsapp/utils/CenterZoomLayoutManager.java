/*
 * Extends the standard linear RecyclerView layout so that after each scroll along its orientation,
 * every visible child is scaled by its distance from the center: full size at the center, 85% at
 * 90% of the half-width or half-height from the center and beyond. Scrolling across the other axis
 * returns 0, which blocks it. Children are only rescaled inside the scroll methods, so they keep
 * their previous scale until the first scroll.
 */
package app.telrenia.wats.watsapp.utils;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CenterZoomLayoutManager extends LinearLayoutManager {

    //Disminucion maxima de la escala de los elementos alejados del centro
    private final float mShrinkAmount = 0.15f;

    //Fraccion de la mitad del recycler a partir de la cual se aplica la disminucion completa
    private final float mShrinkDistance = 0.9f;

    public CenterZoomLayoutManager(Context context) {
        super(context);
    }

    public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Example with height 1000: midpoint 500 and d1 450; a child centered at 275 is 225 away,
     * giving a scale of 1 - 0.15 × 225/450 = 0.925, and a child centered at 0 is clamped to 450,
     * giving 0.85.
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int orientation = getOrientation();
        if (orientation == VERTICAL) {
            //Se calcula la escala vertical y se usa el mismo algoritmo de lo de escala horizontal
            int scrolled = super.scrollVerticallyBy(dy, recycler, state);
            float midpoint = getHeight() / 2.f;
            float d0 = 0.f;
            float d1 = mShrinkDistance * midpoint;
            float s0 = 1.f;
            float s1 = 1.f - mShrinkAmount;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                float childMidpoint =
                        (getDecoratedBottom(child) + getDecoratedTop(child)) / 2.f;
                // The clamp keeps the scale from dropping below 0.85 for children far from the
                // center.
                float d = Math.min(d1, Math.abs(midpoint - childMidpoint));
                float scale = s0 + (s1 - s0) * (d - d0) / (d1 - d0);
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            return scrolled;
        } else {
            return 0;
        }
    }

    /**
     * Example with width 800: midpoint 400 and d1 360; a child centered at 580 is 180 away, giving
     * a scale of 1 - 0.15 × 0.5 = 0.925.
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int orientation = getOrientation();
        if (orientation == HORIZONTAL) {
            //Se calculan las escalas de los iconos en el recycler
            int scrolled = super.scrollHorizontallyBy(dx, recycler, state);

            float midpoint = getWidth() / 2.f;
            float d0 = 0.f;
            float d1 = mShrinkDistance * midpoint;
            float s0 = 1.f;
            float s1 = 1.f - mShrinkAmount;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                float childMidpoint =
                        (getDecoratedRight(child) + getDecoratedLeft(child)) / 2.f;
                float d = Math.min(d1, Math.abs(midpoint - childMidpoint));
                // Linear interpolation from s0 at distance d0 to s1 at distance d1, scaling X and
                // Y by the same factor so the child keeps its aspect ratio.
                float scale = s0 + (s1 - s0) * (d - d0) / (d1 - d0);
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            return scrolled;
        } else {
            return 0;
        }
    }
}
