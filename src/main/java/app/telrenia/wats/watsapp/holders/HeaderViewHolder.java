/*
 * Holds the title text of a header row in a RecyclerView list, looked up by ButterKnife from the
 * row view in the constructor.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.header_id)
  public TextView headerTitle;

  public HeaderViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

}
