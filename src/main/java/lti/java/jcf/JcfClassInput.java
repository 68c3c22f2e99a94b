package lti.java.jcf;

import java.io.DataInput;
import java.io.IOException;

/* ****************************************************************************
 * JcfClassInput:
 * - What the class file parts read from; all values are big-endian
 * ****************************************************************************
 */
public interface JcfClassInput
  extends DataInput
  {
    /** Any 16-bit value that is not a constant pool index. */
    public short readShortVerbatim() throws IOException;

    /** A 16-bit constant pool index. */
    public short readCPRef() throws IOException;
  }
