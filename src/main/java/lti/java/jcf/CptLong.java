/*
 * Holds a CONSTANT_Long entry as a 64-bit value read after the tag. The pool appends an empty slot
 * after it, and writeBody writes the same eight bytes back.
 */
package lti.java.jcf;

import java.io.IOException;

/* ****************************************************************************
 * CptLong:
 * - CONSTANT_Long entry; it takes two constant pool slots
 * ****************************************************************************
 */
public class CptLong
  extends CptGeneric
  {
    public long  value;

    protected void writeBody(JcfClassOutput classOutput) throws IOException
      {
        classOutput.writeLong(value);
      }

    CptLong(JcfClassInput classInput) throws IOException
      {
        super(CONSTANT_Long);
        value = classInput.readLong();
      }
  }
