package dev.util.rule;

/**
 * A condition of a condition tree: a BasicCondition or a group of them, a ComplexCondition.
 */
public interface Condition
{
}
