/*
 * Declares an empty public class with no fields or methods.
 */
package app.telrenia.wats.watsapp;

public class DataBindingTriggerClass {
}
