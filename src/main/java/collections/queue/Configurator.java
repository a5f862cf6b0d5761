/*
 * Contract with one method, configure, that returns a ConfigSet.
 */
package collections.queue;

import config.ConfigSet;

public interface Configurator<T> {
    ConfigSet configure();
}
