/*
 * Stand-in for the MATLAB Runtime's Java API: a component that can be used over RMI.
 */
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

public interface Poolable extends Remote {
}
