/*
 * An AdCreative carrying HTML markup, set directly or through setHtml.
 */
package ads.vast;

public class HtmlCreative extends AdCreative {

    public String html;

    public void setHtml(String html) {
        this.html = html;
    }
}
