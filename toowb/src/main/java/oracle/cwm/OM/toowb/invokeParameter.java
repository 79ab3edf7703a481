/*
 * Describes one named, typed parameter with a default value, an optional list of allowed values
 * and a current value that starts out as the default. Identity is the name alone: hashCode and
 * equals both use only m_name, so two parameters that differ in type or value still compare equal.
 */
package oracle.cwm.OM.toowb;

import java.util.Vector;

public class invokeParameter
{
  //
  // Constants
  //
  
  // types
  
  // well known values  
  public final static int BOOLEAN  = 1;
  public final static int INTEGER  = 2;
  public final static int STRING   = 3;
  
  public final static int OUTPUTSTREAM = 4;
  
  public final static int CWMLOGLEVEL = 5;
  
  //
  // Attributes
  //
  
  // default type
  private int m_type = STRING;
  
  // eventual default value
  private Object m_defaultValue = null;
  
  // eventual valid values in a collection
  private Vector m_validValues = null;
  
  private String m_name = "";
  private Object m_value = null;
  
  //
  // Constructors
  //
  
  public invokeParameter(String name, int type, Object defaultValue)
  {
    m_name = name;
    m_type = type;
    m_defaultValue = defaultValue;
    
    // initialize the value with the default
    m_value = defaultValue;
  }
  
  // 
  // Methods
  //
  
  public String getName()
  {
    return m_name;
  }
  
  public int getType()
  {
    return m_type;
  }
  
  public Object getDefaultValue()
  {
    return m_defaultValue;
  }
  
  public Vector getValidValues()
  {
    return m_validValues;
  }
  
  public void addValidValue(Object value)
  {
    // The list is created on first use, so getValidValues returns null until a value is added;
    // duplicates are kept.
    if(m_validValues == null)
      m_validValues = new Vector();

    m_validValues.addElement(value);
  }
  
  public Object getValue()
  {
    return m_value;
  }
  
  public void setValue(Object value)
  {
    m_value = value; 
  }
  
  public int hashCode()
  {
    // A null name passed to the constructor makes this method and equals throw
    // NullPointerException.
    return m_name.hashCode();
  }
  
  public boolean equals(Object o)
  {
    if( !(o instanceof invokeParameter) )
      return false;
    
    invokeParameter ip = (invokeParameter)o;
    
    // parameters are identified by their name
    if(m_name.equals(ip.m_name))
      return true;
    
    return false;
  }
}
