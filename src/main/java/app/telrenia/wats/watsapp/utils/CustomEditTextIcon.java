/*
 * Shows an optional icon at the right end of an edit text and reports taps on it. onTouchEvent
 * counts a down and a later up, both in a strip at the right edge widened by EXTRA_TOUCH_AREA, as
 * one click, and _touchDown carries the down's result over to the up.
 */
package app.telrenia.wats.watsapp.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import app.telrenia.wats.watsapp.R;

public class CustomEditTextIcon extends AppCompatEditText {
    private IconClickListener _iconClickListener;
    private Drawable _drawable;
    private boolean _touchDown;
    private final int EXTRA_TOUCH_AREA = 30;

    public CustomEditTextIcon(Context context) {
        super(context);
    }

    public CustomEditTextIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditTextIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void mostrarIcono(boolean _mostrar) {
        _drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_down);
        setIcon(_mostrar);
    }

    public void setIconClickListener(IconClickListener iconClickListener) {
        this._iconClickListener = iconClickListener;
    }

    private void setIcon(boolean _mostrar) {

        if (_mostrar) {
            Drawable[] compoundDrawables = getCompoundDrawables();
            // Compound drawables are ordered left, top, right, bottom, so only the right one is
            // replaced and the other three are kept.
            setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0],
                    compoundDrawables[1], _drawable, compoundDrawables[3]);
            // This replaces any earlier input type, such as a password variation, with plain text;
            // the cursor is then moved after the last character.
            setInputType(InputType.TYPE_CLASS_TEXT);
            setSelection(getText().length());
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x, y;

        int actionX;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = getWidth();
                y = getCompoundPaddingRight();
                actionX = (int) event.getX();
                if (getCompoundDrawables()[2] != null
                        && actionX + EXTRA_TOUCH_AREA >= x - y && actionX <= (x + EXTRA_TOUCH_AREA)) {
                    _touchDown = true;
                    // Consuming the down keeps the base edit text from handling it and lets the
                    // matching up reach this method.
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
                x = getWidth();
                y = getCompoundPaddingRight();
                actionX = (int) event.getX();
                if (actionX + EXTRA_TOUCH_AREA >= x - y && actionX <= (x + EXTRA_TOUCH_AREA)) {
                    if (_touchDown) {
                        _touchDown = false;
                        if (_iconClickListener != null) {
                            _iconClickListener.onClick();
                        }
                        return true;
                    }
                }
                _touchDown = false;
                break;
        }

        return super.onTouchEvent(event);
    }

    public interface IconClickListener {
        public void onClick();
    }
}
