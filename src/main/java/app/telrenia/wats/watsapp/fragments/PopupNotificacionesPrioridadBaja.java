/*
 * Shows a full-width, top-anchored popup for one low-priority notice, filled either from one entry
 * of a list of notification models or from a raw JSON notice. Each newInstance factory fills only
 * one of those two sources. onViewCreated styles the window, stamps the current time, copies
 * title, type, message and ids into fields, and, when a positive message id is found, emits a
 * status-2 update over the supplied socket. Tapping the item emits status 3 and then either opens
 * a service-detail activity for the ticket (after saving the ticket and business ids to user
 * preferences) or just dismisses. Dismissal is passed on to the host activity when it implements
 * DialogInterface.OnDismissListener.
 */
package app.telrenia.wats.watsapp.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.models.NotificacionAvisosModel;
import app.telrenia.wats.watsapp.utils.Constantes;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Formatter;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupNotificacionesPrioridadBaja extends DialogFragment {
    /**
     * Assigned by the ButterKnife binding during onCreateView; these stay null until then, so
     * every use comes after that call.
     */
    @BindView(R.id.ll_item) RelativeLayout _llItem;
    @BindView(R.id.tv_imagen) TextView _tvImagen;
    @BindView(R.id.tv_titulo_notificacion) TextView _tvTituloNotificacion;
    @BindView(R.id.tv_tipo_mensaje) TextView _tvTipoMensaje;
    @BindView(R.id.tv_hora_notificacion) TextView _tvHoraNotificacion;
    @BindView(R.id.tv_vc_mensaje) TextView _tvVcMensaje;
    private Context _ctx;
    private Socket _socket;
    /**
     * Starts as an empty object so that, when the list factory is used, the JSON branch (which
     * skips a "{}" body) does nothing.
     */
    private JSONObject _objAviso = new JSONObject();
    /**
     * Index into the list; when the list is non-empty it must be a valid position, because each
     * get() in onViewCreated uses it unchecked.
     */
    private int _posicionMensaje = 0;

    /**
     * Starts empty so that, when the JSON factory is used, the list branch (which needs size > 0)
     * does nothing.
     */
    private ArrayList<NotificacionAvisosModel> _notificacionesAvisosTecnicoModel = new ArrayList<>();
    /**
     * Defaults to ""; the JSON branch shows the current value when "vc_mensaje" is missing.
     */
    private String _vcMensaje = "";
    /**
     * Ticket id kept as text; "" means no ticket, and the click handler also needs it to parse to
     * a positive number.
     */
    private String _idTicket = "";
    /**
     * 0 means no business; the click handler needs a positive value to open a detail screen.
     */
    private int _idNegocio = 0;
    private int _bEfimero = 0;
    /**
     * 0 means no message id, which disables both status emits.
     */
    private int _idNotificacionTecnicoMensajes = 0;
    /**
     * Only the JSON branch sets this; it is sent as "id_topico" to just one of the two detail
     * activities.
     */
    private int _idNotificacionTopico = 0;

    /**
     * Message type codes matched by both switches; a value not listed here leaves the icon tint
     * and the type label as the layout defines them.
     */
    private final int SATISFACTORIO = 1;
    private final int AVISO_O_NEUTRAL = 2;
    private final int ERROR = 3;

    private Socket socket;

    public PopupNotificacionesPrioridadBaja() {
        // Required empty public constructor
    }

    /**
     * Builds from a list entry; _objAviso stays empty, so only the list branch runs.
     */
    public static PopupNotificacionesPrioridadBaja newInstance(ArrayList<NotificacionAvisosModel> notificacionesAvisosTecnicoModel, int posicionMensaje, Socket socket) {
        PopupNotificacionesPrioridadBaja fragment = new PopupNotificacionesPrioridadBaja();
        fragment._notificacionesAvisosTecnicoModel = notificacionesAvisosTecnicoModel;
        fragment._posicionMensaje = posicionMensaje;
        fragment._socket = socket;
        return fragment;
    }

    /**
     * Builds from a JSON notice; the list stays empty, so only the JSON branch runs.
     */
    public static PopupNotificacionesPrioridadBaja newInstance(JSONObject jsonObjectAviso, Socket socket) {
        PopupNotificacionesPrioridadBaja fragment = new PopupNotificacionesPrioridadBaja();
        fragment._objAviso = jsonObjectAviso;
        fragment._socket = socket;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the dialog from resizing or panning when a soft keyboard appears.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before the dialog's content is set, as Android requires for window features.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.fragment_notificaciones_prioridad_baja, container, false);
        ButterKnife.bind(this, v);
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Anchors the dialog at the top of the screen instead of the default centre.
        windowParams.gravity = Gravity.TOP;
        window.setAttributes(windowParams);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _ctx = view.getContext();
        // The light-status-bar flag needs API 23, so the whole status bar styling is limited to
        // those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Objects.requireNonNull(getDialog()).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }
        // Locks the host activity, not only the dialog, to portrait.
        Objects.requireNonNull(getActivity()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Makes sure the window takes touches, so taps reach _llItem.
        Objects.requireNonNull(getDialog().getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // A transparent window background lets the layout's own background show without the
        // default dialog frame.
        Objects.requireNonNull(getDialog().getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Objects.requireNonNull(getDialog().getWindow().getAttributes()).windowAnimations = R.style.DialogAnimation_3;

        Formatter f = new Formatter();
        Calendar calendario = Calendar.getInstance();
        String fechaNotificacion = calendario.getDisplayName(Calendar.AM_PM, Calendar.SHORT, Locale.getDefault());

        // %tl gives the 12-hour hour with no padding and %tM gives two-digit minutes; at 14:05 in
        // an English locale this shows "2:05 PM", with the AM/PM text from the default locale.
        _tvHoraNotificacion.setText(f.format("%tl:%tM", calendario, calendario) + " " + fechaNotificacion);

        // List source: every field is read from the entry at _posicionMensaje.
        if (_notificacionesAvisosTecnicoModel != null && _notificacionesAvisosTecnicoModel.size() > 0) {
            if (!UtilsMaster.isEmptyString(_notificacionesAvisosTecnicoModel.get(_posicionMensaje).get_vcTitulo())) {
                String titulo = _notificacionesAvisosTecnicoModel.get(_posicionMensaje).get_vcTitulo();
                _tvTituloNotificacion.setText(titulo);
            } else _tvTituloNotificacion.setText("");

            // Only positive types reach the switch; 0 or less keeps the layout's own look.
            if (_notificacionesAvisosTecnicoModel.get(_posicionMensaje).get_iTipoMensaje() > 0) {
                switch (_notificacionesAvisosTecnicoModel.get(_posicionMensaje).get_iTipoMensaje()) {
                    case SATISFACTORIO:
                        _tvTipoMensaje.setVisibility(View.GONE);
                        _tvImagen.setBackgroundTintList(_ctx.getResources().getColorStateList(R.color.colorVerdeFinalizado));
                        break;
                    case AVISO_O_NEUTRAL:
                        _tvTipoMensaje.setVisibility(View.GONE);
                        _tvImagen.setBackgroundTintList(_ctx.getResources().getColorStateList(R.color.colorAzulDarkBootstrap));
                        break;
                    case ERROR:
                        _tvTipoMensaje.setVisibility(View.VISIBLE);
                        _tvImagen.setBackgroundTintList(_ctx.getResources().getColorStateList(R.color.colorRojoSocial));
                        break;
                }
            }

            if (!UtilsMaster.isEmptyString(_notificacionesAvisosTecnicoModel.get(_posicionMensaje).get_vcMensaje())) {
                String vcMensaje = _notificacionesAvisosTecnicoModel.get(_posicionMensaje).get_vcMensaje();
                _vcMensaje = vcMensaje;
                _tvVcMensaje.setText(vcMensaje);
            } else _tvVcMensaje.setText("");

            // The ticket text is parsed here without a try, so a non-numeric value throws
            // NumberFormatException out of onViewCreated.
            if(!UtilsMaster.isEmptyString(_notificacionesAvisosTecnicoModel.get(_posicionMensaje).get_idTicket()) && Integer.parseInt(_notificacionesAvisosTecnicoModel.get(_posicionMensaje).get_idTicket()) > 0) {
                _idTicket = _notificacionesAvisosTecnicoModel.get(_posicionMensaje).get_idTicket();
            } else _idTicket = "";

            if (_notificacionesAvisosTecnicoModel.get(_posicionMensaje).get_idNegocio() > 0) {
                _idNegocio = _notificacionesAvisosTecnicoModel.get(_posicionMensaje).get_idNegocio();
            } else _idNegocio = 0;

            if (_notificacionesAvisosTecnicoModel.get(_posicionMensaje).get_idNotificacionTecnicoMensajes() > 0) {
                _idNotificacionTecnicoMensajes = _notificacionesAvisosTecnicoModel.get(_posicionMensaje).get_idNotificacionTecnicoMensajes();
            } else _idNotificacionTecnicoMensajes = 0;
        }

        // JSON source; it runs after the list branch, so its values would win if both were filled.
        // Each field is read as a string and then parsed, which accepts both numeric and
        // numeric-string JSON values.
        if (_objAviso != null && !_objAviso.toString().equals("{}")) {
            try {
                if (_objAviso.has("vc_titulo")) {
                    String vctitulo = _objAviso.getString("vc_titulo");
                    _tvTituloNotificacion.setText(vctitulo);
                }
                else {
                    _tvTituloNotificacion.setText("");
                }

                if (_objAviso.has("i_tipo_mensaje")) {
                    int itipoMensaje = Integer.parseInt(_objAviso.getString("i_tipo_mensaje"));
                    switch (itipoMensaje) {
                        case SATISFACTORIO:
                            _tvTipoMensaje.setVisibility(View.GONE);
                            _tvImagen.setBackgroundTintList(_ctx.getResources().getColorStateList(R.color.colorVerdeFinalizado));
                            break;
                        case AVISO_O_NEUTRAL:
                            _tvTipoMensaje.setVisibility(View.GONE);
                            _tvImagen.setBackgroundTintList(_ctx.getResources().getColorStateList(R.color.colorAzulDarkBootstrap));
                            break;
                        case ERROR:
                            _tvTipoMensaje.setVisibility(View.VISIBLE);
                            _tvImagen.setBackgroundTintList(_ctx.getResources().getColorStateList(R.color.colorRojoSocial));
                            break;
                    }
                }

                if (_objAviso.has("vc_mensaje")) {
                    String vcMensaje = _objAviso.getString("vc_mensaje");
                    _vcMensaje = vcMensaje;
                    _tvVcMensaje.setText(vcMensaje);
                }
                else {
                    // Falls back to whatever _vcMensaje already holds, which is "" with the JSON
                    // factory.
                    _tvVcMensaje.setText(_vcMensaje);
                }

                // Stored as the original text, e.g. "57", and not as the parsed int; zero or a
                // negative number clears it to "".
                if (_objAviso.has("id_ticket") && Integer.parseInt(_objAviso.getString("id_ticket")) > 0) {
                    _idTicket = _objAviso.getString("id_ticket");
                } else _idTicket = "";

                if (_objAviso.has("id_negocio") && Integer.parseInt(_objAviso.getString("id_negocio")) > 0) {
                    _idNegocio = Integer.parseInt(_objAviso.getString("id_negocio"));
                } else _idNegocio = 0;

                if (_objAviso.has("id_notificacion_tecnico_mensajes") && Integer.parseInt(_objAviso.getString("id_notificacion_tecnico_mensajes")) > 0) {
                    _idNotificacionTecnicoMensajes = Integer.parseInt(_objAviso.getString("id_notificacion_tecnico_mensajes"));
                } else _idNotificacionTecnicoMensajes = 0;

                if (_objAviso.has("id_notificacion_topico") && Integer.parseInt(_objAviso.getString("id_notificacion_topico")) > 0) {
                    _idNotificacionTopico = Integer.parseInt(_objAviso.getString("id_notificacion_topico"));
                } else _idNotificacionTopico = 0;
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Runs once each time the view is created: showing the popup reports status 2 for this
        // message.
        if (_idNotificacionTecnicoMensajes > 0) {
            JSONObject objEstatus = new JSONObject();
            try {
                objEstatus.put("id_notificacion_tecnico_mensajes", _idNotificacionTecnicoMensajes);
                objEstatus.put("i_estatus", 2);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Needs a non-null socket from a factory; when it is not connected, the update is
            // dropped and nothing here retries it.
            if (_socket.connected()) {
                _socket.emit("notificacion_modificar_estatus", objEstatus);
            }
        }

        /*------------------------------------------------------------------------------------------------------------------------------------------------------
        *  Click
        *----------------------------------------------------------------------------------------------------------------------------------------------------*/
        _llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping reports status 3 for the same message, under the same connected-only
                // rule as the display update.
                if (_idNotificacionTecnicoMensajes > 0) {
                    JSONObject objEstatus = new JSONObject();
                    try {
                        objEstatus.put("id_notificacion_tecnico_mensajes", _idNotificacionTecnicoMensajes);
                        objEstatus.put("i_estatus", 3);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (_socket.connected()) {
                        _socket.emit("notificacion_modificar_estatus", objEstatus);
                    }
                }

                // All three conditions must hold to open a detail screen: e.g. _idTicket "57" with
                // _idNegocio 4 opens one, while "" or "0" only dismisses.
                if (!_idTicket.isEmpty() && Integer.parseInt(_idTicket) > 0 && _idNegocio > 0) {
                    // The business id that matches the Constantes value opens the imported
                    // DetalleServicioActivity and adds the topic id; any other positive id opens
                    // the one in the activity package without it.
                    if (_idNegocio == Constantes.WHIRLPOOL) {
                        // Dismisses first, then saves the ticket and business id to preferences
                        // before the detail activity starts.
                        getDialog().dismiss();
                        new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(_idTicket);
                        new PreferenciasUsuario(getActivity()).guardarReferencia("id_negocio", _idNegocio);
                        Intent i = new Intent();
                        i.setClass(_ctx, DetalleServicioActivity.class);
                        i.putExtra("id_ticket", _idTicket);
                        i.putExtra("from_licitacion", "0");
                        i.putExtra("id_negocio", _idNegocio);
                        i.putExtra("id_topico", _idNotificacionTopico);
                        // NEW_TASK lets the activity start from a plain Context as well as from an
                        // activity.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(i);
                    } else {
                        getDialog().dismiss();
                        new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(_idTicket);
                        new PreferenciasUsuario(getActivity()).guardarReferencia("id_negocio", _idNegocio);
                        Intent i = new Intent();
                        i.setClass(_ctx, app.telrenia.wats.watsapp.activity.DetalleServicioActivity.class);
                        i.putExtra("id_ticket", _idTicket);
                        i.putExtra("from_licitacion", "0");
                        i.putExtra("id_negocio", _idNegocio);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(i);
                    }
                } else getDialog().dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart has shown the dialog, so the full-width, content-height size is
        // applied to the window as it is shown.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // The host activity only gets the dismiss callback when it implements
        // DialogInterface.OnDismissListener; other hosts are skipped.
        final FragmentActivity activity = getActivity();
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }
}
