/*
 * Checks reference lookups end to end: known codes fill their names, unknown codes are refused
 * while the earlier value is kept, goods locations must be sheds of the office, and finders print
 * their date and rows.
 */
package un.asyman.Bol;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static un.asyman.Bol.BolSession.open;
import static un.asyman.Bol.BolSession.run;

import java.time.LocalDate;
import java.util.Map;

import org.junit.Test;

public class BolLookupTest {

	@Test
	public void codesFillTheirNames() throws Exception {
		// The carrier code fills two fields, the name and the address.
		String out = run("IDE.CUO.COD=LKCMB", "BOL.PCK.COD=CT", "GEN.TPT.MOT.COD=1", "BOL.TPT.LOD.COD=SGSIN", "GEN.CAR.COD=MSC");
		for (String filled : new String[] {"IDE.CUO.NAM[0]=Colombo Port", "BOL.PCK.NAM[0]=Carton",
				"GEN.TPT.MOT.NAM[0]=Maritime transport", "BOL.TPT.LOD.NAM[0]=Singapore",
				"GEN.CAR.NAM[0]=Mediterranean Shipping Co\nGEN.CAR.ADD[0]=12 Harbour Road, Colombo"})
			assertTrue(out, out.contains(filled + "\n"));
	}

	@Test
	public void unknownCodesAreRefusedAndEmptyOnesClear() throws Exception {
		// LKCMB is accepted and ZZ is refused, leaving LKCMB and its name in place. Setting the
		// transport mode and then clearing it empties the name it filled, so nothing under
		// GEN.TPT.MOT prints.
		String out = run("IDE.CUO.COD=LKCMB", "IDE.CUO.COD=ZZ", "GEN.CAR.COD=ZZ", "GEN.TPT.MOT.COD=1", "GEN.TPT.MOT.COD=",
				"BOL.NAT=99", "TMP.TYP=XX", "TMP.DGL.COD=9", "+SAD", "SAD.CUO=XX");
		assertTrue(out, out.contains("refused: IDE.CUO.COD: unknown code ZZ (UN_CUO_TAB)\n"));
		assertTrue(out, out.contains("IDE.CUO.COD[0]=LKCMB\nIDE.CUO.NAM[0]=Colombo Port\n"));
		assertTrue(out, out.contains("refused: GEN.CAR.COD: unknown code ZZ (UN_CAR_TAB)\n"));
		assertFalse(out, out.contains("GEN.TPT.MOT"));
		for (String message : new String[] {"Unknown nature: 99", "Unknown container type: XX",
				"Unknown Dangerous goods code: 9", "Unknown customs office: XX"})
			assertTrue(out, out.contains(message));
	}

	@Test
	public void goodsLocationIsAShedOfTheOffice() throws Exception {
		// SH10 is refused for LKCMB, while SH01 is accepted and fills its shed name.
		String out = run("IDE.CUO.COD=LKCMB", "BOL.OPE.LOC.COD=SH10", "BOL.OPE.LOC.COD=SH01");
		assertTrue(out, out.contains("refused: Location SH10 is not a shed of customs office LKCMB\n"));
		assertTrue(out, out.contains("BOL.OPE.LOC.NAM[0]=North quay shed\n"));
	}

	@Test
	public void vehicleBrandIsLookedUpOnlyWithTheVehiclePage() throws Exception {
		String[] input = {"TEM.VEH.BRD.COD=TOY"};
		// The vehiclePage property must be set while the bol opens for the brand to be looked up.
		assertTrue(run(open("Create", Map.of(), "Client.un.asybrk.asysad.vehiclePage=Y"), input)
				.contains("TEM.VEH.BRD.NAM[0]=Toyota\n"));
		assertFalse(run(input).contains("TEM.VEH.BRD.NAM"));
	}

	@Test
	public void findersShowTheirDateAndRows() throws Exception {
		// The company finder is dated by the WDE that was entered, like R_Init_Finder_Historized,
		// while the container finder uses today, like R_Init_Finder.
		String out = run("WDE=2026-01-31", "find BOL.EXP.COD", "find TMP.IDT");
		assertTrue(out, out.contains("Company (Cmp.code) on 2026-01-31\nC001 | Ceylon Traders Ltd | 5 Main Street, Colombo\n"));
		assertTrue(out, out.contains("Container (Ctn.Reference) on " + LocalDate.now() + "\nMSCU1234565 | 22G1\n"));
	}
}
