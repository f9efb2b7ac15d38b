package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.fragments.PopupListadoZonasTecnico;
import app.telrenia.wats.watsapp.holders.ListadoZonaTecnicoHolder;
import app.telrenia.wats.watsapp.models.ZonasTecnicoModel;

import java.util.ArrayList;

/*
==============================================================================================================
File        : ListadoZonaTecnicoAdapter.java
Objective   : Clase que define el adaptador para asignar valores a los atributos en el 
			  fragmento definido.
Parameters  : 
			- Context _ctx 							: Referencia de Activity externa.
			- ArrayList<ZonasTecnicoModel> 			: Modelos que contiene las zonas que se 
			  _listaZonasTecnicoModel				  deben de mostrar.
			- ActivityCommunicatorObjetos			: Recibe la zona seleccionada por el usuario.
			  _activityCommunicator
			- PopupListadoZonasTecnico _popup 		: Popup con el listado de todas las zonas
		        								      del técnico.
   Returns     :
    	        ListadoZonaTecnicoAdapter 			: Se regresa objeto de la clase, la cual contiene 
    												  los datos a mostrar.
=================================================================================================
*/
public class ListadoZonaTecnicoAdapter extends RecyclerView.Adapter<ListadoZonaTecnicoHolder> {

	private Context 						_ctx;
	/**
	 * Read live by getItemCount, so changes to this list need a notify call before they appear.
	 */
	private ArrayList<ZonasTecnicoModel> 	_listaZonasTecnicoModel;
	private ActivityCommunicatorObjetos  	_activityCommunicator;
	private PopupListadoZonasTecnico _popup;

	public ListadoZonaTecnicoAdapter(Context ctx, ArrayList<ZonasTecnicoModel> listaZonasTecnicoModel,
									 ActivityCommunicatorObjetos activityCommunicatorZonasTecnico, PopupListadoZonasTecnico popup) {
		_ctx 						   = ctx;
		_listaZonasTecnicoModel        = listaZonasTecnicoModel;
		_activityCommunicator          = activityCommunicatorZonasTecnico;
		_popup                         = popup;
	}

	@Override
	public ListadoZonaTecnicoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item_opciones, parent, false);
		return new ListadoZonaTecnicoHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull final ListadoZonaTecnicoHolder holder, int position) {
		final ZonasTecnicoModel _zonaModel = _listaZonasTecnicoModel.get(position);
		// The add icon from the shared layout is hidden on every bind, so recycled rows never show
		// it.
		holder._pimvAddData.setVisibility(View.GONE);
		// The id shown comes from get_idZonaRango, and the text from get_busqueda.
		holder._tvId.setText(String.valueOf(_zonaModel.get_idZonaRango()));
		holder._tvTextoDescriptivo.setText(_zonaModel.get_busqueda());
		holder._rlOpcionSeleccionada.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no communicator a click does nothing and the popup stays open. Otherwise
				// the popup closes after the callback.
				if (_activityCommunicator != null){
					_activityCommunicator.obtenerObjetoZonasTecnico(_zonaModel);
					_popup.dismiss();
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return _listaZonasTecnicoModel.size();
	}

	/**
	 * Implemented by the screen that opened the popup. It receives the tapped zone.
	 */
	public interface ActivityCommunicatorObjetos {
		void obtenerObjetoZonasTecnico(ZonasTecnicoModel model);
	}

}
