/*
 * Exercises the UPA_3_2 component's UP_analysis function through each constructor, call form and
 * entry point, expecting numbers back as double[][] and text as String. Further tests cover
 * printing from main, calls made over RMI through a dynamic proxy, rejected argument counts and
 * use after disposal. Each test builds its own instances and makes calls that need a working
 * runtime.
 */
package UPA_3;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UPA_3Test {
    @TempDir
    Path fFolder;

    @Test
    void defaultConstructorHandsBackAMatrixAndAString() throws Exception {
        UPA_3_2 component = new UPA_3_2();
        double[][] matrix = {{1.5, 2}, {3, 4}};
        // The matrix survives only if values come back column-major, as MWMCR prints and parses
        // them: value k goes to row k % rows, column k / rows, so with 2 rows the 3 lands at
        // [1][0].
        assertArrayEquals(matrix, (double[][]) component.UP_analysis(1, matrix)[0]);
        // The é checks UTF-8 handling, since MWMCR sends a String as byte codes and rebuilds it
        // from them.
        assertEquals("héllo", component.UP_analysis(1, "héllo")[0]);
    }

    @Test
    void arrayAndListFormsFillTheCallersOutputs() throws Exception {
        UPA_3_2 component = new UPA_3_2();
        Object[] lhs = new Object[1];
        // The one-slot array sets the output count to one and is filled in place.
        component.UP_analysis(lhs, new Object[] {"abc"});
        assertEquals("abc", lhs[0]);
        List<Object> outputs = Arrays.asList(new Object[1]);
        // The Integer is sent as a double, so it returns as a 1x1 matrix.
        component.UP_analysis(outputs, List.of(7));
        assertArrayEquals(new double[][] {{7}}, (double[][]) outputs.get(0));
    }

    @Test
    void pathConstructorRunsTheArchiveInThatDirectory() throws Exception {
        // The archive is a plain directory whose function doubles its input, so 21 must come back
        // as 42.
        Files.writeString(fFolder.resolve("UP_analysis.m"),
                          "function y = UP_analysis(x)\n    y = 2 * x;\nend\n");
        Object[] result = new UPA_3_2(fFolder.toString()).UP_analysis(1, 21);
        assertArrayEquals(new double[][] {{42}}, (double[][]) result[0]);
    }

    @Test
    void optionsWithOnlyAnExtractLocationUseTheClassPathArchive() throws Exception {
        MWComponentOptions options =
            new MWComponentOptions(new MWCtfExtractLocation(fFolder.toString()));
        assertEquals("x", new UPA_3_2(options).UP_analysis(1, "x")[0]);
        // The function file must be copied into the chosen extract folder.
        assertTrue(Files.exists(fFolder.resolve("UP_analysis.m")));
        // The caller's options must stay unchanged, so no source may be set on this object.
        assertNull(options.getCtfSource());
    }

    @Test
    void mainPrintsTheAnswerForItsWord() {
        // Restoring System.out in finally keeps a failing main from leaving later tests printing
        // into the buffer.
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            UPA_3_2.main(new String[] {"word"});
        } finally {
            System.setOut(console);
        }
        // runMain's call has no semicolon, so Octave displays the result as ans.
        assertEquals("ans = word", out.toString().trim());
    }

    @Test
    void remoteCallsReachTheComponentOverRmi() throws Exception {
        // Makes the exported stub name the loopback address that the server socket below is bound
        // to.
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        UPA_3_2 component = new UPA_3_2();
        // Forwards each remote method to the UPA_3_2 method of the same name and parameter types
        // on the local component.
        UPA_3Remote proxy = (UPA_3Remote) Proxy.newProxyInstance(
            UPA_3Remote.class.getClassLoader(), new Class<?>[] {UPA_3Remote.class},
            (self, method, args) -> UPA_3_2.class.getMethod(method.getName(),
                method.getParameterTypes()).invoke(component, args));
        UPA_3Remote stub = (UPA_3Remote) UnicastRemoteObject.exportObject(proxy, 0, null,
            port -> new ServerSocket(port, 0, InetAddress.getLoopbackAddress()));
        try {
            assertEquals("far", stub.UP_analysis(1, "far")[0]);
            stub.dispose();
            // Disposing through the stub must dispose the local component too.
            assertThrows(MWException.class, () -> component.UP_analysis(1, "far"));
        } finally {
            // Forced unexport in finally frees the port even when an assertion fails.
            UnicastRemoteObject.unexportObject(proxy, true);
        }
    }

    @Test
    void refusesWhatTheSignatureOrTheStateDoesNotAllow() throws Exception {
        UPA_3_2 component = new UPA_3_2();
        assertThrows(MWException.class, () -> component.UP_analysis(2, "a"));
        assertThrows(MWException.class, () -> component.UP_analysis(1, "a", "b"));
        // A negative count is expected to fail as an array size, not as MWException.
        assertThrows(NegativeArraySizeException.class, () -> component.UP_analysis(-1, "a"));
        assertThrows(NullPointerException.class, () -> UPA_3MCRFactory.newInstance(null));
        component.dispose();
        // MWMCR.run refuses any call once its disposed flag is set.
        assertThrows(MWException.class, () -> component.UP_analysis(1, "a"));
    }

    @Test
    void disposeAllInstancesDisposesEveryLiveInstance() throws Exception {
        UPA_3_2 first = new UPA_3_2();
        UPA_3_2 second = new UPA_3_2();
        UPA_3_2.disposeAllInstances();
        assertThrows(MWException.class, () -> first.UP_analysis(1, "a"));
        assertThrows(MWException.class, () -> second.UP_analysis(1, "a"));
    }
}
