/*
 * Converts a source model held in a CwmCompletePackage (relational tables and keys, OLAP cubes and
 * dimensions, software deployment, and transformation maps) into the orclcwm target model by
 * creating matching target objects and linking them. preModelMapping runs first: it caches the
 * target class proxies, creates the root Project and fills the datatype-name tables. After that,
 * one primeMapObj method per source type builds its target objects and registers them with
 * associate under a category string, so later methods can find them again with lookup. Most
 * methods depend on entries written by others, such as schemas before tables, tables and columns
 * before keys and indexes, and dimensions before levels and hierarchies, so processing order
 * matters. When something a method needs is missing, it logs with errorln or informln and skips
 * that object rather than throwing. Classifier maps take two passes chosen by a static counter,
 * and m_strName is scratch state that almost every method overwrites.
 */
package oracle.cwm.OM.fromOMG;

import businessinformation.Description;
import businessinformation.ModelElementDescription;

import core.Attribute;
import core.Classifier;
import core.Feature;
import core.ModelElement;
import core.StructuralFeature;

import cwmcomplete.CwmCompletePackage;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.jmi.reflect.MofError;
import javax.jmi.reflect.RefObject;

import keysindexes.Index;
import keysindexes.IndexedFeature;
import keysindexes.KeyRelationship;
import keysindexes.UniqueKey;

import olap.Cube;
import olap.CubeDimensionAssociation;
import olap.CubeRegion;
import olap.Dimension;
import olap.DimensionDeployment;
import olap.HierarchyLevelAssociation;
import olap.Level;
import olap.LevelBasedHierarchy;
import olap.MemberSelectionGroup;
import olap.StructureMap;

import oracle.cwm.orclcwm.OrclcwmPackage;
import oracle.cwm.orclcwm.configuration.ConfigationConfigableUse;
import oracle.cwm.orclcwm.configuration.ConfigationConfigableUseClass;
import oracle.cwm.orclcwm.configuration.Configuration;
import oracle.cwm.orclcwm.configuration.ConfigurationClass;
import oracle.cwm.orclcwm.data.AbstractEntity;
import oracle.cwm.orclcwm.data.DefinitionModel;
import oracle.cwm.orclcwm.data.DefinitionModelClass;
import oracle.cwm.orclcwm.data.DefinitionModelUse;
import oracle.cwm.orclcwm.data.DefinitionModelUseClass;
import oracle.cwm.orclcwm.data.DeployedSchema;
import oracle.cwm.orclcwm.data.DeployedSchemaClass;
import oracle.cwm.orclcwm.data.ForeignKey;
import oracle.cwm.orclcwm.data.ForeignKeyClass;
import oracle.cwm.orclcwm.data.IndexClass;
import oracle.cwm.orclcwm.data.IndexItemUse;
import oracle.cwm.orclcwm.data.IndexItemUseClass;
import oracle.cwm.orclcwm.data.Item;
import oracle.cwm.orclcwm.data.Key;
import oracle.cwm.orclcwm.data.KeyAttributeUse;
import oracle.cwm.orclcwm.data.KeyAttributeUseClass;
import oracle.cwm.orclcwm.data.KeyClass;
import oracle.cwm.orclcwm.data.Schema;
import oracle.cwm.orclcwm.data.SchemaClass;
import oracle.cwm.orclcwm.data.dimensional.CubeClass;
import oracle.cwm.orclcwm.data.dimensional.CubeDimensionUse;
import oracle.cwm.orclcwm.data.dimensional.CubeDimensionUseClass;
import oracle.cwm.orclcwm.data.dimensional.DimensionAttribute;
import oracle.cwm.orclcwm.data.dimensional.DimensionAttributeClass;
import oracle.cwm.orclcwm.data.dimensional.DimensionClass;
import oracle.cwm.orclcwm.data.dimensional.Hierarchy;
import oracle.cwm.orclcwm.data.dimensional.HierarchyClass;
import oracle.cwm.orclcwm.data.dimensional.HierarchyLevelUse;
import oracle.cwm.orclcwm.data.dimensional.HierarchyLevelUseClass;
import oracle.cwm.orclcwm.data.dimensional.LevelAttribute;
import oracle.cwm.orclcwm.data.dimensional.LevelAttributeClass;
import oracle.cwm.orclcwm.data.dimensional.LevelClass;
import oracle.cwm.orclcwm.data.dimensional.Measure;
import oracle.cwm.orclcwm.data.dimensional.MeasureClass;
import oracle.cwm.orclcwm.data.relational.Column;
import oracle.cwm.orclcwm.data.relational.ColumnClass;
import oracle.cwm.orclcwm.data.relational.TableClass;
import oracle.cwm.orclcwm.data.relational.ViewClass;
import oracle.cwm.orclcwm.domain.AbstractDatatype;
import oracle.cwm.orclcwm.domain.AbstractDatatypeClass;
import oracle.cwm.orclcwm.domain.ScalarDatatype;
import oracle.cwm.orclcwm.domain.ScalarDatatypeClass;
import oracle.cwm.orclcwm.domain.TypeSet;
import oracle.cwm.orclcwm.domain.TypeSetClass;
import oracle.cwm.orclcwm.enterprise.organization.Address;
import oracle.cwm.orclcwm.enterprise.organization.AddressClass;
import oracle.cwm.orclcwm.enterprise.organization.MachineClass;
import oracle.cwm.orclcwm.enterprise.organization.OtherParty;
import oracle.cwm.orclcwm.enterprise.organization.OtherPartyClass;
import oracle.cwm.orclcwm.enterprise.organization.Person;
import oracle.cwm.orclcwm.enterprise.organization.PersonClass;
import oracle.cwm.orclcwm.enterprise.organization.Role;
import oracle.cwm.orclcwm.enterprise.organization.RoleClass;
import oracle.cwm.orclcwm.enterprise.organization.RolePlay;
import oracle.cwm.orclcwm.enterprise.organization.RolePlayClass;
import oracle.cwm.orclcwm.enterprise.organization.SiteClass;
import oracle.cwm.orclcwm.enterprise.softwaredeployment.Application;
import oracle.cwm.orclcwm.enterprise.softwaredeployment.ApplicationClass;
import oracle.cwm.orclcwm.enterprise.softwaredeployment.Context;
import oracle.cwm.orclcwm.enterprise.softwaredeployment.ContextClass;
import oracle.cwm.orclcwm.enterprise.softwaredeployment.InformationSystemProduct;
import oracle.cwm.orclcwm.enterprise.softwaredeployment.InformationSystemProductClass;
import oracle.cwm.orclcwm.enterprise.softwaredeployment.InstalledDBMS;
import oracle.cwm.orclcwm.enterprise.softwaredeployment.InstalledDBMSClass;
import oracle.cwm.orclcwm.enterprise.softwaredeployment.InstalledOperatingSystem;
import oracle.cwm.orclcwm.enterprise.softwaredeployment.InstalledOperatingSystemClass;
import oracle.cwm.orclcwm.enterprise.softwaredeployment.InstalledProduct;
import oracle.cwm.orclcwm.enterprise.softwaredeployment.InstalledProductClass;
import oracle.cwm.orclcwm.expression.EntityUse;
import oracle.cwm.orclcwm.expression.EntityUseClass;
import oracle.cwm.orclcwm.expression.ItemUse;
import oracle.cwm.orclcwm.expression.ItemUseClass;
import oracle.cwm.orclcwm.expression.Operation;
import oracle.cwm.orclcwm.expression.OperationClass;
import oracle.cwm.orclcwm.foundation.Element;
import oracle.cwm.orclcwm.foundation.Note;
import oracle.cwm.orclcwm.foundation.NoteClass;
import oracle.cwm.orclcwm.mapping.DimensionTableMap;
import oracle.cwm.orclcwm.mapping.DimensionTableMapClass;
import oracle.cwm.orclcwm.mapping.EntityMap;
import oracle.cwm.orclcwm.mapping.FactLevelGroup;
import oracle.cwm.orclcwm.mapping.FactLevelGroupClass;
import oracle.cwm.orclcwm.mapping.FactLevelUse;
import oracle.cwm.orclcwm.mapping.FactLevelUseClass;
import oracle.cwm.orclcwm.mapping.FactTableMap;
import oracle.cwm.orclcwm.mapping.FactTableMapClass;
import oracle.cwm.orclcwm.mapping.FactUse;
import oracle.cwm.orclcwm.mapping.FactUseClass;
import oracle.cwm.orclcwm.mapping.HierarchyLevelKeyUse;
import oracle.cwm.orclcwm.mapping.HierarchyLevelKeyUseClass;
import oracle.cwm.orclcwm.mapping.ItemMap;
import oracle.cwm.orclcwm.mapping.ItemMapClass;
import oracle.cwm.orclcwm.modelmanagement.Project;
import oracle.cwm.orclcwm.modelmanagement.ProjectClass;
import oracle.cwm.orclcwm.modelmanagement.ProjectComponent;
import oracle.cwm.util.CWMProperties;
import oracle.cwm.util.resource.BridgeResource;
import oracle.cwm.util.resource.ResourceManager;
import oracle.cwm.vek.mapping.LogicalMappingEngine;

import relational.Catalog;
import relational.PrimaryKey;
import relational.SQLDistinctType;
import relational.SQLIndex;
import relational.SQLIndexColumn;
import relational.SQLSimpleType;
import relational.Table;
import relational.UniqueConstraint;
import relational.View;

import softwaredeployment.Component;
import softwaredeployment.DataManager;
import softwaredeployment.DataProvider;
import softwaredeployment.DeployedComponent;
import softwaredeployment.DeployedSoftwareSystem;
import softwaredeployment.Machine;
import softwaredeployment.Site;
import softwaredeployment.SoftwareSystem;

import transformation.ClassifierMap;
import transformation.FeatureMap;
import transformation.TransformationTask;

/**
 * Gets associate, lookup, errorln, informln, getMsg and getLogStream from LogicalMappingEngine.
 * Every cross-reference between methods here goes through that associate/lookup registry: an entry
 * is keyed by category text plus either a source object or a derived string. Per-feature entries
 * use owner.toString() + "." + feature.toString() as the key. For example, TABCOLS for a column is
 * keyed by the source table's string form, a dot, then the source column's string form. Both sides
 * of a lookup must build the key the same way.
 */
public class fromOMGBridge extends LogicalMappingEngine
{
  /**
   * Category names for the registry, passed to associate and lookup.
   */
  private static final String ABSTRACT = "ABSTRACT";
  private static final String CONS = "CONS";
  private static final String CONTEXTNM = "CONTEXT";
  private static final String CRMEASURES = "CRMEASURES";
  private static final String CUBES = "CUBES";
  private static final String CUBEDIMINT = "CUBEDIMINT";
  private static final String CUBEDIMUSE = "CUBEDIMUSE";
  private static final String DEFMODNM = "DEFMOD";
  private static final String DEFSCH = "DEFSCH";
  private static final String DIMATTS = "DIMATTS";
  private static final String DIMENSIONS = "DIMENSIONS";
  private static final String DIMTABMAPS = "DIMTABMAPS";
  private static final String DMANCAT = "DMANCAT";
  private static final String FORKEYS = "FORKEYS";
  private static final String BTCR = "BTCR";
  private static final String BTDIM = "BTDIM";
  private static final String HIERARCHY = "HIERARCHY";
  private static final String HIERLA = "HIERLA";
  private static final String INDEXES = "INDEXES";
  private static final String INDTAB = "INDTAB";
  private static final String INFSYSP = "INFSYSP";
  private static final String KEYS = "KEYS";
  private static final String LEVATTS = "LEVATTS";
  private static final String LEVELS = "LEVELS";
  private static final String MACHINES = "MACHINES";
  private static final String MCHIOS = "MCHIOS";
  private static final String MEASURES = "MEASURES";
  private static final String NAMDTYS = "NAMDTYS";
  private static final String NUMDTYS = "NUMDTYS";
  private static final String PROJECTNM = "PROJECT";
  private static final String PROJSCH = "PROJSCH";
  private static final String SCALAR = "SCALAR";
  private static final String SCHEMAS = "SCHEMAS";
  private static final String SITES = "SITES";
  private static final String TABCOLS = "TABCOLS";
  private static final String TABLES = "TABLES";
  private static final String TYPESETNM = "TYPESET";
  private static final String VIWCOLS = "VIWCOLS";
  /**
   * Counts calls to prePrimeMappingForClassifierMap, and primeMapObjClassifierMap uses it to tell
   * the first classifier-map pass from later ones. It is static, so every instance of this class
   * shares one count, and preModelMapping resets it for each conversion.
   */
  private static int s_cmpass = 0;
  /**
   * Target class proxies used as factories. All of them stay null until preModelMapping assigns
   * them, so no primeMapObj method may run before preModelMapping.
   */
  private ConfigurationClass m_tgtConfigurationClass = null;
  private ConfigationConfigableUseClass m_tgtCCUseClass = null;
  private DefinitionModelClass m_tgtDefinitionModelClass = null;
  private DefinitionModelUseClass m_tgtDefinitionModelUseClass = null;
  private DeployedSchemaClass m_tgtDeployedSchemaClass = null;
  private ForeignKeyClass m_tgtForeignKeyClass = null;
  private IndexClass m_tgtIndexClass = null;
  private IndexItemUseClass m_tgtIndexItemUseClass = null;
  private KeyClass m_tgtKeyClass = null;
  private KeyAttributeUseClass m_tgtKeyAttributeUseClass = null;
  private SchemaClass m_tgtSchemaClass = null;
  private CubeClass m_tgtCubeClass = null;
  private CubeDimensionUseClass m_tgtCubeDimensionUseClass = null;
  private DimensionClass m_tgtDimensionClass = null;
  private DimensionAttributeClass m_tgtDimensionAttributeClass = null;
  private HierarchyClass m_tgtHierarchyClass = null;
  private HierarchyLevelUseClass m_tgtHierarchyLevelUseClass = null;
  private LevelClass m_tgtLevelClass = null;
  private LevelAttributeClass m_tgtLevelAttributeClass = null;
  private MeasureClass m_tgtMeasureClass = null;
  private ColumnClass m_tgtColumnClass = null;
  private TableClass m_tgtTableClass = null;
  private ViewClass m_tgtViewClass = null;
  private AbstractDatatypeClass m_tgtAbstractDatatypeClass = null;
  private ScalarDatatypeClass m_tgtScalarDatatypeClass = null;
  private TypeSetClass m_tgtTypeSetClass = null;
  private AddressClass m_tgtAddressClass = null;
  private MachineClass m_tgtMachineClass = null;
  private OtherPartyClass m_tgtOtherPartyClass = null;
  private PersonClass m_tgtPersonClass = null;
  private RoleClass m_tgtRoleClass = null;
  private RolePlayClass m_tgtRolePlayClass = null;
  private SiteClass m_tgtSiteClass = null;
  private ApplicationClass m_tgtApplicationClass = null;
  private ContextClass m_tgtContextClass = null;
  private InformationSystemProductClass m_tgtISPClass = null;
  private InstalledDBMSClass m_tgtInstalledDBMSClass = null;
  private InstalledOperatingSystemClass m_tgtIOSClass = null;
  private InstalledProductClass m_tgtInstalledProductClass = null;
  private EntityUseClass m_tgtEntityUseClass = null;
  private ItemUseClass m_tgtItemUseClass = null;
  private OperationClass m_tgtOperationClass = null;
  private NoteClass m_tgtNoteClass = null;
  private DimensionTableMapClass m_tgtDimensionTableMapClass = null;
  private FactLevelGroupClass m_tgtFactLevelGroupClass = null;
  private FactLevelUseClass m_tgtFactLevelUseClass = null;
  private FactUseClass m_tgtFactUseClass = null;
  private FactTableMapClass m_tgtFactTableMapClass = null;
  private HierarchyLevelKeyUseClass m_tgtHierarchyLevelKeyUseClass = null;
  private ItemMapClass m_tgtItemMapClass = null;
  /**
   * Static and package-visible, unlike the other proxies, so every instance sees the project
   * factory from the most recent preModelMapping call.
   */
  static ProjectClass s_tgtProjectClass = null;
  /**
   * Source-side association for reading the Description objects attached to a model element;
   * processDescription depends on it.
   */
  ModelElementDescription m_modEleDesc = null;
  private ResourceBundle m_fromOMGMessagesBundle = null;
  /**
   * Scratch name shared by nearly every method, which overwrites it before use. getDefSchema also
   * overwrites it with m_scheman, so a caller must not expect it to keep its own value across that
   * call.
   */
  String m_strName = null;
  String m_strProjName = null;
  /**
   * Project name from setProject. When it is null, the literal "Project" is used, and
   * addtoProject, addtoContext, addtoDefinition and the datatype methods recompute that same
   * choice to find the PROJECT and PROJSCH entries.
   */
  String m_project = null;
  /**
   * Default-schema switch: only the exact value "Y" lets objects with no source schema fall back
   * to getDefSchema. The code calls equals on it whenever m_scheman is non-null, so it must be set
   * whenever m_scheman is.
   */
  String m_schemab = null;
  /**
   * Name given to the default schema that getDefSchema creates. When it is null, the
   * default-schema fallback is never tried.
   */
  String m_scheman = null;
  /**
   * Chooses how primeMapObjSQLSimpleType turns source type names into target names; it is
   * upper-cased before comparison and treated as "NAME" when null.
   */
  String m_typemap = null;
  /**
   * Holds only the result of the most recent subtype test in the methods that hand a source
   * subtype over to its more specific method; nothing reads it afterwards in the shown code.
   */
  boolean m_instchk = false;
  private RefObject m_root = null;
  /**
   * Holds one string per cube/dimension association already seen: the cube name followed directly
   * by the dimension name, with no separator. Cube "Sales" with dimension "Time" is stored as
   * "SalesTime".
   */
  Vector m_chkdimreuse = new Vector();

  /**
   * Returns the Project created by preModelMapping, or null before it runs.
   */
  public RefObject getRoot()
  {
    return this.m_root;
  }

  public void setRoot(RefObject root) {
    this.m_root = root;
  }

  /**
   * Must be called before preModelMapping so the root project gets this name. It must not change
   * afterwards, because later methods rebuild the PROJECT key from the current value.
   */
  public void setProject(String project) {
    this.m_project = project;
  }

  public void setSchemab(String schemab) {
    this.m_schemab = schemab;
  }

  public void setScheman(String scheman) {
    this.m_scheman = scheman;
  }

  public void setTypemap(String typemap) {
    this.m_typemap = typemap;
  }

  /**
   * Lists the source type names this bridge maps. The method-level dependencies suggest this
   * listing order: data managers before schemas, schemas and simple types before tables, tables
   * before indexes and keys, cubes and dimensions before associations, levels and hierarchies.
   */
  public Enumeration listPrimeMappingObjects()
  {
    Vector v = null;
    v = new Vector();
    v.addElement("CWM:SoftwareSystem");
    v.addElement("CWM:Component");
    v.addElement("CWM:Site");
    v.addElement("CWM:Machine");
    v.addElement("CWM:DeployedSoftwareSystem");
    v.addElement("CWM:DeployedComponent");
    v.addElement("CWM:DataManager");
    v.addElement("CWM:DataProvider");
    v.addElement("CWMRDB:Schema");
    v.addElement("CWMRDB:SQLSimpleType");
    v.addElement("CWMRDB:SQLDistinctType");
    v.addElement("CWMRDB:Table");
    v.addElement("CWMRDB:SQLIndex");
    v.addElement("CWMRDB:SQLIndexColumn");
    v.addElement("CWMRDB:PrimaryKey");
    v.addElement("CWMRDB:UniqueConstraint");
    v.addElement("CWMRDB:ForeignKey");
    v.addElement("CWMRDB:View");
    v.addElement("CWMOLAP:Schema");
    v.addElement("CWMOLAP:Dimension");
    v.addElement("CWMOLAP:Cube");
    v.addElement("CWMOLAP:CubeDimensionAssociation");
    v.addElement("CWMOLAP:Level");
    v.addElement("CWMTFM:FeatureMap");
    // ClassifierMap is listed twice, which lines up with the two passes primeMapObjClassifierMap
    // tells apart through s_cmpass.
    v.addElement("CWMTFM:ClassifierMap");
    v.addElement("CWMTFM:ClassifierMap");
    v.addElement("CWMOLAP:HierarchyLevelAssociation");
    v.addElement("CWMOLAP:LevelBasedHierarchy");
    v.addElement("CWM:Index");
    v.addElement("CWM:IndexedFeature");
    v.addElement("CWM:UniqueKey");
    v.addElement("CWM:KeyRelationship");
    return v.elements();
  }

  /**
   * Sets up all state the primeMapObj methods depend on: it loads the message bundle used by
   * getMsg, caches the target factories, creates and registers the root Project, and builds two
   * lookup tables of target datatype names.
   */
  public void preModelMapping(CwmCompletePackage source, OrclcwmPackage target)
    throws MofError
  {
    // Picks the message bundle for the configured language and country; the CWM-xxxxx message keys
    // passed to getMsg are resolved against it.
    BridgeResource fromOMGMessagesResource = 
      ResourceManager.getBridgeResource(CWMProperties.LANGUAGE, CWMProperties.COUNTRY, 
      "oracle.cwm.OM.fromOMG.fromOMGMessages");
    this.m_fromOMGMessagesBundle = fromOMGMessagesResource.getResourceBundle();

    this.m_tgtConfigurationClass = target.getConfiguration().getConfiguration();
    this.m_tgtCCUseClass = target.getConfiguration().getConfigationConfigableUse();
    this.m_tgtDefinitionModelClass = target.getData().getDefinitionModel();
    this.m_tgtDefinitionModelUseClass = target.getData().getDefinitionModelUse();
    this.m_tgtDeployedSchemaClass = target.getData().getDeployedSchema();
    this.m_tgtForeignKeyClass = target.getData().getForeignKey();
    this.m_tgtIndexClass = target.getData().getIndex();
    this.m_tgtIndexItemUseClass = target.getData().getIndexItemUse();
    this.m_tgtKeyClass = target.getData().getKey();
    this.m_tgtKeyAttributeUseClass = target.getData().getKeyAttributeUse();
    this.m_tgtSchemaClass = target.getData().getSchema();
    this.m_tgtCubeClass = target.getData().getDimensional().getCube();
    this.m_tgtCubeDimensionUseClass = target.getData().getDimensional().getCubeDimensionUse();
    this.m_tgtDimensionClass = target.getData().getDimensional().getDimension();
    this.m_tgtDimensionAttributeClass = target.getData().getDimensional().getDimensionAttribute();
    this.m_tgtHierarchyClass = target.getData().getDimensional().getHierarchy();
    this.m_tgtHierarchyLevelUseClass = target.getData().getDimensional().getHierarchyLevelUse();
    this.m_tgtLevelClass = target.getData().getDimensional().getLevel();
    this.m_tgtLevelAttributeClass = target.getData().getDimensional().getLevelAttribute();
    this.m_tgtMeasureClass = target.getData().getDimensional().getMeasure();
    this.m_tgtColumnClass = target.getData().getRelational().getColumn();
    this.m_tgtTableClass = target.getData().getRelational().getTable();
    this.m_tgtViewClass = target.getData().getRelational().getView();
    this.m_tgtAbstractDatatypeClass = target.getDomain().getAbstractDatatype();
    this.m_tgtScalarDatatypeClass = target.getDomain().getScalarDatatype();
    this.m_tgtTypeSetClass = target.getDomain().getTypeSet();
    this.m_tgtAddressClass = target.getEnterprise().getOrganization().getAddress();
    this.m_tgtMachineClass = target.getEnterprise().getOrganization().getMachine();
    this.m_tgtOtherPartyClass = target.getEnterprise().getOrganization().getOtherParty();
    this.m_tgtPersonClass = target.getEnterprise().getOrganization().getPerson();
    this.m_tgtRoleClass = target.getEnterprise().getOrganization().getRole();
    this.m_tgtRolePlayClass = target.getEnterprise().getOrganization().getRolePlay();
    this.m_tgtSiteClass = target.getEnterprise().getOrganization().getSite();
    this.m_tgtApplicationClass = target.getEnterprise().getSoftwareDeployment().getApplication();
    this.m_tgtContextClass = target.getEnterprise().getSoftwareDeployment().getContext();
    this.m_tgtISPClass = target.getEnterprise().getSoftwareDeployment().getInformationSystemProduct();
    this.m_tgtInstalledDBMSClass = target.getEnterprise().getSoftwareDeployment().getInstalledDBMS();
    this.m_tgtIOSClass = target.getEnterprise().getSoftwareDeployment().getInstalledOperatingSystem();
    this.m_tgtInstalledProductClass = target.getEnterprise().getSoftwareDeployment().getInstalledProduct();
    this.m_tgtEntityUseClass = target.getExpression().getEntityUse();
    this.m_tgtItemUseClass = target.getExpression().getItemUse();
    this.m_tgtOperationClass = target.getExpression().getOperation();
    this.m_tgtNoteClass = target.getFoundation().getNote();
    // The only proxy taken from the source package rather than the target; processDescription uses
    // it to read descriptions.
    this.m_modEleDesc = source.getBusinessInformation().getModelElementDescription();
    this.m_tgtDimensionTableMapClass = target.getMapping().getDimensionTableMap();
    this.m_tgtFactLevelGroupClass = target.getMapping().getFactLevelGroup();
    this.m_tgtFactLevelUseClass = target.getMapping().getFactLevelUse();
    this.m_tgtFactUseClass = target.getMapping().getFactUse();
    this.m_tgtFactTableMapClass = target.getMapping().getFactTableMap();
    this.m_tgtHierarchyLevelKeyUseClass = target.getMapping().getHierarchyLevelKeyUse();
    this.m_tgtItemMapClass = target.getMapping().getItemMap();
    s_tgtProjectClass = target.getModelManagement().getProject();
    s_cmpass = 0;

    // The same null-to-"Project" rule used throughout the class, so the key registered here is the
    // one later lookups rebuild.
    if (this.m_project == null) {
      this.m_strName = "Project";
    }
    else {
      this.m_strName = this.m_project;
    }
    Project tgtProject = null;
    // The project becomes the root object and is registered under PROJECT by name. Every later
    // addtoProject call finds it through that entry.
    tgtProject = s_tgtProjectClass.createProject();
    setRoot(tgtProject);
    tgtProject.setName(this.m_strName);
    associate(PROJECTNM, this.m_strName, tgtProject);

    // NAMDTYS maps an upper-cased source type name to a target scalar type name.
    // primeMapObjSQLSimpleType upper-cases before looking up, so "int" becomes "INT" and maps to
    // "NUMBER". Entries that map a name to itself let native names pass through unchanged.
    associate(NAMDTYS, "CHAR", "CHAR");
    associate(NAMDTYS, "VARCHAR", "VARCHAR");
    associate(NAMDTYS, "VARCHAR2", "VARCHAR2");
    associate(NAMDTYS, "CLOB", "CLOB");
    associate(NAMDTYS, "NCHAR", "NCHAR");
    associate(NAMDTYS, "NVARCHAR2", "NVARCHAR2");
    associate(NAMDTYS, "NCLOB", "NCLOB");
    associate(NAMDTYS, "LONG", "LONG");
    associate(NAMDTYS, "NUMBER", "NUMBER");
    associate(NAMDTYS, "DATE", "DATE");
    associate(NAMDTYS, "BLOB", "BLOB");
    associate(NAMDTYS, "BFILE", "BFILE");
    associate(NAMDTYS, "RAW", "RAW");
    associate(NAMDTYS, "LONGRAW", "LONGRAW");
    associate(NAMDTYS, "ROWID", "ROWID");
    associate(NAMDTYS, "UROWID", "UROWID");
    // Synonyms collapse onto the native names: "CHARACTER VARYING" and "CHAR VARYING" both become
    // "VARCHAR", and every exact-numeric name becomes "NUMBER".
    associate(NAMDTYS, "CHARACTER", "CHAR");
    associate(NAMDTYS, "CHARACTER VARYING", "VARCHAR");
    associate(NAMDTYS, "CHAR VARYING", "VARCHAR");
    associate(NAMDTYS, "NATIONAL CHARACTER", "NCHAR");
    associate(NAMDTYS, "NATIONAL CHAR", "NCHAR");
    associate(NAMDTYS, "NATIONAL CHARACTER VARYING", "NVARCHAR2");
    associate(NAMDTYS, "NATIONAL CHAR VARYING", "NVARCHAR2");
    associate(NAMDTYS, "NCHAR VARYING", "NVARCHAR2");
    associate(NAMDTYS, "NUMERIC", "NUMBER");
    associate(NAMDTYS, "NUM", "NUMBER");
    associate(NAMDTYS, "DECIMAL", "NUMBER");
    associate(NAMDTYS, "DEC", "NUMBER");
    associate(NAMDTYS, "INTEGER", "NUMBER");
    associate(NAMDTYS, "INT", "NUMBER");
    associate(NAMDTYS, "SMALLINT", "NUMBER");
    associate(NAMDTYS, "FLOAT", "NUMBER");
    associate(NAMDTYS, "DOUBLE PRECISION", "NUMBER");
    associate(NAMDTYS, "REAL", "NUMBER");
    // Repeats an earlier VARCHAR entry with the same value.
    associate(NAMDTYS, "VARCHAR", "VARCHAR");
    associate(NAMDTYS, "LONG VARCHAR", "LONG");
    associate(NAMDTYS, "TIME", "DATE");
    associate(NAMDTYS, "TIMESTAMP", "DATE");
    associate(NAMDTYS, "BIGINT", "NUMBER");
    // These keys contain the literal characters "()", so they match only source names written in
    // exactly that form.
    associate(NAMDTYS, "CHARACTER () FOR BIT DATA", "RAW");
    associate(NAMDTYS, "VARCHAR () FOR BIT DATA", "RAW");
    associate(NAMDTYS, "LONG VARCHAR () FOR BIT DATA", "LONGRAW");

    // NUMDTYS is keyed by the decimal text of the source type number (getTypeNumber().toString()).
    // It is consulted only when the type map is "TYPE NUMBER", and NAMDTYS is the fallback when a
    // number is absent.
    associate(NUMDTYS, "1", "CHAR");
    associate(NUMDTYS, "12", "VARCHAR");
    associate(NUMDTYS, "40", "CLOB");
    associate(NUMDTYS, "2", "NUMBER");
    associate(NUMDTYS, "3", "NUMBER");
    associate(NUMDTYS, "4", "NUMBER");
    associate(NUMDTYS, "5", "NUMBER");
    associate(NUMDTYS, "16", "NUMBER");
    associate(NUMDTYS, "6", "FLOAT");
    associate(NUMDTYS, "8", "FLOAT");
    associate(NUMDTYS, "7", "FLOAT");
    associate(NUMDTYS, "9", "DATE");
    associate(NUMDTYS, "91", "DATE");
    associate(NUMDTYS, "92", "DATE");
    associate(NUMDTYS, "93", "DATE");
    associate(NUMDTYS, "30", "BLOB");
  }

  /**
   * Attaches a target object to the root project, found again under PROJECT by the current project
   * name. A Schema is additionally registered under PROJSCH with the project name as key;
   * addtoDefinition and the two datatype methods read that entry to find a schema.
   */
  private void addtoProject(ProjectComponent tgtObject)
    throws MofError
  {
    Project tgtProject = null;
    String str = null;

    if (this.m_project == null) {
      str = "Project";
    }
    else {
      str = this.m_project;
    }
    tgtProject = (Project)lookup(PROJECTNM, str);

    if (tgtProject != null) {
      tgtObject.setProject(tgtProject);
      if ((tgtObject instanceof Schema)) {
        associate(PROJSCH, str, tgtObject);
      }
    }
    else
      errorln(getMsg("CWM-12304", str));
  }

  /**
   * Copies the source element's descriptions onto the target. The first non-null description
   * becomes the element's Description field. If that body is longer than 4000 characters, the
   * field gets only its first 3999 characters and a Note named after the source element, with use
   * type "Description", keeps the full text. For example, a 5000-character body gives a
   * 3999-character description plus a 5000-character note. Each further description becomes its
   * own Note with an empty use type and value type "Text".
   */
  private void processDescription(ModelElement srcObject, Element tgtObject)
    throws MofError
  {
    Note tgtNote = null;
    String strDesc = null; String strNote = null;
    int tmpno = 0;
    Collection descList = this.m_modEleDesc.description(srcObject);
    Iterator descit = descList.iterator();
    while (descit.hasNext()) {
      Description srcDesc = (Description)descit.next();
      if (srcDesc != null) {
        // The counter only advances for non-null entries, so the first usable description is the
        // one promoted to the Description field.
        if (++tmpno == 1) {
          strDesc = srcDesc.getBody();
          if (strDesc.length() > 4000) {
            tgtObject.setDescription(strDesc.substring(0, 3999));
            tgtNote = this.m_tgtNoteClass.createNote();
            strNote = srcObject.getName();
            tgtNote.setName(strNote);
            tgtNote.setText(srcDesc.getBody());
            tgtNote.setUseType("Description");
            tgtNote.setElement(tgtObject);
          }
          else {
            tgtObject.setDescription(strDesc);
          }
        } else {
          tgtNote = this.m_tgtNoteClass.createNote();
          strNote = srcObject.getName();
          tgtNote.setName(strNote);
          tgtNote.setText(srcDesc.getBody());
          tgtNote.setUseType("");
          tgtNote.setValueType("Text");
          tgtNote.setElement(tgtObject);
        }
      }
    }
  }

  /**
   * Puts every scalar datatype into one shared Context and TypeSet, both named "CWM Common Scalar
   * Datatype". The first call creates and registers them under CONTEXT and TYPESET and adds the
   * context to the project when it is found. Later calls only look up the type set and add the
   * datatype to it.
   */
  private void addtoContext(ScalarDatatype tgtSType)
    throws MofError
  {
    Context tgtContext = null;
    TypeSet tgtTypeset = null;
    Project tgtProject = null;
    String str = "CWM Common Scalar Datatype";
    String strProj = "";

    tgtContext = (Context)lookup(CONTEXTNM, str);

    if (tgtContext == null) {
      tgtContext = this.m_tgtContextClass.createContext();
      associate(CONTEXTNM, str, tgtContext);
      tgtTypeset = this.m_tgtTypeSetClass.createTypeSet();
      associate(TYPESETNM, str, tgtTypeset);
      tgtContext.setName(str);
      tgtTypeset.setName(str);
      if (this.m_project == null) {
        strProj = "Project";
      }
      else {
        strProj = this.m_project;
      }
      tgtProject = (Project)lookup(PROJECTNM, strProj);
      // The context is still created and linked to its type set when the project is missing; it
      // just stays outside any project.
      if (tgtProject != null)
        tgtProject.addProjectComponent(tgtContext);
      tgtContext.addTypeSet(tgtTypeset);
      tgtTypeset.addScalarDatatype(tgtSType);
    } else {
      tgtTypeset = (TypeSet)lookup(TYPESETNM, str);
      if (tgtTypeset != null)
        tgtTypeset.addScalarDatatype(tgtSType);
    }
  }

  /**
   * Puts an abstract datatype into the project's single DefinitionModel, which is created lazily
   * on the first call. On creation, the model is registered under DEFMOD by project name, added to
   * the project, and linked to the PROJSCH schema through a new DefinitionModelUse. Later calls
   * only add the datatype. With no PROJSCH schema the datatype is not placed anywhere and an error
   * is logged.
   */
  private void addtoDefinition(AbstractDatatype tgtAType)
    throws MofError
  {
    DefinitionModel tgtDefModel = null;
    DefinitionModelUse tgtDefModUse = null;
    Schema tgtSchema = null;
    Project tgtProject = null;
    String strProj = "";

    if (this.m_project == null) {
      strProj = "Project";
    }
    else {
      strProj = this.m_project;
    }
    tgtSchema = (Schema)lookup(PROJSCH, strProj);
    if (tgtSchema != null) {
      tgtDefModel = (DefinitionModel)lookup(DEFMODNM, strProj);
      if (tgtDefModel == null) {
        tgtDefModel = this.m_tgtDefinitionModelClass.createDefinitionModel();
        associate(DEFMODNM, strProj, tgtDefModel);
        tgtProject = (Project)lookup(PROJECTNM, strProj);
        if (tgtProject != null)
          tgtProject.addProjectComponent(tgtDefModel);
        tgtDefModel.addAbstractDatatype(tgtAType);
        tgtDefModUse = this.m_tgtDefinitionModelUseClass.createDefinitionModelUse();
        tgtDefModel.addDefinition(tgtDefModUse);
        tgtSchema.addUsesDefinition(tgtDefModUse);
      } else {
        tgtDefModel.addAbstractDatatype(tgtAType);
      }
    }
    else
      errorln(getMsg("CWM-12334", tgtAType));
  }

  /**
   * Builds a FactTableMap from a fact table to a cube for one cube region named as a classifier
   * map target. It is called only from the second classifier-map pass. It needs CUBES, LEVELS,
   * CUBEDIMINT, FORKEYS, TABLES, TABCOLS and CRMEASURES to be filled already, plus BTDIM from the
   * first pass for getForeignKey. Without a cube for the region, or without a mapped target cube,
   * nothing is created.
   */
  public void do_cuberegion_map(CwmCompletePackage source, ClassifierMap srcCMap, OrclcwmPackage target, Table srcTable, oracle.cwm.orclcwm.data.relational.Table tgtTable, CubeRegion srcCubeRegion)
    throws MofError
  {
    Cube srcCube = null;
    Dimension srcDimension = null;
    FeatureMap srcFMap = null;
    Attribute srcFMColumn = null; Attribute srcFMMeasure = null;
    Classifier srcFMTable = null;
    MemberSelectionGroup srcMSG = null;
    Level srcMSN = null;
    oracle.cwm.orclcwm.data.dimensional.Cube tgtCube = null;
    CubeDimensionUse tgtCubeDimUse = null;
    FactLevelGroup tgtFactLevelGroup = null;
    FactLevelUse tgtFactLevelUse = null;
    ForeignKey tgtForeignKey = null;
    FactTableMap tgtFTMap = null;
    Column tgtIMColumn = null;
    oracle.cwm.orclcwm.data.relational.Table tgtIMTable = null;
    FactUse tgtInFactUse = null;
    ItemUse tgtInItemUse = null;
    ItemMap tgtItemMap = null;
    oracle.cwm.orclcwm.data.dimensional.Level tgtLevel = null;
    Measure tgtMeasure = null;
    EntityUse tgtOutEntityUse = null;
    ItemUse tgtOutItemUse = null;

    srcCube = srcCubeRegion.getCube();
    if (srcCube == null)
      return;
    tgtCube = (oracle.cwm.orclcwm.data.dimensional.Cube)lookup(CUBES, srcCube);
    if (tgtCube == null)
      return;
    // The map lives in the cube. The table enters as a FactUse feeding the map, and the cube
    // leaves as an EntityUse produced by it, so every input item use later attaches to the fact
    // use and every output item use to the cube's entity use.
    tgtFTMap = this.m_tgtFactTableMapClass.createFactTableMap();

    processDescription(srcCMap, tgtFTMap);

    tgtFTMap.setMapContainer(tgtCube);

    tgtInFactUse = this.m_tgtFactUseClass.createFactUse();
    tgtInFactUse.setMappable(tgtTable);
    tgtInFactUse.setToOperation(tgtFTMap);

    tgtOutEntityUse = this.m_tgtEntityUseClass.createEntityUse();
    tgtOutEntityUse.setMappable(tgtCube);
    tgtOutEntityUse.setFromOperation(tgtFTMap);

    // Each member selection group yields one FactLevelGroup, even if none of its levels pass the
    // checks below, in which case the group stays empty.
    Collection assocMSG = srcCubeRegion.getMemberSelectionGroup();
    Iterator msgit = assocMSG.iterator();
    while (msgit.hasNext()) {
      srcMSG = (MemberSelectionGroup)msgit.next();
      if ((srcMSG instanceof MemberSelectionGroup)) {
        tgtFactLevelGroup = this.m_tgtFactLevelGroupClass.createFactLevelGroup();
        tgtInFactUse.addFactLevelGroup(tgtFactLevelGroup);

        Collection assocMSN = srcMSG.getMemberSelection();
        Iterator msnit = assocMSN.iterator();
        while (msnit.hasNext()) {
          // A member counts only if every link resolves: a mapped level, its dimension, the
          // cube-dimension use for this cube and dimension, and a target foreign key from this
          // fact table to the dimension's table. Any gap skips that member without a message.
          srcMSN = (Level)msnit.next();
          if ((srcMSN instanceof Level)) {
            tgtLevel = (oracle.cwm.orclcwm.data.dimensional.Level)lookup(LEVELS, srcMSN);
            if (tgtLevel == null)
              continue;
            srcDimension = srcMSN.getDimension();
            if (srcDimension == null) {
              continue;
            }
            // This key must match the one primeMapObjCubeDimensionAssociation writes. For a cube
            // whose string form is "C1" and a dimension whose string form is "D1", the key is
            // "[C1:D1]".
            tgtCubeDimUse = (CubeDimensionUse)lookup(CUBEDIMINT, "[" + srcCube.toString() + ":" + srcDimension.toString() + "]");
            if (tgtCubeDimUse == null)
              continue;
            tgtForeignKey = getForeignKey(srcMSN, srcTable);
            if (tgtForeignKey == null) {
              continue;
            }
            tgtFactLevelUse = this.m_tgtFactLevelUseClass.createFactLevelUse();
            tgtFactLevelGroup.addFactLevelUse(tgtFactLevelUse);
            tgtFactLevelUse.setUsesLevel(tgtLevel);
            tgtFactLevelUse.setCubeDimensionUse(tgtCubeDimUse);

            tgtFactLevelUse.setForeignKey(tgtForeignKey);
          }
        }
      }
    }

    // Each non-null feature map becomes one ItemMap. Its sources become inputs only when they are
    // relational columns whose owning table and column were both mapped. Its targets become
    // outputs only when they are OLAP measures with a CRMEASURES entry.
    Collection assocFMap = srcCMap.getFeatureMap();
    Iterator fmapit = assocFMap.iterator();
    while (fmapit.hasNext()) {
      srcFMap = (FeatureMap)fmapit.next();
      if (srcFMap == null) {
        continue;
      }
      tgtItemMap = this.m_tgtItemMapClass.createItemMap();
      tgtFTMap.addItemMap(tgtItemMap);
      processDescription(srcFMap, tgtItemMap);

      Collection assocSource = srcFMap.getSource();
      Iterator colit = assocSource.iterator();

      while (colit.hasNext()) {
        srcFMColumn = (Attribute)colit.next();
        if (!(srcFMColumn instanceof relational.Column)) {
          continue;
        }
        srcFMTable = srcFMColumn.getOwner();
        if ((srcFMTable == null) || (!(srcFMTable instanceof Table)))
          continue;
        tgtIMTable = (oracle.cwm.orclcwm.data.relational.Table)lookup(TABLES, srcFMTable);
        if (tgtIMTable == null) {
          continue;
        }
        // Same "table.column" key form that primeMapObjTable writes for TABCOLS.
        tgtIMColumn = (Column)lookup(TABCOLS, srcFMTable + "." + srcFMColumn);
        if (tgtIMColumn == null) {
          continue;
        }
        tgtInItemUse = this.m_tgtItemUseClass.createItemUse();
        tgtItemMap.addInput(tgtInItemUse);
        tgtInItemUse.setMappable(tgtIMColumn);
        tgtInItemUse.setEntityUse(tgtInFactUse);
      }

      Collection assocTarget = srcFMap.getTarget();
      Iterator msrcit = assocTarget.iterator();

      while (msrcit.hasNext()) {
        srcFMMeasure = (Attribute)msrcit.next();
        if (!(srcFMMeasure instanceof olap.Measure))
          continue;
        // The key joins the cube with the cube region's measure, which is exactly the form
        // primeMapObjFeatureMap registers. It resolves to the target measure of the same-named
        // cube measure, so that method must have run first.
        tgtMeasure = (Measure)lookup(CRMEASURES, srcCube + "." + srcFMMeasure);
        if (tgtMeasure == null) {
          continue;
        }
        tgtOutItemUse = this.m_tgtItemUseClass.createItemUse();
        tgtItemMap.addOutput(tgtOutItemUse);
        tgtOutItemUse.setMappable(tgtMeasure);
        tgtOutItemUse.setEntityUse(tgtOutEntityUse);
      }
    }
    return;
  }

  /**
   * Builds a DimensionTableMap from a source table to a dimension for one classifier map. The
   * input entity comes from looking up srcInClf under TABLES, not from the tgtTable argument. If
   * the input is not a mapped table, or the output is not a mapped dimension, the method returns
   * before creating anything.
   */
  public void do_dimensiontable_map(CwmCompletePackage source, ClassifierMap srcCMap, OrclcwmPackage target, Classifier srcInClf, oracle.cwm.orclcwm.data.relational.Table tgtTable, Classifier srcOutClf)
    throws MofError
  {
    Classifier srcFMClassifier = null;
    Feature srcFMFeature = null;
    FeatureMap srcFMap = null;
    EntityMap tgtEntityMap = null;
    AbstractEntity tgtIMAbstractEntity = null;
    Item tgtIMItem = null;
    oracle.cwm.orclcwm.data.relational.Table tgtIMTable = null;
    AbstractEntity tgtInAbstractEntity = null;
    EntityUse tgtInEntityUse = null;
    ItemUse tgtInItemUse = null;
    ItemMap tgtItemMap = null;
    AbstractEntity tgtOutAbstractEntity = null;
    EntityUse tgtOutEntityUse = null;
    ItemUse tgtOutItemUse = null;

    if ((srcInClf instanceof Table))
      tgtInAbstractEntity = (AbstractEntity)lookup(TABLES, srcInClf);
    if (tgtInAbstractEntity == null)
    {
      return;
    }
    if ((srcOutClf instanceof Dimension))
      tgtOutAbstractEntity = (AbstractEntity)lookup(DIMENSIONS, srcOutClf);
    if (tgtOutAbstractEntity == null)
    {
      return;
    }
    tgtEntityMap = this.m_tgtDimensionTableMapClass.createDimensionTableMap();

    // Registered under DIMTABMAPS keyed by the source dimension.
    // primeMapObjHierarchyLevelAssociation reads this entry, so hierarchy level associations only
    // get key uses after this second pass has run.
    associate(DIMTABMAPS, srcOutClf, tgtEntityMap);

    processDescription(srcCMap, (Element)tgtEntityMap);

    tgtEntityMap.setMapContainer(tgtOutAbstractEntity);

    tgtInEntityUse = this.m_tgtEntityUseClass.createEntityUse();
    tgtInEntityUse.setMappable(tgtInAbstractEntity);
    tgtInEntityUse.setToOperation((Operation)tgtEntityMap);

    tgtOutEntityUse = this.m_tgtEntityUseClass.createEntityUse();
    tgtOutEntityUse.setMappable(tgtOutAbstractEntity);
    tgtOutEntityUse.setFromOperation((Operation)tgtEntityMap);

    // As in do_cuberegion_map, each non-null feature map becomes one ItemMap. Inputs are mapped
    // table columns attached to the table's entity use.
    Collection assocFMap = srcCMap.getFeatureMap();
    Iterator fmapit = assocFMap.iterator();
    while (fmapit.hasNext()) {
      srcFMap = (FeatureMap)fmapit.next();
      if (srcFMap == null) {
        continue;
      }
      tgtItemMap = this.m_tgtItemMapClass.createItemMap();
      tgtEntityMap.addItemMap(tgtItemMap);

      processDescription(srcFMap, tgtItemMap);

      Collection assocSource = srcFMap.getSource();
      Iterator featit = assocSource.iterator();

      while (featit.hasNext()) {
        srcFMFeature = (Feature)featit.next();
        if (!(srcFMFeature instanceof relational.Column)) {
          continue;
        }
        srcFMClassifier = srcFMFeature.getOwner();
        if ((srcFMClassifier == null) || (!(srcFMClassifier instanceof Table)))
          continue;
        tgtIMTable = (oracle.cwm.orclcwm.data.relational.Table)lookup(TABLES, srcFMClassifier);
        if (tgtIMTable == null) {
          continue;
        }
        tgtIMItem = (Item)lookup(TABCOLS, srcFMClassifier + "." + srcFMFeature);
        if (tgtIMItem == null) {
          continue;
        }
        tgtInItemUse = this.m_tgtItemUseClass.createItemUse();
        tgtItemMap.addInput(tgtInItemUse);
        tgtInItemUse.setMappable(tgtIMItem);
        tgtInItemUse.setEntityUse(tgtInEntityUse);
      }

      // Outputs may come from the dimension's own attributes (DIMATTS) or from attributes of its
      // levels (LEVATTS). Both kinds attach to the dimension's output entity use, and attributes
      // owned by anything else are skipped.
      Collection assocTarget = srcFMap.getTarget();
      Iterator featit1 = assocTarget.iterator();
      while (featit1.hasNext()) {
        srcFMFeature = (Feature)featit1.next();
        if (!(srcFMFeature instanceof Attribute)) {
          continue;
        }
        srcFMClassifier = srcFMFeature.getOwner();
        if (srcFMClassifier == null) {
          continue;
        }
        if ((srcFMClassifier instanceof Dimension)) {
          tgtIMAbstractEntity = (AbstractEntity)lookup(DIMENSIONS, srcFMClassifier);
          if (tgtIMAbstractEntity == null)
            continue;
          tgtIMItem = (Item)lookup(DIMATTS, srcFMClassifier + "." + srcFMFeature);
          if (tgtIMItem == null) {
            continue;
          }
          tgtOutItemUse = this.m_tgtItemUseClass.createItemUse();
          tgtItemMap.addOutput(tgtOutItemUse);
          tgtOutItemUse.setMappable(tgtIMItem);
          tgtOutItemUse.setEntityUse(tgtOutEntityUse);
        } else if ((srcFMClassifier instanceof Level)) {
          tgtIMAbstractEntity = (AbstractEntity)lookup(LEVELS, srcFMClassifier);
          if (tgtIMAbstractEntity == null)
            continue;
          tgtIMItem = (Item)lookup(LEVATTS, srcFMClassifier + "." + srcFMFeature);
          if (tgtIMItem == null) {
            continue;
          }
          tgtOutItemUse = this.m_tgtItemUseClass.createItemUse();
          tgtItemMap.addOutput(tgtOutItemUse);
          tgtOutItemUse.setMappable(tgtIMItem);
          tgtOutItemUse.setEntityUse(tgtOutEntityUse);
        }
      }
    }
    return;
  }

  /**
   * Returns the single default schema, creating it on first use and registering it under DEFSCH
   * with the fixed key "DEFAULT". It is named m_scheman, added to the project (which also
   * registers it under PROJSCH), and announced with an info message. Callers check that m_scheman
   * is non-null and m_schemab is "Y" before calling.
   */
  private Schema getDefSchema()
    throws MofError
  {
    Schema tgtDefSchema = null;
    tgtDefSchema = (Schema)lookup(DEFSCH, "DEFAULT");
    if (tgtDefSchema == null) {
      tgtDefSchema = this.m_tgtSchemaClass.createSchema();
      this.m_strName = this.m_scheman;
      tgtDefSchema.setName(this.m_strName);
      tgtDefSchema.setDefaultSchemaName(this.m_strName);
      informln(getMsg("CWM-12360", this.m_strName));
      addtoProject(tgtDefSchema);
      associate(DEFSCH, "DEFAULT", tgtDefSchema);
    }
    return tgtDefSchema;
  }

  /**
   * Finds the target foreign key that links the fact table to a level's dimension table. The path
   * is: level, then its dimension, then the table bound to that dimension in the first
   * classifier-map pass (BTDIM), then that table's unique constraints, then their relational
   * foreign keys. The first foreign key whose owning table equals srcTable and that has a FORKEYS
   * entry is returned. Returns null when any link is missing.
   */
  public ForeignKey getForeignKey(Level srcLevel, Table srcTable)
    throws MofError
  {
    Dimension srcDimension = null;
    Table srcDimensionTable = null;
    relational.ForeignKey srcForeignKey = null;
    Table srcForeignTable = null;
    KeyRelationship srcKeyRelationship = null;
    ModelElement srcOwnedElement = null;
    UniqueConstraint srcUniqueConstraint = null;
    ForeignKey tgtForeignKey = null;

    srcDimension = srcLevel.getDimension();
    if (srcDimension == null) {
      return tgtForeignKey;
    }
    srcDimensionTable = (Table)lookup(BTDIM, srcDimension);
    if (srcDimensionTable == null) {
      return tgtForeignKey;
    }
    Collection assocKeys = srcDimensionTable.getOwnedElement();
    Iterator keyit = assocKeys.iterator();
    while (keyit.hasNext()) {
      srcOwnedElement = (ModelElement)keyit.next();
      if (srcOwnedElement instanceof UniqueConstraint) {
        srcUniqueConstraint = (UniqueConstraint)srcOwnedElement;

        Collection assocFKeys = srcUniqueConstraint.getKeyRelationship();
        Iterator fkeyit = assocFKeys.iterator();

        while (fkeyit.hasNext()) {
          srcKeyRelationship = (KeyRelationship)fkeyit.next();
          if (!(srcKeyRelationship instanceof relational.ForeignKey))
            continue;
          srcForeignKey = (relational.ForeignKey)srcKeyRelationship;
          // The foreign key's namespace is cast to Table; the equals test against the fact table
          // picks the reference from the fact side.
          srcForeignTable = (Table)srcForeignKey.getNamespace();
          if ((srcForeignTable != null) && 
            (srcForeignTable.equals(srcTable))) {
            tgtForeignKey = (ForeignKey)lookup(FORKEYS, srcForeignKey);
            if (tgtForeignKey != null)
              return tgtForeignKey; 
          }
        }
      }
    }
    return tgtForeignKey;
  }

  /**
   * Creates a target column that copies the name (as both logical and physical name), precision,
   * scale and length. The column is returned detached; the caller adds it to its table or view and
   * decides whether to register it.
   */
  public Column mapColumn(CwmCompletePackage source, relational.Column srcColumn, OrclcwmPackage target)
    throws MofError
  {
    Classifier srcType = null;
    Column tgtColumn = null;
    oracle.cwm.orclcwm.data.relational.Table tgtTable = null;
    ScalarDatatype tgtSDT = null;
    AbstractDatatype tgtADT = null;

    tgtColumn = this.m_tgtColumnClass.createColumn();
    this.m_strName = srcColumn.getName();
    tgtColumn.setName(this.m_strName);
    tgtColumn.setPhysicalName(this.m_strName);
    tgtColumn.setPrecision(srcColumn.getPrecision());
    tgtColumn.setScale(srcColumn.getScale());
    tgtColumn.setLength(srcColumn.getLength());
    // Only the two exact strings "columnNoNulls" and "columnNullable" set the mandatory flag; any
    // other value, or null, leaves it unset.
    String s = srcColumn.getIsNullable();
    if (s != null) {
      if (s.equals("columnNoNulls"))
        tgtColumn.setIsMandatory(Boolean.TRUE);
      else if (s.equals("columnNullable")) {
        tgtColumn.setIsMandatory(Boolean.FALSE);
      }
    }
    processDescription(srcColumn, tgtColumn);

    // Type resolution tries the scalar mapping first and then the abstract one. Source simple and
    // distinct types must therefore be mapped before columns to get a type; otherwise only an info
    // message is logged.
    srcType = srcColumn.getType();
    if (srcType != null) {
      tgtSDT = (ScalarDatatype)lookup(SCALAR, srcType);
      if (tgtSDT != null)
        tgtColumn.setType(tgtSDT);
      else {
        tgtADT = (AbstractDatatype)lookup(ABSTRACT, srcType);
        if (tgtADT != null)
          tgtColumn.setType(tgtADT);
        else {
          informln(getMsg("CWM-12318", srcColumn.getName()));
        }
      }
    }
    return tgtColumn;
  }

  /**
   * Creates a target measure from a cube attribute using the same name, description and
   * scalar-then-abstract type resolution as mapColumn. The caller attaches it to the cube.
   */
  public Measure mapCubeMeasure(CwmCompletePackage source, Attribute srcAttribute, OrclcwmPackage target)
    throws MofError
  {
    Classifier srcType = null;
    ScalarDatatype tgtSDT = null;
    AbstractDatatype tgtADT = null;
    Measure tgtMeasure = null;

    tgtMeasure = this.m_tgtMeasureClass.createMeasure();
    this.m_strName = srcAttribute.getName();
    tgtMeasure.setName(this.m_strName);

    processDescription(srcAttribute, tgtMeasure);

    srcType = srcAttribute.getType();
    if (srcType != null) {
      tgtSDT = (ScalarDatatype)lookup(SCALAR, srcType);
      if (tgtSDT != null)
        tgtMeasure.setType(tgtSDT);
      else {
        tgtADT = (AbstractDatatype)lookup(ABSTRACT, srcType);
        if (tgtADT != null)
          tgtMeasure.setType(tgtADT);
        else {
          informln(getMsg("CWM-12335", srcAttribute.getName()));
        }
      }
    }
    return tgtMeasure;
  }

  /**
   * Same pattern as mapCubeMeasure, producing a DimensionAttribute for a dimension's attribute.
   */
  public DimensionAttribute mapDimAttribute(CwmCompletePackage source, Attribute srcAttribute, OrclcwmPackage target)
    throws MofError
  {
    Classifier srcType = null;
    ScalarDatatype tgtSDT = null;
    AbstractDatatype tgtADT = null;
    DimensionAttribute tgtDimAtt = null;

    tgtDimAtt = this.m_tgtDimensionAttributeClass.createDimensionAttribute();
    this.m_strName = srcAttribute.getName();
    tgtDimAtt.setName(this.m_strName);

    processDescription(srcAttribute, tgtDimAtt);

    srcType = srcAttribute.getType();
    if (srcType != null) {
      tgtSDT = (ScalarDatatype)lookup(SCALAR, srcType);
      if (tgtSDT != null)
        tgtDimAtt.setType(tgtSDT);
      else {
        tgtADT = (AbstractDatatype)lookup(ABSTRACT, srcType);
        if (tgtADT != null)
          tgtDimAtt.setType(tgtADT);
        else {
          informln(getMsg("CWM-12335", srcAttribute.getName()));
        }
      }
    }
    return tgtDimAtt;
  }

  /**
   * Same pattern as mapCubeMeasure, producing a LevelAttribute for a level's attribute.
   */
  public LevelAttribute mapLevAttribute(CwmCompletePackage source, Attribute srcAttribute, OrclcwmPackage target)
    throws MofError
  {
    Classifier srcType = null;
    ScalarDatatype tgtSDT = null;
    AbstractDatatype tgtADT = null;
    LevelAttribute tgtLevAtt = null;

    tgtLevAtt = this.m_tgtLevelAttributeClass.createLevelAttribute();
    this.m_strName = srcAttribute.getName();
    tgtLevAtt.setName(this.m_strName);

    processDescription(srcAttribute, tgtLevAtt);

    srcType = srcAttribute.getType();
    if (srcType != null) {
      tgtSDT = (ScalarDatatype)lookup(SCALAR, srcType);
      if (tgtSDT != null)
        tgtLevAtt.setType(tgtSDT);
      else {
        tgtADT = (AbstractDatatype)lookup(ABSTRACT, srcType);
        if (tgtADT != null)
          tgtLevAtt.setType(tgtADT);
        else {
          informln(getMsg("CWM-12335", srcAttribute.getName()));
        }
      }
    }
    return tgtLevAtt;
  }

  /**
   * Maps a relational table and its columns. It finds the target schema first, then creates the
   * table inside it and maps each column feature with mapColumn. Each column is registered under
   * TABCOLS with the "table.column" key that key, index and map methods rebuild later.
   */
  public void primeMapObjTable(CwmCompletePackage source, Table srcTable, OrclcwmPackage target)
    throws MofError
  {
    relational.Column srcColumn = null;
    ModelElement srcSchema = null;
    Column tgtColumn = null;
    Schema tgtSchema = null;
    oracle.cwm.orclcwm.data.relational.Table tgtTable = null;

    // A table without a namespace can only use the default schema. A named namespace is looked up
    // by name, and an unnamed one by the schema object, matching the two ways primeMapObjSchema
    // registers schemas.
    srcSchema = srcTable.getNamespace();
    if (srcSchema == null) {
      if ((this.m_scheman != null) && (this.m_schemab.equals("Y")))
        tgtSchema = getDefSchema();
    }
    else {
      this.m_strName = srcSchema.getName();
      if ((this.m_strName == null) || (this.m_strName.equals(""))) {
        tgtSchema = (Schema)lookup(SCHEMAS, srcSchema);
      }
      else {
        tgtSchema = (Schema)lookup(SCHEMAS, this.m_strName);
      }
    }
    if (tgtSchema != null) {
      tgtTable = this.m_tgtTableClass.createTable();
      this.m_strName = srcTable.getName();
      tgtTable.setName(this.m_strName);
      tgtTable.setPhysicalName(this.m_strName);

      processDescription(srcTable, tgtTable);

      // Temporary tables are marked not deployable and permanent ones deployable; a null flag
      // leaves the setting unset.
      if (srcTable.isTemporary() != null) {
        if (srcTable.isTemporary() == Boolean.TRUE)
          tgtTable.setIsDeployable(Boolean.FALSE);
        if (srcTable.isTemporary() == Boolean.FALSE) {
          tgtTable.setIsDeployable(Boolean.TRUE);
        }
      }
      tgtTable.setDataModel(tgtSchema);
    }
    else {
      errorln(getMsg("CWM-12315", srcTable.getName()));
      return;
    }
    // Registered under TABLES keyed by the source table. This is what later table lookups from
    // keys, indexes and classifier maps resolve against.
    associate(TABLES, srcTable, tgtTable);

    // For example, a source table with string form "T" and a column with string form "C" is
    // registered under TABCOLS as "T.C".
    List assocColumn = srcTable.getFeature();
    for (int colct = 0; colct < assocColumn.size(); colct++) {
      srcColumn = (relational.Column)assocColumn.get(colct);
      if (!(srcColumn instanceof relational.Column))
        continue;
      tgtColumn = mapColumn(source, srcColumn, target);
      if (tgtColumn != null) {
        tgtTable.addItem(tgtColumn);
        associate(TABCOLS, srcTable + "." + srcColumn, tgtColumn);
      }
    }
    return;
  }

  /**
   * Called before each classifier-map pass; it moves the shared counter forward, so the first call
   * makes it 1.
   */
  public void prePrimeMappingForClassifierMap(CwmCompletePackage source, RefObject robj, OrclcwmPackage target)
    throws MofError
  {
    s_cmpass += 1;
  }

  // The first pass records the table bindings; later passes build the maps from them.
  public void primeMapObjClassifierMap(CwmCompletePackage source, ClassifierMap srcCMap, OrclcwmPackage target)
    throws MofError
  {
    // The second pass needs BTDIM entries from the first pass for every classifier map, because
    // getForeignKey reads the dimension-to-table binding of other maps too.
    if (s_cmpass == 1)
      firstPrimeMapObjClassifierMap(source, srcCMap, target);
    else
      secondPrimeMapObjClassifierMap(source, srcCMap, target);
  }

  /**
   * For every source table in the map, records each target cube region under BTCR and each target
   * dimension under BTDIM, both keyed by the target and pointing to the source table. Nothing is
   * created in the target model in this pass.
   */
  public void firstPrimeMapObjClassifierMap(CwmCompletePackage source, ClassifierMap srcCMap, OrclcwmPackage target)
    throws MofError
  {
    Classifier srcInClass = null; Classifier srcOutClass = null;
    oracle.cwm.orclcwm.data.relational.Table tgtTable = null;

    Collection listSrc = srcCMap.getSource();
    Iterator srcit = listSrc.iterator();
    while (srcit.hasNext()) {
      srcInClass = (Classifier)srcit.next();
      if (!(srcInClass instanceof Table))
        continue;
      Collection listTar = srcCMap.getTarget();
      Iterator tarit = listTar.iterator();
      while (tarit.hasNext()) {
        srcOutClass = (Classifier)tarit.next();
        if ((srcOutClass instanceof CubeRegion)) {
          associate(BTCR, srcOutClass, srcInClass);
        } else if ((srcOutClass instanceof Dimension)) {
          associate(BTDIM, srcOutClass, srcInClass);
        }
      }
    }
  }

  /**
   * For every mapped source table in the map, builds a fact-table map for each cube region target
   * and a dimension-table map for each dimension target. A source table with no TABLES entry is
   * reported once and its targets are skipped.
   */
  public void secondPrimeMapObjClassifierMap(CwmCompletePackage source, ClassifierMap srcCMap, OrclcwmPackage target)
    throws MofError
  {
    Classifier srcInClass = null; Classifier srcOutClass = null;
    oracle.cwm.orclcwm.data.relational.Table tgtTable = null;

    Collection listSrc = srcCMap.getSource();
    Iterator srcit = listSrc.iterator();
    while (srcit.hasNext()) {
      srcInClass = (Classifier)srcit.next();
      if (!(srcInClass instanceof Table))
        continue;
      tgtTable = (oracle.cwm.orclcwm.data.relational.Table)lookup(TABLES, srcInClass);
      if (tgtTable == null) {
        errorln(getMsg("CWM-12341", srcCMap.getName()));
      }
      else
      {
        Collection listTar = srcCMap.getTarget();
        Iterator tarit = listTar.iterator();
        while (tarit.hasNext()) {
          srcOutClass = (Classifier)tarit.next();
          if ((srcOutClass instanceof CubeRegion)) {
            do_cuberegion_map(source, srcCMap, target, 
              (Table)srcInClass, tgtTable, (CubeRegion)srcOutClass);
          } else if ((srcOutClass instanceof Dimension))
            do_dimensiontable_map(source, srcCMap, target, srcInClass, tgtTable, srcOutClass);
        }
      }
    }
  }

  /**
   * Maps a software component to an InformationSystemProduct that sits inside the product of its
   * owning software system. Transformation tasks are skipped. The product is registered under
   * INFSYSP keyed by the component, and the deployed component and data manager methods look that
   * entry up.
   */
  public void primeMapObjComponent(CwmCompletePackage source, Component srcComponent, OrclcwmPackage target)
    throws MofError
  {
    this.m_instchk = (srcComponent instanceof TransformationTask);
    if (this.m_instchk)
    {
      return;
    }
    ModelElement srcSS = null;
    InformationSystemProduct tgtISP = null;
    InformationSystemProduct tgtConProduct = null;
    Project tgtProject = null;

    srcSS = srcComponent.getNamespace();
    if (srcSS != null) {
      tgtISP = this.m_tgtISPClass.createInformationSystemProduct();
      String str = srcComponent.getName();

      addtoProject(tgtISP);

      // The description copied here comes from the owning namespace, not from the component
      // itself.
      processDescription(srcSS, tgtISP);

      // The name joins the component and namespace names with a dot; component "Loader" in system
      // "Warehouse" becomes "Loader.Warehouse".
      this.m_strName = str + "." + srcSS.getName();
      tgtISP.setName(this.m_strName);
      // The container must already be registered under INFSYSP by primeMapObjSoftwareSystem, so
      // software systems must be processed before components.
      tgtConProduct = (InformationSystemProduct)lookup(INFSYSP, srcSS);
      if (tgtConProduct != null)
        tgtISP.setContainerProduct(tgtConProduct);
      else {
        errorln(getMsg("CWM-12305", srcComponent.getName()));
      }
      associate(INFSYSP, srcComponent, tgtISP);
    }
    else {
      errorln(getMsg("CWM-12306", srcComponent.getName()));
    }
  }

  /**
   * Maps an OLAP cube into its schema (or the default schema) and registers it under CUBES. Each
   * attribute becomes a Measure registered under MEASURES as "cube.attribute".
   * primeMapObjFeatureMap and the key and index methods read those entries.
   */
  public void primeMapObjCube(CwmCompletePackage source, Cube srcCube, OrclcwmPackage target)
    throws MofError
  {
    ModelElement srcSchema = null;
    Attribute srcAttribute = null;
    Schema tgtSchema = null;
    oracle.cwm.orclcwm.data.dimensional.Cube tgtCube = null;
    Measure tgtMeasure = null;

    srcSchema = srcCube.getSchema();
    if (srcSchema == null) {
      if ((this.m_scheman != null) && (this.m_schemab.equals("Y")))
        tgtSchema = getDefSchema();
    }
    else {
      this.m_strName = srcSchema.getName();
      if ((this.m_strName == null) || (this.m_strName.equals(""))) {
        tgtSchema = (Schema)lookup(SCHEMAS, srcSchema);
      }
      else {
        tgtSchema = (Schema)lookup(SCHEMAS, this.m_strName);
      }
    }
    if (tgtSchema != null) {
      tgtCube = this.m_tgtCubeClass.createCube();
      this.m_strName = srcCube.getName();
      tgtCube.setName(this.m_strName);

      processDescription(srcCube, tgtCube);

      tgtCube.setDataModel(tgtSchema);
      associate(CUBES, srcCube, tgtCube);

      List assocAttrib = srcCube.getFeature();
      for (int attct = 0; attct < assocAttrib.size(); attct++) {
        srcAttribute = (Attribute)assocAttrib.get(attct);
        if (!(srcAttribute instanceof Attribute))
          continue;
        tgtMeasure = mapCubeMeasure(source, srcAttribute, target);
        if (tgtMeasure != null) {
          tgtCube.addItem(tgtMeasure);
          associate(MEASURES, srcCube + "." + srcAttribute, tgtMeasure);
        }
      }
    }
    else {
      errorln(getMsg("CWM-12342", srcCube.getName()));
    }
  }

  /**
   * Creates one CubeDimensionUse linking a mapped cube to a mapped dimension. It is registered
   * both by association (CUBEDIMUSE, read by hierarchies) and by a "[cube:dimension]" string
   * (CUBEDIMINT, read by the fact-table map). If either end is missing or unmapped, the method
   * returns without a message.
   */
  public void primeMapObjCubeDimensionAssociation(CwmCompletePackage source, CubeDimensionAssociation srcCubeDim, OrclcwmPackage target)
    throws MofError
  {
    Cube srcCube = null; Dimension srcDim = null;
    oracle.cwm.orclcwm.data.dimensional.Cube tgtCube = null;
    CubeDimensionUse tgtCubeDimUse = null;
    oracle.cwm.orclcwm.data.dimensional.Dimension tgtDim = null;

    srcCube = srcCubeDim.getCube();
    if (srcCube == null)
      return;
    tgtCube = (oracle.cwm.orclcwm.data.dimensional.Cube)lookup(CUBES, srcCube);
    if (tgtCube == null)
      return;
    srcDim = srcCubeDim.getDimension();
    if (srcDim == null)
      return;
    tgtDim = (oracle.cwm.orclcwm.data.dimensional.Dimension)lookup(DIMENSIONS, srcDim);
    if (tgtDim == null)
      return;
    // The reuse key is the two names joined without a separator, so "Sales" and "Time" produce
    // "SalesTime".
    String tempcubedim = srcCubeDim.getCube().getName() + srcCubeDim.getDimension().getName();

    Iterator tempiter = this.m_chkdimreuse.iterator();
    while (tempiter.hasNext()) {
      String tempstr = (String)tempiter.next();

      if (tempstr.equals(tempcubedim))
      {
        // A repeated cube/dimension pair is reported to standard output and to the log stream. The
        // break only ends the search; processing still goes on and creates another use.
        System.out.println("Cube region for the cube " + srcCube.getName() + " is not well formed");

        System.out.println("Import will not be successful");
        getLogStream().println(
          "Cube region for the cube " + srcCube.getName() + " is not well formed in the input OMG CWM file");

        getLogStream().println(
          "Import will not be successful when 'process OLAP physical representation' parameter is set to false");

        getLogStream().println(
          "Imported Cube will not be correctly formed when 'process OLAP physical representation' parameter is set to true");

        break;
      }
    }
    // The pair is recorded even when it was already present, so the list can hold duplicates.
    this.m_chkdimreuse.add(tempcubedim);
    tgtCubeDimUse = this.m_tgtCubeDimensionUseClass.createCubeDimensionUse();
    associate(CUBEDIMUSE, srcCubeDim, tgtCubeDimUse);
    this.m_strName = srcCubeDim.getName();
    tgtCubeDimUse.setName(this.m_strName);
    processDescription(srcCubeDim, tgtCubeDimUse);
    tgtCube.addCubeDimensionUse(tgtCubeDimUse);
    tgtDim.addCubeDimensionUse(tgtCubeDimUse);
    // Written after the use is linked to both the cube and the dimension. The same string form
    // appears in do_cuberegion_map's lookup.
    associate(CUBEDIMINT, 
      "[" + srcCube.toString() + ":" + srcDim.toString() + "]", tgtCubeDimUse);
  }

  /**
   * Maps a data manager to an InstalledDBMS. Data providers are left to primeMapObjDataProvider.
   * The DBMS is linked to its component's product (INFSYSP) and added to the operating system
   * installed on its machine (MCHIOS, written by primeMapObjMachine). Each catalog it manages is
   * registered under DMANCAT, pointing back to the source data manager.
   */
  public void primeMapObjDataManager(CwmCompletePackage source, DataManager srcDataManager, OrclcwmPackage target)
    throws MofError
  {
    this.m_instchk = (srcDataManager instanceof DataProvider);
    if (this.m_instchk)
    {
      return;
    }
    ModelElement srcSS = null;
    Machine srcMachine = null;
    InformationSystemProduct tgtISP = null;
    InstalledDBMS tgtIDBMS = null;
    InstalledOperatingSystem tgtIOS = null;

    tgtIDBMS = this.m_tgtInstalledDBMSClass.createInstalledDBMS();
    this.m_strName = srcDataManager.getName();
    tgtIDBMS.setName(this.m_strName);
    addtoProject(tgtIDBMS);
    processDescription(srcDataManager, tgtIDBMS);
    Component component = srcDataManager.getComponent();
    if (component != null) {
      tgtISP = (InformationSystemProduct)lookup(INFSYSP, component);
      if (tgtISP != null)
        tgtIDBMS.setSoftwareProduct(tgtISP);
      else {
        errorln(getMsg("CWM-12311", srcDataManager.getName()));
      }
    }
    else {
      errorln(getMsg("CWM-12312", srcDataManager.getName()));
    }

    srcMachine = srcDataManager.getMachine();
    if (srcMachine != null) {
      // A machine not yet mapped gives no MCHIOS entry, and the DBMS is then not attached to any
      // operating system; nothing is logged.
      tgtIOS = (InstalledOperatingSystem)lookup(MCHIOS, srcMachine);
      if (tgtIOS != null) {
        tgtIOS.addProductInstalled(tgtIDBMS);
      }
    }
    Collection assocCatalog = srcDataManager.getDataPackage();
    Iterator catit = assocCatalog.iterator();
    while (catit.hasNext()) {
      Catalog srcCatalog = (Catalog)catit.next();
      // primeMapObjSchema reads this entry through a schema's catalog to decide whether the schema
      // gets a deployed configuration, so data managers must be processed before schemas for that
      // to happen.
      associate(DMANCAT, srcCatalog, srcDataManager);
    }
  }

  /**
   * Same mapping as primeMapObjDataManager, with its own messages and without the catalog
   * registration.
   */
  public void primeMapObjDataProvider(CwmCompletePackage source, DataProvider srcDataProvider, OrclcwmPackage target)
    throws MofError
  {
    ModelElement srcSS = null;
    Machine srcMachine = null;
    InformationSystemProduct tgtISP = null;
    InstalledDBMS tgtIDBMS = null;
    InstalledOperatingSystem tgtIOS = null;

    tgtIDBMS = this.m_tgtInstalledDBMSClass.createInstalledDBMS();
    this.m_strName = srcDataProvider.getName();
    tgtIDBMS.setName(this.m_strName);
    addtoProject(tgtIDBMS);
    processDescription(srcDataProvider, tgtIDBMS);
    Component component = srcDataProvider.getComponent();
    if (component != null) {
      tgtISP = (InformationSystemProduct)lookup(INFSYSP, component);
      if (tgtISP != null)
        tgtIDBMS.setSoftwareProduct(tgtISP);
      else {
        errorln(getMsg("CWM-12313", srcDataProvider.getName()));
      }
    }
    else {
      errorln(getMsg("CWM-12314", srcDataProvider.getName()));
    }

    srcMachine = srcDataProvider.getMachine();
    if (srcMachine != null) {
      tgtIOS = (InstalledOperatingSystem)lookup(MCHIOS, srcMachine);
      if (tgtIOS != null)
        tgtIOS.addProductInstalled(tgtIDBMS);
    }
  }

  /**
   * Maps a deployed component to an Application installed on its machine. Data managers are
   * skipped here because primeMapObjDataManager maps them to an InstalledDBMS instead.
   */
  public void primeMapObjDeployedComponent(CwmCompletePackage source, DeployedComponent srcDepCom, OrclcwmPackage target)
    throws MofError
  {
    this.m_instchk = (srcDepCom instanceof DataManager);
    if (this.m_instchk)
    {
      return;
    }
    ModelElement srcSS = null;
    Machine srcMachine = null;
    Application tgtApplication = null;
    InformationSystemProduct tgtISP = null;
    InstalledOperatingSystem tgtIOS = null;

    tgtApplication = this.m_tgtApplicationClass.createApplication();
    this.m_strName = srcDepCom.getName();
    tgtApplication.setName(this.m_strName);
    addtoProject(tgtApplication);
    processDescription(srcDepCom, tgtApplication);
    Component component = srcDepCom.getComponent();
    if (component != null) {
      tgtISP = (InformationSystemProduct)lookup(INFSYSP, component);
      if (tgtISP != null)
        tgtApplication.setSoftwareProduct(tgtISP);
      else {
        errorln(getMsg("CWM-12309", srcDepCom.getName()));
      }
    }
    else {
      errorln(getMsg("CWM-12310", srcDepCom.getName()));
    }

    srcMachine = srcDepCom.getMachine();
    if (srcMachine != null) {
      tgtIOS = (InstalledOperatingSystem)lookup(MCHIOS, srcMachine);
      if (tgtIOS != null)
        tgtIOS.addProductInstalled(tgtApplication);
    }
  }

  /**
   * Maps a deployed software system to an Application whose product is the
   * InformationSystemProduct registered for its software system. It is not attached to any
   * machine.
   */
  public void primeMapObjDeployedSoftwareSystem(CwmCompletePackage source, DeployedSoftwareSystem srcDepSoftSys, OrclcwmPackage target)
    throws MofError
  {
    ModelElement srcSS = null;
    Application tgtApplication = null;
    InformationSystemProduct tgtISP = null;

    tgtApplication = this.m_tgtApplicationClass.createApplication();
    this.m_strName = srcDepSoftSys.getName();
    tgtApplication.setName(this.m_strName);
    addtoProject(tgtApplication);
    processDescription(srcDepSoftSys, tgtApplication);
    SoftwareSystem softwareSystem = srcDepSoftSys.getSoftwareSystem();
    if (softwareSystem != null) {
      tgtISP = (InformationSystemProduct)lookup(INFSYSP, softwareSystem);
      if (tgtISP != null)
        tgtApplication.setSoftwareProduct(tgtISP);
      else {
        errorln(getMsg("CWM-12307", srcDepSoftSys.getName()));
      }
    }
    else {
      errorln(getMsg("CWM-12308", srcDepSoftSys.getName()));
    }
  }

  /**
   * Maps a dimension into its schema (or the default schema), registers it under DIMENSIONS, and
   * maps each attribute to a DimensionAttribute registered under DIMATTS as "dimension.attribute".
   */
  public void primeMapObjDimension(CwmCompletePackage source, Dimension srcDimension, OrclcwmPackage target)
    throws MofError
  {
    ModelElement srcSchema = null;
    Attribute srcAttribute = null;
    Key tgtKey = null;
    Schema tgtSchema = null;
    CubeDimensionUse tgtCubeDimensionUse = null;
    oracle.cwm.orclcwm.data.dimensional.Dimension tgtDimension = null;
    DimensionAttribute tgtDimAttribute = null;

    srcSchema = srcDimension.getSchema();
    if (srcSchema == null) {
      if ((this.m_scheman != null) && (this.m_schemab.equals("Y")))
        tgtSchema = getDefSchema();
    }
    else {
      this.m_strName = srcSchema.getName();
      if ((this.m_strName == null) || (this.m_strName.equals(""))) {
        tgtSchema = (Schema)lookup(SCHEMAS, srcSchema);
      }
      else {
        tgtSchema = (Schema)lookup(SCHEMAS, this.m_strName);
      }
    }
    if (tgtSchema != null) {
      tgtDimension = this.m_tgtDimensionClass.createDimension();
      this.m_strName = srcDimension.getName();
      tgtDimension.setName(this.m_strName);

      processDescription(srcDimension, tgtDimension);

      tgtDimension.setDataModel(tgtSchema);
      associate(DIMENSIONS, srcDimension, tgtDimension);
      List assocAttrib = srcDimension.getFeature();
      for (int attct = 0; attct < assocAttrib.size(); attct++) {
        srcAttribute = (Attribute)assocAttrib.get(attct);
        if (!(srcAttribute instanceof Attribute))
          continue;
        tgtDimAttribute = mapDimAttribute(source, srcAttribute, target);
        if (tgtDimAttribute != null) {
          tgtDimension.addItem(tgtDimAttribute);
          associate(DIMATTS, srcDimension + "." + srcAttribute, tgtDimAttribute);
        }
      }
    }
    else {
      errorln(getMsg("CWM-12313", srcDimension.getName()));
    }
  }

  /**
   * Pairs cube region measures with same-named measures of a cube. For each source measure owned
   * by a cube region and each target measure owned by a cube, equal names cause the cube measure's
   * target Measure to be registered under CRMEASURES. The key is the cube plus the region measure,
   * for example "Cube1.RegionSales" when the region measure's string form is "RegionSales". That
   * lets do_cuberegion_map go from a region measure to the cube's target measure.
   */
  public void primeMapObjFeatureMap(CwmCompletePackage source, FeatureMap srcFeatureMap, OrclcwmPackage target)
    throws MofError
  {
    Classifier srcInClf = null; Classifier srcOutClf = null;
    Feature srcInFtr = null; Feature srcOutFtr = null;
    Measure tgtMeasure = null;
    String inFtrName = null; String outFtrName = null;

    Collection listFMSrc = srcFeatureMap.getSource();
    Iterator srcFMit = listFMSrc.iterator();
    while (srcFMit.hasNext()) {
      srcInFtr = (Feature)srcFMit.next();
      if (!(srcInFtr instanceof olap.Measure))
        continue;
      srcInClf = srcInFtr.getOwner();
      if (!(srcInClf instanceof CubeRegion))
        continue;
      inFtrName = srcInFtr.getName();

      Collection listFMTar = srcFeatureMap.getTarget();
      Iterator tarFMit = listFMTar.iterator();
      while (tarFMit.hasNext()) {
        srcOutFtr = (Feature)tarFMit.next();
        if (!(srcOutFtr instanceof olap.Measure))
          continue;
        srcOutClf = srcOutFtr.getOwner();
        if ((srcOutClf instanceof Cube)) {
          outFtrName = srcOutFtr.getName();
          // The comparison calls equals on the source name, so the source measure must have a
          // non-null name.
          if (inFtrName.equals(outFtrName)) {
            tgtMeasure = (Measure)lookup(MEASURES, srcOutClf + "." + srcOutFtr);
            if (tgtMeasure != null)
              associate(CRMEASURES, srcOutClf + "." + srcInFtr, tgtMeasure);
          }
        }
      }
    }
  }
  /**
   * Maps a relational foreign key owned by a table. Each column becomes a KeyAttributeUse pointing
   * at its TABCOLS entry, and the key is linked to the referenced unique key found under CONS. It
   * is registered under FORKEYS for getForeignKey, even when the table or some columns could not
   * be resolved.
   */
  public void primeMapObjForeignKey(CwmCompletePackage source, relational.ForeignKey srcForeignKey, OrclcwmPackage target) throws MofError {
    ModelElement srcTable = null;
    ModelElement srcKey = null;
    ForeignKey tgtForeignKey = null;
    Key tgtKey = null;
    oracle.cwm.orclcwm.data.relational.Table tgtTable = null;
    Column tgtColumn = null;
    KeyAttributeUse tgtKeyAttributeUse = null;

    srcTable = srcForeignKey.getNamespace();
    if ((srcTable instanceof Table)) {
      tgtForeignKey = this.m_tgtForeignKeyClass.createForeignKey();
      this.m_strName = srcForeignKey.getName();
      tgtForeignKey.setName(this.m_strName);
      tgtForeignKey.setPhysicalName(this.m_strName);

      processDescription(srcForeignKey, tgtForeignKey);

      tgtTable = (oracle.cwm.orclcwm.data.relational.Table)lookup(TABLES, srcTable);
      if (tgtTable != null)
        tgtForeignKey.setAbstractEntity(tgtTable);
      else {
        errorln(getMsg("CWM-12329", srcForeignKey.getName()));
      }
      List assocColumn = srcForeignKey.getFeature();
      for (int colct = 0; colct < assocColumn.size(); colct++) {
        relational.Column srcCol = (relational.Column)assocColumn.get(colct);
        if (!(srcCol instanceof relational.Column))
          continue;
        // A key attribute use is created for every column, even one whose target column is
        // missing; such a use only gets its key, and an error is logged.
        tgtKeyAttributeUse = this.m_tgtKeyAttributeUseClass.createKeyAttributeUse();
        tgtKeyAttributeUse.setAbstractKey(tgtForeignKey);
        tgtColumn = (Column)lookup(TABCOLS, srcTable + "." + srcCol);
        if (tgtColumn != null)
          tgtKeyAttributeUse.setUsesAttribute(tgtColumn);
        else {
          errorln(getMsg("CWM-12330", srcForeignKey.getName()));
        }
      }
      // CONS is filled by primeMapObjPrimaryKey and primeMapObjUniqueConstraint, so those must run
      // before foreign keys for the link to resolve.
      srcKey = srcForeignKey.getUniqueKey();
      if (srcKey != null) {
        tgtKey = (Key)lookup(CONS, srcKey);
        if (tgtKey != null)
          tgtForeignKey.setKey(tgtKey);
        else {
          errorln(getMsg("CWM-12331", srcForeignKey.getName()));
        }
      }
      associate(FORKEYS, srcForeignKey, tgtForeignKey);
    }
    else
      errorln(getMsg("CWM-12332", srcForeignKey.getName()));
  }

  /**
   * Creates a HierarchyLevelUse for the association's current level and registers it under HIERLA,
   * where primeMapObjLevelBasedHierarchy collects it. For each dimension deployment that has an
   * immediate-parent structure map, it adds a HierarchyLevelKeyUse tied to the dimension's
   * DimensionTableMap. The logical keys built from that structure map's feature maps are set on
   * that key use.
   */
  public void primeMapObjHierarchyLevelAssociation(CwmCompletePackage source, HierarchyLevelAssociation srcHierLevAssoc, OrclcwmPackage target)
    throws MofError
  {
    ModelElement srcTable = null;
    Dimension srcDimension = null;
    Level srcLevel = null;
    LevelBasedHierarchy srcLevBasHier = null;
    StructureMap srcStructureMap = null;
    HierarchyLevelUse tgtHierLevUse = null;
    oracle.cwm.orclcwm.data.dimensional.Level tgtLevel = null;
    Key tgtKey = null;
    KeyAttributeUse tgtKeyAttributeUse = null;
    oracle.cwm.orclcwm.data.relational.Table tgtTable = null;
    Column tgtColumn = null;
    DimensionTableMap tgtDTMap = null;
    HierarchyLevelKeyUse tgtHierLevKeyUse = null;

    tgtHierLevUse = this.m_tgtHierarchyLevelUseClass.createHierarchyLevelUse();
    srcLevel = srcHierLevAssoc.getCurrentLevel();
    if (srcLevel != null) {
      // The level lookup result is set even when null, so an unmapped level leaves the use without
      // a level.
      tgtLevel = (oracle.cwm.orclcwm.data.dimensional.Level)lookup(LEVELS, srcLevel);
      tgtHierLevUse.setOfLevel(tgtLevel);
    }
    associate(HIERLA, srcHierLevAssoc, tgtHierLevUse);

    List tempList = srcHierLevAssoc.getDimensionDeployment();
    for (int i = 0; i < tempList.size(); i++) {
      srcStructureMap = ((DimensionDeployment)tempList.get(i)).getImmediateParent();
      if (srcStructureMap == null) {
        continue;
      }
      srcLevBasHier = srcHierLevAssoc.getLevelBasedHierarchy();
      if (srcLevBasHier == null) {
        continue;
      }
      srcDimension = srcLevBasHier.getDimension();
      if (srcDimension == null) {
        continue;
      }
      // DIMTABMAPS is written only by the second classifier-map pass. Deployments whose dimension
      // has no table map are skipped.
      tgtDTMap = (DimensionTableMap)lookup(DIMTABMAPS, srcDimension);
      if (tgtDTMap == null) {
        continue;
      }
      tgtHierLevKeyUse = this.m_tgtHierarchyLevelKeyUseClass.createHierarchyLevelKeyUse();

      tgtHierLevUse.addHierarchyLevelKeyUse(tgtHierLevKeyUse);
      tgtHierLevKeyUse.setDimensionTableMap(tgtDTMap);

      Collection listCMap = srcStructureMap.getClassifierMap();
      Iterator cmpit = listCMap.iterator();
      while (cmpit.hasNext()) {
        ClassifierMap srcClassifierMap = (ClassifierMap)cmpit.next();
        if (!(srcClassifierMap instanceof ClassifierMap))
          continue;
        Collection assocFMap = srcClassifierMap.getFeatureMap();
        Iterator fmapit = assocFMap.iterator();

        while (fmapit.hasNext()) {
          FeatureMap srcFMap = (FeatureMap)fmapit.next();
          if (!(srcFMap instanceof FeatureMap))
            continue;
          // Each feature map gets a new logical, non-unique Key set on the key use. The key's
          // columns come from the map's source relational columns that have both a mapped table
          // and a TABCOLS entry.
          tgtKey = this.m_tgtKeyClass.createKey();
          tgtKey.setIsLogical(Boolean.TRUE);
          tgtKey.setIsUnique(Boolean.FALSE);
          tgtHierLevKeyUse.setAbstractKey(tgtKey);

          Collection assocSource = srcFMap.getSource();
          Iterator colit = assocSource.iterator();
          while (colit.hasNext()) {
            Attribute srcColumn = (Attribute)colit.next();
            if (!(srcColumn instanceof relational.Column))
              continue;
            Classifier owner = srcColumn.getOwner();

            if (owner instanceof Table)
            {
              tgtTable = (oracle.cwm.orclcwm.data.relational.Table)lookup(TABLES, owner);
              if (tgtTable == null) {
                continue;
              }
              tgtColumn = (Column)lookup(TABCOLS, owner + "." + srcColumn);
              if (tgtColumn == null) {
                continue;
              }
              // The key's entity is the table owning the matched column, set again for every
              // matched column.
              tgtKey.setAbstractEntity(tgtTable);
              tgtKeyAttributeUse = this.m_tgtKeyAttributeUseClass.createKeyAttributeUse();
              tgtKeyAttributeUse.setAbstractKey(tgtKey);
              tgtKeyAttributeUse.setUsesAttribute(tgtColumn);
            }
          }
        }

      }

    }

    return;
  }

  /**
   * Maps a generic index over a table, dimension, level or cube. SQL indexes go to
   * primeMapObjSQLIndex. The one-letter owner type chooses which target entity gets the index.
   * INDTAB records the spanned source class so primeMapObjIndexedFeature can rebuild feature keys
   * under the right category.
   */
  public void primeMapObjIndex(CwmCompletePackage source, Index srcIndex, OrclcwmPackage target) throws MofError
  {
    this.m_instchk = (srcIndex instanceof SQLIndex);
    if (this.m_instchk)
    {
      return;
    }
    ModelElement srcOwner = null;
    oracle.cwm.orclcwm.data.Index tgtIndex = null;
    oracle.cwm.orclcwm.data.relational.Table tgtTable = null;
    oracle.cwm.orclcwm.data.dimensional.Cube tgtCube = null;
    oracle.cwm.orclcwm.data.dimensional.Dimension tgtDimension = null;
    oracle.cwm.orclcwm.data.dimensional.Level tgtLevel = null;
    DimensionAttribute tgtDimAtt = null;
    LevelAttribute tgtLevAtt = null;
    Measure tgtMeaAtt = null;
    String ownerType = null;

    core.Class spannedClass = srcIndex.getSpannedClass();
    if (spannedClass != null) {
      if ((spannedClass instanceof Table)) {
        ownerType = "T";
        tgtTable = (oracle.cwm.orclcwm.data.relational.Table)lookup(TABLES, spannedClass);
      } else if ((spannedClass instanceof Dimension)) {
        ownerType = "D";
        tgtDimension = (oracle.cwm.orclcwm.data.dimensional.Dimension)lookup(DIMENSIONS, spannedClass);
      } else if ((spannedClass instanceof Level)) {
        ownerType = "L";
        tgtLevel = (oracle.cwm.orclcwm.data.dimensional.Level)lookup(LEVELS, spannedClass);
      } else if ((spannedClass instanceof Cube)) {
        ownerType = "C";
        tgtCube = (oracle.cwm.orclcwm.data.dimensional.Cube)lookup(CUBES, spannedClass);
      }
      if (ownerType != null) {
        tgtIndex = this.m_tgtIndexClass.createIndex();
        this.m_strName = srcIndex.getName();
        tgtIndex.setName(this.m_strName);
        tgtIndex.setIsUnique(srcIndex.isUnique());

        processDescription(srcIndex, tgtIndex);

        // At most one of these branches matches, because ownerType holds a single letter. The
        // entity may still be null when the owner was never mapped.
        if (ownerType == "T")
          tgtIndex.setDataEntity(tgtTable);
        if (ownerType == "D")
          tgtIndex.setDataEntity(tgtDimension);
        if (ownerType == "L")
          tgtIndex.setDataEntity(tgtLevel);
        if (ownerType == "C")
          tgtIndex.setDataEntity(tgtCube);
        associate(INDTAB, srcIndex, spannedClass);
        associate(INDEXES, srcIndex, tgtIndex);
      }
    } else {
      errorln(getMsg("CWM-12357", srcIndex.getName()));
    }
  }

  /**
   * Maps a generic indexed feature to an IndexItemUse on its mapped index. SQL index columns go to
   * primeMapObjSQLIndexColumn. The feature's target item is found by the owner recorded under
   * INDTAB, using the category that matches the owner's type (TABCOLS, DIMATTS, LEVATTS or
   * MEASURES) and an "owner.feature" key.
   */
  public void primeMapObjIndexedFeature(CwmCompletePackage source, IndexedFeature srcIndexedFeature, OrclcwmPackage target) throws MofError
  {
    ModelElement srcIndex = null;
    ModelElement srcOwner = null;
    ModelElement srcFeature = null;
    IndexItemUse tgtIndexItemUse = null;
    oracle.cwm.orclcwm.data.Index tgtIndex = null;
    oracle.cwm.orclcwm.data.relational.Table tgtTable = null;
    Column tgtColumn = null;
    oracle.cwm.orclcwm.data.dimensional.Cube tgtCube = null;
    oracle.cwm.orclcwm.data.dimensional.Dimension tgtDimension = null;
    oracle.cwm.orclcwm.data.dimensional.Level tgtLevel = null;
    DimensionAttribute tgtDimAtt = null;
    LevelAttribute tgtLevAtt = null;
    Measure tgtMeaAtt = null;

    this.m_instchk = (srcIndexedFeature instanceof SQLIndexColumn);
    if (this.m_instchk)
    {
      return;
    }
    srcIndex = srcIndexedFeature.getIndex();
    if (srcIndex != null) {
      tgtIndex = (oracle.cwm.orclcwm.data.Index)lookup(INDEXES, srcIndex);
      if (tgtIndex != null) {
        tgtIndexItemUse = this.m_tgtIndexItemUseClass.createIndexItemUse();
        // Only a value that is Boolean.TRUE gives an ascending item; any other value, including
        // null, is stored as FALSE.
        if (srcIndexedFeature.isAscending() == Boolean.TRUE)
          tgtIndexItemUse.setIsAscending(Boolean.TRUE);
        else {
          tgtIndexItemUse.setIsAscending(Boolean.FALSE);
        }
        tgtIndexItemUse.setForIndex(tgtIndex);
        srcOwner = (ModelElement)lookup(INDTAB, srcIndex);
        if (srcOwner != null) {
          StructuralFeature feature = srcIndexedFeature.getFeature();
          if ((srcOwner instanceof Table)) {
            tgtColumn = (Column)lookup(TABCOLS, srcOwner + "." + feature);
            if (tgtColumn != null)
              tgtIndexItemUse.setItem(tgtColumn);
          } else if ((srcOwner instanceof Dimension)) {
            tgtDimAtt = (DimensionAttribute)lookup(DIMATTS, srcOwner + "." + feature);
            if (tgtDimAtt != null)
              tgtIndexItemUse.setItem(tgtDimAtt);
          } else if ((srcOwner instanceof Level)) {
            tgtLevAtt = (LevelAttribute)lookup(LEVATTS, srcOwner + "." + feature);
            if (tgtLevAtt != null)
              tgtIndexItemUse.setItem(tgtLevAtt);
          } else if ((srcOwner instanceof Cube)) {
            tgtMeaAtt = (Measure)lookup(MEASURES, srcOwner + "." + feature);
            if (tgtMeaAtt != null)
              tgtIndexItemUse.setItem(tgtMeaAtt);
          }
        }
      }
      else
        errorln(getMsg("CWM-12350", srcIndexedFeature.getName()));
    }
  }

  /**
   * Maps a non-relational key relationship to a target ForeignKey on a table, dimension, level or
   * cube. Relational foreign keys go to primeMapObjForeignKey. Unlike that method, the referenced
   * key is looked up under KEYS (written by primeMapObjUniqueKey), not CONS.
   */
  public void primeMapObjKeyRelationship(CwmCompletePackage source, KeyRelationship srcKeyRelationship, OrclcwmPackage target) throws MofError
  {
    this.m_instchk = (srcKeyRelationship instanceof relational.ForeignKey);
    if (this.m_instchk)
    {
      return;
    }
    ModelElement srcOwner = null;
    ModelElement srcKey = null;
    ForeignKey tgtForeignKey = null;
    Key tgtKey = null;
    oracle.cwm.orclcwm.data.relational.Table tgtTable = null;
    Column tgtColumn = null;
    KeyAttributeUse tgtKeyAttributeUse = null;
    oracle.cwm.orclcwm.data.dimensional.Cube tgtCube = null;
    oracle.cwm.orclcwm.data.dimensional.Dimension tgtDimension = null;
    oracle.cwm.orclcwm.data.dimensional.Level tgtLevel = null;
    DimensionAttribute tgtDimAtt = null;
    LevelAttribute tgtLevAtt = null;
    Measure tgtMeaAtt = null;
    String ownerType = null;

    srcOwner = srcKeyRelationship.getNamespace();
    if (srcOwner != null) {
      if ((srcOwner instanceof Table)) {
        ownerType = "T";
        tgtTable = (oracle.cwm.orclcwm.data.relational.Table)lookup(TABLES, srcOwner);
      } else if ((srcOwner instanceof Dimension)) {
        ownerType = "D";
        tgtDimension = (oracle.cwm.orclcwm.data.dimensional.Dimension)lookup(DIMENSIONS, srcOwner);
      } else if ((srcOwner instanceof Level)) {
        ownerType = "L";
        tgtLevel = (oracle.cwm.orclcwm.data.dimensional.Level)lookup(LEVELS, srcOwner);
      } else if ((srcOwner instanceof Cube)) {
        ownerType = "C";
        tgtCube = (oracle.cwm.orclcwm.data.dimensional.Cube)lookup(CUBES, srcOwner);
      }
      if (ownerType != null) {
        tgtForeignKey = this.m_tgtForeignKeyClass.createForeignKey();
        this.m_strName = srcKeyRelationship.getName();
        tgtForeignKey.setName(this.m_strName);
        tgtForeignKey.setPhysicalName(this.m_strName);

        processDescription(srcKeyRelationship, tgtForeignKey);

        if (ownerType == "T")
          tgtForeignKey.setAbstractEntity(tgtTable);
        if (ownerType == "D")
          tgtForeignKey.setAbstractEntity(tgtDimension);
        if (ownerType == "L")
          tgtForeignKey.setAbstractEntity(tgtLevel);
        if (ownerType == "C")
          tgtForeignKey.setAbstractEntity(tgtCube);
        // Registered before its attributes are filled in, and only when the owner is one of the
        // four known kinds. An owner of any other kind produces nothing and logs no message.
        associate(FORKEYS, srcKeyRelationship, tgtForeignKey);
        List assocFeature = srcKeyRelationship.getFeature();
        // Each feature gets a KeyAttributeUse. Its attribute is set from the category matching the
        // owner type, and it stays unset when that lookup finds nothing.
        for (int colct = 0; colct < assocFeature.size(); colct++) {
          Attribute srcFeature = (Attribute)assocFeature.get(colct);

          tgtKeyAttributeUse = this.m_tgtKeyAttributeUseClass.createKeyAttributeUse();
          tgtKeyAttributeUse.setAbstractKey(tgtForeignKey);
          if (ownerType == "T") {
            tgtColumn = (Column)lookup(TABCOLS, srcOwner + "." + srcFeature);
            if (tgtColumn != null)
              tgtKeyAttributeUse.setUsesAttribute(tgtColumn);
          }
          if (ownerType == "D") {
            tgtDimAtt = (DimensionAttribute)lookup(DIMATTS, srcOwner + "." + srcFeature);
            if (tgtDimAtt != null)
              tgtKeyAttributeUse.setUsesAttribute(tgtDimAtt);
          }
          if (ownerType == "L") {
            tgtLevAtt = (LevelAttribute)lookup(LEVATTS, srcOwner + "." + srcFeature);
            if (tgtLevAtt != null)
              tgtKeyAttributeUse.setUsesAttribute(tgtLevAtt);
          }
          if (ownerType == "C") {
            tgtMeaAtt = (Measure)lookup(MEASURES, srcOwner + "." + srcFeature);
            if (tgtMeaAtt != null)
              tgtKeyAttributeUse.setUsesAttribute(tgtMeaAtt);
          }
        }
        srcKey = srcKeyRelationship.getUniqueKey();
        if (srcKey != null) {
          tgtKey = (Key)lookup(KEYS, srcKey);
          if (tgtKey != null)
            tgtForeignKey.setKey(tgtKey);
          else
            errorln(getMsg("CWM-12331", srcKeyRelationship.getName()));
        }
      }
    }
    else
      errorln(getMsg("CWM-12332", srcKeyRelationship.getName()));
  }

  /**
   * Maps a level into the schema of its dimension (not its own) and links it to the dimension's
   * target. It is registered under LEVELS, and each attribute becomes a LevelAttribute registered
   * under LEVATTS as "level.attribute". The dimension must already be mapped, otherwise only an
   * error is logged.
   */
  public void primeMapObjLevel(CwmCompletePackage source, Level srcLevel, OrclcwmPackage target)
    throws MofError
  {
    Dimension srcDimension = null;
    ModelElement srcSchema = null;
    Attribute srcAttribute = null;
    ForeignKey tgtFKey = null;
    Key tgtUKey = null;
    Schema tgtSchema = null;
    oracle.cwm.orclcwm.data.dimensional.Dimension tgtDimension = null;
    oracle.cwm.orclcwm.data.dimensional.Level tgtLevel = null;
    LevelAttribute tgtLevAttribute = null;

    srcDimension = srcLevel.getDimension();
    tgtDimension = (oracle.cwm.orclcwm.data.dimensional.Dimension)lookup(DIMENSIONS, srcDimension);
    if (tgtDimension != null) {
      srcSchema = srcDimension.getSchema();
      if (srcSchema == null) {
        if ((this.m_scheman != null) && (this.m_schemab.equals("Y")))
          tgtSchema = getDefSchema();
      }
      else {
        this.m_strName = srcSchema.getName();
        if ((this.m_strName == null) || (this.m_strName.equals(""))) {
          tgtSchema = (Schema)lookup(SCHEMAS, srcSchema);
        }
        else {
          tgtSchema = (Schema)lookup(SCHEMAS, this.m_strName);
        }
      }
      if (tgtSchema != null) {
        tgtLevel = this.m_tgtLevelClass.createLevel();
        this.m_strName = srcLevel.getName();
        tgtLevel.setName(this.m_strName);

        processDescription(srcLevel, tgtLevel);

        tgtLevel.setDimension(tgtDimension);
        tgtLevel.setDataModel(tgtSchema);
        associate(LEVELS, srcLevel, tgtLevel);

        List assocAttrib = srcLevel.getFeature();
        for (int attct = 0; attct < assocAttrib.size(); attct++) {
          srcAttribute = (Attribute)assocAttrib.get(attct);
          if (!(srcAttribute instanceof Attribute))
            continue;
          tgtLevAttribute = mapLevAttribute(source, srcAttribute, target);
          if (tgtLevAttribute != null) {
            tgtLevel.addItem(tgtLevAttribute);
            associate(LEVATTS, srcLevel + "." + srcAttribute, tgtLevAttribute);
          }
        }
      }
      else {
        errorln(getMsg("CWM-12344", srcLevel.getName()));
      }
    } else {
      errorln(getMsg("CWM-12345", srcLevel.getName()));
    }
  }

  /**
   * Maps a level-based hierarchy onto its mapped dimension. It attaches the CubeDimensionUses
   * registered for its cube/dimension associations and the HierarchyLevelUses registered for its
   * level associations, in list order. Hierarchy level associations must therefore be processed
   * first, or the hierarchy ends up with no levels.
   */
  public void primeMapObjLevelBasedHierarchy(CwmCompletePackage source, LevelBasedHierarchy srcLevBasHier, OrclcwmPackage target) throws MofError
  {
    Dimension srcDimension = null;
    CubeDimensionUse tgtCubeDimensionUse = null;
    oracle.cwm.orclcwm.data.dimensional.Dimension tgtDimension = null;
    Hierarchy tgtHierarchy = null;
    HierarchyLevelUse tgtHLU = null;

    srcDimension = srcLevBasHier.getDimension();
    tgtDimension = (oracle.cwm.orclcwm.data.dimensional.Dimension)lookup(DIMENSIONS, srcDimension);
    if (tgtDimension != null) {
      tgtHierarchy = this.m_tgtHierarchyClass.createHierarchy();
      this.m_strName = srcLevBasHier.getName();
      tgtHierarchy.setName(this.m_strName);

      processDescription(srcLevBasHier, tgtHierarchy);

      tgtHierarchy.setDimension(tgtDimension);

      Collection assocCDU = srcLevBasHier.getCubeDimensionAssociation();
      Iterator cduit = assocCDU.iterator();
      while (cduit.hasNext()) {
        CubeDimensionAssociation srcCDA = (CubeDimensionAssociation)cduit.next();
        if (!(srcCDA instanceof CubeDimensionAssociation))
          continue;
        tgtCubeDimensionUse = (CubeDimensionUse)lookup(CUBEDIMUSE, srcCDA);
        if (tgtCubeDimensionUse != null)
          tgtHierarchy.addForCube(tgtCubeDimensionUse);
      }
      List assocHLA = srcLevBasHier.getHierarchyLevelAssociation();
      for (int hlact = 0; hlact < assocHLA.size(); hlact++) {
        HierarchyLevelAssociation srcHierLevAssoc = (HierarchyLevelAssociation)assocHLA.get(hlact);
        tgtHLU = (HierarchyLevelUse)lookup(HIERLA, srcHierLevAssoc);
        if (tgtHLU != null)
          tgtHierarchy.addHierarchyLevelUse(tgtHLU);
      }
      // HIERARCHY is registered only after all uses are attached, and only when the dimension was
      // mapped.
      associate(HIERARCHY, srcLevBasHier, tgtHierarchy);
    }
    else
      errorln(getMsg("CWM-12346", srcLevBasHier.getName()));
  }

  /**
   * Maps a machine, links it to its mapped site, and gives it a new InstalledOperatingSystem. The
   * machine is registered under MACHINES and that operating system under MCHIOS, which data
   * managers, data providers and deployed components use to install themselves on it.
   */
  public void primeMapObjMachine(CwmCompletePackage source, Machine srcMachine, OrclcwmPackage target)
    throws MofError
  {
    Site srcSite = null;
    oracle.cwm.orclcwm.enterprise.organization.Machine tgtMachine = null;
    oracle.cwm.orclcwm.enterprise.organization.Site tgtSite = null;
    InstalledOperatingSystem tgtIOS = null;

    tgtMachine = this.m_tgtMachineClass.createMachine();
    this.m_strName = srcMachine.getName();
    tgtMachine.setName(this.m_strName);

    addtoProject(tgtMachine);

    srcSite = srcMachine.getSite();
    if (srcSite != null) {
      tgtSite = (oracle.cwm.orclcwm.enterprise.organization.Site)lookup(SITES, srcSite);
      if (tgtSite != null) {
        tgtMachine.setSite(tgtSite);
      }
    }
    tgtIOS = this.m_tgtIOSClass.createInstalledOperatingSystem();
    tgtIOS.setMachine(tgtMachine);
    associate(MACHINES, srcMachine, tgtMachine);
    associate(MCHIOS, srcMachine, tgtIOS);
  }

  /**
   * Maps a primary key of a mapped table to a unique Key, which also becomes the table's prime
   * key. Each column becomes a KeyAttributeUse. The key is registered under CONS so
   * primeMapObjUniqueConstraint and primeMapObjForeignKey can find it.
   */
  public void primeMapObjPrimaryKey(CwmCompletePackage source, PrimaryKey srcPrimaryKey, OrclcwmPackage target)
    throws MofError
  {
    ModelElement srcTable = null;
    Key tgtKey = null;
    KeyAttributeUse tgtKeyAttributeUse = null;
    oracle.cwm.orclcwm.data.relational.Table tgtTable = null;
    Column tgtColumn = null;

    srcTable = srcPrimaryKey.getNamespace();
    if ((srcTable instanceof Table)) {
      tgtTable = (oracle.cwm.orclcwm.data.relational.Table)lookup(TABLES, srcTable);
      if (tgtTable != null) {
        tgtKey = this.m_tgtKeyClass.createKey();
        this.m_strName = srcPrimaryKey.getName();
        tgtKey.setName(this.m_strName);
        tgtKey.setPhysicalName(this.m_strName);
        tgtKey.setIsUnique(Boolean.TRUE);

        processDescription(srcPrimaryKey, tgtKey);

        tgtKey.setAbstractEntity(tgtTable);
        tgtKey.setPrimeKeyedEntity(tgtTable);
        List assocColumn = srcPrimaryKey.getFeature();
        for (int colct = 0; colct < assocColumn.size(); colct++) {
          relational.Column srcCol = (relational.Column)assocColumn.get(colct);
          if (!(srcCol instanceof relational.Column))
            continue;
          tgtKeyAttributeUse = this.m_tgtKeyAttributeUseClass.createKeyAttributeUse();
          tgtKeyAttributeUse.setAbstractKey(tgtKey);
          tgtColumn = (Column)lookup(TABCOLS, srcTable + "." + srcCol);
          if (tgtColumn != null)
            tgtKeyAttributeUse.setUsesAttribute(tgtColumn);
          else {
            errorln(getMsg("CWM-12327", srcPrimaryKey.getName()));
          }
        }
        // Registered even when some columns failed to resolve; those failures are only logged.
        associate(CONS, srcPrimaryKey, tgtKey);
      } else {
        errorln(getMsg("CWM-12326", srcPrimaryKey.getName()));
      }
    }
    else
      errorln(getMsg("CWM-12328", srcPrimaryKey.getName()));
  }

  /**
   * Maps a relational schema, reusing one target schema for every source schema with the same
   * name. A named schema is keyed by its name and an unnamed one by the object itself. If its
   * catalog has a DMANCAT entry, the schema also gets a deployed Configuration, attached through a
   * ConfigationConfigableUse, for each time this method runs.
   */
  public void primeMapObjSchema(CwmCompletePackage source, relational.Schema srcSchema, OrclcwmPackage target)
    throws MofError
  {
    ModelElement srcCatalog = null;
    DataManager srcDataManager = null;
    Schema tgtSchema = null;
    DeployedSchema tgtDeployedSchema = null;
    Configuration tgtConfiguration = null;
    ConfigationConfigableUse tgtCCUse = null;
    Project tgtProject = null;

    this.m_strName = srcSchema.getName();
    if ((this.m_strName == null) || (this.m_strName.equals("")))
      tgtSchema = (Schema)lookup(SCHEMAS, srcSchema);
    else {
      tgtSchema = (Schema)lookup(SCHEMAS, this.m_strName);
    }
    if (tgtSchema == null) {
      tgtSchema = this.m_tgtSchemaClass.createSchema();
      this.m_strName = srcSchema.getName();
      tgtSchema.setName(this.m_strName);
      tgtSchema.setDefaultSchemaName(this.m_strName);

      processDescription(srcSchema, tgtSchema);

      addtoProject(tgtSchema);
      // The same key choice as the lookup above, so a second source schema with this name finds
      // the schema created here.
      if ((this.m_strName == null) || (this.m_strName.equals("")))
        associate(SCHEMAS, srcSchema, tgtSchema);
      else {
        associate(SCHEMAS, this.m_strName, tgtSchema);
      }
    }
    srcCatalog = srcSchema.getNamespace();
    if (srcCatalog != null) {
      // Only non-null when primeMapObjDataManager has already registered this catalog.
      srcDataManager = (DataManager)lookup(DMANCAT, srcCatalog);
      if (srcDataManager != null) {
        tgtDeployedSchema = this.m_tgtDeployedSchemaClass.createDeployedSchema();
        tgtConfiguration = this.m_tgtConfigurationClass.createConfiguration();
        tgtConfiguration.setDeployed(Boolean.TRUE);
        tgtDeployedSchema.addConfiguration(tgtConfiguration);
        tgtCCUse = this.m_tgtCCUseClass.createConfigationConfigableUse();
        tgtConfiguration.addConfigationConfigableUse(tgtCCUse);
        tgtSchema.addConfigationConfigableUse(tgtCCUse);
      }
    }
  }

  /**
   * OLAP schemas share the same SCHEMAS entries as relational ones. An OLAP schema named like a
   * relational schema therefore reuses that target schema, and no deployment is added here.
   */
  public void primeMapObjSchema(CwmCompletePackage source, olap.Schema srcSchema, OrclcwmPackage target)
    throws MofError
  {
    Schema tgtSchema = null;

    this.m_strName = srcSchema.getName();
    if ((this.m_strName == null) || (this.m_strName.equals("")))
      tgtSchema = (Schema)lookup(SCHEMAS, srcSchema);
    else {
      tgtSchema = (Schema)lookup(SCHEMAS, this.m_strName);
    }
    if (tgtSchema == null) {
      tgtSchema = this.m_tgtSchemaClass.createSchema();
      tgtSchema.setName(this.m_strName);
      tgtSchema.setDefaultSchemaName(this.m_strName);

      processDescription(srcSchema, tgtSchema);

      addtoProject(tgtSchema);
      if ((this.m_strName == null) || (this.m_strName.equals("")))
        associate(SCHEMAS, srcSchema, tgtSchema);
      else
        associate(SCHEMAS, this.m_strName, tgtSchema);
    }
  }

  /**
   * Maps a site and its postal fields to a target Site with an Address: address goes to street,
   * post code to zip, and area to state. It registers the site under SITES before processing
   * related sites and contacts, so machines can find it.
   */
  public void primeMapObjSite(CwmCompletePackage source, Site srcSite, OrclcwmPackage target)
    throws MofError
  {
    Address tgtAddress = null;
    oracle.cwm.orclcwm.enterprise.organization.Site tgtSite = null;
    oracle.cwm.orclcwm.enterprise.organization.Site tgtParentSite = null;
    Person tgtPerson = null;
    Role tgtRole = null;
    RolePlay tgtRolePlay = null;

    // A parent site already met as a containing site is filled in rather than created twice.
    tgtSite = (oracle.cwm.orclcwm.enterprise.organization.Site)lookup(SITES, srcSite);
    if (tgtSite == null)
      tgtSite = this.m_tgtSiteClass.createSite();
    this.m_strName = srcSite.getName();
    tgtSite.setName(this.m_strName);

    addtoProject(tgtSite);
    associate(SITES, srcSite, tgtSite);

    tgtAddress = this.m_tgtAddressClass.createAddress();
    tgtAddress.setStreet(srcSite.getAddress());
    tgtAddress.setCity(srcSite.getCity());
    tgtAddress.setZip(srcSite.getPostCode());
    tgtAddress.setState(srcSite.getArea());
    tgtAddress.setCountry(srcSite.getCountry());
    tgtSite.setAddress(tgtAddress);

    Collection parentSite = srcSite.getContainingSite();
    Iterator siteit = parentSite.iterator();
    while (siteit.hasNext()) {
      Site srcPSite = (Site)siteit.next();
      // The parent's target site is the one its own mapping registers under SITES.
      tgtParentSite = (oracle.cwm.orclcwm.enterprise.organization.Site)lookup(SITES, srcPSite);
      if (tgtParentSite == null)
        associate(SITES, srcPSite, tgtParentSite = this.m_tgtSiteClass.createSite());
      tgtSite.setParentSite(tgtParentSite);
      addtoProject(tgtParentSite);
    }
    // Each contact gives this site a role play that joins a new Person to a new role named
    // "Contact", and the role is added to the project.
    Collection contacts = srcSite.getContact();
    Iterator conit = contacts.iterator();
    while (conit.hasNext()) {
      Site srcContact = (Site)conit.next();
      tgtRolePlay = this.m_tgtRolePlayClass.createRolePlay();
      tgtSite.addHasRole(tgtRolePlay);
      tgtPerson = this.m_tgtPersonClass.createPerson();
      tgtRolePlay.setRolePlayer(tgtPerson);
      tgtRole = this.m_tgtRoleClass.createRole();
      tgtRole.setName("Contact");
      tgtRolePlay.setRole(tgtRole);
      addtoProject(tgtRole);
    }
  }

  /**
   * Maps a software system to an InformationSystemProduct carrying its version. The supplier
   * string becomes an OtherParty playing a new "Supplier" role on the product. The product is
   * registered under INFSYSP so components and deployed software systems can reference it.
   */
  public void primeMapObjSoftwareSystem(CwmCompletePackage source, SoftwareSystem srcSS, OrclcwmPackage target)
    throws MofError
  {
    OtherParty tgtOtherParty = null;
    Role tgtRole = null;
    RolePlay tgtRolePlay = null;
    InformationSystemProduct tgtISP = null;
    InformationSystemProduct tgtSubSystem = null;
    InstalledProduct tgtInstalledProduct = null;
    Project tgtProject = null;

    tgtISP = this.m_tgtISPClass.createInformationSystemProduct();
    this.m_strName = srcSS.getName();
    tgtISP.setName(this.m_strName);
    tgtISP.setVersionNumber(srcSS.getVersion());

    addtoProject(tgtISP);

    tgtRole = this.m_tgtRoleClass.createRole();
    tgtRole.setName("Supplier");

    addtoProject(tgtRole);

    tgtRolePlay = this.m_tgtRolePlayClass.createRolePlay();
    tgtISP.addHasRole(tgtRolePlay);
    tgtRolePlay.setRole(tgtRole);

    // m_strName is reused here for the supplier, so the OtherParty is named after the supplier,
    // not after the system.
    this.m_strName = srcSS.getSupplier();

    tgtOtherParty = this.m_tgtOtherPartyClass.createOtherParty();

    tgtOtherParty.setName(this.m_strName);

    tgtOtherParty.addPlaysRole(tgtRolePlay);
    addtoProject(tgtOtherParty);
    associate(INFSYSP, srcSS, tgtISP);
  }

  /**
   * Maps a distinct type to an AbstractDatatype carrying its length, precision and scale, with its
   * base type taken from the SCALAR mapping of the underlying simple type. It needs a PROJSCH
   * schema or the default schema. It is placed in the project's definition model and registered
   * under ABSTRACT, which column and attribute type resolution fall back to.
   */
  public void primeMapObjSQLDistinctType(CwmCompletePackage source, SQLDistinctType srcSQLDistinctType, OrclcwmPackage target)
    throws MofError
  {
    ModelElement srcType = null;
    AbstractDatatype tgtAbstractDatatype = null;
    ScalarDatatype tgtType = null;
    Schema tgtSchema = null;
    String cwmtypename = "";
    String strProj = "";

    if (this.m_project == null) {
      strProj = "Project";
    }
    else {
      strProj = this.m_project;
    }

    // Uses whichever schema addtoProject registered for the project, and tries the default schema
    // only when none exists and the default-schema switch is on.
    tgtSchema = (Schema)lookup(PROJSCH, strProj);
    if ((tgtSchema == null) && 
      (this.m_scheman != null) && (this.m_schemab.equals("Y"))) {
      tgtSchema = getDefSchema();
    }

    if (tgtSchema != null) {
      tgtAbstractDatatype = this.m_tgtAbstractDatatypeClass.createAbstractDatatype();
      this.m_strName = srcSQLDistinctType.getName();
      tgtAbstractDatatype.setName(this.m_strName);
      tgtAbstractDatatype.setLength(srcSQLDistinctType.getLength());
      tgtAbstractDatatype.setPrecision(srcSQLDistinctType.getPrecision());
      tgtAbstractDatatype.setScale(srcSQLDistinctType.getScale());

      processDescription(srcSQLDistinctType, tgtAbstractDatatype);
      srcType = srcSQLDistinctType.getSqlSimpleType();
      if (srcType != null) {
        tgtType = (ScalarDatatype)lookup(SCALAR, srcType);
        if (tgtType != null)
          tgtAbstractDatatype.setType(tgtType);
      }
      addtoDefinition(tgtAbstractDatatype);
      associate(ABSTRACT, srcSQLDistinctType, tgtAbstractDatatype);
    }
    else {
      errorln(getMsg("CWM-12347", srcSQLDistinctType.getName()));
    }
  }

  /**
   * Maps an SQL index over a mapped table. The spanned table is recorded under INDTAB and the
   * index under INDEXES, and primeMapObjSQLIndexColumn needs both.
   */
  public void primeMapObjSQLIndex(CwmCompletePackage source, SQLIndex srcSQLIndex, OrclcwmPackage target)
    throws MofError
  {
    ModelElement srcTable = null;
    oracle.cwm.orclcwm.data.Index tgtIndex = null;
    oracle.cwm.orclcwm.data.relational.Table tgtTable = null;
    core.Class spannedClass = srcSQLIndex.getSpannedClass();

    if ((spannedClass instanceof Table)) {
      tgtTable = (oracle.cwm.orclcwm.data.relational.Table)lookup(TABLES, spannedClass);
      if (tgtTable != null) {
        tgtIndex = this.m_tgtIndexClass.createIndex();
        this.m_strName = srcSQLIndex.getName();
        tgtIndex.setName(this.m_strName);
        tgtIndex.setIsUnique(srcSQLIndex.isUnique());

        processDescription(srcSQLIndex, tgtIndex);

        tgtIndex.setDataEntity(tgtTable);
        associate(INDTAB, srcSQLIndex, spannedClass);
        associate(INDEXES, srcSQLIndex, tgtIndex);
      } else {
        errorln(getMsg("CWM-12316", srcSQLIndex.getName()));
      }
    }
    else
      errorln(getMsg("CWM-12317", srcSQLIndex.getName()));
  }

  /**
   * Maps an SQL index column to an IndexItemUse. The index is resolved under INDEXES, then its
   * table under INDTAB, and the column under TABCOLS as "table.feature". Each missing link logs
   * its own message and stops the mapping.
   */
  public void primeMapObjSQLIndexColumn(CwmCompletePackage source, SQLIndexColumn srcSQLIndexColumn, OrclcwmPackage target)
    throws MofError
  {
    ModelElement srcIndex = null;
    Classifier srcTable = null;
    ModelElement srcColumn = null;
    IndexItemUse tgtIndexItemUse = null;
    oracle.cwm.orclcwm.data.Index tgtIndex = null;
    Column tgtColumn = null;

    srcIndex = srcSQLIndexColumn.getIndex();
    tgtIndex = (oracle.cwm.orclcwm.data.Index)lookup(INDEXES, srcIndex);
    if (tgtIndex != null) {
      Table table = (Table)lookup(INDTAB, srcIndex);
      if (table != null) {
        StructuralFeature feature = srcSQLIndexColumn.getFeature();
        tgtColumn = (Column)lookup(TABCOLS, table + "." + feature);
        if (tgtColumn != null) {
          tgtIndexItemUse = this.m_tgtIndexItemUseClass.createIndexItemUse();
          if (srcSQLIndexColumn.isAscending() == Boolean.TRUE)
            tgtIndexItemUse.setIsAscending(Boolean.TRUE);
          else
            tgtIndexItemUse.setIsAscending(Boolean.FALSE);
          tgtIndexItemUse.setForIndex(tgtIndex);
          tgtIndexItemUse.setItem(tgtColumn);
        } else {
          errorln(getMsg("CWM-12320", srcSQLIndexColumn.getName()));
        }
      }
      else
        errorln(getMsg("CWM-12321", srcSQLIndexColumn.getName()));
    }
    else
      errorln(getMsg("CWM-12322", srcSQLIndexColumn.getName()));
  }

  /**
   * Maps an SQL simple type to a ScalarDatatype whose name comes from the tables built in
   * preModelMapping. The name is placed in the shared scalar type set and registered under SCALAR
   * for column, attribute and distinct-type resolution.
   */
  public void primeMapObjSQLSimpleType(CwmCompletePackage source, SQLSimpleType srcSQLSimpleType, OrclcwmPackage target)
    throws MofError
  {
    ScalarDatatype tgtScalarDatatype = null;
    Schema tgtSchema = null;
    String cwmtypename = "";
    String strProj = "";
    String strTypemap = null;

    if (this.m_typemap != null)
      strTypemap = this.m_typemap.toUpperCase();
    else {
      strTypemap = "NAME";
    }
    Long typNumber = null;

    if (this.m_project == null) {
      strProj = "Project";
    }
    else {
      strProj = this.m_project;
    }

    tgtSchema = (Schema)lookup(PROJSCH, strProj);
    if ((tgtSchema == null) && 
      (this.m_scheman != null) && (this.m_schemab.equals("Y"))) {
      tgtSchema = getDefSchema();
    }

    if (tgtSchema != null) {
      this.m_strName = srcSQLSimpleType.getName();
      typNumber = srcSQLSimpleType.getTypeNumber();
      // With the default "NAME" map, the upper-cased source name is looked up in NAMDTYS. With
      // "TYPE NUMBER", the number is tried first and the name is the fallback.
      if ((strTypemap.equals("NAME")) || (strTypemap == null)) {
        cwmtypename = (String)lookup(NAMDTYS, this.m_strName.toUpperCase());
      } else if (strTypemap.equals("TYPE NUMBER")) {
        cwmtypename = (String)lookup(NUMDTYS, String.valueOf(typNumber));
        if (cwmtypename == null) {
          cwmtypename = (String)lookup(NAMDTYS, this.m_strName.toUpperCase());
        }

      }

      // A name starting with "SQL_" is resolved again without the prefix, and that result replaces
      // any earlier one. For example, "sql_integer" is upper-cased, loses "SQL_", and resolves to
      // "NUMBER" through the "INTEGER" entry.
      if (this.m_strName.toUpperCase().startsWith("SQL_")) {
        cwmtypename = (String)lookup(NAMDTYS, this.m_strName.toUpperCase().substring(4, this.m_strName.length()));
      }

      // A name that no table resolves gets "VARCHAR", and an info message reports the
      // substitution.
      if (cwmtypename == null) {
        cwmtypename = "VARCHAR";
        informln(getMsg("CWM-12358", srcSQLSimpleType.getName(), cwmtypename));
      }

      tgtScalarDatatype = this.m_tgtScalarDatatypeClass.createScalarDatatype();
      addtoContext(tgtScalarDatatype);
      tgtScalarDatatype.setName(cwmtypename);
      processDescription(srcSQLSimpleType, tgtScalarDatatype);

      associate(SCALAR, srcSQLSimpleType, tgtScalarDatatype);
    }
    else {
      errorln(getMsg("CWM-12351", srcSQLSimpleType.getName()));
    }
  }

  /**
   * Maps a unique constraint on a mapped table to a unique Key with one KeyAttributeUse per
   * column, registered under CONS. A constraint that already has a CONS entry, for example one
   * already mapped by primeMapObjPrimaryKey, is only marked unique again and gets no new key or
   * columns.
   */
  public void primeMapObjUniqueConstraint(CwmCompletePackage source, UniqueConstraint srcUniqueConstraint, OrclcwmPackage target)
    throws MofError
  {
    ModelElement srcTable = null;
    Key tgtKey = null;
    KeyAttributeUse tgtKeyAttributeUse = null;
    oracle.cwm.orclcwm.data.relational.Table tgtTable = null;
    Column tgtColumn = null;

    srcTable = srcUniqueConstraint.getNamespace();
    if (srcTable != null) {
      if ((srcTable instanceof Table)) {
        tgtTable = (oracle.cwm.orclcwm.data.relational.Table)lookup(TABLES, srcTable);
        if (tgtTable != null) {
          tgtKey = (Key)lookup(CONS, srcUniqueConstraint);
          if (tgtKey != null) {
            tgtKey.setIsUnique(Boolean.TRUE);
          } else {
            tgtKey = this.m_tgtKeyClass.createKey();
            this.m_strName = srcUniqueConstraint.getName();
            tgtKey.setName(this.m_strName);
            tgtKey.setPhysicalName(this.m_strName);
            tgtKey.setIsUnique(Boolean.TRUE);

            processDescription(srcUniqueConstraint, tgtKey);

            tgtKey.setAbstractEntity(tgtTable);
            List assocColumn = srcUniqueConstraint.getFeature();
            for (int colct = 0; colct < assocColumn.size(); colct++) {
              relational.Column srcCol = (relational.Column)assocColumn.get(colct);
              if (!(srcCol instanceof relational.Column))
                continue;
              tgtKeyAttributeUse = this.m_tgtKeyAttributeUseClass.createKeyAttributeUse();
              tgtKeyAttributeUse.setAbstractKey(tgtKey);
              tgtColumn = (Column)lookup(TABCOLS, srcTable + "." + srcCol);
              if (tgtColumn != null)
                tgtKeyAttributeUse.setUsesAttribute(tgtColumn);
              else {
                errorln(getMsg("CWM-12324", srcUniqueConstraint.getName()));
              }
            }
            associate(CONS, srcUniqueConstraint, tgtKey);
          }
        }
        else {
          errorln(getMsg("CWM-12323", srcUniqueConstraint.getName()));
        }
      }
    }
    else
      errorln(getMsg("CWM-12325", srcUniqueConstraint.getName()));
  }

  /**
   * Maps a non-relational unique key to a target Key on a table, dimension, level or cube. Unique
   * constraints go to primeMapObjUniqueConstraint. A key that already has a KEYS entry is only
   * marked unique again.
   */
  public void primeMapObjUniqueKey(CwmCompletePackage source, UniqueKey srcUniqueKey, OrclcwmPackage target)
    throws MofError
  {
    this.m_instchk = (srcUniqueKey instanceof UniqueConstraint);
    if (this.m_instchk)
    {
      return;
    }
    ModelElement srcOwner = null;
    Key tgtKey = null;
    KeyAttributeUse tgtKeyAttributeUse = null;
    oracle.cwm.orclcwm.data.relational.Table tgtTable = null;
    Column tgtColumn = null;
    oracle.cwm.orclcwm.data.dimensional.Cube tgtCube = null;
    oracle.cwm.orclcwm.data.dimensional.Dimension tgtDimension = null;
    oracle.cwm.orclcwm.data.dimensional.Level tgtLevel = null;
    DimensionAttribute tgtDimAtt = null;
    LevelAttribute tgtLevAtt = null;
    Measure tgtMeaAtt = null;
    String ownerType = null;

    srcOwner = srcUniqueKey.getNamespace();
    if (srcOwner != null) {
      if ((srcOwner instanceof Table)) {
        ownerType = "T";
        tgtTable = (oracle.cwm.orclcwm.data.relational.Table)lookup(TABLES, srcOwner);
      } else if ((srcOwner instanceof Dimension)) {
        ownerType = "D";
        tgtDimension = (oracle.cwm.orclcwm.data.dimensional.Dimension)lookup(DIMENSIONS, srcOwner);
      } else if ((srcOwner instanceof Level)) {
        ownerType = "L";
        tgtLevel = (oracle.cwm.orclcwm.data.dimensional.Level)lookup(LEVELS, srcOwner);
      } else if ((srcOwner instanceof Cube)) {
        ownerType = "C";
        tgtCube = (oracle.cwm.orclcwm.data.dimensional.Cube)lookup(CUBES, srcOwner);
      }
      if (ownerType != null) {
        tgtKey = (Key)lookup(KEYS, srcUniqueKey);
        if (tgtKey != null) {
          tgtKey.setIsUnique(Boolean.TRUE);
        } else {
          tgtKey = this.m_tgtKeyClass.createKey();
          this.m_strName = srcUniqueKey.getName();
          tgtKey.setName(this.m_strName);
          tgtKey.setPhysicalName(this.m_strName);
          tgtKey.setIsUnique(Boolean.TRUE);

          processDescription(srcUniqueKey, tgtKey);

          // Only a key on a table is physical; keys on dimensions, levels and cubes are marked
          // logical before their entity is set.
          if (ownerType == "T") {
            tgtKey.setAbstractEntity(tgtTable);
          } else {
            tgtKey.setIsLogical(Boolean.TRUE);
            if (ownerType == "D")
              tgtKey.setAbstractEntity(tgtDimension);
            if (ownerType == "L")
              tgtKey.setAbstractEntity(tgtLevel);
            if (ownerType == "C") {
              tgtKey.setAbstractEntity(tgtCube);
            }
          }
          List assocFeature = srcUniqueKey.getFeature();
          for (int colct = 0; colct < assocFeature.size(); colct++) {
            Attribute srcFeature = (Attribute)assocFeature.get(colct);

            tgtKeyAttributeUse = this.m_tgtKeyAttributeUseClass.createKeyAttributeUse();
            tgtKeyAttributeUse.setAbstractKey(tgtKey);
            if (ownerType == "T") {
              tgtColumn = (Column)lookup(TABCOLS, srcOwner + "." + srcFeature);
              if (tgtColumn != null)
                tgtKeyAttributeUse.setUsesAttribute(tgtColumn);
            }
            if (ownerType == "D") {
              tgtDimAtt = (DimensionAttribute)lookup(DIMATTS, srcOwner + "." + srcFeature);
              if (tgtDimAtt != null)
                tgtKeyAttributeUse.setUsesAttribute(tgtDimAtt);
            }
            if (ownerType == "L") {
              tgtLevAtt = (LevelAttribute)lookup(LEVATTS, srcOwner + "." + srcFeature);
              if (tgtLevAtt != null)
                tgtKeyAttributeUse.setUsesAttribute(tgtLevAtt);
            }
            if (ownerType == "C") {
              tgtMeaAtt = (Measure)lookup(MEASURES, srcOwner + "." + srcFeature);
              if (tgtMeaAtt != null)
                tgtKeyAttributeUse.setUsesAttribute(tgtMeaAtt);
            }
          }
          // Registered under KEYS, where primeMapObjKeyRelationship finds the key referenced by a
          // key relationship.
          associate(KEYS, srcUniqueKey, tgtKey);
        }
      }
    }
    else
      errorln(getMsg("CWM-12354", srcUniqueKey.getName()));
  }

  /**
   * Maps a view into its schema (or the default schema) with read-only flag, description and
   * columns built by mapColumn. Unlike primeMapObjTable, it registers neither the view nor its
   * columns, so no key, index or map lookup can reach them.
   */
  public void primeMapObjView(CwmCompletePackage source, View srcView, OrclcwmPackage target)
    throws MofError
  {
    oracle.cwm.orclcwm.data.relational.View tgtView = null;
    Column tgtColumn = null;
    Schema tgtSchema = null;
    relational.Column srcColumn = null;
    ModelElement srcSchema = null;

    srcSchema = srcView.getNamespace();
    // Without a namespace and without the default-schema setting, two errors are logged: this one
    // and the CWM-12333 one below.
    if (srcSchema == null) {
      if ((this.m_scheman != null) && (this.m_schemab.equals("Y"))) {
        tgtSchema = getDefSchema();
      }
      else
        errorln(getMsg("CWM-12355", srcView.getName()));
    }
    else {
      this.m_strName = srcSchema.getName();
      if ((this.m_strName == null) || (this.m_strName.equals(""))) {
        tgtSchema = (Schema)lookup(SCHEMAS, srcSchema);
      }
      else {
        tgtSchema = (Schema)lookup(SCHEMAS, this.m_strName);
      }
    }
    if (tgtSchema != null) {
      tgtView = this.m_tgtViewClass.createView();
      this.m_strName = srcView.getName();
      tgtView.setName(this.m_strName);
      tgtView.setPhysicalName(this.m_strName);
      tgtView.setIsReadOnly(srcView.isReadOnly());

      processDescription(srcView, tgtView);

      tgtView.setDataModel(tgtSchema);

      List assocColumn = srcView.getFeature();
      for (int colct = 0; colct < assocColumn.size(); colct++) {
        srcColumn = (relational.Column)assocColumn.get(colct);
        if (!(srcColumn instanceof relational.Column))
          continue;
        tgtColumn = mapColumn(source, srcColumn, target);
        if (tgtColumn != null)
          tgtView.addItem(tgtColumn);
      }
    } else {
      errorln(getMsg("CWM-12333", srcView.getName()));
    }
  }
}
