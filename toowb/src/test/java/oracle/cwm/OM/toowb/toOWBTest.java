/*
 * These tests convert the sample XMI once into XMI 1.0 and XMI 1.1 forms, then run toOWB both
 * through main and through its embedding API. They check the MDL lines written, physical names
 * with length cuts and UOIDs, the hand-off to the loader, parameter queries, logging and status,
 * and the refusal of bad arguments and files. Every test depends on the static temp directory and
 * the two converted files created in the @BeforeAll method.
 */
package oracle.cwm.OM.toowb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import oracle.cwm.CWMLogLevel;
import oracle.cwm.OM.fromOMG.fromOMG;
import oracle.cwm.tools.bridge.BridgeStatus;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class toOWBTest {
  /**
   * Being static, the directory is shared by all tests and made before convertTheSample runs.
   */
  @TempDir
  static Path s_dir;
  /** fromOMG's output of the example input, as XMI 1.0 and as XMI 1.1. */
  static String s_ocwm10;
  static String s_ocwm11;

  @BeforeAll
  static void convertTheSample() {
    s_ocwm10 = s_dir.resolve("sales10.xmi").toString();
    s_ocwm11 = s_dir.resolve("sales11.xmi").toString();
    // The input path is relative, so the tests must run from a directory where
    // ../samples/sales.xmi exists.
    fromOMG.main(new String[] { "../samples/sales.xmi", s_ocwm10 });
    fromOMG.main(new String[] { "-11", "../samples/sales.xmi", s_ocwm11 });
  }

  /** Runs toOWB as a command and returns the MDL file it wrote. */
  static String mdl(String out, String... args) throws Exception {
    // out must name the same file as the output argument in args, because it is read back
    // separately.
    toOWB.main(args);
    return Files.readString(Path.of(out));
  }

  /** Runs toOWB through its embedding API and returns its log. */
  static String run(toOWB bridge, String in, String out, Object... namesAndValues) throws Exception {
    ByteArrayOutputStream log = new ByteArrayOutputStream();
    // The log stream is set before the parameters and the run, so every message lands in the
    // buffer.
    bridge.setLogStream(log);
    bridge.setBridgeParam(toOWB.INFILE_PARAM, in);
    bridge.setBridgeParam(toOWB.OUTFILE_PARAM, out);
    // Arguments come as name-value pairs; an odd count would overrun the array.
    for (int i = 0; i < namesAndValues.length; i += 2)
      bridge.setBridgeParam((String) namesAndValues[i], namesAndValues[i + 1]);
    bridge.runBridge();
    return log.toString();
  }

  @Test
  public void writesTheSampleAsMdl() throws Exception {
    String out = s_dir.resolve("sales.mdl").toString();
    String mdl = mdl(out, s_ocwm10, out);
    List<String> lines = mdl.lines().toList();
    // With no options the run writes module type SOURCE, charset UTF8, no UOIDs and logical names.
    assertEquals("MDL 1.0 CHARSET=UTF8 MODULETYPE=SOURCE UOID=N PHYSICAL=N", lines.get(0));
    for (String line : new String[] {
        "MODULE \"SALES\" TYPE=SOURCE",
        "TABLE \"PRODUCTS\" PHYSICAL=\"PRODUCTS\"",
        "COLUMN \"PROD_ID\" PHYSICAL=\"PROD_ID\" DATATYPE=NUMBER PRECISION=10 SCALE=0 MANDATORY=Y",
        "COLUMN \"AMOUNT\" PHYSICAL=\"AMOUNT\" DATATYPE=MONEY",
        "KEY \"PK_PRODUCTS\" PHYSICAL=\"PK_PRODUCTS\" UNIQUE=Y PRIMARY=Y COLUMNS=\"PROD_ID\"",
        "FOREIGNKEY \"FK_SALES_PRODUCTS\" PHYSICAL=\"FK_SALES_PRODUCTS\" REFERENCES=\"PK_PRODUCTS\" COLUMNS=\"PROD_ID\"",
        "INDEXCOLUMN \"SALE_DATE\" ORDER=DESC",
        "VIEW \"BIG_SALES\" PHYSICAL=\"BIG_SALES\" READONLY=Y",
        "LEVELATTRIBUTE \"ITEM_NAME\" DATATYPE=VARCHAR",
        "HIERARCHYLEVEL \"ITEM\" POSITION=2",
        "MAPPING \"\" TABLE=\"PRODUCTS\"",
        "ITEMMAP \"PROD_NAME\" TARGET=\"ITEM_NAME\"",
        "MEASURE \"QUANTITY\" DATATYPE=NUMBER",
        "DIMENSIONUSE \"SALES_BY_PRODUCT\" DIMENSION=\"PRODUCT\"" })
      assertTrue(lines.contains(line), line);
    // Order matters: the dimension comes before its levels, the levels before the hierarchy, and
    // the cube before its measures.
    assertTrue(lines.indexOf("DIMENSION \"PRODUCT\"") < lines.indexOf("LEVEL \"CATEGORY\""));
    assertTrue(lines.indexOf("LEVEL \"CATEGORY\"") < lines.indexOf("HIERARCHY \"STANDARD\""));
    assertTrue(lines.indexOf("CUBE \"SALES_CUBE\"") < lines.indexOf("MEASURE \"AMOUNT\" DATATYPE=MONEY"));
    // No UOIDs appear without -u.
    assertFalse(mdl.contains("UOID=M"));
    // the XMI 1.1 form gives the same file
    String out11 = s_dir.resolve("sales11.mdl").toString();
    // XMI 1.1 input must give exactly the same MDL text.
    assertEquals(mdl, mdl(out11, s_ocwm11, out11));
  }

  @Test
  public void writesPhysicalNamesCutAndUoids() throws Exception {
    String out = s_dir.resolve("phys.mdl").toString();
    // The run asks for physical names, UOIDs and module type TARGET, with 5 and 4 as the physical
    // and logical name limits.
    String mdl = mdl(out, "-p", "-u", "-mt:target", s_ocwm10, out, "5", "4");
    assertTrue(mdl.startsWith("MDL 1.0 CHARSET=UTF8 MODULETYPE=TARGET UOID=Y PHYSICAL=Y\n"), mdl);
    assertTrue(mdl.contains("MODULE \"SALES\" TYPE=TARGET UOID=M"), mdl);
    // PRODUCTS is cut to PRODU as the identifier, its logical name to PROD, and the UOID is M
    // followed by digits.
    assertTrue(mdl.matches("(?s).*\nTABLE \"PRODU\" LOGICAL=\"PROD\" UOID=M\\d+\n.*"), mdl);
  }

  @Test
  public void handsTheFileToTheLoader() throws Exception {
    String out = s_dir.resolve("import.mdl").toString();
    toOWB bridge = new toOWB();
    String log = run(bridge, s_ocwm10, out, toOWB.INVIMP_PARAM, Boolean.TRUE, toOWB.USER_PARAM, "scott",
                     toOWB.PASSWORD_PARAM, "tiger", toOWB.CONNECT_PARAM, "localhost:1521:orcl");
    // The import summary must carry the user and connect string, and the password must appear
    // nowhere in the log.
    assertTrue(log.contains("Import CREATE user=scott connect=localhost:1521:orcl {"), log);
    assertFalse(log.contains("tiger"), log);
    assertSame(BridgeStatus.SUCCEEDED, bridge.getStatus());
    // After a successful import the MDL file must be gone; after a failed one, as with the unknown
    // mode MERGE, it must remain.
    assertFalse(Files.exists(Path.of(out)));

    bridge = new toOWB();
    log = run(bridge, s_ocwm10, out, toOWB.INVIMP_PARAM, Boolean.TRUE, toOWB.IMPMODE_PARAM, "MERGE");
    assertTrue(log.contains("CWM-12526 Import failed - Invalid import mode MERGE"), log);
    assertSame(BridgeStatus.FAILED, bridge.getStatus());
    assertTrue(Files.exists(Path.of(out)));
  }

  @Test
  public void answersAndObeysAnEmbeddingCaller() throws Exception {
    toOWB bridge = new toOWB();
    assertEquals("TW-BRD-OI-00001", bridge.getStringParameterValue("BridgeName"));
    bridge.setBridgeParam(toOWB.IMPMODE_PARAM, "REPLACE");
    // The string query must still give CREATE after the set, while getParameterValue gives the
    // value that was set.
    assertEquals("CREATE", bridge.getStringParameterValue(toOWB.IMPMODE_PARAM));
    assertEquals("REPLACE", bridge.getParameterValue(toOWB.IMPMODE_PARAM));
    assertEquals(List.of("CREATE", "REPLACE", "UPDATE", "INCREMENTAL"), bridge.getChoiceParameterValue(toOWB.IMPMODE_PARAM));
    assertEquals(List.of("SOURCE", "TARGET"), bridge.getChoiceParameterValue(toOWB.DEFMODTYP_PARAM));

    // These are kept so the test can check that runBridge leaves System.out and System.err in
    // place.
    PrintStream stdout = System.out;
    PrintStream err = System.err;
    ByteArrayOutputStream log = new ByteArrayOutputStream();
    bridge.setLogStream(log);
    bridge.setLogLevel(CWMLogLevel.TRACE);
    Path out = s_dir.resolve("api.mdl");
    bridge.setBridgeParams(new String[] { toOWB.INFILE_PARAM, toOWB.OUTFILE_PARAM, toOWB.BASE_LANGUAGE, toOWB.BASE_LANGUAGE_ID },
                           new Object[] { s_ocwm10, out.toString(), "AMERICAN", "1" });
    bridge.runBridge();
    assertSame(stdout, System.out);
    assertSame(err, System.err);
    // At TRACE level the written MDL lines must also reach the log.
    assertTrue(log.toString().contains("\nTABLE \"PRODUCTS\" PHYSICAL=\"PRODUCTS\"\n"), log.toString());
    assertTrue(log.toString().contains("CWM-12513 Bridge status = 2"), log.toString());
    assertEquals(100, bridge.getProgress());
    assertTrue(Files.readString(out).startsWith("MDL 1.0 CHARSET=UTF8 MODULETYPE=SOURCE UOID=N PHYSICAL=N BASELANGUAGE=\"AMERICAN\" BASELANGUAGEID=1\n"));

    // A stop after a finished run must log CWM-12525 as its last line and leave the status FAILED.
    bridge.stop();
    assertTrue(log.toString().endsWith("CWM-12525 Bridge stopped\n"), log.toString());
    assertSame(BridgeStatus.FAILED, bridge.getStatus());
  }

  @Test
  public void refusesBadArgumentsAndFiles() throws Exception {
    PrintStream err = System.err;
    ByteArrayOutputStream usage = new ByteArrayOutputStream();
    // Usage text goes to System.err, so it is captured here and restored in finally even if main
    // throws.
    System.setErr(new PrintStream(usage, true));
    try {
      // These five positional arguments must make main print usage and write no file.
      toOWB.main(new String[] { s_ocwm10, s_dir.resolve("user.mdl").toString(), "0", "0", "scott" });
    }
    finally {
      System.setErr(err);
    }
    assertTrue(usage.toString().startsWith("Usage: java oracle.cwm.OM.toowb.toOWB"), usage.toString());
    assertFalse(Files.exists(s_dir.resolve("user.mdl")));

    // An existing output file must keep its contents when the input file cannot be opened.
    Path out = Files.writeString(s_dir.resolve("kept.mdl"), "keep");
    String missing = s_dir.resolve("missing.xmi").toString();
    toOWB bridge = new toOWB();
    String log = run(bridge, missing, out.toString());
    assertTrue(log.contains("CWM-12500 Cannot open input file - " + missing), log);
    assertSame(BridgeStatus.FAILED, bridge.getStatus());
    assertEquals("keep", Files.readString(out));

    // Unclosed XMI must fail to load, and header-only XMI must still end FAILED.
    Path bad = Files.writeString(s_dir.resolve("bad.xmi"), "<XMI><XMI.content>");
    log = run(new toOWB(), bad.toString(), out.toString());
    assertTrue(log.contains("CWM-12504 Failed to load - " + bad), log);
    Path empty = Files.writeString(s_dir.resolve("empty.xmi"), "<XMI><XMI.header/></XMI>");
    bridge = new toOWB();
    run(bridge, empty.toString(), out.toString());
    assertSame(BridgeStatus.FAILED, bridge.getStatus());

    // The missing parent directories make the output file unwritable.
    String unwritable = s_dir.resolve("no/such/dir/out.mdl").toString();
    log = run(new toOWB(), s_ocwm10, unwritable);
    assertTrue(log.contains("CWM-12502 Cannot write to output file - " + unwritable), log);
  }
}
