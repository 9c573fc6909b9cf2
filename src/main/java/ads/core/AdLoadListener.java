package ads.core;

/**
 * The caller's listener for a media id. Called on the main thread.
 */
public interface AdLoadListener {
    void onInitialized();

    void onChangedCanShow(String zoneEid, boolean canShow);

    void onFailed(ErrorCode code, String mediaId);
}
