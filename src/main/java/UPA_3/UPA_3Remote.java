package UPA_3;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * Interface for the <code><i>UPA_3</i></code> component.
 * 
 * @see UPA_3MCRFactory
 *
 */
public interface UPA_3Remote extends Poolable {
    // Methods to invoke the functions in the component
    //---------------------------------------------------------------------------
    // MATLAB function:  UP_analysis
    //---------------------------------------------------------------------------

    Object[] UP_analysis(final int nargout, final Object... varargin)
        throws RemoteException;
    
    /**
     * Forcibly releases resources associated with a remote <code><i>UPA_3</i></code> component.
     * 
     * After the {@link #dispose} method has been called, the component
     * should no longer be used.
     * <p>
     * This release and dispose facilities are designed for use in environments, such as certain
     * servlet implementations, where it is useful to preempt garbage
     * collection.
     */
    void dispose() throws RemoteException;
  
}
