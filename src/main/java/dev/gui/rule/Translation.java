package dev.gui.rule;

/**
 * The text shown for a key (a field name) and, optionally, the texts shown for its values.
 */
public class Translation
{
	public static boolean debugMode;
	private final String key;
	private final String text;
	private final ValueFormat[] formats;
	
	public Translation(String key, String text, ValueFormat[] formats)
	{
		this.key = key;
		this.text = text;
		this.formats = formats;
	}
	
	public String getKey()
	{
		return key;
	}
	
	public String getText()
	{
		return text;
	}
	
	public ValueFormat[] getFormats()
	{
		return formats;
	}
	
	/** The text, as the field combo shows it. */
	@Override
	public String toString()
	{
		return text;
	}
}
