package app.telrenia.wats.watsapp.whirlpool.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.whirlpool.models.ItemSpinnerTicketInternoModel;

import java.util.ArrayList;

/**
 * Spinner adapter for ItemSpinnerTicketInternoModel rows. It also keeps the id, text and position
 * of the last row drawn.
 */
public class AdapterSpinnerTicketInterno extends BaseAdapter {

    private ActivityCommunicatorSpinnerEstatusPrioridad _activityCommunicatorDataSpinnersEstatusPrioridad;
    private String _idOpcion = "";
    private String _txtValorSpinner = "";
    private int _idPosicion = 0;
    private int _OPCION_SELECCIONADA = 0;

    TextView _tvId, _tvTextoDescriptivo;
    ProportionalImageView _pimvAddData;
    RelativeLayout _rlItemSeleccionado;

    public interface ActivityCommunicatorSpinnerEstatusPrioridad {
        void obtenerDatosSpinnerEstatusPrioridad(String _idOpcion, String _txtValorSpinner, int _posicion, int _OPCION_SELECCIONADA);
    }

    private ArrayList<ItemSpinnerTicketInternoModel> _listaEstatusTicketInterno;
    private LayoutInflater _inflater;

    // Constructor...
    public AdapterSpinnerTicketInterno(Context context, ArrayList<ItemSpinnerTicketInternoModel> listaEstatusTicketInterno) {
        // Only the inflater is built from the context. The list is kept by reference, not copied.
        _listaEstatusTicketInterno = listaEstatusTicketInterno;
       _inflater = LayoutInflater.from(context); // Cuál es la actividad de la que se está llamando el método...
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    // An adapter delegates the responsabilities of creating the child views to its attached AdapterView --> Lista de datos a incluir en la lista.
    @Override
    public int getCount() {
        // An empty list reports zero rows, so getView is never asked for a row that does not exist.
        if(_listaEstatusTicketInterno.size()>0){
            return _listaEstatusTicketInterno.size();
        }
        else{
            return 0;
        }
    }

    // Obtener un elemento específico de la lista...
    @Override
    public Object getItem(int position) {
        // This returns the position boxed as an Integer, not the model. Callers that need the row
        // must index the list themselves.
        return position;
    }

    // El sistema llama a éste método para producir cada vista secundaria específica como el usuario se desplaza el adaptador...
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Oject item basado en la posicion del item de la lsita...
        final ItemSpinnerTicketInternoModel spinnerData = _listaEstatusTicketInterno.get(position);

        // INFLA EL CUSTOM LAYOUT DENTRO DEL VIEW...
        View view = _inflater.inflate(R.layout.fragment_spinner_tipo_canal_compra,null);

        _rlItemSeleccionado = view.findViewById(R.id.rl_item_seleccionado);
        _tvId = view.findViewById(R.id.tvid);
        _tvTextoDescriptivo = view.findViewById(R.id.tvtextodescriptivo);

        _tvId.setText(String.valueOf(spinnerData.get_idOpcion())); // Id del item del Spinner
        _tvTextoDescriptivo.setText(spinnerData.get_txtValorSpinner()); // Item de las opciones del Spinner

        // These fields are overwritten on every draw, so they describe the last row drawn, not the
        // selection.
        _idOpcion = spinnerData.get_idOpcion(); // Id de cada opción del Spinner...
        _idPosicion = spinnerData.get_idPosicion(); // Posición de cada opción del Spinner...
        _txtValorSpinner = spinnerData.get_txtValorSpinner();

        // The add-data icon is hidden on every row here. Each view is newly inflated, so nothing
        // can show it later.
        _pimvAddData = view.findViewById(R.id.pimvadddata);
        _pimvAddData.setVisibility(View.GONE);
        return view;
    }

    // ************************MÉTODOS ADICIONALES DE LA CLASE***********************************

    public int get_OPCION_SELECCIONADA() {
        return _OPCION_SELECCIONADA;
    }

    /**
     * _OPCION_SELECCIONADA starts at 0 and changes only through this setter; getView never touches
     * it.
     */
    public void set_OPCION_SELECCIONADA(int _OPCION_SELECCIONADA) {
        this._OPCION_SELECCIONADA = _OPCION_SELECCIONADA;
    }

    // Obtener la posición del item seleccionado del objeto...
    @Override
    public long getItemId(int position) {
        // The id is the position, so it shifts if the list changes order.
        return position;
    }
}
