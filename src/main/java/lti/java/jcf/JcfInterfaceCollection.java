package lti.java.jcf;

import java.io.IOException;

/* ****************************************************************************
 * JcfInterfaceCollection:
 * - The interfaces a class implements, as constant pool indices
 * ****************************************************************************
 */
public class JcfInterfaceCollection
  implements RuntimeConstants
  {
    public short[]  data;  // constant pool index of each interface's Class entry

    public void write(JcfClassOutput cfo) throws IOException
      {
        cfo.writeShort(data.length);

        for (int i=0;i<data.length;i++)
          {
            cfo.writeCPRef(data[i]);
          }
      } // write

    //=======================================================================*
    // Constructor:
    //=======================================================================*

    public JcfInterfaceCollection(JcfClassInput classInput) throws IOException
      {
        data = new short[classInput.readUnsignedShort()];

        for (int i=0;i<data.length;i++)
          {
            data[i] = classInput.readCPRef();
          }
      } // constructor
  }
