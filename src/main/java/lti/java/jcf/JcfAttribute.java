package lti.java.jcf;

import java.io.IOException;

/* ****************************************************************************
 * JcfAttribute:
 * - An attribute of a class, field, method or Code attribute, kept as its
 *   raw body
 * ****************************************************************************
 */
public class JcfAttribute
  implements RuntimeConstants
  {
    protected short   attrNameIndex;
    protected byte[]  attrData;

    public final short getNameIndex() { return attrNameIndex; }

    public final int getLength() { return attrData.length; }

    public final byte[] getData() { return attrData; }

    public void write(JcfClassOutput classOutput) throws IOException
      {
        classOutput.writeCPRef(attrNameIndex);
        classOutput.writeInt(attrData.length);
        classOutput.write(attrData);
      } // write

    //=======================================================================*
    // Constructor:
    //=======================================================================*

    /**
     * The name index is already read, since the collection chooses the class by the name.
     */
    JcfAttribute(short nameIndex, JcfClassInput classInput) throws IOException
      {
        attrNameIndex = nameIndex;
        attrData      = new byte[classInput.readInt()];
        classInput.readFully(attrData);
      } // constructor
  }
