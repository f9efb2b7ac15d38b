/*
 * Creates and upgrades the local SQLite database that caches catalogs (statuses, inbox types,
 * units, reasons, schedules), active tickets, unread inbox counts, technician adjustments,
 * Whirlpool categories, technician rooms and ticket codings. SQLiteOpenHelper calls onCreate the
 * first time the database file is opened, and onUpgrade when the stored schema version is below
 * the one passed to the constructor. onUpgrade drops every table and rebuilds it through onCreate,
 * so an upgrade keeps no cached rows.
 */
package app.telrenia.wats.watsapp.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class JelpSaasSqlHelper extends SQLiteOpenHelper {

    /**
     * Name of the database file on the device; changing it makes the helper open a separate, empty
     * database instead of the existing one.
     */
    private static String name = "catalogos_db_jelp_saas";
    private static SQLiteDatabase.CursorFactory factory = null;
    /**
     * Stored schema version; raising it makes the next open run onUpgrade, which wipes and
     * recreates all tables.
     */
    private static int version = 3;
    /**
     * Table names used by both onCreate and onUpgrade; a table added here has to be created in
     * onCreate and dropped in onUpgrade, or an upgrade will fail with "table already exists" or
     * leave the old table in place.
     */
    private String _statusTicket = "status_ticket",
            _subStatusTicket = "substatus_ticket",
            _tiposInbox = "tipos_inbox",
            _unidadesMedida = "unidades_medida",
            _motivos = "motivos",
            _horarios = "horarios",
            _ticketsActivos = "tickets_activos",
            _inboxSinLeer = "inbox_no_leidos",
            _adecuacionesTecnicoCliente = "adecuaciones_tecnico_cliente",
            /*Categorias de version whirlpool*/
            _categoriaServiciosWH = "wh_categoria_servicio",
            _categoriaIncidentesWH = "wh_categoria_incidente",
            _categoriaCausasWH = "wh_categoria_causa",
            _salasTecnico = "salas_tecnico",
            _codificacionTicketWH = "codificacion_ticket";

    /**
     * Opening the database is deferred by SQLiteOpenHelper until getReadableDatabase or
     * getWritableDatabase is called, so onCreate and onUpgrade run at that point and not here.
     */
    public JelpSaasSqlHelper(Context context) {
        super(context, name, factory, version);
    }

    /**
     * Runs only when the database file does not exist yet; each statement creates one table, and
     * the fourteen tables are independent because no foreign keys are declared.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + _statusTicket + "( " + "id_status_ticket INTEGER PRIMARY KEY AUTOINCREMENT, " + "vc_nombre TEXT)");

        db.execSQL("CREATE TABLE " + _subStatusTicket + "( " + "id_substatus_ticket INTEGER PRIMARY KEY AUTOINCREMENT, " + "vc_substatus_tecnico TEXT)");

        db.execSQL("CREATE TABLE " + _tiposInbox + "( " + "id_inbox_tipo INTEGER PRIMARY KEY AUTOINCREMENT, " + "vc_tipo TEXT)");

        db.execSQL("CREATE TABLE " + _unidadesMedida + "( " + "id_unidad_medida INTEGER PRIMARY KEY AUTOINCREMENT, " + "vc_codigo TEXT, " + "vc_descripcion TEXT)");

        db.execSQL("CREATE TABLE " + _motivos + "( " + "id_motivo INTEGER PRIMARY KEY AUTOINCREMENT, " + "vc_motivo TEXT, " + "i_tipo INTEGER, " + "b_activo INTEGER)");

        db.execSQL("CREATE TABLE " + _horarios + "( " + "id_horario INTEGER PRIMARY KEY AUTOINCREMENT, " + "vc_rango_horario TEXT)");

        // Dates and prices are stored as TEXT, so any ORDER BY or comparison on these columns
        // works on strings, not on numbers or dates.
        db.execSQL("CREATE TABLE " + _ticketsActivos + "( " + "id_ticket INTEGER PRIMARY KEY AUTOINCREMENT, " + "titulo_servicio TEXT, " + "folio TEXT, " + "fecha_servicio TEXT, " + "precio_servicio TEXT, " + "ubicacion_servicio TEXT, " + "identificador_status TEXT, " + "status_servicio TEXT, " + "substatus_servicio TEXT, " + "ticket_hoy INTEGER, " + "cliente TEXT, " + "cliente_direccion TEXT, " + "id_negocio INTEGER)");

        // Unlike the other tables, the key here has no AUTOINCREMENT, so an inserted row keeps the
        // id the caller gives, and inserting an existing id fails on the primary key.
        db.execSQL("CREATE TABLE " + _inboxSinLeer + "( " + "id_inbox_sin_leer INTEGER PRIMARY KEY, " + "i_cantidad_mensajes INTEGER)");

        // Quantities and amounts are TEXT columns, while b_mano_obra is an INTEGER used as a flag.
        db.execSQL("CREATE TABLE " + _adecuacionesTecnicoCliente + "( " + "id_listado_adecuacion INTEGER PRIMARY KEY AUTOINCREMENT, " + "id_ticket INTEGER, " + "id_tecnico INTEGER, " + "concepto_adecuacion TEXT, " + "categoria_adecuacion TEXT, " + "cantidad_adecuaciones TEXT, " + "cantidad_cobrar TEXT, " + "precio_unitario TEXT, " + "b_mano_obra INTEGER)");

        db.execSQL("CREATE TABLE " + _categoriaServiciosWH + "( " + "id_wh_categoria_servicio INTEGER PRIMARY KEY AUTOINCREMENT, " + "id_categoria_servicio_wh TEXT, " + "vc_nombre TEXT)");

        // The id_wh_categoria_servicio column links an incident to a row of wh_categoria_servicio
        // by value only; SQLite enforces no relation between them.
        db.execSQL("CREATE TABLE " + _categoriaIncidentesWH + "( " + "id_wh_categoria_incidente INTEGER PRIMARY KEY AUTOINCREMENT, " + "id_categoria_incidente_wh TEXT, " + "id_wh_categoria_servicio INTEGER, " + "vc_nombre TEXT)");

        db.execSQL("CREATE TABLE " + _categoriaCausasWH + "( " + "id_wh_categoria_causa INTEGER PRIMARY KEY AUTOINCREMENT, " + "id_categoria_causa_wh TEXT, " + "id_wh_categoria_servicio INTEGER, " + "id_wh_categoria_incidente INTEGER, " + "vc_nombre TEXT)");

        db.execSQL("CREATE TABLE " + _salasTecnico + "( " + "id_sala_tecnico INTEGER PRIMARY KEY AUTOINCREMENT, " + "id_tecnico INTEGER, " + "vc_sala TEXT)");

        /*Cadena para obtener los datos de la Codificacion del ticket*/
        db.execSQL("CREATE TABLE " + _codificacionTicketWH + "( " + "id_codificacion_ticket_wh INTEGER PRIMARY KEY AUTOINCREMENT, " + "id_tecnico INTEGER, " + "id_ticket INTEGER, " + "vc_codificacion TEXT, " + "listado_servicios TEXT, " + "listado_tipo_servicio TEXT, " + "listado_componente TEXT, " + "listado_condicion TEXT, " + "listado_modo_falla TEXT)");
    }

    /**
     * Upgrading from version 1 or 2 to 3 discards all cached data, so anything stored here has to
     * be downloadable again from the server.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drop list has to stay in step with onCreate; a table created there but not dropped
        // here would make the following onCreate call fail.
        if(oldVersion < newVersion){
            db.execSQL("DROP TABLE IF EXISTS " + _statusTicket);
            db.execSQL("DROP TABLE IF EXISTS " + _subStatusTicket);
            db.execSQL("DROP TABLE IF EXISTS " + _tiposInbox);
            db.execSQL("DROP TABLE IF EXISTS " + _unidadesMedida);
            db.execSQL("DROP TABLE IF EXISTS " + _motivos);
            db.execSQL("DROP TABLE IF EXISTS " + _horarios);
            db.execSQL("DROP TABLE IF EXISTS " + _ticketsActivos);
            db.execSQL("DROP TABLE IF EXISTS " + _inboxSinLeer);
            db.execSQL("DROP TABLE IF EXISTS " + _categoriaServiciosWH);
            db.execSQL("DROP TABLE IF EXISTS " + _categoriaIncidentesWH);
            db.execSQL("DROP TABLE IF EXISTS " + _categoriaCausasWH);
            db.execSQL("DROP TABLE IF EXISTS " + _salasTecnico);
            db.execSQL("DROP TABLE IF EXISTS " + _adecuacionesTecnicoCliente);
            db.execSQL("DROP TABLE IF EXISTS " + _codificacionTicketWH);

            // Recreating after the drops matters because CREATE TABLE without IF NOT EXISTS throws
            // if the table is still present.
            onCreate(db);
        }
    }

}
