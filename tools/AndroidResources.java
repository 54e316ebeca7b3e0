/*
 * Prepares every Android input the Java build needs, in one ordered pass from main. Each AAR
 * listed in target/aars.txt is unpacked. Its jars go into target/classes, and its res folder is
 * compiled by aapt2 into a flat zip. An apk of newer android.R entries is built. The committed
 * R.java ids are turned into a stable-ids file, so that aapt2 link gives each name its committed
 * id. After linking, check aborts the build if any id moved, and only then are the library R
 * classes written and compiled. Marker files make each costly step run once, and main must set the
 * static paths before any other method runs.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * The build's Android step, run by Maven in generate-sources:
 * puts the AARs' classes on the class path (target/classes), compiles and links src/main/res with the
 * AARs' resources into target/android/resources.apk (every name of the committed R.java files keeps its
 * committed id), and writes and compiles the R classes of the AAR packages.
 *
 * Usage: java tools/AndroidResources.java <basedir> <targetdir> <android-all.jar>
 */
public class AndroidResources {
    /**
     * Written before each committed name in stable-ids.txt, giving lines of the form APP:type/name
     * = 0x7f…….
     */
    static final String APP = "com.galdarix.smart.manufacture";
    /**
     * Passed to aapt2 link with -I, and dumped by androidStub to learn which android names it
     * already defines.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Jar file names under an AAR's libs folder that are not copied into target/classes.
     */
    static final Set<String> SKIPPED_JARS = Set.of("netsdk-0.0.2.umeng.jar");
    /** Packages whose R class the code names for the app's own resources (aapt's extra packages). */
    static final List<String> EXTRA_PACKAGES = List.of("com.google.zxing");

    /**
     * Set once by main: base is the project folder, target the build folder, android is
     * target/android, which holds every work file, and classes is target/classes.
     */
    static Path base, target, android, classes;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        Path androidAll = Paths.get(args[2]);
        android = target.resolve("android");
        classes = target.resolve("classes");
        Files.createDirectories(android.resolve("flat"));
        Files.createDirectories(classes);

        List<Path> aars = new ArrayList<>();
        // aars.txt holds the AAR paths joined by the platform path separator. Blank pieces are
        // dropped, so an empty file gives no AARs.
        for (String p : Files.readString(target.resolve("aars.txt")).trim().split(File.pathSeparator)) {
            if (!p.isBlank()) aars.add(Paths.get(p.trim()));
        }
        List<Path> unpacked = new ArrayList<>();
        // Runs before the up-to-date check, because each AAR's own markers already make repeated
        // runs cheap.
        for (Path aar : aars) unpacked.add(unpackAar(aar));

        Path stub = androidStub(androidAll);
        Map<String, Long> committed = committedIds();
        Map<String, String> dotted = dottedNames(unpacked);
        Path stableIds = android.resolve("stable-ids.txt");
        // TreeMap order keeps the text the same between runs. writeIfChanged then leaves the
        // file's modification time alone, which fingerprint reads. A name with no dotted form is
        // written as it stands.
        writeIfChanged(stableIds, committed.entrySet().stream()
                .map(e -> APP + ":" + dotted.getOrDefault(e.getKey(), e.getKey()) + " = " + String.format("0x%08x", e.getValue()))
                .collect(Collectors.joining("\n", "", "\n")));

        Path rTxt = android.resolve("R.txt");
        String stamp = fingerprint(unpacked, stableIds);
        Path stampFile = android.resolve("link.stamp");
        // All three must hold. A missing R.txt or R-class marker (for example after target/classes
        // was emptied) forces a new link even when the stamp matches.
        if (Files.exists(rTxt) && Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
                && Files.exists(classes.resolve(".aar-r-classes"))) {
            System.out.println("[android] resources up to date");
            return;
        }
        // The order matters: link writes R.txt, check exits before any R class is written, and the
        // stamp is saved last, so a failed run links again next time.
        link(unpacked, stub, stableIds, rTxt);
        Map<String, String> linked = readRTxt(rTxt);
        check(committed, linked);
        writeLibraryRClasses(unpacked, linked);
        Files.writeString(stampFile, stamp);
    }

    // ---------------------------------------------------------------- AARs

    static Path unpackAar(Path aar) throws IOException, InterruptedException {
        // The key is the file name without .aar, for example foo.aar gives foo. link later finds
        // the flat zip as <unpacked folder name>.zip, which is the same key.
        String key = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = android.resolve("aar").resolve(key);
        // The marker is written only after unzipping and macro inlining have finished. An
        // interrupted unpack therefore leaves no marker, and the next run deletes the partial
        // folder and starts again.
        Path done = dir.resolve(".unpacked");
        if (!Files.exists(done)) {
            deleteTree(dir);
            unzip(aar, dir, n -> true);
            // Debian's aapt2 (Android 10) knows no <macro>: put each macro's value where it is referenced.
            Path values = dir.resolve("res/values/values.xml");
            // Only values/values.xml is tested for macros, but when it has any, every XML file
            // under res is rewritten.
            if (Files.exists(values) && Files.readString(values).contains("<macro ")) inlineMacros(dir.resolve("res"));
            Files.writeString(done, "");
        }
        // Kept under target/classes, so emptying that folder copies the classes again even though
        // the AAR stays unpacked.
        Path classStamp = classes.resolve(".aar-classes").resolve(key);
        if (!Files.exists(classStamp)) {
            Path jar = dir.resolve("classes.jar");
            if (Files.exists(jar)) unzip(jar, classes, AndroidResources::keepClassEntry);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    // Sorted, so that when two jars hold the same entry, the later name overwrites
                    // the earlier one in a fixed order.
                    for (Path lib : s.sorted().collect(Collectors.toList())) {
                        if (lib.toString().endsWith(".jar") && !SKIPPED_JARS.contains(lib.getFileName().toString())) {
                            unzip(lib, classes, AndroidResources::keepClassEntry);
                        }
                    }
                }
            }
            Files.createDirectories(classStamp.getParent());
            Files.writeString(classStamp, "");
        }
        Path res = dir.resolve("res");
        Path flat = android.resolve("flat").resolve(key + ".zip");
        // The AAR's res is compiled only while its zip is absent.
        if (Files.isDirectory(res) && !Files.exists(flat)) {
            run("aapt2", "compile", "--dir", res.toString(), "-o", flat.toString());
        }
        return dir;
    }

    /**
     * Drops every module-info.class, and from META-INF the manifest and the .SF/.RSA/.DSA/.EC
     * signature files, matching the names case-insensitively. All other META-INF entries are kept.
     */
    static boolean keepClassEntry(String name) {
        if (name.endsWith("module-info.class")) return false;
        if (name.startsWith("META-INF/")) {
            String upper = name.toUpperCase(Locale.ROOT);
            return !(upper.equals("META-INF/MANIFEST.MF") || upper.endsWith(".SF") || upper.endsWith(".RSA")
                    || upper.endsWith(".DSA") || upper.endsWith(".EC"));
        }
        return true;
    }

    static void inlineMacros(Path res) throws IOException {
        // Matches a whole macro definition whose value is plain text, together with the whitespace
        // before it, so that removing it also removes its indentation.
        Pattern def = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
        Map<String, String> macros = new HashMap<>();
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // Definitions are gathered from all files before any file is rewritten, so a reference can
        // use a macro defined in another file.
        for (Path p : xmls) {
            Matcher m = def.matcher(Files.readString(p));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        Pattern ref = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        for (Path p : xmls) {
            String text = Files.readString(p);
            String out = def.matcher(text).replaceAll("");
            // Up to five rounds, so a macro whose value names another macro is resolved. A chain
            // deeper than that keeps its @macro/ text.
            for (int i = 0; i < 5 && out.contains("@macro/"); i++) {
                out = ref.matcher(out).replaceAll(m -> Matcher.quoteReplacement(macros.get(m.group(1))));
            }
            if (!out.equals(text)) Files.writeString(p, out);
        }
    }

    // ---------------------------------------------------------------- android stub

    /** Public android.R entries newer than the framework-res.apk (API 29), with their real ids. */
    static Path androidStub(Path androidAll) throws Exception {
        Path apk = android.resolve("android-stub.apk");
        // The stub is built once; deleting android-stub.apk rebuilds it.
        if (Files.exists(apk)) return apk;
        Set<String> known = new HashSet<>();
        // Takes the type/name part of each "resource 0x<eight hex digits> type/name" line of the
        // dump. These are the names the framework apk already has.
        Pattern line = Pattern.compile("\\s*resource 0x([0-9a-f]{8}) ([a-z]+/[^ ]+).*");
        for (String l : capture("aapt2", "dump", "resources", FRAMEWORK).split("\n")) {
            Matcher m = line.matcher(l);
            if (m.matches()) known.add(m.group(2));
        }
        Map<String, Integer> entries = new TreeMap<>();
        Map<String, Integer> typeIds = new HashMap<>();
        // A null parent makes android.R come only from the given android-all jar, not from the
        // tool's own class path.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            Class<?> r = loader.loadClass("android.R");
            for (Class<?> type : r.getDeclaredClasses()) {
                Map<Integer, Integer> typeByteCount = new HashMap<>();
                Map<String, Integer> values = new HashMap<>();
                for (Field f : type.getDeclaredFields()) {
                    // Only static int fields count, so the int[] styleable arrays are skipped.
                    if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers())) continue;
                    int id = f.getInt(null);
                    values.put(f.getName(), id);
                    // Counts the fields per type byte, which is bits 16–23 of an id of the form
                    // 0xPPTTEEEE.
                    typeByteCount.merge((id >> 16) & 0xff, 1, Integer::sum);
                }
                if (values.isEmpty()) continue;
                // Staged ids (API 35) stand in a type of their own: keep the type's main id only.
                int typeByte = typeByteCount.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
                typeIds.put(type.getSimpleName(), typeByte);
                for (Map.Entry<String, Integer> e : values.entrySet()) {
                    String name = type.getSimpleName() + "/" + e.getKey();
                    // Keeps only the names in the main type byte that the framework apk lacks.
                    if (((e.getValue() >> 16) & 0xff) == typeByte && !known.contains(name)) entries.put(name, e.getValue());
                }
            }
        }
        Path dir = android.resolve("android-stub");
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder ids = new StringBuilder();
        for (Map.Entry<String, Integer> e : entries.entrySet()) {
            String type = e.getKey().substring(0, e.getKey().indexOf('/'));
            String name = e.getKey().substring(type.length() + 1);
            String decl;
            // Only the value types below can be declared. Other types, such as layout, are left
            // out, and the values given are placeholders, since only the names and ids are needed
            // to link against.
            switch (type) {
                case "attr": decl = "<attr name=\"" + name + "\"/>"; break;
                case "color": decl = "<color name=\"" + name + "\">#ff000000</color>"; break;
                case "dimen": decl = "<dimen name=\"" + name + "\">0dp</dimen>"; break;
                case "id": decl = "<item type=\"id\" name=\"" + name + "\"/>"; break;
                case "string": decl = "<string name=\"" + name + "\">" + name + "</string>"; break;
                case "style": decl = "<style name=\"" + name + "\"/>"; break;
                case "integer": decl = "<integer name=\"" + name + "\">0</integer>"; break;
                case "bool": decl = "<bool name=\"" + name + "\">false</bool>"; break;
                case "drawable": decl = "<drawable name=\"" + name + "\">#00000000</drawable>"; break;
                default: decl = null;
            }
            if (decl == null) continue;
            xml.append("  ").append(decl).append('\n');
            // Each declared entry also gets a stable-ids line, so the stub gives it the same id as
            // android.R.
            ids.append("android:").append(e.getKey()).append(" = ").append(String.format("0x%08x", e.getValue())).append('\n');
        }
        xml.append("</resources>\n");
        Files.writeString(dir.resolve("res/values/public.xml"), xml);
        Files.writeString(dir.resolve("ids.txt"), ids);
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Path flat = dir.resolve("flat.zip");
        // --visibility public lets the app's resources refer to these entries as
        // @android:type/name.
        run("aapt2", "compile", "--visibility", "public", "--dir", dir.resolve("res").toString(), "-o", flat.toString());
        // -x makes aapt2 use package id 0x01, the framework's package, so the stub's ids can match
        // android.R.
        run("aapt2", "link", "-x", "-o", apk.toString(), "--manifest", dir.resolve("AndroidManifest.xml").toString(),
                "--stable-ids", dir.resolve("ids.txt").toString(), flat.toString());
        return apk;
    }

    // ---------------------------------------------------------------- committed ids

    /** "type/name" → id for every name of the committed R.java files; fails on a name with two ids or an id with two names. */
    static Map<String, Long> committedIds() throws IOException {
        Map<String, Long> ids = new TreeMap<>();
        Map<Long, String> names = new HashMap<>();
        List<String> problems = new ArrayList<>();
        // Only fields written as "public static int" (not final) and int[] arrays with literal
        // values are recognised.
        Pattern typeClass = Pattern.compile("public static final class (\\w+)\\s*\\{");
        Pattern field = Pattern.compile("public static int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
        Pattern array = Pattern.compile("public static int\\[\\] (\\w+)\\s*=\\s*\\{([^}]*)\\}\\s*;");
        for (Path file : committedRFiles()) {
            String text = Files.readString(file);
            Matcher c = typeClass.matcher(text);
            List<int[]> spans = new ArrayList<>();
            List<String> types = new ArrayList<>();
            // Each class body runs from its header to the next header or to the end of the file.
            // Braces are not counted, so a field belongs to the last class header before it.
            while (c.find()) { spans.add(new int[]{c.end()}); types.add(c.group(1)); }
            for (int i = 0; i < types.size(); i++) {
                int from = spans.get(i)[0];
                int to = i + 1 < types.size() ? spans.get(i + 1)[0] : text.length();
                String body = text.substring(from, to);
                String type = types.get(i);
                // Styleable index fields name a position in an array. For example, with Foo =
                // {0x7f040001, 0x7f040002} and Foo_bar = 1, the result is attr/bar = 0x7f040002.
                if (type.equals("styleable")) {
                    Map<String, long[]> arrays = new HashMap<>();
                    Matcher a = array.matcher(body);
                    while (a.find()) {
                        String[] parts = a.group(2).trim().isEmpty() ? new String[0] : a.group(2).split(",");
                        long[] values = new long[parts.length];
                        for (int k = 0; k < parts.length; k++) values[k] = parse(parts[k].trim());
                        arrays.put(a.group(1), values);
                    }
                    Matcher f = field.matcher(body);
                    while (f.find()) {
                        String name = f.group(1);
                        int index = (int) parse(f.group(2));
                        for (Map.Entry<String, long[]> e : arrays.entrySet()) {
                            String prefix = e.getKey() + "_";
                            // Indices prefixed with android_ name framework attrs and are skipped.
                            if (!name.startsWith(prefix) || name.startsWith(prefix + "android_")) continue;
                            String attr = name.substring(prefix.length());
                            // An index beyond the array is ignored. So is a name that also starts
                            // with a longer array's name: with arrays Foo and Foo_Bar, Foo_Bar_baz
                            // belongs only to Foo_Bar and never gives attr/Bar_baz.
                            if (index < e.getValue().length && arrays.keySet().stream().noneMatch(
                                    other -> other.length() > e.getKey().length() && name.startsWith(other + "_"))) {
                                put(ids, names, "attr/" + attr, e.getValue()[index], file, problems);
                            }
                        }
                    }
                } else {
                    Matcher f = field.matcher(body);
                    while (f.find()) put(ids, names, type + "/" + f.group(1), parse(f.group(2)), file, problems);
                }
            }
        }
        // Every file is read before failing, so all conflicts are reported at once.
        if (!problems.isEmpty()) fail("committed R files disagree:\n  " + String.join("\n  ", problems));
        return ids;
    }

    /**
     * R classes write a dot in a resource name as "_" (style Crop.ActionButton is R.style.Crop_ActionButton);
     * the stable-ids file takes the name as the resources spell it: "type/Name_In_R" → "type/Name.In.R".
     */
    static Map<String, String> dottedNames(List<Path> aars) throws IOException {
        Map<String, String> out = new HashMap<>();
        // Group 3 is an explicit type attribute, and group 4 is a name that has at least one dot.
        Pattern element = Pattern.compile("<(\\w+)((?:\\s+type=\"(\\w+)\")?)\\s+name=\"([^\"]*\\.[^\"]*)\"");
        List<Path> dirs = new ArrayList<>();
        for (Path aar : aars) dirs.add(aar.resolve("res"));
        dirs.add(base.resolve("src/main/res"));
        for (Path res : dirs) {
            if (!Files.isDirectory(res)) continue;
            List<Path> values;
            try (Stream<Path> s = Files.walk(res)) {
                // Only XML files directly in a values folder (values, values-v21 and the like) are
                // read.
                values = s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                        && p.toString().endsWith(".xml")).collect(Collectors.toList());
            }
            for (Path file : values) {
                Matcher m = element.matcher(Files.readString(file));
                while (m.find()) {
                    String tag = m.group(1);
                    // An explicit type wins. Tags ending in array, such as string-array, give
                    // array; an item with no type is skipped; any other tag is its own type, such
                    // as style.
                    String type = m.group(3) != null ? m.group(3)
                            : tag.endsWith("array") ? "array" : tag.equals("item") ? null : tag;
                    if (type == null || tag.equals("declare-styleable")) continue;
                    // The app's res is read last, so its spelling replaces an AAR's spelling of
                    // the same R name.
                    out.put(type + "/" + m.group(4).replace('.', '_'), type + "/" + m.group(4));
                }
            }
        }
        return out;
    }

    static void put(Map<String, Long> ids, Map<Long, String> names, String name, long id, Path file, List<String> problems) {
        if ((id >>> 24) != 0x7f) return; // android: attrs inside styleables
        // A name seen again with the same id is accepted. old is unboxed here, so the ids are
        // compared by value.
        Long old = ids.putIfAbsent(name, id);
        if (old != null && old != id) problems.add(name + " has ids " + hex(old) + " and " + hex(id) + " (" + file + ")");
        // Holds the reverse direction: one id may name only one resource across all committed
        // files.
        String other = names.putIfAbsent(id, name);
        if (other != null && !other.equals(name)) problems.add(hex(id) + " names " + other + " and " + name + " (" + file + ")");
    }

    static List<Path> committedRFiles() throws IOException {
        try (Stream<Path> s = Files.walk(base.resolve("src/main/java"))) {
            // Sorted, so the first owner of an id and the order of reported problems do not change
            // between runs.
            return s.filter(p -> p.getFileName().toString().equals("R.java")).sorted().collect(Collectors.toList());
        }
    }

    // ---------------------------------------------------------------- link

    static void link(List<Path> aars, Path stub, Path stableIds, Path rTxt) throws Exception {
        // The stub goes with the framework as a second -I, so newer android names resolve.
        // --auto-add-overlay lets a later -R add new names, not only override earlier ones.
        // --output-text-symbols writes the R.txt that check and the R classes read.
        List<String> cmd = new ArrayList<>(List.of("aapt2", "link", "-o", android.resolve("resources.apk").toString(),
                "-I", FRAMEWORK, "-I", stub.toString(),
                "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(),
                "--auto-add-overlay",
                "--stable-ids", stableIds.toString(), "--output-text-symbols", rTxt.toString()));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        for (Path aar : aars) {
            if (Files.isDirectory(aar.resolve("assets"))) { cmd.add("-A"); cmd.add(aar.resolve("assets").toString()); }
        }
        // Later -R wins: material before appcompat, the app last.
        List<Path> ordered = new ArrayList<>(aars);
        // The sort is stable, so material- AARs come first and the others keep the aars.txt order.
        ordered.sort(Comparator.comparing(p -> p.getFileName().toString().startsWith("material-") ? 0 : 1));
        for (Path aar : ordered) {
            // aar is the unpacked folder, whose name is the key that unpackAar used for the zip.
            Path flat = android.resolve("flat").resolve(aar.getFileName() + ".zip");
            if (Files.exists(flat)) { cmd.add("-R"); cmd.add(flat.toString()); }
        }
        Path res = base.resolve("src/main/res");
        if (Files.isDirectory(res)) {
            // Unlike the AAR zips, the app's resources are compiled again on every link.
            Path flat = android.resolve("flat").resolve("app.zip");
            Files.deleteIfExists(flat);
            run("aapt2", "compile", "--dir", res.toString(), "-o", flat.toString());
            cmd.add("-R"); cmd.add(flat.toString());
        }
        run(cmd.toArray(new String[0]));
    }

    /** "type/name" → value ("0x7f…" or "{ … }" for styleables) from an R.txt. */
    static Map<String, String> readRTxt(Path file) throws IOException {
        Map<String, String> out = new LinkedHashMap<>();
        for (String l : Files.readAllLines(file)) {
            // R.txt lines look like "int attr foo 0x7f040001" or "int[] styleable Foo { … }". The
            // limit of 4 keeps an array's value whole, and lines with fewer parts are skipped.
            String[] p = l.trim().split(" ", 4);
            if (p.length == 4) out.put(p[1] + "/" + p[2], p[3].trim());
        }
        return out;
    }

    static void check(Map<String, Long> committed, Map<String, String> linked) {
        List<String> changed = new ArrayList<>();
        Map<Long, String> committedNames = new HashMap<>();
        // Committed ids are unique, since committedIds rejects duplicates, so no key is lost in
        // this inversion.
        committed.forEach((k, v) -> committedNames.put(v, k));
        int missing = 0;
        for (Map.Entry<String, Long> e : committed.entrySet()) {
            String v = linked.get(e.getKey());
            // A committed name that no resource defines is only counted, not treated as a
            // difference.
            if (v == null) { missing++; continue; }
            if (parse(v) != e.getValue()) changed.add(e.getKey() + " committed " + hex(e.getValue()) + ", linked " + v);
        }
        for (Map.Entry<String, String> e : linked.entrySet()) {
            // Styleables are skipped, because their values are arrays and cannot be parsed as one
            // id.
            if (e.getKey().startsWith("styleable/") || committed.containsKey(e.getKey())) continue;
            String owner = committedNames.get(parse(e.getValue()));
            // A new name that took an id a committed name still owns is a difference, even when no
            // committed id moved.
            if (owner != null) changed.add(e.getKey() + " took " + e.getValue() + ", the committed id of " + owner);
        }
        if (!changed.isEmpty()) fail("linked ids differ from the committed R files:\n  " + String.join("\n  ", changed));
        System.out.println("[android] linked " + linked.size() + " symbols; " + (committed.size() - missing)
                + " committed ids unchanged, " + missing + " committed names not (yet) defined in any resource");
    }

    // ---------------------------------------------------------------- library R classes

    static void writeLibraryRClasses(List<Path> aars, Map<String, String> linked) throws Exception {
        Path src = android.resolve("r-src");
        // The sources are rebuilt from scratch on every link.
        deleteTree(src);
        List<File> sources = new ArrayList<>();
        Set<String> packages = new HashSet<>();
        Pattern pkg = Pattern.compile("package=\"([^\"]+)\"");
        for (Path aar : aars) {
            Path rTxt = aar.resolve("R.txt");
            Path manifest = aar.resolve("AndroidManifest.xml");
            // AARs without an R.txt or a manifest, or with an empty R.txt, get no R class.
            if (!Files.exists(rTxt) || !Files.exists(manifest) || Files.size(rTxt) == 0) continue;
            Matcher m = pkg.matcher(Files.readString(manifest));
            // The first AAR that declares a package writes its R class; later AARs with the same
            // package are skipped.
            if (!m.find() || !packages.add(m.group(1))) continue;
            String packageName = m.group(1);
            Map<String, List<String>> byType = new TreeMap<>();
            for (String l : Files.readAllLines(rTxt)) {
                String[] p = l.trim().split(" ", 4);
                if (p.length < 4) continue;
                // The value comes from the app's linked R.txt, not from the AAR's own. A name the
                // link did not produce gets 0, or {} for an array.
                String value = linked.get(p[1] + "/" + p[2]);
                String decl;
                if (p[0].equals("int[]")) {
                    decl = "public static int[] " + p[2] + " = " + (value != null ? value : "{}") + ";";
                } else {
                    decl = "public static final int " + p[2] + " = " + (value != null ? value : "0") + ";";
                }
                byType.computeIfAbsent(p[1], k -> new ArrayList<>()).add(decl);
            }
            sources.add(writeRClass(src, packageName, byType));
        }
        // Each extra package's R class gets every linked symbol.
        for (String packageName : EXTRA_PACKAGES) {
            Map<String, List<String>> byType = new TreeMap<>();
            linked.forEach((key, value) -> {
                String type = key.substring(0, key.indexOf('/'));
                String name = key.substring(type.length() + 1);
                byType.computeIfAbsent(type, k -> new ArrayList<>()).add(value.startsWith("{")
                        ? "public static int[] " + name + " = " + value + ";"
                        : "public static final int " + name + " = " + value + ";");
            });
            sources.add(writeRClass(src, packageName, byType));
            packages.add(packageName);
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            boolean ok = javac.getTask(null, fm, null, List.of("-d", classes.toString(), "-nowarn", "--release", "17"),
                    null, fm.getJavaFileObjectsFromFiles(sources)).call();
            if (!ok) fail("compiling the library R classes failed");
        }
        // The marker lists the packages. main needs it to treat a run as up to date.
        Files.writeString(classes.resolve(".aar-r-classes"), String.join("\n", packages));
        System.out.println("[android] R classes for " + packages.size() + " library packages");
    }

    static File writeRClass(Path src, String packageName, Map<String, List<String>> byType) throws IOException {
        StringBuilder java = new StringBuilder("package " + packageName + ";\n\npublic final class R {\n");
        for (Map.Entry<String, List<String>> e : byType.entrySet()) {
            java.append("  public static final class ").append(e.getKey()).append(" {\n");
            for (String d : e.getValue()) java.append("    ").append(d).append('\n');
            java.append("  }\n");
        }
        java.append("}\n");
        Path file = src.resolve(packageName.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, java);
        return file.toFile();
    }

    // ---------------------------------------------------------------- helpers

    static String fingerprint(List<Path> aars, Path stableIds) throws IOException {
        StringBuilder sb = new StringBuilder();
        List<Path> inputs = new ArrayList<>(List.of(base.resolve("src/main/AndroidManifest.xml"), stableIds));
        // Every regular file under res and assets counts by path, size and modification time, in
        // sorted order.
        for (String d : List.of("src/main/res", "src/main/assets")) {
            Path dir = base.resolve(d);
            if (Files.isDirectory(dir)) try (Stream<Path> s = Files.walk(dir)) {
                s.filter(Files::isRegularFile).sorted().forEach(inputs::add);
            }
        }
        for (Path p : inputs) {
            sb.append(p).append(' ');
            if (Files.exists(p)) sb.append(Files.size(p)).append(' ').append(Files.getLastModifiedTime(p).toMillis());
            sb.append('\n');
        }
        // AARs count by file name only, so a different AAR with the same name does not change the
        // stamp.
        for (Path aar : aars) sb.append(aar.getFileName()).append('\n');
        return sb.toString();
    }

    static void unzip(Path zip, Path dest, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                Path out = dest.resolve(e.getName()).normalize();
                // An entry whose normalised path falls outside dest, such as one starting with
                // ../, is not written.
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                // A file already present is overwritten, so a later jar's copy wins.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order deletes each child before its folder.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static void writeIfChanged(Path file, String text) throws IOException {
        if (!Files.exists(file) || !Files.readString(file).equals(text)) Files.writeString(file, text);
    }

    static void run(String... cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The whole output is read before waiting, so the process never stalls on a full pipe.
        // stderr is merged into it.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // On failure, each -R argument is put on its own line of the message, and the tool output
        // follows.
        if (p.waitFor() != 0) fail(String.join(" ", cmd).replace(" -R ", "\n  -R ") + "\n" + out);
        if (!out.isBlank()) System.out.print(out);
    }

    static String capture(String... cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) fail(String.join(" ", cmd) + "\n" + out);
        return out;
    }

    static long parse(String v) {
        v = v.trim();
        // Hex values need a lowercase 0x prefix. The result is a long, so a full 0x7f… id stays
        // positive.
        return v.startsWith("0x") ? Long.parseLong(v.substring(2), 16) : Long.parseLong(v);
    }

    static String hex(long v) { return String.format("0x%08x", v); }

    static void fail(String message) {
        System.err.println("[android] " + message);
        // Exits with status 1, which ends the Maven step at once.
        System.exit(1);
    }
}
