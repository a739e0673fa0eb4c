/*
 * Callback pair for attach and detach events keyed by an int id; detach also passes a request int.
 */
package ca.elvenix.SmartSchool.Listeners;

public interface FragmentListeners {
    void onFragmentAttach(int id);
    void onFragmentDetach(int id, int request);
}
