/*
 * Broadcasts a data change, made of an object, a key and an int, to every listener in a shared set
 * held by a lazily created singleton.
 */
package app.core2;

import com.zalvilix.purpllebase.util.DataChangeListener;

import java.util.HashSet;

/**
 * Singleton data change notifications
 */
public final class DataChangeNotifier {

    public static volatile DataChangeNotifier instance;
    public static final Object lock = new Object();
    public HashSet listeners;

    /**
     * Uses double-checked locking. The volatile field and the second null test under the lock give
     * a single instance, and the listener set is assigned before the instance is published.
     */
    public static DataChangeNotifier getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {

                    DataChangeNotifier notifier = new DataChangeNotifier();
                    notifier.listeners = new HashSet();
                    instance = notifier;
                }
            }
        }

        return instance;
    }


    public final void notifyDataChanged(Object obj, String key, int value) {
        for (DataChangeListener listener : (HashSet<DataChangeListener>) listeners) {
            // Listeners receive the key first and then the object, the reverse of this method's
            // own parameter order.
            listener.onDataChanged(key, obj, value);
        }
    }
}
