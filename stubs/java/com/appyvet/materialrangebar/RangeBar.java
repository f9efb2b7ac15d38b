/*
 * STAND-IN (not the app's code) for com.appyvet:materialrangebar, which no registry serves. A small working range
 * bar with only what the app calls (PopupCotizaciones): two pins on a line of ticks that the finger drags, and
 * OnRangeBarChangeListener told the pins' indices and values (as text) on every move. The ticks go from
 * TICK_START to TICK_END in steps of TICK_INTERVAL (the app's layouts set no tick attributes).
 */
package com.appyvet.materialrangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    /**
     * The tick range is fixed at these values here, whereas the library reads tickStart, tickEnd
     * and tickInterval from layout attributes and also offers setters for them; with these values
     * there are 101 ticks, and the right pin starts at index 100, which is value "5000".
     */
    private static final float TICK_START = 0f;
    private static final float TICK_END = 5000f;
    private static final float TICK_INTERVAL = 50f;

    private final Paint _pintura = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int _totalTicks = (int) ((TICK_END - TICK_START) / TICK_INTERVAL) + 1;
    private int _indiceIzquierdo = 0;
    private int _indiceDerecho = _totalTicks - 1;
    private boolean _moviendoIzquierdo;
    private OnRangeBarChangeListener _listener;

    public RangeBar(Context context) {
        super(context);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        _listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int alto = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(alto, heightMeasureSpec));
    }

    private float margen() {
        return 16 * getResources().getDisplayMetrics().density;
    }

    private float xDeIndice(int indice) {
        float ancho = getWidth() - 2 * margen();
        return margen() + ancho * indice / (float) (_totalTicks - 1);
    }

    private int indiceDeX(float x) {
        float ancho = Math.max(1f, getWidth() - 2 * margen());
        int indice = Math.round((x - margen()) / ancho * (_totalTicks - 1));
        return Math.max(0, Math.min(_totalTicks - 1, indice));
    }

    /**
     * Draws only a grey line, the selected span and two plain circles in a fixed color, whereas
     * the library's pins show their value in a bubble and take their colors from attributes.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        _pintura.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        _pintura.setColor(Color.LTGRAY);
        canvas.drawLine(margen(), y, getWidth() - margen(), y, _pintura);
        _pintura.setColor(Color.rgb(30, 90, 150));
        canvas.drawLine(xDeIndice(_indiceIzquierdo), y, xDeIndice(_indiceDerecho), y, _pintura);
        float radio = 10 * getResources().getDisplayMetrics().density;
        canvas.drawCircle(xDeIndice(_indiceIzquierdo), y, radio, _pintura);
        canvas.drawCircle(xDeIndice(_indiceDerecho), y, radio, _pintura);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int indice = indiceDeX(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                _moviendoIzquierdo = Math.abs(indice - _indiceIzquierdo) <= Math.abs(indice - _indiceDerecho);
                getParent().requestDisallowInterceptTouchEvent(true);
                if (_listener != null) {
                    _listener.onTouchStarted(this);
                }
                moverPin(indice);
                return true;
            case MotionEvent.ACTION_MOVE:
                moverPin(indice);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moverPin(indice);
                getParent().requestDisallowInterceptTouchEvent(false);
                if (_listener != null) {
                    _listener.onTouchEnded(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moverPin(int indice) {
        if (_moviendoIzquierdo) {
            indice = Math.min(indice, _indiceDerecho);
            if (indice == _indiceIzquierdo) return;
            _indiceIzquierdo = indice;
        } else {
            indice = Math.max(indice, _indiceIzquierdo);
            if (indice == _indiceDerecho) return;
            _indiceDerecho = indice;
        }
        invalidate();
        if (_listener != null) {
            _listener.onRangeChangeListener(this, _indiceIzquierdo, _indiceDerecho,
                    valor(_indiceIzquierdo), valor(_indiceDerecho));
        }
    }

    private static String valor(int indice) {
        float valor = TICK_START + indice * TICK_INTERVAL;
        return valor == (int) valor ? String.valueOf((int) valor) : String.valueOf(valor);
    }

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);

        void onTouchStarted(RangeBar rangeBar);

        void onTouchEnded(RangeBar rangeBar);
    }
}
