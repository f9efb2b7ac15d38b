/*
 * Binding for AvisosTecnicoHolder: the constructor resolves four views under source into the
 * holder's fields, checking each for its id and type, and unbind sets them back to null.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AvisosTecnicoHolder_ViewBinding implements Unbinder {
    private AvisosTecnicoHolder target;

    public AvisosTecnicoHolder_ViewBinding(AvisosTecnicoHolder target, View source) {
        this.target = target;

        // The lookup order here differs from the holder's field order; it has no effect, since
        // each field is set independently.
        target._imvImagenAviso = Utils.findRequiredViewAsType(source, R.id.imvimagen_aviso, "field '_imvImagenAviso'", ImageView.class);
        target._tvTituloAviso = Utils.findRequiredViewAsType(source, R.id.tvtitulo_aviso, "field '_tvTituloAviso'", TextView.class);
        target._tvTituloDescripcion = Utils.findRequiredViewAsType(source, R.id.tvtitulo_descripcion, "field '_tvTituloDescripcion'", TextView.class);
        // The view with this id must be a ProgressBar in the layout, or construction fails.
        target._pbProgress = Utils.findRequiredViewAsType(source, R.id.pbprogress, "field '_pbProgress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        AvisosTecnicoHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes this binding single-use: the next unbind call throws
        // IllegalStateException.
        this.target = null;

        target._imvImagenAviso = null;
        target._tvTituloAviso = null;
        target._tvTituloDescripcion = null;
        target._pbProgress = null;
    }
}
