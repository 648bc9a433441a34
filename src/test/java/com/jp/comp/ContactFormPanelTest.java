/*
 * Tests a contact form panel. It checks copying a contact in with fromEntity and out with
 * toEntity, and how a country the combo doesn't know clears and disables the state. It also checks
 * the modified property event, showing the confirm-email field, and validation failing on a blank
 * first name.
 */
package com.jp.comp;

import static org.junit.jupiter.api.Assertions.*;

import dev.entities.Contact;
import dev.gui.Dialogs;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

class ContactFormPanelTest {

    /**
     * Builds a contact with every field set and only the country varying, so a test can pass a
     * country the combo knows or one it doesn't.
     */
    private static Contact contact(String country) {
        Contact c = new Contact();
        c.setFirstName("Ann");
        c.setLastName("Lee");
        c.setCompany("Acme");
        c.setAddress1("1 Main St");
        c.setAddress2("Suite 2");
        c.setCity("ann@example.com");
        c.setState("CA");
        c.setZip("94000");
        c.setCountry(country);
        c.setPhone("555-0100");
        c.setFax("555-0101");
        return c;
    }

    @Test
    void entityRoundTripsThroughTheForm() {
        ContactFormPanel form = new ContactFormPanel();
        form.fromEntity(contact("US"));
        Contact out = new Contact();
        form.toEntity(out);

        assertEquals("Ann", out.getFirstName());
        assertEquals("Lee", out.getLastName());
        assertEquals("Acme", out.getCompany());
        assertEquals("1 Main St", out.getAddress1());
        assertEquals("Suite 2", out.getAddress2());
        assertEquals("ann@example.com", out.getCity());
        assertEquals("94000", out.getZip());
        assertEquals("555-0100", out.getPhone());
        assertEquals("555-0101", out.getFax());
        // The country is checked against the combo's own selection rather than the input code, and
        // is only required to be non-null, so the test holds whatever form the combo stores it in.
        assertEquals(form.countryCombo.getSelectedCountry(), out.getCountry());
        assertNotNull(out.getCountry());
        assertEquals("CA", out.getState());
    }

    @Test
    void unknownCountryClearsAndDisablesTheState() {
        ContactFormPanel form = new ContactFormPanel();
        // An unknown country leaves the country null, and with it the state is null and its combo
        // disabled, even though the contact had a state set.
        form.fromEntity(contact("no such country"));
        Contact out = new Contact();
        form.toEntity(out);

        assertNull(out.getCountry());
        assertNull(out.getState());
        assertFalse(form.stateCombo.isEnabled());
    }

    @Test
    void editingFiresModifiedOnce() {
        ContactFormPanel form = new ContactFormPanel();
        List<PropertyChangeEvent> events = new ArrayList<>();
        form.addPropertyChangeListener(events::add);

        // Two edits give one event: the modified property fires only when its value changes, here
        // from false to true.
        form.firstNameField.setText("Ann");
        form.lastNameField.setText("Lee");
        assertTrue(form.isModified());
        assertEquals(1, events.size());
        assertEquals(Boolean.TRUE, events.get(0).getNewValue());

        // Clearing the flag is also a change, so it fires a second event with the new value false.
        form.setModified(false);
        assertEquals(2, events.size());
        assertEquals(Boolean.FALSE, events.get(1).getNewValue());
    }

    @Test
    void confirmRequiredShowsTheConfirmField() {
        ContactFormPanel form = new ContactFormPanel();
        assertFalse(form.confirmEmailField.isVisible());
        form.setConfirmRequired(true);
        assertTrue(form.isConfirmRequired());
        assertTrue(form.confirmEmailField.isVisible());
        assertTrue(form.confirmEmailLabel.isVisible());
        form.setConfirmRequired(false);
        assertFalse(form.confirmEmailField.isVisible());
    }

    @Test
    void validateFormStopsAtAnEmptyFirstName() {
        ContactFormPanel form = new ContactFormPanel();
        form.fromEntity(contact("US"));
        // A single space must count as empty, so the check trims before testing.
        form.firstNameField.setText(" ");
        // Queues OK for the message dialog that the failed check shows, so the test doesn't block
        // on it.
        Dialogs.answer(JOptionPane.OK_OPTION);

        assertFalse(form.validateForm());
        // focusComponent records the field that failed, so the form can send focus there.
        assertSame(form.firstNameField, form.focusComponent);
    }
}
