package un.asyman.Bol;

import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.Rule;

/**
 * A consolidated bill needs SUB, the count of its house bills, above zero. Any other type leaves
 * SUB empty: choosing one clears SUB, and SUB is refused while one is chosen. The type is checked
 * through SUB, so that it can be chosen before SUB is filled.
 */
public class R_BolType implements Rule {

	static final String CONSOLIDATED = "CON";

	public String apply(Data data, int event) {
		DataSet bol = data.getDocument().ds("BOL");
		DataField sub = bol.de("SUB");
		Object type = bol.ds("TYP").de("COD").getContent();
		// Any data but SUB, that is the type: a non-consolidated type clears SUB and nothing is
		// refused, so the type can be set first.
		if (data != sub) {
			if (!CONSOLIDATED.equals(type) && sub.getContent() != null)
				sub.tryToSetContent(null);
			return null;
		}
		// An empty SUB reads as 0 and is refused, like SUB=0. SUB=2 passes.
		if (CONSOLIDATED.equals(type))
			return sub.getInt(0) > 0 ? null : "A consolidated bill needs the number of its house bills (SUB) above zero";
		// While no type is chosen, SUB is let through.
		return type == null || sub.getContent() == null ? null : "Only a consolidated bill has house bills (SUB)";
	}
}
