package com.tormerel.core.sticker.view;

/**
 * A text view of a sticker that reacts to a click.
 */
public interface TextClickTarget {
}
