package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.fragments.PopupListadoModelo;
import app.telrenia.wats.watsapp.holders.ListadoModelosArticuloHolder;
import app.telrenia.wats.watsapp.models.ModelosArticuloModel;

import java.util.ArrayList;

/*
==============================================================================================================
File        : ListadoModelosArticuloAdapter.java
Objective   : Clase que define el adaptador para asignar valores a los atributos en el 
			  fragmento definido.
Parameters  : 
			- Context _ctx 							: Referencia de Activity externa.
			- ArrayList<ModelosArticuloModel> 		: Modelos que contiene los datos que se 
			  _listaModelosArticuloModel			  deben de mostrar.
			- ActivityCommunicatorObjetos			: Recibe el modelo seleccionado por el usuario.
			  _activityCommunicator
			- PopupListadoModelo _popup				: Popup con el listado de todos los modelos.
			- String _item							: Item que se envía junto con el modelo
													  seleccionado.
   Returns     :
    	        ListadoModelosArticuloAdapter 			: Se regresa objeto de la clase, la cual contiene 
    												  los datos a mostrar.
=================================================================================================
*/
public class ListadoModelosArticuloAdapter extends RecyclerView.Adapter<ListadoModelosArticuloHolder> {

	/**
	 * Held only by the constructors; the bind and click code below never reads it.
	 */
	private Context 						_ctx;
    private ArrayList<ModelosArticuloModel> _listaModelosArticuloModel;
    private ActivityCommunicatorObjetos     _activityCommunicator;
    private PopupListadoModelo 				_popup;
    /**
     * Defaults to empty so that the four-argument constructor makes clicks use
     * obtenerObjetoModelo.
     */
    private String							_item = "";

	public ListadoModelosArticuloAdapter(Context ctx, ArrayList<ModelosArticuloModel> listaModelosArticuloModel,
										 ActivityCommunicatorObjetos activityCommunicatorModelo, PopupListadoModelo popup) {
		_ctx 					    = ctx;
		_listaModelosArticuloModel  = listaModelosArticuloModel;
		_activityCommunicator       = activityCommunicatorModelo;
		_popup                      = popup;
	}

	/**
	 * A non-empty item routes clicks through obtenerObjetoModeloItem with that item attached. An
	 * empty string acts like the four-argument constructor.
	 */
	public ListadoModelosArticuloAdapter(Context ctx, ArrayList<ModelosArticuloModel> listaModelosArticuloModel,
										 ActivityCommunicatorObjetos activityCommunicatorModelo, PopupListadoModelo popup, String item) {
		_ctx 					    = ctx;
		_listaModelosArticuloModel  = listaModelosArticuloModel;
		_activityCommunicator       = activityCommunicatorModelo;
		_popup                      = popup;
		_item                       = item;
	}

	@Override
	public ListadoModelosArticuloHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches the row itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item_opciones, parent, false);
		return new ListadoModelosArticuloHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull final ListadoModelosArticuloHolder holder, int position) {
		final ModelosArticuloModel _modeloArticulo = _listaModelosArticuloModel.get(position);
		// The shared row layout has an add icon. This list hides it on every bind, so a recycled
		// row never shows it.
		holder._pimvAddData.setVisibility(View.GONE);
		holder._tvId.setText(String.valueOf(_modeloArticulo.get_idArticulo()));
		holder._tvTextoDescriptivo.setText(_modeloArticulo.get_vcModelo()+" - "+_modeloArticulo.get_vcNombre());
		// The listener captures the model bound at this moment. Rebinding the row replaces the
		// listener.
		holder._rlOpcionSeleccionada.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no communicator a click does nothing and the popup stays open.
				if (_activityCommunicator != null){
				    if(_item.equals(""))
                        _activityCommunicator.obtenerObjetoModelo(_modeloArticulo);
				    else
				        _activityCommunicator.obtenerObjetoModeloItem(_modeloArticulo, _item);
					// The popup closes only after the callback has returned.
					_popup.dismiss();
				}
			}
		});
	}

    @Override
    public int getItemCount() {
        return _listaModelosArticuloModel.size();
    }

    /**
     * Implemented by the screen that opened the popup. Each click calls exactly one of the two
     * methods.
     */
    public interface ActivityCommunicatorObjetos {
        void obtenerObjetoModelo(ModelosArticuloModel model);
        void obtenerObjetoModeloItem(ModelosArticuloModel model, final String item);
    }

}
