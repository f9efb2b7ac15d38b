/*
 * Service-call callback for success or error, each with a JSON response, a numeric service id and
 * text.
 */
package app.telrenia.wats.watsapp.interfaces;

import org.json.JSONObject;

public interface CallBackInterface {
    void okCallBack(JSONObject res, int idServicio, String mensaje);
    void errorCallBack(JSONObject res, int idServicio, String error);
}
