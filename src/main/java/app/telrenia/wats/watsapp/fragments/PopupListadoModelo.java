/*
 * Shows a list of ModelosArticuloModel in a dialog six sevenths of the screen wide and hands row
 * handling to ListadoModelosArticuloAdapter. The two newInstance variants differ only in whether
 * they set _item. onAttach takes the communicator from the host activity when none was given.
 * onCreate reads the list and item back from the arguments when the dialog is restored.
 * onViewCreated styles the window, locks the host to portrait and builds the recycler only when
 * the list has entries.
 */
package app.telrenia.wats.watsapp.fragments;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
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
import app.telrenia.wats.watsapp.adapters.ListadoModelosArticuloAdapter;
import app.telrenia.wats.watsapp.models.ModelosArticuloModel;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Dialog listing ModelosArticuloModel entries. A selection is reported by the adapter through the
 * ActivityCommunicatorObjetos passed in. The list and item also go into the arguments, so a dialog
 * the system rebuilds shows them again; its communicator is then the host activity if that
 * implements it, else none (a popup that opened it is not the host).
 */
public class PopupListadoModelo extends DialogFragment {
    private Context _ctx;

    private ListadoModelosArticuloAdapter _adapterListadoModelosArticulo;
    /**
     * Set by newInstance, or by onAttach from the host activity; the adapter receives whichever
     * one is present, or null.
     */
    private ListadoModelosArticuloAdapter.ActivityCommunicatorObjetos _activityCommunicator;

    @BindView(R.id.rvlistado)
    RecyclerView _rvListado;
    /**
     * Empty by default; with no entries the recycler gets no adapter.
     */
    ArrayList<ModelosArticuloModel> _modelModelosArticulo;
    /**
     * Starts as "" and is passed to the adapter unchanged.
     */
    private String _item;

    /**
     * This variant leaves _item as "" and puts no "item" key in the arguments, so a restored
     * dialog also keeps "".
     */
    public static PopupListadoModelo newInstance( ArrayList<ModelosArticuloModel> _modelModelosArticulo,
                                             ListadoModelosArticuloAdapter.ActivityCommunicatorObjetos _activityCommunicator)
    {
        PopupListadoModelo _newDialog = new PopupListadoModelo();
        _newDialog._modelModelosArticulo = _modelModelosArticulo;
        _newDialog._activityCommunicator = _activityCommunicator;
        Bundle _args = new Bundle();
        _args.putString("modelos", new Gson().toJson(_modelModelosArticulo));
        _newDialog.setArguments(_args);
        return _newDialog;
    }

    public static PopupListadoModelo newInstance( ArrayList<ModelosArticuloModel> _modelListadoOpciones,
                                                  ListadoModelosArticuloAdapter.ActivityCommunicatorObjetos _activityCommunicator,
                                                  String _item)
    {
        PopupListadoModelo _newDialog = new PopupListadoModelo();
        _newDialog._modelModelosArticulo = _modelListadoOpciones;
        _newDialog._activityCommunicator = _activityCommunicator;
        _newDialog._item = _item;
        Bundle _args = new Bundle();
        _args.putString("modelos", new Gson().toJson(_modelListadoOpciones));
        _args.putString("item", _item);
        _newDialog.setArguments(_args);
        return _newDialog;
    }

    /**
     * The framework uses this no-arg constructor when it rebuilds the dialog, so the list and item
     * get non-null defaults here.
     */
    public PopupListadoModelo()
    {
        _item="";
        _modelModelosArticulo = new ArrayList<>();
    }

    /**
     * onAttach runs before onCreate. The null check keeps a communicator passed to newInstance
     * ahead of the activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (_activityCommunicator == null && context instanceof ListadoModelosArticuloAdapter.ActivityCommunicatorObjetos) {
            _activityCommunicator = (ListadoModelosArticuloAdapter.ActivityCommunicatorObjetos) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && getArguments() != null && getArguments().getString("modelos") != null) {
            // The TypeToken gives Gson the full ArrayList<ModelosArticuloModel> type, so the
            // elements come back as models rather than generic maps.
            _modelModelosArticulo = new Gson().fromJson(getArguments().getString("modelos"), new TypeToken<ArrayList<ModelosArticuloModel>>() {}.getType());
            // Falls back to the current _item ("" from the constructor) when the arguments hold no
            // "item" key.
            _item = getArguments().getString("item", _item);
        }
        this.setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_TITLE,
                R.style.AppDialogTheme);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ADJUST_NOTHING leaves the window size and position unchanged when the soft keyboard
        // opens.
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

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), so the whole status bar
        // block is skipped on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // set status bar color to white and make status bar icons black
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // The translucent flag has to be cleared and DRAWS_SYSTEM_BAR_BACKGROUNDS added for
            // the setStatusBarColor call below to take effect.
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }

        // This locks the host activity to portrait, not only the dialog.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // A transparent window background lets the layout's own background and shape show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;


        // With an empty list, no layout manager or adapter is set and the dialog shows no rows.
        if(_modelModelosArticulo.size() > 0)
        {
            new UtilsMaster().setupRecycler(_rvListado, 1, _ctx);
            _rvListado.addItemDecoration(new DividerItemDecoration(getActivity() , DividerItemDecoration.VERTICAL));
            _rvListado.setHasFixedSize(true);

            RecyclerView.LayoutManager linear= new LinearLayoutManager(getActivity());
            _rvListado.setLayoutManager(linear);
            _rvListado.setItemAnimator(new DefaultItemAnimator());

            // The adapter gets the dialog itself and _item along with the list and the
            // communicator.
            _adapterListadoModelosArticulo =
                    new ListadoModelosArticuloAdapter(_ctx, _modelModelosArticulo, _activityCommunicator, this, _item);
            _rvListado.setAdapter(_adapterListadoModelosArticulo);
        }
    }

    /**
     * The window exists by onStart, so the size set here replaces the theme's size. For example,
     * 1080 px wide gives 1080 * 6 / 7 = 925 px; multiplying first keeps integer division from
     * losing the fraction early.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        int _width = getResources().getDisplayMetrics().widthPixels;

        getDialog().getWindow().setLayout(_width * 6/7, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
