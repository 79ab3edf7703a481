/*
 * Stand-in for the bridge framework's mapping engine, the base of both bridge helpers. It keeps a
 * registry of mapped objects by category, resolves and logs messages, holds the status, progress
 * and current operation a caller polls, and drives a helper's mapping methods by reflection.
 */
package oracle.cwm.vek.mapping;

import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.jmi.reflect.MofError;
import javax.jmi.reflect.RefObject;
import javax.jmi.reflect.RefPackage;

import oracle.cwm.CWMLogLevel;
import oracle.cwm.tools.bridge.BridgeStatus;
import oracle.cwm.util.resource.ResourceManager;

public class LogicalMappingEngine {
  /** The engine's own texts: the progress steps both bridges show. */
  private static final Map<String, String> s_texts = Map.of(
    "CWM-10110", "CWM-10110 Loading the input model",
    "CWM-10111", "CWM-10111 Mapping the model",
    "CWM-10112", "CWM-10112 Importing the output",
    "CWM-10113", "CWM-10113 Finished");

  private final Map<String, Map<Object, Object>> m_registry = new LinkedHashMap<>();
  private final List<ResourceBundle> m_bundles = new ArrayList<>();
  private PrintStream m_logStream = null;
  private int m_logLevel = CWMLogLevel.TRACE.value();
  private boolean m_debug = false;
  private BridgeStatus m_status = null;
  private int m_progress = 0;
  private String m_currentOperation = null;

  /******************************************************************************************************************/
  /*   Registry
  /******************************************************************************************************************/
  public void associate(String category, Object key, Object value) {
    m_registry.computeIfAbsent(category, c -> new HashMap<>()).put(key, value);
  }

  public Object lookup(String category, Object key) {
    Map<Object, Object> map = m_registry.get(category);
    return map == null ? null : map.get(key);
  }

  /** Writes every category with its keys and values to the log stream. */
  public void dumpNames() {
    PrintStream log = getLogStream();
    for (Map.Entry<String, Map<Object, Object>> category : m_registry.entrySet()) {
      log.println(category.getKey());
      for (Map.Entry<Object, Object> entry : category.getValue().entrySet())
        log.println("  " + nameOf(entry.getKey()) + " = " + nameOf(entry.getValue()));
    }
  }

  private static String nameOf(Object o) {
    if (o instanceof RefObject) {
      Object name = ((RefObject) o).refGetValue("name");
      return name + " [" + o + "]";
    }
    return String.valueOf(o);
  }

  /******************************************************************************************************************/
  /*   Messages
  /******************************************************************************************************************/
  public void initialiseResource(String name) {
    ResourceBundle bundle = ResourceBundle.getBundle(name);
    if (!m_bundles.contains(bundle))
      m_bundles.add(bundle);
  }

  /**
   * Fills {0}, {1}... with the arguments; an argument with no placeholder follows the text,
   * separated by a space. An unknown key stands for its own text.
   */
  public String getMsg(String key, Object... args) {
    String text = findText(key);
    StringBuilder tail = new StringBuilder();
    for (int i = 0; i < args.length; i++) {
      String placeholder = "{" + i + "}";
      if (text.contains(placeholder))
        text = text.replace(placeholder, String.valueOf(args[i]));
      else
        tail.append(tail.length() > 0 || !text.endsWith(" ") ? " " : "").append(args[i]);
    }
    return text + tail;
  }

  private String findText(String key) {
    List<ResourceBundle> bundles = new ArrayList<>(m_bundles);
    bundles.addAll(ResourceManager.getLoadedBundles());
    for (ResourceBundle bundle : bundles) {
      try {
        return bundle.getString(key);
      }
      catch (MissingResourceException e) {
        // try the next bundle
      }
    }
    return s_texts.getOrDefault(key, key);
  }

  /******************************************************************************************************************/
  /*   Log
  /******************************************************************************************************************/
  public void setLogStream(OutputStream os) {
    m_logStream = (os instanceof PrintStream) ? (PrintStream) os : new PrintStream(os, true);
  }

  public PrintStream getLogStream() {
    return m_logStream == null ? System.out : m_logStream;
  }

  public void setLogLevel(int level) {
    m_logLevel = level;
  }

  public void setDebug(boolean debug) {
    m_debug = debug;
  }

  public void error(String msg) {
    getLogStream().print(msg);
    getLogStream().flush();
  }

  public void errorln(String msg) {
    getLogStream().println(msg);
  }

  public void informln(String msg) {
    if (m_debug || m_logLevel >= CWMLogLevel.TRACE.value())
      getLogStream().println(msg);
  }

  /******************************************************************************************************************/
  /*   State
  /******************************************************************************************************************/
  public void setStatus(BridgeStatus status) {
    m_status = status;
  }

  public BridgeStatus getStatus() {
    return m_status;
  }

  public void setProgress(int progress) {
    m_progress = progress;
  }

  public int getProgress() {
    return m_progress;
  }

  public void setCurrentOperation(String operation) {
    m_currentOperation = operation;
  }

  public String[] getCurrentOperation() {
    return new String[] { m_currentOperation };
  }

  /******************************************************************************************************************/
  /*   Mapping
  /******************************************************************************************************************/
  /** The source type names to map, in order; a helper overrides this. */
  public Enumeration listPrimeMappingObjects() {
    return Collections.emptyEnumeration();
  }

  /**
   * Calls the helper's preModelMapping, then for each listed type its prePrimeMappingFor<Type>
   * once and its primeMapObj<Type> for every source object of that type, subtypes included.
   */
  public boolean mapModel(RefPackage source, Object target) throws MofError {
    Method pre = findMethod("preModelMapping", 2, null);
    if (pre != null)
      call(pre, source, target);
    Enumeration names = listPrimeMappingObjects();
    while (names.hasMoreElements()) {
      String name = (String) names.nextElement();
      String type = name.substring(name.indexOf(':') + 1);
      Method prePrime = findMethod("prePrimeMappingFor" + type, 3, null);
      if (prePrime != null)
        call(prePrime, source, null, target);
      for (Object object : source.refClass(name).refAllOfType()) {
        Method prime = findMethod("primeMapObj" + type, 3, object);
        if (prime != null)
          call(prime, source, object, target);
      }
    }
    setStatus(BridgeStatus.SUCCEEDED);
    return true;
  }

  private Method findMethod(String name, int arity, Object second) {
    for (Method m : getClass().getMethods()) {
      if (m.getName().equals(name) && m.getParameterCount() == arity
          && (second == null || m.getParameterTypes()[1].isInstance(second)))
        return m;
    }
    return null;
  }

  private void call(Method m, Object... args) {
    try {
      m.invoke(this, args);
    }
    catch (InvocationTargetException e) {
      Throwable cause = e.getCause();
      if (cause instanceof RuntimeException)
        throw (RuntimeException) cause;
      if (cause instanceof Error)
        throw (Error) cause;
      throw new MofError(String.valueOf(cause));
    }
    catch (IllegalAccessException e) {
      throw new MofError(e.toString());
    }
  }
}
