package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.SerializedName;

public class CanalCompraModel {


    @SerializedName("id_usuario_app")
    private int _idUsuarioApp;
    //Atributo que indica el usuario al que se le van a registrar el canal de compra

    @SerializedName("id_tecnico")
    private int _idTecnico;
    //Atributo que indica el id del Técnico que esta agregando el Canal de Compra

    @SerializedName("id_c_tecnico")
    private int _idCTecnico;
    //Atributo que indica el identificador del técnico

    @SerializedName("i_tipo")
    private int _iTipo;
    //Atributo que indica el tipo de Canal de Compra (1=home,2=ferretería,3=materialista,4=refaccionaria,5=acabado)

    @SerializedName("vc_nombre")
    private String _vcNombre;
    //Atributo que indica el NOMBRE DEL LOCAL donde se esta dando de alta

    @SerializedName("vc_comentarios")
    private String _vcComentarios;
    //Atributo que indica el comentario AGREGADO por el técnico indicando su experiencia / comentario acerca del Canal de compra seleccionado

    @SerializedName("direccion")
    private CanalCompraDireccionModel _direccion = null;
    //Atributo que indica la CanalCompraDireccionModel


    /*CONTRUCTOR*/
    public CanalCompraModel(int _idTecnico, int _idCTecnico) {
        // Only the two technician ids are set. _idUsuarioApp and _iTipo stay 0, and the Strings
        // and _direccion stay null.
        this._idTecnico = _idTecnico;
        this._idCTecnico = _idCTecnico;

    }

    /**
     * _iTipo uses the codes 1 to 5 noted above, the same ids that obtenerTiposCanalCompra lists.
     */
    public CanalCompraModel(int _idusuario, int _idTecnico,  int _idCTecnico, int _iTipo, String _vcNombre, String _vcComentarios, CanalCompraDireccionModel _direccion) {
        this._idUsuarioApp = _idusuario;
        this._idTecnico = _idTecnico;
        this._idCTecnico = _idCTecnico;
        this._iTipo= _iTipo;
        this._vcNombre=_vcNombre;
        this._vcComentarios = _vcComentarios;
        this._direccion = _direccion;
    }
}
