/*
 * Full-screen dialog for entering a list of charges. Each charge has a text, a stock checkbox and
 * a price. The add listener copies the top input fields into a new row appended to a container,
 * then clears the inputs. The save listener rebuilds one shared list from the top fields and then
 * from every row in order. It shows an error message when a price does not parse or the list ends
 * up empty. All state lives in the views and the fields of this instance; nothing is passed
 * through arguments.
 */
package app.telrenia.wats.watsapp.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.AdapterSpinnerServiciosCargos;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.models.ServiciosCargosModel;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONObject;

public class PopupServiciosConCargos extends DialogFragment implements CallBackInterface {
    @BindView(R.id.etextras_cargosextra) EditText _etExtras;
    @BindView(R.id.cbstock_cargosextra) CheckBox _cbStock;
    @BindView(R.id.etprecio_cargosextra) EditText _etPrecio;
    @BindView(R.id.btnagregar) Button _btnAgregar;
    @BindView(R.id.btnenviarlinkpago) Button _btnEnviarLinkPago;
    @BindView(R.id.btnpagoefectivoterminal) Button _btnPagoEfectivoTerminal;
    @BindView(R.id.pivcerrar) ProportionalImageView _pivCerrar;
    @BindView(R.id.llcontenedor_cargosextra) LinearLayout _llContenedorCargosExtra;
    @BindView(R.id.svcontenedor) ScrollView _svContenedor;
    @BindView(R.id.tvcantidadtotal) TextView _tvCantidadTotal;
    @BindView(R.id.tvservicio) TextView _tvServicio;
    @BindView(R.id.etcosto_cargoextra) EditText _etCostoCargoExtra;
    @BindView(R.id.spprecio_cargoextra) Spinner _spPrecioCargoExtra;

    /**
     * Point at the views of the row most recently added; each add overwrites them.
     */
    TextView _tvIdCargoDynamic;
    EditText _etExtrasDynamic, _etPrecioDynamic;
    CheckBox _cbStockDynamic;
    ImageView _btnEliminarItem;

    /**
     * Rebuilt on every add from the two top text fields so they can be cleared in one call.
     */
    EditText _arrayEditTextValidar[];

    private int _idCargo = 0;
    /**
     * Snapshot of the top inputs taken at the start of an add, then copied into the new row.
     */
    private String _extras = "", _precio = "";
    private boolean _stock = false;
    /**
     * Shared list that obtenerCargosDefault and obtenerCargosDinamicos both append to. It is
     * cleared at the start of each save, then each pass adds to it.
     */
    private ArrayList<ServiciosCargosModel> _serviciosCargoModel = new ArrayList<>();
    private ArrayList<ItemsSpinnerGenericoModel> _itemsEstadosModel = new ArrayList<>();
    private FormBody.Builder _formBuilder = new FormBody.Builder();

    /**
     * Taken from the host activity in onViewCreated, when getActivity is attached.
     */
    private FragmentManager _managerDialog;
    private Context _ctx;
    private AdapterSpinnerServiciosCargos _adapterSpinnerServiciosCargos;

    public static PopupServiciosConCargos newInstance() {
        return new PopupServiciosConCargos();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View _vu = inflater.inflate(R.layout.fragment_serviciosconcargos, container, false);
        ButterKnife.bind(this, _vu);

        return _vu;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        _ctx = view.getContext();
        _managerDialog = getActivity().getSupportFragmentManager();

        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // White background, so the full-screen dialog hides whatever is behind it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        _pivCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });

        _btnAgregar.setOnClickListener(_listenerAddCargosExtra);

        _btnPagoEfectivoTerminal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Builds a new row from the item layout, fills it with the current top inputs and gives it the
     * id text "0". It appends the row to the container, then resets the top fields and checkbox
     * for the next entry.
     */
    private View.OnClickListener _listenerAddCargosExtra = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            _extras = _etExtras.getText().toString();
            _stock = _cbStock.isChecked();
            _precio = _etPrecio.getText().toString();

            LayoutInflater _inflater = (LayoutInflater) _ctx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated with a null parent, so the root's layout_* attributes are not applied and
            // the container's defaults are used when it is added.
            final View _addView = _inflater.inflate(R.layout.fragment_item_servicios_cargo_listado, null);

            _etExtrasDynamic = _addView.findViewById(R.id.etextras_cargosextra);
            _cbStockDynamic = _addView.findViewById(R.id.cbstock_cargosextra);
            _etPrecioDynamic = _addView.findViewById(R.id.etprecio_cargosextra);
            _tvIdCargoDynamic = _addView.findViewById(R.id.tvid_cotizacion_dynamic);
            _btnEliminarItem = _addView.findViewById(R.id.btneliminaritem);

            // These base tags are replaced by position-suffixed ones each time
            // obtenerCargosDinamicos runs.
            _etExtrasDynamic.setTag("et_extras");
            _cbStockDynamic.setTag("cb_stock");
            _etPrecioDynamic.setTag("et_precio");
            _tvIdCargoDynamic.setTag("id_cargo");

            _etExtrasDynamic.setText(_extras);
            _cbStockDynamic.setChecked(_stock);
            _etPrecioDynamic.setText(_precio);
            // The id text is read back later with Integer.parseInt, so it must stay numeric.
            _tvIdCargoDynamic.setText(String.valueOf(0));

            _btnEliminarItem = _addView.findViewById(R.id.btneliminaritem);
            _btnEliminarItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes this row's view to the confirmation helper so the right row is
                    // targeted.
                    UtilsMaster.mensajeConfirmacionEliminarItem(_ctx, getResources().getString(R.string.eliminaritem), _addView, getActivity());
                }
            });

            // Rows are appended at the end, so a row's index in the container becomes its tag
            // suffix on save.
            _llContenedorCargosExtra.addView(_addView);

            _arrayEditTextValidar = new EditText[] {
                _etExtras,
                _etPrecio
            };

            UtilsMaster.limpiarCamposEditText(_arrayEditTextValidar);

            // Reset separately, since the clearing helper takes only EditText fields.
            _cbStock.setChecked(false);

            UtilsMaster.sendScroll(_svContenedor, 130);
        }
    };

    /**
     * Clears the list, then adds the top fields, then each row. Both helpers append to the same
     * list and return it, so the reassignments keep that one object. With a filled top section and
     * two rows, the list holds three entries. It is empty only when the top price fails to parse
     * and there are no rows, or the first row's price also fails.
     */
    private View.OnClickListener _listenerGuardarCargos = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            _serviciosCargoModel.clear();
            _serviciosCargoModel = obtenerCargosDefault();
            _serviciosCargoModel = obtenerCargosDinamicos();

            if (_serviciosCargoModel.size() <= 0) {
                UtilsMaster _utilsMaster = new UtilsMaster();
                _utilsMaster.enviarMensajeUsuario(_ctx, getResources().getString(R.string.cargos_error), getActivity());
            }
        }
    };

    /**
     * Reads the top fields as one entry with id 0 and appends it to the shared list. A blank text
     * is still added.
     */
    private ArrayList<ServiciosCargosModel> obtenerCargosDefault() {
        String _extrasDefault = _etExtras.getText().toString();
        boolean _stockDefault = _cbStock.isChecked();
        String _precioDefault = _etPrecio.getText().toString();

        // An empty price is stored as 0. Any other non-numeric text makes Float.parseFloat throw.
        // For example "12.5" parses, but "12,5" throws NumberFormatException and the error is shown.
        if (_precioDefault.trim().isEmpty()) {
            _precioDefault = "0";
        }

        try {
            _serviciosCargoModel.add(new ServiciosCargosModel(0, _extrasDefault, _stockDefault, Float.parseFloat(_precioDefault)));
        } catch (NumberFormatException e) {
            new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.cargos_error), getActivity());
        }

        return _serviciosCargoModel;
    }

    /**
     * Walks the container's rows in display order and appends one entry per row to the shared
     * list. Row a gets tags ending in a, so the second row's price field is tagged "et_precio1".
     * Each row's views are then found by that tag within the row itself.
     */
    private ArrayList<ServiciosCargosModel> obtenerCargosDinamicos() {
        int _cantidadCargos = _llContenedorCargosExtra.getChildCount();

        for (int a = 0; a < _cantidadCargos; a++) {
            View _cargoExtraDynamic = _llContenedorCargosExtra.getChildAt(a);

            // The base tags set when the row was added. The views are found by id below, since the
            // renaming replaces those tags on the row.
            String tagEtExtras = "et_extras";
            String tagCbStock = "cb_stock";
            String tagEtPrecio = "et_precio";
            String tagIdCargo = "id_cargo";

            // Suffix each row's tags with its position so its views can be looked up individually
            _cargoExtraDynamic.findViewById(R.id.etextras_cargosextra).setTag(tagEtExtras + a);
            _cargoExtraDynamic.findViewById(R.id.cbstock_cargosextra).setTag(tagCbStock + a);
            _cargoExtraDynamic.findViewById(R.id.etprecio_cargosextra).setTag(tagEtPrecio + a);
            _cargoExtraDynamic.findViewById(R.id.tvid_cotizacion_dynamic).setTag(tagIdCargo + a);

            String _extrasCargo = ((EditText)_cargoExtraDynamic.findViewWithTag("et_extras" + a)).getText().toString().trim();
            boolean _stockCargo = ((CheckBox)_cargoExtraDynamic.findViewWithTag("cb_stock" + a)).isChecked();
            String _precioCargo = ((EditText)_cargoExtraDynamic.findViewWithTag("et_precio" + a)).getText().toString().trim();
            // Parsed outside the try, so this relies on the row's id text being numeric, as the
            // add listener sets it.
            int _idCargoDynamic = Integer.parseInt(((TextView)_cargoExtraDynamic.findViewWithTag("id_cargo" + a)).getText().toString().trim());

            if (UtilsMaster.isEmptyString(_extrasCargo) || _extrasCargo.equals("")) {
                _extrasCargo = "";
            }

            // A blank price becomes "0" so parseFloat gets a number, matching the top row's
            // handling.
            if (UtilsMaster.isEmptyString(_precioCargo) || _precioCargo.equals("")) {
                _precioCargo = "0";
            }

            try {
                _serviciosCargoModel.add(new ServiciosCargosModel(_idCargoDynamic, _extrasCargo, _stockCargo, Float.parseFloat(_precioCargo)));
            } catch (NumberFormatException e) {
                new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.cargos_error), getActivity());
                // Stops at the first unparseable price. With rows 0, 1 and 2 where row 1 holds
                // "abc", only row 0 is added.
                break;
            }
        }

        return _serviciosCargoModel;
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, @Nullable String _dataResponse) {

    }

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Called after super.onStart so the dialog is already showing and the full-screen size
        // takes effect.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        final FragmentActivity activity = getActivity();
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }
}
