/*
 * Converts a model read from an XMI input file into an MDL output file and can then pass that file
 * to an import class loaded by reflection. Settings are held as invokeParameter entries in
 * m_parameters, written by setBridgeParam or main. runBridge later copies them into the m_ fields
 * through setParameter, so parameters must be set before runBridge runs. Status, progress,
 * messages and logging all go through the shared toOWBBridge in m_db. runBridge parses the input,
 * maps the model onto itself, writes the output and optionally calls loadIntoWB, restoring
 * System.out and System.err when it finishes.
 */
package oracle.cwm.OM.toowb;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.jmi.reflect.RefPackage;

import oracle.cwm.CWMLogLevel;
import oracle.cwm.OM.cwm.cwmoTMPS;
import oracle.cwm.OM.mdl.mdlTMPS;
import oracle.cwm.tools.bridge.BridgeException;
import oracle.cwm.tools.bridge.BridgeInvocationInteractive;
import oracle.cwm.tools.bridge.BridgeStatus;

public class toOWB implements BridgeInvocationInteractive
{
    /**
     * Keys for m_parameters; setParameter matches the same strings to decide which field a value
     * lands in.
     */
    public static final String CONNECT_PARAM = "TOOWB.connect";
    public static final String DEBUG_PARAM = "TOOWB.debug";
    public static final String DUMP_PARAM = "TOOWB.dump";
    public static final String INFILE_PARAM = "TOOWB.inFile";
    public static final String IMPMODE_PARAM = "TOOWB.importMode";
    public static final String MAXERRS_PARAM = "TOOWB.maxErrors";
    public static final String OUTFILE_PARAM = "TOOWB.outFile";
    public static final String PASSWORD_PARAM = "TOOWB.password";
    public static final String PHYSNAME_PARAM = "TOOWB.physicalName";
    public static final String TIME_PARAM = "TOOWB.time";
    public static final String USEUOID_PARAM = "TOOWB.uoid";
    public static final String PHYS_PARAM = "TOOWB.phys";
    public static final String PHY_MAXNAMELEN_PARAM = "TOOWB.maxphy";
    public static final String LOG_MAXNAMELEN_PARAM = "TOOWB.maxlog";
    public static final String USER_PARAM = "TOOWB.user";
    public static final String INVIMP_PARAM = "TOOWB.invokeImport";
    public static final String CWMVEKXMI_PARAM = "TOOWB.cwmVekXMI";
    public static final String DEFMODTYP_PARAM = "TOOWB.defModuleType";
    public static final String BASE_LANGUAGE = "TOOWB.baseLanguage";
    public static final String BASE_LANGUAGE_ID = "TOOWB.baseLanguageid";
    /**
     * These two keys are also registered in m_parameters, so setLogStream and setLogLevel reach
     * the fields only when runBridge reapplies the parameters.
     */
    public static final String LOGFILE_PARAM = "bridge.logFile";
    public static final String LOGLEV_PARAM = "bridge.logLevel";

    public static final String TOOWB_RESOURCE = "oracle.wh.resource.BRIDGE";
    public static final String CWMVEKXMI_PROP  = "ORCLCWM_META_MODEL_FILE";

    // Control File Constants
    public static final String IKW_MAXERRORS = "ERRORS";
    /**
     * Keywords that loadIntoWB joins with values into "KEY=value" strings for the import
     * constructor.
     */
    public static final String IKW_USERID = "USERID";
    public static final String IKW_USERNAME = "USERNAME";
    public static final String IKW_PASSWORD = "PASSWORD";
    public static final String IKW_HOST = "HOST";
    public static final String IKW_PORT = "PORT";
    public static final String IKW_SID = "SID";
    public static final String IKW_FILE = "FILE";
    public static final String IKW_MODE = "MODE";
    public static final String IKW_LOG = "LOG";
    public static final String IKW_TRACE = "TRACE";
    public static final String IKW_TRACEFILE = "TRACEFILE";
    public static final String IKW_PHYSICALNAMES = "PHYSICALNAMES";
    public static final String IKW_ADVANCEDFEATURES = "ADVANCEDFEATURES";
    public static final String IKW_CHARACTERSET = "CHARACTERSET";

    /**
     * Progress percentages reported through m_db at each stage; FINISHED_PGS is set in runBridge's
     * finally block on every exit path.
     */
    private static final int PARSING_PGS = 20;
    private static final int STARTED_PGS = 50;
    private static final int PRIME_PGS = 75;
    private static final int FINISHED_PGS = 100;

    /**
     * Message keys resolved by m_db.getMsg into the current-operation text shown alongside each
     * progress value.
     */
    private static final String PARSING_STR = "CWM-10110";
    private static final String STARTED_STR =  "CWM-10111";
    private static final String PRIME_STR = "CWM-10112";
    private static final String FINISHED_STR = "CWM-10113";

    // Control File Attributes
    int m_ikwMaxErrors = 0;
    /**
     * Import settings copied into the loadIntoWB arguments; m_ikwAdvFeat and m_ikwMaxErrors are
     * sent only in UOID mode.
     */
    String m_ikwMode = "CREATE";
    String m_ikwLog = "CREATE";
    String m_ikwPhyNames = "Y";
    String m_ikwAdvFeat = "Y";
    String m_ikwCharSet = "UTF8";

    // DB Connect attributes
    String m_user = null;
    /**
     * Connection fields; loadIntoWB sends a USERID entry only when m_user is non-null.
     */
    String m_password = null;
    String m_connect = null;

    // Control files
    String m_inFile = null;
    /**
     * m_outFile is both the MDL file that dumpModel writes and the FILE that loadIntoWB imports
     * and then deletes.
     */
    String m_outFile = null;
    String m_project = null;

    /**
     * Owns the status, progress, current operation, message lookup and log output that every
     * method here reports through.
     */
    toOWBBridge m_db = new toOWBBridge();
    mdlTMPS m_mdlTMPS = null;
    cwmoTMPS m_cwmTMPS = null;
    RefPackage m_source = null;
    /**
     * Times in whole seconds, set only when m_timeBridge is true and subtracted at the end of
     * runBridge.
     */
    long m_startTime = 0;
    long m_endParse = 0;
    long m_startMapping = 0;
    long m_endMapping = 0;
    Date m_date = null;
    boolean m_timeBridge = false;
    boolean m_debug = false;
    boolean m_dump = false;
    /**
     * Field initializers only last until runBridge; any parameter with a non-null value overwrites
     * its field, so m_useUOID becomes FALSE unless TOOWB.uoid was set to true.
     */
    Boolean m_useUOID = Boolean.TRUE;
    Boolean m_phys = Boolean.FALSE;
    /**
     * Stay "0" when their parameters are never given, because the parameter defaults are null and
     * setParameter ignores null values.
     */
    String m_phyMaxNameLen = "0";
    String m_logMaxNameLen = "0";
    boolean m_parseOK = false;
    boolean m_invokeImport = false;
    /**
     * m_outStream and m_errStream keep the original System streams so runBridge can restore them
     * after redirecting both to m_logStream.
     */
    OutputStream m_logStream = System.out;
    PrintStream m_outStream = System.out;
    PrintStream m_errStream = System.err;
    CWMLogLevel m_logLevel = CWMLogLevel.ERRORS;
    String m_defModuleType = "SYSTEM"; // Default Module Type

    /**
     * Maps each parameter key to its invokeParameter, which holds the default, the current value
     * and any valid choices.
     */
    Hashtable m_parameters = new Hashtable();
    
    String m_baseLanguageid = null;
    String m_baseLanguage = null;

    
    /**
     * Registers every supported parameter with its default; only import mode and default module
     * type get lists of valid values.
     */
    public toOWB() 
    {
        // Connect DB details
        m_parameters.put(CONNECT_PARAM, new invokeParameter(CONNECT_PARAM, invokeParameter.STRING, null));
        m_parameters.put(DEBUG_PARAM, new invokeParameter(DEBUG_PARAM, invokeParameter.BOOLEAN, Boolean.FALSE));
        m_parameters.put(DUMP_PARAM, new invokeParameter(DUMP_PARAM, invokeParameter.BOOLEAN, Boolean.FALSE));
        m_parameters.put(INFILE_PARAM, new invokeParameter(INFILE_PARAM, invokeParameter.STRING, null));
        m_parameters.put(IMPMODE_PARAM, new invokeParameter(IMPMODE_PARAM, invokeParameter.STRING, "CREATE"));
        ((invokeParameter) m_parameters.get(IMPMODE_PARAM)).addValidValue("CREATE");
        ((invokeParameter) m_parameters.get(IMPMODE_PARAM)).addValidValue("REPLACE");
        ((invokeParameter) m_parameters.get(IMPMODE_PARAM)).addValidValue("UPDATE");
        ((invokeParameter) m_parameters.get(IMPMODE_PARAM)).addValidValue("INCREMENTAL");
        m_parameters.put(MAXERRS_PARAM, new invokeParameter(MAXERRS_PARAM, invokeParameter.INTEGER, new Integer(0)));
        m_parameters.put(OUTFILE_PARAM, new invokeParameter(OUTFILE_PARAM, invokeParameter.STRING, null));
        m_parameters.put(PASSWORD_PARAM, new invokeParameter(PASSWORD_PARAM, invokeParameter.STRING, null));
        m_parameters.put(PHYSNAME_PARAM, new invokeParameter(PHYSNAME_PARAM, invokeParameter.STRING, "Y"));
        m_parameters.put(TIME_PARAM, new invokeParameter(TIME_PARAM, invokeParameter.BOOLEAN, Boolean.FALSE));
        m_parameters.put(USEUOID_PARAM, new invokeParameter(USEUOID_PARAM, invokeParameter.BOOLEAN, Boolean.FALSE));
        m_parameters.put(PHYS_PARAM, new invokeParameter(PHYS_PARAM, invokeParameter.BOOLEAN, Boolean.FALSE));
        m_parameters.put(USER_PARAM, new invokeParameter(USER_PARAM, invokeParameter.STRING, null));
        m_parameters.put(PHY_MAXNAMELEN_PARAM, new invokeParameter(PHY_MAXNAMELEN_PARAM, invokeParameter.STRING, null));
        m_parameters.put(LOG_MAXNAMELEN_PARAM, new invokeParameter(LOG_MAXNAMELEN_PARAM, invokeParameter.STRING, null));
        m_parameters.put(LOGFILE_PARAM, new invokeParameter(LOGFILE_PARAM, invokeParameter.STRING, null));
        m_parameters.put(LOGLEV_PARAM, new invokeParameter(LOGLEV_PARAM, invokeParameter.CWMLOGLEVEL, CWMLogLevel.ERRORS));
        m_parameters.put(CWMVEKXMI_PARAM, new invokeParameter(CWMVEKXMI_PARAM, invokeParameter.STRING, null));
        m_parameters.put(INVIMP_PARAM, new invokeParameter(INVIMP_PARAM, invokeParameter.BOOLEAN, Boolean.FALSE));
        m_parameters.put(DEFMODTYP_PARAM, new invokeParameter(DEFMODTYP_PARAM, invokeParameter.STRING, "SOURCE"));
        // Choice list for m_defModuleType
        ((invokeParameter) m_parameters.get(DEFMODTYP_PARAM)).addValidValue("SOURCE");
        ((invokeParameter) m_parameters.get(DEFMODTYP_PARAM)).addValidValue("TARGET");
        m_parameters.put(BASE_LANGUAGE, new invokeParameter(BASE_LANGUAGE, invokeParameter.STRING, null));
        m_parameters.put(BASE_LANGUAGE_ID, new invokeParameter(BASE_LANGUAGE_ID, invokeParameter.STRING, null));
    }

    /**
     * False for a null name; otherwise the result of File.canRead.
     */
    static boolean canReadFile(String file)
    {
        if (file == null) return false;
        File f = new File(file);
        return f.canRead();
    }

    /**
     * Opens the file for writing and closes it again, which creates it or truncates it to empty,
     * then reports File.canWrite; an exception while opening is ignored.
     */
    static boolean canWriteFile(String file)
    {
        if (file == null) return false;
        File f = new File(file);
        FileWriter fw = null;
        try {
           fw = new FileWriter(file);
           fw.close();
        } catch(Exception e) {
           fw=null;
        }
        return f.canWrite();
    }

    /**
     * Prints the rejected argument before the general usage text on standard error.
     */
    static void usage(String arg)
    {
        System.err.println("Invalid argument " + arg);
        usage();
    }

    static void usage()
    {
        System.err.println("Usage: java oracle.cwm.OM.toowb.toOWB [ <flags> ] <infile> <outfile> [ <user> <passwd> <connect> ]");
        System.err.println("where");
        System.err.println("\t<infile>\tThe OCWM XMI input file");
        System.err.println("\t<outfile>\tThe MDL output file");
        System.err.println("\t<Physical maxnumlength>\tThe Max Length of Physical Names");
        System.err.println("\t<Logical maxnumlength>\tThe Max Length of Logical Names");
        System.err.println("\t<user>\tThe OWB user to connect as");
        System.err.println("\t<passwd>\tThe password for the OWB user");
        System.err.println("\t<connect>\tThe connect string of the OWB repository");
        System.err.println("\t<flags>\tAny combination of the following arguments");
        System.err.println("\t\t-time, -t\tPrint out timing stats");
        System.err.println("\t\t-debug, -d\tTurn on debug mode");
        System.err.println("\t\t-p, -p\tTurn on Physical mapping mode");
    }

/**
 *
 * static method for generating the log timings
 *
 * @param   seconds
 *          The number of seconds to decompose into log
 *
 */
static String timeString(long seconds)
{
    // Splits seconds into minutes and remaining seconds only above 59; 125 gives "2 min(s) 5
    // sec(s)" and 59 gives "59 sec(s)".
    String s = "";
    long i = seconds;
    if (i > 59)
    {
      s = (i / 60) + " min(s) ";
      i %= 60;
    }
    s += i + " sec(s)";
    return s;
}

    /**
     * Reads the command line into parameters and then runs the bridge; any exception or error from
     * runBridge is only printed.
     */
    public static void main(String[] args)
    {
         toOWB toOWBMain = new toOWB();
         for (int i=0; i<args.length; i++)
         {
             // Recognised flags may appear anywhere; an unknown argument starting with "-" stops
             // the program before any positional value is taken.
             if (args[i].equals("-t") || args[i].equals("-time") )
                 toOWBMain.setBridgeParam(TIME_PARAM, Boolean.TRUE);

            else if (args[i].equals("-u"))
                 toOWBMain.setBridgeParam(USEUOID_PARAM, Boolean.TRUE);

            else if (args[i].equals("-p"))
                 toOWBMain.setBridgeParam(PHYS_PARAM, Boolean.TRUE);

            else if (args[i].equals("-mt:source"))
                 toOWBMain.setBridgeParam(DEFMODTYP_PARAM, "SOURCE");

            else if (args[i].equals("-mt:target"))
                 toOWBMain.setBridgeParam(DEFMODTYP_PARAM, "TARGET");                 

             else if (args[i].equals("-u:off"))
                 toOWBMain.setBridgeParam(USEUOID_PARAM, Boolean.FALSE);

            else if (args[i].equals("-d") || args[i].equals("-debug") )
                 toOWBMain.setBridgeParam(DEBUG_PARAM, Boolean.TRUE);

            else if (args[i].equals("-dump") || args[i].equals("-dmp") )
                 toOWBMain.setBridgeParam(DUMP_PARAM, Boolean.TRUE);

             else if (args[i].startsWith("-"))
             {
                 System.out.println("Unexpected flag");
                 usage(args[i]);
                 return;
             }

             // Arguments that are not flags fill the positional parameters in this order:
             // input file, output file, physical max length, logical max length, user,
             // password, connect string. A user can therefore only be given after both
             // lengths.
             else if ( toOWBMain.getParameterValue(INFILE_PARAM) == null )
                 toOWBMain.setBridgeParam(INFILE_PARAM, args[i]);

             else if ( toOWBMain.getParameterValue(OUTFILE_PARAM) == null )
                 toOWBMain.setBridgeParam(OUTFILE_PARAM, args[i]);

             else if ( toOWBMain.getParameterValue(PHY_MAXNAMELEN_PARAM) == null )
                 toOWBMain.setBridgeParam(PHY_MAXNAMELEN_PARAM, args[i]);

             else if ( toOWBMain.getParameterValue(LOG_MAXNAMELEN_PARAM) == null )
                 toOWBMain.setBridgeParam(LOG_MAXNAMELEN_PARAM, args[i]);

              else if ( toOWBMain.getParameterValue(USER_PARAM) == null )
                 toOWBMain.setBridgeParam(USER_PARAM, args[i]);

             else if ( toOWBMain.getParameterValue(PASSWORD_PARAM) == null )
                 toOWBMain.setBridgeParam(PASSWORD_PARAM, args[i]);

             else if ( toOWBMain.getParameterValue(CONNECT_PARAM) == null )
                 toOWBMain.setBridgeParam(CONNECT_PARAM, args[i]);

             else {
                 // More than seven positional values prints usage and exits.
                 usage();
                 return;
             }
         }

         // The output file is the only positional value required here; a missing input file is
         // caught later by canReadFile in runBridge.
         if ( toOWBMain.getParameterValue(OUTFILE_PARAM) == null ) {
              usage();
              return;
         }

         // A user without both a password and a connect string is rejected, because loadIntoWB
         // builds the USERID entry from all three.
         if ( (toOWBMain.getParameterValue(USER_PARAM) != null) &&
              ((toOWBMain.getParameterValue(PASSWORD_PARAM) == null) ||
    	       (toOWBMain.getParameterValue(CONNECT_PARAM) == null)
	   ) ) {
             usage();
             return;
         }

         try {
             toOWBMain.runBridge();
         }
         catch(Exception e) {
          e.printStackTrace();
         }
         catch(Throwable t) {
          t.printStackTrace();
         }
    }

    /*
     * Sets the specified parameter with the specified value.
     *
     * @param   name
     * @param   value
     */
    public void setParameter(String name, Object value)
    {
        // Converts value into whichever typed forms it supports, then the name decides which of
        // those forms is used. A value of an unsupported type, a null name or a null value changes
        // nothing.
        Boolean b = null;
        Integer i = null;
        String s = null;
        OutputStream os = null;
        CWMLogLevel ll = null;

        if (name == null) return;
        if (value == null) return;

        if (value instanceof Boolean)
            b = (Boolean)value;
        else if (value instanceof Integer)
            i = (Integer)value;
        else if (value instanceof String) {
            s = (String)value;
            // Boolean.valueOf never returns null, so any string can set a boolean parameter:
            // "true" in any case gives true and every other string gives false.
            b = Boolean.valueOf(s);
            try {
              // A non-numeric string leaves i null, so MAXERRS_PARAM ignores it, while the same
              // string still serves string parameters.
              i = Integer.valueOf(s);
            }
            catch(NumberFormatException nfe) {
              i = null;
          }
        }
        else if (value instanceof OutputStream)
            os = (OutputStream)value;
        else if (value instanceof CWMLogLevel) {
            // A log level also exposes its numeric value as i.
            ll = (CWMLogLevel)value;
            i = new Integer(ll.value());
          }
        else
           return;

        if (name.equals(TIME_PARAM)) {
            if (b != null)           // Boolean value
                m_timeBridge = b.booleanValue();
        } else if (name.equals(USEUOID_PARAM)) {
            if (b != null)           // Boolean value
                m_useUOID = b;
        } else if (name.equals(PHYS_PARAM)) {
            if (b != null)           // Boolean value
                m_phys = b;
        } else if (name.equals(DEBUG_PARAM)) {
            // Debug is forwarded to m_db as well; turning it on raises m_logLevel to TRACE, and
            // turning it off leaves the level unchanged.
            if (b != null) {         // Boolean value
                m_db.setDebug(b.booleanValue());
                m_debug = b.booleanValue();
                if (m_debug)
                    m_logLevel = CWMLogLevel.TRACE;
            }
        } else if (name.equals(DUMP_PARAM)) {
            if (b != null)           // Boolean value
                m_dump = b.booleanValue();
        }  else if (name.equals(INVIMP_PARAM)) {
            if (b != null)           // Boolean value
                m_invokeImport = b.booleanValue();

        } else if (name.equals(INFILE_PARAM)) {
            if (s != null)           // String value
                m_inFile = s;
        } else if (name.equals(PHYSNAME_PARAM)) {
            if (s != null)           // String value
                m_ikwPhyNames = s;
        } else if (name.equals(MAXERRS_PARAM)) {
            if (i != null)           // Integer value
                m_ikwMaxErrors = i.intValue();
        } else if (name.equals(IMPMODE_PARAM)) {
            if (s != null)           // String value
                m_ikwMode = s;
        } else if (name.equals(OUTFILE_PARAM)) {
            if (s != null)           // String value
                m_outFile = s;
        } else if (name.equals(USER_PARAM)) {
            if (s != null)           // String value
                m_user = s;
        } else if (name.equals(PHY_MAXNAMELEN_PARAM)) {
            if (s != null)           // String value
                m_phyMaxNameLen = s;
        } else if (name.equals(LOG_MAXNAMELEN_PARAM)) {
            if (s != null)           // String value
                m_logMaxNameLen = s;
        } else if (name.equals(PASSWORD_PARAM)) {
            if (s != null)           // String value
                m_password = s;
        } else if (name.equals(CONNECT_PARAM)) {
            if (s != null)           // String value
                m_connect = s;
            
        } else if (name.equals(BASE_LANGUAGE)) {
                if (s != null)           // String value
                    m_baseLanguage = s;
            
        } else if (name.equals(BASE_LANGUAGE_ID)) {
                    if (s != null)           // String value
                        m_baseLanguageid = s;
            
        } else if (name.equals(LOGFILE_PARAM)) {
            // Only an OutputStream value is accepted; a file name string is ignored here.
            if (os != null) {
                m_logStream = os;
                m_db.setLogStream(os);
            }
        } else if (name.equals(LOGLEV_PARAM)) {
            if (ll != null) {
                // Debug keeps the TRACE level whichever of the two is applied first.
                m_logLevel = m_debug ? CWMLogLevel.TRACE : ll;
                m_db.setLogLevel(ll.value());
                // A TRACE level also turns debug on. The recursion stops after one step because
                // the debug branch never sets the log level through setParameter.
                if (ll == CWMLogLevel.TRACE)
                    setParameter(DEBUG_PARAM, Boolean.TRUE);
            }
        } else if (name.equals(DEFMODTYP_PARAM)) {
            if (s != null)           // String value
                m_defModuleType = s;
        } else {
            // Unknown names are logged through message CWM-12514, not rejected.
            m_db.informln(m_db.getMsg("CWM-12514", name));
        }
    }

    /**
     * Delegates to m_db, which runBridge updates at each stage.
     */
    public String[] getCurrentOperation()
    {
       return m_db.getCurrentOperation();
    }

    public int getProgress()
    {
       return m_db.getProgress();
    }

    /**
     * Any Throwable is caught and turned into FAILED status. The finally block always restores the
     * System streams, sets progress to 100 and logs the final status, including after the early
     * returns below.
     */
    public void runBridge() throws BridgeException
    {
        try {
           /*
           **  Configure the CWM metamodel 
           */ 

           String cwmVEKXMI = (String)((invokeParameter)m_parameters.get(CWMVEKXMI_PARAM)).getValue();

           // The metamodel file comes from the parameter first. Failing that, an existing system
           // property is kept, or a path is built from CWM_HOME as <CWM_HOME>/admin/orcl_cwm.xml.
           if (cwmVEKXMI == null) {
              if (System.getProperty(CWMVEKXMI_PROP) == null) {
                 String CWMDir = System.getProperty("CWM_HOME");
                 if (CWMDir != null) {
                     System.setProperty(CWMVEKXMI_PROP,
                                        CWMDir+System.getProperty("file.separator")+
                                        "admin"+System.getProperty("file.separator")+
                                        "orcl_cwm.xml" );
                 }
              }
           }
           else {
              System.setProperty(CWMVEKXMI_PROP, cwmVEKXMI);
           }
           // Status and progress are set before the resource bundle is loaded here, so getMsg runs
           // before initialiseResource.
           m_db.setStatus(BridgeStatus.RUNNING);        
           m_db.setProgress(PARSING_PGS);
           m_db.setCurrentOperation(m_db.getMsg(PARSING_STR));

           /*
           **  Initialize the resource bundle.
           */
           m_db.initialiseResource(TOOWB_RESOURCE);

           /*
           ** Set InvokeParameters.
           */
           Enumeration params = m_parameters.elements();
           // Copies every parameter into its field. Hashtable enumeration order is not defined, so
           // the order in which entries such as debug and log level are applied is not fixed.
           while (params.hasMoreElements()) {
               invokeParameter ip = (invokeParameter) params.nextElement();
               Object val = ip.getValue();
               String name = ip.getName();
               // The log line follows the value's type: strings, numbers and booleans are printed,
               // a log level as its number, other objects by class name, and null as "null".
               setParameter(name, val);
               if (val instanceof String ||
                   val instanceof Integer || val instanceof Boolean)
                   // keep the password out of the log
                   m_db.informln(m_db.getMsg("CWM-12501", name,
                                             PASSWORD_PARAM.equals(name) ? "********" : val));
               else if (val instanceof CWMLogLevel)
                   m_db.informln(m_db.getMsg("CWM-12501", name, new Integer(((CWMLogLevel)val).value())));
               else if (val != null) {
                   m_db.informln(m_db.getMsg("CWM-12501", name, val.getClass().getName()));
                }
                else
                   m_db.informln(m_db.getMsg("CWM-12501", name, "null"));
             }

           /*
           ** Point standard output and standard err at m_logStream
           */
           m_outStream = System.out;
           // From here on, System.out and System.err point at m_logStream until the finally block
           // restores them.
           m_errStream = System.err;
           // A PrintStream is used as it is for both streams; any other OutputStream is wrapped
           // once and System.err shares that wrapper.
           if (m_logStream instanceof PrintStream)
           {
              System.setOut((PrintStream)m_logStream);
              System.setErr((PrintStream)m_logStream);
           }
           else //redirect stdout and stderr to stdlog
           {
              System.setOut(new PrintStream(m_logStream));
              System.setErr(System.out);
           }

           // Both model helpers are created here, and m_source is the package that loadModel fills
           // and that mapModel and dumpModel then use.
           m_mdlTMPS = new mdlTMPS();
           m_cwmTMPS = new cwmoTMPS();
           m_source = m_cwmTMPS.getModel();

           // The file checks run after redirection, so their error messages go to the log stream.
           if (!canReadFile(m_inFile)) {
              m_db.errorln(m_db.getMsg("CWM-12500", m_inFile));
              m_db.setStatus(BridgeStatus.FAILED);
              return;
           }

           // This check creates or truncates the output file before parsing starts.
           if (!canWriteFile(m_outFile)) {
              m_db.errorln(m_db.getMsg("CWM-12502", m_outFile));
              m_db.setStatus(BridgeStatus.FAILED);
              return;
           }
           /*
           ** Parse the XMI File
           */
           try {
              if (m_timeBridge) {
                 m_date = new Date();
                 m_db.errorln(m_db.getMsg("CWM-12503", m_date.toString()));
                 // Adding 500 before dividing rounds milliseconds to the nearest second: 1499 ms
                 // gives 1 and 1500 ms gives 2.
                 m_startTime=(m_date.getTime()+500)/1000;
              }

              Object [] loadArgs = new Object[] {m_inFile};
              // loadModel reports success as a boolean; false skips mapping and output and marks
              // the run FAILED, while an exception ends the run as FAILED.
              m_parseOK = m_cwmTMPS.loadModel(loadArgs);
          }
          catch( Exception e ) {
              // The stack trace goes to m_db's log stream, not to the redirected System.err.
              m_db.error(m_db.getMsg("CWM-12504", m_inFile, e.getLocalizedMessage()));
              e.printStackTrace(m_db.getLogStream());
              m_db.setStatus(BridgeStatus.FAILED);
              return;
          }

          if (m_timeBridge) {
             m_date = new Date();
             m_db.errorln(m_db.getMsg("CWM-12505", m_date.toString()));
             m_endParse=(m_date.getTime()+500)/1000;
           }

           /*
           ** Map the model back onto itself
           */
           if (m_timeBridge) {
              m_date = new Date();
              m_db.errorln(m_db.getMsg("CWM-12506", m_date.toString()));
              m_startMapping=(m_date.getTime()+500)/1000;
           }

           // Progress only reaches 50, and SUCCEEDED is only set, when parsing succeeded.
           if (m_parseOK)
           {
               try {
                  m_db.setProgress(STARTED_PGS);
                  m_db.setCurrentOperation(m_db.getMsg(STARTED_STR));
                  // The model is mapped onto itself, so the same package is both source and target
                  // before it is handed to mdlTMPS.
                  m_db.mapModel(m_source, m_source);
                  m_mdlTMPS.setModel(m_source);

                  // dumpModel receives its settings by position in this array, so adding or
                  // reordering entries changes what each position means.
                  Object [] dumpParam = new Object[] {m_outFile,
                                                      m_useUOID,
                                                      m_logLevel,
                                                      m_logStream,
                                                      m_defModuleType,
                                                      m_ikwCharSet,
                                                      m_phys,
                                                      m_phyMaxNameLen,
                                                      m_logMaxNameLen,
                                                      m_baseLanguage,
                                                      m_baseLanguageid
                                                      };
                  
                  m_mdlTMPS.dumpModel(dumpParam);

                  //  Process the output file
                    if (m_invokeImport)
                    {
                        // When import is requested, loadIntoWB sets the final status itself;
                        // otherwise writing the file counts as success.
                        m_db.setProgress(PRIME_PGS);
                        loadIntoWB();
                    }
                    else
                    {
                      m_db.setStatus(BridgeStatus.SUCCEEDED);
                    }

               }
               catch(Exception e) {
                  m_db.errorln(m_db.getMsg("CWM-12508", e.getLocalizedMessage()));
                  e.printStackTrace();
                  m_db.setStatus(BridgeStatus.FAILED);
                  return;
               }
           }
           else
              m_db.setStatus(BridgeStatus.FAILED);

           // The name dump still runs when parsing failed, because it is outside the m_parseOK
           // block.
           if (m_dump)
             m_db.dumpNames();

           if (m_timeBridge) {
             m_date = new Date();
             m_db.errorln(m_db.getMsg("CWM-12509", m_date.toString()));
             m_endMapping=(m_date.getTime()+500)/1000;
             // Total time is measured from the start of parsing to the end of mapping; parse time
             // and mapping time follow as separate lines.
             m_db.errorln(m_db.getMsg("CWM-12510", timeString(m_endMapping-m_startTime)));
             m_db.errorln(m_db.getMsg("CWM-12511", timeString(m_endParse-m_startTime)));
             m_db.errorln(m_db.getMsg("CWM-12512", timeString(m_endMapping-m_startMapping)));
           }
        }
        catch (Throwable t) {
           // Catches anything outside the inner handlers, including Errors, and marks the run
           // FAILED.
           m_db.errorln(m_db.getMsg("CWM-12508", t.getLocalizedMessage()));
           t.printStackTrace();
           m_db.setStatus(BridgeStatus.FAILED);
        }
        finally {
           // Restores the streams saved before redirection; if an exception struck before they
           // were saved, these are still the field defaults, System.out and System.err.
           System.setOut(m_outStream);
           System.setErr(m_errStream);
           m_db.setProgress(FINISHED_PGS);
           m_db.setCurrentOperation(m_db.getMsg(FINISHED_STR));
           // Logs the numeric value of the final status, so callers see it even after an early
           // return.
           m_db.errorln(m_db.getMsg("CWM-12513", new Integer(getStatus().value())));
        }

    }

    /**
     * Stores the raw value on the matching invokeParameter without type checks; unknown names are
     * silently ignored. The value only reaches the fields when runBridge calls setParameter.
     */
    public void setBridgeParam(String name, Object value)
    {
        invokeParameter ip = (invokeParameter) m_parameters.get(name);
        if (ip == null) return;
        ip.setValue(value);
    }
    
    /**
     * Pairs names and values by index and stops at the shorter array.
     */
    public void setBridgeParams(String [] names, Object [] values)
    {
      for (int i=0; i< names.length && i < values.length; i++)
        setBridgeParam(names[i], values[i]);
    }

    /**
     * Sets the logging stream to be used by this bridge.
     * The bridge will use the OutputStream to output log
     * informational messages.
     *
     * @param os The OutputStream to use for all log output.
     */
    public void setLogStream(OutputStream os)
    {
        // Routed through the parameter table, so the stream takes effect only when runBridge
        // reapplies parameters.
        setBridgeParam(LOGFILE_PARAM, os);
    }

    /**
     * Sets the logging level to use.
     *
     * @param level The log level to use for logging bridge
     * @see oracle.cwm.CWMLogLevel
     */
    public void setLogLevel(CWMLogLevel level)
    {
        setBridgeParam(LOGLEV_PARAM, level);
    }

   /**
    * Status is owned by m_db and can also be changed by stop and loadIntoWB.
    */
   public BridgeStatus getStatus()
   {
      return m_db.getStatus();
   }

   /**
    * Records a failure and logs message CWM-12525; no running work is interrupted here.
    */
   public void stop()
   {
      m_db.errorln(m_db.getMsg("CWM-12525"));
      m_db.setStatus(BridgeStatus.FAILED);
   }

   /**
    * "BridgeName" is answered with a fixed identifier. Every other name returns the parameter's
    * default value, not its current one, as a string when it is a String, Integer or Boolean, and
    * null otherwise.
    */
   public String getStringParameterValue(String name)
   {
     if (name == null)
       return null;

     // Fixed bridge identifier
     if (name.equals("BridgeName") )
       return "TW-BRD-OI-00001";

      invokeParameter ip = (invokeParameter) m_parameters.get(name);
      if (ip == null) 
        return null;
      Object o = ip.getDefaultValue();

      if (o instanceof String ||
          o instanceof Integer || o instanceof Boolean)
           return (o.toString());

       return null;
   }

   /**
    * Returns the current value as a string for String, Integer or Boolean values, and null
    * otherwise; main relies on this null to find the next empty positional slot.
    */
   public Object getParameterValue(String name)
   {
        invokeParameter ip = (invokeParameter) m_parameters.get(name);
        if (ip == null) 
           return null;

        Object o = ip.getValue();

        if (o instanceof String ||
            o instanceof Integer || o instanceof Boolean)
                   return(o.toString());

       return null;

   }

   /**
    * Returns the valid-value list registered in the constructor, which only the import-mode and
    * default-module-type parameters populate.
    */
   public Vector getChoiceParameterValue(String name)
   {
     invokeParameter ip = (invokeParameter) m_parameters.get(name);

     if (ip == null) 
        return null;

     return ip.getValidValues();
   }



/**
 * Loads the import class by name, builds "KEY=value" arguments from the fields, runs the import,
 * closes its files and deletes the MDL file. Every failure sets FAILED status and returns, and
 * success sets SUCCEEDED.
 */
synchronized void loadIntoWB()
{
    String          WBImportClassName =
                        "oracle.wh.service.impl.metadataloader.WBImport";
    Class           WBImportClass = null;
    Class []        conParamTypes = new Class[2];
    String []       impParams = null;
    Object          WBImport = null;
    Object []       conParams = new Object[2];
    Object []       nullParams = new Object[0];
    Constructor     WBImportConstructor = null;
    Method          WBImportProcess =  null;
    Method          WBImportCloseFiles = null;
    Method          WBImportCloseImportFile = null;

    try  {
        // Any failure to find the class, the (String[], boolean) constructor or the three
        // no-argument methods stops the import before anything runs.
        WBImportClass = java.lang.Class.forName(WBImportClassName);
        conParamTypes[0] = String[].class;
        conParamTypes[1] = boolean.class;
        WBImportConstructor = 
            WBImportClass.getConstructor(conParamTypes);
        WBImportProcess = WBImportClass.getMethod("process", null);
        WBImportCloseFiles = WBImportClass.getMethod("closeFiles", null);
        WBImportCloseImportFile =
                WBImportClass.getMethod("closeImportFile", null);
    } catch (Exception e) {
        m_db.errorln(m_db.getMsg("CWM-12528", e.getLocalizedMessage()));
        e.printStackTrace();
        m_db.setStatus(BridgeStatus.FAILED);
        return;
    }

    /*
     * Invoke the import
     * */
    try {
        // Optional user and trace entries extend the argument array. In UOID mode with both
        // present, the length is 8, with USERID at index 6 and TRACE at index 7.
        int userCount = (m_user == null ? 0:1);
        int debugCount = (m_debug ? 1:0);

        if (m_useUOID)  { // UOID mode
            impParams = new String[6+userCount+debugCount];
            impParams[0] = IKW_FILE+"="+m_outFile;
            impParams[1] = IKW_MODE+"="+m_ikwMode;
            impParams[2] = IKW_PHYSICALNAMES+"="+m_ikwPhyNames;
            impParams[3] = IKW_ADVANCEDFEATURES+"="+m_ikwAdvFeat;
            impParams[4] = IKW_MAXERRORS+"="+m_ikwMaxErrors;
            impParams[5] = IKW_CHARACTERSET+"="+m_ikwCharSet;

            if (userCount == 1) {
                // The index 5+userCount is always 6 here, the slot right after the six fixed
                // entries.
                impParams[5+userCount] = IKW_USERID+"="+m_user+
                                               "/"+m_password+"@"+m_connect;
            }
            if (debugCount == 1) {
                // With no user the trace entry moves down to index 6, so the array has no gaps.
                impParams[5+userCount+debugCount] = IKW_TRACE+"="+"S";
            }
        } else {
            // Without UOID, the advanced-features and max-errors entries are left out, leaving
            // four fixed entries.
            impParams = new String[4+userCount+debugCount];
            impParams[0] = IKW_FILE+"="+m_outFile;
            impParams[1] = IKW_MODE+"="+m_ikwMode;
            impParams[2] = IKW_PHYSICALNAMES+"="+m_ikwPhyNames;
            impParams[3] = IKW_CHARACTERSET+"="+m_ikwCharSet;

            if (userCount == 1) {
                impParams[3+userCount] = IKW_USERID+"="+m_user+
                                               "/"+m_password+"@"+m_connect;
            }
            if (debugCount == 1) {
                impParams[3+userCount+debugCount] = IKW_TRACE+"="+"S";
            }
        }

        // The constructor receives the argument array and true; newInstance needs both in an
        // Object array, and Boolean.TRUE is unwrapped to the boolean parameter.
        conParams[0] = impParams;
        conParams[1] = Boolean.TRUE;
        WBImport = 
            WBImportConstructor.newInstance(conParams);
        // process runs first, then closeImportFile, then closeFiles even when process fails, all
        // with no arguments.
        try {
            WBImportProcess.invoke(WBImport, nullParams);
        } finally {
            WBImportCloseImportFile.invoke(WBImport, nullParams);
            WBImportCloseFiles.invoke(WBImport, nullParams);
        }
        // The MDL file is deleted only after a successful import; on failure it stays on disk.
        File f = new File(m_outFile);
        f.delete();
        m_db.setStatus(BridgeStatus.SUCCEEDED);
    } catch (InvocationTargetException ite) {
        // Exceptions thrown inside the reflected constructor or methods arrive wrapped, so the
        // target exception is unwrapped for the message and the trace.
        m_db.errorln(m_db.getMsg("CWM-12526", ite.getTargetException().getLocalizedMessage()));
        ite.getTargetException().printStackTrace();
        m_db.setStatus(BridgeStatus.FAILED);
        return;
    } catch (Exception cmpe) {
        // Covers reflection failures such as access or instantiation errors that are not wrapped
        // exceptions.
        m_db.errorln(m_db.getMsg("CWM-12527", cmpe.getLocalizedMessage()));
        cmpe.printStackTrace();
        m_db.setStatus(BridgeStatus.FAILED);
        return;
    }
    return;

}


}
