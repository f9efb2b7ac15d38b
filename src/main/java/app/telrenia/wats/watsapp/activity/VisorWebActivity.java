package app.telrenia.wats.watsapp.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

public class VisorWebActivity extends AppCompatActivity {
    private Context _ctx;
    Activity _activity;
    @BindView(R.id.pivcerrar)
    ProportionalImageView _pivCerrar;
    @BindView(R.id.pbnavegador)
    ProgressBar _pbNavegador;
    @BindView(R.id.wvnavegador)
    WebView _wvNavegador;
    @BindView(R.id.flcontainer)
    FrameLayout _flContainer;
    String _usuarioMoodle;
    String _passwordMoodle;
    private ProgressDialog _dialog;

    private View mCustomView;
    private UtilsMaster.myWebChromeClient mWebChromeClient;
    private UtilsMaster.myWebViewClient mWebViewClient;
    private FrameLayout customViewContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visor_web);
        _ctx = this;
        _activity = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorAmarillo));
        }

        //dialogo de espera
        _dialog = new ProgressDialog(_ctx);
        _dialog.setMessage("Espere un momento.....");

        ButterKnife.bind(this);

        //configuracion de navegador para la app en general
        mWebViewClient = new UtilsMaster.myWebViewClient(_dialog);
        mWebChromeClient = new UtilsMaster.myWebChromeClient(mCustomView, _wvNavegador, _flContainer, customViewCallback, _pbNavegador,_dialog) {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                mCustomView = view;
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                mCustomView = null;
            }
        };
        UtilsMaster.configuracionNavegador(_wvNavegador,mWebChromeClient,mWebViewClient);

        //obteniendo datos de sesion de usuario
        _usuarioMoodle = new PreferenciasUsuario(VisorWebActivity.this).obtenerReferencia("user_moodle");
        _passwordMoodle = new PreferenciasUsuario(VisorWebActivity.this).obtenerReferencia("password_moodle");

        if (savedInstanceState != null) {
            //Si se esta renovando la sesicon del activity, restablecer caracteristicas anteriores
            _wvNavegador.restoreState(savedInstanceState);
        } else {
            //realizar inicio de sesion desde el inicio
            if (UtilsMaster.detectarConexion(_ctx)) {
                String _url = "https://lms.example/moodle/autologin.php?username=" + Uri.encode(_usuarioMoodle) + "&password=" + Uri.encode(_passwordMoodle);
                _wvNavegador.loadUrl(_url);
            } else {
                //enviar mensaje al usuario de que no tiene conexion a internet
                new UtilsMaster().enviarMensajeUsuario(_ctx, getString(R.string.sin_conexion), _activity);
            }

        }
    }

    //metodo para detectar si exite una vista que ocupe la pantalla completa
    public boolean inCustomView() {
        return (mCustomView != null);
    }

    //metodo para esconder la vista que esta en pantalla completa
    public void hideCustomView() {
        mWebChromeClient.onHideCustomView();
    }

    //interceptar el boton de retroceso
    @Override
    public void onBackPressed() {
        if (mCustomView != null) {
            hideCustomView();
        } else {
            finish();
        }
    }

//inflar menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_visor, menu);
        return true;
    }

    //cuando el activity se inicia
    @Override
    protected void onStart() {
        super.onStart();

    }

    //cuando se regrese el activity de una pausa
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    //cuando el activity se pausa
    @Override
    protected void onPause() {
        super.onPause();
        _wvNavegador.onPause();
    }

    //cuando el activity se reanuda
    @Override
    protected void onResume() {
        super.onResume();
        _wvNavegador.onResume();
    }

    //cuando el activity se destruye
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //cuando el activity se detiene
    @Override
    protected void onStop() {
        super.onStop();
        if (inCustomView()) {
            hideCustomView();
        }
    }

    //si se necesita guardar el estado del activity
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        _wvNavegador.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        _wvNavegador.restoreState(savedInstanceState);
    }


    //asignar funciones a los elementos del menu del toolbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {

            return true;
        }

        if (id == R.id.atras) {
            if (_wvNavegador.canGoBack()) {
                _wvNavegador.goBack();
            }
        }

        if (id == R.id.adelante) {
            if (_wvNavegador.canGoForward()) {
                _wvNavegador.goForward();
            }
        }

        if (id == R.id.actualizar) {
            if (UtilsMaster.detectarConexion(_ctx)) {
                _wvNavegador.reload();
            } else {
                //enviar mensaje al usuario de que no tiene conexion a internet
                new UtilsMaster().enviarMensajeUsuario(_ctx, getString(R.string.sin_conexion), _activity);
            }

        }

        return super.onOptionsItemSelected(item);
    }
}
