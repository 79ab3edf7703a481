/*
 * Stand-in for a JMI metadata repository: one small generic implementation, by dynamic proxies,
 * that backs any metamodel given as JMI interfaces. An extent is created for a package interface;
 * its class proxies create objects, and every object is kept in the extent in creation order.
 * getX()/setX(v)/addX(v) work on property x and isX() on property isX; a property is multi-valued
 * when its getter returns a collection or it has an adder. toString() and refMofId() give the
 * object's id, unique in its extent; equals is identity. Links named in the pairs are two-way.
 */
package jmistub;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jmi.reflect.InvalidNameException;
import javax.jmi.reflect.RefAssociation;
import javax.jmi.reflect.RefClass;
import javax.jmi.reflect.RefObject;
import javax.jmi.reflect.RefPackage;

public final class Repository {
  private Repository() {
  }

  /**
   * Creates an empty extent for a package interface. prefixes maps an XMI prefix to the Java
   * packages of its types, so refClass("PREFIX:Type") resolves; without it a type is found by its
   * simple name among the class proxies the package reaches. Each pair reads
   * "pkg.TypeA.roleA=pkg.TypeB.roleB", a '*' after a role marking a multi-valued end.
   */
  public static <T extends RefPackage> T createExtent(Class<T> packageType, Map<String, String[]> prefixes, String... pairs) {
    Extent extent = new Extent(packageType, prefixes);
    for (String pair : pairs) {
      String[] ends = pair.split("=");
      End a = extent.end(ends[0]);
      End b = extent.end(ends[1]);
      a.m_other = b;
      b.m_other = a;
      extent.m_ends.add(a);
      extent.m_ends.add(b);
    }
    return packageType.cast(extent.m_root);
  }

  static Object proxy(Class<?> type, InvocationHandler handler) {
    return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler);
  }

  static Class<?> load(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      return null;
    }
  }

  static String cap(String s) {
    return Character.toUpperCase(s.charAt(0)) + s.substring(1);
  }

  static String decap(String s) {
    return Character.toLowerCase(s.charAt(0)) + s.substring(1);
  }

  /** Answers the calls every proxy shares; null when the call is not one of them. */
  static Object common(Object proxy, Method m, Object[] args, String id) {
    switch (m.getName()) {
      case "toString": return id;
      case "refMofId": return id;
      case "hashCode": return System.identityHashCode(proxy);
      case "equals": return proxy == args[0];
      default: return null;
    }
  }

  /** One end of a two-way association: setting role on an owner links otherRole on the value. */
  static final class End {
    Class<?> m_owner;
    String m_role;
    boolean m_multi;
    End m_other;
  }

  static final class Extent {
    final Object m_root;
    final Class<?> m_rootType;
    final Map<String, String[]> m_prefixes;
    final List<End> m_ends = new ArrayList<>();
    final List<RefObject> m_objects = new ArrayList<>();
    final Map<Class<?>, Object> m_proxies = new HashMap<>();
    final Map<String, Boolean> m_multi = new HashMap<>();
    Map<String, Class<?>> m_bySimpleName = null;
    int m_count = 0;

    Extent(Class<?> rootType, Map<String, String[]> prefixes) {
      m_rootType = rootType;
      m_prefixes = prefixes;
      m_root = packageFor(rootType);
    }

    End end(String spec) {
      End e = new End();
      e.m_multi = spec.endsWith("*");
      String s = e.m_multi ? spec.substring(0, spec.length() - 1) : spec;
      int dot = s.lastIndexOf('.');
      e.m_owner = load(s.substring(0, dot));
      e.m_role = s.substring(dot + 1);
      return e;
    }

    RefObject create(Class<?> type) {
      RefObject object = (RefObject) proxy(type, new ObjectHandler(this, type, "M" + (++m_count)));
      m_objects.add(object);
      return object;
    }

    Object packageFor(Class<?> type) {
      return m_proxies.computeIfAbsent(type, t -> proxy(t, new PackageHandler(this, t)));
    }

    RefClass classFor(Class<?> instanceType) {
      return (RefClass) m_proxies.computeIfAbsent(instanceType, t -> {
        Class<?> proxyType = load(t.getName() + "Class");
        return proxy(proxyType == null ? RefClass.class : proxyType, new ClassHandler(this, t));
      });
    }

    RefClass resolve(String name) {
      int colon = name.indexOf(':');
      String local = name.substring(colon + 1);
      if (colon >= 0 && m_prefixes != null) {
        for (String pkg : m_prefixes.getOrDefault(name.substring(0, colon), new String[0])) {
          Class<?> type = load(pkg + "." + local);
          if (type != null && RefObject.class.isAssignableFrom(type))
            return classFor(type);
        }
      }
      else {
        if (m_bySimpleName == null) {
          m_bySimpleName = new HashMap<>();
          for (Class<?> type : instanceTypes(m_rootType))
            m_bySimpleName.put(type.getSimpleName(), type);
        }
        if (m_bySimpleName.containsKey(local))
          return classFor(m_bySimpleName.get(local));
      }
      throw new InvalidNameException(name);
    }

    /** The instance types of every class proxy a package reaches, nested packages included. */
    List<Class<?>> instanceTypes(Class<?> pkgType) {
      List<Class<?>> types = new ArrayList<>();
      for (Method m : features(pkgType)) {
        Class<?> rt = m.getReturnType();
        if (RefPackage.class.isAssignableFrom(rt))
          types.addAll(instanceTypes(rt));
        else if (RefClass.class.isAssignableFrom(rt))
          types.add(instanceTypeOf(rt));
      }
      return types;
    }

    boolean isMulti(Class<?> type, String prop) {
      return m_multi.computeIfAbsent(type.getName() + "." + prop, k -> {
        for (Method m : type.getMethods()) {
          String n = m.getName();
          if ((n.equals("get" + cap(prop)) && Collection.class.isAssignableFrom(m.getReturnType()))
              || (n.equals("add" + cap(prop)) && m.getParameterCount() == 1))
            return true;
        }
        for (End e : m_ends)
          if (e.m_multi && e.m_role.equals(prop) && e.m_owner.isAssignableFrom(type))
            return true;
        return false;
      });
    }
  }

  /** The zero-argument methods a metamodel package declares, by name. */
  static List<Method> features(Class<?> pkgType) {
    List<Method> methods = new ArrayList<>();
    for (Method m : pkgType.getMethods())
      if (m.getParameterCount() == 0 && m.getDeclaringClass().getName().indexOf("javax.jmi.") != 0
          && (RefPackage.class.isAssignableFrom(m.getReturnType()) || RefClass.class.isAssignableFrom(m.getReturnType())
              || RefAssociation.class.isAssignableFrom(m.getReturnType())))
        methods.add(m);
    methods.sort(Comparator.comparing(Method::getName));
    return methods;
  }

  /** XxxClass proxies create Xxx objects. */
  static Class<?> instanceTypeOf(Class<?> classProxyType) {
    String name = classProxyType.getName();
    return load(name.substring(0, name.length() - "Class".length()));
  }

  static final class PackageHandler implements InvocationHandler {
    final Extent m_extent;
    final Class<?> m_type;

    PackageHandler(Extent extent, Class<?> type) {
      m_extent = extent;
      m_type = type;
    }

    public Object invoke(Object proxy, Method m, Object[] args) {
      Object c = common(proxy, m, args, "package " + m_type.getName());
      if (c != null)
        return c;
      Class<?> rt = m.getReturnType();
      if (m.getName().equals("refClass") && args[0] instanceof String)
        return m_extent.resolve((String) args[0]);
      if (m.getName().equals("refAllClasses") || m.getName().equals("refAllPackages")) {
        List<Object> all = new ArrayList<>();
        for (Method f : features(m_type)) {
          if (m.getName().equals("refAllClasses") == RefClass.class.isAssignableFrom(f.getReturnType())
              && !RefAssociation.class.isAssignableFrom(f.getReturnType()))
            all.add(invoke(proxy, f, null));
        }
        return all;
      }
      if (args == null && RefPackage.class.isAssignableFrom(rt))
        return m_extent.packageFor(rt);
      if (args == null && RefClass.class.isAssignableFrom(rt))
        return m_extent.classFor(instanceTypeOf(rt));
      if (args == null && RefAssociation.class.isAssignableFrom(rt))
        return m_extent.m_proxies.computeIfAbsent(rt, t -> proxy(t, new AssociationHandler()));
      // Calls not handled above, such as refAssociation or refGetEnum, throw
      // UnsupportedOperationException in this stub, while a JMI package proxy answers them.
      throw new UnsupportedOperationException(m.getName());
    }
  }

  /** An association's query returns the named end of the given object. */
  static final class AssociationHandler implements InvocationHandler {
    public Object invoke(Object proxy, Method m, Object[] args) {
      Object c = common(proxy, m, args, "association");
      if (c != null)
        return c;
      return ((RefObject) args[0]).refGetValue(m.getName());
    }
  }

  static final class ClassHandler implements InvocationHandler {
    final Extent m_extent;
    final Class<?> m_type;

    ClassHandler(Extent extent, Class<?> type) {
      m_extent = extent;
      m_type = type;
    }

    public Object invoke(Object proxy, Method m, Object[] args) {
      Object c = common(proxy, m, args, "class " + m_type.getName());
      if (c != null)
        return c;
      String n = m.getName();
      // refCreateInstance and every createXxx ignore their arguments in this stub and return an
      // object with no values set, whereas JMI sets the attributes from the values given.
      if (n.equals("refCreateInstance") || n.startsWith("create"))
        return m_extent.create(m_type);
      if (n.equals("refAllOfType") || n.equals("refAllOfClass")) {
        List<RefObject> all = new ArrayList<>();
        for (RefObject o : m_extent.m_objects)
          if (n.equals("refAllOfType") ? m_type.isInstance(o) : handler(o).m_type == m_type)
            all.add(o);
        return all;
      }
      throw new UnsupportedOperationException(n);
    }
  }

  static ObjectHandler handler(Object object) {
    return (ObjectHandler) Proxy.getInvocationHandler(object);
  }

  static final class ObjectHandler implements InvocationHandler {
    final Extent m_extent;
    final Class<?> m_type;
    final String m_id;
    final Map<String, Object> m_values = new HashMap<>();

    ObjectHandler(Extent extent, Class<?> type, String id) {
      m_extent = extent;
      m_type = type;
      m_id = id;
    }

    public Object invoke(Object proxy, Method m, Object[] args) {
      Object c = common(proxy, m, args, m_id);
      if (c != null)
        return c;
      String n = m.getName();
      int argc = args == null ? 0 : args.length;
      // No feature name is checked here: an undeclared name reads as null and is stored when set,
      // where JMI's refGetValue and refSetValue throw InvalidNameException.
      if (n.equals("refGetValue") && args[0] instanceof String)
        return get((String) args[0]);
      if (n.equals("refSetValue") && args[0] instanceof String) {
        set(proxy, (String) args[0], args[1]);
        return null;
      }
      if (n.startsWith("get") && argc == 0)
        return get(decap(n.substring(3)));
      if (n.startsWith("is") && argc == 0)
        return get(n);
      if (n.startsWith("set") && argc == 1) {
        set(proxy, decap(n.substring(3)), args[0]);
        return null;
      }
      if (n.startsWith("add") && argc == 1) {
        add(proxy, decap(n.substring(3)), args[0]);
        return null;
      }
      // Other reflective calls, such as refDelete, refMetaObject or refImmediateComposite, throw
      // UnsupportedOperationException in this stub, while JMI defines them on every instance.
      throw new UnsupportedOperationException(n);
    }

    @SuppressWarnings("unchecked")
    List<Object> list(String prop) {
      return (List<Object>) m_values.computeIfAbsent(prop, p -> new ArrayList<>());
    }

    Object get(String prop) {
      return m_extent.isMulti(m_type, prop) ? list(prop) : m_values.get(prop);
    }

    /** A multi-valued property takes a collection (or one value) in place of its content. */
    void set(Object self, String prop, Object value) {
      if (m_extent.isMulti(m_type, prop)) {
        List<Object> list = list(prop);
        for (Object old : new ArrayList<>(list))
          unlink(self, prop, old);
        list.clear();
        Collection<?> values = value instanceof Collection ? (Collection<?>) value : Collections.singletonList(value);
        for (Object v : values)
          add(self, prop, v);
        return;
      }
      if (value instanceof Collection)
        value = ((Collection<?>) value).isEmpty() ? null : ((Collection<?>) value).iterator().next();
      Object old = m_values.get(prop);
      if (old != null && old != value)
        unlink(self, prop, old);
      m_values.put(prop, value);
      link(self, prop, value);
    }

    void add(Object self, String prop, Object value) {
      List<Object> list = list(prop);
      if (value == null || (value instanceof RefObject && list.contains(value)))
        return;
      list.add(value);
      link(self, prop, value);
    }

    /** Makes the other end of each pair through prop navigable back to self. */
    void link(Object self, String prop, Object value) {
      for (End e : m_extent.m_ends) {
        if (value != null && e.m_role.equals(prop) && e.m_owner.isInstance(self) && e.m_other.m_owner.isInstance(value)) {
          ObjectHandler other = handler(value);
          if (e.m_other.m_multi) {
            if (!other.list(e.m_other.m_role).contains(self))
              other.list(e.m_other.m_role).add(self);
          }
          else
            other.m_values.put(e.m_other.m_role, self);
        }
      }
    }

    void unlink(Object self, String prop, Object value) {
      for (End e : m_extent.m_ends) {
        if (e.m_role.equals(prop) && e.m_owner.isInstance(self) && e.m_other.m_owner.isInstance(value)) {
          ObjectHandler other = handler(value);
          if (e.m_other.m_multi)
            other.list(e.m_other.m_role).remove(self);
          else if (other.m_values.get(e.m_other.m_role) == self)
            other.m_values.remove(e.m_other.m_role);
        }
      }
    }
  }
}
