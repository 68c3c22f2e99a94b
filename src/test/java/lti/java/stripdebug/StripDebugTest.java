/*
 * Compiles two small classes with full debug information into a temporary directory, runs
 * stripdebug over that directory, and checks the outcome. The test captures the printed size
 * report and compares it with the class file sizes taken before and after. It then parses each
 * class file and requires that no SourceFile, LineNumberTable or LocalVariableTable attribute
 * remains at class, member or nested Code level. Finally it loads and calls the stripped code, and
 * checks the usage message printed when no arguments are given.
 */
package lti.java.stripdebug;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import javax.tools.ToolProvider;

import lti.java.jcf.JcfAttributeCollection;
import lti.java.jcf.JcfClassFile;
import lti.java.jcf.JcfClassInputStream;
import lti.java.jcf.JcfCodeAttribute;
import lti.java.jcf.JcfMemberCollection;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StripDebugTest
  {
    /**
     * Swaps System.out for an autoflushing buffer so main's output can be returned as text; the
     * finally block restores the real stdout even if main throws.
     */
    static String run(String... argv) throws Exception
      {
        PrintStream stdout = System.out;
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        System.setOut(new PrintStream(text, true));
        try { stripdebug.main(argv); } finally { System.setOut(stdout); }
        return text.toString();
      }

    /** Adds the names of the attributes, and of those nested in Code attributes. */
    static void names(JcfClassFile jcf, JcfAttributeCollection attributes, Vector found)
      {
        for (int i=0;i<attributes.size();i++)
          {
            // Names are resolved through the constant pool, because an attribute stores only the
            // index of its UTF-8 name entry.
            found.addElement(jcf.getConstantPool().utfAt(attributes.attributeAt(i).getNameIndex()));
            if (attributes.attributeAt(i) instanceof JcfCodeAttribute)
              names(jcf, ((JcfCodeAttribute) attributes.attributeAt(i)).catExtraAttributes, found);
          }
      }

    @Test
    void stripsEveryDebugAttributeAndTheClassesStillRun(@TempDir Path dir) throws Exception
      {
        Path a = Files.writeString(dir.resolve("A.java"), "public class A { public static String go(int n) {"
            + " java.util.function.IntFunction<String> f = k -> \"A\" + (k * 2); return f.apply(n) + B.NAME; } }");
        Path b = Files.writeString(dir.resolve("B.java"), "public class B { static final String NAME = \"-b\"; }");
        // The -g flag makes javac emit line, source and local variable debug data, so there is
        // something to strip; a result of 0 means both files compiled.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-g", "-d", dir.toString(), a.toString(), b.toString()));
        String source = Files.readString(a);
        // Sizes must be read before stripping, since the tool rewrites the class files in place.
        long before = Files.size(dir.resolve("A.class")) + Files.size(dir.resolve("B.class"));
        long sizeA = Files.size(dir.resolve("A.class"));

        String printed = run(dir.toString());

        long after = Files.size(dir.resolve("A.class")) + Files.size(dir.resolve("B.class"));
        assertTrue(printed.contains("Finished! " + before + " bytes reduced to " + after + " bytes"), printed);
        // A has method bodies and a lambda and so carries debug tables, which means it must shrink
        // strictly.
        assertTrue(Files.size(dir.resolve("A.class")) < sizeA);
        assertEquals(source, Files.readString(a));

        String[] classes = { "A.class", "B.class" };
        for (int c=0;c<classes.length;c++)
          {
            FileInputStream in = new FileInputStream(dir.resolve(classes[c]).toFile());
            JcfClassFile jcf = new JcfClassFile(new JcfClassInputStream(in));
            in.close();
            Vector found = new Vector();
            names(jcf, jcf.getAttributes(), found);
            JcfMemberCollection[] members = { jcf.getFields(), jcf.getMethods() };
            for (int m=0;m<2;m++)
              for (int i=0;i<members[m].size();i++)
                names(jcf, members[m].memberAt(i).getAttributes(), found);
            // Code must survive in A, because stripping must keep executable bytecode; B is exempt
            // from this check.
            assertTrue(found.contains("Code") || classes[c].equals("B.class"));
            assertFalse(found.contains("SourceFile") || found.contains("LineNumberTable")
                || found.contains("LocalVariableTable"), classes[c] + " keeps " + found);
          }

        URLClassLoader loader = new URLClassLoader(new URL[] { dir.toUri().toURL() });
        // go(21) gives "A" + (21 * 2) = "A42", then appends B.NAME "-b", proving that the stripped
        // classes still verify and run.
        assertEquals("A42-b", loader.loadClass("A").getMethod("go", int.class).invoke(null, 21));

        // With no arguments, main prints its syntax line instead of processing a directory.
        assertTrue(run().contains("Syntax is: stripdebug [base directory]"));
      }
  }
