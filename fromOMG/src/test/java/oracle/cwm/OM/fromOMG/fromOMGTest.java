/*
 * Runs the fromOMG bridge end to end, either through main with command-line arguments or through
 * its embedding API (log stream, parameters, runBridge), and checks both its log and the file it
 * writes. Each output is read back with a plain cwmoTMPS into an OrclcwmPackage extent and
 * searched by name through the small helpers below. Inputs are the shared sample or a small CWM
 * XMI 1.1 document written into a temporary directory. Failure cases check status, message codes
 * and that an existing output file is left as it was.
 */
package oracle.cwm.OM.fromOMG;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;

import javax.jmi.reflect.RefClass;
import javax.jmi.reflect.RefObject;

import oracle.cwm.OM.cwm.cwmoTMPS;
import oracle.cwm.orclcwm.OrclcwmPackage;
import oracle.cwm.orclcwm.data.AbstractEntity;
import oracle.cwm.orclcwm.data.ForeignKey;
import oracle.cwm.orclcwm.data.IndexItemUse;
import oracle.cwm.orclcwm.data.relational.Column;
import oracle.cwm.orclcwm.data.relational.View;
import oracle.cwm.orclcwm.data.dimensional.Hierarchy;
import oracle.cwm.orclcwm.data.dimensional.HierarchyLevelUse;
import oracle.cwm.orclcwm.data.dimensional.Level;
import oracle.cwm.orclcwm.foundation.Element;
import oracle.cwm.tools.bridge.BridgeStatus;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class fromOMGTest {
  /**
   * Relative to the working directory, so the tests find the sample only when they run from a
   * directory that has samples as a sibling.
   */
  static final String SAMPLE = "../samples/sales.xmi";

  /**
   * JUnit gives each test a fresh directory and removes it afterwards, so tests that reuse names
   * such as small.xmi never see each other's files.
   */
  @TempDir
  Path m_dir;

  /** A small CWM model: a table in a schema with a type no name table knows, a type with no
   *  number and a long description, a table with no schema but a column, and a site with a contact. */
  static String smallModel() {
    // The CWM and CWMRDB prefixes are ones CWMITMPS.PREFIXES lists; type, modelElement and contact
    // hold xmi.id references, and the Description body is 5000 characters long.
    return "<?xml version=\"1.0\"?>\n<XMI xmi.version=\"1.1\" xmlns:CWM=\"org.omg.xmi.namespace.CWM\""
      + " xmlns:CWMRDB=\"org.omg.xmi.namespace.CWMRDB\"><XMI.content>"
      + "<CWMRDB:SQLSimpleType xmi.id=\"st\" name=\"WEIRD\" typeNumber=\"93\"/>"
      + "<CWMRDB:SQLSimpleType xmi.id=\"st2\" name=\"CHARACTER\"/>"
      + "<CWMRDB:Schema xmi.id=\"s\" name=\"S\"><CWM:Namespace.ownedElement>"
      + "<CWMRDB:Table xmi.id=\"t\" name=\"T\"><CWM:Classifier.feature>"
      + "<CWMRDB:Column xmi.id=\"c\" name=\"C\" type=\"st\"/><CWMRDB:Column xmi.id=\"c2\" name=\"D\" type=\"st2\"/>"
      + "</CWM:Classifier.feature></CWMRDB:Table>"
      + "</CWM:Namespace.ownedElement></CWMRDB:Schema>"
      + "<CWMRDB:Table xmi.id=\"loose\" name=\"LOOSE\"><CWM:Classifier.feature>"
      + "<CWMRDB:Column xmi.id=\"lc\" name=\"LC\" type=\"st\"/></CWM:Classifier.feature></CWMRDB:Table>"
      + "<CWM:Description xmi.id=\"d\" body=\"" + "x".repeat(5000) + "\" modelElement=\"t\"/>"
      + "<CWM:Site xmi.id=\"hq\" name=\"HQ\" contact=\"branch\"/><CWM:Site xmi.id=\"branch\" name=\"BRANCH\"/>"
      + "</XMI.content></XMI>";
  }

  /** Runs fromOMG through its embedding API and returns its log. */
  static String run(fromOMG bridge, String in, String out, String... namesAndValues) throws Exception {
    ByteArrayOutputStream log = new ByteArrayOutputStream();
    bridge.setLogStream(log);
    bridge.setBridgeParam(fromOMG.INFILE_PARAM, in);
    bridge.setBridgeParam(fromOMG.OUTFILE_PARAM, out);
    // namesAndValues alternates a name and its value; an odd count throws
    // ArrayIndexOutOfBoundsException on the last name.
    for (int i = 0; i < namesAndValues.length; i += 2)
      bridge.setBridgeParam(namesAndValues[i], namesAndValues[i + 1]);
    bridge.runBridge();
    return log.toString();
  }

  static OrclcwmPackage load(String file) throws Exception {
    // A plain cwmoTMPS, so its extent has no prefix map and the repository resolves element names
    // by their simple name after any colon, whichever XMI form the bridge wrote.
    cwmoTMPS tmps = new cwmoTMPS();
    // loadModel returns false for a file with no XMI.content, which fails the test here instead of
    // yielding an empty model.
    assertTrue(tmps.loadModel(new Object[] { file }));
    return (OrclcwmPackage) tmps.getModel();
  }

  static <T> T named(RefClass type, String name) {
    // refAllOfType includes objects of subtypes; the first match in creation order is returned,
    // and null when none has the name, which the assertNull in the schema test relies on.
    for (Object o : type.refAllOfType())
      if (name.equals(((Element) o).getName()))
        return (T) o;
    return null;
  }

  static Element itemNamed(AbstractEntity entity, String name) {
    for (Object o : entity.getItem())
      if (name.equals(((Element) o).getName()))
        return (Element) o;
    return null;
  }

  static List<RefObject> all(RefClass type) {
    // The cast holds because the stub repository answers refAllOfType with an ArrayList in
    // creation order, so get(0) below is the first object of that type.
    return (List<RefObject>) type.refAllOfType();
  }

  @Test
  public void convertsTheSample() throws Exception {
    String out = m_dir.resolve("sales.xmi").toString();
    fromOMG.main(new String[] { SAMPLE, out });
    OrclcwmPackage m = load(out);

    AbstractEntity products = named(m.getData().getRelational().getTable(), "PRODUCTS");
    Column prodId = (Column) itemNamed(products, "PROD_ID");
    assertEquals("NUMBER", prodId.getType().getName());
    // isMandatory gives a Boolean object, so it is compared with Boolean.TRUE; a missing value is
    // null and fails the assertion instead of throwing.
    assertEquals(Boolean.TRUE, prodId.isMandatory());

    ForeignKey fk = named(m.getData().getForeignKey(), "FK_SALES_PRODUCTS");
    assertEquals("PK_PRODUCTS", fk.getKey().getName());
    assertEquals(Boolean.TRUE, ((View) named(m.getData().getRelational().getView(), "BIG_SALES")).isReadOnly());

    IndexItemUse ixUse = (IndexItemUse) all(m.getData().getIndexItemUse()).stream()
      .filter(u -> "IX_SALES_DATE".equals(((IndexItemUse) u).getForIndex().getName())).findFirst().get();
    assertEquals("SALE_DATE", ixUse.getItem().getName());
    assertEquals(Boolean.FALSE, ixUse.isAscending());

    AbstractEntity cube = named(m.getData().getDimensional().getCube(), "SALES_CUBE");
    assertNotNull(itemNamed(cube, "AMOUNT"));
    assertNotNull(itemNamed(cube, "QUANTITY"));

    Hierarchy standard = named(m.getData().getDimensional().getHierarchy(), "STANDARD");
    assertEquals("PRODUCT", standard.getDimension().getName());
    // Compared in order, so the bridge must keep the hierarchy's levels as CATEGORY then ITEM, not
    // merely include both.
    List<String> levels = standard.getHierarchyLevelUse().stream()
      .map(u -> ((HierarchyLevelUse) u).getOfLevel().getName()).toList();
    assertEquals(List.of("CATEGORY", "ITEM"), levels);

    assertEquals(1, all(m.getMapping().getFactTableMap()).size());
    assertEquals(1, all(m.getMapping().getFactLevelUse()).size());
    assertEquals(3, ((Collection<?>) all(m.getMapping().getDimensionTableMap()).get(0).refGetValue("itemMap")).size());

    RefObject note = all(m.getFoundation().getNote()).get(0);
    assertEquals("Loaded nightly from the catalogue.", note.refGetValue("text"));
    // assertSame: the note must point at the very table object found above.
    assertSame(products, note.refGetValue("element"));

    // the schema of the data manager's catalog is deployed
    RefObject schema = named(m.getData().getSchema(), "SALES");
    RefObject configuration = all(m.getConfiguration().getConfiguration()).get(0);
    assertEquals(Boolean.TRUE, configuration.refGetValue("deployed"));
    // Compared with equals; in the stub a multi-valued property is a List, so both sides must hold
    // the same objects in the same order.
    assertEquals(configuration.refGetValue("configationConfigableUse"), schema.refGetValue("configationConfigableUse"));

    assertNotNull(named(m.getEnterprise().getSoftwareDeployment().getInformationSystemProduct(), "Database Server"));
    assertNotNull(named(m.getEnterprise().getSoftwareDeployment().getInformationSystemProduct(), "Engine.Database Server"));
    assertNotNull(named(m.getEnterprise().getSoftwareDeployment().getInstalledDBMS(), "SALESDB_INSTANCE"));
  }

  @Test
  public void writesXmi11ThatReadsBack() throws Exception {
    String out = m_dir.resolve("sales11.xmi").toString();
    // The -11 flag goes before the positional input and output.
    fromOMG.main(new String[] { "-11", SAMPLE, out });
    // Checked on the raw text because load reads either form and would not tell them apart.
    assertTrue(Files.readString(Path.of(out)).contains("xmi.version=\"1.1\""));
    OrclcwmPackage m = load(out);
    AbstractEntity products = named(m.getData().getRelational().getTable(), "PRODUCTS");
    assertEquals("NUMBER", ((Column) itemNamed(products, "PROD_ID")).getType().getName());
    assertEquals("PRODUCT", ((Level) named(m.getData().getDimensional().getLevel(), "ITEM")).getDimension().getName());
  }

  @Test
  public void mapsTypesByNameOrByNumber() throws Exception {
    Path in = Files.writeString(m_dir.resolve("small.xmi"), smallModel());
    String out = m_dir.resolve("small.ocwm").toString();

    String log = run(new fromOMG(), in.toString(), out);
    assertTrue(log.contains("CWM-12358 SQLSimpleType WEIRD VARCHAR"), log);
    AbstractEntity t = named(load(out).getData().getRelational().getTable(), "T");
    assertEquals("VARCHAR", ((Column) itemNamed(t, "C")).getType().getName());

    // With TYPEMAP_PARAM set to TYPE NUMBER, column C, whose type has typeNumber 93, is expected
    // to become DATE instead of the VARCHAR of the first run; out is overwritten, so T is looked
    // up again.
    run(new fromOMG(), in.toString(), out, fromOMG.TYPEMAP_PARAM, "TYPE NUMBER");
    t = named(load(out).getData().getRelational().getTable(), "T");
    assertEquals("DATE", ((Column) itemNamed(t, "C")).getType().getName());
    // a type with no number falls back to its name
    assertEquals("CHAR", ((Column) itemNamed(t, "D")).getType().getName());
  }

  @Test
  public void placesATableWithNoSchemaInTheDefaultSchemaOrSkipsIt() throws Exception {
    Path in = Files.writeString(m_dir.resolve("small.xmi"), smallModel());
    String out = m_dir.resolve("small.ocwm").toString();

    // SCHEMAB_PARAM Y with SCHEMAN_PARAM DEF places LOOSE, a table with no schema, into a schema
    // named DEF.
    run(new fromOMG(), in.toString(), out, fromOMG.SCHEMAB_PARAM, "Y", fromOMG.SCHEMAN_PARAM, "DEF");
    OrclcwmPackage m = load(out);
    AbstractEntity loose = named(m.getData().getRelational().getTable(), "LOOSE");
    assertEquals("DEF", loose.getDataModel().getName());

    // Without those parameters the table is reported as CWM-12315 and left out, while the rest of
    // the model still maps.
    String log = run(new fromOMG(), in.toString(), out);
    assertTrue(log.contains("CWM-12315 BaseTable LOOSE"), log);
    assertFalse(log.contains("Failed to map model"), log);
    m = load(out);
    assertNull(named(m.getData().getRelational().getTable(), "LOOSE"));
    assertNotNull(named(m.getData().getRelational().getTable(), "T"));
    // the site's contact became a person playing the Contact role
    assertEquals(1, all(m.getEnterprise().getOrganization().getPerson()).size());
  }

  @Test
  public void keepsALongDescriptionWholeInANote() throws Exception {
    Path in = Files.writeString(m_dir.resolve("small.xmi"), smallModel());
    String out = m_dir.resolve("small.ocwm").toString();
    run(new fromOMG(), in.toString(), out);
    OrclcwmPackage m = load(out);
    RefObject t = named(m.getData().getRelational().getTable(), "T");
    // Worked case: the 5000-character body is cut to 3999 characters in the table's description,
    // while the note keeps all 5000.
    assertEquals(3999, ((String) t.refGetValue("description")).length());
    RefObject note = all(m.getFoundation().getNote()).get(0);
    assertEquals(5000, ((String) note.refGetValue("text")).length());
    assertEquals("Description", note.refGetValue("useType"));
  }

  @Test
  public void runsEmbeddedTwiceWithTheSameResult() throws Exception {
    for (int i = 0; i < 2; i++) {
      // A new bridge each pass in the same JVM, so a different count on the second pass would show
      // state left from the first.
      fromOMG bridge = new fromOMG();
      ByteArrayOutputStream log = new ByteArrayOutputStream();
      String out = m_dir.resolve("run" + i + ".xmi").toString();
      bridge.setLogStream(log);
      // Names and values go as two parallel arrays; the third name is not a bridge parameter.
      bridge.setBridgeParams(new String[] { fromOMG.INFILE_PARAM, fromOMG.OUTFILE_PARAM, "CWMI.unknown" },
                             new Object[] { SAMPLE, out, "x" });
      bridge.runBridge();
      assertTrue(log.toString().contains("CWM-12303 Invalid parameter - CWMI.unknown"), log.toString());
      // An unknown parameter is only reported: the run still succeeds with progress 20 and a
      // current operation whose first entry carries CWM-10110.
      assertSame(BridgeStatus.SUCCEEDED, bridge.getStatus());
      assertEquals(20, bridge.getProgress());
      assertTrue(bridge.getCurrentOperation()[0].startsWith("CWM-10110"));
      assertEquals(1, all(load(out).getMapping().getFactLevelUse()).size(), "run " + i);
    }
  }

  /**
   * Declares no checked exceptions, so it compiles only while fromOMG.main declares none.
   */
  @Test
  public void rejectsAnUnknownFlagWithUsage() {
    PrintStream err = System.err;
    ByteArrayOutputStream usage = new ByteArrayOutputStream();
    // Autoflush puts the usage text in the buffer before it is read; finally restores System.err
    // even if main throws.
    System.setErr(new PrintStream(usage, true));
    try {
      fromOMG.main(new String[] { "-x", SAMPLE, m_dir.resolve("x.xmi").toString() });
    }
    finally {
      System.setErr(err);
    }
    assertTrue(usage.toString().startsWith("Invalid argument\nUsage: "), usage.toString());
    assertFalse(Files.exists(m_dir.resolve("x.xmi")));
  }

  @Test
  public void failsOnAMissingOrMalformedInput() throws Exception {
    // The output already holds keep, so the check below shows a failed run leaves an existing file
    // untouched.
    Path out = Files.writeString(m_dir.resolve("out.xmi"), "keep");
    String missing = m_dir.resolve("missing.xmi").toString();
    fromOMG bridge = new fromOMG();
    ByteArrayOutputStream log = new ByteArrayOutputStream();
    bridge.setLogStream(log);
    bridge.setBridgeParams(new String[] { fromOMG.INFILE_PARAM, fromOMG.OUTFILE_PARAM }, new Object[] { missing, out.toString() });
    bridge.runBridge();
    assertSame(BridgeStatus.FAILED, bridge.getStatus());
    assertTrue(log.toString().contains("CWM-12300 Cannot open input file - " + missing), log.toString());
    assertEquals("keep", Files.readString(out));

    // An element opened but never closed, so parsing fails.
    Path bad = Files.writeString(m_dir.resolve("bad.xmi"), "<XMI><XMI.content>");
    String badLog = run(new fromOMG(), bad.toString(), out.toString());
    assertTrue(badLog.contains("CWM-12302 Failed to load - " + bad), badLog);

    // a document with no content, and a mapping that throws, fail the run
    Path empty = Files.writeString(m_dir.resolve("empty.xmi"), "<XMI><XMI.header/></XMI>");
    bridge = new fromOMG();
    // Reported with the same CWM-12302 code as the malformed file.
    String emptyLog = run(bridge, empty.toString(), out.toString());
    assertSame(BridgeStatus.FAILED, bridge.getStatus());
    assertTrue(emptyLog.contains("CWM-12302 Failed to load - " + empty), emptyLog);

    // the default schema's name without its flag breaks the mapping
    Path typeOnly = Files.writeString(m_dir.resolve("type.xmi"), smallModel().replaceAll("<CWMRDB:Schema.*</CWMRDB:Schema>", ""));
    bridge = new fromOMG();
    String mapLog = run(bridge, typeOnly.toString(), out.toString(), fromOMG.SCHEMAN_PARAM, "DEF");
    assertTrue(mapLog.contains("Failed to map model - "), mapLog);
    assertSame(BridgeStatus.FAILED, bridge.getStatus());
  }
}
