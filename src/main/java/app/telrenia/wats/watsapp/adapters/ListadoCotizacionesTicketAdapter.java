/*
 * Lists the quotations of a ticket with their concept, total cost and numeric status. Tapping a
 * row's button opens CotizacionActivity for that quotation, passing its ticket id, quotation id
 * and folio as extras.
 */
package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.activity.CotizacionActivity;
import app.telrenia.wats.watsapp.holders.ListadoCotizacionesTicketHolder;
import app.telrenia.wats.watsapp.models.CotizacionModel;

import java.util.List;

public class ListadoCotizacionesTicketAdapter extends RecyclerView.Adapter<ListadoCotizacionesTicketHolder>
{
	List<CotizacionModel> _listCotizacion;
	private Context _contexto;

	public ListadoCotizacionesTicketAdapter(Context contexto, List<CotizacionModel> listCotizacion)
	{
		this._contexto = contexto;
		this._listCotizacion = listCotizacion;
	}

	@Override
	public ListadoCotizacionesTicketHolder onCreateViewHolder(ViewGroup viewGroup, int i)
	{
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_item_ticket_cotizacion_listado, viewGroup, false);
		return new ListadoCotizacionesTicketHolder(v);
	}

	@Override
	public void onBindViewHolder(ListadoCotizacionesTicketHolder cotizacionesticketHolder, final int position)
	{
		CotizacionModel cotizacionModel = _listCotizacion.get(position);

		cotizacionesticketHolder._tvDatosCotizacion.setText(cotizacionModel.get_vcConcepto());
		// Cost and status go through String.valueOf so setText shows the number instead of
		// treating an int as a string resource id.
		cotizacionesticketHolder._tvTotalCotizacion.setText(String.valueOf(cotizacionModel.get_fCostoTotal()));
		cotizacionesticketHolder._tvEstatusCotizacion.setText(String.valueOf(cotizacionModel.get_iStatus()));

		cotizacionesticketHolder._btnIrCotizacion.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The values are read from the list at tap time, at the position captured when the
				// row was bound.
				int idticket = _listCotizacion.get(position).get_idTicket();
				int idticketcotiz = _listCotizacion.get(position).get_idTicketCotizacion();
				String vcfolio =  _listCotizacion.get(position).get_vcFolio();
				
				Intent intent = new Intent();
				intent.setClass(v.getContext(), CotizacionActivity.class);
				intent.putExtra("id_ticket", idticket);
				intent.putExtra("id_ticket_cotizacion", idticketcotiz);
				intent.putExtra("vc_folio", vcfolio);
				// FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the view's context is
				// not an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				v.getContext().startActivity(intent);
			}
		});
	}

	@Override
	public int getItemCount()
	{
		return _listCotizacion.size();
	}
}
