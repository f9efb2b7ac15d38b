/*
 * Shows a list of PosicionesModel entries in a dialog about six sevenths of the screen wide. Both
 * newInstance variants store the list and a communicator; the second also stores an _item string
 * that is passed on to the adapter, otherwise it stays "". The RecyclerView and its adapter are
 * set up in onViewCreated only when the list has entries, and the adapter receives the list, the
 * communicator and this dialog.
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
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.adapters.ListadoOpcionesExtrasClaimsAutocompleteAdapter;
import app.telrenia.wats.watsapp.whirlpool.models.PosicionesModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class PopupListadoExtrasClaimsAutoComplete extends DialogFragment {
    @BindView(R.id.rvlistado)
    RecyclerView _rvListado;

    private Context _ctx;

    private ListadoOpcionesExtrasClaimsAutocompleteAdapter.ActivityCommunicatorObjetos _activityCommunicator;
    private ListadoOpcionesExtrasClaimsAutocompleteAdapter _adapterListadoExtrasClaims;

    /**
     * Empty unless the three-argument newInstance supplies a value.
     */
    private String _item = "";

    /**
     * Replaced by the caller's list in newInstance.
     */
    ArrayList<PosicionesModel> _modelExtrasClaim = new ArrayList<>();

    public static PopupListadoExtrasClaimsAutoComplete newInstance(ArrayList<PosicionesModel> _listaExtrasClaims, ListadoOpcionesExtrasClaimsAutocompleteAdapter.ActivityCommunicatorObjetos _activityCommunicator) {
        PopupListadoExtrasClaimsAutoComplete _popup = new PopupListadoExtrasClaimsAutoComplete();
        // The caller's list is used directly, not copied.
        _popup._modelExtrasClaim = _listaExtrasClaims;
        _popup._activityCommunicator = _activityCommunicator;

        return _popup;
    }

    public static PopupListadoExtrasClaimsAutoComplete newInstance(ArrayList<PosicionesModel> _listaExtrasClaims, ListadoOpcionesExtrasClaimsAutocompleteAdapter.ActivityCommunicatorObjetos _activityCommunicator, String _item) {
        PopupListadoExtrasClaimsAutoComplete _popup = new PopupListadoExtrasClaimsAutoComplete();
        _popup._modelExtrasClaim = _listaExtrasClaims;
        _popup._activityCommunicator = _activityCommunicator;
        _popup._item = _item;

        return _popup;
    }

    public PopupListadoExtrasClaimsAutoComplete() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so the no-title theme takes
        // effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialogTheme);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // ADJUST_NOTHING keeps the window from resizing or panning when the soft keyboard opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before content is added to the window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_item_listado_opciones, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _ctx = view.getContext();

        // Light status bar flags and setStatusBarColor exist only from API 23 (M).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;

        // With an empty list the recycler gets no adapter and stays blank.
        if(_modelExtrasClaim.size() > 0) {
            //SE CONFIGURA EL RECYCLERVIEW
            new UtilsMaster().setupRecycler(_rvListado, 1, _ctx);
            _rvListado.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            // Fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
            // change.
            _rvListado.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            // A vertical LinearLayoutManager set after setupRecycler; setLayoutManager replaces
            // any manager set earlier.
            _rvListado.setLayoutManager(linearLayoutManager);
            _rvListado.setItemAnimator(new DefaultItemAnimator());

            // The adapter gets the caller's list, the communicator, this dialog and _item.
            _adapterListadoExtrasClaims = new ListadoOpcionesExtrasClaimsAutocompleteAdapter(_ctx, _modelExtrasClaim, _activityCommunicator, this, _item);
            _rvListado.setAdapter(_adapterListadoExtrasClaims);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int _width = metrics.widthPixels;
        // The width is an integer six sevenths of the screen width and the height wraps the
        // content: a 1080 px wide screen gives 1080 * 6 / 7 = 925 px.
        getDialog().getWindow().setLayout(_width * 6 / 7, LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
