package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.holders.MenuopcionesHolder;
import app.telrenia.wats.watsapp.models.MenuOpcionesModel;

import java.util.List;

/*
==============================================================================================================
File        : MenuopcionesAdapter.java
Objective   : Clase que define el adaptador para asignar valores a los atributos en el 
			  fragmento definido. 
Parameters  : 
			- Context contexto 					: Referencia de las vistas externas definidas.
   		    - List<MenuOpcionesModel> listaMenu : Elementos a mostrar en el menú de opciones.
==============================================================================================================
*/
public class MenuopcionesAdapter extends RecyclerView.Adapter<MenuopcionesHolder> {

    /**
     * Display-only adapter: rows get a title and an image but no click listener, unlike
     * MenuCategoriasAdapter, which inflates the same layout.
     */
    private Context 				_contexto;
    /**
     * Public and read live by getItemCount, so callers that change it must notify the adapter.
     */
    public List<MenuOpcionesModel> 	_listaMenuOpciones;

    public MenuopcionesAdapter(Context context, List<MenuOpcionesModel> listaMenu) {
        _contexto = context;
        _listaMenuOpciones = listaMenu;
    }

    @Override
    public MenuopcionesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_cardviewmenuopciones, parent, false);
        return new MenuopcionesHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuopcionesHolder holder, int position) {

        MenuOpcionesModel model = _listaMenuOpciones.get(position);
        holder._tvTituloOpcion.setText(model.get_nombreMenu());
        // get_imagenMenu must return a drawable resource id, because setImageResource takes an int
        // resource.
        holder._pivImagenOpcion.setImageResource(model.get_imagenMenu());
    }

    @Override
    public int getItemCount() {
        return _listaMenuOpciones.size();
    }


}
