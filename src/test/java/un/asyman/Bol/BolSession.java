package un.asyman.Bol;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import so.kernel.Runner;

/**
 * Opens the Bol as the runner does, with system properties "NAME=VALUE" set while it opens, and
 * runs input lines through the runner.
 */
final class BolSession {

	/** A bol that verifies: all mandatory fields, two containers, two lines, matching totals. */
	static final String[] FULL = {"IDE.CUO.COD=LKCMB", "IDE.VOY=V1", "IDE.DAT=2026-12-01", "IDE.REF=R1",
			"BOL.LIN=1", "BOL.TYP.COD=SIM", "BOL.NAT=22", "BOL.CTN=2", "BOL.PCK.COD=CT", "BOL.PCK.NBR=15",
			"BOL.GRS=15.5", "BOL.MRK.DSC=Marks", "BOL.GDS.DSC=Shoes", "BOL.LOD.COD=SGSIN", "BOL.UNL.COD=LKCMB",
			"+CTN", "CTN.NBR=MSCU1234565", "+CTN", "CTN.NBR=MAEU7654321",
			"+LIN", "LIN.CTN=MSCU1234565", "LIN.GRS=12.5", "LIN.PCK.NBR=10",
			"+LIN", "LIN.CTN=MAEU7654321", "LIN.GRS=3", "LIN.PCK.NBR=5"};

	static D_Bol open(String operation, Map<String, String> stored, String... properties) {
		// The value is the text after the first '=', and each property must hold one.
		for (String property : properties)
			System.setProperty(property.substring(0, property.indexOf('=')), property.substring(property.indexOf('=') + 1));
		try {
			D_Bol bol = new D_Bol();
			bol.open(operation, stored);
			return bol;
		} finally {
			for (String property : properties)
				System.clearProperty(property.substring(0, property.indexOf('=')));
		}
	}

	static String run(D_Bol bol, String... lines) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Lines are joined with newlines, and the output is read back as UTF-8.
		Runner.run(bol, new BufferedReader(new StringReader(String.join("\n", lines))),
				new PrintStream(out, true, StandardCharsets.UTF_8));
		return out.toString(StandardCharsets.UTF_8);
	}

	static String run(String... lines) throws IOException {
		// A Create bol with nothing stored and no properties.
		return run(open("Create", Map.of()), lines);
	}
}
