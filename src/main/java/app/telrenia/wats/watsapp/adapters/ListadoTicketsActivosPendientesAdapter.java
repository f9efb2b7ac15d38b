package app.telrenia.wats.watsapp.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.telrenia.wats.watsapp.fragments.TicketsActivosFragment;
import app.telrenia.wats.watsapp.fragments.TicketsPendientesFragment;

/*
==============================================================================================================
File        : ListadoTicketsActivosPendientesAdapter.java
Objective   : Clase que define el adaptador para asignar valores a los atributos en el 
			  fragmento definido.  
Parameters  : 
		    - FragmentManager _fm 				: Referencia de las vistas externas definidas.
   		    - int _totaltabs 					: Cantidad total de fragmentos a mostrar.
   Returns     : 
              Fragment 							: Listado de tickets activos.
    	      Fragment 							: Listado de tickets pendientes.
==============================================================================================================
*/      
public class ListadoTicketsActivosPendientesAdapter extends FragmentStatePagerAdapter {

    /**
     * The page count given to the ViewPager. Only positions 0 and 1 build a fragment, so any value
     * above 2 makes getItem return null for the extra pages.
     */
    private int _totaltabs;

    /**
     * These constants are the page positions: active tickets first, pending tickets second.
     */
    private static final int IDENTIFICADOR_TICKETS_ACTIVOS      = 0;
    private static final int IDENTIFICADOR_TICKETS_PENDIENTES   = 1;

    public ListadoTicketsActivosPendientesAdapter(@NonNull FragmentManager _fm, int _totaltabs) {
        super(_fm);
        this._totaltabs = _totaltabs;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call. FragmentStatePagerAdapter calls this only when it
        // does not already hold a fragment for the page.
        Fragment fragment = null;
        switch (position) {
            case IDENTIFICADOR_TICKETS_ACTIVOS:
                fragment = new TicketsActivosFragment();
                break;
            case IDENTIFICADOR_TICKETS_PENDIENTES:
                fragment = new TicketsPendientesFragment();
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return _totaltabs;
    }
}
