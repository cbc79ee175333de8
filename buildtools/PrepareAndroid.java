/*
 * Prepares Android dependencies for a Maven build in one pass over the AAR paths given in two path
 * lists. Each AAR is jetified if it still references support-library types it does not define
 * itself. It is then unpacked: its jar classes go into the main or test class folder, and its res
 * and manifest go into a folder of its own under target/aar-res. The res folders of the main AARs,
 * with their manifest packages, feed a single aapt run, and a properties file then records the
 * paths the tests read. The jetified copies and the .done marker files let a rerun skip AARs
 * already finished.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven before compiling: Maven puts no AAR on a class path and has no Android
 * resource step, so this does both.
 * <ol>
 * <li>Each AAR among the dependencies that still refers to the support library is jetified.</li>
 * <li>Its classes (classes.jar and libs/*.jar) are unpacked into target/classes, or
 * target/test-classes for the test-scoped AARs, so javac and the tests see them.</li>
 * <li>aapt links src/main/res with every AAR's res into target/resources.ap_ and writes R for the
 * app and for each library package that has resources.</li>
 * <li>com/android/tools/test_config.properties tells Robolectric where the manifest, the resource
 * apk and the assets are.</li>
 * </ol>
 * Args: project dir, target dir, framework-res.apk, the main and the test dependency files as paths.
 */
public class PrepareAndroid {

    /**
     * aapt already writes R for this package from the app manifest, so it is taken out of the
     * extra packages list.
     */
    private static final String APP_PACKAGE = "com.bramelin.fwoman";

    public static void main(String[] args) throws Exception {
        // The arguments are positional and are not checked, so fewer than five throw
        // ArrayIndexOutOfBoundsException before any work starts.
        File base = new File(args[0]);
        File target = new File(args[1]);
        File frameworkRes = new File(args[2]);
        File jetified = new File(target, "aar-jetified");
        File resRoot = new File(target, "aar-res");
        File classes = new File(target, "classes");
        File testClasses = new File(target, "test-classes");
        jetified.mkdirs();

        // Main AARs come first, then test AARs. Each list is sorted by path, so the -S order given
        // to aapt is the same on every run.
        List<File> sorted = aars(args[3]);
        List<File> testAars = aars(args[4]);
        sorted.addAll(testAars);

        List<String> resDirs = new ArrayList<>();
        TreeSet<String> packages = new TreeSet<>();
        for (File aar : sorted) {
            // The folder name is the file name without .aar, so lib-1.0.aar unpacks into
            // aar-res/lib-1.0.
            String name = aar.getName().replace(".aar", "");
            File usable = aar;
            // Only AARs that still reference support types are rewritten. The jetified copy is
            // cached under aar-jetified by file name and is reused whenever it exists.
            if (refersToSupportLibrary(aar)) {
                usable = new File(jetified, aar.getName());
                if (!usable.exists()) {
                    jetify(aar, usable);
                }
            }
            File unpacked = new File(resRoot, name);
            File marker = new File(unpacked, ".done");
            // An AAR listed in both files counts as test-only: its classes go to test-classes and
            // its res is left out of aapt.
            boolean testOnly = testAars.contains(aar);
            // The .done marker is created only after unpack returns, so an unpack that throws
            // leaves no marker and runs again on the next build.
            if (!marker.exists()) {
                unpack(usable, unpacked, testOnly ? testClasses : classes);
                marker.createNewFile();
            }
            File manifest = new File(unpacked, "AndroidManifest.xml");
            File res = new File(unpacked, "res");
            // Test AARs add nothing to aapt, and neither does an AAR whose res holds no files.
            // Every other res folder is paired with its manifest package, so aapt also writes an R
            // class for that package.
            if (!testOnly && res.isDirectory() && hasFiles(res)) {
                resDirs.add(res.getPath());
                packages.add(manifestPackage(manifest));
            }
        }
        packages.remove(APP_PACKAGE);

        File rDir = new File(target, "generated-sources/r");
        rDir.mkdirs();
        List<String> cmd = new ArrayList<>();
        // -f overwrites existing outputs and -m puts R under package folders inside -J. -M and -I
        // give the app manifest and the framework resources, and -F names the resource apk. The
        // app's own res is the first -S.
        Collections.addAll(cmd, "aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", new File(base, "src/main/AndroidManifest.xml").getPath(),
                "-I", frameworkRes.getPath(),
                "-J", rDir.getPath(),
                "-F", new File(target, "resources.ap_").getPath(),
                "-S", new File(base, "src/main/res").getPath());
        // Each main AAR res folder is appended as its own -S, in the sorted order above.
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        // Assets are passed to aapt only when the folder exists, but the properties below record
        // its path either way.
        File assets = new File(base, "src/main/assets");
        if (assets.isDirectory()) {
            cmd.add("-A");
            cmd.add(assets.getPath());
        }
        // The TreeSet gives the packages sorted and without duplicates, so two AARs sharing a
        // package add it once, before the list is joined with ':'.
        cmd.add("--extra-packages");
        cmd.add(String.join(":", packages));
        // aapt writes to this process's console. Any non-zero exit stops the build before the
        // properties file is written.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        // The app keeps aapt's Manifest class (its permission names) in its own sources.
        new File(rDir, APP_PACKAGE.replace('.', '/') + "/Manifest.java").delete();

        File config = new File(testClasses, "com/android/tools/test_config.properties");
        config.getParentFile().mkdirs();
        // The paths are absolute so the tests find them from any working directory. resources.ap_
        // is the file aapt wrote through -F.
        String props = "android_merged_manifest=" + new File(base, "src/main/AndroidManifest.xml").getAbsolutePath() + "\n"
                + "android_merged_assets=" + assets.getAbsolutePath() + "\n"
                + "android_resource_apk=" + new File(target, "resources.ap_").getAbsolutePath() + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n";
        Files.write(config.toPath(), props.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Splits the list on the platform path separator and keeps only entries ending in .aar, so jar
     * files and an empty argument yield nothing.
     */
    private static List<File> aars(String path) {
        List<File> aars = new ArrayList<>();
        for (String dep : path.split(File.pathSeparator)) {
            if (dep.endsWith(".aar")) {
                aars.add(new File(dep));
            }
        }
        Collections.sort(aars);
        return aars;
    }

    /**
     * True when dir, or any folder below it, holds at least one regular file. listFiles returns
     * null for a non-directory or on an I/O error, and that case counts as empty.
     */
    private static boolean hasFiles(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return false;
        }
        for (File child : children) {
            if (child.isFile() || hasFiles(child)) {
                return true;
            }
        }
        return false;
    }

    /** True when the AAR's classes name android.support types that it does not define itself. */
    private static boolean refersToSupportLibrary(File aar) throws IOException {
        // Class bytes are decoded as ISO-8859-1, one char per byte, so the ASCII type names in the
        // constant pool match this pattern as plain text.
        Pattern ref = Pattern.compile("android/support/[A-Za-z0-9_/$]+");
        Set<String> defined = new HashSet<>();
        Set<String> referenced = new HashSet<>();
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar.toPath()))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (!entry.getName().equals("classes.jar")) {
                    continue;
                }
                // The nested jar is read fully into memory, because the outer ZipInputStream can
                // only hand over the entry it is on.
                ZipInputStream jar = new ZipInputStream(new ByteArrayInputStream(readAll(zip)));
                ZipEntry cls;
                while ((cls = jar.getNextEntry()) != null) {
                    if (cls.getName().endsWith(".class")) {
                        // Entry names keep their slashes and lose .class, so
                        // android/support/v4/Foo.class becomes android/support/v4/Foo, the same
                        // form the pattern finds in bytecode.
                        defined.add(cls.getName().replace(".class", ""));
                        Matcher m = ref.matcher(new String(readAll(jar), StandardCharsets.ISO_8859_1));
                        while (m.find()) {
                            referenced.add(m.group());
                        }
                    }
                }
            }
        }
        // References to types defined in this same jar are dropped, so an AAR that only uses its
        // own android.support classes is not jetified. Any reference left over triggers jetifying.
        referenced.removeAll(defined);
        return !referenced.isEmpty();
    }

    private static void jetify(File in, File out) {
        // Uses the jetifier's default mapping config, and the result is written to out, which main
        // then caches.
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        processor.transform2(Collections.singleton(new FileMapping(in, out)), true, false);
    }

    /** Classes go to classDir, res/ and the manifest to resDir. */
    private static void unpack(File aar, File resDir, File classDir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar.toPath()))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                String n = entry.getName();
                // Directory entries are skipped because write creates the parent folders itself.
                if (entry.isDirectory()) {
                    continue;
                }
                if (n.equals("classes.jar") || n.startsWith("libs/") && n.endsWith(".jar")) {
                    unpackClasses(new ZipInputStream(new ByteArrayInputStream(readAll(zip))), classDir);
                } else if (n.startsWith("res/values") && n.endsWith(".xml")) {
                    // aapt (v1) knows ids only as <item type="id">, not aapt2's <id> shorthand.
                    String xml = new String(readAll(zip), StandardCharsets.UTF_8)
                            .replaceAll("<id name=", "<item type=\"id\" name=");
                    // Values XML is written after the id rewrite. Other res files and the manifest
                    // are copied byte for byte, and every other entry in the AAR is ignored.
                    write(new File(resDir, n), xml.getBytes(StandardCharsets.UTF_8));
                } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml")) {
                    write(new File(resDir, n), readAll(zip));
                }
            }
        }
    }

    private static void unpackClasses(ZipInputStream jar, File classDir) throws IOException {
        ZipEntry entry;
        while ((entry = jar.getNextEntry()) != null) {
            String n = entry.getName();
            // Everything outside META-INF is written. From META-INF only the services files are
            // kept, so ServiceLoader registrations still work from the class folder.
            if (!entry.isDirectory() && !n.startsWith("META-INF/")) {
                write(new File(classDir, n), readAll(jar));
            } else if (n.startsWith("META-INF/services/") && !entry.isDirectory()) {
                write(new File(classDir, n), readAll(jar));
            }
        }
    }

    private static String manifestPackage(File manifest) throws IOException {
        String xml = new String(Files.readAllBytes(manifest.toPath()), StandardCharsets.UTF_8);
        // Takes the first package="..." attribute in the text and allows whitespace around the
        // equals sign. A manifest without one stops the build.
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(xml);
        if (!m.find()) {
            throw new IllegalStateException("no package in " + manifest);
        }
        return m.group(1);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[65536];
        int r;
        // read returns -1 at the end of the stream. On a ZipInputStream that is the end of the
        // current entry, which leaves the outer stream ready for getNextEntry.
        while ((r = in.read(buf)) > 0) {
            out.write(buf, 0, r);
        }
        return out.toByteArray();
    }

    private static void write(File file, byte[] data) throws IOException {
        // Creates any missing parent folders and overwrites an existing file.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }
}
