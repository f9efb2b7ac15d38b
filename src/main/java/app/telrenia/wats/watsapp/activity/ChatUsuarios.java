/*
 * Runs a technician's chat screen for one ticket. It reads the technician from stored preferences
 * and the ticket and client detail from the launching intent, then asks the web service for the
 * chat id (call 4). Only a non-empty id makes it take the application's shared Socket.IO socket,
 * register the listeners, join a room built from the three ids, enable input and load the history
 * (call 2). Typed text goes to the socket and is saved through call 1; images from gallery or
 * camera are compressed, uploaded (call 3), then saved as a message and announced on the socket.
 * Web results come back to okCallBack or errorCallBack, chosen by the integer id given to each
 * WSCall.
 */
package app.telrenia.wats.watsapp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.ChatAdapter;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.ChatModel;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.ErrorManager;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CallBackInterface so the UtilsMaster.WSCall requests started here report back to this
 * activity. The socket listeners are kept in fields so the same instances passed to on() in
 * okCallBack can be passed to off() in onDestroy.
 */
public class ChatUsuarios extends AppCompatActivity implements CallBackInterface {

    /**
     * Stays null until okCallBack case 4 gets a non-empty chat id; the send button, attach button
     * and text field stay disabled until then.
     */
    private Socket socket;
    @BindView(R.id.rvconversacion)
    RecyclerView _rvConversacion;
    /**
     * Adapter over _chatModelo, created in onCreate; every change to the list is followed by a
     * notify call on this adapter.
     */
    ChatAdapter _chatAdapter;
    @BindView(R.id.etmensajeescribir)
    EditText _etMensajeEscribir;
    @BindView(R.id.btnenviarmensaje)
    Button _btnEnviarMensaje;
    @BindView(R.id.tvusuarioescribe)
    TextView _tvUsuarioEscribe;
    @BindView(R.id.tvusuarioescribiendo)
    TextView _tvUsuarioEscribiendo;

    /**
     * True from the keystroke that emits "estaEscribiendo" until onTypingTimeout runs, so one
     * typing burst sends one start event, not one per keystroke.
     */
    private boolean _mTyping = false;
    /**
     * Built on the main thread when the activity is created, so onTypingTimeout runs on the UI
     * thread.
     */
    private Handler _mTypingHandler = new Handler();

    // should be the amount of time after the user stops typing that triggers the stop
    private static final int TYPING_TIMER_LENGTH = 2000;

    // used for getting the amount of time between keystrokes of a user
    long _delay = 1000; // 1 seg después que deja de escribir.
    /**
     * Read only by onTypingTimeout, which compares the clock with _lastTextEdit + _delay - 500;
     * with the initial 0 and a _delay of 1000 that bound is 500 ms after the epoch.
     */
    long _lastTextEdit = 0;

    /**
     * Room name sent in the join payload by onConnect; for example ticket 15, technician 7 and
     * client detail "3" give "sala_15_7_3".
     */
    String _salaChat;
    /**
     * Name stored under "user_name"; it is the sender name in every payload this screen emits and
     * in the rows it adds as sent.
     */
    String _nombreTecnico;
    /**
     * Set by okCallBack case 4; it gates the socket setup and is passed to every message and media
     * registration call.
     */
    String _idTicketChat;
    /**
     * Shared by the entrarChat, mandarMensaje and mandarMensajeImagen listeners, each of which
     * overwrites this and _mensaje before using them.
     */
    String _nombre;
    String _mensaje;
    /**
     * Name from the last typing start or stop event, set on the socket thread and read by the
     * runnable posted to the UI thread.
     */
    String _usuarioTyping = "";
    /**
     * Both ids are parsed from strings in onCreate and sent as form fields with String.valueOf.
     */
    int _idTicket = 0;
    int _idTecnico = 0;
    String _idClienteDetalle;
    /**
     * Path of the compressed image to upload, set in onActivityResult and read by
     * registrarTicketChatMediaTecnico and okCallBack case 0.
     */
    String _pathFotografia;
    String _filePath;
    /**
     * Set by registrarTicketChatMediaTecnico to the last path segment of _pathFotografia and used
     * as the multipart file name.
     */
    String _fileName;
    /**
     * Set by crearArchivoDeImagen before the camera starts; the camera writes to that file and
     * returns no path, so onActivityResult reads the path from here.
     */
    String _pathfoto;

    // Chats
    private ArrayList<ChatModel> _chatModelo = new ArrayList<>();

    // Utilerías
    private FormBody.Builder _formBuilder = new FormBody.Builder();
    /**
     * The activity itself, assigned in onCreate and used for dialogs, toasts, error messages and
     * as the WSCall context.
     */
    Context _ctx;
    @BindView(R.id.imbtnadjuntarimagen)
    ImageButton _imbtnAdjuntarImagen;
    @BindView(R.id.imbtnadjuntaraudio)
    ImageButton _imbtnadjuntaraudio;
    /**
     * The order matters: onRequestPermissionsResult reads the results by index.
     */
    String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Binds views, reads ids, disables input and starts the chat id request. That request's result
     * arrives later through okCallBack case 4, so the list and listeners set up here exist before
     * the socket does.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_usuarios);

        // Dependency Injection
        ButterKnife.bind(this);

        _ctx = this;

        _nombreTecnico = new PreferenciasUsuario(this).obtenerReferencia("user_name");
        // Integer.parseInt throws NumberFormatException unless the stored "user_id_p" value is an
        // integer string, which ends onCreate.
        _idTecnico = Integer.parseInt(new PreferenciasUsuario(this).obtenerReferencia("user_id_p"));
        Intent intent = getIntent();
        // getStringExtra gives null unless "id_ticket" was put as a String, and parseInt then
        // throws, so callers must pass the ticket id as a numeric string.
        _idTicket = Integer.parseInt(intent.getStringExtra("id_ticket"));
        _idClienteDetalle = intent.getStringExtra("id_cliente_detalle");

        // The room must be known before the socket is joined, since onConnect sends it; it is
        // fixed for the life of this screen.
        _salaChat = "sala_" + _idTicket + "_" + _idTecnico + "_" + _idClienteDetalle;

        // Input stays off until okCallBack case 4 has a chat id and a socket; this also keeps the
        // send handler from using a null socket.
        _btnEnviarMensaje.setEnabled(false);
        _imbtnAdjuntarImagen.setEnabled(false);
        _etMensajeEscribir.setEnabled(false);

        // Asynchronous web call with identifier 4; nothing after this line depends on its result.
        obtenerIdTicketChatTecnico(_idTicket, _idTecnico, _idClienteDetalle);

        // Configurar Recycler
        UtilsMaster maestro = new UtilsMaster();
        maestro.setupRecycler(_rvConversacion, 1, _ctx);

        // An empty VmPolicy detects nothing, so it clears any VM policy set earlier in the
        // process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // Setear adapter
        _chatAdapter = new ChatAdapter(getApplicationContext(),_chatModelo);
        _rvConversacion.setAdapter(_chatAdapter);

        // Fixed size tells the RecyclerView that adapter changes do not change its own size; 20
        // off-screen row views are kept in the cache.
        _rvConversacion.setHasFixedSize(true);
        _rvConversacion.setItemViewCacheSize(20);
        _rvConversacion.setDrawingCacheEnabled(true);
        _rvConversacion.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Quiere decir que el usuario está escribiendo un mensaje
        _etMensajeEscribir.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing events are only sent while the socket is connected; otherwise the timer
                // is not touched either.
                if (!socket.connected()) return;

                // Only the first keystroke after a stop sends the start event, carrying the
                // technician's name.
                if (!_mTyping) {
                    _mTyping = true;
                    JSONObject estaEscribiendo = new JSONObject();
                    try {
                        estaEscribiendo.put("nombre",_nombreTecnico);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    socket.emit("estaEscribiendo",estaEscribiendo);
                }

                // Each keystroke pushes the stop back: keystrokes at 0, 1500 and 3000 ms make
                // onTypingTimeout run once, at 5000 ms.
                _mTypingHandler.removeCallbacks(onTypingTimeout);
                _mTypingHandler.postDelayed(onTypingTimeout, TYPING_TIMER_LENGTH);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        // Enviar mensaje
        _btnEnviarMensaje.setOnClickListener(new View.OnClickListener() {
            // Blank or whitespace-only text is ignored. Otherwise the text is added as a sent row,
            // emitted on "mandarMensaje" and saved through call 1.
            @Override
            public void onClick(View v) {
                // Un mensaje vacio no se envia
                if (UtilsMaster.isEmptyString(_etMensajeEscribir.getText().toString().trim())) return;

                // Agregar mensaje a la lista
                _chatModelo.add(new ChatModel(_nombreTecnico,_etMensajeEscribir.getText().toString(),new UtilsMaster().horaActual(),"MSG_TYPE_SENT",String.valueOf(_idTicket)));
                // Informar al adaptador que hay un nuevo elemento en el dataset
                _chatAdapter.notifyDataSetChanged();

                // Enviar mensaje por el socket
                JSONObject mensaje = new JSONObject();
                // The text is read again here, before setText("") clears it at the end, so the
                // socket and the web service get the same string.
                String adjunto = _etMensajeEscribir.getText().toString();
                try {
                    mensaje.put("mensaje",adjunto);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Enviar mensaje al servidor
                socket.emit("mandarMensaje",mensaje);

                // Saved with empty file fields; the returned id is only logged in okCallBack case
                // 1.
                registrarChatMensajeTicketTecnico(_idTecnico, _idTicket, _idTicketChat, adjunto, "", "");

                // Clearing the field also fires onTextChanged, which restarts the stop timer and,
                // if the stop event already went out, sends a new typing start.
                _etMensajeEscribir.setText("");
            }
        });

        // Adjuntar multimedia
        _imbtnAdjuntarImagen.setOnClickListener(new View.OnClickListener() {
            // On API 23 and up, the source dialog opens only if read storage is granted. Otherwise
            // all three PERMISSIONS are requested with code 0, and the user must tap again after
            // granting, because onRequestPermissionsResult only shows a message.
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    boolean permisosGaleria = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (permisosGaleria){
                        Log.i("OKPERMISSIONS", "OK");
                        elegirFuenteDeImagen();
                    }else{
                        ActivityCompat.requestPermissions(ChatUsuarios.this, PERMISSIONS, 0);
                    }
                }else{
                    // Below API 23 permissions are granted at install, so the dialog opens
                    // directly.
                    elegirFuenteDeImagen();
                }
            }
        });



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // El socket solo existe si se obtuvo el id del chat
        // The socket is App's, shared with the notifications, so it stays connected; only this
        // screen's listeners are removed.
        if (socket == null) return;

        // off() only removes a listener when given the same instance that okCallBack passed to
        // on(), which is why the listeners are fields.
        socket.off(Socket.EVENT_CONNECT, onConnect);
        socket.off(Socket.EVENT_DISCONNECT, onDisconnect);
        socket.off(Socket.EVENT_CONNECT_ERROR, onConnectError);
        socket.off("entrarChat",entrarChat);
        socket.off("mandarMensaje",mandarMensaje);
        socket.off("mandarMensajeImagen",mandarMensajeImagen);
        socket.off("estaEscribiendo",estaEscribiendo);
        socket.off("parodeEscribir",parodeEscribir);
    }

    /**
     * Joins the room by emitting "entrarChat" with name and room. Socket callbacks arrive on the
     * socket's own thread, so the work is posted to the UI thread. okCallBack also calls this
     * directly, with no arguments, when the socket is already connected.
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    JSONObject usuarioUnido = new JSONObject();
                    try {
                        usuarioUnido.put("nombre",_nombreTecnico);
                        usuarioUnido.put("sala",_salaChat);
                        socket.emit("entrarChat",usuarioUnido);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * Sets the title to the name in the first payload; a missing "nombre" or "mensaje" key leaves
     * the title unchanged.
     */
    private Emitter.Listener entrarChat = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        // The first argument must be a JSONObject, or the cast throws
                        // ClassCastException.
                        JSONObject nombreTexto = (JSONObject) args[0];
                        _nombre = nombreTexto.getString("nombre");
                        _mensaje = nombreTexto.getString("mensaje");

                        // Poner el nombre en el titulo
                        _tvUsuarioEscribe.setText(_nombre);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });

        }
    };

    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(_ctx, "Desconectado", Toast.LENGTH_LONG).show();
                }
            });
        }
    };

    /**
     * Shows the connection error once, then removes itself, so later connect errors on the shared
     * socket show no more dialogs from this screen.
     */
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("Error conectar", "Error connecting");
                    ErrorManager.getInstance(_ctx).mostrarError(getResources().getString(R.string.errorconexion), _ctx, null);
                    socket.off(Socket.EVENT_CONNECT_ERROR,onConnectError);
                }
            });
        }
    };

    /**
     * Adds the other side's text as a received row; its time is this device's clock when the event
     * arrives, not the sender's.
     */
    private Emitter.Listener mandarMensaje = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        JSONObject nombreTexto = (JSONObject) args[0];
                        _nombre = nombreTexto.getString("nombre");
                        _mensaje = nombreTexto.getString("mensaje");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    agregarMensajeRecyclerView(_nombre,_mensaje,false);
                }
            });
        }
    };

    /**
     * Image announcements carry the file URL in "mensaje", so they are added exactly like text
     * messages, as a received row showing the URL.
     */
    private Emitter.Listener mandarMensajeImagen = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        JSONObject nombreTexto = (JSONObject) args[0];
                        _nombre = nombreTexto.getString("nombre");
                        _mensaje = nombreTexto.getString("mensaje");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    agregarMensajeRecyclerView(_nombre,_mensaje,false);
                }
            });
        }
    };

    // Cuando está escribiendo un mensaje
    private Emitter.Listener estaEscribiendo = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // The name is parsed on the socket thread; only the view and list work is posted to
            // the UI thread.
            JSONObject estaEscribiendo = (JSONObject) args[0];
            try {
                _usuarioTyping = estaEscribiendo.getString("nombre");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each start event adds another typing row; removerEscritura removes all of
                    // them when the stop event arrives.
                    agregarMensajeRecyclerView(_usuarioTyping, _usuarioTyping + " est\u00e1 escribiendo", true);
                }
            });
        }
    };

    /**
     * A stop event restores the plain name in the title and removes every typing row.
     */
    private Emitter.Listener parodeEscribir = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            JSONObject estaEscribiendo = (JSONObject) args[0];
            try {
                _usuarioTyping = estaEscribiendo.getString("nombre");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _tvUsuarioEscribe.setText(_usuarioTyping); // Poner el nombre en el titulo
                    removerEscritura();

                }
            });
        }
    };

    /**
     * Runs on the main looper 2000 ms after the last keystroke, then clears _mTyping so the next
     * keystroke sends a new start event.
     */
    private Runnable onTypingTimeout = new Runnable() {
        @Override
        public void run() {
            if (!_mTyping) return;

            _mTyping = false;

            // do a last check before sending out the signal for stopped typing, to make sure the user has not been typing since we last sent out the signal.
            if (System.currentTimeMillis() > (_lastTextEdit + _delay - 500)) {
                JSONObject paroEscribiendo = new JSONObject();
                try {
                    paroEscribiendo.put("nombre",_nombreTecnico);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Uses "parodeEscribir", the same event name this screen listens on, with the
                // technician's name as payload.
                socket.emit("parodeEscribir",paroEscribiendo);
            }
        }
    };

    /**
     * Typing rows get type MSG_TYPE_TYPING with no time and also change the title; other rows get
     * MSG_TYPE_RECEIVED and the current time. Callers are already on the UI thread, where
     * runOnUiThread runs its runnable at once, so the typing row is in the list before the notify
     * below.
     */
    private void agregarMensajeRecyclerView(final String nombre, final String mensaje, boolean esTyping) {

        if (esTyping) {
            // Mostrar el mensaje del adaptador
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _tvUsuarioEscribe.setText(nombre + " est\u00e1 escribiendo");
                    _chatModelo.add(new ChatModel(nombre,mensaje,"","MSG_TYPE_TYPING",String.valueOf(_idTicket)));
                }
            });
        }else {
            _chatModelo.add(new ChatModel(nombre,mensaje,new UtilsMaster().horaActual(),"MSG_TYPE_RECEIVED",String.valueOf(_idTicket)));
        }

        // The new row is the last one: after adding the fifth row, size is 5, so position 4 is
        // notified and scrolled to.
        _chatAdapter.notifyItemInserted(_chatModelo.size() - 1);
        _rvConversacion.scrollToPosition(_rvConversacion.getAdapter().getItemCount() - 1);
    }

    /**
     * Walks backward so that removing index i does not shift indexes still to be visited: typing
     * rows at 3 and 5 are removed as 5 then 3, each notifyItemRemoved using a still-valid index.
     */
    private void removerEscritura() {
        for (int i = _chatModelo.size() - 1; i >= 0; i--) {
            if ("MSG_TYPE_TYPING".equals(_chatModelo.get(i).get_msgType())) {
                _tvUsuarioEscribiendo.setVisibility(View.GONE);
                _chatModelo.remove(i);
                _chatAdapter.notifyItemRemoved(i);
            }
        }
    }

    /**
     * Creates an empty .jpg in the app's pictures folder; createTempFile inserts a unique number
     * between the prefix and the suffix, so repeated photos in the same second do not collide.
     */
    private File crearArchivoDeImagen() throws IOException {

        File archivo = null;
        // Timestamp pattern of year, month, day, underscore, hour, minute, second, formatted in
        // the default locale.
        @SuppressLint("SimpleDateFormat") String fechaHora = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imagenNombre = "JELP"+ fechaHora + "_";

        File directorioAlmacenamiento = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        archivo = File.createTempFile(imagenNombre, ".jpg", directorioAlmacenamiento);
        _pathfoto = archivo.getAbsolutePath();
        return archivo;
    }

    /**
     * Gallery uses request code 0 and camera request code 1; onActivityResult switches on these
     * same values.
     */
    private void elegirFuenteDeImagen() {
        AlertDialog.Builder opcionesImagen = new AlertDialog.Builder(_ctx);
        opcionesImagen.setTitle("Opciones para subir imagen");
        opcionesImagen.setMessage(getString(R.string.pregunta_evidencia));
        // Acción para abrir la galería
        opcionesImagen.setPositiveButton("GALER\u00cdA", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_PICK on the images content URI returns a content URI in data.getData(),
                // which onActivityResult resolves to a file path.
                Intent intentGaleria = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intentGaleria, 0);
            }
        });

        opcionesImagen.setNegativeButton("CAMARA", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The capture intent throws while the declared CAMERA permission is not granted.
                if (ContextCompat.checkSelfPermission(_ctx, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // After this request the user must choose the camera again; the permission
                    // result only shows a message.
                    ActivityCompat.requestPermissions(ChatUsuarios.this, PERMISSIONS, 0);
                    return;
                }
                abrirCamaraFotografica();
            }
        });

        opcionesImagen.show();
    }

    // Abrir la cámara fotográfica
    private void abrirCamaraFotografica() {

        // If no app can handle the capture intent, resolveActivity returns null and nothing
        // happens.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Asegurarse que hay una actividad que cree la imagen
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {

            File archivoImagen = null;

            try {
                archivoImagen = crearArchivoDeImagen();
            } catch (IOException e) {
                // Aquí hay un error al crear archivo
                Toast.makeText(_ctx, "No se pudo crear el archivo de imagen", Toast.LENGTH_LONG).show();
            }

            // Continuar si el archivo se creó correctamente
            if (archivoImagen != null) {
                // The authority must match a FileProvider declared by the app; the content URI
                // lets the camera app write into the file made above.
                Uri photoURI = FileProvider.getUriForFile(this, "app.telrenia.wats.watsapp.fileprovider",archivoImagen);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    private void obtenerIdTicketChatTecnico(int idTicket, int idTecnico, String idClienteDetalle) {

        // A new builder each call, because a FormBody.Builder keeps every field added; reusing it
        // would send the earlier call's fields as well.
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv","obtenerIdTicketChatTecnico");
        _formBuilder.add("id_ticket", String.valueOf(idTicket));
        _formBuilder.add("id_tecnico", String.valueOf(idTecnico));
        _formBuilder.add("id_cliente_detalle",idClienteDetalle);

        RequestBody body = _formBuilder.build();
        // Identifier 4 routes the result to case 4 of okCallBack and, on error, to errorCallBack.
        new UtilsMaster.WSCall(body,_ctx,this, 4).execute("https://api.example/WS/03/appTecnicos/?");
    }

    /**
     * Uploads _pathFotografia as multipart field "uploaded_file" along with the ticket, chat and
     * message ids; the result arrives as identifier 3.
     */
    private void registrarTicketChatMediaTecnico(int idTicket, String idTicketChat, String idTicketChatMensaje, String nombreArchivo,String vcTipoArchivo) {

        // File properties
        File file = new File(_pathFotografia);
        String fullFilePath = _pathFotografia;
        // Takes the text after the last "/": "/a/b/img_1.jpg" gives "img_1.jpg"; a path with no
        // "/" gives lastIndexOf -1, so the whole string is used.
        _fileName = fullFilePath.substring(fullFilePath.lastIndexOf("/") + 1);
        Log.i("FILENAME",_fileName); // Nombre archivo con extensión.

        MediaType mediaType = MediaType.parse("image/*");
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        multipartBuilder.addFormDataPart("ws_serv", "registrarTicketChatMediaTecnico");
        multipartBuilder.addFormDataPart("id_ticket",String.valueOf(idTicket));
        multipartBuilder.addFormDataPart("id_ticket_chat",idTicketChat);
        multipartBuilder.addFormDataPart("id_ticket_chat_mensaje",idTicketChatMensaje);
        multipartBuilder.addFormDataPart("vc_archivo",nombreArchivo);
        multipartBuilder.addFormDataPart("vc_tipo_archivo",vcTipoArchivo);
        // OkHttp reads a file body when the request is written, so the compressed file must still
        // exist at that point.
        multipartBuilder.addFormDataPart("uploaded_file",_fileName,RequestBody.create(mediaType,file));

        RequestBody body = multipartBuilder.build();
        new UtilsMaster.WSCall(body,_ctx,this, 3).execute("https://api.example/WS/03/appTecnicos/?");

    }

    /**
     * Loads the stored conversation; the result arrives as identifier 2 and is appended to the
     * list.
     */
    private void obtenerChatMensajesTicketTecnico(int idTecnico, int idTicket) {

        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv","obtenerChatMensajesTicketTecnico");
        _formBuilder.add("id_tecnico", String.valueOf(idTecnico));
        _formBuilder.add("id_ticket", String.valueOf(idTicket));

        RequestBody body = _formBuilder.build();
        new UtilsMaster.WSCall(body,_ctx,this, 2).execute("https://api.example/WS/03/appTecnicos/?");
    }

    /**
     * Saves one message with identifier 1; image messages use the URL as text and the server file
     * name as archivo.
     */
    private void registrarChatMensajeTicketTecnico(int idTecnico, int idTicket, String idTicketChat, String mensaje, String archivo, String tipoArchivo) {
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv","registrarChatMensajeTicketTecnico");
        _formBuilder.add("id_tecnico",String.valueOf(idTecnico));
        _formBuilder.add("id_ticket",String.valueOf(idTicket));
        _formBuilder.add("id_ticket_chat",idTicketChat);
        _formBuilder.add("mensaje",mensaje);
        _formBuilder.add("archivo",archivo);
        _formBuilder.add("tipo_archivo",tipoArchivo);

        RequestBody body = _formBuilder.build();
        new UtilsMaster.WSCall(body,_ctx,this, 1).execute("https://api.example/WS/03/appTecnicos/?");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            case 0: { // Galería
                //si se acepto o no se acepto la imagen
                if (requestCode == 0 && resultCode == RESULT_OK){
                    //aqui se elije la foto de la galeria
                    Uri uriGaleria = data.getData();
                    // Asks the provider for the DATA column to get a file path; this needs a
                    // non-null cursor with at least one row.
                    String[] archivo = {MediaStore.Files.FileColumns.DATA};

                    Cursor cursor = getContentResolver().query(uriGaleria, archivo, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(archivo[0]);
                    String rutafoto = cursor.getString(columnIndex);
                    cursor.close();

                    // Checks are substring and case-insensitive: "IMG.JPG" passes, but
                    // "photo.jpeg" does not contain ".jpg" and is skipped without a message.
                    if (rutafoto != null && (rutafoto.toLowerCase(Locale.ROOT).contains(".png") || rutafoto.toLowerCase(Locale.ROOT).contains(".jpg"))) {

                        UtilsMaster utilsMaster = new UtilsMaster();
                        // The path returned by compressImage replaces the original for the upload
                        // and for the message name.
                        _pathFotografia = utilsMaster.compressImage(rutafoto, _ctx);
                        registrarTicketChatMediaTecnico(_idTicket, _idTicketChat, "", _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1), "imagen");
                    }
                    break;
                }
                break;
            }
            case 1:{ // Cámara
                // The camera returns no path, so the file made by crearArchivoDeImagen (_pathfoto)
                // is compressed and uploaded, with "0" as message id where the gallery passes "".
                if (requestCode == 1){
                    if (resultCode == RESULT_OK){
                        //aqui se toma la foto
                        try {

                            String rutafoto = _pathfoto;
                            UtilsMaster utilsMaster = new UtilsMaster();
                            rutafoto = utilsMaster.compressImage(rutafoto, _ctx);
                            _pathFotografia = rutafoto;
                            registrarTicketChatMediaTecnico(_idTicket, _idTicketChat,"0", _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1),"imagen");
                        }catch (Exception e){
                            //aqui se puede guardar que no tomo foto
                            Log.i("No tomaste foto", e.toString());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the identifier given to WSCall: 4 chat id, 1 saved text, 2 history, 3 uploaded
     * media, 0 file-name message.
     */
    @Override
    public void okCallBack(JSONObject obj, int identificador, String msgError) {
        switch (identificador){
            case 4:{ // obtenerIdTicketChatTecnico
                try {
                    JSONObject respuesta = obj.getJSONObject("data");
                    // A missing "data" or "id_ticket_chat" throws JSONException, which is only
                    // printed, so the screen stays disabled.
                    _idTicketChat = respuesta.getString("id_ticket_chat");

                    if (!_idTicketChat.equals("")){

                        // Conectar el socket y registrar los eventos del chat.
                        App app = (App)this.getApplication();
                        // The socket belongs to App and is shared, which is why onDestroy only
                        // removes listeners and never disconnects it.
                        socket = app.getSocket();
                        socket.connect();
                        socket.on(Socket.EVENT_CONNECT,onConnect);
                        socket.on(Socket.EVENT_DISCONNECT, onDisconnect);
                        socket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);
                        socket.on("entrarChat",entrarChat);
                        socket.on("mandarMensaje",mandarMensaje);
                        socket.on("mandarMensajeImagen",mandarMensajeImagen);
                        socket.on("estaEscribiendo",estaEscribiendo);
                        socket.on("parodeEscribir",parodeEscribir);
                        // App's socket is normally connected already, so no connect event follows: join the room now.
                        if (socket.connected()) onConnect.call();

                        _btnEnviarMensaje.setEnabled(true);
                        _imbtnAdjuntarImagen.setEnabled(true);
                        _etMensajeEscribir.setEnabled(true);

                        // History is requested only after the socket is set up, so rows from live
                        // events and loaded rows share one list.
                        obtenerChatMensajesTicketTecnico(_idTecnico,_idTicket);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            }
            case 1:{ // registrarChatMensajeTicketTecnico
                try {
                    JSONObject respuesta = obj.getJSONObject("data");

                    if (respuesta != null && respuesta.length() > 0){
                        // The new message id is only logged; nothing here stores it.
                        String idMensajeChat = respuesta.getString("id");
                        // Recuperar idMensajeChat
                        Log.i("idMensajeChat",idMensajeChat);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2:{ // obtenerChatMensajesTicketTecnico

                try {
                    JSONObject respuesta = obj.getJSONObject("data");

                    if (obj != null && obj.length() > 0){

                        // Every row from the client side shows this one name.
                        String clienteNombre = respuesta.getString("cliente_nombre");

                        JSONArray mensajes = respuesta.getJSONArray("mensajes");

                        if (mensajes != null && mensajes.length() > 0){
                            for (int i = 0; i < mensajes.length(); i++){
                                JSONObject mensaje = mensajes.getJSONObject(i);

                                String idTicketChatMensaje = mensaje.getString("id_ticket_chat_mensaje");
                                String idCliente = mensaje.getString("id_cliente");
                                String idClienteDetalle = mensaje.getString("id_cliente_detalle");
                                String idTecnico = mensaje.getString("id_tecnico");
                                String vcMensaje = mensaje.getString("vc_mensaje");
                                String dtRegistro = mensaje.getString("dt_registro");

                                UtilsMaster utils = new UtilsMaster();
                                // dt_registro must be epoch seconds or milliseconds as a long
                                // string, as convertEpochToTime expects; otherwise parseLong
                                // throws NumberFormatException.
                                String hora = utils.convertEpochToTime(Long.parseLong(dtRegistro));
                                String amPm = "";

                                // The first two characters are read as the hour: "09..." gives 9
                                // and "a.m", "14..." gives 14 and "p.m.".
                                int horita = Integer.parseInt(hora.substring(0,2));

                                if (horita < 12) {
                                    amPm = "a.m";
                                } else {
                                    amPm = "p.m.";
                                }

                                // Si el id del cliente o el id del cliente detalle es cero, es el usuario que responde.
                                if (idCliente.equals("0") || idClienteDetalle.equals("0")){

                                    _chatModelo.add(new ChatModel(_nombreTecnico, vcMensaje, hora + " " + amPm, "MSG_TYPE_SENT", String.valueOf(_idTicket)));
                                }else{
                                    _chatModelo.add(new ChatModel(clienteNombre, vcMensaje, hora + " " + amPm, "MSG_TYPE_RECEIVED", String.valueOf(_idTicket)));
                                }

                                // Each loaded row is notified and scrolled to as it is added.
                                _chatAdapter.notifyItemInserted(_chatModelo.size() - 1);
                                _rvConversacion.scrollToPosition(_rvConversacion.getAdapter().getItemCount() - 1);

                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 3:{ // registrarTicketChatMediaTecnico

                try {
                    JSONObject respuestaRegistrarTicketChatMediaTecnico = obj.getJSONObject("data");
                    // An empty name means nothing is saved, shown or emitted for this upload.
                    String nombreArchivo = respuestaRegistrarTicketChatMediaTecnico.getString("nombre_archivo");

                    if (!nombreArchivo.equals("")){
                        // The URL is built from the ticket id and the server's file name, then
                        // passed through UtilsMaster.direccionServidor; the result is both the
                        // saved text and the socket message.
                        String urlArchivo = UtilsMaster.direccionServidor("http://203.0.113.10/Archivos/" + _idTicket + "/" + nombreArchivo);
                        // Saves the image as a message through call 1, with the URL as text and
                        // the file name as archivo.
                        registrarChatMensajeTicketTecnico(_idTecnico, _idTicket, _idTicketChat, urlArchivo, nombreArchivo, "");

                        _chatModelo.add(new ChatModel(_nombreTecnico,urlArchivo,new UtilsMaster().horaActual(),"MSG_TYPE_SENT",String.valueOf(_idTicket)));
                        _chatAdapter.notifyDataSetChanged();

                        // Avisar de la imagen por el socket
                        JSONObject parametros = new JSONObject();
                        parametros.put("nombre",_nombreTecnico);
                        parametros.put("mensaje",urlArchivo);

                        // Other screens in the room receive this on their mandarMensajeImagen
                        // listener and add the URL as a received row.
                        socket.emit("mandarMensajeImagen",parametros);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Adds the local file name as a sent row and emits it on "mandarMensaje" without a
            // "nombre" field.
            case 0:{ // Adjuntar media al ticket
                String fullFilePath = _pathFotografia;
                String fileName = fullFilePath.substring(fullFilePath.lastIndexOf("/") + 1);
                _chatModelo.add(new ChatModel(_nombreTecnico,fileName,new UtilsMaster().horaActual(),"MSG_TYPE_SENT",String.valueOf(_idTicket)));
                _chatAdapter.notifyItemInserted(_chatModelo.size() - 1);

                JSONObject parametros = new JSONObject();
                try {
                    parametros.put("mensaje",fileName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                socket.emit("mandarMensaje",parametros);
            }
        }
    }

    @Override
    public void errorCallBack(JSONObject obj, int identificador, String msgError) {
        // Each of the five identifiers shows the service's error text to the user; any other
        // identifier is ignored.
        switch (identificador){
            case 4:
            case 2:
            case 1:
            case 3:
            case 0:
                new UtilsMaster().enviarMensajeUsuario(_ctx, msgError, this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is handled, and only with a message; the action that needed the
        // permission must be started again.
        switch (requestCode){
            case 0:{

                // grantResults follows the order of PERMISSIONS, so index 0 is CAMERA and index 2 is
                // READ_EXTERNAL_STORAGE, which cannot be granted from API 33 and is not needed there.
                if (grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && UtilsMaster.almacenamientoConcedido(Manifest.permission.READ_EXTERNAL_STORAGE, grantResults[2])){

                    new UtilsMaster().enviarMensajeUsuario(_ctx, "Permiso otorgado", this);

                }else{

                    new UtilsMaster().enviarMensajeUsuario(_ctx, "Permiso denegado", this);
                }

            }
        }
    }
}
