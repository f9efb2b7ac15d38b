/*
 * Represents one chat entry tied to a ticket: who sent it, the text, the send time and a type
 * string, all held as Strings. Three public constants name the possible types. Static getters
 * return those same constants, so code can refer to a type either way.
 */
package app.telrenia.wats.watsapp.models;

public class ChatModel {
    private String _usuario;
    private String _mensaje;
    private String _horaEnvio;
    /**
     * Meant to hold one of the MSG_TYPE_ constants, but the constructor and setter accept any
     * string, so comparisons against the constants should use equals.
     */
    private String _msgType;
    private String _idTicket;

    /**
     * Each constant's value equals its own name, which keeps it readable in logs and in toString
     * output.
     */
    public static final String MSG_TYPE_RECEIVED = "MSG_TYPE_RECEIVED";
    public static final String MSG_TYPE_SENT = "MSG_TYPE_SENT";
    public static final String MSG_TYPE_TYPING= "MSG_TYPE_TYPING";

    public ChatModel(String _usuario, String _mensaje, String _horaEnvio, String _msgType, String _idTicket) {
        this._usuario = _usuario;
        this._mensaje = _mensaje;
        this._horaEnvio = _horaEnvio;
        this._msgType = _msgType;
        this._idTicket = _idTicket;
    }

    public String get_usuario() {
        return _usuario;
    }

    public void set_usuario(String _usuario) {
        this._usuario = _usuario;
    }

    public String get_mensaje() {
        return _mensaje;
    }

    public void set_mensaje(String _mensaje) {
        this._mensaje = _mensaje;
    }

    public String get_horaEnvio() {
        return _horaEnvio;
    }

    public void set_horaEnvio(String _horaEnvio) {
        this._horaEnvio = _horaEnvio;
    }

    public String get_msgType() {
        return _msgType;
    }

    public void set_msgType(String _msgType) {
        this._msgType = _msgType;
    }

    public String get_idTicket() {
        return _idTicket;
    }

    public void set_idTicket(String _idTicket) {
        this._idTicket = _idTicket;
    }

    @Override
    public String toString() {
        // Lists the ticket id before the message type, the reverse of the field order.
        return "ChatModel{" +
                "_usuario='" + _usuario + '\'' +
                ", _mensaje='" + _mensaje + '\'' +
                ", _horaEnvio='" + _horaEnvio + '\'' +
                ", _idTicket='" + _idTicket + '\'' +
                ", _msgType='" + _msgType + '\'' +
                '}';
    }

    public static String getMsgTypeReceived() {
        return MSG_TYPE_RECEIVED;
    }

    public static String getMsgTypeSent() {
        return MSG_TYPE_SENT;
    }

    public static String getMsgTypeTyping() {
        return MSG_TYPE_TYPING;
    }
}
