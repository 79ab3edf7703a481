/*
 * Supplies the English text for every message key that fromOMG and the bridge look up through
 * getString. The keys fall into groups: CWM-numbered messages that begin with their own code,
 * labels for the timing report whose tabs line up the printed times, the USAGE, WHERE and ARGS
 * lines printed by usage, the MIN and SEC units used by timeString, and LINK and ASSOC phrase
 * fragments. Most values end in a space because callers append a file name, parameter name or
 * duration directly after them.
 */
package oracle.cwm.OM.fromOMG;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle, lookups go by exact key, and a key absent from the table makes
 * getString throw MissingResourceException unless a parent bundle supplies it.
 */
public class fromOMGMessages extends ListResourceBundle {
  
  /**
   * Returns the shared static table itself rather than a copy; ListResourceBundle reads it once to
   * build its lookup map.
   */
  public Object[][] getContents() {
      return contents; }

  /**
   * Each row is a key followed by its text, and row order does not affect lookup. Callers append
   * to the values, for example runBridge adds the input path after CWM-12300 and the output path
   * after CWM-12301, so removing the trailing space would join the code text to the name.
   */
  static final Object[][] contents = {
    { "ASSOCSCH", "does not have an associated Schema " },
    { "LINKTAB", "could not link to Table " },
    { "CWM-12360", "CWM-12360 Created Default Schema -  " },
    { "ASSOCDIM", "does not have an associated Dimension " },
    { "CWM-12359", "CWM-12359 SQLDistinctType" },
    { "CWM-12358", "CWM-12358 SQLSimpleType " },
    { "FINISHMAPPING", "Finished mapping\t " },
    { "CWM-12357", "CWM-12357 Index " },
    { "CWM-12356", "CWM-12356 Index " },
    { "CWM-12355", "CWM-12355 View " },
    { "SEC", "sec(s) " },
    { "CWM-12354", "CWM-12354 UniqueKey " },
    { "CWM-12353", "CWM-12353 UniqueKey " },
    { "CWM-12352", "CWM-12352 UniqueKey " },
    { "FINISHLOAD", "Finished load\t\t " },
    { "CWM-12351", "CWM-12351 SQLSimpleType " },
    { "LINKLEV", "could not link to Level " },
    { "CWM-12350", "CWM-12350 SQLIndexedFeature " },
    { "LINKISP", "could not link to InformationSystemProduct " },
    { "LINKTYP", "could not link to Type " },
    { "CWM-12349", "CWM-12349 SQLIndexedFeature " },
    { "CWM-12348", "CWM-12348 SQLIndexedFeature " },
    { "CWM-12347", "CWM-12347 SQLDistinctType " },
    { "CWM-12346", "CWM-12346 LevelBasedHierarchy " },
    { "LINKCOL", "could not link to Column " },
    { "CWM-12345", "CWM-12345 Level " },
    { "CWM-12344", "CWM-12344 Level " },
    { "CWM-12343", "CWM-12343 Dimension " },
    { "CWM-12342", "CWM-12342 Cube " },
    { "CWM-12341", "CWM-12341 ClassifierMap " },
    { "CWM-12340", "CWM-12340 Attribute " },
    { "ARGS10", "	<TYPEMAP>	Type Mapping" },
    { "ARGS9", "	<SCHEMAN>	Default schema name" },
    { "STARTMAPPING", "Starting mapping\t " },
    { "ARGS8", "	<SCHEMAB>	Build default schema" },
    { "ARGS7", "	<PROJECT>	The Project name" },
    { "ARGS6", "	<outfile>	The OCWM XMI file" },
    { "ARGS5", "	<infile>	The CWMI XMI file" },
    { "ARGS4", "		-debug, -d	Turn on debug mode" },
    { "ARGS3", "		-time, -t	Print out timing stats" },
    { "LINKSCH", "could not link to Schema " },
    { "ARGS2", "		-11, -t	Output XMI 1.1 (default XML 1.0" },
    { "ARGS1", "	<flags>	Any combination of the following arguments" },
    { "LINKCUB", "could not link to Cube " },
    { "CWM-12339", "CWM-12339 Attribute " },
    { "CWM-12338", "CWM-12338 Attribute " },
    { "CWM-12337", "CWM-12337 Attribute " },
    { "CWM-12336", "CWM-12336 Attribute " },
    { "CWM-12335", "CWM-12335 Attribute " },
    { "WHERE", "where" },
    { "INVARG", "Invalid argument" },
    { "CWM-12334", "CWM-12334 AbstractDatatype " },
    { "CWM-12333", "CWM-12333 View " },
    { "DATATYPENF", "datatype not found - defaulted to " },
    { "CWM-12332", "CWM-12332 ForeignKey " },
    { "CWM-12331", "CWM-12331 ForeignKey " },
    { "LINKDIM", "could not link to Dimension " },
    { "CWM-12330", "CWM-12330 ForeignKey " },
    { "USAGE", "Usage: java oracle.cwm.OM.cwmi.main [ <flags> ] <infile> <outfile> [ <PROJECT> ]" },
    { "ASSOCSS", "does not have an associated SoftwareSystem " },
    { "ASSOCTAB", "does not have an associated Table " },
    { "CWM-12329", "CWM-12329 ForeignKey " },
    { "CWM-12328", "CWM-12328 PrimaryKey " },
    { "CWM-12327", "CWM-12327 PrimaryKey " },
    { "CWM-12326", "CWM-12326 PrimaryKey " },
    { "CWM-12325", "CWM-12325 UniqueConstraint " },
    { "BRIDGETOOK", "Whole bridge took\t " },
    { "CWM-12324", "CWM-12324 UniqueConstraint " },
    { "CWM-12323", "CWM-12323 UniqueConstraint " },
    { "CWM-12322", "CWM-12322 SQLIndexColumn " },
    { "CWM-12321", "CWM-12321 SQLIndexColumn " },
    { "CWM-12320", "CWM-12320 SQLIndexColumn " },
    { "OBJNOTMAPPED", "- the object has not been mapped" },
    { "BRIDGESTATUS", "Bridge status = " },
    { "ASSOCIND", "does not have an associated Index " },
    { "MODELMAPPING", "Failed to map model - " },
    { "CWM-12319", "CWM-12319 Column " },
    { "CWM-12318", "CWM-12318 Column " },
    { "LOADTOOK", "Load took\t\t " },
    { "CWM-12317", "CWM-12317 SQLIndex " },
    { "CWM-12316", "CWM-12316 SQLIndex " },
    { "CWM-12315", "CWM-12315 BaseTable " },
    { "CWM-12314", "CWM-12314 DataProvider " },
    { "CWM-12313", "CWM-12313 DataProvider " },
    { "CWM-12312", "CWM-12312 DataManager " },
    { "CWM-12311", "CWM-12311 DataManager " },
    { "CWM-12310", "CWM-12310 DeployedComponent " },
    { "NOTMAPPED", "has not been mapped" },
    { "CWMIMAPPINGTOOK", "CWMI mapping took\t " },
    { "LINKKEY", "could not link to Key " },
    { "CWM-12309", "CWM-12309 DeployedComponent " },
    { "MIN", "min(s) " },
    { "STARTPARSE", "Starting parse\t\t " },
    { "CWM-12308", "CWM-12308 DeployedSoftwareSystem " },
    { "CWM-12307", "CWM-12307 DeployedSoftwareSystem " },
    { "CWM-12306", "CWM-12306 Component " },
    { "CWM-12305", "CWM-12305 Component " },
    { "CWM-12304", "CWM-12304 Project " },
    { "CWM-12303", "CWM-12303 Invalid parameter - " },
    { "CWM-12302", "CWM-12302 Failed to load - " },
    { "CWM-12301", "CWM-12301 Cannot write to output file - " },
    { "CWM-12300", "CWM-12300 Cannot open input file - " }
  };
}
