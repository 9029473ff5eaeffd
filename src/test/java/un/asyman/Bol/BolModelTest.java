/*
 * Checks the document model through the runner: occurrences are kept separately, each item and the
 * container template accept their fields, and bad input is reported without stopping the session.
 */
package un.asyman.Bol;

import static org.junit.Assert.assertTrue;
import static un.asyman.Bol.BolSession.run;

import java.time.LocalDate;

import org.junit.Test;

public class BolModelTest {

	@Test
	public void opensAndKeepsEachOccurrence() throws Exception {
		// Each +LIN makes a new occurrence current, so each LIN.GRS fills the latest line.
		String out = run("IDE.VOY=V1", "+LIN", "LIN.GRS=12.5", "+LIN", "LIN.GRS=3");
		assertTrue(out, out.contains("IDE.VOY[0]=V1\n"));
		assertTrue(out, out.contains("LIN.GRS[0]=12.5\nLIN.GRS[1]=3\n"));
		// WDE is filled with today's date when the document opens.
		assertTrue(out, out.contains("WDE[0]=" + LocalDate.now() + "\n"));
	}

	@Test
	public void everyItemAndTheContainerTemplateCanBeFilled() throws Exception {
		String[] fields = {"CTN.CTN.INSTANCE_ID", "SAD.SER", "SCN.DOC.COD", "FRG.PMS.TMP_COD", "HS6.PCK.NBR",
				"INTERVENTIONS.COD", "CRITERIAS.INF", "VEH.BRD.NAM", "DGL.NAM", "IATA.COD", "RATING.VAL", "LIN.OPE.WGA"};
		StringBuilder input = new StringBuilder("TMP.NBR=N\nTMP.DSC=D\nTMP.CTN.INSTANCE_ID=7\nTMP.CTNL=MSC\n");
		// For a field such as "SAD.SER" this appends "+SAD" and then "SAD.SER=x".
		for (String field : fields)
			input.append('+').append(field, 0, field.indexOf('.')).append('\n').append(field).append("=x\n");
		String out = run(input.toString());
		for (String field : fields)
			assertTrue(field, out.contains(field + "[0]=x\n"));
		// Expected in the order the fields print, not the order of input.
		assertTrue(out, out.contains("TMP.NBR[0]=N\nTMP.DSC[0]=D\nTMP.CTNL[0]=MSC\nTMP.CTN.INSTANCE_ID[0]=7\n"));
	}

	@Test
	public void refusesBadInputAndGoesOn() throws Exception {
		// A bad date, an unknown path and a line field set before any +LIN are each reported, and
		// the final valid date is still set.
		String out = run("IDE.DAT=2026-13-45", "NO.SUCH=1", "LIN.GRS=1", "IDE.DAT=2026-02-01");
		assertTrue(out, out.contains("refused: IDE.DAT is not a date (yyyy-mm-dd): 2026-13-45\n"));
		assertTrue(out, out.contains("unknown field NO.SUCH\n"));
		assertTrue(out, out.contains("refused: LIN.GRS has no occurrence"));
		assertTrue(out, out.contains("IDE.DAT[0]=2026-02-01\n"));
	}
}
