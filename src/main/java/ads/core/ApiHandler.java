package ads.core;

/**
 * The SDK's handle on its manager, installed by AdManager.initialize.
 */
public class ApiHandler {
    public final AdManager manager;

    public ApiHandler(final AdManager manager) {
        this.manager = manager;
    }
}
