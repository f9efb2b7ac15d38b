/*
 * Shows a technician's purchase tickets, fetched from a web service into a grid, and lets the
 * technician record a new ticket either by opening RegistrarCompraTicketActivity or by
 * photographing or picking a receipt image that is uploaded with GPS coordinates. The three server
 * requests share one callback pair, okCallBack and errorCallBack, which branch on the integer
 * identifier passed to each UtilsMaster.WSCall. The listing is requested in onResume, on
 * pull-to-refresh, and again after the server confirms an upload. The image flow runs in order:
 * elegirFuenteDeImagen, then a click listener, then onActivityResult, then
 * registrarTicketsCompraTecnico. Fields such as _pathfoto and _imagenSubirModel carry state
 * between those steps.
 */
package app.telrenia.wats.watsapp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.ListadoCompraTicketAdapter;
import app.telrenia.wats.watsapp.adapters.NavigationOpcionesAdapter;
import app.telrenia.wats.watsapp.adapters.ServicioActivoAdapterLV;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.CompraArticuloModel;
import app.telrenia.wats.watsapp.models.CompraTicketModel;
import app.telrenia.wats.watsapp.models.ImagenSubirModel;
import app.telrenia.wats.watsapp.models.MenuAccionesModel;
import app.telrenia.wats.watsapp.models.NavigationOpcionesModel;
import app.telrenia.wats.watsapp.models.ServicioActivoModel;
import app.telrenia.wats.watsapp.models.TicketCompraDataModel;
import app.telrenia.wats.watsapp.sqlite.DatabaseFunctionsJelpSaas;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives server responses through CallBackInterface. It is registered as the NavigationView
 * listener, but drawer entries are drawn by the RecyclerView adapter instead.
 */
public class ListadoCompraTicketActivity extends AppCompatActivity implements CallBackInterface, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Request identifiers handed to UtilsMaster.WSCall and matched in okCallBack and errorCallBack
     * to tell the ticket listing, the inbox count and the ticket upload apart.
     */
    public static final int IDENTIFICADOR_LISTADO_COMPRA_TICKET = 0, OBTENER_INBOX_TECNICO = 1, IDENTIFICADOR_TICKET_COMPRA = 2;
    /**
     * Request codes for startActivityForResult. The click listeners also use them as permission
     * request codes, and onActivityResult matches them.
     */
    public static final int RESULT_GALERIA = 0, RESULT_CAMARA = 1;
    /**
     * These equal RESULT_GALERIA (0) and RESULT_CAMARA (1), so the permission requests made with
     * the RESULT_ codes land in these onRequestPermissionsResult cases.
     */
    public static final int RP_ABRIR_CAMARA = 1, RP_ABRIR_ESCRITURA_GALERIA = 0;
    int _cantidadMensajesNoLeidos;
    public static final int MENU_LATERAL = 0;

    @BindView(R.id.tvtituloactivity)
    TextView _tvTituloActivity;
    @BindView(R.id.rvlistadocompratickets)
    RecyclerView _rvListadoComprarTickets;
    @BindView(R.id.tbmain)
    Toolbar _tbMain;
    @BindView(R.id.imvperfil)
    ImageView _imvPerfil;

    @BindView(R.id.fabregistrarcompraticket)
    FloatingActionButton _fabRegistrarCompraTicket;
    @BindView(R.id.tvtitulotickets)
    TextView _tvTituloTickets;
    @BindView(R.id.tvproyectosActivos)
    TextView _tvProyectosActivos;
    @BindView(R.id.tvnombreusuario)
    TextView _tvNombreUsuario;
    @BindView(R.id.tvemail)
    TextView _tvEmail;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout _slPanel;

    @BindView(R.id.navigation_view)
    NavigationView _navigationView;
    @BindView(R.id.rvnavigationmenu)
    RecyclerView _rvNavigationMenu;
    @BindView(R.id.dlprincipal)
    DrawerLayout _dlPrincipal;
    ActionBarDrawerToggle _abToggle;

    @BindView(R.id.tvnotificacion)
    TextView _tvNotificacion;

    Activity _activity;
    private Context _ctx;
    FragmentManager _managerDialog;
    /**
     * Read once in onCreate from the App object. When true, the button opens the full registration
     * screen; when false, it starts the photo-only upload. It is also passed to
     * ListadoCompraTicketAdapter.
     */
    private boolean VERSION_COMPLETA_TICKETS;
    private Animation _fadeOut;
    private Animation _fadeIn;

    @BindView(R.id.pimvticketempty)
    ProportionalImageView _pimvTicketEmpty;
    /**
     * Backing list for ListadoCompraTicketAdapter. It is cleared on refresh and refilled from each
     * listing response.
     */
    private ArrayList<TicketCompraDataModel> _ticketCompraModel = new ArrayList<>();
    /**
     * Filter object serialized as "parametros" for the listing request. It is rebuilt with the
     * same three values before every request.
     */
    private CompraTicketModel _compraTicketModel;
    ListadoCompraTicketAdapter _compraTicketAdapter;
    @BindView(R.id.srlactualizartickets)
    SwipeRefreshLayout _srlActualizarTickets;

    /**
     * Replaced by a fresh builder at the start of each form request, so fields from an earlier
     * request are never sent again.
     */
    private FormBody.Builder _formBuilder = new FormBody.Builder();
    private Gson _gson = new Gson();
    /**
     * Both ids come from the user preferences in onCreate. Every model built in this class copies
     * them.
     */
    private int _idTecnico = 0;
    private int _idCTecnico = 0;

    @BindView(R.id.rlcontenido)
    RelativeLayout _rlContenido;
    @BindView(R.id.rvlistado)
    ListView _rvListado;
    /**
     * Number of active services, shown in _tvProyectosActivos. It stays 0 if the ListView has no
     * adapter.
     */
    int _contadorItemsRecycler = 0;
    ServicioActivoAdapterLV _servicioActivoAdapter;
    private ArrayList<ServicioActivoModel> _servicioActivoModel = new ArrayList<>();

    //Ruta para guardar de la camara
    String _pathfoto;

    /**
     * Holds at most one pending image. Each new photo clears it first, and
     * registrarTicketsCompraTecnico reads only index 0.
     */
    ArrayList<ImagenSubirModel> _imagenSubirModel = new ArrayList<>();
    File _archivoCreado;//Archivo de la imagen
    String _fileName, _nombreImagen, _fileThumb, _extensionArchivo;//Nombre del archivo
    String _pathFotografia; //Ruta de la fotografia
    Bitmap _bitMap; // Objeto bitmap para la imagen
    MediaType _mediaType; //Tipo de archivo

    //Alertdialog
    AlertDialog _alertDialog;
    TextView _tvgaleria, _tvcamara, _tvcamaravideo;

    /**
     * Last model built by guardarCompraTicket and sent with the photo.
     */
    private CompraTicketModel _compraTicketModelObj;
    private GPSCoordenadas _gps;

    private List<CompraArticuloModel> _compraArticulo = new ArrayList<>();

    private NavigationOpcionesAdapter _navigationOpcionesAdapter;
    private static ArrayList<NavigationOpcionesModel> _navigationModel = new ArrayList<>();

    /**
     * Wires the views, the drawer and the buttons, and fires the inbox request. The ticket listing
     * itself is first requested in onResume, which the lifecycle runs right after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listado_compra_ticket);

        ButterKnife.bind(this);
        _ctx = this;
        _activity = this;
        _tvTituloActivity.setText(getString(R.string.listadocompratickets));
        _tvTituloActivity.setTextSize(17);
        _managerDialog = getFragmentManager();

        // The cast assumes the manifest declares App as the application class.
        VERSION_COMPLETA_TICKETS = ((App) getApplication()).isVERSION_APLICACION_TICKETS();

        _fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_fadeout);
        _fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_fadein);

        //ID_USUARIO
        _idTecnico = Integer.parseInt(new PreferenciasUsuario(ListadoCompraTicketActivity.this).obtenerReferencia("user_id"));
        // Both ids are parsed with Integer.parseInt. A missing or non-numeric preference value
        // throws NumberFormatException and aborts onCreate.
        _idCTecnico = Integer.parseInt(new PreferenciasUsuario(ListadoCompraTicketActivity.this).obtenerReferencia("user_id_c_tecnico"));

        new UtilsMaster().setupRecycler(_rvListadoComprarTickets, 2, _ctx);

        // Filter with a trailing 1. It is rebuilt with the same values by every later listing
        // call.
        _compraTicketModel = new CompraTicketModel(_idTecnico, _idCTecnico, 1);

        // Only the unread count is fetched here. The response sets the badge in okCallBack under
        // OBTENER_INBOX_TECNICO.
        obtenerInboxTecnicoNoLeidos(_idTecnico);
        serviciosActivos();

        if (_navigationView != null) {
            _navigationView.setNavigationItemSelectedListener(this);
        }

        _srlActualizarTickets.setColorSchemeResources(R.color.colorPrimary);
        _srlActualizarTickets.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The backing list is emptied and the listing asked again. The spinner is turned
                // off in okCallBack once the ticket listing response arrives.
                if (_ticketCompraModel.size() > 0) {
                    _ticketCompraModel.clear();
                }
                // Assigning inside the argument both refreshes the shared field and sends the new
                // model. The user id sent is always 0.
                obtenerTicketsCompraTecnico(0, _compraTicketModel = new CompraTicketModel(_idTecnico, _idCTecnico, 1));
            }
        });

        PanelDeslizable();

        //Establecer datos en la vista del menu
        String fotoPerfilThumb = new PreferenciasUsuario(ListadoCompraTicketActivity.this).obtenerReferencia("user_profile_image_thumb");

        _tvNombreUsuario.setText(new PreferenciasUsuario(ListadoCompraTicketActivity.this).obtenerReferencia("user_name"));
        _tvEmail.setText(new PreferenciasUsuario(ListadoCompraTicketActivity.this).obtenerReferencia("user_email"));

        // Picasso rejects an empty path (a technician without a photo); null loads nothing.
        fotoPerfilThumb = UtilsMaster.isEmptyString(fotoPerfilThumb) ? null : fotoPerfilThumb;
        Picasso.with(_ctx).load(fotoPerfilThumb).into(_imvPerfil);

        //Recycler del menu
        new UtilsMaster().setupRecycler(_rvNavigationMenu, 1, _ctx);
        _navigationModel = MenuAccionesModel.crearMenu();
        _navigationOpcionesAdapter = new NavigationOpcionesAdapter(_ctx, _navigationModel);
        _rvNavigationMenu.setAdapter(_navigationOpcionesAdapter);

        // The toggle links the toolbar's hamburger icon to the drawer. syncState draws the icon to
        // match the drawer's current open or closed state.
        _abToggle = new ActionBarDrawerToggle(this, _dlPrincipal, _tbMain, R.string.drawer_open, R.string.drawer_close);
        _dlPrincipal.setDrawerListener(_abToggle);
        _abToggle.syncState();

        // El boton Mensajes de la barra abre la bandeja, como en las demas pantallas del menu
        findViewById(R.id.pivicono).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inbox = new Intent(v.getContext(), InboxNotificacionesActivity.class);
                inbox.putExtra("pantallaAnterior", "Tickets de compra");
                v.getContext().startActivity(inbox);
            }
        });

        _fabRegistrarCompraTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The three preferences are reset before opening the registration screen. These
                // values (0, -1, 0) apparently tell it to start a new ticket rather than edit one.
                if (VERSION_COMPLETA_TICKETS) {
                    new PreferenciasUsuario(((Activity) _ctx)).guardarReferencia("id_compra_ticket", 0);
                    new PreferenciasUsuario(((Activity) _ctx)).guardarReferencia("i_status", -1);
                    new PreferenciasUsuario(((Activity) _ctx)).guardarReferencia("id_ticket", 0);

                    Intent rci = new Intent(_ctx, RegistrarCompraTicketActivity.class);

                    // The scene transition bundle needs an Activity, hence the cast of _ctx, which
                    // onCreate set to this activity.
                    startActivity(rci, ActivityOptions
                            .makeSceneTransitionAnimation((Activity) _ctx)
                            .toBundle());
                } else {
                    // Photo-only mode: the user picks a source, and onActivityResult then uploads
                    // the image straight away.
                    elegirFuenteDeImagen();
                }
            }
        });

    }

    /**
     * Hides the register button while the sliding panel is expanded and shows it again when the
     * panel collapses. Other states, such as dragging or anchored, leave it as it is.
     */
    private void PanelDeslizable() {
        //Para el SlidingUpPanel
        _slPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {

                    // The Handler is created in this UI callback, so it posts back to the main
                    // thread. The worker thread only sleeps 500 ms, so the visibility change
                    // happens on the UI thread after the fade has started.
                    final Handler handler = new Handler();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                            }
                            handler.post(new Runnable() {

                                @Override
                                public void run() {
                                    _fabRegistrarCompraTicket.setVisibility(View.GONE);

                                }
                            });
                        }
                    }).start();

                    // The fade starts at once, while GONE is applied only after the delay, so the
                    // animation is visible before the button leaves the layout.
                    _fabRegistrarCompraTicket.startAnimation(_fadeOut);
                }
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {

                    final Handler handler = new Handler();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                            }
                            handler.post(new Runnable() {

                                @Override
                                public void run() {
                                    _fabRegistrarCompraTicket.setVisibility(View.VISIBLE);

                                }
                            });
                        }
                    }).start();

                    // Setting VISIBLE after the fade-in has started means the button is drawn
                    // fading in only once the delay ends.
                    _fabRegistrarCompraTicket.startAnimation(_fadeIn);
                }
            }
        });
    }

    /**
     * Loads active services from the local SQLite database into the list inside the sliding panel,
     * and writes their count on the panel label.
     */
    private void serviciosActivos() {
        _servicioActivoModel = new DatabaseFunctionsJelpSaas(_ctx).obtenerServiciosActivos();

        _servicioActivoAdapter = new ServicioActivoAdapterLV(_ctx, _servicioActivoModel, ListadoCompraTicketActivity.this);
        _rvListado.setAdapter(_servicioActivoAdapter);

        if (_rvListado.getAdapter() != null) {

            _contadorItemsRecycler = _rvListado.getAdapter().getCount();

        }

        // For example, three stored services set the label to "3".
        _tvProyectosActivos.setText(Integer.toString(_contadorItemsRecycler));
    }

    //Dialog mostrar las opciones de galeria y cámara de fotografia
    private void elegirFuenteDeImagen() {
        // Builds a fresh dialog each time and keeps it in _alertDialog so the click listeners can
        // dismiss it. The video option is hidden because only still images are uploaded.
        AlertDialog.Builder builder = new AlertDialog.Builder(_ctx, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        builder.setTitle(getString(R.string.tituloelegirfuente));
        builder.setMessage(getString(R.string.pregunta_evidencia));
        View view = getLayoutInflater().inflate(R.layout.fragment_opciones_alertdialog, null);
        builder.setView(view);
        _alertDialog = builder.create();
        _tvgaleria = view.findViewById(R.id.btngaleria);
        _tvcamara = view.findViewById(R.id.btncamara);
        _tvcamaravideo = view.findViewById(R.id.btncamaravideo);
        _tvcamaravideo.setVisibility(View.GONE);

        // The two listeners are fields, so they are built when the activity is constructed and
        // reused by every dialog.
        _tvgaleria.setOnClickListener(_listenerGaleria);
        _tvcamara.setOnClickListener(_listenerCamara);
        _alertDialog.show();

    }

    /**
     * Dismisses the picker and launches the camera app to write into a file created beforehand.
     * Nothing happens when abrirCamaraFotografica returns null, meaning no camera app or no file.
     */
    private View.OnClickListener _listenerCamara = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            _alertDialog.dismiss();


            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // This call also stores the new file's absolute path in _pathfoto, which
            // onActivityResult reads when the camera returns.
            Uri uri = abrirCamaraFotografica(_ctx, takePictureIntent);
            if (uri != null) {
                try {
                    // Runtime permissions exist only from API 23 (M). Below that, the manifest
                    // grants them and the camera is launched directly.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        boolean permisoEscritura = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        boolean permisoLectura = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE);
                        boolean permisoCamara = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

                        if (permisoCamara && permisoEscritura && permisoLectura) {
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            startActivityForResult(takePictureIntent, RESULT_CAMARA);

                        } else {
                            // Requests all three PERMISSIONS with code 1, the same value as
                            // RP_ABRIR_CAMARA. Granting does not launch the camera from here, so
                            // the user taps the option again.
                            ActivityCompat.requestPermissions((Activity) _ctx, PERMISSIONS, RESULT_CAMARA);
                        }


                    } else {
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(takePictureIntent, RESULT_CAMARA);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    };
    /**
     * Opens a content picker for images. On API 23 and above it first needs both storage
     * permissions. If they are missing, the dialog stays open while permissions are requested with
     * code 0.
     */
    private View.OnClickListener _listenerGaleria = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    boolean permisoEscritura = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    boolean permisoLectura = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE);

                    // Both read and write storage must be granted. The camera permission is not
                    // needed for the gallery.
                    if (permisoEscritura && permisoLectura) {
                        _alertDialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        intent.setType("image/*");
                        startActivityForResult(intent, RESULT_GALERIA);

                    } else {
                        // Code 0 equals RP_ABRIR_ESCRITURA_GALERIA, so a denial shows the
                        // accept-permissions message there.
                        ActivityCompat.requestPermissions((Activity) _ctx, PERMISSIONS, RESULT_GALERIA);
                    }
                } else {
                    _alertDialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(intent, RESULT_GALERIA);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };
    /**
     * Order matters: onRequestPermissionsResult only inspects grantResults[0], which here is the
     * CAMERA result.
     */
    String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Returns a content URI for a new empty image file, or null when no app handles the intent or
     * file creation throws IOException. The _ctx parameter hides the field of the same name.
     */
    public Uri abrirCamaraFotografica(Context _ctx, Intent _intent) {
        Uri uri = null;
        // resolveActivity returns null when no installed app can take a picture, which avoids an
        // ActivityNotFoundException at launch.
        if (_intent.resolveActivity(_ctx.getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = UtilsMaster.crearArchivoDeImagen(_ctx);
                // Stored before the URI is built, because the camera result carries no path.
                // onActivityResult compresses the file at this path.
                _pathfoto = photoFile.getAbsolutePath();
            } catch (IOException e) {
            }
            if (photoFile != null) {
                // A FileProvider content URI is used because the camera app runs in another
                // process and cannot be handed a raw file path on newer API levels.
                uri = FileProvider.getUriForFile(_ctx,
                        "app.telrenia.wats.watsapp.fileprovider",
                        photoFile);
            }
        } else {
            Log.d("DEBUG", "Camara no disponible");
        }
        return uri;
    }

    /**
     * Builds the upload model from the two ids, the coordinates and the current epoch from
     * UtilsMaster.getEpoch. The other arguments are fixed constants.
     */
    private CompraTicketModel guardarCompraTicket(String _latitud, String _longitud) {
        // Float.parseFloat throws on a non-numeric coordinate string. The exception is caught in
        // onActivityResult, and no upload is made.
        return new CompraTicketModel(_idTecnico, _idCTecnico, 0, 0, 0, 0, 1, 0, 0, 0, "", "", "", 1, Float.parseFloat(_latitud), Float.parseFloat(_longitud), 0, UtilsMaster.getEpoch(), 0, null);
    }

    /**
     * Both branches compress the chosen image, store it as the single pending upload, and send it
     * only when location services are on. With location off, nothing is uploaded and nothing is
     * shown to the user.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result other than RESULT_OK and is ignored. data is read
        // only after this check.
        if (requestCode == RESULT_GALERIA && resultCode == Activity.RESULT_OK) {
            try {
                Uri selectedImageUri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // The path is checked only for ".png", ".jpg" or ".jpeg" anywhere in it, ignoring
                // case. Any other path is ignored with no message. A null path throws, and the
                // catch below logs it.
                String ImagenPath = UtilsMaster.getFilePath(_ctx, selectedImageUri);
                String ImagenPathMinusculas = ImagenPath.toLowerCase(Locale.ROOT);

                if (ImagenPathMinusculas.contains(".png") || ImagenPathMinusculas.contains(".jpg") || ImagenPathMinusculas.contains(".jpeg")) {
                    // compressImage returns the path of the compressed copy. That copy, not the
                    // original, is what gets uploaded.
                    _pathFotografia = new UtilsMaster().compressImage(ImagenPath, _ctx);
                    _archivoCreado = new File(_pathFotografia);
                    // Keeps the part after the last slash: ".../Pictures/abc.jpg" gives "abc.jpg".
                    // With no slash, lastIndexOf returns -1, so the whole path is kept.
                    _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                    _mediaType = MediaType.parse("image/*");
                    _extensionArchivo = ".jpg";
                    _fileThumb = "";

                    // The list is emptied first so that index 0, the only one read by the upload,
                    // is this image.
                    if (_imagenSubirModel.size() > 0) {
                        _imagenSubirModel.clear();
                    }

                    _imagenSubirModel.add(new ImagenSubirModel(_archivoCreado, _fileName, _mediaType, _extensionArchivo));

                    _gps = new GPSCoordenadas(_ctx);
                    // Coordinates come back as strings. guardarCompraTicket parses them to floats,
                    // and a parse failure lands in the catch below.
                    if (_gps.estaActivaUbicacion()) {
                        this._compraTicketModelObj = guardarCompraTicket(_gps.obtenerLatitud(), _gps.obtenerLongitud());
                        registrarTicketsCompraTecnico(0, this._compraTicketModelObj);

                    }
                }
            } catch (Exception e) {
                Log.i("No tomaste foto", e.toString());
            }
        }

        else if (requestCode == RESULT_CAMARA && resultCode == Activity.RESULT_OK) {
            // _pathfoto is null if abrirCamaraFotografica did not run in this activity instance.
            // In that case the camera result is dropped without an upload.
            try {
                if (requestCode == RESULT_CAMARA) {
                    if (resultCode == RESULT_OK) {
                        if (_pathfoto != null) {
                            _pathFotografia = new UtilsMaster().compressImage(_pathfoto, _ctx);
                            _archivoCreado = new File(_pathFotografia);
                            _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                            _mediaType = MediaType.parse("image/*");
                            _extensionArchivo = ".jpg";
                            _fileThumb = "";

                            if (_imagenSubirModel.size() > 0) {
                                _imagenSubirModel.clear();
                            }

                            _imagenSubirModel.add(new ImagenSubirModel(_archivoCreado, _fileName, _mediaType, _extensionArchivo));

                            _gps = new GPSCoordenadas(_ctx);
                            // Same location gate as the gallery branch: a successful upload
                            // triggers a listing refresh through okCallBack.
                            if (_gps.estaActivaUbicacion()) {
                                this._compraTicketModelObj = guardarCompraTicket(_gps.obtenerLatitud(), _gps.obtenerLongitud());
                                registrarTicketsCompraTecnico(0, this._compraTicketModelObj);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.i("No tomaste foto", e.toString());
            }
        }
    }

    /**
     * Only reacts to a denial, with a message. A grant leaves the user to repeat the action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case RP_ABRIR_ESCRITURA_GALERIA: {
                // An empty grantResults array means the request was interrupted, and it is treated
                // like a denial.
                if (grantResults.length <= 0
                        || grantResults[0]
                        != PackageManager.PERMISSION_GRANTED) {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.aceptarpermisos), _activity);
                }
                break;
            }
            case RP_ABRIR_CAMARA: {
                if (grantResults.length <= 0
                        || grantResults[0]
                        != PackageManager.PERMISSION_GRANTED) {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.aceptarpermisos), _activity);
                }
                break;
            }
        }
    }

    //WebServices
    //Obtneer los tickets del tecnicos
    private void obtenerTicketsCompraTecnico(int _idUsuario, CompraTicketModel _objCompraTicket) {
        // Sends the service name, user id 0 and the filter serialized by Gson. The response
        // reaches okCallBack with IDENTIFICADOR_LISTADO_COMPRA_TICKET.
        this._formBuilder = new FormBody.Builder();
        this._formBuilder.add("ws_serv", "obtenerTicketsCompraTecnico");
        this._formBuilder.add("id_usuario", String.valueOf(_idUsuario));

        String compraTicketInfo = this._gson.toJson(_objCompraTicket);

        System.out.println("JSON "+compraTicketInfo);

        this._formBuilder.add("parametros", compraTicketInfo);
        RequestBody bodyFormRequest = this._formBuilder.build();

        // This activity is passed as the CallBackInterface, so the result is routed by the
        // identifier argument.
        new UtilsMaster.WSCall(bodyFormRequest, this._ctx, this, IDENTIFICADOR_LISTADO_COMPRA_TICKET).execute("https://ws.example/WS/03/appTecnicos/?");
    }


    /**
     * Asks the server for the technician's inbox. The parameter hides the _idTecnico field but
     * receives the same value from onCreate.
     */
    private void obtenerInboxTecnicoNoLeidos(int _idTecnico) {
        this._formBuilder = new FormBody.Builder();
        this._formBuilder.add("ws_serv", "obtenerInboxTecnico");
        this._formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
        // The count is worked out from this response in okCallBack under OBTENER_INBOX_TECNICO.
        new UtilsMaster.WSCall(this._formBuilder.build(), this._ctx, this, OBTENER_INBOX_TECNICO).execute("https://ws.example/WS/03/appTecnicos/?");
    }

    // Registrar los tickets del tecnico
    private void registrarTicketsCompraTecnico(int _idUsuario, CompraTicketModel _objCompraTicket) {

        // Multipart is needed because the photo file travels in the same request as the form
        // fields and the JSON of the ticket model.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("ws_serv", "registrarTicketsCompraTecnico");
        builder.addFormDataPart("id_usuario", String.valueOf(_idUsuario));
        builder.addFormDataPart("ticket_compra", this._gson.toJson(_objCompraTicket));
        // Requires _imagenSubirModel to hold at least one entry; an empty list throws
        // IndexOutOfBoundsException. Both callers fill it just before calling.
        builder.addFormDataPart("file_foto_ticket", _imagenSubirModel.get(0).get_nombreArchivo(), RequestBody.create(_imagenSubirModel.get(0).get_mediaType(), _imagenSubirModel.get(0).get_archivoCreado()));

        RequestBody requestBody = builder.build();

        new UtilsMaster.WSCall(requestBody, this._ctx, this, IDENTIFICADOR_TICKET_COMPRA).execute("https://ws.example/WS/03/appTecnicos/?");

    }


    /**
     * Dispatches each server response by identifier. The listing fills the grid, the inbox sets
     * the unread badge, and a confirmed upload triggers a fresh listing.
     */
    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        JSONArray inboxJsonArray;
        switch (_identificador) {
            case IDENTIFICADOR_LISTADO_COMPRA_TICKET:
                try {
                    // getJSONArray throws JSONException when "data" is missing or not an array.
                    // The catch then stops the refresh spinner.
                    JSONArray jsonArray = _data.getJSONArray("data");
                    if (jsonArray != null && jsonArray.length() > 0) {

                        _tvTituloTickets.setText(getResources().getString(R.string.listadodetickets));
                        _tvTituloTickets.setVisibility(View.VISIBLE);
                        _pimvTicketEmpty.setVisibility(View.GONE);
                        // The list is cleared again here, so a listing that arrives without a
                        // pull-to-refresh does not duplicate the tickets.
                        _ticketCompraModel.clear();
                        for (int indice = 0; indice < jsonArray.length(); indice++) {

                            JSONObject object = jsonArray.getJSONObject(indice);
                            // The server sends these numbers as strings. A non-numeric value
                            // throws NumberFormatException, which the JSONException catch does not
                            // handle.
                            int idCompraTicket = Integer.parseInt(object.getString("id_compra_ticket"));
                            int idTecnicoDetalle = Integer.parseInt(object.getString("id_tecnico_detalle"));
                            int idNegocio = Integer.parseInt(object.getString("id_negocio"));
                            String url = object.getString("vc_url_archivo");
                            int status = Integer.parseInt(object.getString("i_status"));

                            _ticketCompraModel.add(new TicketCompraDataModel(idCompraTicket, _idTecnico, _idCTecnico, idTecnicoDetalle, idNegocio, url, status, object.getString("vc_folio")));

                        }

                        // A new adapter is built on every response instead of notifying the old
                        // one. It shares _ticketCompraModel with this activity.
                        _compraTicketAdapter = new ListadoCompraTicketAdapter(_ctx, _ticketCompraModel, _managerDialog, ((Activity) _ctx), VERSION_COMPLETA_TICKETS);
                        _rvListadoComprarTickets.setAdapter(_compraTicketAdapter);

                    } else {
                        _tvTituloTickets.setText(getResources().getString(R.string.sinticketsregistrados));
                        _tvTituloTickets.setVisibility(View.VISIBLE);
                        _pimvTicketEmpty.setVisibility(View.VISIBLE);
                    }
                    // Stops the pull-to-refresh spinner for both the filled and the empty case.
                    _srlActualizarTickets.setRefreshing(false);

                } catch (JSONException e) {
                    e.printStackTrace();
                    _srlActualizarTickets.setRefreshing(false);
                }
                break;

            case OBTENER_INBOX_TECNICO:
                try {
                    inboxJsonArray = _data.getJSONArray("data");
                    if (inboxJsonArray != null && inboxJsonArray.length() > 0) {

                        // The stored count is reset before the new one is inserted, so the table
                        // holds only the latest total.
                        new DatabaseFunctionsJelpSaas(_ctx).actualizarCantidadDeMensajesACero();

                        int cantidadMensajesNoLeidos = 0;

                        for (int index = 0; index < inboxJsonArray.length(); index++) {

                            JSONObject inboxJsonObject = inboxJsonArray.getJSONObject(index);

                            // Entries with i_status below 2 count as unread. For statuses 0, 1, 2
                            // and 3, the count is 2.
                            int id = Integer.parseInt(inboxJsonObject.getString("i_status"));
                            if (id < 2) {
                                cantidadMensajesNoLeidos++;
                            }
                        }

                        // The count is saved locally and shown on the toolbar badge. An empty
                        // inbox array leaves both the stored count and the badge unchanged.
                        new DatabaseFunctionsJelpSaas(_ctx).insertarInboxSinLeer(cantidadMensajesNoLeidos);
                        _tvNotificacion.setText(String.valueOf(cantidadMensajesNoLeidos));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case IDENTIFICADOR_TICKET_COMPRA:
                try {
                    // A positive id_compra_ticket means the server stored the ticket, and the
                    // listing is fetched again to show it. A zero or negative id does nothing.
                    if (Integer.parseInt(_data.getJSONObject("data").getString("id_compra_ticket")) > 0) {
                        obtenerTicketsCompraTecnico(0, this._compraTicketModel = new CompraTicketModel(_idTecnico, _idCTecnico, 1));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Failures are only printed. Only the listing failure stops the refresh spinner, since that is
     * the only request tied to it.
     */
    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        switch (_identificador) {
            case IDENTIFICADOR_LISTADO_COMPRA_TICKET:
                System.out.println("ERROR resws: " + _dataResponse);
                _srlActualizarTickets.setRefreshing(false);
                break;
            case OBTENER_INBOX_TECNICO:
                System.out.println("ERROR resws: " + _dataResponse);
                break;
            case IDENTIFICADOR_TICKET_COMPRA:
                System.out.println("ERROR resws: " + _dataResponse);
                break;
        }
    }

    /**
     * Runs after onCreate and after every return to this screen, including after onActivityResult,
     * which Android delivers before onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Refetches the listing so tickets added in RegistrarCompraTicketActivity appear on
        // return.
        obtenerTicketsCompraTecnico(0, this._compraTicketModel = new CompraTicketModel(_idTecnico, _idCTecnico, 1));


        // _navigationModel is static, so every instance of this activity shares it. The menu is
        // rebuilt on each resume.
        _navigationModel.clear();
        _navigationModel = MenuAccionesModel.crearMenu();
        _navigationOpcionesAdapter = new NavigationOpcionesAdapter(_ctx, _navigationModel);
        _rvNavigationMenu.setAdapter(_navigationOpcionesAdapter);

    }

    /**
     * Returning false leaves the NavigationView item unmarked. Menu actions are handled by
     * NavigationOpcionesAdapter instead.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        return false;
    }
}
