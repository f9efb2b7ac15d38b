/*
 * Callback that delivers one path String on success.
 */
package app.telrenia.wats.watsapp.interfaces;

public interface CallbackPath {
    void okCallBackPath(String path);
}
