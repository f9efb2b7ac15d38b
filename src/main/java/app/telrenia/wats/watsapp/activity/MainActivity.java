/*
 * Builds a detail screen with two accordion lists filled from sample data written into the code:
 * one group of customer details, and one group of service details split into included and
 * not-included entries. onCreate binds the views, places each list's expand indicator relative to
 * the screen width, and then fills a header list and a header-to-children map for each accordion
 * before giving them to an adapter. Each accordion gets a group-click listener that recalculates
 * its height. Between the two setups the header, item and map fields are pointed at new
 * collections rather than cleared, so the collections already given to the customer adapter stay
 * as they were.
 */
package app.telrenia.wats.watsapp.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.AdapteracordeonIncluyeNoIncluye;
import app.telrenia.wats.watsapp.adapters.AdapteracordeonInformacionCliente;
import app.telrenia.wats.watsapp.models.IncluyeNoIncluyeModel;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends AppCompatActivity{

    //region "Variables"
    @BindView(R.id.acordeon_informacion_cliente)
    ExpandableListView _elvInformacionCliente;

    @BindView(R.id.acordeon_informacion_servicio)
    ExpandableListView _elvInformacionServicio;

    /**
     * Maps each group's header text to its child rows; there is one key per group, so a repeated
     * header would replace the earlier rows.
     */
    private HashMap<String, List<String>> _hmChildInformacionCliente;

    private List<String> _listDataHeader;
    private List<String> _listItems;

    /**
     * Every entry read from here is copied by its icon code: 0 goes to the included list, 1 goes
     * to the not-included list, and any other code is dropped.
     */
    private ArrayList<IncluyeNoIncluyeModel> _incluyeNoIncluye = new ArrayList<>();
    private List<IncluyeNoIncluyeModel> _listaIncluyeModel = new ArrayList<>();
    private List<IncluyeNoIncluyeModel> _listanNoIncluyeModel = new ArrayList<>();

    //endregion

    //region "Metodos"
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_servicio_d);
        // Must follow setContentView, because the bound views are looked up in the layout it
        // inflates; before this call the view fields are null.
        ButterKnife.bind(this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Width in pixels of the default display, used as the right edge when the indicator bounds
        // are placed.
        int width = displayMetrics.widthPixels;

        // Left and right bounds are the screen width minus the two sizes converted by
        // recalcularTamanioPantalla, which keeps the indicator on the right side.
        _elvInformacionCliente.setIndicatorBounds(width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 50), width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 10));
        _elvInformacionCliente.setIndicatorBounds(width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 50), width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 10));
        _elvInformacionServicio.setIndicatorBounds(width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 50), width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 10));
        _elvInformacionServicio.setIndicatorBounds(width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 50), width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 10));

        _listDataHeader = new ArrayList<>();
        _listItems = new ArrayList<>();
        _hmChildInformacionCliente = new HashMap<>();

        // A single header, so the customer accordion has exactly one group, at index 0.
        _listDataHeader.add(getResources().getString(R.string.informacion_cliente));

        _listItems.add("Juan");
        _listItems.add("Perez");
        _listItems.add("cliente@correo.example");
        _listItems.add("5550000000");
        _listItems.add("5550000000");
        _listItems.add("Calle Ejemplo");
        _listItems.add("");
        _listItems.add("#100");
        _listItems.add("1 y 2");
        _listItems.add("Casa de ejemplo");
        _listItems.add("Colonia Ejemplo");
        _listItems.add("Ciudad Ejemplo");
        _listItems.add("Estado Ejemplo");
        _listItems.add("00000");

        _listItems.add(String.valueOf(1));
        _listItems.add("0.00");
        _listItems.add("1.11");

        // The key is the header at index 0, which links the only group to all seventeen sample
        // values.
        _hmChildInformacionCliente.put(_listDataHeader.get(0), _listItems);

        AdapteracordeonInformacionCliente listAdapter = new AdapteracordeonInformacionCliente(getApplicationContext(), _listDataHeader, _hmChildInformacionCliente, 0);
        _elvInformacionCliente.setAdapter(listAdapter);

        _elvInformacionCliente.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                // Adjusts the list's height for the clicked group; returning false lets
                // ExpandableListView still perform its own expand or collapse.
                new UtilsMaster().setListViewHeight(expandableListView, groupPosition);
                return false;
            }
        });

        // Configuración para la información del servicio
        _listDataHeader = new ArrayList<>();
        _hmChildInformacionCliente = new HashMap<>();
        _listItems = new ArrayList<>();

        _listDataHeader.add(getResources().getString(R.string.informacion_servicio));

        // A single placeholder child gives the service group one row; the included and
        // not-included entries reach the adapter through their own lists.
        _listItems.add("x");

        _hmChildInformacionCliente.put(_listDataHeader .get(0), _listItems);

        _incluyeNoIncluye.add(new IncluyeNoIncluyeModel(0, "Esto esto y el otro 1"));
        _incluyeNoIncluye.add(new IncluyeNoIncluyeModel(1, "Esto esto y el otro 2"));
        _incluyeNoIncluye.add(new IncluyeNoIncluyeModel(1, "Esto esto y el otro 3"));


        // With the three sample entries (icons 0, 1, 1), this loop gives one included entry and
        // two not-included ones, each a new model that carries the same text.
        for(int i = 0; i < _incluyeNoIncluye.size(); i++){
            if(_incluyeNoIncluye.get(i).get_icono() == 0){
                _listaIncluyeModel.add(new IncluyeNoIncluyeModel(0, _incluyeNoIncluye.get(i).get_textoIncluyeNoIncluye()));
            }
            else if(_incluyeNoIncluye.get(i).get_icono() == 1){
                _listanNoIncluyeModel.add(new IncluyeNoIncluyeModel(1, _incluyeNoIncluye.get(i).get_textoIncluyeNoIncluye()));
            }
        }

        AdapteracordeonIncluyeNoIncluye listAdapterIncluyeNoIncluye = new AdapteracordeonIncluyeNoIncluye(getApplicationContext(), _listDataHeader, _hmChildInformacionCliente, _listaIncluyeModel, _listanNoIncluyeModel);
        _elvInformacionServicio.setAdapter(listAdapterIncluyeNoIncluye);

        _elvInformacionServicio.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                new UtilsMaster().setListViewHeight(expandableListView, groupPosition);
                return false;
            }
        });
        // The content is filled here, so it is shown at once (the whirlpool detail shows it after loading).
        findViewById(R.id.rlcontenedor).setVisibility(View.VISIBLE);
    }

    //endregion
}
