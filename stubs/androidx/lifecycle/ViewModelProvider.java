// Stand-in for androidx lifecycle's ViewModelProvider: one view model per store and class.
package androidx.lifecycle;

import android.app.Application;

public class ViewModelProvider {
    public final ViewModelStore store;
    public final AndroidViewModelFactory factory;

    public ViewModelProvider(ViewModelStore store, AndroidViewModelFactory factory) {
        this.store = store;
        this.factory = factory;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        ViewModel model = store.models.get(modelClass.getName());
        if (model == null) {
            model = factory.create(modelClass);
            store.models.put(modelClass.getName(), model);
        }
        return modelClass.cast(model);
    }

    public static class AndroidViewModelFactory {
        public static AndroidViewModelFactory sInstance;
        public final Application application;

        public AndroidViewModelFactory(Application application) {
            this.application = application;
        }

        /** With the application where the class takes it, else with no arguments. */
        public <T extends ViewModel> T create(Class<T> modelClass) {
            try {
                try {
                    // Any class with an Application constructor gets one here; androidx does so
                    // only for AndroidViewModel subclasses.
                    return modelClass.getConstructor(Application.class).newInstance(application);
                } catch (NoSuchMethodException e) {
                    return modelClass.getConstructor().newInstance();
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create an instance of " + modelClass, e);
            }
        }
    }
}
