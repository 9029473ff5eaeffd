package un.asyman.Bol;

import java.util.ArrayList;
import java.util.List;

import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;
import so.kernel.core.SubDataSet;

/**
 * Offers the numbers of the declared containers as the choices of the line's container, a leading
 * empty entry for none. At document verify, a line whose container is not declared is refused.
 */
public class R_CtnComboBox implements Rule {

	public String apply(Data data, int event) {
		DataSet doc = (DataSet) data;
		SubDataSet containers = (SubDataSet) doc.ds("CTN");
		// The leading empty entry lets a line have no container. Its number text is kept, so it
		// also counts as declared.
		List<String> declared = new ArrayList<>(List.of(""));
		for (int i = 0; i < containers.getCount(); i++)
			if (containers.de("NBR").getContent(i) != null)
				declared.add(containers.de("NBR").getContent(i).toString());
		String[] choices = declared.toArray(new String[0]);
		// The line template and the line items get the same list. For example, one container
		// MSCU1234565 gives [, MSCU1234565].
		doc.ds("TMP").ds("LIN").de("CTN").setChoices(choices);
		DataField lineCtn = doc.ds("LIN").de("CTN");
		lineCtn.setChoices(choices);
		// Choices are refreshed on every event. Only document verify also checks the lines.
		if (event != KernelEventConstants.DOCUMENT_VERIFY)
			return null;
		List<String> wrong = new ArrayList<>();
		// All lines are checked, numbered from 0, and their messages joined with "; ".
		for (int i = 0; i < ((SubDataSet) doc.ds("LIN")).getCount(); i++)
			if (lineCtn.getContent(i) != null && !declared.contains(lineCtn.getContent(i).toString()))
				wrong.add("Line " + i + ": container " + lineCtn.getContent(i) + " is not declared");
		return wrong.isEmpty() ? null : String.join("; ", wrong);
	}
}
