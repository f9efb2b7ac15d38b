/*
 * Stores and reads the app's local SQLite data: lookup catalogs (ticket status and substatus,
 * schedules, units of measure, inbox types, reasons), the technician's active tickets, rooms,
 * ticket codings, extra charges per ticket, an unread-message counter, and a three-level WH
 * category tree of service, incident and cause. Each method gets its database handle through
 * queryDB, and most of them close it when done, so the next call makes the helper open it again.
 * Insert methods fill ContentValues keyed by column name. Read methods map cursor columns by
 * position into model objects, a JsonObject or a single value, and fall back to "", 0, null or an
 * empty list when no row matches.
 */
package app.telrenia.wats.watsapp.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import app.telrenia.wats.watsapp.models.ObtenerListadoAdecuacionesExtrasModel;
import app.telrenia.wats.watsapp.models.SalasTecnicoModel;
import app.telrenia.wats.watsapp.models.ServicioActivoModel;
import app.telrenia.wats.watsapp.models.SpinnerMotivosModel;
import app.telrenia.wats.watsapp.whirlpool.models.WHCategoriaCausaModel;
import app.telrenia.wats.watsapp.whirlpool.models.WHCategoriaIncidenteModel;
import app.telrenia.wats.watsapp.whirlpool.models.WHCategoriaServicioModel;

import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

/**
 * Clase para guardar los datos de la base de datos local.
 **/

public final class DatabaseFunctionsJelpSaas
{

    /**
     * Created once per instance and reused by queryDB, so open and close calls on this object all
     * act on the same helper-managed database.
     */
    private JelpSaasSqlHelper _jelpSaasSqlHelper;

    /**
     * Constructor para acceder a la base de datos local.
     * @param _ctx Contexto actual para obtener la bd local.
     **/

    public DatabaseFunctionsJelpSaas(Context _ctx)
    {
        this._jelpSaasSqlHelper = new JelpSaasSqlHelper(_ctx);
    }

    /**
     * Accedemos a la base de datos local para poder hacer todas las consultas y demás.
     * @return Devuelve la base de datos local, abierta de nuevo si un metodo anterior la cerro.
     **/
    public SQLiteDatabase queryDB()
    {
        // While the database is open, the helper returns the same instance on each call. That is
        // why the later this.queryDB().close() calls close the very handle the earlier query used.
        return _jelpSaasSqlHelper.getWritableDatabase();
    }

    public void eliminarDatosTablasDB(String _nombreTabla)
    {
        try{
            // Removes every row but keeps the table. The name is placed inside single quotes,
            // which SQLite accepts as a table name in this position. Any SQLiteException is only
            // printed, so the caller sees no failure.
            queryDB().execSQL("DELETE FROM '"+_nombreTabla+"'");
        }catch (SQLiteException _sqliteE)
        {_sqliteE.printStackTrace();}
    }

    public String obtenerStatus(String _idStatus)
    {
        String _vc_nombre = "";
        // String.valueOf on a null String gives the text "null", so a null id looks for that
        // literal and normally ends with the default "".
        Cursor _cursor = this.queryDB().rawQuery("SELECT vc_nombre FROM status_ticket WHERE id_status_ticket=? ", new String[]{String.valueOf(_idStatus)});
        if(_cursor.moveToFirst())
        {
            _vc_nombre = _cursor.getString(0);
        }
        _cursor.close();
        // Closing here means each lookup is a full open, query and close cycle. Calling many
        // lookups in a loop reopens the database once per call.
        this.queryDB().close();
        return  _vc_nombre;
    }


    public void insertarStatus(String _idStatus, String _vcNombre){
        ContentValues _cv = new ContentValues();
        _cv.put("id_status_ticket", _idStatus);
        _cv.put("vc_nombre", _vcNombre);
        // SQLiteDatabase.insert returns -1 on a constraint failure, such as a repeated id, instead
        // of throwing. Such a row is then simply not stored.
        long _res = this.queryDB().insert("status_ticket", null, _cv);
        this.queryDB().close();
    }



    public String obtenerSubstatus(String _idSubtatus)
    {
        String _vcSubstatus = "";
        // Works like obtenerStatus on the substatus catalog: it returns the first matching text,
        // or "" when the id is not there.
        Cursor _cursor = this.queryDB().rawQuery("SELECT vc_substatus_tecnico FROM substatus_ticket WHERE id_substatus_ticket=?", new String[]{String.valueOf(_idSubtatus)});
        if(_cursor.moveToFirst())
        {
            _vcSubstatus = _cursor.getString(0);
        }
        _cursor.close();
        this.queryDB().close();
        return _vcSubstatus;
    }


    public void insertarCodificacionTicketWH(int _idTecnico, int _idTicket, String _vcCodificacion, String _listadoServicios, String _listadoTipoServicios, String _listadoComponentes, String _listadoCondiciones, String _listadoModoFalla){
        ContentValues _cv = new ContentValues();
        _cv.put("id_tecnico", _idTecnico);
        _cv.put("id_ticket", _idTicket);
        _cv.put("vc_codificacion", _vcCodificacion);
        _cv.put("listado_servicios", _listadoServicios);
        _cv.put("listado_tipo_servicio", _listadoTipoServicios);
        _cv.put("listado_componente", _listadoComponentes);
        _cv.put("listado_condicion", _listadoCondiciones);
        _cv.put("listado_modo_falla", _listadoModoFalla);

        // Several rows may share one id_ticket. The reader below only takes the first match
        // because of LIMIT 1.
        long _res = this.queryDB().insert("codificacion_ticket", null, _cv);
        this.queryDB().close();
    }

    public JsonObject obtenerCodificacionTicketWH(int _idTicket)
    {
        JsonObject _codificacion = null;
        // With LIMIT 1 only one matching row is read. When none exists the method returns null
        // rather than an empty object, so callers must check for null.
        Cursor _cursor = this.queryDB().rawQuery("SELECT vc_codificacion, listado_servicios, listado_tipo_servicio, listado_componente, listado_condicion, listado_modo_falla FROM codificacion_ticket WHERE id_ticket = '"+_idTicket+"' LIMIT 1", null);
        if(_cursor.moveToFirst()){
            try {
                _codificacion = new JsonObject();
                _codificacion.addProperty("codificacion", _cursor.getString(0));
                // The JSON key is the singular "listado_servicio" while the column is
                // "listado_servicios". Code that reads this object must use the key as written
                // here.
                _codificacion.addProperty("listado_servicio", _cursor.getString(1));
                _codificacion.addProperty("listado_tipo_servicio", _cursor.getString(2));
                _codificacion.addProperty("listado_componente", _cursor.getString(3));
                _codificacion.addProperty("listado_condicion", _cursor.getString(4));
                _codificacion.addProperty("listado_modo_falla", _cursor.getString(5));


            }catch (JsonIOException | JsonSyntaxException _ex)
            {
                _ex.printStackTrace();
            }
        }

        _cursor.close();
        this.queryDB().close();

        return _codificacion;
    }

    public void eliminarCodificacionTicketWH(int _idTicket)
    {
       // Deletes every coding row for the ticket. After this, obtenerCodificacionTicketWH returns
       // null for that ticket until a new row is inserted.
       this.queryDB().execSQL("DELETE FROM codificacion_ticket WHERE id_ticket = '"+_idTicket+"'");

    }

    public void insertarSalasTecnico(int _idTecnico, String _vcSala){
        ContentValues _cv = new ContentValues();
        _cv.put("id_tecnico", _idTecnico);
        _cv.put("vc_sala", _vcSala);

        long _res = this.queryDB().insert("salas_tecnico", null, _cv);
        this.queryDB().close();
    }

    public ArrayList<SalasTecnicoModel> obtenerSalasTecnico()
    {
        ArrayList<SalasTecnicoModel> _salas;
        // Every row for every technician is read. The query has no filter on id_tecnico.
        Cursor _cursor = this.queryDB().query("salas_tecnico", new String[] { "id_tecnico", "vc_sala" },    null, null, null, null, null);
        _salas = new ArrayList<>();
        if(_cursor.getCount() > 0)
        {
            try {
                // A fresh cursor sits before the first row, so moveToNext visits all rows in turn.
                // An empty table skips the loop and returns an empty list, not null.
                while(_cursor.moveToNext()) {
                    SalasTecnicoModel _sala = new SalasTecnicoModel();
                    // Only the room name is copied into the model. Column 0 (id_tecnico) is
                    // fetched but not read.
                    _sala.set_vcSala(_cursor.getString(1));
                    _salas.add(_sala);
                }

            }
            catch (SQLException _ex)
            {
                Log.i("Error BD: ", _ex.toString());
            }
        }

        _cursor.close();
        return _salas;
    }

    public void eliminarSalasTecnico(String _vcSala)
    {
        // Matches on the room name alone, so rows with that name are removed for all technicians.
        this.queryDB().execSQL("DELETE FROM salas_tecnico WHERE vc_sala = ?", new Object[]{String.valueOf(_vcSala)});
    }



    public void insertarSubstatus(String _idSubtatus, String _vcSubstatusTecnico){
        ContentValues _cv=new ContentValues();
        _cv.put("id_substatus_ticket", _idSubtatus);
        _cv.put("vc_substatus_tecnico", _vcSubstatusTecnico);
        long _res = this.queryDB().insert("substatus_ticket", null, _cv);
        this.queryDB().close();
    }



    /** Obtiene todas los motivos **/

    public ArrayList<SpinnerMotivosModel> obtenerMotivosTicket()
    {
        ArrayList<SpinnerMotivosModel> _motivos;
        // Returns all reasons. i_tipo and b_activo are stored by insertarMotivos but not used as a
        // filter, so inactive reasons are included too.
        Cursor _cursor = this.queryDB().query("motivos", new String[] { "id_motivo", "vc_motivo" },    null, null, null, null, null);
        _motivos = new ArrayList<>();
        if(_cursor.getCount() > 0) {
            try {
                while (_cursor.moveToNext()) {
                    SpinnerMotivosModel _motivo = new SpinnerMotivosModel();
                    _motivo.set_idMotivo(_cursor.getString(0));
                    _motivo.set_motivo(_cursor.getString(1));
                    _motivos.add(_motivo);
                }
            }
            catch (SQLException _ex)
            {
                Log.i("Error BD: ", _ex.toString());
            }

        }
        else{
            Log.i("TABLA NULL","No se encuentran datos");
        }
        this.queryDB().close();

        return _motivos;
    }

    public void insertarMotivos(String _idMotivo, String _vcMotivo, String _tipo, String _activo)
    {
        ContentValues _cv=new ContentValues();
        _cv.put("id_motivo", _idMotivo);
        _cv.put("vc_motivo", _vcMotivo);
        // Type and active flag are passed as strings. ContentValues stores them as text, and the
        // column affinity decides the final type.
        _cv.put("i_tipo", _tipo);
        _cv.put("b_activo", _activo);

        long _res = this.queryDB().insert("motivos", null, _cv);

        this.queryDB().close();
    }

    public String obtenerHorarios(String _idHorario)
    {
        String _vcHorario = "";
        // Returns the range text of the first row whose id matches, or "" when there is none.
        Cursor _cursor = this.queryDB().rawQuery("SELECT vc_rango_horario FROM horarios WHERE id_horario=?", new String[]{String.valueOf(_idHorario)});
        if(_cursor.moveToFirst())
        {
            _vcHorario = _cursor.getString(0);
        }
        this.queryDB().close();
        return _vcHorario;
    }

    public void insertarHorarios(String _idHorario, String _vcHorario)
    {
        ContentValues _cv = new ContentValues();
        _cv.put("id_horario", _idHorario);
        _cv.put("vc_rango_horario", _vcHorario);
        long _res = this.queryDB().insert("horarios", null, _cv);
        this.queryDB().close();
    }


    public String obtenerUnidadesDeMedida(String _idUnidadMedida)
    {
        String _unidadMedida = "";
        // SELECT * with index 2 reads the table's third declared column. The result therefore
        // depends on the table's column order, not on the names used in insertarUnidadesDeMedida.
        Cursor _cursor = this.queryDB().rawQuery("SELECT * FROM unidades_medida WHERE id_unidad_medida=?", new String[]{String.valueOf(_idUnidadMedida)});
        if(_cursor.moveToFirst())
        {
            _unidadMedida = _cursor.getString(2);
        }
        return _unidadMedida;
    }

    public void insertarUnidadesDeMedida(String _idUnidadMedida, String _vcCodigo, String _vcDescripcion)
    {
        ContentValues _cv=new ContentValues();
        _cv.put("id_unidad_medida", _idUnidadMedida);
        _cv.put("vc_codigo", _vcCodigo);
        _cv.put("vc_descripcion", _vcDescripcion);
        long _res = this.queryDB().insert("unidades_medida", null, _cv);
        this.queryDB().close();
    }

    public String obtenerInbox(String _idInbox)
    {
        String _vcTipo = "";
        // Same lookup pattern as the other catalogs: the first matching vc_tipo, or "" when the id
        // is unknown.
        Cursor _cursor = this.queryDB().rawQuery("SELECT vc_tipo FROM tipos_inbox WHERE id_inbox_tipo=?", new String[]{String.valueOf(_idInbox)});
        if(_cursor.moveToFirst())
        {
            _vcTipo = _cursor.getString(0);
        }
        this.queryDB().close();
        return _vcTipo;
    }

    public boolean checarSiExisteTicketActivo(String _idTicket)
    {
        boolean _existeTicket = false;
        Cursor _cursor= this.queryDB().rawQuery("SELECT id_ticket FROM tickets_activos WHERE id_ticket=?", new String[]{String.valueOf(_idTicket)});
        // True when at least one active ticket row has this id, and false for an empty table or an
        // unknown id.
        if(_cursor.moveToFirst())
        {
            _existeTicket = true;
        }
        this.queryDB().close();
        return _existeTicket;
    }

    public void insertarInbox(String _idInbox, String _vcTipo){
        ContentValues _cv = new ContentValues();
        _cv.put("id_inbox_tipo", _idInbox);
        _cv.put("vc_tipo", _vcTipo);
        long _res = this.queryDB().insert("tipos_inbox", null, _cv);
        this.queryDB().close();
    }

    public void insertarInboxSinLeer(int _cantidadMensajes) {
        ContentValues _cv=new ContentValues();
        _cv.put("i_cantidad_mensajes", _cantidadMensajes);
        // Creates the counter row. The update methods below only change rows that already exist,
        // so this insert must come first for a count to be kept.
        long _res = this.queryDB().insert("inbox_no_leidos", null, _cv);
        if(_res != -1){
            Log.i("cantidad sin leer", "Datos insertados sin leer");
        }
        this.queryDB().close();
    }

    public int obtenerCantidadDeMensajesNoLeidos()
    {
        int _mensajes = 0;
        Cursor _cursor = this.queryDB().rawQuery("SELECT i_cantidad_mensajes FROM inbox_no_leidos", null);
        if(_cursor.moveToFirst())
        {
            // Only the first row is read. With no row, for example after
            // actualizarCantidadDeMensajesACero, the result is 0.
            _mensajes = _cursor.getInt(0);
        }
        _cursor.close();
        this.queryDB().close();
        return _mensajes;
    }

    public void eliminarMensajeLeidoEliminado() {
        int _cantidadEnbd = 0;
        Cursor _cursor = this.queryDB().rawQuery("SELECT i_cantidad_mensajes FROM inbox_no_leidos", null);
        if(_cursor.moveToFirst()) {
            _cantidadEnbd = _cursor.getInt(0);
        }
        _cursor.close();

        // Decreases by one but never goes below zero. For example, 3 becomes 2, a stored 0 stays
        // 0, and an empty table stays empty because no UPDATE runs.
        if(_cantidadEnbd > 0) {
            _cantidadEnbd = _cantidadEnbd -1;
            // The UPDATE has no WHERE clause, so every counter row gets the new value. The value
            // is written inside quotes, and the column's affinity decides how it is stored.
            Cursor _cursor1 = this.queryDB().rawQuery("UPDATE inbox_no_leidos SET  i_cantidad_mensajes = '" + _cantidadEnbd+"'", null);
            // rawQuery solo ejecuta la sentencia al mover el cursor
            _cursor1.moveToFirst();
            _cursor1.close();
        }
        this.queryDB().close();
    }

    public void actualizarCantidadDeMensajesNoLeidos(int _cantidadMensajesNuevos) {
        // Overwrites the count in all existing rows. If the table is empty nothing changes, and
        // the count stays 0 until insertarInboxSinLeer adds a row.
        Cursor _cursor = this.queryDB().rawQuery("UPDATE inbox_no_leidos SET  i_cantidad_mensajes = '"+_cantidadMensajesNuevos+"'", null);
        _cursor.moveToFirst();
        _cursor.close();
        this.queryDB().close();
    }

    public void actualizarCantidadDeMensajesACero() {
        // Resets the count by deleting the row rather than writing 0.
        // obtenerCantidadDeMensajesNoLeidos then reports 0 through its default, and later updates
        // do nothing until a new row is inserted.
        Cursor _cursor = this.queryDB().rawQuery("DELETE FROM inbox_no_leidos",null);
        _cursor.moveToFirst();
        this.queryDB().close();
    }

    public ArrayList<ServicioActivoModel> obtenerServiciosActivos(){
        ArrayList<ServicioActivoModel> _servicios;
        // The getters below read by position, so the order of this column array must match the
        // index used in each set call.
        Cursor _cursor = this.queryDB().query("tickets_activos", new String[] { "id_ticket", "titulo_servicio", "fecha_servicio", "precio_servicio", "ubicacion_servicio", "identificador_status","status_servicio", "substatus_servicio", "folio", "ticket_hoy", "cliente", "cliente_direccion", "id_negocio" },    null, null, null, null, null);
        _servicios = new ArrayList<>();
        if(_cursor.getCount() > 0) {
            try {
                while (_cursor.moveToNext()) {
                    ServicioActivoModel _servicio = new ServicioActivoModel();
                    _servicio.set_idTicket(_cursor.getString(0));
                    _servicio.set_tituloServicio(_cursor.getString(1));
                    // Display labels are added here. The model gets text such as "Fecha de Visita:
                    // …" rather than the raw stored value.
                    _servicio.set_fechaServicio("Fecha de Visita: "+_cursor.getString(2));
                    _servicio.set_precioServicio(_cursor.getString(3));
                    _servicio.set_ubicacionServicio(_cursor.getString(4));
                    _servicio.set_identificadorStatus(_cursor.getString(5));
                    _servicio.set_statusServicio(_cursor.getString(6));
                    _servicio.set_substatusServicio(_cursor.getString(7));
                    // Stored as "folio/folio externo"; business 6 rows show the external one.
                    String _folio = _cursor.getString(8);
                    _servicio.set_folio(_folio);
                    // indexOf returns -1 when there is no "/", so substring(0) keeps the whole
                    // folio. For example, "123/AB7" gives "AB7" and "123" gives "123". The folio
                    // must not be null here, because a NullPointerException would not be caught by
                    // the SQLException handler.
                    _servicio.set_folioExterno(_folio.substring(_folio.indexOf("/") + 1));
                    // Reads back the int stored as ticket_hoy, which insertarServiciosActivos
                    // takes as its _flag argument.
                    _servicio.set_trabajoEsHoy(_cursor.getInt(9));
                    _servicio.set_cliente("Cliente: "+ _cursor.getString(10));
                    _servicio.set_direccionCliente("Lugar: "+ _cursor.getString(11));
                    _servicio.set_idNegocio(_cursor.getInt(12));

                    _servicios.add(_servicio);
                }

            }
            catch (SQLException _ex)
            {
                Log.i("Error BD: ", _ex.toString());
            }

        }
        else{
            Log.i("TABLA NULL","No se encuentran datos");
        }

        _cursor.close();
        this.queryDB().close();

        return _servicios;
    }

    // Eliminar todos los servicios activos
    public void eliminarTicketsActivos()
    {
        try {
            // Clears the whole active-ticket list. A failure is caught and ignored without
            // logging, and the database is left open.
            this.queryDB().execSQL("DELETE FROM tickets_activos");
        }
        catch (SQLiteException _ex)
        {

        }

    }

    /**
     * The parameter order differs from the column order read in obtenerServiciosActivos: folio
     * comes third here. Callers must follow this signature.
     */
    public void insertarServiciosActivos(String _idTicket,String _tituloServicio,  String _folio, String _fechaServicio, String _precioServicio, String _ubicacionServicio, String _identificadorStatus, String _statusServicio, String _substatusServicio, int _flag, String _nombreCliente, String _direccion, int _idNegocio ){
        ContentValues _cv=new ContentValues();
        _cv.put("id_ticket", _idTicket);
        _cv.put("titulo_servicio", _tituloServicio);
        _cv.put("folio", _folio);
        _cv.put("fecha_servicio", _fechaServicio);
        _cv.put("precio_servicio", _precioServicio);
        _cv.put("ubicacion_servicio", _ubicacionServicio);
        _cv.put("identificador_status", _identificadorStatus);
        _cv.put("status_servicio", _statusServicio);
        _cv.put("substatus_servicio", _substatusServicio);
        _cv.put("ticket_hoy", _flag);
        _cv.put("cliente", _nombreCliente);
        _cv.put("cliente_direccion", _direccion);


        _cv.put("id_negocio", _idNegocio);

        long _res = this.queryDB().insert("tickets_activos", null, _cv);
        this.queryDB().close();
    }

    public String contarColumnasproducto(){
        String _res = "Error";
        // COUNT returns exactly one row even for an empty table. The result is therefore a numeric
        // string such as "0" or "4", and the "Error" default is replaced.
        Cursor _cursor = this.queryDB().rawQuery("SELECT COUNT(id_ticket) FROM tickets_activos", null);
        if(_cursor.moveToNext()){
            _res =_cursor.getString(0);
        }
        this.queryDB().close();
        return _res;
    }

    public void insertarAdecuacionesExtras(int _idTicket, int _idTecnico, String _conceptoAdecuacion, String _categoriaAdecuacion, int _cantidadAdecuaciones, Float _cantidadACobrar , Float _precioUnitario, int _bManoObra){
        ContentValues _cv=new ContentValues();
        _cv.put("id_ticket", _idTicket);
        _cv.put("id_tecnico", _idTecnico);
        _cv.put("concepto_adecuacion", _conceptoAdecuacion);
        _cv.put("categoria_adecuacion", _categoriaAdecuacion);
        _cv.put("cantidad_adecuaciones", _cantidadAdecuaciones);
        // ContentValues.put with a null Float stores SQL NULL. SUM in sumarTotalColumnaAdecuacion
        // skips NULL values.
        _cv.put("cantidad_cobrar", _cantidadACobrar);
        _cv.put("precio_unitario", _precioUnitario);
        _cv.put("b_mano_obra", _bManoObra);
        long _res = this.queryDB().insert("adecuaciones_tecnico_cliente", null, _cv);
        this.queryDB().close();
    }

    public ArrayList<ObtenerListadoAdecuacionesExtrasModel> obtenerListadoAdecuacionesExtras(String _idTicket){
        ArrayList<ObtenerListadoAdecuacionesExtrasModel> _adecuacionesExtras;
        // Filters by ticket id given as a string. Rows come back in the table's natural order,
        // since no orderBy is given.
        Cursor _cursor = this.queryDB().query("adecuaciones_tecnico_cliente", new String[] { "id_ticket", "id_tecnico", "concepto_adecuacion", "categoria_adecuacion", "cantidad_adecuaciones", "cantidad_cobrar", "precio_unitario", "b_mano_obra" },    "id_ticket=?", new String[]{_idTicket}, null, null,  null );
        _adecuacionesExtras = new ArrayList<>();
        if(_cursor.getCount() > 0) {
            try {
                while (_cursor.moveToNext()) {

                    ObtenerListadoAdecuacionesExtrasModel _adecuacionExtra = new ObtenerListadoAdecuacionesExtrasModel();
                    _adecuacionExtra.set_idTicket(_cursor.getString(0));
                    _adecuacionExtra.set_idTecnico(_cursor.getString(1));
                    _adecuacionExtra.set_conceptoAdecuacion(_cursor.getString(2));
                    _adecuacionExtra.set_categoriaAdecuacion(_cursor.getString(3));
                    _adecuacionExtra.set_cantidadAdecuacion(_cursor.getString(4));
                    // Amounts are read with getFloat, which turns stored text or real values into
                    // float. A NULL amount is read as 0.0.
                    _adecuacionExtra.set_cantidadACobrar(_cursor.getFloat(5));
                    _adecuacionExtra.set_precioUnitario(_cursor.getFloat(6));
                    _adecuacionExtra.set_manoObra(_cursor.getInt(7));


                    _adecuacionesExtras.add(_adecuacionExtra);
                }

            }
            catch (SQLException _ex)
            {
                Log.i("Error BD: ", _ex.toString());
            }

        }
        else{
            Log.i("TABLA NULL","No se encuentran datos");
        }

        this.queryDB().close();

        return _adecuacionesExtras;
    }

    public String sumarTotalColumnaAdecuacion(int _idTicket){
        String _res = "Error";
        // SUM over no matching rows returns NULL, so getString gives null and the method returns
        // null, not "Error" or "0". For example, rows of 150.0 and 50.5 for the ticket give
        // "200.5".
        Cursor _cursor = this.queryDB().rawQuery("SELECT SUM(cantidad_cobrar) FROM adecuaciones_tecnico_cliente WHERE id_ticket = '"+_idTicket+"' ", null);
        if(_cursor.moveToNext()){
            _res = _cursor.getString(0);
        }
        this.queryDB().close();
        return _res;
    }

    public void eliminarCotizacionItems(int _idTicket)
    {
        // Removes all extra-charge rows for the ticket. Afterwards the listing is empty and the
        // sum is null.
        this.queryDB().execSQL("DELETE FROM adecuaciones_tecnico_cliente WHERE id_ticket = '"+_idTicket+"'");

    }

    public void insertarCategoriaServicios(String _id, String _id_WH, String _nombre){
        ContentValues _cv=new ContentValues();
        // _id is the local key that later reads parse as an integer. _id_WH is kept as text.
        _cv.put("id_wh_categoria_servicio", _id);
        _cv.put("id_categoria_servicio_wh", _id_WH);
        _cv.put("vc_nombre", _nombre);
        long _res = this.queryDB().insert("wh_categoria_servicio", null, _cv);
        this.queryDB().close();
    }

    public ArrayList<WHCategoriaServicioModel> obtenerCategoriasServicioWH() {
        ArrayList<WHCategoriaServicioModel> _categoriaRepuestos;
        // WHERE 1 is always true, so all service categories are returned.
        Cursor _cursor = this.queryDB().rawQuery("SELECT id_wh_categoria_servicio,id_categoria_servicio_wh,vc_nombre FROM wh_categoria_servicio WHERE 1",null);
        _categoriaRepuestos = new ArrayList<>();
        if(_cursor.getCount() > 0) {
            try {
                while (_cursor.moveToNext()) {
                    WHCategoriaServicioModel _categoria = new WHCategoriaServicioModel();
                    // Column 0 must hold a decimal integer string. Integer.parseInt throws
                    // NumberFormatException on anything else, and the SQLException handler does
                    // not catch it.
                    _categoria.set_idWHCategoriaServicio(Integer.parseInt(_cursor.getString(0)));
                    _categoria.set_idCategoriaServicioWH(_cursor.getString(1));
                    _categoria.set_vcNombre(_cursor.getString(2));
                    _categoriaRepuestos.add(_categoria);
                }

            }
            catch (SQLException _ex)
            {
                Log.i("Error BD: ", _ex.toString());
            }

        }
        else{
            Log.i("TABLA NULL","No se encuentran datos");
        }

        this.queryDB().close();

        return _categoriaRepuestos;
    }


    public void insertarCategoriaIncidente(String _id, String _id_WH, String _idCategoriaServicio, String _nombre){
        ContentValues _cv=new ContentValues();
        _cv.put("id_wh_categoria_incidente ", _id);
        _cv.put("id_categoria_incidente_wh", _id_WH);
        // Links the incident to its parent service category. obtenerCategoriaIncidentesWH filters
        // on this column.
        _cv.put("id_wh_categoria_servicio", _idCategoriaServicio);
        _cv.put("vc_nombre", _nombre);
        long _res = this.queryDB().insert("wh_categoria_incidente", null, _cv);
        this.queryDB().close();
    }

    public ArrayList<WHCategoriaIncidenteModel> obtenerCategoriaIncidentesWH(int _idCategoriaServicioWH) {
        ArrayList<WHCategoriaIncidenteModel> _categoriaIncidentes;
        // The second array element holds two column names in one string. The builder joins columns
        // with commas, so the query returns four columns, and the indices 0 to 3 used below line
        // up with them.
        Cursor _cursor = this.queryDB().query("wh_categoria_incidente", new String[] { "id_wh_categoria_incidente", "id_categoria_incidente_wh, id_wh_categoria_servicio", "vc_nombre" },    "id_wh_categoria_servicio=?", new String[]{String.valueOf(_idCategoriaServicioWH)}, null, null,  null );
        _categoriaIncidentes = new ArrayList<>();
        if(_cursor.getCount() > 0) {
            try {
                while (_cursor.moveToNext()) {
                    WHCategoriaIncidenteModel _categoriaIncidente = new WHCategoriaIncidenteModel();
                    _categoriaIncidente.set_idWHCategoriaIncidente(Integer.parseInt(_cursor.getString(0)));
                    _categoriaIncidente.set_idCategoriaIncidenteWH(_cursor.getString(1));
                    // Both local ids (incident and parent service) are parsed as integers, while
                    // the WH id at index 1 stays a string.
                    _categoriaIncidente.set_idWHCategoriaServicio(Integer.parseInt(_cursor.getString(2)));
                    _categoriaIncidente.set_vcNombre(_cursor.getString(3));
                    _categoriaIncidentes.add(_categoriaIncidente);
                }

            }
            catch (SQLException _ex)
            {
                Log.i("Error BD: ", _ex.toString());
            }

        }
        else{
            Log.i("TABLA NULL","No se encuentran datos");
        }

        this.queryDB().close();

        return _categoriaIncidentes;
    }

    public void eliminarCategoriasCausaWH()
    {
        // A DELETE yields no result rows, so moveToFirst returns false. The call is still needed,
        // because with rawQuery it is what runs the statement.
        Cursor _cursor = this.queryDB().rawQuery("DELETE FROM wh_categoria_causa",null);
        if(_cursor.moveToFirst()) {
            Log.i("Actualizados a cero", "Mensajes: ");
        }
        this.queryDB().close();
    }

    public void insertarCategoriaCausa(String _id, String _id_WH, String _idCategoriaServicio, String _idCategoriaIncidente, String _nombre){
        ContentValues _cv=new ContentValues();
        _cv.put("id_wh_categoria_causa", _id);
        _cv.put("id_categoria_causa_wh", _id_WH);
        _cv.put("id_wh_categoria_servicio", _idCategoriaServicio);
        // A cause row refers to both its service and its incident category. The reader below
        // selects causes only by the incident id.
        _cv.put("id_wh_categoria_incidente", _idCategoriaIncidente);
        _cv.put("vc_nombre", _nombre);
        long _res = this.queryDB().insert("wh_categoria_causa", null, _cv);
        this.queryDB().close();
    }

    public ArrayList<WHCategoriaCausaModel> obtenerCategoriaCausasWH(String _idCategoriaIncidenteWH) {
        ArrayList<WHCategoriaCausaModel> _categoriaIncidentes;
        // Returns the causes of one incident category. An unknown id gives an empty list and logs
        // that no data was found.
        Cursor _cursor = this.queryDB().query("wh_categoria_causa", new String[] { "id_wh_categoria_causa", "id_categoria_causa_wh", "id_wh_categoria_servicio", "id_wh_categoria_incidente", "vc_nombre" },    "id_wh_categoria_incidente=?", new String[]{String.valueOf(_idCategoriaIncidenteWH)}, null, null,  null );
        _categoriaIncidentes = new ArrayList<>();
        if(_cursor.getCount() > 0) {
            try {
                while (_cursor.moveToNext()) {
                    WHCategoriaCausaModel _categoriaIncidente = new WHCategoriaCausaModel();
                    _categoriaIncidente.set_idWHCategoriaCausa(Integer.parseInt(_cursor.getString(0)));
                    _categoriaIncidente.set_idCategoriaCausaWH(_cursor.getString(1));
                    _categoriaIncidente.set_idWHCategoriaServicio(Integer.parseInt(_cursor.getString(2)));
                    _categoriaIncidente.set_idWHCategoriaIncidente(Integer.parseInt(_cursor.getString(3)));
                    _categoriaIncidente.set_vcNombre(_cursor.getString(4));
                    _categoriaIncidentes.add(_categoriaIncidente);
                }

            }
            catch (SQLException _ex)
            {
                Log.i("Error BD: ", _ex.toString());
            }

        }
        else{
            Log.i("TABLA NULL","No se encuentran datos");
        }

        this.queryDB().close();

        return _categoriaIncidentes;
    }

}
