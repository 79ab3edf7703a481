/*
 * Holds the orclcwm model of a bridge and moves it between an XMI file and the repository extent.
 * loadModel reads XMI 1.0 or 1.1: objects are elements with an xmi.id inside XMI.content, the
 * element name names the type, data values are XML attributes or child elements holding text, and
 * references are attributes holding space-separated ids or role elements holding xmi.idref
 * elements. Objects nested in a role element are owned by the enclosing object through that role.
 * dumpModel writes every object of the extent, with all its values and references, root first.
 */
package oracle.cwm.OM.cwm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.jmi.reflect.InvalidNameException;
import javax.jmi.reflect.RefClass;
import javax.jmi.reflect.RefObject;
import javax.jmi.reflect.RefPackage;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamWriter;

import jmistub.Repository;

import oracle.cwm.orclcwm.OrclcwmPackage;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class cwmoTMPS {
  /** Format names that dumpModel takes as its second parameter. */
  public static final String XMI_10 = "INTERNAL_V1.0";
  public static final String XMI_11 = "STANDARD_V1.1";
  /** The one namespace prefix of the XMI 1.1 form. */
  public static final String PREFIX = "OCWM";

  RefPackage m_model = null;
  /** Objects by xmi.id while a file is read. */
  Map<String, RefObject> m_ids = null;
  /** Values read per object and property, set on the objects once every object exists. */
  Map<RefObject, Map<String, List<Object>>> m_values = null;

  /**
   * The extent this holder fills and writes, created empty on first use.
   */
  public RefPackage getModel() {
    if (m_model == null)
      m_model = createModel();
    return m_model;
  }

  protected RefPackage createModel() {
    return Repository.createExtent(OrclcwmPackage.class, null);
  }

  /*****************************************************************************************************************/
  /*  Load
  /*****************************************************************************************************************/
  /**
   * Reads the XMI file named by params[0] into the extent. Returns false when the document has no
   * XMI.content; an unreadable or malformed file throws.
   */
  public boolean loadModel(Object[] params) throws Exception {
    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse(new File((String) params[0])).getDocumentElement();
    NodeList contents = root.getElementsByTagName("XMI.content");
    if (contents.getLength() == 0)
      return false;
    m_ids = new HashMap<>();
    m_values = new LinkedHashMap<>();
    for (Element e : children((Element) contents.item(0)))
      readObject(e);
    for (Map.Entry<RefObject, Map<String, List<Object>>> object : m_values.entrySet())
      for (Map.Entry<String, List<Object>> value : object.getValue().entrySet())
        setValue(object.getKey(), value.getKey(), value.getValue());
    m_ids = null;
    m_values = null;
    return true;
  }

  /**
   * Creates the object an element stands for, with the objects nested in its role elements;
   * an element whose type the metamodel does not know is skipped with its content.
   */
  RefObject readObject(Element e) {
    RefClass type = null;
    try {
      type = getModel().refClass(e.getTagName());
    }
    catch (InvalidNameException ine) {
      return null;
    }
    RefObject object = type.refCreateInstance(null);
    m_ids.put(e.getAttribute("xmi.id"), object);
    NamedNodeMap attrs = e.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++) {
      Attr a = (Attr) attrs.item(i);
      if (!a.getName().startsWith("xmi.") && !a.getName().startsWith("xmlns"))
        addValue(object, a.getName(), a.getValue());
    }
    for (Element roleElement : children(e)) {
      String role = roleElement.getTagName().substring(roleElement.getTagName().lastIndexOf('.') + 1);
      List<Element> items = children(roleElement);
      if (items.isEmpty())
        addValue(object, role, roleElement.getTextContent());
      for (Element item : items) {
        if (item.hasAttribute("xmi.idref"))
          addValue(object, role, item.getAttribute("xmi.idref"));
        else if (item.hasAttribute("xmi.id")) {
          RefObject owned = readObject(item);
          if (owned != null)
            addValue(object, role, owned);
        }
      }
    }
    return object;
  }

  void addValue(RefObject object, String property, Object value) {
    m_values.computeIfAbsent(object, o -> new LinkedHashMap<>())
      .computeIfAbsent(property, p -> new ArrayList<>()).add(value);
  }

  /**
   * Sets a data value converted to the property's type, or the objects that the ids and owned
   * objects name. A property the metamodel does not declare holds references when every word of it
   * is an id, and text otherwise.
   */
  void setValue(RefObject object, String property, List<Object> values) {
    Class<?> type = propertyType(object, property);
    List<Object> refs = new ArrayList<>();
    for (Object v : values) {
      if (v instanceof RefObject)
        refs.add(v);
      else for (String id : ((String) v).trim().split("\\s+")) {
        if (m_ids.containsKey(id))
          refs.add(m_ids.get(id));
        else if (type == null)
          type = String.class;
      }
    }
    if (type != null && !RefObject.class.isAssignableFrom(type) && !Collection.class.isAssignableFrom(type)) {
      object.refSetValue(property, convert((String) values.get(0), type));
      return;
    }
    Object current = object.refGetValue(property);
    if (current instanceof Collection) {
      // keeps what the other ends of two-way links already added
      List<Object> merged = new ArrayList<>((Collection<?>) current);
      for (Object r : refs)
        if (!merged.contains(r))
          merged.add(r);
      refs = merged;
    }
    object.refSetValue(property, refs);
  }

  /** The type a getter returns or a setter takes for the property; null when none is declared. */
  static Class<?> propertyType(RefObject object, String property) {
    String cap = Character.toUpperCase(property.charAt(0)) + property.substring(1);
    for (Method m : object.getClass().getMethods()) {
      if (m.getParameterCount() == 0 && (m.getName().equals("get" + cap) || (property.startsWith("is") && m.getName().equals(property))))
        return m.getReturnType();
      if (m.getParameterCount() == 1 && m.getName().equals("set" + cap))
        return m.getParameterTypes()[0];
      if (m.getParameterCount() == 1 && m.getName().equals("add" + cap))
        return Collection.class;
    }
    return null;
  }

  static Object convert(String s, Class<?> type) {
    if (type == Boolean.class)
      return Boolean.valueOf(s.trim());
    if (type == Long.class)
      return Long.valueOf(s.trim());
    return s;
  }

  static List<Element> children(Element e) {
    List<Element> list = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element)
        list.add((Element) n);
    return list;
  }

  /*****************************************************************************************************************/
  /*  Dump
  /*****************************************************************************************************************/
  /**
   * Writes the extent to the file params[0] in the format params[1] (INTERNAL_V1.0, the default,
   * or STANDARD_V1.1), the root object params[2] first.
   */
  public void dumpModel(Object[] params) throws Exception {
    boolean xmi11 = XMI_11.equals(params[1]);
    List<RefObject> objects = new ArrayList<>();
    collect(getModel(), objects);
    if (params.length > 2 && params[2] != null && objects.remove(params[2]))
      objects.add(0, (RefObject) params[2]);

    try (OutputStream os = new FileOutputStream((String) params[0])) {
      XMLStreamWriter w = XMLOutputFactory.newInstance().createXMLStreamWriter(os, "UTF-8");
      w.writeStartDocument("UTF-8", "1.0");
      w.writeCharacters("\n");
      w.writeStartElement("XMI");
      w.writeAttribute("xmi.version", xmi11 ? "1.1" : "1.0");
      if (xmi11)
        w.writeAttribute("xmlns:" + PREFIX, "org.omg.xmi.namespace." + PREFIX);
      w.writeCharacters("\n  ");
      w.writeStartElement("XMI.header");
      w.writeStartElement("XMI.documentation");
      w.writeStartElement("XMI.exporter");
      w.writeCharacters("oracle.cwm.OM.cwm.cwmoTMPS");
      w.writeEndElement();
      w.writeEndElement();
      w.writeEndElement();
      w.writeCharacters("\n  ");
      w.writeStartElement("XMI.content");
      for (RefObject o : objects)
        writeObject(w, o, xmi11);
      w.writeCharacters("\n  ");
      w.writeEndElement();
      w.writeCharacters("\n");
      w.writeEndElement();
      w.writeEndDocument();
      w.close();
    }
  }

  /** Every object of a package and its nested packages. */
  static void collect(RefPackage pkg, List<RefObject> objects) {
    for (Object c : pkg.refAllClasses())
      for (Object o : ((RefClass) c).refAllOfClass())
        objects.add((RefObject) o);
    for (Object p : pkg.refAllPackages())
      collect((RefPackage) p, objects);
  }

  static String typeName(RefObject o) {
    return o.getClass().getInterfaces()[0].getSimpleName();
  }

  void writeObject(XMLStreamWriter w, RefObject o, boolean xmi11) throws Exception {
    String type = typeName(o);
    Map<String, Object> values = new LinkedHashMap<>();
    for (String p : properties(o)) {
      Object v = o.refGetValue(p);
      if (v != null && !(v instanceof Collection && ((Collection<?>) v).isEmpty()))
        values.put(p, v);
    }
    w.writeCharacters("\n    ");
    w.writeStartElement(xmi11 ? PREFIX + ":" + type : type);
    w.writeAttribute("xmi.id", o.refMofId());
    if (xmi11) {
      for (Map.Entry<String, Object> v : values.entrySet())
        w.writeAttribute(v.getKey(), text(v.getValue()));
      w.writeEndElement();
      return;
    }
    for (Map.Entry<String, Object> v : values.entrySet()) {
      w.writeCharacters("\n      ");
      w.writeStartElement(type + "." + v.getKey());
      if (v.getValue() instanceof RefObject || v.getValue() instanceof Collection) {
        Collection<?> refs = v.getValue() instanceof Collection ? (Collection<?>) v.getValue() : List.of(v.getValue());
        for (Object r : refs) {
          w.writeEmptyElement(typeName((RefObject) r));
          w.writeAttribute("xmi.idref", ((RefObject) r).refMofId());
        }
      }
      else
        w.writeCharacters(v.getValue().toString());
      w.writeEndElement();
    }
    w.writeCharacters("\n    ");
    w.writeEndElement();
  }

  /** A data value as text, or the ids of the objects referenced, separated by spaces. */
  static String text(Object value) {
    if (!(value instanceof Collection))
      return value instanceof RefObject ? ((RefObject) value).refMofId() : value.toString();
    StringBuilder sb = new StringBuilder();
    for (Object r : (Collection<?>) value)
      sb.append(sb.length() > 0 ? " " : "").append(((RefObject) r).refMofId());
    return sb.toString();
  }

  /** The properties the object's type declares through its getters, setters and adders. */
  static TreeSet<String> properties(RefObject o) {
    TreeSet<String> names = new TreeSet<>();
    for (Method m : o.getClass().getInterfaces()[0].getMethods()) {
      String n = m.getName();
      if (m.getDeclaringClass().getName().startsWith("javax.jmi."))
        continue;
      if (n.startsWith("is") && m.getParameterCount() == 0)
        names.add(n);
      else if ((n.startsWith("get") && m.getParameterCount() == 0) || ((n.startsWith("set") || n.startsWith("add")) && m.getParameterCount() == 1))
        names.add(Character.toLowerCase(n.charAt(3)) + n.substring(4));
    }
    return names;
  }
}
