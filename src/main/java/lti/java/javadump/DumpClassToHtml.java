/*
 * Writes an HTML report of one parsed class file to a PrintStream. The constructor stores the
 * class, its constant pool and a bit mask of OMIT_* flags. dump() then writes a header, a table of
 * contents and each section whose flag bit is clear, in a fixed order: constant pool, class
 * descriptor, interfaces, fields, methods, class attributes. Constant pool indices appear
 * throughout as links built by cpRef, which point at the per-slot anchors that printConstantPool
 * writes. Fields and methods share printMembers and printAttributes, and text read from the pool
 * passes through htmlEscape before it is written.
 */
package lti.java.javadump;

import java.io.PrintStream;
import java.util.Date;
import java.util.Enumeration;

import lti.java.jcf.CptClass;
import lti.java.jcf.CptDouble;
import lti.java.jcf.CptFloat;
import lti.java.jcf.CptGeneric;
import lti.java.jcf.CptInteger;
import lti.java.jcf.CptLong;
import lti.java.jcf.CptMemberOrInterface;
import lti.java.jcf.CptNameType;
import lti.java.jcf.CptString;
import lti.java.jcf.CptUTF;
import lti.java.jcf.CptUnicode;
import lti.java.jcf.JcfAttribute;
import lti.java.jcf.JcfAttributeCollection;
import lti.java.jcf.JcfClassFile;
import lti.java.jcf.JcfCodeAttribute;
import lti.java.jcf.JcfConstantPool;
import lti.java.jcf.JcfInterfaceCollection;
import lti.java.jcf.JcfMember;
import lti.java.jcf.JcfMemberCollection;
import lti.java.jcf.RuntimeConstants;

/**
* Contains methods and data to dump
* a single Java class to an HTML file.
*/
public class DumpClassToHtml implements RuntimeConstants
{
	/** Suppress dump of constant pool. */
	public static final int OMIT_CONSTPOOL = 1;

	/** Suppress dump of class descriptor. */
	public static final int OMIT_CLASSDESC = 2;

	/** Suppress dump of interfaces. */
	public static final int OMIT_INTERFACES = 4;

	/** Suppress dump of fields. */
	public static final int OMIT_FIELDS = 8;

	/** Suppress dump of methods. */
	public static final int OMIT_METHODS = 16;

	/** Suppress dump of class attributes. */
	public static final int OMIT_EXTRAATTRIBUTES = 32;

	/** Suppress dump of all attributes. */
	public static final int OMIT_ALLATTRIBUTES = 64;

	/** The class to dump. */
	protected JcfClassFile jcf;

	/** Shortcut link to constant pool in above class. */
	protected JcfConstantPool cp;

	/** Stream to write output to. */
	protected PrintStream output;

	/** Bit mask of OMIT_* values. */
	protected int flags;

	/**
	 * All output, whether from this method or from print and println(String) at the end of the
	 * class, goes to the single stream given to the constructor.
	 */
	protected final void println()
	{ output.println(); }

	/**
	* Print the given attributes according to the flags.
	* @param jac attributes to print.
	*/
	protected void printAttributes(JcfAttributeCollection jac)
	{
		// This flag suppresses member attributes as well as the class attribute list, but the
		// class Attributes heading in dump() is still written.
		if( (flags & OMIT_ALLATTRIBUTES) != 0 )
			return;

		// Each call opens its own list, so nested attribute lists end up inside the LI of their
		// parent attribute.
		println("<UL TYPE=DISC>");
		for(Enumeration attrs = jac.elements();
			attrs.hasMoreElements(); )
		{
			JcfAttribute a = (JcfAttribute)
				attrs.nextElement();
			// The attribute name is looked up in the constant pool, and the branches below choose
			// how to decode the attribute from that name.
			String name = cp.utfAt(a.getNameIndex());
			print("<LI><FONT COLOR=\"#FF0000\">&quot;"+
				"<B>" + htmlEscape(name) + "</B>&quot;</FONT> " +
					"(" + cpRef(a.getNameIndex()) + ")" +
					": "+ a.getLength() + " bytes");

			// Code attributes are cast to JcfCodeAttribute, which relies on the collection handing
			// out that subclass for entries with this name.
			if(name.equals("Code"))
			{
				JcfCodeAttribute code =
					(JcfCodeAttribute)a;
				println(" [<I>stack words:</I> " + code.catMaxStack +
					", <I>local words:</I> " + code.catMaxLocals +
					", <I>bytecode:</I> " + code.catCode.length + " bytes]");
				// Recursion prints the attributes nested in the Code attribute as a sub-list, and
				// OMIT_ALLATTRIBUTES stops that recursion too.
				printAttributes(code.catExtraAttributes);
			}
			else if(name.equals("ConstantValue"))
			{
				/* Value of a constant attribute: */
				byte[] adat = a.getData();
				// The first two data bytes form a big-endian unsigned pool index, and masking with
				// 0xff prevents sign extension. For example, bytes 0x01 and 0x2C give (1 << 8) |
				// 44 = 300.
				int index = ((adat[0] & 0xff) << 8) | (adat[1] & 0xff);

				println(" [constant: " + cpRef(index) + "]");
			}
			else if(name.equals("SourceFile"))
			{
				/* Name of source file with java source code: */
				byte[] adat = a.getData();
				// The index is decoded the same way as for ConstantValue; here it names a UTF-8
				// entry, which is also printed as text.
				int index = ((adat[0] & 0xff) << 8) | (adat[1] & 0xff);
				println(" [filename: " + cpRef(index) + " = " + htmlEscape(cp.utfAt(index)) + "]");
			}

			println("</LI>");
		}

		println("</UL>");
	}

	/**
	* @return an HTML link to the specified
	* constant pool index.
	*/
	protected static String cpRef(int i)
	{
		// The target "cpN" matches the anchor printConstantPool writes for slot N, so the link
		// resolves only when OMIT_CONSTPOOL is clear.
		return "<A HREF=\"#cp"+i+"\">#"+i+"</A>";
	}

	/**
	* @return the given text with HTML special
	* characters replaced by entities.
	*/
	private static String htmlEscape(String s)
	{
		// A null input gives null back, and string concatenation then writes the word "null".
		if(s == null)
			return null;
		StringBuffer sb = new StringBuffer(s.length());
		for(int k = 0; k < s.length(); k++)
		{
			char c = s.charAt(k);
			// These five characters cover markup and both quote styles, so escaped text can go
			// inside element content or inside attribute values. For example, a<b becomes a&lt;b.
			switch(c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c); break;
			}
		}
		return sb.toString();
	}

	/**
	 * The pool is cached here because printAttributes and printMembers read cp even when the
	 * constant pool section is omitted.
	 */
	public DumpClassToHtml(JcfClassFile jcf,
			PrintStream out, int flags)
			throws Exception
	{
		this.jcf = jcf;
		this.cp = jcf.getConstantPool();
		this.output = out;
		this.flags = flags;
	}

	public void dump()
	{
		Date date = new Date();
		println("<"+"!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 3.2//EN\">");
		println("<HTML><HEAD><TITLE>Class Dump: " + htmlEscape(jcf.getFullName()) + "</TITLE>");
		println("<META NAME=\"GENERATOR\" CONTENT=\"JavaDump 1.0 - Copyright 1997 " +
			"Sam Example\">");
		println("</HEAD><BODY>" +
			"<P><FONT SIZE=+1>Dump of class:<BR></FONT>");
		// Class names are stored with '/' separators, so "java/lang/String" is shown as
		// "java.lang.String".
		println("<B><FONT SIZE=+2>" + htmlEscape(jcf.getFullName().replace('/', '.')) +
			"<BR></FONT>");
		println("</B><I>(Generated " + date.toString() + "</I>" +
			"<HR WIDTH=\"100%\"></P>");

		println("<FONT SIZE=+1><I><B>Table of Contents</B></I></FONT>" +
			"<BLOCKQUOTE><UL TYPE=DISC>");
		// Each entry in the table of contents is tested against the same bit as its section below,
		// so every link has a matching anchor. For example, flags 1|16 = 17 drop both the Constant
		// Pool and Methods entries and their sections.
		if( (flags & OMIT_CONSTPOOL) == 0 )
			println("<LI><A HREF=\"#constpool\">Constant Pool</A></LI>");
		if( (flags & OMIT_CLASSDESC) == 0 )
			println("<LI><A HREF=\"#classdesc\">Class Descriptor</A></LI>");
		if( (flags & OMIT_INTERFACES) == 0 )
			println("<LI><A HREF=\"#interfaces\">Interfaces</A></LI>");
		if( (flags & OMIT_FIELDS) == 0 )
			println("<LI><A HREF=\"#fields\">Fields</A></LI>");
		if( (flags & OMIT_METHODS) == 0 )
			println("<LI><A HREF=\"#methods\">Methods</A></LI>");
		if( (flags & OMIT_EXTRAATTRIBUTES) == 0 )
			println("<LI><A HREF=\"#attribs\">Attributes</A></LI>");
		println("</UL></BLOCKQUOTE>");

		/* Constant pool: */
		if( (flags & OMIT_CONSTPOOL) == 0 ) {
			println("<A NAME=\"constpool\">");
			cp = jcf.getConstantPool();
			printConstantPool();
		}

		/* Class information: */
		if( (flags & OMIT_CLASSDESC) == 0 ) {
			println("<A NAME=\"classdesc\">");
			println("<P><B><FONT SIZE=+1>"+
				"Class Descriptor</FONT></B>"+
				"</P>");
			println("<BLOCKQUOTE>"+
				"<P><B>Access flags:</B> 0x" +
					Integer.toHexString(jcf.hdrAccessFlags) +
					"<BR>");
			// hdrThisClassName and hdrSuperClassName are pool indices of Class entries;
			// classNameAt resolves each one to its name.
			println("<B>This class:</B> " +
					cpRef(jcf.hdrThisClassName) +
					" (" + htmlEscape(cp.classNameAt(jcf.hdrThisClassName)) + ") <BR>");
			println("<B>Superclass:</B> " +
					cpRef(jcf.hdrSuperClassName)+
					" (" + htmlEscape(cp.classNameAt(jcf.hdrSuperClassName)) + ") <BR>");
			println("</P></BLOCKQUOTE>");
		}

		if( (flags & OMIT_INTERFACES) == 0 ) {
			println("<A NAME=\"interfaces\">");
			JcfInterfaceCollection eif = jcf.getInterfaces();
			// eif.data holds one constant pool index per implemented interface, and each index is
			// rendered as a link plus a resolved class name.
			int ifcount = eif.data.length;
			println("<P><FONT SIZE=+1><B>Interfaces</B></FONT> (" +
				ifcount + ")</P><UL>");
			for(int x = 0; x < ifcount; x++)
			{
				int index = eif.data[x];
				println("<LI>" + cpRef(index) + " (" +
					htmlEscape(cp.classNameAt(index)) + ")</LI>");
			}
			println("</UL>");
		}

		/* Member fields: */
		if( (flags & OMIT_FIELDS) == 0 ) {
			println("<A NAME=\"fields\">");
			printMembers(jcf.getFields(), "Fields");
		}

		/* Member functions: */
		if( (flags & OMIT_METHODS) == 0 ) {
			println("<A NAME=\"methods\">");
			printMembers(jcf.getMethods(), "Methods");
		}

		/* Class attributes: */
		if( (flags & OMIT_EXTRAATTRIBUTES) == 0 ) {
			println("<A NAME=\"attribs\">");
			println("<P><FONT SIZE=+1>"+
				"<B>Attributes</B> (" + jcf.getAttributes().size() +
				")</FONT></P>");
			printAttributes(jcf.getAttributes());
		}

		/* End of doc: */
		println("<HR><I>End of report</I><BR>");
		println("Report produced by JavaDump 1.0. &copy; Copyright 1997 Sam Example.</BODY></HTML>");
	}

	/**
	* Print the constant pool to the HTML file.
	*/
	protected void printConstantPool()
	{
		CptGeneric Cnst;
		// i counts pool slots as the enumeration advances, and that count becomes both the
		// displayed index and the anchor name.
		int i = 0;
		println("<P><B><FONT SIZE=+1>Constant Pool</FONT>"+
			" ("+ cp.size() +" slots)</B>"+
			"</P>");

		println("<BLOCKQUOTE><TABLE CELLSPACING=0 CELLPADDING=0>");
		println("<TR>"+
			"<TH ALIGN=LEFT VALIGN=TOP>Index</TH>");
		println("<TH ALIGN=LEFT VALIGN=TOP>Type</TH>");
		println("<TH ALIGN=LEFT VALIGN=TOP>Data</TH></TR>");
		for(Enumeration entries = cp.elements();
			entries.hasMoreElements(); )
		{
			Cnst = (CptGeneric)entries.nextElement();
			// Null slots write no row but still advance i, so later rows keep indices that agree
			// with the pool indices used in cpRef links.
			if(Cnst == null) { i++; continue; }
			print("<TR><A NAME=\"cp"+i+"\">");
			// The post-increment prints the current slot number and then moves i on to the next
			// slot.
			print("<TD>"+(i++)+"</TD><TD>");
			// The tag chooses which Cpt subclass the entry is cast to; a tag with no case here
			// produces a "???" row instead of failing.
			switch(Cnst.getTag()) {
				case CONSTANT_Utf8:
					print("UTF-8</TD><TD>\"" + htmlEscape(((CptUTF)Cnst).value) +
						"\" <I>(" + ((CptUTF)Cnst).value.length() +
						" chars)</I>");
					break;

				case CONSTANT_Unicode:
					println("Unicode</TD><TD>"+
						((CptUnicode)Cnst).value.length +
						" bytes");
					break;

				case CONSTANT_Integer:
					print("Integer</TD><TD>"+
						((CptInteger)Cnst).value);
					break;

				case CONSTANT_Float:
					print("Float</TD><TD>"+
						((CptFloat)Cnst).value);
					break;

				case CONSTANT_Long:
					print("Long</TD><TD>"+
						((CptLong)Cnst).value);
					break;

				case CONSTANT_Double:
					println("Double</TD><TD>"+
						((CptDouble)Cnst).value);
					break;

				case CONSTANT_Class:
					print("Class</TD><TD>name " +
						cpRef(((CptClass)Cnst).nameIndex));
					break;

				case CONSTANT_String:
					print("String</TD><TD>data " +
						cpRef(((CptString)Cnst).StringIndex));
					break;

				case CONSTANT_Fieldref:
					print("Field</TD><TD>class " +
						cpRef(((CptMemberOrInterface)Cnst).classIndex) +
						" type " +
						cpRef(((CptMemberOrInterface)Cnst).nameTypeIndex));
					break;

				case CONSTANT_Methodref:
					print("Method</TD><TD>class " +
						cpRef(((CptMemberOrInterface)Cnst).classIndex) +
						" type " +
						cpRef(((CptMemberOrInterface)Cnst).nameTypeIndex));
					break;

				case CONSTANT_InterfaceMethodref:
					println("IntMethod</TD><TD>class " +
						cpRef(((CptMemberOrInterface)Cnst).classIndex) +
						" type " +
						cpRef(((CptMemberOrInterface)Cnst).nameTypeIndex));
					break;

				case CONSTANT_NameAndType:
					print("NameType</TD><TD>name " +
						cpRef(((CptNameType)Cnst).nameIndex) +
						" type " +
						cpRef(((CptNameType)Cnst).signatureIndex));
					break;

				default:
					println("???</TD><TD>???");
					break;
			}
			// Every case leaves a data cell open, and this closes it along with the row.
			println("</TD></TR>");
		}
		println("</TABLE></BLOCKQUOTE>");
	}

	/**
	* Print info on methods or fields.
	* @param mems list of member elements to print
	* @param typeStr heading for the list
	*/
	protected void printMembers(JcfMemberCollection mems, String typeStr)
	{
		JcfMember member;
		Enumeration members;

		// mems is either the field collection or the method collection from dump(), and typeStr
		// supplies the matching heading.
		members = mems.elements();
		println("<P><B><FONT SIZE=+1>" + typeStr + "</FONT></B> " +
			"(" + mems.size() + ")</P>" +
			"<UL TYPE=SQUARE>");

		while(members.hasMoreElements())
		{
			println();
			member = (JcfMember)members.nextElement();
			// The name and signature are both UTF-8 pool entries, so each is shown as text and as
			// a link to its slot, followed by the access flags in hex.
			println("<LI><B>" + htmlEscape(cp.utfAt(member.mbrNameIndex)) + " </B>" +
				"(" + cpRef(member.mbrNameIndex) + ") " +
				"<I>signature</I> \"" +
				htmlEscape(cp.utfAt(member.mbrSignatureIndex)) + "\"" +
				" (" + cpRef(member.mbrSignatureIndex) + ")" +
				" <I>access</I> 0x" +
				Integer.toHexString(member.mbrAccessFlags) + "</LI>");
			// The member's attributes, such as Code or ConstantValue, are listed right after its
			// entry.
			printAttributes(member.getAttributes());
		}
		println("</UL>");
	}

	protected final void print(String str)
	{ output.print(str); }

	protected final void println(String str)
	{ output.println(str); }
}
