// Stand-in for the host kernel: connectors that fill fields from the record of a code.
package un.kernel.core.rules;

import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.ReferenceObject;
import so.kernel.core.Rule;
import un.kernel.core.KDocument;

public final class KR_HTConnectorFactory {

	public static Rule getHTConnectorRule(KDocument doc, String table, int version, String codeColumn,
			Data target, String targetColumn) {
		return getHTConnectorRule(doc, table, version, codeColumn, new Data[] {target}, new String[] {targetColumn});
	}

	/**
	 * On verify of a code, each target gets the column beside it of the code's record in table; an
	 * empty code clears the targets, an unknown one is refused.
	 */
	public static Rule getHTConnectorRule(KDocument doc, String table, int version, String codeColumn,
			Data[] targets, String[] targetColumns) {
		ReferenceObject records = doc.htModel(table, version).getReferenceObject();
		return (data, event) -> {
			Object code = ((DataField) data).getContent();
			DataSet record = code == null ? null : records.find(codeColumn, code);
			if (code != null && record == null)
				return data.getPath() + ": unknown code " + code + " (" + table + ")";
			for (int i = 0; i < targets.length; i++)
				((DataField) targets[i]).tryToSetContent(record == null ? null : record.de(targetColumns[i]).getContent());
			return null;
		};
	}
}
