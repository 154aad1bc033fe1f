/*
 * Implements the repository operations with plain files under one root folder, and every path is
 * resolved through file, which refuses paths that lead outside it. Entities are Properties files
 * that define merges into. Raw files are written at an offset or unpacked from zip archives. IDL
 * text is held in memory until saveIDL or stop writes it. The IDL queries fetch a module's text,
 * pending first and saved otherwise, and parse it afresh with IdlModel on each call, so they
 * reflect the latest defineIDL.
 */
package com.sybase.CORBA.idl;

import com.sybase.jaguar.system.ListHolder;
import com.sybase.jaguar.system.LookupError;
import com.sybase.jaguar.system.Property;
import com.sybase.jaguar.system.RepositoryOperations;
import com.sybase.jaguar.system.UpdateError;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The server's repository, created by _sk_Jaguar_Repository. Everything lives under one folder,
 * the system property jaguar.repository (default target/repository of the working directory):
 * <ul>
 * <li>an entity (a type such as Server, Package or Component, and a name) is the properties file
 * TYPE/NAME.props;</li>
 * <li>put and get read and write any file by its path under the folder;</li>
 * <li>IDL text is kept by module name: defineIDL holds it until saveIDL writes it to
 * IDL/MODULE.idl. interfaces, operations, parameters, exceptions and type read the module's text;
 * a path names a module, M::I an interface, M::I::op an operation.</li>
 * </ul>
 * A missing entity, file or name raises LookupError; a refused change raises UpdateError.
 */
public class RepositoryImpl implements RepositoryOperations
{
    /**
     * A relative value is resolved against the working directory. The property is read once per
     * instance, so changing it later does not move an existing repository.
     */
    private final File _root = new File(System.getProperty("jaguar.repository", "target/repository"));
    /** IDL texts defined and not saved yet, by module name. */
    private final Hashtable _pendingIDL = new Hashtable();

    // ---- entities ----

    public void define(String type, String name, Property[] properties) throws UpdateError
    {
        // Stored properties are kept and the given ones added or overwritten, so define merges;
        // for example, stored a=1,b=2 plus a=3 gives a=3,b=2.
        File f = entity(type, name);
        Properties p = new Properties();
        try {
            if (f.exists())
                p = load(f);
            for (int i = 0; i < properties.length; i++)
                p.setProperty(properties[i].name, properties[i].value);
            // Creates the TYPE folder, and any folders inside a name such as pkg/comp, on first
            // define.
            f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) {
                // store writes the type and name as a header comment; load ignores comments.
                p.store(out, type + " " + name);
            }
        }
        catch (IOException e) {
            throw new UpdateError("cannot define " + type + " " + name + ": " + e.getMessage());
        }
    }

    public boolean exists(String type, String name)
    {
        try {
            // Both a missing entity and an empty type or name answer false instead of raising.
            return entity(type, name).isFile();
        }
        catch (UpdateError e) {
            return false;
        }
    }

    public Property[] lookup(String type, String name) throws LookupError
    {
        Properties p = load(type, name);
        String[] keys = p.stringPropertyNames().toArray(new String[0]);
        // Sorting the keys gives a stable result order, which Properties alone does not.
        Arrays.sort(keys);
        Property[] result = new Property[keys.length];
        for (int i = 0; i < keys.length; i++)
            result[i] = new Property(keys[i], p.getProperty(keys[i]));
        return result;
    }

    /**
     * The entities of a type, one row {type, name} each: all of them for an empty name, else those
     * named under name (name/...). A name under which nothing stands is a LookupError.
     */
    public String[][] items(String type, String name) throws LookupError
    {
        List rows = new ArrayList();
        File dir = new File(_root, type);
        // The trailing / means name "a" matches a/x but not ab/x, and the entity a itself is not
        // listed.
        String prefix = name.length() == 0 ? "" : name + "/";
        // listFiles walks subfolders, so TYPE/pkg/comp.props is listed as pkg/comp.
        for (String entity : listFiles(dir, "", ".props")) {
            entity = entity.substring(0, entity.length() - ".props".length());
            if (entity.startsWith(prefix))
                rows.add(new String[] { type, entity });
        }
        // An empty name with no entities, or with no type folder, gives an empty array, not an
        // error.
        if (rows.isEmpty() && name.length() > 0)
            throw new LookupError("no " + type + " under " + name);
        return (String[][])rows.toArray(new String[0][]);
    }

    public void remove(String type, String name) throws UpdateError
    {
        File f = entity(type, name);
        // delete returns false for a missing file, which is reported as UpdateError.
        if (!f.delete())
            throw new UpdateError("no " + type + " " + name);
    }

    public void copy(String type, String source, String target) throws UpdateError
    {
        File from = entity(type, source), to = entity(type, target);
        // A copy never overwrites: the target must not exist yet.
        if (!from.isFile() || to.exists())
            throw new UpdateError("cannot copy " + type + " " + source + " to " + target);
        try {
            to.getParentFile().mkdirs();
            Files.copy(from.toPath(), to.toPath());
        }
        catch (IOException e) {
            throw new UpdateError(e.getMessage());
        }
    }

    public void move(String type, String source, String target) throws UpdateError
    {
        // The copy comes first, so a failed copy leaves the source untouched; if the removal then
        // fails, both names remain.
        copy(type, source, target);
        remove(type, source);
    }

    // ---- files ----

    /**
     * Writes data at offset into the file (offset 0 starts the file afresh); with is_zip the data
     * is a zip archive whose entries are unpacked under the path, taken as a folder.
     */
    public void put(String file, int offset, byte[] data, boolean is_zip) throws UpdateError
    {
        File f = file(file);
        try {
            if (is_zip) {
                try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
                    ZipEntry e;
                    while ((e = zip.getNextEntry()) != null) {
                        // Each entry path goes through file, so an entry leading outside the root
                        // raises UpdateError. That stops the unpacking, and earlier entries stay
                        // written.
                        File out = file(file + "/" + e.getName());
                        if (e.isDirectory()) {
                            out.mkdirs();
                            continue;
                        }
                        out.getParentFile().mkdirs();
                        // ZipInputStream ends at the current entry's end, so only that entry is
                        // copied; an existing file is replaced.
                        Files.copy(zip, out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                    }
                }
                return;
            }
            f.getParentFile().mkdirs();
            try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
                // Offset 0 truncates first, so a file can be sent in chunks: the first at 0, each
                // later one at the total size of those before it.
                if (offset == 0)
                    raf.setLength(0);
                raf.seek(offset);
                raf.write(data);
            }
        }
        catch (IOException e) {
            throw new UpdateError("cannot write " + file + ": " + e.getMessage());
        }
    }

    /**
     * Up to size bytes of the file from offset (fewer at its end).
     */
    public byte[] get(String file, int offset, int size) throws LookupError
    {
        File f = fileToRead(file);
        if (!f.isFile())
            throw new LookupError("no file " + file);
        try (RandomAccessFile raf = new RandomAccessFile(f, "r")) {
            // Clamps the size to what remains; for a 100-byte file, offset 90 and size 50 give 10
            // bytes, and offset 120 gives an empty array.
            int n = (int)Math.max(0, Math.min(size, raf.length() - offset));
            byte[] data = new byte[n];
            raf.seek(offset);
            raf.readFully(data);
            return data;
        }
        catch (IOException e) {
            throw new LookupError(e.getMessage());
        }
    }

    /**
     * The files under the folder dir whose names end in "." + type (all for an empty type); when
     * names are given, only those of them that are there, and missing gets the others.
     */
    public String[] files(String type, String dir, String[] names, ListHolder missing) throws LookupError
    {
        File d = fileToRead(dir);
        if (!d.isDirectory())
            throw new LookupError("no folder " + dir);
        // Names come back relative to dir, with / between folders; for example, type "idl" selects
        // names ending in .idl.
        List<String> found = listFiles(d, "", type.length() == 0 ? "" : "." + type);
        if (names.length == 0) {
            missing.value = new String[0];
            return found.toArray(new String[0]);
        }
        List there = new ArrayList(), absent = new ArrayList();
        for (int i = 0; i < names.length; i++)
            (found.contains(names[i]) ? there : absent).add(names[i]);
        missing.value = (String[])absent.toArray(new String[0]);
        return (String[])there.toArray(new String[0]);
    }

    /**
     * This in-process store is the only copy: syncing writes the pending IDL and hands back the
     * files of the folder dir that are there (of names, or all when none are named).
     */
    public void sync(String type, String dir, String[] names, ListHolder synced)
    {
        try {
            saveIDL(false);
            // A fresh holder takes the missing names, which sync then drops.
            synced.value = files(type, dir, names, new ListHolder());
        }
        catch (Exception e) {
            // Any failure, including a missing folder or a failed save, yields an empty list
            // instead of an error.
            synced.value = new String[0];
        }
    }

    // ---- IDL ----

    public void defineIDL(String module, String idl) throws UpdateError
    {
        // A scoped name is refused because the module name becomes a file name, and parse picks
        // the module by the part before the first ::.
        if (module.length() == 0 || module.indexOf("::") >= 0)
            throw new UpdateError("not a module name: " + module);
        // Replaces any earlier pending text of the module; nothing is parsed or written here.
        _pendingIDL.put(module, idl);
    }

    /**
     * Writes the modules defined since the last save to IDL/MODULE.idl. The store has no save
     * session to begin, so start changes nothing.
     */
    public void saveIDL(boolean start) throws UpdateError
    {
        // Loops over a copy of the keys so that each saved module can be removed during the loop.
        // A module whose write fails stays pending, as do those not reached yet.
        for (Object module : new ArrayList(_pendingIDL.keySet())) {
            File f = file("IDL/" + module + ".idl");
            f.getParentFile().mkdirs();
            try {
                Files.write(f.toPath(), ((String)_pendingIDL.get(module)).getBytes(StandardCharsets.UTF_8));
            }
            catch (IOException e) {
                throw new UpdateError("cannot save " + module + ": " + e.getMessage());
            }
            _pendingIDL.remove(module);
        }
    }

    public void removeIDL(String module) throws UpdateError
    {
        boolean pending = _pendingIDL.remove(module) != null;
        // Drops both the pending and the saved text; it is an error only when neither existed.
        if (!file("IDL/" + module + ".idl").delete() && !pending)
            throw new UpdateError("no IDL module " + module);
    }

    public String lookupIDL(String module) throws LookupError
    {
        // Pending text wins over the saved file, so queries see a define before it is saved.
        String idl = (String)_pendingIDL.get(module);
        if (idl != null)
            return idl;
        try {
            return new String(Files.readAllBytes(file("IDL/" + module + ".idl").toPath()), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            // Any read failure, including a path outside the root, reads as a missing module.
            throw new LookupError("no IDL module " + module);
        }
    }

    /** The interfaces of a module, as M::I. */
    public String[] interfaces(String module) throws LookupError
    {
        // A module whose text declares no interfaces gives an empty array.
        return parse(module).named(module, "interface");
    }

    /** The operations of an interface M::I, by name. */
    public String[] operations(String iface) throws LookupError
    {
        // A name that is not an interface, such as an operation or an exception, raises
        // LookupError.
        IdlModel.Decl d = parse(iface).find(iface, "interface");
        return (String[])d.members.toArray(new String[0]);
    }

    /** The parameters of an operation M::I::op, one row {mode, type, name} each. */
    public String[][] parameters(String operation) throws LookupError
    {
        IdlModel.Decl d = parse(operation).find(operation, "operation");
        // Rows come in declaration order; an operation without parameters gives an empty array.
        return (String[][])d.params.toArray(new String[0][]);
    }

    /** The exceptions an operation M::I::op raises, or those a module declares. */
    public String[] exceptions(String name) throws LookupError
    {
        IdlModel m = parse(name);
        if (name.indexOf("::") < 0)
            return m.named(name, "exception");
        return (String[])m.find(name, "operation").members.toArray(new String[0]);
    }

    /** What a name stands for: module, interface, operation or exception; "" when unknown. */
    public String type(String name)
    {
        try {
            IdlModel m = parse(name);
            // A plain name answers "module" once its text exists. A nested module such as M::N
            // answers "" because modules are not recorded.
            if (name.indexOf("::") < 0)
                return "module";
            IdlModel.Decl d = (IdlModel.Decl)m.decls.get(name);
            return d == null ? "" : d.kind;
        }
        catch (LookupError e) {
            // A missing module text makes the answer "" instead of an error.
            return "";
        }
    }

    // ---- the service ----

    /** Nothing runs in the background of this in-process store. */
    public void run()
    {
    }

    /** Makes the repository folder. */
    public void start()
    {
        _root.mkdirs();
    }

    /** Saves the pending IDL. */
    public void stop() throws UpdateError
    {
        saveIDL(false);
    }

    // ---- helpers ----

    private IdlModel parse(String name) throws LookupError
    {
        int i = name.indexOf("::");
        // Only the text before the first :: picks the file, so M::I::op reads module M, and a
        // nested module is never a file of its own.
        return new IdlModel(lookupIDL(i < 0 ? name : name.substring(0, i)));
    }

    /** A file under the folder; a path that leaves it is refused. */
    private File file(String path) throws UpdateError
    {
        File f = new File(_root, path);
        try {
            // Canonical paths resolve .. and symbolic links. Path.startsWith compares whole name
            // elements, so a sibling folder whose name merely begins like the root's is refused as
            // well.
            if (!f.getCanonicalFile().toPath().startsWith(_root.getCanonicalFile().toPath()))
                throw new UpdateError("outside the repository: " + path);
        }
        catch (IOException e) {
            throw new UpdateError(e.getMessage());
        }
        return f;
    }

    /** A file under the folder to read; a path that leaves it is a LookupError. */
    private File fileToRead(String path) throws LookupError
    {
        try {
            return file(path);
        }
        catch (UpdateError e) {
            // The message is kept and only the exception type changes, matching the read
            // operations' signatures.
            throw new LookupError(e.reason);
        }
    }

    private File entity(String type, String name) throws UpdateError
    {
        // An empty type or name would point at the type folder or a bare .props file, so both are
        // refused.
        if (type.length() == 0 || name.length() == 0)
            throw new UpdateError("an entity needs a type and a name");
        return file(type + "/" + name + ".props");
    }

    private Properties load(String type, String name) throws LookupError
    {
        try {
            File f = entity(type, name);
            // A missing file and any other failure, such as an unreadable file, all end in the
            // same LookupError.
            if (f.isFile())
                return load(f);
        }
        catch (Exception e) {
        }
        throw new LookupError("no " + type + " " + name);
    }

    private static Properties load(File f) throws IOException
    {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(f)) {
            p.load(in);
        }
        return p;
    }

    /** The paths (with /) of the files under dir that end in suffix, sorted. */
    private static List<String> listFiles(File dir, String prefix, String suffix)
    {
        List<String> result = new ArrayList<String>();
        // list returns null for a missing folder or a plain file, which gives an empty list.
        String[] names = dir.list();
        if (names == null)
            return result;
        Arrays.sort(names);
        for (String n : names) {
            File f = new File(dir, n);
            if (f.isDirectory())
                result.addAll(listFiles(f, prefix + n + "/", suffix));
            else if (n.endsWith(suffix))
                result.add(prefix + n);
        }
        return result;
    }
}
