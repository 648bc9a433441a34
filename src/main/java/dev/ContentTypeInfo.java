package dev;

import java.net.URL;
import java.net.URLConnection;

/**
 * The content type that a URL's file name implies.
 */
public class ContentTypeInfo {

    private final String contentType;

    protected ContentTypeInfo(String contentType) {
        this.contentType = contentType;
    }

    /**
     * The content type implied by the URL's file name, from the JDK's file
     * name map, or null when the name implies none.
     */
    public static ContentTypeInfo forUrl(URL url) {
        String type = URLConnection.getFileNameMap().getContentTypeFor(url.getPath());
        return type != null ? new ContentTypeInfo(type) : null;
    }

    public String getContentType() {
        return contentType;
    }
}
