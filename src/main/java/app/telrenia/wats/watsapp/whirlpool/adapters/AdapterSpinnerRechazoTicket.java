/*
 * Supplies a spinner with RechazoTicketModel rows, building the closed view and the drop-down
 * through the same getView. Every getView call inflates a row and shows the entry's position id
 * and description. It also copies that entry's position id, status, substatus and description into
 * the adapter's own fields, which the public getters return. Because the spinner can draw rows in
 * any order, those getters report the last row rendered, not necessarily the selected one. An
 * empty list yields zero rows.
 */
package app.telrenia.wats.watsapp.whirlpool.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.whirlpool.models.RechazoTicketModel;

import java.util.ArrayList;

public class AdapterSpinnerRechazoTicket extends BaseAdapter{

    private RelativeLayout _rlItemSpinner;
    /**
     * These four values are written by getView and by the public setters. Until a row is drawn,
     * the ints stay at 0 and _vcDescripcion stays null.
     */
    private int _idPosicion = 0;
    private int _idStatus = 0;
    private int _idSubstatus = 0;
    private int _contextoData = 0;
    private String _vcDescripcion;

    private TextView _tvId, _tvTextoDescriptivo;

    private Context _contexto;
    private ArrayList<RechazoTicketModel> _listaSpinnerRechazo;
    private LayoutInflater _inflater;

    // Constructor...
    public AdapterSpinnerRechazoTicket(Context context, ArrayList<RechazoTicketModel> listaSpnnerRechazo) {
        _contexto = context;
        _listaSpinnerRechazo = listaSpnnerRechazo;
        _inflater = LayoutInflater.from(_contexto);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The drop-down uses the same row building as the closed spinner, so each drop-down row
        // drawn also overwrites the stored fields.
        return getView(position, convertView, parent);
    }

    // An adapter delegates the responsibilities of creating the child views to its attached AdapterView --> Lista de datos a incluir en la lista.
    @Override
    public int getCount() {
        // An empty list reports zero rows.
        if(_listaSpinnerRechazo.size()>0){
            return _listaSpinnerRechazo.size();
        }
        else{
            return 0;
        }
    }

    // Obtener un elemento específico de la lista...
    @Override
    public RechazoTicketModel getItem(int position) {
        // Returns the model stored at that exact position, so its status fields belong to that
        // entry no matter which row was drawn last.
        return _listaSpinnerRechazo.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Object item basado en la posición del item de la lista...
        RechazoTicketModel rechazoTicketData = _listaSpinnerRechazo.get(position);
        View view = _inflater.inflate(R.layout.fragment_spinner_rechazo_ticket,null);

        _tvId = view.findViewById(R.id.tvid);
        _tvTextoDescriptivo = view.findViewById(R.id.tvtextodescriptivo);

        _tvId.setText(String.valueOf(rechazoTicketData.get_idPosicion())); // Id del item del Spinner
        _tvTextoDescriptivo.setText(rechazoTicketData.get_vcDescripcion());
        // The setters below store the same values a second time, so after this call each field
        // holds the data of this position's entry.
        _idPosicion = rechazoTicketData.get_idPosicion();
        _idStatus = rechazoTicketData.get_idStatus();
        _idSubstatus = rechazoTicketData.get_idSubstatus();
        _vcDescripcion = rechazoTicketData.get_vcDescripcion();

        set_idPosicion(_idPosicion);
        set_idStatus(_idStatus);
        set_idSubstatus(_idSubstatus);
        set_vcDescripcion(_vcDescripcion);

        return view;
    }

    /**
     * Returns the position id from the most recent getView call, or whatever set_idPosicion stored
     * after it.
     */
    public int get_idPosicion() {
        return _idPosicion;
    }

    public void set_idPosicion(int _idPosicion) {
        this._idPosicion = _idPosicion;
    }

    public int get_idStatus() {
        return _idStatus;
    }

    public void set_idStatus(int _idStatus) {
        this._idStatus = _idStatus;
    }

    public int get_idSubstatus() {
        return _idSubstatus;
    }

    public void set_idSubstatus(int _idSubstatus) {
        this._idSubstatus = _idSubstatus;
    }

    public String get_vcDescripcion() {
        return _vcDescripcion;
    }

    public void set_vcDescripcion(String _vcDescripcion) {
        this._vcDescripcion = _vcDescripcion;
    }

    /**
     * The row id is the position itself, so if the list is reordered the ids follow the new order.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
