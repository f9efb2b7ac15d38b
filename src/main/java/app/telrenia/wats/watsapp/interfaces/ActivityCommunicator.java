/*
 * Single-method callback that passes one String of data to an activity.
 */
package app.telrenia.wats.watsapp.interfaces;

public interface ActivityCommunicator {
    public void sendDataToActivity(String data);
}
