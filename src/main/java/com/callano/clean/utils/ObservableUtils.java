/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.callano.clean.utils;

public class ObservableUtils {
}
