/*
 * Connects PopupCostosExtra to its layout by finding four text fields and two buttons by id and
 * assigning them into the fragment's fields. unbind drops the reference to the fragment and then
 * nulls each field.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupCostosExtra_ViewBinding implements Unbinder
{
    private PopupCostosExtra target;

    @UiThread
    public PopupCostosExtra_ViewBinding(PopupCostosExtra target, View source)
    {
        // The target is kept so unbind can reach the same fragment later. Every lookup is
        // required, so the layout must contain all six ids with matching widget types.
        this.target = target;

        target._etCostoUnitario = Utils.findRequiredViewAsType(source, R.id.etcostounitario, "field '_etCostoUnitario'", EditText.class);
        target._etConcepto = Utils.findRequiredViewAsType(source, R.id.etconcepto, "field '_etConcepto'", EditText.class);
        target._etComentarios = Utils.findRequiredViewAsType(source, R.id.etcomentarios, "field '_etComentarios'", EditText.class);
        target._etIncluyeNoIncluye = Utils.findRequiredViewAsType(source, R.id.etincluyenoincluye, "field '_etIncluyeNoIncluye'", EditText.class);
        target._btnCancelar = Utils.findRequiredViewAsType(source, R.id.btncancelar, "field '_btnCancelar'", Button.class);
        target._btnGuardarCotizacion = Utils.findRequiredViewAsType(source, R.id.btnguardarcotizacion, "field '_btnGuardarCotizacion'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        PopupCostosExtra target = this.target;
        // Calling unbind twice throws, since the first call nulls target.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._etCostoUnitario = null;
        target._etConcepto = null;
        target._etComentarios = null;
        target._etIncluyeNoIncluye = null;
        target._btnCancelar = null;
        target._btnGuardarCotizacion = null;
    }
}
