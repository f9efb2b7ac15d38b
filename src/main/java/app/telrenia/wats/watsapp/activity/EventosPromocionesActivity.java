/*
 * Sets up a screen with a toolbar, a navigation drawer and two horizontal carousels, one of
 * training courses and one of promotions. Each carousel is filled from three fixed entries in
 * onCreate. Views are bound from the layout right after it is set, the drawer toggle is wired to
 * the toolbar, and the vertical lists get one-column grid managers. Drawer menu selections are
 * received but not acted on.
 */
package app.telrenia.wats.watsapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.CursoCapacitacionesAdapter;
import app.telrenia.wats.watsapp.adapters.MenuopcionesAdapter;
import app.telrenia.wats.watsapp.adapters.PromocionesAdapter;
import app.telrenia.wats.watsapp.adapters.ServicioActivoAdapter;
import app.telrenia.wats.watsapp.models.CursosCapacitacionesModel;
import app.telrenia.wats.watsapp.models.MenuOpcionesModel;
import app.telrenia.wats.watsapp.models.PromocionesModel;
import app.telrenia.wats.watsapp.models.ServicioActivoModel;
import app.telrenia.wats.watsapp.utils.CenterZoomLayoutManager;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

public class EventosPromocionesActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {



    /**
     * Set to the activity in onCreate before any setup helper runs. setupRecycler and
     * setupRecyclerCarrusel both build their layout managers with it.
     */
    Context _ctx;

    @BindView(R.id.rvlistado)
    RecyclerView _rvListado;
    ServicioActivoAdapter _servicioActivoAdapter;
    @BindView(R.id.navigation_view)
    NavigationView _navigationView;
    @BindView(R.id.dlprincipal)
    DrawerLayout _dlPrincipal;
    ActionBarDrawerToggle _abToggle;
    @BindView(R.id.rvnavigationmenu)
    RecyclerView _rvNavigationMenu;
    private MenuopcionesAdapter _menuOpcionesAdapter;

    @BindView(R.id.tbmain)
    Toolbar _tbMain;

    FragmentManager _managerdialog;

    @BindView(R.id.rvcursoscapacitaciones)
    RecyclerView _rvCursosCapacitaciones;
    CursoCapacitacionesAdapter _cursoCapacitacionesAdapter;

    @BindView(R.id.rvpromociones)
    RecyclerView _rvPromociones;
    PromocionesAdapter _promocionesAdapter;

    private ArrayList<MenuOpcionesModel> _evidenciaModel = new ArrayList<>();
    private ArrayList<ServicioActivoModel> _servicioActivoModel = new ArrayList<>();

    /**
     * Source lists for the two carousel adapters. Entries are added in onCreate before the
     * adapters are created.
     */
    private ArrayList<CursosCapacitacionesModel> _modeloCursosCapacitacion = new ArrayList<>();
    private ArrayList<PromocionesModel> _modeloPromociones = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventos_promociones);
        // Must follow setContentView, because binding searches the inflated layout. Every
        // @BindView field is required, so a missing id throws here.
        butterknife.ButterKnife.bind(this);
        // Assigned before the setup helpers below, which read _ctx. Moving it later would pass
        // null to their layout managers.
        _ctx=this;
        // Makes the activity handle its own drawer item selections through
        // onNavigationItemSelected.
        if(_navigationView!=null){

            _navigationView.setNavigationItemSelectedListener(this);
        }




        new UtilsMaster();

        //Activar Toolbar
        UtilsMaster.setupToolbar(this, _tbMain );

        //Drawer
        this._abToggle = new ActionBarDrawerToggle(this,_dlPrincipal,_tbMain, R.string.drawer_open, R.string.drawer_close);
        // Registering the toggle as the drawer listener makes the toolbar icon follow the drawer
        // as it opens and closes. syncState then matches the icon to the drawer's current state.
        _dlPrincipal.setDrawerListener(this._abToggle);
        this._abToggle.syncState();

        // A span of 1 gives a single-column grid, which lays items out like a vertical list.
        setupRecycler(_rvNavigationMenu, 1);
        setupRecycler(_rvListado, 1);

        // The two carousels scroll horizontally through CenterZoomLayoutManager instead of using a
        // grid.
        setupRecyclerCarrusel(_rvCursosCapacitaciones);
        setupRecyclerCarrusel(_rvPromociones);

        // Three entries share the same texts, date, time and place, and differ only in id and
        // image file name.
        _modeloCursosCapacitacion.add(new CursosCapacitacionesModel("1","CAPACITACI\u00d3N GRATUITA","COMO REPARAR TODO CON CINTA SCOTCH","3 de Marzo 2019","7:00 - 10:00 pm","CINTERMEX Sala 1","cinta_scotch.png"));
        _modeloCursosCapacitacion.add(new CursosCapacitacionesModel("2","CAPACITACI\u00d3N GRATUITA","COMO REPARAR TODO CON CINTA SCOTCH","3 de Marzo 2019","7:00 - 10:00 pm","CINTERMEX Sala 1","bosch.png"));
        _modeloCursosCapacitacion.add(new CursosCapacitacionesModel("3","CAPACITACI\u00d3N GRATUITA","COMO REPARAR TODO CON CINTA SCOTCH","3 de Marzo 2019","7:00 - 10:00 pm","CINTERMEX Sala 1","whirlpool.png"));

        // Each promotion entry passes an empty second argument and differs only in id and image
        // file name.
        _modeloPromociones.add(new PromocionesModel("1","","CONVIERTETE EN UN PINTOR capacitado por","comex.png"));
        _modeloPromociones.add(new PromocionesModel("2","","CONVIERTETE EN UN PINTOR capacitado por","comex1.png"));
        _modeloPromociones.add(new PromocionesModel("3","","CONVIERTETE EN UN PINTOR capacitado por","comex2.png"));

        // Adapters receive the application context rather than the activity. They are attached
        // after their lists are filled, so the first layout already has all three items.
        _cursoCapacitacionesAdapter=new CursoCapacitacionesAdapter(getApplicationContext(),_modeloCursosCapacitacion);
        _rvCursosCapacitaciones.setAdapter(_cursoCapacitacionesAdapter);

        _promocionesAdapter = new PromocionesAdapter(getApplicationContext(),_modeloPromociones);
        _rvPromociones.setAdapter(_promocionesAdapter);
    }

    /**
     * Gives the list a grid whose column count is _span (1 for both calls in onCreate). It needs
     * _ctx to be set first. setHasFixedSize tells RecyclerView that adapter changes do not alter
     * the list's own size, so it can skip re-measuring.
     */
    private void setupRecycler(RecyclerView _rv, int _span) {
        _rv.setLayoutManager(new GridLayoutManager( _ctx , _span ));
        _rv.setHasFixedSize(true);
    }

    /**
     * Horizontal, non-reversed layout. The final false keeps the first item at the start edge.
     */
    public void setupRecyclerCarrusel(RecyclerView _listado) {
        _listado.setLayoutManager(new app.telrenia.wats.watsapp.utils.CenterZoomLayoutManager(_ctx, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Returning false means the tapped item is not shown as selected and no action is taken.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return false;
    }
}
