/*
 * STAND-IN (not the app's code): the data-binding compiler of the Android Gradle plugin writes this class into
 * every app that uses data binding (DataBindingUtil creates it by this name); no registry serves it. Like the
 * generated one, it merges the app's mapper (app.telrenia.wats.watsapp.DataBinderMapperImpl), which in turn adds
 * the library mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.telrenia.wats.watsapp.DataBinderMapperImpl());
    }
}
