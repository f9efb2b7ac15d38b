/*
 * Shows a list of ItemsSpinnerGenericoModel items in a modal dialog with no title, six sevenths of
 * the screen wide. newInstance puts the list and a communicator callback straight into fields.
 * onCreateView inflates the layout and binds _rvListado. onViewCreated styles the dialog window
 * and, only when the list is not empty, wires the RecyclerView to a ListadoLugaresCompraAdapter
 * that gets the list, the communicator and this dialog. onStart then sets the window width and
 * lets the height wrap the content.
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
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.adapters.ListadoLugaresCompraAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class PopupListadoLugaresCompra extends DialogFragment{

    @BindView(R.id.rvlistado)
    RecyclerView _rvListado;
    /**
     * Starts empty so the size check in onViewCreated also works for an instance made with the
     * no-arg constructor; newInstance replaces it with the caller's own list, shared rather than
     * copied.
     */
    ArrayList<ItemsSpinnerGenericoModel> _listaLugaresCompra = new ArrayList<>();
    private FragmentManager _managerDialog;
    private Context _ctx;
    private ListadoLugaresCompraAdapter _adapterListadoLugaresCompra;
    private ListadoLugaresCompraAdapter.ActivityCommunicatorObjetos _activityCommunicator;

    public PopupListadoLugaresCompra() {
        // Required empty public constructor
    }

    /**
     * Both values are assigned exactly as given; a null list would make the size check in
     * onViewCreated throw.
     */
    public static PopupListadoLugaresCompra newInstance(ArrayList<ItemsSpinnerGenericoModel> _listaLugares
    , ListadoLugaresCompraAdapter.ActivityCommunicatorObjetos _activityCommunicator) {
        PopupListadoLugaresCompra _fragment = new PopupListadoLugaresCompra();
        _fragment._listaLugaresCompra = _listaLugares;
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
        // SOFT_INPUT_ADJUST_NOTHING stops the dialog window from resizing or panning when the soft
        // keyboard opens.
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The no-title feature is requested before the view is returned, because window features
        // must be set before the dialog's content is installed.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_item_listado_opciones, container, false);
        // Binding here fills _rvListado before onViewCreated reads it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        _ctx = view.getContext();

        // The light status bar flag needs API 23. setStatusBarColor only takes effect once
        // translucent status is cleared and system bar backgrounds are drawn.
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

        // This locks the host activity to portrait, not just the dialog.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // A transparent window background removes the default dialog frame behind the inflated
        // layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;

        // With an empty list nothing is attached: no adapter is created and the RecyclerView shows
        // no rows.
        if (_listaLugaresCompra.size() > 0){

            UtilsMaster util = new UtilsMaster();
            util.setupRecycler(_rvListado, 1, _ctx);
            _rvListado.addItemDecoration(new DividerItemDecoration(getActivity(),
                    DividerItemDecoration.VERTICAL));
            _rvListado.setHasFixedSize(true);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            // This is set after setupRecycler, so this vertical LinearLayoutManager is the one in
            // effect.
            _rvListado.setLayoutManager(llm);
            _rvListado.setItemAnimator(new DefaultItemAnimator());


            // Adapter
            this._adapterListadoLugaresCompra = new ListadoLugaresCompraAdapter(_ctx, _listaLugaresCompra
                    , _activityCommunicator, this);
            _rvListado.setAdapter(_adapterListadoLugaresCompra);

        }


    }

    @Override
    public void onStart() {
        super.onStart();

        // Integer math: a screen 1080 pixels wide gives (1080 * 6) / 7 = 925 pixels of dialog
        // width. Because this runs in onStart, the width is applied each time the dialog starts.
        DisplayMetrics _resolucionDePantalla = getResources().getDisplayMetrics();
        int _ancho = _resolucionDePantalla.widthPixels;
        getDialog().getWindow().setLayout(((_ancho * 6) / 7),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
