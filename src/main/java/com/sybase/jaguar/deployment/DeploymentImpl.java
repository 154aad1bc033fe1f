/*
 * Runs the JDK's in-process compiler for the deployment component. Both public methods gather
 * source files and a class path, then share javac(). javac() records every class the compiler
 * writes through a forwarding file manager, collects the compiler's diagnostics, and leaves them
 * with a summary line in progress. compile takes explicit file names and jars;
 * compileGeneratedFiles walks a file or folder, adds the import folders as the source path and
 * hands back the names of the classes written.
 */
package com.sybase.jaguar.deployment;

import com.sybase.jaguar.system.ListHolder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.FileObject;
import javax.tools.ForwardingJavaFileManager;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileManager;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import org.omg.CORBA.StringHolder;

/**
 * The deployment component: compiles the Java sources of deployed components with the JDK's
 * compiler. The classes are written beside their sources; the progress text holds the
 * compiler's messages and a last line with the outcome.
 */
public class DeploymentImpl
{
    /**
     * Compiles the source files javaNames with the jars (or folders) as the class path.
     */
    public boolean compile(String[] javaNames, String[] jars, StringHolder progress)
    {
        // Each name is taken as File takes it, so a relative path is resolved against the working
        // directory.
        List<File> files = new ArrayList<File>();
        for (String name : javaNames)
            files.add(new File(name));
        // E.g. jars {"a.jar","lib"} becomes "a.jar:lib" on Unix and "a.jar;lib" on Windows; no
        // source path is passed, and the class names javac records are dropped.
        return javac(files, String.join(File.pathSeparator, jars), new String[0], progress, new ArrayList<String>());
    }

    /**
     * Compiles the generated source file, or the .java files under the generated folder, with
     * the class path; imports are the folders where the sources that they import are found
     * (compiled as needed). classNames gets the names of the classes made.
     */
    public boolean compileGeneratedFiles(String source, String classPath, String[] imports, StringHolder progress,
                                         ListHolder classNames) throws IOException
    {
        List<File> files = new ArrayList<File>();
        // Files.walk gives just the path itself for a file and every entry beneath it for a
        // folder. The stream is closed because it holds directories open, and a missing source
        // throws IOException before anything is compiled.
        try (Stream<Path> paths = Files.walk(new File(source).toPath())) {
            paths.filter(p -> p.toString().endsWith(".java")).forEach(p -> files.add(p.toFile()));
        }
        List<String> made = new ArrayList<String>();
        boolean ok = javac(files, classPath, imports, progress, made);
        // Filled even when compiling fails, with whatever classes javac had asked to write.
        classNames.value = made.toArray(new String[0]);
        return ok;
    }

    private static boolean javac(List<File> files, String classPath, String[] sourcePath, StringHolder progress,
                                 final List<String> made)
    {
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        // getSystemJavaCompiler returns null on a runtime that has no compiler; the caller then
        // sees false and this message.
        if (javac == null) {
            progress.value = "no Java compiler in this runtime";
            return false;
        }
        DiagnosticCollector<JavaFileObject> messages = new DiagnosticCollector<JavaFileObject>();
        // Null locale and charset mean the platform defaults; the file manager's own messages go
        // to the same collector.
        StandardJavaFileManager standard = javac.getStandardFileManager(messages, null, null);
        JavaFileManager manager = new ForwardingJavaFileManager<StandardJavaFileManager>(standard) {
            public JavaFileObject getJavaFileForOutput(Location where, String className, JavaFileObject.Kind kind,
                                                       FileObject sibling) throws IOException
            {
                // Called once for each class file javac writes, nested classes included, with its
                // binary name such as "p.A$B"; classes compiled from the source path are recorded
                // too.
                made.add(className);
                return super.getJavaFileForOutput(where, className, kind, sibling);
            }
        };
        List<String> options = new ArrayList<String>();
        options.add("-classpath");
        options.add(classPath);
        // Without -sourcepath, javac looks for sources on the class path, so the folders are
        // passed only when there are some.
        if (sourcePath.length > 0) {
            options.add("-sourcepath");
            options.add(String.join(File.pathSeparator, sourcePath));
        }
        // A null writer sends the compiler's extra output to System.err, and a null class list
        // means no annotation-processing class names; call() is true only when compiling ended
        // without errors.
        boolean ok = javac.getTask(null, manager, messages, options, null, standard.getJavaFileObjectsFromFiles(files))
            .call();
        StringBuilder text = new StringBuilder();
        for (Diagnostic<? extends JavaFileObject> d : messages.getDiagnostics())
            text.append(d).append('\n');
        // E.g. 3 sources making 4 classes end with "compiled 3 file(s), 4 class(es) made"; each
        // diagnostic before that line is the text of its toString.
        text.append(ok ? "compiled " + files.size() + " file(s), " + made.size() + " class(es) made"
                       : "compile failed");
        progress.value = text.toString();
        return ok;
    }
}
