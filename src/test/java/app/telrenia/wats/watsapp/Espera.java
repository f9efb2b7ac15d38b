package app.telrenia.wats.watsapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * The main looper is paused under Robolectric and the stand-in's answers come back on real threads: tests run the
 * posted work and poll until what they expect has happened and the app has run every answer it asked for (the
 * stand-in's state changes before its answer reaches the app, and some screens ask twice).
 */
public final class Espera {

    /** The app's background calls (AsyncTask: web service, uploads) not finished yet. */
    private static final AtomicInteger LLAMADAS = new AtomicInteger();

    private Espera() {
    }

    /**
     * Counts the app's background calls from now on; they still run one after another, as on the device. Robolectric
     * undoes this after each test, so every test's setup calls it (through ServidorStandIn.reiniciar). Calls that an
     * earlier test left running answer here, before this test's own steps.
     */
    public static void contarLlamadas() {
        ShadowPausedAsyncTask.overrideExecutor(tarea -> {
            LLAMADAS.incrementAndGet();
            AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                try {
                    tarea.run();
                } finally {
                    LLAMADAS.decrementAndGet();
                }
            });
        });
        esperar(() -> true);
    }

    /** No call in flight and no answer waiting on the main looper. */
    public static boolean redQuieta() {
        return LLAMADAS.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void esperar(BooleanSupplier condicion) {
        long limite = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < limite) {
            idle();
            if (redQuieta() && condicion.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("tiempo agotado");
    }

    /** The text just before the view in its container (its label). */
    public static String etiqueta(View vista) {
        ViewGroup padre = (ViewGroup) vista.getParent();
        return ((TextView) padre.getChildAt(padre.indexOfChild(vista) - 1)).getText().toString();
    }
}
