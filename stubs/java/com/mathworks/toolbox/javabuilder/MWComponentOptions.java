/*
 * Stand-in for the MATLAB Runtime's Java API: the options a component instance starts with.
 */
package com.mathworks.toolbox.javabuilder;

public class MWComponentOptions {
    private MWCtfSource fCtfSource;
    private MWCtfExtractLocation fExtractLocation = MWCtfExtractLocation.EXTRACT_TO_CACHE;

    /* Takes a CTF source and an extract location, in any order */
    public MWComponentOptions(Object... options) {
        for (Object option : options) {
            if (option instanceof MWCtfSource) {
                fCtfSource = (MWCtfSource) option;
            } else if (option instanceof MWCtfExtractLocation) {
                fExtractLocation = (MWCtfExtractLocation) option;
            }
        }
    }

    public MWComponentOptions(MWComponentOptions options) {
        this(options.fCtfSource, options.fExtractLocation);
    }

    public MWCtfSource getCtfSource() {
        return fCtfSource;
    }

    public void setCtfSource(MWCtfSource source) {
        fCtfSource = source;
    }

    public MWCtfExtractLocation getExtractLocation() {
        return fExtractLocation;
    }
}
