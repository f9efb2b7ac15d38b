/*
 * Represents one claim with its identifiers, status codes, and two child lists, extras and items,
 * for exchange with JSON through Gson. Every field except _txtidEstadoAprobacionWH has a
 * @SerializedName key, but only _extras carries @Expose, so what gets serialised depends on how
 * the Gson instance is built. Three constructors fill growing subsets: ticket and claim ids with
 * status; the claim WH ids, type and ticket links; and, in the fullest, the four estado codes as
 * well. Getters hand back the stored lists themselves, so changes made through them alter this
 * claim.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ClaimsModel {

    @SerializedName("id_wh_ticket")
    private int _idWHTicket;

    @SerializedName("i_tipo")
    private int _iTipo;

    @SerializedName("id_ticket_wh")
    private String _idTicketWH;

    @SerializedName("id_ticket")
    private int _idTicket;

    @SerializedName("id_wh_claim")
    private int _idWHClaim;

    @SerializedName("id_claim_wh")
    private String _idClaimWH;

    @SerializedName("id_claim_guid_wh")
    private String _idClaimGuidWH;

    @SerializedName("id_wh_posicion")
    private int _idWHPosicion;

    @SerializedName("id_status_wh")
    private String _idStatusWH;

    @SerializedName("vc_descripcion")
    private String _vcDescripcion;

    @SerializedName("id_taller_wh")
    private String _idTallerWH;

    @SerializedName("id_centro_servicio")
    private int _idCentroServicio;

    /**
     * Extras and items start as empty lists, so a claim made by any constructor returns a non-null
     * list from get_extras and get_items until a setter or parsed JSON replaces the reference.
     */
    @Expose
    @SerializedName("extras")
    private ArrayList<ClaimsExtrasModel> _extras = new ArrayList<>();

    @SerializedName("items")
    private ArrayList<PosicionesModel> _items = new ArrayList<>();

    /**
     * The four estado codes default to the string "0" rather than null. The 4- and 8-argument
     * constructors leave them at that default, and parsed JSON keeps it when a key is absent,
     * since the no-argument constructor runs these initializers.
     */
    @SerializedName("id_estado_determinacion_precio_wh")
    private String _idEstadoDeterminacionPrecioWH = "0";

    @SerializedName("id_estado_transferencia_wh")
    private String _idEstadoTransferenciaWH = "0";

    @SerializedName("id_estado_aprobacion_wh")
    private String _idEstadoAprobacionWH = "0";

    @SerializedName("id_estado_cancelacion_wh")
    private String _idEstadoCancelacionWH = "0";

    private String _txtidEstadoAprobacionWH = "";


    public ClaimsModel(){
    }

    /**
     * Only the WH ticket id, position, claim id and status are set; _iTipo, _idWHTicket and the
     * remaining ids stay 0 or null.
     */
    public ClaimsModel(String idTicketWH, int idWHPosicion, int idWHClaim, String idStatusWH){
        this._idTicketWH = idTicketWH;
        this._idWHPosicion = idWHPosicion;
        this._idWHClaim = idWHClaim;
        this._idStatusWH = idStatusWH;
    }

    /**
     * Parameters with a leading underscore shadow the fields, which is why every assignment goes
     * through this.
     */
    public ClaimsModel(String idClaimWH, String idClaimGuidWH, int idWHPosicion, String idStatusWH, int _iTipo, int _idWHTicket, String _idTicketWH, int _idWHClaim){
        this._idClaimWH = idClaimWH;
        this._idClaimGuidWH = idClaimGuidWH;
        this._idWHPosicion = idWHPosicion;
        this._idStatusWH = idStatusWH;
        this._iTipo = _iTipo;
        this._idWHTicket = _idWHTicket;
        this._idTicketWH = _idTicketWH;
        this._idWHClaim = _idWHClaim;
    }

    /**
     * The last four parameters arrive as precio, aprobacion, cancelacion, transferencia, which is
     * not the order the fields are declared in. Callers must follow the parameter order: passing
     * ("1","2","3","4") there stores "4" in _idEstadoTransferenciaWH.
     */
    public ClaimsModel(String idClaimWH, String idClaimGuidWH, int idWHPosicion, String idStatusWH, int _iTipo, int _idWHTicket, String _idTicketWH, int _idWHClaim, String idEstadoDeterminacionPrecioWH, String idEstadoAprobacionWH, String idEstadoCancelacionWH, String idEstadoTransferenciaWH){
        this._idClaimWH = idClaimWH;
        this._idClaimGuidWH = idClaimGuidWH;
        this._idWHPosicion = idWHPosicion;
        this._idStatusWH = idStatusWH;
        this._iTipo = _iTipo;
        this._idWHTicket = _idWHTicket;
        this._idTicketWH = _idTicketWH;
        this._idWHClaim = _idWHClaim;

        this._idEstadoDeterminacionPrecioWH = idEstadoDeterminacionPrecioWH;
        this._idEstadoAprobacionWH = idEstadoAprobacionWH;
        this._idEstadoCancelacionWH = idEstadoCancelacionWH;
        this._idEstadoTransferenciaWH = idEstadoTransferenciaWH;
    }

    public String get_idClaimWH() {
        return _idClaimWH;
    }

    public void set_idClaimWH(String _idClaimWH) {
        this._idClaimWH = _idClaimWH;
    }

    public String get_idClaimGuidWH() {
        return _idClaimGuidWH;
    }

    public void set_idClaimGuidWH(String _idClaimGuidWH) {
        this._idClaimGuidWH = _idClaimGuidWH;
    }

    public int get_iTipo() {
        return _iTipo;
    }

    public void set_iTipo(int _iTipo) {
        this._iTipo = _iTipo;
    }

    public int get_idCentroServicio() {
        return _idCentroServicio;
    }

    public void set_idCentroServicio(int _idCentroServicio) {
        this._idCentroServicio = _idCentroServicio;
    }

    public String get_idTallerWH() {
        return _idTallerWH;
    }

    public void set_idTallerWH(String _idTallerWH) {
        this._idTallerWH = _idTallerWH;
    }

    public int get_idTicket() {
        return _idTicket;
    }

    public void set_idTicket(int _idTicket) {
        this._idTicket = _idTicket;
    }

    public String get_idTicketWH() {
        return _idTicketWH;
    }

    public void set_idTicketWH(String _idTicketWH) {
        this._idTicketWH = _idTicketWH;
    }

    public int get_idWHPosicion() {
        return _idWHPosicion;
    }

    public void set_idWHPosicion(int _idWHPosicion) {
        this._idWHPosicion = _idWHPosicion;
    }

    public int get_idWHTicket() {
        return _idWHTicket;
    }

    public void set_idWHTicket(int _idWHTicket) {
        this._idWHTicket = _idWHTicket;
    }

    public ArrayList<ClaimsExtrasModel> get_extras() {
        return _extras;
    }

    /**
     * Stores the given list reference as is, with no copy; passing null makes get_extras return
     * null.
     */
    public void set_extras(ArrayList<ClaimsExtrasModel> _extras) {
        this._extras = _extras;
    }

    public int get_idWHClaim() {
        return _idWHClaim;
    }

    public void set_idWHClaim(int _idWHClaim) {
        this._idWHClaim = _idWHClaim;
    }

    public String get_idStatusWH() {
        return _idStatusWH;
    }

    public void set_idStatusWH(String _idStatusWH) {
        this._idStatusWH = _idStatusWH;
    }

    public String get_vcDescripcion() {
        return _vcDescripcion;
    }

    public void set_vcDescripcion(String _vcDescripcion) {
        this._vcDescripcion = _vcDescripcion;
    }

    public ArrayList<PosicionesModel> get_items() {
        return _items;
    }

    public void set_items(ArrayList<PosicionesModel> _items) {
        this._items = _items;
    }


    public String get_idEstadoDeterminacionPrecioWH() {
        return _idEstadoDeterminacionPrecioWH;
    }

    public void set_idEstadoDeterminacionPrecioWH(String _idEstadoDeterminacionPrecioWH) {
        this._idEstadoDeterminacionPrecioWH = _idEstadoDeterminacionPrecioWH;
    }

    public String get_idEstadoTransferenciaWH() {
        return _idEstadoTransferenciaWH;
    }

    public void set_idEstadoTransferenciaWH(String _idEstadoTransferenciaWH) {
        this._idEstadoTransferenciaWH = _idEstadoTransferenciaWH;
    }

    public String get_idEstadoAprobacionWH() {
        return _idEstadoAprobacionWH;
    }

    public void set_idEstadoAprobacionWH(String _idEstadoAprobacionWH) {
        this._idEstadoAprobacionWH = _idEstadoAprobacionWH;
    }

    public String get_idEstadoCancelacionWH() {
        return _idEstadoCancelacionWH;
    }

    public void set_idEstadoCancelacionWH(String _idEstadoCancelacionWH) {
        this._idEstadoCancelacionWH = _idEstadoCancelacionWH;
    }

    public String get_txtidEstadoAprobacionWH() {
        return _txtidEstadoAprobacionWH;
    }

    public void set_txtidEstadoAprobacionWH(String _txtidEstadoAprobacionWH) {
        this._txtidEstadoAprobacionWH = _txtidEstadoAprobacionWH;
    }
}
