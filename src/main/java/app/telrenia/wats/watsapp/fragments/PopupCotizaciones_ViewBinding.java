/*
 * Connects PopupCotizaciones to its layout. The constructor looks up buttons, two range bars, text
 * inputs, an expandable list and many labels by id and assigns each into a field of the fragment,
 * and unbind nulls the same fields. All lookups are required, so the layout must provide every id
 * with the stated widget type or binding fails. Binding and unbinding are marked to run on the UI
 * thread.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appyvet.materialrangebar.RangeBar;

public class PopupCotizaciones_ViewBinding implements Unbinder
{
    /**
     * Holds the bound fragment until unbind clears it.
     */
    private PopupCotizaciones target;

    @UiThread
    public PopupCotizaciones_ViewBinding(PopupCotizaciones target, View source)
    {
        // Saved before the lookups so that unbind can later null the fields of this same fragment.
        this.target = target;

        target._btnEvidencias = Utils.findRequiredViewAsType(source, R.id.btnevidencias, "field '_btnEvidencias'", Button.class);
        // The two range bars come from the materialrangebar library, so the layout must declare
        // that widget class at these ids.
        target._rbManoObra = Utils.findRequiredViewAsType(source, R.id.rbmanoobra, "field '_rbManoObra'", RangeBar.class);
        target._rbMateriales = Utils.findRequiredViewAsType(source, R.id.rbmateriales, "field '_rbMateriales'", RangeBar.class);
        target._etComentarios = Utils.findRequiredViewAsType(source, R.id.etcomentarios, "field '_etComentarios'", EditText.class);
        target._etDudas = Utils.findRequiredViewAsType(source, R.id.etdudas, "field '_etDudas'", EditText.class);
        target._btnRechazar = Utils.findRequiredViewAsType(source, R.id.btnrechazar, "field '_btnRechazar'", Button.class);
        target._btnDespues = Utils.findRequiredViewAsType(source, R.id.btndespues, "field '_btnDespues'", Button.class);
        target._btnAceptar = Utils.findRequiredViewAsType(source, R.id.btnaceptar, "field '_btnAceptar'", Button.class);
        // The expandable list is bound like any other view; only its type is checked here.
        target._elvDireccion = Utils.findRequiredViewAsType(source, R.id.elvdireccion, "field '_elvDireccion'", ExpandableListView.class);
        // Several ids differ from the field names: tvnombre fills _tvNombreCliente and tvarea
        // fills _tvAreaCasa. Renaming an id in the layout therefore means editing the matching
        // line here.
        target._tvNombreCliente = Utils.findRequiredViewAsType(source, R.id.tvnombre, "field '_tvNombreCliente'", TextView.class);
        target._tvCodigoPostalMaestro = Utils.findRequiredViewAsType(source, R.id.tvcodigopostal_maestro, "field '_tvCodigoPostalMaestro'", TextView.class);
        target._tvFechaServicio = Utils.findRequiredViewAsType(source, R.id.tvfechaservicio, "field '_tvFechaServicio'", TextView.class);
        target._tvUrgencia = Utils.findRequiredViewAsType(source, R.id.tvurgencia, "field '_tvUrgencia'", TextView.class);
        target._tvDescripcion = Utils.findRequiredViewAsType(source, R.id.tvdescripcion, "field '_tvDescripcion'", TextView.class);
        target._tvModelo = Utils.findRequiredViewAsType(source, R.id.tvmodelo, "field '_tvModelo'", TextView.class);
        target._tvAreaCasa = Utils.findRequiredViewAsType(source, R.id.tvarea, "field '_tvAreaCasa'", TextView.class);
        target._tvCaracteristicas = Utils.findRequiredViewAsType(source, R.id.tvcaracteristicas, "field '_tvCaracteristicas'", TextView.class);
        target._tvRequerimientos = Utils.findRequiredViewAsType(source, R.id.tvrequerimientos, "field '_tvRequerimientos'", TextView.class);
        target._tvServicioEspecificaciones = Utils.findRequiredViewAsType(source, R.id.tvservicioespecificaciones, "field '_tvServicioEspecificaciones'", TextView.class);
        target._tvTituloFallas = Utils.findRequiredViewAsType(source, R.id.tvtitulofallas, "field '_tvTituloFallas'", TextView.class);
        target._tvFallas = Utils.findRequiredViewAsType(source, R.id.tvfallas, "field '_tvFallas'", TextView.class);
        target._tvServicio = Utils.findRequiredViewAsType(source, R.id.tvservicio, "field '_tvServicio'", TextView.class);


        // These last six labels form a separate group. The error labels use the ids
        // tvcotizacionerror and tvcotizacionerror_dos, and the minimum and maximum price labels
        // use ids ending in _mo and _mat, matching the _MO and _MAT field suffixes.
        target._tvCotizacionErrorManoObra = Utils.findRequiredViewAsType(source, R.id.tvcotizacionerror, "field '_tvCotizacionErrorManoObra'", TextView.class);
        target._tvCotizacionErrorMateriales = Utils.findRequiredViewAsType(source, R.id.tvcotizacionerror_dos, "field '_tvCotizacionErrorMateriales'", TextView.class);
        target._tvPrecioMinimo_MO = Utils.findRequiredViewAsType(source, R.id.tvpreciominimo_mo, "field '_tvPrecioMinimo_MO'", TextView.class);
        target._tvPrecioMaximo_MO = Utils.findRequiredViewAsType(source, R.id.tvpreciomaximo_mo, "field '_tvPrecioMaximo_MO'", TextView.class);
        target._tvPrecioMinimo_MAT = Utils.findRequiredViewAsType(source, R.id.tvpreciominimo_mat, "field '_tvPrecioMinimo_MAT'", TextView.class);
        target._tvPrecioMaximo_MAT = Utils.findRequiredViewAsType(source, R.id.tvpreciomaximo_mat, "field '_tvPrecioMaximo_MAT'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // Reading target into a local first lets the method clear the field and still reach the
        // fragment's views.
        PopupCotizaciones target = this.target;
        // A second call throws, because the first one already set target to null.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field assigned in the constructor is set back to null here, so a view added to the
        // constructor needs a matching line in this list.
        target._btnEvidencias = null;
        target._rbManoObra = null;
        target._rbMateriales = null;
        target._etComentarios = null;
        target._etDudas = null;
        target._btnRechazar = null;
        target._btnDespues = null;
        target._btnAceptar = null;
        target._elvDireccion = null;
        target._tvNombreCliente = null;
        target._tvCodigoPostalMaestro = null;
        target._tvFechaServicio = null;
        target._tvUrgencia = null;
        target._tvDescripcion = null;
        target._tvModelo = null;
        target._tvAreaCasa = null;
        target._tvCaracteristicas = null;
        target._tvRequerimientos = null;
        target._tvServicioEspecificaciones = null;
        target._tvTituloFallas = null;
        target._tvFallas = null;
        target._tvServicio = null;

        // This group mirrors the six lookups bound last in the constructor.
        target._tvCotizacionErrorManoObra = null;
        target._tvCotizacionErrorMateriales = null;
        target._tvPrecioMinimo_MO = null;
        target._tvPrecioMaximo_MO = null;
        target._tvPrecioMinimo_MAT = null;
        target._tvPrecioMaximo_MAT = null;
    }
}
