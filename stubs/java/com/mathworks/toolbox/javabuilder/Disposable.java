/*
 * Stand-in for the MATLAB Runtime's Java API: something whose resources can be released.
 */
package com.mathworks.toolbox.javabuilder;

public interface Disposable {
    void dispose();
}
