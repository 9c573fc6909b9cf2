package ads.core;

import java.io.File;
import java.io.Serializable;

public class HtmlCreative implements Serializable {
    public Type type;
    /**
     * Where the creative is fetched from; a relative url is taken against the ad server's url.
     */
    public String url;
    public int delay;
    public int frequency;
    public LoadState loadState = LoadState.None;
    /**
     * Path of the cached copy, set by PrefetchTask.
     */
    public String file;

    /**
     * Drops the cached copy.
     */
    public void clear() {
        if (this.file != null) {
            new File(this.file).delete();
            this.file = null;
        }
    }

    public enum Type {
        Video,
        HtmlVideo
    }

    public enum LoadState {
        None,
        Loaded
    }
}
