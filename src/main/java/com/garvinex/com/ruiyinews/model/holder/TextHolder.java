/*
 * Wraps a single text string in a public, mutable field set at construction.
 */
package com.garvinex.com.ruiyinews.model.holder;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
