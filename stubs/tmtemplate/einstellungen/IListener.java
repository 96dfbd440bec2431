/*
 * Stand-in for the absent framework interface tmtemplate.einstellungen.IListener: a callback that
 * is handed a picked row, a list of rows, or a change.
 */
package tmtemplate.einstellungen;

public interface IListener {

	void updateListener(Object o);
}
