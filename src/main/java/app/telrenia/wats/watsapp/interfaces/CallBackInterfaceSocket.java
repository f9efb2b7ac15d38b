/*
 * Socket callback that takes a service id and any number of untyped arguments.
 */
package app.telrenia.wats.watsapp.interfaces;

public interface CallBackInterfaceSocket {
    void okCallBackSocket(int idServicio, Object... args);
}
