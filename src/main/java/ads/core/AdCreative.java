package ads.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdCreative implements Serializable {
    public String id;
    public List<HtmlCreative> htmlCreatives = new ArrayList<HtmlCreative>();

    /**
     * The first HTML creative whose file is in the cache, or null.
     */
    public HtmlCreative getHtmlCreative() {
        for (final HtmlCreative htmlCreative : this.htmlCreatives) {
            if (htmlCreative != null && htmlCreative.loadState == HtmlCreative.LoadState.Loaded) {
                return htmlCreative;
            }
        }
        return null;
    }
}
