/*
 * Stand-in for the MATLAB Runtime's Java API: where a component's archive is read from.
 */
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

public abstract class MWCtfSource {
    /* Opens the archive's file of the given name */
    public abstract InputStream open(String name) throws IOException;
}
