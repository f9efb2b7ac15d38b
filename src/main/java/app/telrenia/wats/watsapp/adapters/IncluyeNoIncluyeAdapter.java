/*
 * Binds a list of IncluyeNoIncluyeModel items to RecyclerView rows, each inflated from
 * fragment_incluyenoincluye and wrapped in an IncluyeNoIncluyeHolder. Each row shows the item's
 * text and an icon chosen by the item's get_icono value.
 */
package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.holders.IncluyeNoIncluyeHolder;
import app.telrenia.wats.watsapp.models.IncluyeNoIncluyeModel;

import java.util.List;

public class IncluyeNoIncluyeAdapter extends RecyclerView.Adapter<IncluyeNoIncluyeHolder>
{
	public List<IncluyeNoIncluyeModel> _listaIncluyeNoIncluye;
	private Context _contexto;

	public IncluyeNoIncluyeAdapter(Context contexto, List<IncluyeNoIncluyeModel> listaIncluyeNoIncluye)
	{
		this._contexto = contexto;
		this._listaIncluyeNoIncluye = listaIncluyeNoIncluye;
	}

	@Override
	public IncluyeNoIncluyeHolder onCreateViewHolder(ViewGroup viewGroup, int i)
	{
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_incluyenoincluye, viewGroup, false);
		return new IncluyeNoIncluyeHolder(v);
	}

	@Override
	public void onBindViewHolder(IncluyeNoIncluyeHolder incluyenoincluyeHolder, int position)
	{
		IncluyeNoIncluyeModel incluyenoincluyeModel = _listaIncluyeNoIncluye.get(position);

		incluyenoincluyeHolder._tvIncluyeNoIncluye.setText(incluyenoincluyeModel.get_textoIncluyeNoIncluye());
		
		// Icon code 0 shows the check mipmap and 1 shows the not-included drawable. Any other
		// value sets no image, so the ImageView keeps what it already showed, which in a recycled
		// row is the previous item's icon.
		if(incluyenoincluyeModel.get_icono() == 0)
		{
			incluyenoincluyeHolder._imvIdentifier.setImageResource(R.mipmap.ic_check);
		}
		if(incluyenoincluyeModel.get_icono() == 1)
		{
			incluyenoincluyeHolder._imvIdentifier.setImageResource(R.drawable.ic_noincluye);
		}

	}

	@Override
	public int getItemCount()
	{
		return _listaIncluyeNoIncluye.size();
	}

}
