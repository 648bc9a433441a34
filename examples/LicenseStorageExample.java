/*
 * Fills an in-memory license storage with two entries and shows them in a frame through a
 * LicenseStorageViewPane. The storage is filled on the main thread before the frame exists, and
 * the pane and frame are then built on the Swing event thread.
 */
import com.jp.protection.gui.app.ls.LicenseStorageViewPane;
import com.jp.protection.pub.LicenseImpl;
import com.jp.protection.pub.pro.ls.BasicLicenseStorage;
import com.jp.protection.pub.pro.ls.LicenseStorage;

import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Shows a license storage of two entries in a frame:
 * java -cp target/classes examples/LicenseStorageExample.java
 */
public class LicenseStorageExample {

    public static void main(String[] args) {
        // Entries keep the order they are put in, so "editor" is the first row and "extra seats"
        // the second; putting again under the same name would replace an entry.
        BasicLicenseStorage storage = new BasicLicenseStorage();

        LicenseStorage.LicenseEntry main = new LicenseStorage.LicenseEntry();
        main.setProduct(1);
        main.setProductEdition(2);
        main.setMajorVersion(3);
        main.setMinorVersion(1);
        main.setLicenseType(LicenseImpl.LICENSE_TYPE_COMMERCIAL);
        main.setUserLicensingModel(LicenseImpl.USER_LICENSING_MODEL_SINGLE_USER);
        main.setLicenseBytes(new byte[] { 1, 2, 3 });
        main.setValid(true);
        storage.putLicenseEntry("licenses/editor", main);

        // Major and minor version stay at their default of -1 and the license bytes stay null.
        LicenseStorage.LicenseEntry extra = new LicenseStorage.LicenseEntry();
        extra.setProduct(1);
        extra.setProductEdition(2);
        extra.setLicenseType(LicenseImpl.LICENSE_TYPE_EVALUATION);
        extra.setUserLicensingModel(LicenseImpl.USER_LICENSING_MODEL_MULTI_USER);
        extra.setSupplemental(true);
        extra.setSupplementalNumberCopies(5);
        storage.putLicenseEntry("licenses/extra seats", extra);

        SwingUtilities.invokeLater(() -> {
            JFrame frame = new JFrame("License storage");
            // Disposing rather than exiting lets the JVM end once this frame is gone and no other
            // non-daemon thread runs.
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            // The maps name product 1 "Editor" and edition 2 "Professional"; an id with no name
            // would show as its number.
            frame.add(new LicenseStorageViewPane(storage, Map.of(1, "Editor"), Map.of(2, "Professional")));
            frame.setSize(800, 200);
            frame.setVisible(true);
        });
    }
}
