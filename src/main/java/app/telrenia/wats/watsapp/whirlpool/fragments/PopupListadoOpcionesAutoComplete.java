/*
 * Presents a list of ModelosArticuloModel entries in a modal dialog with no title, six sevenths of
 * the screen wide. newInstance stores the list and a communicator in fields. onCreateView inflates
 * the shared list layout and binds _rvListado. onViewCreated styles the window and, for a
 * non-empty list only, sets up the RecyclerView with a ListadoOpcionesPiezasAutocompleteAdapter
 * that receives the list, the communicator and this dialog. onStart fixes the window size.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.models.ModelosArticuloModel;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.adapters.ListadoOpcionesPiezasAutocompleteAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class PopupListadoOpcionesAutoComplete extends DialogFragment {

    @BindView(R.id.rvlistado)
    RecyclerView _rvListado;
    /**
     * Empty by default, so an instance built with the no-arg constructor passes the size check and
     * shows nothing; newInstance swaps in the caller's list by reference.
     */
    ArrayList<ModelosArticuloModel> _modelPiezas = new ArrayList<>();
    private Context _ctx;
    private ListadoOpcionesPiezasAutocompleteAdapter _adapterListadoPiezas;
    private ListadoOpcionesPiezasAutocompleteAdapter.ActivityCommunicatorObjetos _activityCommunicator;

    public PopupListadoOpcionesAutoComplete() {
        // Required empty public constructor
    }

    /**
     * The arguments are stored as passed, with no null check; a null list would fail at the size
     * check in onViewCreated.
     */
    public static PopupListadoOpcionesAutoComplete newInstance(ArrayList<ModelosArticuloModel> _listaPiezas
            , ListadoOpcionesPiezasAutocompleteAdapter.ActivityCommunicatorObjetos _activityCommunicator) {
        PopupListadoOpcionesAutoComplete _fragment = new PopupListadoOpcionesAutoComplete();
        _fragment._modelPiezas = _listaPiezas;
        _fragment._activityCommunicator = _activityCommunicator;
        return _fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialogTheme);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With ADJUST_NOTHING the soft keyboard overlays the dialog instead of resizing or panning
        // its window.
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Window features must be requested before content is added, which is why this comes
        // before the view is handed back.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_item_listado_opciones, container, false);
        // Fills _rvListado, which onViewCreated relies on.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        _ctx = view.getContext();

        // From API 23 the status bar gets dark icons and a set color. The color only applies after
        // translucent status is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getDialog().getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow()
                    .clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(
                    ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }

        // Forces portrait on the whole host activity.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Chooses the style that supplies the dialog's enter and exit animations.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;

        // When the list is empty, the RecyclerView keeps no adapter and stays blank.
        if (_modelPiezas.size() > 0){

            UtilsMaster util = new UtilsMaster();
            util.setupRecycler(_rvListado, 1, _ctx);
            _rvListado.addItemDecoration(new DividerItemDecoration(getActivity(),
                    DividerItemDecoration.VERTICAL));
            _rvListado.setHasFixedSize(true);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            // Called after setupRecycler, so this LinearLayoutManager is the one the list uses.
            _rvListado.setLayoutManager(llm);
            _rvListado.setItemAnimator(new DefaultItemAnimator());


            // Adapter
            this._adapterListadoPiezas = new  ListadoOpcionesPiezasAutocompleteAdapter(_ctx, _modelPiezas
                    , _activityCommunicator, this);
            _rvListado.setAdapter(_adapterListadoPiezas);

        }


    }

    @Override
    public void onStart() {
        super.onStart();

        // Width is widthPixels * 6 / 7 in integer math, for example 720 * 6 / 7 = 617; the height
        // wraps the content.
        DisplayMetrics _resolucionDePantalla = getResources().getDisplayMetrics();
        int _ancho = _resolucionDePantalla.widthPixels;
        getDialog().getWindow().setLayout(((_ancho * 6) / 7),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
