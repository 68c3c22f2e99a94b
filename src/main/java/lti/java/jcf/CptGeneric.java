package lti.java.jcf;

import java.io.IOException;

/* ****************************************************************************
 * CptGeneric:
 * - Base of the constant pool entries. Used by itself for a tag that has no
 *   class of its own, it keeps the entry's body as raw bytes.
 * ****************************************************************************
 */
public class CptGeneric
  implements RuntimeConstants
  {
    protected int     tag;
    protected byte[]  body;  // raw body, only for a tag with no class of its own

    public final int getTag() { return tag; }

    /**
     * Writes the tag, then the body in the layout it was read in.
     */
    public final void write(JcfClassOutput classOutput) throws IOException
      {
        classOutput.writeByte(tag);
        writeBody(classOutput);
      } // write

    protected void writeBody(JcfClassOutput classOutput) throws IOException
      {
        classOutput.write(body);
      } // writeBody

    //=======================================================================*
    // Constructors:
    //=======================================================================*

    protected CptGeneric(int tag)
      {
        this.tag = tag;
      }

    CptGeneric(int tag, JcfClassInput classInput, int bodyLength) throws IOException
      {
        this.tag = tag;
        body = new byte[bodyLength];
        classInput.readFully(body);
      } // constructor
  }
