/*
 * An interface with no methods, only an empty nested Callback interface.
 */
package ads.vast;

public interface Task {

    interface Callback {
    }
}
