// Stand-in for the host's translations: the message is the text itself.
package so.i18n;

public final class IntlObj {

	public static String createMessage(String bundle, String text) {
		return text;
	}
}
