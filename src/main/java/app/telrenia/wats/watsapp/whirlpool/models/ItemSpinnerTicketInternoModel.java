/*
 * One option for a spinner of the internal ticket screen: an option id, the text shown, a position
 * and a spinner type number. Fields start as empty strings and 0, so the empty constructor yields
 * a blank item.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

public class ItemSpinnerTicketInternoModel {

    private String _idOpcion = "";
    private String _txtValorSpinner = "";
    private int _idPosicion = 0;
    private int _TIPO_SPINNER = 0;

    public ItemSpinnerTicketInternoModel(){

    }

    /**
     * The vcDescripcionOpcion argument is stored as _txtValorSpinner, the text of the option.
     */
    public ItemSpinnerTicketInternoModel(String idOpcion, String vcDescripcionOpcion, int idPosicion, int TIPO_SPINNER){
        this._idOpcion = idOpcion;
        this._txtValorSpinner = vcDescripcionOpcion;
        this._idPosicion = idPosicion;
        this._TIPO_SPINNER = TIPO_SPINNER;
    }

    public String get_idOpcion() {
        return _idOpcion;
    }

    public void set_idOpcion(String _idOpcion) {
        this._idOpcion = _idOpcion;
    }

    public String get_txtValorSpinner() {
        return _txtValorSpinner;
    }

    public void set_txtValorSpinner(String _txtValorSpinner) {
        this._txtValorSpinner = _txtValorSpinner;
    }

    public int get_idPosicion() {
        return _idPosicion;
    }

    public void set_idPosicion(int _idPosicion) {
        this._idPosicion = _idPosicion;
    }

    public int get_TIPO_SPINNER() {
        return _TIPO_SPINNER;
    }

    public void set_TIPO_SPINNER(int _TIPO_SPINNER) {
        this._TIPO_SPINNER = _TIPO_SPINNER;
    }
}
