/*
 * Stand-in for the MATLAB Runtime's Java API: an archive whose files are resources beside a class.
 */
package com.mathworks.toolbox.javabuilder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class MWCtfClassLoaderSource extends MWCtfSource {
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> aClass) {
        fClass = aClass;
    }

    @Override
    public InputStream open(String name) throws IOException {
        InputStream in = fClass.getResourceAsStream(name);
        if (null == in) {
            throw new FileNotFoundException(name + " is not beside " + fClass.getName());
        }
        return in;
    }
}
