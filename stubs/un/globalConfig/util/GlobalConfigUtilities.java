// Stand-in for the host's configuration: the properties are the JVM's system properties.
package un.globalConfig.util;

import java.util.Properties;

import so.kernel.core.DataField;
import un.kernel.core.KDocument;

public final class GlobalConfigUtilities {

	public static String getProperty(String name) {
		return System.getProperty(name);
	}

	public static String getGlobalProperty(String name) {
		return System.getProperty(name);
	}

	/** The properties under "Client." + the document's package + ".", that prefix taken off. */
	public static Properties getProperties(KDocument doc) {
		String prefix = "Client." + doc.getClass().getPackageName() + ".";
		Properties config = new Properties();
		for (String name : System.getProperties().stringPropertyNames())
			if (name.startsWith(prefix))
				config.setProperty(name.substring(prefix.length()), System.getProperty(name));
		return config;
	}

	/** The plainest configuration: "mandatory" lists, comma-separated, the paths of fields made mandatory. */
	public static void applyConfig(Properties config, KDocument doc) {
		for (String path : config.getProperty("mandatory", "").split(","))
			if (!path.isBlank())
				doc.define_MandatoryFields(new DataField[] {(DataField) doc.find(path.trim())});
	}
}
