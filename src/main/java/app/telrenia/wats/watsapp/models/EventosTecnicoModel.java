/*
 * Carries one event record: its id, name, description, references, topics, session URL, date
 * value, schedule, venue, image and availability flags, plus an address with contact data and the
 * id pair _idCTecnico and _idCursoMoodle. It is a plain data holder read and written by Gson
 * through @SerializedName keys, and most fields are also marked @Expose. Four constructors fill
 * different subsets, so which fields hold data depends on the constructor used, and the rest keep
 * Java defaults of 0 or null. No field is checked or derived from another.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventosTecnicoModel {
    /**
     * Not annotated, so it is never sent or read by Gson under an expose-only setup; it starts at
     * 0, and only the 25-argument constructor or set_tipoEvento change it.
     */
    private int _tipoEvento = 0;
    //EVENTOS
    @Expose
    @SerializedName("id_c_tecnico")
    private int _idCTecnico;
    @Expose
    @SerializedName("id_curso_moodle")
    private int _idCursoMoodle;
    @Expose
    @SerializedName("id_c_evento")
    private int _idCEvento;
    @Expose
    @SerializedName("vc_evento")
    private String _vcEvento;
    @Expose
    @SerializedName("vc_descripcion")
    private String _vcDescripcion;
    @Expose
    @SerializedName("vc_referencias")
    private String _vcReferencias;
    @Expose
    @SerializedName("vc_temas")
    private String _vcTemas;
    @Expose
    @SerializedName("txt_url_evento_sesion")
    private String _urlEventoSesion;
    /**
     * Declared as an int even though the key is dt_evento, so the JSON value must be a number;
     * Gson fails to parse a non-numeric string such as a formatted date into this field.
     */
    @Expose
    @SerializedName("dt_evento")
    private int _dtEvento;
    @Expose
    @SerializedName("vc_horario")
    private String _vcHorario;
    @Expose
    @SerializedName("vc_sede")
    private String _vcSede;
    @Expose
    @SerializedName("vc_nombre_corto_curso")
    private String _vcNombreCorto;
    /**
     * Maps a key with a b_ prefix to an int, so JSON must send numbers such as 0 or 1; a JSON true
     * or false does not parse into this field.
     */
    @Expose
    @SerializedName("b_curso_disponible_alumnos")
    private int _disponibleAlumnos;
    @Expose
    @SerializedName("imagen_evento")
    private int _imagenEvento;
    @SerializedName("i_limite_inscripcion")
    private int _iLimiteInscripcion;

    @Expose
    @SerializedName("vc_calle")
    private String _vcCalle;
    /**
     * Interior and exterior numbers are ints despite the vc_ prefix, so a JSON value containing
     * letters fails to parse, and an absent value leaves the field at 0.
     */
    @Expose
    @SerializedName("vc_num_int")
    private int _vcNumInt;
    @Expose
    @SerializedName("vc_num_ext")
    private int _vcNumExt;
    @Expose
    @SerializedName("vc_colonia")
    private String _vcColonia;
    @Expose
    @SerializedName("vc_delegacion")
    private String _vcDelegacion;
    @Expose
    @SerializedName("vc_municipio")
    private String _vcMunicipio;
    @Expose
    @SerializedName("vc_ciudad")
    private String _vcCiudad;
    /**
     * Kept as an int, so leading zeros are lost; a JSON value of "01000" is stored as 1000 and
     * reads back as 1000.
     */
    @Expose
    @SerializedName("i_codigo_postal")
    private int _iCodigoPostal;
    @Expose
    @SerializedName("vc_nombre_contacto")
    private String _vcNombreContacto;
    @Expose
    @SerializedName("vc_tel_contacto")
    private String _vcTelContacto;

    /**
     * Leaves every field at its default, including _tipoEvento at 0; Gson can use this constructor
     * when it deserializes.
     */
    public EventosTecnicoModel() {
    }

    /**
     * Sets only this pair of ids, leaving every event, address and contact field at 0 or null.
     */
    public EventosTecnicoModel(int _idCTecnico, int _idCursoMoodle) {
        this._idCTecnico = _idCTecnico;
        this._idCursoMoodle = _idCursoMoodle;
    }

    /**
     * Fills the thirteen core event fields only; _tipoEvento stays 0, and _iLimiteInscripcion, the
     * address and contact fields and _idCTecnico are left at their defaults.
     */
    public EventosTecnicoModel(int idCEvento, String vcEvento, String vcDescripcion,
                               String vcReferencias, String vcTemas, String urlEventoSesion,
                               int dtEvento, String vcHorario, String vcSede, int idCursoMoodle,
                               String vcNombreCorto, int disponibleAlumnos, int imagenEvento) {
        this._idCEvento = idCEvento;
        this._vcEvento = vcEvento;
        this._vcDescripcion = vcDescripcion;
        this._vcReferencias = vcReferencias;
        this._vcTemas = vcTemas;
        this._urlEventoSesion = urlEventoSesion;
        this._dtEvento = dtEvento;
        this._vcHorario = vcHorario;
        this._vcSede = vcSede;
        this._idCursoMoodle = idCursoMoodle;
        this._vcNombreCorto = vcNombreCorto;
        this._disponibleAlumnos = disponibleAlumnos;
        this._imagenEvento = imagenEvento;
    }

    /**
     * Makes the same thirteen assignments as the constructor above, then sets _tipoEvento, the
     * inscription limit, and the address and contact fields; _idCTecnico is the only field it
     * leaves unset, so it stays 0 unless set_idCTecnico is called.
     */
    public EventosTecnicoModel(int idCEvento, String vcEvento,
                               String vcDescripcion, String vcReferencias, String vcTemas,
                               String urlEventoSesion, int dtEvento, String vcHorario,
                               String vcSede, int idCursoMoodle, String vcNombreCorto,
                               int disponibleAlumnos, int imagenEvento, int tipoEvento,
                               int _iLimiteInscripcion, String _vcCalle, int _vcNumInt,
                               int _vcNumExt, String _vcColonia, String _vcDelegacion ,
                               String _vcMunicipio, String _vcCiudad, int _iCodigoPostal,
                               String _vcNombreContacto, String _vcTelContacto) {
        this._idCEvento = idCEvento;
        this._vcEvento = vcEvento;
        this._vcDescripcion = vcDescripcion;
        this._vcReferencias = vcReferencias;
        this._vcTemas = vcTemas;
        this._urlEventoSesion = urlEventoSesion;
        this._dtEvento = dtEvento;
        this._vcHorario = vcHorario;
        this._vcSede = vcSede;
        this._idCursoMoodle = idCursoMoodle;
        this._vcNombreCorto = vcNombreCorto;
        this._disponibleAlumnos = disponibleAlumnos;
        this._imagenEvento = imagenEvento;
        this._tipoEvento = tipoEvento;

        this._iLimiteInscripcion = _iLimiteInscripcion;
        this._vcCalle = _vcCalle;
        this._vcNumInt = _vcNumInt;
        this._vcNumExt = _vcNumExt;
        this._vcColonia = _vcColonia;
        this._vcDelegacion = _vcDelegacion;
        this._vcMunicipio = _vcMunicipio;
        this._vcCiudad = _vcCiudad;
        this._iCodigoPostal = _iCodigoPostal;
        this._vcNombreContacto = _vcNombreContacto;
        this._vcTelContacto = _vcTelContacto;
    }

    /**
     * The accessors from here on each read or replace a single field with no validation, so any
     * int value or a null String passes straight through.
     */
    public int get_idCEvento() {
        return _idCEvento;
    }

    public String get_vcEvento() {
        return _vcEvento;
    }

    public String get_vcDescripcion() {
        return _vcDescripcion;
    }

    public String get_vcReferencias() {
        return _vcReferencias;
    }

    public String get_vcTemas() {
        return _vcTemas;
    }

    public String get_urlEventoSesion() {
        return _urlEventoSesion;
    }

    public int get_dtEvento() {
        return _dtEvento;
    }

    public String get_vcHorario() {
        return _vcHorario;
    }

    public String get_vcSede() {
        return _vcSede;
    }

    public int get_idCursoMoodle() {
        return _idCursoMoodle;
    }

    public String get_vcNombreCorto() {
        return _vcNombreCorto;
    }

    public int get_disponibleAlumnos() {
        return _disponibleAlumnos;
    }

    public int get_imagenEvento() {
        return _imagenEvento;
    }

    public void set_idCEvento(int _idCEvento) {
        this._idCEvento = _idCEvento;
    }

    public void set_vcEvento(String _vcEvento) {
        this._vcEvento = _vcEvento;
    }

    public void set_vcDescripcion(String _vcDescripcion) {
        this._vcDescripcion = _vcDescripcion;
    }

    public void set_vcReferencias(String _vcReferencias) {
        this._vcReferencias = _vcReferencias;
    }

    public void set_vcTemas(String _vcTemas) {
        this._vcTemas = _vcTemas;
    }

    public void set_urlEventoSesion(String _urlEventoSesion) {
        this._urlEventoSesion = _urlEventoSesion;
    }

    public void set_dtEvento(int _dtEvento) {
        this._dtEvento = _dtEvento;
    }

    public void set_vcHorario(String _vcHorario) {
        this._vcHorario = _vcHorario;
    }

    public void set_vcSede(String _vcSede) {
        this._vcSede = _vcSede;
    }

    public void set_idCursoMoodle(int _idCursoMoodle) {
        this._idCursoMoodle = _idCursoMoodle;
    }

    public void set_vcNombreCorto(String _vcNombreCorto) {
        this._vcNombreCorto = _vcNombreCorto;
    }

    public void set_disponibleAlumnos(int _disponibleAlumnos) {
        this._disponibleAlumnos = _disponibleAlumnos;
    }

    public void set_imagenEvento(int _imagenEvento) {
        this._imagenEvento = _imagenEvento;
    }

    /**
     * Returns 0 for an object built by any constructor but the 25-argument one, unless
     * set_tipoEvento was called afterwards.
     */
    public int get_tipoEvento() {
        return _tipoEvento;
    }

    public void set_tipoEvento(int _tipoEvento) {
        this._tipoEvento = _tipoEvento;
    }

    public int get_iLimiteInscripcion() {
        return _iLimiteInscripcion;
    }

    public void set_iLimiteInscripcion(int _iLimiteInscripcion) {
        this._iLimiteInscripcion = _iLimiteInscripcion;
    }

    public String get_vcCalle() {
        return _vcCalle;
    }

    public void set_vcCalle(String _vcCalle) {
        this._vcCalle = _vcCalle;
    }

    public int get_vcNumInt() {
        return _vcNumInt;
    }

    public void set_vcNumInt(int _vcNumInt) {
        this._vcNumInt = _vcNumInt;
    }

    public int get_vcNumExt() {
        return _vcNumExt;
    }

    public void set_vcNumExt(int _vcNumExt) {
        this._vcNumExt = _vcNumExt;
    }

    public String get_vcColonia() {
        return _vcColonia;
    }

    public void set_vcColonia(String _vcColonia) {
        this._vcColonia = _vcColonia;
    }

    public String get_vcDelegacion() {
        return _vcDelegacion;
    }

    public void set_vcDelegacion(String _vcDelegacion) {
        this._vcDelegacion = _vcDelegacion;
    }

    public String get_vcMunicipio() {
        return _vcMunicipio;
    }

    public void set_vcMunicipio(String _vcMunicipio) {
        this._vcMunicipio = _vcMunicipio;
    }

    public String get_vcCiudad() {
        return _vcCiudad;
    }

    public void set_vcCiudad(String _vcCiudad) {
        this._vcCiudad = _vcCiudad;
    }

    public int get_iCodigoPostal() {
        return _iCodigoPostal;
    }

    public void set_iCodigoPostal(int _iCodigoPostal) {
        this._iCodigoPostal = _iCodigoPostal;
    }

    public String get_vcNombreContacto() {
        return _vcNombreContacto;
    }

    public void set_vcNombreContacto(String _vcNombreContacto) {
        this._vcNombreContacto = _vcNombreContacto;
    }

    public String get_vcTelContacto() {
        return _vcTelContacto;
    }

    public void set_vcTelContacto(String _vcTelContacto) {
        this._vcTelContacto = _vcTelContacto;
    }

    /**
     * _idCTecnico is set only by the two-argument constructor or by this class's setter; every
     * other constructor leaves it at 0.
     */
    public int get_idCTecnico() {
        return _idCTecnico;
    }

    public void set_idCTecnico(int _idCTecnico) {
        this._idCTecnico = _idCTecnico;
    }
}
