/*
 * Holds a single object of any type, passed in at construction and returned as-is.
 */
package cz.talretro.api;

public class ContentWrapper {

    public Object getContent() {
        return content;
    }

    private Object content;

    public ContentWrapper(Object content) {
        this.content = content;
    }
}
