/*
 * Declares an empty PedidosTicketAdapter class with no members.
 */
package app.telrenia.wats.watsapp.whirlpool.adapters;

public class PedidosTicketAdapter {
}
