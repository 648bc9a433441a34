package com.talrito;

/**
 * The license details that an AboutPanel shows, handed in by the panel's caller through setInfo.
 */
public interface DetailsInfo
{
    boolean isPresent();

    String getFieldText();

    String getSecondValue();

    String getSecondaryValue();

    boolean isValid();

    boolean isActive();

    String getValueText();

    String getValueSuffix();

    String getActionTarget();

    String getDetail();

    void update();
}
