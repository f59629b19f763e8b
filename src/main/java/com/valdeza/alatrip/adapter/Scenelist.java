/*
 * An empty class with no fields or methods.
 */
package com.valdeza.alatrip.adapter;

public class Scenelist {
}
