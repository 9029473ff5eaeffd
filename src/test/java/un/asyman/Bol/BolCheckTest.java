/*
 * Drives whole bols through BolSession, which opens the document and feeds each string to the
 * runner as a command line; each test asserts on the printed output, which holds refusals, command
 * replies and, at the end, every filled field.
 */
package un.asyman.Bol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static un.asyman.Bol.BolSession.FULL;
import static un.asyman.Bol.BolSession.open;
import static un.asyman.Bol.BolSession.run;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.Test;

public class BolCheckTest {

	/**
	 * These properties are set only while the bol opens; without them the freight and SCI checks
	 * stay silent, as freightAndSciChecksNeedTheirProperties shows.
	 */
	private static final String FREIGHT = "Client.un.asyman.Bol.freightCode.enable=Y";
	private static final String SCI = "Client.AW.ManStd.ExpressCourier=Y";

	/**
	 * The extra commands run after FULL, so a later assignment overrides FULL's value, for example
	 * BOL.TYP.COD=CON over SIM.
	 */
	private static String[] full(String... more) {
		return Stream.concat(Arrays.stream(FULL), Arrays.stream(more)).toArray(String[]::new);
	}

	@Test
	public void verifyListsTheMandatoryFields() throws Exception {
		String out = run("verify");
		// Splitting yields one more piece than there are separators, because the field lines
		// printed at the end follow the last message, so 14 pieces mean 13 mandatory fields.
		assertEquals(out, 13, out.split(" is mandatory\n").length - 1);
		assertTrue(out, out.contains("Customs office code is mandatory\n"));
		// Clearing a mandatory field is refused, and the earlier V1 stays.
		out = run("IDE.VOY=V1", "IDE.VOY=");
		assertTrue(out, out.contains("refused: IDE.VOY is mandatory\n") && out.contains("IDE.VOY[0]=V1\n"));
	}

	@Test
	public void configurationAddsMandatoryFieldsExceptUnderView() throws Exception {
		String mandatory = "Client.un.asyman.Bol.mandatory=BOL.EXP.COD,BOL.LIN";
		String out = run(open("Create", Map.of(), mandatory, "Client.un.asyman.Bol.autoLineNumbering=Y"), "verify");
		assertTrue(out, out.contains("BOL.EXP.COD is mandatory") && out.contains("BOL.LIN is mandatory"));
		out = run(open("View", Map.of(), mandatory, "Client.un.asyman.Bol.autoLineNumbering=Y"), "verify");
		// The same property under View adds no mandatory message.
		assertFalse(out, out.contains("BOL.EXP.COD is mandatory") || out.contains("BOL.LIN is mandatory"));
	}

	@Test
	public void aCompleteBolVerifies() throws Exception {
		// The leading newline makes the match a whole line, since the lines that add occurrences
		// print before it.
		assertTrue(run(open("Create", Map.of(), FREIGHT, SCI), full("verify")).contains("\nverified\n"));
	}

	@Test
	public void eachCheckRefusesItsMistake() throws Exception {
		String out = run(open("Create", Map.of(), FREIGHT, SCI), full("BOL.UNL.COD=SGSIN", "BOL.NAT=23",
				"BOL.TYP.COD=CON", "BOL.GDS.SCI.COD=A", "+FRG", "FRG.VAL=5", "event 2014", "FRG.COD=F",
				"BOL.FRG.VAL=6", "LIN.CTN=XXXU0000000", "LIN.GRS=4", "+CTN", "verify"));
		for (String message : new String[] {
				"refused: The place of loading and the place of unloading are the same: SGSIN\n",
				"refused: An export bill needs the exporter's code (BOL.EXP.COD)\n",
				"refused: A bol with an SCI code needs at least one attached document (SCN)\n",
				"Freight item 0 has no code\n", "A consolidated bill needs the number of its house bills (SUB) above zero\n",
				"Line 1: container XXXU0000000 is not declared\n",
				"The freight items make 5 but BOL.FRG.VAL is 6\n", "BOL.CTN is 2 but the containers make 3; "
						+ "BOL.GRS is 15.5 but the lines make 16.5\n"})
			assertTrue(message + out, out.contains(message));
	}

	@Test
	public void billTypeAndHouseBills() throws Exception {
		// SUB=0 is refused under CON, and SUB=2 is accepted. Switching to SIM clears SUB, and then
		// SUB=3 is refused.
		String out = run("BOL.TYP.COD=CON", "BOL.SUB=0", "BOL.SUB=2", "BOL.TYP.COD=SIM", "BOL.SUB=3");
		assertTrue(out, out.startsWith("refused: A consolidated bill needs the number of its house bills (SUB) above zero\n"
				+ "refused: Only a consolidated bill has house bills (SUB)\n"));
		// The type change leaves SUB empty, so no SUB line is printed.
		assertFalse(out, out.contains("BOL.SUB["));
	}

	@Test
	public void freightAndSciChecksNeedTheirProperties() throws Exception {
		String out = run("+FRG", "event 2014", "BOL.GDS.SCI.COD=A");
		assertFalse(out, out.contains("Freight item") || out.contains("refused"));
	}

	@Test
	public void event3031OffersTheDeclaredContainers() throws Exception {
		// The choices start with the empty entry, which means no container.
		String out = run("+CTN", "CTN.NBR=MSCU1234565", "event 3031");
		assertTrue(out, out.contains("LIN.CTN choices [, MSCU1234565]\n"));
	}

	@Test
	public void aStoredSplitBolDisablesTheLines() throws Exception {
		// The stored BOL.SPL=1 disables the lines at open. Setting BOL.SPL=0 prints nothing, so it
		// is accepted, yet the next +LIN is still disabled.
		String out = run(open("Edit", Map.of("BOL.SPL", "1")), "+LIN", "TMP.LIN.GRS=1", "BOL.SPL=0", "+LIN");
		assertTrue(out, out.startsWith("LIN is disabled\nrefused: TMP.LIN.GRS is disabled\nLIN is disabled\n"));
	}
}
