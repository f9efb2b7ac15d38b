/*
 * Pairs a parent status with one of its child substatuses, each with an integer id and a
 * description, for use in memory. It carries no Gson annotations, so a default Gson would use the
 * raw field names such as _idStatus as keys.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

public class EstatusSubstatusModel {
    /*Estatus padre*/
    int _idStatus = 0;
    /*Substatus hijo*/
    int _idSubstatus = 0;
    /**
     * Descriptions start empty rather than null, so they can be read before any setter runs.
     */
    String _vcDescripcionEstatus = "";
    String _vcDescripcionSubstatus = "";

    public EstatusSubstatusModel(){

    }

    /**
     * Fills both levels at once; the empty constructor instead leaves the ids at 0 and the
     * descriptions empty.
     */
    public EstatusSubstatusModel(int idStatus, int idSubstatus, String vcDescripcionEstatus, String vcDescripcionSubstatus) {
        _idStatus = idStatus;
        _idSubstatus = idSubstatus;
        _vcDescripcionEstatus = vcDescripcionEstatus;
        _vcDescripcionSubstatus = vcDescripcionSubstatus;
    }

    public int get_idStatus() {
        return _idStatus;
    }

    public void set_idStatus(int _idStatus) {
        this._idStatus = _idStatus;
    }

    public int get_idSubstatus() {
        return _idSubstatus;
    }

    public void set_idSubstatus(int _idSubstatus) {
        this._idSubstatus = _idSubstatus;
    }

    public String get_vcDescripcionEstatus() {
        return _vcDescripcionEstatus;
    }

    public void set_vcDescripcionEstatus(String _vcDescripcionEstatus) {
        this._vcDescripcionEstatus = _vcDescripcionEstatus;
    }

    public String get_vcDescripcionSubstatus() {
        return _vcDescripcionSubstatus;
    }

    public void set_vcDescripcionSubstatus(String _vcDescripcionSubstatus) {
        this._vcDescripcionSubstatus = _vcDescripcionSubstatus;
    }
}
