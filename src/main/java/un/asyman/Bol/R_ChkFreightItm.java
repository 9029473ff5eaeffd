/*
 * Refuses the first freight item without a code, naming its index, then compares the sum of the
 * items' values with the bol's freight total.
 */
package un.asyman.Bol;

import java.math.BigDecimal;

import so.kernel.core.Data;
import so.kernel.core.DataSet;
import so.kernel.core.Rule;
import so.kernel.core.SubDataSet;

/**
 * Each freight item has a code, and the items add up to BOL.FRG.VAL.
 */
public class R_ChkFreightItm implements Rule {

	public String apply(Data data, int event) {
		DataSet doc = (DataSet) data;
		SubDataSet items = (SubDataSet) doc.ds("FRG");
		for (int i = 0; i < items.getCount(); i++)
			if (items.de("COD").getContent(i) == null)
				return "Freight item " + i + " has no code";
		BigDecimal sum = R_DocumentVerify.sum(items.de("VAL"), items);
		Object total = doc.ds("BOL").ds("FRG").de("VAL").getContent();
		// With no items this passes whatever the total is; an empty total counts as zero, and
		// compareTo treats 5 and 5.00 as equal.
		return items.getCount() == 0 || sum.compareTo(R_DocumentVerify.number(total)) == 0 ? null
				: "The freight items make " + sum + " but BOL.FRG.VAL is " + total;
	}
}
