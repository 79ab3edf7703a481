/*
 * Command-line and programmatic entry point for a bridge that reads a model from an input XMI file
 * and writes a converted model to an output file. Parameters arrive through setBridgeParam, either
 * from main's argument parsing or from a caller using the BridgeInvocation methods. They are
 * stored in fields or passed to the fromOMGBridge helper, which also holds status, progress,
 * logging and the mapping itself. runBridge then checks the files, loads the source model, maps it
 * onto the target model and dumps the result, so every parameter must be set before it is called.
 */
package oracle.cwm.OM.fromOMG;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.ResourceBundle;

import javax.jmi.reflect.RefPackage;

import oracle.cwm.CWMLogLevel;
import oracle.cwm.OM.cwm.cwmoTMPS;
import oracle.cwm.tools.bridge.BridgeException;
import oracle.cwm.tools.bridge.BridgeInvocation;
import oracle.cwm.tools.bridge.BridgeStatus;
import oracle.cwm.util.CWMProperties;
import oracle.cwm.util.resource.BridgeResource;
import oracle.cwm.util.resource.ResourceManager;

public class fromOMG implements BridgeInvocation {
  /**
   * Shared by all instances and by the static helpers, but assigned only in the constructor, so
   * usage and timeString rely on at least one fromOMG having been built first, as main does.
   */
  private static ResourceBundle s_fromOMGMessagesBundle = null;
  
  /******************************************************************************************************************/
  /*   Parameters
  /******************************************************************************************************************/
  public static final String TIME_PARAM = "CWMI.time";
  public static final String DUMP_PARAM = "CWMI.dump";
  public static final String DEBUG_PARAM = "CWMI.debug";
  public static final String PROJECT_PARAM = "CWMI.project";
  public static final String SCHEMAB_PARAM = "CWMI.schemab";
  public static final String SCHEMAN_PARAM = "CWMI.scheman";
  public static final String TYPEMAP_PARAM = "CWMI.typemap";
  public static final String XMI_11_PARAM = "CWMI.11";
  public static final String INFILE_PARAM = "CWMI.inFile";
  public static final String OUTFILE_PARAM = "CWMI.outFile";
  /**
   * The two bridge.* names are reached through setLogStream and setLogLevel rather than main; the
   * first takes an OutputStream value and the second an Integer or a numeric String.
   */
  public static final String LOGFILE_PARAM = "bridge.logFile";
  public static final String LOGLEV_PARAM = "bridge.logLevel";

  /******************************************************************************************************************/
  /*   Variables
  /******************************************************************************************************************/
  String m_inFile = null;
  /**
   * main fills the positional fields in the order inFile, outFile, project, schemab, scheman,
   * typemap, and a null value marks the next slot still to fill.
   */
  String m_outFile = null;
  String m_project = null;
  String m_schemab = null;
  String m_scheman = null;
  String m_typemap = null;
  /**
   * Receives the mapping settings, carries status, progress and log output, and performs mapModel;
   * the BridgeInvocation getters delegate to it.
   */
  fromOMGBridge m_db = new fromOMGBridge();
  CWMITMPS m_cwmiTMPS = null;
  cwmoTMPS m_cwmTMPS = null;
  RefPackage m_source = null;
  RefPackage m_target = null;
  /**
   * Timestamps in whole seconds, rounded from milliseconds; they are set only when m_timeBridge is
   * true.
   */
  long m_startTime = 0;
  long m_endParse = 0;
  long m_startMapping = 0;
  long m_endMapping = 0;
  long m_endTime = 0;
  java.util.Date m_date;
  boolean m_timeBridge = false;
  boolean m_debug = false;
  boolean m_dump = false;
  boolean m_xmi11 = false;
  /**
   * Result of loadModel; mapping and the output dump are skipped, and the run fails, while it is false.
   */
  boolean m_parseOK = false;
  /**
   * Receives the completion line printed at the end of runBridge; nothing is printed when this is
   * null.
   */
  PrintStream m_stdOutput = System.out;

  /*****************************************************************************************************************/
  /*  Constructor
  /*****************************************************************************************************************/
  public fromOMG() {
    // Loads the message bundle into the static field each time an instance is created, using the
    // configured language and country.
    BridgeResource fromOMGMessagesResource =
      ResourceManager.getBridgeResource(CWMProperties.LANGUAGE,
                                        CWMProperties.COUNTRY,
                                        "oracle.cwm.OM.fromOMG.fromOMGMessages");
    s_fromOMGMessagesBundle = fromOMGMessagesResource.getResourceBundle();
  }

  /*****************************************************************************************************************/
  /* Static Methods 
  /*****************************************************************************************************************/
  static boolean canReadFile(String file) {
    // A null path counts as unreadable, which is how a missing input argument reaches the
    // CWM-12300 error in runBridge.
    if (file == null) return false;
    
    File f = new File(file);
    return f.canRead();
  }

  static boolean canWriteFile(String file) {
    if (file == null) return false;

    // Create the file first so that canWrite() can be checked on it
    try {
      // Opening a FileWriter creates the file or truncates an existing one to zero length, so the
      // output is emptied before loading starts; a failure is only printed and the canWrite check
      // below decides the result.
      FileWriter fw = new FileWriter(file);
      fw.close();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    File f = new File(file);
    return f.canWrite();
  }

  static void usage(String arg) {
    System.err.println(s_fromOMGMessagesBundle.getString("INVARG"));
    usage();
  }


  static void usage() {
    // Prints USAGE, WHERE and ARGS1 to ARGS10 to standard error in that order; each key must exist
    // in the bundle or getString throws MissingResourceException.
    System.err.println(s_fromOMGMessagesBundle.getString("USAGE"));
    System.err.println(s_fromOMGMessagesBundle.getString("WHERE"));
    System.err.println(s_fromOMGMessagesBundle.getString("ARGS1"));
    System.err.println(s_fromOMGMessagesBundle.getString("ARGS2"));
    System.err.println(s_fromOMGMessagesBundle.getString("ARGS3"));
    System.err.println(s_fromOMGMessagesBundle.getString("ARGS4"));
    System.err.println(s_fromOMGMessagesBundle.getString("ARGS5"));
    System.err.println(s_fromOMGMessagesBundle.getString("ARGS6"));
    System.err.println(s_fromOMGMessagesBundle.getString("ARGS7"));
    System.err.println(s_fromOMGMessagesBundle.getString("ARGS8"));
    System.err.println(s_fromOMGMessagesBundle.getString("ARGS9"));
    System.err.println(s_fromOMGMessagesBundle.getString("ARGS10"));
  }

  /**
   * Values above 59 split into minutes and leftover seconds, so 125 gives 2 with the MIN text and
   * then 5 with the SEC text, while 59 gives only 59 with the SEC text; there is no hours unit, so
   * 3700 yields 61 minutes and 40 seconds.
   */
  static String timeString(long i) {
    String s = "";
    if (i>59) {
      s += (i / 60) + s_fromOMGMessagesBundle.getString("MIN");
      i = i % 60;
    }
    s += i + s_fromOMGMessagesBundle.getString("SEC");

    return s;
  }

  /*****************************************************************************************************************/
  /* Main 
  /*****************************************************************************************************************/
  public static void main(String [] args) {
    fromOMG cwmiMain = new fromOMG();
    // Flags may appear anywhere among the positional arguments; each recognised flag goes through
    // setBridgeParam with Boolean.TRUE, the same path an embedding caller uses.
    for (int i=0; i<args.length; ++i) {
      if (args[i].equals("-t") || args[i].equals("-time"))
        cwmiMain.setBridgeParam(TIME_PARAM, Boolean.TRUE);
      else if (args[i].equals("-11"))
        cwmiMain.setBridgeParam(XMI_11_PARAM, Boolean.TRUE);
      else if (args[i].equals("-d") || args[i].equals("-debug"))
        cwmiMain.setBridgeParam(DEBUG_PARAM, Boolean.TRUE);
      else if (args[i].equals("-dump") || args[i].equals("-dmp"))
        cwmiMain.setBridgeParam(DUMP_PARAM, Boolean.TRUE);
      else if (args[i].startsWith("-")) {
        // Any other argument starting with a dash stops parsing, and nothing runs.
        usage(args[i]);
        return;
      }
      else {
        // Each non-flag argument fills the first slot that is still null; a seventh positional
        // argument prints usage and exits.
        if (cwmiMain.m_inFile == null)
          cwmiMain.setBridgeParam(INFILE_PARAM, args[i]);
        else if (cwmiMain.m_outFile == null)
          cwmiMain.setBridgeParam(OUTFILE_PARAM, args[i]);
        else if (cwmiMain.m_project == null)
          cwmiMain.setBridgeParam(PROJECT_PARAM, args[i]);
        else if (cwmiMain.m_schemab == null)
          cwmiMain.setBridgeParam(SCHEMAB_PARAM, args[i]);
        else if (cwmiMain.m_scheman == null)
          cwmiMain.setBridgeParam(SCHEMAN_PARAM, args[i]);
        else if (cwmiMain.m_typemap == null)
          cwmiMain.setBridgeParam(TYPEMAP_PARAM, args[i]);
        else {
          usage();
          return;
        }
      }
    }

    // Only the output path is required here, so a single positional argument sets the input but
    // still shows usage; the input path is validated later in runBridge.
    if (cwmiMain.m_outFile == null) {
      usage();
      return;
    }

    try {
      cwmiMain.runBridge();
    }
    catch (Exception e) {
      // Exceptions from runBridge, including BridgeException, are printed and main returns
      // normally.
      e.printStackTrace();
    }
  }

  /*****************************************************************************************************************/
  /*  operations to support BridgeInvocation Interface
  /*****************************************************************************************************************/
  public String[] getCurrentOperation() {
    return m_db.getCurrentOperation();
  }

  public int getProgress() {
    return m_db.getProgress();
  }

  public void runBridge()
    throws BridgeException {
    
    // Status and progress are set before any checks, so a caller polling getProgress and
    // getCurrentOperation sees that the run has started.
    m_db.setStatus( BridgeStatus.RUNNING);
    m_db.setProgress(20);
    m_db.setCurrentOperation(m_db.getMsg("CWM-10110"));

    // Both model holders are created and their models fetched before the file checks, so m_source
    // and m_target exist even when the run fails early.
    m_cwmiTMPS = new CWMITMPS();
    m_cwmTMPS = new cwmoTMPS();

    m_source = m_cwmiTMPS.getModel();
    m_target = m_cwmTMPS.getModel();

    // The input is checked before the output because canWriteFile creates or empties the output
    // file; an unreadable input therefore leaves the output untouched.
    if (!canReadFile(m_inFile)) {
      m_db.errorln(s_fromOMGMessagesBundle.getString("CWM-12300") + m_inFile);
      m_db.setStatus(BridgeStatus.FAILED);
      return;
    }
    if (!canWriteFile(m_outFile)) {
      m_db.errorln(s_fromOMGMessagesBundle.getString("CWM-12301") + m_outFile);
      m_db.setStatus(BridgeStatus.FAILED);
      return;
    }
    try {
      if (m_timeBridge) {
        m_date = new Date();
        m_db.informln(s_fromOMGMessagesBundle.getString("STARTPARSE") + m_date);
        // Adding 500 before dividing rounds to the nearest second, so 1499 ms becomes 1 and 1500
        // ms becomes 2.
        m_startTime = (m_date.getTime() + 500) / 1000;
      }
      Object [] params = { m_inFile };
      // loadModel takes an Object array holding only the input path; its boolean result, not an
      // exception, decides whether mapping runs or the run fails.
      m_parseOK = m_cwmiTMPS.loadModel(params);
    }
    catch (Exception e) {
      // A load exception sets FAILED and returns, and its stack trace goes to the bridge log
      // stream rather than standard error.
      m_db.error(s_fromOMGMessagesBundle.getString("CWM-12302") + m_inFile);
      m_db.errorln(e.getLocalizedMessage());
      e.printStackTrace(m_db.getLogStream());
      m_db.setStatus(BridgeStatus.FAILED);
      return;
    }
    if (m_timeBridge) {
      m_date = new Date();
      m_db.informln(s_fromOMGMessagesBundle.getString("FINISHLOAD") + m_date);
      m_endParse = (m_date.getTime() + 500) / 1000;
    }

    // The end-of-load and start-of-mapping stamps are taken back to back, so LOADTOOK plus
    // CWMIMAPPINGTOOK comes to about BRIDGETOOK.
    if (m_timeBridge) {
      m_date = new Date();
      m_db.informln(s_fromOMGMessagesBundle.getString("STARTMAPPING") + m_date);
      m_startMapping = (m_date.getTime() + 500) / 1000;
    }
    if (m_parseOK) {
      try {
        m_db.mapModel(m_source, m_target);
        // The output path, the format name chosen by the -11 flag and the bridge root are passed
        // together; INTERNAL_V1.0 is used unless m_xmi11 is true.
        Object [] dumpParam = { m_outFile, m_xmi11 ? "STANDARD_V1.1" : "INTERNAL_V1.0", m_db.getRoot() };
        m_cwmTMPS.dumpModel(dumpParam);
      }
      catch (Exception e) {
        // A mapping or dump exception is logged with its message only and sets FAILED but does not
        // return, so the name dump and timing steps below still run.
        m_db.errorln(s_fromOMGMessagesBundle.getString("MODELMAPPING") + e.getMessage());
        m_db.setStatus(BridgeStatus.FAILED);
      }
    }
    else {
      m_db.errorln(s_fromOMGMessagesBundle.getString("CWM-12302") + m_inFile);
      m_db.setStatus(BridgeStatus.FAILED);
    }
    if (m_dump) {
      // Enabled by the dump flag, or by the debug flag through setBridgeParam.
      m_db.dumpNames();
    }
    if (m_timeBridge) {
      m_date = new Date();
      m_db.informln(s_fromOMGMessagesBundle.getString("FINISHMAPPING") + m_date);
      m_endMapping = (m_date.getTime() + 500) / 1000;
      // Whole-bridge time runs from the start of parsing to the end of mapping, so it includes the
      // load.
      m_db.informln(s_fromOMGMessagesBundle.getString("BRIDGETOOK") +
                    timeString(m_endMapping - m_startTime));
      m_db.informln(s_fromOMGMessagesBundle.getString("LOADTOOK") + timeString(m_endParse - m_startTime));
      m_db.informln(s_fromOMGMessagesBundle.getString("CWMIMAPPINGTOOK") + timeString(m_endMapping - m_startMapping));
    }

    if (m_stdOutput != null && getStatus() != BridgeStatus.FAILED) {
      // Reached only when no step failed; the printed number is the helper's current status value.
      m_stdOutput.println("Completed Sucessfully :- BRIDGESTATUS " + getStatus().value());
    }
  }

  public void setBridgeParam(String name, Object value) {
    // Converts the value into whichever typed forms apply and then dispatches on the name, so each
    // parameter uses the form it needs and ignores the rest.
    Boolean b = null;
    Integer i = null;
    String s = null;
    OutputStream os = null;

    
    // Null names or values, and values of unsupported types, are dropped silently without the
    // CWM-12303 message.
    if (name == null || value == null)
      return;

    if (value instanceof Boolean)
      b = (Boolean) value;
    else if (value instanceof Integer)
      i = (Integer) value;
    else if (value instanceof String) {
      s = (String) value;
      // A String yields all three forms: Boolean.valueOf is true only for "true" in any case, and
      // the Integer form stays null unless the text parses as an integer.
      b = Boolean.valueOf(s);
      try {
        i = Integer.valueOf(s);
      }
      catch ( NumberFormatException nfe) {
        i = null;
      }
    } 
    else if (value instanceof OutputStream)
      os = (OutputStream) value;
    else
      return;
    
    if (name.equals(TIME_PARAM)) {
      if (b != null) m_timeBridge = b.booleanValue();
    }
    else if (name.equals(XMI_11_PARAM)) {
      if (b != null) m_xmi11 = b.booleanValue();
    }
    else if (name.equals(DEBUG_PARAM)) {
      if (b != null) {
        // Debug also turns on m_dump, so the helper's name dump runs after mapping; a later
        // DUMP_PARAM can switch it back off.
        m_db.setDebug(b);
        m_dump = m_debug = b.booleanValue();
      }
    }
    else if (name.equals(DUMP_PARAM)) {
      if (b != null) m_dump = b.booleanValue();
    }
    else if (name.equals(INFILE_PARAM)) {
      // A Boolean or Integer value leaves the path unchanged because only the String form is used.
      if (s != null) m_inFile = s;
    }
    else if (name.equals(OUTFILE_PARAM)) {
      if (s != null) m_outFile = s;
    }
    else if (name.equals(LOGFILE_PARAM)) {
      if (os != null)
        m_db.setLogStream(os);
    }
    else if (name.equals(LOGLEV_PARAM)) {
      if (i != null)
        m_db.setLogLevel(i.intValue());
    }
    else if (name.equals(PROJECT_PARAM)) {
      if (s != null) {
        // The value is kept in the field, which main uses to find the next empty slot, and is also
        // handed to the helper.
        m_db.setProject(m_project = s);
      }
    }
    else if (name.equals(SCHEMAB_PARAM)) {
      if (s != null) {
        m_db.setSchemab(m_schemab = s);
      }
    }
    else if (name.equals(SCHEMAN_PARAM)) {
      if (s != null) {
        m_db.setScheman(m_scheman = s);
      }
    }
    else if (name.equals(TYPEMAP_PARAM)) {
      if (s != null) {
        m_db.setTypemap(m_typemap = s);
      }
    }
    else 
      m_db.informln(s_fromOMGMessagesBundle.getString("CWM-12303") + name);
  }

  public void setBridgeParams(String [] names, Object [] values) {
    // Pairs names and values by index and stops at the shorter array, so surplus entries are
    // ignored; a repeated name lets the later value overwrite the earlier one.
    for (int i=0; i<names.length && i<values.length; ++i)
      setBridgeParam(names[i], values[i]);
  }

  public void setLogStream(java.io.OutputStream os) {
    // Goes through LOGFILE_PARAM, so a null stream is ignored.
    setBridgeParam(LOGFILE_PARAM, os);
  }

  public void setLogLevel(CWMLogLevel level) {
    // Goes through LOGLEV_PARAM, where the Integer form is passed on to the helper's setLogLevel.
    setBridgeParam(LOGLEV_PARAM, new Integer(level.value()));
  }

  public BridgeStatus getStatus() {
    return m_db.getStatus();
  }
}
