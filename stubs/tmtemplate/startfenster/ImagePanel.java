/*
 * Stand-in for the absent framework class tmtemplate.startfenster.ImagePanel: a panel that paints
 * one picture, as large as the picture.
 */
package tmtemplate.startfenster;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class ImagePanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final Image image;

	/** The picture is loaded completely here, so that its size is known. */
	public ImagePanel(Image image) {
		this.image = image == null ? null : new ImageIcon(image).getImage();
		int w = this.image == null ? 0 : Math.max(0, this.image.getWidth(null));
		int h = this.image == null ? 0 : Math.max(0, this.image.getHeight(null));
		setPreferredSize(new Dimension(w, h));
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image != null) {
			// centered when the panel is larger than the picture
			g.drawImage(image, (getWidth() - image.getWidth(null)) / 2, (getHeight() - image.getHeight(null)) / 2, this);
		}
	}
}
