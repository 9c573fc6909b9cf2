package ads.core;

/**
 * Tells the listener that the SDK is initialised.
 */
public class InitializedNotifier implements Runnable {
    public final AdLoadListener listener;

    public InitializedNotifier(final AdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.onInitialized();
    }
}
