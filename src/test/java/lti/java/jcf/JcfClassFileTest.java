/*
 * Tests the parser by round trip and by failure. Three class files from the classpath are parsed
 * and written back, and the output must match the input byte for byte and in length. The pool of
 * the first file must hold MethodHandle and InvokeDynamic entries, which pass through only as raw
 * bodies. Truncated input, an unknown pool tag and a bad magic number must each raise an error.
 */
package lti.java.jcf;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class JcfClassFileTest
  {
    static JcfClassFile read(byte[] bytes) throws IOException
      {
        return new JcfClassFile(new JcfClassInputStream(new ByteArrayInputStream(bytes)));
      }

    @Test
    void readAndWrittenBackGivesTheSameBytes() throws IOException
      {
        // stripdebug concatenates strings; Double holds Long, Double and Float
        String[] names = { "lti/java/stripdebug/stripdebug.class",
                           "lti/java/javadump/DumpClassToHtml.class",
                           "java/lang/Double.class" };
        for (int i=0;i<names.length;i++)
          {
            InputStream in = ClassLoader.getSystemResourceAsStream(names[i]);
            byte[] original = in.readAllBytes();
            JcfClassFile jcf = read(original);

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            JcfClassOutputStream out = new JcfClassOutputStream(bytes);
            jcf.write(out);
            out.flush();
            assertArrayEquals(original, bytes.toByteArray(), names[i]);
            // size() of the DataOutputStream counts the bytes written, a second check that write
            // emitted exactly as many bytes as were read.
            assertEquals(out.size(), original.length);
          }

        JcfConstantPool cp = read(ClassLoader.getSystemResourceAsStream(names[0]).readAllBytes()).getConstantPool();
        // 32 entries cover every tag the pool accepts, since its switch stops at 20.
        boolean[] tags = new boolean[32];
        for (int i=1;i<cp.size();i++)
          if (cp.elementAt(i) != null)
            tags[((CptGeneric) cp.elementAt(i)).getTag()] = true;
        assertTrue(tags[RuntimeConstants.CONSTANT_MethodHandle] && tags[RuntimeConstants.CONSTANT_InvokeDynamic]);
      }

    @Test
    void badInputEndsInAnError() throws IOException
      {
        byte[] original = ClassLoader.getSystemResourceAsStream("lti/java/jcf/JcfMember.class").readAllBytes();
        // Dropping the last byte makes some read run past the end, and DataInputStream throws
        // EOFException, which is an IOException.
        assertThrows(IOException.class, () -> read(Arrays.copyOf(original, original.length - 1)));

        // The magic, then 0, 0 and 0, 61 for the versions, then a pool count of 2 so that one
        // entry is read, then tag 13, which has no case in the pool's switch.
        byte[] unknownTag = { (byte) 0xCA, (byte) 0xFE, (byte) 0xBA, (byte) 0xBE, 0, 0, 0, 61, 0, 2, 13 };
        assertThrows(ClassFormatError.class, () -> read(unknownTag));

        byte[] notAClass = Arrays.copyOf(original, original.length);
        // Changing the first byte fails the magic check before anything else is read.
        notAClass[0] = 'P';
        assertThrows(ClassFormatError.class, () -> read(notAClass));
      }
  }
