package com.jp.comp.grid;

import java.awt.Color;

/**
 * The font style and foreground colour that a CellStyleProvider gives a grid cell.
 */
public class CellStyle {
	private int style;
	private Color color;
	/**
	 * @return The font style (Font.PLAIN, BOLD, ITALIC or a sum of them).
	 */
	public int getStyle() {
		return style;
	}
	public void setStyle(int style) {
		this.style = style;
	}
	/**
	 * @return The foreground colour, or null to keep the grid's.
	 */
	public Color getColor() {
		return color;
	}
	public void setColor(Color color) {
		this.color = color;
	}
}
