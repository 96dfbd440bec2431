/*
 * Stand-in for the absent framework interface tmtemplate.tmUtils.TmListenersInterface: a form
 * that TmListeners tells of user changes, once it is filled.
 */
package tmtemplate.tmUtils;

public interface TmListenersInterface {

	boolean isFormInitialisiert();

	void feldeGeaendert(int code);
}
