/*
 * Shows a high-priority notice as a dialog, filled either from one entry of a notification-model
 * list or from a raw JSON notice, depending on which factory method built it. onViewCreated styles
 * the window, copies the title, type and text into the views, and resolves the ticket, business
 * and message ids into fields. A positive message id makes it emit a status update on the socket.
 * The main button emits a second update, then either saves the ids to preferences and opens a
 * service-detail screen, or just dismisses. onStart sizes the window, and onDismiss passes the
 * dismissal on to a listening host activity.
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
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import io.socket.emitter.Emitter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupNotificacionesPrioridadAlta extends DialogFragment {

    @BindView(R.id.tv_titulo_notificacion)
    TextView _tvTituloNotificacion;
    @BindView(R.id.tv_tipo_mensaje)
    TextView _tvTipoMensaje;
    @BindView(R.id.tv_vc_mensaje)
    TextView _tvVcMensaje;
    @BindView(R.id.btnatras)
    Button _btnAtras;
    @BindView(R.id.btn_ir_ticket)
    Button _btnIrATicket;
    private Context _ctx;
    private Socket socket;
    private JSONObject _objAviso = new JSONObject();
    private int _posicionMensaje = 0;
    private ArrayList<NotificacionAvisosModel> _notificacionesAvisosTecnicoModel = new ArrayList<>();
    /**
     * _idTicket stays a string so the click handler can check it again; "" means the button will
     * not navigate.
     */
    private String _vcMensaje = "", _idTicket = "";
    /**
     * Each id stays 0 unless its source holds a positive value. A 0 business id blocks navigation,
     * and a 0 message id blocks both status emits.
     */
    private int _idNegocio=0, _bEfimero=0, _idNotificacionTecnicoMensajes = 0;
    private Socket _socket;

    /**
     * A message type equal to this value shows the type tag and tints it red; any other type
     * leaves the tag's layout visibility unchanged.
     */
    private final int ERROR = 3;

    /**
     * Parses the id as an int. "12" gives true, while "0", "-4", "abc" and null give false, since
     * parseInt rejects null with NumberFormatException. Callers therefore need no separate null or
     * format check.
     */
    private static boolean esTicketPositivo(String idTicket) {
        try {
            return Integer.parseInt(idTicket) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Factory for the list source: the popup shows entry _posicionMensaje, which must be a valid
     * index whenever the list is non-empty or get() throws. The JSON notice keeps its empty
     * default, so only the list branch runs.
     */
    public static PopupNotificacionesPrioridadAlta newInstance(ArrayList<NotificacionAvisosModel>  _notificacionesAvisosTecnicoModel, int _posicionMensaje, Socket _socket) {
        PopupNotificacionesPrioridadAlta fragment = new PopupNotificacionesPrioridadAlta();
        fragment._notificacionesAvisosTecnicoModel = _notificacionesAvisosTecnicoModel;
        fragment._posicionMensaje = _posicionMensaje;
        fragment._socket = _socket;
        return fragment;
    }

    /**
     * Factory for the JSON source: the list keeps its empty default, so its branch is skipped and
     * only the JSON keys are read.
     */
    public static PopupNotificacionesPrioridadAlta newInstance(JSONObject _objAviso, Socket _socket) {
        PopupNotificacionesPrioridadAlta fragment = new PopupNotificacionesPrioridadAlta();
        fragment._objAviso = _objAviso;
        fragment._socket = _socket;
        return fragment;
    }

    public PopupNotificacionesPrioridadAlta() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stops the soft keyboard from resizing or panning the dialog window.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notificaciones_prioridad_alta, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _ctx = view.getContext();
        // Ajustes para efecto de transparente y tamaño
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }
        // Locks the host activity, not just the dialog, to portrait; nothing in this class
        // restores the earlier orientation.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // A transparent window background lets the layout's own shape show around the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_3;

        // List branch: only entry _posicionMensaje is read. Each field falls back to empty text or
        // 0 when the model's value is blank or non-positive.
        if (_notificacionesAvisosTecnicoModel != null) {
            if(_notificacionesAvisosTecnicoModel.size() > 0) {
                if (!UtilsMaster.isEmptyString(_notificacionesAvisosTecnicoModel.get(_posicionMensaje).get_vcTitulo())) {
                    String _vcTitulo = _notificacionesAvisosTecnicoModel.get(_posicionMensaje).get_vcTitulo();
                    _tvTituloNotificacion.setText(_vcTitulo);
                } else {
                    _tvTituloNotificacion.setText("");
                }

                if (_notificacionesAvisosTecnicoModel.get(_posicionMensaje).get_iTipoMensaje() > 0) {
                    if (_notificacionesAvisosTecnicoModel.get(_posicionMensaje).get_iTipoMensaje() == ERROR) {
                        _tvTipoMensaje.setVisibility(View.VISIBLE);
                        _tvTipoMensaje.setBackgroundTintList(_ctx.getResources().getColorStateList(R.color.colorRojoSocial));
                    }
                }

                if (!UtilsMaster.isEmptyString(_notificacionesAvisosTecnicoModel.get(_posicionMensaje).get_vcMensaje())) {
                    _vcMensaje = _notificacionesAvisosTecnicoModel.get(_posicionMensaje).get_vcMensaje();
                    _tvVcMensaje.setText(_vcMensaje);
                } else {
                    _tvVcMensaje.setText("");
                }

                // A missing, non-numeric or non-positive id hides the back button and relabels
                // the main button, whose click then only dismisses.
                if (esTicketPositivo(_notificacionesAvisosTecnicoModel.get(_posicionMensaje).get_idTicket())) {
                    _idTicket = _notificacionesAvisosTecnicoModel.get(_posicionMensaje).get_idTicket();
                } else {
                    _idTicket = "";

                    _btnAtras.setVisibility(View.GONE);
                    _btnIrATicket.setText("Aceptar");
                }

                if (_notificacionesAvisosTecnicoModel.get(_posicionMensaje).get_idNegocio() > 0) {
                    _idNegocio = _notificacionesAvisosTecnicoModel.get(_posicionMensaje).get_idNegocio();
                } else {
                    _idNegocio = 0;
                }

                if (_notificacionesAvisosTecnicoModel.get(_posicionMensaje).get_idNotificacionTecnicoMensajes() > 0) {
                    _idNotificacionTecnicoMensajes = _notificacionesAvisosTecnicoModel.get(_posicionMensaje).get_idNotificacionTecnicoMensajes();
                } else {
                    _idNotificacionTecnicoMensajes = 0;
                }
            }
        }

        // JSON branch, skipped for the empty default object, whose string form is "{}". Numeric
        // keys arrive as strings and are parsed. A non-numeric value throws NumberFormatException,
        // which is caught below and abandons the remaining keys. For example, "i_tipo_mensaje":"x"
        // leaves the ticket, business and message ids at their defaults, so nothing is emitted.
        if (_objAviso != null && !_objAviso.toString().equals("{}")) {
            try {
                if (_objAviso.has("vc_titulo")) {
                    String _vcTitulo = _objAviso.getString("vc_titulo");
                    _tvTituloNotificacion.setText(_vcTitulo);
                } else {
                    _tvTituloNotificacion.setText("");
                }

                if (_objAviso.has("i_tipo_mensaje") && Integer.parseInt(_objAviso.getString("i_tipo_mensaje")) == ERROR) {
                        _tvTipoMensaje.setVisibility(View.VISIBLE);
                        _tvTipoMensaje.setBackgroundTintList(_ctx.getResources().getColorStateList(R.color.colorRojoSocial));
                }

                if (_objAviso.has("vc_mensaje")) {
                    _vcMensaje = _objAviso.getString("vc_mensaje");
                    _tvVcMensaje.setText(_vcMensaje);
                } else {
                    // Without the key, the text falls back to _vcMensaje, which is still "" in the
                    // JSON-only case.
                    _tvVcMensaje.setText(_vcMensaje);
                }

                // Any present id_ticket is kept as-is, even "0". The click handler's positivity
                // check then turns such a ticket into a plain dismiss, while the back button stays
                // visible and the label stays unchanged.
                if (_objAviso.has("id_ticket")) {
                    _idTicket = _objAviso.getString("id_ticket");
                } else {
                    _idTicket = "";
                    _btnAtras.setVisibility(View.GONE);
                    _btnIrATicket.setText("Aceptar");
                }

                if (_objAviso.has("id_negocio") && Integer.parseInt(_objAviso.getString("id_negocio")) > 0) {
                    _idNegocio = Integer.parseInt(_objAviso.getString("id_negocio"));
                } else {
                    _idNegocio = 0;
                }

                if (_objAviso.has("id_notificacion_tecnico_mensajes") && Integer.parseInt(_objAviso.getString("id_notificacion_tecnico_mensajes")) > 0) {
                    _idNotificacionTecnicoMensajes = Integer.parseInt(_objAviso.getString("id_notificacion_tecnico_mensajes"));
                } else {
                    _idNotificacionTecnicoMensajes = 0;
                }
            } catch (JSONException | NumberFormatException e ) {
                e.printStackTrace();
            }
        }

        // Opening the popup reports status 2 for this message. The emit needs the socket passed to
        // newInstance to be non-null, and it is silently skipped while that socket is
        // disconnected.
        if (_idNotificacionTecnicoMensajes > 0) {
            JSONObject _objEstatusAviso = new JSONObject();

            try {
                _objEstatusAviso.put("id_notificacion_tecnico_mensajes", _idNotificacionTecnicoMensajes);
                _objEstatusAviso.put("i_estatus", 2);
            } catch (JSONException e ) {
                e.printStackTrace();
            }

            if (_socket.connected()) {
                _socket.emit("notificacion_modificar_estatus", _objEstatusAviso);
            }
        }

        // Main button: reports status 3 under the same socket rules as on opening, then either
        // navigates or dismisses.
        _btnIrATicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (_idNotificacionTecnicoMensajes > 0) {
                    JSONObject _objEstatusAviso = new JSONObject();

                    try {
                        _objEstatusAviso.put("id_notificacion_tecnico_mensajes", _idNotificacionTecnicoMensajes);
                        _objEstatusAviso.put("i_estatus", 3);
                    } catch (JSONException e ) {
                        e.printStackTrace();
                    }

                    if (_socket.connected()) {
                        _socket.emit("notificacion_modificar_estatus", _objEstatusAviso);
                    }
                }

                // Navigation needs a positive ticket and a positive business id; otherwise the
                // button only dismisses. On the navigation path, the dialog is dismissed first.
                if (!_idTicket.isEmpty() && esTicketPositivo(_idTicket) && _idNegocio > 0 ) {
                    getDialog().dismiss();
                    // A business id equal to the constant from Constantes opens the detail
                    // activity imported at the top; any other positive id opens the one in the
                    // activity package. Both paths store the ticket and business id in preferences
                    // and pass identical extras. Both set FLAG_ACTIVITY_NEW_TASK.
                    if (_idNegocio == Constantes.WHIRLPOOL) {
                        new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(_idTicket);
                        new PreferenciasUsuario(getActivity()).guardarReferencia("id_negocio", _idNegocio);
                        Intent _intent = new Intent();
                        _intent.setClass(_ctx, DetalleServicioActivity.class);
                        _intent.putExtra("id_ticket", _idTicket);
                        _intent.putExtra("from_licitacion", "0");
                        _intent.putExtra("id_negocio", _idNegocio);
                        _intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(_intent);
                    } else {
                        new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(_idTicket);
                        new PreferenciasUsuario(getActivity()).guardarReferencia("id_negocio", _idNegocio);
                        Intent _intent = new Intent();
                        _intent.setClass(_ctx, app.telrenia.wats.watsapp.activity.DetalleServicioActivity.class);
                        _intent.putExtra("id_ticket", _idTicket);
                        _intent.putExtra("from_licitacion", "0");
                        _intent.putExtra("id_negocio", _idNegocio);
                        _intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(_intent);
                    }
                } else {
                    getDialog().dismiss();
                }
            }
        });

        // Hidden when the list entry has no positive ticket or the JSON notice lacks id_ticket.
        // Otherwise it just closes the dialog without reporting status 3.
        _btnAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        super.onStart();
        // The window takes six sevenths of the screen width using integer division, so 1080 px
        // gives 6480 / 7 = 925 px. Its height wraps the content.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        getDialog().getWindow().setLayout((6 * width) / 7, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Socket disconnect listener. The callback can arrive off the main thread, so it posts to the
     * activity's UI thread before showing the disconnection message.
     */
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_desconexion_socket), getActivity());
                }
            });
        }
    };

    /**
     * Forwards the dismissal to the host activity only when that activity implements
     * DialogInterface.OnDismissListener, so the host can react after the popup closes.
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        final FragmentActivity activity = getActivity();
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }
}
