/*
 * Shows a screen with a navigation drawer menu and a list of training events. onCreate inflates
 * the layout, binds views through ButterKnife, clears the shared static lists, sets up both
 * RecyclerViews, fills the drawer menu through crearMenu, links the toolbar toggle to the drawer,
 * then appends four fixed event rows and attaches their adapter. onDestroy drops the static
 * adapter references, while the lists keep their rows until the next onCreate clears them.
 */
package app.telrenia.wats.watsapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.CapacitacionesEventosAdapter;
import app.telrenia.wats.watsapp.adapters.NavigationOpcionesAdapter;
import app.telrenia.wats.watsapp.models.CapacitacionesEventosModel;
import app.telrenia.wats.watsapp.models.NavigationOpcionesModel;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

public class CapacitacionesEventosActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    /**
     * Filled by ButterKnife.bind in onCreate; they are null before that call.
     */
    @BindView(R.id.rvcapacitaciones) RecyclerView _rvCapacitaciones;
    @BindView(R.id.tvnombretecnico) TextView _tvNombreTecnico;
    @BindView(R.id.rvnavigationmenu) RecyclerView _rvNavigationMenu;
    @BindView(R.id.dlprincipal)     DrawerLayout _dlPrincipal;
    @BindView(R.id.navigation_view) NavigationView _navigationView;
    @BindView(R.id.tbmain)          Toolbar _tbMain;

    /**
     * Created in onCreate after the toolbar is set up, since it needs both the drawer and the
     * toolbar.
     */
    ActionBarDrawerToggle _abToggle;

    Context _ctx;

    /**
     * These lists and adapters are static, so all instances of this activity share them and they
     * outlive any single one. onCreate empties them, then it and crearMenu append the rows.
     */
    private static ArrayList<NavigationOpcionesModel> _navigationModel = new ArrayList<>();
    private static NavigationOpcionesAdapter _navigationOpcionesAdapter;

    private static ArrayList<CapacitacionesEventosModel> _capacitacionesEventosModel = new ArrayList<>();
    private static CapacitacionesEventosAdapter _capacitacionesEventosAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capacitaciones_eventos);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        _ctx = CapacitacionesEventosActivity.this;
        // The lists are static: empty them so a new visit does not repeat the rows
        _capacitacionesEventosModel.clear();
        _navigationModel.clear();

        new UtilsMaster().setupRecycler(_rvCapacitaciones,1,_ctx); // Se hace un setup

        new UtilsMaster().setupRecycler(_rvNavigationMenu,1,_ctx);
        // Shows the value stored under the preference key "user_name".
        _tvNombreTecnico.setText(new PreferenciasUsuario(this).obtenerReferencia("user_name"));

        // Runs after the clear above, so the menu holds exactly the eight rows added in crearMenu.
        crearMenu(_rvNavigationMenu,_ctx);
            // The listener is set only when the navigation view was bound.
            if (_navigationView != null) {
                _navigationView.setNavigationItemSelectedListener(this);
            }
            UtilsMaster.setupToolbar(CapacitacionesEventosActivity.this, _tbMain);
            _abToggle = new ActionBarDrawerToggle(this, _dlPrincipal, _tbMain, R.string.drawer_open, R.string.drawer_close);

            // Registers the toggle so drawer open and close events update it; syncState then
            // matches its icon to the drawer's current state.
            _dlPrincipal.setDrawerListener(_abToggle);
            _abToggle.syncState();

            // Four fixed rows, identical except for the last flag: true, false, false, true.
            _capacitacionesEventosModel.add(new CapacitacionesEventosModel("MARTES 30 DE ABRIL","CERTIFICACI\u00d3N BOSCH","Santa Fe","1","2:30pm", true));
            _capacitacionesEventosModel.add(new CapacitacionesEventosModel("MARTES 30 DE ABRIL","CERTIFICACI\u00d3N BOSCH","Santa Fe","1","2:30pm", false));
            _capacitacionesEventosModel.add(new CapacitacionesEventosModel("MARTES 30 DE ABRIL","CERTIFICACI\u00d3N BOSCH","Santa Fe","1","2:30pm", false));
            _capacitacionesEventosModel.add(new CapacitacionesEventosModel("MARTES 30 DE ABRIL","CERTIFICACI\u00d3N BOSCH","Santa Fe","1","2:30pm", true));

            // The adapter gets the application context, unlike the menu adapter, which gets the
            // activity context.
            _rvCapacitaciones.setAdapter(_capacitacionesEventosAdapter = new CapacitacionesEventosAdapter(getApplicationContext(),_capacitacionesEventosModel));
    }
    /**
     * Appends eight rows to the static menu list and attaches a new adapter; only the last row is
     * built with false. Calling it without clearing the list first would repeat the rows.
     */
    private void crearMenu(RecyclerView rvNavigationMenu, Context ctx)
    {
        _navigationModel.add(new NavigationOpcionesModel(R.mipmap.ic_cuenta,"mi cuenta","Ver y modificar tus datos de usuario",true));
        _navigationModel.add(new NavigationOpcionesModel(R.mipmap.ic_pagos,"mis pagos","Ver tu cuenta de créditos y pago",true));
        _navigationModel.add(new NavigationOpcionesModel(R.mipmap.ic_mensajes,"mis mensajes","Comunicate con tus clientes",true));
        _navigationModel.add(new NavigationOpcionesModel(R.mipmap.ic_calendario,"mi calendario","Tu agenda de trabajos y eventos",true));
        _navigationModel.add(new NavigationOpcionesModel(R.mipmap.ic_eventos,"eventos y promociones","Capacitaciones, descuentos y más",true));
        _navigationModel.add(new NavigationOpcionesModel(R.mipmap.ic_llamar,"01800","Llamanos para asistencia",true));
        _navigationModel.add(new NavigationOpcionesModel(R.mipmap.ic_whatsapp,"whatsapp","Contáctanos por WhatsApp",true));
        _navigationModel.add(new NavigationOpcionesModel(R.mipmap.ic_cerrarsesion,"cerrar sesión","Logout",false));

        rvNavigationMenu.setAdapter(_navigationOpcionesAdapter = new NavigationOpcionesAdapter(ctx,_navigationModel));
    }
    @Override
    protected void onDestroy() {
        // Only the adapters are released; the static lists keep their rows until the next onCreate
        // clears them.
        _navigationOpcionesAdapter = null;
        _capacitacionesEventosAdapter = null;
        super.onDestroy();
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Returning false tells NavigationView not to show the tapped item as selected, and
        // nothing else is done with it.
        return false;
    }
}
