/*
 * servidor runs once before the test, starting ServidorStandIn and printing what iniciar returns.
 * lanzar reads the launcher intent from the package manager and turns its component name into an
 * Activity class. It then drives that activity through setup() and lets the paused main looper run
 * for about a second. Finally it walks the visible view tree, printing its texts, and renders the
 * decor view into a PNG file.
 */
package app.telrenia.wats.watsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Arranque de la app como lo hace el dispositivo (no es una prueba; surefire no lo incluye por su
 * nombre): levanta el stand-in, abre la actividad lanzadora del manifiesto con utils.App, imprime los
 * textos visibles y guarda la pantalla en target/pantalla.png (o -Dlanzador.png=...).
 * Uso: mvn test -Dtest=Lanzador
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lanzador {

    @BeforeClass
    public static void servidor() {
        System.out.println("Servidor stand-in: " + ServidorStandIn.iniciar());
    }

    @Test
    public void lanzar() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // This returns null when the manifest declares no launcher activity, and the next line
        // would then throw.
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        Class<? extends Activity> clase = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity pantalla = Robolectric.buildActivity(clase, intent).setup().get();
        // Twenty passes of idle plus a 50 ms sleep give roughly one second for background answers
        // to be posted and run on the main thread.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        View raiz = pantalla.getWindow().getDecorView();
        System.out.println("== " + clase.getName());
        imprimirTextos(raiz);

        // With the w360dp-h640dp-xhdpi qualifiers (density 2), the decor view and this bitmap come
        // to 720 × 1280 pixels.
        Bitmap imagen = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(imagen));
        File png = new File(System.getProperty("lanzador.png", "target/pantalla.png")).getAbsoluteFile();
        try (FileOutputStream salida = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
        System.out.println("Pantalla: " + png);
    }

    private static void imprimirTextos(View vista) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!vista.isShown()) {
            return;
        }
        if (vista instanceof TextView) {
            TextView tv = (TextView) vista;
            // An empty TextView falls back to its hint in brackets; for example, an empty field
            // hinted "Correo" prints "[Correo]". Views with neither text nor hint print nothing.
            String texto = tv.getText().length() > 0 ? tv.getText().toString() : (tv.getHint() != null ? "[" + tv.getHint() + "]" : "");
            if (!texto.isEmpty()) {
                System.out.println(texto);
            }
        }
        if (vista instanceof ViewGroup) {
            ViewGroup grupo = (ViewGroup) vista;
            for (int i = 0; i < grupo.getChildCount(); i++) {
                imprimirTextos(grupo.getChildAt(i));
            }
        }
    }
}
