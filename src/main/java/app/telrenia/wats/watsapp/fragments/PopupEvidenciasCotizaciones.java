/*
 * Shows a full-screen, untitled dialog that lists a quotation's evidence entries in a
 * RecyclerView. newInstance puts the quotation id and the entries into the arguments bundle, and
 * onCreate reads them back. onCreateView inflates the layout and binds the close icon and the list
 * through ButterKnife. onViewCreated then styles the dialog window, reads the stored user ids and
 * hands the received entries to obtenerListadoEvidencias, which rebuilds them into the list given
 * to the adapter. onStart stretches the window over the whole screen once the dialog is showing.
 */
package app.telrenia.wats.watsapp.fragments;

import android.app.FragmentManager;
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
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.EvidenciasCotizacionesAdapter;
import app.telrenia.wats.watsapp.models.EvidenciasCotizacionesModel;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class PopupEvidenciasCotizaciones extends DialogFragment {

    /**
     * PopupEvidenciasCotizaciones_ViewBinding fills this field and _rvEvidenciasCotizaciones when
     * onCreateView calls ButterKnife.bind, so both are null before that call.
     */
    @BindView(R.id.pivcerrar)
    ProportionalImageView _pivCerrar;
    @BindView(R.id.rvcontenedorevidencias)
    RecyclerView _rvEvidenciasCotizaciones;
    EvidenciasCotizacionesAdapter _evidenciasCotizacionesAdapter;
    private Context _ctx;
    /**
     * Both stay 0 until onViewCreated parses them from the stored user preferences.
     */
    private int _idTecnico, _idCTecnico;
    /**
     * Keeps 0 when the fragment has no arguments bundle.
     */
    private int _idCotizacion = 0;
    List<EvidenciasCotizacionesModel> _evidenciasCotizacionesModel = new ArrayList<>();
    /**
     * Holds new model objects built from the received entries; this is the list the adapter gets,
     * separate from _evidenciasCotizacionesModel.
     */
    ArrayList<EvidenciasCotizacionesModel> _evidenciasCotizaciones = new ArrayList<>();
    FragmentManager _managerDialog;

    /**
     * The id and list go into the arguments bundle, so a fragment rebuilt by the system through
     * the empty constructor still has them.
     */
    public static PopupEvidenciasCotizaciones newInstance(int idCotizacion, List<EvidenciasCotizacionesModel> evidencias)
    {
        PopupEvidenciasCotizaciones _popupEvidencias = new PopupEvidenciasCotizaciones();
        Bundle _args = new Bundle();
        // These keys must match the ones onCreate reads back.
        _args.putInt("id_cotizacion", idCotizacion);
        // The entries are wrapped in an ArrayList because putSerializable needs a Serializable and
        // the List interface is not one, so any List implementation can be passed in.
        _args.putSerializable("evidencias", new ArrayList<>(evidencias));
        _popupEvidencias.setArguments(_args);
        return _popupEvidencias;
    }


    public PopupEvidenciasCotizaciones()
    {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // With no arguments the empty default list stays, and the dialog shows no rows.
        if (getArguments() != null) {
            _idCotizacion = getArguments().getInt("id_cotizacion");
            _evidenciasCotizacionesModel = (List<EvidenciasCotizacionesModel>) getArguments().getSerializable("evidencias");
        }
        // setStyle must run here, before the dialog is built, for the no-title style and
        // AppDialogTheme to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialogTheme);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        //Quitando el titulo del dialogFragments
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.fragment_popup_evidenciascotizaciones, container, false);
        // Binding right after inflation gives onViewCreated non-null view fields.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        _ctx = view.getContext();
        // This is the host activity's platform (android.app) FragmentManager, not this androidx
        // fragment's own manager; it is passed to the adapter.
        _managerDialog = getActivity().getFragmentManager();
        //obteniendo el user_id almacenado en la preferencia
        _idTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id"));
        // As with user_id above, parseInt throws NumberFormatException when this preference is not
        // a whole number, so both ids must be stored before the dialog opens.
        _idCTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id_c_tecnico"));
        // The light-status-bar flag needs API 23, so older devices keep their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Iconos oscuros en la barra de estado
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // Translucent status must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, or the
            // status bar colour set below is not drawn.
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // To set status bar color
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //modificando el color de la barra en caso de ser mostrado
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }
        // This changes the host activity's orientation request, not just the dialog's, and this
        // class never changes it back.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Clearing FLAG_NOT_FOCUSABLE lets the dialog window take focus and key input.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_5;

        // ADJUST_NOTHING keeps the layout from resizing or panning when a soft keyboard opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        //CONFIGURACION DEL RECYCLERVIEW ------------------------------------------
        new UtilsMaster().setupRecycler(_rvEvidenciasCotizaciones, 2, _ctx);
        //------------------------------------------- CONFIGURACION DEL RECYCLERVIEW -------------------------
        _pivCerrar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // This only closes the dialog; the evidence lists belong to this instance, so
                // nothing needs clearing.
                getDialog().dismiss();
            }
        });

        // This runs after setupRecycler, so the RecyclerView is configured before
        // obtenerListadoEvidencias attaches the adapter.
        obtenerListadoEvidencias(_evidenciasCotizacionesModel);

    }



    private void obtenerListadoEvidencias(List<EvidenciasCotizacionesModel> _evidencias)
    {
        // An empty list still creates and sets an adapter, which then shows no rows.
        int tamListadoEvidencia = _evidencias.size();
        for(int i=0; i<tamListadoEvidencia; i++)
        {

            // Each entry is rebuilt from its id, type and URL, so only those three values reach
            // the adapter.
            _evidenciasCotizaciones.add(new EvidenciasCotizacionesModel(
                    _evidencias.get(i).get_idEvidenciaCotizacion(),
                    _evidencias.get(i).get_tipoEvidencia(),
                    _evidencias.get(i).get_urlEvidencia()
                    )
            );

        }

        _evidenciasCotizacionesAdapter = new EvidenciasCotizacionesAdapter(_ctx, _evidenciasCotizaciones, _managerDialog);
        _rvEvidenciasCotizaciones.setAdapter(_evidenciasCotizacionesAdapter);
    }


    @Override
    public void onStart() {
        super.onStart();
        // This runs after super.onStart has shown the dialog, so MATCH_PARENT in both directions
        // makes the window fill the screen.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

}
