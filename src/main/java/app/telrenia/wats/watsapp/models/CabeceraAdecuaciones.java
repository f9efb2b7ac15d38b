/*
 * Groups a title String with a list of ObtenerListadoAdecuacionesExtrasModel items as one
 * expandable header for the expandable RecyclerView library.
 */
package app.telrenia.wats.watsapp.models;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class CabeceraAdecuaciones extends ExpandableGroup<ObtenerListadoAdecuacionesExtrasModel> {

    public CabeceraAdecuaciones(String title, List<ObtenerListadoAdecuacionesExtrasModel> items) {
        super(title, items);
    }
}
