/*
 * Stand-in for the banner slider library (ss.com.bannerslider), which no registry serves: a small
 * working replacement written from this app's calls. A banner whose image is loaded from a url.
 */
package ss.com.bannerslider.banners;

public class RemoteBanner extends Banner {

    private final String url;

    public RemoteBanner(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
