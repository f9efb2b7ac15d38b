/*
 * Holds integer codes for four order status groups (approval, cancellation, determination,
 * transfer), each code paired with a Spanish text label constant that shares its numeric suffix.
 * The class only declares constants, so any mapping from code to label must pair them by that
 * suffix.
 */
package app.telrenia.wats.watsapp.whirlpool.utils;

public class ConstantesEstatusPedidosWH {
    /**
     * Approval codes run 1 to 7; each code's label is the VC_ constant with the same suffix, for
     * example ESTADO_APROBACION_4 pairs with VC_ESTADO_APROBACION_4.
     */
    public static final int ESTADO_APROBACION_1 = 1;
    public static final int ESTADO_APROBACION_2 = 2;
    public static final int ESTADO_APROBACION_3 = 3;
    public static final int ESTADO_APROBACION_4 = 4;
    public static final int ESTADO_APROBACION_5 = 5;
    public static final int ESTADO_APROBACION_6 = 6;
    public static final int ESTADO_APROBACION_7 = 7;
    /**
     * Some label texts repeat across groups ("No iniciado" here and in transfer 1, "En proceso" in
     * determination 6 and transfer 2), so a label alone does not identify its group.
     */
    public static final String VC_ESTADO_APROBACION_1 = "No iniciado";
    public static final String VC_ESTADO_APROBACION_2 = "Aprobación no necesaria";
    public static final String VC_ESTADO_APROBACION_3 = "En aprobación";
    public static final String VC_ESTADO_APROBACION_4 = "Aprobado";
    public static final String VC_ESTADO_APROBACION_5 = "Rechazado";
    public static final String VC_ESTADO_APROBACION_6 = "En revisión";
    public static final String VC_ESTADO_APROBACION_7 = "Retirado";

    /**
     * Cancellation codes restart at 1 and run to 6, so the same integer means different things per
     * group and must be read with its group known.
     */
    public static final int ESTADO_CANCELACION_1 = 1;
    public static final int ESTADO_CANCELACION_2 = 2;
    public static final int ESTADO_CANCELACION_3 = 3;
    public static final int ESTADO_CANCELACION_4 = 4;
    public static final int ESTADO_CANCELACION_5 = 5;
    public static final int ESTADO_CANCELACION_6 = 6;
    public static final String VC_ESTADO_CANCELACION_1 = "No cancelado";
    public static final String VC_ESTADO_CANCELACION_2 = "Solicitud de cancelación";
    public static final String VC_ESTADO_CANCELACION_3 = "Cancelación descartada";
    public static final String VC_ESTADO_CANCELACION_4 = "Cancelada";
    public static final String VC_ESTADO_CANCELACION_5 = "Parcialmente cancelado";
    public static final String VC_ESTADO_CANCELACION_6 = "Cancelación Parcial Solicitada";

    /**
     * Determination codes also run 1 to 6, paired with their labels by suffix like the groups
     * above.
     */
    public static final int ESTADO_DETERMINACION_1 = 1;
    public static final int ESTADO_DETERMINACION_2 = 2;
    public static final int ESTADO_DETERMINACION_3 = 3;
    public static final int ESTADO_DETERMINACION_4 = 4;
    public static final int ESTADO_DETERMINACION_5 = 5;
    public static final int ESTADO_DETERMINACION_6 = 6;
    public static final String VC_ESTADO_DETERMINACION_1 = "No calculado";
    public static final String VC_ESTADO_DETERMINACION_2 = "Calculado con éxito";
    public static final String VC_ESTADO_DETERMINACION_3 = "Calculado con errores";
    public static final String VC_ESTADO_DETERMINACION_4 = "Anulado como correcto";
    public static final String VC_ESTADO_DETERMINACION_5 = "Anulado como incorrecto";
    public static final String VC_ESTADO_DETERMINACION_6 = "En proceso";

    /**
     * Transfer codes form the shortest group, 1 to 4.
     */
    public static final int ESTADO_TRANSFERENCIA_1 = 1;
    public static final int ESTADO_TRANSFERENCIA_2 = 2;
    public static final int ESTADO_TRANSFERENCIA_3 = 3;
    public static final int ESTADO_TRANSFERENCIA_4 = 4;
    public static final String VC_ESTADO_TRANSFERENCIA_1 = "No iniciado";
    public static final String VC_ESTADO_TRANSFERENCIA_2 = "En proceso";
    public static final String VC_ESTADO_TRANSFERENCIA_3 = "Terminado";
    public static final String VC_ESTADO_TRANSFERENCIA_4 = "No relevante";

}
