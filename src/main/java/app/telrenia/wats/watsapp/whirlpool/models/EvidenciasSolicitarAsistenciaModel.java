/*
 * Carries one evidence entry for an assistance request: its type, the ticket id, the file type,
 * and separate image and video URLs. It has no Gson annotations. The full constructor sets every
 * field, while the empty one leaves Strings null and ints 0.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

public class EvidenciasSolicitarAsistenciaModel {
    /**
     * Evidence type is kept as a String here, unlike the int id_evidencia_tipo of
     * EvidenciaWHModel, so moving values between the two needs parsing.
     */
    private String _idEvidenciaTipo;
    private String _urlImagen;
    private int _idTicket;
    private String _tipoArchivo;
    private String _urlVideo;
    /**
     * Integer evidence kind, separate from the String _idEvidenciaTipo; the two are set
     * independently.
     */
    private int _tipoEvidencia;

    public EvidenciasSolicitarAsistenciaModel(){

    }

    public EvidenciasSolicitarAsistenciaModel(String idEvidenciaTipo, String urlImagen, int idTicket, String tipoArchivo, String urlVideo, int tipoEvidencia) {
        _idEvidenciaTipo = idEvidenciaTipo;
        _urlImagen = urlImagen;
        _idTicket = idTicket;
        _tipoArchivo = tipoArchivo;
        _urlVideo = urlVideo;
        _tipoEvidencia = tipoEvidencia;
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
