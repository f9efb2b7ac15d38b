/*
 * Robolectric test for the technician ratings screen, opened the way a user reaches it: from the
 * dashboard's side menu, by clicking the option titled "ratings técnico". The dashboard only
 * records the intent it starts, so the test waits for that intent and builds
 * RatingsTecnicoActivity from it. Once the reviews list has an adapter it checks the average, the
 * per-star counts, the star bars and the last review for technician 15. Server state is started
 * once per class and reset, with the session, before the test.
 */
package app.telrenia.wats.watsapp.pagos;

import static app.telrenia.wats.watsapp.pagos.Apoyo.esperar;
import static app.telrenia.wats.watsapp.pagos.Apoyo.esperarPantalla;
import static app.telrenia.wats.watsapp.pagos.Apoyo.fila;
import static app.telrenia.wats.watsapp.pagos.Apoyo.opcionMenu;
import static app.telrenia.wats.watsapp.pagos.Apoyo.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.ServidorStandIn;
import app.telrenia.wats.watsapp.activity.DashboardActivity;
import app.telrenia.wats.watsapp.activity.RatingsTecnicoActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Ratings del tecnico, abiertos desde la opcion "ratings técnico" del menu lateral del dashboard. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RatingsTecnicoTest {

    @BeforeClass
    public static void servidor() {
        // Runs once for the class; preparar resets it before each test.
        ServidorStandIn.iniciar();
    }

    @Before
    public void preparar() {
        ServidorStandIn.reiniciar();
        Apoyo.sesionTecnico15();
    }

    @Test
    public void desdeElMenuMuestraPromedioConteosPorEstrellaYResenas() {
        DashboardActivity conMenu = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView menu = conMenu.findViewById(R.id.rvnavigationmenu);
        opcionMenu(menu, "ratings técnico", R.id.tvmenutitulo, R.id.rlopcion).performClick();
        // The captured intent is reused below so the ratings screen gets exactly the extras the
        // menu put on it.
        Intent abrir = esperarPantalla(conMenu, RatingsTecnicoActivity.class);

        RatingsTecnicoActivity ratings = Robolectric.buildActivity(RatingsTecnicoActivity.class, abrir).setup().get();
        RecyclerView resenas = ratings.findViewById(R.id.rv_reviews_tecnico);
        // The adapter is set only once the reviews have loaded, so the counts below are read after
        // that.
        esperar(() -> resenas.getAdapter() != null);

        // calificaciones del tecnico 15: 5 y 4 (inicio.json), 4, 5 y 2 (pagos.json)
        assertEquals(5, resenas.getAdapter().getItemCount());
        // The five ratings 5, 4, 4, 5 and 2 add up to 20, and 20 / 5 gives the average "4.0".
        assertEquals("4.0", texto(ratings, R.id.tv_calificacion_total));
        // el boton Mensajes de la barra deja lugar al titulo
        assertTrue(Apoyo.anchoTitulo(ratings) > 0);
        assertEquals(4.0f, ((RatingBar) ratings.findViewById(R.id.rb_rating)).getRating(), 0.01f);
        // Counts per star, five down to one: 2, 2, 0, 1 and 0, which add up to the 5 reviews.
        assertEquals("2", texto(ratings, R.id.tv_calificacion_total_cinco));
        assertEquals("2", texto(ratings, R.id.tv_calificacion_total_cuatro));
        assertEquals("0", texto(ratings, R.id.tv_calificacion_total_tres));
        assertEquals("1", texto(ratings, R.id.tv_calificacion_total_dos));
        assertEquals("0", texto(ratings, R.id.tv_calificacion_total_uno));
        // cada barra llena la parte de las resenas con esas estrellas: 2 de 5 con cinco
        ProgressBar cinco = ratings.findViewById(R.id.pb_cinco_estrellas);
        // Integer arithmetic: 2 of 5 reviews gives progress * 100 / max = 40, whatever maximum the
        // bar uses.
        assertEquals(40, cinco.getProgress() * 100 / cinco.getMax());
        // Position 4 is the last review, the 2-star one.
        android.view.View ultima = fila(resenas, 4);
        assertEquals("No traía la pieza", texto(ultima, R.id.tvvccomentario));
        assertEquals("Revisión de secadora", texto(ultima, R.id.tvvctituloservicio));
        assertEquals(2f, ((RatingBar) ultima.findViewById(R.id.rbrating)).getRating(), 0.01f);
    }
}
