package dev.gui.rule;

/**
 * A value of a field and the text shown for it.
 */
public class ValueFormat
{
	private final Object value;
	private final String text;
	
	public ValueFormat(Object value, String text)
	{
		this.value = value;
		this.text = text;
	}
	
	/** Whether obj is this format's value, compared as text. */
	public boolean matches(Object obj)
	{
		return String.valueOf(value).equals(String.valueOf(obj));
	}
	
	public String getText()
	{
		return text;
	}
}
