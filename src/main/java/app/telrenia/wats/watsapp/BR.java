/*
 * Integer ids for data-binding variables, read by DataBinderMapperImpl's reverse table.
 */
package app.telrenia.wats.watsapp;

public class BR {
  public static final int _all = 0;

  public static final int camaraListener = 1;
}
