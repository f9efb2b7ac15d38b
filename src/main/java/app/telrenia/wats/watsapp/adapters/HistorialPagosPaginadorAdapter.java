/*
 * Supplies the pages of the payments pager, with pending payments at position 0 and payment
 * history at position 1. The page count is whatever the constructor receives.
 */
package app.telrenia.wats.watsapp.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.telrenia.wats.watsapp.fragments.PagosTecnicoFragment;
import app.telrenia.wats.watsapp.fragments.PagosTecnicoPendientesFragment;

public class HistorialPagosPaginadorAdapter extends FragmentStatePagerAdapter {

    int _totaltabs;

    public HistorialPagosPaginadorAdapter(FragmentManager _fm, int _totaltabs) {
        super(_fm);
        this._totaltabs = _totaltabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: // PAGOS PENDIENTES
                return new PagosTecnicoPendientesFragment();
            case 1: // HISTORIAL DE PAGOS
                return new PagosTecnicoFragment();
            default:
                // Positions past 1 yield null, so the tab count passed in must not exceed two.
                return null;
        }
    }
    @Override
    public int getCount() {
        return _totaltabs;
    }
}
