package lti.java.jcf;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/* ****************************************************************************
 * JcfClassOutputStream:
 * - Writes a class file to any output stream; size() counts the bytes written
 * ****************************************************************************
 */
public class JcfClassOutputStream
  extends DataOutputStream
  implements JcfClassOutput
  {
    public void writeShortVerbatim(short value) throws IOException { writeShort(value); }

    public void writeCPRef(short index) throws IOException { writeShort(index); }

    public JcfClassOutputStream(OutputStream out)
      {
        super(out);
      }
  }
