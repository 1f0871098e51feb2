/* Stand-in for cn.frank.androidlib (the app's base library), which no registry serves: only what this app calls. */
package cn.frank.androidlib.mvp.view;

/**
 * Marker for the views a presenter is attached to.
 */
public interface IView {
}
