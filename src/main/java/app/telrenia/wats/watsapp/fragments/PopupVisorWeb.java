/*
 * Shows a web page or document in a full-screen dialog and, when downloading is enabled, saves the
 * file through the system DownloadManager. newInstance packs the URL, a download flag and a folio
 * into the arguments. onCreate unpacks them, and onViewCreated sets up the window, loads either
 * the raw URL or a Google Docs viewer URL that wraps it, and wires the buttons. The action button
 * enqueues a download, and its id in _downloadId is shared by the broadcast receiver,
 * obtenerEstatusDescarga and cancelarDescarga. The close button and Back call cancelarDescarga, as
 * does dismissal when the host activity listens for it, and the receiver registered in
 * onViewCreated is unregistered in onDestroyView.
 */
package app.telrenia.wats.watsapp.fragments;

import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;

public class PopupVisorWeb extends DialogFragment {

    @BindView(R.id.pivcerrar)
    ProportionalImageView _pivCerrar;
    @BindView(R.id.pbnavegador)
    ProgressBar _pbNavegador;
    @BindView(R.id.wvnavegador)
    WebView _wvNavegador;
    @BindView(R.id.fabaccion)
    FloatingActionButton _fabAccion;
    @BindView(R.id.flcontainer)
    FrameLayout _flContainer;

    /**
     * The action button replaces this with a newly shown ProgressDialog. The web clients keep the
     * first instance, while the receiver reads whichever instance is current when the broadcast
     * arrives.
     */
    private ProgressDialog _dialog;
    private Context _ctx;
    /**
     * _url starts as the file address and, when downloading is enabled, is rewritten to the viewer
     * address. _urlArchivo keeps the original.
     */
    private String _url, _urlArchivo, _folioInterno;
    private Boolean _descargarFiles;
    /**
     * Prefix for the embedded Google Docs viewer; the encoded file URL is appended after url=.
     */
    private String _urlPDF = "http://docs.google.com/gview?embedded=true&url=";
    /**
     * Id returned by enqueue; it stays 0 until the action button is first pressed.
     */
    private long _downloadId;

    File sdCard = Environment.getExternalStorageDirectory();
    File dir = new File(sdCard.getAbsolutePath() + "/descargasJELP");

    /* Parte del fragmento que permite mostrar una vista web para el archivo */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private View mCustomView;
    private FrameLayout customViewContainer;
    private UtilsMaster.myWebChromeClient mWebChromeClient;
    private UtilsMaster.myWebViewClient mWebViewClient;
    private BroadcastReceiver downloadReceiver;

    /**
     * The values go into the arguments Bundle so they survive recreation. descargarArchivo must be
     * non-null, because onViewCreated unboxes it in an if test and a null would throw
     * NullPointerException.
     */
    public static PopupVisorWeb newInstance(String url, Boolean descargarArchivo, String folioInterno){
        PopupVisorWeb popupVisorWeb = new PopupVisorWeb();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putSerializable("descargarArchivo", descargarArchivo);
        args.putString("folioInterno", folioInterno);
        popupVisorWeb.setArguments(args);
        return popupVisorWeb;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            _url = getArguments().getString("url");
            _descargarFiles = (Boolean) getArguments().getSerializable("descargarArchivo");
            _folioInterno = getArguments().getString("folioInterno");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content view is set, which
        // DialogFragment does after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_visorweb, container, false);
        // Fills the @BindView fields through PopupVisorWeb_ViewBinding, so the views can be used
        // from here on.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Back presses run cancelarDescarga in place of the Dialog's default handling, so Back
        // alone does not close the window.
        return new Dialog(getActivity(), getTheme()){
            @Override
            public void onBackPressed() {
                cancelarDescarga();
            }
        };
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _ctx = view.getContext();

        // Built here but not shown; it is handed to both web clients below.
        _dialog = new ProgressDialog(getActivity());
        _dialog.setMessage("Espere un momento.....");

        if (!dir.exists()){
            dir.mkdir();
        }

        mWebViewClient = new UtilsMaster.myWebViewClient(_dialog);
        mWebChromeClient = new UtilsMaster.myWebChromeClient(mCustomView, _wvNavegador, _flContainer, customViewCallback, _pbNavegador, _dialog);

        UtilsMaster.configuracionNavegador(_wvNavegador, mWebChromeClient, mWebViewClient);

        // The light status bar flag and setStatusBarColor need API 23. The translucent flag is
        // cleared and the bar-background flag added so the chosen color is drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }

        // Locks the host activity to portrait; nothing in this class restores the earlier
        // orientation.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Clearing FLAG_NOT_TOUCH_MODAL keeps touches outside the dialog from reaching windows
        // behind it.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // Saved before the rewrite below, so the download, the cookie lookup and the log use the
        // real file address.
        _urlArchivo = _url;

        if (_descargarFiles) {
            _fabAccion.setVisibility(View.VISIBLE);
            _url = _urlPDF + Uri.encode(_url, ":/");
        }

        Log.i("URL_ARCHIVO", _urlArchivo);

        // On recreation, the WebView state saved in onSaveInstanceState is restored without
        // reloading. The connection check runs only on a fresh start, and when offline the page is
        // not loaded.
        if (savedInstanceState != null){
            _wvNavegador.restoreState(savedInstanceState);
        } else {
            if (UtilsMaster.detectarConexion(_ctx))
                _wvNavegador.loadUrl(_url);
            else
                new UtilsMaster().enviarMensajeUsuario(_ctx, getString(R.string.sin_conexion), getActivity());
        }

        /* Receptor que avisa al usuario cuando la descarga termina o falla */
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

        // DOWNLOAD_COMPLETE is broadcast for any download, so the id is compared with _downloadId;
        // a missing extra reads as -1. States other than failed or successful leave the progress
        // dialog open.
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (referenceId == _downloadId) {
                    if (obtenerEstatusDescarga() == DownloadManager.STATUS_FAILED) {
                        _dialog.dismiss();
                        new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.fallo_descarga), getActivity());
                    } else if (obtenerEstatusDescarga() == DownloadManager.STATUS_SUCCESSFUL) {
                        _dialog.dismiss();
                        new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.descarga_completa), getActivity());
                    }
                }
            }
        };

        // Registered on the activity, and paired with the unregister call in onDestroyView.
        getActivity().registerReceiver(downloadReceiver, filter);

        // Cancels an unfinished download and then dismisses, which in turn reaches onDismiss.
        _pivCerrar.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                cancelarDescarga();
                getDialog().dismiss();
            }
        });

        _fabAccion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows an indeterminate, cancelable progress dialog and stores it in _dialog,
                // where the receiver finds it to dismiss.
                _dialog = ProgressDialog.show(_ctx, "", "Espere un momento.....", true, true);
                descargarArchivo();
            }
        });
    }

    /* Funcion que permite obtener el estatus de la descarga, si es o no exitosa */
    private int obtenerEstatusDescarga(){
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(_downloadId);
        Cursor cursor = ((DownloadManager) _ctx.getSystemService(Context.DOWNLOAD_SERVICE)).query(query);

        // Returns 1000 when the cursor is null or has no row, for example after remove(). That
        // value matches neither STATUS_FAILED nor STATUS_SUCCESSFUL, so the receiver ignores it
        // and cancelarDescarga treats the download as unfinished.
        int estatus = 1000;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                estatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
            cursor.close();
        }
        return estatus;
    }

    /* Funcion que permite descargar un archivo al dispositivo en un directorio especifico */
    private void descargarArchivo(){
        // Targets the original file URL, not the viewer URL shown in the WebView.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(_urlArchivo));
        String nombreArchivo = URLUtil.guessFileName(_urlArchivo, null, null);
        request.setTitle(nombreArchivo);
        request.setDescription("Descargando...");
        // Sends the WebView's cookies for that URL, so the download runs under the same session as
        // the page.
        String cookie = CookieManager.getInstance().getCookie(_urlArchivo);
        request.addRequestHeader("cookie", cookie);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, nombreArchivo);
        // The returned id is what the receiver and cancelarDescarga compare and query.
        _downloadId = ((DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    /* Funcion que permite cancelar una descarga si esta sigue activa */
    private void cancelarDescarga(){
        // remove() also deletes a finished download's file, so only an unfinished one is cancelled
        if (obtenerEstatusDescarga() != DownloadManager.STATUS_SUCCESSFUL)
            ((DownloadManager) _ctx.getSystemService(Context.DOWNLOAD_SERVICE)).remove(_downloadId);
    }

    /* Metodo get que permite obtener el estatus del control de video, si se esta utilizando o no */
    public boolean inCustomView(){
        return (mCustomView != null);
    }

    /* Metodo que permite realizar el cierre del control de video dentro de la vista web */
    public void hideCustomView(){
        // Delegates to the chrome client, which was given the container and callback when it was
        // built.
        mWebChromeClient.onHideCustomView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart, when the dialog window is being shown; MATCH_PARENT in both directions
        // makes it fill the screen.
        int with = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setLayout(with, height);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (inCustomView()){
            hideCustomView();
        }
    }

    @Override
    public void onDestroyView() {
        // The null check and the reset make a second call here do nothing.
        if (downloadReceiver != null) {
            getActivity().unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with restoreState in onViewCreated, so the loaded page survives recreation.
        _wvNavegador.saveState(outState);
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        final FragmentActivity activity = getActivity();
        // The download is cancelled and the dismissal forwarded only when the host activity
        // implements OnDismissListener.
        if (activity instanceof DialogInterface.OnDismissListener) {
            cancelarDescarga();
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }
}
