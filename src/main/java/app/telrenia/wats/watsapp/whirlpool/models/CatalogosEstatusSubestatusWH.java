/*
 * Builds a fixed catalogue of status/substatus pairs in one static list. Each call to
 * listadoTicketsPendientes clears that list, re-adds the same three entries and returns the same
 * object, so earlier returned references are reset too.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import java.util.ArrayList;

public class CatalogosEstatusSubestatusWH {

    private static ArrayList<EstatusSubstatusModel> _listadoESModel = new ArrayList<>();

    public static ArrayList<EstatusSubstatusModel> listadoTicketsPendientes (){

        _listadoESModel.clear();

        //PENDIENTE
        _listadoESModel.add(new EstatusSubstatusModel(12, 21, "Pendiente","Asesoría de ingeniería"));
        _listadoESModel.add(new EstatusSubstatusModel(12, 22, "Pendiente","Requiere asistencia"));

        //ANALISIS DE SOLUCION
        _listadoESModel.add(new EstatusSubstatusModel(14,28,"Análisis de solución","En diangóstico en taller - equipo en taller"));

        return _listadoESModel;
    }

}
