/*
 * Binds eight views of the assistance-request screen onto SolicitarAsistenciaActivity, using the
 * same ids and types as the absent-customer binding, and nulls them on unbind. Its only
 * constructor takes the root view explicitly, so the caller chooses which view tree is searched,
 * for example the window's decor view.
 */
package app.telrenia.wats.watsapp.whirlpool.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SolicitarAsistenciaActivity_ViewBinding implements Unbinder {
	private SolicitarAsistenciaActivity target;

	/**
	 * source must already contain all eight ids. A missing id or a wrong class throws
	 * IllegalStateException, and the fields assigned before that point stay set.
	 */
	public SolicitarAsistenciaActivity_ViewBinding(SolicitarAsistenciaActivity target, View source) {
		this.target = target;

		target._pimvCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pimvCerrar'", ProportionalImageView.class);
		target._rvContenedorEvidencias = Utils.findRequiredViewAsType(source, R.id.rvcontenedorevidencias, "field '_rvContenedorEvidencias'", RecyclerView.class);
		target._etComentariosTecnico = Utils.findRequiredViewAsType(source, R.id.et_comentarios_tecnico, "field '_etComentariosTecnico'", EditText.class);
		target._tvComentarioError = Utils.findRequiredViewAsType(source, R.id.tvcomentario_error, "field '_tvComentarioError'", TextView.class);
		target._btnCancelar = Utils.findRequiredViewAsType(source, R.id.btncancelar, "field '_btnCancelar'", Button.class);
		target._btnGuardar = Utils.findRequiredViewAsType(source, R.id.btnguardar, "field '_btnGuardar'", Button.class);
		target._tvTitulo = Utils.findRequiredViewAsType(source, R.id.tvtitulo, "field '_tvTitulo'", TextView.class);
		target._tvSubtitulo = Utils.findRequiredViewAsType(source, R.id.tvsubtitulo, "field '_tvSubtitulo'", TextView.class);
	}

	@Override
	public void unbind() {
		SolicitarAsistenciaActivity target = this.target;
		// Unbind may run only once, since the cleared target makes any repeat call throw.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target._pimvCerrar = null;
		target._rvContenedorEvidencias = null;
		target._etComentariosTecnico = null;
		target._tvComentarioError = null;
		target._btnCancelar = null;
		target._btnGuardar = null;
		target._tvTitulo = null;
		target._tvSubtitulo = null;
	}
}
