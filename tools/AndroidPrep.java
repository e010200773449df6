// Prepares an Android app for a plain Maven build (no Gradle, no Android SDK):
//  1. unpacks every AAR on the Maven class path, and puts its classes.jar (and libs/*.jar) into
//     target/classes (test-only AARs: target/test-classes);
//  2. copies each AAR's res/ into target/android/aar-res/<name>/, rewriting what Debian's aapt 1
//     cannot read (aapt2-only syntax, attributes newer than the API 29 framework-res.apk);
//  3. copies src/main/res (res/navigation -> res/xml, since aapt 1 has no navigation type);
//  4. runs aapt once: resources.ap_ + R.java for the app and (--extra-packages) every AAR package;
//  5. writes com/android/tools/test_config.properties for Robolectric (binary resources).
// Run: java tools/AndroidPrep.java <basedir> <aar-main-classpath-file> <aar-test-classpath-file> <appPackage> [aapt] [framework-res.apk]
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * All state here is static and is filled in the order main runs. knownAttrs must be loaded before
 * any library resource is rewritten. Macros must be collected from every AAR before any file is
 * expanded.
 */
public class AndroidPrep {
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  static final String AAPT_NS = "http://schemas.android.com/aapt";
  /**
   * Folders qualified -vN above this value are skipped, so it has to match the framework-res.apk
   * handed to aapt with -I.
   */
  static final int MAX_API = 29; // Debian's framework-res.apk is Android 10

  /**
   * work is deleted and recreated by main on every run, so nothing under target/android carries
   * over between runs.
   */
  static Path base, target, work;
  /**
   * Holds the public android:attr names read from framework-res.apk. Every keep, drop or rename
   * decision on an android: attribute tests membership here.
   */
  static Set<String> knownAttrs = new HashSet<>();
  /**
   * Maps a macro name to its trimmed body, gathered across all AARs. A later definition of the
   * same name overwrites an earlier one.
   */
  static Map<String, String> macros = new HashMap<>();
  /**
   * A sorted set, so compat_attrs.xml and the summary line list names in a stable order. fixValues
   * fills it during the copy loop, so main reads it only after that loop.
   */
  static Set<String> renamedAttrs = new TreeSet<>();
  static int inlineCount = 0;

  /**
   * Arguments are positional: a[0] is the basedir, a[1] and a[2] are the files holding the main
   * and test class paths, and a[3] is the app package. Any failure throws and leaves partial
   * output under target.
   */
  public static void main(String[] a) throws Exception {
    long t0 = System.currentTimeMillis();
    base = Paths.get(a[0]).toAbsolutePath();
    target = base.resolve("target");
    work = target.resolve("android");
    String appPackage = a[3];
    String aapt = a.length > 4 ? a[4] : "aapt";
    String frameworkRes = a.length > 5 ? a[5] : "/usr/share/android-framework-res/framework-res.apk";
    if (!Files.exists(Paths.get(frameworkRes)))
      throw new IllegalStateException(frameworkRes + " missing: apt-get install aapt android-framework-res");

    List<Path> mainAars = aars(Paths.get(a[1]));
    List<Path> testAars = aars(Paths.get(a[2]));
    // A test-scoped AAR that is also on the main path is unpacked only once, into classes. This
    // relies on Path equality, so both class path files must spell the path the same way.
    testAars.removeAll(mainAars);

    // Starting from an empty work dir keeps unpacked AARs and extracted inline files from an
    // earlier run away from aapt.
    deleteTree(work);
    Files.createDirectories(work);
    Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");

    // 1. unpack AARs, classes into the class path directories
    List<Path> unpacked = new ArrayList<>();
    for (Path aar : mainAars) unpacked.add(unpack(aar, classes));
    // Test-only AARs are not added to unpacked, so their resources never reach aapt and they get
    // no R class.
    for (Path aar : testAars) unpack(aar, testClasses);

    // 2. library resources
    loadKnownAttrs(aapt, frameworkRes);
    List<Path> resDirs = new ArrayList<>();
    Map<String, Path> packages = new LinkedHashMap<>(); // library package -> its R.txt
    // This is a separate first pass because expandMacros throws on an undefined name, and a file
    // may use a macro defined in an AAR that comes later in the list.
    for (Path u : unpacked) {
      Path res = u.resolve("res");
      if (Files.isDirectory(res)) collectMacros(res);
    }
    for (Path u : unpacked) {
      Path res = u.resolve("res");
      if (!Files.isDirectory(res)) continue;
      String pkg = manifestPackage(u.resolve("AndroidManifest.xml"));
      // The first AAR declaring a package wins. A library sharing the app's package gets no
      // separate R, since aapt already writes that one.
      if (pkg != null && !packages.containsKey(pkg) && !pkg.equals(appPackage)) packages.put(pkg, u.resolve("R.txt"));
      Path out = work.resolve("aar-res").resolve(u.getFileName());
      copyLibraryRes(res, out);
      // copyLibraryRes creates nothing when every subfolder is skipped for its API level, so a
      // missing output dir is not passed to aapt.
      if (Files.isDirectory(out)) resDirs.add(out);
    }
    // attributes android:X newer than API 29 used in <declare-styleable>: renamed to android_X so that
    // the generated R.styleable.Foo_android_X field still exists for the library code that reads it
    Path compat = work.resolve("compat-res");
    Files.createDirectories(compat.resolve("values"));
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    // For each renamed name X this declares android_X, the name fixValues put into the styleables.
    // The format union lets the attr hold any of those value kinds.
    for (String n : renamedAttrs) sb.append("  <attr name=\"android_").append(n).append("\" format=\"reference|color|float|dimension|integer|boolean|string\"/>\n");
    sb.append("</resources>\n");
    Files.writeString(compat.resolve("values/compat_attrs.xml"), sb);
    // The compat dir is added last, after every library res dir.
    resDirs.add(compat);

    // 3. app resources
    Path appRes = work.resolve("app-res");
    List<String> navNames = copyAppRes(base.resolve("src/main/res"), appRes);

    // 4. aapt
    Path gen = target.resolve("generated-sources/aapt");
    deleteTree(gen);
    Files.createDirectories(gen);
    Path apk = work.resolve("resources.ap_");
    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    // -m makes aapt create package directories under -J. --auto-add-overlay lets later -S dirs add
    // new resources, not only override existing ones. The app res is the first -S, so under aapt's
    // left-to-right precedence it wins over library resources.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", frameworkRes, "-J", gen.toString(), "-F", apk.toString(),
        "-S", appRes.toString()));
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    Path assets = base.resolve("src/main/assets");
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    // Writes R.txt into work; libraryRClasses reads the ids from there.
    cmd.add("--output-text-symbols"); cmd.add(work.toString());
    // The command is saved so the same aapt call can be rerun by hand.
    Files.write(work.resolve("aapt-command.txt"), List.of(String.join(" ", cmd)));
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // All output is read before waitFor, so a full pipe cannot stall aapt. stderr is merged into
    // the same stream.
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    Files.writeString(work.resolve("aapt.log"), out);
    if (rc != 0) {
      System.err.println(out);
      throw new IllegalStateException("aapt failed (" + rc + "), see " + work.resolve("aapt.log"));
    }
    // Runs only after aapt, because the navigation ids are copied from the R.xml fields aapt just
    // generated.
    if (!navNames.isEmpty()) addNavigationClass(gen.resolve(appPackage.replace('.', '/') + "/R.java"), navNames);
    libraryRClasses(work.resolve("R.txt"), packages, gen);

    // 5. Robolectric build-system API properties
    Path props = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(props.getParent());
    Properties pr = new Properties();
    pr.setProperty("android_merged_manifest", manifest.toString());
    pr.setProperty("android_merged_resources", appRes.toString());
    // Set even when src/main/assets does not exist, though -A was passed to aapt only if it does.
    pr.setProperty("android_merged_assets", assets.toString());
    pr.setProperty("android_resource_apk", apk.toString());
    pr.setProperty("android_custom_package", appPackage);
    try (Writer w = Files.newBufferedWriter(props)) { pr.store(w, "written by tools/AndroidPrep.java"); }
    // packages.size() + 1 counts the app's own R along with the library R classes.
    System.out.printf("[AndroidPrep] %d AARs (%d test-only), %d res dirs, %d R packages, %d macros, %d inline xml, renamed attrs %s, %d ms%n",
        mainAars.size() + testAars.size(), testAars.size(), resDirs.size(), packages.size() + 1, macros.size(), inlineCount,
        renamedAttrs, System.currentTimeMillis() - t0);
  }

  /**
   * Strips ANSI color escapes a colored Maven run may leave in the file. It then splits on the
   * platform path separator and keeps only .aar entries, in class path order. An empty file yields
   * an empty list, since the single empty entry does not end in .aar.
   */
  static List<Path> aars(Path classpathFile) throws IOException {
    String s = Files.readString(classpathFile).replaceAll("\u001B\\[[;\\d]*m", "").trim();
    List<Path> r = new ArrayList<>();
    for (String e : s.split(Pattern.quote(File.pathSeparator)))
      if (e.trim().endsWith(".aar")) r.add(Paths.get(e.trim()));
    return r;
  }

  /**
   * Expects the repository layout group/artifact/version/file.aar. For
   * .../androidx/core/core/1.12.0/core-1.12.0.aar the parent of the artifact dir is core, so the
   * unpack dir is core_core-1.12.0. Two AARs with the same last group segment and file name share
   * one dir.
   */
  static Path unpack(Path aar, Path classesDir) throws IOException {
    // name: artifact dir/version dir from the repository layout, e.g. core-1.12.0 / group prefix to be unique
    Path verDir = aar.getParent(), artDir = verDir.getParent(), groupDir = artDir.getParent();
    String name = groupDir.getFileName() + "_" + aar.getFileName().toString().replaceAll("\\.aar$", "");
    Path dir = work.resolve("aar").resolve(name);
    unzip(aar, dir, null);
    Files.createDirectories(classesDir);
    Path cj = dir.resolve("classes.jar");
    // Jars are merged into one directory with REPLACE_EXISTING, so a class present in several jars
    // ends up as the copy unzipped last.
    if (Files.exists(cj)) unzip(cj, classesDir, AndroidPrep::classEntry);
    Path libs = dir.resolve("libs");
    if (Files.isDirectory(libs))
      try (Stream<Path> s = Files.list(libs)) {
        for (Path j : s.filter(x -> x.toString().endsWith(".jar")).collect(Collectors.toList())) unzip(j, classesDir, AndroidPrep::classEntry);
      }
    // The returned unpack dir is what main later reads res/, AndroidManifest.xml and R.txt from.
    return dir;
  }

  /**
   * Skips the jar manifest, module descriptors and multi-release versioned entries, so the merged
   * directory holds one flat set of classes.
   */
  static boolean classEntry(String n) {
    return !n.equals("META-INF/MANIFEST.MF") && !n.endsWith("module-info.class") && !n.startsWith("META-INF/versions/");
  }

  /**
   * A null filter extracts every entry.
   */
  static void unzip(Path zip, Path dest, java.util.function.Predicate<String> filter) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (filter != null && !filter.test(e.getName())) continue;
        Path o = dest.resolve(e.getName()).normalize();
        // Entries whose normalized path falls outside dest, such as ../x, are skipped.
        if (!o.startsWith(dest)) continue;
        if (e.isDirectory()) { Files.createDirectories(o); continue; }
        Files.createDirectories(o.getParent());
        // Copies only the current entry's bytes from the stream, overwriting any earlier file of
        // that name.
        Files.copy(in, o, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /**
   * Uses a regex rather than an XML parse. The first package="..." anywhere in the text is taken,
   * and a file without one gives null.
   */
  static String manifestPackage(Path m) throws IOException {
    if (!Files.exists(m)) return null;
    Matcher x = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(m));
    return x.find() ? x.group(1) : null;
  }

  /**
   * Keeps the android:attr spec names whose flags field equals 0x40000000 exactly. The exit code
   * is ignored; fewer than 1000 names is what counts as a failed dump.
   */
  static void loadKnownAttrs(String aapt, String fw) throws Exception {
    Process p = new ProcessBuilder(aapt, "dump", "resources", fw).redirectErrorStream(true).start();
    Pattern sp = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+): flags=0x40000000");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      for (String l; (l = r.readLine()) != null; ) {
        Matcher m = sp.matcher(l);
        if (m.find()) knownAttrs.add(m.group(1));
      }
    }
    p.waitFor();
    if (knownAttrs.size() < 1000) throw new IllegalStateException("could not read attributes of " + fw);
  }

  /**
   * The lazy body with DOTALL lets a macro span lines but ends it at the first </macro>.
   */
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

  /**
   * Files.walk also yields res itself and files nested deeper, but only files whose direct parent
   * folder starts with values are read.
   */
  static void collectMacros(Path res) throws IOException {
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : s.filter(x -> x.getParent().getFileName().toString().startsWith("values") && x.toString().endsWith(".xml")).collect(Collectors.toList())) {
        Matcher m = MACRO.matcher(Files.readString(f));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    }
  }

  /**
   * values-v31 gives 31, drawable-night-v29 gives 29, and layout gives 0. The digits must be
   * followed by - or the end of the name, so unversioned folders always pass the MAX_API check.
   */
  static int apiOf(String dirName) {
    Matcher m = Pattern.compile("-v(\\d+)(-|$)").matcher(dirName);
    return m.find() ? Integer.parseInt(m.group(1)) : 0;
  }

  static void copyLibraryRes(Path res, Path out) throws Exception {
    try (Stream<Path> dirs = Files.list(res)) {
      for (Path d : dirs.filter(Files::isDirectory).collect(Collectors.toList())) {
        String dn = d.getFileName().toString();
        if (apiOf(dn) > MAX_API) continue; // e.g. values-v31: refer to API 31+ framework resources
        Path od = out.resolve(dn);
        Files.createDirectories(od);
        try (Stream<Path> fs = Files.list(d)) {
          for (Path f : fs.collect(Collectors.toList())) {
            String fn = f.getFileName().toString();
            // Non-XML files such as images or fonts are copied unchanged.
            if (!fn.endsWith(".xml")) { Files.copy(f, od.resolve(fn), StandardCopyOption.REPLACE_EXISTING); continue; }
            String t = Files.readString(f);
            t = expandMacros(t);
            if (dn.startsWith("values")) t = fixValues(t);
            else t = forwardIds(dropUnknownAndroidAttributes(t));
            // Only files that use the aapt namespace with aapt:attr go through a DOM parse.
            // extractInline then writes the parent file itself, so the text written here is
            // skipped.
            if (t.contains(AAPT_NS) && t.contains("aapt:attr")) extractInline(t, od, fn.substring(0, fn.length() - 4));
            else Files.writeString(od.resolve(fn), t);
          }
        }
      }
    }
  }

  static String expandMacros(String t) {
    for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
      Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String v = macros.get(m.group(1));
        if (v == null) throw new IllegalStateException("undefined macro " + m.group(1));
        m.appendReplacement(sb, Matcher.quoteReplacement(v));
      }
      m.appendTail(sb);
      t = sb.toString();
    }
    return t;
  }

  static final Pattern STYLEABLE = Pattern.compile("<declare-styleable\\b[^>]*>(.*?)</declare-styleable>", Pattern.DOTALL);
  /**
   * Matches both self-closing <attr .../> and <attr>...</attr> with enum or flag children, so a
   * removed attr leaves no orphaned body.
   */
  static final Pattern ATTR = Pattern.compile("<attr\\b([^>]*?)(/>|>.*?</attr>)", Pattern.DOTALL);
  static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\"");
  /**
   * The leading whitespace is part of the match, so a dropped style item leaves no blank line.
   */
  static final Pattern ITEM = Pattern.compile("\\s*<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>.*?</item>)", Pattern.DOTALL);

  static String fixValues(String t) {
    // Macro definitions are removed from values files; their uses were already expanded by
    // expandMacros.
    t = MACRO.matcher(t).replaceAll("");
    // <id name="x"/> (aapt2) -> <item type="id" name="x"/>
    t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
    // Covers the form with text content, which is turned into the same <item type="id">
    // declaration.
    t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>[^<]*</id>", "<item type=\"id\" name=\"$1\"/>");
    // <dimen>30%</dimen> is aapt2-only; aapt 1 takes fractions in <item type="dimen">
    t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
    // style items for framework attributes newer than API 29
    Matcher im = ITEM.matcher(t);
    StringBuilder sb = new StringBuilder();
    while (im.find()) im.appendReplacement(sb, knownAttrs.contains(im.group(1)) ? Matcher.quoteReplacement(im.group()) : "");
    im.appendTail(sb);
    t = sb.toString();
    // declare-styleable: duplicate attrs (aapt 1 rejects them), unknown android: attrs
    Matcher sm = STYLEABLE.matcher(t);
    sb = new StringBuilder();
    // Each styleable is rebuilt separately, so the duplicate check only applies within one
    // declare-styleable.
    while (sm.find()) {
      String body = sm.group(1);
      Set<String> seen = new HashSet<>();
      Matcher am = ATTR.matcher(body);
      StringBuilder nb = new StringBuilder();
      while (am.find()) {
        Matcher nm = NAME.matcher(am.group(1));
        // An attr without a name gets no replacement, so appendReplacement later copies it through
        // unchanged.
        if (!nm.find()) continue;
        String n = nm.group(1);
        String rep = am.group();
        // The second <attr name="x"/> in the same styleable is removed; the first one stays as
        // written.
        if (!seen.add(n)) rep = "";
        else if (n.startsWith("android:") && knownAttrs.contains(n.substring(8))) rep = "<attr name=\"" + n + "\"/>";
        else if (n.startsWith("android:") && !knownAttrs.contains(n.substring(8))) {
          // For example, android:foo unknown to the framework becomes <attr name="android_foo"/>
          // here, and is declared once in compat_attrs.xml.
          renamedAttrs.add(n.substring(8));
          rep = "<attr name=\"android_" + n.substring(8) + "\"/>";
        }
        am.appendReplacement(nb, Matcher.quoteReplacement(rep));
      }
      am.appendTail(nb);
      String whole = sm.group();
      // This is the body's offset inside the whole match, used to splice the rebuilt body between
      // the unchanged opening and closing tags.
      int s = sm.start(1) - sm.start();
      String fixed = whole.substring(0, s) + nb + whole.substring(s + body.length());
      sm.appendReplacement(sb, Matcher.quoteReplacement(fixed));
    }
    sm.appendTail(sb);
    return sb.toString();
  }

  // aapt 1 wants an id declared (@+id) before an @id reference; aapt2 does not
  static String forwardIds(String t) {
    // For example, "@id/title" becomes "@+id/title". Only double-quoted values are rewritten.
    return t.replace("\"@id/", "\"@+id/");
  }

  /**
   * Removes android:X="..." attributes together with their leading whitespace when X is not in
   * knownAttrs. xmlns:android is never matched, because "android:" follows "xmlns:" there rather
   * than whitespace.
   */
  static String dropUnknownAndroidAttributes(String t) {
    Matcher m = Pattern.compile("\\s+android:([A-Za-z0-9_]+)\\s*=\\s*\"[^\"]*\"").matcher(t);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, knownAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
    m.appendTail(sb);
    return sb.toString();
  }

  // aapt2 inline resources: <aapt:attr name="android:drawable"><vector .../></aapt:attr> becomes a
  // separate file in the same folder, referenced from the parent element's attribute.
  static void extractInline(String text, Path dir, String name) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
    // The resource type is the folder name before its qualifiers, for example drawable-v24 gives
    // drawable.
    String type = dir.getFileName().toString().split("-")[0];
    // A single counter shared through the recursion, so nested extractions get distinct numbers.
    int[] n = {0};
    processInline(doc, doc.getDocumentElement(), dir, name, type, n, f);
    write(doc, dir.resolve(name + ".xml"));
  }

  static void processInline(Document doc, Element root, Path dir, String name, String type, int[] n, DocumentBuilderFactory f) throws Exception {
    NodeList l = root.getElementsByTagNameNS(AAPT_NS, "attr");
    while (l.getLength() > 0) {
      Element at = (Element) l.item(0);
      Element parent = (Element) at.getParentNode();
      Element child = null;
      for (Node c = at.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) { child = (Element) c; break; }
      String attr = at.getAttribute("name");
      String newName = name + "_inline_" + (n[0]++);
      inlineCount++;
      Document nd = f.newDocumentBuilder().newDocument();
      Element nr = (Element) nd.importNode(child, true);
      nd.appendChild(nr);
      NamedNodeMap ra = root.getOwnerDocument().getDocumentElement().getAttributes();
      for (int i = 0; i < ra.getLength(); i++) {
        Attr x = (Attr) ra.item(i);
        // Copies the top document's xmlns declarations onto the new root, so android: and other
        // prefixes still resolve in the extracted file.
        if ("http://www.w3.org/2000/xmlns/".equals(x.getNamespaceURI())) nr.setAttributeNS(x.getNamespaceURI(), x.getName(), x.getValue());
      }
      parent.removeChild(at);
      String prefix = attr.contains(":") ? attr.substring(0, attr.indexOf(':')) : null;
      // The prefix is resolved on the parent, so android:drawable gets the android namespace,
      // while an unprefixed name gets no namespace.
      String ns = prefix == null ? null : parent.lookupNamespaceURI(prefix);
      parent.setAttributeNS(ns, attr, "@" + type + "/" + newName);
      // Handles aapt:attr nested inside the extracted element before that file is written.
      processInline(nd, nr, dir, name, type, n, f);
      write(nd, dir.resolve(newName + ".xml"));
      // The list is fetched again because the removal above changed the tree.
      l = root.getElementsByTagNameNS(AAPT_NS, "attr");
    }
  }

  static void write(Document d, Path p) throws Exception {
    // The default transformer is used without indentation, so only the encoding is set.
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
    try (OutputStream o = Files.newOutputStream(p)) { t.transform(new DOMSource(d), new StreamResult(o)); }
  }

  static List<String> copyAppRes(Path src, Path out) throws IOException {
    List<String> nav = new ArrayList<>();
    if (!Files.isDirectory(src)) return nav;
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        Path rel = src.relativize(f);
        String dn = rel.getParent().toString();
        if (dn.startsWith("navigation")) {
          String fn = f.getFileName().toString();
          // Strips the extension, so the recorded name matches the R field aapt generates.
          nav.add(fn.substring(0, fn.lastIndexOf('.')));
          rel = Paths.get("xml" + dn.substring("navigation".length())).resolve(fn);
        }
        Path o = out.resolve(rel);
        Files.createDirectories(o.getParent());
        if (f.toString().endsWith(".xml")) {
          String t = Files.readString(f).replace("@navigation/", "@xml/");
          Files.writeString(o, dn.startsWith("values") ? t : forwardIds(t));
        }
        else Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    return nav;
  }

  // R.navigation.<graph> = the id aapt gave R.xml.<graph> (same resource, other type name)
  static void addNavigationClass(Path rJava, List<String> names) throws IOException {
    // The search starts at the class xml declaration, so a same-named field in another R class is
    // not matched. A graph with no R.xml field throws.
    String r = Files.readString(rJava);
    StringBuilder cls = new StringBuilder("    public static final class navigation {\n");
    for (String n : names) {
      Matcher m = Pattern.compile("public static final int " + Pattern.quote(n) + "=(0x[0-9a-f]+);").matcher(
          r.substring(r.indexOf("public static final class xml")));
      if (!m.find()) throw new IllegalStateException("no R.xml." + n);
      cls.append("        public static final int ").append(n).append("=").append(m.group(1)).append(";\n");
    }
    cls.append("    }\n");
    // The class is inserted before the file's last brace, which puts it inside the outer R class.
    int end = r.lastIndexOf('}');
    Files.writeString(rJava, r.substring(0, end) + cls + r.substring(end));
  }

  // Library R classes, as the Android Gradle plugin makes them: the symbols the library's own R.txt
  // lists, with the ids of the app's (merged) R.txt. Styleables get all the children the app has.
  static void libraryRClasses(Path appRTxt, Map<String, Path> packages, Path gen) throws IOException {
    Map<String, String> ids = new LinkedHashMap<>();   // "type name" -> "int NAME = value" java decl
    Map<String, List<String>> children = new HashMap<>(); // styleable -> child decls
    for (String l : Files.readAllLines(appRTxt)) {
      // The limit of 4 keeps an array value intact. For example, "int[] styleable Foo { 0x7f01,
      // 0x7f02 }" gives the decl "int[] Foo = { 0x7f01, 0x7f02 }".
      String[] p = l.split(" ", 4);
      if (p.length < 4) continue;
      String decl = p[0].equals("int[]") ? "int[] " + p[2] + " = " + p[3] : "int " + p[2] + " = " + p[3];
      ids.put(p[1] + " " + p[2], decl);
      if (p[1].equals("styleable") && p[0].equals("int")) {
        int us = p[2].lastIndexOf('_');
        // child names are Styleable_attr; attach to the longest existing styleable prefix
        for (int i = p[2].indexOf('_'); i > 0; i = p[2].indexOf('_', i + 1)) {
          String parent = p[2].substring(0, i);
          if (ids.containsKey("styleable " + parent)) { children.computeIfAbsent(parent, k -> new ArrayList<>()).add(p[2]); }
        }
      }
    }
    for (Map.Entry<String, Path> e : packages.entrySet()) {
      Map<String, Set<String>> byType = new TreeMap<>();
      // A library without R.txt gets every symbol of the app.
      boolean all = !Files.exists(e.getValue());
      if (all) {
        for (String k : ids.keySet()) { String[] tn = k.split(" "); byType.computeIfAbsent(tn[0], x -> new TreeSet<>()).add(tn[1]); }
      } else {
        for (String l : Files.readAllLines(e.getValue())) {
          String[] p = l.split(" ", 4);
          // Only symbols also present in the app's R.txt are kept, and their values come from the
          // app's ids.
          if (p.length < 4 || !ids.containsKey(p[1] + " " + p[2])) continue;
          Set<String> names = byType.computeIfAbsent(p[1], x -> new TreeSet<>());
          names.add(p[2]);
          // A styleable array brings in its index fields, so the library can read its attributes
          // through R.styleable.
          if (p[0].equals("int[]") && p[1].equals("styleable")) names.addAll(children.getOrDefault(p[2], List.of()));
        }
      }
      StringBuilder sb = new StringBuilder("/* generated by tools/AndroidPrep.java */\npackage " + e.getKey() + ";\n\npublic final class R {\n");
      for (Map.Entry<String, Set<String>> t : byType.entrySet()) {
        sb.append("  public static final class ").append(t.getKey()).append(" {\n");
        // TreeMap and TreeSet make the nested classes and fields appear in sorted order.
        for (String n : t.getValue()) sb.append("    public static final ").append(ids.get(t.getKey() + " " + n)).append(";\n");
        sb.append("  }\n");
      }
      sb.append("}\n");
      Path out = gen.resolve(e.getKey().replace('.', '/') + "/R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, sb);
    }
  }

  /**
   * Reverse path order puts every child ahead of its parent directory, so each directory is
   * already empty when it is deleted.
   */
  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
