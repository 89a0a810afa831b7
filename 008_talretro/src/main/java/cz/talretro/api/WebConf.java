package cz.talretro.api;

import java.io.Serializable;

/**
 * Web settings of the server: the directory with its static web files, null for the built-in ones.
 */
public class WebConf implements Serializable {

    private static final long serialVersionUID = 1L;

    private String staticDirectory;

    public WebConf() {
    }

    public WebConf(String staticDirectory) {
        this.staticDirectory = staticDirectory;
    }

    public String getStaticDirectory() {
        return staticDirectory;
    }

    public void setStaticDirectory(String staticDirectory) {
        this.staticDirectory = staticDirectory;
    }
}
