/*
 * Wraps a single value string in a public field, assigned at construction and changeable later.
 */
package com.garvinex.com.ruiyinews.model.holder;

public class ValueHolder {
    public String value;
    public ValueHolder(String value) {
        this.value = value;
    }
}
