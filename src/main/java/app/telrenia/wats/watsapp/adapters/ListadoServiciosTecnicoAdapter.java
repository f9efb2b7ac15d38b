package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.fragments.PopupListadoServiciosTecnico;
import app.telrenia.wats.watsapp.holders.ListadoZonaTecnicoHolder;
import app.telrenia.wats.watsapp.models.ServiciosTecnicoModel;

import java.util.ArrayList;

/*
==============================================================================================================
File        : ListadoServiciosTecnicoAdapter.java
Objective   : Clase que define el adaptador para asignar valores a los atributos en el 
			  fragmento definido.
Parameters  : 
			- Context _ctx 							: Referencia de Activity externa.
			- ArrayList<ServiciosTecnicoModel> 		: Modelos que contiene los datos que se 
			  _listaServiciosTecnicoModel			  deben de mostrar.
			- ActivityCommunicatorObjetos			: Recibe el servicio seleccionado por el usuario.
			  _activityCommunicator
			- PopupListadoServiciosTecnico _popup 	: Popup con el listado de todos los servicios 
		        								      del técnico.
   Returns     :
    	        ListadoServiciosTecnicoAdapter 		: Se regresa objeto de la clase, la cual contiene 
    												  los datos a mostrar.
=================================================================================================
*/
public class ListadoServiciosTecnicoAdapter extends RecyclerView.Adapter<ListadoZonaTecnicoHolder> {

	private Context 						_ctx;
	/**
	 * Read live by getItemCount, so changes to this list need a notify call before they appear.
	 */
	private ArrayList<ServiciosTecnicoModel> _listaServiciosTecnicoModel;
	private ActivityCommunicatorObjetos  	_activityCommunicator;
	private PopupListadoServiciosTecnico	_popup;

	public ListadoServiciosTecnicoAdapter(Context ctx, ArrayList<ServiciosTecnicoModel> listaServiciosTecnicoModel,
										 ActivityCommunicatorObjetos activityCommunicatorServiciosTecnico, PopupListadoServiciosTecnico popup) {
		_ctx 						   = ctx;
		_listaServiciosTecnicoModel    = listaServiciosTecnicoModel;
		_activityCommunicator          = activityCommunicatorServiciosTecnico;
		_popup                         = popup;
	}

	/**
	 * Reuses the zone holder, which exposes the same fragment_item_opciones views: id, text, add
	 * icon and clickable row.
	 */
	@Override
	public ListadoZonaTecnicoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item_opciones, parent, false);
		return new ListadoZonaTecnicoHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull final ListadoZonaTecnicoHolder holder, int position) {
		final ServiciosTecnicoModel _servicioModel = _listaServiciosTecnicoModel.get(position);
		// The add icon from the shared layout is hidden on every bind, so recycled rows never show
		// it.
		holder._pimvAddData.setVisibility(View.GONE);
		// The id shown comes from get_idPServicio.
		holder._tvId.setText(String.valueOf(_servicioModel.get_idPServicio()));
		holder._tvTextoDescriptivo.setText(_servicioModel.get_vcNombre());
		holder._rlOpcionSeleccionada.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no communicator a click does nothing and the popup stays open. Otherwise
				// the popup closes after the callback.
				if (_activityCommunicator != null){
					_activityCommunicator.obtenerObjetoServiciosTecnico(_servicioModel);
					_popup.dismiss();
				}
			}
		});
	}

    @Override
    public int getItemCount() {
        return _listaServiciosTecnicoModel.size();
    }

    /**
     * Shares its method name with the zone adapter's interface, but it is a separate nested type
     * that receives a ServiciosTecnicoModel.
     */
    public interface ActivityCommunicatorObjetos {
        void obtenerObjetoServiciosTecnico(ServiciosTecnicoModel model);
    }

}
