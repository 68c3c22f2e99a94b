package lti.java.jcf;

import java.io.IOException;

/* ****************************************************************************
 * CptDouble:
 * - CONSTANT_Double entry; it takes two constant pool slots
 * ****************************************************************************
 */
public class CptDouble
  extends CptGeneric
  {
    public double  value;

    protected void writeBody(JcfClassOutput classOutput) throws IOException
      {
        // Raw bits, so a NaN goes back out with the bits it came in with.
        classOutput.writeLong(Double.doubleToRawLongBits(value));
      }

    CptDouble(JcfClassInput classInput) throws IOException
      {
        super(CONSTANT_Double);
        value = classInput.readDouble();
      }
  }
