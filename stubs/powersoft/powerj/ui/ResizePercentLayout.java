/*
 * Stand-in for the IDE's UI runtime (package powersoft.powerj, which no registry serves):
 * a layout that keeps the bounds each component was given (setBounds) and, when the container
 * changes size, moves and grows each one by the percentages set with setResizePercent of the
 * container's change of size: x and y of the rectangle move the component, width and height
 * grow it. Components without percentages keep their place and size.
 */
package powersoft.powerj.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

public class ResizePercentLayout implements LayoutManager2 {

	private final Map<Component, Rectangle> percents = new HashMap<>();
	/** The component's bounds as the form gave them, and the container's size at that time. */
	private final Map<Component, Rectangle> bases = new HashMap<>();
	private final Map<Component, Dimension> baseSizes = new HashMap<>();
	/** The bounds this layout set last: other bounds were set by the form and become the base. */
	private final Map<Component, Rectangle> placed = new HashMap<>();

	public void setResizePercent(Component component, Rectangle percent) {
		percents.put(component, new Rectangle(percent));
	}

	public void addLayoutComponent(Component component, Object constraints) {
	}

	public void addLayoutComponent(String name, Component component) {
	}

	public void removeLayoutComponent(Component component) {
		percents.remove(component);
		bases.remove(component);
		baseSizes.remove(component);
		placed.remove(component);
	}

	public void layoutContainer(Container parent) {
		Dimension size = innerSize(parent);
		if (size.width <= 0 || size.height <= 0) {
			return;
		}
		for (Component component : parent.getComponents()) {
			Rectangle bounds = component.getBounds();
			if (!bounds.equals(placed.get(component))) {
				bases.put(component, bounds);
				baseSizes.put(component, size);
			}
			Rectangle base = bases.get(component);
			Dimension baseSize = baseSizes.get(component);
			Rectangle percent = percents.getOrDefault(component, new Rectangle());
			int dw = size.width - baseSize.width;
			int dh = size.height - baseSize.height;
			Rectangle target = new Rectangle(base.x + dw * percent.x / 100, base.y + dh * percent.y / 100,
					Math.max(0, base.width + dw * percent.width / 100),
					Math.max(0, base.height + dh * percent.height / 100));
			component.setBounds(target);
			placed.put(component, target);
		}
	}

	public Dimension preferredLayoutSize(Container parent) {
		Insets insets = parent.getInsets();
		int width = 0;
		int height = 0;
		for (Component component : parent.getComponents()) {
			Rectangle bounds = component.getBounds();
			width = Math.max(width, bounds.x + bounds.width);
			height = Math.max(height, bounds.y + bounds.height);
		}
		return new Dimension(width + insets.right, height + insets.bottom);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public Dimension maximumLayoutSize(Container parent) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public float getLayoutAlignmentX(Container parent) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container parent) {
		return 0.5f;
	}

	public void invalidateLayout(Container parent) {
	}

	private static Dimension innerSize(Container parent) {
		Insets insets = parent.getInsets();
		return new Dimension(parent.getWidth() - insets.left - insets.right,
				parent.getHeight() - insets.top - insets.bottom);
	}
}
