package lti.java.jcf;

import java.io.DataOutput;
import java.io.IOException;

/* ****************************************************************************
 * JcfClassOutput:
 * - What the class file parts write to; all values are big-endian
 * ****************************************************************************
 */
public interface JcfClassOutput
  extends DataOutput
  {
    /** Any 16-bit value that is not a constant pool index. */
    public void writeShortVerbatim(short value) throws IOException;

    /** A 16-bit constant pool index. */
    public void writeCPRef(short index) throws IOException;
  }
