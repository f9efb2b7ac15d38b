/*
 * Shows each menu category as a card with its name and image, and on tap opens a dialog for that
 * category through the given FragmentManager. The tapped card's title picks the dialog: four
 * titles open PopupItemsCategoria with "1", one opens it with "2", "OTROS" opens PopupOtrosExtra,
 * and any other title opens nothing. Every dialog receives the ticket id and communicator handed
 * to the constructor and is set non-cancelable.
 */
package app.telrenia.wats.watsapp.adapters;

import android.app.FragmentManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.fragments.PopupItemsCategoria;
import app.telrenia.wats.watsapp.fragments.PopupOtrosExtra;
import app.telrenia.wats.watsapp.holders.MenuCategoriasHolder;
import app.telrenia.wats.watsapp.interfaces.ActivityCommunicator;
import app.telrenia.wats.watsapp.models.MenuOpcionesModel;

import java.util.List;

/*
==============================================================================================================
File        : MenuCategoriasAdapter.java
Objective   : Clase que define el adaptador para asignar valores a los atributos en el 
			  fragmento definido. 
Parameters  : 
			- Context _contexto 				: Referencia de Activity externa.
			- List<MenuOpcionesModel> 			: Categorías a mostrar en el menú.
			  _listaMenuOpciones
			- FragmentManager _managerDialog 	: Gestión de popup a mostrar.
			- String _idTicket 					: Id del ticket.
   		    - ActivityCommunicator _communicator: Se entrega al popup de la categoría seleccionada.
   Returns     : 
              Popup 							: Popup de la categoría seleccionada.
==============================================================================================================
*/
public class MenuCategoriasAdapter extends RecyclerView.Adapter<MenuCategoriasHolder> {

    public Context 					_contexto;
    public List<MenuOpcionesModel> 	_listaMenuOpciones;
    /**
     * This is the platform android.app.FragmentManager rather than the androidx one, and it is the
     * manager every popup's show call receives.
     */
    private FragmentManager 		_managerDialog;
    private String 					_idTicket;
    /**
     * Holds the title of the most recently tapped card; one field is shared by all cards and is
     * overwritten on each click.
     */
    private String 					_opcion;
    private ActivityCommunicator 	_communicator;

    /**
     * Keeps the caller's list reference, so binding and getItemCount read that same list instead
     * of a separate one.
     */
    public MenuCategoriasAdapter(Context context, List<MenuOpcionesModel> listaMenuOpciones, FragmentManager fragmentManager, String idTicket, ActivityCommunicator communicator) {
        _contexto = context;
        _listaMenuOpciones = listaMenuOpciones;
        _managerDialog = fragmentManager;
        _idTicket = idTicket;
        _communicator = communicator;
    }

    @Override
    public MenuCategoriasHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the card to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_cardviewmenuopciones, parent, false);
        return new MenuCategoriasHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MenuCategoriasHolder holder, int position) {

        // Position indexes the list directly, so it must stay within getItemCount for the current
        // list.
        final MenuOpcionesModel model = _listaMenuOpciones.get(position);
        holder._tvTituloOpcion.setText(model.get_nombreMenu());
        holder._pivImagenOpcion.setImageResource(model.get_imagenMenu());
        // Declared final because the anonymous click listener below reads it as the tag for every
        // PopupItemsCategoria.
        final String tag_categorias = _contexto.getString(R.string.tag_categorias);
        String tag_categoria_cables = _contexto.getString(R.string.tag_categoria_cables_tuberias);
        String tag_categoria_albanileria = _contexto.getString(R.string.tag_albanileria);

        holder._cvOpcion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is read from the holder's TextView at click time, so it is whatever
                // was last bound to this recycled holder.
                _opcion = holder._tvTituloOpcion.getText().toString();
                // Matching is exact and case-sensitive, so a title must equal a case label
                // character for character; for example "CABLES Y TUBERiAS" matches only with that
                // lowercase i, and a non-matching title falls through with no dialog.
                switch (_opcion) {
                    // The four cases from here through "SOPORTES Y EQUIPO" are identical apart
                    // from the title passed, each sending "1" as the first argument.
                    case "CABLES Y TUBERiAS":
                        PopupItemsCategoria popupItemsCategoriaCablesTuberias = PopupItemsCategoria.newInstance("1", _idTicket, _opcion, _communicator);
                        popupItemsCategoriaCablesTuberias.show(_managerDialog, tag_categorias);
                        popupItemsCategoriaCablesTuberias.setCancelable(false);
                        break;
                    case "TOMAS Y CAJAS":
                        PopupItemsCategoria popupItemsCategoriaTomas = PopupItemsCategoria.newInstance("1", _idTicket, _opcion, _communicator);
                        popupItemsCategoriaTomas.show(_managerDialog, tag_categorias);
                        popupItemsCategoriaTomas.setCancelable(false);
                        break;
                    case "ALBAnILERIA":
                        PopupItemsCategoria popupItemsCategoriaAlbanileria = PopupItemsCategoria.newInstance("1", _idTicket, _opcion, _communicator);
                        popupItemsCategoriaAlbanileria.show(_managerDialog, tag_categorias);
                        popupItemsCategoriaAlbanileria.setCancelable(false);
                        break;
                    case "SOPORTES Y EQUIPO":
                        PopupItemsCategoria popupItemsCategoriaSoportes = PopupItemsCategoria.newInstance("1", _idTicket, _opcion, _communicator);
                        popupItemsCategoriaSoportes.show(_managerDialog, tag_categorias);
                        popupItemsCategoriaSoportes.setCancelable(false);
                        break;
                    case "MANIOBRAS Y SERVICIOS":
                        // This category alone sends "2" as the first argument to
                        // PopupItemsCategoria.
                        PopupItemsCategoria popupItemsCategoriaManiobras = PopupItemsCategoria.newInstance("2", _idTicket, _opcion, _communicator);
                        popupItemsCategoriaManiobras.show(_managerDialog, tag_categorias);
                        popupItemsCategoriaManiobras.setCancelable(false);
                        break;
                    case "OTROS":
                        // This branch uses a different popup, passes an empty string as its second
                        // argument, and shows it under the literal tag "Otros" instead of
                        // tag_categorias.
                        PopupOtrosExtra popupOtrosExtra = PopupOtrosExtra.newInstance(_idTicket, "", _communicator);
                        popupOtrosExtra.show(_managerDialog, "Otros");
                        popupOtrosExtra.setCancelable(false);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero cards, so no listener is ever attached.
        return _listaMenuOpciones.size();
    }


}
