/*
 * Shows ListaServiciosArticulosModel options in a dialog six sevenths of the screen wide. Rows are
 * handled by ListadoOpcionesCotizacionAdapter. newInstance keeps the list, communicator and
 * EditText in fields, and also stores the list as JSON in the arguments; onCreate reads it back
 * when the dialog is restored. onViewCreated styles a white, touchable window. It builds the
 * recycler and adapter only when there are options; otherwise it writes a log line.
 */
package app.telrenia.wats.watsapp.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.ListadoOpcionesCotizacionAdapter;
import app.telrenia.wats.watsapp.models.ListaServiciosArticulosModel;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Dialog listing ListaServiciosArticulosModel options. The adapter receives the communicator, the
 * dialog itself and the caller's EditText.
 */
public class PopupListadoOpcionesCotizacion extends DialogFragment {
    private Context _ctx;

    private FragmentManager _managerDialog;

    private ListadoOpcionesCotizacionAdapter _adapterListadoOpcionesCotizacion;
    private ListadoOpcionesCotizacionAdapter.ActivityCommunicatorObjetos _activityCommunicator;

    @BindView(R.id.rvlistado)
    RecyclerView _rvListado;


    /**
     * Empty by default; it is filled by newInstance or by the JSON in the arguments.
     */
    ArrayList<ListaServiciosArticulosModel> _listaServiciosArticulosModel;
    EditText _etConcepto;

    /**
     * Only the list goes into the arguments; the communicator and the EditText are kept in fields
     * only.
     */
    public static PopupListadoOpcionesCotizacion newInstance(ArrayList<ListaServiciosArticulosModel> _listaServiciosArticulosModel, ListadoOpcionesCotizacionAdapter.ActivityCommunicatorObjetos _activityCommunicator, EditText _etConcepto)
    {
        PopupListadoOpcionesCotizacion _newDialog = new PopupListadoOpcionesCotizacion();
        _newDialog._listaServiciosArticulosModel = _listaServiciosArticulosModel;
        _newDialog._activityCommunicator = _activityCommunicator;
        _newDialog._etConcepto = _etConcepto;
        Bundle _args = new Bundle();
        _args.putString("opciones", new Gson().toJson(_listaServiciosArticulosModel));
        _newDialog.setArguments(_args);
        return _newDialog;
    }

    /**
     * Only newInstance sets _etConcepto and _activityCommunicator. An instance built by this
     * constructor alone leaves them null. A dialog the system rebuilds gets its list back from the
     * arguments, but not the field: it is a view of the host screen, rebuilt with it, and dynamic
     * rows share one id. With no communicator the adapter ignores a tap, so the rows can be read
     * and the dialog closed, but picking needs a new search.
     */
    public PopupListadoOpcionesCotizacion()
    {
        _listaServiciosArticulosModel = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && getArguments() != null && getArguments().getString("opciones") != null) {
            // The TypeToken gives Gson the full ArrayList<ListaServiciosArticulosModel> type, so
            // the elements come back as models rather than generic maps.
            _listaServiciosArticulosModel = new Gson().fromJson(getArguments().getString("opciones"), new TypeToken<ArrayList<ListaServiciosArticulosModel>>() {}.getType());
        }
        this.setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_TITLE,
                R.style.AppDialogTheme);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ADJUST_NOTHING leaves the window unchanged when the soft keyboard opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View _view = inflater.inflate(R.layout.fragment_item_listado_opciones, container,
                false);
        ButterKnife.bind(this, _view);
        return _view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _ctx = view.getContext();

        // Clearing FLAG_NOT_TOUCHABLE lets the window take touches; the white background fills the
        // dialog behind the list.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;

        // An empty list leaves the recycler without an adapter and only logs that there is nothing
        // to show.
        if(_listaServiciosArticulosModel.size() > 0)
        {
            new UtilsMaster().setupRecycler(_rvListado, 1, _ctx);
            // Draws a divider between rows; a fixed size is set because the recycler's size does
            // not depend on its contents.
            _rvListado.addItemDecoration(new DividerItemDecoration(getActivity() , DividerItemDecoration.VERTICAL));
            _rvListado.setHasFixedSize(true);

            RecyclerView.LayoutManager linear= new LinearLayoutManager(getActivity());
            _rvListado.setLayoutManager(linear);
            _rvListado.setItemAnimator(new DefaultItemAnimator());

            _adapterListadoOpcionesCotizacion =
                    new ListadoOpcionesCotizacionAdapter(_ctx, _listaServiciosArticulosModel, _activityCommunicator, this, _etConcepto);
            _rvListado.setAdapter(_adapterListadoOpcionesCotizacion);
        }
        else
        {
            Log.i("ERROR_AL_OBTENER", "no hay datos por mostrar");
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Sets the window width in onStart, once the window exists. For example, 720 px wide gives
        // 720 * 6 / 7 = 617 px in integer arithmetic; the height wraps the content.
        int _width = getResources().getDisplayMetrics().widthPixels;

        getDialog().getWindow().setLayout(_width * 6/7, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
