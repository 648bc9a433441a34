package dev.gui.rule;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The translations of a condition editor, by key; their list is the fields that the condition form offers.
 */
public class Settings
{
	private static final Settings defaultSettings = new Settings();
	private final Map translations = new LinkedHashMap();
	
	/** The shared settings. */
	public static Settings getDefault()
	{
		return defaultSettings;
	}
	
	/** The translation of key, or null when there is none. */
	public Translation getTranslation(String key)
	{
		return (Translation)translations.get(key);
	}
	
	public void addTranslation(Translation translation)
	{
		translations.put(translation.getKey(), translation);
	}
	
	public List getTranslations()
	{
		return new ArrayList(translations.values());
	}
}
