// Rewrites the support-library AARs named in the main AAR list to AndroidX with Jetifier's processor,
// and points the list at the rewritten copies. AndroidX and Material AARs are left as they are.
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Jetify {
    public static void main(String[] args) throws Exception {
        // The first argument is the list file whose contents are read and then replaced; the
        // second is a root under which rewritten copies go in a "repository" folder.
        File list = new File(args[0]);
        File outRoot = new File(args[1], "repository");
        // The list is split on the platform path separator, so each element is one AAR path.
        String[] entries = Files.readString(list.toPath()).trim().split(File.pathSeparator);
        List<String> rewritten = new ArrayList<>();
        Processor processor = null;
        for (String entry : entries) {
            File aar = new File(entry);
            String path = aar.getAbsolutePath().replace('\\', '/');
            int at = path.indexOf("/repository/");
            // The part after "/repository/" keeps the repository layout:
            // ".../repository/com/android/support/x/1.0/x-1.0.aar" gives
            // "com/android/support/x/1.0/x-1.0.aar". A path without that folder keeps only its
            // file name.
            String relative = at < 0 ? aar.getName() : path.substring(at + "/repository/".length());
            // AndroidX and Material AARs, and AARs whose jars and XML never mention the support
            // packages, stay in the list under their original path.
            if (relative.startsWith("androidx/") || relative.startsWith("com/google/android/material/")
                    || !mentionsSupport(aar)) {
                rewritten.add(entry);
                continue;
            }
            File out = new File(outRoot, relative);
            // The copy is only rewritten when it is missing or older than the source AAR.
            if (!out.exists() || out.lastModified() < aar.lastModified()) {
                // The processor is built on first need, so a run with nothing to rewrite never
                // loads the default config.
                if (processor == null) processor = createProcessor();
                out.getParentFile().mkdirs();
                processor.transform2(Set.of(new FileMapping(aar, out)), true, false);
                System.out.println("jetified " + relative);
            }
            rewritten.add(out.getAbsolutePath());
        }
        // The new list keeps the input order, with rewritten entries replaced by absolute paths of
        // their copies.
        Files.writeString(list.toPath(), String.join(File.pathSeparator, rewritten));
    }

    private static Processor createProcessor() throws Exception {
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        Object companion = Processor.Companion;
        // The mask argument marks which of the eight parameters take their defaults: bit i set
        // means parameter i uses its default.
        Method m = companion.getClass().getMethod("createProcessor4$default", companion.getClass(),
                Config.class, boolean.class, boolean.class, boolean.class, boolean.class, boolean.class,
                String.class, TimestampsPolicy.class, int.class, Object.class);
        // 0b11111110 clears only bit 0, so the config is passed as given and the seven other
        // parameters use their defaults. The values passed for them are placeholders.
        return (Processor) m.invoke(null, companion, config, false, false, false, false, false, null, null,
                0b11111110, null);
    }

    private static boolean mentionsSupport(File aar) throws Exception {
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar.toPath()))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String name = e.getName();
                if (name.endsWith(".jar")) {
                    // The nested jar is read straight from the current outer entry, without
                    // extracting it.
                    if (jarMentions(new ZipInputStream(zip))) return true;
                } else if (name.endsWith(".xml")) {
                    // ISO-8859-1 maps each byte to one char, so a byte sequence can be searched as
                    // text without failing on invalid bytes.
                    if (new String(zip.readAllBytes(), StandardCharsets.ISO_8859_1).contains("android.support.")) return true;
                }
            }
        }
        return false;
    }

    private static boolean jarMentions(ZipInputStream jar) throws Exception {
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            if (e.getName().endsWith(".class")
                    && new String(jar.readAllBytes(), StandardCharsets.ISO_8859_1).contains("android/support/")) return true;
        }
        return false;
    }
}
