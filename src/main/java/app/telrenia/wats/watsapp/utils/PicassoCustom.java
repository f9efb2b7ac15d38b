package app.telrenia.wats.watsapp.utils;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * Acceso a la instancia unica de Picasso (la que App configura, si lo hace).
 */
public class PicassoCustom {

    public static Picasso with(Context _ctx) {
        return Picasso.with(_ctx);
    }
}
