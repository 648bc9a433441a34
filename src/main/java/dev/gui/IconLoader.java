package dev.gui;

import java.awt.MediaTracker;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Loads icons from the resources beside a class.
 */
public class IconLoader
{
	/** The icon of owner's resource of that name, or null when there is no such image. */
	public static ImageIcon load(Class owner, String name)
	{
		URL url = owner.getResource(name);
		ImageIcon icon = url != null ? new ImageIcon(url) : null;
		return icon != null && icon.getImageLoadStatus() == MediaTracker.COMPLETE ? icon : null;
	}
}
