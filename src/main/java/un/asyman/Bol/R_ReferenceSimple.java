package un.asyman.Bol;

import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DefaultReferenceModel;
import so.kernel.core.Rule;

/**
 * Refuses a value of field that no record of the model holds in column. The tables have one
 * version each here, so the document date picks none.
 */
public class R_ReferenceSimple implements Rule {

	private final DataField field;
	private final String column;
	private final DefaultReferenceModel model;
	private final String message;

	public R_ReferenceSimple(DataField field, String column, DefaultReferenceModel model, String message,
			DataField wde) {
		this.field = field;
		this.column = column;
		this.model = model;
		this.message = message;
	}

	/**
	 * Reads field, not data, so it checks the field given at construction whatever data it is
	 * attached to.
	 */
	public String apply(Data data, int event) {
		Object value = field.getContent();
		// An empty field passes. The value is appended to the message, as in "Unknown customs
		// office: XX".
		return value == null || model.getReferenceObject().find(column, value) != null ? null
				: message + ": " + value;
	}
}
