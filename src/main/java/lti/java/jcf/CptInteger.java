/*
 * Holds a CONSTANT_Integer entry as a signed 32-bit value: the constructor reads the four
 * big-endian body bytes after the tag, and writeBody writes them back unchanged.
 */
package lti.java.jcf;

import java.io.IOException;

/* ****************************************************************************
 * CptInteger:
 * - CONSTANT_Integer entry
 * ****************************************************************************
 */
public class CptInteger
  extends CptGeneric
  {
    public int  value;

    protected void writeBody(JcfClassOutput classOutput) throws IOException
      {
        classOutput.writeInt(value);
      }

    CptInteger(JcfClassInput classInput) throws IOException
      {
        super(CONSTANT_Integer);
        value = classInput.readInt();
      }
  }
