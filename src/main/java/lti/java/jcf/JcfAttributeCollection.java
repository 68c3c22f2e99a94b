/*
 * Reads and writes an attribute list: a 16-bit count followed by each attribute. The constructor
 * reads each name index itself and looks up its string in the pool, so an attribute named Code
 * becomes a JcfCodeAttribute parsed into its parts, and any other attribute stays a raw
 * JcfAttribute. write uses the current size and has each element write itself, so elements added
 * or removed after reading change the output.
 */
package lti.java.jcf;

import java.io.IOException;
import java.util.Vector;

/* ****************************************************************************
 * JcfAttributeCollection:
 * - Class representing a collection of JcfAttribute's
 * ****************************************************************************
 */
public class JcfAttributeCollection
  extends Vector
  implements RuntimeConstants
  {
    //=======================================================================*
    // AttributeCollection methods for internal use:
    //=======================================================================*

    public final JcfAttribute attributeAt(int index)
      {
        return (JcfAttribute) elementAt(index);
      } // attributeAt

    public void write(JcfClassOutput cfo) throws IOException
      {
        cfo.writeShort(size());

        for (int i=0;i<size();i++)
          {
            attributeAt(i).write(cfo);
          }
      } // write

    //=======================================================================*
    // Constructor:
    //=======================================================================*

    protected JcfConstantPool  constPool;  // pointer to creator constant pool

    public JcfAttributeCollection(JcfClassInput classInput, JcfConstantPool constPool)
      throws ClassFormatError, IOException
      {
        this.constPool = constPool;

        int attrCount = classInput.readUnsignedShort();

        for (int i=0;i<attrCount;i++)
          {
            short nameIndex = classInput.readCPRef();

            // utfAt returns null for an empty slot, and "Code".equals(null) is false, so such an
            // index gives a raw attribute. An index to a non-UTF-8 entry throws ClassCastException
            // in utfAt.
            if ("Code".equals(constPool.utfAt(nameIndex)))
              addElement(new JcfCodeAttribute(nameIndex, classInput, constPool));
            else
              addElement(new JcfAttribute(nameIndex, classInput));
          }
      } // constructor
  }
