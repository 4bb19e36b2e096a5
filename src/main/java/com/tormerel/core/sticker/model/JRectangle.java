/*
 * Adds nothing to the shape it extends; it gives rectangles their own type.
 */
package com.tormerel.core.sticker.model;

public class JRectangle extends JShape {
}
