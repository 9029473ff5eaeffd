// Stand-in for the host program: opens a document and does the host's part, one input line a command.
package so.kernel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.Finder;
import so.kernel.core.SubDataSet;
import un.kernel.core.KDocument;

public final class Runner {

	/** Arguments: the document class, the operation (Create when left out), stored PATH=VALUE contents. */
	public static void main(String[] args) throws Exception {
		KDocument doc = (KDocument) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		Map<String, String> stored = new LinkedHashMap<>();
		for (int i = 2; i < args.length; i++)
			stored.put(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
		doc.open(args.length > 1 ? args[1] : "Create", stored);
		run(doc, new BufferedReader(new InputStreamReader(System.in)), System.out);
	}

	/**
	 * Reads commands: PATH=VALUE, +ITEM, find PATH, event N, verify. At the end prints each field
	 * content as PATH[OCCURRENCE]=VALUE, and the choices offered.
	 */
	public static void run(KDocument doc, BufferedReader in, PrintStream out) throws IOException {
		for (String line; (line = in.readLine()) != null;) {
			try {
				command(doc, line.trim(), out);
			} catch (RuntimeException e) {
				out.println("error: " + e.getMessage());
			}
		}
		for (DataField field : doc.fields()) {
			List<Object> contents = field.getContents();
			for (int i = 0; i < contents.size(); i++)
				if (contents.get(i) != null)
					out.println(field.getPath() + "[" + i + "]=" + contents.get(i));
			if (field.getChoices().length > 0)
				out.println(field.getPath() + " choices " + Arrays.toString(field.getChoices()));
		}
	}

	private static void command(KDocument doc, String line, PrintStream out) {
		int eq = line.indexOf('=');
		if (line.isEmpty() || line.startsWith("#"))
			return;
		if (line.equals("verify")) {
			List<String> refused = doc.verify();
			out.println(refused.isEmpty() ? "verified" : String.join("\n", refused));
		} else if (line.startsWith("event ")) {
			doc.fire(Integer.parseInt(line.substring(6).trim())).forEach(out::println);
		} else if (line.startsWith("find ")) {
			Data field = doc.find(line.substring(5).trim());
			Finder finder = field instanceof DataField ? ((DataField) field).getAttachedFinder() : null;
			if (finder == null)
				out.println("no finder on " + line.substring(5).trim());
			else
				finder.open().forEach(out::println);
		} else if (line.startsWith("+")) {
			String path = line.substring(1).trim();
			Data item = doc.find(path);
			if (!(item instanceof SubDataSet))
				out.println("unknown item " + path);
			else {
				int occurrence = ((SubDataSet) item).addOccurrence();
				out.println(path + (occurrence < 0 ? " is disabled" : " occurrence " + occurrence));
			}
		} else if (eq > 0) {
			Data field = doc.find(line.substring(0, eq).trim());
			if (!(field instanceof DataField))
				out.println("unknown field " + line.substring(0, eq).trim());
			else if (!((DataField) field).tryToSetContent(line.substring(eq + 1).trim()))
				out.println("refused: " + ((DataField) field).getMessage());
		} else {
			out.println("unknown command " + line);
		}
	}
}
