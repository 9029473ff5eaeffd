/*
 * Calls D_Bol's helpers directly on a bol opened under Create: ref filters a reference table by
 * column values, and fillCtn and fillSad copy an item's fields to and from its template.
 */
package un.asyman.Bol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static un.asyman.Bol.BolSession.open;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

import so.kernel.core.DataSet;
import so.kernel.core.SubDataSet;

public class BolHelpersTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets a freshly opened bol.
	 */
	private final D_Bol bol = open("Create", Map.of());

	private int count(String table, String column, String... values) {
		// Counts the records the filtered model keeps.
		return Collections.list(bol.ref(table, column, values).getReferenceObject().getRecords()).size();
	}

	@Test
	public void refKeepsEveryMatch() {
		// The sheds of the two offices add up to 3 rows, and a null value list filters nothing.
		assertEquals(3, count("UN_SHD_TAB", "CUO_COD", "LKCMB", "LKKAT"));
		assertEquals(1, count("Cmp", "address", "5 Main Street, Colombo"));
		assertEquals(3, count("Cmp", "address", (String[]) null));
	}

	@Test
	public void fillCtnCopiesBetweenTheItemAndTheTemplate() {
		SubDataSet ctn = (SubDataSet) bol.ds("CTN");
		DataSet tmp = bol.ds("TMP");
		ctn.addOccurrence();
		ctn.de("NBR").tryToSetContent("MSCU1234565");
		ctn.ds("CTN").de("INSTANCE_ID").tryToSetContent("7");
		// Copies the current container occurrence into the template, including the nested
		// CTN.INSTANCE_ID.
		D_Bol.fillCtn(ctn, tmp);
		assertEquals("MSCU1234565", tmp.de("NBR").getContent());
		assertEquals("7", tmp.ds("CTN").de("INSTANCE_ID").getContent());
		tmp.de("DSC").tryToSetContent("Shoes");
		D_Bol.fillCtn(tmp, ctn);
		assertEquals("Shoes", ctn.de("DSC").getContent());
		// A null source empties the target's fields.
		D_Bol.fillCtn(null, tmp);
		assertNull(tmp.de("NBR").getContent());
		assertNull(tmp.ds("CTN").de("INSTANCE_ID").getContent());
	}

	@Test
	public void fillSadCopiesBetweenTheItemAndTheTemplate() {
		SubDataSet sad = (SubDataSet) bol.ds("SAD");
		DataSet tmp = bol.ds("TMP").ds("SAD");
		sad.addOccurrence();
		sad.de("CUO").tryToSetContent("LKCMB");
		sad.de("DAT").tryToSetContent("2026-12-01");
		D_Bol.fillSad(sad, tmp);
		assertEquals("LKCMB", tmp.de("CUO").getContent());
		// DAT is compared through toString because DS_Sad makes it a date field.
		assertEquals("2026-12-01", tmp.de("DAT").getContent().toString());
		D_Bol.fillSad(null, tmp);
		assertNull(tmp.de("CUO").getContent());
	}
}
