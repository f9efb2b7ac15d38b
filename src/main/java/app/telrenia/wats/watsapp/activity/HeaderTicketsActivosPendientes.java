/*
 * Shows the technician's jobs as two swipeable tabs, active and pending, using
 * ListadoTicketsActivosPendientesAdapter on a ViewPager, with a back arrow in the toolbar. On each
 * resume it registers itself with App as the current context, activity and fragment manager.
 */
package app.telrenia.wats.watsapp.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.ListadoTicketsActivosPendientesAdapter;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

/**
 * "Mis trabajos": pestañas de tickets activos y pendientes del tecnico (TicketsActivosFragment y
 * TicketsPendientesFragment por ListadoTicketsActivosPendientesAdapter). La abren la tarjeta del
 * Dashboard, SolicitarAsistenciaActivity y PopupRechazarTicket.
 */
public class HeaderTicketsActivosPendientes extends AppCompatActivity {

    @BindView(R.id.tbmain) Toolbar _tbMain;
    @BindView(R.id.tltickets) TabLayout _tlTickets;
    @BindView(R.id.vptickets) ViewPager _vpTickets;

    /**
     * Page count given to the adapter. The two getTabAt calls below assume it is 2, so change them
     * together with this value.
     */
    private static final int TOTAL_TABS = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_header_tickets_activos_pendientes);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_status_bar));
        }

        new UtilsMaster().setupToolbar(this, _tbMain);
        // Here the toolbar's navigation is a back arrow instead of a drawer toggle, and tapping it
        // acts like the system back key.
        _tbMain.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        _tbMain.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        _vpTickets.setAdapter(new ListadoTicketsActivosPendientesAdapter(getSupportFragmentManager(), TOTAL_TABS));
        // setupWithViewPager creates one tab per adapter page, so it must run before getTabAt. The
        // texts set afterwards replace the tab titles.
        _tlTickets.setupWithViewPager(_vpTickets);
        _tlTickets.getTabAt(0).setText(R.string.tickets_activos);
        _tlTickets.getTabAt(1).setText(R.string.tickets_pendientes);
    }

    @Override
    protected void onResume() {
        // Unlike the dashboard and inbox, this screen passes no badge view to App.
        super.onResume();
        //REGISTRO PARA LAS NOTIFICACIONES DEL SOCKET
        ((App) getApplication()).set_Context(this);
        ((App) getApplication()).set_activity(this);
        ((App) getApplication()).set_managerDialog(getSupportFragmentManager());
    }
}
