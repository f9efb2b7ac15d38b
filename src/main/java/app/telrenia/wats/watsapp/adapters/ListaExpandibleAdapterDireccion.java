/*
 * Feeds an ExpandableListView in which each header string is a group, and each group's one child
 * view shows an address taken from the list mapped to that header in _listItems. getChildView
 * walks that list by position into the _colonia, _ciudad, _estado and _cp fields, which are shared
 * across calls and refilled on each one. It then copies them into the body view's text views.
 * Whether the postal-code title and value views are shown depends on what _cp holds.
 */
package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ListaExpandibleAdapterDireccion extends BaseExpandableListAdapter
{
    private Context _context;
    private List<String> _listHeader;
    /**
     * Keys must match the header strings, since getChild and getChildView look lists up by header.
     * Only the first four strings of each list are read.
     */
    private HashMap<String, List<String>> _listItems;
    private String _colonia;
    private String _ciudad;
    private String _estado;
    private String _cp;
    private int _contador = 0;

    public ListaExpandibleAdapterDireccion(Context context, List<String> listHeader,  HashMap<String, List<String>> listItems)
    {
        this._context = context;
        this._listHeader = listHeader;
        this._listItems = listItems;
    }

    @Override
    public int getGroupCount()
    {
        return this._listHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        // Each group has exactly one child, the address body, whatever its list's length.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return this._listHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon)
    {
        // With one child per group, childPosititon is 0 here, so this returns the first string of
        // the group's list.
        return this._listItems.get(this._listHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    @Override
    public boolean hasStableIds()
    {
        // Ids are plain positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        String headerTitle = (String) getGroup(groupPosition);

        if(convertView == null)
        {
            LayoutInflater layoutInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.activity_elv_header_direcciones, null);
        }

        TextView tvtituloseccion = convertView.findViewById(R.id.tvtituloseccion);
        tvtituloseccion.setText(headerTitle);

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        final String childText = (String) getChild(groupPosition, childPosition);

        // Address values arrive in order: colonia, ciudad, estado, cp
        _contador = 0;
        // singletonList wraps the group's single list, so the outer loop runs once and the inner
        // loop visits its strings in order.
        for(List<String> direccionesList : Collections.singletonList(_listItems.get(_listHeader.get(groupPosition))))
        {
            for(String directionData : direccionesList)
            {
                // _contador is reset above, so the four fields are filled from this group's own
                // strings.
                if(_contador==0)
                {
                    _colonia = directionData;
                }
                if(_contador==1)
                {
                    _ciudad = directionData;
                }
                if(_contador==2)
                {
                    _estado = directionData;
                }
                if(_contador==3)
                {
                    _cp = directionData;
                }
                // Strings past the fourth only raise the counter. A list shorter than four leaves
                // the later fields holding what the previous call stored.
                _contador++;
            }
        }

        // Texts are set on every call, whether the body view is new or a reused convertView.
        if (convertView == null)
        {
            LayoutInflater layoutInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.activity_elv_body_direcciones, null);
        }

            TextView tvColonia = convertView.findViewById(R.id.tvcolonia);
            TextView tvCiudad = convertView.findViewById(R.id.tvciudad);
            TextView tvEstado = convertView.findViewById(R.id.tvestado);
            TextView tvTituloCp = convertView.findViewById(R.id.tvtitulocp);
            TextView tvCodigoPostal = convertView.findViewById(R.id.tvcodigopostal);

            tvColonia.setText(_colonia);
            tvCiudad.setText(_ciudad);
            tvEstado.setText(_estado);

            // The checks run left to right, so parseInt is only reached for a non-empty cp other
            // than "0", which must then be numeric or parseInt throws NumberFormatException. For
            // example, "00" parses to 0 and hides both views, while "45000" shows them.
            if(UtilsMaster.isEmptyString(_cp) || _cp.equals("0") || Integer.parseInt(_cp) == 0)
            {
                tvTituloCp.setVisibility(View.GONE);
                tvCodigoPostal.setVisibility(View.GONE);
            }
            else
            {
                tvTituloCp.setVisibility(View.VISIBLE);
                tvCodigoPostal.setVisibility(View.VISIBLE);
            }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1)
    {
        // Child rows are not selectable, so the list sends no child-click event for address
        // bodies.
        return false;
    }
}
