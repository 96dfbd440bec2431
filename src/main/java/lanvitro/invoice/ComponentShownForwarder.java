/*
 * Forwards each componentShown event unchanged to DeliveryNotePanel.onResize, so showing the
 * component triggers it.
 */
package lanvitro.invoice;

class ComponentShownForwarder extends java.awt.event.ComponentAdapter {
	private final DeliveryNotePanel adaptee;

	ComponentShownForwarder(DeliveryNotePanel adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void componentShown(java.awt.event.ComponentEvent e) {
		adaptee.onResize(e);
	}
}
