/*
 * Shows a full-screen camera dialog: a CameraX preview with zoom, torch and lens switching, a
 * single still capture with a review panel, and the photo saved as a JPEG under the public
 * Pictures directory. onCreateView creates the binding, the capture executor and the camera
 * provider future, then checks permissions, and inicializarCamara binds preview and capture once
 * the provider is ready. Clicks arrive through the CamaraListener binding, which calls
 * tomarFotografia, aceptarFotografia, cambiarCamara, cerrarCamara and apagarPrenderFlash. These
 * share _camera, _cameraProvider, _lensFacing and _imagePath, so none of them works before the
 * provider future has completed. The saved path goes back to the host activity or the parent
 * fragment, chosen by _origen.
 */
package app.telrenia.wats.watsapp.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.databinding.FragmentCamaraBinding;
import app.telrenia.wats.watsapp.interfaces.CamaraListener;
import app.telrenia.wats.watsapp.interfaces.CamaraResultadoToActivity;
import app.telrenia.wats.watsapp.interfaces.CamaraResultadoToFragment;
import app.telrenia.wats.watsapp.models.CondicionesEvidenciasModel;
import app.telrenia.wats.watsapp.utils.Constantes;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PopupCamaraFotografia extends DialogFragment implements CamaraListener {

    // Permissions required to use the camera.
    public static final String[] CAMERA_PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    //Constants Codes
    private static final String TAG = "POPUP_CAMARA_FOTOGRAFIA";
    // Directory where the captured images are stored.
    public static final String DIRECTORIO_IMAGENES = "/images";
    /**
     * Extension appended to each timestamp file name built in getInternalStorageDir.
     */
    public static final String FORMATO_IMAGEN = ".png";
    /**
     * Set by each successful bindToLifecycle and read by zoom and torch; null until the first bind
     * finishes, which is why the zoom listener checks it.
     */
    Camera _camera;
    /**
     * Rebuilt on every bind, so a capture always uses the lens bound most recently.
     */
    ImageCapture _imageCapture;
    /**
     * Null until the provider future completes in inicializarCamara; cambiarCamara and
     * cerrarCamara dereference it.
     */
    ProcessCameraProvider _cameraProvider;
    CameraSelector _cameraSelector;
    CamaraResultadoToFragment _camaraResultadoToFragment;
    // Mapped to and from view information.
    FragmentCamaraBinding cameraActivityBinding;
    /**
     * Request code matched in onRequestPermissionsResult to recognise the answer to the request
     * made in onCreateView.
     */
    private int REQUEST_CODE_PERMISSIONS = 1001;
    private Context _ctx;
    ProportionalImageView _imagen;
    ListenableFuture<ProcessCameraProvider> _cameraProviderFuture;
    ExecutorService _cameraExecutor;
    Activity _activity;
    CamaraResultadoToActivity _camaraResultadoToActivity;
    Bitmap _bitmapImage = null;
    /**
     * An empty value means no saved photo yet; aceptarFotografia does nothing while it is empty,
     * and each capture start and cerrarCamara clear it.
     */
    String _imagePath = "";
    private Boolean _videoStatus = false;
    private boolean _isFlashOn = false;
    /**
     * Lens currently bound, read by cambiarCamara to pick the opposite one.
     */
    private int _lensFacing;
    /**
     * Selects which callback aceptarFotografia uses; 0 when nothing set it.
     */
    private int _origen = 0;

    /**
     * Default empty model, replaced only by the two-argument newInstance.
     */
    CondicionesEvidenciasModel _condicionesObj = new CondicionesEvidenciasModel();

    /**
     * Assigns the fields directly instead of through arguments, so onCreate finds no bundle and
     * keeps these values; an instance recreated by the system starts instead with origin 0 and a
     * fresh empty model.
     */
    public static PopupCamaraFotografia newInstance(CondicionesEvidenciasModel _condicionesObj, int origen) {
        PopupCamaraFotografia f = new PopupCamaraFotografia();
        f._condicionesObj = _condicionesObj;
        f._origen = origen;
        return f;
    }

    /**
     * Keeps the default empty CondicionesEvidenciasModel. The origin goes into the arguments
     * bundle, so a popup rebuilt by the system still sends its result.
     */
    public static PopupCamaraFotografia newInstance(int origen) {
        PopupCamaraFotografia f = new PopupCamaraFotografia();
        Bundle args = new Bundle();
        args.putInt("origen", origen);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the one-argument newInstance sets arguments; reading them here restores the origin
        // after recreation.
        if (getArguments() != null) {
            _origen = getArguments().getInt("origen");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back press dismisses instead of the default cancel, so DialogFragment's cancel callback
        // does not fire and only onDismiss runs.
        Dialog mDialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                getDialog().dismiss();
            }
        };
        return mDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the soft keyboard from resizing the dialog window; the same mode is set again in
        // onCreateView and onStart.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog receives its content view, which DialogFragment sets after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        _activity = getActivity();
        cameraActivityBinding = (FragmentCamaraBinding) DataBindingUtil.inflate(LayoutInflater.from(_activity), R.layout.fragment_camara, container, false);

        cameraActivityBinding.setCamaraListener(this);
        // Single background thread for takePicture callbacks, which is why those callbacks touch
        // views only through runOnUiThread; shut down in onDestroyView.
        _cameraExecutor = Executors.newSingleThreadExecutor();

        // Only requests the provider; it is read later when the future's listener runs in
        // inicializarCamara.
        _cameraProviderFuture = ProcessCameraProvider.getInstance(_activity);

        // The flash icon's enabled state mirrors the torch, so it starts disabled with the torch
        // off.
        cameraActivityBinding.imvFlash.setEnabled(false);

        // All permissions must be granted before calling inicializarCamara.
        if (PopupCamaraFotografia.allPermissionsGranted(CAMERA_PERMISSIONS, _activity)) {
            inicializarCamara();
        } else {
            requestPermissions(PopupCamaraFotografia.CAMERA_PERMISSIONS, REQUEST_CODE_PERMISSIONS);
        }


        // The root must be focusable and hold focus for its OnKeyListener to receive key events.
        cameraActivityBinding.getRoot().setFocusableInTouchMode(true);
        cameraActivityBinding.getRoot().requestFocus();
        cameraActivityBinding.getRoot().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    _camaraResultadoToActivity.regresarActivity();
                    return true;
                }
                return false;
            }
        });

        cameraActivityBinding.cambackPress.setOnClickListener(v -> {
            getDialog().dismiss();
        });

        cameraActivityBinding.sbZoom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                if (_camera != null) {
                    // Maps the bar position onto CameraX's 0 to 1 linear zoom; with a max of 100,
                    // progress 25 gives 0.25.
                    _camera.getCameraControl().setLinearZoom((float) progress / seekBar.getMax());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_3;
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        return cameraActivityBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _ctx = view.getContext();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // Casting a null parent fragment succeeds and stores null, which happens when the
            // popup is shown from an activity. A failed activity cast skips the fragment cast as
            // well and is only logged.
            _camaraResultadoToActivity = (CamaraResultadoToActivity) getActivity();
            _camaraResultadoToFragment = (CamaraResultadoToFragment) getParentFragment();
        } catch (ClassCastException e) {
            Log.i("Error", "onAttach " + e.getMessage());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // permissions holds the array requested here. On refusal the request is repeated through
        // the activity with code 1, so that answer is delivered to the activity's own callback and
        // not to this method.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (allPermissionsGranted(permissions, _activity)) {
                inicializarCamara();
            } else {
                _activity.requestPermissions(permissions, 1);
                Toast.makeText(_activity, "No se dieron los permisos", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Stops at the first permission not granted; an empty array yields true.
     */
    private static boolean allPermissionsGranted(String[] _permisos, Activity _activity) {
        for (String permission : _permisos) {
            int permissionState = ContextCompat.checkSelfPermission(_activity, permission);
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void inicializarCamara() {
        // The listener runs on the main thread once the provider is ready. It stores
        // _cameraProvider and always starts on the back lens.
        _cameraProviderFuture.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    _cameraProvider = _cameraProviderFuture.get();

                    _lensFacing = CameraSelector.LENS_FACING_BACK;
                    inicializarVistaPrevia(_cameraProvider, _lensFacing);
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }, ContextCompat.getMainExecutor(_activity));
    }

    /**
     * Bind the lifecycle of provided camera to LifecycleOwner.
     *
     * @param camLensFacing The desired camera lens facing direction.
     */
    void inicializarVistaPrevia(ProcessCameraProvider _cameraProvider, int camLensFacing) {

        // Removes use cases from any earlier bind so the new lens can be bound without conflict.
        _cameraProvider.unbindAll();

        try {
            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(cameraActivityBinding.pvVistaPrevia.getSurfaceProvider());

            _cameraSelector = new CameraSelector.Builder().requireLensFacing(camLensFacing).build();
            // Target rotation is fixed at 0, so device orientation is not applied to captures;
            // imageProxyToBitmap instead turns landscape results upright.
            _imageCapture = new ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY).setTargetRotation(Surface.ROTATION_0).setTargetAspectRatio(AspectRatio.RATIO_4_3).build();

            preview.setSurfaceProvider(cameraActivityBinding.pvVistaPrevia.getSurfaceProvider());
            // Tied to this fragment's lifecycle, so CameraX stops the camera when the fragment
            // stops and releases it when the fragment is destroyed.
            _camera = _cameraProvider.bindToLifecycle(this, _cameraSelector, preview, _imageCapture);

            _camera.getCameraControl().setZoomRatio(0.1f);

            cameraActivityBinding.btnCapturar.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    if (ContextCompat.checkSelfPermission(_activity, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        ContextCompat.checkSelfPermission(_activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }

                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "bindPreview: Exception" + e.getMessage());
        }
    }

    @Override
    public void tomarFotografia(View _view) {

        // The capture button stays disabled until mostrarImagen runs after a successful capture,
        // or until the capture fails or cannot start.
        // This blocks a second takePicture while one is pending.
        _activity.runOnUiThread(() -> cameraActivityBinding.btnCapturar.setEnabled(false));

        // Without the camera permission nothing is captured.
        if (ContextCompat.checkSelfPermission(_activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

            if (ContextCompat.checkSelfPermission(_activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // A still is taken only while _videoStatus is false.
                if (!_videoStatus) {

                    // Clearing the path first keeps aceptarFotografia inert until this capture has
                    // been saved.
                    _imagePath = "";

                    try {
                        // Callbacks run on _cameraExecutor, not the main thread.
                        _imageCapture.takePicture(_cameraExecutor, new ImageCapture.OnImageCapturedCallback() {
                            @Override
                            public void onCaptureSuccess(@NonNull ImageProxy image) {

                                //BITMAP PARA  PODERLO ALMACENARLO
                                _bitmapImage = imageProxyToBitmap(image);
                                // mostrarImagen posts to the UI thread itself and also re-enables
                                // the capture button.
                                mostrarImagen(_activity, _bitmapImage, cameraActivityBinding.imvPreview);

                                // Swaps the live camera layout for the review panel showing the
                                // still.
                                _activity.runOnUiThread(() -> {
                                    cameraActivityBinding.camaraLayout.setVisibility(View.GONE);
                                    cameraActivityBinding.rlImagenPrevia.setVisibility(View.VISIBLE);
                                    cameraActivityBinding.imvPreview.setVisibility(View.VISIBLE);
                                    cameraActivityBinding.vvPreview.setVisibility(View.GONE);
                                });

                                _activity.runOnUiThread(() -> {

                                    // The Handler is created inside the UI-thread runnable, so it
                                    // posts to the main thread. A helper thread waits 250 ms, then
                                    // the file is written on the main thread after the review
                                    // panel is shown.
                                    Handler handler = new Handler();
                                    new Thread(new Runnable() {
                                        public void run() {
                                            try {
                                                Thread.sleep(250);
                                            } catch (InterruptedException e) {
                                            }

                                            handler.post(new Runnable() {
                                                public void run() {
                                                    _imagePath = saveTOInternamMemory(_activity, _bitmapImage);

                                                    Log.d(TAG, "IMAGEN GUARDADA EN: " + _imagePath);

                                                    // The next button appears only after the save
                                                    // attempt, and the ImageProxy stays open until then.
                                                    cameraActivityBinding.imvSiguiente.setVisibility(View.VISIBLE);
                                                    image.close();
                                                }
                                            });

                                        }
                                    }).start();
                                });
                            }

                            @Override
                            public void onError(@NonNull ImageCaptureException exception) {
                                exception.printStackTrace();
                                _activity.runOnUiThread(() -> cameraActivityBinding.btnCapturar.setEnabled(true));
                                Toast.makeText(_activity, exception.getMessage(), Toast.LENGTH_SHORT).show();
                                Log.d("ONERROR", "onCaptureSuccess: " + exception.getMessage());
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(_activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.d("EXCEPCION", "try catch: " + e.getMessage());
                        _activity.runOnUiThread(() -> cameraActivityBinding.btnCapturar.setEnabled(true));
                    }
                }

            } else {
                // Storage permission missing: no capture is attempted and the button is
                // re-enabled.
                _activity.runOnUiThread(() -> cameraActivityBinding.btnCapturar.setEnabled(true));
            }
        }

    }

    /**
     * Runs on the UI thread, re-enables capture and lets Glide put the bitmap into imageView; the
     * setResource override only calls super.
     */
    public void mostrarImagen(final Activity activity, final Bitmap value, final ImageView imageView) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _activity.runOnUiThread(() -> cameraActivityBinding.btnCapturar.setEnabled(true));

                Glide.with(activity).asBitmap().load(value).into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        super.setResource(resource);
                    }
                });
            }
        });
    }

    /**
     * Rotates about the origin and lets createBitmap filter the result. Width and height swap at
     * 90 degrees, so 4032x3024 becomes 3024x4032.
     */
    public static Bitmap rotate(Bitmap bitmap, int degree) {

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix mtx = new Matrix();
        mtx.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
    }

    /**
     * Reads the whole first plane, the encoded image ImageCapture delivers to this callback, and
     * decodes it with BitmapFactory. The buffer is rewound so the copy starts at byte 0 whatever
     * its position.
     */
    public Bitmap imageProxyToBitmap(ImageProxy image) {
        ImageProxy.PlaneProxy planeProxy = image.getPlanes()[0];
        ByteBuffer buffer = planeProxy.getBuffer();
        byte[] bytes = new byte[buffer.capacity()];
        buffer.rewind();
        buffer.get(bytes);
        byte[] clonedBytes = bytes.clone();

        Bitmap bitmap = BitmapFactory.decodeByteArray(clonedBytes, 0, clonedBytes.length);

        // Landscape captures are turned to portrait
        if (bitmap.getWidth() > bitmap.getHeight()) {

            bitmap = rotate(bitmap, 90);
        }
        return bitmap;
    }

    /**
     * Writes the bitmap as JPEG at quality 81 to a new file. Write errors are logged and an empty
     * string is returned; otherwise the file's absolute path is returned.
     */
    public String saveTOInternamMemory(Activity activity, Bitmap _bitmapImage) {
        // Each call builds a new file in the images folder under the public Pictures directory.
        File _path = getInternalStorageDir(DIRECTORIO_IMAGENES, FORMATO_IMAGEN, Environment.DIRECTORY_PICTURES);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(_path);
            _bitmapImage.compress(Bitmap.CompressFormat.JPEG, 81, fos);
        } catch (Exception e) {
            Log.d(TAG, "bit exception: " + e.getMessage());
            e.printStackTrace();
            return "";
        } finally {
            // Runs on both paths, so the stream is closed before the empty string is returned on
            // error.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.d(TAG, "io exce: " + e.getMessage());
            }
        }
        return _path.getAbsolutePath();
    }

    /**
     * Builds a path only and creates no file; the name is the current time in milliseconds plus
     * the extension, so two calls in the same millisecond yield the same file.
     */
    public File getInternalStorageDir(String folder, String extension, String directory) {
        //GENERAMOS EL NOMBRE DE LA IMAGEN CON LA MARCA DE TIEMPO ACTUAL EN MILISEGUNDOS
        String nombre = String.valueOf(new Date().getTime());

        // The folder string is appended to the Pictures path, giving Pictures/images.
        File extDir = new File(Environment.getExternalStoragePublicDirectory(directory) + folder);

        if (!extDir.exists()) {
            // mkdir creates only the last level and its result is ignored; if it fails, opening
            // the stream in saveTOInternamMemory throws and an empty path is returned.
            extDir.mkdir();
        }

        return new File(extDir, nombre + extension);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (_cameraExecutor != null) {
            // Already queued tasks still run; any later takePicture on this executor is rejected.
            _cameraExecutor.shutdown();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog window to fill the screen, which must happen after the window is
        // shown in onStart.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back dismisses the dialog and is consumed on every back event, whether key down or key
        // up.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    getDialog().dismiss();

                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    }

                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);

        final Activity activity = getActivity();
        // Forwards the dismissal to the host activity when it listens for dialog dismissals.
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }

    }

    @Override
    public void aceptarFotografia(View _view) {

        if (!TextUtils.isEmpty(_imagePath)) {
            // Origins 1, 4, 5 and 6 return only the path and origin to the activity, and
            // POPUP_CONDICIONES also passes the conditions model. POPUP_CONDICIONES_VALOR,
            // POPUP_EVIDENCIAS_DIAGNOSTICO and 8 go to the parent fragment instead. Any other
            // origin just closes the dialog.
            if (_origen == 1 || _origen == 6) {
                _camaraResultadoToActivity.regresarDataCamara(_imagePath, _origen);
            }

            if (_origen == 5) {
                _camaraResultadoToActivity.regresarDataCamara(_imagePath, _origen);
            }

            if (_origen == 4) {
                _camaraResultadoToActivity.regresarDataCamara(_imagePath, _origen);
            }

            if (_origen == Constantes.POPUP_CONDICIONES) {
                _camaraResultadoToActivity.regresarDataCamaraCondiciones(_imagePath, _origen, _condicionesObj);
            }

            if (_origen == Constantes.POPUP_CONDICIONES_VALOR || _origen == Constantes.POPUP_EVIDENCIAS_DIAGNOSTICO || _origen == 8) {
                if (_condicionesObj != null) {
                    _camaraResultadoToFragment.regresarDataCamaraCondiciones(_imagePath, _origen, _condicionesObj);
                } else {
                    _camaraResultadoToFragment.regresarDataCamaraCondiciones(_imagePath, _origen, null);
                }
            }

            getDialog().dismiss();
        }
    }

    @Override
    public void cambiarCamara(View _view) {
        // Toggles between front and back lenses. _lensFacing is updated even if binding the new
        // lens fails and is logged, so the next toggle goes back.
        _cameraProvider.unbindAll();
        if (_lensFacing == CameraSelector.LENS_FACING_FRONT) {
            inicializarVistaPrevia(_cameraProvider, CameraSelector.LENS_FACING_BACK);
            _lensFacing = CameraSelector.LENS_FACING_BACK;
        } else {
            inicializarVistaPrevia(_cameraProvider, CameraSelector.LENS_FACING_FRONT);
            _lensFacing = CameraSelector.LENS_FACING_FRONT;
        }
    }

    @Override
    public void cerrarCamara(View _view) {

        // Returns from the review panel to the live camera and drops the path, so a discarded
        // photo cannot be accepted.
        _activity.runOnUiThread(() -> {
            _imagePath = "";
            cameraActivityBinding.camaraLayout.setVisibility(View.VISIBLE);
            cameraActivityBinding.rlImagenPrevia.setVisibility(View.GONE);
        });

        // Always rebinds the back lens, whatever lens was active before the capture.
        _cameraProvider.unbindAll();
        inicializarVistaPrevia(_cameraProvider, CameraSelector.LENS_FACING_BACK);
        _lensFacing = CameraSelector.LENS_FACING_BACK;
    }

    @Override
    public void apagarPrenderFlash(View _view, ImageView _imageView) {
        try {

            // _isFlashOn and the icon's enabled state track the torch together. If _camera is
            // still null, the exception is logged and both stay unchanged.
            if (_isFlashOn) {

                _camera.getCameraControl().enableTorch(false);
                _isFlashOn = false;
                _imageView.setEnabled(false);
            } else {
                _camera.getCameraControl().enableTorch(true);
                _isFlashOn = true;
                _imageView.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "Error en apagarPrenderFlash" + e.getMessage());
        }
    }
}
