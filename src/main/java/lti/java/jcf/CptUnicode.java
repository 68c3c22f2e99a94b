/*
 * Holds a CONSTANT_Unicode entry as raw bytes: a 16-bit count, then that many bytes, both written
 * back by writeBody.
 */
package lti.java.jcf;

import java.io.IOException;

/* ****************************************************************************
 * CptUnicode:
 * - CONSTANT_Unicode entry: a 16-bit byte count, then the bytes
 * ****************************************************************************
 */
public class CptUnicode
  extends CptGeneric
  {
    public byte[]  value;

    protected void writeBody(JcfClassOutput classOutput) throws IOException
      {
        classOutput.writeShort(value.length);
        classOutput.write(value);
      }

    CptUnicode(JcfClassInput classInput) throws IOException
      {
        super(CONSTANT_Unicode);
        // readUnsignedShort returns 0 to 65535, so the array size is never negative, and a count
        // of 0 gives an empty array.
        value = new byte[classInput.readUnsignedShort()];
        classInput.readFully(value);
      }
  }
