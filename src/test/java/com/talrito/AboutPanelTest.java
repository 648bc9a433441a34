/*
 * Tests a panel that shows a DetailsInfo. It checks the field and value texts and which captions
 * hide when their texts are missing. It checks the error colour for info that is absent, invalid
 * or inactive. It also checks that a click on the link, for inactive info, asks before calling
 * update and then shows the refreshed field.
 */
package com.talrito;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.gui.Dialogs;

import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

class AboutPanelTest {

    /**
     * A stub whose public fields the tests change before calling setInfo again; update counts its
     * calls and changes the field text so that a refresh can be seen.
     */
    static class Info implements DetailsInfo {
        boolean present = true, valid = true, active = true;
        String field = "F-1", secondary = "S", value = "1.0", target = "not a url", detail = "D";
        int updates;

        public boolean isPresent() { return present; }
        public String getFieldText() { return field; }
        public String getSecondValue() { return "V2"; }
        public String getSecondaryValue() { return secondary; }
        public boolean isValid() { return valid; }
        public boolean isActive() { return active; }
        public String getValueText() { return value; }
        public String getValueSuffix() { return "days"; }
        public String getActionTarget() { return target; }
        public String getDetail() { return detail; }
        public void update() { updates++; field = "F-2"; }
    }

    private final AboutPanel panel = new AboutPanel();
    private final Info info = new Info();

    @Test
    void presentInfoFillsTheDetails() {
        panel.setInfo(info);
        assertTrue(panel.detailsPanel.isVisible());
        assertEquals("F-1", panel.inputField.getText());
        assertEquals("V2", panel.secondValueLabel.getText());
        assertEquals("S", panel.secondaryValueLabel.getText());
        assertTrue(panel.captionLabel.isVisible() && panel.secondaryValueLabel.isVisible());
        // The value and its suffix are joined with a space.
        assertEquals("1.0 days", panel.valueLabel.getText());
        assertNotEquals(AboutPanel.errorColor, panel.valueLabel.getForeground());
        assertTrue(panel.actionLinkLabel.isEnabled());
        assertEquals("D", panel.detailLabel.getText());
        assertTrue(panel.detailLabel.isVisible() && panel.footerCaptionLabel.isVisible());

        // A null secondary hides it with its caption. A null value leaves just the suffix, a blank
        // target disables the link, and an empty detail hides it with the footer caption.
        info.secondary = null;
        info.value = null;
        info.target = " ";
        info.detail = "";
        panel.setInfo(info);
        assertFalse(panel.captionLabel.isVisible() || panel.secondaryValueLabel.isVisible());
        assertEquals("days", panel.valueLabel.getText());
        assertFalse(panel.actionLinkLabel.isEnabled());
        assertFalse(panel.detailLabel.isVisible() || panel.footerCaptionLabel.isVisible());
    }

    @Test
    void invalidOrInactiveInfoShowsTheErrorColour() {
        info.valid = false;
        panel.setInfo(info);
        assertEquals(AboutPanel.errorColor, panel.valueLabel.getForeground());
        info.valid = true;
        info.active = false;
        panel.setInfo(info);
        assertEquals(AboutPanel.errorColor, panel.valueLabel.getForeground());
    }

    @Test
    void absentInfoShowsNoValueAndNullHidesTheDetails() {
        info.present = false;
        panel.setInfo(info);
        // Absent info still shows the details, filled with the no-value text, while null hides
        // them entirely.
        assertTrue(panel.detailsPanel.isVisible());
        assertEquals(AboutPanel.noValueText, panel.inputField.getText());
        assertEquals(AboutPanel.noValueText, panel.secondValueLabel.getText());
        assertEquals(AboutPanel.errorColor, panel.valueLabel.getForeground());
        assertFalse(panel.actionLinkLabel.isEnabled());
        panel.setInfo(null);
        assertFalse(panel.detailsPanel.isVisible());
    }

    @Test
    void clickOnInactiveInfoUpdatesOnlyWhenConfirmed() {
        info.active = false;
        panel.setInfo(info);
        // Clicking inactive info asks first; NO leaves update uncalled and the field as it was.
        Dialogs.answer(JOptionPane.NO_OPTION);
        click();
        assertEquals(0, info.updates);
        assertEquals("F-1", panel.inputField.getText());

        // yes, then the message that the target can't be opened
        Dialogs.answer(JOptionPane.YES_OPTION, JOptionPane.OK_OPTION);
        click();
        assertEquals(1, info.updates);
        assertEquals("F-2", panel.inputField.getText());
    }

    private void click() {
        // Dispatched straight to the link label, so its mouse listener runs at once on this thread
        // as a single click.
        panel.actionLinkLabel.dispatchEvent(new MouseEvent(panel.actionLinkLabel, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
    }
}
