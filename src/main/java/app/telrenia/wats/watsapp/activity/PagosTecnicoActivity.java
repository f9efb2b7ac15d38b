/*
 * Shows a technician's payments in two tabs, pending and paid, inside a drawer layout that has a
 * toolbar, a navigation menu and an unread-message counter. onCreate binds the views and connects
 * the drawer toggle. It adds one tab per header, sizes the pager adapter from the tab count, and
 * links the pager and the tabs in both directions. The user's name, email and profile image come
 * from PreferenciasUsuario, and the unread count comes from the local database and is read again
 * in each onResume. The navigation list is a static field that is rebuilt with a new adapter in
 * onRestart. The notification icon opens the inbox and stays disabled until onResume enables it
 * again.
 */
package app.telrenia.wats.watsapp.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.HistorialPagosPaginadorAdapter;
import app.telrenia.wats.watsapp.adapters.NavigationOpcionesAdapter;
import app.telrenia.wats.watsapp.fragments.PagosTecnicoFragment;
import app.telrenia.wats.watsapp.fragments.PagosTecnicoPendientesFragment;
import app.telrenia.wats.watsapp.models.MenuAccionesModel;
import app.telrenia.wats.watsapp.models.NavigationOpcionesModel;
import app.telrenia.wats.watsapp.sqlite.DatabaseFunctionsJelpSaas;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

//region
public class PagosTecnicoActivity extends AppCompatActivity
        implements  PagosTecnicoPendientesFragment.OnFragmentInteractionListener,  PagosTecnicoFragment.OnFragmentInteractionListener, NavigationView.OnNavigationItemSelectedListener {

    //region "Variables"

    //region "Tabs controles"
    @BindView(R.id.tlcontenedor)
    TabLayout _tlContendor;

    @BindView(R.id.vppaginador)
    ViewPager _vpPaginador;

    @BindView(R.id.rvnavigationmenu)
    RecyclerView _rvNavigationMenu;

    @BindView(R.id.imvperfil)
    ImageView _imvPerfil;

    @BindView(R.id.tvnombreusuario)
    TextView _tvNombreUsuario;

    @BindView(R.id.tvemail)
    TextView _tvEmail;

    @BindView(R.id.tbmain)
    Toolbar _tbMain;

    @BindView(R.id.dlprincipal)
    DrawerLayout _dlPrincipal;

    @BindView(R.id.pivicono)
    ProportionalImageView _pivIcono;

    @BindView(R.id.tvnombretecnico)
    TextView _tvNombreTecnico;

    /**
     * Shows the number of unread messages read from the local database.
     */
    @BindView(R.id.tvnotificacion)
    TextView _tvNotificacion;


    //endregion

    ActionBarDrawerToggle _abToggle;

    private NavigationOpcionesAdapter _navigationOpcionesAdapter;
    /**
     * Static, so it is shared by every instance of this activity and outlives any one of them;
     * onCreate and onRestart both replace it with a freshly built menu.
     */
    private static ArrayList<NavigationOpcionesModel> _navigationModel = new ArrayList<NavigationOpcionesModel>();
    /**
     * Context used for the database, Picasso and the adapters; it is null until onCreate sets it.
     */
    private Context _ctx;
    Activity _activity;

    //region "Cabeceras de las pestañas"
    String[] _cabecera = {
            "Pagos pendientes",
            "Pagados",
    };
    //endregion

    //region "Variables globales"
    int _cantidadMensajesNoLeidos = 0;
    //endregion

    //endregion

    //region "Metodos"

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pagos_tecnico);
        ButterKnife.bind(this);

        _ctx = this; //<-- Seteo el valor de la variable contexto desde la misma actividad.
        if (_ctx != null) set_ctx(this); //<-- Seteo el valor del contexto desde el setter.

        //region "Configuración toolbar"
        new UtilsMaster().setupToolbar(this, _tbMain);

        // Links the toolbar's drawer button to the drawer; syncState then makes the indicator
        // match whether the drawer is open or closed.
        _abToggle = new ActionBarDrawerToggle(this, _dlPrincipal, _tbMain, R.string.drawer_open , R.string.drawer_close);
        _dlPrincipal.setDrawerListener(_abToggle);
        _abToggle.syncState();

        getSupportActionBar();
        //endregion

        //region "Configuración del paginador"
        if(_cabecera.length > 0){
            // Tabs are added in the same order as _cabecera, so tab position i matches pager page
            // i.
            for (int i = 0; i < _cabecera.length; i++)
                _tlContendor.addTab(_tlContendor.newTab().setText(_cabecera[i]));
        }

        _tlContendor.setTabGravity(TabLayout.GRAVITY_FILL);
        // The page count comes from the tabs already added, so the tab loop above must run first,
        // or the pager would have no pages.
        final HistorialPagosPaginadorAdapter adaptadorPaginadorHistorialPagos = new HistorialPagosPaginadorAdapter(getSupportFragmentManager(), _tlContendor.getTabCount());

        _vpPaginador.setAdapter(adaptadorPaginadorHistorialPagos);

        // Swiping the pager selects the matching tab, and the listener below moves the pager when
        // a tab is tapped; together they keep the two in step.
        _vpPaginador.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(_tlContendor));

        _tlContendor.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) { _vpPaginador.setCurrentItem(tab.getPosition()); }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });
        //endregion

        //region "Configurar usuario"
        String imagenPerfil = new PreferenciasUsuario(PagosTecnicoActivity.this).obtenerReferencia("user_profile_image_thumb");
        _tvNombreTecnico.setText(new PreferenciasUsuario(PagosTecnicoActivity.this).obtenerReferencia("user_name"));
        _tvNombreUsuario.setText(new PreferenciasUsuario(PagosTecnicoActivity.this).obtenerReferencia("user_name"));
        _tvEmail.setText(new PreferenciasUsuario(PagosTecnicoActivity.this).obtenerReferencia("user_email"));

        // Read once here for the first display; onResume reads it again every time the screen
        // comes back into view.
        _cantidadMensajesNoLeidos = new DatabaseFunctionsJelpSaas(get_ctx()).obtenerCantidadDeMensajesNoLeidos();

        _tvNotificacion.setText(String.valueOf(_cantidadMensajesNoLeidos));


        // Picasso rejects an empty path (a technician without a photo); null loads nothing.
        imagenPerfil = UtilsMaster.isEmptyString(imagenPerfil) ? null : imagenPerfil;
        Picasso.with(get_ctx()).load(imagenPerfil).into(_imvPerfil);
        //endregion

        //region "Navigation"
        new UtilsMaster().setupRecycler(_rvNavigationMenu, 1, get_ctx());

        // crearMenu builds the menu options that the RecyclerView adapter shows in the drawer.
        _navigationModel = MenuAccionesModel.crearMenu();

        _navigationOpcionesAdapter = new NavigationOpcionesAdapter(get_ctx(), _navigationModel);
        _rvNavigationMenu.setAdapter(_navigationOpcionesAdapter);
        //endregion

        //region "Notificaciones - click"
        _pivIcono.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled so that further taps before the inbox opens cannot start it again;
                // onResume enables it when the user returns.
                _pivIcono.setEnabled(false);
                Intent intent_notificaciones = new Intent(view.getContext(), InboxNotificacionesActivity.class);
                // Tells the inbox which screen opened it.
                intent_notificaciones.putExtra("pantallaAnterior", "Dashboard");
                // A scene transition needs an Activity, so this relies on the view's context being
                // this activity.
                view.getContext().startActivity(intent_notificaciones, ActivityOptions.makeSceneTransitionAnimation((Activity) view.getContext()).toBundle());
            }
        });
        //endregion
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first start the unread count is read
        // twice.
        _pivIcono.setEnabled(true);
        _cantidadMensajesNoLeidos = new DatabaseFunctionsJelpSaas(_ctx).obtenerCantidadDeMensajesNoLeidos();
        _tvNotificacion.setText(String.valueOf(_cantidadMensajesNoLeidos));
    }

    @Override
    protected void onRestart() {
        // onRestart runs only when coming back from the stopped state, not on first creation; the
        // menu is rebuilt and gets a new adapter.
        super.onRestart();
        _navigationOpcionesAdapter.notifyDataSetChanged();
        _navigationModel.clear();
        _navigationModel = MenuAccionesModel.crearMenu();

        _navigationOpcionesAdapter = new NavigationOpcionesAdapter(_ctx, _navigationModel);
        _rvNavigationMenu.setAdapter(_navigationOpcionesAdapter);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Returning false marks no drawer item as selected; menu clicks are handled by the
        // RecyclerView adapter instead.
        return false;
    }

    /**
     * Returns the context set in onCreate; it is null before then.
     */
    public Context get_ctx() {
        return _ctx;
    }

    public void set_ctx(Context _ctx) {
        this._ctx = _ctx;
    }
    //endregion

    @Override
    public void onFragmentInteraction(Uri uri) {

    }
}
//endregion
