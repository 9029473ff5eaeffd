package un.asyman.Bol;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.Rule;
import so.kernel.core.SubDataSet;

/**
 * The declared number of containers is the count of CTN items; with lines, the bol's packages and
 * gross mass are the lines' sums.
 */
public class R_DocumentVerify implements Rule {

	public String apply(Data data, int event) {
		DataSet doc = (DataSet) data;
		DataSet bol = doc.ds("BOL");
		SubDataSet lines = (SubDataSet) doc.ds("LIN");
		List<String> wrong = new ArrayList<>();
		// Always checked. An empty BOL.CTN counts as 0, so a bol with containers needs it set.
		check(wrong, bol.de("CTN"), BigDecimal.valueOf(((SubDataSet) doc.ds("CTN")).getCount()), "containers");
		// Without lines, packages and gross mass are not checked. Lines of 12.5 and 3 must match
		// BOL.GRS 15.5.
		if (lines.getCount() > 0) {
			check(wrong, bol.ds("PCK").de("NBR"), sum(lines.ds("PCK").de("NBR"), lines), "lines");
			check(wrong, bol.de("GRS"), sum(lines.de("GRS"), lines), "lines");
		}
		return wrong.isEmpty() ? null : String.join("; ", wrong);
	}

	private static void check(List<String> wrong, DataField declared, BigDecimal counted, String what) {
		// compareTo ignores scale, so 15.5 and 15.50 agree.
		if (number(declared.getContent()).compareTo(counted) != 0)
			wrong.add(declared.getPath() + " is " + number(declared.getContent()) + " but the " + what + " make " + counted);
	}

	/** The content as a number; no content is zero. */
	static BigDecimal number(Object content) {
		// Spaces around the text are trimmed. Text that is not a number throws
		// NumberFormatException.
		return content == null ? BigDecimal.ZERO : new BigDecimal(content.toString().trim());
	}

	/** The sum of field over the occurrences of item. */
	static BigDecimal sum(DataField field, SubDataSet item) {
		BigDecimal sum = BigDecimal.ZERO;
		// An empty occurrence adds zero.
		for (int i = 0; i < item.getCount(); i++)
			sum = sum.add(number(field.getContent(i)));
		return sum;
	}
}
