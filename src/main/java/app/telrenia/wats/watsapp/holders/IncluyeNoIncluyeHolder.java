/*
 * Holds an identifier image and a text of one RecyclerView item, both looked up by ButterKnife in
 * the constructor.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class IncluyeNoIncluyeHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imvidentifier)  public ImageView _imvIdentifier;
    @BindView(R.id.tvincluyenoincluye) public TextView _tvIncluyeNoIncluye;

    public IncluyeNoIncluyeHolder(View view) {
        super(view);
        // Throws if either id is missing from the item layout.
        ButterKnife.bind(this, view);
    }
}
