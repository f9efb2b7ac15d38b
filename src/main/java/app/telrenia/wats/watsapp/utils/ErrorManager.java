/*
 * Keeps one shared instance that shows a non-cancelable system-message alert. When OK is pressed,
 * the alert is dismissed and a named public no-argument method is called by reflection on a given
 * context. getInstance keeps the first instance but swaps in each caller's context, and the alert
 * is built on that context.
 */
package app.telrenia.wats.watsapp.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import java.lang.reflect.Method;

public class ErrorManager {

    private static final String PREF_NAME = "AndroidJelpPref";
    @SuppressLint("StaticFieldLeak")
    private static ErrorManager uniqInstance;
    private static int PRIVATE_MODE = 0;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private Context _context;

    private ErrorManager() {

    }

    private ErrorManager(Context context) {
        this._context = context;
        pref = this._context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * Synchronized so that two first calls cannot create two instances; later calls only replace
     * the stored context.
     */
    public synchronized static ErrorManager getInstance(Context context) {
        if (uniqInstance == null) {
            uniqInstance = new ErrorManager(context);
        } else {
            uniqInstance.setContext(context);
        }
        return uniqInstance;
    }

    private void setContext(Context context) {
        this._context = context;
    }

    public void mostrarError(String _mensaje, final Context _ctx, final String funcion) {
        // The alert uses the stored context from the latest getInstance call; _ctx is only the
        // target of the reflective call.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this._context, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        alertDialogBuilder.setTitle("Mensaje de sistema");
        alertDialogBuilder.setMessage(_mensaje);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                try {
                    // Invoca por nombre el metodo indicado sobre el contexto
                    if (funcion != null) {
                        // getMethod finds public methods with no parameters, inherited ones
                        // included: for example "finish" on an activity calls finish(). Any lookup
                        // or invocation failure is caught and printed after the dialog has closed.
                        Method method = _ctx.getClass().getMethod(funcion);
                        method.invoke(_ctx);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println(e.getLocalizedMessage());
                }
            }
        });
        alertDialogBuilder.show();
    }
}
