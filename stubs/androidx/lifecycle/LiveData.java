// Stand-in for androidx lifecycle's LiveData: a value its observers are given.
package androidx.lifecycle;

public class LiveData<T> {
    public final T value;

    public LiveData(T value) {
        this.value = value;
    }

    /** The owner's observer gets the value. */
    public void observe(Object owner, Observer<? super T> observer) {
        // Called at once; androidx waits for an active owner.
        observer.onChanged(value);
    }
}
