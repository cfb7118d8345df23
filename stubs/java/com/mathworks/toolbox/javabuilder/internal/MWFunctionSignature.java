/*
 * Stand-in for the MATLAB Runtime's Java API: the name and arity of a MATLAB function.
 */
package com.mathworks.toolbox.javabuilder.internal;

public class MWFunctionSignature {
    final int fMaxOutputs;
    final boolean fHasVarargout;
    final String fName;
    final int fMaxInputs;
    final boolean fHasVarargin;

    public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name,
                               int maxInputs, boolean hasVarargin) {
        fMaxOutputs = maxOutputs;
        fHasVarargout = hasVarargout;
        fName = name;
        fMaxInputs = maxInputs;
        fHasVarargin = hasVarargin;
    }
}
