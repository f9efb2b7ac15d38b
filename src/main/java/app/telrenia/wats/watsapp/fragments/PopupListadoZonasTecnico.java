/*
 * Shows a technician's zones as a list in a dialog six sevenths of the screen wide, with
 * ListadoZonaTecnicoAdapter handling each row. newInstance stores the list and callback straight
 * into fields, with no arguments bundle and no onAttach fallback. A fragment the system rebuilds
 * therefore starts with an empty list and a null callback. The lifecycle methods style the window,
 * bind the RecyclerView and build the adapter only when the list has items.
 */
package app.telrenia.wats.watsapp.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.ListadoZonaTecnicoAdapter;
import app.telrenia.wats.watsapp.models.ZonasTecnicoModel;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class PopupListadoZonasTecnico extends DialogFragment {
    //Comunicador entre el adaptador y este fragment
    private ListadoZonaTecnicoAdapter.ActivityCommunicatorObjetos _activityCommunicator;
    //Administrador de Dialogos
    private FragmentManager _managerDialog;
    //Etiquetas
    //Lista de zonas
    @BindView(R.id.rvlistado) RecyclerView _rvListado;
    //Objetos
    //Adapter
    private ListadoZonaTecnicoAdapter _adapterListadoZonaTecnico;
    //Lista de zonas del tecnico
    ArrayList<ZonasTecnicoModel> _listaZonasTecnicoModel = new ArrayList<>();
    //Contexto
    private Context _ctx;

    /**
     * The parameter names speak of services but carry zones. The list object itself is kept, so
     * changes the caller makes to it before onViewCreated show up in the dialog.
     */
    public static PopupListadoZonasTecnico newInstance(ArrayList<ZonasTecnicoModel> _listaServiciosTecnico, ListadoZonaTecnicoAdapter.ActivityCommunicatorObjetos _callbackServicioTecnico) {
        PopupListadoZonasTecnico popup = new PopupListadoZonasTecnico();
        //Pasamos valor
        popup._listaZonasTecnicoModel = _listaServiciosTecnico;
        popup._activityCommunicator = _callbackServicioTecnico;
        return popup;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE,R.style.AppDialogTheme);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This keeps the dialog from resizing or panning when a keyboard opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested before the view is set into the dialog window, which
        // happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_item_listado_opciones, container, false);
        // This fills _rvListado through PopupListadoZonasTecnico_ViewBinding before onViewCreated
        // uses it.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _ctx = view.getContext();
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // The popup_window_animation style drives the window's enter and exit animations.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;
        //Analizo si viene con datos
        if(_listaZonasTecnicoModel.size()>0) {
            //Configuramos el recycler
            UtilsMaster _utilerias = new UtilsMaster();
            // Only reached with at least one zone. An empty list leaves the RecyclerView with no
            // adapter, so the dialog shows an empty list.
            _utilerias.setupRecycler(_rvListado, RecyclerView.VERTICAL, _ctx);
            //Divider
            _rvListado.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            //Tamaño fijo
            _rvListado.setHasFixedSize(true);
            // use a linear layout manager
            LinearLayoutManager _managerLinearLayout = new LinearLayoutManager(getActivity());
            // This replaces any layout manager setupRecycler may have set.
            _rvListado.setLayoutManager(_managerLinearLayout);
            _rvListado.setItemAnimator(new DefaultItemAnimator());
            //Instanciamos el adaptador
            _adapterListadoZonaTecnico = new ListadoZonaTecnicoAdapter(_ctx, _listaZonasTecnicoModel, _activityCommunicator, this);
            //Seteamos la informacion al adapter
            _rvListado.setAdapter(_adapterListadoZonaTecnico);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        // Re-applied on each start, so the width follows the current screen. On a 720-pixel
        // screen, 6 * 720 = 4320 and 4320 / 7 = 617 pixels, while the height wraps the content.
        getDialog().getWindow().setLayout((6 * width)/7, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
