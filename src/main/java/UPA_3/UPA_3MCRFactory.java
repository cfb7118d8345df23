package UPA_3;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * A factory class for creating instances of the MATLAB Compiler Runtime
 * component.
 *
 */
public class UPA_3MCRFactory {
    
    //============================================================================
    // CTF Archive file name without extension, or the MCC name option, as given
    // by <code>-N -W &#42;:&lt;i&gt;archivename&lt;/i&gt;</code> during compilation.
    //============================================================================
    private static final String sComponentId = "UPA_3_060BC833ADF79BA9F32DB9A087DA639A";
    
    //============================================================================
    // Component name, as given by -W name:&lt;i&gt;componentname&lt;/i&gt; in compiling.
    //============================================================================
    private static final String sComponentName = "UPA_3";
    
    //============================================================================
    // Component-wide options used when constructing instances of the component
    // class below.  Change these values to alter component behavior.
    //============================================================================
    private static final MWComponentOptions sDefaultComponentOptions =
        new MWComponentOptions(
            new Object[] {
                MWCtfExtractLocation.EXTRACT_TO_CACHE,
                new MWCtfClassLoaderSource(UPA_3MCRFactory.class)
             });
    
    //============================================================================
    // Private placeholder constructor.  This class exclusively contains static
    // factory methods and hence should not be instantiated.
    //============================================================================
    private UPA_3MCRFactory() {}
    
    /**
     * Creates a new instance of the
     * <code><i>UPA_3</i></code> component.
     * 
     * Applications should use this method to create each
     * required instance of <code><i>UPA_3</i></code>.
     *
     * @param options Options to use when instantiating the component;
     * this class's default CTF source is used if the options set none.
     * @exception MWException An error has occurred during the function call.
     * @return A new instance of <code><i>UPA_3</i></code>.
     */
    public static MWMCR newInstance(MWComponentOptions options)
        throws MWException
    {
        // The default CTF source is set on a new options object built from the caller's, not on
        // the caller's own object. A null options argument fails here with a NullPointerException.
        if (null == options.getCtfSource()) {
            options = new MWComponentOptions(options);
            options.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        // The component name and id must match the ones used when the archive was built, or the
        // runtime cannot find the component.
        return MWMCR.newInstance(
            options, UPA_3MCRFactory.class, sComponentName,
            sComponentId, new int[]{9,1,0});
    }
    
    /**
     * Returns a new instance of the MATLAB Compiler Runtime component
     * represented by this factory, with default options.
     *
     * @exception MWException An error has occurred during the function call.
     * @return A new instance of <code><i>UPA_3</i></code>.
     *
     * @see #newInstance(MWComponentOptions)
     */
    public static MWMCR newInstance() throws MWException {
        // The default options already name a CTF source, so the branch above is skipped on this
        // path.
        return newInstance(sDefaultComponentOptions);
    }
}
