/*
 * Marker object that carries no data; its only constructor takes no arguments.
 */
package com.garvinex.com.ruiyinews.model.holder;

public class EmptyHolder {
	public EmptyHolder() {
	}
}
