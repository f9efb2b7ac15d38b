/*
 * Binds quotation records to RecyclerView rows showing service, customer name, description, postal
 * code, model, quantity, and labor and material minimum and maximum values. Each row's ticket
 * button opens ListadoCompraTicketActivity and tells it the previous screen was the Dashboard.
 */
package app.telrenia.wats.watsapp.adapters;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.activity.ListadoCompraTicketActivity;
import app.telrenia.wats.watsapp.holders.ListadoCotizacionesHolder;
import app.telrenia.wats.watsapp.models.CotizacionesModel;

import java.util.List;

public class ListadoCotizacionesAdapter extends RecyclerView.Adapter<ListadoCotizacionesHolder>
{
	public List<CotizacionesModel> _listaCotizaciones;
	private Context _contexto;
	/**
	 * Scratch value rebuilt on every bind, so one row's postal code never carries into the next.
	 */
	private String _cp = "";
	
	public ListadoCotizacionesAdapter(Context contexto, List<CotizacionesModel> listaCotizaciones)
	{
		this._contexto = contexto;
		this._listaCotizaciones = listaCotizaciones;
	}

	@Override
	public ListadoCotizacionesHolder onCreateViewHolder(ViewGroup viewGroup, int i)
	{
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_cotizacion_listado, viewGroup, false);
		return new ListadoCotizacionesHolder(v);
	}

	@Override
	public void onBindViewHolder(ListadoCotizacionesHolder cotizacionesHolder, int position)
	{
		CotizacionesModel cotizacionesModel = _listaCotizaciones.get(position);

		cotizacionesHolder._tvServicio.setText(cotizacionesModel.get_servicio());
		cotizacionesHolder._tvDatosCliente.setText(cotizacionesModel.get_vcNombre());
		
		// A cp of 0 is skipped, and the text is then left empty.
		_cp = "";
		if(cotizacionesModel.get_cp() != 0)
		{
			_cp = String.valueOf(cotizacionesModel.get_cp());
		}
		cotizacionesHolder._tvDescripcion.setText(cotizacionesModel.get_descripcion());
		// Only the postal code is written to the address view.
		cotizacionesHolder._tvDatosDireccion.setText(_cp);
		cotizacionesHolder._tvModelo.setText(cotizacionesModel.get_modelo());
		// String.valueOf is needed because setText given an int would look it up as a string
		// resource id.
		cotizacionesHolder._tvCantidad.setText(String.valueOf(cotizacionesModel.get_cantidad()));
		cotizacionesHolder._tvManoObraMin.setText(cotizacionesModel.get_moMin());
		cotizacionesHolder._tvManoObraMax.setText(cotizacionesModel.get_moMax());
		cotizacionesHolder._tvMaterialMin.setText(cotizacionesModel.get_materialMin());
		cotizacionesHolder._tvMaterialMax.setText(cotizacionesModel.get_materialMax());

		// The listener opens the same screen for every row; apart from the pantallaAnterior extra,
		// no row data is passed.
		cotizacionesHolder._btnTicketCompra.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(v.getContext(), ListadoCompraTicketActivity.class);
				intent.putExtra("pantallaAnterior","Dashboard");
				// The view's context is cast to Activity for the scene transition, so the list
				// must live in an Activity.
				v.getContext().startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) v.getContext()).toBundle());
			}
		});


	}

	@Override
	public int getItemCount()
	{
		return _listaCotizaciones.size();
	}
}
