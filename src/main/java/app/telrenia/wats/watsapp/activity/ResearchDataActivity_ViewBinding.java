/*
 * Binds the seven views of ResearchDataActivity's layout into its fields and clears them later, as
 * a ButterKnife Unbinder. Those views are a toolbar, a technician-name label, description and
 * instructions labels, a RecyclerView and skip and save-and-send buttons. The two-argument
 * constructor does every lookup against one root view. unbind clears the target and then the seven
 * fields, so it works only once per binding.
 */
package app.telrenia.wats.watsapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ResearchDataActivity_ViewBinding implements Unbinder {
  private ResearchDataActivity target;

  public ResearchDataActivity_ViewBinding(ResearchDataActivity target) {
    // Takes the window's decor view as root, which only holds the layout once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public ResearchDataActivity_ViewBinding(ResearchDataActivity target, View source) {
    this.target = target;

    // Throws if tbmain is missing or is not the androidx Toolbar; the quoted field name appears in
    // that error.
    target._tbMain = Utils.findRequiredViewAsType(source, R.id.tbmain, "field '_tbMain'", Toolbar.class);
    target._tvNombreTecnico = Utils.findRequiredViewAsType(source, R.id.tvnombretecnico, "field '_tvNombreTecnico'", TextView.class);
    target._tvDescripcionResearch = Utils.findRequiredViewAsType(source, R.id.tvdescripcionresearch, "field '_tvDescripcionResearch'", TextView.class);
    target._tvIndicacionesResearch = Utils.findRequiredViewAsType(source, R.id.tvindicacionesresearch, "field '_tvIndicacionesResearch'", TextView.class);
    target._rvResearchData = Utils.findRequiredViewAsType(source, R.id.rvresearchdata, "field '_rvResearchData'", RecyclerView.class);
    target._btnSaltar = Utils.findRequiredViewAsType(source, R.id.btnsaltar, "field '_btnSaltar'", Button.class);
    target._btnGuardarEnviar = Utils.findRequiredViewAsType(source, R.id.btnguardarenviar, "field '_btnGuardarEnviar'", Button.class);
  }

  @Override
  public void unbind() {
    ResearchDataActivity target = this.target;
    // target becomes null on the first unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases each view reference so the activity no longer points at its inflated layout after
    // unbinding.
    target._tbMain = null;
    target._tvNombreTecnico = null;
    target._tvDescripcionResearch = null;
    target._tvIndicacionesResearch = null;
    target._rvResearchData = null;
    target._btnSaltar = null;
    target._btnGuardarEnviar = null;
  }
}
