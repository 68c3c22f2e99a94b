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
    protected int     attrLength;
    protected byte[]  attrData;

    public final short getNameIndex() { return attrNameIndex; }

    public final int getLength() { return attrLength; }

    public final byte[] getData() { return attrData; }

    public void write(JcfClassOutput classOutput) throws IOException
      {
        classOutput.writeCPRef(attrNameIndex);
        classOutput.writeInt(attrLength);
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
        attrLength    = classInput.readInt();
        attrData      = new byte[attrLength];
        classInput.readFully(attrData);
      } // constructor
  }
