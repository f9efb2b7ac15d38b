/*
 * Describes one ticket evidence item: its type, image and video URLs, ticket id and file type as
 * strings, plus an integer status, an integer ticket evidence id and a thumbnail. Three
 * constructors build on the same five strings; the seven-argument one adds status and id, and the
 * eight-argument one also the thumbnail. Values a constructor does not take keep their
 * initializers, 0, 0 and "".
 */
package app.telrenia.wats.watsapp.models;

public class EvidenciasTicketModel
{
    /**
     * Status and ticket evidence id start at 0 so the five-argument constructor leaves them
     * defined.
     */
    private int _iStatusEvidencia = 0;
    private int _idTicketEvidencia = 0;
    /**
     * Ids and file type are Strings here, unlike the int _idTicketEvidencia, so comparing them
     * needs equals rather than ==.
     */
    private String _idEvidenciaTipo;
    private String _urlImagen;
    private String _idTicket;
    private String _tipoArchivo;
    private String _urlVideo;
    /**
     * Starts as an empty string so get_thumb never returns null unless the eight-argument
     * constructor or set_thumb stores null.
     */
    private String _thumb = "";

    public EvidenciasTicketModel(String _idEvidenciaTipo, String _urlImagen, String _idTicket, String _tipoArchivo, String _urlVideo)
    {
        this._idEvidenciaTipo = _idEvidenciaTipo;
        this._urlImagen = _urlImagen;
        this._idTicket = _idTicket;
        this._tipoArchivo = _tipoArchivo;
        this._urlVideo = _urlVideo;
    }

    public EvidenciasTicketModel(String _idEvidenciaTipo, String _urlImagen, String _idTicket, String _tipoArchivo, String _urlVideo, int iStatusEvidencia, int idTicketEvidencia)
    {
        this._idEvidenciaTipo = _idEvidenciaTipo;
        this._urlImagen = _urlImagen;
        this._idTicket = _idTicket;
        this._tipoArchivo = _tipoArchivo;
        this._urlVideo = _urlVideo;
        this._iStatusEvidencia = iStatusEvidencia;
        this._idTicketEvidencia = idTicketEvidencia;
    }

    /**
     * Only constructor that sets the thumbnail; it repeats the seven-argument assignments instead
     * of delegating to that constructor.
     */
    public EvidenciasTicketModel(String _idEvidenciaTipo, String _urlImagen, String _idTicket, String _tipoArchivo, String _urlVideo, int iStatusEvidencia, int idTicketEvidencia, String thumb)
    {
        this._idEvidenciaTipo = _idEvidenciaTipo;
        this._urlImagen = _urlImagen;
        this._idTicket = _idTicket;
        this._tipoArchivo = _tipoArchivo;
        this._urlVideo = _urlVideo;
        this._iStatusEvidencia = iStatusEvidencia;
        this._idTicketEvidencia = idTicketEvidencia;
        this._thumb = thumb;
    }

    public int get_idTicketEvidencia()
    {
        return _idTicketEvidencia;
    }

    public void set_idTicketEvidencia(int _idTicketEvidencia)
    {
        this._idTicketEvidencia = _idTicketEvidencia;
    }

    public String get_idEvidenciaTipo()
    {
        return _idEvidenciaTipo;
    }

    public void set_idEvidenciaTipo(String _idEvidenciaTipo)
    {
        this._idEvidenciaTipo = _idEvidenciaTipo;
    }

    public String get_urlImagen()
    {
        return _urlImagen;
    }

    public void set_urlImagen(String _urlImagen)
    {
        this._urlImagen = _urlImagen;
    }

    public String get_idTicket()
    {
        return _idTicket;
    }

    public void set_idTicket(String _idTicket)
    {
        this._idTicket = _idTicket;
    }

    public String get_tipoArchivo()
    {
        return _tipoArchivo;
    }

    public void set_tipoArchivo(String _tipoArchivo)
    {
        this._tipoArchivo = _tipoArchivo;
    }

    public String get_urlVideo()
    {
        return _urlVideo;
    }

    public void set_urlVideo(String _urlVideo)
    {
        this._urlVideo = _urlVideo;
    }

    public int get_iStatusEvidencia() {
        return _iStatusEvidencia;
    }

    public void set_iStatusEvidencia(int _iStatusEvidencia) {
        this._iStatusEvidencia = _iStatusEvidencia;
    }

    public String get_thumb()
    {
        return _thumb;
    }

    public void set_thumb(String _thumb)
    {
        this._thumb = _thumb;
    }

    /**
     * Prints only the five string fields, leaving out status, ticket evidence id and thumbnail,
     * e.g. new EvidenciasTicketModel("1","u","5","2",null) yields
     * EvidenciasTicketModel{_idEvidenciaTipo='1', _urlImagen='u', _idTicket='5', _tipoArchivo='2',
     * _urlVideo='null'}.
     */
    @Override
    public String toString()
    {
        return "EvidenciasTicketModel{" +
                "_idEvidenciaTipo='" + _idEvidenciaTipo + '\'' +
                ", _urlImagen='" + _urlImagen + '\'' +
                ", _idTicket='" + _idTicket + '\'' +
                ", _tipoArchivo='" + _tipoArchivo + '\'' +
                ", _urlVideo='" + _urlVideo + '\'' +
                '}';
    }
}
