/*
 * Writes an orclcwm model as an MDL file, the text file that the target repository's metadata
 * loader imports: a header line, the project, then one MODULE per schema holding its tables,
 * views, dimensions and cubes with their items, keys, indexes, levels, hierarchies, dimension uses
 * and the table each is mapped from. Each line is one object: KEYWORD "identifier" KEY=value...
 */
package oracle.cwm.OM.mdl;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jmi.reflect.RefObject;
import javax.jmi.reflect.RefPackage;

import oracle.cwm.CWMLogLevel;
import oracle.cwm.orclcwm.OrclcwmPackage;
import oracle.cwm.orclcwm.data.AbstractEntity;
import oracle.cwm.orclcwm.data.AbstractKey;
import oracle.cwm.orclcwm.data.ForeignKey;
import oracle.cwm.orclcwm.data.Index;
import oracle.cwm.orclcwm.data.IndexItemUse;
import oracle.cwm.orclcwm.data.Item;
import oracle.cwm.orclcwm.data.Key;
import oracle.cwm.orclcwm.data.KeyAttributeUse;
import oracle.cwm.orclcwm.data.Schema;
import oracle.cwm.orclcwm.data.dimensional.Cube;
import oracle.cwm.orclcwm.data.dimensional.CubeDimensionUse;
import oracle.cwm.orclcwm.data.dimensional.Dimension;
import oracle.cwm.orclcwm.data.dimensional.Hierarchy;
import oracle.cwm.orclcwm.data.dimensional.HierarchyLevelUse;
import oracle.cwm.orclcwm.data.dimensional.Level;
import oracle.cwm.orclcwm.data.relational.Column;
import oracle.cwm.orclcwm.data.relational.Table;
import oracle.cwm.orclcwm.data.relational.View;
import oracle.cwm.orclcwm.expression.EntityUse;
import oracle.cwm.orclcwm.expression.ItemUse;
import oracle.cwm.orclcwm.foundation.Element;
import oracle.cwm.orclcwm.mapping.EntityMap;
import oracle.cwm.orclcwm.mapping.ItemMap;
import oracle.cwm.orclcwm.modelmanagement.Project;

/**
 * Call setModel first, then dumpModel. dumpModel sets m_out and the name and UOID options that
 * write, ident and physical read, so calling any writer before it fails on a null m_out. Lines are
 * written depth first: an object's line comes before the lines of its contents.
 */
public class mdlTMPS {
  /**
   * The header line starts with this marker; the loader in WBImport rejects a file whose first
   * line does not begin with "MDL ".
   */
  public static final String MDL_MARKER = "MDL 1.0";

  OrclcwmPackage m_model = null;
  PrintWriter m_out = null;
  PrintStream m_log = null;
  boolean m_useUOID = false;
  boolean m_trace = false;
  boolean m_phys = false;
  /**
   * Both limits are applied by cut, where 0 or a negative value means the name is never shortened.
   */
  int m_phyMaxNameLen = 0;
  int m_logMaxNameLen = 0;

  public void setModel(RefPackage model) {
    // A package that is not an OrclcwmPackage throws ClassCastException here.
    m_model = (OrclcwmPackage) model;
  }

  /**
   * Takes, by position: out file, useUOID (Boolean), log level (CWMLogLevel), log stream
   * (OutputStream), default module type, character set, physical mode (Boolean), physical and
   * logical max name lengths (Strings, "0" for no limit), base language and base language id.
   */
  public void dumpModel(Object[] params) throws Exception {
    // Any value other than Boolean.TRUE, null included, turns UOIDs off; params[6] is read the
    // same way.
    m_useUOID = Boolean.TRUE.equals(params[1]);
    // A null level means no echo; echoing to the log needs a level at TRACE or finer.
    m_trace = params[2] != null && ((CWMLogLevel) params[2]).value() >= CWMLogLevel.TRACE.value();
    // A plain OutputStream is wrapped with autoflush on, so echoed lines reach it as they are
    // written.
    m_log = params[3] instanceof PrintStream ? (PrintStream) params[3] : new PrintStream((OutputStream) params[3], true);
    String moduleType = (String) params[4];
    String charSet = (String) params[5];
    m_phys = Boolean.TRUE.equals(params[6]);
    // A limit that is not numeric throws NumberFormatException here, before the output file is
    // opened.
    m_phyMaxNameLen = Integer.parseInt(((String) params[7]).trim());
    m_logMaxNameLen = Integer.parseInt(((String) params[8]).trim());

    // try-with-resources flushes and closes the writer even when writing throws; the charset name
    // must be one OutputStreamWriter knows.
    try (PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream((String) params[0]), charSet))) {
      m_out = out;
      // With UTF8, SOURCE and both flags off this gives "MDL 1.0 CHARSET=UTF8 MODULETYPE=SOURCE
      // UOID=N PHYSICAL=N".
      String header = MDL_MARKER + " CHARSET=" + charSet + " MODULETYPE=" + moduleType + " UOID=" + yn(m_useUOID)
        + " PHYSICAL=" + yn(m_phys);
      // Both base language values are optional and left out when null; the language is quoted, but
      // its id is written as given.
      if (params[9] != null)
        header += " BASELANGUAGE=" + quote((String) params[9]);
      if (params[10] != null)
        header += " BASELANGUAGEID=" + params[10];
      line(header);
      // Projects come first, then one module per schema, each in the order refAllOfType yields
      // them.
      for (Object p : m_model.getModelManagement().getProject().refAllOfType())
        write("PROJECT", (Project) p, "");
      for (Object s : m_model.getData().getSchema().refAllOfType())
        writeModule((Schema) s, moduleType);
    }
  }

  void writeModule(Schema schema, String moduleType) {
    write("MODULE", schema, " TYPE=" + moduleType);
    // inSchema keeps the objects whose data model is this schema, so every table in the model is
    // scanned once per schema.
    for (Object t : inSchema(m_model.getData().getRelational().getTable().refAllOfType(), schema)) {
      write("TABLE", (Table) t, physical((Table) t));
      writeEntity((Table) t);
    }
    for (Object v : inSchema(m_model.getData().getRelational().getView().refAllOfType(), schema)) {
      View view = (View) v;
      write("VIEW", view, physical(view) + attr("READONLY", view.isReadOnly()));
      writeEntity(view);
    }
    for (Object d : inSchema(m_model.getData().getDimensional().getDimension().refAllOfType(), schema)) {
      Dimension dim = (Dimension) d;
      write("DIMENSION", dim, "");
      writeEntity(dim);
      // Levels are found by scanning every level in the model for this dimension, and all of them
      // are written before its hierarchies.
      for (Object l : m_model.getData().getDimensional().getLevel().refAllOfType()) {
        if (((Level) l).getDimension() == dim) {
          write("LEVEL", (Level) l, "");
          writeEntity((Level) l);
        }
      }
      for (Object h : m_model.getData().getDimensional().getHierarchy().refAllOfType()) {
        Hierarchy hier = (Hierarchy) h;
        if (hier.getDimension() != dim)
          continue;
        write("HIERARCHY", hier, "");
        List uses = hier.getHierarchyLevelUse();
        // POSITION is the 1-based index in the use list. A use with no level is skipped but keeps
        // its slot, so a null first use makes the next level POSITION=2.
        for (int i = 0; i < uses.size(); i++) {
          Level level = ((HierarchyLevelUse) uses.get(i)).getOfLevel();
          if (level != null)
            write("HIERARCHYLEVEL", level, " POSITION=" + (i + 1));
        }
      }
    }
    for (Object c : inSchema(m_model.getData().getDimensional().getCube().refAllOfType(), schema)) {
      Cube cube = (Cube) c;
      write("CUBE", cube, "");
      writeEntity(cube);
      // Each dimension use is matched to the dimension whose uses contain it. If several match,
      // the last one scanned wins; if none match, DIMENSION is left out.
      for (Object u : cube.getCubeDimensionUse()) {
        String dimension = "";
        for (Object d : m_model.getData().getDimensional().getDimension().refAllOfType())
          if (((Dimension) d).getCubeDimensionUse().contains(u))
            dimension = " DIMENSION=" + quote(ident((Dimension) d));
        write("DIMENSIONUSE", (CubeDimensionUse) u, dimension);
      }
    }
  }

  /** The items, keys, foreign keys, indexes and source mappings of a table, view, dimension, level or cube. */
  void writeEntity(AbstractEntity entity) {
    // Tables and views get COLUMN, cubes get MEASURE, levels get LEVELATTRIBUTE, and anything
    // else, such as a dimension, gets ATTRIBUTE.
    String itemKeyword = entity instanceof Table || entity instanceof View ? "COLUMN"
      : entity instanceof Cube ? "MEASURE" : entity instanceof Level ? "LEVELATTRIBUTE" : "ATTRIBUTE";
    for (Object i : entity.getItem())
      writeItem(itemKeyword, (Item) i);
    // Keys are matched to the entity by identity across the whole extent. PRIMARY=Y only when the
    // key's prime-keyed entity is this same entity.
    for (Object k : m_model.getData().getKey().refAllOfType()) {
      Key key = (Key) k;
      if (key.getAbstractEntity() == entity)
        write("KEY", key, physical(key) + attr("UNIQUE", key.isUnique())
              + " PRIMARY=" + yn(key.getPrimeKeyedEntity() == entity) + keyColumns(key));
    }
    for (Object k : m_model.getData().getForeignKey().refAllOfType()) {
      ForeignKey fk = (ForeignKey) k;
      if (fk.getAbstractEntity() == entity)
        write("FOREIGNKEY", fk, physical(fk)
              + (fk.getKey() == null ? "" : " REFERENCES=" + quote(ident(fk.getKey()))) + keyColumns(fk));
    }
    for (Object x : m_model.getData().getIndex().refAllOfType()) {
      Index index = (Index) x;
      if (index.getDataEntity() != entity)
        continue;
      write("INDEX", index, attr("UNIQUE", index.isUnique()));
      for (Object u : m_model.getData().getIndexItemUse().refAllOfType()) {
        IndexItemUse use = (IndexItemUse) u;
        if (use.getForIndex() == index && use.getItem() != null)
          write("INDEXCOLUMN", use.getItem(), " ORDER=" + (Boolean.FALSE.equals(use.isAscending()) ? "DESC" : "ASC"));
      }
    }
    // A map is often unnamed, which gives MAPPING "". TABLE comes from the entity uses feeding
    // this map, and the last one found wins.
    for (EntityMap map : mapsOf(entity)) {
      String table = "";
      for (Object u : m_model.getExpression().getEntityUse().refAllOfType())
        if (((EntityUse) u).getToOperation() == map && ((EntityUse) u).getMappable() != null)
          table = " TABLE=" + quote(ident(((EntityUse) u).getMappable()));
      write("MAPPING", map, table);
      for (Object m : map.getItemMap()) {
        ItemMap itemMap = (ItemMap) m;
        // One ITEMMAP line for each input-output pair: two inputs and one output give two lines.
        for (Object in : itemMap.getInput())
          for (Object out : itemMap.getOutput())
            write("ITEMMAP", ((ItemUse) in).getMappable(), " TARGET=" + quote(ident(((ItemUse) out).getMappable())));
      }
    }
  }

  void writeItem(String keyword, Item item) {
    StringBuilder sb = new StringBuilder();
    // Only columns carry a second name and size and nullability details. attr drops null values,
    // so precision 10, scale 0 and no length give " PRECISION=10 SCALE=0".
    if (item instanceof Column)
      sb.append(physical(item));
    if (item.getType() != null)
      sb.append(" DATATYPE=").append(item.getType().getName());
    if (item instanceof Column) {
      Column col = (Column) item;
      sb.append(attr("LENGTH", col.getLength())).append(attr("PRECISION", col.getPrecision()))
        .append(attr("SCALE", col.getScale())).append(attr("MANDATORY", col.isMandatory()));
    }
    write(keyword, item, sb.toString());
  }

  /**
   * Names follow extent order and are joined by commas into one quoted value; a key with no uses
   * gives COLUMNS="".
   */
  String keyColumns(AbstractKey key) {
    List<String> names = new ArrayList<>();
    for (Object u : m_model.getData().getKeyAttributeUse().refAllOfType())
      if (((KeyAttributeUse) u).getAbstractKey() == key && ((KeyAttributeUse) u).getUsesAttribute() != null)
        names.add(ident(((KeyAttributeUse) u).getUsesAttribute()));
    return " COLUMNS=" + quote(String.join(",", names));
  }

  /**
   * Dimension-table maps come before fact-table maps, and both are matched to the entity by
   * identity.
   */
  List<EntityMap> mapsOf(AbstractEntity entity) {
    List<EntityMap> maps = new ArrayList<>();
    for (Object m : m_model.getMapping().getDimensionTableMap().refAllOfType())
      if (((EntityMap) m).getMapContainer() == entity)
        maps.add((EntityMap) m);
    for (Object m : m_model.getMapping().getFactTableMap().refAllOfType())
      if (((EntityMap) m).getMapContainer() == entity)
        maps.add((EntityMap) m);
    return maps;
  }

  static List<Object> inSchema(Collection<?> entities, Schema schema) {
    List<Object> list = new ArrayList<>();
    for (Object e : entities)
      if (((AbstractEntity) e).getDataModel() == schema)
        list.add(e);
    return list;
  }

  /*****************************************************************************************************************/
  /*  Names and lines
  /*****************************************************************************************************************/
  static String cut(String name, int max) {
    // Null is returned as it is. For example, "PRODUCTS" with max 5 becomes "PRODU".
    return (name != null && max > 0 && name.length() > max) ? name.substring(0, max) : name;
  }

  String logical(Element e) {
    return cut(e.getName(), m_logMaxNameLen);
  }

  /** The physical name of an object that has one, else its name. */
  String physicalName(Element e) {
    Object physicalName = e.refGetValue("physicalName");
    // A null physicalName falls back to the element's name; either way the physical limit applies.
    return cut(physicalName != null ? (String) physicalName : e.getName(), m_phyMaxNameLen);
  }

  /** The name an object is known by: its physical name in physical mode, else its logical one. */
  String ident(Element e) {
    return m_phys ? physicalName(e) : logical(e);
  }

  /** The other name of an object that has a physical name beside its logical one. */
  String physical(Element e) {
    // Gives the name that ident does not use. With physical mode on and limits 5 and 4, PRODUCTS
    // is written as "PRODU" LOGICAL="PROD".
    return m_phys ? " LOGICAL=" + quote(logical(e)) : " PHYSICAL=" + quote(physicalName(e));
  }

  void write(String keyword, Element e, String attrs) {
    // The UOID goes last and comes from refMofId, so e must also be a RefObject when UOIDs are on.
    line(keyword + " " + quote(ident(e)) + attrs + (m_useUOID ? " UOID=" + ((RefObject) e).refMofId() : ""));
  }

  void line(String text) {
    m_out.println(text);
    // Each line goes to the file, and when m_trace is set it is also echoed to the log.
    if (m_trace)
      m_log.println(text);
  }

  static String attr(String name, Object value) {
    if (value == null)
      return "";
    // A null value drops the whole attribute; Booleans print as Y or N, and anything else by
    // toString.
    return " " + name + "=" + (value instanceof Boolean ? yn((Boolean) value) : value.toString());
  }

  static String yn(boolean b) {
    return b ? "Y" : "N";
  }

  static String quote(String s) {
    // Inner quotes are doubled, so a"b becomes "a""b", and null becomes "".
    return "\"" + (s == null ? "" : s.replace("\"", "\"\"")) + "\"";
  }
}
