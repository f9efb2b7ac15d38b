/*
 * Describes one evidence file of a ticket as exchanged in JSON: ticket, internal ticket and
 * technician ids, the evidence's own id and type, and file names and paths, all mapped by Gson to
 * snake_case keys. The no-argument constructor makes Gson run the initializers, so the first five
 * ints default to 0 and every String without a matching key stays null. The eight-argument
 * constructor covers the evidence data only; the ticket and technician ids are filled through
 * setters.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EvidenciaWHModel {

    @SerializedName("id_ticket")
    @Expose
    private int _idTicket = 0;

    /**
     * Unlike the string id_ticket_wh in DataTicketInternoDatosControl, this key is read as an int
     * here, so a non-numeric value makes Gson's parse fail.
     */
    @SerializedName("id_ticket_wh")
    @Expose
    private int _idTicketWH = 0;

    @SerializedName("id_wh_ticket_interno")
    @Expose
    private int _idWHTicketInterno = 0;

    /**
     * Also an int, while DataTicketInternoModel reads id_ticket_interno_wh into a String; for this
     * class the same key must be numeric.
     */
    @SerializedName("id_ticket_interno_wh")
    @Expose
    private int _idTicketInternoWH = 0;

    @SerializedName("id_tecnico")
    @Expose
    private int _idTecnico = 0;

    /**
     * Has no initializer, but as a Java int field it still starts at 0.
     */
    @SerializedName("id_ticket_evidencia")
    @Expose
    private int _idTicketEvidencia;

    @SerializedName("id_evidencia_tipo")
    @Expose
    private int _idEvidenciaTipo;

    /**
     * This and the Strings below have no initializer and stay null until set by JSON, the
     * constructor or a setter.
     */
    @SerializedName("vc_archivo_thumb")
    @Expose
    private String _vcArchivoThumb;

    @SerializedName("vc_archivo_s3")
    @Expose
    private String _vcArchivoS3;

    @SerializedName("vc_wh_archivo")
    @Expose
    private String _vcWHArchivo;

    @SerializedName("vc_tipo_archivo")
    @Expose
    private String _vcTipoArchivo;

    @SerializedName("vc_archivo")
    @Expose
    private String _vcArchivo;


    /**
     * Path of the thumbnail, kept apart from the thumbnail file name in _vcArchivoThumb.
     */
    @SerializedName("vc_archivo_thumb_ruta")
    @Expose
    private String _vcArchivoThumbRuta;

    public EvidenciaWHModel(){

    }

    /**
     * Leaves _idTicket, _idTicketWH, _idWHTicketInterno, _idTicketInternoWH and _idTecnico at 0
     * unless their setters are called afterwards.
     */
    public EvidenciaWHModel(int idTicketEvidencia, int idEvidenciaTipo, String vcArchivoThumb
            ,String vcArchivoS3, String vcWHArchivo, String vcTipoArchivo, String vcArchivo
            ,String vcArchivoThumbRuta) {
        this._idTicketEvidencia = idTicketEvidencia;
        this._idEvidenciaTipo = idEvidenciaTipo;
        this._vcArchivoThumb = vcArchivoThumb;
        this._vcArchivoS3 = vcArchivoS3;
        this._vcWHArchivo = vcWHArchivo;
        this._vcTipoArchivo = vcTipoArchivo;
        this._vcArchivo = vcArchivo;
        this._vcArchivoThumbRuta = vcArchivoThumbRuta;
    }

    public int get_idTicket() {
        return _idTicket;
    }

    public void set_idTicket(int _idTicket) {
        this._idTicket = _idTicket;
    }

    public int get_idTicketWH() {
        return _idTicketWH;
    }

    public void set_idTicketWH(int _idTicketWH) {
        this._idTicketWH = _idTicketWH;
    }

    public int get_idWHTicketInterno() {
        return _idWHTicketInterno;
    }

    public void set_idWHTicketInterno(int _idWHTicketInterno) {
        this._idWHTicketInterno = _idWHTicketInterno;
    }

    public int get_idTicketInternoWH() {
        return _idTicketInternoWH;
    }

    public void set_idTicketInternoWH(int _idTicketInternoWH) {
        this._idTicketInternoWH = _idTicketInternoWH;
    }

    public int get_idTecnico() {
        return _idTecnico;
    }

    public void set_idTecnico(int _idTecnico) {
        this._idTecnico = _idTecnico;
    }

    public int get_idTicketEvidencia() {
        return _idTicketEvidencia;
    }

    public void set_idTicketEvidencia(int _idTicketEvidencia) {
        this._idTicketEvidencia = _idTicketEvidencia;
    }

    public int get_idEvidenciaTipo() {
        return _idEvidenciaTipo;
    }

    public void set_idEvidenciaTipo(int _idEvidenciaTipo) {
        this._idEvidenciaTipo = _idEvidenciaTipo;
    }

    public String get_vcArchivoThumb() {
        return _vcArchivoThumb;
    }

    public void set_vcArchivoThumb(String _vcArchivoThumb) {
        this._vcArchivoThumb = _vcArchivoThumb;
    }

    public String get_vcArchivoS3() {
        return _vcArchivoS3;
    }

    public void set_vcArchivoS3(String _vcArchivoS3) {
        this._vcArchivoS3 = _vcArchivoS3;
    }

    public String get_vcWHArchivo() {
        return _vcWHArchivo;
    }

    public void set_vcWHArchivo(String _vcWHArchivo) {
        this._vcWHArchivo = _vcWHArchivo;
    }

    public String get_vcTipoArchivo() {
        return _vcTipoArchivo;
    }

    public void set_vcTipoArchivo(String _vcTipoArchivo) {
        this._vcTipoArchivo = _vcTipoArchivo;
    }

    public String get_vcArchivo() {
        return _vcArchivo;
    }

    public void set_vcArchivo(String _vcArchivo) {
        this._vcArchivo = _vcArchivo;
    }

    public String get_vcArchivoThumbRuta() {
        return _vcArchivoThumbRuta;
    }

    public void set_vcArchivoThumbRuta(String _vcArchivoThumbRuta) {
        this._vcArchivoThumbRuta = _vcArchivoThumbRuta;
    }
}
