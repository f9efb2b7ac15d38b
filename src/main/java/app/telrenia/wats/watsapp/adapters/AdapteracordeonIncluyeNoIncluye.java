/*
 * Expandable-list adapter whose groups are header titles and whose children are counted from a map
 * keyed by those titles. A child row does not show its map string. It holds two RecyclerViews,
 * filled with the includes list and the not-includes list given to the constructor. Both lists are
 * shared by every child row, so each expanded child shows the same two lists. Ids are positions,
 * and children are not selectable.
 */
package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.models.IncluyeNoIncluyeModel;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdapteracordeonIncluyeNoIncluye extends BaseExpandableListAdapter {

    /**
     * Items for the first RecyclerView in every child row; the constructor replaces this empty
     * list with the caller's list.
     */
    private List<IncluyeNoIncluyeModel> _listaIncluyeModel = new ArrayList<>();
    private List<IncluyeNoIncluyeModel> _listanNoIncluyeModel = new ArrayList<>();
    /**
     * Compared with the group position in getChildView, where both branches inflate the same
     * layout.
     */
    private static final int INCLUYE = 0;
    private static final int NO_INCLUYE = 1;
    private Context _context;
    private List<String> _listHeader;
    /**
     * Maps each header to its child strings; a header missing from the map makes getChildrenCount
     * and getChild throw NullPointerException.
     */
    private HashMap<String, List<String>> _listItems;


    public AdapteracordeonIncluyeNoIncluye(Context context, List<String> listaHeader,
                                           HashMap<String, List<String>> listaChild, List<IncluyeNoIncluyeModel> listaIncluyeModel, List<IncluyeNoIncluyeModel> listaNoIncluyeModel) {
        this._context = context;
        this._listHeader = listaHeader;
        this._listItems = listaChild;
        this._listaIncluyeModel = listaIncluyeModel;
        this._listanNoIncluyeModel = listaNoIncluyeModel;
    }

    @Override
    public int getGroupCount() {
        return this._listHeader.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // The number of children equals the size of the header's list in the map, e.g. a header
        // mapped to one string gives one child, and that child shows both RecyclerViews.
        return this._listItems.get(this._listHeader.get(i)).size();
    }

    @Override
    public Object getGroup(int i) {
        return this._listHeader.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return this._listItems.get(this._listHeader.get(i)).get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        // Returns false, matching ids that are plain positions and shift when the data changes.
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        String tituloIncluyeNoIncluye = (String) getGroup(i);
        // Inflates the header layout only when no recycled view is given; a reused view just gets
        // a new title.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.activity_elv_header_acordeon, null);
        }
        TextView tituloElementosServicios = view.findViewById(R.id.tvtituloseccion);
        tituloElementosServicios.setText(tituloIncluyeNoIncluye);

        return view;
    }

    @Override
    public View getChildView(final int i, final int ii, boolean b, View view, ViewGroup viewGroup) {
        RecyclerView rvListIncluye, rvListNoIncluye;
        // Inflation happens only for a fresh view; a recycled child keeps the layout it was built
        // with.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (i == INCLUYE) {
                view = layoutInflater.inflate(R.layout.fragment_rv_listado, null);
            } else {
                view = layoutInflater.inflate(R.layout.fragment_rv_listado, null);
            }
        }
        rvListIncluye = view.findViewById(R.id.rv_listado_incluye); //  la lista de incluye o no incluye será un Recycler
        rvListNoIncluye = view.findViewById(R.id.rv_listado_no_incluye); //  la lista de incluye o no incluye será un Recycler
        // Runs on every getChildView call, reused views included, so both RecyclerViews are set up
        // again each time the child is drawn.
        new UtilsMaster().setupRecycler(rvListIncluye, 1, this._context);
        new UtilsMaster().setupRecycler(rvListNoIncluye, 1, this._context);

        // A fresh adapter is built for each inner list on every bind, always over the same shared
        // model lists.
        IncluyeNoIncluyeAdapter incluyeNoIncluyeAdapter = new IncluyeNoIncluyeAdapter(this._context, _listaIncluyeModel);
        rvListIncluye.setAdapter(incluyeNoIncluyeAdapter);
        IncluyeNoIncluyeAdapter incluyeNoIncluyeAdapterNo = new IncluyeNoIncluyeAdapter(this._context, _listanNoIncluyeModel);
        rvListNoIncluye.setAdapter(incluyeNoIncluyeAdapterNo);

        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Returns false for every child, so the ExpandableListView treats child rows as not
        // selectable.
        return false;
    }

}
