/*
 * Adapts a DataInputStream to JcfClassInput. Both readShortVerbatim and readCPRef read a
 * big-endian signed 16-bit value, so an index above 32767 comes back negative unless it is masked
 * with 0xFFFF.
 */
package lti.java.jcf;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/* ****************************************************************************
 * JcfClassInputStream:
 * - Reads a class file from any input stream
 * ****************************************************************************
 */
public class JcfClassInputStream
  extends DataInputStream
  implements JcfClassInput
  {
    public short readShortVerbatim() throws IOException { return readShort(); }

    public short readCPRef() throws IOException { return readShort(); }

    public JcfClassInputStream(InputStream in)
      {
        super(in);
      }
  }
