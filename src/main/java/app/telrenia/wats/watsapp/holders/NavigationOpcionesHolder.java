/*
 * Holds the views of one navigation menu row: a layout, icon, title, description and separator,
 * filled by ButterKnife.bind in the constructor.
 */
package app.telrenia.wats.watsapp.holders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class NavigationOpcionesHolder extends RecyclerView.ViewHolder{
	@BindView(R.id.rlopcion) public RelativeLayout _rlOpcion;
	@BindView(R.id.imvicono) public ImageView _imvIcono;
	@BindView(R.id.tvmenutitulo) public TextView _tvMenutitulo;
	@BindView(R.id.tvmenudescripcion) public TextView _tvMenuDescripcion;
	/**
	 * _vSeparador is typed as a plain View, so a view of any class with that id satisfies the
	 * binding.
	 */
	@BindView(R.id.vseparador) public View _vSeparador;

	private Context _ctx;

	public NavigationOpcionesHolder(@NonNull View itemView){
		super(itemView);
		ButterKnife.bind(this, itemView);
		_ctx = itemView.getContext();
	}
}
