package dev.util.rule;

/**
 * A condition on one field: field, operator and value, with the names shown for the field and the value.
 */
public class BasicCondition implements Condition
{
	public static final int EQUAL = 0;
	public static final int NOT_EQUAL = 1;
	public static final int LESS = 2;
	public static final int LESS_OR_EQUAL = 3;
	public static final int GREATER = 4;
	public static final int GREATER_OR_EQUAL = 5;
	public static final int CONTAINS = 6;
	public static final int IS_EMPTY = 7;
	public static final int IS_NOT_EMPTY = 8;
	/** The text of each operator, by its constant. */
	public static final String[] OPERATOR_TEXTS = { "=", "!=", "<", "<=", ">", ">=",
		"contains", "is empty", "is not empty" };
	
	private Object field;
	private String fieldName;
	private int operator;
	private Object value;
	private String valueName;
	
	public static String getOperatorText(int operator)
	{
		return OPERATOR_TEXTS[operator];
	}
	
	/** Whether the operator compares with a value: all but IS_EMPTY and IS_NOT_EMPTY. */
	public static boolean requiresValue(int operator)
	{
		return operator != IS_EMPTY && operator != IS_NOT_EMPTY;
	}
	
	/** The display text of a value: strings in double quotes. */
	public static String format(Object value)
	{
		return value instanceof String ? "\"" + value + "\"" : String.valueOf(value);
	}
	
	public Object getField()
	{
		return field;
	}
	
	public void setField(Object field)
	{
		this.field = field;
	}
	
	public String getFieldName()
	{
		return fieldName;
	}
	
	public void setFieldName(String fieldName)
	{
		this.fieldName = fieldName;
	}
	
	public int getOperator()
	{
		return operator;
	}
	
	public void setOperator(int operator)
	{
		this.operator = operator;
	}
	
	public Object getValue()
	{
		return value;
	}
	
	public void setValue(Object value)
	{
		this.value = value;
	}
	
	public String getValueName()
	{
		return valueName;
	}
	
	public void setValueName(String valueName)
	{
		this.valueName = valueName;
	}
}
