/*
 * A task callback that holds the Settings it was built with.
 */
package ads.vast;

public class ModelWrapper implements Task.Callback {

    public final Settings source;

    public ModelWrapper(Settings source) {
        this.source = source;
    }
}
