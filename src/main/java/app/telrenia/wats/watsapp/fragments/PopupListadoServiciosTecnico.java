/*
 * Shows a technician's services as a list in a dialog about six sevenths of the screen wide, with
 * ListadoServiciosTecnicoAdapter handling each row. A caller builds it with newInstance, which
 * hands over the list and the callback directly. The lifecycle methods then style the window, bind
 * the RecyclerView and fill it only when the list has items. When the system rebuilds the popup,
 * the list comes back from the JSON argument in onCreate and the callback from the host activity
 * in onAttach. Both are back before onViewCreated builds the adapter.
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
import app.telrenia.wats.watsapp.adapters.ListadoServiciosTecnicoAdapter;
import app.telrenia.wats.watsapp.models.ServiciosTecnicoModel;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class PopupListadoServiciosTecnico extends DialogFragment {
    //Comunicador entre el adaptador y este fragment
    private ListadoServiciosTecnicoAdapter.ActivityCommunicatorObjetos _activityCommunicator;
    //Administrador de Dialogos
    private FragmentManager _managerDialog;
    //Etiquetas
    //Lista de servicios
    @BindView(R.id.rvlistado) RecyclerView _rvListado;
    //Objetos
    //Adapter
    private ListadoServiciosTecnicoAdapter _adapterListadoServicioTecnico;
    //Lista de servicios del tecnico
    ArrayList<ServiciosTecnicoModel> _listaServiciosTecnicoModel = new ArrayList<>();
    //Contexto
    private Context _ctx;

    /**
     * The list also goes into the arguments as JSON, so a popup the system rebuilds reads it back
     * in onCreate; the callback, the host activity, is taken again in onAttach.
     */
    public static PopupListadoServiciosTecnico newInstance(ArrayList<ServiciosTecnicoModel> _listaServiciosTecnico, ListadoServiciosTecnicoAdapter.ActivityCommunicatorObjetos _callbackServicioTecnico) {
        PopupListadoServiciosTecnico popup = new PopupListadoServiciosTecnico();
        //Pasamos valor
        popup._listaServiciosTecnicoModel = _listaServiciosTecnico;
        popup._activityCommunicator = _callbackServicioTecnico;
        Bundle args = new Bundle();
        // Gson writes the list under "servicios_tecnico", the key onCreate reads. An empty list is
        // stored as "[]" and reads back as an empty list.
        args.putString("servicios_tecnico", new Gson().toJson(_listaServiciosTecnico));
        popup.setArguments(args);
        return popup;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A rebuilt popup never goes through newInstance, so the field is null here. The host
        // activity is used only if it implements the callback interface; otherwise the adapter
        // gets null. On a first show, the callback from newInstance is kept.
        if (_activityCommunicator == null && context instanceof ListadoServiciosTecnicoAdapter.ActivityCommunicatorObjetos) {
            _activityCommunicator = (ListadoServiciosTecnicoAdapter.ActivityCommunicatorObjetos) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is decoded only when there is saved state, meaning the system rebuilt the
        // fragment. On a first show, the list object given to newInstance is used as it is.
        if (savedInstanceState != null && getArguments() != null && getArguments().getString("servicios_tecnico") != null) {
            // The TypeToken carries the generic element type, so Gson builds ServiciosTecnicoModel
            // objects rather than plain maps.
            _listaServiciosTecnicoModel = new Gson().fromJson(getArguments().getString("servicios_tecnico"), new TypeToken<ArrayList<ServiciosTecnicoModel>>() {}.getType());
        }
        setStyle(STYLE_NO_TITLE,R.style.AppDialogTheme);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // SOFT_INPUT_ADJUST_NOTHING keeps the dialog from being resized or panned if a keyboard
        // opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the view goes into the dialog window,
        // which happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_item_listado_opciones, container, false);
        // This fills _rvListado through the ButterKnife binding class. It must run before
        // onViewCreated touches the list.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _ctx = view.getContext();
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;
        //Analizo si viene con datos
        if(_listaServiciosTecnicoModel.size()>0) {
            //Configuramos el recycler
            UtilsMaster _utilerias = new UtilsMaster();
            // Reached only when the list has items. With an empty list the RecyclerView gets no
            // adapter or layout manager and shows nothing.
            _utilerias.setupRecycler(_rvListado, RecyclerView.VERTICAL, _ctx);
            //Divider
            _rvListado.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            //Tamaño fijo
            _rvListado.setHasFixedSize(true);
            // use a linear layout manager
            LinearLayoutManager _managerLinearLayout = new LinearLayoutManager(getActivity());
            // This manager replaces any layout manager setupRecycler may have set, so the list
            // ends up laid out by this vertical LinearLayoutManager.
            _rvListado.setLayoutManager(_managerLinearLayout);
            _rvListado.setItemAnimator(new DefaultItemAnimator());
            //Instanciamos el adaptador
            _adapterListadoServicioTecnico = new ListadoServiciosTecnicoAdapter(_ctx, _listaServiciosTecnicoModel, _activityCommunicator, this);
            //Seteamos la informacion al adapter
            _rvListado.setAdapter(_adapterListadoServicioTecnico);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        // onStart runs each time the dialog becomes visible, so the width follows the current
        // screen. On a 1080-pixel-wide screen, 6 * 1080 = 6480 and 6480 / 7 = 925 pixels with
        // integer division. The height wraps the content.
        getDialog().getWindow().setLayout((6 * width)/7, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
