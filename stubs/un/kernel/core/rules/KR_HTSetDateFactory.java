// Stand-in for the host kernel: passes a date on to the HT tables. Each has one version here.
package un.kernel.core.rules;

import so.kernel.core.DataField;
import so.kernel.core.Rule;
import un.kernel.core.KDocument;

public final class KR_HTSetDateFactory {

	/** On verify of a date, holder gets it; table, when given, must be an HT table of doc. */
	public static Rule getSetDateRule(KDocument doc, String table, DataField holder) {
		if (table != null)
			doc.htModel(table, 0);
		return (data, event) -> {
			holder.tryToSetContent(((DataField) data).getContent());
			return null;
		};
	}
}
