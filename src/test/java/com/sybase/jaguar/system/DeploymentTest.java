/*
 * Drives the deployment compiler through its client stub. The stub wraps a reference from
 * Components.ref, which starts a shared server once per JVM. Source files are written into
 * temporary directories. The checks cover the compile result, the progress text returned through
 * the StringHolder, the class files made, and the class names returned through a ListHolder.
 */
package com.sybase.jaguar.system;

import static org.junit.Assert.*;

import com.sybase.jaguar.server.Components;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.omg.CORBA.StringHolder;

/**
 * The deployment compiler through its client stub and skeleton in the stand-in server.
 */
public class DeploymentTest
{
    /**
     * Creates any missing parent directories and writes the text as UTF-8, replacing an existing
     * file of that name.
     */
    static File source(Path dir, String name, String text) throws Exception
    {
        File f = dir.resolve(name).toFile();
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    @Test
    public void compilesAndReportsErrors() throws Exception
    {
        Deployment deployment = new _st_Deployment(Components.ref("Jaguar/Deployment"));
        Path dir = Files.createTempDirectory("deploy");
        File good = source(dir, "p/Hello.java", "package p; public class Hello { class Inner {} }");
        StringHolder progress = new StringHolder();
        // The second array is empty. progress is filled by the call and read afterwards.
        assertTrue(deployment.compile(new String[] { good.getPath() }, new String[0], progress));
        // Hello and its inner class make two classes. Their class files are written beside the
        // source file.
        assertTrue(progress.value, progress.value.endsWith("2 class(es) made"));
        assertTrue(new File(good.getParentFile(), "Hello$Inner.class").exists());

        File bad = source(dir, "p/Bad.java", "package p; public class Bad { int x = ; }");
        // The same holder is reused. Its value is replaced by the failing compile's output.
        assertFalse(deployment.compile(new String[] { bad.getPath() }, new String[0], progress));
        assertTrue(progress.value, progress.value.contains("Bad.java:1: error:"));
        // The output contains the compiler error with its file and line, and it ends with "compile
        // failed".
        assertTrue(progress.value.endsWith("compile failed"));
    }

    @Test
    public void compilesGeneratedFilesWithTheirImports() throws Exception
    {
        Deployment deployment = new _st_Deployment(Components.ref("Jaguar/Deployment"));
        Path generated = Files.createTempDirectory("generated");
        Path imports = Files.createTempDirectory("imports");
        // Gen refers to lib.Util, which exists only in the imports directory. Both classes
        // therefore end up in the returned list.
        source(generated, "g/Gen.java", "package g; public class Gen { lib.Util u; }");
        source(imports, "lib/Util.java", "package lib; public class Util {}");
        StringHolder progress = new StringHolder();
        ListHolder classes = new ListHolder();
        assertTrue(progress.value, deployment.compileGeneratedFiles(generated.toString(), "", new String[] { imports.toString() },
                                                                    progress, classes));
        // Sorted before comparing, so the check does not depend on the order the names come back
        // in.
        java.util.Arrays.sort(classes.value);
        assertArrayEquals(new String[] { "g.Gen", "lib.Util" }, classes.value);
    }
}
