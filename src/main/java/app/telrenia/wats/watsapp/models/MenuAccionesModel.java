/*
 * Builds the fixed option lists for the app's two menus from drawable resources and literal
 * labels. Each call returns a new list, so callers may change their copy without affecting later
 * calls.
 */
package app.telrenia.wats.watsapp.models;

import app.telrenia.wats.watsapp.R;

import java.util.ArrayList;

public class MenuAccionesModel {

    /**
     * Int tags that tell the side menu (0) apart from the dashboard menu (1).
     */
    public static final int MENU_LATERAL = 0;
    public static final int MENU_DASHBOARD = 1;


    /**
     * The five entries are added in display order, so the logout entry is at index 4. It is the
     * only entry built with its flag set to false.
     */
    public static ArrayList<NavigationOpcionesModel> crearMenu() {

        ArrayList<NavigationOpcionesModel> listaMenu = new ArrayList<>();

        listaMenu.add(new NavigationOpcionesModel(R.drawable.ic_mi_cuenta, "registro", "Continua con tu registro", true));
        listaMenu.add(new NavigationOpcionesModel(R.drawable.ic_mis_pagos, "mis pagos", "Ver tu historial de servicios y pagos", true));
        listaMenu.add(new NavigationOpcionesModel(R.drawable.ic_mensajes, "mis mensajes", "Comunicate con tus clientes", true));
        listaMenu.add(new NavigationOpcionesModel(R.drawable.ic_rating, "ratings técnico", "Ver tus calificaciones de servicios", true));
        listaMenu.add(new NavigationOpcionesModel(R.drawable.ic_lock, "cerrar sesión", "Logout", false));

        return listaMenu;
    }

    /**
     * Dashboard tiles, account first and then help, both created with the notification marker off.
     */
    public static ArrayList<MenuOpcionesModel> crearMenuDashboard() {

        ArrayList<MenuOpcionesModel> listaMenuD = new ArrayList<>();

        listaMenuD.add(new MenuOpcionesModel("MI CUENTA", R.drawable.ic_cuenta_d, false));
        listaMenuD.add(new MenuOpcionesModel("AYUDA", R.drawable.ic_ayuda_d, false));

        return listaMenuD;
    }

}
