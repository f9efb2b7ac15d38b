/*
 * STAND-IN (not the app's code): the data-binding compiler of the Android Gradle plugin writes this interface into
 * every app that uses data binding; no registry serves it and this Maven build has no such compiler. The app
 * declares no binding adapters, so the interface has no methods (which is what the compiler writes then).
 */
package androidx.databinding;

public interface DataBindingComponent {
}
