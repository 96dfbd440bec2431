/*
 * Stand-in for the absent framework interface tmtemplate.gui.andere.InterfaceWaitCursor: a panel
 * that shows a wait cursor while DialogPrintPdf works.
 */
package tmtemplate.gui.andere;

public interface InterfaceWaitCursor {

	void setCursorWait();

	void setCursorDefault();
}
