/*
 * Declares an empty DataBindingInfo class with no members or behaviour.
 */
package com.garlano.mynewsfree;

public class DataBindingInfo {
}
