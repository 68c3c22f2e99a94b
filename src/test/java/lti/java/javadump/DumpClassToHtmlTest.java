/*
 * Checks the HTML report that DumpClassToHtml writes for a parsed class file. It reads a small
 * nested class from the classpath, renders it with no flags, and walks the constant pool to match
 * each filled slot to an anchored row. It then checks the header, the interfaces, a Code attribute
 * with its nested LineNumberTable, and a filename line. It renders again with flags meant to drop
 * the pool and the methods, and last reads java/lang/Object to see how a superclass index of 0
 * prints.
 */
package lti.java.javadump;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.function.Supplier;

import lti.java.jcf.CptGeneric;
import lti.java.jcf.CptLong;
import lti.java.jcf.JcfClassFile;
import lti.java.jcf.JcfClassInputStream;
import lti.java.jcf.JcfConstantPool;
import lti.java.jcf.RuntimeConstants;

import org.junit.jupiter.api.Test;

class DumpClassToHtmlTest
  {
    /**
     * BIG supplies the single Long entry the loop expects, and the lambda in get is relied on for
     * at least two entries with tags above NameAndType.
     */
    static class Sample implements Supplier<String>
      {
        static final long BIG = 1234567890123L;

        public String get()
          {
            Supplier<String> s = () -> "big " + BIG;
            return s.get();
          }
      }

    static JcfClassFile read(String name) throws Exception
      {
        // getSystemResourceAsStream returns null when the resource is absent, and the
        // constructor's first readInt then throws NullPointerException.
        InputStream in = ClassLoader.getSystemResourceAsStream(name);
        return new JcfClassFile(new JcfClassInputStream(in));
      }

    static String report(JcfClassFile jcf, int flags) throws Exception
      {
        ByteArrayOutputStream html = new ByteArrayOutputStream();
        new DumpClassToHtml(jcf, new PrintStream(html, true), flags).dump();
        return html.toString();
      }

    @Test
    void reportShowsEachPartAndFlagsLeaveSectionsOut() throws Exception
      {
        JcfClassFile jcf = read("lti/java/javadump/DumpClassToHtmlTest$Sample.class");
        String html = report(jcf, 0);

        JcfConstantPool cp = jcf.getConstantPool();
        int unknown = 0, longs = 0;
        for (int i=1;i<cp.size();i++)
          {
            CptGeneric c = (CptGeneric) cp.elementAt(i);
            // Each filled slot must have an anchored row, and each empty slot must have none, such
            // as the one after the Long.
            assertEquals(c != null, html.contains("<TR><A NAME=\"cp" + i + "\"><TD>" + i + "</TD>"), "row " + i);
            if (c == null)
              continue;
            // The pool keeps tags above NameAndType as raw CptGeneric bodies, and the report must
            // show ??? for both their type and their value.
            if (c.getTag() > RuntimeConstants.CONSTANT_NameAndType)
              {
                assertTrue(html.contains("<TD>" + i + "</TD><TD>???</TD><TD>???"), "row " + i);
                unknown++;
              }
            if (c instanceof CptLong)
              {
                assertTrue(html.contains("Long</TD><TD>1234567890123"));
                // A constant-value line, from BIG's field, must link back to the Long's pool slot.
                assertTrue(html.contains("[constant: <A HREF=\"#cp" + i + "\">#" + i + "</A>]"));
                longs++;
              }
          }
        assertTrue(unknown >= 2 && longs == 1);

        assertTrue(html.contains("<B>This class:</B> <A HREF=\"#cp" + jcf.hdrThisClassName + "\">#"
            + jcf.hdrThisClassName + "</A> (lti/java/javadump/DumpClassToHtmlTest$Sample)"));
        assertTrue(html.contains("(java/lang/Object) <BR>"));
        assertTrue(html.contains("(java/util/function/Supplier)</LI>"));
        // (?s) lets the dots cross newlines. The pattern needs a Code heading, then the size
        // summary, then a disc list whose first item names LineNumberTable on that same line.
        assertTrue(html.matches("(?s).*<B>Code</B>.*?\\[<I>stack words:</I> \\d+, <I>local words:</I> \\d+, "
            + "<I>bytecode:</I> \\d+ bytes\\]\\s*<UL TYPE=DISC>\\s*<LI>[^\\n]*<B>LineNumberTable</B>.*"));
        assertTrue(html.contains("[filename: "));

        // The flags are bit values OR-ed together, so both sections are left out in one render
        // while the class description and the fields anchor stay.
        String omitted = report(jcf, DumpClassToHtml.OMIT_CONSTPOOL | DumpClassToHtml.OMIT_METHODS);
        assertFalse(omitted.contains("#constpool") || omitted.contains("NAME=\"cp")
            || omitted.contains("#methods") || omitted.contains("<B>Code</B>"));
        assertTrue(omitted.contains("#classdesc") && omitted.contains("NAME=\"fields\""));

        // Object has no superclass, so hdrSuperClassName is 0. classNameAt(0) finds the null slot
        // 0, and the report prints #0 with (null).
        assertTrue(report(read("java/lang/Object.class"), 0).contains("<B>Superclass:</B> <A HREF=\"#cp0\">#0</A> (null)"));
      }
  }
