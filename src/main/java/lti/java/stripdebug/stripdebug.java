package lti.java.stripdebug;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import lti.java.jcf.JcfClassFile;
import lti.java.jcf.JcfClassInputStream;
import lti.java.jcf.JcfClassOutputStream;

/* ****************************************************************************
 * stripdebug
 *
 * Remove any debugging information from a .class file(s) - including line number
 * information (allowing cause of Exception to be determined) and debugger
 * related information (local variable names)
 *
 * Leaves the .class file executable just as before. From the JVM's perspective,
 * the .class file looks and works exactly the same as before except that debugging
 * information (such as source file name, line numbers, and local variable names)
 * are now unavailable.
 *
 * This version processes an entire (flat) directory, non-recursive.
 * ****************************************************************************
 */
public class stripdebug
  {	
    public static void main(String argv[]) throws Exception
      {
        System.out.println("StripDebug 1.0  Copyright 1997 Alex Example");
        System.out.println("");
        
        if (argv.length<1)
          {
            System.out.println("Syntax is: stripdebug [base directory]");
            return;
          }
        
        File d = new File(argv[0]);
        // list() gives bare names, or null if the argument is not a directory, and then the next
        // line throws.
        String filelist[] = d.list();  // file names only, no path!
        // Counts every entry, not only .class files, so the count printed below can be larger than
        // the number processed.
        int ninputs = filelist.length;
        int input_bytes=0, output_bytes=0;
        
        System.out.println("Stripping debug information from " +
          argv[0] +
          ", " +
          ninputs +
          " classes");
        
        for (int i=0;i<filelist.length;i++)
          {
            if (!filelist[i].endsWith(".class")) 
              continue;
            
            String input_name = argv[0] + File.separator + filelist[i];
            FileInputStream input_file = null;
            FileOutputStream output_file = null;
            File temp_file = null;
            
            try 
              {
                //* read original .class file into Java object
                input_file = new FileInputStream(input_name);
                // Taken as the file size. An empty file still gets a buffer of 1, which
                // BufferedInputStream needs; reading it then fails with an IOException.
                int input_size = input_file.available();   
                
                JcfClassInputStream d_input = 
                  new JcfClassInputStream(new BufferedInputStream(input_file, 
                                                                      Math.max(1, Math.min(input_size,32767))));  
                //limit buffer size to 32K
                
                JcfClassFile clsFile = new StripDebugClassFile(d_input);
                
                // The whole class is already in memory.
                input_file.close();
                
                //* write modified .class file to a new file beside it, which then replaces the
                //* original, so a failed write leaves the original whole
                temp_file = File.createTempFile("stripdebug", ".tmp", d);
                output_file = new FileOutputStream(temp_file);
                JcfClassOutputStream d_output = 
                  new JcfClassOutputStream(new BufferedOutputStream(output_file,
                                                                        Math.min(input_size, 32767)));
                
                clsFile.write(d_output);
                // Flushed before the size is read and the file is closed, so buffered bytes are
                // written and counted.
                d_output.flush();
                
                int output_size = d_output.size();
                
                output_file.close();
                Files.move(temp_file.toPath(), new File(input_name).toPath(),
                           StandardCopyOption.REPLACE_EXISTING);
                
                // Counted only once the file is replaced, so skipped files are in neither total.
                input_bytes+=input_size;
                output_bytes+=output_size;
                
                System.out.print(".");
              }
            catch (IOException e)
              {
                // Any IOException, including one while writing, skips the file.
                System.err.println("Warning: Cannot read class file " + input_name);
              }
            catch (ClassFormatError e)
              {
                // Not a class file at all (bad magic number or an unknown constant pool tag): skip it too.
                System.err.println("Warning: Cannot read class file " + input_name);
              }
            finally
              {
                if (input_file != null) input_file.close();
                if (output_file != null) output_file.close();
                if (temp_file != null) temp_file.delete();  // still there only if the write failed
              } // try/catch/finally
          } // for
        System.out.println("");
        System.out.println("Finished! " + input_bytes + " bytes reduced to " + 
          output_bytes + " bytes");
        System.out.println("");
      } // main   
  } // stripdebug
