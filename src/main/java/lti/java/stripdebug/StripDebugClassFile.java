/*
 * Class file variant whose readAttributes builds StripDebugAttributeCollection objects, so every
 * attribute list read through it sheds debug attributes when written.
 */
package lti.java.stripdebug;

import java.io.IOException;

import lti.java.jcf.JcfAttributeCollection;
import lti.java.jcf.JcfClassFile;
import lti.java.jcf.JcfClassInput;

public class StripDebugClassFile extends JcfClassFile
  {
    public JcfAttributeCollection readAttributes(JcfClassInput classInput)
      throws IOException
      {
        // Passes the constant pool so attribute names can be resolved at write time.
        return new StripDebugAttributeCollection(classInput, getConstantPool());
      }
  
    public StripDebugClassFile()
      {
        super();
      }
  
    public StripDebugClassFile(JcfClassInput classInput) 
      throws IOException, ClassFormatError
      {
        super(classInput);
      }
  }
