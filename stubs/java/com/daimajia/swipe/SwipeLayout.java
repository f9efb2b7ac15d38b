/*
 * STAND-IN (not part of the app): a small working replacement of com.daimajia.swipe.SwipeLayout
 * (AndroidSwipeLayout), which no registry serves. Only the members the app calls exist: ShowMode,
 * DragEdge, SwipeListener, setShowMode, addDrag, addSwipeListener, removeAllSwipeListener,
 * setLeftSwipeEnabled, setRightSwipeEnabled and close.
 *
 * The last child is the surface; the view given to addDrag is the bottom view it covers. A horizontal
 * drag of the surface reveals the bottom view of that edge (DragEdge.Left: the surface moves to the
 * right, a "right swipe"; DragEdge.Right: to the left, a "left swipe"), if that direction is enabled.
 * On release it opens when dragged past half the bottom view's width (or flung that way), else it
 * closes. LayDown keeps the bottom view still under the surface; PullOut moves it with the surface.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class SwipeLayout extends FrameLayout {

    public enum ShowMode { LayDown, PullOut }

    public enum DragEdge { Left, Top, Right, Bottom }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final Map<DragEdge, View> _bottomViews = new EnumMap<>(DragEdge.class);
    private final List<SwipeListener> _listeners = new ArrayList<>();
    private ShowMode _showMode = ShowMode.PullOut;
    private boolean _leftSwipeEnabled = true;
    private boolean _rightSwipeEnabled = true;
    private final int _touchSlop;
    private float _downX, _downY;
    private boolean _dragging;
    private boolean _open;
    private DragEdge _edge;
    private VelocityTracker _velocity;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        _touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Closed, no bottom view shows, as the library lays out only the surface and the bottom view being dragged. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() - 1; i++) {
            getChildAt(i).setVisibility(INVISIBLE);
        }
    }

    public void setShowMode(ShowMode mode) {
        _showMode = mode;
    }

    public void addDrag(DragEdge edge, View bottomView) {
        _bottomViews.put(edge, bottomView);
        bottomView.setVisibility(INVISIBLE);
    }

    public void addSwipeListener(SwipeListener listener) {
        _listeners.add(listener);
    }

    public void removeAllSwipeListener() {
        _listeners.clear();
    }

    /** Closes an open surface at once (the library animates it when smooth is true). */
    public void close(boolean smooth) {
        if (_edge != null && superficie() != null) {
            cerrar();
        }
    }

    public void setLeftSwipeEnabled(boolean enabled) {
        _leftSwipeEnabled = enabled;
    }

    public void setRightSwipeEnabled(boolean enabled) {
        _rightSwipeEnabled = enabled;
    }

    private View superficie() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    /** The edge revealed by moving the surface dx pixels, or null when that way is disabled. */
    private DragEdge bordePara(float dx) {
        if (dx > 0 && _rightSwipeEnabled && _bottomViews.containsKey(DragEdge.Left)) {
            return DragEdge.Left;
        }
        if (dx < 0 && _leftSwipeEnabled && _bottomViews.containsKey(DragEdge.Right)) {
            return DragEdge.Right;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                _downX = ev.getX();
                _downY = ev.getY();
                _dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - _downX;
                if (Math.abs(dx) > _touchSlop && Math.abs(dx) > Math.abs(ev.getY() - _downY)
                        && (_open || bordePara(dx) != null)) {
                    _dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return _dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (_velocity == null) {
            _velocity = VelocityTracker.obtain();
        }
        _velocity.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                _downX = ev.getX();
                _downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - _downX;
                if (!_dragging && Math.abs(dx) > _touchSlop && (_open || bordePara(dx) != null)) {
                    _dragging = true;
                }
                if (_dragging) {
                    arrastrar(dx);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                _velocity.computeCurrentVelocity(1000);
                float xvel = _velocity.getXVelocity();
                _velocity.recycle();
                _velocity = null;
                if (_dragging) {
                    soltar(xvel);
                }
                _dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void arrastrar(float dx) {
        View surface = superficie();
        if (surface == null) {
            return;
        }
        float base = _open ? (_edge == DragEdge.Left ? anchoInferior(_edge) : -anchoInferior(_edge)) : 0;
        float offset = base + dx;
        DragEdge edge = _open ? _edge : bordePara(offset);
        if (edge == null) {
            offset = 0;
        } else {
            int ancho = anchoInferior(edge);
            offset = edge == DragEdge.Left ? Math.max(0, Math.min(ancho, offset)) : Math.min(0, Math.max(-ancho, offset));
            if (!_open && _edge == null) {
                for (SwipeListener l : _listeners) {
                    l.onStartOpen(this);
                }
            }
            _edge = edge;
            View bottom = _bottomViews.get(edge);
            bottom.setVisibility(VISIBLE);
            if (_showMode == ShowMode.PullOut) {
                bottom.setTranslationX(edge == DragEdge.Left ? offset - ancho : offset + ancho);
            }
        }
        surface.setTranslationX(offset);
        for (SwipeListener l : _listeners) {
            l.onUpdate(this, (int) offset, 0);
        }
    }

    private void soltar(float xvel) {
        for (SwipeListener l : _listeners) {
            l.onHandRelease(this, xvel, 0);
        }
        View surface = superficie();
        if (_edge == null || surface == null) {
            return;
        }
        float offset = Math.abs(surface.getTranslationX());
        boolean haciaBorde = _edge == DragEdge.Left ? xvel > 0 : xvel < 0;
        boolean abrir = offset > anchoInferior(_edge) / 2f || (haciaBorde && Math.abs(xvel) > 1000 && offset > 0);
        if (abrir) {
            abrir();
        } else {
            cerrar();
        }
    }

    private void abrir() {
        int ancho = anchoInferior(_edge);
        superficie().setTranslationX(_edge == DragEdge.Left ? ancho : -ancho);
        _bottomViews.get(_edge).setTranslationX(0);
        _open = true;
        for (SwipeListener l : _listeners) {
            l.onOpen(this);
        }
    }

    private void cerrar() {
        for (SwipeListener l : _listeners) {
            l.onStartClose(this);
        }
        superficie().setTranslationX(0);
        View bottom = _bottomViews.get(_edge);
        bottom.setTranslationX(0);
        bottom.setVisibility(INVISIBLE);
        _open = false;
        _edge = null;
        for (SwipeListener l : _listeners) {
            l.onClose(this);
        }
    }

    private int anchoInferior(DragEdge edge) {
        View bottom = _bottomViews.get(edge);
        int ancho = bottom.getWidth();
        return ancho > 0 ? ancho : getWidth() / 3;
    }
}
