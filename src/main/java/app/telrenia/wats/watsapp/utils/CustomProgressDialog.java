/*
 * Shows a modal dialog built from the custom_progressdialog layout, with a message. Each
 * showCustomDialog call builds a new Dialog and replaces _dialog, so dismissCustomDialog and
 * isShowingDialog act on the latest one and need showCustomDialog to have run first.
 */
package app.telrenia.wats.watsapp.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.telrenia.wats.watsapp.R;

public class CustomProgressDialog {

    Dialog _dialog;
    boolean _mostrando = false;
    Context _ctx;

    public CustomProgressDialog(Context ctx) {
        this._ctx = ctx;
    }

    public void showCustomDialog(String _mensaje, boolean _cancelable) {
        _dialog = new Dialog(_ctx);
        _dialog.setContentView(R.layout.custom_progressdialog);

        // From API 23 on, the status bar gets dark icons and the colorBlancoSecundario color; the
        // bar background flag must be set and translucency cleared for setStatusBarColor to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Barra de estado clara con el color de fondo propio
            _dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            _dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            _dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            _dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            _dialog.getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }

        _dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // A transparent window lets only the layout's own background show.
        _dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        _dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_3;
        _dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // When false, back presses and outside taps do not close the dialog.
        _dialog.setCancelable(_cancelable);
        // The lookup only works after setContentView, and the layout must hold a tvmensaje text
        // view.
        TextView _txvMensaje = _dialog.findViewById(R.id.tvmensaje);
        _txvMensaje.setText(_mensaje);
        _dialog.create();
        _dialog.show();
    }

    public void dismissCustomDialog() {
        _dialog.dismiss();
    }

    public boolean isShowingDialog() {
        if (_dialog.isShowing()) {
            _mostrando = true;
        } else {
            _mostrando = false;
        }
        return _mostrando;
    }
}
