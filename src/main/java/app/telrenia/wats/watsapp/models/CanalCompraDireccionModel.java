package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.SerializedName;

public class CanalCompraDireccionModel {

    @SerializedName("vc_calle")
    private String _vcCalle;
    //Atributo que indica la calle

    @SerializedName("vc_num_int")
    private String _vcNumInt;
    //Atributo que indica el numero INTERIOR de la direccion

    @SerializedName("vc_num_ext")
    private String _vcNumExt;
    //Atributo que indica el numero EXTERIOR de la direccion

    @SerializedName("vc_colonia")
    private String _vcColonia;
    //Atributo que indica la colonia de la direccion

    @SerializedName("vc_municipio")
    private String _vcMunicipio;
    //Atributo que indica municipio al que pertenece la direccion

    @SerializedName("id_estado")
    private int _idEstado;
    //Atributo que indica id_estado de estado al que pertence la direccion

    @SerializedName("i_codigo_postal")
    private int _iCodigoPostal;
    //Atributo que indica el codigo postal de la direccion

    //CONSTRUCTOR

    public CanalCompraDireccionModel(String _vcCalle, String _vcNumInt, String _vcNumExt, String _vcColonia, String _vcMunicipio, int _idEstado, int _iCodigoPostal) {
        this._vcCalle = _vcCalle;
        this._vcNumInt = _vcNumInt;
        this._vcNumExt = _vcNumExt;
        this._vcColonia = _vcColonia;
        this._vcMunicipio = _vcMunicipio;
        this._idEstado = _idEstado;
        this._iCodigoPostal = _iCodigoPostal;
    }
}
