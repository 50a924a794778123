// Stand-in for the runtime's object wrapper: written from the callers in ca.drarorex.
package anywheresoftware.b4a;

/**
 * Base of every wrapper: it holds one object of the wrapped type. ConvertToWrapper puts an
 * object into a new wrapper and returns that wrapper.
 */
public class AbsObjectWrapper<T> {
    private T object;

    public void setObject(T object) {
        this.object = object;
    }

    /**
     * Gives null when no object is held, unlike B4A's AbsObjectWrapper, which throws when the
     * object was never initialized.
     */
    public T getObject() {
        return object;
    }

    public T getObjectOrNull() {
        return object;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    @SuppressWarnings("unchecked")
    public static <T> T ConvertToWrapper(T wrapper, Object object) {
        ((AbsObjectWrapper<Object>) wrapper).setObject(object);
        return wrapper;
    }

    @Override
    public String toString() {
        return String.valueOf(object);
    }
}
