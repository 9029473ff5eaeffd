// Stand-in for the host's translations: texts are shown as they are, so there is no locale to set.
package un.kernel.util;

import un.kernel.core.KDocument;

public final class AWClientTranslator {

	public static void setLocale(KDocument doc) {
	}
}
