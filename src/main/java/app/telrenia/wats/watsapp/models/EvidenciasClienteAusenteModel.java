/*
 * Holds one evidence item tied to a ticket: a type given both as a String id and as an int, a file
 * type, and separate image and video URLs, with no logic beyond getters and setters.
 */
package app.telrenia.wats.watsapp.models;

public class EvidenciasClienteAusenteModel {
    private String _idEvidenciaTipo;
    private String _urlImagen;
    private int _idTicket;
    private String _tipoArchivo;
    private String _urlVideo;
    private int _tipoEvidencia;

    /**
     * Leaves both URLs, the file type and the String type id null and both ints at 0, so a caller
     * that fills it piecemeal must set each field it later reads.
     */
    public EvidenciasClienteAusenteModel() {
    }

    /**
     * Takes the six values in field order and stores them as given; nothing ties _urlImagen or
     * _urlVideo to _tipoArchivo or checks that either URL is non-null.
     */
    public EvidenciasClienteAusenteModel(String _idEvidenciaTipo, String _urlImagen, int _idTicket, String _tipoArchivo, String _urlVideo, int _tipoEvidencia) {
        this._idEvidenciaTipo = _idEvidenciaTipo;
        this._urlImagen = _urlImagen;
        this._idTicket = _idTicket;
        this._tipoArchivo = _tipoArchivo;
        this._urlVideo = _urlVideo;
        this._tipoEvidencia = _tipoEvidencia;
    }

    public String get_idEvidenciaTipo() {
        return _idEvidenciaTipo;
    }

    public void set_idEvidenciaTipo(String _idEvidenciaTipo) {
        this._idEvidenciaTipo = _idEvidenciaTipo;
    }

    public String get_urlImagen() {
        return _urlImagen;
    }

    public void set_urlImagen(String _urlImagen) {
        this._urlImagen = _urlImagen;
    }

    public int get_idTicket() {
        return _idTicket;
    }

    public void set_idTicket(int _idTicket) {
        this._idTicket = _idTicket;
    }

    public String get_tipoArchivo() {
        return _tipoArchivo;
    }

    public void set_tipoArchivo(String _tipoArchivo) {
        this._tipoArchivo = _tipoArchivo;
    }

    public String get_urlVideo() {
        return _urlVideo;
    }

    public void set_urlVideo(String _urlVideo) {
        this._urlVideo = _urlVideo;
    }

    public int get_tipoEvidencia() {
        return _tipoEvidencia;
    }

    public void set_tipoEvidencia(int _tipoEvidencia) {
        this._tipoEvidencia = _tipoEvidencia;
    }
}
