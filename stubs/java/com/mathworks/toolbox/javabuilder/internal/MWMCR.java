/*
 * Stand-in for the MATLAB Runtime's Java API: a runtime instance that runs a component's MATLAB
 * functions in GNU Octave (octave-cli), one process a call.
 */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfSource;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.StringJoiner;

public class MWMCR implements Disposable {
    /* Printed by Octave between what the function prints and its outputs */
    private static final String sOutputsMark = "--- MWMCR outputs ---";

    /* Prints each output of cell o on a line: c and char codes, or d, rows, columns and values */
    private static final String sPrintOutputs = "disp('" + sOutputsMark + "'); for v = o, v = v{1};"
        + " if ischar(v), printf('c%s\\n', sprintf(' %d', double(v)));"
        + " else printf('d %d %d%s\\n', rows(v), columns(v), sprintf(' %.17g', double(v))); end, end";

    private final MWCtfSource fCtfSource;
    private final File fExtractFolder;
    private boolean fDisposed;

    private MWMCR(MWCtfSource source, File extractFolder) {
        fCtfSource = source;
        fExtractFolder = extractFolder;
    }

    /* An instance that extracts to the options' folder, or to the cache under java.io.tmpdir */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> componentClass,
                                    String componentName, String componentId, int[] version) {
        String path = options.getExtractLocation().getPath();
        File folder = null != path ? new File(path) : new File(System.getProperty("java.io.tmpdir"),
            "mcrCache" + version[0] + "." + version[1] + File.separator + componentId);
        return new MWMCR(options.getCtfSource(), folder);
    }

    /* Calls the function with rhs as inputs and sets one output into each slot of lhs */
    public void invoke(List<Object> lhs, List<?> rhs, MWFunctionSignature signature)
        throws MWException
    {
        checkCount("inputs", rhs.size(), signature.fMaxInputs, signature.fHasVarargin);
        checkCount("outputs", lhs.size(), signature.fMaxOutputs, signature.fHasVarargout);
        String call = (lhs.isEmpty() ? "" : "[o{:}] = ") + call(signature, rhs) + ";";
        String out = run(signature, "o = cell(1, " + lhs.size() + "); " + call + sPrintOutputs);
        int mark = out.lastIndexOf(sOutputsMark);
        System.out.print(out.substring(0, mark));
        String[] lines = out.substring(mark + sOutputsMark.length()).trim().split("\n");
        for (int i = 0; i < lhs.size(); i++) {
            lhs.set(i, parseOutput(lines[i].trim().split(" ")));
        }
    }

    /* Calls the function on the words as char inputs, as a standalone program does */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException {
        checkCount("inputs", args.length, signature.fMaxInputs, signature.fHasVarargin);
        System.out.print(run(signature, call(signature, Arrays.asList(args))));
    }

    /* A typed array passed alone in place of the varargs stands as one input */
    public static List<?> getRhsCompat(Object[] rhs, MWFunctionSignature signature) {
        return rhs.getClass() == Object[].class ? Arrays.asList(rhs) : Collections.singletonList(rhs);
    }

    public void dispose() {
        fDisposed = true;
    }

    private static void checkCount(String what, int count, int max, boolean open)
        throws MWException
    {
        if (!open && count > max) {
            throw new MWException("Too many " + what + ": " + count + ", at most " + max);
        }
    }

    private static String call(MWFunctionSignature signature, List<?> rhs) throws MWException {
        StringJoiner call = new StringJoiner(", ", signature.fName + "(", ")");
        for (Object value : rhs) {
            call.add(literal(value));
        }
        return call.toString();
    }

    /* A String as char, a Number as double, an array of numbers as row vector or matrix */
    private static String literal(Object value) throws MWException {
        if (value instanceof String) {
            StringJoiner codes = new StringJoiner(" ", "char([", "])");
            for (byte b : ((String) value).getBytes(StandardCharsets.UTF_8)) {
                codes.add(Integer.toString(b & 0xff));
            }
            return codes.toString();
        }
        if (value instanceof Number) {
            return Double.toString(((Number) value).doubleValue());
        }
        if (null == value || !value.getClass().isArray()) {
            throw new MWException("Unsupported input: " + value);
        }
        StringJoiner elements = new StringJoiner(
            value.getClass().getComponentType().isArray() ? "; " : " ", "[", "]");
        for (int i = 0; i < Array.getLength(value); i++) {
            elements.add(literal(Array.get(value, i)));
        }
        return elements.toString();
    }

    /* A char output as String, a numeric or logical one as double[][] */
    private static Object parseOutput(String[] words) {
        if (words[0].equals("c")) {
            byte[] bytes = new byte[words.length - 1];
            for (int i = 1; i < words.length; i++) {
                bytes[i - 1] = (byte) Integer.parseInt(words[i]);
            }
            return new String(bytes, StandardCharsets.UTF_8);
        }
        int rows = Integer.parseInt(words[1]);
        double[][] matrix = new double[rows][Integer.parseInt(words[2])];
        for (int k = 3; k < words.length; k++) {
            matrix[(k - 3) % rows][(k - 3) / rows] = Double.parseDouble(words[k]);
        }
        return matrix;
    }

    /* Extracts the function's file from the archive and runs the code in Octave beside it */
    private String run(MWFunctionSignature signature, String code) throws MWException {
        if (fDisposed) {
            throw new MWException("The runtime instance has been disposed");
        }
        File errors = null;
        try {
            fExtractFolder.mkdirs();
            String file = signature.fName + ".m";
            try (InputStream in = fCtfSource.open(file)) {
                Files.copy(in, new File(fExtractFolder, file).toPath(),
                           StandardCopyOption.REPLACE_EXISTING);
            }
            errors = File.createTempFile("octave", ".err");
            Process octave = new ProcessBuilder("octave-cli", "-q", "-f", "--eval", code)
                .directory(fExtractFolder).redirectError(errors).start();
            String out = new String(octave.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (0 != octave.waitFor()) {
                System.out.print(out);
                throw new MWException(Files.readString(errors.toPath()).trim());
            }
            return out;
        } catch (IOException | InterruptedException e) {
            throw new MWException(e.toString());
        } finally {
            if (null != errors) {
                errors.delete();
            }
        }
    }
}
