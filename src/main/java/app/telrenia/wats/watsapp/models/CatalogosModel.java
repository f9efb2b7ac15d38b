/*
 * Supplies fixed id and name pairs for spinners: purchase-channel types, the 32 Mexican states in
 * two variants, brands, the "donde aprendió" options and quote categories. Each entry is an
 * ItemsSpinnerGenericoModel built from an int id and display text. Three methods append to a list
 * the caller passes in and return that same list; the other three build and return a new ArrayList
 * on every call. The class has no fields, so nothing is cached or shared between calls, and
 * callers own every list they get back.
 */
package app.telrenia.wats.watsapp.models;

import java.util.ArrayList;

public class CatalogosModel {

    // This is for tipo canal compra
    public static ArrayList<ItemsSpinnerGenericoModel> obtenerTiposCanalCompra(ArrayList<ItemsSpinnerGenericoModel> _itemsSpinnerGenericoModel) {

        // Appends to the caller's list without clearing it. An empty list ends with ids 1-5 at
        // positions 0-4, but calling twice on the same list leaves ten entries with each id twice,
        // and a null list throws NullPointerException here. Ids 1-5 are the same i_tipo codes
        // listed on CanalCompraModel.
        _itemsSpinnerGenericoModel.add(new ItemsSpinnerGenericoModel(1, "Home Center"));
        _itemsSpinnerGenericoModel.add(new ItemsSpinnerGenericoModel(2, "Ferreteras"));
        _itemsSpinnerGenericoModel.add(new ItemsSpinnerGenericoModel(3, "Materialistas"));
        _itemsSpinnerGenericoModel.add(new ItemsSpinnerGenericoModel(4, "Refaccionarias"));
        _itemsSpinnerGenericoModel.add(new ItemsSpinnerGenericoModel(5, "Acabados"));

        // Returns the very object that was passed in, so the caller may keep using its own
        // reference and ignore the return value.
        return _itemsSpinnerGenericoModel;
    }

    /**
     * Appends the 32 states to the caller's list, following the same append rules as
     * obtenerTiposCanalCompra. On an empty list, position p holds id p+1; for example, position 10
     * holds id 11, Estado de México.
     */
    public static ArrayList<ItemsSpinnerGenericoModel> obtenerEstadosRepublica(ArrayList<ItemsSpinnerGenericoModel> _estadosModel) {

        // Ids run from 1 to 32 with no gaps or repeats, and each name appears once, so the ids and
        // names map one-to-one both ways.
        _estadosModel.add(new ItemsSpinnerGenericoModel(1, "Aguascalientes"));
        _estadosModel.add(new ItemsSpinnerGenericoModel(2, "Baja California"));
        _estadosModel.add(new ItemsSpinnerGenericoModel(3, "Baja California Sur"));
        _estadosModel.add(new ItemsSpinnerGenericoModel(4, "Campeche"));
        _estadosModel.add(new ItemsSpinnerGenericoModel(5, "Chiapas"));
        _estadosModel.add(new ItemsSpinnerGenericoModel(6, "Chihuahua"));
        _estadosModel.add(new ItemsSpinnerGenericoModel(7, "Coahuila de Zaragoza"));
        _estadosModel.add(new ItemsSpinnerGenericoModel(8, "Colima"));
        // Id 9 is Ciudad de México (it was listed as a second "Estado de México", leaving CDMX without an id).
        _estadosModel.add(new ItemsSpinnerGenericoModel(9, "Ciudad de México"));
        _estadosModel.add(new ItemsSpinnerGenericoModel(10, "Durango"));
        _estadosModel.add(new ItemsSpinnerGenericoModel(11, "Estado de México"));
        _estadosModel.add(new ItemsSpinnerGenericoModel(12, "Guanajuato"));
        _estadosModel.add(new ItemsSpinnerGenericoModel(13, "Guerrero"));
        _estadosModel.add(new ItemsSpinnerGenericoModel(14, "Hidalgo"));
        _estadosModel.add(new ItemsSpinnerGenericoModel(15, "Jalisco"));
        _estadosModel.add(new ItemsSpinnerGenericoModel(16, "Michoacán"));
        _estadosModel.add(new ItemsSpinnerGenericoModel(17, "Morelos"));
        _estadosModel.add(new ItemsSpinnerGenericoModel(18, "Nayarit"));
        // Spelled "Nuevo León" here but "Nuevo león" in obtenerEstadoTxt, so an exact String
        // comparison of names across the two lists fails for id 19, although a lookup by id is
        // unaffected.
        _estadosModel.add(new ItemsSpinnerGenericoModel(19, "Nuevo León"));
        _estadosModel.add(new ItemsSpinnerGenericoModel(20, "Oaxaca"));
        _estadosModel.add(new ItemsSpinnerGenericoModel(21, "Puebla"));
        _estadosModel.add(new ItemsSpinnerGenericoModel(22, "Querétaro"));
        _estadosModel.add(new ItemsSpinnerGenericoModel(23, "Quintana Roo"));
        _estadosModel.add(new ItemsSpinnerGenericoModel(24, "San Luis Potosí"));
        _estadosModel.add(new ItemsSpinnerGenericoModel(25, "Sinaloa"));
        _estadosModel.add(new ItemsSpinnerGenericoModel(26, "Sonora"));
        _estadosModel.add(new ItemsSpinnerGenericoModel(27, "Tabasco"));
        _estadosModel.add(new ItemsSpinnerGenericoModel(28, "Tamaulipas"));
        _estadosModel.add(new ItemsSpinnerGenericoModel(29, "Tlaxcala"));
        _estadosModel.add(new ItemsSpinnerGenericoModel(30, "Veracruz"));
        _estadosModel.add(new ItemsSpinnerGenericoModel(31, "Yucatán"));
        _estadosModel.add(new ItemsSpinnerGenericoModel(32, "Zacatecas"));

        return _estadosModel;
    }

    /**
     * Appends 25 brands with ids 1-25 to the caller's list. As with the other append methods, a
     * non-empty list shifts the positions and a repeated call duplicates every id.
     */
    public static ArrayList<ItemsSpinnerGenericoModel> obtenerMarcas(ArrayList<ItemsSpinnerGenericoModel> _itemsSpinnerGenericoModel) {

        _itemsSpinnerGenericoModel.add(new ItemsSpinnerGenericoModel(1, "Jelp"));
        _itemsSpinnerGenericoModel.add(new ItemsSpinnerGenericoModel(2, "Helvex"));
        _itemsSpinnerGenericoModel.add(new ItemsSpinnerGenericoModel(3, "Toto"));
        _itemsSpinnerGenericoModel.add(new ItemsSpinnerGenericoModel(4, "American Standard"));
        _itemsSpinnerGenericoModel.add(new ItemsSpinnerGenericoModel(5, "Moen"));
        _itemsSpinnerGenericoModel.add(new ItemsSpinnerGenericoModel(6, "Crest"));
        _itemsSpinnerGenericoModel.add(new ItemsSpinnerGenericoModel(7, "Hansgrohe"));
        _itemsSpinnerGenericoModel.add(new ItemsSpinnerGenericoModel(8, "3M"));
        _itemsSpinnerGenericoModel.add(new ItemsSpinnerGenericoModel(9, "Bticino"));
        _itemsSpinnerGenericoModel.add(new ItemsSpinnerGenericoModel(10, "Megamex"));
        _itemsSpinnerGenericoModel.add(new ItemsSpinnerGenericoModel(11, "Thermotek"));
        _itemsSpinnerGenericoModel.add(new ItemsSpinnerGenericoModel(12, "Cemex"));
        _itemsSpinnerGenericoModel.add(new ItemsSpinnerGenericoModel(13, "Porcelanite"));
        _itemsSpinnerGenericoModel.add(new ItemsSpinnerGenericoModel(14, "USG"));
        _itemsSpinnerGenericoModel.add(new ItemsSpinnerGenericoModel(15, "Viakon"));
        _itemsSpinnerGenericoModel.add(new ItemsSpinnerGenericoModel(16, "Bosch"));
        _itemsSpinnerGenericoModel.add(new ItemsSpinnerGenericoModel(17, "Comex"));
        _itemsSpinnerGenericoModel.add(new ItemsSpinnerGenericoModel(18, "Sista"));
        _itemsSpinnerGenericoModel.add(new ItemsSpinnerGenericoModel(19, "Resistol"));
        _itemsSpinnerGenericoModel.add(new ItemsSpinnerGenericoModel(20, "Fester"));
        _itemsSpinnerGenericoModel.add(new ItemsSpinnerGenericoModel(21, "Tangit"));
        _itemsSpinnerGenericoModel.add(new ItemsSpinnerGenericoModel(22, "Lowes"));
        _itemsSpinnerGenericoModel.add(new ItemsSpinnerGenericoModel(23, "GILSA"));
        _itemsSpinnerGenericoModel.add(new ItemsSpinnerGenericoModel(24, "Coflex"));
        _itemsSpinnerGenericoModel.add(new ItemsSpinnerGenericoModel(25, "Firenze"));

        return _itemsSpinnerGenericoModel;
    }

    /**
     * Builds a new list on every call, so repeated calls never duplicate entries, unlike the
     * append methods; the ids are 1-4.
     */
    public static ArrayList<ItemsSpinnerGenericoModel> obtenerCatalogoDondeAprendio(){
        ArrayList<ItemsSpinnerGenericoModel> _obtenerCatalogoApendio = new ArrayList<>();

        _obtenerCatalogoApendio.add(new ItemsSpinnerGenericoModel(1, "Familiar"));
        _obtenerCatalogoApendio.add(new ItemsSpinnerGenericoModel(2, "Amigos"));
        _obtenerCatalogoApendio.add(new ItemsSpinnerGenericoModel(3, "Trabajo anterior"));
        _obtenerCatalogoApendio.add(new ItemsSpinnerGenericoModel(4, "Escuela/Cursos"));

        return _obtenerCatalogoApendio;
    }

    /**
     * The only catalog numbered from 0: ids 0-3 equal list positions, so position 2 gives id 2,
     * Artículo. Code that assumes id = position + 1, as holds for the other catalogs filled from
     * empty, would pick the next category here.
     */
    public static ArrayList<ItemsSpinnerGenericoModel> obtenerCategoriasCotizacion(){
        ArrayList<ItemsSpinnerGenericoModel> _obtenerCategoriasCotizacion = new ArrayList<>();

        _obtenerCategoriasCotizacion.add(new ItemsSpinnerGenericoModel(0, "Kit"));
        _obtenerCategoriasCotizacion.add(new ItemsSpinnerGenericoModel(1, "Pieza"));
        _obtenerCategoriasCotizacion.add(new ItemsSpinnerGenericoModel(2, "Artículo"));
        _obtenerCategoriasCotizacion.add(new ItemsSpinnerGenericoModel(3, "Servicio"));

        return _obtenerCategoriasCotizacion;
    }



    /**
     * Returns a new list on each call, with the same 32 ids and names as obtenerEstadosRepublica
     * except for the capitalisation of id 19, so this is the variant to use when a fresh list is
     * needed without passing one in.
     */
    public static ArrayList<ItemsSpinnerGenericoModel> obtenerEstadoTxt() {

        ArrayList<ItemsSpinnerGenericoModel> _estadosTxt = new ArrayList<>();

        _estadosTxt.add(new ItemsSpinnerGenericoModel(1, "Aguascalientes"));
        _estadosTxt.add(new ItemsSpinnerGenericoModel(2, "Baja California"));
        _estadosTxt.add(new ItemsSpinnerGenericoModel(3, "Baja California Sur"));
        _estadosTxt.add(new ItemsSpinnerGenericoModel(4, "Campeche"));
        _estadosTxt.add(new ItemsSpinnerGenericoModel(5, "Chiapas"));
        _estadosTxt.add(new ItemsSpinnerGenericoModel(6, "Chihuahua"));
        _estadosTxt.add(new ItemsSpinnerGenericoModel(7, "Coahuila de Zaragoza"));
        _estadosTxt.add(new ItemsSpinnerGenericoModel(8, "Colima"));
        _estadosTxt.add(new ItemsSpinnerGenericoModel(9, "Ciudad de México"));
        _estadosTxt.add(new ItemsSpinnerGenericoModel(10, "Durango"));
        _estadosTxt.add(new ItemsSpinnerGenericoModel(11, "Estado de México"));
        _estadosTxt.add(new ItemsSpinnerGenericoModel(12, "Guanajuato"));
        _estadosTxt.add(new ItemsSpinnerGenericoModel(13, "Guerrero"));
        _estadosTxt.add(new ItemsSpinnerGenericoModel(14, "Hidalgo"));
        _estadosTxt.add(new ItemsSpinnerGenericoModel(15, "Jalisco"));
        _estadosTxt.add(new ItemsSpinnerGenericoModel(16, "Michoacán"));
        _estadosTxt.add(new ItemsSpinnerGenericoModel(17, "Morelos"));
        _estadosTxt.add(new ItemsSpinnerGenericoModel(18, "Nayarit"));
        // A lower-case "l" here; the id is still 19, as in the other state list.
        _estadosTxt.add(new ItemsSpinnerGenericoModel(19, "Nuevo león"));
        _estadosTxt.add(new ItemsSpinnerGenericoModel(20, "Oaxaca"));
        _estadosTxt.add(new ItemsSpinnerGenericoModel(21, "Puebla"));
        _estadosTxt.add(new ItemsSpinnerGenericoModel(22, "Querétaro"));
        _estadosTxt.add(new ItemsSpinnerGenericoModel(23, "Quintana Roo"));
        _estadosTxt.add(new ItemsSpinnerGenericoModel(24, "San Luis Potosí"));
        _estadosTxt.add(new ItemsSpinnerGenericoModel(25, "Sinaloa"));
        _estadosTxt.add(new ItemsSpinnerGenericoModel(26, "Sonora"));
        _estadosTxt.add(new ItemsSpinnerGenericoModel(27, "Tabasco"));
        _estadosTxt.add(new ItemsSpinnerGenericoModel(28, "Tamaulipas"));
        _estadosTxt.add(new ItemsSpinnerGenericoModel(29, "Tlaxcala"));
        _estadosTxt.add(new ItemsSpinnerGenericoModel(30, "Veracruz"));
        _estadosTxt.add(new ItemsSpinnerGenericoModel(31, "Yucatán"));
        _estadosTxt.add(new ItemsSpinnerGenericoModel(32, "Zacatecas"));

        return _estadosTxt;
    }

}
