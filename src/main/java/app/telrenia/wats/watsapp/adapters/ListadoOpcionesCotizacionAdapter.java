package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.fragments.PopupListadoOpcionesCotizacion;
import app.telrenia.wats.watsapp.holders.ListadoOpcionesCotizacionHolder;
import app.telrenia.wats.watsapp.models.ListaServiciosArticulosModel;

import java.util.ArrayList;

/*
==============================================================================================================
File        : ListadoOpcionesCotizacionAdapter.java
Objective   : Clase que define el adaptador para asignar valores a los atributos en el 
			  fragmento definido.
Parameters  : 
			- Context _ctx 							: Referencia de Activity externa.
			- ArrayList<ListaServiciosArticulosModel> : Modelos que contiene los datos que se 
			  _listaServiciosArticulosModel			  deben de mostrar.
			- ActivityCommunicatorObjetos 			: Recibe el modelo seleccionado, el listado
			  _activityCommunicator					  completo y el campo de concepto.
			- PopupListadoOpcionesCotizacion 		: Popup con el listado de todas las opciones
			  _popup								  de cotización.
			- EditText _etConcepto 					: Atributo que muestra el nombre de la cotización
   Returns     :
    	        ListadoOpcionesCotizacionAdapter 	: Se regresa objeto de la clase, la cual contiene 
    												  los datos a mostrar.
=================================================================================================
*/
public class ListadoOpcionesCotizacionAdapter extends RecyclerView.Adapter<ListadoOpcionesCotizacionHolder> {

    private Context 				_ctx;
    private int 					_idTipo = 0;
    private ActivityCommunicatorObjetos 		_activityCommunicator;
    /**
     * Package-private. It is handed unchanged to the callback so the receiver can fill the concept
     * field.
     */
    EditText 						_etConcepto;
    private ArrayList<ListaServiciosArticulosModel> _listaServiciosArticulosModel;
    private PopupListadoOpcionesCotizacion 	_popup;

    public ListadoOpcionesCotizacionAdapter(Context ctx, ArrayList<ListaServiciosArticulosModel> listaServiciosArticulosModel, ActivityCommunicatorObjetos activityCommunicatorCotizacion, PopupListadoOpcionesCotizacion popupListadoOpcionesCotizacion, EditText etConcepto) {
        _ctx 							= ctx;
        _listaServiciosArticulosModel 	= listaServiciosArticulosModel;
        _activityCommunicator 			= activityCommunicatorCotizacion;
        _popup 							= popupListadoOpcionesCotizacion;
        _etConcepto 					= etConcepto;
    }

    @Override
    public ListadoOpcionesCotizacionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item_opciones, parent, false);
        return new ListadoOpcionesCotizacionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ListadoOpcionesCotizacionHolder holder, final int position) {

        // A row is either a service or an article. A zero id on one side selects which id and text
        // are shown.
        final ListaServiciosArticulosModel model = _listaServiciosArticulosModel.get(position);
        // The add icon is made visible only when _idTipo is -1. Otherwise its visibility is left
        // as the layout or an earlier bind set it.
        if(_idTipo == -1){
            holder._pimvAddData.setVisibility(View.VISIBLE);
        }
        // An article id of 0 marks a service row: its service id and title are shown.
        if(model.get_idArticulo() == 0){
            holder._tvId.setText(String.valueOf(model.get_idServicio()));
            holder._tvTextoDescriptivo.setText(model.get_vcTitulo());
        }else if (model.get_idServicio() == 0){
            holder._tvId.setText(String.valueOf(model.get_idArticulo()));
            holder._tvTextoDescriptivo.setText(model.get_vcNombre());
        }

        holder._rlOpcionSeleccionada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(_activityCommunicator != null){
                    // Reads the list by the position captured at bind time, not through the local
                    // model. The full list and the concept field are sent along with it.
                    _activityCommunicator.obtenerObjetoCotizacion(_listaServiciosArticulosModel.get(position), _listaServiciosArticulosModel, _etConcepto);
                    // Closes only after the callback, and only when a communicator is set.
                    _popup.dismiss();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return _listaServiciosArticulosModel.size();
    }

    /**
     * Implemented by the screen that opened the popup. It receives the tapped entry, the whole
     * list and the concept field.
     */
    public interface ActivityCommunicatorObjetos {
        void obtenerObjetoCotizacion(ListaServiciosArticulosModel model, ArrayList<ListaServiciosArticulosModel> listaServiciosArticulo, EditText EtConcepto);
    }
}
