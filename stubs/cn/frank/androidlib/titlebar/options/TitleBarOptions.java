/* Stand-in for cn.frank.androidlib (the app's base library), which no registry serves: only what this app calls. */
package cn.frank.androidlib.titlebar.options;

/**
 * Options a screen may hand to the base activity for its title bar; this app only returns null.
 */
public class TitleBarOptions {
}
