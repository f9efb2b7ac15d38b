/*
 * Same success and error callback shape as CallBackInterface, plus one extra item String passed
 * along with each result.
 */
package app.telrenia.wats.watsapp.interfaces;

import org.json.JSONObject;

public interface CallBackInterfaceItem {
    void okCallBack(JSONObject res, int idServicio, String mensaje, String item);
    void errorCallBack(JSONObject res, int idServicio, String error, String item);
}
