/*
 * Stand-in for the MATLAB Runtime's Java API: the folder a component's archive is extracted to.
 */
package com.mathworks.toolbox.javabuilder;

public class MWCtfExtractLocation {
    /* The runtime's cache folder for the component */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

    private final String fPath;

    public MWCtfExtractLocation(String path) {
        fPath = path;
    }

    /* The given folder, or null for the cache */
    public String getPath() {
        return fPath;
    }
}
