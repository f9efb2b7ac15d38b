/*
 * Holds the single image view of one oficio row, bound by id from the item view through
 * ButterKnife when the holder is created.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class OficiosHolder extends RecyclerView.ViewHolder{
	@BindView(R.id.imvoficio) public ImageView _imvOficio;

	public OficiosHolder(@NonNull View itemView){
		super(itemView);
		ButterKnife.bind(this, itemView);
	}
}
