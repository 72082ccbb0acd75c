/*
 * Wraps a single label string in a public, mutable field set by the constructor.
 */
package com.garvinex.com.ruiyinews.model.holder;

public class LabelHolder {
    public String label;
    public LabelHolder(String label) {
        this.label = label;
    }
}
