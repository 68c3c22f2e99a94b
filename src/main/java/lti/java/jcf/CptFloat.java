package lti.java.jcf;

import java.io.IOException;

/* ****************************************************************************
 * CptFloat:
 * - CONSTANT_Float entry
 * ****************************************************************************
 */
public class CptFloat
  extends CptGeneric
  {
    public float  value;

    protected void writeBody(JcfClassOutput classOutput) throws IOException
      {
        // Raw bits, so a NaN goes back out with the bits it came in with.
        classOutput.writeInt(Float.floatToRawIntBits(value));
      }

    CptFloat(JcfClassInput classInput) throws IOException
      {
        super(CONSTANT_Float);
        value = classInput.readFloat();
      }
  }
