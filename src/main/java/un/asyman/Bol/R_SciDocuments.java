package un.asyman.Bol;

import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.Rule;
import so.kernel.core.SubDataSet;

/**
 * A bol with a specific circumstance indicator (SCI) code has at least one attached document.
 */
public class R_SciDocuments implements Rule {

	public String apply(Data data, int event) {
		// Passes when no SCI code is set or at least one SCN item exists.
		return ((DataField) data).getContent() == null || ((SubDataSet) data.getDocument().ds("SCN")).getCount() > 0
				? null : "A bol with an SCI code needs at least one attached document (SCN)";
	}
}
