/*
 * Shows a full-screen dialog about a visit assigned to a ticket, with the visit date, the
 * technician's name and the ticket folio, plus two answer buttons. The service model arrives
 * through newInstance and, when the fragment is re-created, is rebuilt in onCreate from the JSON
 * kept in its arguments. onCreateView inflates and binds the views, onViewCreated fills them and
 * wires the buttons, and onStart sizes the window. Either answer button closes this dialog, writes
 * the user's choice into the same model object and passes it on to PopupReprogramarTicketTecnicoD.
 * The application's shared socket and dialog manager are fetched again in both onViewCreated and
 * onStart.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.models.NotificacionAvisosModel;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import io.socket.client.Socket;

import java.util.ArrayList;

/**
 * The fields marked with BindView stay null until ButterKnife.bind runs in onCreateView, so
 * nothing may touch them before then.
 */
public class PopupVisitaAsignada extends DialogFragment {

    @BindView(R.id.pivcerrar)
    ProportionalImageView _pivCerrar;
    @BindView(R.id.tvtitulo)
    TextView _tvTitulo;
    @BindView(R.id.tvsubtitulo)
    TextView _tvSubtitulo;
    @BindView(R.id.tv_fecha_visita_asignada)
    TextView _tvFechaVisitaAsignada;
    @BindView(R.id.tv_nombre_tecnico)
    TextView _tvNombreTecnico;
    @BindView(R.id.btn_negativo)
    Button _btnNegativo;
    @BindView(R.id.btn_positivo)
    Button _btnPositivo;

    /**
     * Taken from the App instance, not created here, so every screen that asks App for it shares
     * the same connection.
     */
    private Socket socket;
    private ServicioDataModel _servicioDataModel;
    private boolean _flagRespuestaUsuario = false;
    /**
     * Holds the model's date only when that date is positive; otherwise it stays 0.
     */
    private int _dtFechaAsignada = 0;
    /**
     * Formatted text of the assigned date; stays empty when the model carries no positive date.
     */
    private String _txtFechaAsignada = "";
    private ArrayList<NotificacionAvisosModel> _notificacionesAvisos = new ArrayList();
    boolean _suscripcionCodificacion = false;
    private Context _ctx;


    /**
     * The framework re-creates fragments through this public no-argument constructor, which is why
     * the model must also be stored in the arguments.
     */
    public PopupVisitaAsignada() {

    }

    /**
     * newInstance is the only place that sets the model. It also goes into the arguments as JSON,
     * so a fragment the framework re-creates on its own reads it back in onCreate.
     */
    public static PopupVisitaAsignada newInstance(ServicioDataModel _servicioData){
        PopupVisitaAsignada fragment = new PopupVisitaAsignada();
        fragment._servicioDataModel = _servicioData;
        Bundle args = new Bundle();
        args.putString("servicio", new Gson().toJson(_servicioData));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the restore only on re-creation, when savedInstanceState is non-null. On first
        // creation the field set by newInstance is used as is. A fragment built with the bare
        // constructor has no arguments, so the model stays null and onViewCreated leaves the
        // labels unfilled.
        if (savedInstanceState != null && getArguments() != null && getArguments().getString("servicio") != null) {
            _servicioDataModel = new Gson().fromJson(getArguments().getString("servicio"), ServicioDataModel.class);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the keyboard from resizing or panning the dialog window; onStart applies the same
        // mode again.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Drops the dialog title bar. A window feature has to be requested before content is set,
        // hence this runs before inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View v = inflater.inflate(R.layout.fragment_visita_asignada, container, false);
        // Fills the BindView fields from the new view tree, which onViewCreated relies on.
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored because ContextCompat.getColor needs a context further down, when the status bar
        // color is set.
        _ctx = view.getContext();
        ((App) getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());

        App mainApp = ((App) getActivity().getApplication());
        // Fetched here and again in onStart, so the field follows whatever socket App holds at
        // each point.
        this.socket = mainApp.getSocket();
        this.socket.connected();

        if(_servicioDataModel != null) {
            // Only a positive date is formatted. A model date of 0, or any negative value, clears
            // the label instead; for example 0 gives an empty date line.
            if (_servicioDataModel.get_dtFechaAsignada() > 0){
                _dtFechaAsignada = _servicioDataModel.get_dtFechaAsignada();
                _txtFechaAsignada = new UtilsMaster().convertEpochToDate(_dtFechaAsignada);
                _tvFechaVisitaAsignada.setText(_txtFechaAsignada);
            }else {
                _tvFechaVisitaAsignada.setText("");
            }
            // A missing or empty technician name clears the label, so text from an earlier display
            // never lingers.
            if (!UtilsMaster.isEmptyString(_servicioDataModel.get_vcTecnicoAsignado())) {
                _tvNombreTecnico.setText(_servicioDataModel.get_vcTecnicoAsignado());
            } else {
                _tvNombreTecnico.setText("");
            }
            // String concatenation prints a null folio as the word null, so the title reads TICKET
            // null in that case.
            _tvTitulo.setText("TICKET " + _servicioDataModel.get_folioExterno());
        }

        // Set even when the model is null, so the subtitle always shows.
        _tvSubtitulo.setText(getResources().getText(R.string.visita_asignada));

        // Light status bar icons and setStatusBarColor need API 23 and 21 respectively, so the
        // whole block is limited to API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            getDialog().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // The translucent flag has to be cleared and the draws-system-bar-backgrounds flag
            // set, or the status bar color set next has no effect.
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));

        }
        // This locks the host activity itself to portrait, not just the dialog, and nothing here
        // undoes it when the dialog closes.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // A transparent window background lets the layout's own shape and margins show instead of
        // the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;

        // Closing with the icon only dismisses; the model is left unchanged and no follow-up
        // dialog opens.
        _pivCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        _btnNegativo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so even with no model the dialog still closes before the early
                // return.
                getDialog().dismiss();
                if (_servicioDataModel == null) {
                    return;
                }
                // The negative answer marks that the user responded and sets conforme to false;
                // the same model object, not a copy, goes to the next dialog.
                _servicioDataModel.set_flagRespuestaUsuario(true);
                _servicioDataModel.set_flagRespuestaUsuarioConforme(false);
                PopupReprogramarTicketTecnicoD     dialog = PopupReprogramarTicketTecnicoD.newInstance(_servicioDataModel);
                dialog.show(getActivity().getSupportFragmentManager(), "Visita asignada");
                // Made cancelable right after show, so a back press or outside tap can close the
                // follow-up dialog.
                dialog.setCancelable(true);

            }
        });

        _btnPositivo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                if (_servicioDataModel == null) {
                    return;
                }
                // Unlike the negative button, only the conforme flag is written here (true); the
                // other response flag keeps whatever value the model already had.
                _servicioDataModel.set_flagRespuestaUsuarioConforme(true);
                PopupReprogramarTicketTecnicoD     dialog = PopupReprogramarTicketTecnicoD.newInstance(_servicioDataModel);
                dialog.show(getActivity().getSupportFragmentManager(), "Visita asignada");
                dialog.setCancelable(true);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing is done in onStart because the dialog window takes its layout when it is shown;
        // MATCH_PARENT on both axes makes it fill the screen.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        ((App) getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());

        App mainApp = ((App) getActivity().getApplication());
        // Fetched again on every start, so after the app returns to the foreground the field
        // points at App's current socket.
        this.socket = mainApp.getSocket();
        this.socket.connected();
    }

}
