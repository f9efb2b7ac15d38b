/*
 * Supplies the pages of a tabbed pager of user quotations: position 0 builds an
 * accepted-quotations fragment and position 1 a rejected one, each created new when the pager asks
 * for it. The number of pages comes from the constructor argument.
 */
package app.telrenia.wats.watsapp.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.telrenia.wats.watsapp.fragments.CotizacionesAceptadasFragment;
import app.telrenia.wats.watsapp.fragments.CotizacionesRechazadasFragment;

//***************ADAPTER PARA CARGAR EL FRAGMENT CON LA LISTA DE LAS COTIZACIONES HECHAS DEL USUARIO
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private static final int IDENTIFICADOR_COTIZACIONES_ACEPTADAS = 0;
    private static final int IDENTIFICADOR_COTIZACIONES_RECHAZADAS = 1;

    int _totaltabs;

    /**
     * The tab count is stored as given; getItem only builds pages for 0 and 1.
     */
    public ViewPagerAdapter(FragmentManager _fm, int _totaltabs) {
        super(_fm);
        this._totaltabs = _totaltabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){

            case IDENTIFICADOR_COTIZACIONES_ACEPTADAS:
                return new CotizacionesAceptadasFragment();
            case IDENTIFICADOR_COTIZACIONES_RECHAZADAS:
                return new CotizacionesRechazadasFragment();
        }
        // Any position other than 0 or 1 returns null.
        return null;
    }

    @Override
    public int getCount() {
        return _totaltabs;
    }
}
