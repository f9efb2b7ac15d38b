/*
 * Holds one extra adjustment line for a ticket and a technician: five text fields, two float
 * amounts and a private int. It implements Android's Parcelable so instances can travel inside an
 * Intent or Bundle. writeToParcel flattens the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Any field added or
 * moved must change both sides the same way, or later values land in the wrong fields.
 */
package app.telrenia.wats.watsapp.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ObtenerListadoAdecuacionesExtrasModel implements Parcelable {
    public String _idTicket;
    public String _idTecnico;
    public String _conceptoAdecuacion;
    public String _categoriaAdecuacion;
    /**
     * The quantity is kept as text, while the amount to charge and the unit price are floats;
     * nothing here parses or checks one against the other.
     */
    public String _cantidadAdecuacion;
    public float _cantidadACobrar;
    public float _precioUnitario;
    /**
     * This is the only private field, reachable from outside only through its getter and setter,
     * and it travels through the parcel as an int.
     */
    private int _manoObra;

    /**
     * Creates an empty instance: strings stay null, both floats are 0f and the int is 0 until the
     * setters or public fields are assigned.
     */
    public ObtenerListadoAdecuacionesExtrasModel() {

    }

    public ObtenerListadoAdecuacionesExtrasModel(String _idTicket, String _idTecnico, String _conceptoAdecuacion, String _categoriaAdecuacion, String _cantidadAdecuacion, float _cantidadACobrar, float _precioUnitario, int _manoObra) {
        this._idTicket = _idTicket;
        this._idTecnico = _idTecnico;
        this._conceptoAdecuacion = _conceptoAdecuacion;
        this._categoriaAdecuacion = _categoriaAdecuacion;
        this._cantidadAdecuacion = _cantidadAdecuacion;
        this._cantidadACobrar = _cantidadACobrar;
        this._precioUnitario = _precioUnitario;
        this._manoObra = _manoObra;
    }

    /**
     * Reads five strings, two floats and one int, matching writeToParcel step for step. A string
     * written as null comes back as null.
     */
    protected ObtenerListadoAdecuacionesExtrasModel(Parcel in) {
        _idTicket = in.readString();
        _idTecnico = in.readString();
        _conceptoAdecuacion = in.readString();
        _categoriaAdecuacion = in.readString();
        _cantidadAdecuacion = in.readString();
        _cantidadACobrar = in.readFloat();
        _precioUnitario = in.readFloat();
        _manoObra = in.readInt();
    }

    /**
     * Android finds this field by name when rebuilding objects from a Parcel, so it must stay
     * public, static, final and named CREATOR.
     */
    public static final Creator<ObtenerListadoAdecuacionesExtrasModel> CREATOR = new Creator<ObtenerListadoAdecuacionesExtrasModel>() {
        @Override
        public ObtenerListadoAdecuacionesExtrasModel createFromParcel(Parcel in) {
            return new ObtenerListadoAdecuacionesExtrasModel(in);
        }

        @Override
        public ObtenerListadoAdecuacionesExtrasModel[] newArray(int size) {
            return new ObtenerListadoAdecuacionesExtrasModel[size];
        }
    };

    public String get_idTicket() {
        return _idTicket;
    }

    public void set_idTicket(String _idTicket) {
        this._idTicket = _idTicket;
    }

    public String get_idTecnico() {
        return _idTecnico;
    }

    public void set_idTecnico(String _idTecnico) {
        this._idTecnico = _idTecnico;
    }

    public String get_conceptoAdecuacion() {
        return _conceptoAdecuacion;
    }

    public void set_conceptoAdecuacion(String _conceptoAdecuacion) {
        this._conceptoAdecuacion = _conceptoAdecuacion;
    }

    public String get_categoriaAdecuacion() {
        return _categoriaAdecuacion;
    }

    public void set_categoriaAdecuacion(String _categoriaAdecuacion) {
        this._categoriaAdecuacion = _categoriaAdecuacion;
    }

    public String get_cantidadAdecuacion() {
        return _cantidadAdecuacion;
    }

    public void set_cantidadAdecuacion(String _cantidadAdecuacion) {
        this._cantidadAdecuacion = _cantidadAdecuacion;
    }

    public float get_cantidadACobrar() {
        return _cantidadACobrar;
    }

    public void set_cantidadACobrar(float _cantidadACobrar) {
        this._cantidadACobrar = _cantidadACobrar;
    }

    public float get_precioUnitario() {
        return _precioUnitario;
    }

    public void set_precioUnitario(float _precioUnitario) {
        this._precioUnitario = _precioUnitario;
    }

    public int get_manoObra() {
        return _manoObra;
    }

    public void set_manoObra(int _manoObra) {
        this._manoObra = _manoObra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(_idTicket);
        parcel.writeString(_idTecnico);
        parcel.writeString(_conceptoAdecuacion);
        parcel.writeString(_categoriaAdecuacion);
        parcel.writeString(_cantidadAdecuacion);
        parcel.writeFloat(_cantidadACobrar);
        parcel.writeFloat(_precioUnitario);
        parcel.writeInt(_manoObra);
    }
}
